/*
 * Binds the single header of a jc shop's comment list from a ShareCommentWrap. Its info map
 * supplies the total comment count and the shop info. The shop's average, quality and service
 * scores each drive a star bar and a numeric label, and HmUtil.getScoreStr adds a describing text
 * for the average.
 */
package com.telravo.chinesehome.comment.adapter;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.comment.StarbarView;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.domain.brand.bean.ShareCommentWrap;
import com.telravo.chinesehome.library.domain.commnet.ShopInfo;

public class JcComentHeadAdapter extends BaseVLayoutAdapter<ShareCommentWrap> {




    @Override
    protected void bind(DefaultViewHolder holder, ShareCommentWrap info, int position) {
        super.bind(holder, info, position);
        // The count comes from the wrap's info map, not from the number of list items.
        holder.setText(R.id.comment_numbers_tv,"" + info.getInfoMap().getTotalRecords());

        ShopInfo data = info.getInfoMap().getShop_info();
        float avg_score = data.getShop_avg_score();

        StarbarView zpf_star = (StarbarView) holder.findView(R.id.view_starbar_zp);
        zpf_star.setStarMark(avg_score);
        // String concatenation prints the float through Float.toString, so 4.5 shows as "4.5" and
        // a whole 4 shows as "4.0".
        holder.setText(R.id.view_ztpf_tv,""+avg_score);
        holder.setText(R.id.view_pf_des, HmUtil.getScoreStr(avg_score));

        StarbarView zl_star = (StarbarView) holder.findView(R.id.headview_zl_sr);
        zl_star.setStarMark(data.getScore_quality());
        holder.setText(R.id.view_shzl_tv,""+data.getScore_quality());

        StarbarView shfw_star = (StarbarView) holder.findView(R.id.headview_fw_sr);
        shfw_star.setStarMark(data.getScore_service());
        holder.setText(R.id.view_shfw_tv,""+data.getScore_service());
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.headview_jc_comment;
    }
}
