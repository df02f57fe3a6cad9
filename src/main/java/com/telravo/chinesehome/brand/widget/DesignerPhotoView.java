/*
 * A three-slot preview of designers: setData stores the list, writes the title and a bracketed
 * count, and fills up to three fixed rows with each designer's head image, real name and level
 * name. Rows past the end of the list are set INVISIBLE, so they keep their space. A tap on the
 * more text goes to the onDesignerListener. initView attaches a handler to each row that opens
 * DesignerHomeActivity with the designer at that row's index, and setData also sets a per-row
 * listener that hands the designer to onDesiItemListener. The initView handlers read datas, so
 * setData must have run with enough entries before a row is tapped.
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
import com.telravo.chinesehome.brand.activity.DesignerHomeActivity;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.base.widget.view.TopHalfRoundScaleImageView;
import com.telravo.chinesehome.library.domain.brand.bean.Designer;

import java.util.List;

public class DesignerPhotoView extends LinearLayout {

    /**
     * Kept from whichever constructor ran; used to inflate the layout and passed to
     * DesignerHomeActivity.jump.
     */
    private Context mContext;
    private  View view;
    private TextView mTitle;
    private TextView mMore_tv;

    private TextView tv_data_size;
    private LinearLayout view_first_ll;
    private TopHalfRoundScaleImageView mFirstImage;
    private TextView mfisrtTitle;
    private TextView mfisrtnumbers;

    private LinearLayout view_second_ll;
    private TopHalfRoundScaleImageView mSecondImage;
    private TextView mtwoTitle;
    private TextView mtwonumbers;

    private LinearLayout view_third_ll;
    private TopHalfRoundScaleImageView mThirdImage;
    private TextView mthirdTitle;
    private TextView mthirdnumbers;
    /**
     * The list from the latest setData call; the row handlers in initView read it at the fixed
     * indexes 0, 1 and 2.
     */
    private List<Designer> datas;


    /**
     * Callback for the more text; it carries no data.
     */
    public interface onDesignerListener{
        void onclick();
    }
    /**
     * Callback that receives the designer shown in the tapped row.
     */
    public interface onDesiItemListener{
        void onclick(Designer ds);
    }


    private onDesignerListener monAlbumListener;
    private onDesiItemListener onDesiItemListener;

    public void setOnDesiItemListener(DesignerPhotoView.onDesiItemListener onDesiItemListener) {
        this.onDesiItemListener = onDesiItemListener;
    }
    public void setMonAlbumListener(onDesignerListener monAlbumListener) {
        this.monAlbumListener = monAlbumListener;
    }

    public DesignerPhotoView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public DesignerPhotoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public DesignerPhotoView(Context context, @Nullable AttributeSet attrs,int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * All three constructors end here. Inflating with this as root and attachToRoot true returns
     * this view itself, so view.findViewById searches the children that were just added.
     */
    private void initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.view_album_layout,this,true);

        mTitle = (TextView) view.findViewById(R.id.alum_title);
        mMore_tv = (TextView) view.findViewById(R.id.view_album_more_tv);
        tv_data_size = (TextView) view.findViewById(R.id.item_photo_counts_tv);

        view_first_ll = (LinearLayout) view.findViewById(R.id.alum_fisrt_ll);
        mFirstImage = (TopHalfRoundScaleImageView) view.findViewById(R.id.album_iamge_a);
        mfisrtTitle = (TextView) view.findViewById(R.id.album_name_a);
        mfisrtnumbers = (TextView) view.findViewById(R.id.album_number_a);

        view_second_ll = (LinearLayout) view.findViewById(R.id.alum_second_ll);
        mSecondImage = (TopHalfRoundScaleImageView) view.findViewById(R.id.album_iamge_b);
        mtwoTitle = (TextView) view.findViewById(R.id.album_name_b);
        mtwonumbers = (TextView) view.findViewById(R.id.album_number_b);

        view_third_ll = (LinearLayout) view.findViewById(R.id.alum_third_ll);
        mThirdImage = (TopHalfRoundScaleImageView) view.findViewById(R.id.album_iamge_c);
        mthirdTitle = (TextView) view.findViewById(R.id.album_name_c);
        mthirdnumbers = (TextView) view.findViewById(R.id.album_number_c);

        // Only forwards the tap; when no listener is set, nothing happens.
        RxViewUtil.setClick(mMore_tv, new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(monAlbumListener!=null)monAlbumListener.onclick();
            }
        });

        // The index is fixed per row and read at tap time, so datas must be non-null and hold more
        // entries than the index. For example, the third row needs at least three.
        RxViewUtil.setClick(view_first_ll, new OnClickListener() {
            @Override
            public void onClick(View view) {
                DesignerHomeActivity.jump(mContext,datas.get(0));
            }
        });
        RxViewUtil.setClick(view_second_ll, new OnClickListener() {
            @Override
            public void onClick(View view) {
                DesignerHomeActivity.jump(mContext,datas.get(1));
            }
        });
        RxViewUtil.setClick(view_third_ll, new OnClickListener() {
            @Override
            public void onClick(View view) {
                DesignerHomeActivity.jump(mContext,datas.get(2));
            }
        });
    }


    /**
     * info must not be null, because its size is read for the count text. Each of the three rows
     * is made visible only when the list has an entry for its position. For example, a list of two
     * shows the first two rows and leaves the third invisible, as the layout starts it.
     */
    public void setData(List<Designer> info,String title){
         this.datas = info;
        mTitle.setText(title);
        // Counts the whole list: a list of five shows "(5)" even though only three rows can
        // display.
        tv_data_size.setText("("+info.size()+")");
        // Each block checks the size for its own index, so the three rows are filled or hidden
        // independently of one another.
        if(info.size()>0){
            view_first_ll.setVisibility(VISIBLE);
            // Declared final so the anonymous listener below can capture this designer.
            final Designer infoa = info.get(0);
            String one_url = infoa.getHead_image_url();
            GlideUtil.loadImage(mFirstImage,one_url,R.drawable.default_head_img);
            mfisrtTitle.setText(infoa.getReal_name());
            mfisrtnumbers.setText(infoa.getLevel_name());
            // setOnClickListener replaces any listener the row had, so each setData call binds the
            // row to the designer it now shows.
            view_first_ll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onDesiItemListener!=null)onDesiItemListener.onclick(infoa);

                }
            });
        }else{
            // INVISIBLE rather than GONE keeps the empty slot's width, so the filled rows stay
            // where they are.
            view_first_ll.setVisibility(INVISIBLE);
        }
        if(info.size()>1){
            view_second_ll.setVisibility(VISIBLE);
            final Designer infob = info.get(1);
            String two_url = infob.getHead_image_url();
            GlideUtil.loadImage(mSecondImage,two_url,R.drawable.default_head_img);
            mtwoTitle.setText(infob.getReal_name());
            mtwonumbers.setText(infob.getLevel_name());
            view_second_ll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onDesiItemListener!=null)onDesiItemListener.onclick(infob);

                }
            });
        }else{
            view_second_ll.setVisibility(INVISIBLE);
        }
        if(info.size()>2){
            view_third_ll.setVisibility(VISIBLE);
            final Designer infoc = info.get(2);
            String three_url = infoc.getHead_image_url();
            GlideUtil.loadImage(mThirdImage,three_url,R.drawable.default_head_img);
            mthirdTitle.setText(infoc.getReal_name());
            mthirdnumbers.setText(infoc.getLevel_name());
            view_third_ll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onDesiItemListener!=null)onDesiItemListener.onclick(infoc);

                }
            });
        }else{
            view_third_ll.setVisibility(INVISIBLE);
        }
    }

}
