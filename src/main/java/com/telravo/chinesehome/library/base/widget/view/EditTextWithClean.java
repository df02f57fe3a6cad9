/*
 * An EditText that shows a clear icon in the right drawable slot only while it is focused, enabled
 * and not empty, and empties the text when the icon is tapped. init takes the right drawable from
 * XML or a default one. A text watcher and the focus callback both run updateCleanIcon to add or
 * remove the icon, and onTouchEvent checks ACTION_UP positions against the icon's area.
 */
package com.telravo.chinesehome.library.base.widget.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.telravo.chinesehome.library.base.R;

/**
 * 带一键清除的输入框: 获得焦点且有内容时右侧显示清除图标, 点图标清空内容.
 * 右侧图标取XML里的 drawableRight, 没有时用默认的清除图标.
 */
public class EditTextWithClean extends EditText {

    /**
     * Kept separately because updateCleanIcon takes it out of the slot while hidden.
     */
    private Drawable mCleanDrawable;

    public EditTextWithClean(Context context) {
        this(context, null);
    }

    public EditTextWithClean(Context context, AttributeSet attrs) {
        // editTextStyle gives the standard EditText look when no style is passed.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextWithClean(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 of getCompoundDrawables is the right drawable.
        mCleanDrawable = getCompoundDrawables()[2];
        if (mCleanDrawable == null) {
            mCleanDrawable = ContextCompat.getDrawable(getContext(), R.drawable.base_ic_edit_clean);
        }
        if (mCleanDrawable != null) {
            // setCompoundDrawables uses the drawable's own bounds, so they must be set here or the
            // icon would draw at zero size.
            mCleanDrawable.setBounds(0, 0, mCleanDrawable.getIntrinsicWidth(), mCleanDrawable.getIntrinsicHeight());
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCleanIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The view is not focused yet, so this first call removes the right drawable until the
        // show conditions hold.
        updateCleanIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateCleanIcon();
    }

    private void updateCleanIcon() {
        if (mCleanDrawable == null) {
            return;
        }
        boolean show = hasFocus() && getText() != null && getText().length() > 0 && isEnabled();
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = show ? mCleanDrawable : null;
        // Drawables are reset only when the slot changes, which avoids a relayout on every
        // keystroke.
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        if (right != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
            // 点在右侧图标(含右内边距)范围内即清空
            int iconLeft = getWidth() - getPaddingRight() - right.getBounds().width();
            // Only x is tested, so an up anywhere in that band clears, and returning true consumes
            // the event.
            if (event.getX() >= iconLeft - getCompoundDrawablePadding()) {
                // The resulting text change runs the watcher, which hides the icon again.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
