/*
 * Shows a special topic list: jump stores the collection id under the extras key, parseIntent
 * reads it back after the base parsing, and getContentFragment builds the list fragment once with
 * that id.
 */
package com.telravo.chinesehome.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telravo.chinesehome.home.fragment.SpecialTopicListFragment;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.navigator.Navigator;

public class SpecialTopicListActivity extends BaseActivity {

    private SpecialTopicListFragment mSpecialTopicListFragment;
    private String collection_id;


    public static void jump(Context context, String collection_id) {
        Bundle args = new Bundle();
        args.putString("home_express_pojo_flag", collection_id);
        Navigator.DEFAULT.navigate(context, args, SpecialTopicListActivity.class);
    }

    @Override
    public void parseIntent(Intent intent) {
        // Base parsing runs first, and then the collection id is read from the same extras.
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        collection_id = bundle.getString("home_express_pojo_flag");
    }

    @Override
    protected Fragment getContentFragment() {
        if (mSpecialTopicListFragment == null) {
            mSpecialTopicListFragment = new SpecialTopicListFragment();
            // The id is set only when the fragment is first created, so parseIntent must already
            // have run; later changes to collection_id don't reach an existing fragment.
            mSpecialTopicListFragment.setCollection_id(collection_id);
        }

        return mSpecialTopicListFragment;
    }

}
