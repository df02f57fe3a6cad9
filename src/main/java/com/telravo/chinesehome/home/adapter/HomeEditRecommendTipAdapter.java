/*
 * Shows one fixed tip row: the count is always 1 whatever data is held, and the layout is always
 * the same.
 */
package com.telravo.chinesehome.home.adapter;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;

public class HomeEditRecommendTipAdapter extends BaseVLayoutAdapter<String> {
    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.list_home_edit_recommend_tip;
    }
}
