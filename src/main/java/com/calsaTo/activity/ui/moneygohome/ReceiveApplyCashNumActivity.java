/*
 * Shows a cash-back code passed in by the calling screen. onCreate inflates the layout and binds
 * the text views through initVeiw. It then reads a serialized MoneyGoHomeCashBackInfo extra and,
 * when one is present, fills in the validity range and the code. Tapping the rules text opens
 * WebViewActivity on a fixed page. The back text view is hidden, so closing goes through the
 * goBack override.
 */
package com.calsaTo.activity.ui.moneygohome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.BasesActivity;
import com.telravo.chinesehome.library.base.controller.activity.WebViewActivity;
import com.calsaTo.common.utils.Utils;
import com.calsaTo.model.moneygohome.MoneyGoHomeCashBackInfo;

/**
 * 领取返现码
 */
public class ReceiveApplyCashNumActivity extends BasesActivity {

    /**返回*/
    private TextView ll_apply_cash_tv;
    /** 使用时间*/
    private TextView my_center_cash_back_use_time;
    /** 返现码*/
    private TextView my_center_cash_back_num_tv;
    /** 活动规则*/
    private TextView my_center_cash_back_num_hdgz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_apply_cash_num);
        Intent intent = getIntent();
        //初始化控件
        initVeiw();
        // When no extra is stored under "money_go_home" the result is null, the block is skipped
        // and both texts keep their layout defaults.
        MoneyGoHomeCashBackInfo mMoneyGoHomeCashBackInfo = (MoneyGoHomeCashBackInfo)intent.getSerializableExtra("money_go_home");
        if (mMoneyGoHomeCashBackInfo != null) {
            // Each timestamp is formatted through Utils.TimeStamp2DateFormat, and the two results
            // are joined with "-" after the label, giving "label begin-end".
            String endTime = "有效期：" + Utils.TimeStamp2DateFormat(mMoneyGoHomeCashBackInfo.getBegin_time())
                             + "-" + Utils.TimeStamp2DateFormat(mMoneyGoHomeCashBackInfo.getEnd_time());
            String cashBackNum = "返现码：" + mMoneyGoHomeCashBackInfo.getCard_no();
            my_center_cash_back_use_time.setText(endTime);
            my_center_cash_back_num_tv.setText(cashBackNum);

        }


    }

    /**
     * 初始化控件
     */
    private void initVeiw(){

        TextView ll_apply_cash_title = (TextView)findViewById(R.id.ll_title);
        ll_apply_cash_title.setText("领取返现码");
        ll_apply_cash_tv = (TextView)findViewById(R.id.ll_apply_cash_tv);
        my_center_cash_back_use_time = (TextView)findViewById(R.id.my_center_cash_back_use_time);
        my_center_cash_back_num_tv = (TextView)findViewById(R.id.my_center_cash_back_num_tv);
        my_center_cash_back_num_hdgz = (TextView)findViewById(R.id.my_center_cash_back_num_hdgz);
        // The back link is hidden here, so the listener set on it below only takes effect if the
        // view is made visible again.
        ll_apply_cash_tv.setVisibility(View.GONE);

        ll_apply_cash_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        my_center_cash_back_num_hdgz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                // The page address and the title shown are passed under the keys "Exh_url" and
                // "ExhibitioActivity".
                intent.putExtra("Exh_url", "http://wap.expo-site.example/static_source/zxf/hdgz.jsp");
                intent.putExtra("ExhibitioActivity", "活动规则");
                startActivity(intent);
            }
        });
    }

    /**
     * Overrides the base class hook and simply closes this screen.
     */
    @Override
    public void goBack(View view) {
        finish();
    }
}
