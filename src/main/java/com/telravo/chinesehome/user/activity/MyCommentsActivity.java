/*
 * Opens the comment screen for one item. parseIntent reads the comment type, source id, shop id,
 * count and order type from the extras, and rejects the launch when the type or source id is
 * empty. getContentFragment copies these values into MyCommentsFragment once, when it creates it,
 * so they must be read before the first call.
 */
package com.telravo.chinesehome.user.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.StringUtil;
import com.telravo.chinesehome.user.fragment.MyCommentsFragment;

/**
 * 我的评论
 */

public class MyCommentsActivity extends BaseActivity {

    private MyCommentsFragment mMyCommentsFragment;
    private String comment_type_flag; //评价类型
    private String comment_source_id; //要评论的源id
    private String comment_shop_id;
    private int comment_nums;
    private String biz_order_type; //订单类型

    @Override
    protected Fragment getContentFragment() {
        if (mMyCommentsFragment == null) {
            mMyCommentsFragment = new MyCommentsFragment();
            mMyCommentsFragment.setComment_nums(comment_nums);
            mMyCommentsFragment.setComment_source_id(comment_source_id);
            mMyCommentsFragment.setComment_type_flag(comment_type_flag);
            mMyCommentsFragment.setComment_shop_id(comment_shop_id);
            mMyCommentsFragment.setBiz_order_type(biz_order_type);
        }
        return mMyCommentsFragment;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // The three ids are read with getSerializable and cast to String, so callers must put them
        // as Strings; biz_order_type is read with getString.
        comment_type_flag = (String) intent.getExtras().getSerializable("comment_type_flag");
        comment_source_id = (String) intent.getExtras().getSerializable("comment_source_id");
        comment_shop_id = (String) intent.getExtras().getSerializable("comment_shop_id");
        // comment_nums keeps its current value if absent.
        Integer nums = (Integer) intent.getExtras().getSerializable("comment_nums");
        if (nums != null) comment_nums = nums;
        biz_order_type = intent.getExtras().getString("biz_order_type");
        // Only the type flag and the source id are required, so the shop id and order type may be
        // empty. A toast reports the bad parameters before finish closes the screen.
        if (StringUtil.isEmpty(comment_type_flag) || StringUtil.isEmpty(comment_source_id)) {
            HmUtil.showToast("参数异常,请重试!");
            finish();
        }
    }
}
