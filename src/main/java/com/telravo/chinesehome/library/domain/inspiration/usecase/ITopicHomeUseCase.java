/*
 * Fixes the paged list use-case contract to TopicWrap results; every method comes from
 * IBaseListUseCaseWithPage.
 */
package com.telravo.chinesehome.library.domain.inspiration.usecase;

import com.telravo.chinesehome.library.domain.base.IBaseListUseCaseWithPage;
import com.telravo.chinesehome.library.domain.inspiration.bean.TopicWrap;

public interface ITopicHomeUseCase  extends IBaseListUseCaseWithPage<TopicWrap> {

}
