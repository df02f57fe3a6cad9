/*
 * Binds each shop search result row. The shop type id picks which of two blocks in
 * item_comment_search is shown, and the shop name and rounded logo go into that block. Tapping the
 * row opens ShopCommentsActivity for that shop.
 */
package com.telravo.chinesehome.comment.adapter;

import android.view.View;
import android.widget.ImageView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.comment.activity.ShopCommentsActivity;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.domain.commnet.SearchComment;

public class CommentSearchAdapter extends BaseVLayoutAdapter<SearchComment> {

    @Override
    protected void bind(DefaultViewHolder holder, final SearchComment data, int position) {
        String logo_url = data.getLogo_url();
        String shop_name = data.getShop_name();

        // Type id 1 shows the zx block with a square placeholder logo; every other id, including 0
        // or an unknown value, shows the jc block with a rectangular placeholder. Both blocks get
        // their visibility set on every bind, so a recycled row never shows both.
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
                ShopCommentsActivity.jump(mContext, data.getShop_id(), data.getShop_type_id(),1);
            }
        });
    }

    /**
     * The layout resource id doubles as the view type, so all rows share one type.
     */
    @Override
    public int getItemViewType(int position) {
        return R.layout.item_comment_search;
    }
}
