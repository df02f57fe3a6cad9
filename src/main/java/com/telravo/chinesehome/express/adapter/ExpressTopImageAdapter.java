/*
 * Shows a single top banner image that navigates through OperateNavigationHelper when tapped, with
 * a scrolling marquee of masked success messages under it. setTipDataList rewrites each raw tip
 * into a message and triggers a rebind. bind shows and starts the marquee only when that list has
 * entries and hides it otherwise.
 */
package com.telravo.chinesehome.express.adapter;

import android.view.View;

import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.helper.OperateNavigationHelper;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;

import java.util.ArrayList;
import java.util.List;

public class ExpressTopImageAdapter extends BaseVLayoutAdapter<HomeOperate> {


    /**
     * Holds the already-masked messages. It is null until setTipDataList is called, and bind
     * treats null like an empty list.
     */
    private List<String> tipDataList;

    @Override
    protected void bind(DefaultViewHolder holder, HomeOperate data, int position) {
        super.bind(holder, data, position);
        holder.loadImage(R.id.img_single, data.getBanner_img(), R.drawable.default_img_rectangle);

        SimpleMarqueeView marqueeView = (SimpleMarqueeView) holder.findView(R.id.simpleMarqueeView);
        if (tipDataList != null && tipDataList.size() > 0) {
            SimpleMF<String> marqueeFactory = new SimpleMF<>(holder.getContext());
            marqueeFactory.setData(tipDataList);
            marqueeView.setMarqueeFactory(marqueeFactory);
            marqueeView.startFlipping();
            marqueeView.setVisibility(View.VISIBLE);
        } else {
            marqueeView.setVisibility(View.GONE);
        }


        holder.setOnClickListener(v -> OperateNavigationHelper.navigate(holder.getContext(), data));
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.adapter_express_top_image;
    }

    public void setTipDataList(List<String> tipDataList) {
        this.tipDataList = new ArrayList<>();
        for (String tip : tipDataList) {
            // Keeps the first three characters and everything from index 7 on, replacing indexes 3
            // to 6 with four asterisks, so "abcdefghijk" becomes "abc****hijk" inside the message.
            // Each tip needs at least seven characters or substring throws.
            tip = "恭喜" + tip.substring(0, 3) + "****" + tip.substring(7) + "索票成功";
            this.tipDataList.add(tip);
        }
        notifyDataSetChanged();
    }
}
