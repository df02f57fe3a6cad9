/*
 * Shows the list of images for one app-config module, or a text tip when there are none. jump puts
 * the module id and title into the intent, parseIntent reads them back, and initView sets up the
 * list and chooses between images and tip. Subclasses override getModuleId, getMainTitle and
 * getEmptyTip instead of passing extras. A negative module id skips the config lookup entirely.
 */
package com.telravo.chinesehome.express.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.appConfig.AppConfigManager;
import com.telravo.chinesehome.express.adapter.ExpressCommonImageAdapter;
import com.telravo.chinesehome.library.base.config.bean.CategoryItemData;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.navigator.Navigator;

import java.util.ArrayList;

/**
 * 图片介绍页
 * 按 APP 配置中的模块(item_id)显示一组介绍图片，如家博会介绍、现场活动、优惠券使用说明、未开放提示等；
 * 配置里没有图片时显示提示文字。
 */
public class ExpressCommonImageActivity extends BaseActivity {

    public static final String EXTRA_MODULE_ID = "express_common_image_module_id";
    public static final String EXTRA_TITLE = "express_common_image_title";

    /**
     * Defaults to -1, so a launch without the extra shows the empty tip instead of querying
     * config.
     */
    private int mModuleId = -1;
    private String mTitle;

    protected RecyclerView mRecyclerView;
    protected TextView mEmptyTipTv;
    protected ExpressCommonImageAdapter mAdapter;

    /**
     * @param context  context
     * @param moduleId APP配置中图片模块的 item_id
     * @param title    页面标题
     */
    public static void jump(Context context, int moduleId, String title) {
        Intent intent = new Intent(context, ExpressCommonImageActivity.class);
        intent.putExtra(EXTRA_MODULE_ID, moduleId);
        intent.putExtra(EXTRA_TITLE, title);
        Navigator.DEFAULT.navigate(context, intent);
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        if (intent != null) {
            // A missing extra falls back to -1, the no-images value.
            mModuleId = intent.getIntExtra(EXTRA_MODULE_ID, -1);
            mTitle = intent.getStringExtra(EXTRA_TITLE);
        }
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_express_common_image;
    }

    /**
     * 图片模块的 item_id，-1 表示没有图片
     */
    protected int getModuleId() {
        return mModuleId;
    }

    protected String getMainTitle() {
        return mTitle;
    }

    /**
     * 没有图片时的提示
     */
    protected String getEmptyTip() {
        return "暂无内容";
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        if (mToolbar != null) {
            // Goes through getMainTitle so that subclass titles take precedence over the intent
            // extra; a null or empty title becomes an empty string.
            mToolbar.setMainTitle(TextUtils.isEmpty(getMainTitle()) ? "" : getMainTitle());
            mToolbar.hideRightImage();
        }

        mEmptyTipTv = findById(R.id.tv_empty_tip);
        mRecyclerView = findById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ExpressCommonImageAdapter();
        mAdapter.setFooterView(LayoutInflater.from(mContext).inflate(R.layout.item_list_load_more, mRecyclerView, false));
        mRecyclerView.setAdapter(mAdapter);

        // Any negative id counts as no images, not only -1; an empty list is built in that case
        // instead of calling AppConfigManager.
        ArrayList<CategoryItemData> images = getModuleId() < 0
                ? new ArrayList<CategoryItemData>()
                : AppConfigManager.getImgListByItemName(getModuleId());
        showImages(images);
    }

    protected void showImages(ArrayList<CategoryItemData> images) {
        // Null and empty are treated alike, so a null result from the config lookup also shows the
        // tip instead of reaching setDataList.
        if (images == null || images.isEmpty()) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyTipTv.setVisibility(View.VISIBLE);
            mEmptyTipTv.setText(getEmptyTip());
        } else {
            mEmptyTipTv.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.setDataList(images);
        }
    }

    @Override
    protected boolean needToolbar() {
        return true;
    }
}
