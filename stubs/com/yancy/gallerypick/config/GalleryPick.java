// Stand-in for com.yancy.gallerypick 1.2.x (not served by any registry): the members this app calls.
package com.yancy.gallerypick.config;

import android.app.Activity;
import android.util.Log;

/**
 * 选图入口。
 * <p>
 * 本替代实现不自带相册界面，而是交给系统：
 * <ul>
 * <li>isOpenCamera(true)：ACTION_IMAGE_CAPTURE 拍照，照片写入 filePath 目录（N 及以上经 provider 的 FileProvider 授权）；</li>
 * <li>否则：ACTION_GET_CONTENT（image/*，多选时 EXTRA_ALLOW_MULTIPLE，最多 maxSize 张；无处理者时退回 ACTION_PICK），
 * 所选内容复制到 filePath 目录，回调本地文件路径；</li>
 * <li>crop 且只有一张图时尝试系统裁剪（com.android.camera.action.CROP），设备没有裁剪程序则返回原图。</li>
 * </ul>
 * 结果通过 {@link com.yancy.gallerypick.inter.IHandlerCallBack} 回调：
 * onStart → onSuccess / onCancel / onError → onFinish。pathList 的预选在系统选择器中无法体现。
 * filePath 相对外部存储根目录，不可写时退回应用私有的外部 files 目录。
 */
public class GalleryPick {

    private static final String TAG = "GalleryPick";

    private static GalleryPick galleryPick;

    private GalleryConfig galleryConfig;

    public static GalleryPick getInstance() {
        if (galleryPick == null) {
            galleryPick = new GalleryPick();
        }
        return galleryPick;
    }

    public GalleryPick setGalleryConfig(GalleryConfig galleryConfig) {
        this.galleryConfig = galleryConfig;
        return this;
    }

    /**
     * 按当前配置打开系统相册或相机
     */
    public void open(Activity activity) {
        if (galleryConfig == null) {
            Log.e(TAG, "请配置 GalleryConfig");
            return;
        }
        if (galleryConfig.getIHandlerCallBack() == null) {
            Log.e(TAG, "请配置 IHandlerCallBack");
            return;
        }
        if (galleryConfig.getImageLoader() == null) {
            Log.w(TAG, "未配置 ImageLoader（系统选择器不需要它）");
        }
        if (galleryConfig.getProvider() == null || galleryConfig.getProvider().length() == 0) {
            Log.w(TAG, "未配置 provider，Android N 及以上无法拍照 / 裁剪");
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        GalleryPickFragment.start(activity, galleryConfig);
    }
}
