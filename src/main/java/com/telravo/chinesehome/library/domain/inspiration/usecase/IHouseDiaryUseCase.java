/*
 * Fixes the paged list use-case contract to HouseDiaryWrap results and adds no methods of its own.
 */
package com.telravo.chinesehome.library.domain.inspiration.usecase;

import com.telravo.chinesehome.library.domain.base.IBaseListUseCaseWithPage;
import com.telravo.chinesehome.library.domain.inspiration.bean.HouseDiaryWrap;

public interface IHouseDiaryUseCase  extends IBaseListUseCaseWithPage<HouseDiaryWrap>{
}
