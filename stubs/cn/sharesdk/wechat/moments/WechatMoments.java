// Stand-in for Mob ShareSDK (not served by any registry, needs network, an app key and the target apps): the members this app calls.
package cn.sharesdk.wechat.moments;

/**
 * 微信朋友圈平台。
 */
public class WechatMoments {
    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
