// Stand-in for the Tencent QQ Open SDK (open_sdk jar, not served by any registry, needs the QQ app): the members this app calls.
package com.tencent.tauth;

/**
 * QQ 互联接口回调。
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
