/*
 * Confirmation dialog for a phone call: the content view passed to setView shows the number from
 * setPhoneNumber, with a cancel button that closes the dialog and a call button that opens the
 * dialer. setPhoneNumber must be called before setView, because the base class binds the view at
 * that moment.
 */
package com.telravo.chinesehome.library.base.widget.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.telravo.chinesehome.library.base.R;
import com.telravo.chinesehome.library.base.util.RxViewUtil;

public class PhoneCallDialog extends SweetDialog {

    private String phoneNumber;

    public PhoneCallDialog(Context context) {
        super(context);
    }

    public PhoneCallDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PhoneCallDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected void initView(View view) {
        TextView tv_phone_number = (TextView) view.findViewById(R.id.tv_phone_number);
        tv_phone_number.setText(phoneNumber);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_call);
        RxViewUtil.setClick(tv_cancel, v -> {
            dismiss();
        });
        RxViewUtil.setClick(tv_confirm, v -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            // The dialer is filled from the service_phone_number string resource; ACTION_DIAL
            // opens the dialer with it prefilled rather than placing the call.
            intent.setData(Uri.parse("tel:" + getContext().getString(R.string.service_phone_number)));
            getContext().startActivity(intent);
            dismiss();
        });
    }
}
