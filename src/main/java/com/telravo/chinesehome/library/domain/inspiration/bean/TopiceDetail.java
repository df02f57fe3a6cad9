/*
 * Holds one topic's detail as mutable fields with plain accessors. It mirrors Topic's fields, but
 * partake_ways is a String, user_head_images is an Object, and it adds two ints, is_collected and
 * is_processing. Unlike Topic, it implements no collection interface and derives nothing, so every
 * getter returns the stored value unchanged.
 */
package com.telravo.chinesehome.library.domain.inspiration.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

public class TopiceDetail extends BaseBean {

	/**
	 * These counts are Object-typed, so any value is stored as given, and callers must check the
	 * type and cast before using it as a number.
	 */
	private Object praise_num;
	private Object collected_num;

	private int id;
	private Object type_id;
	private String title;
	private String brief;
	private String cover_image_url;
	/**
	 * The begin and end times are Object and are never compared here, so their order is not
	 * enforced.
	 */
	private Object collect_begin_time;
	private Object collect_end_time;
	private Object activity_begin_time;
	private Object activity_end_time;
	private int user_show_count;
	private Object init_count;
	/**
	 * A String here, while Topic holds partake_ways as Object, so copying a value from Topic into
	 * this field needs a cast.
	 */
	private String partake_ways;
	private Object create_time;
	/**
	 * This is Object, whereas Topic types it as List<String>, so callers must check that it is a
	 * list before iterating.
	 */
	private Object user_head_images;

	/**
	 * A plain int with no boolean helper here, unlike FeedUsecaseDetail's collected(); it is 0
	 * when unset.
	 */
	private int is_collected;
	/**
	 * Defaults to 0, and no method here reads it.
	 */
	private int is_processing;

	public int getIs_collected() {
		return is_collected;
	}

	public void setIs_collected(int is_collected) {
		this.is_collected = is_collected;
	}

	public int getIs_processing() {
		return is_processing;
	}

	public void setIs_processing(int is_processing) {
		this.is_processing = is_processing;
	}

	public Object getPraise_num() {
		return praise_num;
	}

	public void setPraise_num(Object praise_num) {
		this.praise_num = praise_num;
	}

	public Object getCollected_num() {
		return collected_num;
	}

	public void setCollected_num(Object collected_num) {
		this.collected_num = collected_num;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Object getType_id() {
		return type_id;
	}

	public void setType_id(Object type_id) {
		this.type_id = type_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getCover_image_url() {
		return cover_image_url;
	}

	public void setCover_image_url(String cover_image_url) {
		this.cover_image_url = cover_image_url;
	}

	public Object getCollect_begin_time() {
		return collect_begin_time;
	}

	public void setCollect_begin_time(Object collect_begin_time) {
		this.collect_begin_time = collect_begin_time;
	}

	public Object getCollect_end_time() {
		return collect_end_time;
	}

	public void setCollect_end_time(Object collect_end_time) {
		this.collect_end_time = collect_end_time;
	}

	public Object getActivity_begin_time() {
		return activity_begin_time;
	}

	public void setActivity_begin_time(Object activity_begin_time) {
		this.activity_begin_time = activity_begin_time;
	}

	public Object getActivity_end_time() {
		return activity_end_time;
	}

	public void setActivity_end_time(Object activity_end_time) {
		this.activity_end_time = activity_end_time;
	}

	public Object getUser_head_images() {
		return user_head_images;
	}

	public void setUser_head_images(Object user_head_images) {
		this.user_head_images = user_head_images;
	}

	public int getUser_show_count() {
		return user_show_count;
	}

	public void setUser_show_count(int user_show_count) {
		this.user_show_count = user_show_count;
	}

	public Object getInit_count() {
		return init_count;
	}

	public void setInit_count(Object init_count) {
		this.init_count = init_count;
	}

	public String getPartake_ways() {
		return partake_ways;
	}

	public void setPartake_ways(String partake_ways) {
		this.partake_ways = partake_ways;
	}

	public Object getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Object create_time) {
		this.create_time = create_time;
	}
}
