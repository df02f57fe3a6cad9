/*
 * Button callbacks that PrerogativeDialog and QrCodeDialog invoke on clicks.
 */
package com.telravo.chinesehome.library.base.widget.view.dialog;

public interface PrerogativeListener {

    void onClickedOk();

    void onClickedCanel();
}
