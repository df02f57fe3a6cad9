/*
 * Opens the comment list for one case. The static jump method packs the case id, type id and
 * author id into a Bundle and starts this activity. parseIntent reads them back, and
 * getContentFragment hands them to a single CaseCommentFragment that shows "暂无评论" when there is
 * nothing to list.
 */
package com.telravo.chinesehome.comment.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telravo.chinesehome.comment.fragment.CaseCommentFragment;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.navigator.Navigator;

/**
 * 案例详情评论
 */
public class CaseCommentActivity extends BaseActivity {

    private CaseCommentFragment caseCommentFragment;
    private static final String CASE_ID = "case_id";
    private static final String TYPE_ID = "type_id";
    private static final String AUTHOR_ID = "author_id";
    private int case_id;
    private int type_id;
    private String author_id;


    /**
     * Navigator receives the Bundle and the target class, and parseIntent reads the extras back
     * under the same keys.
     */
    public static void jump(Context context, int id, int type_id, String author_id) {
        Bundle bundle = new Bundle();
        bundle.putInt(CASE_ID, id);
        bundle.putInt(TYPE_ID, type_id);
        bundle.putString(AUTHOR_ID, author_id);
        Navigator.DEFAULT.navigate(context, bundle, CaseCommentActivity.class);
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Missing keys yield 0 for the ints and null for the author id.
            case_id = bundle.getInt(CASE_ID);
            type_id = bundle.getInt(TYPE_ID);
            author_id = bundle.getString(AUTHOR_ID);

        }
    }

    @Override
    protected Fragment getContentFragment() {
        // The fragment is built once. It takes the field values present at that moment, so values
        // parsed later do not reach it.
        if(caseCommentFragment==null){
            caseCommentFragment =new CaseCommentFragment();
            caseCommentFragment.setLoadEmptyTips("暂无评论");
            caseCommentFragment.setCase_id(case_id);
            caseCommentFragment.setType_id(type_id);
            caseCommentFragment.setAuthor_id(author_id);
        }
        return caseCommentFragment;
    }
}
