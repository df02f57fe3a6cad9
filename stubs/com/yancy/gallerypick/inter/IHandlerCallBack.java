// Stand-in for com.yancy.gallerypick 1.2.x (not served by any registry): the members this app calls.
package com.yancy.gallerypick.inter;

import java.util.List;

/**
 * 选图流程回调。顺序：onStart → (onSuccess | onCancel | onError) → onFinish
 */
public interface IHandlerCallBack {

    void onStart();

    void onSuccess(List<String> photoList);

    void onCancel();

    void onFinish();

    void onError();
}
