/*
 * Error value that cannot change after construction; the two-argument constructor passes a null
 * result, so only the three-argument form carries a server answer.
 */
package com.telravo.chinesehome.library.base.http;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;

/**
 * 请求失败时回调给 {@link ApiHelper.OnFetchListener#onError(HttpError)} 的错误信息
 * <p>
 * errorCode 区分无网络、请求失败与业务错误；业务错误时同时带上服务端返回的结果
 */
public class HttpError {

    private ErrorCode errorCode;

    private String errorMessage;

    /**
     * 业务错误时服务端返回的原始结果，其他情况为 null
     */
    private BaseBeanWrap result;

    public HttpError(ErrorCode errorCode, String errorMessage) {
        this(errorCode, errorMessage, null);
    }

    public HttpError(ErrorCode errorCode, String errorMessage, BaseBeanWrap result) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.result = result;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        // The result is appended only when present, giving for example HttpError{CODE, message}
        // for a plain failure.
        return "HttpError{" + errorCode + ", " + errorMessage + (result != null ? ", " + result : "") + "}";
    }
}
