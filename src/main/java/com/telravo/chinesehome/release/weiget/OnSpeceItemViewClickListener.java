/*
 * Receives the delete, edit, up and image taps from SpecEditView, each carrying the SpecePic last
 * passed to setData.
 */
package com.telravo.chinesehome.release.weiget;

import com.telravo.chinesehome.library.base.bean.user.SpecePic;

public interface OnSpeceItemViewClickListener {
    public void onClickedDelete(SpecePic mSpecePic);

    public void onClickedEdit(SpecePic mSpecePic);

    public void onClickedUp(SpecePic mSpecePic);

    public void onClickedImage(SpecePic mSpecePic);
}
