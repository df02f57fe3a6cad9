/*
 * Hook given the chosen platform and its share parameters; ShareUtil uses it to report share
 * counts.
 */
package com.telravo.chinesehome.share;

import cn.sharesdk.framework.Platform;

/** 是否在分享之前对内容进行自定义 */
public interface ShareContentCustomizeCallback {
	public void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
