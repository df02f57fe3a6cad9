/*
 * Opens the GalleryPick picker, either on the album or straight on the camera, after checking
 * storage-write permission. Each of the four public methods builds its own GalleryConfig with the
 * Picasso loader, the app's file-provider authority, the /Gallery/Pictures path and a crop
 * setting. Each also wraps the caller's IImageOnListener in an IHandlerCallBack that forwards
 * picked paths to onSuccess and every other outcome to onError. The two album methods share the
 * static selectedPhotos list as their pathList. The picker opens only when permission is already
 * granted; otherwise the call shows a toast or asks for the permission and returns.
 */
package com.telravo.chinesehome.library.base.widget.image.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.widget.loader.PicassoImageLoader;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.util.ArrayList;
import java.util.List;

public class TakePhotosUtil {

    /**
     * Request code passed to requestPermissions for the storage-write request, so an activity
     * handling onRequestPermissionsResult sees 8 as the requestCode coming from these calls.
     */
    private static final int PERMISSIONS_REQUEST_READ_CONTACTS = 8;
    /**
     * Toast text shown when Android reports that a rationale is due, which happens once the user
     * has already denied the permission; it is public so other classes can show the same message.
     */
    public static final String PERMISSION_REJECT_TIP = "拍照或读取照片权限被拒绝，请到设置手动打开后继续";

    /**
     * Result callback supplied by callers. onSuccess receives a new list of picked file paths,
     * while cancel, finish and library errors all arrive through onError, each with its own
     * Chinese message, so the string is the only thing that tells them apart.
     */
    public interface IImageOnListener{
        void onSuccess(List<String> photoList);
        void onError(String error);
    }

    private static String mTAG = "ImageUtil_Choose_Photos";

    /**
     * Package-visible list given as pathList to both album pickers, so every album call passes
     * this same instance; nothing in this class adds to it or clears it.
     */
    static  ArrayList<String> selectedPhotos= new ArrayList<>();


    /**
     * Album picker set up for a single selection with optional cropping. img_num is passed as the
     * max size. With ratio 1.5 and crop on, the aspect is 1:1.5 and the output size is 2000 x
     * 3000.
     */
    public static void selectSinglePhotoFromAlbum(final Context mContext,Activity activity,
                                         int img_num,
                                         boolean havingCrop,
                                         float ratio,
                                         final IImageOnListener listener){

        GalleryConfig galleryConfig;
        final IImageOnListener photoListener = listener;

        // The second crop call sets a 1:ratio aspect with width 2000 and height (int)(2000*ratio).
        // For ratio 0.5625 that gives 2000 x 1125, and any fractional product is truncated toward
        // zero by the int cast.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new PicassoImageLoader())    // ImageLoader 加载框架（必填）
                .iHandlerCallBack(new IHandlerCallBack() {
                    @Override
                    public void onStart() {
                        Log.i(mTAG, "onStart: 开启");
                    }

                    @Override
                    public void onSuccess(List<String> photoList) {
                        // Each returned path is logged, then all of them are copied into a new
                        // ArrayList, so the listener gets its own list instance and not the one
                        // the library passed in.
                        for (String s : photoList) {
                            Log.i(mTAG, s);
                        }
                        ArrayList<String> mlist = new ArrayList<>();
                        mlist.addAll(photoList);
                        if(photoList != null) {
                            photoListener.onSuccess(mlist);
                        } else {
                            photoListener.onError("图片加载失败");
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancel, finish and error each become onError with a different message.
                        // Because finishing is reported the same way, a listener can receive
                        // onError after a successful pick if the library signals finish
                        // afterwards.
                        photoListener.onError("用户取消");
                    }

                    @Override
                    public void onFinish() {
                        photoListener.onError("结束");
                    }

                    @Override
                    public void onError() {
                        photoListener.onError("出错");
                    }
                })
                .provider("com.telravo.chinesehome.fileprovider")   // provider(必填)
                .pathList(selectedPhotos)                         // 记录已选的图片
                .multiSelect(false)                               // 是否多选
                .multiSelect(false,img_num)                   // 配置多选数量
                .maxSize(img_num)                                                // 配置多选时 的多选数量
                .isShowCamera(true)                                              // 是否显示相机按钮
                .filePath("/Gallery/Pictures")                  // 图片存放路径
                .crop(havingCrop)                     // 是否开启剪切功能
                .crop(havingCrop, 1, ratio ,2000,(int)(2000*ratio))
                .build();

        // Permission is checked through mContext, while the rationale query, the request and the
        // picker launch all use activity, so both arguments are needed. Only
        // WRITE_EXTERNAL_STORAGE is checked before opening.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            Log.i(mTAG, "需要授权 ");
            // This is true when the user has denied earlier without choosing never-ask-again. In
            // that case this call only shows the toast and does not ask again, so the picker stays
            // closed.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                HmUtil.showToast(PERMISSION_REJECT_TIP);
            } else {
                // No explanation needed, we can request the permission.
                Log.i(mTAG, "进行授权");
                // This branch is reached on first use or after never-ask-again. The request is
                // asynchronous and the method returns without opening the picker, because nothing
                // in this class opens it when the permission result arrives; the caller has to
                // invoke the method again after a grant.
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        } else {
            Log.i(mTAG, "已授权，不需要授权 ");
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(activity);
        }
    }





