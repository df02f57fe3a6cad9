/*
 * Generic two-button message dialog: callers set title, HTML content, button captions and which
 * parts appear, then pass the layout to setView, which runs initView to apply them. Button clicks
 * only forward to the PrerogativeListener; neither button dismisses the dialog, so the listener
 * has to. All setters must be called before setView, since later changes are not applied to the
 * already bound view.
 */
package com.telravo.chinesehome.library.base.widget.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telravo.chinesehome.library.base.R;
import com.telravo.chinesehome.library.base.util.RxViewUtil;

public class PrerogativeDialog extends SweetDialog {


    private String title = "";
    private String content = "";
    private boolean needOkBtn = true;
    private boolean needCanelBtn = true;
    private boolean needTitle = true;
    private String cancelText = "";
    private String okText = "";

    public PrerogativeDialog(Context context) {
        super(context);
    }

    public PrerogativeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PrerogativeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNeedOkBtn(boolean needOkBtn) {
        this.needOkBtn = needOkBtn;
    }

    public void setNeedCanelBtn(boolean needCanelBtn) {
        this.needCanelBtn = needCanelBtn;
    }

    public void setNeedTitle(boolean needTitle) {
        this.needTitle = needTitle;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public String getOkText() {
        return okText;
    }

    public void setOkText(String okText) {
        this.okText = okText;
    }

    @Override
    protected void initView(View view) {
        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        Button cancelBtn = (Button) view.findViewById(R.id.cancelBtn);
        Button okBtn = (Button) view.findViewById(R.id.okBtn);
        View postCancelBtnDivider=view.findViewById(R.id.postCancelBtnDivider);
        if(needOkBtn){
            okBtn.setVisibility(View.VISIBLE);
        }else{
            okBtn.setVisibility(View.GONE);
        }
        if(needCanelBtn){
            cancelBtn.setVisibility(View.VISIBLE);
        }else{
            cancelBtn.setVisibility(View.GONE);
        }
        if(needTitle){
            tv_dialog_title.setVisibility(View.VISIBLE);
        }else{
            tv_dialog_title.setVisibility(View.GONE);
        }

        // The divider between the buttons appears only when both buttons are visible.
        if(needOkBtn&&needCanelBtn){
            postCancelBtnDivider.setVisibility(View.VISIBLE);
        }else{
            postCancelBtnDivider.setVisibility(View.GONE);
        }

        // Null or empty content hides the body text view.
        if(content==null||"".equals(content)||!(content.length()>0)){
            tv_content.setVisibility(View.GONE);
        }else{
            tv_content.setVisibility(View.VISIBLE);
        };

        // Fixed default captions, replaced just below by cancelText or okText when those are not
        // empty.
        cancelBtn.setText("知道了");
        okBtn.setText("确定");

        if(!"".equals(cancelText)){
            cancelBtn.setText(cancelText);
        }

        if(!"".equals(okText)){
            okBtn.setText(okText);
        }

        // Content and title are parsed as HTML, so markup in them is rendered rather than shown as
        // text.
        tv_content.setText(Html.fromHtml(content));
        // An empty title leaves whatever text the layout already has in the title view.
        if(!"".equals(title)&&title.length()>0){
            tv_dialog_title.setText(Html.fromHtml(title));
        }


        RxViewUtil.setClick(cancelBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PrerogativeListener!=null) {
                    PrerogativeListener.onClickedCanel();
                }
            }
        }); RxViewUtil.setClick(okBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PrerogativeListener!=null) {
                    PrerogativeListener.onClickedOk();
                }
            }
        });

    }



    /**
     * Shared by both click handlers; while it is null, clicks do nothing.
     */
    PrerogativeListener PrerogativeListener;

    public void setPrerogativeListener(PrerogativeListener prerogativeListener) {
        PrerogativeListener = prerogativeListener;
    }
}
