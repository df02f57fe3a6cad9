/*
 * Edits either the user's real name or the nickname, chosen by the type given through setType.
 * initView fills the input from the cached user, and the toolbar's "完成" button checks that the
 * input is not empty. It then shows a progress view and sends the new value with UserUtils.Edit,
 * resending the other two profile fields unchanged. setUserinfo dismisses the progress view and
 * finishes the host activity.
 */
package com.telravo.chinesehome.user.fragment;

import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.controller.fragment.BaseFragment;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.widget.view.EditTextWithClean;
import com.telravo.chinesehome.user.util.UserUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * 描述：修改昵称 或者 姓名 界面
 */
public class ChangeTrueNameFragment extends BaseFragment {

    private EditTextWithClean center_change_nicename;
    /**
     * The default "" selects the nickname, as does any value other than "ture_name".
     */
    private String type = "";
    private KProgressHUD mKProgressHUD;

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_changeusertruename;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mToolBar.hideRightImage();
        mToolBar.setMainTitle("编辑资料");
        mToolBar.setRightTextView("完成");
        mToolBar.showRightTextView();
        center_change_nicename = ((EditTextWithClean) rootView.findViewById(R.id.center_change_nicename));
        if (UserManager.isLoginIn()) {
            // type is read here at view creation, so setType must come before initView for the
            // right field to be filled in.
            if ("ture_name".equals(type)) {
                center_change_nicename.setText(UserManager.getUser(mContext).getTruename());
            } else {
                center_change_nicename.setText(UserManager.getUser(mContext).getUser_nickname());
            }
        } else {
            center_change_nicename.setText("");
        }
        mKProgressHUD = new KProgressHUD(mContext);
        mToolBar.mTextRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String user_name = center_change_nicename.getText().toString();
                if ("ture_name".equals(type)) {
                    // Only an empty string is rejected; input made of spaces alone passes.
                    if (user_name.length() < 1) {
                        HmUtil.showToast("请输入您的姓名");
                    } else {
                        mKProgressHUD.show();
                        UserUtils mUserUtils = new UserUtils();
                        mUserUtils.Edit(mContext,
                                user_name,
                                UserManager.getUser(mContext).getUser_nickname(),
                                UserManager.getUser(mContext).getUser_head_url());
                    }
                } else {
                    if (user_name.length() < 1) {
                        HmUtil.showToast("请输入您的昵称");
                    } else {
                        mKProgressHUD.show();
                        UserUtils mUserUtils = new UserUtils();
                        mUserUtils.Edit(mContext, UserManager.getUser(mContext).getTruename(), user_name, UserManager.getUser(mContext).getUser_head_url());
                    }
                }

            }
        });
    }

    /**
     * This closes the whole host activity after dismissing the progress view.
     */
    public void setUserinfo() {
        if (mKProgressHUD != null) {
            mKProgressHUD.dismiss();
        }
        getActivity().finish();
    }

    /**
     * The click handler reads type when clicked, but the initial text in initView uses the value
     * set before initView.
     */
    public void setType(String type) {
        this.type = type;
    }
}
