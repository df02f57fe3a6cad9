/*
 * Hosts a store list and a store map for one shop in the same container, switching between them
 * with hide and show inside one fragment transaction. The show_type extra decides which view opens
 * first: 1 opens the list, and any other value opens the map. Fragments restored under their tags
 * are reused and given the shop data again. mCurrentIndex stops a repeat tap from rebuilding the
 * view already shown.
 */
package com.telravo.chinesehome.brand.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.fragment.ShopMapviewFragment;
import com.telravo.chinesehome.brand.fragment.StoreListFragment;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.domain.brand.bean.ShopHome;

public class StoreListActivity extends BaseActivity {
    /**
     * Index values for showFragment; the chosen one also decides which header toggle is selected.
     */
    private static final int FRAGMENT_STORELIST = 0;
    private static final int FRAGMENT_SHOPMAPVIEW = 1;

    /**
     * -1 matches neither index, so the first showFragment call always runs.
     */
    private int mCurrentIndex = -1;

    private TextView mapview_tv;
    private TextView lits_addess;
    private LinearLayout group_ll;


    private StoreListFragment storeListFragment;
    private ShopMapviewFragment shopMapviewFragment;

    private ShopHome shop_data;
    /**
     * Store id read from show_id. Only the map fragment receives it, together with the shop data.
     */
    private int id;
    private int show_type = 1;

    /**
     * Packs the shop object as a Serializable, together with the view choice and store id, under
     * the keys that parseIntent reads.
     */
    public static void jump(Context context, ShopHome shop_data, int show_type, int show_id) {
        Bundle args = new Bundle();
        args.putSerializable("shop_data", shop_data);
        args.putInt("show_type", show_type);
        args.putInt("show_id", show_id);
        Navigator.DEFAULT.navigate(context, args, StoreListActivity.class, false);
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            shop_data = (ShopHome) bundle.getSerializable("shop_data");
            show_type = bundle.getInt("show_type");

            id = bundle.getInt("show_id");
        }
    }

    @Nullable
    @Override
    protected Fragment getContentFragment() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The Baidu map SDK must be initialised with the application context before any map view
        // is created, so this runs ahead of super.onCreate.
        SDKInitializer.initialize(getApplicationContext());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        showLeftCloseButton();
        lits_addess = (TextView) findViewById(R.id.list_address_tv);
        mapview_tv = (TextView) findViewById(R.id.shop_mapview_tv);
        group_ll = (LinearLayout) findViewById(R.id.shopmapview_group_ll);

        RxViewUtil.setClick(lits_addess, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(FRAGMENT_STORELIST);
            }
        });
        RxViewUtil.setClick(mapview_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(FRAGMENT_SHOPMAPVIEW);
            }
        });
        // After recreation the fragment manager has already restored fragments by tag. Looking
        // them up here stops showFragment from adding duplicates and gives them the intent data
        // again; the tags must match the ones used in showFragment.
        storeListFragment = (StoreListFragment) getSupportFragmentManager().findFragmentByTag("STORELIST");
        if (storeListFragment != null) {
            storeListFragment.setData(shop_data);
        }
        shopMapviewFragment = (ShopMapviewFragment) getSupportFragmentManager().findFragmentByTag("INSPIRATION");
        if (shopMapviewFragment != null) {
            shopMapviewFragment.setData(shop_data, id);
        }
        // Picks the opening view: show_type 1 gives the list, and anything else, including 0 when
        // the extra is absent, gives the map.
        if (show_type == 1) {
            showFragment(FRAGMENT_STORELIST);
        } else {
            showFragment(FRAGMENT_SHOPMAPVIEW);
        }
    }

    private void showFragment(int index) {
        // Switching to the view already shown does nothing.
        if (mCurrentIndex == index) {
            return;
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hides every existing fragment first so that only the chosen one is visible after the
        // commit.
        hideAllFragment(ft);

        mCurrentIndex = index;
        switch (index) {
            case FRAGMENT_STORELIST:
                if (storeListFragment == null) {
                    storeListFragment = new StoreListFragment();
                    // Data is passed only at creation or restoration. Later switches reuse the same instance
                    // without updating it.
                    storeListFragment.setData(shop_data);
                    ft.add(R.id.content, storeListFragment, "STORELIST");
                } else {
                    ft.show(storeListFragment);
                }
                // The header toggles and the group background follow the chosen view.
                lits_addess.setSelected(true);
                mapview_tv.setSelected(false);
                group_ll.setBackgroundResource(R.drawable.ic_group_bg_u);
                break;
            case FRAGMENT_SHOPMAPVIEW:
                // The map fragment is created on the first switch to it and receives the store id
                // as well as the shop data.
                if (shopMapviewFragment == null) {
                    shopMapviewFragment = new ShopMapviewFragment();
                    shopMapviewFragment.setData(shop_data, id);
                    ft.add(R.id.content, shopMapviewFragment, "INSPIRATION");
                } else {
                    ft.show(shopMapviewFragment);
                }
                lits_addess.setSelected(false);
                mapview_tv.setSelected(true);
                group_ll.setBackgroundResource(R.drawable.ic_group_bg_h);
                break;
            default:
                break;
        }
        // One commit applies the hide, add and show steps together.
        ft.commit();
    }

    private void hideAllFragment(FragmentTransaction ft) {
        if (storeListFragment != null) {
            ft.hide(storeListFragment);
        }
        if (shopMapviewFragment != null) {
            ft.hide(shopMapviewFragment);
        }
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_storelist;
    }
}
