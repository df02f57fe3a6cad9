/*
 * Builds the author-reply dialog with its inflated layout, and declares the callback that receives
 * the reply text after the reply request succeeds.
 */
package com.telravo.chinesehome.util;

import android.content.Context;
import android.view.LayoutInflater;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.widget.AuthorApplyDialog;

public class DialogUtil {

    public interface OnAuthorApplySuccess {
        void onSuccess(String content);
    }

    public static AuthorApplyDialog buildAuthorReplyDialog(Context context) {
        AuthorApplyDialog dialog = new AuthorApplyDialog(context);
        // Inflated with no parent, so the dialog gets the bare layout as its view.
        dialog.setView(LayoutInflater.from(context).inflate(R.layout.author_apply_dialog_layout, null));
        return dialog;
    }

}
