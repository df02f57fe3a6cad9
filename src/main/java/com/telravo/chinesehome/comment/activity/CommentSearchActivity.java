/*
 * Search screen for comments, with no toolbar and with swipe-back enabled. initSearch wires the
 * search box, clear icon and cancel text. Every edit, clear or Enter press passes the keyword to
 * the shared CommentSearchFragment. On Lollipop and later, the soft keyboard opens once, after the
 * shared-element enter transition ends. Closing hides the keyboard first, then finishes with the
 * reverse transition.
 */
package com.telravo.chinesehome.comment.activity;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.Transition;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.comment.fragment.CommentSearchFragment;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;

/**
 * 评论搜索界面
 */

public class CommentSearchActivity extends BaseActivity {

      private ImageView mImageClear;
    private  TextView mTvCancel;
    private EditText mEditTextSearch;

    private CommentSearchFragment commentSearchFragment;
    /**
     * Keeps the keyboard from opening again if the enter transition ends more than once.
     */
    boolean needShowKeyboard = true;

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_search_commemt;
    }

    @Override
    protected Fragment getContentFragment() {
        if(commentSearchFragment==null){
            commentSearchFragment = new CommentSearchFragment();
        }
        return commentSearchFragment;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Runs before the transition listener is added, so mEditTextSearch is set before
        // onTransitionEnd can read it.
        initSearch();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Transition transition = getWindow().getSharedElementEnterTransition();
            transition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    if (needShowKeyboard) {
                        KeyboardUtils.showSoftInput(mEditTextSearch);
                        needShowKeyboard = false;
                    }
                }

                @Override
                public void onTransitionCancel(Transition transition) {

                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }
            });
        }
    }

    @Override
    protected boolean enableSwipeBack() {
        return true;
    }

    /**
     * 初始化搜索Views
     */
    private void initSearch() {
        mEditTextSearch = (EditText) findById(R.id.tv_search);
        mEditTextSearch.setOnKeyListener((view, keycode, keyEvent) -> {
            // Returning false leaves the key event to the EditText's default handling.
            if (keycode == KeyEvent.KEYCODE_ENTER) {
                KeyboardUtils.hideSoftInput(mEditTextSearch);
                startSearch();
            }
            return false;
        });

        mEditTextSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable charSequence) {
                // Trimmed length only picks whether the clear icon shows. A non-blank keyword is
                // passed untrimmed, and whitespace-only text sends "".
                int chaLen = charSequence.toString().trim().length();
                if (chaLen > 0) {
                    mImageClear.setVisibility(View.VISIBLE);
                    commentSearchFragment.setKeyword(charSequence.toString());
                } else {
                    mImageClear.setVisibility(View.GONE);
                    commentSearchFragment.setKeyword( "");
                }


            }
        });
        // Set after the watcher is attached; the watcher reads it only when the text changes.
        mImageClear = (ImageView) findById(R.id.img_clear);
        mImageClear.setOnClickListener(v -> {
            // setText("") also fires the watcher, which hides the icon and already sends an empty
            // keyword.
            mEditTextSearch.setText("");

            commentSearchFragment.setKeyword("");
        });
        mTvCancel = (TextView) findById(R.id.tv_cancel);
        // Cancel goes through finishSelf, so the keyboard is hidden before the exit transition.
        mTvCancel.setOnClickListener(v -> finishSelf());
    }
    @Override
    protected boolean needLoading() {
        return true;
    }

    private void startSearch() {
        // Sends the raw text, including surrounding spaces.
        String keyword = mEditTextSearch.getText().toString();

        commentSearchFragment.setKeyword(keyword);
    }

    @Override
    protected void finishSelf() {
        KeyboardUtils.hideSoftInput(mEditTextSearch);
        // Plays the shared-element return transition when one is set, then finishes.
        supportFinishAfterTransition();
    }
}
