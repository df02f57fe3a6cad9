package com.calsaTo.common.image;

/**
 * Checked exception, so callers must catch or declare it. Every constructor only forwards to the
 * matching Exception constructor.
 */
public class NoSDCardException extends Exception {
    /**
     * Default constructor.
     */
    public NoSDCardException() {
        super();
    }

    /**
     * Constructor with detail message and cause.
     */
    public NoSDCardException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * Constructor with detail message.
     */
    public NoSDCardException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Constructor with a chain of exception.
     */
    public NoSDCardException(Throwable throwable) {
        super(throwable);
    }

}
