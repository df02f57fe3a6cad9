package com.telravo.chinesehome.library.data.privilege;

import java.io.Serializable;

/**
 * 内部数据接口封装
 */
public interface IPrivilegeMedia extends Serializable {

    /**
     * 是否是视频
     *
     * @return
     */
    public boolean isVideo();

    /**
     * 视频链接
     *
     * @return
     */
    public String getVideoUrl();

    /**
     * 图片链接
     *
     * @return
     */
    public String getImageUrl();

}
