/*
 * Contract for a filtered list page: the host sets its space category and IFilterSelection,
 * triggers refresh, and reads its RecyclerView and loaded state.
 */
package com.telravo.chinesehome.universal.interfaces;

import android.support.v7.widget.RecyclerView;

import com.telravo.chinesehome.library.domain.category.zx.bean.ZxCategoryItem;

public interface IFilterFragment {
    void setSpaceZxCategoryItem(ZxCategoryItem spaceZxCategoryItem);
    ZxCategoryItem getSpaceZxCategoryItem();

    void refresh();

    RecyclerView getRecyclerView();

    boolean isDataInitiated();

    void setFilterSelection(IFilterSelection filterSelection);
}
