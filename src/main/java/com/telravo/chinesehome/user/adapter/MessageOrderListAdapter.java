/*
 * Binds order message rows through the base class and, on tap, opens the order detail screen. It
 * passes the order number and type string from the message's order info. A message without order
 * info does nothing beyond the base class handling.
 */
package com.telravo.chinesehome.user.adapter;

import android.content.Context;

import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.bean.user.MessageBean;
import com.telravo.chinesehome.library.base.bean.user.MessageOrderInfo;
import com.telravo.chinesehome.user.activity.MyOrderDetailActivity;

public class MessageOrderListAdapter extends BaseMessageAdapter {

    @Override
    protected String getTipTitle() {
        return "订单消息";
    }

    @Override
    protected void bind(DefaultViewHolder holder, MessageBean bean, int position) {
        super.bind(holder, bean, position);

    }

    @Override
    protected void jumpWhenClick(Context context, MessageBean bean) {
        super.jumpWhenClick(context, bean);

        MessageOrderInfo messageOrderInfo = bean.getOrderInfo();

        // When a message has no order info, the tap stops after the base class handling.
        if (messageOrderInfo != null) {
            MyOrderDetailActivity.jump(context, messageOrderInfo.getOrder_num(), messageOrderInfo.getOrderTypeStr());
        }

    }
}
