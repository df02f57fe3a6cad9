/*
 * Shows one SpeceData as a row: its name, its photo count followed by the suffix 张, and up to
 * three cloud thumbnails inflated into ll_photo. Taps on the thumbnail strip go to the listener's
 * onClickPhotoed, and taps on the add icon go to onClicked. Both pass the SpeceData last given to
 * setDate.
 */
package com.telravo.chinesehome.release.weiget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.bean.user.SpecePic;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.widget.view.ScaleImageView;

public class SpeceItemView extends LinearLayout {
    private Context mContext;
    private RelativeLayout ll_spece_item_view;
    private TextView tv_spece_name;
    private TextView tv_space_photo_num;
    private ImageView img_space_add_photo;
    private OnAddPhotoClikListener onAddPhotoClikListener;
    private LinearLayout ll_photo;


    public SpeceItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_spece_item_view, this, true);
        initView();
    }

    private void initView() {
        ll_spece_item_view = (RelativeLayout) findViewById(R.id.rl_root_spece_view);
        tv_spece_name = (TextView) findViewById(R.id.tv_spece_name);
        tv_space_photo_num = (TextView) findViewById(R.id.tv_space_photo_num);
        img_space_add_photo = (ImageView) findViewById(R.id.img_space_add_photo);
        ll_photo = (LinearLayout) findViewById(R.id.ll_photo);
    }

    /**
     * Each call replaces both click handlers, so taps report the latest SpeceData. A null argument
     * skips all text and thumbnail updates and leaves the previous ones on screen, but it still
     * installs handlers that pass null.
     */
    public void setDate(final SpeceData speceList) {
        if (speceList != null) {
            tv_spece_name.setText(speceList.getSpece_name());
            tv_space_photo_num.setText(speceList.getSpece_photo_nun() + "张");
            // Thumbnails from a previous bind are cleared, and rebuilt when the cloud list has
            // items.
            ll_photo.removeAllViews();
            if (speceList.getPic_cloud_url() != null && speceList.getPic_cloud_url().size() > 0) {
                // The count is capped at three. Five cloud pictures give indexes 0 to 2, and two
                // pictures give 0 and 1.
                for (int i = 0; i < (speceList.getPic_cloud_url().size() > 3 ? 3 : speceList.getPic_cloud_url().size()); i++) {
                    // With a null root, the item's own root layout parameters are not applied, and
                    // ll_photo gives it default ones when the view is added.
                    View imageview = inflate(mContext, R.layout.item_spece_imageview, null);
                    ScaleImageView img_item_spece = (ScaleImageView) imageview.findViewById(R.id.img_item_spece);
                    GlideUtil.loadImage(img_item_spece,speceList.getPic_cloud_url().get(i).getImage_url());
                    ll_photo.addView(imageview);
                }
            }
        }
        // The listener is read at tap time, so setOnAddPhotoClikListener may be called before or
        // after setDate.
        ll_photo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onAddPhotoClikListener!=null){
                    onAddPhotoClikListener.onClickPhotoed(speceList);
                }

            }
        });
        img_space_add_photo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onAddPhotoClikListener!=null){
                    onAddPhotoClikListener.onClicked(speceList);
                }
            }
        });
    }

    public void setOnAddPhotoClikListener(OnAddPhotoClikListener onAddPhotoClikListener) {
        this.onAddPhotoClikListener = onAddPhotoClikListener;
    }
}
