/*
 * Holds one privilege image or video and exposes it through IPrivilegeMedia, so callers can ask
 * whether it is a video and get either URL. The four TYPE constants are the only type_id values
 * this class compares against.
 */
package com.telravo.chinesehome.library.data.privilege;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 特权的图片或视频。type_id 1、2 放在顶部轮播，3、4 放在底部详情；2 和 3 是视频，1 和 4 是图片。
 */
public class PrivilegeMedia extends BaseBean implements IPrivilegeMedia {
    public static final int TYPE_BANNER_IMAGE = 1;
    public static final int TYPE_BANNER_VIDEO = 2;
    public static final int TYPE_DETAIL_VIDEO = 3;
    public static final int TYPE_DETAIL_IMAGE = 4;

    private int id;
    private int type_id;
    private String image_url;
    private String video_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    @Override
    public boolean isVideo() {
        // True only for types 2 and 3. Every other value, including an unset 0, counts as an
        // image.
        return type_id == TYPE_BANNER_VIDEO || type_id == TYPE_DETAIL_VIDEO;
    }

    @Override
    public String getVideoUrl() {
        // Returns the same field as getVideo_url; the two getters always agree.
        return video_url;
    }

    @Override
    public String getImageUrl() {
        return image_url;
    }
}
