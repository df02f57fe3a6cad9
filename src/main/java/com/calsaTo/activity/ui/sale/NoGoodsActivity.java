/*
 * Shows a fixed no-product screen under the product-detail header; ExpoOrderActivity opens it when
 * the product query finds nothing.
 */
package com.calsaTo.activity.ui.sale;

import android.os.Bundle;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.BasesActivity;

public class NoGoodsActivity extends BasesActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_goods);
        setHeaderTitle("产品详情");
    }
}
