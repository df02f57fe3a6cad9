/*
 * Binds each shop address row with the name, an optional distance, the detail address and an
 * inline list of that address's activities, and adds two click targets. The shop home record set
 * through setDatails is shared by every row. The "all more" link hands it to the store list, and a
 * tap on the row hands it to the address detail screen. Whether distances show is read once from
 * LocationUtil in the constructor, so all rows of one adapter instance treat distance the same
 * way.
 */
package com.telravo.chinesehome.brand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.activity.MerchantsAddressActivity;
import com.telravo.chinesehome.brand.activity.StoreListActivity;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.LocationUtil;
import com.telravo.chinesehome.library.domain.brand.bean.MerchantsAddressData;
import com.telravo.chinesehome.library.domain.brand.bean.ShopActivityBean;
import com.telravo.chinesehome.library.domain.brand.bean.ShopAddress;
import com.telravo.chinesehome.library.domain.brand.bean.ShopHome;

import java.util.List;

public class JcHeadAddressAdapter extends BaseVLayoutAdapter<ShopAddress> {
    /**
     * Shared shop record, null until setDatails is called; while null, the "all more" link does
     * nothing and the address screen receives a null shop.
     */
    private ShopHome datails;
    private boolean show_distance = false;

    public void setDatails(ShopHome datails) {
        this.datails = datails;
    }

    public JcHeadAddressAdapter() {
         show_distance = LocationUtil.isShowLocation();
    }

    @Override
    protected void bind(final DefaultViewHolder holder, final ShopAddress data, int position) {
        super.bind(holder, data, position);
        holder.setVisiable(R.id.item_address_line, View.VISIBLE);
        holder.setVisiable(R.id.item_shop_top_rl, View.VISIBLE);
        holder.setOnClickListener(R.id.tv_all_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (datails != null) {
                    StoreListActivity.jump(mContext, datails, 1, 0);
                }
            }
        });
        holder.setText(R.id.addreess_name, data.getName());
        // The distance view is only made visible here; the value from getDistance is divided by
        // 1000 and suffixed with "km".
        if(show_distance){
            holder.setVisiable(R.id.addreess_distance, View.VISIBLE);
            holder.setText(R.id.addreess_distance, data.getDistance() / 1000 + "km");
        }
        holder.setText(R.id.address_details_tv, data.getDetail_address());
        LinearLayout rl_activity_root = (LinearLayout) holder.findView(R.id.pop_activity_lls);

        // A null list and an empty list both hide the container; otherwise the container is
        // rebuilt from this row's activities.
        if (data.getPoi_activity() != null && data.getPoi_activity().size() > 0) {
            rl_activity_root.setVisibility(View.VISIBLE);
            setupActivitys(rl_activity_root, data.getPoi_activity());
        } else {
            rl_activity_root.setVisibility(View.GONE);
        }
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds the address screen's request from this row's id plus the shared shop
                // record.
                MerchantsAddressData info = new MerchantsAddressData();
                info.setAddress_id(data.getId());
                info.setShopdata(datails);
                MerchantsAddressActivity.jump(mContext, info, false);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same layout resource as its view type, so all rows use one
        // layout.
        return R.layout.item_mac_address;
    }


    private void setupActivitys(LinearLayout rl_activity_root, List<ShopActivityBean> activityBeans) {

        // Clearing first matters because row views are reused; without it, activity lines from an
        // earlier bind would stay and new ones would stack beneath them.
        rl_activity_root.removeAllViews();
        Context context = rl_activity_root.getContext();
        for (ShopActivityBean shopActivity : activityBeans) {
            // Inflated with attachToRoot false and then added explicitly, so the container's
            // layout params apply and the view is attached exactly once.
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_shop_activity_sub_item, rl_activity_root, false);
            rl_activity_root.addView(view);
            TextView tv_tip = (TextView) view.findViewById(R.id.tv_activity_tip);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_activity_content);
            tv_tip.setText(shopActivity.getName());
            tv_content.setText(shopActivity.getContent());
        }
    }
}
