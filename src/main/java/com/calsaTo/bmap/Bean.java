/*
 * Keeps one MKRoute and one MKTransitRoutePlan in a single instance, created on the first
 * getInstance call. A route set here before LineDetailedActivity starts can be read in its
 * onCreate, and is cleared again on pause or destroy.
 */
package com.calsaTo.bmap;

import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKTransitRoutePlan;

public class Bean {
	
	
	private static Bean bean=null;
	
	private  MKRoute mKRoute;
	private  MKTransitRoutePlan plan;
	

	public MKTransitRoutePlan getPlan() {
		return plan;
	}

	public void setPlan(MKTransitRoutePlan plan) {
		this.plan = plan;
	}

	public  static Bean getInstance(){
		if(bean==null){
			bean=new Bean();
			return bean;
		}else{
			return bean;
		}
	}

	public MKRoute getmKRoute() {
		return mKRoute;
	}

	public void setmKRoute(MKRoute mKRoute) {
		this.mKRoute = mKRoute;
	}
	
}
