/*
 * Serializable bean for one venue map entry: its id, linked venue city id, plane name, map image
 * URL and sort key, all held as strings.
 */
package com.calsaTo.model.entity;

import java.io.Serializable;

/**
 * 场所地图
 */
public class SiteMaps implements Serializable{
	private static final long serialVersionUID = 1L;
	private String id;//ID                                
	private String venue_cityid;//场馆地图关联城馆id                                
	private String plane_name;//场馆名称                                
	private String venue_image_url;//场馆地图地址
	private String sort;//排序规则 
	/**
	 * Every accessor is synchronized on this instance, so a write from one thread is visible to a
	 * later read from another; a pair of calls is still not atomic as a unit.
	 */
	public synchronized String getId() {
		return id;
	}
	public synchronized void setId(String id) {
		this.id = id;
	}
	public synchronized String getVenue_cityid() {
		return venue_cityid;
	}
	public synchronized void setVenue_cityid(String venue_cityid) {
		this.venue_cityid = venue_cityid;
	}
	public synchronized String getPlane_name() {
		return plane_name;
	}
	public synchronized void setPlane_name(String plane_name) {
		this.plane_name = plane_name;
	}
	public synchronized String getVenue_image_url() {
		return venue_image_url;
	}
	public synchronized void setVenue_image_url(String venue_image_url) {
		this.venue_image_url = venue_image_url;
	}
	public synchronized String getSort() {
		return sort;
	}
	public synchronized void setSort(String sort) {
		this.sort = sort;
	}
	
	
	
}
