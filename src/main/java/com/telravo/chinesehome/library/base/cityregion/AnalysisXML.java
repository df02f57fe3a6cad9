/*
 * Turns the address XML into a tree of province, city and county models and looks names up in it.
 * analysisXMLData pull-parses the text, creating each model at its start tag and attaching it to
 * its parent list at its end tag, with the current province, city and area held in local
 * variables. getProvinceCityAreaName reads the raw resource through getRawAddress, parses the
 * whole tree on every call, then walks it by index attributes.
 */
package com.telravo.chinesehome.library.base.cityregion;

import android.content.Context;

import com.telravo.chinesehome.library.base.R;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class AnalysisXML {

	/**
	 * 解析城市的xml文件
	 * @param data
	 */
	public static List<ProvinceModel> analysisXMLData(String data){
		// Stays null unless a root start tag is seen, and is returned as built so far if parsing
		// throws.
		List<ProvinceModel> provinceList = null;
		ProvinceModel provinceItem = null;
		List<CityModel> cityList = null;
		CityModel cityItem = null;
		List<CountyModel> countylist = null;
		CountyModel CountyItem = null;

		try {

			InputStream fis = new ByteArrayInputStream(data.getBytes("UTF-8"));
			//创建一个解析xml的工厂对象
			XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
			//解析xml
			XmlPullParser parser = parserFactory.newPullParser();
			// The text is encoded as UTF-8 above, so the parser is told the same encoding.
			parser.setInput(fis, "utf-8");
			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				String nodeName = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if("root".equals(nodeName)){
						//实例化省份列表
						provinceList = new ArrayList<ProvinceModel>();
					}else if("province".equals(nodeName)){
						// Attributes are read by position, so each province, city and area element
						// must list name, index and code in that order.
						String provinceName = parser.getAttributeValue(0);
						String provinceindex = parser.getAttributeValue(1);
						String provincecode = parser.getAttributeValue(2);
						provinceItem = new ProvinceModel();
						provinceItem.setProvince(provinceName);
						provinceItem.setIndex(provinceindex);
						provinceItem.setCode(provincecode);
						//省份下面的城市列表
						cityList = new ArrayList<CityModel>();

					}else if("city".equals(nodeName)){
						String cityName = parser.getAttributeValue(0);
						String cityindex = parser.getAttributeValue(1);
						String citycode = parser.getAttributeValue(2);

						cityItem = new CityModel();
						cityItem.setCity(cityName);
						cityItem.setIndex(cityindex);
						cityItem.setCode(citycode);
						//城市下面的乡镇列表
						countylist = new ArrayList<CountyModel>();

					}else if("area".equals(nodeName)){
						String countyName = parser.getAttributeValue(0);
						String countyindex = parser.getAttributeValue(1);
						String countycode = parser.getAttributeValue(2);

						CountyItem = new CountyModel();
						CountyItem.setCounty(countyName);
						CountyItem.setIndex(countyindex);
						CountyItem.setCode(countycode);


					}
					break;
				case XmlPullParser.END_TAG:
					if("root".equals(nodeName)){

					}else if("province".equals(nodeName)){
						// Attached at the end tag, so the list holds every city parsed inside this
						// province.
						provinceItem.setCity_list(cityList);
						provinceList.add(provinceItem);

					}else if("city".equals(nodeName)){
						cityItem.setCounty_list(countylist);
						cityList.add(cityItem);


					}else if("area".equals(nodeName)){

						// Each area goes into the county list opened at the most recent city start
						// tag.
						countylist.add(CountyItem);


					}
					break;
				default:
					break;
				}
				// next() advances to the following event; names read for non-tag events are not
				// used by either tag branch.
				eventType = parser.next();
			}



		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
				return provinceList;
	}



	public static Map<String,String> getProvinceCityAreaName(Context context,String ProviceId,String cityId,String AreaId){
		Map<String,String> mMap = new HashMap<String, String>();
		String address = getRawAddress(context).toString();
		List<ProvinceModel> pm = analysisXMLData(address);
		// The keys "provice", "city" and "area" are set only for levels that match, so a missing
		// key means no matching index.
		for(int n = 0;n<pm.size();n++){
			if(ProviceId.equals(pm.get(n).getIndex())){
				mMap.put("provice", pm.get(n).getProvince());

				List<CityModel> mCityList = pm.get(n).getCity_list();
				for(int k =0;k<mCityList.size();k++){
					if(cityId.equals(mCityList.get(k).getIndex())){
						mMap.put("city", mCityList.get(k).getCity());
						List<CountyModel>mCountyList = mCityList.get(k).getCounty_list();
						for(int j =0 ;j<mCountyList.size();j++){
							if(AreaId.equals(mCountyList.get(j).getIndex())){
								mMap.put("area", mCountyList.get(j).getCounty());
							}
						}
					}
				}
			}
		}
		return mMap;
	}
	//读取address.xml文件中的数据
	public static StringBuilder getRawAddress(Context context){
		// Lines are joined without their line breaks and decoded with the platform default
		// charset; a read error keeps the text read so far.
		InputStream in = context.getResources().openRawResource(R.raw.address);
		InputStreamReader isr = new InputStreamReader(in);
		BufferedReader br = new BufferedReader(isr);
		StringBuilder sb = new StringBuilder();
		String tempStr = "";
		try {
			while((tempStr = br.readLine())!=null ){
				sb.append(tempStr);
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// Closes the reader, then the underlying streams, even when reading failed; close errors
		// are only printed.
		try {
			br.close();
			isr.close();
			in.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return sb;
	}
}
