/*
 * Wraps a failed server call in one checked exception that records the kind of failure, so callers
 * can catch it and show a matching short message. For HTTP status failures it also keeps the
 * status code. Instances are built only through the static factories, which pick the kind and keep
 * the underlying exception as the cause.
 */
package com.calsaTo.activity;

import android.content.Context;
import android.widget.Toast;

/**
 * 应用程序异常：区分网络、HTTP 状态码、HTTP 协议与数据解析几类，makeToast 给出对应的提示
 */
public class AppException extends Exception {

	private static final long serialVersionUID = 1L;

	/** 定义异常类型 */
	public final static byte TYPE_NETWORK = 0x01;
	public final static byte TYPE_HTTP_CODE = 0x03;
	public final static byte TYPE_HTTP_ERROR = 0x04;
	public final static byte TYPE_XML = 0x05;

	/**
	 * Kind of failure, one of the TYPE_ constants; getType returns it widened to int.
	 */
	private byte type;
	private int code;

	private AppException(byte type, int code, Exception excp) {
		super(excp);
		this.type = type;
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}

	public int getType() {
		return this.type;
	}

	/**
	 * 提示友好的错误信息
	 */
	public void makeToast(Context ctx) {
		String msg;
		switch (this.getType()) {
		case TYPE_HTTP_CODE:
			msg = "网络异常，错误码：" + this.getCode();
			break;
		case TYPE_HTTP_ERROR:
			msg = "网络异常，请求超时";
			break;
		case TYPE_NETWORK:
			msg = "网络连接失败，请检查网络设置";
			break;
		case TYPE_XML:
			msg = "数据解析异常";
			break;
		// Only the four factories create instances, and each passes one of the four cases above,
		// so they never reach this branch.
		default:
			msg = "应用程序运行时异常";
			break;
		}
		Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Status-code failure: code holds the HTTP status, so 404 yields the message ending in 404,
	 * and there is no cause.
	 */
	public static AppException http(int code) {
		return new AppException(TYPE_HTTP_CODE, code, null);
	}

	public static AppException http(Exception e) {
		return new AppException(TYPE_HTTP_ERROR, 0, e);
	}

	public static AppException network(Exception e) {
		return new AppException(TYPE_NETWORK, 0, e);
	}

	public static AppException xml(Exception e) {
		return new AppException(TYPE_XML, 0, e);
	}
}
