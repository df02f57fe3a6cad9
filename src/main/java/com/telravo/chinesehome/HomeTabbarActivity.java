/*
 * Hosts the four bottom-bar tabs of the main screen, each a fragment added into R.id.content on
 * first selection and later only hidden or shown, with showFragment as the one switch point that
 * keeps mCurrentIndex, the fragment fields and the tab icons and colors in step. Tabs change from
 * taps, from a select_tab_flag extra in onNewIntent and from ChangeHomeTabEvent on the EventBus;
 * that subscriber also slides the bar in or out and, on a city change, clears category caches,
 * refetches config and drops the non-home tabs. handleIntent routes intents to product, topic or
 * operate-item screens.
 */
package com.telravo.chinesehome;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telravo.chinesehome.appConfig.AppConfigManager;
import com.telravo.chinesehome.brand.activity.ProductDetailsActivity;
import com.telravo.chinesehome.brand.fragment.BrandTabFragment;
import com.telravo.chinesehome.brand.presenter.BrandTabPresenter;
import com.telravo.chinesehome.category.operate.ExpressOperateManager;
import com.telravo.chinesehome.category.zx.manager.BrandCategoryManager;
import com.telravo.chinesehome.category.zx.manager.ZxCategoryManager;
import com.telravo.chinesehome.category.zx.presenter.ZxCategoryListBasePresenter;
import com.telravo.chinesehome.helper.OperateNavigationHelper;
import com.telravo.chinesehome.home.fragment.HomeTabFragmentPro;
import com.telravo.chinesehome.home.widget.ReleaseSpringAnimHelper;
import com.telravo.chinesehome.inspiration.activity.TopicDetailsActivity;
import com.telravo.chinesehome.inspiration.fragment.InspirationTabFragment;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.event.ChangeHomeTabEvent;
import com.telravo.chinesehome.library.base.event.CityChangedEvent;
import com.telravo.chinesehome.library.base.event.HomeTabbarEvent;
import com.telravo.chinesehome.library.base.event.LoginEvent;
import com.telravo.chinesehome.library.base.event.LoginQuitEvent;
import com.telravo.chinesehome.library.base.token.TokenManager;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;
import com.telravo.chinesehome.push.MiPushManager;
import com.telravo.chinesehome.user.base.UserMessageManager;
import com.telravo.chinesehome.user.fragment.MyCenterTabFragment;
import com.lauzy.freedom.lbehaviorlib.behavior.LBottomBehavior;

import java.io.Serializable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 4个Tabbar
 * 1、首页
 * 2、灵感
 * 3、品牌
 * 4、个人中心
 * <p>
 * 导航页面  首页 灵感 品牌 个人中心
 */
public class HomeTabbarActivity extends BaseActivity {
    /**
     * 首页
     */
    private static final int FRAGMENT_HOME = 0;
    /**
     * 灵感
     */
    private static final int FRAGMENT_INSPIRATION = 1;
    /**
     * 品牌
     */
    private static final int FRAGMENT_BRAND = 2;
    /**
     * 个人中心
     */
    private static final int FRAGMENT_USER = 3;

    /**
     * 标签页id
     */
    private int mCurrentIndex = -1;

    // 标签页相关定义
    private LinearLayout ll_home_tab, ll_inspiration_tab, ll_publish_tab, ll_brand_tab, ll_user_tab;
    private TextView tv_home_tab, tv_inspiration_tab, tv_brand_tab, tv_user_tab;
    private ImageView img_home_tab, img_inspiration_tab, img_brand_tab, img_user_tab ,img_public;

    /**
     * 首页
     */
    private HomeTabFragmentPro mHomeTabFragment;
    /**
     * 灵感
     */
    private InspirationTabFragment mInspirationTabFragment;
    /**
     * 品牌
     */
    private BrandTabFragment mBrandTabFragment;
    /**
     * 个人中心
     */
    private MyCenterTabFragment mUserTabFragment;
//    底部栏 动画
    private View mBottomTabbar ;
    private ObjectAnimator inAnimator;
    private ObjectAnimator outAnimator;

