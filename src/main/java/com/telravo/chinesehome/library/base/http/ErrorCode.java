/*
 * Failure categories that ApiHelper attaches to each HttpError it reports.
 */
package com.telravo.chinesehome.library.base.http;

public enum ErrorCode {
    /**
     * 无网络
     */
    NETWORK_OFFLINE,

    /**
     * 网络请求失败
     */
    HTTP_REQUEST_FAILED,


    /**
     * 业务错误
     */
    BIZ_ERROR,
}
