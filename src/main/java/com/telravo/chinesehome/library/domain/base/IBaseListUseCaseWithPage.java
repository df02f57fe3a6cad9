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
     * <p>
     * Default for use cases that do not implement fetch with a page. Calling it always throws
     * IllegalStateException; it never returns an Observable.
     */
    // 不需要分页的用例可以不实现。
    default Observable<T> fetch(int toPage) {
        throw new IllegalStateException("You should rewrite fetch method in class: IBaseListUseCaseWithPage");
    }
}
