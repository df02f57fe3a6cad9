/*
 * Shows one topic's detail page: a header filled from a network fetch and two tabs, each a
 * TopicDetailsFragment for the same topic. jump packs the topic id, parseIntent reads it back, and
 * initView then wires the views, builds the tabs and starts getTopiceDetail. A successful fetch
 * stores the topic in detail and setDatails fills the header from it. The share, collect and
 * participate handlers read the shared detail, status and topice_id fields. A ReleaseEvent
 * triggers a fresh fetch, which redraws the header.
 */
package com.telravo.chinesehome.inspiration.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.inspiration.fragment.TopicDetailsFragment;
import com.telravo.chinesehome.library.base.adapter.CommonTabPagerAdapter;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.callback.ICallback;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.event.ReleaseEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.base.util.htmltext.HtmlImageLoader;
import com.telravo.chinesehome.library.base.util.htmltext.HtmlText;
import com.telravo.chinesehome.library.base.util.htmltext.OnTagClickListener;
import com.telravo.chinesehome.library.base.widget.view.ScaleImageView;
import com.telravo.chinesehome.library.data.inspiration.api.InspitationApiService;
import com.telravo.chinesehome.library.domain.inspiration.bean.TopiceDetail;
import com.telravo.chinesehome.library.domain.inspiration.bean.TopiceDetailsWrap;
import com.telravo.chinesehome.manager.StarManager;
import com.telravo.chinesehome.release.acitvity.SelectPhotoWayActivity;
import com.telravo.chinesehome.share.ShareUtil;
import com.telravo.chinesehome.user.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**灵感模块 话题详情 界面
 *
 */

public class TopicDetailsActivity extends BaseActivity implements CommonTabPagerAdapter.TabPagerListener {
    private XTabLayout mTabLayout;

    private ViewPager mViewPager;
    private CommonTabPagerAdapter adapter;
    private List<Fragment> mFragments;
    private List<String> titles = new ArrayList<>();
    /**
     * Stays 0 when the intent carries no extras, and the fetch and both tabs then use 0 as the
     * topic id.
     */
    private int topice_id;

    private TextView title_tv;
    private TextView time_tv;
    private TextView content_tv;
    private ScaleImageView top_sv;
    private TextView way_tv;
    private ImageView iv_collection;
    private ImageView iv_share;
    private TopicDetailsFragment hot_topicDetailsFragment;
    private TopicDetailsFragment news_allProductFragment;
    /**
     * True means the topic is collected; setDatails sets it from the server and docollect flips it
     * only after a successful request.
     */
    private boolean status = true;
    /**
     * Null until the first detail fetch succeeds; the share handler checks for this before using
     * it.
     */
    private TopiceDetail detail;
    private Button participate_btn;

