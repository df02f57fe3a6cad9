/*
 * Shows a user's home page with a collapsing header (avatar, name and a blurred background image)
 * above two tabs of that user's content. jump puts the user id, avatar URL, name and starting tab
 * into the bundle, and parseIntent copies them into fields before initView uses them. On API 19
 * and above the background is built on a worker thread and set on the UI thread; below 19 it is
 * loaded through GlideUtil. An AppBarLayout offset listener switches the toolbar scrim and back
 * icon when the header is fully collapsed. HomePageEvent messages add item counts to the tab
 * titles.
 */
package com.telravo.chinesehome.inspiration.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.SizeUtils;
import com.telravo.chinesehome.App;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.CommonTabPagerAdapter;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.event.HomePageEvent;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.FastBlurUtil;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.base.util.statusbar.Eyes;
import com.telravo.chinesehome.library.base.widget.image.CircleImageView;
import com.telravo.chinesehome.user.fragment.HomePageHouseDiaryFragment;
import com.telravo.chinesehome.user.fragment.HomePageTopicFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户主页显示的Activity
 */
public class UserHomePageActivity extends BaseActivity implements CommonTabPagerAdapter.TabPagerListener {
    private XTabLayout mTabLayout;
    private ViewPager mViewPager;
    private ImageView iv_back;

    private CommonTabPagerAdapter adapter;
    private List<Fragment> mFragments;
    private List<String> titles = new ArrayList<>();
    /**
     * Index of the tab shown first; 0 when the bundle has no "position".
     */
    private int selectTab = 0;


    private TextView tv_nice_name;
    private CircleImageView img_head;
    private ImageView head_ll;
    private AppBarLayout appbar;
    private CollapsingToolbarLayout collapsing_toolbar;
    private HomePageTopicFragment mHomePageTopicFragment;
    private HomePageHouseDiaryFragment mHomePageHouseDiaryFragment;

    private String user_id;
    private String head_url;
    private String user_name;
    private Toolbar mToolbartit;

