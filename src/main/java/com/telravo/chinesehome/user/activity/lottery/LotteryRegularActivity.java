/*
 * Shows a lottery rule text in a window without a title, with a close action that finishes the
 * activity. Both lottery pages start it and pass the text as a string extra under
 * "home_express_pojo_flag", which onCreate reads.
 */
package com.telravo.chinesehome.user.activity.lottery;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.telravo.chinesehome.R;

public class LotteryRegularActivity extends Activity {

    private TextView tv_close;
    private TextView tv_content;
    private String mRuleDescription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_lottery_rugular);
        // The intent must carry extras. A missing key yields null, which leaves the text view
        // empty.
        mRuleDescription = getIntent().getExtras().getString("home_express_pojo_flag");
        initView();
    }

    private void initView() {
        tv_close = (TextView) findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_content.setText(mRuleDescription);
    }
}
