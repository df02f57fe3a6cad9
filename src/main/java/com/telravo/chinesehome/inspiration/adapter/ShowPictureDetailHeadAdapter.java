/*
 * Binds the header row of a picture detail screen. The author avatar and name open either a shop
 * or the user's home. The image area is either a swipeable ViewPager or a single tappable image,
 * and the text block starts with tags that are blue links to a search screen. For multi-image
 * posts, each page's display height is precomputed into pageHeightArray, and the page listener
 * blends neighbouring heights while swiping so the pager resizes smoothly. The nested pager
 * adapter is created once and reused, setDataList clears the height cache, and
 * mCurrentSelectImageIndex tracks the last selected page.
 */
package com.telravo.chinesehome.inspiration.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.activity.CompanyHomeActivity;
import com.telravo.chinesehome.brand.activity.MerchantsHomeActivity;
import com.telravo.chinesehome.helper.OpenUserHomeHelper;
import com.telravo.chinesehome.inspiration.activity.HouseDiaryDetailsActivity;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.bean.DefaultNineImage;
import com.telravo.chinesehome.library.base.controller.activity.NormalImageDetailActivity;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.ScreenUtil;
import com.telravo.chinesehome.library.base.widget.interfaces.NineImageUrl;
import com.telravo.chinesehome.library.base.widget.view.ScaleImageView;
import com.telravo.chinesehome.library.domain.inspiration.bean.ImageAndSize;
import com.telravo.chinesehome.library.domain.inspiration.bean.ShowPictureDetail;
import com.telravo.chinesehome.search.activity.FeedSearchActivity;

import java.util.ArrayList;
import java.util.List;

public class ShowPictureDetailHeadAdapter extends BaseVLayoutAdapter<ShowPictureDetail> {

    /**
     * Created on the first multi-image bind and reused afterwards, with only its data list
     * replaced.
     */
    private ShowPictureDetailPagerAdapter mPagerAdapter;
    private boolean isSingleHouseDiary = false;
    /**
     * Read by the full-diary click when tapped, so it should be set whenever isSingleHouseDiary is
     * true.
     */
    private int case_id;

    public SparseArray<Integer> getPageHeightArray() {
        return pageHeightArray;
    }

    /**
     * Maps page index to display height in pixels at full screen width. It is cleared by
     * setDataList so heights from an earlier list do not linger, and it is read with 0 as the
     * missing default.
     */
    SparseArray<Integer> pageHeightArray = new SparseArray<>();


    /**
     * Updated only from onPageSelected, so it stays 0 for single-image posts and until the user
     * swipes.
     */
    int mCurrentSelectImageIndex = 0;

    public int getCurrentSelectImageIndex() {
        return mCurrentSelectImageIndex;
    }


    public boolean isSingleHouseDiary() {
        return isSingleHouseDiary;
    }

    public void setSingleHouseDiary(boolean singleHouseDiary) {
        isSingleHouseDiary = singleHouseDiary;
    }

    @Override
    public void setDataList(List<ShowPictureDetail> dataList) {
        super.setDataList(dataList);
        pageHeightArray.clear();
    }

    public void setCase_id(int case_id) {
        this.case_id = case_id;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.adapter_show_picture_detail_header_item;
    }

