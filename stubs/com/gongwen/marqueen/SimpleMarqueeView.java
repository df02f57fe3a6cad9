// Stand-in for com.gongwen.marqueen (MarqueeViewLibrary, not served by any registry): the members this app calls.
package com.gongwen.marqueen;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 文字跑马灯：ViewFlipper 里放工厂生成的各条文字，startFlipping 后每隔几秒自下而上翻到下一条。
 */
public class SimpleMarqueeView<E> extends ViewFlipper {

    private static final int DEFAULT_INTERVAL = 3000;
    private static final int DEFAULT_ANIM_DURATION = 500;

    private MarqueeFactory<TextView, E> mFactory;
    private int mTextColor = Color.BLACK;
    private float mTextSize;
    private int mGravity = Gravity.START | Gravity.CENTER_VERTICAL;

    public SimpleMarqueeView(Context context) {
        this(context, null);
    }

    /**
     * Layout attributes of the library's marquee for text color, size, gravity and animations are
     * not read here, so these fixed defaults always apply after super, and setFlipInterval
     * overrides any android:flipInterval the layout gives.
     */
    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        setFlipInterval(DEFAULT_INTERVAL);
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(DEFAULT_ANIM_DURATION);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(DEFAULT_ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /** 换成工厂里的条目；再次调用会替换旧条目 */
    public void setMarqueeFactory(MarqueeFactory<TextView, E> factory) {
        mFactory = factory;
        removeAllViews();
        List<TextView> views = factory.getMarqueeViews();
        for (TextView view : views) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.setTextColor(mTextColor);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            view.setGravity(mGravity);
            addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (!views.isEmpty()) {
            setDisplayedChild(0);
        }
    }

    public MarqueeFactory<TextView, E> getMarqueeFactory() {
        return mFactory;
    }

    /** 只有一条时不翻动 */
    @Override
    public void startFlipping() {
        if (getChildCount() > 1) {
            super.startFlipping();
        }
    }
}
