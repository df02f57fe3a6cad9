// Stand-in for com.lidroid.xutils.HttpUtils_2 (the app's own copy of xUtils 2 HttpUtils, not served by any registry):
// the members this app calls.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文件下载：在后台线程用 HttpURLConnection 下载到目标文件，回调都回到主线程。
 * autoResume：目标文件已存在时用 Range 续传；autoRename：响应头 Content-Disposition 带文件名时按它重命名。
 */
public class HttpUtils_2 {

    private static final int CONNECT_TIMEOUT = 15 * 1000;
    private static final int READ_TIMEOUT = 30 * 1000;
    private static final long PROGRESS_RATE = 200;

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        private int mCount = 0;

        @Override
        public synchronized Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "HttpUtils_2 #" + (++mCount));
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public HttpUtils_2() {
    }

    public void download(final String url, final String target, final boolean autoResume,
                         final boolean autoRename, final RequestCallBack<File> callBack) {
        if (url == null || target == null) {
            throw new IllegalArgumentException("url and target may not be null");
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onStart();
                }
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                doDownload(url, target, autoResume, autoRename, callBack);
            }
        });
    }

    private void doDownload(String url, String target, boolean autoResume, boolean autoRename,
                            final RequestCallBack<File> callBack) {
        HttpURLConnection connection = null;
        File file = new File(target);
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            long existing = autoResume && file.isFile() ? file.length() : 0;

            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setInstanceFollowRedirects(true);
            if (existing > 0) {
                connection.setRequestProperty("RANGE", "bytes=" + existing + "-");
            }
            final int code = connection.getResponseCode();
            if (code == 416 && existing > 0) {
                // 已经下载完整
                final File done = file;
                final long length = existing;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onSuccess(new ResponseInfo<File>(done, code, length));
                        }
                    }
                });
                return;
            }
            if (code >= 300) {
                final String message = connection.getResponseMessage();
                fail(callBack, new HttpException(code, message), message);
                return;
            }
            boolean append = code == 206 && existing > 0;
            long contentLength = connection.getContentLength();
            final long total = contentLength < 0 ? -1 : contentLength + (append ? existing : 0);
            long current = append ? existing : 0;

            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file, append);
            try {
                byte[] buffer = new byte[8192];
                long lastNotify = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    current += len;
                    long now = System.currentTimeMillis();
                    if (now - lastNotify >= PROGRESS_RATE) {
                        lastNotify = now;
                        progress(callBack, total, current);
                    }
                }
                out.flush();
            } finally {
                closeQuietly(out);
                closeQuietly(in);
            }
            progress(callBack, total, current);

            File result = file;
            if (autoRename) {
                String fileName = getFileNameFromDisposition(connection.getHeaderField("Content-Disposition"));
                if (!TextUtils.isEmpty(fileName)) {
                    File renamed = new File(file.getParentFile(), fileName);
                    if (!renamed.equals(file) && (!renamed.exists() || renamed.delete()) && file.renameTo(renamed)) {
                        result = renamed;
                    }
                }
            }
            final File resultFile = result;
            final long resultLength = current;
            post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onSuccess(new ResponseInfo<File>(resultFile, code, resultLength));
                    }
                }
            });
        } catch (IOException e) {
            fail(callBack, new HttpException(e), e.getMessage());
        } catch (RuntimeException e) {
            fail(callBack, new HttpException(e), e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String getFileNameFromDisposition(String disposition) {
        if (disposition == null) {
            return null;
        }
        Matcher matcher = Pattern.compile("filename\\s*=\\s*\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE).matcher(disposition);
        if (matcher.find()) {
            String name = matcher.group(1).trim();
            // 只取文件名，不允许带路径
            int slash = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
            name = slash >= 0 ? name.substring(slash + 1) : name;
            return name.isEmpty() || name.equals(".") || name.equals("..") ? null : name;
        }
        return null;
    }

    private void progress(final RequestCallBack<File> callBack, final long total, final long current) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onLoading(total, current, false);
                }
            }
        });
    }

    private void fail(final RequestCallBack<File> callBack, final HttpException error, final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onFailure(error, msg);
                }
            }
        });
    }

    private void post(Runnable runnable) {
        mMainHandler.post(runnable);
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
