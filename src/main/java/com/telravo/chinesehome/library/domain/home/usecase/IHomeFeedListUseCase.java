/*
 * Narrows IBaseListUseCaseWithPage to HomeFeedWrap results and adds no methods of its own.
 */
package com.telravo.chinesehome.library.domain.home.usecase;

import com.telravo.chinesehome.library.domain.base.IBaseListUseCaseWithPage;
import com.telravo.chinesehome.library.domain.home.bean.HomeFeedWrap;

public interface IHomeFeedListUseCase extends IBaseListUseCaseWithPage<HomeFeedWrap>{
}
