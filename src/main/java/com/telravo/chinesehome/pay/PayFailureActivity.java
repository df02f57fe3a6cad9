/*
 * Shown after a failed payment. The close icon and the repay button both post a
 * ColsePayFailureEvent and finish the activity, leaving any follow-up to whoever handles that
 * event. Below them, ad slots are filled from HomeOperateManager's lists: a long banner from the
 * first long-ad entry and up to two short tiles from the short-ad list. Each ad opens its entry
 * through OperateNavigationHelper, and a slot whose list is null or empty is hidden.
 */
package com.telravo.chinesehome.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.category.operate.HomeOperateManager;
import com.telravo.chinesehome.event.release.pay.ColsePayFailureEvent;
import com.telravo.chinesehome.helper.OperateNavigationHelper;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.base.widget.view.ScaleImageView;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;

import java.util.List;

public class PayFailureActivity extends BaseActivity {
    private ImageView img_close;
    private TextView tv_repay;
    private ScaleImageView pay_banner_scaleimag;
    private ScaleImageView li_paysuccess_add_short_a;
    private ScaleImageView li_paysuccess_add_short_b;
    private LinearLayout li_paysuccess_add_short;

    /**
     * Starts the screen with an empty extras bundle, since nothing here reads extras.
     */
    public static void navigate(Context mContent) {
        Intent mIntent = new Intent(mContent, PayFailureActivity.class);
        Bundle mBundle = new Bundle();
        mIntent.putExtras(mBundle);
        mContent.startActivity(mIntent);
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_pay_failure;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        img_close = findViewById(R.id.img_close);
        pay_banner_scaleimag = findViewById(R.id.pay_banner_scaleimag);
        li_paysuccess_add_short_a = findViewById(R.id.li_paysuccess_add_short_a);
        li_paysuccess_add_short_b = findViewById(R.id.li_paysuccess_add_short_b);
        li_paysuccess_add_short = findViewById(R.id.li_paysuccess_add_short);
        tv_repay = findViewById(R.id.tv_repay);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close event is posted first, then the screen finishes.
                HmUtil.sendEvent(new ColsePayFailureEvent());
                PayFailureActivity.this.finish();
            }
        });
        // Repay behaves exactly like close: it posts the same event and finishes, so any retry
        // happens in the event's receivers.
        tv_repay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HmUtil.sendEvent(new ColsePayFailureEvent());
                PayFailureActivity.this.finish();
            }
        });
        //广告区域

        //广告位1，长条
        final List<HomeOperate> mPayFinish_longAd = HomeOperateManager.getInstance().getPayFinish_longAd();
        // Only entry 0 of the long-ad list is used and extra entries are ignored; the list is
        // captured as final so the click handler can read the same entry later.
        if (mPayFinish_longAd != null && mPayFinish_longAd.size() > 0) {
            pay_banner_scaleimag.setVisibility(View.VISIBLE);
            // The long banner loads banner_img at its actual size, with a rectangle placeholder
            // until it arrives.
            GlideUtil.loadImageWithActualSize(pay_banner_scaleimag, mPayFinish_longAd.get(0).getBanner_img(), R.drawable.default_img_rectangle);
            RxViewUtil.setClick(pay_banner_scaleimag, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OperateNavigationHelper.navigate(mContext, mPayFinish_longAd.get(0));
                }
            });
        } else {
            pay_banner_scaleimag.setVisibility(View.GONE);
        }

        //广告位2，短条
        final List<HomeOperate> mPayFinish_shortAd = HomeOperateManager.getInstance().getPayFinish_shortAd();
        if (mPayFinish_shortAd != null && mPayFinish_shortAd.size() > 0) {
            li_paysuccess_add_short.setVisibility(View.VISIBLE);
            // With one short ad the first tile loads its image_url and the second tile is made
            // INVISIBLE, keeping its layout space so the first tile does not stretch; with two ads
            // both tiles load banner_img.
            if (mPayFinish_shortAd.size() == 1) {
                li_paysuccess_add_short_a.setVisibility(View.VISIBLE);
                li_paysuccess_add_short_b.setVisibility(View.INVISIBLE);
                GlideUtil.loadImage(li_paysuccess_add_short_a, mPayFinish_shortAd.get(0).getImage_url());
                RxViewUtil.setClick(li_paysuccess_add_short_a, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OperateNavigationHelper.navigate(mContext, mPayFinish_shortAd.get(0));
                    }
                });
            } else if (mPayFinish_shortAd.size() == 2) {
                li_paysuccess_add_short_a.setVisibility(View.VISIBLE);
                li_paysuccess_add_short_b.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(li_paysuccess_add_short_a, mPayFinish_shortAd.get(0).getBanner_img());
                RxViewUtil.setClick(li_paysuccess_add_short_a, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OperateNavigationHelper.navigate(mContext, mPayFinish_shortAd.get(0));
                    }
                });
                GlideUtil.loadImage(li_paysuccess_add_short_b, mPayFinish_shortAd.get(1).getBanner_img());
                RxViewUtil.setClick(li_paysuccess_add_short_b, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OperateNavigationHelper.navigate(mContext, mPayFinish_shortAd.get(1));
                    }
                });
            }

        } else {
            // With no short ads the whole row is removed from layout with GONE rather than left as
            // blank space.
            li_paysuccess_add_short.setVisibility(View.GONE);
        }
    }

}
