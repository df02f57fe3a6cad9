/*
 * Fills the header of a decoration company's review list: review count, optional brand logo, shop
 * name, a go-to-shop button and five score rows for overall, design, service, construction and
 * schedule. Each row sends one float to a StarbarView, to a text view as a decimal string, and
 * through HmUtil.getsmallScoreStr to a label view. The button opens CompanyHomeActivity with the
 * shop's id.
 */
package com.telravo.chinesehome.comment.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.activity.CompanyHomeActivity;
import com.telravo.chinesehome.comment.StarbarView;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.domain.brand.bean.Brand;
import com.telravo.chinesehome.library.domain.brand.bean.ShareCommentWrap;
import com.telravo.chinesehome.library.domain.commnet.ShopInfo;

/**
 * 装修公司点评头部
 */
public class ZxCommentHeadAdapter extends BaseVLayoutAdapter<ShareCommentWrap> {
    @Override
    protected void bind(DefaultViewHolder holder, ShareCommentWrap info, int position) {
        super.bind(holder, info, position);
        // A null brand skips only the logo; the remaining fields still bind.
        Brand mBrand = info.getInfoMap().getBrand_info();
        holder.setText(R.id.comment_numbers_tv, info.getInfoMap().getTotalRecords() + "");
        // Declared final so the click listener below can capture it; shop_info must be non-null,
        // since it is dereferenced right away.
        final ShopInfo data =info.getInfoMap().getShop_info();
        if (mBrand != null) {
            GlideUtil.loadImageWithRound((ImageView) holder.findView(R.id.view_zxbrand_iv), mBrand.getLogo_url());
        }
        holder.setText(R.id.view_zxshopname_tv, data.getShop_name());
        // The button is visible only when is_show equals 1; otherwise it is set to GONE, so it
        // takes no space.
        if(data.getIs_show() ==1){
            holder.setVisiable(R.id.view_zxgoshop_btn,View.VISIBLE);
        }else {
            holder.setVisiable(R.id.view_zxgoshop_btn,View.GONE);
        }

        //综合评分
        float avg_score = data.getShop_avg_score();
        StarbarView ztpf_sr = (StarbarView) holder.findView(R.id.view_zxstarbar_zp);
        ztpf_sr.setStarMark(avg_score);
        holder.setText(R.id.socre_zxshzp_tv, "" + avg_score);

        holder.setText(R.id.socre_zxhzpname_tv, HmUtil.getsmallScoreStr(avg_score));

        //设计
        float sj_score = data.getScore_design();
        StarbarView ztsj_sr = (StarbarView) holder.findView(R.id.headview_shsj_sr);
        ztsj_sr.setStarMark(sj_score);
        holder.setText(R.id.socre_shsj_tv, "" + sj_score);
        holder.setText(R.id.socre_shsjname_tv, HmUtil.getsmallScoreStr(sj_score));

        //服务
        float fw_score = data.getScore_service();
        StarbarView fwpf_sr = (StarbarView) holder.findView(R.id.headview_shfw_sr);
        fwpf_sr.setStarMark(fw_score);
        holder.setText(R.id.socre_shfw_tv, "" + fw_score);
        holder.setText(R.id.socre_shfwname_tv, HmUtil.getsmallScoreStr(fw_score));

        //施工
        float sg_score = data.getScore_quality();
        // The construction row is fed from score_quality, the same mapping the other decoration
        // header uses.
        StarbarView sgpf_sr = (StarbarView) holder.findView(R.id.headview_shsg_sr);
        sgpf_sr.setStarMark(sg_score);
        holder.setText(R.id.socre_shsg_tv, "" + sg_score);
        holder.setText(R.id.socre_shsgname_tv, HmUtil.getsmallScoreStr(sg_score));

        //工期
        float gq_score = data.getScore_progress();
        StarbarView gqpf_sr = (StarbarView) holder.findView(R.id.headview_shgq_sr);
        gqpf_sr.setStarMark(gq_score);
        holder.setText(R.id.socre_shgq_tv, "" + gq_score);
        holder.setText(R.id.socre_shgqname_tv, HmUtil.getsmallScoreStr(gq_score));

        // Each rebind replaces the listener, so a click navigates with the id of the most recently
        // bound shop, passed under "shop_id".
        holder.setOnClickListener(R.id.view_zxgoshop_btn,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putInt("shop_id",data.getId());
                Navigator.DEFAULT.navigate(holder.getContext(),bundle,CompanyHomeActivity.class);
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // Returning the layout id as the view type gives this header its own holder pool, separate
        // from the review items.
        return R.layout.headview_zxshop_comment;
    }

}
