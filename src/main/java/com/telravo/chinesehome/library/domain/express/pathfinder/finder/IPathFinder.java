/*
 * Declares one shortest-route operation between two crosses over a given cross list;
 * DijstraPathFinder implements it and returns null when no path exists.
 */
package com.telravo.chinesehome.library.domain.express.pathfinder.finder;

import com.telravo.chinesehome.library.domain.express.pathfinder.Cross;
import com.telravo.chinesehome.library.domain.express.pathfinder.MinDistanceStep;

import java.util.List;

public interface IPathFinder {

    MinDistanceStep getMinDistanceStep(Cross start, Cross end,
            List<Cross> allCrossList);
}
