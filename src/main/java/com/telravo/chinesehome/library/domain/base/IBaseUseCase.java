package com.telravo.chinesehome.library.domain.base;

import io.reactivex.Observable;

/**
 * this is abstract for fetch data item from repository
 * from remote or from local storage
 * <p>
 * when fetch data no need parameters
 */

public interface IBaseUseCase<T> {
    /**
     * Takes no parameters, so any identifying data has to come from the implementing object
     * itself.
     */
    Observable<T> fetch();
}
