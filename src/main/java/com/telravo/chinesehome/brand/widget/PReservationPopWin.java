/*
 * A bottom popup showing one message line and a close button. The text comes from the constructor
 * and can be replaced later with setTitle. The popup dismisses on the close button or on a touch
 * released above the re_paret_view panel, and it uses the same background, size and animation
 * setup as the other popups in this package.
 */
package com.telravo.chinesehome.brand.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telravo.chinesehome.R;

public class PReservationPopWin extends PopupWindow {
    private Button iv_cancel;
    private View view;
    private Context mthis;
    private TextView tv_cpmremt;
    /**
     * The constructor overwrites this initializer before the text view reads it, so the text shown
     * first is always the titles argument.
     */
    private String title = "预约成功";

    public PReservationPopWin(Context mContext, String titles  ) {
        mthis = mContext;
        title = titles;
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        view = inflater.inflate(R.layout.pop_reservation_layout, null);// 加载布局文件

        tv_cpmremt = (TextView) view.findViewById(R.id.pop_res_content);
        tv_cpmremt.setText(title);

        iv_cancel = (Button) view.findViewById(R.id.colse_btn);
        // A plain setOnClickListener, not RxViewUtil.setClick as the map popup uses.
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        //设置popview可点击
        this.setOutsideTouchable(true);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dismisses when the finger lifts above the top of re_paret_view. For example,
                // with a top of 300, a release at y 120 closes the popup and one at 350 does not.
                int height = view.findViewById(R.id.re_paret_view).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        this.setContentView(view);//设置载入的视图view
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.popwin_bottom_anim);
    }
    /**
     * Writes the field and the text view together, so the message can change after construction,
     * including while the popup is shown.
     */
    public void setTitle(String title){
        this.title = title;
        tv_cpmremt.setText(title);
    }
}
