/*
 * Binds one home floor HomeOperate into a prebuilt item view, in one of five layouts chosen by its
 * module type id. bind stores the view and its context in fields, stamps the floor's id onto each
 * child entry of the ad image list, then calls the matching binder. Each binder copies an entry's
 * redirect url into its banner content, loads the entry's image through GlideUtil and sends clicks
 * with that entry to OperateNavigationHelper.
 */
package com.telravo.chinesehome.home.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.helper.OperateNavigationHelper;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.base.widget.view.ScaleImageView;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;

import java.util.List;

public class FiveTypeOperateItemGroup {
    private int type;
    /**
     * Set by bind and read by every binder and click lambda, so the binders work only after bind
     * has stored them.
     */
    private Context mContext;
    private View itemView;

    private int[] mRootIdArray = {
            R.id.root_layout_1,
    };


    private int[] mImageIdArray = {
            R.id.img_content_1,
            R.id.img_content_2,
            R.id.img_content_3,
    };

    private int[] mTitleIdArray = {
            R.id.tv_title_1,
    };


    private int[] mSubTitleIdArray = {
    };

    private int[] mSecondImageIdArray = {
    };


    private HomeOperate homeOperate;

    /**
     * Leaves homeOperate null, but bind dereferences it first thing, so bind needs a group built
     * with the constructor below.
     */
    public FiveTypeOperateItemGroup() {

    }

    public FiveTypeOperateItemGroup(HomeOperate homeOperate) {
        this.homeOperate = homeOperate;
    }


    public void bind(View itemView) {
        mContext = itemView.getContext();
        this.itemView = itemView;
        // Ids 1 to 5 pick a layout; any other id matches no case, so nothing is bound beyond the
        // id stamping.
        int type = homeOperate.getModule_type_id();
        List<HomeOperate> operateItems = homeOperate.getAdFloorImageList();
        if (operateItems != null) {
            // Each child gets the floor's id, so the entry handed to navigation on click carries
            // its parent floor's id.
            for (HomeOperate operate : operateItems) {
                operate.setId(homeOperate.getId());
            }
        }
        switch (type) {
            case 1:
                bindTypeOne(operateItems);
                break;
            case 2:
                bindTypeTwo(operateItems);
                break;
            case 3:
                bindTypeThree(operateItems);
                break;
            case 4:
                bindTypeFour(operateItems);
                break;
            case 5:
                bindTypeFive(operateItems);
                break;
        }

    }

    //3张图
    private void bindTypeOne(List<HomeOperate> operateItems) {
        // Needs a non-null list of at least three entries; with fewer, nothing is bound. Entries
        // 0, 1 and 2 go to img_content_1, 2 and 3, and any extra entries are ignored.
        if (operateItems != null && operateItems.size() >= 3) {
            final HomeOperate first = operateItems.get(0);
            // The click hands this entry to navigation with its redirect url copied into banner
            // content; every binder repeats this step before wiring a click.
            first.setBanner_content(first.getRedirect_url());
            ImageView img = (ImageView) itemView.findViewById(R.id.img_content_1);
            GlideUtil.loadImage(img, first.getImage_url(), R.drawable.default_img_rectangle);
            img.setOnClickListener(v -> OperateNavigationHelper.navigate(mContext, first));

            final HomeOperate second = operateItems.get(1);
            second.setBanner_content(second.getRedirect_url());
            ImageView img1 = (ImageView) itemView.findViewById(R.id.img_content_2);
            GlideUtil.loadImage(img1, second.getImage_url(), R.drawable.default_img_rectangle);
            img1.setOnClickListener(v -> OperateNavigationHelper.navigate(mContext, second));


            final HomeOperate third = operateItems.get(2);
            third.setBanner_content(third.getRedirect_url());
            ImageView img2 = (ImageView) itemView.findViewById(R.id.img_content_3);
            GlideUtil.loadImage(img2, third.getImage_url(), R.drawable.default_img_rectangle);
            img2.setOnClickListener(v -> OperateNavigationHelper.navigate(mContext, third));

        }

    }

