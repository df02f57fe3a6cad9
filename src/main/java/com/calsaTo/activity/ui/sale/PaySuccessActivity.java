/*
 * Shows the payment-success screen, whose one button opens MenuActivity with a fragment extra of
 * 2.
 */
package com.calsaTo.activity.ui.sale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.ui.welcome.MenuActivity;

public class PaySuccessActivity extends BasesActivity {
    private Button mtn_paysuccess_sbgg;
    private WebView mwv_paysuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        mtn_paysuccess_sbgg = (Button) findViewById(R.id.paysuccess_sbgg_btn);
        mtn_paysuccess_sbgg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaySuccessActivity.this, MenuActivity.class);
                intent.putExtra("fragment", 2);
                PaySuccessActivity.this.startActivity(intent);
                // Finishing after starting MenuActivity removes this screen from the back stack,
                // so Back does not return to the success page.
                PaySuccessActivity.this.finish();
            }
        });
    }
}
