/*
 * Fills the company profile section from one ZxShopInfo. It sets the description, four badge
 * views, the business types joined with "|", the service areas joined with commas, and the service
 * assurance text. The album strip is filled and made visible only when the shop has at least one
 * Album. Tapping the strip opens the company album screen for this shop's id.
 */
package com.telravo.chinesehome.brand.adapter;

import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.activity.CompanyAlbumActivity;
import com.telravo.chinesehome.brand.widget.AlbumView;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.domain.brand.bean.Album;
import com.telravo.chinesehome.library.domain.brand.bean.ZxShopInfo;

import java.util.List;

public class CompanyInfoAdapter extends BaseVLayoutAdapter<ZxShopInfo> {
    @Override
    protected void bind(final DefaultViewHolder viewHolder, final ZxShopInfo data, int position) {
        super.bind(viewHolder, data, position);
        viewHolder.setText(R.id.zx_gsjs_tv, data.getDescription());
        // Each of the four badges is shown or removed (GONE, taking no space) by the flag checkTip
        // returns for indices 0 to 3.
        viewHolder.setVisiable(R.id.zx_bao_tv, data.checkTip(0) ? View.VISIBLE : View.GONE);
        viewHolder.setVisiable(R.id.xz_m_tv, data.checkTip(1) ? View.VISIBLE : View.GONE);
        viewHolder.setVisiable(R.id.zx_nuo_tv, data.checkTip(2) ? View.VISIBLE : View.GONE);
        viewHolder.setVisiable(R.id.xz_dai_tv, data.checkTip(3) ? View.VISIBLE : View.GONE);
        String fwlx = "";
        // The first type is taken as is and each later one is appended after a "|"; for example
        // ["a","b","c"] gives "a|b|c". An empty list leaves only the label prefix, and a null list
        // throws here.
        for (int i = 0; i < data.getBusiness_type_list().size(); i++) {
            if (i == 0) {
                fwlx = data.getBusiness_type_list().get(i);
            } else {
                fwlx = fwlx + "|" + data.getBusiness_type_list().get(i);
            }
        }
        viewHolder.setText(R.id.zx_info_ywlx_tv, "业务类型： " + fwlx);
        viewHolder.setText(R.id.zx_info_fwbz_tv, data.getService_assurance());
        // Every area is appended with a trailing comma, and the last comma is deleted afterwards;
        // ["x","y"] gives "x,y," and then "x,y". The non-empty check guarantees there is a
        // character to delete. With no areas, the text view is not set at all.
        if (data.getBussiness_area() != null && data.getBussiness_area().size() > 0) {
            StringBuilder strbuider = new StringBuilder();
            for (String str : data.getBussiness_area()) {
                strbuider.append(str + ",");
            }
            strbuider.deleteCharAt(strbuider.length() - 1);
            viewHolder.setText(R.id.zx_shop_address_tv, strbuider.toString());
        }
        final AlbumView albumView = (AlbumView) viewHolder.findView(R.id.pany_album);
        // The listener captures this row's data, so the album screen opens for this shop's id.
        albumView.setMonAlbumListener(new AlbumView.onAlbumListener() {
            @Override
            public void onclick() {
                CompanyAlbumActivity.jump(viewHolder.getContext(), data.getId());
            }
        });
        List<Album> photoinfos = data.getShopPhotoVo();
        // The strip is only ever made visible here; with no albums it keeps the visibility it
        // already has.
        if (photoinfos != null && photoinfos.size() > 0) {
            albumView.setVisibility(View.VISIBLE);
            albumView.setData(photoinfos);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.fragment_company_info;
    }
}
