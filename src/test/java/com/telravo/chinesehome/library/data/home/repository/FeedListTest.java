/*
 * Tests the home and inspiration feed lists fetched through ApiHelper against the backend. Each
 * page is cached under its own key, and a cache-first fetch gives the cached page before the
 * network one. A forced update falls back to the cache when the server fails, while a fetch with
 * no cache reports the failure. A local server answering 500 stands in for a failing backend, and
 * the last test reads the inspiration list's second page.
 */
package com.telravo.chinesehome.library.data.home.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.telravo.chinesehome.library.base.BaseApp;
import com.telravo.chinesehome.library.base.TestApi;
import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.ErrorCode;
import com.telravo.chinesehome.library.domain.home.bean.Feed;
import com.telravo.chinesehome.library.domain.home.bean.FeedWrap;
import com.telravo.chinesehome.library.domain.home.bean.HomeFeedWrap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Arrays;
import java.util.List;

/** The feed lists' use cases: pages, the per-page cache before the network, failures; and the pages the backend serves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class FeedListTest {

    @Before
    public void pointAtBackend() {
        TestApi.backend();
    }

    @Test
    public void eachPageIsCachedApartAndTheCachedPageComesBeforeTheNetwork() {
        HomeFeedRepository feeds = new HomeFeedRepository();
        // The page number is appended, so pages 1 and 2 are cached under "…toPage=1" and
        // "…toPage=2".
        String key = "HomeTabFragment/toPage=";

        // Nothing is cached yet, so the listener hears only the network answer, and that answer is
        // stored under the key.
        TestApi.Told<HomeFeedWrap> first = TestApi.fetch(cacheThenUpdate(), feeds.fetch(1), key + 1);
        assertEquals(Arrays.asList("success"), first.calls);
        assertTrue(first.value.getInfoMap().isHasNextPage());

        // Same key: the stored page comes first as "prefetch", then the network answer as
        // "success".
        TestApi.Told<HomeFeedWrap> again = TestApi.fetch(cacheThenUpdate(), feeds.fetch(1), key + 1);
        assertEquals(Arrays.asList("prefetch", "success"), again.calls);
        assertEquals(ids(first.value), ids(again.prefetched));

        // page 2: its own key, so nothing cached yet; the items that follow page 1's
        TestApi.Told<HomeFeedWrap> second = TestApi.fetch(cacheThenUpdate(), feeds.fetch(2), key + 2);
        assertEquals(Arrays.asList("success"), second.calls);
        // ids returns a new list, so retainAll leaves first.value alone. An empty result means the
        // two pages share no feed.
        List<String> both = ids(first.value);
        both.retainAll(ids(second.value));
        assertTrue(both.isEmpty());
        // The home feed's seed fills two pages, so page 2 reports no next page.
        assertFalse(second.value.getInfoMap().isHasNextPage());
    }

    @Test
    public void errorAnswerReachesTheListenerAsFailureUnlessTheForcedUpdateHasACache() throws Exception {
        FeedRepository feeds = new FeedRepository();
        String key = "InspirationFilterListFragmentPro/toPage=1";
        // Fetched while the backend still answers, so this page is cached under key for the forced
        // update below.
        TestApi.Told<FeedWrap> good = TestApi.fetch(forceUpdate(), feeds.fetch(1, "0", "0", "0", 1, 1), key);

        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", exchange -> {
            // The 500 status comes with a JSON body that carries flag "0" and a reason.
            byte[] body = "{\"infoMap\":{\"flag\":\"0\",\"reason\":\"服务器错误\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        broken.start();
        try {
            // Every domain now points at the broken server. The next test's @Before routes them
            // back to the backend.
            TestApi.routeDomainsTo("http://127.0.0.1:" + broken.getAddress().getPort() + "/");

            TestApi.Told<FeedWrap> failed = TestApi.fetch(noCache(), feeds.fetch(1, "0", "0", "0", 1, 1), key);
            assertEquals(Arrays.asList("error"), failed.calls);
            // HTTP_REQUEST_FAILED rather than BIZ_ERROR: the 500 status decides, even though the
            // body is a failed answer.
            assertEquals(ErrorCode.HTTP_REQUEST_FAILED, failed.error.getErrorCode());

            // The network fails, but FORCE_UPDAE finds the page cached by the good fetch. The
            // listener gets that page as plain "success", with no "error".
            TestApi.Told<FeedWrap> cached = TestApi.fetch(forceUpdate(), feeds.fetch(1, "0", "0", "0", 1, 1), key);
            assertEquals(Arrays.asList("success"), cached.calls);
            assertEquals(ids(good.value), ids(cached.value));
        } finally {
            broken.stop(0);
        }
    }

    @Test
    public void inspirationSecondPageHoldsTheRestOfTheSeed() {
        // pages of 10, newest first (sort_type 2): page 2 holds what page 1 didn't, ending with the seed's oldest
        // feed (other tests may have published newer ones)
        FeedWrap first = new FeedRepository().fetch(1, "0", "0", "0", 2, 1).blockingFirst();
        FeedWrap second = new FeedRepository().fetch(2, "0", "0", "0", 2, 1).blockingFirst();
        int total = first.getInfoMap().getTotalRecords();

        // Page 2 holds whatever page 1 left, up to 10. For example, a total of 17 gives 7, and 25
        // gives 10.
        assertEquals(Math.min(10, total - 10), second.getResultList().size());
        assertTrue(Collections.disjoint(ids(first), ids(second)));
        // There is a next page only when the total goes past the 20 that two pages hold.
        assertEquals(total > 20, second.getInfoMap().isHasNextPage());
        if (total <= 20) {
            // Only when page 2 is the last page does it end with the oldest seed feed.
            assertEquals("3009", ids(second).get(ids(second).size() - 1));
        }
    }

    private static ApiHelper cacheThenUpdate() {
        return new ApiHelper.Builder().cachePloy(CachePloy.CACHE_FIRST_THEN_UPDATE).build();
    }

    private static ApiHelper forceUpdate() {
        return new ApiHelper.Builder().cachePloy(CachePloy.FORCE_UPDAE).build();
    }

    private static ApiHelper noCache() {
        return new ApiHelper.Builder().cachePloy(CachePloy.NONE_CACHE).build();
    }

    /**
     * Works for any feed list wrap. It keeps result order, so two pages can be compared item by
     * item.
     */
    private static List<String> ids(BaseBeanListWrap<? extends Feed, ?> page) {
        List<String> ids = new ArrayList<>();
        for (Feed feed : page.getResultList()) {
            ids.add(feed.getId());
        }
        return ids;
    }
}