    public static void jump(Context context, String user_id, String head_url, String user_name, int position) {
        Bundle bundle = new Bundle();
        // The user id travels under "home_express_pojo_flag" and the avatar URL under "head_rl";
        // parseIntent must read the same keys.
        bundle.putString("home_express_pojo_flag", user_id);
        bundle.putString("head_rl", head_url);
        bundle.putString("user_name", user_name);
        bundle.putInt("position", position);

        Navigator.DEFAULT.navigate(context, bundle, UserHomePageActivity.class);
    }


    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            user_id = bundle.getString("home_express_pojo_flag");
            head_url = bundle.getString("head_rl");
            user_name = bundle.getString("user_name");
            selectTab = bundle.getInt("position");

        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        initHeadView();
        initViewPager();
        initListener();
    }

    @Override
    protected boolean needEyes() {
        return false;
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_usehome_page;
    }


    private void initHeadView() {
        img_head = findById(R.id.img_head);
        tv_nice_name = findById(R.id.tv_nice_name);
        // Lookup of the toolbar, backdrop image and app bar here must precede initListener, which
        // uses these fields.
        mToolbartit = (Toolbar) findViewById(R.id.toolbar);
        head_ll = findViewById(R.id.backdrop);
        iv_back = findViewById(R.id.img_close);
        RxViewUtil.setClick(iv_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        appbar = findViewById(R.id.appbar);
        collapsing_toolbar = findViewById(R.id.collapsing_layout);
        initDataView();
        Eyes.setStatusBarLightForCollapsingToolbar(this, appbar, collapsing_toolbar,
                mToolbartit, Color.WHITE);

    }

    private void initListener() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Moves the backdrop by the app bar's offset, so it scrolls at the same rate as
                // the header.
                head_ll.setTranslationY(verticalOffset);
                // The header counts as fully collapsed only when the offset equals dp2px(236)
                // minus the toolbar height. For example, 708 px minus a 168 px toolbar means only
                // an offset of -540 turns the scrim white and the back icon black; any other
                // offset uses the transparent scrim and white icon.
                if (Math.abs(verticalOffset) == (SizeUtils.dp2px(236) - mToolbartit.getHeight())) {
                    collapsing_toolbar.setContentScrimResource(R.color.white);
                    iv_back.setImageResource(R.drawable.back_black);
                } else {
                    collapsing_toolbar.setContentScrimResource(R.color.transparent);
                    iv_back.setImageResource(R.drawable.back_white);

                }
            }
        });

    }

    private void initDataView() {
        // The avatar always goes through Glide with the default head image as fallback; only the
        // backdrop depends on whether a URL was given.
        GlideUtil.loadImage(img_head, head_url, R.drawable.default_head_img);
        if (TextUtils.isEmpty(head_url)) {
            setupDefaultHeaderImage();
        } else {
            getBitmapFromNet(head_url);
        }
        tv_nice_name.setText(user_name);
    }

    public void getBitmapFromNet(final String url) {
        // Below API 19 the backdrop is loaded through GlideUtil with the default background as
        // fallback; from 19 up it is fetched and blurred on a new thread.
        if (Build.VERSION.SDK_INT < 19) {
            GlideUtil.loadImage(head_ll, url, R.drawable.img_default_head_bg);
        } else {
            new Thread(new Runnable() {
                public void run() {
                    final Bitmap blurBitmap = FastBlurUtil.GetUrlBitmap(url, 8);
                    // The bitmap is built off the main thread, but the view must be changed on the
                    // UI thread, so the result is posted back.
                    App.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            Drawable foregroundDrawable = new BitmapDrawable(blurBitmap);
                            head_ll.setImageDrawable(foregroundDrawable);
                        }
                    });

                }
            }).start();
        }
    }


    private void setupDefaultHeaderImage() {

        if (Build.VERSION.SDK_INT < 19) {
            // Passes an empty URL, so the shown image comes from the default background resource
            // given as fallback.
            GlideUtil.loadImage(head_ll, "", R.drawable.img_default_head_bg);
        } else {
            new Thread(new Runnable() {
                public void run() {
                    // The resource is decoded and blurred on the worker thread; img_head.post then
                    // runs the setImageBitmap call on the UI thread.
                    final Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.img_default_head_bg);
                    final Bitmap blurBitmap = FastBlurUtil.rsBlur(mContext, bitmap, 8);
                    img_head.post(new Runnable() {
                        public void run() {
                            head_ll.setImageBitmap(blurBitmap);
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * 设置viewpager
     */
    private void initViewPager() {
        titles.add("美图");
        titles.add("全屋记");
        mViewPager = findById(R.id.viewpager);
        mTabLayout = findById(R.id.xtablayout_tabs);
        mFragments = new ArrayList<>();
        // Both fragments get the same user id, name and avatar URL; list order must match titles,
        // so the first tab is the topic fragment.
        mHomePageTopicFragment = new HomePageTopicFragment().setUserid(user_id,user_name,head_url);
        mFragments.add(mHomePageTopicFragment);
        mHomePageHouseDiaryFragment = new HomePageHouseDiaryFragment().setUserid(user_id,user_name,head_url);
        mFragments.add(mHomePageHouseDiaryFragment);
        adapter = new CommonTabPagerAdapter(getSupportFragmentManager(), mFragments.size(), titles, this);
        adapter.setListener(this);
        mViewPager.setAdapter(adapter);
        mTabLayout.setTabMode(XTabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(mViewPager);
        // Runs after setupWithViewPager, so the tab strip shows the requested starting tab.
        mViewPager.setCurrentItem(selectTab);
    }


    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event != null && event instanceof HomePageEvent) {
            HomePageEvent homePageEvent = (HomePageEvent) event;
            int nums = homePageEvent.numbers;
            // Counts of 0 or less leave the titles unchanged. type_id 1 updates the first tab and
            // any other value the second; for example, numbers 5 with type_id 1 sets the first
            // title to "美图(5)".
            if (nums > 0) {
                if(homePageEvent.type_id==1){
                    adapter.setPageTitle(0, "美图" + "(" + nums + ")");
                }else{
                    adapter.setPageTitle(1, "全屋记" + "(" + nums + ")");
                }
            }
        }
    }

    @Override
    public Fragment getFragment(int position) {
        return mFragments.get(position);
    }
}