    /**
     * Album picker built like selectSinglePhotoFromAlbum, except that the second multiSelect call
     * passes true with img_num as the limit and cropping uses a fixed square.
     */
    public static void ChoosePhotos(final Context mContext,Activity activity,
                                      int img_num,
                                      boolean havingCrop,
                                      final IImageOnListener listener){

        GalleryConfig galleryConfig;
        final IImageOnListener photoListener = listener;

        // Both crop calls receive havingCrop, so that flag alone decides whether cropping is
        // requested. When it is requested, the aspect is 1:1 with a 1500 x 1500 output.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new PicassoImageLoader())    // ImageLoader 加载框架（必填）
                .iHandlerCallBack(new IHandlerCallBack() {
                    @Override
                    public void onStart() {
                        Log.i(mTAG, "onStart: 开启");
                    }

                    @Override
                    public void onSuccess(List<String> photoList) {
                        for (String s : photoList) {
                            Log.i(mTAG, s);
                        }
                        ArrayList<String> mlist = new ArrayList<>();
                        mlist.addAll(photoList);
                        if(photoList != null) {
                            photoListener.onSuccess(mlist);
                        } else {
                            photoListener.onError("图片加载失败");
                        }
                    }

                    @Override
                    public void onCancel() {
                        photoListener.onError("用户取消");
                    }

                    @Override
                    public void onFinish() {
                        photoListener.onError("结束");
                    }

                    @Override
                    public void onError() {
                        photoListener.onError("出错");
                    }
                })
                .provider("com.telravo.chinesehome.fileprovider")   // provider(必填)
                .pathList(selectedPhotos)                         // 记录已选的图片
                .multiSelect(false)                               // 是否多选
                .multiSelect(true,img_num)                   // 配置多选数量
                .maxSize(img_num)                                                // 配置多选时 的多选数量
                .isShowCamera(true)                                              // 是否显示相机按钮
                .filePath("/Gallery/Pictures")                  // 图片存放路径
                .crop(havingCrop)                     // 是否开启剪切功能
                .crop(havingCrop, 1, 1 ,1500,1500)
                .build();

        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            Log.i(mTAG, "需要授权 ");
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                HmUtil.showToast(PERMISSION_REJECT_TIP);
            } else {
                // No explanation needed, we can request the permission.
                Log.i(mTAG, "进行授权");
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        } else {
            Log.i(mTAG, "已授权，不需要授权 ");
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(activity);
        }
    }


    /**
     * Camera counterpart of selectSinglePhotoFromAlbum. isOpenCamera launches the camera directly,
     * and no pathList, multiSelect or maxSize is set, while the crop keeps the caller's ratio at a
     * width of 2000.
     */
    public static void openSingleCamera(final Context mContext,Activity activity,
                                  boolean havingCrop,
                                        float ratio,
                                  final IImageOnListener listener){

        GalleryConfig galleryConfig;
        final IImageOnListener photoListener = listener;

        // The crop height follows the ratio: ratio 1 gives 2000 x 2000, and ratio 0.75 gives 2000
        // x 1500.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new PicassoImageLoader())    // ImageLoader 加载框架（必填）
                .iHandlerCallBack(new IHandlerCallBack() {
                    @Override
                    public void onStart() {
                        Log.i(mTAG, "onStart: 开启");
                    }

                    @Override
                    public void onSuccess(List<String> photoList) {
                        for (String s : photoList) {
                            Log.i(mTAG, s);
                        }
                        ArrayList<String> mlist = new ArrayList<>();
                        mlist.addAll(photoList);
                        if(photoList != null) {
                            photoListener.onSuccess(mlist);
                        } else {
                            photoListener.onError("图片加载失败");
                        }
                    }

                    @Override
                    public void onCancel() {
                        photoListener.onError("用户取消");
                    }

                    @Override
                    public void onFinish() {
                        photoListener.onError("结束");
                    }

                    @Override
                    public void onError() {
                        photoListener.onError("出错");
                    }
                })
                .provider("com.telravo.chinesehome.fileprovider")   // provider(必填)
                .filePath("/Gallery/Pictures")                  // 图片存放路径
                .isOpenCamera(true)
                .crop(havingCrop)                     // 是否开启剪切功能
                .crop(havingCrop, 1, ratio ,2000,(int)(2000*ratio))
                .build();

        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            Log.i(mTAG, "需要授权 ");
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                HmUtil.showToast(PERMISSION_REJECT_TIP);
            } else {
                // No explanation needed, we can request the permission.
                Log.i(mTAG, "进行授权");
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        } else {
            Log.i(mTAG, "已授权，不需要授权 ");
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(activity);
        }
    }

    /**
     * Camera counterpart of ChoosePhotos. It launches the camera directly like openSingleCamera,
     * but the crop takes no ratio and is a fixed 1:1 square at 1500 x 1500.
     */
    public static void openCamera(final Context mContext,Activity activity,
                                        boolean havingCrop,
                                        final IImageOnListener listener){

        GalleryConfig galleryConfig;
        final IImageOnListener photoListener = listener;

        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new PicassoImageLoader())    // ImageLoader 加载框架（必填）
                .iHandlerCallBack(new IHandlerCallBack() {
                    @Override
                    public void onStart() {
                        Log.i(mTAG, "onStart: 开启");
                    }

                    @Override
                    public void onSuccess(List<String> photoList) {
                        for (String s : photoList) {
                            Log.i(mTAG, s);
                        }
                        ArrayList<String> mlist = new ArrayList<>();
                        mlist.addAll(photoList);
                        if(photoList != null) {
                            photoListener.onSuccess(mlist);
                        } else {
                            photoListener.onError("图片加载失败");
                        }
                    }

                    @Override
                    public void onCancel() {
                        photoListener.onError("用户取消");
                    }

                    @Override
                    public void onFinish() {
                        photoListener.onError("结束");
                    }

                    @Override
                    public void onError() {
                        photoListener.onError("出错");
                    }
                })
                .provider("com.telravo.chinesehome.fileprovider")   // provider(必填)
                .filePath("/Gallery/Pictures")                  // 图片存放路径
                .isOpenCamera(true)
                .crop(havingCrop)                     // 是否开启剪切功能
                .crop(havingCrop, 1, 1 ,1500,1500)
                .build();

        // Same permission gate as the other three methods. In both branches where permission is
        // missing, no method on listener is ever called, so the caller gets no result for that
        // attempt.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            Log.i(mTAG, "需要授权 ");
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                HmUtil.showToast(PERMISSION_REJECT_TIP);
            } else {
                // No explanation needed, we can request the permission.
                Log.i(mTAG, "进行授权");
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        } else {
            Log.i(mTAG, "已授权，不需要授权 ");
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(activity);
        }
    }


}
