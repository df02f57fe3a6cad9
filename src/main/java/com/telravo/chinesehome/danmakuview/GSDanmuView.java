/*
 * Scrolls "congratulations" messages built from CommentAward items across a FrameLayout from right
 * to left. Adding items inflates and measures one view per item and queues it in mViews. A
 * background HandlerThread polls that queue every 3 seconds and posts each view to the main
 * thread. There, showDanmu places the view and animates its left margin for 6 seconds, then
 * removes it. When the count of finished views reaches the size of the last list passed to add,
 * that list is queued again and play restarts. quit stops the polling thread.
 */
package com.telravo.chinesehome.danmakuview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.domain.brand.bean.CommentAward;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * 弹幕
 */
public class GSDanmuView extends FrameLayout {
    private static final String TAG = "DanmuView";

    /**
     * Views that are ready to show. The list is filled by addDanmuToQueue and polled on the query
     * thread, so every access is synchronized on the list itself.
     */
    private LinkedList<View> mViews = new LinkedList<>();

    /**
     * Size of the play area. If either value is still 0 when startPlay runs, it is taken from the
     * laid-out size minus padding.
     */
    private int mWidth;
    private int mHeight;

    /**
     * Start x of the scroll animation, separate from mWidth. The first animation frame moves the
     * view from leftMargin mWidth to this value.
     */
    private int  view_mWidth = 1080;

    private Handler mUIHandler = new Handler();


    private int mTopGravity = Gravity.CENTER_VERTICAL;
    private boolean TopDirectionFixed;

    /**
     * Set by the first showDanmu and never cleared, so later startPlay calls send no extra message
     * to the poll loop that is already running.
     */
    private boolean isQuerying;
    private int   linesCount;

    public void setHeight(int height) {
        mHeight = height;
    }

    public void setWidth(int width) {
        mWidth = width;
    }


    public void setTopGravity(int topGravity) {
        mTopGravity = topGravity;
    }

    public void setView_mWidth(int view_mWidth) {
        this.view_mWidth = view_mWidth;
    }

    private static final long DEFAULT_ANIM_DURATION = 6 * 1000;
    private static final long DEFAULT_QUERY_DURATION = 3 * 1000;

    /**
     * Reference time for each message's "how long ago" text, taken when a list is added.
     */
    private long now_time;
    /**
     * The items are kept in commentAwards so they can be replayed. max_danmu is the list size that
     * ends one cycle.
     */
    public void add(List<CommentAward> danmuList, RequestManager glide) {
        this.glide = glide;
        if (commentAwards == null) {
            commentAwards = new ArrayList<>();
        }else{
            commentAwards.clear();
        }

        commentAwards.addAll(danmuList);

        max_danmu = commentAwards.size();
        now_time = System.currentTimeMillis();

        adddanmus(commentAwards);

    }

  public   void  adddanmus(List<CommentAward> danmuList){

      for (int i = 0; i <danmuList.size(); i++) {
          CommentAward danmu = danmuList.get(i);
          addDanmuToQueue(danmu);
      }

  }

    /**
     * A single item is not stored in commentAwards, so the replay cycle does not repeat it.
     */
    public void add(CommentAward danmu) {
        addDanmuToQueue(danmu);
    }

    private HandlerThread mHandlerThread = new HandlerThread("query");
    private Handler mQueryHandler;

    private List<CommentAward> commentAwards;

    public GSDanmuView(Context context) {
        this(context, null);
    }

