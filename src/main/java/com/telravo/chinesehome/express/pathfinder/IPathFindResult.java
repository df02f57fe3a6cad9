/*
 * Callbacks for DefaultPathFinder: prepareStart before delivery, then onSuccess with a non-empty
 * route or onEmpty.
 */
package com.telravo.chinesehome.express.pathfinder;

import com.telravo.chinesehome.library.domain.express.pathfinder.Cross;

import java.util.List;

public interface IPathFindResult {

    void prepareStart();
    void onSuccess(List<Cross> crossList);
    void onEmpty();
    void onError(String errorMessage);
}
