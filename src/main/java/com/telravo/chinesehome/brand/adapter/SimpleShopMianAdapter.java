/*
 * Lists the shop's store entries with time, address, booth and a free booking button. A successful
 * booking through ShopReservationHelper marks that entry reserved, rebinds it and broadcasts a
 * ShopReservationEvent. upMaindata marks every entry reserved at once.
 */
package com.telravo.chinesehome.brand.adapter;

import android.view.View;
import android.widget.Button;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.helper.ShopReservationHelper;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.event.ShopReservationEvent;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.domain.brand.bean.SimpleShopMian;

import java.util.List;

/**
 * 说明：门店信息  ->门店列表对应数据源
 */

public class SimpleShopMianAdapter extends BaseVLayoutAdapter<SimpleShopMian> {
    @Override
    protected void bind(final DefaultViewHolder holder, final SimpleShopMian data, final int position) {
        // Reserved shops get a disabled button; other shops get the enabled booking button back.
        holder.setText(R.id.tv_activity_time, data.getTime());//活动时间
        holder.setText(R.id.tv_shop_address, data.getAdddress()); //地址
        holder.setText(R.id.tv_shop_zwh, data.getBooth());

        final Button re_btn = (Button) holder.findView(R.id.btn_free_rv);
        if (data.getStatus() == 1) {
            re_btn.setEnabled(false);
            re_btn.setText("已预约");
        } else {
            re_btn.setEnabled(true);
            re_btn.setText("免费预约");
        }

        RxViewUtil.setClick(re_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry's type and supplier id identify the booking, and the Runnable runs on
                // success.
                ShopReservationHelper.getReservatio(holder.getContext(), data.getType(), data.getSupplier_id(), new Runnable() {
                    @Override
                    public void run() {
                        // Status 1 is set before notifyItemChanged so the rebind disables the
                        // button and shows the reserved label.
                        data.setStatus(1);
                        notifyItemChanged(position);


                        //发送预约成功事件
                        HmUtil.sendEvent(new ShopReservationEvent());

                    }
                });
            }
        });


    }

    /**
     * Sets status 1 on every item in the data list and refreshes, so all buttons rebind as
     * reserved. An empty list changes nothing and triggers no refresh.
     */
    public void upMaindata() {

        List<SimpleShopMian> dataList = getDataList();
        for (SimpleShopMian item : dataList) {
            item.setStatus(1);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemViewType(int position) {
        return R.layout.adapter_simple_shopmain;
    }
}
