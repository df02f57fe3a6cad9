/*
 * List adapter for bookable products. Each row shows the product image with a rectangle
 * placeholder, the name, the booking price and the market price, and a tap on the row opens
 * AppointGoodDetailActivity for that product's series id.
 */
package com.telravo.chinesehome.good.adapter;

import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.good.activity.AppointGoodDetailActivity;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.base.util.TextViewUtil;
import com.telravo.chinesehome.library.domain.express.bean.Appoint;

public class AppointGoodListAdapter extends BaseVLayoutAdapter<Appoint> {
    @Override
    protected void bind(DefaultViewHolder holder, Appoint data, int position) {
        super.bind(holder, data, position);
        holder.loadImage(R.id.img_content, data.getBig_img_app_url(),R.drawable.default_img_rectangle);
        holder.setText(R.id.tv_good_name, data.getGoods_name());
        // Both prices pass through HmUtil.removeFloatTail before the "¥" prefix is added, so the
        // two labels are formatted the same way.
        holder.setText(R.id.tv_appoint_price, "¥" + HmUtil.removeFloatTail(data.getGoods_low_price()));
        holder.setText(R.id.tv_market_price, "市场价:  ¥" + HmUtil.removeFloatTail(data.getGoods_high_price()));
        TextView tv_market_price = (TextView) holder.findView(R.id.tv_market_price);
        TextViewUtil.addPaintFlag(tv_market_price);
        // The whole row is the click target; the numeric series id becomes a string through
        // concatenation with "".
        RxViewUtil.setClick(holder.itemView, v -> {
            AppointGoodDetailActivity.jump(holder.getContext(),data.getGoods_series_id()+"");
        });
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.adapter_appoint_good_list_item;
    }
}