    //5张图
    private void bindTypeTwo(List<HomeOperate> operateItems) {
        // The first three images come from the type one binding, which does its own null check;
        // the check below also skips a null list.
        bindTypeOne(operateItems);
        // With three or four entries, only the first three images are bound. Five or more also
        // fill img_content_4 and img_content_5 from entries 3 and 4.
        if (operateItems != null && operateItems.size() >= 5) {
            final HomeOperate fouth = operateItems.get(3);
            fouth.setBanner_content(fouth.getRedirect_url());
            ImageView img1 = (ImageView) itemView.findViewById(R.id.img_content_4);
            GlideUtil.loadImage(img1, fouth.getImage_url(), R.drawable.default_img_rectangle);
            img1.setOnClickListener(v -> OperateNavigationHelper.navigate(mContext, fouth));


            final HomeOperate fifth = operateItems.get(4);
            fifth.setBanner_content(fifth.getRedirect_url());
            ImageView img2 = (ImageView) itemView.findViewById(R.id.img_content_5);
            GlideUtil.loadImage(img2, fifth.getImage_url(), R.drawable.default_img_rectangle);
            img2.setOnClickListener(v -> OperateNavigationHelper.navigate(mContext, fifth));

        }
    }

    //2张图，第二张圆角
    private void bindTypeThree(List<HomeOperate> operateItems) {
        // Reads entries 0 and 1 with no null or size check, so the list must hold at least two
        // entries.
        final HomeOperate first = operateItems.get(0);
        first.setBanner_content(first.getRedirect_url());
        // The item view must hold ScaleImageView instances at these ids, or the cast fails; both
        // images get a scale of 0.6 before loading.
        ScaleImageView img1 = (ScaleImageView) itemView.findViewById(R.id.img_content_1);
        img1.setScale(0.6f);
        GlideUtil.loadImage(img1, first.getImage_url(), R.drawable.default_img_rectangle);
        RxViewUtil.setClick(img1, v -> OperateNavigationHelper.navigate(mContext, first));

        final HomeOperate second = operateItems.get(1);
        second.setBanner_content(second.getRedirect_url());
        ScaleImageView img2 = (ScaleImageView) itemView.findViewById(R.id.img_content_2);
        img2.setScale(0.6f);
        // Only the second image goes through the rounded loader; the first uses the plain one.
        GlideUtil.loadImageWithRound(img2, second.getImage_url(), R.drawable.default_img_rectangle);
        RxViewUtil.setClick(img2, v -> OperateNavigationHelper.navigate(mContext, second));
    }


    //单图
    private void bindTypeFour(List<HomeOperate> operateItems) {
        // Reads entry 0 unchecked, so the list must be non-null and non-empty; the single image
        // gets a scale of 0.5.
        final HomeOperate first = operateItems.get(0);
        first.setBanner_content(first.getRedirect_url());
        ScaleImageView img1 = (ScaleImageView) itemView.findViewById(R.id.img_content_1);
        img1.setScale(0.5f);
        GlideUtil.loadImage(img1, first.getImage_url(), R.drawable.default_img_rectangle);
        RxViewUtil.setClick(img1, v -> OperateNavigationHelper.navigate(mContext, first));
    }


    //单图　有标题
    private void bindTypeFive(List<HomeOperate> operateItems) {
        // Same single image as type four, plus a title from entry 0. The click goes on
        // root_layout_1 rather than on the image, so the whole block navigates.
        final HomeOperate first = operateItems.get(0);
        first.setBanner_content(first.getRedirect_url());
        ScaleImageView img1 = (ScaleImageView) itemView.findViewById(R.id.img_content_1);
        img1.setScale(0.5f);
        GlideUtil.loadImage(img1, first.getImage_url(), R.drawable.default_img_rectangle);

        TextView textView = (TextView) itemView.findViewById(R.id.tv_title_1);
        // Concatenating with an empty string turns the title into text, so a null title shows as
        // the word null.
        textView.setText(""+first.getTitle());

        View firstItem = (View) itemView.findViewById(R.id.root_layout_1);
        RxViewUtil.setClick(firstItem, v -> OperateNavigationHelper.navigate(mContext, first));
    }
}
