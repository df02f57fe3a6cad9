/*
 * Tests the HTTP layer that app requests share, in two parts. One is ApiHelper turning a failed
 * answer into an HttpError for its listener. The other is the OkHttp client from
 * OkHttpClientFactory, which rewrites each request's host from RetrofitUrlManager's domains. Two
 * local HttpServers echo their own name and the path, so each answer shows which server took the
 * request.
 */
package com.telravo.chinesehome.library.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.bean.BaseInfoMap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.ErrorCode;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.OkHttpClientFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import io.reactivex.Observable;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The request path every job takes: domain routing of the HTTP client, and ApiHelper's answer handling. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class HttpTest {

    @Test
    public void failedAnswerReachesListenerAsBizError() {
        BaseInfoMap infoMap = new BaseInfoMap();
        // Flag "0" marks the answer as failed. ApiHelper then calls onError with BIZ_ERROR and the
        // reason as the message, and never calls onSuccess.
        infoMap.setFlag("0");
        infoMap.setReason("验证码错误");
        BaseBeanWrap<BaseInfoMap> answer = new BaseBeanWrap<>();
        answer.setInfoMap(infoMap);

        final HttpError[] error = {null};
        final Object[] success = {null};
        // NONE_CACHE keeps the cache out of the fetch, and NO_LOADING shows no loading view, so
        // only the listener's calls are seen.
        ApiHelper helper = new ApiHelper.Builder().cachePloy(CachePloy.NONE_CACHE).loadingType(LoadingType.NO_LOADING).build();
        helper.fetch(Observable.just(answer), "key", new ApiHelper.OnFetchListener<BaseBeanWrap<BaseInfoMap>>() {
            @Override
            public void onSuccess(BaseBeanWrap<BaseInfoMap> value) {
                success[0] = value;
            }

            @Override
            public void onError(HttpError e) {
                error[0] = e;
            }
        });
        // Answers are delivered on Robolectric's main looper, so it is idled each round. This
        // means 50 rounds of 20 ms, about 1 s of real time, before giving up.
        for (int i = 0; i < 50 && error[0] == null; i++) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
        assertNull(success[0]);
        assertEquals(ErrorCode.BIZ_ERROR, error[0].getErrorCode());
        assertEquals("验证码错误", error[0].getErrorMessage());
    }

    @Test
    public void requestWithDomainHeaderGoesToThatDomainAndOthersToGlobal() throws Exception {
        HttpServer global = server("global");
        HttpServer pay = server("pay");
        try {
            // Port 0 gave each server a free port, which is read back here to build its base URL.
            RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + global.getAddress().getPort() + "/");
            RetrofitUrlManager.getInstance().putDomain("privilege", "http://127.0.0.1:" + pay.getAddress().getPort() + "/");
            OkHttpClient client = OkHttpClientFactory.build();

            Request toPay = new Request.Builder().url("https://service.example/payonline/x").header("Domain-Name", "privilege").build();
            assertEquals("pay /payonline/x", client.newCall(toPay).execute().body().string());
            // With no header the global domain applies, so the same host goes to the global server
            // instead.
            Request toGlobal = new Request.Builder().url("https://service.example/hxjb/y").build();
            assertEquals("global /hxjb/y", client.newCall(toGlobal).execute().body().string());
        } finally {
            // Runs even when an assertion fails. stop(0) ends the servers without waiting, so no
            // port stays bound for later tests.
            global.stop(0);
            pay.stop(0);
        }
    }

    private static HttpServer server(final String name) throws Exception {
        // Binds to loopback on a free port, with the system's default backlog.
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", exchange -> {
            // The answer is the server's name and the request path. One string then shows both
            // where the request went and that its path survived the rewrite.
            byte[] body = (name + " " + exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream o = exchange.getResponseBody()) {
                o.write(body);
            }
        });
        s.start();
        return s;
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // An interrupt becomes an unchecked exception, so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }
}
