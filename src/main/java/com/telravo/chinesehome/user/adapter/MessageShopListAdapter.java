/*
 * Binds shop offer reminder rows through the base class and, on tap, opens the shop's home screen.
 * A shop that reports isDecorateShop opens the company home; any other shop opens the merchant
 * home. Both screens receive the same shop id.
 */
package com.telravo.chinesehome.user.adapter;

import android.content.Context;

import com.telravo.chinesehome.brand.activity.CompanyHomeActivity;
import com.telravo.chinesehome.brand.activity.MerchantsHomeActivity;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.bean.user.MessageBean;
import com.telravo.chinesehome.library.base.bean.user.MessageShop;

public class MessageShopListAdapter extends BaseMessageAdapter {

    @Override
    protected String getTipTitle() {
        return "店铺优惠提醒";
    }

    @Override
    protected void bind(DefaultViewHolder holder, MessageBean bean, int position) {
        super.bind(holder, bean, position);
    }

    @Override
    protected void jumpWhenClick(Context context, MessageBean bean) {
        super.jumpWhenClick(context, bean);

        // No null check here, so every message in this list must carry shop data before getId is
        // called.
        MessageShop shopMessage = bean.getShop();

        int shop_id = shopMessage.getId();
        // The shop kind alone picks the screen; the id passed is the same in both branches.
        if (shopMessage.isDecorateShop()) {
            CompanyHomeActivity.jump(context, shop_id);
        } else {
            MerchantsHomeActivity.jump(context, shop_id);
        }
    }
}
