/*
 * Listens for download-complete broadcasts and installs the finished file when it is an apk. It
 * looks up the broadcast's download id through DownloadManager and reads the local URI of the
 * first matching row. It turns that URI into an absolute path and hands paths ending in "apk" to
 * ApkUtils.installApk.
 */
package com.telravo.chinesehome.receivers;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.telravo.chinesehome.util.appupdate.ApkUtils;

import java.io.File;

public class ApkDownloadCompleteReceiver  extends  BroadcastReceiver {
    private DownloadManager downloadManager=null;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // A missing id extra defaults to 0, and the query then filters on that id.
            long reference=intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);

            ///查询一个已请求的下载
            DownloadManager.Query query=new DownloadManager.Query();
            query.setFilterById(reference);//根据下载ID过滤
            downloadManager=(DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor cursor=downloadManager.query(query);
            // With no matching row, nothing happens. The cursor is never closed here.
            if (cursor!=null && cursor.moveToFirst()) {
                String fileName="";
                String downloadFileLocalUri=cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                if (downloadFileLocalUri!=null) {
                    File file = new File(Uri.parse(downloadFileLocalUri).getPath());
                    fileName=file.getAbsolutePath();
                }
                //下载完的文件是apk时进行安装
                if(!TextUtils.isEmpty(fileName)){
                    String num = fileName.substring(fileName.lastIndexOf("/") + 1,
                            fileName.lastIndexOf("."));
                    // Takes the text after the last dot: "/sdcard/Download/app.apk" gives "apk".
                    // The comparison is case-sensitive, so "APK" is not installed.
                    String extension = fileName.substring(fileName.lastIndexOf(".")
                            + 1);
                    if (fileName != null && extension.equals("apk")) {
                        ApkUtils.installApk(context, fileName);
                    }

                }
            }
        }
    }
}
