/*
 * Checked exception signalling that no SD card is available; all four constructors just pass
 * message and cause to Exception.
 */
package com.telravo.chinesehome.library.base.util.image;

/**
 * 没有SD卡时抛出异常
 */
public class NoSDCardException extends Exception{
    public NoSDCardException() { super(); }
    public NoSDCardException(String message, Throwable cause) { super(message, cause); }
    public NoSDCardException(String detailMessage) { super(detailMessage); }
    public NoSDCardException(Throwable throwable) { super(throwable); }
}
