/*
 * Test support shared by repository tests. It points the app's HTTP domains at one base URL, and
 * runs one ApiHelper fetch until its listener hears a final answer. fetch records every listener
 * call in a Told, so tests can check both the order of calls and the values.
 */
package com.telravo.chinesehome.library.base;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import io.reactivex.Observable;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/** Test support: the app's domains pointed at a server as App.initHttpConfig does, and one ApiHelper fetch run to its end. */
public final class TestApi {

    /**
     * The named domains rerouted together with the global one. Any other name put in
     * RetrofitUrlManager keeps its old URL.
     */
    private static final String[] DOMAINS = {"order", "path_finder_domain", "privilege", "weixin"};

    private TestApi() {
    }

    /** Starts the backend replacement and, like App.initHttpConfig with chinesehome.backend set, sends every domain there. */
    public static BackendServer backend() {
        BackendServer server = BackendServer.start();
        // Routes to the base URL found under BackendServer.PROPERTY after the server has started.
        routeDomainsTo(System.getProperty(BackendServer.PROPERTY));
        return server;
    }

    public static void routeDomainsTo(String baseUrl) {
        // Sets both the global domain and each named domain, so requests with and without a
        // Domain-Name header reach baseUrl.
        RetrofitUrlManager.getInstance().setGlobalDomain(baseUrl);
        for (String domain : DOMAINS) {
            RetrofitUrlManager.getInstance().putDomain(domain, baseUrl);
        }
    }

    /** What one fetch told its listener: {@link #calls} in order ("prefetch", "success", "error"), and the values. */
    public static final class Told<T extends BaseBeanWrap> {
        /**
         * One entry per listener call, in the order they came, so a cached answer followed by the
         * network one reads ["prefetch", "success"].
         */
        public final List<String> calls = new ArrayList<>();
        public T prefetched;
        public T value;
        public HttpError error;
    }

    /** Runs helper.fetch, letting the paused main looper deliver, until the listener has its answer (10 s at most). */
    public static <T extends BaseBeanWrap> Told<T> fetch(ApiHelper helper, Observable<T> call, String key) {
        final Told<T> told = new Told<>();
        helper.fetch(call, key, new ApiHelper.OnFetchListener<T>() {
            @Override
            public void onSuccessForPrefetch(T value) {
                told.calls.add("prefetch");
                told.prefetched = value;
            }

            @Override
            public void onSuccess(T value) {
                told.calls.add("success");
                told.value = value;
            }

            @Override
            public void onError(HttpError error) {
                told.calls.add("error");
                told.error = error;
            }
        });
        // counted, not timed: the sandbox's clock stands still while the main looper is paused
        for (int i = 0; i < 1000 && told.value == null && told.error == null; i++) {
            // A prefetch alone does not end the loop; only value or error does. The limit is 1000
            // rounds of 10 ms, about 10 s. If neither comes, told returns with both still null.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return told;
    }
}
