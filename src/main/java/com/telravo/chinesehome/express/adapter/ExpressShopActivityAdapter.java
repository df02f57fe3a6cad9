/*
 * Binds a grid of shop-activity cards that alternate between left and right layouts. Each card
 * shows a cover, brand logo, booth number, HTML tip text, reservation count and a reservation
 * button whose text, background and click action depend on the item's apply state. Tapping the
 * button on an unreserved item calls AppointHelper; its success callback updates the bean in
 * place, rebinds the row and opens a bottom sheet confirming the booking. Tapping anywhere else on
 * the card opens the activity details screen.
 */
package com.telravo.chinesehome.express.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.activity.ShopactivityDetailsActivity;
import com.telravo.chinesehome.helper.AppointHelper;
import com.telravo.chinesehome.library.base.adapter.BaseGridAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.domain.brand.bean.ShopActivityList;
import com.zzhoujay.richtext.RichText;

import me.shaohui.bottomdialog.BottomDialog;

public class ExpressShopActivityAdapter extends BaseGridAdapter<ShopActivityList> {
    @Override
    protected void bind(DefaultViewHolder holder, ShopActivityList data, int position) {
        super.bind(holder, data, position);

        holder.loadImage(R.id.img_content, data.getCoverImageUrl());
        holder.loadImage(R.id.img_brand_logo, data.getBrandLoadImageUrl());
        holder.setText(R.id.tv_booth_no, "展位号:" + data.getBoothNumber());

        TextView tv_content = (TextView) holder.findView(R.id.tv_content);
        // Android N (API 24) and later use the fromHtml overload that takes a flag; older versions
        // only have the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_content.setText(Html.fromHtml(data.getActivityTipHtmlText(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            tv_content.setText(Html.fromHtml(data.getActivityTipHtmlText()));
        }
        holder.setText(R.id.tv_apply_num, data.getApplyPersonNumber() + "人已预约");

        switch (data.getApplyState()) {
            // Only this state starts a reservation. The success callback raises the local reserve
            // status and count before notifyItemChanged, so the rebind shows the new values
            // without reloading the list, and then the confirmation sheet opens.
            case NEVER_APPLY:
                holder.setText(R.id.tv_goto_buy, "抢先预约");
                holder.setBackgroundResource(R.id.tv_goto_buy, R.drawable.round_red_bg);
                holder.setOnClickListener(R.id.tv_goto_buy, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppointHelper.getshopActivity(holder.getContext(), data.getSupplier_activity_id() + "", new Runnable() {
                            @Override
                            public void run() {
                                data.setReserve_status(1);
                                data.setReserve_count(data.getReserve_count() + 1);
                                notifyItemChanged(position);
                                showAppointSuccessDialog(mContext, data);
                            }
                        });
                    }
                });
                break;
            // The empty listeners here and under APPLY_FULL replace any reservation listener a
            // recycled view kept from an earlier NEVER_APPLY binding, so tapping the button does
            // nothing.
            case ALREADY_APPLIED:
                holder.setText(R.id.tv_goto_buy, "已预约");
                holder.setBackgroundResource(R.id.tv_goto_buy, R.drawable.round_red_bg);
                holder.setOnClickListener(R.id.tv_goto_buy, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
            case APPLY_FULL:
                holder.setText(R.id.tv_goto_buy, "已约满");
                holder.setBackgroundResource(R.id.tv_goto_buy, R.drawable.round_gray_bg);
                holder.setOnClickListener(R.id.tv_goto_buy, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;
        }


        // This click covers the whole card, separate from the button listener above, and opens the
        // details page for this activity id.
        holder.setOnClickListener(v -> ShopactivityDetailsActivity.jump(mContext, data.getActivityId()));
    }

    /**
     * The returned value doubles as the layout resource to inflate: positions 0 and 2 get the left
     * layout and positions 1 and 3 the right one, so cards alternate sides.
     */
    @Override
    public int getItemViewType(int position) {
        //商家活动 根据位置显示左右布局
        return position % 2 == 0 ? R.layout.adapter_express_shop_activity_item_left : R.layout.adapter_express_shop_activity_item_right;
    }

    /**
     * Builds a bottom sheet from the context's support fragment manager, so the context is
     * expected to be a FragmentActivity. The sheet's views are filled in bindView once the layout
     * is inflated.
     */
    private static void showAppointSuccessDialog(Context context, ShopActivityList data) {

        FragmentActivity fragmentActivity = null;
        if (context instanceof FragmentActivity) {
            fragmentActivity = (FragmentActivity) context;
        }
        final BottomDialog bottomDialog = BottomDialog.create(fragmentActivity.getSupportFragmentManager());
        bottomDialog.setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View view) {
                TextView tv_cpmremt = view.findViewById(R.id.pop_res_content);
                RichText.fromHtml(data.getActivityTipHtmlText()).into(tv_cpmremt);
                ImageView img_brand_logo = view.findViewById(R.id.img_brand_logo);
                GlideUtil.loadImage(img_brand_logo, data.getBrandLoadImageUrl());
                TextView tv_booth_no = view.findViewById(R.id.tv_booth_no);
                tv_booth_no.setText("展位号" + data.getBooth());
                TextView tv_activity_time_and_address = view.findViewById(R.id.tv_activity_time_and_address);
                // Both dates are formatted as yyyy-MM.dd, so substring(5, 10) keeps the
                // five-character MM.dd part. The line then reads MM.dd-MM.dd, followed by two
                // spaces and the venue name.
                String beiginTime = HmUtil.formatTime("yyyy-MM.dd", data.getBegin_date());
                String endTime = HmUtil.formatTime("yyyy-MM.dd", data.getEnd_date());

                tv_activity_time_and_address.setText(beiginTime.substring(5, 10) + "-" + endTime.substring(5, 10) + "  " + data.getVenue_name());
                View iv_cancel = view.findViewById(R.id.colse_btn);
                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                    }
                });

            }
        });
        // setCancelOutside(false) stops a touch outside from closing the sheet, so it is closed
        // through the close button wired above. The dim amount of 0.1 only lightly darkens the
        // screen behind it.
        bottomDialog.setLayoutRes(R.layout.shop_activity_reverse_layout)
                .setDimAmount(0.1f)
                .setCancelOutside(false)
                .setTag("BottomDialog")
                .show();
    }
}
