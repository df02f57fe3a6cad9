/*
 * Holds one activity's schedule and display texts, and turns them into a countdown for the current
 * moment. begin_time and end_time are epoch milliseconds, compared against the device clock
 * shifted by time_correct. time_correct must therefore be assigned before getTimeTips or
 * checkNeedUpdate give server-aligned answers. getActivityStartTime works only from the stored
 * sys_time.
 */
package com.calsaTo.model.superbrand;

import com.calsaTo.widget.Utils;

import java.io.Serializable;

public class ActivityInfo implements Serializable{
   
	
	/**
	 * Pinned to 1, so serialized instances keep the same version id however the fields change.
	 */
	public static final long serialVersionUID = 1L;
	
	private int activity_id;
	
    private int city_id; 
	
	private int number;
	
	private long begin_time;
	
	private long end_time;
	
	private long sys_time; //服务器当前时间
	
    /**
     * Public and never assigned in this class, so it stays 0 and the tips use the raw device clock
     * until a caller sets it.
     */
    public long time_correct;//校正时间  = sys_time - local_time;
	
	private int app_direction_type;
	
	private String app_banner_image;
	
	private String app_banner_content;
	
	/** 活动优惠说明 */
	private String app_discount_description;
	
	/**活动说明 */
	private String app_activity_description;
	
	/** 服务说明 */
	private String app_service_description;

	public int getActivity_id() {
		return activity_id;
	}

	public void setActivity_id(int activity_id) {
		this.activity_id = activity_id;
	}

	public int getCity_id() {
		return city_id;
	}

	public void setCity_id(int city_id) {
		this.city_id = city_id;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public long getBegin_time() {
		return begin_time;
	}

	public void setBegin_time(long begin_time) {
		this.begin_time = begin_time;
	}

	public long getEnd_time() {
		return end_time;
	}

	public void setEnd_time(long end_time) {
		this.end_time = end_time;
	}

	public long getSys_time() {
		return sys_time;
	}

	public void setSys_time(long sys_time) {
		this.sys_time = sys_time;
	}

	public int getApp_direction_type() {
		return app_direction_type;
	}

	public void setApp_direction_type(int app_direction_type) {
		this.app_direction_type = app_direction_type;
	}

	public String getApp_banner_image() {
		return app_banner_image;
	}

	public void setApp_banner_image(String app_banner_image) {
		this.app_banner_image = app_banner_image;
	}

	public String getApp_banner_content() {
		return app_banner_content;
	}

	public void setApp_banner_content(String app_banner_content) {
		this.app_banner_content = app_banner_content;
	}

	public String getApp_discount_description() {
		return app_discount_description;
	}

	public void setApp_discount_description(String app_discount_description) {
		this.app_discount_description = app_discount_description;
	}

	public String getApp_activity_description() {
		return app_activity_description;
	}

	public void setApp_activity_description(String app_activity_description) {
		this.app_activity_description = app_activity_description;
	}

	public String getApp_service_description() {
		return app_service_description;
	}

	public void setApp_service_description(String app_service_description) {
		this.app_service_description = app_service_description;
	}
	
    
	/**
	 * Returns the absolute gap between begin_time and sys_time, so the sign is lost: begin 5000
	 * with sys 8000, and begin 8000 with sys 5000, both give 3000. It ignores time_correct and the
	 * live clock.
	 */
	public long getActivityStartTime()
	{
		 long diff; 
		 diff =  Math.abs(this.begin_time - this.sys_time);
		
		return 	diff;
	}
	
	public String getTimeTips()
	{
		String desc = "";
		// Corrected now in milliseconds; with time_correct 2000 and a device clock of 10000 this
		// is 12000.
		long curTime = System.currentTimeMillis() + time_correct;
		
		// The start check comes first, so at exactly begin_time the end countdown is shown, and at
		// exactly end_time the ended text is returned.
		if(curTime <begin_time)
		{
			desc = "距活动开始还有 " + Utils.timeToDate(begin_time - curTime);
		}else if(curTime <end_time)
		{
			desc = "距活动结束还有 " + Utils.timeToDate(end_time - curTime);
		}else
		{
			desc = "当前活动已结束";
		}
		
		return desc;
	}
	
	public boolean checkNeedUpdate()
	{
		
		// True only when the corrected now falls in the same whole second as end_time or
		// begin_time after integer division by 1000. For example, begin_time 12345678 and now
		// 12345100 both give 12345. A caller polling less often than once a second can miss the
		// match.
		return (System.currentTimeMillis()+time_correct)/1000 == end_time/1000 || (System.currentTimeMillis()+time_correct)/1000 == begin_time/1000 ;
	}
}
