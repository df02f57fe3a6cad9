package com.telravo.chinesehome.widget.listener;

/**
 * ReLoginDialog 的按钮回调：取消，或用手机号和验证码重新登录
 */
public interface ReLoginListener {

    /**
     * 点击取消
     */
    void onClickedCanel();

    /**
     * 点击登录，手机号和验证码都已填写
     *
     * @param mobile         手机号
     * @param certified_code 验证码
     */
    void onClickedLogin(String mobile, String certified_code);
}
