/*
 * Hot-goods adapter whose binding only defers to the base adapter, with no view type or views of
 * its own.
 */
package com.telravo.chinesehome.brand.adapter;

import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.domain.brand.bean.HotGoods;

public class JcHeadGoodsAdapter extends BaseVLayoutAdapter<HotGoods> {
    @Override
    protected void bind(DefaultViewHolder holder, HotGoods data, int position) {
        super.bind(holder, data, position);
    }
}
