package com.telravo.chinesehome.library.data.global.api;

/**
 * 首页配置相关接口
 */

public class AppConfigApiConstant {

    //获取首页配置
    public static final String GET_APP_HOME_CONFIG = "/hxjb/config/v2.0/get_app_home_config.do";

}
