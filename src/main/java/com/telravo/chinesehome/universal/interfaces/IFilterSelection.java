/*
 * Supplies the current filter choices: style id, house type id and sort type.
 */
package com.telravo.chinesehome.universal.interfaces;

public interface IFilterSelection {
    String getDesignStyleId();
    String getHouseTypeId();
    int getSortType();
}
