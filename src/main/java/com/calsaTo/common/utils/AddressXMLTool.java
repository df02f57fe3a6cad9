/*
 * Turns region ids into display names using the bundled raw address XML, a tree of province
 * elements holding city elements holding area elements, each with index, code and name attributes.
 * The three XML methods reparse the resource on every call. On any exception they print a message
 * and return whatever was built so far. saveProvinceCityAreaToDB flattens the tree into RegionInfo
 * rows. The two getPCAFromDB variants then search such a flat list, passed in or loaded from the
 * database, by index alone.
 */
package com.calsaTo.common.utils;

import android.content.Context;

import com.telravo.chinesehome.R;
import com.calsaTo.model.base.RegionInfo;
import com.calsaTo.util.DBUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AddressXMLTool {
	
	/**
	 * Concatenates province, city and area names, searching cities only inside the matching
	 * province and areas only inside the matching city. For example, ids matching province "A",
	 * its city "B" and area "C" give "ABC", while an unmatched city id leaves just "A". Matching
	 * is plain string equality on the index attribute, and the loops never break, so duplicate
	 * index values append a name more than once.
	 */
	public static String getStrFromAddressXML(Context context,String provinceid,String cityid,String areaid){
		String ret="";
		try {   
			 DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();   
			 DocumentBuilder db = dbf.newDocumentBuilder();   
			 Document document = db.parse(context.getResources().openRawResource(R.raw.address));
			 NodeList list = document.getElementsByTagName("province");
			 for (int i = 0; i < list.getLength(); i++) {   
				Element element = (Element) list.item(i);   
			     if(provinceid.equals(element.getAttribute("index"))){
			    	 NodeList citylist=element.getElementsByTagName("city");
			    	 ret=ret+element.getAttribute("name");
			    	 for (int j = 0; j < citylist.getLength(); j++) {   
			    		 Element cityelement = (Element) citylist.item(j);   
			    		 if(cityid.equals(cityelement.getAttribute("index"))){
			    			 // skip the city name when it repeats the province name
			    			 if(!ret.equals(cityelement.getAttribute("name"))){
			    				 ret=ret+cityelement.getAttribute("name");
			    			 }
			    			 NodeList arealist=cityelement.getElementsByTagName("area");
			    			 for(int k=0;k<arealist.getLength();k++){
			    				 Element areaelement = (Element) arealist.item(k);   
			    				 if(areaid.equals(areaelement.getAttribute("index"))){
			    					 ret=ret+areaelement.getAttribute("name");
			    				 }
			    			 }
			    		 }
			    	 }
			     }
				}
		     
		      } catch (Exception e) {   
			      System.out.println("XML文件不存在，或者不完整");
		   } 
		return ret;
	}
	
	
	
	
	/**
	 * Clears every stored RegionInfo row first, then saves provinces, cities and areas in that
	 * order as flat records with no parent link, and returns them in the same order. If parsing
	 * fails after the delete, the table stays empty or partly filled, and the returned list holds
	 * only the rows saved before the failure.
	 */
	public static List<RegionInfo> saveProvinceCityAreaToDB(Context context){
		List<RegionInfo> regionList=new ArrayList<RegionInfo>();
		DBUtil.deleteAll(context, RegionInfo.class);
		try {   
			 DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();   
			 DocumentBuilder db = dbf.newDocumentBuilder();   
			 Document document = db.parse(context.getResources().openRawResource(R.raw.address));
			 NodeList list = document.getElementsByTagName("province");
			 for (int i = 0; i < list.getLength(); i++) {   
				Element element = (Element) list.item(i);
				 RegionInfo mRegionInfo=new RegionInfo();
				 mRegionInfo.setCode(element.getAttribute("code"));
				 mRegionInfo.setIndex(element.getAttribute("index"));
				 mRegionInfo.setName(element.getAttribute("name"));
		    	 DBUtil.saveObject(context, mRegionInfo);
		    	 regionList.add(mRegionInfo);
			}
		     // getElementsByTagName on the document collects cities from every province in
		     // document order, not per province.
		     NodeList citylist=document.getElementsByTagName("city");
		     for (int i = 0; i < citylist.getLength(); i++) {   
			    Element element = (Element) citylist.item(i);   
				 RegionInfo mRegionInfo=new RegionInfo();
				 mRegionInfo.setCode(element.getAttribute("code"));
				 mRegionInfo.setIndex(element.getAttribute("index"));
				 mRegionInfo.setName(element.getAttribute("name"));
		    	 DBUtil.saveSingleObject(context, mRegionInfo);
		    	 regionList.add(mRegionInfo);
				}
		     NodeList arealist=document.getElementsByTagName("area");
		     for (int i = 0; i < arealist.getLength(); i++) {   
			    Element element = (Element) arealist.item(i);   
				 RegionInfo mRegionInfo=new RegionInfo();
				 mRegionInfo.setCode(element.getAttribute("code"));
				 mRegionInfo.setIndex(element.getAttribute("index"));
				 mRegionInfo.setName(element.getAttribute("name"));
		    	 DBUtil.saveSingleObject(context, mRegionInfo);
		    	 regionList.add(mRegionInfo);
				}
		     DBUtil.getAllObjects(context, RegionInfo.class, true);
		      } catch (Exception e) {   
			      System.out.println("XML文件不存在，或者不完整");
		   } 
		return regionList;
	}
	
	/**
	 * Same lookup as the overload below, but over the caller's list, so no database read is made.
	 * Each level takes the first entry whose index equals the id, independently of the other
	 * levels. A null or empty list gives "". With a non-empty list, a null id throws
	 * NullPointerException, since nothing here catches it.
	 */
	public static String getPCAFromDB(Context context,String provinceid,String cityid,String areaid,List<RegionInfo> mRegionInfoList){
		String ret="";
		List<RegionInfo> regionList=mRegionInfoList;
		if(regionList!=null){
			if(regionList.size()>0){
				for(int i=0;i<regionList.size();i++){
					// Because rows are flat, a city or area whose index also appears on an earlier
					// province row resolves to that province's name here.
					if(provinceid.equals(regionList.get(i).getIndex())){
						ret=ret+regionList.get(i).getName();
						break;
				    }
				}
					for(int i=0;i<regionList.size();i++){
					if(cityid.equals(regionList.get(i).getIndex())){
						ret=ret+regionList.get(i).getName();
						break;
				    }
				}
					for(int i=0;i<regionList.size();i++){
					if(areaid.equals(regionList.get(i).getIndex())){
						ret=ret+regionList.get(i).getName();
						break;
				    }
				}
			}
		}
		
		return ret;
	}
	
	/**
	 * Reloads every RegionInfo row through DBUtil on each call, then searches it as above. Unlike
	 * getStrFromAddressXML, there is no repeated-name check and no parent check. An area is found
	 * even when it belongs to a different city.
	 */
	public static String getPCAFromDB(Context context,String provinceid,String cityid,String areaid){
			String ret="";
			List<RegionInfo> regionList=DBUtil.getAllObjects(context, RegionInfo.class, true);
			if(regionList!=null){
				if(regionList.size()>0){
					for(int i=0;i<regionList.size();i++){
						if(provinceid.equals(regionList.get(i).getIndex())){
							ret=ret+regionList.get(i).getName();
							break;
					    }
					}
						for(int i=0;i<regionList.size();i++){
						if(cityid.equals(regionList.get(i).getIndex())){
							ret=ret+regionList.get(i).getName();
							break;
					    }
					}
						for(int i=0;i<regionList.size();i++){
						if(areaid.equals(regionList.get(i).getIndex())){
							ret=ret+regionList.get(i).getName();
							break;
					    }
					}
				}
			}
			
			return ret;
		}
	
	
	
	
	
	/**
	 * Records the names and zero-based positions of the matched province, city and area within
	 * their parent's child list. For example, the third city under the matched province gives
	 * city_index "2". These are positions, not index attributes. Unmatched levels leave their keys
	 * absent, so the map can be empty, and a later duplicate match overwrites the earlier entries.
	 */
	public static Map<String,String> getIndex(Context context,String provinceid,String cityid,String areaid){
		Map<String,String> map=new HashMap<String,String>();
		try {   
			 DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();   
			 DocumentBuilder db = dbf.newDocumentBuilder();   
			 Document document = db.parse(context.getResources().openRawResource(R.raw.address));   
			 NodeList list = document.getElementsByTagName("province");
			 System.out.println("省份节点个数: " + list.getLength());
			 for (int i = 0; i < list.getLength(); i++) {   
				Element element = (Element) list.item(i);   
			     if(provinceid.equals(element.getAttribute("index"))){
			    	 System.out.println(element.getAttribute("name") + "===" + element.getAttribute("index")+"====" + i);
			    	 NodeList citylist=element.getElementsByTagName("city");
			    	 map.put("province_name", element.getAttribute("name"));
			    	 // i counts across all province elements in document order.
			    	 map.put("province_index", i+"");
			    	 for (int j = 0; j < citylist.getLength(); j++) {   
			    		 Element cityelement = (Element) citylist.item(j);   
			    		 if(cityid.equals(cityelement.getAttribute("index"))){
			    			 System.out.println(cityelement.getAttribute("name") + "===" + cityelement.getAttribute("index")+"====" + j);
			    			 map.put("city_name", cityelement.getAttribute("name"));
			    			 map.put("city_index", j+"");
			    			 NodeList arealist=cityelement.getElementsByTagName("area");
			    			 for(int k=0;k<arealist.getLength();k++){
			    				 Element areaelement = (Element) arealist.item(k);   
			    				 if(areaid.equals(areaelement.getAttribute("index"))){
			    					 map.put("area_name", areaelement.getAttribute("name"));
			    					 map.put("area_index", k+"");
			    					 System.out.println(areaelement.getAttribute("name") + "===" + areaelement.getAttribute("index")+"====" + k);
			    				 }
			    			 }
			    		 }
			    	 }
			     }
				}
		      } catch (Exception e) {   
			      System.out.println("XML文件不存在，或者不完整");
		   } 
		return map;
	}
}
