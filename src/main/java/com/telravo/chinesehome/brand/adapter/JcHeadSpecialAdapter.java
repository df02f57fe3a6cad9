/*
 * Binds appointment product cards in one of two modes chosen by show_type: 1 for special-offer
 * appointments, and anything else for limited-stock items. The mode selects the section title,
 * whether the count line shows reservations or remaining stock, which appointment type is sent and
 * which detail screen the row opens. A successful appointment updates the bound item in place,
 * refreshes its row and posts a JcAppointGoodEvent carrying a confirmation message.
 */
package com.telravo.chinesehome.brand.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.good.activity.AppointGoodDetailActivity;
import com.telravo.chinesehome.good.activity.ExplosionGoodDetailActivity;
import com.telravo.chinesehome.good.helper.GoodAppointHelper;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.event.JcAppointGoodEvent;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.domain.brand.bean.JcSpecialInfo;

public class JcHeadSpecialAdapter extends BaseVLayoutAdapter<JcSpecialInfo> {
    /**
     * A value of 1 selects the special-offer mode; every other value selects the stock mode.
     */
    private int show_type = 1;
    /**
     * When false, no row shows the section title, not even the first.
     */
    private boolean needtitle = true;

    public void setNeedtitle(boolean needtitle) {
        this.needtitle = needtitle;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    @Override
    protected void bind(final DefaultViewHolder holder, final JcSpecialInfo data, final int position) {
        super.bind(holder, data, position);
        TextView title_tv = (TextView) holder.findView(R.id.view_sp_title);
        // Title and divider are set on every bind and are visible only at position 0 when titles
        // are wanted, so reused views do not keep them.
        if (needtitle) {
            if (position == 0) {
                holder.setVisiable(R.id.view_sp_div, View.VISIBLE);
                title_tv.setVisibility(View.VISIBLE);
                if (show_type == 1) {
                    title_tv.setText("特惠预约");
                } else {
                    title_tv.setText("爆品预约");
                }
            } else {
                holder.setVisiable(R.id.view_sp_div, View.GONE);
                title_tv.setVisibility(View.GONE);
            }
        } else {
            holder.setVisiable(R.id.view_sp_div, View.GONE);
            title_tv.setVisibility(View.GONE);
        }

        ImageView authorImage = (ImageView) holder.findView(R.id.item_sp_iv);
        GlideUtil.loadImage(authorImage, data.getImage_url(), R.drawable.default_img_rectangle);
        holder.setText(R.id.sp_title_tv, data.getName());
        holder.setText(R.id.sp_now_price_tv, "¥" + HmUtil.removeFloatTail(data.getSpecial_price()));
        TextView market_price_tv = (TextView) holder.findView(R.id.sp_marketprice_tv);
        market_price_tv.setText("¥" + HmUtil.removeFloatTail(data.getMarket_price()));
        // Strikes through the market price so it contrasts with the special price shown above it.
        market_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        Button btn_re = (Button) holder.findView(R.id.mfyy_btn);

        if (show_type == 1) {
            holder.setText(R.id.re_counts_tv, "已有" + data.getReserve_count() + "人预约");

        } else {
            // In stock mode the count line shows the remaining stock, for example 剩余5个 for a stock
            // of 5.
            int stock_num = HmUtil.getInt(data.getStock_num());
            holder.setText(R.id.re_counts_tv, "剩余" + stock_num + "个");
        }
        // Status 1 is reserved and status 2 is full, and both disable the button; any other status
        // leaves it enabled for a free appointment.
        if (data.getReserve_status() == 1) {
            btn_re.setEnabled(false);
            btn_re.setText("已预约");
        } else if (data.getReserve_status() == 2) {
            btn_re.setEnabled(false);
            btn_re.setText("已约满");
        } else {
            btn_re.setEnabled(true);
            btn_re.setText("免费预约");
        }


        holder.setOnClickListener(R.id.mfyy_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (show_type == 1) {
                    // On success the item is marked reserved (1), only this row is refreshed
                    // through the position captured at bind time, and then the confirmation event
                    // is posted.
                    GoodAppointHelper.appoint(holder.getContext(), GoodAppointHelper.AppointType.SPECIAL, data.getId() + "", () -> {
                        data.setReserve_status(1);
                        notifyItemChanged(position);
                        JcAppointGoodEvent jcAppointGoodEvent = new JcAppointGoodEvent();
                        jcAppointGoodEvent.title = "成功预约 " + data.getName() + "！家博会现场凭APP预约记录或预约短信享特价购买";
                        HmUtil.sendEvent(jcAppointGoodEvent);

                    });
                } else {
                    // Stock is read at click time; at zero or below, no appointment request is
                    // made.
                    int stock_num = HmUtil.getInt(data.getStock_num());
                    if (stock_num > 0) {
                        GoodAppointHelper.appoint(holder.getContext(), GoodAppointHelper.AppointType.EXPLISION, data.getId() + "", () -> {
                            // Decrements from the stock read at click time, so a stock of 3
                            // becomes 2, and the row re-binds showing 剩余2个 and a disabled 已预约
                            // button.
                            data.setStock_num(stock_num - 1);
                            data.setReserve_status(1);
                            notifyItemChanged(position);
                            JcAppointGoodEvent jcAppointGoodEvent = new JcAppointGoodEvent();
                            jcAppointGoodEvent.title = "成功预约 " + data.getName() + "！家博会现场凭APP预约记录或预约短信享特价购买";
                            HmUtil.sendEvent(jcAppointGoodEvent);
                        });
                    }
                }
            }
        });

        // A tap on the row opens the detail screen for the current mode and passes the item id as
        // a string.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (show_type == 1) {
                    AppointGoodDetailActivity.jump(mContext, data.getId() + "");
                } else {
                    ExplosionGoodDetailActivity.jump(holder.getContext(), data.getId() + "");
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_speciala_jchead;
    }
}
