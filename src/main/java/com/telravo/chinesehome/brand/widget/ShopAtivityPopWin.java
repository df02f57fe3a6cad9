/*
 * Shows a full-width popup that lists a shop's activities as label and content rows, and closes it
 * from the close icon or from a tap above the list. The constructor inflates the layout and fills
 * the rows through setupActivitys. It then wires the two close paths and sets the PopupWindow's
 * size, focus, translucent backdrop and bottom animation.
 */
package com.telravo.chinesehome.brand.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.domain.brand.bean.ShopActivityBean;

import java.util.List;

/**
 * 店铺活动popwin
 */
public class ShopAtivityPopWin extends PopupWindow {
    private Context mthis;
    private View   view;
    private ImageView iv_cancel;
    private LinearLayout activity_ll;
    public ShopAtivityPopWin(Context mContext,List<ShopActivityBean> infos) {
        super();
        mthis = mContext;
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_shop_activity, null);
        iv_cancel = (ImageView) view.findViewById(R.id.pop_close_iv);
        activity_ll = (LinearLayout) view.findViewById(R.id.pop_activity_ll);
        setupActivitys(activity_ll, infos);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setOutsideTouchable(true);
        // Every touch on the root view is consumed. Only when the finger lifts at a y smaller than
        // the top of pop_activtiy_view, that is above that view inside the root, is the popup
        // dismissed.
        view.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                int height = view.findViewById(R.id.pop_activtiy_view).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // 0xb0000000 is ARGB black with alpha 0xb0, so whatever lies behind the popup shows
        // through dimmed.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.popwin_bottom_anim);

    }

    /**
     * Clears old rows, then adds one row per activity whose name and content are both non-empty,
     * in list order. Every label gets the same width, so the content column lines up.
     */
    private void setupActivitys(LinearLayout rl_activity_root, List<ShopActivityBean> activityBeans) {
        rl_activity_root.removeAllViews();
        Context context = rl_activity_root.getContext();
        int wOrh = (SizeUtils.dp2px(3));
        int padding = (SizeUtils.dp2px(1));
        int maxTagLength = 0;
        String maxLengthContent = ""; //最长的
        // The first pass finds the longest non-empty name. Ties keep the earliest entry because
        // the comparison is strict.
        for (ShopActivityBean shopActivity : activityBeans) {
            if (!TextUtils.isEmpty(shopActivity.getName())) {
                int len = shopActivity.getName().length();
                if (len > maxTagLength) {
                    maxTagLength = len;
                    maxLengthContent = shopActivity.getName();
                }
            }
        }
        int measureLength = -1;
        for (ShopActivityBean shopActivity : activityBeans) {
            if ( TextUtils.isEmpty(shopActivity.getName())||TextUtils.isEmpty(shopActivity.getContent()) ) {
                continue;
            }
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_shop_activity_sub_item, rl_activity_root, false);
            rl_activity_root.addView(view);
            TextView tv_tip = (TextView) view.findViewById(R.id.tv_activity_tip);
            /** 对齐 */
            if (measureLength == -1) {
                // The width is measured once, using the first row's label paint, from the longest
                // name plus 5dp, and is reused for every later label. measureLength stays -1 until
                // that first measurement.
                measureLength = (int) tv_tip.getPaint().measureText(maxLengthContent);
                measureLength += SizeUtils.dp2px(5);
            }
            tv_tip.setWidth(measureLength);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_activity_content);
            // When the longest name has three characters, each two-character name gets a space
            // between its characters so it spreads over a similar width. For example, "AB" becomes
            // "A B " and the substring drops the trailing space to give "A B".
            if (shopActivity.getName().length() == 2 && maxTagLength == 3) {
                StringBuilder sb = new StringBuilder();
                for (char ch : shopActivity.getName().toCharArray()) {
                    sb.append(ch).append(" ");
                }
                String newNameWithSpace = sb.toString();
                if (newNameWithSpace.length()>1){
                    tv_tip.setText(newNameWithSpace.substring(0,newNameWithSpace.length()-1));
                } else {
                    tv_tip.setText(shopActivity.getName());
                }
            } else {
                tv_tip.setText(shopActivity.getName());
            }
            tv_content.setText(shopActivity.getContent());
        }
    }
}
