/*
 * Extends IBaseListUseCase over Category and adds getAppConfig, which returns an RxJava Observable
 * of CategoryWrap for the given type string.
 */
package com.telravo.chinesehome.library.domain.global.usecase;

import com.telravo.chinesehome.library.base.config.bean.Category;
import com.telravo.chinesehome.library.base.config.bean.CategoryWrap;
import com.telravo.chinesehome.library.domain.base.IBaseListUseCase;

import io.reactivex.Observable;

public interface IAppConfigUseCase extends IBaseListUseCase <Category> {
    Observable<CategoryWrap> getAppConfig(String type);
}
