/*
 * Supplies one page per image URL for a ViewPager, inflating one page layout and loading each URL
 * into its ScaleImageView at actual size. getPageWidth of 1 makes every page fill the pager.
 */
package com.telravo.chinesehome.inspiration.adapter;

import android.content.Context;
import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseViewPagerAdapter;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.widget.view.ScaleImageView;

public class ShowPictureDetailPagerAdapter extends BaseViewPagerAdapter<String> {
    public ShowPictureDetailPagerAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getInflateLayoutId(int position, String s) {
        return R.layout.adapter_show_picture_detail_pager;
    }

    /**
     * Subclasses may override this to change how a URL is loaded, as ShowPictureDetailHeadAdapter
     * does.
     */
    @Override
    protected void bind(View view, String data, int position) {
        ScaleImageView scaleImageView = (ScaleImageView) view.findViewById(R.id.img_content);

        GlideUtil.loadImageWithActualSize(scaleImageView, data);
    }

    @Override
    public float getPageWidth(int position) {
        return 1f;
    }
}
