/*
 * Holds app-wide constants: the base endpoint addresses, timer values for re-sending a
 * verification code, the default list page size, and a few static fields that are left mutable so
 * they can be shared and changed at runtime (device id, request header, start flag, last visited
 * activity). The nested URLS class builds every endpoint path by appending to LOGING.
 */
package com.calsaTo.common.constant;

/**
 * 常量定义类
 */
@SuppressWarnings("unused")
public class Constant {

/////////////     生产域名     /////////////////////////	
	public static final String DOMAIN = "https://api.shopapp.example/user";
	public static final String LOGING = "https://api.shopapp.example/loginterface"; //带登陆的
	public static final String NOLONG = "https://api.shopapp.example/nologinterface";//不需要登陆
	
	/**
	 * Not final, unlike DOMAIN, so it can be reassigned at runtime.
	 */
	public static String HXJBSERVER = "https://api.shopapp.example";

	public static final String ApplicationName= "CalsaTo"; //应用的App名称
	//日志相关的信息
	public static final String UserActionTraceAccount = "userLog";
	/**
	 * Starts empty and is assigned later at runtime.
	 */
	public static String UDID = "";
	public static final int ReSendIdentifyingCodeReclen = 61;//重新获取验证码剩余时间
	public static final int ReSendIdentifyingCodeSpace = 30;	//重获取验证码启用时间间隔
	public static boolean HadStart = false;
	public static Class<?> lastVisitorialActivityBeforePressedHomeKey = null; //最后一个访问过的activity
	public static final int ListDefaultSize = 10; //当前所有分页列表的默认长度
	public static String REQUEST_HEADER="";
	public static String FromActivity = "FromActivity";

	/**
	 * Each path is a compile-time concatenation on LOGING, so changing LOGING changes every URL
	 * below.
	 */
	public class URLS {
        
		public  static final String SAVENEWORDER = LOGING+"/android_order_edit";   //保存订单
		
		public  static final  String GETORDERLIST = LOGING+"/order_list"; //订单列表
		
		public  static final  String EDITORDERBYID = LOGING+"/order_edit"; //查看订单

		public  static final  String  SAVENEWORDERBYSTRING = LOGING+"/order_add";//新保存订单接口	
		
		public  static final  String ADDFEEDBACK =LOGING+"/add";

		public  static final  String  DELETEMAPLINE = LOGING+"/delete"; 
		
		public  static final  String  GETSECKILINGRESULT = LOGING+"/user/msproduct"; //秒杀接口

		
	}
}
