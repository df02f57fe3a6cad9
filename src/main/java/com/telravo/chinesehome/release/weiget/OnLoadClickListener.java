/*
 * Receives the close taps from the loading and failure panels of LoadProgressView.
 */
package com.telravo.chinesehome.release.weiget;

public interface OnLoadClickListener {
    public void onClickedLoadClose();
    public void onClickedFailureClose();
}
