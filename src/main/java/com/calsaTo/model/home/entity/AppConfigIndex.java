/*
 * Wraps a single list of AppConfigIcon entries; the setter stores the given list reference as is,
 * and the getter returns it, null until set.
 */
package com.calsaTo.model.home.entity;

import java.util.List;

public class AppConfigIndex {

    private List<AppConfigIcon> home_nav_config;

    public List<AppConfigIcon> getHome_nav_config() {
        return home_nav_config;
    }

    public void setHome_nav_config(List<AppConfigIcon> home_nav_config) {
        this.home_nav_config = home_nav_config;
    }
}
