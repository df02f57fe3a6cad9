/*
 * Single-method callback interface for reacting to an add-photo click.
 */
package com.telravo.chinesehome.library.base.widget.image.photo;

public interface IAddPhotoListener {
    void addPhotoClicked();
}
