// Stand-in for com.lidroid.xutils (xUtils 2, not served by any registry): the members this app calls.
package com.lidroid.xutils.exception;

/**
 * 数据库操作失败。
 */
public class DbException extends Exception {
    /**
     * Extends Exception directly; xUtils 2's DbException extends BaseException.
     */
    private static final long serialVersionUID = 1L;

    public DbException() {
        super();
    }

    public DbException(String detailMessage) {
        super(detailMessage);
    }

    public DbException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public DbException(Throwable throwable) {
        super(throwable);
    }
}
