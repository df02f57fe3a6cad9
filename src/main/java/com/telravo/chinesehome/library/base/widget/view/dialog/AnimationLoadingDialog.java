/*
 * Builds a loading dialog from a looping frame animation and an optional tip line, and ties the
 * animation to the dialog's visibility. Every constructor turns off closing by an outside tap.
 * setTip only stores the text; initView reads it and builds the frames, so the tip must be set
 * before initView runs. show starts the animation only after the dialog is shown, and dismiss
 * stops it before the dialog goes away.
 */
package com.telravo.chinesehome.library.base.widget.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.library.base.R;

/**
 * 加载中弹窗: 逐帧动画 (R.array.loading_anim) 加一行提示文字.
 * <p>
 * 用法与其它 {@link SweetDialog} 一样: 先 setTip, 再 setView(R.layout.custom_alert_dialog_layout 的视图), 最后 show.
 * 点外部不会关闭, 返回键可以关闭; 关闭时停止动画.
 */
public class AnimationLoadingDialog extends SweetDialog {

    /**
     * Milliseconds per frame. For example, eight frames make one loop of 1.2 seconds.
     */
    private static final int FRAME_DURATION = 150;

    private String mTip;
    /**
     * Null when no frame could be loaded; show and dismiss then skip the animation.
     */
    private AnimationDrawable mAnimationDrawable;

    public AnimationLoadingDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }

    public AnimationLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(false);
    }

    protected AnimationLoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 提示文字, 为空时只显示动画. 需在 setView 之前调用.
     */
    public void setTip(String tip) {
        mTip = tip;
    }

    @Override
    protected void initView(View view) {
        // Both views are looked up by id and null-checked, so a layout without one of them only
        // loses that part.
        TextView tipView = (TextView) view.findViewById(R.id.tv_loading_tip);
        if (tipView != null) {
            if (TextUtils.isEmpty(mTip)) {
                tipView.setVisibility(View.GONE);
            } else {
                tipView.setText(mTip);
                tipView.setVisibility(View.VISIBLE);
            }
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.img_loading_anim);
        if (imageView != null) {
            // A new drawable is built each time initView runs and replaces the previous reference.
            mAnimationDrawable = buildFrames(getContext());
            if (mAnimationDrawable != null) {
                imageView.setImageDrawable(mAnimationDrawable);
            }
        }
    }

    private static AnimationDrawable buildFrames(Context context) {
        TypedArray frames = context.getResources().obtainTypedArray(R.array.loading_anim);
        AnimationDrawable animationDrawable = new AnimationDrawable();
        for (int i = 0; i < frames.length(); i++) {
            // Entries that are not resources give 0 and are skipped, as are drawables that fail to
            // load, so the result may hold fewer frames than the array.
            int resId = frames.getResourceId(i, 0);
            if (resId != 0) {
                Drawable frame = ContextCompat.getDrawable(context, resId);
                if (frame != null) {
                    animationDrawable.addFrame(frame, FRAME_DURATION);
                }
            }
        }
        // Recycled only after the loop because every entry is read from the typed array inside it.
        frames.recycle();
        if (animationDrawable.getNumberOfFrames() == 0) {
            // Returns null when there are no frames, so the ImageView keeps whatever drawable its
            // layout gave it.
            return null;
        }
        animationDrawable.setOneShot(false);
        return animationDrawable;
    }

    @Override
    public void show() {
        super.show();
        if (mAnimationDrawable != null) {
            mAnimationDrawable.start();
        }
    }

    @Override
    public void dismiss() {
        if (mAnimationDrawable != null) {
            // Stopped before super.dismiss so the animation does not keep running once the dialog
            // is gone.
            mAnimationDrawable.stop();
        }
        super.dismiss();
    }
}