    public GSDanmuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public GSDanmuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHandlerThread.start();
        // Each message polls at most one view and posts it to the main thread. It then reschedules
        // itself 3 seconds later, even when the queue is empty, so the loop runs until quit.
        mQueryHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                final View view;
                synchronized (mViews) {
                    view = mViews.poll();
                }
                if (view != null) {
                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showDanmu(view);
                        }
                    });
                }
                sendEmptyMessageDelayed(0, DEFAULT_QUERY_DURATION);
            }
        };

    }

    public void quit() {
        if (mHandlerThread != null) {
            if (mQueryHandler != null) {
                // Pending polls are removed before the looper quits. After quit, startPlay can no
                // longer start polling.
                mQueryHandler.removeCallbacksAndMessages(null);
            }
            mHandlerThread.quit();
        }
    }

    /**
     * over_nubmer counts animations that finished in the current cycle, compared against
     * max_danmu.
     */
    private int    over_nubmer = 0;
    private int    max_danmu  = 0;
    private boolean need_cycle = true;
    private RequestManager       glide;
    private void addDanmuToQueue(CommentAward danmu) {
            if (danmu != null) {

                // measure(0, 0) uses UNSPECIFIED specs, so the measured size is the content size.
                // showDanmu needs that size for the layout params and the animation range before
                // the view is attached. The avatar is loaded with the glide instance stored by the
                // last add(List).
                View view = View.inflate(getContext(), R.layout.view_danmu, null);
                TextView contentTv = (TextView) view.findViewById(R.id.tv_danmu_content);
                String  tiem   =   HmUtil.timeAwardReturnDay(now_time,danmu.getCreate_time());
                String   name_head = "恭喜<font color='#ff9547'>"+danmu.getUser_nickname()+"</font>在"+ tiem+"前刮中"+danmu.getAward_name();
                CharSequence charSequence2 = Html.fromHtml(name_head);
                contentTv.setText(charSequence2);
                CircleImageView  head_imaview = (CircleImageView) view.findViewById(R.id.iv_danmu_head);
                GlideUtil.loadImageglide(glide,head_imaview,danmu.getUser_head_url(),R.drawable.default_head_img);
                view.measure(0, 0);
                synchronized (mViews) {
                    mViews.offerLast(view);
                }

            }

    }

    public void startPlay(boolean topDirectionFixed) {
            TopDirectionFixed = topDirectionFixed;
            // Polling starts at once if the size is known. Otherwise it waits for one global
            // layout pass.
            if (mWidth != 0 && mHeight != 0) {
                if (!isQuerying) {
                    mQueryHandler.sendEmptyMessage(0);
                }
            } else {
                GSDanmuView.this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first, so it runs only once.
                        GSDanmuView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (mWidth == 0) {
                            mWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                        }
                        if (mHeight == 0) {
                            mHeight = getHeight() - getPaddingTop() - getPaddingBottom();
                        }
                        if (!isQuerying) {
                            mQueryHandler.sendEmptyMessage(0);
                        }
                    }
                });
            }

    }

    private void showDanmu(final View view) {
        isQuerying = true;
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(view.getMeasuredWidth(), view.getMeasuredHeight());
        lp.leftMargin = mWidth;
        if (TopDirectionFixed) {
            lp.gravity = mTopGravity | Gravity.LEFT;
        } else {
            lp.gravity = Gravity.LEFT | Gravity.TOP;
            lp.topMargin = getRandomTopMargin(view);
        }
        view.setLayoutParams(lp);
        // The tag holds the row's top margin, so onAnimationEnd can free that row in
        // existMarginValues.
        view.setTag(lp.topMargin);
        // Runs until the view is fully off the left edge. For example, with view_mWidth 1080 and a
        // width of 400, the margin goes from 1080 to -400 over 6 seconds, about 247 px per second.
        ValueAnimator animator = ValueAnimator.ofInt(view_mWidth, -view.getMeasuredWidth());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.leftMargin = (int) animation.getAnimatedValue();
                view.setLayoutParams(lp);
            }
        });
        addView(view);
        animator.setDuration(DEFAULT_ANIM_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                view.clearAnimation();
                existMarginValues.remove(view.getTag());
                removeView(view);
                animator.cancel();
                // For example, with max_danmu 5, the fifth finished view resets the count and
                // queues all 5 items again. startPlay sends no new message, so the running poll
                // loop picks them up.
                if (need_cycle) {
                    over_nubmer++;
                    if (over_nubmer == max_danmu) {
                        over_nubmer = 0;
                        adddanmus(commentAwards);
                        startPlay(TopDirectionFixed);
                    }
                }
            }
        });
    }

    /**
     * Top margins of the rows now in use, so new views avoid them.
     */
    private Set<Integer> existMarginValues = new HashSet<>();

    /**
     * Offset used for row 0 and for a row pulled back from the bottom edge.
     */
    private int range = 10;

    /**
     * Picks a random free row: line i maps to i * (mHeight / linesCount). For example, with
     * mHeight 300 and a view height 100, the rows are 0, 100 and 200. Row 0 becomes range (10),
     * and any value past mHeight minus the view height is pulled back inside the area. The loop
     * retries until it finds an unused value; when every row is taken it shares one with another.
     */
    private int getRandomTopMargin(View view) {
        int marginValue;
        linesCount = mHeight / view.getMeasuredHeight();
        if (linesCount<=1){
            linesCount=1;
        }
        // Counts only draws that hit a taken row. With 3 lines, the 61st such draw ends the loop.
        int tries = 0;
        while (true) {
            int i = (int) (Math.random() * linesCount);
            marginValue = i * (mHeight / linesCount);
            if (marginValue > mHeight - view.getMeasuredHeight()) {
                marginValue = mHeight - view.getMeasuredHeight() - range;
            }
            if(marginValue == 0){
                marginValue = range;
            }
            // 所有行都被占用时不再等空行(主线程上会卡死), 与已有弹幕同行
            if (!existMarginValues.contains(marginValue) || ++tries > linesCount * 20) {
                break;
            }
        }
        existMarginValues.add(marginValue);
        return marginValue;
    }

}
