/*
 * Dialog that asks for a contract amount and passes it on once it parses as a float. Clicking
 * close dismisses the dialog. Clicking confirm reads the text field, shows a toast and stops on
 * empty or unparsable input, and otherwise hands the raw string to the registered callback without
 * dismissing.
 */
package com.telravo.chinesehome.user.base;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.base.widget.view.dialog.SweetDialog;

/**
 * 填写金额 确认合同
 */
public class ConfirmContractDialog extends SweetDialog {

    /**
     * Optional receiver of the confirmed amount; when it is null the confirm button still
     * validates but delivers nothing.
     */
    private IContractAction mIContractAction;

    public void setIContractAction(IContractAction mIContractAction) {
        this.mIContractAction = mIContractAction;
    }

    public ConfirmContractDialog(Context context) {
        super(context);
    }

    public ConfirmContractDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ConfirmContractDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void initView(View contentView) {

        View tv_close = contentView.findViewById(R.id.tv_close);
        RxViewUtil.setClick(tv_close, view -> dismiss());

        Button btnConfirm = (Button) contentView.findViewById(R.id.btn_confirm);

        EditText editText = (EditText) contentView.findViewById(R.id.editText);

        RxViewUtil.setClick(btnConfirm,view -> {
            String priceStr = editText.getText().toString();
            if (null==priceStr||priceStr.isEmpty()){
                HmUtil.showToast("请填写签约金额");
                return;
            }else {
                try {
                    // Parsed only to validate; the result is discarded, so the original text (e.g.
                    // "1200.50") is what reaches onContract. Input such as "abc" throws and ends
                    // the click with the same toast as empty input.
                    Float.valueOf(priceStr);
                }catch (Exception e ){
                    HmUtil.showToast("请填写签约金额");
                    return ;
                }
            }
            if (mIContractAction!=null){
                mIContractAction.onContract(priceStr);
            }
        });

    }

    public interface IContractAction {
        void onContract(String price);
    }

}
