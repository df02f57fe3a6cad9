/*
 * Inflates the item_edit_househead layout into itself on construction and binds its edit links and
 * house detail text views by id. A field is non-null only when its id exists in that layout.
 */
package com.telravo.chinesehome.release.weiget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;

public class EditHouseHeaderView extends LinearLayout {
    private Context mcontext;

    // 去编辑
    TextView tv_qy_edit;
    // 名称
    TextView house_head_title;
    //去编辑
    TextView tv_fw_edit;
    // 风格
    TextView house_head_style;
    //户型
    TextView house_head_huxing;
    // 预算
    TextView house_head_budget;
    //面积
    TextView house_head_area;
    //图
    TextView house_img_iv;

    public EditHouseHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mcontext = context;
        // Passing this as the root with attach set to true makes the inflated views children of
        // this view, which initView relies on when it looks them up with findViewById.
        LayoutInflater.from(context).inflate(R.layout.item_edit_househead, this, true);
        initView();
    }

    private void initView() {
        tv_qy_edit = (TextView) findViewById(R.id.tv_qy_edit);
        house_head_title = (TextView) findViewById(R.id.house_head_title);
        tv_fw_edit = (TextView) findViewById(R.id.tv_fw_edit);
        house_head_style = (TextView) findViewById(R.id.house_head_style);
        house_head_huxing = (TextView) findViewById(R.id.house_head_huxing);
        house_head_budget = (TextView) findViewById(R.id.house_head_budget);
        house_head_area = (TextView) findViewById(R.id.house_head_area);


    }

    public void setData() {


    }

}
