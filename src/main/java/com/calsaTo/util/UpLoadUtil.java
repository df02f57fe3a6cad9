/*
 * Uploads one local file as a multipart POST and reports the outcome through a callback. The
 * request runs synchronously on the calling thread through one lazily created OkHttp client, with
 * the common request headers copied from HeaderFactory when they are available. The response body
 * is read in full before the response is closed in every path.
 */
package com.calsaTo.util;

import android.content.Context;

import com.calsaTo.model.constant.HeaderInfo;
import com.calsaTo.network.HeaderFactory;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 图片上传：以 multipart/form-data 把文件放在 "file" 字段 POST 到上传地址，带上公共请求头。
 * 同步执行，须在子线程调用；回调也在调用线程上。
 */
public class UpLoadUtil {

	private static final String FILE_FIELD = "file";

	private static final MediaType IMAGE_TYPE = MediaType.parse("image/*");

	private static OkHttpClient sClient;

	/**
	 * @param callback 成功时回调服务端返回的原始字符串，失败时回调错误描述
	 */
	public static void uploadFile(Context context, File file, String url,
			UploadImageCallback callback) {
		// A null path, a missing file or a directory fails at once, before any request is built.
		if (file == null || !file.isFile()) {
			if (callback != null) {
				callback.uploadFalied("文件不存在");
			}
			return;
		}
		RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addFormDataPart(FILE_FIELD, file.getName(), RequestBody.create(IMAGE_TYPE, file))
				.build();
		// A url OkHttp cannot parse makes url() throw here, outside the try blocks, so no callback
		// runs.
		Request.Builder builder = new Request.Builder().url(url).post(body);
		try {
			// If building the headers throws partway, the headers already added stay and the
			// upload goes ahead with them.
			HeaderInfo heninfo = HeaderFactory.getHeaderInfo(context);
			addHeader(builder, "mid", heninfo.getMid());
			addHeader(builder, "version", heninfo.getVersion());
			addHeader(builder, "primarykey", heninfo.getPrimarykey());
			addHeader(builder, "devicetype", heninfo.getDevicetype());
			addHeader(builder, "userid", heninfo.getUserid());
			addHeader(builder, "APPID", heninfo.getAppid());
			addHeader(builder, "dynamic_code", heninfo.getDynamic_code());
		} catch (Exception e) {
			// 请求头取不到时照常上传
		}
		Response response = null;
		try {
			response = getClient().newCall(builder.build()).execute();
			// The body is read into a string before the response is closed in the finally block,
			// because it cannot be read after close.
			String result = response.body() == null ? "" : response.body().string();
			if (callback != null) {
				// isSuccessful covers status codes 200 to 299; any other code, such as 404,
				// reaches the callback as "HTTP 404" and the body text is discarded.
				if (response.isSuccessful()) {
					callback.uploadSuccess(result);
				} else {
					callback.uploadFalied("HTTP " + response.code());
				}
			}
		} catch (IOException e) {
			if (callback != null) {
				// String.valueOf keeps a null exception message from becoming a null argument; it
				// arrives as "null".
				callback.uploadFalied(String.valueOf(e.getMessage()));
			}
		} finally {
			if (response != null) {
				response.close();
			}
		}
	}

	private static void addHeader(Request.Builder builder, String name, String value) {
		// A null value is skipped so no header is sent with that name; an empty string is still
		// sent.
		if (value != null) {
			builder.header(name, value);
		}
	}

	/**
	 * Synchronized so that threads making their first call at the same time end up sharing one
	 * client and its connection pool.
	 */
	private static synchronized OkHttpClient getClient() {
		if (sClient == null) {
			sClient = new OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS)
					.readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build();
		}
		return sClient;
	}
}
