/*
 * Receives SpeceItemView taps: the thumbnail strip calls onClickPhotoed and the add icon calls
 * onClicked.
 */
package com.telravo.chinesehome.release.weiget;

public interface OnAddPhotoClikListener {
    void onClickPhotoed(SpeceData speceList);
    void onClicked(SpeceData speceList);
}
