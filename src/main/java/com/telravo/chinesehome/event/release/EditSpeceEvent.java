/*
 * Event payload carrying a single SpeceData, which stays null until setSpeceData is called.
 */
package com.telravo.chinesehome.event.release;

import com.telravo.chinesehome.release.weiget.SpeceData;

/**
 * 房间图片保存成功事件（EditPhotoSpeceFragment 发出），带回编辑后的房间数据，
 * CreateWholeHouseThreeStepActivity 收到后刷新房间列表
 */
public class EditSpeceEvent {

    private SpeceData speceData;

    public SpeceData getSpeceData() {
        return speceData;
    }

    public void setSpeceData(SpeceData speceData) {
        this.speceData = speceData;
    }
}
