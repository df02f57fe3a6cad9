// Stand-in for me.jessyan:retrofit-url-manager (not served by any registry): the members this app calls.
package me.jessyan.retrofiturlmanager;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 运行时切换 Retrofit 的 BaseUrl。
 * <p>
 * {@link #with(OkHttpClient.Builder)} 给 OkHttp 加一个拦截器：请求带有 {@code Domain-Name: key} 请求头时，
 * 用 {@link #putDomain(String, String)} 为该 key 登记的地址替换请求的 scheme / host / port，
 * 并把该地址的路径加在请求路径前面，随后去掉这个请求头；key 未登记时只去掉请求头、地址不变。
 * 没有该请求头的请求改用 {@link #setGlobalDomain(String)} 设置的全局地址（未设置则不变）。
 */
public class RetrofitUrlManager {

    private static final String DOMAIN_NAME = "Domain-Name";

    private final Map<String, HttpUrl> mDomainNameHub = new ConcurrentHashMap<>();
    private volatile HttpUrl mGlobalDomain;
    private final Interceptor mInterceptor;

    private RetrofitUrlManager() {
        mInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return chain.proceed(processRequest(chain.request()));
            }
        };
    }

    private static class RetrofitUrlManagerHolder {
        private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();
    }

    public static RetrofitUrlManager getInstance() {
        return RetrofitUrlManagerHolder.INSTANCE;
    }

    /**
     * 将拦截器加入 builder，使其创建的 OkHttpClient 支持按 Domain-Name 切换地址
     */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        if (builder == null) {
            throw new NullPointerException("builder cannot be null");
        }
        return builder.addInterceptor(mInterceptor);
    }

    /**
     * 全局 BaseUrl：没有 Domain-Name 请求头的请求都会改用它
     */
    public void setGlobalDomain(String globalDomain) {
        mGlobalDomain = checkUrl(globalDomain);
    }

    /**
     * 全局 BaseUrl，未设置返回 null
     */
    public HttpUrl getGlobalDomain() {
        return mGlobalDomain;
    }

    /**
     * 为 domainName 登记 BaseUrl
     */
    public void putDomain(String domainName, String domainUrl) {
        if (domainName == null) {
            throw new NullPointerException("domainName cannot be null");
        }
        mDomainNameHub.put(domainName, checkUrl(domainUrl));
    }

    /**
     * 取 domainName 登记的 BaseUrl，未登记返回 null
     */
    public synchronized HttpUrl fetchDomain(String domainName) {
        if (domainName == null) {
            throw new NullPointerException("domainName cannot be null");
        }
        return mDomainNameHub.get(domainName);
    }

    private Request processRequest(Request request) {
        if (request == null) {
            return null;
        }
        // This stub has no setRun switch and no URL-change listeners, unlike the library, so every
        // request that carries the header, or that meets a set global domain, is always rewritten
        // and nothing is notified.
        String domainName = obtainDomainNameFromHeaders(request);
        Request.Builder newBuilder = request.newBuilder();
        HttpUrl httpUrl;
        if (domainName != null && domainName.length() > 0) {
            httpUrl = fetchDomain(domainName);
            newBuilder.removeHeader(DOMAIN_NAME);
        } else {
            httpUrl = mGlobalDomain;
        }
        if (httpUrl != null) {
            newBuilder.url(parseUrl(httpUrl, request.url()));
        }
        return newBuilder.build();
    }

    private String obtainDomainNameFromHeaders(Request request) {
        List<String> headers = request.headers(DOMAIN_NAME);
        if (headers == null || headers.size() == 0) {
            return null;
        }
        if (headers.size() > 1) {
            throw new IllegalArgumentException("Only one Domain-Name in the headers");
        }
        return request.header(DOMAIN_NAME).trim();
    }

    /**
     * scheme / host / port 取自 domainUrl，路径 = domainUrl 的路径（去掉末尾的 /）+ 原请求路径
     */
    private static HttpUrl parseUrl(HttpUrl domainUrl, HttpUrl url) {
        HttpUrl.Builder builder = url.newBuilder()
                .scheme(domainUrl.scheme())
                .host(domainUrl.host())
                .port(domainUrl.port());
        String basePath = domainUrl.encodedPath();
        if (basePath.endsWith("/")) {
            basePath = basePath.substring(0, basePath.length() - 1);
        }
        if (basePath.length() > 0) {
            builder.encodedPath(basePath + url.encodedPath());
        }
        return builder.build();
    }

    private static HttpUrl checkUrl(String url) {
        HttpUrl parseUrl = url == null ? null : HttpUrl.parse(url);
        if (parseUrl == null) {
            throw new IllegalArgumentException("You've configured an invalid url : " + (url == null ? "EMPTY_OR_NULL_URL" : url));
        }
        return parseUrl;
    }
}
