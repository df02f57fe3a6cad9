/*
 * Wraps a RecyclerView item view with setters that find a child by id and set its visibility,
 * background, text, colour, image or click listener. Images load through GlideUtil, or through
 * Glide directly for an ImageBean. The ScaleImageView variants throw IllegalStateException for any
 * other view type. Every setter returns the holder so calls can be chained.
 */
package com.telravo.chinesehome.library.base.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telravo.chinesehome.library.base.R;
import com.telravo.chinesehome.library.base.mock.ImageBean;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.widget.view.ScaleImageView;

/**
 * 基类ViewHolder
 */
public class DefaultViewHolder extends RecyclerView.ViewHolder {

    public static DefaultViewHolder create(View view) {
        return new DefaultViewHolder(view);
    }

    public DefaultViewHolder(View itemView) {
        super(itemView);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /**
     * The cast is unchecked, so a wrong target type fails with ClassCastException where the result
     * is assigned, and an id that is not found gives null.
     */
    public <T> T findView(int viewId) {
        return (T) itemView.findViewById(viewId);
    }

    /**
     * Does the same lookup as findView.
     */
    public <T> T getView(int viewId) {
        return (T) itemView.findViewById(viewId);
    }

    public View getConvertView() {
        return itemView;
    }


    /**
     * visiable is a View visibility constant such as View.GONE.
     */
    public DefaultViewHolder setVisiable(int viewId, int visiable) {
        View view = findView(viewId);
        view.setVisibility(visiable);
        return this;
    }


    public DefaultViewHolder setBackgroundResource(int viewId, int resId) {
        View view = findView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    public DefaultViewHolder setText(int viewId, String content) {
        TextView textView = findView(viewId);
        textView.setText(content);
        return this;
    }

    public DefaultViewHolder setTextColor(int viewId, int color) {
        TextView textView = findView(viewId);
        // color is a colour resource id resolved through ContextCompat, not a packed colour value.
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), color));
        return this;
    }


    public DefaultViewHolder setImageSrc(int viewId, int srcId) {
        ImageView imageView = findView(viewId);
        imageView.setImageResource(srcId);
        return this;
    }


    /**
     * Delegates to GlideUtil without a placeholder.
     */
    public DefaultViewHolder loadImage(int viewId, String imageUrl) {
        ImageView imageView = findView(viewId);
        GlideUtil.loadImage(imageView, imageUrl);
        return this;
    }

    /**
     * Uses GlideUtil's RGB_8888 variant with the given placeholder.
     */
    public DefaultViewHolder loadImage(int viewId, String imageUrl, int placeHolder) {
        ImageView imageView = findView(viewId);
        GlideUtil.loadImageWith_RGB_8888(imageView, imageUrl, placeHolder);
        return this;
    }

    public DefaultViewHolder loadImageRound(int viewId, String imageUrl, int placeHolder) {
        ImageView imageView = findView(viewId);
        GlideUtil.loadImageWithRound(imageView, imageUrl, placeHolder);
        return this;
    }


    public DefaultViewHolder loadImageWithActualSize(int viewId, String imageUrl, int placeHolder) {
        ImageView imageView = findView(viewId);
        if (imageView instanceof ScaleImageView) {
            ScaleImageView iv = (ScaleImageView) imageView;
            GlideUtil.loadImageWithActualSize(iv, imageUrl, placeHolder);
        } else {
            throw new IllegalStateException("invoke this method must be ScaleImageView");
        }
        return this;
    }

    public DefaultViewHolder loadImageWithActualSizeRound(int viewId, String imageUrl, int placeHolder) {
        ImageView imageView = findView(viewId);
        if (imageView instanceof ScaleImageView) {
            ScaleImageView iv = (ScaleImageView) imageView;
            GlideUtil.loadImageWithActualSizeRound(iv, imageUrl, placeHolder);
        } else {
            throw new IllegalStateException("invoke this method must be ScaleImageView");
        }
        return this;
    }

    public DefaultViewHolder loadImage(int viewId, String imageUrl, int width, int height) {
        ImageView imageView = findView(viewId);
        if (imageView instanceof ScaleImageView) {
            ScaleImageView iv = (ScaleImageView) imageView;
            // 0.6 is used when width or height is 0. For 400 by 300 the ratio is 0.75, below 0.9,
            // so the rectangle placeholder is used. 400 by 400 gives 1.0 and the big square
            // placeholder.
            float ratio = 0.6f;
            if (width * height != 0) {
                // Adding 0.0f makes the division floating point; integer division would give 0 for
                // 300/400.
                ratio = (height + 0.0f) / (width + 0.0f);
            }
            iv.setRatio(ratio);
            if (ratio < 0.9f) {
                // Calls the three-argument loadImage, which looks the view up again by id.
                loadImage(viewId, imageUrl, R.drawable.default_img_rectangle);
            } else {
                loadImage(viewId, imageUrl, R.drawable.default_img_square_big);
            }
        } else {
            throw new IllegalStateException("invoke this method must be ScaleImageView");
        }
        return this;
    }

    public DefaultViewHolder loadImage(int viewId, ImageBean imageBean) {
        ImageView imageView = findView(viewId);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // The image is half the screen width, with the height scaled by integer math: on a
        // 1080-pixel screen an 800 by 600 bean gives 540 by 405. A bean width of 0 throws
        // ArithmeticException.
        int imageWidth = ScreenUtils.getScreenWidth() / 2;
        int imageHeight = imageWidth * imageBean.getHeight() / imageBean.getWidth();
        lp.width = imageWidth;
        lp.height = imageHeight;

        // The layout params are resized and the Glide request is overridden to the same size, so
        // the decoded image matches the resized view.
        imageView.setLayoutParams(lp);
        RequestOptions requestOptions = new RequestOptions()
                .fitCenter()
                .override(imageWidth, imageHeight)
                .placeholder(R.drawable.default_img_rectangle);

        Glide.with(itemView.getContext())
                .load(imageBean.getImageUrl())
                .apply(requestOptions)
                .into(imageView);
        return this;
    }


    /**
     * Sets the listener on the whole row rather than on a child view.
     */
    public DefaultViewHolder setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
        return this;
    }

    public DefaultViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * Takes the view itself, so no lookup by id is done.
     */
    public DefaultViewHolder setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
        return this;
    }


}
