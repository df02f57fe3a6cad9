/*
 * Sends a form-encoded POST with HttpURLConnection, outside the RxJava chain, and parses the JSON
 * reply into a BaseBeanWrap. The request carries the shared API headers and honours
 * RetrofitUrlManager's global domain. The result goes to an ApiHelper.OnFetchListener on the
 * calling thread: onSuccess with the parsed wrapper, or onError(null) for any failure.
 */
package com.telravo.chinesehome.library.base.http;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.telravo.chinesehome.library.base.BaseApp;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.manager.ApiHeaderManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Set;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.HttpUrl;

public class HttpUrlConnectionHelper {

    /**
     * The method is fully synchronous and blocks the calling thread for the whole round trip. On
     * Android it therefore has to run off the main thread. The raw listener type means onSuccess
     * receives a plain BaseBeanWrap.
     */
    public static void fetch(final String urlHost, final HashMap<String, String> paramsHashMap, final ApiHelper.OnFetchListener listener) {
        HttpURLConnection conn = null;

        try {
            // 与 OkHttp 的请求一样，设置了全局域名时改发到全局域名
            HttpUrl global = RetrofitUrlManager.getInstance().getGlobalDomain();
            URL url = global == null ? new URL(urlHost) : HttpUrl.get(urlHost).newBuilder()
                    .scheme(global.scheme()).host(global.host()).port(global.port()).build().url();
            conn = (HttpURLConnection) url.openConnection();
            // setDoOutput enables the request body, and setUseCaches(false) keeps HTTP caches out
            // of the request.
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setUseCaches(false);

            // Each header entry is applied before getOutputStream below. That order is required,
            // because request properties cannot be set once the connection is open.
            HashMap<String, String> hashMap = ApiHeaderManager.getInstance().getHeaderHashMap(BaseApp.getApp());
            if (hashMap != null) {
                Set<String> keySet = hashMap.keySet();
                for (String key : keySet) {
                    conn.setRequestProperty(key, hashMap.get(key));
                }
            }

            OutputStream os = conn.getOutputStream();
            StringBuilder params = new StringBuilder();
            if (paramsHashMap != null) {
                Set<String> keySet = paramsHashMap.keySet();
                for (String key : keySet) {
                    // Keys and values are URL-encoded, and the body keeps a trailing "&". For
                    // {a=1, b=2} it sends "a=1&b=2&" in HashMap order.
                    params.append(URLEncoder.encode(String.valueOf(key), "UTF-8") + "="
                            + URLEncoder.encode(String.valueOf(paramsHashMap.get(key)), "UTF-8") + "&");
                }
            }

            // A null parameter map sends an empty body.
            os.write(params.toString().getBytes("UTF-8"));
            os.flush();
            os.close();

            // getResponseCode completes the exchange. Both IOException catches below also cover a
            // failure here.
            int resultCode = conn.getResponseCode();
            // A non-200 code, or an unreadable body, reports onError(null).
            if (resultCode == 200) {
                InputStream inputStream = conn.getInputStream();
                byte[] responseData = getBytesByInputStream(inputStream);

                if (responseData != null) {
                    // The body is read into the same wrapper the Retrofit requests give; a body
                    // that is no such JSON reports onError(null) through the IOException below.
                    BaseBeanWrap data = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                            .readValue(new String(responseData, "UTF-8"), BaseBeanWrap.class);
                    if (listener != null) {
                        listener.onSuccess(data);
                    }
                    // Returning here skips the onError below. The finally block still disconnects
                    // the connection.
                    return;
                }
            }
            if (listener != null) {
                listener.onError(null);
            }


        } catch (MalformedURLException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(null);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(null);
            }
        } finally {
            if (conn != null) {
                // Disconnect runs on every path, whether it ended in success, error or an
                // exception.
                conn.disconnect();
            }
        }
    }

    /**
     * Copies the stream into memory in 8 KB chunks until read returns a value ≤ 0. An IOException
     * during the copy leaves the result null, and fetch then reports onError(null). Both buffered
     * streams are closed afterwards, which also closes the connection's input stream.
     */
    private static byte[] getBytesByInputStream(InputStream is) {
        byte[] bytes = null;
        BufferedInputStream bufferedInputStream = new BufferedInputStream(is);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(byteArrayOutputStream);
        byte[] buffer = new byte[1024 * 8];
        int length = 0;
        try {
            while ((length = bufferedInputStream.read(buffer)) > 0) {
                bufferedOutputStream.write(buffer, 0, length);
            }
            bufferedOutputStream.flush();
            bytes = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bufferedOutputStream.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            try {
                bufferedInputStream.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return bytes;
    }
}
