/*
 * One shop-address row. setData writes the name and detail address, optionally shows the distance
 * in km, and rebuilds a list of activity sub-rows from the shop's poi activities. Tapping the row
 * reports the shop from the last setData call to the OnItemListenner, or null if setData has not
 * run. The activity container is cleared on each setData call, so a reused row does not accumulate
 * entries from earlier shops.
 */
package com.telravo.chinesehome.brand.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.domain.brand.bean.ShopActivityBean;
import com.telravo.chinesehome.library.domain.brand.bean.ShopAddress;

public class ShopAddressView extends LinearLayout {
    private Context mContext;
    private View view;
    private TextView name_tv;
    private TextView addresss_tv;
    private TextView distance_tv;
    private LinearLayout pop_hd_ll;
    /**
     * The shop from the last setData call; the row click hands it to the listener.
     */
    private ShopAddress info;
    public interface  OnItemListenner{
        void onClick(ShopAddress info);
    }

    private OnItemListenner onItemListenner;

    public void setOnItemListenner(OnItemListenner onItemListenner) {
        this.onItemListenner = onItemListenner;
    }


    public ShopAddressView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ShopAddressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ShopAddressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.item_mac_address,this,true);
        name_tv = (TextView) view.findViewById(R.id.addreess_name);
        addresss_tv = (TextView) view.findViewById(R.id.address_details_tv);
        distance_tv = (TextView) view.findViewById(R.id.addreess_distance);
        pop_hd_ll = (LinearLayout) view.findViewById(R.id.pop_activity_lls);
        // The listener sits on the inflated root, which is this view, and reads info at tap time,
        // so it always reports the latest shop.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemListenner!=null)onItemListenner.onClick(info);
            }
        });
    }

    /**
     * data must be non-null, because its name is read straight away.
     */
    public void setData(ShopAddress data , boolean show_dis){
        info = data;
        name_tv.setText(info.getName());
        addresss_tv.setText(info.getDetail_address());
        // This is the only place visibility is set, and only to VISIBLE; with show_dis false,
        // distance_tv keeps whatever state the layout or an earlier call left it in.
        if(show_dis){
            distance_tv.setVisibility(VISIBLE);
            // The distance is divided by 1000 and "km" is appended.
            distance_tv.setText((info.getDistance()/1000)+"km");
        }
        // Clears earlier sub-rows before refilling, so calling setData again replaces the
        // activities instead of adding to them.
        pop_hd_ll.removeAllViews();
        // A null or empty activity list leaves the container empty after the clear above.
        if(data.getPoi_activity()!=null&&data.getPoi_activity().size()>0){
            for (ShopActivityBean shopActivity:data.getPoi_activity()) {
                // Each sub-row is inflated with a null parent, so the layout params of its XML
                // root are not applied; addView then gives it default LinearLayout params.
                View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_shop_activity_sub_item,null);
                TextView tv_tip = (TextView) view.findViewById(R.id.tv_activity_tip);
                TextView tv_content = (TextView) view.findViewById(R.id.tv_activity_content);
                tv_tip.setText(shopActivity.getName());
                tv_content.setText(shopActivity.getContent());
                pop_hd_ll.addView(view);
            }
        }

    }
}
