/*
 * Keeps one shared AreaManager for the app and hands out area lists for the current city.
 * getInstance creates it lazily and returns it.
 */
package com.telravo.chinesehome.city.manager;

import com.telravo.chinesehome.library.domain.brand.bean.Area;

import java.util.ArrayList;
import java.util.List;

public class AreaManager {

    private static volatile AreaManager instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads that both saw null from
     * each building one.
     */
    public static AreaManager getInstance() {
        if (instance == null) {
            synchronized (AreaManager.class) {
                if (instance == null) {
                    instance = new AreaManager();
                }
            }
        }
        return instance;
    }

    private AreaManager() {

    }

    public List<Area> getCurrentCityAreaList() {
        // Callers get null here, not an empty list.
        return null;
    }

    /**
     * Builds twenty areas with ids "0" to "19" and names "area0" to "area19".
     */
    private List<Area> mockAreaList() {
        List<Area> resultList = new ArrayList<>();

        for (int i = 0; i < 20; i++) {
            Area area = new Area();
            area.setId(i + "");
            area.setName("area" + i);
            resultList.add(area);
        }
        return resultList;
    }
}
