/*
 * build creates a new client with timeouts in seconds, adds the common-header interceptor, and
 * then hands the builder to RetrofitUrlManager before building it. Each request passes through
 * ApiHeaderInterceptor, which reads the current header map on every call, so header changes apply
 * to the next request without rebuilding the client.
 */
package com.telravo.chinesehome.library.base.http.factory;

import android.text.TextUtils;

import com.telravo.chinesehome.library.base.BaseApp;
import com.telravo.chinesehome.library.base.manager.ApiHeaderManager;
import com.telravo.chinesehome.library.base.token.TokenApiService;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 创建 Retrofit 使用的 OkHttpClient
 * <p>
 * 1、交给 RetrofitUrlManager 按 Domain-Name 请求头把请求路由到对应域名（App.initHttpConfig 中配置）
 * 2、为每个请求加上 ApiHeaderManager 提供的公共请求头（mid、userid、access_token、primarykey 等）
 */
public class OkHttpClientFactory {

    private static final int CONNECT_TIMEOUT = 15;
    private static final int READ_TIMEOUT = 20;
    private static final int WRITE_TIMEOUT = 20;

    public static OkHttpClient build() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new ApiHeaderInterceptor());
        // 域名切换：根据请求头 Domain-Name 替换 baseUrl，没有该请求头的走全局域名
        RetrofitUrlManager.getInstance().with(builder);
        return builder.build();
    }

    /**
     * 公共请求头拦截器
     */
    static class ApiHeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // 获取 token 的请求本身不加公共头：公共头里的 access_token 为空时会再次发起 token 请求
            if (request.url().encodedPath().endsWith(TokenApiService.GET_TOKEN)) {
                return chain.proceed(request);
            }
            HashMap<String, String> headers = ApiHeaderManager.getInstance().getHeaderHashMap(BaseApp.getApp());
            // With no headers available, the request goes out unchanged.
            if (headers == null || headers.isEmpty()) {
                return chain.proceed(request);
            }
            Request.Builder newBuilder = request.newBuilder();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // Entries with an empty name or a null value are skipped rather than sent.
                if (TextUtils.isEmpty(entry.getKey()) || entry.getValue() == null) {
                    continue;
                }
                // 调用方自己设置的同名请求头优先
                if (request.header(entry.getKey()) == null) {
                    // header() replaces rather than appends, so each common header appears once.
                    newBuilder.header(entry.getKey(), toHeaderValue(entry.getValue()));
                }
            }
            return chain.proceed(newBuilder.build());
        }

        /**
         * OkHttp 只接受可见 ASCII 的请求头值（如运营商名“中国移动”会抛异常），非 ASCII 值按 UTF-8 做 URL 编码
         */
        private static String toHeaderValue(String value) {
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);
                // Any control character other than tab, or any char from 0x7f up, makes the whole
                // value URL-encoded; pure printable ASCII such as abc is returned as is. Once
                // encoding starts, spaces also become + and reserved ASCII characters are
                // percent-encoded.
                if ((c <= '\u001f' && c != '\t') || c >= '\u007f') {
                    try {
                        return URLEncoder.encode(value, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        // UTF-8 is a standard charset that every Java platform supports, so this
                        // branch exists only to satisfy the checked exception.
                        return "";
                    }
                }
            }
            return value;
        }
    }
}
