// Stand-in for the app's own servers (api.decorfair.example, api-pay.decorfair.example, api.homefair.example,
// api.homeexpo.example, api.backend.example, and WeChat's api.weixin.qq.com for the sign-in calls): a small
// working server on 127.0.0.1 that keeps its data in memory, seeded from seed.json beside it.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The backend replacement. {@link #start()} starts one server per JVM on a free port of 127.0.0.1
 * (later calls return the same one); {@link #baseUrl()} is what the system property
 * {@code chinesehome.backend} takes so that App points its domains here.
 * <p>
 * Routes are kept in a table keyed by the normalised path (see {@link Request#normalisePath});
 * each route group (ConfigRoutes, AccountRoutes, ContentRoutes, WeixinRoutes, InspirationRoutes, FavoriteRoutes,
 * PublishRoutes, BrandRoutes, GoodsRoutes, OrderRoutes, UserRoutes) registers its paths in
 * {@link #register}. An unknown path answers 404 with flag "0". Paths under /img/ answer a drawn PNG
 * (the seed's image URLs point there, so no image is fetched from outside); paths under /upload/
 * answer the files the app uploaded. The app connects to a Relay in front of the HttpServer, which
 * lets request targets that start with a doubled slash through.
 */
public final class BackendServer {

    /** The system property App.initHttpConfig reads. */
    public static final String PROPERTY = "chinesehome.backend";
    /** JVM-wide registry entry (the running server's base URL), so a second class loader finds it. */
    private static final String REGISTRY_KEY = "chinesehome.backend.running";
    private static final Pattern IMAGE_SIZE = Pattern.compile("/img/(\\d+)x(\\d+)/.*");
    private static final Pattern THUMB_SIZE = Pattern.compile("imageView2/\\d+/w/(\\d+)/h/(\\d+)");

    private static BackendServer sInstance;

    private final HttpServer mServer;
    /** The port the app talks to, in front of mServer (see Relay). */
    private final Relay mRelay;
    private final ExecutorService mExecutor;
    private final String mBaseUrl;
    private final BackendState mState;
    private final Map<String, Route> mRoutes = new LinkedHashMap<>();
    private final Gson mGson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private BackendServer() throws IOException {
        // the port of a preset chinesehome.backend address (the build reserves one), else a free one
        String preset = System.getProperty(PROPERTY);
        int port = preset == null || preset.isEmpty() ? 0 : java.net.URI.create(preset).getPort();
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mRelay = new Relay(Math.max(port, 0), mServer.getAddress().getPort());
        mBaseUrl = "http://127.0.0.1:" + mRelay.port() + "/";
        mState = new BackendState(mBaseUrl);
        register();
        final AtomicInteger count = new AtomicInteger();
        mExecutor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", this::handle);
    }

    /** A handle on the server another class loader started (no state, see {@link #state()}). */
    private BackendServer(String runningBaseUrl) {
        mServer = null;
        mRelay = null;
        mExecutor = null;
        mBaseUrl = runningBaseUrl;
        mState = null;
    }

    /**
     * Starts the server once per JVM; later calls return the running one. Also sets the system
     * property {@value #PROPERTY} to its base URL, so an App created afterwards talks to it.
     */
    public static synchronized BackendServer start() {
        if (sInstance != null) {
            return sInstance;
        }
        String running = System.getProperty(REGISTRY_KEY);
        if (running != null) {
            // started by another class loader (e.g. a second Robolectric sandbox): use that server
            sInstance = new BackendServer(running);
            System.setProperty(PROPERTY, running);
            return sInstance;
        }
        try {
            final BackendServer server = new BackendServer();
            // HttpServer's dispatcher thread takes the daemon flag of the thread that starts it, so
            // start it from a daemon thread: a running stand-in never keeps the JVM alive.
            Thread starter = new Thread(() -> server.mServer.start(), "backend-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server.mRelay.start();
            sInstance = server;
            System.setProperty(REGISTRY_KEY, server.mBaseUrl);
            System.setProperty(PROPERTY, server.mBaseUrl);
            System.out.println("[backend] serving on " + server.mBaseUrl);
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("backend stand-in start interrupted", e);
        }
    }

    /** The running server, or null. */
    public static synchronized BackendServer current() {
        return sInstance;
    }

    /** Like "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        return mBaseUrl;
    }

    /**
     * The server's data, for tests that check what it now holds. Null on a handle of a server
     * another class loader started (its data lives in that loader's classes).
     */
    public BackendState state() {
        return mState;
    }

    /**
     * Stops the server (its state is dropped; the next start() seeds a new one) and clears the
     * system properties it set. On a server started by another class loader it only lets go of it.
     */
    public void stop() {
        synchronized (BackendServer.class) {
            if (mServer != null) {
                mRelay.stop();
                mServer.stop(0);
                mExecutor.shutdownNow();
                if (mBaseUrl.equals(System.getProperty(REGISTRY_KEY))) {
                    System.clearProperty(REGISTRY_KEY);
                }
                if (mBaseUrl.equals(System.getProperty(PROPERTY))) {
                    System.clearProperty(PROPERTY);
                }
                System.out.println("[backend] stopped " + mBaseUrl);
            }
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    /** Adds one endpoint; the path is normalised the way requests are. */
    public void route(String path, Route route) {
        mRoutes.put(Request.normalisePath(path), route);
    }

    private void register() {
        ConfigRoutes.register(this, mState);
        AccountRoutes.register(this, mState);
        ContentRoutes.register(this, mState);
        WeixinRoutes.register(this, mState);
        InspirationRoutes.register(this, mState);
        FavoriteRoutes.register(this, mState);
        PublishRoutes.register(this, mState);
        BrandRoutes.register(this, mState);
        GoodsRoutes.register(this, mState);
        OrderRoutes.register(this, mState);
        UserRoutes.register(this, mState);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request req = Request.read(exchange);
            if (req.path().startsWith("/img/")) {
                send(exchange, 200, "image/png", drawImage(req));
                return;
            }
            if (req.path().startsWith("/upload/")) {
                // files the app uploaded (UpLoadUtil -> /file/v2.0/uploadImage), by the name the upload answered
                String name = req.path().substring("/upload/".length());
                byte[] bytes;
                synchronized (mState) {
                    bytes = mState.uploaded(name);
                }
                if (bytes != null) {
                    send(exchange, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
                    return;
                }
            }
            Route route = mRoutes.get(req.path());
            int status = 200;
            JsonElement answer;
            if (route == null) {
                status = 404;
                answer = Answers.fail("没有这个接口：" + req.path());
            } else {
                try {
                    synchronized (mState) {
                        answer = route.answer(req);
                    }
                } catch (Exception e) {
                    status = 500;
                    answer = Answers.fail("服务器错误：" + e);
                    e.printStackTrace(System.out);
                }
            }
            System.out.println("[backend] " + req + " -> " + status + " " + flagOf(answer));
            send(exchange, status, "application/json;charset=UTF-8", mGson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace(System.out);
            send(exchange, 500, "application/json;charset=UTF-8",
                    mGson.toJson(Answers.fail("服务器错误")).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static String flagOf(JsonElement answer) {
        if (answer != null && answer.isJsonObject() && answer.getAsJsonObject().has("infoMap")) {
            JsonObject infoMap = answer.getAsJsonObject().getAsJsonObject("infoMap");
            String reason = Answers.str(infoMap, "reason");
            return "flag=" + Answers.str(infoMap, "flag") + (reason.isEmpty() ? "" : " (" + reason + ")");
        }
        return "";
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        // one request per connection (see Relay): the client must not reuse it
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /**
     * Images of the seed: /img/WxH/name.png, one solid colour picked from the name,
     * at the size in the path or at the thumbnail size the app appends (?imageView2/2/w/W/h/H).
     */
    private static byte[] drawImage(Request req) throws IOException {
        int w = 200;
        int h = 200;
        Matcher size = IMAGE_SIZE.matcher(req.path());
        if (size.matches()) {
            w = Integer.parseInt(size.group(1));
            h = Integer.parseInt(size.group(2));
        }
        Matcher thumb = THUMB_SIZE.matcher(req.rawQuery() == null ? "" : req.rawQuery());
        if (thumb.find()) {
            int tw = Integer.parseInt(thumb.group(1));
            int th = Integer.parseInt(thumb.group(2));
            float scale = Math.min(1f, Math.min(tw / (float) w, th / (float) h));
            w = Math.round(w * scale);
            h = Math.round(h * scale);
        }
        w = Math.max(1, Math.min(w, 1280));
        h = Math.max(1, Math.min(h, 1280));
        int hash = req.path().hashCode();
        Color base = Color.getHSBColor((hash & 0xff) / 255f, 0.35f, 0.85f);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(base);
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
