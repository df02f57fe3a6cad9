/*
 * Mutable bean for one case entry: name, counters, cover image details, timestamps, owner and
 * author info, plus praise, collection and essence flags held as ints. Besides plain getters and
 * setters, isEssience and praised turn their flags into booleans by comparing them with 1.
 */
package com.telravo.chinesehome.library.domain.user.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

public class CaseVoList extends BaseBean{
	
	private String case_name;
	
	/**
	 * clicks, image_count and the cover width and height are Strings, while collected_num and
	 * praise_num are ints, so callers must parse the string fields before doing arithmetic.
	 */
	private String clicks;
	
	private int collected_num;
	
	private String cover_image_height;
	
	private String cover_image_url;
	
	private String cover_image_width;
	
	/**
	 * create_time and update_time are Strings here, and nothing in this class parses them.
	 */
	private String create_time;
	
	private String id;
	
	private String image_count;
	
	private int praise_num;
	
	private int type_id;
	
	private String update_time;
	
	private String user_id;
	private String head_image;
	private String auth_name;
	private int is_praise;
	private int is_collected;

	/**
	 * It is 0 when never set, which isEssience reads as not essence.
	 */
	private int is_essence;

	public int getIs_essence() {
		return is_essence;
	}

	public void setIs_essence(int is_essence) {
		this.is_essence = is_essence;
	}

	/**
	 * True only when is_essence is exactly 1; 0, 2 and -1 all give false, so is_essence 2 yields
	 * false.
	 */
	public boolean isEssience(){
		return is_essence == 1;
	}

	public String getCase_name() {
		return case_name;
	}

	public void setCase_name(String case_name) {
		this.case_name = case_name;
	}

	public String getClicks() {
		return clicks;
	}

	public void setClicks(String clicks) {
		this.clicks = clicks;
	}

	public int getCollected_num() {
		return collected_num;
	}

	public void setCollected_num(int collected_num) {
		this.collected_num = collected_num;
	}

	public String getCover_image_height() {
		return cover_image_height;
	}

	public void setCover_image_height(String cover_image_height) {
		this.cover_image_height = cover_image_height;
	}

	public String getCover_image_url() {
		return cover_image_url;
	}

	public void setCover_image_url(String cover_image_url) {
		this.cover_image_url = cover_image_url;
	}

	public String getCover_image_width() {
		return cover_image_width;
	}

	public void setCover_image_width(String cover_image_width) {
		this.cover_image_width = cover_image_width;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImage_count() {
		return image_count;
	}

	public void setImage_count(String image_count) {
		this.image_count = image_count;
	}

	public int getPraise_num() {
		return praise_num;
	}

	public void setPraise_num(int praise_num) {
		this.praise_num = praise_num;
	}

	public int getType_id() {
		return type_id;
	}

	public void setType_id(int type_id) {
		this.type_id = type_id;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getHead_image() {
		return head_image;
	}

	public void setHead_image(String head_image) {
		this.head_image = head_image;
	}

	public String getAuth_name() {
		return auth_name;
	}

	public void setAuth_name(String auth_name) {
		this.auth_name = auth_name;
	}

	public int getIs_praise() {
		return is_praise;
	}

	public void setIs_praise(int is_praise) {
		this.is_praise = is_praise;
	}

	/**
	 * is_collected has no boolean helper, so callers compare it with a value themselves.
	 */
	public int getIs_collected() {
		return is_collected;
	}

	public void setIs_collected(int is_collected) {
		this.is_collected = is_collected;
	}

	/**
	 * True only when is_praise equals 1, the same rule isEssience uses; any other number,
	 * including the default 0, means not praised.
	 */
	public boolean praised() {
		return is_praise==1;
	}
}
