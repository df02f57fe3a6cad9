/*
 * A Toolbar whose content is a custom layout inflated into itself. It holds a left image and left
 * text, a middle title, two right images with a separate red-dot marker, and two right text views.
 * Construction inflates the layout and stores the looked-up child views in fields. The methods
 * then toggle visibility, set text or images, or hand the views out. The main right image starts
 * hidden and appears only after showRightImage.
 */
package com.telravo.chinesehome.library.base.widget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allenliu.badgeview.BadgeView;
import com.telravo.chinesehome.library.base.R;

public class SimpleToolbar extends Toolbar {

    /**
     * The view fields are public, so callers can change these children directly as well as through
     * the methods below.
     */
    public ImageView mLeftImage;
    public TextView mLeftTextView;
    public TextView mTextMiddleTitle;

    public ImageView mRightImage;
    public BadgeView mRightImageBadgeView;
    public ImageView mRightSecondImage;
    public TextView mTextRightTitle;
    public ImageView mRightRedDot;
    public TextView mTextRightSecondTitle;
    private Context mContext;
    private RelativeLayout rightRoot;

    public SimpleToolbar(Context context) {
        this(context, null);
    }

    public SimpleToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so initView runs once per instance, after the
     * Toolbar itself is set up.
     */
    public SimpleToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // With attachToRoot true the layout's views become children of this toolbar, and the
        // returned view is the toolbar itself, so the lookups below search its children.
        View toolbar = LayoutInflater.from(getContext()).inflate(R.layout.simple_toolbar_item, SimpleToolbar.this, true);
        mLeftImage = (ImageView) toolbar.findViewById(R.id.img_left);
        mLeftTextView = (TextView) toolbar.findViewById(R.id.tv_left);
        mTextMiddleTitle = (TextView) toolbar.findViewById(R.id.tv_main_title);
        mRightImage = (ImageView) toolbar.findViewById(R.id.img_right);
        mRightRedDot = (ImageView) toolbar.findViewById(R.id.img_red_dot);
        mRightSecondImage = (ImageView) toolbar.findViewById(R.id.img_right_second);
        // Only the main right image is forced hidden; every other child keeps the visibility set
        // in its layout.
        mRightImage.setVisibility(View.GONE);
        mTextRightTitle = (TextView) toolbar.findViewById(R.id.tv_right);
        mTextRightSecondTitle = (TextView) toolbar.findViewById(R.id.tv_right_second);
    }

    public void resizeRightRoot() {
    }

    /**
     * The badge is shown through the separate red-dot image, not through a BadgeView.
     */
    public void badgeRightImageView() {
        mRightRedDot.setVisibility(View.VISIBLE);
    }

    public void unBadgeRightImageView() {
        mRightRedDot.setVisibility(View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public TextView getLeftTextView() {
        return mLeftTextView;
    }

    /**
     * The listener goes on the left image only; taps on the left text are not covered.
     */
    public void setLeftImageClick(OnClickListener listener) {
        mLeftImage.setOnClickListener(listener);
    }

    public ImageView getRightImage() {
        return mRightImage;
    }

    public ImageView getRightSecondImage() {
        return mRightSecondImage;
    }

    public void showLeftImage() {
        mLeftImage.setVisibility(VISIBLE);
    }

    public void hideLeftImage() {
        mLeftImage.setVisibility(GONE);
    }

    /**
     * Changes only the text; a title hidden by hideMainTitle stays hidden.
     */
    public void setMainTitle(String mainTitle) {
        mTextMiddleTitle.setText(mainTitle);
    }

    public TextView getMainTitle() {
        return mTextMiddleTitle;
    }

    public void showMainTitle() {
        mTextMiddleTitle.setVisibility(VISIBLE);
    }

    public void hideMainTitle() {
        mTextMiddleTitle.setVisibility(GONE);
    }

    public void showRightImage() {
        mRightImage.setVisibility(VISIBLE);
    }

    public void hideRightImage() {
        mRightImage.setVisibility(GONE);
    }

    /**
     * Takes a drawable resource id, and replaces the image without changing its visibility.
     */
    public void setRightImage(int imgRes) {
        mRightImage.setImageResource(imgRes);
    }

    public void showRightSecondImage() {
        mRightSecondImage.setVisibility(VISIBLE);
    }

    public void hideRightSecondImage() {
        mRightSecondImage.setVisibility(GONE);
    }

    public void setRightSecondImage(int imgRes) {
        mRightSecondImage.setImageResource(imgRes);
    }

    public void hideLeftTextView() {
        mLeftTextView.setVisibility(GONE);
    }

    public void showLeftTextView() {
        mLeftTextView.setVisibility(VISIBLE);
    }

    public void setLeftTextView(String text) {
        mLeftTextView.setText(text);
    }

    public void hideRightTextView() {
        mTextRightTitle.setVisibility(GONE);
    }

    public void setRightTextView(String text) {
        mTextRightTitle.setText(text);
    }

    public void showRightTextView() {
        mTextRightTitle.setVisibility(VISIBLE);
    }

    /**
     * TextView.setTextSize with a single argument treats the value as scaled pixels (sp).
     */
    public void setMLeftTextSize(int size) {
        mLeftTextView.setTextSize(size);
    }

    /**
     * Sets the text only; call showRightSecondTextView to make it visible.
     */
    public void setMTextRightSecondTitle(String text) {
        mTextRightSecondTitle.setText(text);
    }

    public void showRightSecondTextView() {
        mTextRightSecondTitle.setVisibility(VISIBLE);
    }

}
