/*
 * Supplies a fixed footer row from its own layout; bind is empty, so the coupon item it is typed
 * on is never read and the layout appears exactly as inflated.
 */
package com.telravo.chinesehome.brand.adapter;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.domain.brand.bean.ShopActivityCoupon;

/**
 * 品牌活动 底部
 */
public class ActivityFootAdapter extends BaseVLayoutAdapter<ShopActivityCoupon> {

    @Override
    protected void bind(DefaultViewHolder holder, ShopActivityCoupon data, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_activity_footadapter;
    }
}
