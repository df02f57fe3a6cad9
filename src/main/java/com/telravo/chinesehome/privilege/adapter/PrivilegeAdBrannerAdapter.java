/*
 * Shows one banner image per HomeOperate, rounded and at its actual size, with
 * default_img_rectangle as the fallback. A tap hands the whole HomeOperate to
 * OperateNavigationHelper, which picks the target.
 */
package com.telravo.chinesehome.privilege.adapter;

import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.helper.OperateNavigationHelper;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;

public class PrivilegeAdBrannerAdapter extends BaseVLayoutAdapter<HomeOperate> {
  @Override protected void bind(final DefaultViewHolder holder, final HomeOperate data, int position) {
    holder.loadImageWithActualSizeRound(R.id.img_content, data.getBanner_img(), R.drawable.default_img_rectangle);
    // holder and data are final so the listener can use them after bind returns, and each bind
    // replaces the listener on a recycled view.
    holder.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        OperateNavigationHelper.navigate(holder.getContext(), data);
      }
    });
  }
  @Override public int getItemViewType(int position) {
    return R.layout.adapter_coupon_head_operate_item;
  }
}
