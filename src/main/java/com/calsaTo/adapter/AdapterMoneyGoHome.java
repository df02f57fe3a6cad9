/*
 * Binds each money-back brand row. It fills a keyword flow from the item's comma-separated tags
 * and shows the brand name, claim count, list image and a rate turned into a percentage. Tapping
 * the row opens the brand detail screen with the whole item attached. The base adapter's convert
 * runs first.
 */
package com.calsaTo.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.ui.superbrand.ActivitySuperBrandDetail;
import com.calsaTo.adapter.base.AdapterEnhancedBase;
import com.calsaTo.adapter.base.ViewHolderHelper;
import com.calsaTo.model.moneygohome.MoneyGoHome;
import com.calsaTo.widget.FlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdapterMoneyGoHome extends AdapterEnhancedBase<MoneyGoHome> {
    public AdapterMoneyGoHome(Context context, int[] layoutResArrays) {
        super(context, layoutResArrays);
    }

    public AdapterMoneyGoHome(Context context, int[] layoutResArrays, List<MoneyGoHome> data) {
        super(context, layoutResArrays, data);
    }

    @Override
    protected void convert(ViewHolderHelper helper, final MoneyGoHome item) {
        super.convert(helper, item);

        // The keyword view is looked up by id and may be absent from a layout; when it is null,
        // all tag handling is skipped.
        final FlowLayout flowKeywords = (FlowLayout) helper.retrieveView(R.id.fl_keywords);
        if (flowKeywords != null) {
            String tags = item.getTags();
            if (!TextUtils.isEmpty(tags)) {
                // Splits on commas, so "a,b,c" gives three keywords, while "a,b," gives two
                // because split drops trailing empty pieces.
                String[] tagArr = tags.split("\\,");
                if (tagArr != null) {
                    ArrayList<String> tagList = new ArrayList<String>(6);
                    Collections.addAll(tagList, tagArr);
                    flowKeywords.setKeywords(tagList);
                    flowKeywords.setVisibility(View.VISIBLE);
                } else {
                    flowKeywords.setVisibility(View.GONE);
                }
            } else {
                // Null or empty tags hide the flow, so a recycled row does not keep the previous
                // item's keywords.
                flowKeywords.setVisibility(View.GONE);
            }
        }

        helper.setText(R.id.tv_brand_name, item.getBrand_name()).setText(R.id.tv_has_get, "" + item.getDraw_count())
                .setImageFromUrl(R.id.imageView, item.getList_image());
        // The rate is held as a fraction: 0.0525 becomes 5.25, and two-decimal formatting makes
        // the label "5.25%".
        float rate = item.getAssume_rate() * 100;

        String rateStr = String.format("%.02f", rate);
        helper.setText(R.id.tv_return_money, rateStr + "%");

        helper.setClickListener(R.id.rootview, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ActivitySuperBrandDetail.class);
                // The detail screen must read the item back under the "money_go_home" key.
                intent.putExtra("money_go_home", item);
                mContext.startActivity(intent);
            }
        });

    }
}
