/*
 * Holds one record of content, images, tags and author fields as mutable fields with plain
 * accessors. Three methods read int fields as booleans: prasied and collected test is_praise and
 * is_collected for a positive value, and isDecorateShop tests shop_type_id for exactly 1. Lists
 * are stored and returned by reference.
 */
package com.telravo.chinesehome.library.domain.inspiration.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

import java.util.List;

public class ShowPictureDetail extends BaseBean {

	private String content;
	//用户Id
	private int creator;
	//用户头像
	private String head_image;
	//实景Id
	private String id;
	/**
	 * image_list and imageAndSizelist are set separately, so nothing keeps their lengths or order
	 * matched.
	 */
	private List<String> image_list;
	private int praise_num;
	private String username;
	private int is_praise;
	private int is_collected;

	/**
	 * A string here, so compare it with equals, while shop_type_id below is an int.
	 */
	private String shop_id;
	private int shop_type_id;

	private List<String> tagList;
	private List<ImageAndSize> imageAndSizelist;

	private int case_id;

	/**
	 * author_id is a string while creator is an int, so the two cannot be compared directly.
	 */
	private String author_id;
	private int collected_num;

	/**
	 * An int with no boolean reading here; ShowPictureDetailInfoMap keeps its own is_show beside
	 * the detail.
	 */
	private int is_show;
	private String auth_name;

	public List<ImageAndSize> getImageAndSizelist() {
		return imageAndSizelist;
	}

	public void setImageAndSizelist(List<ImageAndSize> imageAndSizelist) {
		this.imageAndSizelist = imageAndSizelist;
	}

	public List<String> getTagList() {
		return tagList;
	}

	public void setTagList(List<String> tagList) {
		this.tagList = tagList;
	}

	public String getAuthor_id() {
		return author_id;
	}

	public void setAuthor_id(String author_id) {
		this.author_id = author_id;
	}

	public int getCollected_num() {
		return collected_num;
	}

	public void setCollected_num(int collected_num) {
		this.collected_num = collected_num;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getCreator() {
		return creator;
	}

	public void setCreator(int creator) {
		this.creator = creator;
	}

	public String getHead_image() {
		return head_image;
	}

	public void setHead_image(String head_image) {
		this.head_image = head_image;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<String> getImage_list() {
		return image_list;
	}

	public void setImage_list(List<String> image_list) {
		this.image_list = image_list;
	}

	public int getPraise_num() {
		return praise_num;
	}

	public void setPraise_num(int praise_num) {
		this.praise_num = praise_num;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public int getIs_praise() {
		return is_praise;
	}

	public void setIs_praise(int is_praise) {
		this.is_praise = is_praise;
	}

	public int getIs_collected() {
		return is_collected;
	}

	public void setIs_collected(int is_collected) {
		this.is_collected = is_collected;
	}

	/**
	 * Only a positive is_praise counts: 1 gives true, while 0 or -1 gives false.
	 */
	public boolean prasied() {
		return is_praise > 0;
	}

	/**
	 * Applies the same positive test to is_collected, and collected_num is not adjusted when this
	 * flag changes.
	 */
	public boolean collected() {
		return is_collected > 0;
	}

	public int getCase_id() {
		return case_id;
	}

	public void setCase_id(int case_id) {
		this.case_id = case_id;
	}

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public int getShop_type_id() {
		return shop_type_id;
	}

	public void setShop_type_id(int shop_type_id) {
		this.shop_type_id = shop_type_id;
	}

	/**
	 * Requires an exact match on 1: a shop_type_id of 1 gives true, while 0 or 2 gives false.
	 */
	public boolean isDecorateShop() {
		return shop_type_id == 1;
	}

	public int getIs_show() {
		return is_show;
	}

	public void setIs_show(int is_show) {
		this.is_show = is_show;
	}

	public String getAuth_name() {
		return auth_name;
	}

	public void setAuth_name(String auth_name) {
		this.auth_name = auth_name;
	}

	/**
	 * Delegates to the inherited equals, so it behaves as if not overridden and compares none of
	 * the fields declared here; hashCode is also left inherited.
	 */
	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);
	}
}
