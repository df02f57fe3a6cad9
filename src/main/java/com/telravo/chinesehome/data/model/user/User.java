/*
 * Plain serializable data class with public fields and no behaviour.
 */
package com.telravo.chinesehome.data.model.user;

import java.io.Serializable;

/**
 * 旧版本的登录用户(老的数据模型),以前登录时整个对象序列化存在缓存 "user_cache_key" 下。
 * 新版本启动时(SplashActivity)若未登录,读出它并逐个字段拷贝到 library.base.bean.user.User 后登录,
 * 然后清除这份缓存。字段名与旧缓存一致,不可改名。
 */
public class User implements Serializable {

    /**
     * Pinned to 1 so that instances written earlier still deserialize; a different value makes
     * reading them fail.
     */
    private static final long serialVersionUID = 1L;

    public String user_id;
    public String mobile;
    public String email;
    public String sex;
    // 头像
    public String user_head_url;
    // 积分
    public long score;
    public String homeaddress;
    // 昵称
    public String user_nickname;
    // 用户名
    public String user_name;
    // 真实姓名
    public String truename;
}
