package com.telravo.chinesehome.library.domain.base;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;

import io.reactivex.Observable;

/**
 * this is abstract for fetch list items from repository
 * from remote or from local storage
 * <p>
 * when fetch list data, need to add page parameter for fetch next pages's data
 */

public interface IBaseListUseCaseWithPage<T extends BaseBeanListWrap> {
    /**
     * toPage selects which page to load. T must extend BaseBeanListWrap, so every result is a list
     * wrapper.
     */
    // 默认实现放在 IBaseListUseCaseWithPage$$CC 里（编译器生成的接口默认方法体），不需要分页的用例可以不实现。
    @SuppressWarnings("unchecked")
    default Observable<T> fetch(int toPage) {
        return IBaseListUseCaseWithPage$$CC.fetch(this, toPage);
    }
}
