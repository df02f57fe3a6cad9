/*
 * Binds a single FeedUsecaseDetail into the header of the case editor: title, style, house type,
 * budget, area, preface text and cover image. There are three tap targets. The tv_fw_edit button
 * passes the whole detail to EditHouseInfoActivity under "FeedUsecaseDetail". The cover area and
 * the tv_qy_edit button both copy selected fields into a HouseDiary and open EditAllHouseActivity
 * with it under "HOUSE_INFO".
 */
package com.telravo.chinesehome.release.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.domain.inspiration.bean.FeedUsecaseDetail;
import com.telravo.chinesehome.library.domain.inspiration.bean.HouseDiary;
import com.telravo.chinesehome.release.acitvity.EditAllHouseActivity;
import com.telravo.chinesehome.release.acitvity.EditHouseInfoActivity;

public class EditHouseHeadAdapter extends BaseVLayoutAdapter<FeedUsecaseDetail> {

    @Override
    protected void bind(final DefaultViewHolder holder, final FeedUsecaseDetail data, int position) {
        super.bind(holder, data, position);

        holder.setText(R.id.house_head_title, data.getCase_name());

        // Set visible on every bind, so this edit entry is always offered by this adapter.
        holder.setVisiable(R.id.tv_fw_edit, View.VISIBLE);

        holder.setOnClickListener(R.id.tv_fw_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Bundle mBundle = new Bundle();
                // The key must match what EditHouseInfoActivity reads, and FeedUsecaseDetail must
                // be Serializable for putSerializable to accept it.
                mBundle.putSerializable("FeedUsecaseDetail", data);
                Intent intent = new Intent(holder.getContext(), EditHouseInfoActivity.class);
                intent.putExtras(mBundle);
                holder.getContext().startActivity(intent);
            }
        });

        holder.setOnClickListener(R.id.rl_title_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Numeric fields are turned into text for HouseDiary's string setters; note that
                // the design type id goes into the house type field.
                HouseDiary mHouseDiary = new HouseDiary();
                mHouseDiary.setHouse_type_id(data.getDesign_type_id() + "");
                mHouseDiary.setDesign_style_id(data.getDesign_style_id() + "");
                mHouseDiary.setPrice(data.getPrice() + "");
                mHouseDiary.setArea(data.getArea() + "");
                mHouseDiary.setShop_name(data.getShop_name());
                mHouseDiary.setId(data.getId());
                mHouseDiary.setCase_name(data.getCase_name());
                mHouseDiary.setContent(data.getContent());
                mHouseDiary.setImage_url(data.getCover_image_url());
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("HOUSE_INFO", mHouseDiary);
                Intent intent = new Intent(holder.getContext(), EditAllHouseActivity.class);
                intent.putExtras(mBundle);
                holder.getContext().startActivity(intent);
            }
        });
        // Same HouseDiary mapping as the cover click above; both handlers must be kept in step
        // when fields are added.
        holder.setOnClickListener(R.id.tv_qy_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HouseDiary mHouseDiary = new HouseDiary();
                mHouseDiary.setHouse_type_id(data.getDesign_type_id() + "");
                mHouseDiary.setDesign_style_id(data.getDesign_style_id() + "");
                mHouseDiary.setPrice(data.getPrice() + "");
                mHouseDiary.setArea(data.getArea() + "");
                mHouseDiary.setShop_name(data.getShop_name());
                mHouseDiary.setId(data.getId());
                mHouseDiary.setCase_name(data.getCase_name());
                mHouseDiary.setContent(data.getContent());
                mHouseDiary.setImage_url(data.getCover_image_url());
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("HOUSE_INFO", mHouseDiary);
                Intent intent = new Intent(holder.getContext(), EditAllHouseActivity.class);
                intent.putExtras(mBundle);
                holder.getContext().startActivity(intent);
            }
        });
        holder.setText(R.id.house_head_style, data.getDesign_style_name());
        holder.setText(R.id.house_head_huxing, data.getHouse_type_name());
        // Budget is shown in units of ten thousand through floating division: a price of 150000
        // becomes "15.0万".
        holder.setText(R.id.house_head_budget, data.getPrice() / 10000.0 + "万");
        // Area is printed as it is with a square-metre suffix, e.g. 90 becomes "90㎡".
        holder.setText(R.id.house_head_area, data.getArea() + "㎡");
        holder.setText(R.id.house_head_preamble, data.getContent());
        String big_url = data.getCover_image_url();
        // A non-empty cover URL hides the select-picture hint; default_release_bg is passed as the
        // fallback drawable for the image below.
        if (big_url != null && !"".equals(big_url)) {
            holder.setVisiable(R.id.tv_click_selectpic, View.GONE);
        }
        GlideUtil.loadImage((ImageView) holder.findView(R.id.house_img_iv),
                big_url, R.drawable.default_release_bg);
        // The preface block appears only for non-empty content, and both branches are set so that
        // recycled rows match their data.
        if (data.getContent() != null && !"".equals(data.getContent())) {
            holder.setVisiable(R.id.li_preface, View.VISIBLE);
        } else {
            holder.setVisiable(R.id.li_preface, View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_edit_househead;
    }
}
