/*
 * Binds the shop footer on a designer's page: the shop name, a star bar set from the shop's
 * average score, and a rounded shop image. Tapping the row calls the registered closeListener, if
 * one exists. The listener is read when the tap happens, so one set after binding still receives
 * taps.
 */
package com.telravo.chinesehome.brand.adapter;

import android.view.View;
import android.widget.ImageView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.comment.StarbarView;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.domain.brand.bean.Designer;

public class DesignerFootAdapter extends BaseVLayoutAdapter<Designer> {


    /**
     * Null until setCloseListener is called; taps are ignored while it is null.
     */
    private closeListener mcloseListener;

    public void setCloseListener(closeListener closeListener) {
        mcloseListener = closeListener;
    }

    @Override
    protected void bind(DefaultViewHolder holder, final Designer data, int position) {
        super.bind(holder, data, position);
        holder.setText(R.id.foot_shopname, data.getShop_name());
        StarbarView starbarView = (StarbarView) holder.findView(R.id.foot_shop_sr);
        // The average score is passed straight to the star bar with no range check here.
        starbarView.setStarMark(data.getShop_avg_score());
        GlideUtil.loadImageWithRound((ImageView) holder.findView(R.id.foot_shop_iv), data.getShop_url(), R.drawable.default_img_square_big);
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mcloseListener != null) {
                    mcloseListener.onClick();
                }

            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.footview_designerhome;
    }

    /**
     * A callback with no arguments, fired on each tap of the footer row.
     */
    public interface closeListener {
        public void onClick();
    }
}
