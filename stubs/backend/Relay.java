// Stand-in for the app's own servers (see BackendServer): the port the app talks to, in front of the
// JDK HttpServer.
package backend;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Some of the app's URLs put a doubled slash right after the host
 * ("https://api.homeexpo.example//order/lottery/...", ".../homedecor.example//app/publish/..."),
 * so the request line reads "POST //order/lottery/... HTTP/1.1". The JDK HttpServer refuses such a
 * request target (400 "Bad request URI") before any handler sees it, where the app's real servers
 * take it as "/order/lottery/...". The relay accepts the connections, collapses the leading slashes
 * of the request target, asks for "Connection: close" (so every request comes on its own
 * connection and gets the same treatment) and passes the bytes on both ways unchanged otherwise.
 */
final class Relay {

    private static final int MAX_LINE = 16 * 1024;

    private final ServerSocket mSocket;
    private final int mUpstreamPort;
    private final ExecutorService mPool;

    /** Binds 127.0.0.1:port (0: a free port) in front of the HttpServer on upstreamPort. */
    Relay(int port, int upstreamPort) throws IOException {
        mSocket = new ServerSocket();
        mSocket.setReuseAddress(true);
        mSocket.bind(new InetSocketAddress("127.0.0.1", port));
        mUpstreamPort = upstreamPort;
        final AtomicInteger count = new AtomicInteger();
        mPool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-relay-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
    }

    int port() {
        return mSocket.getLocalPort();
    }

    void start() {
        Thread acceptor = new Thread(() -> {
            while (!mSocket.isClosed()) {
                try {
                    final Socket client = mSocket.accept();
                    mPool.execute(() -> serve(client));
                } catch (IOException e) {
                    if (!mSocket.isClosed()) {
                        e.printStackTrace(System.out);
                    }
                }
            }
        }, "backend-relay");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    void stop() {
        try {
            mSocket.close();
        } catch (IOException e) {
            // already closed
        }
        mPool.shutdownNow();
    }

    private void serve(Socket client) {
        try (Socket c = client; Socket upstream = new Socket(InetAddress.getLoopbackAddress(), mUpstreamPort)) {
            c.setTcpNoDelay(true);
            upstream.setTcpNoDelay(true);
            final InputStream in = c.getInputStream();
            String line = readLine(in);
            if (line == null) {
                return;
            }
            final OutputStream up = upstream.getOutputStream();
            up.write((rewrite(line) + "\r\nConnection: close\r\n").getBytes(StandardCharsets.ISO_8859_1));
            up.flush();
            // the rest of the request (headers, body) as it comes; the answer back until the server closes
            mPool.execute(() -> copy(in, up));
            copy(upstream.getInputStream(), c.getOutputStream());
        } catch (IOException e) {
            // the client or the server went away
        }
    }

    /** "POST //order/a HTTP/1.1" becomes "POST /order/a HTTP/1.1"; other lines stay as they are. */
    static String rewrite(String requestLine) {
        String[] parts = requestLine.split(" ", 3);
        if (parts.length == 3 && parts[1].startsWith("//")) {
            return parts[0] + " " + parts[1].replaceFirst("^/+", "/") + " " + parts[2];
        }
        return requestLine;
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int b;
        while ((b = in.read()) >= 0) {
            if (b == '\n') {
                int end = sb.length();
                if (end > 0 && sb.charAt(end - 1) == '\r') {
                    sb.setLength(end - 1);
                }
                return sb.toString();
            }
            if (sb.length() >= MAX_LINE) {
                return sb.toString();
            }
            sb.append((char) b);
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    private static void copy(InputStream from, OutputStream to) {
        byte[] buf = new byte[8192];
        try {
            int n;
            while ((n = from.read(buf)) >= 0) {
                to.write(buf, 0, n);
                to.flush();
            }
        } catch (SocketException e) {
            // closed from the other side
        } catch (IOException e) {
            // closed from the other side
        }
    }
}
