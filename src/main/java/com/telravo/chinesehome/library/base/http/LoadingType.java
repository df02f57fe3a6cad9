package com.telravo.chinesehome.library.base.http;

/**
 * loading类型
 */
public enum LoadingType {


    /**
     * 无
     */
    NO_LOADING,

    /**
     * Dialog类型
     */
    DIALOG_LOADING,


    /**
     * Dialog类型 进度
     */
    DIALOG_LOADING_PROGRESS,

    /**
     * 页面级别的Loading
     */
    PAGE_LOADING,

    /**
     * iOS风格的Loading
     */
    IOS_LOADING_TYPE,
}
