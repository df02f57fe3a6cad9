/*
 * Lists a shop's store addresses. Each row shows name, optional distance, detailed address and a
 * block of activity tags, and the first row also shows the total address count from the ShopHome
 * given to setShopdata. Tapping a row opens MerchantsAddressActivity with that address id and the
 * same ShopHome. setupActivitys builds the tag rows by hand and gives every tag label the width of
 * the longest name so the content column lines up.
 */
package com.telravo.chinesehome.brand.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.activity.MerchantsAddressActivity;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.LocationUtil;
import com.telravo.chinesehome.library.domain.brand.bean.MerchantsAddressData;
import com.telravo.chinesehome.library.domain.brand.bean.ShopActivityBean;
import com.telravo.chinesehome.library.domain.brand.bean.ShopAddress;
import com.telravo.chinesehome.library.domain.brand.bean.ShopHome;

import java.util.List;

public class AddressAdapter extends BaseVLayoutAdapter<ShopAddress> {
    private ShopHome shopdata;
    /**
     * Fixed once in the constructor from LocationUtil; the distance view is touched only when this
     * is true.
     */
    private boolean show_distance = false;

    public void setShopdata(ShopHome shopdata) {
        this.shopdata = shopdata;
    }

    public AddressAdapter() {
        this.show_distance = LocationUtil.isShowLocation();
    }

    @Override
    protected void bind(DefaultViewHolder holder, final ShopAddress data, final int position) {
        super.bind(holder, data, position);

        // 第一项显示顶部的地址数量
        LinearLayout item_top_ll = (LinearLayout) holder.findView(R.id.item_top_ll);
        // Only position 0 shows the header strip; other rows hide it, because a recycled holder
        // may have shown it earlier.
        if (position == 0) {
            item_top_ll.setVisibility(View.VISIBLE);
            if (shopdata != null) {
                // The count is the size of the shop's POI list, not this adapter's item count;
                // with no shopdata set, the label is left as it was.
                holder.setText(R.id.tv_item_counts, "" + shopdata.getSupplierPOIVo().size());
            }
        } else {
            item_top_ll.setVisibility(View.GONE);
        }


        holder.setText(R.id.addreess_name, data.getName());
        if (show_distance) {
            holder.setVisiable(R.id.addreess_distance, View.VISIBLE);
            // The raw distance is divided by 1000 and km is appended.
            holder.setText(R.id.addreess_distance, (data.getDistance() / 1000 + "km"));
        }
        holder.setText(R.id.address_details_tv, data.getDetail_address());

        LinearLayout rl_activity_root = (LinearLayout) holder.findView(R.id.pop_activity_lls);
        // A null or empty activity list hides the whole tag block.
        if (data.getPoi_activity() != null && data.getPoi_activity().size() > 0) {
            rl_activity_root.setVisibility(View.VISIBLE);
            setupActivitys(rl_activity_root, data.getPoi_activity());
        } else {
            rl_activity_root.setVisibility(View.GONE);
        }

        holder.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                MerchantsAddressData info = new MerchantsAddressData();
                // Navigation passes the address id plus the shared ShopHome, not the ShopAddress
                // itself.
                info.setAddress_id(data.getId());
                info.setShopdata(shopdata);
                MerchantsAddressActivity.jump(mContext, info, false);
            }
        });
    }


    @Override
    public int getItemViewType(int position) {
        return R.layout.item_mac_address;
    }

    private void setupActivitys(LinearLayout rl_activity_root, List<ShopActivityBean> activityBeans) {
        // Clearing first is needed because rows are recycled; without it, tags from an earlier
        // address would pile up under this one.
        rl_activity_root.removeAllViews();
        Context context = rl_activity_root.getContext();
        SizeUtils.dp2px(3);
        SizeUtils.dp2px(1);
        int maxTagLength = 0;
        String maxLengthContent = "";
        // First pass: find the longest non-empty name and remember it as the text to measure.
        for (ShopActivityBean shopActivity : activityBeans) {
            if (!TextUtils.isEmpty(shopActivity.getName())) {
                int len = shopActivity.getName().length();
                if (len > maxTagLength) {
                    maxTagLength = len;
                    maxLengthContent = shopActivity.getName();
                }
            }
        }
        // 标签宽度统一按最长的名称计算
        int measureLength = -1;
        // Second pass: entries missing either a name or content get no view at all, although their
        // names still counted toward the longest length above.
        for (ShopActivityBean shopActivity : activityBeans) {
            if (!TextUtils.isEmpty(shopActivity.getName()) && !TextUtils.isEmpty(shopActivity.getContent())) {
                View view = LayoutInflater.from(context).inflate(R.layout.adapter_shop_activity_sub_item, rl_activity_root, false);
                rl_activity_root.addView(view);
                TextView tv_tip = (TextView) view.findViewById(R.id.tv_activity_tip);
                // The width is measured once, using the first inflated label's paint, then reused:
                // if the longest name measures 42px, every tag gets 42px plus 5dp.
                if (measureLength == -1) {
                    measureLength = (int) tv_tip.getPaint().measureText(maxLengthContent);
                    measureLength += SizeUtils.dp2px(5);
                }
                tv_tip.setWidth(measureLength);
                TextView tv_content = (TextView) view.findViewById(R.id.tv_activity_content);
                // Tracing a two-character name XY when the longest is three characters: the loop
                // builds "X Y " and the trailing space is trimmed to give "X Y".
                if (shopActivity.getName().length() == 2 && maxTagLength == 3) {
                    // 两字名称在字间加空格以对齐三字名称
                    StringBuilder sb = new StringBuilder();
                    for (char ch : shopActivity.getName().toCharArray()) {
                        sb.append(ch);
                        sb.append(" ");
                    }
                    String newNameWithSpace = sb.toString();
                    if (newNameWithSpace.length() > 1) {
                        newNameWithSpace = newNameWithSpace.substring(0, newNameWithSpace.length() - 1);
                        tv_tip.setText(newNameWithSpace);
                    } else {
                        tv_tip.setText(shopActivity.getName());
                    }
                } else {
                    tv_tip.setText(shopActivity.getName());
                }
                tv_content.setText(shopActivity.getContent());
            }
        }
    }
}
