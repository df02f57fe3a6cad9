package com.telravo.chinesehome.sinaapi;

/**
 * Settings for Weibo SDK login. SCOPE is a comma-separated permission list, and its pieces are
 * joined with no spaces.
 */
public class WeiboConstants {

    /**
     * 应用的 APP_KEY
     */
    public static final String APP_KEY = "YOUR_WEIBO_APP_KEY";

    /**
     * 应用的授权回调页。
     * <p/>
     * 注：关于授权回调页对移动客户端应用来说对用户是不可见的，所以定义为何种形式都将不影响， 但是没有定义将无法使用 SDK 认证登录。
     */
    public static final String REDIRECT_URL = "http://www.homeshow.example";
    /**
     * Scope 是 OAuth2.0 授权机制中 authorize 接口的一个参数，列出向用户申请的权限。
     */
    public static final String SCOPE = "email,direct_messages_read,direct_messages_write," + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";
}
