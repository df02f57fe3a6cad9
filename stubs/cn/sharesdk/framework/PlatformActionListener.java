// Stand-in for Mob ShareSDK (not served by any registry, needs network, an app key and the target apps): the members this app calls.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * 平台操作（分享等）结果回调，action 为操作类型。
 */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