    /**
     * Takes every posted event, because the parameter is Object, and acts only on the five event
     * types below; anything else is ignored. Runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object object) {
        if (object != null) {
            if (object instanceof HomeTabbarEvent) {
                HomeTabbarEvent homeTabbarEvent = ((HomeTabbarEvent) object);
                if (homeTabbarEvent.bShow) {
                    // Posted to the bar's message queue rather than run inline; showBottomTabbar
                    // and hideBottomTabbar read the bar's height when they first build their
                    // animators.
                    mBottomTabbar.post(HomeTabbarActivity.this::showBottomTabbar);
                } else {
                    mBottomTabbar.post(HomeTabbarActivity.this::hideBottomTabbar);
                }
            } else if (object instanceof CityChangedEvent) {
                // The brand and Zx category caches are cleared before initConfig fetches them
                // again for the new city.
                CityChangedEvent cityChangedEvent = ((CityChangedEvent) object);

                // 清除一些类目数据
                BrandCategoryManager.clear();
                ZxCategoryManager.clear();


                if (cityChangedEvent != null) {
                    if (mHomeTabFragment != null){
                        mBottomTabbar.post(() -> mHomeTabFragment.setSelectedCity(cityChangedEvent.getSelectedCity()));
                    }


                    // 清除缓存 重新去抓取类目数据
                    initConfig();
                    // Removes the inspiration, brand and user tabs but keeps home, and sets
                    // mCurrentIndex to -1 so the next tap on any tab, home included, passes
                    // showFragment's early return and rebuilds what is missing.
                    removeAllFragment();
                }

            } else if (object instanceof LoginQuitEvent) {
                // 退出登录　清除个人消息
                UserMessageManager.getInstance().clear();

            } else if (object instanceof LoginEvent) {
                // 登录页面　获取用户数据
                UserMessageManager.getInstance().fetch();
            }else if (object instanceof ChangeHomeTabEvent) {
                int select_tab = ((ChangeHomeTabEvent) object).getSelectTab();
                // Set before showFragment so a newly built InspirationTabFragment receives it
                // through setSelectTipicTab, or an existing one opens its sub-page 2.
                selectTipicTab = true;
                // 切换到指定的标签页
               showFragment(select_tab);
                // Covers the case where the inspiration tab was already current: showFragment
                // returned early without clearing the flag, so it is still true and sub-page 2 is
                // opened here. Coming from another tab, showFragment has already cleared it and
                // this is skipped.
                if (selectTipicTab && mCurrentIndex == FRAGMENT_INSPIRATION && mInspirationTabFragment != null) {
                    mInspirationTabFragment.showFragment(2);
                }
                // Clears the flag for the paths where showFragment did not, such as a switch to
                // any other tab.
                selectTipicTab = false;
            }

        }
    }

    /**
     * The animator is built once from the height at the first call and reused, and it only starts
     * when the bar is fully hidden (translationY at least its height) and no slide-in is running,
     * so repeated show events do not restart it.
     */
    private void showBottomTabbar() {
        if (inAnimator == null) {
            inAnimator = ObjectAnimator.ofFloat(mBottomTabbar, "translationY", mBottomTabbar.getHeight(), 0);
            inAnimator.setDuration(200);
        }
        if (!inAnimator.isRunning() && mBottomTabbar.getTranslationY() >= mBottomTabbar.getHeight()) {
            inAnimator.start();
        }
    }

