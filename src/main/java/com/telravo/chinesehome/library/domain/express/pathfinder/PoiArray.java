/*
 * Groups map Pois into six category lists: platform, public and guide facilities, merchants, roads
 * and entrances or exits. It has no logic. Each list is null until its setter runs, and setters
 * keep the caller's list object rather than a copy, so changes made through either reference show
 * up in both.
 */
package com.telravo.chinesehome.library.domain.express.pathfinder;

import com.telravo.chinesehome.library.base.bean.BaseBean;

import java.util.ArrayList;

public class PoiArray extends BaseBean {
	
	private ArrayList<Poi> platform_facilities_poi;			// 平台设施
	private ArrayList<Poi> public_facilities_poi;			// 公用设施
	private ArrayList<Poi> merchants_poi;					// 商户POI
	/**
	 * Road rectangles carry relation, istwoway and direction, the fields Util reads when it builds
	 * and links crosses from a road list.
	 */
	private ArrayList<Poi> road_poi;						// 道路
	private ArrayList<Poi> guide_facilities_pois;			// 便民指南
	private ArrayList<Poi> inOutWard_pois;					// 出入口
	
	public ArrayList<Poi> getGuide_facilities_pois() {
		return guide_facilities_pois;
	}
	public void setGuide_facilities_pois(ArrayList<Poi> guide_facilities_pois) {
		this.guide_facilities_pois = guide_facilities_pois;
	}
	public ArrayList<Poi> getMerchants_poi() {
		return merchants_poi;
	}
	public void setMerchants_poi(ArrayList<Poi> merchants_poi) {
		this.merchants_poi = merchants_poi;
	}
	public ArrayList<Poi> getPlatform_facilities_poi() {
		return platform_facilities_poi;
	}
	public void setPlatform_facilities_poi(ArrayList<Poi> platform_facilities_poi) {
		this.platform_facilities_poi = platform_facilities_poi;
	}
	public ArrayList<Poi> getPublic_facilities_poi() {
		return public_facilities_poi;
	}
	public void setPublic_facilities_poi(ArrayList<Poi> public_facilities_poi) {
		this.public_facilities_poi = public_facilities_poi;
	}
	public ArrayList<Poi> getRoad_poi() {
		return road_poi;
	}
	public void setRoad_poi(ArrayList<Poi> road_poi) {
		this.road_poi = road_poi;
	}

	public ArrayList<Poi> getInOutWard_pois() {
		return inOutWard_pois;
	}

	public void setInOutWard_pois(ArrayList<Poi> inOutWard_pois) {
		this.inOutWard_pois = inOutWard_pois;
	}
}
