/*
 * Narrows IBaseListUseCaseWithPage to FeedWrap results and adds no methods of its own.
 */
package com.telravo.chinesehome.library.domain.home.usecase;

import com.telravo.chinesehome.library.domain.base.IBaseListUseCaseWithPage;
import com.telravo.chinesehome.library.domain.home.bean.FeedWrap;

public interface IFeedListUseCase extends IBaseListUseCaseWithPage<FeedWrap>{
}
