// Stand-in for com.blankj:utilcode (not served by any registry): the members this app calls.
package com.blankj.utilcode.util;

import android.util.Log;

/**
 * 日志工具：tag 为调用处的类名，内容附带调用位置
 */
public final class LogUtils {

    private LogUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void e(Object... contents) {
        StackTraceElement caller = findCaller();
        String tag = "LogUtils";
        String head = "";
        if (caller != null) {
            String className = caller.getClassName();
            int dot = className.lastIndexOf('.');
            tag = dot >= 0 ? className.substring(dot + 1) : className;
            int inner = tag.indexOf('$');
            if (inner > 0) {
                tag = tag.substring(0, inner);
            }
            head = caller.getMethodName() + "(" + caller.getFileName() + ":" + caller.getLineNumber() + "): ";
        }
        StringBuilder body = new StringBuilder();
        if (contents == null) {
            body.append("null");
        } else if (contents.length == 1) {
            body.append(String.valueOf(contents[0]));
        } else {
            for (int i = 0; i < contents.length; i++) {
                body.append("args[").append(i).append("] = ").append(String.valueOf(contents[i])).append('\n');
            }
        }
        // This stub writes one plain Log.e line with no global on/off switch, no bordered layout
        // and no splitting of long text, all of which the library's LogUtils does, so a very long
        // message can be cut off by logcat here.
        Log.e(tag, head + body);
    }

    private static StackTraceElement findCaller() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        for (StackTraceElement element : stack) {
            if (!LogUtils.class.getName().equals(element.getClassName())) {
                return element;
            }
        }
        return null;
    }
}
