// Stand-in for com.lidroid.xutils (xUtils 2, not served by any registry): the members this app calls.
package com.lidroid.xutils.http;

/**
 * 请求结果：result 为结果对象（下载时为保存的文件）。
 */
public final class ResponseInfo<T> {

    public final T result;
    public final int statusCode;
    public final long contentLength;

    public ResponseInfo(T result, int statusCode, long contentLength) {
        this.result = result;
        this.statusCode = statusCode;
        this.contentLength = contentLength;
    }
}
