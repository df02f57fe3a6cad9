/*
 * Holds app identity and version constants; the version appears as three digits "312", zero-padded
 * four digits "0312" and dotted "3.1.2".
 */
package com.telravo.chinesehome.library.base.manager;

/**
 * 版本管理类
 */
public class VersionManager {

    /**
     * Unlike the version fields, these are not final and can be reassigned at runtime.
     */
    public static String APP_NAME = "CalsaTo";

    public static String APP_CLIENT_TYPE = "A";

    public static String PROJECT_CODE = "JB";

    /**
     * 本地版本号三位数
     */
    public static final String CURRENT_VERSION_NUMBER = "312";

    /**
     * 4位版本号
     */
    public static final String VERSION_CODE = "0312";

    /**
     * 当前版本号 三段格式
     */
    public static final String CURRENT_VERSION = "3.1.2";
    /**
     * 当前版本号 三段格式
     */
    public static final String VERSION_FOR_CHECK_UPDATE = "3.1.2";

    public static final String CHANNEL_CODE = "DEFAULT";
}
