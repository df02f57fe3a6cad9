/*
 * Binds each FeedImage of a case into a row with an image and a description, and shows a space
 * header only on items flagged as needing a title. The owner must call setmFeedUsecaseDetail
 * before a row's edit button is tapped, because the click handler reads the case id from that
 * detail. The handler also builds the space data from the detail's function room list.
 * getSpeceData collects the images of the room whose id matches the tapped item's parent id into
 * SpecePic records numbered by position. EditPhotoSpeceActivity receives them under "SPECE_DATA".
 */
package com.telravo.chinesehome.release.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.bean.user.SpecePic;
import com.telravo.chinesehome.library.base.util.SpanUtils;
import com.telravo.chinesehome.library.domain.inspiration.bean.FeedImage;
import com.telravo.chinesehome.library.domain.inspiration.bean.FeedImageWrap;
import com.telravo.chinesehome.library.domain.inspiration.bean.FeedUsecaseDetail;
import com.telravo.chinesehome.release.acitvity.EditPhotoSpeceActivity;
import com.telravo.chinesehome.release.weiget.SpeceData;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容的展示
 */

public class EditHouseContentAdapter extends BaseVLayoutAdapter<FeedImage> {
    private int type;
    /**
     * Case shared by all rows; source of both the case id and the room images passed to the space
     * edit screen.
     */
    private FeedUsecaseDetail mFeedUsecaseDetail;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void bind(DefaultViewHolder holder, final FeedImage data, int position) {
        super.bind(holder, data, position);
        // Both branches are needed with recycled holders, otherwise a header shown for one item
        // would stay visible on a reused row.
        if (data.isNeed_title()) {
            holder.setText(R.id.house_location_name, data.getParent_name());
            holder.setVisiable(R.id.house_location_name, View.VISIBLE);
            holder.setVisiable(R.id.rl_house_spece_name, View.VISIBLE);
        } else {
            holder.setVisiable(R.id.rl_house_spece_name, View.GONE);
        }
        holder.setOnClickListener(R.id.tv_spece_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                // The room is looked up by the item's parent id, so every row of the same room
                // opens the same space data.
                mBundle.putSerializable("SPECE_DATA", getSpeceData(data.getParent_id(), mFeedUsecaseDetail));
                mBundle.putBoolean("is_load", false);
                mBundle.putString("case_id", "" + mFeedUsecaseDetail.getId());
                Intent intent = new Intent(mContext, EditPhotoSpeceActivity.class);
                intent.putExtras(mBundle);
                mContext.startActivity(intent);

            }
        });
        String big_url = data.getImage_url();

        holder.loadImageWithActualSize(R.id.house_content_iv, big_url, R.drawable.default_img_rectangle);
        TextView tvTopic = (TextView) holder.findView(R.id.house_content_tv);
        String content = data.getDescription();
        SpannableString topicText = null;
        // getTopicSpan is wrapped because it may throw; on failure topicText stays null and
        // setText below leaves the description empty.
        try {
            topicText = SpanUtils.getTopicSpan(Color.BLUE, content, true, new SpanUtils.SpanClickListener<String>() {
                @Override
                public void onSpanClick(String str) {
                }
            }, "一起跳盒子舞");
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvTopic.setText(topicText);
        // LinkMovementMethod lets clickable spans inside the description receive taps; the span
        // listener above does nothing with them.
        tvTopic.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Returns an empty SpeceData when the detail is null; otherwise sets the category id and, for
     * the room whose id equals function_room_id, its name and pictures. Example: room 12 holding
     * three images yields three SpecePic entries with sort 0, 1 and 2, each carrying
     * function_room_id 12.
     */
    private SpeceData getSpeceData(int function_room_id, FeedUsecaseDetail mFeedUsecaseDetail) {
        SpeceData mSpeceData = new SpeceData();
        if (mFeedUsecaseDetail != null) {
            List<FeedImageWrap> functionRoomLis = mFeedUsecaseDetail.getFunctionRoomList();
            mSpeceData.setCategory_id("" + function_room_id);
            // Created once outside the loop, so if two rooms shared the id, their pictures would
            // collect in this one list and the later room's name would win.
            ArrayList<SpecePic> mSpecePicList = new ArrayList<>();
            for (FeedImageWrap mFeedImageWrap : functionRoomLis) {
                if (function_room_id == mFeedImageWrap.getId()) {
                    mSpeceData.setSpece_name(mFeedImageWrap.getName());
                    List<FeedImage> mFeedImageList = mFeedImageWrap.getZxCaseImageList();
                    // A null or empty image list still leaves an empty picture list set on the
                    // result, since the setter below runs regardless.
                    if (mFeedImageList != null && mFeedImageList.size() > 0) {
                        for (int i = 0; i < mFeedImageList.size(); i++) {
                            SpecePic msp = new SpecePic();
                            msp.setDescription(mFeedImageList.get(i).getDescription());
                            msp.setFunction_room_id(function_room_id);
                            msp.setHeight(mFeedImageList.get(i).getHeight());
                            msp.setWidth(mFeedImageList.get(i).getWidth());
                            msp.setImage_url(mFeedImageList.get(i).getImage_url());
                            msp.setId(mFeedImageList.get(i).getId());
                            msp.setSort(i);
                            mSpecePicList.add(msp);
                        }
                    }
                    mSpeceData.setPic_cloud_url(mSpecePicList);
                }
            }
        }
        return mSpeceData;
    }

    /**
     * Every row uses the same layout, so the layout id serves as the single view type.
     */
    @Override
    public int getItemViewType(int position) {
        return R.layout.item_edit_house_content;
    }

    public void setmFeedUsecaseDetail(FeedUsecaseDetail mFeedUsecaseDetail) {
        this.mFeedUsecaseDetail = mFeedUsecaseDetail;
    }
}
