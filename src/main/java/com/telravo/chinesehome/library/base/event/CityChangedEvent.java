/*
 * Event carrying the newly selected City, passed in at construction; the setter can replace that
 * City on the same event object.
 */
package com.telravo.chinesehome.library.base.event;

import com.telravo.chinesehome.library.base.city.bean.City;

/**
 * 切换城市
 */

public class CityChangedEvent {

    private City selectedCity;

    public CityChangedEvent(City selectedCity) {
        this.selectedCity = selectedCity;
    }

    public City getSelectedCity() {
        return selectedCity;
    }

    public void setSelectedCity(City selectedCity) {
        this.selectedCity = selectedCity;
    }

}
