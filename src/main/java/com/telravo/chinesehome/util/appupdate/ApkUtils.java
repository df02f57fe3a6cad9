/*
 * Opens the system installer for an APK file path. A missing file is logged and ignored. Android
 * 7.0 and later get a content URI from the app's FileProvider with read permission granted, while
 * older versions get a file URI. All failures are logged rather than thrown.
 */
package com.telravo.chinesehome.util.appupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;

/**
 * 安装下载完成的APK
 */
public class ApkUtils {

    private static final String TAG = "ApkUtils";

    /**
     * 与应用中拍照等使用的 FileProvider 相同
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.telravo.chinesehome.fileprovider";

    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    /**
     * 打开系统安装界面安装APK
     *
     * @param context  context
     * @param filePath APK文件的绝对路径
     */
    public static void installApk(Context context, String filePath) {
        File apkFile = new File(filePath);
        if (!apkFile.exists()) {
            Log.w(TAG, "apk not found: " + filePath);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Set unconditionally because the context may be an Application or a service rather than
        // an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri apkUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 7.0 以上不能直接使用 file:// 地址
            try {
                apkUri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, apkFile);
            } catch (IllegalArgumentException e) {
                // FileProvider throws this when the file lies outside the paths configured for
                // this authority; the install is then skipped.
                Log.w(TAG, "apk is not in a FileProvider path: " + filePath, e);
                return;
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            apkUri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(apkUri, APK_MIME_TYPE);
        // Catches the case where no activity can handle the APK intent.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.w(TAG, "no installer for " + filePath, e);
        }
    }
}
