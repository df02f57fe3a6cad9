/*
 * Groups two BrandDetail lists, poi and recommend_goods, with an int flag saying whether a card
 * can be opened. Both lists stay null and the flag 0 until their setters are called.
 */
package com.calsaTo.model.superbrand;

import java.util.ArrayList;

public class WrapBrandDetail{

	private ArrayList<BrandDetail> poi;
	
	private ArrayList<BrandDetail> recommend_goods;
	
	/**
	 * Only 1 and 0 are described, yet the setter stores any int.
	 */
	private int is_can_draw_card; //是否可打开卡片 1可打开 0不可打开

	public ArrayList<BrandDetail> getPoi() {
		return poi;
	}

	public void setPoi(ArrayList<BrandDetail> poi) {
		this.poi = poi;
	}

	public ArrayList<BrandDetail> getRecommend_goods() {
		return recommend_goods;
	}

	public void setRecommend_goods(ArrayList<BrandDetail> recommend_goods) {
		this.recommend_goods = recommend_goods;
	}

	public int getIs_can_draw_card() {
		return is_can_draw_card;
	}

	public void setIs_can_draw_card(int is_can_draw_card) {
		this.is_can_draw_card = is_can_draw_card;
	}
	
}
