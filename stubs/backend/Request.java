// Stand-in for the app's own servers (see BackendServer): what one call of the app sent.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The method, the normalised path, the parameters (query string and url-encoded form body merged,
 * the first value of a name wins), the headers and the raw body (with its multipart parts) of one
 * request.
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
    private byte[] mBody = new byte[0];
    private String mContentType = "";

    Request(String method, String path, String rawQuery, Map<String, String> params, Map<String, String> headers) {
        mMethod = method;
        mPath = path;
        mRawQuery = rawQuery;
        mParams = params;
        mHeaders = headers;
    }

    /** One file part of a multipart/form-data body. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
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
        Request req = new Request(exchange.getRequestMethod(), normalisePath(exchange.getRequestURI().getPath()),
                rawQuery, params, headers);
        req.mBody = body;
        req.mContentType = contentType == null ? "" : contentType;
        return req;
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
            // the https links the upload answers (see PublishRoutes) point at this plain-http server
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1)).replace("https://127.0.0.1:", "http://127.0.0.1:");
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

    /** The raw request body (empty when none was sent). */
    public byte[] body() {
        return mBody;
    }

    /** The body as UTF-8 text, not url-decoded. */
    public String bodyText() {
        return new String(mBody, StandardCharsets.UTF_8);
    }

    public String contentType() {
        return mContentType;
    }

    /** The parts of a multipart/form-data body (empty for any other body). */
    public List<Part> parts() {
        List<Part> parts = new ArrayList<>();
        int b = mContentType.indexOf("boundary=");
        if (!mContentType.startsWith("multipart/") || b < 0) {
            return parts;
        }
        String boundary = mContentType.substring(b + "boundary=".length()).replace("\"", "").trim();
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(mBody, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < mBody.length && mBody[start] == '-' && mBody[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(mBody, delimiter, start);
            if (next < 0) {
                break;
            }
            byte[] crlf2 = {'\r', '\n', '\r', '\n'};
            int headerEnd = indexOf(mBody, crlf2, start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String head = new String(mBody, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataEnd = Math.max(headerEnd + 4, next - 2); // CRLF before the next delimiter
            byte[] data = new byte[dataEnd - (headerEnd + 4)];
            System.arraycopy(mBody, headerEnd + 4, data, 0, data.length);
            parts.add(new Part(headerValue(head, "name"), headerValue(head, "filename"), partType(head), data));
            pos = next;
        }
        return parts;
    }

    private static String headerValue(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : "";
    }

    private static String partType(String head) {
        for (String line : head.split("\r\n")) {
            if (line.toLowerCase().startsWith("content-type:")) {
                return line.substring("content-type:".length()).trim();
            }
        }
        return "";
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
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
