package com.telravo.chinesehome.library.domain.base;

import io.reactivex.Observable;

import java.util.List;

/**
 * this is abstract for fetch list items from repository
 * from remote or from local storage
 * <p>
 * when fetch list data, no need parameters
 */

public interface IBaseListUseCase<T> {
    /**
     * Returns the whole list in one emission; there is no paging.
     */
    Observable<List<T>> fetch();
}
