/*
 * Callbacks that ExpressPoiRepository.fetch uses to tell a caller its POI data is ready.
 */
package com.telravo.chinesehome.library.data.express.repository;

public interface IDataListener {
    void onLoadSuccess();
    void onLoadFailed();
}
