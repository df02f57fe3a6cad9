/*
 * Image entry that keeps a local file path with an optional thumbnail path, an upload-success flag
 * and two cloud URLs. Local display uses getImagePath, which prefers the thumbnail, while the
 * nine-image interface reads only the cloud image URL. Equality compares realPath alone, so list
 * operations such as contains or remove match photos by that path.
 */
package com.telravo.chinesehome.library.base.bean.image;

import android.text.TextUtils;

import com.telravo.chinesehome.library.base.widget.interfaces.NineImageUrl;

public class Photo implements NineImageUrl {
  private static final long serialVersionUID = 1L;

  private int id;
  private String realPath;
  private String thumbPath;

  private String imageId;

  private String realId;

  private boolean bAdd = false;
  private String width;
  private String height;

  private boolean isUploadSuccess = false;

  private String cloudImageUrl;
  private String cloudThumbImageUrl;

  public Photo() {
    super();
  }

  /**
   * Sets only realPath and realId. Every other field keeps its default, so the upload flag starts
   * false and the cloud URLs start null.
   */
  public Photo(String realPath,String realId) {
    super();
    setRealPath(realPath);
    setRealId(realId);
  }

  public String getWidth() {
    return width;
  }

  public void setWidth(String width) {
    this.width = width;
  }

  public String getHeight() {
    return height;
  }

  public void setHeight(String height) {
    this.height = height;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getThumbPath() {
    return thumbPath;
  }

  public void setThumbPath(String thumbPath) {
    this.thumbPath = thumbPath;
  }

  public String getRealPath() {
    return realPath;
  }

  public void setRealPath(String realPath) {
    this.realPath = realPath;
  }

  public String getImageId() {
    return imageId;
  }

  public void setImageId(String imageId) {
    this.imageId = imageId;
  }

  public String getRealId() {
    return realId;
  }

  public void setRealId(String realId) {
    this.realId = realId;
  }

  public boolean isbAdd() {
    return bAdd;
  }

  public void setbAdd(boolean bAdd) {
    this.bAdd = bAdd;
  }

  /**
   * Falls back to realPath when thumbPath is null or empty. Example: thumbPath "" and realPath
   * "/a.jpg" give "/a.jpg".
   */
  public String getImagePath() {
   return TextUtils.isEmpty(thumbPath)?realPath:thumbPath;
  }

  /**
   * Two photos are equal when the argument's realPath is non-empty and equals this photo's
   * realPath, and every other field is ignored. Example: two photos with realPath "a.jpg" but
   * different ids are equal, while an argument whose realPath is null or empty always compares
   * unequal.
   */
  @Override
  public boolean equals(Object obj) {
    if(obj == null || !(obj instanceof Photo)) {
      return false;
    } else {
      Photo o = (Photo)obj;
      return (!TextUtils.isEmpty(o.getRealPath()) && o.getRealPath().equals(realPath));
    }
  }

  public boolean isUploadSuccess() {
    return isUploadSuccess;
  }

  public void setUploadSuccess(boolean uploadSuccess) {
    isUploadSuccess = uploadSuccess;
  }

  public String getCloudImageUrl() {
    return cloudImageUrl;
  }

  public void setCloudImageUrl(String cloudImageUrl) {
    this.cloudImageUrl = cloudImageUrl;
  }

  public String getCloudThumbImageUrl() {
    return cloudThumbImageUrl;
  }

  public void setCloudThumbImageUrl(String cloudThumbImageUrl) {
    this.cloudThumbImageUrl = cloudThumbImageUrl;
  }

  /**
   * Returns the cloud URL, not a local path, so it is null until setCloudImageUrl is called.
   */
  @Override
  public String getNineImageUrl() {
    return getCloudImageUrl();
  }
}
