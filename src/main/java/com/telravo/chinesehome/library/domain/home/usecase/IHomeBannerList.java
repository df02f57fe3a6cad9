/*
 * Binds the IBaseListUseCase contract to HomeBanner items and declares no members of its own.
 */
package com.telravo.chinesehome.library.domain.home.usecase;

import com.telravo.chinesehome.library.domain.base.IBaseListUseCase;
import com.telravo.chinesehome.library.domain.home.bean.HomeBanner;

public interface IHomeBannerList extends IBaseListUseCase<HomeBanner>{
}
