/*
 * Binds the header of a single store address page: a banner of the address's POI images, the name,
 * distance, detailed address, business days and a list of activity tags. Unlike AddressAdapter,
 * its setupActivitys adds one row for every activity, with no width alignment and no skipping of
 * entries whose name or content is empty.
 */
package com.telravo.chinesehome.brand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.domain.brand.bean.ShopActivityBean;
import com.telravo.chinesehome.library.domain.brand.bean.ShopAddress;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class AddressHeadAdapter extends BaseVLayoutAdapter<ShopAddress> {
    @Override
    protected void bind(DefaultViewHolder holder, ShopAddress data, int position) {
        //对头布局 的数据操作
        super.bind(holder, data, position);
        Banner banner= (Banner) holder.findView(R.id.shop_address_banner);
        // Style and indicator gravity are passed as the banner library's raw numeric values;
        // images rotate every 1500 ms.
        banner.setBannerStyle(2);
        banner.setIndicatorGravity(7);
        banner.setDelayTime(1500);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each path goes to Glide unchanged, so its type is whatever getPoi_images holds.
                Glide.with(context).load(path).into(imageView);
            }
        });
        // The banner is started only when there is at least one image; otherwise it stays idle.
        if (data.getPoi_images() !=null &&data.getPoi_images() .size()>0){
            banner.setImages(data.getPoi_images());
            banner.start();
        }
        holder.setText(R.id.head_addressname_tv,data.getName());
        // The distance in metres is divided by 1000, as in AddressAdapter, before "km" is appended.
        holder.setText(R.id.address_distance_tv,data.getDistance()/1000+"km");
        holder.setText(R.id.address_tatails_tv,data.getDetail_address());
        holder.setText(R.id.address_week_tv,data.getBusiness_week());
        LinearLayout rl_activity_root = (LinearLayout) holder.findView(R.id.pop_activity_lls);
        // The activity block is hidden for a null or empty list and rebuilt otherwise.
        if (data.getPoi_activity()!=null && !data.getPoi_activity().isEmpty() ){
            rl_activity_root.setVisibility(View.VISIBLE);
            setupActivitys(rl_activity_root,data.getPoi_activity());
        }else {
            rl_activity_root.setVisibility(View.GONE);

        }
    }
    private void setupActivitys(LinearLayout rl_activity_root, List<ShopActivityBean> activityBeans) {
        // Old tag views are removed first so that rebinding the header does not duplicate them.
        rl_activity_root.removeAllViews();
        Context context = rl_activity_root.getContext();
        for (ShopActivityBean shopActivity : activityBeans) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_shop_activity_sub_item, rl_activity_root, false);
            rl_activity_root.addView(view);
            TextView tv_tip = (TextView) view.findViewById(R.id.tv_activity_tip);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_activity_content);
            tv_tip.setText(shopActivity.getName());
            tv_content.setText(shopActivity.getContent());
        }
    }
    @Override
    public int getItemViewType(int position) {
        // A single fixed layout, whose resource id also serves as the view type.
        return R.layout.item_address_head;
    }
}
