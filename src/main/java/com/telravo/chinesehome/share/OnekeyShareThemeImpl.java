/*
 * Share theme that picks a portrait or landscape PlatformPage from the current orientation,
 * supplies that page with its cells, labels and colours, and performs the share for the platform
 * the user taps. OnekeyShare fills its fields before calling show, and show stores the context
 * that share needs later. share merges title, text and url into one text, adds any images, lets
 * the custom callback adjust the params, then registers this object as the platform listener. The
 * result then comes back to onComplete, onError or onCancel as a toast.
 */
package com.telravo.chinesehome.share;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.share.themes.classic.PlatformPage;
import com.telravo.chinesehome.share.themes.classic.land.PlatformPageLand;
import com.telravo.chinesehome.share.themes.classic.port.PlatformPagePort;

import java.util.ArrayList;
import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 快捷分享的主题(九宫格经典样式)
 * 按屏幕方向打开竖屏或横屏的平台页，平台页选中平台后由这里组装分享参数并执行分享，
 * 分享结果以 Toast 提示。
 */
public class OnekeyShareThemeImpl implements PlatformActionListener {

    private static final String TAG = "OnekeyShareThemeImpl";

    /**
     * 面板中的分享平台：平台名、显示名、图标底色
     */
    private static final String[] PLATFORM_NAMES = {"Wechat", "WechatMoments", "QQ", "QZone", "SinaWeibo"};
    /**
     * These three arrays are parallel: index i of each describes the same platform, so they must
     * keep the same order and length. For example, index 2 gives QQ, its label and its colour.
     */
    private static final String[] PLATFORM_LABELS = {"微信好友", "朋友圈", "QQ", "QQ空间", "新浪微博"};
    private static final String[] PLATFORM_COLORS = {"#2DC100", "#31A02B", "#12B7F5", "#FFC000", "#E6162D"};

    /**
     * These protected fields are filled by the setters. shareParamsMap may be null if it was never
     * set, and getString handles that case.
     */
    protected HashMap<String, Object> shareParamsMap;
    protected ArrayList<CustomerLogo> customerLogos;
    protected ShareContentCustomizeCallback customizeCallback;
    protected boolean disableSSO;
    /**
     * Null until show runs; share returns without doing anything before then.
     */
    protected Context context;

    public void setShareParamsMap(HashMap<String, Object> shareParamsMap) {
        this.shareParamsMap = shareParamsMap;
    }

    public void setCustomerLogos(ArrayList<CustomerLogo> customerLogos) {
        this.customerLogos = customerLogos;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback customizeCallback) {
        this.customizeCallback = customizeCallback;
    }

    public void disableSSO() {
        disableSSO = true;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 按当前屏幕方向显示平台页
     */
    public void show(Context context) {
        this.context = context;
        PlatformPage page;
        // Only landscape chooses the landscape page; every other orientation value gets the
        // portrait page.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            page = new PlatformPageLand(this);
        } else {
            page = new PlatformPagePort(this);
        }
        page.show(context);
    }

    /**
     * 平台页的格子：先是分享平台(平台名)，后是自定义图标(CustomerLogo)
     */
    public ArrayList<Object> getCells() {
        // A mixed list: String entries are platform names and CustomerLogo entries are custom
        // cells. PlatformPage.onCellClick tells them apart with instanceof.
        ArrayList<Object> cells = new ArrayList<Object>();
        for (String name : PLATFORM_NAMES) {
            cells.add(name);
        }
        if (customerLogos != null) {
            cells.addAll(customerLogos);
        }
        return cells;
    }

    /**
     * Unknown names fall back to themselves; for example, "Email" is shown as "Email".
     */
    public String getPlatformLabel(String platformName) {
        for (int i = 0; i < PLATFORM_NAMES.length; i++) {
            if (PLATFORM_NAMES[i].equals(platformName)) {
                return PLATFORM_LABELS[i];
            }
        }
        return platformName;
    }

    /**
     * parseColor turns the hex string into a colour int; unknown platforms get Color.GRAY.
     */
    public int getPlatformColor(String platformName) {
        for (int i = 0; i < PLATFORM_NAMES.length; i++) {
            if (PLATFORM_NAMES[i].equals(platformName)) {
                return Color.parseColor(PLATFORM_COLORS[i]);
            }
        }
        return Color.GRAY;
    }

    /**
     * 分享到选中的平台
     */
    public void share(String platformName) {
        if (context == null) {
            return;
        }
        // ShareSDK looks the platform up by its name string, which is why cells carry names rather
        // than labels.
        Platform platform = ShareSDK.getPlatform(context, platformName);
        Platform.ShareParams sp = new Platform.ShareParams();
        String text = getString("text");
        String url = getString("url");
        // 分享参数里没有单独的链接，链接附在文本后面
        if (!TextUtils.isEmpty(url) && (text == null || !text.contains(url))) {
            // The url is appended only when the text does not already contain it. Text "Nice room"
            // with url "u" becomes "Nice room u", and an empty text becomes just "u".
            text = TextUtils.isEmpty(text) ? url : text + " " + url;
        }
        String title = getString("title");
        // Runs after the url step and puts the title in front with a line break, unless the text
        // already starts with it. Title "T" and text "Nice room u" give "T", a line break, then
        // "Nice room u".
        if (!TextUtils.isEmpty(title) && (text == null || !text.startsWith(title))) {
            text = TextUtils.isEmpty(text) ? title : title + "\n" + text;
        }
        // The text can still be null here when title, text and url were all unset.
        sp.setText(text);
        String imageUrl = getString("imageUrl");
        if (!TextUtils.isEmpty(imageUrl)) {
            sp.setImageUrl(imageUrl);
        }
        String imagePath = getString("imagePath");
        if (!TextUtils.isEmpty(imagePath)) {
            sp.setImagePath(imagePath);
        }
        // Either kind of image switches the share type to image. With neither, the type is never
        // set here.
        if (!TextUtils.isEmpty(imageUrl) || !TextUtils.isEmpty(imagePath)) {
            sp.setShareType(Platform.SHARE_IMAGE);
        }
        // Runs after all the defaults above, so the callback can override any field for each
        // platform.
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, sp);
        }
        // The listener is set on every share, so this object receives that platform's result.
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    private String getString(String key) {
        Object value = shareParamsMap == null ? null : shareParamsMap.get(key);
        // Values that are not strings are turned into text with String.valueOf.
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        HmUtil.showToast("分享成功");
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // Both the platform and the throwable go to the log; the user only sees a generic failure
        // toast.
        Log.w(TAG, "share failed: " + platform, t);
        HmUtil.showToast("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        HmUtil.showToast("分享已取消");
    }
}
