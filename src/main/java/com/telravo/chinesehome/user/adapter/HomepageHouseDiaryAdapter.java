/*
 * Binds house diary rows for a personal homepage list: each row shows the title, the owner
 * nickname and avatar set once through setUser_nickname, the creation time, the click count and a
 * cover image, and tapping the row opens the diary details. In manage mode each row also shows a
 * checkbox. Its state comes from a selection map keyed by the diary id as a string, plus a
 * select-all flag. Checkbox taps report back to the hosting PersonalHomePageActivity. The setters
 * only store values, so rows change when they are next bound.
 */
package com.telravo.chinesehome.user.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.helper.FeedNavigationHelper;
import com.telravo.chinesehome.inspiration.activity.HouseDiaryDetailsActivity;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.domain.home.bean.Feed;
import com.telravo.chinesehome.library.domain.inspiration.bean.HouseDiary;
import com.telravo.chinesehome.user.activity.PersonalHomePageActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * @描述 个人主页——我的日记
 */
public class HomepageHouseDiaryAdapter extends BaseVLayoutAdapter<HouseDiary> {

    //是否显示管理的CheckBox
    private boolean showSelect = false;
    //ck是否全选
    private boolean isSelectAll = false;
    /**
     * Keyed by "" + diary id, and bind only asks containsKey. setSelectMap swaps in the caller's
     * own map, so the caller and the adapter then read the same instance.
     */
    Map<String, HouseDiary> mSelectMap = new HashMap<>();


    private String user_nickname = "";
    private String user_head_url = "";

    /**
     * Both values are shared by every row, because each row shows the same owner.
     */
    public void setUser_nickname(String user_nickname, String user_head_url) {
        this.user_nickname = user_nickname;
        this.user_head_url = user_head_url;
    }

    @Override
    protected void bind(DefaultViewHolder holder, HouseDiary data, int position) {
        super.bind(holder, data, position);

        holder.setText(R.id.tv_content, data.getHouse_title());

        holder.setText(R.id.user_name_tv, user_nickname);
        // create_time is handed to millis2String, so it is read as epoch milliseconds.
        holder.setText(R.id.user_time_tv, TimeUtils.millis2String(data.getCreate_time()));
        holder.setText(R.id.diary_read_quantity, data.getClicks() + " ");
        GlideUtil.loadImage((ImageView) holder.findView(R.id.user_head_iv), user_head_url, R.drawable.default_head_img);

        String imgurl = data.getCover_image_url();
        holder.loadImage(R.id.img_content_iv, imgurl, R.drawable.default_img_rectangle);

        //跳转点击事件
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HouseDiaryDetailsActivity.jump(holder.getContext(), data.getId());
            }
        });



        //--------------------------------------------------------------
        //----管理CheckBox
        CheckBox item_house_ck_iv = holder.findView(R.id.item_house_ck_iv);
        // Both branches set the state explicitly because holders are recycled; without the else, a
        // reused checkbox would keep the previous row's tick.
        if (mSelectMap.containsKey("" + data.getId())) {
            item_house_ck_iv.setChecked(true);
        } else {
            item_house_ck_iv.setChecked(false);
        }

        // Select-all overrides the map and pushes each row to the activity as it is bound, so only
        // rows that actually get bound are reported. The holder's context must be a
        // PersonalHomePageActivity for the cast to succeed.
        if (isSelectAll) {
            item_house_ck_iv.setChecked(true);
            ((PersonalHomePageActivity) holder.getContext()).setSelectHouseDiaryData(data);
        }

        // GONE rather than INVISIBLE, so the checkbox takes no space outside manage mode.
        if (showSelect) {
            item_house_ck_iv.setVisibility(View.VISIBLE);
        } else {
            item_house_ck_iv.setVisibility(View.GONE);
        }

        item_house_ck_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // By the time onClick runs, the CheckBox has already toggled, so isChecked is the
                // new state after the tap.
                if (item_house_ck_iv.isChecked()) {
                    ((PersonalHomePageActivity) holder.getContext()).setSelectHouseDiary(data);
                } else {
                    ((PersonalHomePageActivity) holder.getContext()).setUnSelectHouseDiary(data);
                }
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // Every position uses the same layout, so the adapter has a single view type.
        return R.layout.item_house_diary_pro;
    }


    protected void onFeedItemClick(DefaultViewHolder holder, Feed item) {
        FeedNavigationHelper.navigate(holder.getContext(), item);
    }


    public void setShowSelectCheckBox(boolean showSelect) {
        this.showSelect = showSelect;
    }

    public void setSelectMap(Map<String, HouseDiary> map) {
        this.mSelectMap = map;
    }

    public void selectAll(boolean b) {
        this.isSelectAll = b;
    }

    public Map<String, HouseDiary> getmSelectMap() {
        return mSelectMap;
    }
}
