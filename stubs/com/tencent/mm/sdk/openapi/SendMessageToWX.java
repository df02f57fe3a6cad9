// Stand-in for the old WeChat SDK com.tencent.mm.sdk (libammsdk; not served by any registry, needs the WeChat app): the members this app calls.
package com.tencent.mm.sdk.openapi;

/**
 * 向微信发送消息（分享到会话或朋友圈）。
 */
public final class SendMessageToWX {
    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        /** 分享到会话。 */
        public static final int WXSceneSession = 0;
        /** 分享到朋友圈。 */
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;

        @Override
        public int getType() {
            return 2;
        }
    }
}
