/*
 * Shows one cash-back record passed as the Serializable extra mUserCashbackInfo: its creation time
 * formatted from a timestamp, the business name, the cash amount and the memo, under a fixed
 * header.
 */
package com.calsaTo.activity.ui.userCenter;

import android.os.Bundle;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.common.utils.Utils;
import com.calsaTo.model.zoe.entity.UserCashbackInfo;

/**
 * @ClassName:MyRestoreDetailActivity
 * Transfer:返现明细
 */
public class MyRestoreDetailActivity extends BasesActivity {
    /**
     * 日期时间
     */
    private TextView my_restore_cash_back_time;
    /**
     * 标题
     */
    private TextView my_restore_cash_back_names;
    /**
     * 返现金额
     */
    private TextView my_restore_cash_back_money;
    /**
     * 返现提示
     */
    private TextView my_restore_cash_back_tip;
    /**
     * This stays null until InitView reads it from the intent.
     */
    private UserCashbackInfo mUserCashbackInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_restore_detail);
        InitView();
    }

    // 初始化信息
    private void InitView() {
        TextView mHeaderContent = (TextView) findViewById(R.id.ll_title);
        my_restore_cash_back_time = (TextView) findViewById(R.id.my_restore_cash_back_time);
        my_restore_cash_back_names = (TextView) findViewById(R.id.my_restore_cash_back_names);
        my_restore_cash_back_money = (TextView) findViewById(R.id.my_restore_cash_back_money);
        my_restore_cash_back_tip = (TextView) findViewById(R.id.my_restore_cash_back_tip);
        mHeaderContent.setText("返现明细");
        mUserCashbackInfo = (UserCashbackInfo) getIntent().getSerializableExtra("mUserCashbackInfo");
        // A missing extra leaves the views as laid out, with only the header set.
        if (mUserCashbackInfo != null) {
            // Unlike the card detail screen, this formatting call is not wrapped in a try, so a
            // bad timestamp is not caught here.
            my_restore_cash_back_time.setText(Utils.TimeStamp2DateTime(mUserCashbackInfo.getCreate_time()));
            my_restore_cash_back_names.setText(mUserCashbackInfo.getBiz_name());
            my_restore_cash_back_money.setText(mUserCashbackInfo.getCash_money());
            my_restore_cash_back_tip.setText(mUserCashbackInfo.getSmemo());
        }
    }
}
