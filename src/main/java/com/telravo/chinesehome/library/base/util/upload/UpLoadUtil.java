/*
 * Uploads one local file as a multipart POST and reports the result through a callback, all on the
 * calling thread. uploadFile first checks the path, then builds a form body with the file under
 * FILE_FIELD. It copies only the shared API headers that OkHttp will accept and sends the request
 * on a shared client that is created lazily. isSuccessful decides between the success and failure
 * callbacks, an IOException becomes a fixed failure message, and the response is always closed.
 */
package com.telravo.chinesehome.library.base.util.upload;

import android.content.Context;
import android.text.TextUtils;

import com.telravo.chinesehome.library.base.manager.ApiHeaderManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 图片上传：以 multipart/form-data 把本地文件放在 "file" 字段 POST 到上传地址，附带公共请求头。
 * <p>
 * 同步执行，须在子线程调用；回调也在调用线程上
 */
public class UpLoadUtil {

    /**
     * 上传文件的表单字段名
     */
    public static final String FILE_FIELD = "file";

    private static final MediaType IMAGE_TYPE = MediaType.parse("image/*");

    /**
     * Built on the first upload by getClient and reused after that; the class lock guards it.
     */
    private static OkHttpClient sClient;

    private UpLoadUtil() {
    }

    /**
     * @param filePath 本地图片路径
     * @param url      上传地址
     * @param callback 成功回调服务端返回的原始字符串（由调用方解析 JSON），失败回调错误描述
     */
    public static void uploadFile(Context context, String filePath, String url, UploadImageCallback callback) {
        // Empty paths, missing files and directories fail here before any network work. The
        // callback may be null, and then nothing is reported.
        if (TextUtils.isEmpty(filePath) || !new File(filePath).isFile()) {
            if (callback != null) {
                callback.uploadFalied("文件不存在");
            }
            return;
        }
        File file = new File(filePath);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(FILE_FIELD, file.getName(), RequestBody.create(IMAGE_TYPE, file))
                .build();
        // A malformed url makes OkHttp throw IllegalArgumentException here, outside the try below,
        // so it reaches the caller and not the callback.
        Request.Builder builder = new Request.Builder().url(url).post(body);
        HashMap<String, String> headers = ApiHeaderManager.getInstance().getHeaderHashMap(context);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // An entry is dropped if its key is empty or its value holds control or non-ASCII
                // characters such as Chinese text, because OkHttp throws on those values. header()
                // also replaces any earlier value for the same name.
                if (!TextUtils.isEmpty(entry.getKey()) && isAsciiHeaderValue(entry.getValue())) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        Response response = null;
        try {
            response = getClient().newCall(builder.build()).execute();
            // The body is read in full whatever the status; a missing body gives "".
            String result = response.body() != null ? response.body().string() : "";
            if (callback != null) {
                if (response.isSuccessful()) {
                    callback.uploadSuccess(result);
                } else {
                    // A 413 response, for example, reports 上传失败(413) and throws away the body
                    // text.
                    callback.uploadFalied("上传失败(" + response.code() + ")");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.uploadFalied("网络异常，上传失败");
            }
        } finally {
            // Closing in finally frees the connection even when reading the body or the callback
            // throws.
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Synchronized, so uploads that start at the same moment share one client. The write timeout
     * is the longest because the whole file goes out in the request body.
     */
    private static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            // 与接口请求一样交给 RetrofitUrlManager 切换域名
            sClient = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    /**
     * OkHttp 只接受可见 ASCII 的请求头值
     */
    private static boolean isAsciiHeaderValue(String value) {
        if (value == null) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // This rejects control characters below 0x20 other than tab, plus DEL and anything
            // above it. For example, "é" (0xE9) fails while "Bearer x" passes.
            if ((c <= '\u001f' && c != '\t') || c >= '\u007f') {
                return false;
            }
        }
        return true;
    }
}
