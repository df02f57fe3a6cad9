/*
 * Supplies the header block of the coupon list. bind writes nothing, so item_mycoupon_title is
 * shown exactly as inflated, whatever Coupon is passed in.
 */
package com.telravo.chinesehome.user.adapter;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.domain.coupon.bean.Coupon;

/**
 * 我的优惠券页面
 */
public class MyCouponlistTitleAdapter extends BaseVLayoutAdapter<Coupon> {

    @Override
    protected void bind(final DefaultViewHolder holder, final Coupon mCoupon, int position) {
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_mycoupon_title;
    }

}
