// Stand-in for the desugar runtime (not served by any registry): the members this app calls.
package com.google.devtools.build.android.desugar.runtime;

/**
 * Java 7 Throwable 功能的静态入口（desugar 生成代码所用的形式）
 */
public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable receiver) {
        receiver.printStackTrace();
    }

    public static void addSuppressed(Throwable receiver, Throwable suppressed) {
        if (receiver != null && suppressed != null && receiver != suppressed) {
            receiver.addSuppressed(suppressed);
        }
    }
}
