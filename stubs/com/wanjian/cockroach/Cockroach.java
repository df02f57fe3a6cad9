// Stand-in for com.wanjian.cockroach (Cockroach, not served by any registry): the members this app calls.
// The real library also keeps the main looper alive after a crash; this one only installs the default
// uncaught-exception handler (so it can't disturb a test runner's main looper).
package com.wanjian.cockroach;

/**
 * 安装全局未捕获异常处理：任何线程抛出未捕获的异常都交给 ExceptionHandler，而不是让进程崩溃。
 */
public final class Cockroach {

    /** 未捕获异常的回调 */
    public interface ExceptionHandler {
        void handlerException(Thread thread, Throwable throwable);
    }

    private static ExceptionHandler sExceptionHandler;
    private static Thread.UncaughtExceptionHandler sOriginalHandler;
    private static boolean sInstalled = false;

    private Cockroach() {
    }

    public static synchronized void install(ExceptionHandler exceptionHandler) {
        sExceptionHandler = exceptionHandler;
        if (sInstalled) {
            return;
        }
        sInstalled = true;
        sOriginalHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                ExceptionHandler handler = sExceptionHandler;
                if (handler != null) {
                    handler.handlerException(t, e);
                } else if (sOriginalHandler != null) {
                    sOriginalHandler.uncaughtException(t, e);
                }
            }
        });
    }

    /** 卸载，恢复安装前的处理器 */
    public static synchronized void uninstall() {
        if (!sInstalled) {
            return;
        }
        sInstalled = false;
        sExceptionHandler = null;
        Thread.setDefaultUncaughtExceptionHandler(sOriginalHandler);
        sOriginalHandler = null;
    }
}
