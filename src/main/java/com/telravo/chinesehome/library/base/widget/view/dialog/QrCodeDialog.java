/*
 * Dialog showing up to two titles, an HTML message and a QR image built from a text payload, with
 * a single button. Fields are set through setters and applied once when setView calls initView, so
 * they must be set before that. Each text part is hidden when empty; the button only notifies the
 * PrerogativeListener's onClickedOk and does not dismiss the dialog itself.
 */
package com.telravo.chinesehome.library.base.widget.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.library.base.R;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;

public class QrCodeDialog extends SweetDialog {

    private String title = "";
    private String content = "";
    private String qrcode = "";
    private String title_2 = "";

    public QrCodeDialog(Context context) {
        super(context);
    }

    public QrCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected QrCodeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    public String getTitle_2() {
        return title_2;
    }

    public void setTitle_2(String title_2) {
        this.title_2 = title_2;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }



    public String getContent() {
        return content;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    @Override
    protected void initView(View view) {
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_title_two = (TextView) view.findViewById(R.id.tv_title_two);
        Button okBtn = (Button) view.findViewById(R.id.okBtn);
        ImageView code_img = (ImageView) view.findViewById(R.id.code_img);

        // Content is rendered as HTML, while both titles below are set as plain text.
        if(!"".equals(content)&&content.length()>0){
            tv_content.setText(Html.fromHtml(content));
            tv_content.setVisibility(View.VISIBLE);
        }else{
            tv_content.setVisibility(View.GONE);
        };

        if(!"".equals(title)&&title.length()>0){
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
        }else{
            tv_title.setVisibility(View.GONE);
        }

        if(!"".equals(title_2)&&title_2.length()>0){
            tv_title_two.setText(title_2);
            tv_title_two.setVisibility(View.VISIBLE);
        }else{
            tv_title_two.setVisibility(View.GONE);
        }
        // The button caption is fixed here; no setter changes it.
        okBtn.setText("知道了");

        // An empty payload skips image creation, and a null bitmap from createQRImage leaves the
        // image view as the layout defines it.
        if(!"".equals(qrcode)){
            Bitmap mBitmap  = HmUtil.createQRImage(qrcode,400,400);
            if(mBitmap!=null){
                code_img.setImageBitmap(mBitmap);
            }

        }

        RxViewUtil.setClick(okBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PrerogativeListener!=null) {
                    PrerogativeListener.onClickedOk();
                }



            }
        });

    }



    /**
     * Only onClickedOk is used here; this dialog never calls onClickedCanel.
     */
    PrerogativeListener PrerogativeListener;

    public void setPrerogativeListener(PrerogativeListener prerogativeListener) {
        PrerogativeListener = prerogativeListener;
    }
}
