/*
 * Presents a list of ShopAddress values as ViewPager pages, each filled from layout
 * viewpager_address with the shop name, address, weekly hours and three tappable controls. Taps
 * are not handled here. Each one goes to the single OnChagedpLister registered through
 * setOnChagedpLister, together with a type code and the page's address. A tap made while no
 * listener is set does nothing.
 */
package com.telravo.chinesehome.brand.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseViewPagerAdapter;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.domain.brand.bean.ShopAddress;

public class AddressViewPagerAdapter extends BaseViewPagerAdapter<ShopAddress> {

    /**
     * Receiver for all three kinds of tap. It stays null until set and can be replaced at any
     * time, because the click handlers read it when the tap happens, not when the page is bound.
     */
    private OnChagedpLister onChagedpLister;

    public AddressViewPagerAdapter(Context context) {
        super(context);
    }

    public void setOnChagedpLister(OnChagedpLister onChagedpLister) {
        this.onChagedpLister = onChagedpLister;
    }


    @Override
    protected int getInflateLayoutId(int position, ShopAddress data) {
        return R.layout.viewpager_address;
    }

    @Override
    protected void bind(View view, final ShopAddress data, int position) {
        // Each view is looked up by id inside the inflated page, so every id used here must exist
        // in viewpager_address.
        TextView name_tv= (TextView) view.findViewById(R.id.tv_address_title);
        TextView right_tv= (TextView) view.findViewById(R.id.tv_go_details);
        TextView address_name_tv= (TextView) view.findViewById(R.id.address_name);
        TextView time_tv= (TextView) view.findViewById(R.id.tv_time);
        Button dh_btn= (Button)view.findViewById(R.id.btn_pager_dh);
        Button yydd_btn= (Button)view.findViewById(R.id.btn_pager_yydd);
        name_tv.setText(data.getName());
        // Type codes sent to the listener are 1 for the details text, 2 for dh_btn and 3 for
        // yydd_btn. The captured data is always this page's address.
        RxViewUtil.setClick(right_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChagedpLister!=null){
                    onChagedpLister.onClick(1,data);
                }

            }
        });
        address_name_tv.setText("门店地址 "+data.getDetail_address());
        time_tv.setText("营业时间 "+data.get_shop_week_time());
        RxViewUtil.setClick(dh_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChagedpLister!=null){
                    onChagedpLister.onClick(2,data);
                }

            }
        });
        RxViewUtil.setClick(yydd_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChagedpLister!=null){
                    onChagedpLister.onClick(3,data);
                }

            }
        });
    }

    @Override
    public float getPageWidth(int position) {
        return 0.9f;
    }

    /**
     * Callback contract: type is 1, 2 or 3 as assigned in bind, and shopAddress is the item of the
     * page that was tapped.
     */
    public interface OnChagedpLister{
        void onClick(int type,ShopAddress shopAddress);
    }
}
