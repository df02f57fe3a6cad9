/*
 * Declares one fetch returning an RxJava Observable of a raw BaseBeanListWrap.
 */
package com.telravo.chinesehome.library.domain.global.usecase;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;

import io.reactivex.Observable;

public interface IHomeOperate {
    Observable<BaseBeanListWrap> getHomeOperate();
}
