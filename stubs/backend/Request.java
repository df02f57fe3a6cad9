// Stand-in for the app's own servers (see BackendServer): what one call of the app sent.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The method, the normalised path, the parameters (query string and url-encoded form body merged,
 * the first value of a name wins) and the headers of one request.
 */
public final class Request {

    /** Page parameters the app's interfaces use: topage/pagesize, toPage/pageSize, pageIndex/pageSize. */
    private static final String[] PAGE_NAMES = {"topage", "toPage", "pageIndex", "page"};
    private static final String[] SIZE_NAMES = {"pagesize", "pageSize", "page_size"};

    private final String mMethod;
    private final String mPath;
    private final String mRawQuery;
    private final Map<String, String> mParams;
    private final Map<String, String> mHeaders;

    Request(String method, String path, String rawQuery, Map<String, String> params, Map<String, String> headers) {
        mMethod = method;
        mPath = path;
        mRawQuery = rawQuery;
        mParams = params;
        mHeaders = headers;
    }

    static Request read(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        parseForm(rawQuery, params);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (body.length > 0 && (contentType == null || contentType.startsWith("application/x-www-form-urlencoded"))) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
            if (!e.getValue().isEmpty()) {
                String value = e.getValue().get(0);
                // OkHttpClientFactory url-encodes header values that are not plain ASCII
                headers.put(e.getKey().toLowerCase(), value.indexOf('%') >= 0 ? decode(value) : value);
            }
        }
        return new Request(exchange.getRequestMethod(), normalisePath(exchange.getRequestURI().getPath()),
                rawQuery, params, headers);
    }

    /**
     * Some interfaces carry doubled slashes ("/order//order/v1.0/cancel") or a leading space in the
     * path; "/a//b/" and " /a/b" both become "/a/b".
     */
    static String normalisePath(String path) {
        String p = path == null ? "/" : path.replaceAll("\\s+", "");
        p = p.replaceAll("/{2,}", "/");
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!into.containsKey(name)) {
                into.put(name, value);
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public String method() {
        return mMethod;
    }

    public String path() {
        return mPath;
    }

    public String rawQuery() {
        return mRawQuery;
    }

    public Map<String, String> params() {
        return Collections.unmodifiableMap(mParams);
    }

    public boolean has(String name) {
        String v = mParams.get(name);
        return v != null && !v.isEmpty();
    }

    /** The first of the names that was sent and is not empty, or "" (trimmed). */
    public String str(String... names) {
        for (String name : names) {
            String v = mParams.get(name);
            if (v != null && !v.trim().isEmpty()) {
                return v.trim();
            }
        }
        return "";
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(str(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A filter value that means "no filter": not sent, "", "0", "-1" or "null". */
    public boolean isAll(String name) {
        String v = str(name);
        return v.isEmpty() || "0".equals(v) || "-1".equals(v) || "null".equals(v);
    }

    public String header(String name) {
        String v = mHeaders.get(name.toLowerCase());
        return v == null ? "" : v;
    }

    /** True when the call asks for one page (any of the page or size names was sent). */
    public boolean isPaged() {
        return !first(PAGE_NAMES).isEmpty() || !first(SIZE_NAMES).isEmpty();
    }

    /** 1-based page number, 1 when not sent. */
    public int page() {
        try {
            return Math.max(1, Integer.parseInt(first(PAGE_NAMES)));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    public int pageSize(int def) {
        try {
            int size = Integer.parseInt(first(SIZE_NAMES));
            return size > 0 ? size : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private String first(String[] names) {
        return str(names);
    }

    @Override
    public String toString() {
        return mMethod + " " + mPath + (mParams.isEmpty() ? "" : " " + mParams);
    }
}
