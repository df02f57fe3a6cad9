/*
 * Fills the header of a shop's review list from one ShareCommentWrap: review count, brand logo,
 * shop name, a go-to-shop button and three score rows. Each row sends the same float to a
 * StarbarView, to a text view as a decimal string, and to getScoreStr for a word label. The
 * button's click handler opens MerchantsHomeActivity with the bound shop's id.
 */
package com.telravo.chinesehome.comment.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.activity.MerchantsHomeActivity;
import com.telravo.chinesehome.comment.StarbarView;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.domain.brand.bean.Brand;
import com.telravo.chinesehome.library.domain.brand.bean.ShareCommentWrap;
import com.telravo.chinesehome.library.domain.commnet.ShopInfo;

/**
 * 商家点评头部
 */
public class ShopJcCommentHeadAdapter extends BaseVLayoutAdapter<ShareCommentWrap> {
    @Override
    protected void bind(DefaultViewHolder holder, ShareCommentWrap data, int position) {
        super.bind(holder, data, position);
        // The brand may be absent and is checked below; shop_info is used without a check, so it
        // must be present for binding to succeed.
        Brand mBrand = data.getInfoMap().getBrand_info();
        ShopInfo shopInfo = data.getInfoMap().getShop_info();

        holder.setText(R.id.comment_numbers_tv, "" + data.getInfoMap().getTotalRecords());
        if (mBrand != null) {
            GlideUtil.loadImageWithRound((ImageView) holder.findView(R.id.view_brand_iv), mBrand.getLogo_url());
        }
        holder.setText(R.id.view_brandname_tv, shopInfo.getShop_name());
        // Only an is_show of exactly 1 shows the button; 0 or any other value hides it with GONE,
        // so it takes no layout space.
        if(shopInfo.getIs_show() ==1){
            holder.setVisiable(R.id.view_goshop_btn,View.VISIBLE);
        }else {
            holder.setVisiable(R.id.view_goshop_btn,View.GONE);
        }


        float avg_score = shopInfo.getShop_avg_score();
        float spzl_score = shopInfo.getScore_quality();
        float shfw_score = shopInfo.getScore_service();
        //综合评价
        StarbarView zpf_star = (StarbarView) holder.findView(R.id.view_starbar_zp);
        zpf_star.setStarMark(avg_score);
        holder.setText(R.id.socre_shzp_tv, "" + avg_score);
        holder.setText(R.id.socre_shzpname_tv, getScoreStr(avg_score));

        //商品质量
        StarbarView spzl_star = (StarbarView) holder.findView(R.id.headview_zl_sr);
        spzl_star.setStarMark(spzl_score);
        holder.setText(R.id.socre_spzl_tv, "" + spzl_score);
        holder.setText(R.id.socre_spzlname_tv, getScoreStr(spzl_score));
        //售后服务
        StarbarView shfw_star = (StarbarView) holder.findView(R.id.headview_fw_sr);
        shfw_star.setStarMark(shfw_score);
        holder.setText(R.id.socre_shfw_tv, "" + shfw_score);
        holder.setText(R.id.socre_shfwname_tv, getScoreStr(shfw_score));

        // The listener captures this bind's shopInfo, so a click passes, under the key "shop_id",
        // the id of the shop shown when the holder was last bound.
        holder.setOnClickListener(R.id.view_goshop_btn,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putInt("shop_id",shopInfo.getId());
                Navigator.DEFAULT.navigate(holder.getContext(),bundle,MerchantsHomeActivity.class);
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, which keeps this header's holders apart from
        // other adapters' items.
        return R.layout.headview_shopcomment;
    }

    /**
     * Widens the float score to double and maps it to a label: exactly 5 gives 非常好, [4,5) gives
     * 较好, [3,4) 一般, [2,3) 较差 and [1,2) 非常差. For example, 3.5 gives 一般, while anything below 1 or
     * above 5, such as 0 or 5.5, gives a single space.
     */
    private String getScoreStr(double score) {

        String name = score == 5 ? "非常好" : (score >= 4 && score < 5) ? "较好"
                : (score >= 3 && score < 4) ? "一般" : (score >= 2 && score < 3) ? "较差" : (score >= 1 && score < 2) ? "非常差" : " ";
        return name;
    }
}
