/*
 * Global static share state: platform type and a finish callback.
 */
package com.calsaTo.util;

import com.calsaTo.interfaces.ShareCallback;

public class ShareManager {
	
	/** 分享平台类型 */
	public static int platform_type = 1;
	
	/** 分享后做的操作 */
	public static ShareCallback iShareFinishCallback;
	
}
