/*
 * Groups four HomeAdvity lists named panic buying, special recommend, hot sale and special sale.
 * Each accessor pair stores and returns the list reference as given, with no copying. Changes made
 * through a returned list therefore affect this object, and any list left unset is null.
 */
package com.calsaTo.model.base;

import com.calsaTo.model.home.entity.HomeAdvity;

import java.util.ArrayList;

public class BannerResultList {
	private ArrayList<HomeAdvity> panic_buying;
	private ArrayList<HomeAdvity> special_recommend;
	private ArrayList<HomeAdvity> hot_sale;
	private ArrayList<HomeAdvity> special_sale;

	public ArrayList<HomeAdvity> getPanic_buying() {
		return panic_buying;
	}

	public void setPanic_buying(ArrayList<HomeAdvity> panic_buying) {
		this.panic_buying = panic_buying;
	}

	public ArrayList<HomeAdvity> getSpecial_recommend() {
		return special_recommend;
	}

	public void setSpecial_recommend(ArrayList<HomeAdvity> special_recommend) {
		this.special_recommend = special_recommend;
	}

	public ArrayList<HomeAdvity> getHot_sale() {
		return hot_sale;
	}

	public void setHot_sale(ArrayList<HomeAdvity> hot_sale) {
		this.hot_sale = hot_sale;
	}

	public ArrayList<HomeAdvity> getSpecial_sale() {
		return special_sale;
	}

	public void setSpecial_sale(ArrayList<HomeAdvity> special_sale) {
		this.special_sale = special_sale;
	}

}
