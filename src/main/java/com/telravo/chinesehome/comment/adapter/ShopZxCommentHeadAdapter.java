/*
 * Fills the header of a decoration-review list with the total review count and five score rows.
 * Each row sends the same float to a StarbarView and to a text view as a decimal string. Only the
 * overall score gets a word label, taken from HmUtil.getScoreStr. There is no logo, shop name or
 * go-to-shop button here.
 */
package com.telravo.chinesehome.comment.adapter;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.comment.StarbarView;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.domain.brand.bean.ShareCommentWrap;
import com.telravo.chinesehome.library.domain.commnet.ShopInfo;

/**
 * 装修点评头部
 */
public class ShopZxCommentHeadAdapter extends BaseVLayoutAdapter<ShareCommentWrap> {
    @Override
    protected void bind(DefaultViewHolder holder, ShareCommentWrap info, int position) {
        super.bind(holder, info, position);
        holder.setText(R.id.comment_numbers_tv, "" + info.getInfoMap().getTotalRecords());
        // shop_info is read without a null check, so it must be present in the wrapped info map.
        ShopInfo data =info.getInfoMap().getShop_info();


        //综合评分
        float avg_score = data.getShop_avg_score();
        String score_name = HmUtil.getScoreStr(avg_score);
        holder.setText(R.id.item_score_name_tv, "" + score_name);
        StarbarView ztpf_sr = (StarbarView) holder.findView(R.id.view_starbar_zp);
        ztpf_sr.setStarMark(avg_score);
        // Float concatenation prints the value in Java's default format, so 4 shows as "4.0" and
        // 4.5 as "4.5".
        holder.setText(R.id.socre_shzp_tv, "" + avg_score);

        //装修设计
        float sj_score = data.getScore_design();
        StarbarView ztsj_sr = (StarbarView) holder.findView(R.id.headview_sj_sr);
        ztsj_sr.setStarMark(sj_score);
        holder.setText(R.id.socre_zxsj_tv, "" + sj_score);

        //装修服务
        float fw_score = data.getScore_service();
        StarbarView fwpf_sr = (StarbarView) holder.findView(R.id.headview_zxfw_sr);
        fwpf_sr.setStarMark(fw_score);
        holder.setText(R.id.socre_zxfw_tv, "" + fw_score);

        //装修施工
        float sg_score = data.getScore_quality();
        // The construction row shows score_quality; the design, service and schedule rows each
        // read their own fields.
        StarbarView sgpf_sr = (StarbarView) holder.findView(R.id.headview_zxsg_sr);
        sgpf_sr.setStarMark(sg_score);
        holder.setText(R.id.socre_zxsg_tv, "" + sg_score);

        //装修工期
        float gq_score = data.getScore_progress();
        StarbarView gqpf_sr = (StarbarView) holder.findView(R.id.headview_zxgq_sr);
        gqpf_sr.setStarMark(gq_score);
        holder.setText(R.id.socre_zxgq_tv, "" + gq_score);


    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.headview_zx_comment;
    }

}
