/*
 * Full-screen image viewer. jump packs the image list and start index into an Intent, parseIntent
 * reads them back before the layout is built, and initView feeds the list to a ViewPager whose
 * pages each load one image and close the screen on tap. The index label is refreshed on every
 * page change and hidden when there is at most one image. The base class's toolbar and status-bar
 * setup are switched off, and the status bar is set in initView instead.
 */
package com.telravo.chinesehome.library.base.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.library.base.R;
import com.telravo.chinesehome.library.base.adapter.BaseViewPagerAdapter;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.statusbar.Eyes;
import com.telravo.chinesehome.library.base.widget.interfaces.NineImageUrl;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 大图浏览：黑色背景上左右滑动查看一组图片，顶部显示 "当前/总数"，点击图片关闭
 */
public class NormalImageDetailActivity extends BaseActivity {

    private static final String IMAGE_LIST_FLAG = "normal_image_list_flag";
    private static final String IMAGE_POSITION_FLAG = "normal_image_position_flag";

    private ArrayList<NineImageUrl> mImages = new ArrayList<>();
    private int mPosition;

    private TextView mIndexTextView;

    /**
     * @param images   要浏览的图片
     * @param position 首先显示第几张（从 0 开始），越界时显示第一张
     */
    public static void jump(Context context, ArrayList<NineImageUrl> images, int position) {
        Intent intent = new Intent(context, NormalImageDetailActivity.class);
        // A null list is sent as an empty one; the list travels as a Serializable extra, so its
        // elements must be serializable too.
        intent.putExtra(IMAGE_LIST_FLAG, images == null ? new ArrayList<NineImageUrl>() : images);
        intent.putExtra(IMAGE_POSITION_FLAG, position);
        // Starting an activity from a context that is not an Activity, such as the application,
        // requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Serializable images = intent.getSerializableExtra(IMAGE_LIST_FLAG);
        // Anything other than an ArrayList under this key keeps the empty list set at the field.
        if (images instanceof ArrayList) {
            mImages = (ArrayList<NineImageUrl>) images;
        }
        mPosition = intent.getIntExtra(IMAGE_POSITION_FLAG, 0);
        // Clamps to the first image: with 5 images, positions -1 and 5 both become 0, and with an
        // empty list every position becomes 0.
        if (mPosition < 0 || mPosition >= mImages.size()) {
            mPosition = 0;
        }
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_normal_image_detail;
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    protected boolean needEyes() {
        return false;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        Eyes.translucentStatusBar(this, true);

        mIndexTextView = (TextView) findViewById(R.id.tv_normal_image_index);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_normal_image);

        ImagePagerAdapter adapter = new ImagePagerAdapter(mContext);
        adapter.setDataList(mImages);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // No animation, so the screen opens directly on the chosen image.
        viewPager.setCurrentItem(mPosition, false);
        // The label is set directly so it is correct on open, without waiting for a page-change
        // callback.
        showIndex(mPosition);
    }

    private void showIndex(int position) {
        if (mImages.size() > 1) {
            mIndexTextView.setVisibility(View.VISIBLE);
            // Shown 1-based: position 2 of 5 images reads 3/5.
            mIndexTextView.setText((position + 1) + "/" + mImages.size());
        } else {
            mIndexTextView.setVisibility(View.GONE);
        }
    }

    private class ImagePagerAdapter extends BaseViewPagerAdapter<NineImageUrl> {

        ImagePagerAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getInflateLayoutId(int position, NineImageUrl data) {
            return R.layout.item_normal_image_detail;
        }

        @Override
        protected void bind(View view, NineImageUrl data, int position) {
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_normal_image);
            // A null entry passes a null URL to the loader.
            GlideUtil.loadImage(imageView, data == null ? null : data.getNineImageUrl());
            // Tapping anywhere on a page closes the viewer through finishSelf.
            view.setOnClickListener(v -> finishSelf());
        }
    }
}
