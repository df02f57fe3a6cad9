/*
 * Single callback with no arguments and no result, used to notify a caller.
 */
package com.telravo.chinesehome.library.base.callback;

public interface ICallback {
    void call();
}
