/*
 * Callback interface whose single method runs after a delete finishes.
 */
package com.telravo.chinesehome.user.interfaces;

public interface ICallBackAfterDeleteFinish {

    /**
     * 删除之后回调
     */
    void refresh();
}
