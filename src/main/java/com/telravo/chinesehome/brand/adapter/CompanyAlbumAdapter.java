/*
 * Binds Album entries into grid cells showing the album name, its image count and a rounded cover
 * taken from the first photo URL. Tapping a cell wraps every photo URL of that album and opens the
 * full-screen image viewer on the first one. Every cell uses one layout, whose resource id is also
 * the view type.
 */
package com.telravo.chinesehome.brand.adapter;

import android.view.View;
import android.widget.ImageView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseGridAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.controller.activity.NormalImageDetailActivity;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.widget.interfaces.NineImageUrl;
import com.telravo.chinesehome.library.domain.brand.bean.Album;
import com.telravo.chinesehome.library.domain.commnet.PhotoNineInfo;

import java.util.ArrayList;

public class CompanyAlbumAdapter extends BaseGridAdapter<Album> {
    @Override
    protected void bind(final DefaultViewHolder holder, final Album data, final int position) {
        super.bind(holder, data, position);
        holder.setText(R.id.album_name_tv, data.getPhotos_name());
        // Appending "" turns the numeric count into text.
        holder.setText(R.id.album_number_tv, data.getImage_num() + "");
        // The cover loads only when the album has at least one photo; otherwise no image load is
        // started here.
        if (data.getShop_photo_images() != null && data.getShop_photo_images().size() > 0) {
            GlideUtil.loadImageWithRound((ImageView) holder.findView(R.id.album_iamge), data.getShop_photo_images().get(0), R.drawable.default_head_img);
        }
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null photo list the tap does nothing.
                if (data.getShop_photo_images() == null) {
                    return;
                }
                // Each URL is wrapped in a PhotoNineInfo so the viewer receives NineImageUrl items
                // in the album's order, and index 0 opens it on the first photo.
                ArrayList<NineImageUrl> imagelist = new ArrayList<>();
                for (String img : data.getShop_photo_images()) {
                    PhotoNineInfo photoNineInfo = new PhotoNineInfo();
                    photoNineInfo.setImg_url(img);
                    imagelist.add(photoNineInfo);
                }
                NormalImageDetailActivity.jump(mContext, imagelist, 0);
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id is returned as the view type for every position.
        return R.layout.item_company_album;
    }
}
