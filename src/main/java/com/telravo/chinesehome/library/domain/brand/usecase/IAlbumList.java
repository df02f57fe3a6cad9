/*
 * Fixes the generic list use case's element type to Album and adds nothing.
 */
package com.telravo.chinesehome.library.domain.brand.usecase;

import com.telravo.chinesehome.library.domain.base.IBaseListUseCase;
import com.telravo.chinesehome.library.domain.brand.bean.Album;

public interface IAlbumList extends IBaseListUseCase<Album> {
}
