/*
 * Header adapter for the coupon center with at most one row. When a HomeOperate is set, the row
 * shows its banner image, which navigates by operation type when tapped. An optional no-data text
 * can be shown under the banner.
 */
package com.telravo.chinesehome.coupon.adapter;

import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.helper.OperateNavigationHelper;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;

/**
 * 领券中心顶部的运营图(一行)，点击按运营类型跳转；
 * 列表为空时在运营图下显示“暂无优惠券”(setShow_nodate)。
 */
public class CouponHeadOperateAdapter extends BaseVLayoutAdapter<HomeOperate> {

    private HomeOperate mHomeOperate;

    /**
     * 是否显示暂无数据
     */
    private boolean show_nodate = false;

    /**
     * Both setters only store their value and do not notify, so the caller must refresh the
     * adapter before an already bound row reflects the change.
     */
    public void setHomeOperate(HomeOperate homeOperate) {
        mHomeOperate = homeOperate;
    }

    public void setShow_nodate(boolean show_nodate) {
        this.show_nodate = show_nodate;
    }

    @Override
    public int getItemCount() {
        // With no operation set the adapter adds no rows at all, so the no-data text cannot appear
        // either.
        return mHomeOperate == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.adapter_coupon_head_operate_item;
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        if (mHomeOperate == null) {
            return;
        }
        holder.loadImage(R.id.img_single, mHomeOperate.getBanner_img());
        // The listener reads the mHomeOperate field at click time, not at bind time, so a later
        // setHomeOperate changes where an already bound banner leads.
        holder.setOnClickListener(R.id.img_single, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperateNavigationHelper.navigate(holder.getContext(), mHomeOperate);
            }
        });
        holder.setVisiable(R.id.tv_no_data, show_nodate ? View.VISIBLE : View.GONE);
    }
}
