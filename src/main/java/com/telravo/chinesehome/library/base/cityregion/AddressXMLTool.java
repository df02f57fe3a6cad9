/*
 * Resolves province, city and area codes to names by parsing the raw address XML resource with DOM
 * on every call and matching the index attribute at each level. getStrFromAddressXML joins the
 * matched names into one string, while getIndex returns the names plus the position of each match
 * in its parent list. City and area searches run only inside a matched province or city, so an
 * unknown province yields nothing below it.
 */
package com.telravo.chinesehome.library.base.cityregion;

import android.content.Context;

import com.telravo.chinesehome.library.base.R;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AddressXMLTool {

	public static String getStrFromAddressXML(Context context,
			String provinceid, String cityid, String areaid) {
		Map<String, String> map = new HashMap<String, String>();
		String result ="";
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			
			InputStream is = context.getResources().openRawResource(R.raw.address) ;
			
			Document doc = db.parse(is);
			// 获取所有省份节点
			NodeList pro = doc.getElementsByTagName("province");
			// 遍历所有省份节点
			for (int index = 0; index < pro.getLength(); index++) {
				// 将某个省份节点转换为元素节点
				Element pro_ele = (Element) pro.item(index);
				if (provinceid.equals(pro_ele.getAttribute("index"))) {
					NodeList list_ele = pro_ele.getElementsByTagName("city");
					// The province name is appended as soon as its index matches, even if no city
					// matches later.
					result = result +pro_ele.getAttribute("name");
					for (int i = 0; i < list_ele.getLength(); i++) {
						Element ele = (Element) list_ele.item(i);
						if (cityid.equals(ele.getAttribute("index"))) {
							// Skips a city name equal to the text built so far, so a province and
							// city that share the name "A" give "A" rather than "AA".
							if(!result.equals(ele.getAttribute("name"))){
								result = result + ele.getAttribute("name");
							}
							NodeList list_aearele = ele
									.getElementsByTagName("area");
							for (int k = 0; k < list_aearele.getLength(); k++) {
								Element area_ele = (Element) list_aearele
										.item(k);
								if (areaid.equals(area_ele.getAttribute("index"))) {
									result = result +area_ele.getAttribute("name");
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Parse failures are swallowed; the caller gets whatever names were joined before the
			// error, possibly an empty string.
			System.out.println("XML文件不存在，或者不完整");
		}
		return result;
	}
	
	public static Map<String, String> getIndex(Context context,
			String provinceid, String cityid, String areaid) {
		Map<String, String> map = new HashMap<String, String>();
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			
			InputStream is = context.getResources().openRawResource(R.raw.address) ;
			
			Document doc = db.parse(is);
			// 获取所有省份节点
			NodeList pro = doc.getElementsByTagName("province");
			System.out.println("省份节点个数: " + pro.getLength());
			// 遍历所有省份节点
			for (int index = 0; index < pro.getLength(); index++) {
				// 将某个省份节点转换为元素节点
				Element pro_ele = (Element) pro.item(index);
				// If several provinces share the index, later matches overwrite the earlier
				// entries in the map.
				if (provinceid.equals(pro_ele.getAttribute("index"))) {
					System.out
							.println(pro_ele.getAttribute("name") + "==="
									+ pro_ele.getAttribute("index") + "===="
									+ index);
					NodeList list_ele = pro_ele.getElementsByTagName("city");
					map.put("province_name", pro_ele.getAttribute("name"));
					// Stores the element's position among all province elements, not its index
					// attribute; the third province gives "2".
					map.put("province_index", index + "");
					for (int i = 0; i < list_ele.getLength(); i++) {
						Element ele = (Element) list_ele.item(i);
						if (cityid.equals(ele.getAttribute("index"))) {
							System.out.println(ele.getAttribute("name") + "==="
									+ ele.getAttribute("index") + "====" + i);
							map.put("city_name", ele.getAttribute("name"));
							// Position within this province's city list, counted from zero.
							map.put("city_index", i + "");
							NodeList list_aearele = ele
									.getElementsByTagName("area");
							for (int k = 0; k < list_aearele.getLength(); k++) {
								Element area_ele = (Element) list_aearele
										.item(k);
								if (areaid.equals(area_ele.getAttribute("index"))) {
									map.put("area_name",
											area_ele.getAttribute("name"));
									map.put("area_index", k + "");
									System.out.println(area_ele
											.getAttribute("name")
											+ "==="
											+ area_ele.getAttribute("index")
											+ "===="
											+ k);
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// On failure the map keeps only the keys set before the error; an absent key means
			// either no match or no parse.
			System.out.println("XML文件不存在，或者不完整");
		}

		return map;
	}

}
