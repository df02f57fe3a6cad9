/*
 * Pops up a half-screen, full-width window listing platform coupons above shop coupons in one
 * virtual-layout RecyclerView. Both adapters are always added, left empty when their list is null
 * or empty, so the section order never changes. It closes from the done button, a touch outside
 * the window, or a tap on the content above the coupon panel.
 */
package com.telravo.chinesehome.privilege.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.util.ScreenUtil;
import com.telravo.chinesehome.library.data.privilege.PriPtCouponList;
import com.telravo.chinesehome.library.data.privilege.PriShopCoupon;
import com.telravo.chinesehome.privilege.adapter.PriPtCouponAdapter;
import com.telravo.chinesehome.privilege.adapter.ProShopCooupnAdapter;

import java.util.List;

public class CouponPopWin extends PopupWindow {
    private View view;
    private RecyclerView mRecyclerView;
    private VirtualLayoutManager mVirtualLayoutManager;
    private DelegateAdapter mRootAdapter;
    private PriPtCouponAdapter ptCouponAdapter;
    private ProShopCooupnAdapter proShopCooupnAdapter;
    private Context mthis;
    private Button btn_wc;


    public CouponPopWin(Context mContext, List<PriShopCoupon> shop_CouponList, List<PriPtCouponList> pri_CouponList) {
        this.mthis = mContext;
        view = ((LayoutInflater) mthis.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pop_pri_coupon, null);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.pop_coupon_rlv);
        btn_wc = (Button) view.findViewById(R.id.pop_wc_btn);
        mVirtualLayoutManager = new VirtualLayoutManager(mContext);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mVirtualLayoutManager);
        mRootAdapter = new DelegateAdapter(mVirtualLayoutManager, true);
        mRecyclerView.setAdapter(mRootAdapter);

        ptCouponAdapter = new PriPtCouponAdapter();
        // Lists are handed over only when non-empty, while the adapter is added regardless.
        if (pri_CouponList != null && pri_CouponList.size() > 0) {
            ptCouponAdapter.setDataList(pri_CouponList);
        }
        mRootAdapter.addAdapter(ptCouponAdapter);

        proShopCooupnAdapter = new ProShopCooupnAdapter();
        if (shop_CouponList != null && shop_CouponList.size() > 0) {
            proShopCooupnAdapter.setDataList(shop_CouponList);

        }
        mRootAdapter.addAdapter(proShopCooupnAdapter);
        btn_wc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }

        });

// 设置弹出窗体的View
        this.setContentView(view);

// 设置弹出窗体的高（屏幕高度的一半），宽度铺满
        int height = ScreenUtil.getScreenHeight(mthis) / 2;
        // Half the screen height in pixels, so a 1920-pixel screen gives 960.
        this.setHeight(height);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置允许在外点击消失
        this.setOutsideTouchable(true);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // Gives the window a translucent black backdrop behind the coupon panel.
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popwin_bottom_anim);


        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                //添加触摸事件，点击layout外部点击消失
                int height = view.findViewById(R.id.pop_coupon_w).getTop();
                int y = (int) event.getY();
                // Only the lift of the finger is checked, so the decision depends on where the
                // touch ends, not where it started.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returns true for every event, so the root consumes all touches that reach it.
                return true;
            }
        });

    }
}
