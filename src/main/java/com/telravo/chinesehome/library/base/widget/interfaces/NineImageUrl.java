/*
 * Serializable contract exposing one image URL string for each implementing item.
 */
package com.telravo.chinesehome.library.base.widget.interfaces;

import java.io.Serializable;

public interface NineImageUrl extends Serializable {
    static final long serialVersionUID = 1L;
     String getNineImageUrl();
}