    @Override
    protected void bind(DefaultViewHolder holder, ShowPictureDetail data, int position) {
        super.bind(holder, data, position);
        holder.loadImage(R.id.img_author_head, data.getHead_image(), R.drawable.default_head_img);
        holder.setText(R.id.tv_author_name, data.getAuth_name());
        holder.setOnClickListener(R.id.rl_company_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing shop id, or the id "0", opens the author's user home. Otherwise, a
                // shop with is_show 0 only gets a toast, and a shown one opens the company or
                // merchant home depending on isDecorateShop. shop_id must parse as an int for
                // Integer.valueOf.
                if (TextUtils.isEmpty(data.getShop_id()) || "0".equals(data.getShop_id())) {
                    OpenUserHomeHelper.navigate(mContext, data.getAuthor_id(), data.getHead_image(), data.getAuth_name());
                } else {
                    if (data.getIs_show() == 0) {
                        HmUtil.showToast("店铺已下线");
                    } else {
                        if (data.isDecorateShop()) {
                            CompanyHomeActivity.jump(holder.getContext(), Integer.valueOf(data.getShop_id()));
                        } else {
                            MerchantsHomeActivity.jump(holder.getContext(), Integer.valueOf(data.getShop_id()));
                        }
                    }
                }
            }
        });
        final TextView tv_page_indicator = (TextView) holder.findView(R.id.tv_page_indicator);
        final ViewPager banner = (ViewPager) holder.findView(R.id.banner);
        View bannerRoot = (View) holder.findView(R.id.banner_root);
        List<ImageAndSize> imageAndSizeList = data.getImageAndSizelist();
        if (imageAndSizeList != null && imageAndSizeList.size() > 0) {//只有一张图片的时候隐藏


            // The branch is picked by the size of image_list, while the heights come from
            // imageAndSizeList. With two or more URLs the pager is shown and the indicator starts
            // at 1/N.
            if (data.getImage_list().size() > 1) {
                tv_page_indicator.setVisibility(View.VISIBLE);
                bannerRoot.setVisibility(View.VISIBLE);
                banner.setVisibility(View.VISIBLE);
                // Keeps up to 9 pages on either side of the current one alive, so loaded images
                // are not torn down while swiping.
                banner.setOffscreenPageLimit(9);
                tv_page_indicator.setText("1/" + imageAndSizeList.size());

                int index = 0;
                for (ImageAndSize imageAndSize : imageAndSizeList) {
                    // Scales each image to the screen width; for example, a 1000x750 image on a
                    // 1080 px screen gives 750*1080/1000 = 810. Each width must be non-zero.
                    pageHeightArray.put(index++, imageAndSize.getHeight() * ScreenUtil.getScreenWidth(mContext) / imageAndSize.getWidth());
                }

                banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // The last page is skipped because it has no next page to blend toward.
                        // Elsewhere the height moves linearly from this page's height to the next:
                        // 900 and 600 at offset 0.25 give 900*0.75 + 600*0.25 = 825, and a missing
                        // height counts as 600.
                        if (position != data.getImage_list().size() - 1) {
                            int imageHeight = pageHeightArray.get(position, 0);
                            int nextHeight = pageHeightArray.get(position + 1, 0);
                            imageHeight = imageHeight == 0 ? 600 : imageHeight;
                            nextHeight = nextHeight == 0 ? 600 : nextHeight;
                            int height = (int) (imageHeight * (1 - positionOffset) + nextHeight * positionOffset);
                            resetViewPagerHeight(banner, height);
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {
                        tv_page_indicator.setText(position + 1 + "/" + data.getImage_list().size());
                        mCurrentSelectImageIndex = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                // setAdapter resets the pager, so it is called again only when the pager holds a
                // different adapter.
                if (mPagerAdapter == null) {
                    mPagerAdapter = new ShowPictureDetailPagerAdapter(mContext) {
                        @Override
                        protected void bind(View view, String data, int position) {
                            ScaleImageView scaleImageView = (ScaleImageView) view.findViewById(R.id.img_content);
                            String imageUrl = GlideUtil.replaceHttpsToHttpUrl(data);

                            scaleImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            GlideUtil.loadImageWithActualSize(scaleImageView, imageUrl);
                        }
                    };
                    mPagerAdapter.setDataList(data.getImage_list());
                    banner.setAdapter(mPagerAdapter);
                } else {
                    mPagerAdapter.setDataList(data.getImage_list());
                    if (banner.getAdapter() != mPagerAdapter) {
                        banner.setAdapter(mPagerAdapter);
                    }
                }

                holder.setVisiable(R.id.img_single, View.GONE);
            } else {
                tv_page_indicator.setVisibility(View.GONE);
                bannerRoot.setVisibility(View.GONE);

                // Every pass writes key 0, so the last entry's height is the one kept.
                for (ImageAndSize imageAndSize : imageAndSizeList) {
                    pageHeightArray.put(0, imageAndSize.getHeight() * ScreenUtil.getScreenWidth(mContext) / imageAndSize.getWidth());
                }

                holder.setVisiable(R.id.img_single, View.VISIBLE);
                holder.loadImageWithActualSize(R.id.img_single, data.getImage_list().get(0), R.drawable.default_img_rectangle);
                // Opens the full-screen viewer with every URL wrapped as DefaultNineImage, passing
                // this row's adapter position as the start index.
                holder.setOnClickListener(R.id.img_single, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> imageList = data.getImage_list();
                        ArrayList<NineImageUrl> images = new ArrayList<NineImageUrl>();
                        for (String imageUrl : imageList) {
                            images.add(new DefaultNineImage(imageUrl));
                        }
                        NormalImageDetailActivity.jump(holder.getContext(), images, position);
                    }
                });
            }
        } else {
            // With no size list the whole image area is hidden, including the single image.
            banner.setVisibility(View.GONE);
            tv_page_indicator.setVisibility(View.GONE);
            bannerRoot.setVisibility(View.GONE);
            holder.setVisiable(R.id.img_single, View.GONE);
        }


        TextView tv_content = (TextView) holder.findView(R.id.tv_content);
        String content = HmUtil.getStr(data.getContent());
        List<String> tag_list = data.getTagList();

        if (tag_list != null && tag_list.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String s : tag_list) {
                sb.append(s);
            }
            // Tags are joined without separators, and one space goes before the text. For example,
            // tags [ab, cde] and text xy give "abcde xy", with links on [0,2) and [2,5) and the
            // space and text left plain.
            content = sb.toString() + " " + content;
            final SpannableString topicText = new SpannableString(content);
            int start = 0;
            for (final String s : tag_list) {
                int end = (start) + s.length();
                // Each tap opens FeedSearchActivity with that tag under the home_express_pojo_flag
                // key. The underline is removed so that only the blue color marks the link, and
                // LinkMovementMethod below makes these spans respond to taps.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Bundle bundle = new Bundle();
                        bundle.putString("home_express_pojo_flag", s);
                        Navigator.DEFAULT.navigate(holder.getContext(), bundle, FeedSearchActivity.class);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                };
                topicText.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0099EE"));
                topicText.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                start = end;
            }
            tv_content.setText(topicText);
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tv_content.setText("");
            tv_content.setText(content);
        }
        // The full diary link shows only in single diary mode and opens the case_id value current
        // at tap time.
        if (isSingleHouseDiary) {
            holder.setVisiable(R.id.tv_show_full_house_diary, View.VISIBLE);
            holder.setOnClickListener(R.id.tv_show_full_house_diary, v -> HouseDiaryDetailsActivity.jump(mContext, case_id));
        } else {
            holder.setVisiable(R.id.tv_show_full_house_diary, View.GONE);
        }

    }

    private void resetViewPagerHeight(ViewPager viewPager, int height) {
        // The cast requires the pager's layout params to be RelativeLayout.LayoutParams, that is,
        // the pager must sit in a RelativeLayout; requestLayout applies the new height.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        rlp.height = height;
        viewPager.setLayoutParams(rlp);
        viewPager.requestLayout();
    }


}
