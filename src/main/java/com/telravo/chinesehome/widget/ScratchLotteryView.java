/*
 * A scratch-card view draws the prize text and covers it with an off-screen overlay bitmap that
 * starts as a copy of a mask image. Finger moves extend a path, and each frame draws that path
 * into the overlay with DST_OUT, which turns the touched pixels transparent so the text beneath
 * shows. Each lift or cancel puts a token in a queue, and a background thread wakes on it to count
 * transparent overlay pixels. At 30 percent or more, the thread stops, the overlay is replaced
 * with a blank bitmap, and onFinished is posted to the UI thread. The worker reads mWidth, mHeight
 * and mScratchBitmap, which the UI thread writes in onMeasure and reset, and the scratch listener
 * must be set before the first touch.
 */
package com.telravo.chinesehome.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.bean.user.Lottery;
import com.telravo.chinesehome.library.base.util.ScreenUtil;

import java.util.concurrent.PriorityBlockingQueue;

/**
 * 刮刮乐 view
 */

public class ScratchLotteryView extends View {

    private final static String TAG = "ScratchLotteryView";

    /**
     * The threshold is in percent, 0 to 100, and is compared with mScratchPercent.
     */
    private final static float DEFAULT_SCRATCH_PERCENT = 30;

    // 遮罩区域
    private Paint mMaskPaint;
    /**
     * Set to the full view bounds in onMeasure; the mask is stretched into this rectangle.
     */
    private Rect mBackgroundRect;
    private Bitmap mMaskBitmap;
    private Bitmap mNoLotteryBitmap;
    /**
     * setLottery only ever sets this to true, so a later non-empty lottery keeps an earlier true
     * value, and onDraw also requires canLottery() to be false before it shows the image.
     */
    private boolean showNoLotteryImage;

    // 绘制图层
    private Bitmap mScratchBitmap;
    private Paint mScratchPaint;
    private Canvas mScratchCanvas;
    private Path mScratchPath;

    // 刮刮乐抬头
    private Paint mTopTipPaint;
    private Rect mTopTipRect;

    // 刮刮乐标题
    private Paint mTitlePaint;
    private Rect mTitleRect;

    // 刮刮乐内容
    private Paint mContentPaint;
    private Rect mContentRect;

    private Lottery mLottery;

    // 高宽比
    private float mRatio = 0.34f;

    // 定义自己的大小
    private int mWidth;
    private int mHeight;

    // 检测刮开区域线程 负责计算出刮开的区域大小
    private CheckAreaThread mCheckAreaThread;
    /**
     * The queued values are ignored, and each element only wakes the worker for one scan; the
     * queue is unbounded, so put never blocks the UI thread.
     */
    private PriorityBlockingQueue<Integer> mCheckBlockingQueue;

    /**
     * Written on the worker thread only.
     */
    private float mScratchPercent = 0;

    private OnScratchFinishListener mOnScratchFinishListener;

    public ScratchLotteryView(Context context) {
        this(context, null);
    }

