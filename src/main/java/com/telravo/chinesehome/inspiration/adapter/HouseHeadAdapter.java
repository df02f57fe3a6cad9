/*
 * Binds a case detail header with the title, either an edit marker or the author's name and avatar
 * depending on type, the relative time, style, layout type, budget, area, an optional preface and
 * the cover image. The type must be set before binding to change which variant is shown.
 */
package com.telravo.chinesehome.inspiration.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.domain.inspiration.bean.FeedUsecaseDetail;

import de.hdodenhof.circleimageview.CircleImageView;

public class HouseHeadAdapter extends BaseVLayoutAdapter<FeedUsecaseDetail> {

    /**
     * 0 shows the edit marker and hides the author block; any other value, including the default
     * 1, shows the author.
     */
    private int type = 1;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void bind(DefaultViewHolder holder, FeedUsecaseDetail data, int position) {
        super.bind(holder, data, position);
        holder.setText(R.id.house_head_title, data.getCase_name());
        if (type == 0) {
            holder.setVisiable(R.id.tv_fw_edit, View.VISIBLE);
            holder.setVisiable(R.id.rl_user_head, View.GONE);
        } else {
            holder.setText(R.id.house_head_name, data.getAuth_name());
            CircleImageView head_cv = (CircleImageView) holder.findView(R.id.housediary_head_iv);
            String head_url = data.getHead_image();
            GlideUtil.loadImageWithCircle(head_cv, head_url, R.drawable.default_head_img);
        }

        holder.setText(R.id.house_head_time, HmUtil.timeDifferenceReturnHour(System.currentTimeMillis(), data.getCreate_time()));
        holder.setText(R.id.house_head_style, data.getDesign_style_name());
        holder.setText(R.id.house_head_huxing, data.getHouse_type_name());
        // The budget is scaled to ten thousands and printed as a raw double: 125000 gives "12.5万",
        // 100000 gives "10.0万" and 123456 gives "12.3456万".
        holder.setText(R.id.house_head_budget, (data.getPrice() / 10000.0) + "万");
        holder.setText(R.id.house_head_area, data.getArea() + "㎡");


        TextView tv_qy = (TextView) holder.findView(R.id.diary_qy_tv);
        // Empty content hides the preface label and leaves the preface text unset; otherwise the
        // label is shown and the text is filled.
        if (TextUtils.isEmpty(data.getContent())) {
            tv_qy.setVisibility(View.GONE);
        } else {
            tv_qy.setVisibility(View.VISIBLE);
            holder.setText(R.id.house_head_preamble, data.getContent());
        }

        String big_url = data.getCover_image_url();
        ImageView iv_head = (ImageView) holder.findView(R.id.house_img_iv);
        GlideUtil.loadImageWithAnimation(iv_head, big_url, R.drawable.default_img_rectangle);
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_househead;
    }
}
