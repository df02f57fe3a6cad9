/*
 * Declares a use case whose result type is ZxCategoryWrap and adds no methods beyond IBaseUseCase.
 */
package com.telravo.chinesehome.library.domain.category.zx.usecase;

import com.telravo.chinesehome.library.domain.base.IBaseUseCase;
import com.telravo.chinesehome.library.domain.category.zx.bean.ZxCategoryWrap;

public interface IZxCategoryUseCase extends IBaseUseCase<ZxCategoryWrap> {
}
