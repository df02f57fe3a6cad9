// Stand-in for com.yancy.gallerypick 1.2.x (not served by any registry): the members this app calls.
package com.yancy.gallerypick.config;

import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.yancy.gallerypick.inter.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图配置，通过 {@link Builder} 构建
 */
public class GalleryConfig {

    private final ImageLoader imageLoader;
    private final IHandlerCallBack iHandlerCallBack;
    private final boolean multiSelect;
    private final int maxSize;
    private final boolean isShowCamera;
    private final String provider;
    private final String filePath;
    private final List<String> pathList;
    private final boolean isOpenCamera;
    private final boolean isCrop;
    private final float aspectRatioX;
    private final float aspectRatioY;
    private final int maxWidth;
    private final int maxHeight;

    private GalleryConfig(Builder builder) {
        this.imageLoader = builder.imageLoader;
        this.iHandlerCallBack = builder.iHandlerCallBack;
        this.multiSelect = builder.multiSelect;
        this.maxSize = builder.maxSize;
        this.isShowCamera = builder.isShowCamera;
        this.provider = builder.provider;
        this.filePath = builder.filePath;
        this.pathList = builder.pathList;
        this.isOpenCamera = builder.isOpenCamera;
        this.isCrop = builder.isCrop;
        this.aspectRatioX = builder.aspectRatioX;
        this.aspectRatioY = builder.aspectRatioY;
        this.maxWidth = builder.maxWidth;
        this.maxHeight = builder.maxHeight;
    }

    public static class Builder {
        private ImageLoader imageLoader;
        private IHandlerCallBack iHandlerCallBack;
        private boolean multiSelect = false;
        private int maxSize = 9;
        private boolean isShowCamera = true;
        private String provider;
        private String filePath = "/Gallery/Pictures";
        private List<String> pathList = new ArrayList<>();
        private boolean isOpenCamera = false;
        private boolean isCrop = false;
        private float aspectRatioX = 1;
        private float aspectRatioY = 1;
        private int maxWidth = 500;
        private int maxHeight = 500;

        public Builder imageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        public Builder iHandlerCallBack(IHandlerCallBack iHandlerCallBack) {
            this.iHandlerCallBack = iHandlerCallBack;
            return this;
        }

        /** FileProvider 的 authority，拍照 / 裁剪输出时使用 */
        public Builder provider(String provider) {
            this.provider = provider;
            return this;
        }

        /** 已选图片（系统选择器不支持预选，仅记录） */
        public Builder pathList(List<String> pathList) {
            this.pathList = pathList == null ? new ArrayList<String>() : pathList;
            return this;
        }

        /** 图片存放目录，相对外部存储根目录 */
        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder multiSelect(boolean multiSelect, int maxSize) {
            this.multiSelect = multiSelect;
            this.maxSize = maxSize;
            return this;
        }

        public Builder maxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder crop(boolean crop) {
            this.isCrop = crop;
            return this;
        }

        public Builder crop(boolean crop, float aspectRatioX, float aspectRatioY, int maxWidth, int maxHeight) {
            this.isCrop = crop;
            this.aspectRatioX = aspectRatioX;
            this.aspectRatioY = aspectRatioY;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder isShowCamera(boolean isShowCamera) {
            this.isShowCamera = isShowCamera;
            return this;
        }

        /** 直接打开相机而不是相册 */
        public Builder isOpenCamera(boolean isOpenCamera) {
            this.isOpenCamera = isOpenCamera;
            return this;
        }

        public GalleryConfig build() {
            return new GalleryConfig(this);
        }
    }

    ImageLoader getImageLoader() {
        return imageLoader;
    }

    IHandlerCallBack getIHandlerCallBack() {
        return iHandlerCallBack;
    }

    boolean isMultiSelect() {
        return multiSelect;
    }

    int getMaxSize() {
        return maxSize;
    }

    boolean isShowCamera() {
        return isShowCamera;
    }

    String getProvider() {
        return provider;
    }

    String getFilePath() {
        return filePath;
    }

    List<String> getPathList() {
        return pathList;
    }

    boolean isOpenCamera() {
        return isOpenCamera;
    }

    boolean isCrop() {
        return isCrop;
    }

    float getAspectRatioX() {
        return aspectRatioX;
    }

    float getAspectRatioY() {
        return aspectRatioY;
    }

    int getMaxWidth() {
        return maxWidth;
    }

    int getMaxHeight() {
        return maxHeight;
    }
}
