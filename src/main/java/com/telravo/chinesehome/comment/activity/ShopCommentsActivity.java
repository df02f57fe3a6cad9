/*
 * Opens a shop's comment list. The static jump method packs the shop id, type id and show type
 * into a Bundle, parseIntent reads them back, and getContentFragment picks the company or the
 * merchant comment fragment by type id.
 */
package com.telravo.chinesehome.comment.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telravo.chinesehome.comment.fragment.CompanyCommentFragment;
import com.telravo.chinesehome.comment.fragment.MecCommentFragment;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.navigator.Navigator;

/**
 * 商家评论
 */
public class ShopCommentsActivity extends BaseActivity {

    private int shop_id;   //shop_id
    private int type_id = 0;      //1 为公司评论，其余为商家评论
    private int show_type; //仅传给公司评论

    /**
     * The Bundle keys here must match the ones read in parseIntent.
     */
    public static void jump(Context context, int shop_id, int type_id,int show_type) {
        Bundle bundle = new Bundle();
        bundle.putInt("shop_id", shop_id);
        bundle.putInt("type_id", type_id);
        bundle.putInt("show_type", show_type);
        Navigator.DEFAULT.navigate(context, bundle, ShopCommentsActivity.class);
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        // Missing keys read as 0, so an intent without extras ends up on the merchant branch.
        if (bundle != null) {
            shop_id = bundle.getInt("shop_id");
            type_id = bundle.getInt("type_id");
            show_type = bundle.getInt("show_type");

        }
    }

    @Override
    protected Fragment getContentFragment() {
        // Each call builds a fresh fragment. The merchant branch passes 0 as the show type,
        // whatever show_type holds.
        if(type_id ==1){
            return new CompanyCommentFragment().setloaData(shop_id,show_type);
        }else {
            return new MecCommentFragment().setloaData(shop_id,0);
        }
    }
}
