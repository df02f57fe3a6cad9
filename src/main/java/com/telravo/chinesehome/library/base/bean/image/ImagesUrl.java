/*
 * Pairs an image URL with its width and height, all three kept as strings exactly as set, with no
 * numeric parsing or checks here.
 */
package com.telravo.chinesehome.library.base.bean.image;

import java.io.Serializable;

/**
 * An uploaded image with its size, as sent to the server (serialised to JSON through its getters)
 * when a post is released. Width and height are the text the picker gave.
 */
public class ImagesUrl implements Serializable {

    private static final long serialVersionUID = 1L;

    private String image_url;
    /**
     * Kept as text rather than a number, so a value such as "720" is stored and sent unchanged.
     */
    private String width;
    private String height;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}
