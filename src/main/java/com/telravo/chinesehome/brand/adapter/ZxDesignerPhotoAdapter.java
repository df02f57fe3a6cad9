/*
 * Binds one designer-strip header item by filling a DesignerPhotoView with the item's designers
 * and wiring its two click callbacks. A tap on the whole strip posts a ShowZxTabEvent with
 * position 2 through HmUtil.sendEvent. A tap on one designer first copies the shop name, average
 * score and image from companyDetails onto that Designer, then opens DesignerHomeActivity.
 * Designer taps do nothing until setCompanyDetails has supplied a non-null value.
 */
package com.telravo.chinesehome.brand.adapter;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.activity.DesignerHomeActivity;
import com.telravo.chinesehome.brand.widget.DesignerPhotoView;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.event.ShowZxTabEvent;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.domain.brand.bean.CompanyDetails;
import com.telravo.chinesehome.library.domain.brand.bean.Designer;
import com.telravo.chinesehome.library.domain.brand.bean.ZxDesignerPhoto;

public class ZxDesignerPhotoAdapter extends BaseVLayoutAdapter<ZxDesignerPhoto> {

    /**
     * Read only inside the designer click callback, not at bind time, so a value set after binding
     * still applies to later taps.
     */
    public CompanyDetails companyDetails;

    public void setCompanyDetails(CompanyDetails companyDetails) {
        this.companyDetails = companyDetails;
    }

    @Override
    protected void bind(DefaultViewHolder holder, ZxDesignerPhoto data, int position) {
        super.bind(holder, data, position);
        final DesignerPhotoView designerPhotoView = holder.findView(R.id.headview_photoview);
        designerPhotoView.setData(data.designers, "设计师");
        designerPhotoView.setMonAlbumListener(new DesignerPhotoView.onDesignerListener() {
            @Override
            public void onclick() {
                ShowZxTabEvent showZxTabEvent=new ShowZxTabEvent();
                // Index 2 is the tab this event asks to show; ZxHeadCaseAdapter sends 1 from its
                // view-more link.
                showZxTabEvent.position=2;
                HmUtil.sendEvent(showZxTabEvent);
            }
        });
        designerPhotoView.setOnDesiItemListener(new DesignerPhotoView.onDesiItemListener() {
            @Override
            public void onclick(Designer info) {
                if(companyDetails!=null){
                    // Writes onto the tapped Designer object itself, so it keeps the shop fields
                    // after navigation; the company's image_url is stored as the designer's
                    // shop_url.
                    info.setShop_name(companyDetails.getShop_name());
                    info.setShop_avg_score(companyDetails.getShop_avg_score());
                    info.setShop_url(companyDetails.getImage_url());
                    DesignerHomeActivity.jump(mContext,info);
                }

            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the same layout id for every position, so all items here share one view type and
        // one view holder layout.
        return R.layout.headview_designer_photo;
    }
}
