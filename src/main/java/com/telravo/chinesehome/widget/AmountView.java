/*
 * A quantity picker made of a minus button, an amount text and a plus button, inflated from a
 * layout and sized from XML attributes. The buttons keep buyAmount between 1 and the stock limit
 * goods_storage. Each accepted change goes to an optional OnAmountChangeListener. The limit
 * defaults to 1, so callers set the stock before the plus button can go past 1.
 */
package com.telravo.chinesehome.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.util.HmUtil;

public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    private Context mcontext;

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    private TextView etAmount;
    private Button btnDecrease;
    private Button btnIncrease;
    private OnAmountChangeListener mListener;


    private static final String TAG = "AmountView";
    private int buyAmount = 1;
    private int goods_storage=1;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mcontext=context;
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);

        etAmount = (TextView) findViewById(R.id.etamount);
        btnDecrease = (Button) findViewById(R.id.btndecrease);
        btnIncrease = (Button) findViewById(R.id.btnincrease);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        // read styled attributes: button width, text width, text sizes
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        // Missing attributes fall back to wrap_content for the button width, 80 px for the amount
        // width and 0 for the text sizes, where 0 means the layout's own size is kept.
        int btnWidth = ta.getDimensionPixelSize(1, LayoutParams.WRAP_CONTENT);
        int tv_width = ta.getDimensionPixelSize(3, 80);
        int tv_textsize = ta.getDimensionPixelSize(2, 0);
        int btn_textsize = ta.getDimensionPixelSize(0, 0);

        ta.recycle();

        // Both buttons share one LayoutParams object, so they always get the same width and fill
        // the height.
        LayoutParams btnLayoutParams = new LayoutParams(btnWidth, LayoutParams.MATCH_PARENT);
        btnDecrease.setLayoutParams(btnLayoutParams);
        btnIncrease.setLayoutParams(btnLayoutParams);
        if (btn_textsize != 0) {
            btnDecrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn_textsize);
            btnIncrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn_textsize);
        }

        LayoutParams tvLayoutParams = new LayoutParams(tv_width, LayoutParams.MATCH_PARENT);
        etAmount.setLayoutParams(tvLayoutParams);
        if (tv_textsize != 0) {
            etAmount.setTextSize(tv_textsize);
        }

    }



    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    /**
     * Sets the shown amount without checking it against 1 or the stock, and without notifying the
     * listener.
     */
    public void setGoods_amount(int amount){
        this.buyAmount=amount;

        etAmount.setText(buyAmount + "");
    }


    @Override
    public void onClick(View v) {


        int id = v.getId();
        if (id == R.id.btndecrease) {
            // At 1 a tap changes nothing, but control still falls through and 1 is reported to the
            // listener.
            if (buyAmount > 1) {
                buyAmount--;
                etAmount.setText(buyAmount + "");
            }
        } else if (id == R.id.btnincrease) {

            // At the limit, e.g. stock 3 and amount 3, the tap shows a toast and returns before
            // clearFocus and the listener run; at amount 2 the amount becomes 3 and is reported.
            if (buyAmount >= goods_storage) {
                HmUtil.showToast("已达到购买上限");
                return;
            }

            buyAmount++;
            etAmount.setText(buyAmount + "");
        }



        // Drops focus from the amount text after a button change.
        etAmount.clearFocus();
        if (mListener != null) {
            mListener.onAmountChange(this, buyAmount);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text is ignored, so a cleared field keeps the last amount; other text is parsed as
        // an integer.
        if (!s.toString().isEmpty()) {
            buyAmount = Integer.valueOf(s.toString());

            // A value above the stock, e.g. 5 with stock 3, is replaced by 3 in the field with a
            // toast and is not reported; buyAmount already holds 5 at this point.
            if (buyAmount>goods_storage){
                etAmount.setText(goods_storage + "");
                HmUtil.showToast("已达到购买上限");
                return;
            }

            if (mListener != null) {
                mListener.onAmountChange(this, buyAmount);
            }
        }
    }
}
