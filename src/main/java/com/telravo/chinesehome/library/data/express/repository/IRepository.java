/*
 * Read access to the road, merchant and Cross lists that ExpressPoiRepository fills; each call
 * returns the lists from its latest parse.
 */
package com.telravo.chinesehome.library.data.express.repository;

import com.telravo.chinesehome.library.domain.express.pathfinder.Cross;
import com.telravo.chinesehome.library.domain.express.pathfinder.Poi;

import java.util.List;

public interface IRepository {
    List<Poi> getAllRoadPoiList();

    List<Poi> getAllMerchantPoiList();

    List<Cross> getAllCrossList();
}
