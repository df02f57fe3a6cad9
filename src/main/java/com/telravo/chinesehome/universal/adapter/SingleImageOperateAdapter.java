/*
 * Shows one banner image for each operate item and routes a tap on the item to that item's
 * destination. Normally every tap goes through the shared operate navigation helper. When the
 * service-protected flag is set, items with redirect type 2 instead open a fixed web page titled
 * "服务保障". Set the flag before the rows are bound or tapped; the click handler reads it at tap
 * time.
 */
package com.telravo.chinesehome.universal.adapter;

import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.helper.OperateNavigationHelper;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.controller.activity.WebViewActivity;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;

public class SingleImageOperateAdapter extends BaseVLayoutAdapter<HomeOperate> {

    /**
     * When true, taps on this adapter's items get the service-guarantee special case below; when
     * false, every item uses the generic navigation.
     */
    private boolean isServiceProtected = false;


    public boolean isServiceProtected() {
        return isServiceProtected;
    }

    public void setServiceProtected(boolean serviceProtected) {
        isServiceProtected = serviceProtected;
    }

    @Override
    protected void bind(DefaultViewHolder holder, HomeOperate data, int position) {
        super.bind(holder, data, position);

        holder.loadImage(R.id.img_single, data.getBanner_img());


        // The listener is set on the holder without a view id, so a tap anywhere on the row
        // triggers navigation. The flag is checked on each click, not fixed at bind time.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isServiceProtected) {
                    // 如果是服务保障，需要单独处理的
                    if (data.getRedirect_type() == 2) {
                        // For redirect type 2 in protected mode, this opens the web view directly
                        // with a fixed title and address and ignores the item's own redirect data.
                        // Any other redirect type falls through to the helper.
                        Navigator.DEFAULT.navigate(holder.getContext(), WebViewActivity.buildIntent(holder.getContext(), "服务保障", "https://share.app.example//helper/service"));
                    } else {
                        OperateNavigationHelper.navigate(holder.getContext(), data);
                    }
                } else {
                    OperateNavigationHelper.navigate(holder.getContext(), data);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.adapter_single_image_operate_item;
    }
}
