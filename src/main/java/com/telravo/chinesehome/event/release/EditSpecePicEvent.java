/*
 * Event payload holding one SpecePic, which stays null until setmSpecePic is called.
 */
package com.telravo.chinesehome.event.release;

import com.telravo.chinesehome.library.base.bean.user.SpecePic;

/**
 * 单张房间图片编辑完成事件（EditPhotoSpecePicFragment 发出），带回修改了描述和标签的图片
 */
public class EditSpecePicEvent {

    private SpecePic mSpecePic;

    public SpecePic getmSpecePic() {
        return mSpecePic;
    }

    public void setmSpecePic(SpecePic mSpecePic) {
        this.mSpecePic = mSpecePic;
    }
}
