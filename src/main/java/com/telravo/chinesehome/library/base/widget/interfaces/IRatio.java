/*
 * Getter and setter pair for a float ratio kept by the implementer.
 */
package com.telravo.chinesehome.library.base.widget.interfaces;

public interface IRatio {
    float getRatio();
    void setRatio(float ratio);
}
