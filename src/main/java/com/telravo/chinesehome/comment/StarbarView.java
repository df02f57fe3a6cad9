/*
 * Draws a row of rating stars and can let the user set the rating by touch. init reads size, gap,
 * count and the two star images from RatingBar style attributes, and turns the filled star into a
 * BitmapShader on the paint. setStarMark snaps a value to half-star steps, notifies the listener
 * and redraws. onDraw paints every empty star, then paints the filled stars over them with
 * rectangles that take their pixels from that shader. onTouchEvent turns the touch x position into
 * a mark and passes it to setStarMark.
 */
package com.telravo.chinesehome.comment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telravo.chinesehome.library.base.R;

public class StarbarView extends View {
    /**
     * Filled star rendered at starSize by starSize; onDraw paints nothing while it is null.
     */
    private Bitmap starFillBitmap;
    private Drawable starEmptyDrawable;
    /**
     * Horizontal gap in pixels between neighbouring stars.
     */
    private int starDistance = 0;

    private int starSize;
    private int starCount = 5 ;
    /**
     * Current rating shown: 0, or a value from 1 to 5 in half-star steps.
     */
    private float starMark = 0;
    private Paint paint;

    private boolean integerMark =false; //是否只能选择星级的整数

    /**
     * Touch changes the rating only while this is true; it starts false.
     */
    private boolean starenabled = false;

    private OnStarChangeListener onStarChangeListener;

    public StarbarView(Context context) {
        // Skips init, so the star images and paint stay null and onDraw paints nothing.
        super(context);
    }
    public StarbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StarbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setClickable(true);
        // RatingBar 样式属性按下标读取
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        starDistance = (int)mTypedArray.getDimension(1,0);
        starSize = (int)mTypedArray.getDimension(4, 20);
        starCount = mTypedArray.getInteger(0, 5);
        starEmptyDrawable = mTypedArray.getDrawable(2);
        starFillBitmap = drawableToBitmap(mTypedArray.getDrawable(3));
        mTypedArray.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        if (starFillBitmap != null) {
            // CLAMP tiles are used because each filled rectangle starts at the bitmap's origin
            // after a translate. A rectangle narrower than starSize therefore shows only the left
            // part of the filled star.
            paint.setShader(new BitmapShader(starFillBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }

    }



    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }

    //设置显示星级
    public void setStarMark(float markd) {
        // Example: 3.7 becomes 3.5 in getmark, then 4 with integerMark or 3.5 without. Rounding to
        // one decimal leaves half steps unchanged.
        float mark =  getmark(markd);
        if(integerMark){
            starMark = (int)Math.ceil(mark);
        }else {
            starMark = Math.round(mark *10.0f)*1.0f/10.0f;
        }

        if(onStarChangeListener!=null){
            // The listener fires on every call, even when the mark is unchanged.
            onStarChangeListener.onStarChange(starMark);
        }
        invalidate();
    }



    //判断原始星级标记
    private float getmark(float mark){
        float starMark = 0;
        // Values below 1, above 5, or between 5 and 5 exclusive (such as 4.99 is covered, 5.01 is
        // not) fall through every branch and yield 0.
        if(mark>=1.0f&&mark<1.5){
            starMark = 1.0f; //1星
        } else  if(mark>=1.5&&mark<2.0f){
            starMark = 1.5f; //1.5星
        }  else  if(mark>=2.0f&&mark<2.5 ){
            starMark = 2.0f; //2星
        }  else  if(mark>=2.5&&mark<3.0f ){
            starMark = 2.5f; //2.5星
        }  else  if(mark>=3.0f&&mark<3.5 ){
            starMark = 3.0f; //3星
        }else  if(mark>=3.5&&mark< 4.0f ){
            starMark = 3.5f; //3.5星
        }else  if(mark>=4.0f&&mark<4.5 ){
            starMark = 4.0f; //4星
        }else  if(mark>=4.5&&mark<5.0f ){
            starMark = 4.5f; //4.5星
        }else if(mark==5){
            starMark = 5.0f; //5星
        }
        return starMark;
    }

    public float getStarMark() {
        return starMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    public interface OnStarChangeListener{
        public void onStarChange(float mark);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's size specs are replaced outright. Example: size 20, count 5, gap 4 gives
        // 20*5 + 4*4 = 116 by 20 pixels.
        setMeasuredDimension(starSize * starCount + starDistance * (starCount - 1), starSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (starFillBitmap == null || starEmptyDrawable == null) return;
        //画空星星
        for (int i = 0; i < starCount; i++) {
            starEmptyDrawable.setBounds((starDistance + starSize) * i, 0, (starDistance + starSize) * i + starSize, starSize);
            starEmptyDrawable.draw(canvas);
        }

        //画实星星
        if(starMark>1.0f) {
            //画第一星
            canvas.drawRect(0,0,starSize ,starSize ,paint);
            //画满星
            if( starMark - (int)starMark == 0){
                // Whole mark: i runs 1 to mark-1, so a mark of 3 adds two stars to the first, each
                // after shifting the canvas one star plus gap to the right.
                for(int i = 1 ; i < starMark  ; i++){
                    canvas.translate(starDistance + starSize, 0);
                    canvas.drawRect(0,0,starSize ,starSize ,paint);
                }
            }else {
                // Half mark: for 3.5, i takes 1 and 2 (both under 2.5), which gives three full
                // stars. The last rectangle is then starSize*0.5 wide.
                for (int i = 1; i < starMark - 1; i++) {
                    canvas.translate(starDistance + starSize, 0);
                    canvas.drawRect(0, 0, starSize, starSize, paint);
                }
                //画半星
                canvas.translate(starDistance + starSize, 0);
                canvas.drawRect(0, 0, (starSize * (Math.round((starMark - (int) starMark) * 10.0f) * 1.0f / 10.0f)), starSize, paint);
            }
        }else {
            // Marks of 1 or less: 1 fills the first star and 0 draws a zero-width rectangle.
            canvas.drawRect(0, 0, (starSize * starMark), starSize, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(starenabled){
            int x = (int)event.getX();

            // The x position is clamped to 0 through the measured width.
            if(x < 0){
                x = 0;
            }if(x > getMeasuredWidth()){
                x = getMeasuredWidth();
            }

            switch (event.getAction()){

                case MotionEvent.ACTION_DOWN:
                    // Each star's share includes its gap. Example: width 116 and 5 stars gives
                    // 23.2 per star, so x = 80 gives 3.45, which getmark turns into 3.0.
                    setStarMark(x*1.0f / (getMeasuredWidth() *1.0f /starCount));
                    break;
                case MotionEvent.ACTION_MOVE:
                    setStarMark(x*1.0f / (getMeasuredWidth() *1.0f /starCount));
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }

            invalidate();

        }
        // The view was made clickable in init, so the base class consumes the down event and the
        // later move events still reach this method.
        return super.onTouchEvent(event);
    }


    public void setStarenabled(boolean starenabled) {
        this.starenabled = starenabled;
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) return null;
        // Bitmap.createBitmap throws if starSize is 0 or negative.
        Bitmap bitmap = Bitmap.createBitmap(starSize, starSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, starSize, starSize);
        drawable.draw(canvas);
        return bitmap;
    }
}