    /**
     * Mirror of showBottomTabbar: slides down by the bar's height and only starts from the fully
     * shown position, translationY at or below 0.
     */
    private void hideBottomTabbar() {
        if (outAnimator == null) {
            outAnimator = ObjectAnimator.ofFloat(mBottomTabbar, "translationY", 0, mBottomTabbar.getHeight());
            outAnimator.setDuration(200);
        }
        if (!outAnimator.isRunning() && mBottomTabbar.getTranslationY() <= 0) {
            outAnimator.start();
        }
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_home_tabbar;
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings back a running instance, which gets the index through
     * onNewIntent; the caller is then finished, so the context must be an Activity or the cast
     * throws.
     */
    public static void jump(Context context, int index) {
        Intent intent = new Intent(context, HomeTabbarActivity.class);
        intent.putExtra("select_tab_flag", index);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * @param index    选中的标签页
     * @param subIndex 选中二级类目
     */
    public static void jump(Context context, int index, int subIndex) {
        Intent intent = new Intent(context, HomeTabbarActivity.class);
        intent.putExtra("select_tab_flag", index);
        intent.putExtra("select_sub_tab_flag", subIndex);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // With a select_tab_flag extra the tab is switched and handleIntent is skipped; otherwise
        // the intent is treated as a link or an operate item.
        Bundle data = intent.getExtras();

        if (data != null) {
            if (data.containsKey("select_tab_flag")) {
                int index = data.getInt("select_tab_flag");
                showFragment(index);

            } else {
                handleIntent(intent);
            }
        } else {
            handleIntent(intent);
        }

    }


    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // The starting intent goes through the same routing as later ones in onNewIntent.
        handleIntent(intent);



    }

    private  void handleIntent(Intent intent) {

        Uri myData = intent.getData();
        if (myData != null) {
            String scheme = myData.getScheme();//协议
            if ("hxjb".equals(scheme)) {
                String host = myData.getHost();//主机名
                String path = myData.getPath();//查询路径
                String id = myData.getQueryParameter("id");

                if (!TextUtils.isEmpty(path) && !path.contains("shop")) {
                    if(path.contains("good")){
                        try {
                            ProductDetailsActivity.jump(mContext, Integer.valueOf(id));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        return;
                    }else if(path.contains("topic")){
                        try {
                            TopicDetailsActivity.jump(mContext, Integer.valueOf(id));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        return;
                    }
                }
            }
        }


        Bundle data = intent.getExtras();

        if (data != null) {
            // Reached when no link matched: a HomeOperate stored under home_express_pojo_flag is
            // handed to OperateNavigationHelper; any other value is ignored.
            Serializable item = data.getSerializable("home_express_pojo_flag");
            if (item != null) {
                if (item instanceof HomeOperate) {
                    HomeOperate homeOperate = (HomeOperate) item;
                    OperateNavigationHelper.navigate(mContext, homeOperate);
                }
            }
        }
    }

    @Override
    protected Fragment getContentFragment() {
        // No single content fragment; showFragment puts the tab fragments into R.id.content
        // itself.
        return null;
    }


    @Override
    public void initView(View root) {
        super.initView(root);
        // Must run before showFragment, which writes to the tab icons and text views this call
        // looks up.
        initTabbar();
        // Tabs restored after a recreation are dropped before they build their views; showFragment
        // adds them again as on a first start.
        for (String tag : new String[]{"HOME", "INSPIRATION", "BRAND", "USER"}) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(tag);
            if (restored != null) {
                // commitNow removes the fragment at once, so the add that showFragment makes under
                // the same tag does not meet a leftover copy.
                getSupportFragmentManager().beginTransaction().remove(restored).commitNow();
            }
        }
        // mCurrentIndex is still -1 here, so the early return in showFragment cannot skip this
        // first selection.
        showFragment(FRAGMENT_HOME);
        initConfig();
    }

    /**
     * Starts all the background fetches; it runs once in initView and again after each city
     * change.
     */
    private void initConfig() {
        AppConfigManager.fetch();
        MiPushManager.register(mContext);

        BrandCategoryManager.fetchBrandCategory(mContext);
        BrandCategoryManager.fetchCityArea(mContext);
        BrandCategoryManager.fetchSortType(mContext);
        ExpressOperateManager.fetchExpressOperate(mContext);
        UserMessageManager.getInstance().fetch();
        ZxCategoryManager.fetchZxCategory(mContext);

        TokenManager.getTokenFromCloud();
    }

    /**
     * 初始化标签页信息
     */
    private void initTabbar() {
        ll_home_tab = findById(R.id.ll_home_tab);
        ll_inspiration_tab = findById(R.id.ll_inspiration_tab);
        ll_publish_tab = findById(R.id.ll_publish_tab);
        ll_brand_tab = findById(R.id.ll_brand_tab);
        ll_user_tab = findById(R.id.ll_user_tab);

        img_home_tab = findById(R.id.img_home_tab);
        img_inspiration_tab = findById(R.id.img_inspiration_tab);
        img_brand_tab = findById(R.id.img_brand_tab);
        img_user_tab = findById(R.id.img_user_tab);
        img_public = findById(R.id.img_public);

        tv_home_tab = findById(R.id.tv_home_tab);
        tv_inspiration_tab = findById(R.id.tv_inspiration_tab);
        tv_brand_tab = findById(R.id.tv_brand_tab);
        tv_user_tab = findById(R.id.tv_user_tab);

        // Every tab tap goes through showFragment, which does nothing when the tapped tab is
        // already current.
        ll_home_tab.setOnClickListener(v -> showFragment(FRAGMENT_HOME));
        ll_inspiration_tab.setOnClickListener(v -> showFragment(FRAGMENT_INSPIRATION));
        ll_brand_tab.setOnClickListener(v -> showFragment(FRAGMENT_BRAND));
        ll_user_tab.setOnClickListener(v -> showFragment(FRAGMENT_USER));

        // Built before the click handler below, which calls show on it.
        mReleaseSpringAnimHelper = new ReleaseSpringAnimHelper(this);

        RxViewUtil.setClick(img_public,view -> {
            mReleaseSpringAnimHelper.show();
        });

        // The bar's layout params are cast to CoordinatorLayout.LayoutParams when its behavior is
        // switched, so the bar must sit directly in a CoordinatorLayout.
        mBottomTabbar = findViewById(R.id.bottom_tabbar);
        coordinator = findViewById(R.id.coordinator);
    }

    private ReleaseSpringAnimHelper mReleaseSpringAnimHelper ;


    private void disableScrollBehavior() {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mBottomTabbar.getLayoutParams();
        // With no behavior the bar stays put while content scrolls; this is used for the user tab.
        layoutParams.setBehavior(null);
    }

    private void resumeScrollBehavior() {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mBottomTabbar.getLayoutParams();
        // A new LBottomBehavior is attached on every switch to the home, inspiration or brand tab.
        LBottomBehavior behavior = new LBottomBehavior(mContext, null);
        layoutParams.setBehavior(behavior);
    }


    private CoordinatorLayout coordinator;
    /**
     * 显示/切换Fragment
     *
     * @param fragId 需要显示的fragment索引值
     */
    private void showFragment(int fragId) {
        // Stops re-selection of the current tab; removeAllFragment sets the index to -1 to let the
        // next selection through.
        if (mCurrentIndex == fragId) {
            return;
        }
        // 隐藏所有Fragment
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Every fragment is hidden and every icon and label reset to its unselected look, so only
        // the case below marks one tab as selected.
        hideAllFragment(ft);
        // Set before the switch, so an id outside 0 to 3 still becomes current, with all tabs
        // hidden and none selected.
        mCurrentIndex = fragId;
        switch (fragId) {
//            首页
            case FRAGMENT_HOME:
                if (mHomeTabFragment == null) {
                    mHomeTabFragment = new HomeTabFragmentPro();
                    // The tags match those cleared in initView after a recreation.
                    ft.add(R.id.content, mHomeTabFragment, "HOME");
                } else {
                    ft.show(mHomeTabFragment);
                    mHomeTabFragment.setStatusBar();
                }
                img_home_tab.setImageResource(R.drawable.tab_home_selected);
                tv_home_tab.setTextColor(getResources().getColor(R.color.colorStandard));
                resumeScrollBehavior();
                break;
            case FRAGMENT_INSPIRATION:
                if (mInspirationTabFragment == null) {
                    mInspirationTabFragment = new InspirationTabFragment();
                    mInspirationTabFragment.setSelectTipicTab(selectTipicTab);
                    mInspirationTabFragment.setPresenter(new ZxCategoryListBasePresenter());
                    ft.add(R.id.content, mInspirationTabFragment, "INSPIRATION");
                } else {
                    ft.show(mInspirationTabFragment);
                    mInspirationTabFragment.setStatusBar();
                    if(selectTipicTab){
                        mInspirationTabFragment.showFragment(2);
                    }
                }
                img_inspiration_tab.setImageResource(R.drawable.tab_inspiration_selected);
                tv_inspiration_tab.setTextColor(getResources().getColor(R.color.colorStandard));
                resumeScrollBehavior();
                // Cleared once the tab has used it, whether it was new or already existing.
                selectTipicTab = false;
                break;

            case FRAGMENT_BRAND:
                if (mBrandTabFragment == null) {
                    mBrandTabFragment = new BrandTabFragment();
                    mBrandTabFragment.setPresenter(new BrandTabPresenter());
                    ft.add(R.id.content, mBrandTabFragment, "BRAND");
                } else {
                    ft.show(mBrandTabFragment);
                    mBrandTabFragment.setStatusBar();
                }
                img_brand_tab.setImageResource(R.drawable.tab_brand_selected);
                tv_brand_tab.setTextColor(getResources().getColor(R.color.colorStandard));
                resumeScrollBehavior();
                break;
            case FRAGMENT_USER:
                if (mUserTabFragment == null) {
                    mUserTabFragment = new MyCenterTabFragment();
                    ft.add(R.id.content, mUserTabFragment, "USER");
                } else {
                    ft.show(mUserTabFragment);
                    mUserTabFragment.setStatusBar();
                }
                img_user_tab.setImageResource(R.drawable.tab_user_selected);
                tv_user_tab.setTextColor(getResources().getColor(R.color.colorStandard));
//                屏蔽隐藏功能
                disableScrollBehavior();
                break;
        default:
        }
        // commit runs asynchronously, so the fragments change after this method returns.
        ft.commit();

    }
    /**
     * Only ChangeHomeTabEvent sets this to true; it marks that the inspiration tab should open
     * sub-page 2.
     */
    boolean selectTipicTab = false;

    /**
     * 清除所有Fragment
     */
    private void removeAllFragment(){
        // commitAllowingStateLoss lets this run even after the state is saved, for example on a
        // city event that arrives while the activity is in the background.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        if (mInspirationTabFragment != null) {
            ft.remove(mInspirationTabFragment);
            mInspirationTabFragment = null;
        }
        if (mBrandTabFragment != null) {
            ft.remove(mBrandTabFragment);
            mBrandTabFragment = null;
        }

        if (mUserTabFragment != null) {
            ft.remove(mUserTabFragment);
            mUserTabFragment = null;
        }
        ft.commitAllowingStateLoss();
        mCurrentIndex = -1;
    }

    /**
     * 隐藏所有Fragment
     *
     * @param ft 事务
     */
    private void hideAllFragment(FragmentTransaction ft) {

        // Each fragment is null-checked because tabs are built only when first selected.
        if (mHomeTabFragment != null) {
            ft.hide(mHomeTabFragment);
        }

        if (mInspirationTabFragment != null) {
            ft.hide(mInspirationTabFragment);
        }
        if (mBrandTabFragment != null) {
            ft.hide(mBrandTabFragment);
        }

        if (mUserTabFragment != null) {
            ft.hide(mUserTabFragment);
        }

        img_home_tab.setImageResource(R.drawable.tab_home);
        img_inspiration_tab.setImageResource(R.drawable.tab_inspiration);
        img_brand_tab.setImageResource(R.drawable.tab_brand);
        img_user_tab.setImageResource(R.drawable.tab_user);

        tv_home_tab.setTextColor(getResources().getColor(R.color.gray_878787));
        tv_inspiration_tab.setTextColor(getResources().getColor(R.color.gray_878787));
        tv_brand_tab.setTextColor(getResources().getColor(R.color.gray_878787));
        tv_user_tab.setTextColor(getResources().getColor(R.color.gray_878787));

    }




    /**
     * Time of the last back press that showed the exit hint; 0 at first, so the first press always
     * shows the hint.
     */
    private long mExitTime;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (KeyEvent.KEYCODE_BACK == keyCode) {

            // 地图的Loading没有消失 优先关闭Loading
            if (mCurrentIndex == FRAGMENT_HOME && mHomeTabFragment != null && mHomeTabFragment.isMaskLoadingViewShowing()) {
                mHomeTabFragment.hideLoading();
            } else {
                // Double press to exit: a press more than 2000 ms after the last hint shows the
                // hint again and resets the time, while a press within 2000 ms calls System.exit.
                // For example hint at t, press at t+1500 exits, press at t+2500 shows the hint
                // again.
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    mExitTime = System.currentTimeMillis();
                } else {
                    System.exit(0);
                }
                ret = true;
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}
