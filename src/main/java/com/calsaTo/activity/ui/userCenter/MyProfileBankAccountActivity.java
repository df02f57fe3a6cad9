/*
 * Displays the withdrawal account cached locally through DBUtil, switching between an empty-state
 * panel and a details panel showing platform, account and payee. setBankInfo re-reads the cache on
 * every onResume, so an account added or edited in MyProfileBankAccountAddActivity appears on
 * return. The add button opens the add screen with no extras. The title-bar "修改" action opens the
 * same screen carrying the current account.
 */
package com.calsaTo.activity.ui.userCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.model.zoe.entity.UserBankInfo;
import com.calsaTo.util.DBUtil;

public class MyProfileBankAccountActivity extends BasesActivity {

    private TextView ll_drow_title;
    private TextView ll_title;
    private LinearLayout blank_account_no_date;
    private LinearLayout blank_account_info;//绑定的提现账户
    private TextView bank_account_names; //提现类型
    private TextView bank_account_zh;//账号
    private TextView bank_account_user_name;//姓名

    private Button blank_account_add_btn;
    /**
     * Refreshed from DBUtil on each setBankInfo call. It may be null, and the edit action then
     * passes null in its bundle.
     */
    private UserBankInfo mUserBankInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_profile_bank_account);


        initView();
    }

    private void initView() {

        ll_title = (TextView) findViewById(R.id.ll_title);
        ll_title.setText("提现账号");
        ll_drow_title = (TextView) findViewById(R.id.ll_drow_title);

        ll_drow_title.setText("修改");


        blank_account_no_date = (LinearLayout) findViewById(R.id.blank_account_no_date);
        blank_account_info = (LinearLayout) findViewById(R.id.blank_account_info);

        bank_account_names = (TextView) findViewById(R.id.bank_account_names);
        bank_account_zh = (TextView) findViewById(R.id.bank_account_zh);
        bank_account_user_name = (TextView) findViewById(R.id.bank_account_user_name);

        blank_account_add_btn = (Button) findViewById(R.id.blank_account_add_btn);//添加账号

        // This call shows the cached account at once, and onResume calls setBankInfo again after
        // it.
        setBankInfo();


        blank_account_add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(MyProfileBankAccountActivity.this, MyProfileBankAccountAddActivity.class);
                startActivity(i);
            }
        });


        ll_drow_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();

                Bundle bundle = new Bundle();
                // The current account is passed under "mUserBankInfo", and "from_type" is the
                // string "4". The add button's intent carries neither extra, which is how the two
                // entry points differ.
                bundle.putSerializable("mUserBankInfo", mUserBankInfo);
                i.putExtras(bundle);
                //修改type
                i.putExtra("from_type", "4");
                i.setClass(MyProfileBankAccountActivity.this, MyProfileBankAccountAddActivity.class);
                startActivity(i);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        setBankInfo();
    }

    private void setBankInfo() {

        // The account is read fresh from the store each time rather than kept from onCreate, so
        // changes saved by other screens are picked up.
        mUserBankInfo = (UserBankInfo) DBUtil.getSingleObject(this, UserBankInfo.class);

        // Exactly one of the two panels is visible: details when an account is cached, the
        // empty-state panel otherwise.
        if (mUserBankInfo != null) {
            blank_account_no_date.setVisibility(View.GONE);
            blank_account_info.setVisibility(View.VISIBLE);

            bank_account_names.setText(mUserBankInfo.getBiz_platform());
            bank_account_zh.setText(mUserBankInfo.getAccount());
            bank_account_user_name.setText(mUserBankInfo.getPayee());

        } else {
            blank_account_info.setVisibility(View.GONE);
            blank_account_no_date.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void goBack(View view) {
        finish();
    }

}
