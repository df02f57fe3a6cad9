/*
 * Holds the string constants for the network base addresses (debug, mirror test, release and a
 * local test host) plus a separate CHECK_WORD address.
 */
package com.telravo.chinesehome.appConfig;

/**
 * 网络请求地址配置文件
 */
public class HttpConfig {
    public static final String BASE_URL_DEBUG = "http://test.api.example:1080/";
    public static final String BASE_URL_DEBUG_MIRROR = "http://203.0.113.84:8008";   // 镜像测试
    public static final String BASE_URL_RELEASE = "https://api.example/";          // 线上
    public static final String BASE_URL_JINKAI_IP = "http://192.168.3.92:8080/";      //本机测试接口

    public static final String CHECK_WORD = "http://api.example/";
}
