/*
 * Compound view that shows up to three albums, each slot with a cover image, a name and an image
 * count, above a title and a "more" text. The constructors inflate the layout and wire every
 * click. setData fills the slots and keeps the list. Tapping a slot opens
 * NormalImageDetailActivity with all of that album's images, starting at the first one. Tapping
 * "more" only forwards to onAlbumListener, so the listener and the data must be set before the
 * user taps.
 */
package com.telravo.chinesehome.brand.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.controller.activity.NormalImageDetailActivity;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.base.widget.interfaces.NineImageUrl;
import com.telravo.chinesehome.library.base.widget.view.TopHalfRoundScaleImageView;
import com.telravo.chinesehome.library.domain.brand.bean.Album;
import com.telravo.chinesehome.library.domain.commnet.PhotoNineInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册模块
 */

public class AlbumView extends LinearLayout {
    /**
     * Used both to inflate the layout and to start the image detail screen.
     */
    private Context mContext;
    private View view;
    /**
     * List from the last setData call; openNalie reads it by slot index, and it stays null until
     * setData runs.
     */
    private List<Album> datas;

    /**
     * Receives taps on the "more" text; the click handler calls it without a null check, so it
     * must be set before that tap.
     */
    private onAlbumListener monAlbumListener;

    public void setMonAlbumListener(onAlbumListener monAlbumListener) {
        this.monAlbumListener = monAlbumListener;
    }

    /**
     * Each constructor stores the context before initView, because initView inflates through
     * mContext.
     */
    public AlbumView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public AlbumView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public AlbumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private LinearLayout view_first_ll;
    private LinearLayout view_second_ll;
    private LinearLayout view_third_ll;
    private TopHalfRoundScaleImageView mFirstImage;
    private TopHalfRoundScaleImageView mSecondImage;
    private TopHalfRoundScaleImageView mThirdImage;
    private TextView mthirdTitle;
    private TextView mtwoTitle;
    private TextView mfisrtTitle;
    private TextView mthirdnumbers;
    private TextView mtwonumbers;
    private TextView mfisrtnumbers;

    private TextView mTitle;

    private TextView mMore_tv;

    private void initView(){
        // With attachToRoot true, the layout's children are added to this LinearLayout and inflate
        // returns this view, so the finds below search its own children.
        view = LayoutInflater.from(mContext).inflate(R.layout.view_album_layout,this,true);
        mTitle = (TextView)view.findViewById(R.id.alum_title);
        mMore_tv = (TextView)view.findViewById(R.id.view_album_more_tv);
        view_first_ll = (LinearLayout)view.findViewById(R.id.alum_fisrt_ll);
        mFirstImage = (TopHalfRoundScaleImageView)view.findViewById(R.id.album_iamge_a);
        mfisrtTitle = (TextView)view.findViewById(R.id.album_name_a);
        mfisrtnumbers = (TextView) view.findViewById(R.id.album_number_a);

        view_second_ll = (LinearLayout)view.findViewById(R.id.alum_second_ll);
        mSecondImage = (TopHalfRoundScaleImageView)view.findViewById(R.id.album_iamge_b);
        mtwoTitle = (TextView)view.findViewById(R.id.album_name_b);
        mtwonumbers=(TextView)view.findViewById(R.id.album_number_b);

        view_third_ll = (LinearLayout)view.findViewById(R.id.alum_third_ll);
        mThirdImage = (TopHalfRoundScaleImageView)view.findViewById(R.id.album_iamge_c);
        mthirdTitle = (TextView)view.findViewById(R.id.album_name_c);
        mthirdnumbers=(TextView)view.findViewById(R.id.album_number_c);

        RxViewUtil.setClick(mMore_tv, new OnClickListener() {
            @Override
            public void onClick(View v) {
                monAlbumListener.onclick();
            }
        });
        // The indexes 0, 1 and 2 given to openNalie match the slots' positions in datas.
        RxViewUtil.setClick(view_first_ll, new OnClickListener() {
            @Override
            public void onClick(View v) {
                openNalie(0);
            }
        });
        RxViewUtil.setClick(view_second_ll, new OnClickListener() {
            @Override
            public void onClick(View v) {
                openNalie(1);
            }
        });
        RxViewUtil.setClick(view_third_ll, new OnClickListener() {
            @Override
            public void onClick(View v) {
                openNalie(2);
            }
        });

    }
    /**
     * Shows only as many slots as there are albums, up to three; info must not be null. Slots
     * without an album are made invisible again, so a later call with fewer albums hides them.
     */
    public void setData(List<Album> info) {
        this.datas = info;
        if (info.size() > 0) {
            view_first_ll.setVisibility(VISIBLE);
            Album infoa = info.get(0);
            // The cover is the album's first image. With no images, no load runs and the image
            // view keeps whatever it showed before.
            if (infoa.getShop_photo_images()!=null&&infoa.getShop_photo_images().size()>0){
                String one_url =  infoa.getShop_photo_images().get(0);
                GlideUtil.loadImage(mFirstImage, one_url, R.drawable.default_head_img);
            }
            mfisrtTitle.setText(infoa.getPhotos_name());
            // The count is followed by the unit "张", so an image count of 12 reads "12张".
            mfisrtnumbers.setText(infoa.getImage_num()+"张");

        } else {
            view_first_ll.setVisibility(INVISIBLE);
        }
        if (info.size() > 1) {
            view_second_ll.setVisibility(VISIBLE);
            Album infob = info.get(1);
            if (infob.getShop_photo_images()!=null&&infob.getShop_photo_images().size()>0){
                String two_url =  infob.getShop_photo_images().get(0);
                GlideUtil.loadImage(mSecondImage, two_url, R.drawable.default_head_img);
            }
            mtwoTitle.setText(infob.getPhotos_name());
            mtwonumbers.setText(infob.getImage_num()+"张");
        } else {
            view_second_ll.setVisibility(INVISIBLE);
        }
        if (info.size() > 2) {
            view_third_ll.setVisibility(VISIBLE);
            Album infoc = info.get(2);
            if (infoc.getShop_photo_images()!=null&&infoc.getShop_photo_images().size()>0){
                String three_url =  infoc.getShop_photo_images().get(0);
                GlideUtil.loadImage(mThirdImage, three_url, R.drawable.default_head_img);
            }
            mthirdTitle.setText(infoc.getPhotos_name());
            mthirdnumbers.setText(infoc.getImage_num()+"张");
        } else {
            view_third_ll.setVisibility(INVISIBLE);
        }
    }
    /**
     * Opens the viewer only when the album has images. It wraps each URL in a PhotoNineInfo and
     * starts at index 0. position must exist in datas, and hidden slots are INVISIBLE, which
     * Android does not send touches to.
     */
    private void openNalie(int position){

        if (datas.get(position).getShop_photo_images()!=null&&datas.get(position).getShop_photo_images().size()>0){
            ArrayList<NineImageUrl> big_images=new ArrayList<>();
            for (String s : datas.get(position).getShop_photo_images()) {
                PhotoNineInfo info=new PhotoNineInfo();
                info.setImg_url(s);
                big_images.add(info);
            }
            NormalImageDetailActivity.jump(mContext,big_images,0);
        }
    }
    /**
     * Callback for taps on the "more" text; it carries no data, so the receiver decides what to
     * open.
     */
    public  interface onAlbumListener{
        void onclick();
    }

}