    public ScratchLotteryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The placeholder lottery has count 0 and empty strings, so the text getters and bounds never
     * see null before setLottery. initRect must run before initPaint because initPaint writes text
     * bounds into those rectangles, and the worker thread starts here and blocks on the queue.
     */
    public ScratchLotteryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLottery = new Lottery();
        mLottery.setCount(0);
        mLottery.setAward_name("");
        mLottery.setAward_description("");
        initRect();
        initMaskBitmap();
        initPaint();
        initScratchPath();
        initCheckAreaThread();
    }

    /**
     * Always returns true, whatever the real environment is.
     */
    @Override
    public boolean isInEditMode() {
        return true;
    }

    /**
     * Paints are rebuilt to measure the new strings, and the layout request leads to onMeasure,
     * which rebuilds the overlay from the mask.
     */
    public void setLottery(Lottery lottery) {
        mLottery = lottery;
        if (mLottery.isEmpty()) {
            setShowNoLotteryImage(true);
        }
        initPaint();
        requestLayout();
    }

    public void setShowNoLotteryImage(boolean showNoLotteryImage) {
        this.showNoLotteryImage = showNoLotteryImage;
    }

    private String getLotteryTopTip() {
        return "恭喜您";
    }

    private String getLotteryTitle() {
        return mLottery == null
                ? ""
                : mLottery.getAward_name() == null
                ? ""
                : mLottery.getAward_name();
    }

    private String getLotteryContent() {
        return  mLottery == null
                ? ""
                : mLottery.getAward_description() == null
                ? ""
                : mLottery.getAward_description();
    }

    /**
     * Only a count above zero allows scratching; a null lottery counts as none.
     */
    public boolean canLottery() {
        return mLottery!=null && mLottery.getCount()>0;
    }

    /**
     * Posted so it runs on the UI thread after pending layout, and it needs mWidth and mHeight
     * above zero because createBitmap rejects a zero size. A new worker is started because the
     * previous one ends its own loop after a success.
     */
    public void reset() {
        post(() -> {
            mScratchPath.reset();
            mScratchPath = new Path();
            mScratchBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
            mScratchCanvas = new Canvas(mScratchBitmap);
            mScratchCanvas.drawBitmap(mMaskBitmap, null, mBackgroundRect, new Paint());
            getTextBounds(mContentPaint, getLotteryContent(), mContentRect);
            mCheckAreaThread = new CheckAreaThread();
            mCheckAreaThread.start();
            invalidate();
        });
    }

    /**
     * Called from the worker thread, so the bitmap swap is posted to the UI thread; the new
     * overlay is fully transparent with no mask, so all the text becomes visible.
     */
    private void scratchSuccess() {
        post(new Runnable() {
            @Override
            public void run() {
                mScratchPath.reset(); // 重置绘制路径，清空绘制信息
                mScratchBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888); // 创建bitmap对象
                mScratchCanvas = new Canvas(mScratchBitmap); // 创建画布，并且定义一个bitmap对象为其背景
                getTextBounds(mContentPaint, getLotteryContent(), mContentRect);
                invalidate();
            }
        });
    }

    private void initMaskBitmap() {
        // 遮罩图片
        mMaskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lottery_mask);
        mNoLotteryBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.no_lottery_image);
    }

    private void initRect() {
        mBackgroundRect = new Rect(0, 0, 0, 0);
        mTopTipRect = new Rect(0, 0, 0, 0);
        mTitleRect = new Rect(0, 0, 0, 0);
        mContentRect = new Rect(0, 0, 0, 0);
    }

    /**
     * 将sp值转换为px值，保证文字大小不变
     */
    public static int sp2px(Context context, float spValue) {
        // Rounds to the nearest pixel, e.g. 20 sp at scaledDensity 3.0 gives 20 × 3.0 + 0.5 =
        // 60.5, which truncates to 60.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * New Paint objects are made on each call, and the text rectangles are refreshed for the
     * current lottery strings.
     */
    private void initPaint() {

        // 初始化 遮罩 画笔
        mMaskPaint = new Paint();
        mMaskPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mMaskPaint.setColor(Color.WHITE);

        // 刮刮乐 画笔，宽度决定刮开的速度
        mScratchPaint = new Paint();
        mScratchPaint.setColor(Color.GRAY);
        mScratchPaint.setAntiAlias(true);
        mScratchPaint.setDither(true);
        mScratchPaint.setStyle(Paint.Style.STROKE);
        mScratchPaint.setStrokeJoin(Paint.Join.ROUND);
        mScratchPaint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke width is in pixels: a wider stroke clears more of the mask per swipe and
        // reaches the threshold sooner.
        mScratchPaint.setStrokeWidth(88);

        // 刮刮乐抬头画笔
        mTopTipPaint = new Paint();
        mTopTipPaint.setStyle(Paint.Style.FILL);
        mTopTipPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mTopTipPaint.setColor(ContextCompat.getColor(getContext(), R.color.orange));

        // TODO 字体大小根据字的个数自动缩放
        mTopTipPaint.setTextSize(sp2px(getContext(), 20));
        // The bounds width is used in onDraw to centre the text horizontally.
        getTextBounds(mTopTipPaint, getLotteryTopTip(), mTopTipRect);

        // 刮刮乐标题画笔
        mTitlePaint = new Paint();
        mTitlePaint.setStyle(Paint.Style.FILL);
        mTitlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mTitlePaint.setColor(ContextCompat.getColor(getContext(), R.color.orange));

        // TODO 字体大小根据字的个数自动缩放
        mTitlePaint.setTextSize(sp2px(getContext(), 16));
        getTextBounds(mTitlePaint, getLotteryTitle(), mTitleRect);

        // 刮刮乐内容画笔
        mContentPaint = new Paint();
        mContentPaint.setStyle(Paint.Style.FILL);
        mContentPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mContentPaint.setColor(Color.GRAY);

        // TODO 字体大小根据字的个数自动缩放
        mContentPaint.setTextSize(sp2px(getContext(), 10));
        getTextBounds(mContentPaint, getLotteryContent(), mContentRect);

    }

    /**
     * str must be non-null, which is why the text getters return an empty string instead of null.
     */
    private void getTextBounds(Paint paint, String str, Rect rect) {
        paint.getTextBounds(str, 0, str.length(), rect);
    }

    private void initScratchPath() {
        // 获取绘制路径
        mScratchPath = new Path();
    }

    private void initCheckAreaThread() {
        // 检测刮开区域线程 负责计算出刮开的区域大小
        mCheckBlockingQueue = new PriorityBlockingQueue<Integer>();
        mCheckAreaThread = new CheckAreaThread();
        mCheckAreaThread.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored, and height follows from width, e.g. a width of 1080 gives
        // 1080 × 0.34 = 367.2, truncated to 367.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (width * mRatio);
        // Every measure pass below replaces the overlay with a fresh copy of the mask, so
        // scratched progress is lost on relayout.
        setMeasuredDimension(width, height);
        // 更新背景框大小
        mBackgroundRect.set(0, 0, width, height);
        // 设置宽高
        mWidth = width;
        mHeight = height;

        // 动态创建bitmap对象
        mScratchBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // 创建画布，并且定义一个bitmap对象为其背景
        mScratchCanvas = new Canvas(mScratchBitmap);
        // 利用画布，以及画笔，在bitmap画上一张矩形位图（遮罩）
        mScratchCanvas.drawBitmap(mMaskBitmap, null, mBackgroundRect, new Paint());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The no-prize image is stretched over the whole view and no overlay is drawn, so nothing
        // can be scratched away in this state.
        if (showNoLotteryImage && !canLottery()) {
            canvas.drawBitmap(mNoLotteryBitmap,
                    new Rect(0, 0, mNoLotteryBitmap.getWidth(), mNoLotteryBitmap.getHeight()),
                    new Rect(0, 0, mWidth, mHeight), null);
        } else {
            // The heading is drawn only for a winning lottery, while the title and content are
            // drawn in both cases.
            if (mLottery != null && mLottery.isHitLottery()) {
                // 中奖信息的字 以及 要进行居中的设置
                canvas.drawText(getLotteryTopTip(),
                        getWidth() / 2 - mTopTipRect.width() / 2,
                        mHeight / 5.5f + ScreenUtil.dpToPx(getContext(), 15),
                        mTopTipPaint);
            }
            // x is half the view width minus half the text width, which centres the text; the
            // baselines sit at fixed fractions of the height plus a dp offset, e.g. 367 / 2.2 ≈
            // 166.8 px plus 10 dp.
            canvas.drawText(getLotteryTitle(),
                    getWidth() / 2 - mTitleRect.width() / 2,
                    mHeight / 2.2f + ScreenUtil.dpToPx(getContext(), 10),
                    mTitlePaint);
            canvas.drawText(getLotteryContent(),
                    getWidth() / 2 - mContentRect.width() / 2,
                    mHeight / 1.6f + ScreenUtil.dpToPx(getContext(), 10),
                    mContentPaint);

            // The path is redrawn into the overlay before the overlay is painted over the text, so
            // erased pixels reveal the text beneath.
            drawPath();
            canvas.drawBitmap(mScratchBitmap, 0, 0, null);
        }
    }

    /**
     * DST_OUT removes destination pixels wherever the stroke covers them, leaving fully
     * transparent pixels that the worker counts.
     */
    private void drawPath() {
        // 在画板上绘制路径 【遮罩层】
        mScratchPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        mScratchCanvas.drawPath(mScratchPath, mScratchPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The raw action is compared with no pointer mask, and coordinates are truncated to whole
        // pixels.
        int action = event.getAction();
        int iEventX = (int) event.getX();
        int iEventY = (int) event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 给涂抹路径一个起点
                mScratchPath.moveTo(iEventX, iEventY);
                // Called without a null check, so a listener must be set before the first touch.
                mOnScratchFinishListener.onTouchBegin();
                break;

            case MotionEvent.ACTION_MOVE:
                // 让涂抹路径跟随手指移动
                mScratchPath.lineTo(iEventX, iEventY);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 抬手后计算涂抹区域
                mCheckBlockingQueue.put(0);
                mOnScratchFinishListener.onTouchEnd();
                break;

            default:
                break;
        }
        // Invalidating on every event redraws the growing path as the finger moves.
        invalidate();
        // Returning true claims the gesture, so MOVE and UP events keep arriving.
        return true;
    }

    /**
     * Frees both decoded images and asks the worker to end.
     */
    public void clear() {
        if (mMaskBitmap != null) {
            if (!mMaskBitmap.isRecycled()) {
                mMaskBitmap.recycle();
            }
            mMaskBitmap = null;
        }
        if (mNoLotteryBitmap != null) {
            if (!mNoLotteryBitmap.isRecycled()) {
                mNoLotteryBitmap.recycle();
            }
            mNoLotteryBitmap = null;
        }
        try { // 通过标志位和中断结束线程，不使用不安全的 stop 方法
            if (mCheckAreaThread != null) {
                mCheckAreaThread.stopCheck();
                mCheckAreaThread.interrupt();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnScratchFinishListener(OnScratchFinishListener onScratchFinishListener) {
        mOnScratchFinishListener = onScratchFinishListener;
    }

    //--------------------------------InnerWorker-----------------------------------------------//

    private class CheckAreaThread extends Thread {
        /**
         * volatile so that a write from the UI thread or the worker's own success is seen by the
         * loop check.
         */
        public volatile boolean bStop = false;

        public void stopCheck() {
            bStop = true;
        }

        /**
         * Reallocated on each pass to match the size read for that pass.
         */
        private int[] mBitmapPixels;

        @Override
        public void run() { // 阻塞等待队列中的检查请求
            while (!bStop) {
                try {
                    // Blocks until a lift queues a token; an interrupt from clear() ends the wait,
                    // and the loop then exits at its next flag check once stopCheck has set it.
                    mCheckBlockingQueue.take();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Size is read after the wait, on every pass, so the layout done while the thread
                // was waiting (or a relayout between finger lifts) is picked up.
                final int width = mWidth;
                final int height = mHeight;
                // One entry per overlay pixel, e.g. 1080 × 367 = 396360.
                final int need_covered_area_size = width * height;
                int mScratchCount = 0;
                mBitmapPixels = new int[width * height];

                // WARN:获取像素是一个非常消耗性能的操作，不要频繁调用！
                mScratchBitmap.getPixels(mBitmapPixels, 0, width, 0, 0, width, height);

                for (int i = 0; i < need_covered_area_size; i++) {
                    // Only pixels whose value is exactly 0, fully transparent, count as scratched.
                    if (mBitmapPixels[i] == Color.TRANSPARENT) {
                        mScratchCount++;
                    }
                }

                // e.g. 118908 transparent pixels out of 396360 gives 30.0 percent, which meets the
                // threshold.
                mScratchPercent = (mScratchCount * 100f) / need_covered_area_size;
                if (mScratchPercent >= DEFAULT_SCRATCH_PERCENT) {
                    // The worker ends its own loop and drops any queued tokens, so later lifts get
                    // no scan until reset starts a new thread.
                    bStop = true;
                    mCheckBlockingQueue.clear();
                    scratchSuccess();
                    // Posted to the UI thread. The listener must already be set.
                    post(() -> mOnScratchFinishListener.onFinished());
                }
            }
        }

    }

    /**
     * onTouchBegin and onTouchEnd are called on the UI thread during touch handling, and
     * onFinished is posted there from the worker.
     */
    public interface OnScratchFinishListener {
        void onFinished();

        void onTouchBegin();

        void onTouchEnd();
    }

}
