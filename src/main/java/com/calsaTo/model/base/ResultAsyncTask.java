package com.calsaTo.model.base;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 返回AsyncTask执行结果的包装类
 */
public class ResultAsyncTask<T> implements Serializable {

	/**
	 * 版本标识
	 */
	private static final long serialVersionUID = 1L;

	// 访问结果代码取值
	public final static int CODE_SUCCESS = 0; // 访问成功
	/**
	 * The failure codes are 1, 8888 and 9999; only 0 means success.
	 */
	public final static int CODE_UNKNOW = 9999; // 操作结果未知
	public final static int CODE_SERVER_ERROR = 1; // 访问失败, 由服务器返回
	public final static int CODE_NETWORK_INVALID = 8888; // 网络出现异常:
															// 网络无法连接或访问服务器异常

	public int resultCode; // 访问结果代码
	/**
	 * Public fields are read and written directly, with no accessors.
	 */
	public String errMessage; // 访问失败的描述信息
	/**
	 * A result may carry a single object, a list, or both; each stays null unless it is set.
	 */
	public T tObject; // 访问结果需要返回的单个对象
	public ArrayList<T> tObjectArray; // 访问结果需要返回的对象列表
	public int pageIndex; // 本次访问结果的数据的目录所在的页码
	/**
	 * False by default, so a caller that never sets it treats the page as the last one.
	 */
	public boolean hasMore = false; // 是否还有更多信息

}
