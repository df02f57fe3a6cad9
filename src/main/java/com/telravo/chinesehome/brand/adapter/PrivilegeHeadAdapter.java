/*
 * Binds limited-stock purchase cards with a title above the first card only, an image, a special
 * price, a struck-through market price and the remaining stock. The card's button takes its label
 * and enabled state from the reservation status. Every card uses the item_shop_privilege_head
 * layout, which is reported as its view type.
 */
package com.telravo.chinesehome.brand.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.domain.brand.bean.JcSpecialInfo;

public class PrivilegeHeadAdapter extends BaseVLayoutAdapter<JcSpecialInfo> {

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_shop_privilege_head;
    }

    @Override
    protected void bind(DefaultViewHolder holder, final JcSpecialInfo data, int position) {
        super.bind(holder, data, position);

        TextView title_tv = (TextView) holder.findView(R.id.view_pri_title);
        // Title and divider are set for every position, so reused views show them only at position
        // 0.
        if (position == 0) {
            holder.setVisiable(R.id.view_pri_div, View.VISIBLE);
            title_tv.setVisibility(View.VISIBLE);
        } else {
            holder.setVisiable(R.id.view_pri_div, View.GONE);
            title_tv.setVisibility(View.GONE);
        }
        ImageView authorImage = (ImageView) holder.findView(R.id.item_pri_iv);
        GlideUtil.loadImage(authorImage, data.getImage_url(), R.drawable.default_img_rectangle);
        holder.setText(R.id.pri_title_tv, data.getName());
        holder.setText(R.id.pri_now_price_tv, "¥" + HmUtil.removeFloatTail(data.getSpecial_price()));
        TextView market_price_tv = (TextView) holder.findView(R.id.pri_marketprice_tv);
        market_price_tv.setText("¥" + HmUtil.removeFloatTail(data.getMarket_price()));

        market_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        Button btn_re = (Button) holder.findView(R.id.item_pri_btn);
        // Remaining stock is shown as 剩余N个, for example 剩余4个 for a stock of 4.
        int stock_num = HmUtil.getInt(data.getStock_num());

        holder.setText(R.id.re_counts_tv, "剩余" + stock_num + "个");
        // Status 1 means already bought and status 2 sold out, and both disable the button; any
        // other value enables it as 立即抢购.
        if (data.getReserve_status() == 1) {
            btn_re.setEnabled(false);
            btn_re.setText("已抢购");
        } else if (data.getReserve_status() == 2) {
            btn_re.setEnabled(false);
            btn_re.setText("已抢光");
        } else {
            btn_re.setEnabled(true);
            btn_re.setText("立即抢购");
        }

        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //抢购吧 空着,
            }
        });
    }
}
