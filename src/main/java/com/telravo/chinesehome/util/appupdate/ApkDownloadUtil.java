/*
 * Hands an APK download to the system DownloadManager, which fetches it over mobile data or Wi-Fi,
 * lists it in the Downloads UI and marks it as an installable package.
 */
package com.telravo.chinesehome.util.appupdate;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

public class ApkDownloadUtil {

    public static void downloadNewApk(Context context, String uri) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        // DownloadManager.Request accepts only lowercase http or https schemes, so an uppercase
        // HTTP or HTTPS prefix is lowered here; any other HTTP in the string is lowered too.
        uri = uri.replace("HTTP", "http");

        Uri downloadUri = Uri.parse(uri);
        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setVisibleInDownloadsUi(true);
        request.setDescription("乐居宝新版本下载中...");
        request.setTitle("乐居宝");
        request.setMimeType("application/vnd.android.package-archive");
        // The saved file name is the text after the last slash, e.g. .../files/v3.apk saves as
        // v3.apk; without mounted storage no destination is set and DownloadManager uses its
        // default.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Android 10 起只接受标准公共目录
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.substring(uri.lastIndexOf("/") + 1));
        }
        downloadManager.enqueue(request);
    }
}
