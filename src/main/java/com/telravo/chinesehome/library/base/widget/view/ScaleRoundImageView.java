/*
 * Clips the drawing of the ScaleImageView parent to a rectangle with 12-pixel rounded corners,
 * using the size recorded at each layout pass. Before API 18 the three-argument constructor
 * switches to a software layer, because canvas.clipPath is not hardware-accelerated there. The
 * other two constructors do not switch.
 */
package com.telravo.chinesehome.library.base.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class ScaleRoundImageView extends com.telravo.chinesehome.library.base.widget.view.ScaleImageView {

    /**
     * Cached in onLayout; both stay 0 until the first layout, so nothing is clipped before then.
     */
    float width, height;

    public ScaleRoundImageView(Context context) {
        super(context);
    }

    public ScaleRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (Build.VERSION.SDK_INT < 18)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = this.getWidth();
        height = this.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Clips only when both sides exceed the 12-pixel corner. For width 200 and height 100, the
        // path runs along the top from (12,0) to (188,0). It then curves to (200,12) using the
        // corner point (200,0) as control, and repeats this pattern around all four corners.
        if (width > 12 && height > 12) {
            Path path = new Path();
            path.moveTo(12, 0);
            path.lineTo(width - 12, 0);
            path.quadTo(width, 0, width, 12);
            path.lineTo(width, height - 12);
            path.quadTo(width, height, width - 12, height);
            path.lineTo(12, height);
            path.quadTo(0, height, 0, height - 12);
            path.lineTo(0, 12);
            path.quadTo(0, 0, 12, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
