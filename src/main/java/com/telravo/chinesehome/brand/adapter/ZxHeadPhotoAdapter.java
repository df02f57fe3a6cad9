/*
 * Binds the shop album header by putting the item's albums into an AlbumView. Clicking the view
 * opens CompanyAlbumActivity for the item's shop_id.
 */
package com.telravo.chinesehome.brand.adapter;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.activity.CompanyAlbumActivity;
import com.telravo.chinesehome.brand.widget.AlbumView;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.domain.brand.bean.ZxHeadPhoto;

public class ZxHeadPhotoAdapter extends BaseVLayoutAdapter<ZxHeadPhoto> {
    @Override
    protected void bind(DefaultViewHolder holder, final ZxHeadPhoto data, int position) {
        super.bind(holder, data, position);
        final AlbumView albumView=holder.findView(R.id.view_photo_al);
        albumView.setData(data.albums);
        albumView.setMonAlbumListener(new AlbumView.onAlbumListener() {
            @Override
            public void onclick() {
                // A new listener is set on each bind, so a click opens the shop of the item most
                // recently bound to this holder.
                CompanyAlbumActivity.jump(mContext,data.shop_id);
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.headview_shophead_photo;
    }
}
