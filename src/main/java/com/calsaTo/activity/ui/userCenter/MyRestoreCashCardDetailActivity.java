/*
 * Shows one cash-back card's details from the Serializable extra mUserCashbackCardInfo: end and
 * get times formatted from timestamps, the period number, the card number and a valid or expired
 * status. The status comes from comparing the current system timestamp with the card's end time.
 */
package com.calsaTo.activity.ui.userCenter;

import android.os.Bundle;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.common.utils.Utils;
import com.calsaTo.model.zoe.entity.UserCashBackCardsInfo;

/**
 * @ClassName:MyRestoreCashCardDetailActivity
 * Transfer:我的返现对应的返现卡详情
 */
public class MyRestoreCashCardDetailActivity extends BasesActivity {
    /**
     * 返现卡状态（有效，已过期）
     */
    private TextView cash_back_card_stauts;

    /**
     * 返现卡有效期
     */
    private TextView cash_back_card_end_time;
    /**
     * 领取周期
     */
    private TextView cash_back_card_from;
    /**
     *生成时间
     */
    private TextView cash_back_card_get_time;
    /**
     *返现卡号
     */
    private TextView cash_back_card_number;

    /**
     * 返现卡信息
     */
    private UserCashBackCardsInfo mUserCashbackCardInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_restore_cash_card_detail);
        InitView();
    }
    // 初始化信息
    private void InitView() {
        TextView mHeaderContent = (TextView) findViewById(R.id.ll_title);
        cash_back_card_stauts = (TextView) findViewById(R.id.cash_back_card_stauts);
        cash_back_card_end_time = (TextView) findViewById(R.id.cash_back_card_end_time);
        cash_back_card_from = (TextView) findViewById(R.id.cash_back_card_from);
        cash_back_card_get_time = (TextView) findViewById(R.id.cash_back_card_get_time);
        cash_back_card_number = (TextView) findViewById(R.id.cash_back_card_number);
        mHeaderContent.setText("VIP特惠卡");
        mUserCashbackCardInfo = (UserCashBackCardsInfo) getIntent().getSerializableExtra("mUserCashbackCardInfo");
        // Without the extra only the header is set and the other views keep their layout text.
        if (mUserCashbackCardInfo != null) {
            // A formatting failure is swallowed and leaves that field unchanged, so one bad time
            // does not stop the rest from showing.
            try {
                cash_back_card_end_time.setText(Utils.TimeStamp2DateTime(mUserCashbackCardInfo.getEnd_time()));
            }catch (Exception e){}
            try {
                cash_back_card_get_time.setText(Utils.TimeStamp2DateTime(mUserCashbackCardInfo.getGet_time()));
            }catch (Exception e){}
            // The period number is wrapped as a label, e.g. number 3 becomes 第3期.
            cash_back_card_from.setText("第" + mUserCashbackCardInfo.getNumber() + "期");
            cash_back_card_number.setText(mUserCashbackCardInfo.getCard_no());
            String cardStauts = "";
            long unixTimestamp = Utils.getSysTimesTamp();
            // Both values are compared as longs, so they must share a unit. The check is strict: a
            // card whose end time equals the current timestamp is already shown as expired.
            if (unixTimestamp < Long.parseLong(mUserCashbackCardInfo.getEnd_time())) {
                cardStauts = "有效";
            } else {
                cardStauts = "已过期";
            }
            cash_back_card_stauts.setText(cardStauts);
        }
    }

}
