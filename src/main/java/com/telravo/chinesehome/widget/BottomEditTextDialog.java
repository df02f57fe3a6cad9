/*
 * A bottom-sheet comment editor. create attaches a FragmentManager, bindView wires the layout, and
 * the soft keyboard opens once the field is ready. Both buttons hide the keyboard first and
 * dismiss 200 ms later. Posting also passes the comment to OnPostClickLisenter after that dismiss.
 */
package com.telravo.chinesehome.widget;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.util.HmUtil;

import me.shaohui.bottomdialog.BottomDialog;

public class BottomEditTextDialog extends BottomDialog {

    TextView tv_cancel;
    TextView tv_post;
    EditText et_comment;

    private OnPostClickLisenter onPostClickLisenter;

    public OnPostClickLisenter getOnPostClickLisenter() {
        return onPostClickLisenter;
    }

    public void setOnPostClickLisenter(OnPostClickLisenter onPostClickLisenter) {
        this.onPostClickLisenter = onPostClickLisenter;
    }

    /**
     * Only sets the FragmentManager; the caller still has to show the dialog.
     */
    public static BottomEditTextDialog create(FragmentManager fm) {
        BottomEditTextDialog dialog = new BottomEditTextDialog();
        dialog.setFragmentManager(fm);
        return dialog;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.editext_bottom_dialog_layout;
    }

    @Override
    public void bindView(View v) {
        tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
        tv_post = (TextView) v.findViewById(R.id.tv_post);
        et_comment = (EditText) v.findViewById(R.id.et_comment);
        // Posted so the keyboard request runs after the field is attached; called straight from
        // bindView, the keyboard may not appear.
        et_comment.post(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(et_comment);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_cancel.post(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.hideSoftInput(et_comment);
                    }
                });
                // The plain post above runs before this 200 ms delay ends, so the keyboard hides
                // before the sheet is dismissed.
                tv_post.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BottomEditTextDialog.this.dismiss();
                    }
                }, 200);
            }
        });

        tv_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured at click time, so the delayed callback still gets this text after the
                // sheet is dismissed.
                final String comment = et_comment.getText().toString();
                // Only empty text is refused; a comment of only spaces passes.
                if (TextUtils.isEmpty(comment)) {
                    HmUtil.showToast("评论不能为空");
                } else {
                    tv_post.post(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.hideSoftInput(et_comment);
                        }
                    });
                    tv_post.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Dismiss comes before the callback, so the listener runs while the
                            // sheet is already closing.
                            BottomEditTextDialog.this.dismiss();
                            if (onPostClickLisenter != null) {
                                onPostClickLisenter.onClick(comment);
                            }
                        }
                    }, 200);
                }
            }
        });

    }


    public interface OnPostClickLisenter {
        void onClick(String comment);
    }
}