    public static void jump(Context context, int topice_id) {
        Bundle bundle = new Bundle();
        // The "topice_id" key must match the one parseIntent reads.
        bundle.putInt("topice_id", topice_id);
        Navigator.DEFAULT.navigate(context, bundle, TopicDetailsActivity.class);
    }


    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            topice_id = bundle.getInt("topice_id");
        }
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        // setFindview must run before setupViewPager, because it adds the two tab titles that the
        // pager adapter is built with.
        setFindview();
        // The tab fragments are created with topice_id, so this relies on parseIntent having
        // already stored the id.
        setupViewPager();
        showLeftCloseButton();
        // The header views stay hidden until this fetch succeeds and setDatails makes them
        // visible.
        getTopiceDetail();
    }


    /**
     * 查找控件
     */
    private void setFindview() {
        participate_btn = findById(R.id.topice_submit_btn);
        titles.add("最热");
        titles.add("最新");
        top_sv = findById(R.id.topic_img_iv);
        title_tv = findById(R.id.topic_title_tv);
        time_tv = findById(R.id.topic_time_tv);
        content_tv = findById(R.id.topic_content_tv);
        way_tv = findById(R.id.topic_head_way_tv);
        iv_collection = findById(R.id.img_collect);
        iv_share = findById(R.id.img_share);
        iv_share.setImageDrawable(getResources().getDrawable(R.drawable.ic_share));
        //分享按钮
        RxViewUtil.setClick(iv_share, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (detail != null) {
                    showShare();
                }

            }
        });

        //收藏
        RxViewUtil.setClick(iv_collection, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the opposite of the current state, so a collected topic (status true) gets
                // an uncollect request (false), and the reverse.
                if (status) {
                    docollect(false);
                } else {
                    docollect(true);
                }
            }
        });

        RxViewUtil.setClick(participate_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The callback opens photo selection with the topic title, so it reads detail.
                Navigator.navigateNeedLogin(mContext, new ICallback() {
                    @Override
                    public void call() {
                        SelectPhotoWayActivity.jump(mContext,detail.getTitle());
                    }
                }, LoginActivity.class);
            }
        });

    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_topic_details;
    }

    @Override
    protected Fragment getContentFragment() {
        return null;
    }

    private void showShare() {

        String title = detail.getTitle();
        String content = HmUtil.getSharecontent(detail.getBrief());
        String img_url = detail.getCover_image_url();

        // Passes share type 4 and the topic id as a string, with the brief run through
        // HmUtil.getSharecontent as the share text.
        ShareUtil.showShare(mContext, 4, topice_id + "", title, content, img_url);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Reloading replaces detail and reruns setDatails, so the participant count and button
        // state reflect the server again.
        if(event!=null&&event instanceof ReleaseEvent){
            getTopiceDetail();
        }
    }

    /**
     * 布局填充
     */
    private void setDatails() {
        participate_btn.setVisibility(View.VISIBLE);
        // Only an is_processing value of 1 counts as open; any other value shows the closed label
        // and disables the button.
        if(detail.getIs_processing()==1){
            participate_btn.setText("我要参加");
            participate_btn.setSelected(true);
        }else{
            participate_btn.setText("活动截止");
            participate_btn.setSelected(false);
            participate_btn.setEnabled(false);
        }

        iv_share.setVisibility(View.VISIBLE);
        iv_collection.setVisibility(View.VISIBLE);
        // Only 0 counts as not collected; any other value marks the topic collected.
        if (detail.getIs_collected() == 0) {
            status = false;
        } else {
            status = true;
        }

        resColectview(status);
        String big_url = detail.getCover_image_url();
        GlideUtil.loadImage(top_sv, big_url);
        title_tv.setText(detail.getTitle());
        if(detail.getIs_processing()==1){
            time_tv.setText("活动进行中，" + detail.getUser_show_count() + "人已经参加");
        }else{
            time_tv.setText("活动已截止，" + detail.getUser_show_count() + "人已经参加");
        }
        content_tv.setText(detail.getBrief());
        // Without a movement method, links in the HTML rendered into this view below would not
        // react to taps.
        way_tv.setMovementMethod(LinkMovementMethod.getInstance());

        // partake_ways holds HTML whose images are fetched through Glide as bitmaps and handed
        // back to HtmlText through the callback, with getTextWidth as the maximum width and no
        // placeholder or error drawable.
        String sample = detail.getPartake_ways();
        HtmlText.from(sample).setImageLoader(new HtmlImageLoader() {
            @Override
            public void loadImage(String url, final HtmlImageLoader.Callback callback) {
                Glide.with((Context) mContext).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        callback.onLoadComplete(resource);
                    }
                });
            }

            @Override
            public int getMaxWidth() {
                return getTextWidth();
            }

            @Override
            public Drawable getDefaultDrawable() {
                return null;
            }

            @Override
            public Drawable getErrorDrawable() {
                return null;
            }

            @Override
            public boolean fitWidth() {
                return false;
            }
        }).setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onImageClick(Context context, List<String> imageUrlList, int position) {
            }

            @Override
            public void onLinkClick(Context context, String url) {
            }
        }).into(way_tv);
    }

    /**
     * Screen width in pixels minus way_tv's left and right padding. For example, a 1080 px wide
     * screen with 32 px padding on each side gives 1080 - 32 - 32 = 1016.
     */
    private int getTextWidth() {
        int screenWidth=0;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth =dm.widthPixels; // 手机屏幕的宽度

        return screenWidth - way_tv.getPaddingLeft() - way_tv.getPaddingRight();
    }
    /**
     * Chooses the red icon for collected and the other icon for not collected; it changes no
     * state.
     */
    private void resColectview(boolean is_collecttio) {
        if (is_collecttio) {
            iv_collection.setImageResource(R.drawable.ic_collection_red);
        } else {
            iv_collection.setImageResource(R.drawable.ic_collection_u);
        }
    }


    /**
     * 收藏或者取消收藏
     */
    private void docollect(final boolean is_collecttio) {
        // 6 is the type code passed to StarManager.
        // status changes only on success, so a failed request leaves the icon as it was.
        StarManager.starOrCancel(mContext, topice_id + "", 6, is_collecttio, new ApiHelper.OnFetchListener() {

            @Override
            public void onSuccess(BaseBeanWrap data) {
                status = is_collecttio;
                resColectview(status);
            }


        });
    }

    @Override
    protected boolean needLoading() {
        return true;
    }

    /**
     * TabLayout
     */
    private void setupViewPager() {
        mViewPager = findById(R.id.viewpager);
        mTabLayout = findById(R.id.tabs);
        mFragments = new ArrayList<>();

        // The two fragments differ only in load type, 1 for the first tab and 2 for the second,
        // and pair by index with titles.
        hot_topicDetailsFragment = new TopicDetailsFragment().setloadtype(1, topice_id);
        mFragments.add(hot_topicDetailsFragment);
        news_allProductFragment = new TopicDetailsFragment().setloadtype(2, topice_id);
        mFragments.add(news_allProductFragment);
        // The adapter gets the page count and titles here and asks getFragment for each page's
        // fragment by position.
        adapter = new CommonTabPagerAdapter(getSupportFragmentManager(), mFragments.size(), titles, this);
        adapter.setListener(this);
        mViewPager.setAdapter(adapter);
        // A limit of 10 is above the two pages, so neither tab's fragment is torn down when the
        // user swipes away from it.
        mViewPager.setOffscreenPageLimit(10);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public Fragment getFragment(int position) {
        return mFragments.get(position);
    }



    public void getTopiceDetail() {
        showLoading();
        // The request carries the topic id and the current user's id string.
        new ApiHelper.Builder().context(mContext).build().fetch(ApiServiceFactory.create(InspitationApiService.class).getTopiceDetails(topice_id, UserManager.getUserIdStr(mContext)), "", new ApiHelper.OnFetchListener<TopiceDetailsWrap>() {

            @Override
            public void onSuccess(TopiceDetailsWrap data) {
                hideLoading();
                TopiceDetail topiceDetail = data.getInfoMap().getTheme();
                // A response without a theme object shows the empty-data state, and detail keeps
                // any earlier value.
                if (topiceDetail != null) {
                    detail = topiceDetail;
                    setDatails();
                } else {
                    showDataEmpty();
                }

            }

            @Override
            public void onError(HttpError httpError) {
                hideLoading();
                // Any failed request hides the loader and shows the network-error state; the
                // header is not filled.
                showNetError();
            }
        });
    }

}
