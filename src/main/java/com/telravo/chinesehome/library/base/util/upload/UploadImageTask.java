/*
 * A Runnable that uploads one image to the fixed upload endpoint by handing its stored context,
 * path and callback to UpLoadUtil.uploadFile; nothing happens until run, which UploadImageUtil
 * triggers through its executor.
 */
package com.telravo.chinesehome.library.base.util.upload;

import android.content.Context;

/**
 * 上传图片task
 */

public class UploadImageTask implements Task {

    public static final String UPLOAD_IMAGE = "http://api.homefair.example/file/v2.0/uploadImage";

    private Context context;
    private String imagePath;
    private UploadImageCallback uploadListener;

    public UploadImageTask(Context context, String imagePath, UploadImageCallback uploadListener) {
        this.context = context;
        this.imagePath = imagePath;
        this.uploadListener = uploadListener;
    }

    @Override
    public void run() {
        UpLoadUtil.uploadFile(context, this.imagePath, UPLOAD_IMAGE, this.uploadListener);
    }
}
