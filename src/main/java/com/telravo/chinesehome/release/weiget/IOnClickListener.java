/*
 * Receives the cancel, select-picture and open-camera taps that SelectTakePhotoWayView forwards.
 */
package com.telravo.chinesehome.release.weiget;

public interface IOnClickListener {
    void onCaneled();
    void  onSelected();
    void  onOpenCamera();
}
