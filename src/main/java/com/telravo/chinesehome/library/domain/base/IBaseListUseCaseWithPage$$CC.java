package com.telravo.chinesehome.library.domain.base;

import io.reactivex.Observable;

/**
 * use this abstract class to avoid some use case that don't override the defaults function;
 */

public abstract class IBaseListUseCaseWithPage$$CC {
    /**
     * Default for use cases that do not implement fetch with a page. Calling it always throws
     * IllegalStateException; it never returns an Observable.
     */
    public static Observable fetch(IBaseListUseCaseWithPage useCase, int page) {
        throw new IllegalStateException("You should rewrite fetch method in class: IBaseListUseCaseWithPage");
    }
}
