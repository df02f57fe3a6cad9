/*
 * Feeds shop activity entries to a vertical banner view, each item showing an activity's name and
 * content in the same sub-item layout the address rows use.
 */
package com.telravo.chinesehome.brand.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.domain.brand.bean.ShopActivityBean;
import com.taobao.library.BaseBannerAdapter;
import com.taobao.library.VerticalBannerView;

import java.util.List;

public class JcVerticalBannerAdapter extends BaseBannerAdapter<ShopActivityBean> {


    public JcVerticalBannerAdapter(List<ShopActivityBean> datas) {
        super(datas);
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // Inflated without a parent, which leaves attaching the view to the banner view.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shop_activity_sub_item,null);
    }

    @Override
    public void setItem(View view, ShopActivityBean data) {
        TextView tv_tip = (TextView) view.findViewById(R.id.tv_activity_tip);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_activity_content);
        tv_tip.setText(data.getName());
        tv_content.setText(data.getContent());
    }
}
