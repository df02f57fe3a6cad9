/*
 * Serializable value holding an image URL and its pixel size; with the no-argument constructor the
 * URL is null and both sizes are 0.
 */
package com.telravo.chinesehome.library.base.mock;

import java.io.Serializable;

/**
 * A sample image: its URL and its size in pixels, so a list can lay out each item with the image's
 * own aspect ratio before it is loaded.
 */
public class ImageBean implements Serializable {

    /**
     * A fixed id, so instances serialized by one build still deserialize after compatible field
     * changes.
     */
    private static final long serialVersionUID = 1L;

    private String imageUrl;
    private int width;
    private int height;

    public ImageBean() {
    }

    public ImageBean(String imageUrl, int width, int height) {
        this.imageUrl = imageUrl;
        this.width = width;
        this.height = height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
