/*
 * Binds IBaseListUseCase to OperateItemWrap items and declares nothing beyond the inherited
 * contract.
 */
package com.telravo.chinesehome.library.domain.home.usecase;

import com.telravo.chinesehome.library.domain.base.IBaseListUseCase;
import com.telravo.chinesehome.library.domain.global.bean.OperateItemWrap;

public interface IHomeOperateItemListUseCase extends IBaseListUseCase<OperateItemWrap>{
}
