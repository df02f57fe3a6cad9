/*
 * Binds the header on a designer's home page: the real name, the design concept, the level name
 * and the head photo. Tapping the photo opens the image viewer on a one-image list holding that
 * photo. The case-count label is made visible when the designer has at least one case.
 */
package com.telravo.chinesehome.brand.adapter;

import android.view.View;
import android.widget.ImageView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.controller.activity.NormalImageDetailActivity;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.widget.interfaces.NineImageUrl;
import com.telravo.chinesehome.library.domain.brand.bean.Designer;
import com.telravo.chinesehome.library.domain.commnet.PhotoNineInfo;

import java.util.ArrayList;

public class DesignerHeadAdapter extends BaseVLayoutAdapter<Designer> {

    @Override
    protected void bind(final DefaultViewHolder holder, final Designer data, int position) {
        super.bind(holder, data, position);
        holder.setText(R.id.designer_name_tv, data.getReal_name());
        holder.setText(R.id.designer_content_tv, data.getDesign_concept());
        // The level name is written as text into the view with id designer_dj_iv, as the holder's
        // setText is called on that id.
        holder.setText(R.id.designer_dj_iv, data.getLevel_name());

        ImageView designer_head_iv = (ImageView) holder.findView(R.id.designer_head_iv);
        GlideUtil.loadImage(designer_head_iv, data.getHead_image_url(), R.drawable.default_head_img);
        // The click is attached to the head image only, not to the whole header item.
        holder.setOnClickListener(designer_head_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer takes a list of NineImageUrl, so the single URL is wrapped in a
                // PhotoNineInfo, and index 0 opens it on that one image.
                ArrayList<NineImageUrl> imagelist = new ArrayList<>();
                PhotoNineInfo photoNineInfo = new PhotoNineInfo();
                photoNineInfo.setImg_url(data.getHead_image_url());
                imagelist.add(photoNineInfo);
                NormalImageDetailActivity.jump(mContext, imagelist, 0);
            }
        });

        // The label is only ever made visible here; with no cases it keeps the visibility it
        // already has.
        if (data.getCaseList() != null && data.getCaseList().size() > 0) {
            holder.setVisiable(R.id.design_case_nums_tv, View.VISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_designer_headview;
    }
}
