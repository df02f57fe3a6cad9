/*
 * Binds shop suggestion rows the same way as the search result list, choosing the zx or jc block
 * by shop type id. Instead of navigating, it hands a tapped row's SearchComment to a registered
 * listener, so the owning screen decides what a tap does.
 */
package com.telravo.chinesehome.comment.adapter;

import android.view.View;
import android.widget.ImageView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.domain.commnet.SearchComment;

public class CommentSearchTipAdapter extends BaseAdapter<SearchComment> {
    /**
     * Read when a row is tapped, not when it is bound, so a listener set or replaced after binding
     * still receives later taps; with none set, taps do nothing.
     */
    private onTipClickListener mOnTipClickListener;

    public onTipClickListener getOnTipClickListener() {
        return mOnTipClickListener;
    }

    public void setOnTipClickListener(onTipClickListener onTipClickListener) {
        mOnTipClickListener = onTipClickListener;
    }

    @Override
    protected void bind(DefaultViewHolder holder, final SearchComment data, int position) {
        String logo_url = data.getLogo_url();
        String shop_name = data.getShop_name();

        // Shop type id 1 selects the zx block and the square placeholder; any other id selects the
        // jc block and the rectangular placeholder.
        if (data.getShop_type_id() == 1) {
            holder.setVisiable(R.id.tv_comment_zxshop_rl, View.VISIBLE);
            holder.setVisiable(R.id.tv_comment_jcshop_rl, View.GONE);
            holder.setText(R.id.tv_zxbrand_name, shop_name);
            GlideUtil.loadImageWithRound((ImageView) holder.findView(R.id.img_zxbrand_logo), logo_url, R.drawable.default_img_square_big);

        } else {
            holder.setVisiable(R.id.tv_comment_zxshop_rl, View.GONE);
            holder.setVisiable(R.id.tv_comment_jcshop_rl, View.VISIBLE);
            holder.setText(R.id.tv_jcbrand_name, shop_name);
            GlideUtil.loadImageWithRound((ImageView) holder.findView(R.id.img_jcbrand_logo), logo_url, R.drawable.default_img_rectangle);
        }

        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnTipClickListener != null) {
                    mOnTipClickListener.onTipClicked(data);
                }
            }
        });
    }

    @Override
    protected int getInflateLayoutId(int itemViewType, SearchComment data) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_comment_search;
    }

    /**
     * Receives the SearchComment of the tapped row, the same object the row was bound with.
     */
    public interface onTipClickListener {
        void onTipClicked(SearchComment data);
    }
}
