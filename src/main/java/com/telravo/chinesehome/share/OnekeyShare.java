/*
 * Builder that collects share fields into a string-keyed map and custom logos into a list, along
 * with a callback and an SSO flag, then hands them all to a new OnekeyShareThemeImpl in show.
 * Setters can be called in any order and repeated. A later call to the same field setter
 * overwrites the earlier value, while setCustomerLogo appends another entry. Each show builds a
 * separate theme, so one OnekeyShare can open the panel several times.
 */
package com.telravo.chinesehome.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 快捷分享的入口
 * 设置分享内容(标题、文本、图片、链接)和自定义图标，show 时弹出九宫格分享面板。
 * 分享由 ShareSDK 的平台完成。
 */
public class OnekeyShare {

    /**
     * Keys are read back by name in OnekeyShareThemeImpl.getString, so renaming a key here breaks
     * the lookup there.
     */
    private final HashMap<String, Object> params;
    /**
     * Logos appear in the order they were added, after all the platform cells.
     */
    private final ArrayList<CustomerLogo> customers;
    private ShareContentCustomizeCallback customizeCallback;
    private boolean disableSSO;

    public OnekeyShare() {
        params = new HashMap<String, Object>();
        customers = new ArrayList<CustomerLogo>();
    }

    /** title标题，在印象笔记、邮箱、信息、微信（包括好友、朋友圈和收藏）、易信（包括好友、朋友圈）、人人网和QQ空间使用，否则可以不提供 */
    public void setTitle(String title) {
        params.put("title", title);
    }

    /** titleUrl是标题的网络链接，仅在人人网和QQ空间使用，否则可以不提供 */
    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    /** text是分享文本，所有平台都需要这个字段 */
    public void setText(String text) {
        params.put("text", text);
    }

    /** 分享的网络图片 */
    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    /** 分享的本地图片路径 */
    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    /** url在微信（包括好友、朋友圈收藏）和易信（包括好友和朋友圈）中使用，否则可以不提供 */
    public void setUrl(String url) {
        params.put("url", url);
    }

    /** site是分享此内容的网站名称，仅在QQ空间使用，否则可以不提供 */
    public void setSite(String site) {
        params.put("site", site);
    }

    /** siteUrl是分享此内容的网站地址，仅在QQ空间使用，否则可以不提供 */
    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    /** 自定义不同平台分享不同内容的回调 */
    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    /** 设置自己图标和点击事件，可以重复调用添加多次 */
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener ocl) {
        // There is no check for duplicates or a null logo; each call adds one more cell.
        CustomerLogo cl = new CustomerLogo();
        cl.logo = logo;
        cl.label = label;
        cl.listener = ocl;
        customers.add(cl);
    }

    /** 设置一个总开关，用于在分享前若需要授权，则禁用sso功能 */
    public void disableSSOWhenAuthorize() {
        // This only ever turns the flag on. Once set, it applies to every later show of this
        // object.
        disableSSO = true;
    }

    /** 弹出分享面板 */
    public void show(Context context) {
        OnekeyShareThemeImpl themeImpl = new OnekeyShareThemeImpl();
        // The theme gets a copy of params, so later setter calls on this object do not change a
        // panel that is already open.
        themeImpl.setShareParamsMap(new HashMap<String, Object>(params));
        // The logo list is passed as the same instance, not a copy.
        themeImpl.setCustomerLogos(customers);
        themeImpl.setShareContentCustomizeCallback(customizeCallback);
        if (disableSSO) {
            themeImpl.disableSSO();
        }
        themeImpl.show(context);
    }
}
