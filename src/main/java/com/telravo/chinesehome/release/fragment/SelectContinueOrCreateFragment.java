/*
 * Shows a translucent choice screen: continue the user's existing case, start a new whole-house
 * release, or cancel. Continue opens the case editor only when the stored user is marked as
 * released and has a non-empty case_id. Otherwise it shows a notice and asks AppUserMessageManager
 * for that user's released case. Create opens the first creation step, and cancel closes the
 * hosting activity.
 */
package com.telravo.chinesehome.release.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.appConfig.AppUserMessageManager;
import com.telravo.chinesehome.library.base.controller.fragment.BaseFragment;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.release.acitvity.CreateWholeHouseOneStepActivity;
import com.telravo.chinesehome.release.acitvity.EditHouseDiaryActivity;

public class SelectContinueOrCreateFragment extends BaseFragment{

    private TextView tv_create;
    private TextView tv_continue;
    private RelativeLayout rl_root_view;
    private TextView tv_canel;
    private String house_diary_id = null;

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_select_continue_or_create;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        tv_create = (TextView) view.findViewById(R.id.tv_create);
        tv_continue = (TextView) view.findViewById(R.id.tv_continue);
        tv_canel = (TextView) view.findViewById(R.id.tv_canel);
        rl_root_view = (RelativeLayout) view.findViewById(R.id.rl_root_view);
        // Drawable alpha runs from 0 to 255, so 98 draws the root background at about 38% opacity
        // behind the choices.
        rl_root_view.getBackground().setAlpha(98);

        tv_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each check reads UserManager.getUser again; the "" test runs before the null
                // test, and equals with a null argument returns false, so a null case_id still
                // reaches the null check and fails it.
                if (UserManager.getUser(mContext).isRealsed() && !"".equals(UserManager.getUser(mContext).getCase_id())
                        && UserManager.getUser(mContext).getCase_id() != null) {
                    Bundle bundle = new Bundle();
                    // case_id must be a decimal integer string here, since Integer.parseInt throws
                    // NumberFormatException otherwise; from_type 0 is passed to the editor
                    // alongside it.
                    bundle.putInt("case_id", UserManager.getUser(mContext).getCase_id() != null ? Integer.parseInt(UserManager.getUser(mContext).getCase_id()) : 0);
                    bundle.putInt("from_type", 0);
                    mNavigator.navigate(mContext, bundle,EditHouseDiaryActivity.class, true);
                } else {
                    HmUtil.showToast("正在获取最近发表草稿");
                    // Requests the released case for the current app user id; this click itself
                    // opens nothing.
                    AppUserMessageManager.getUserRealseCase(mContext, UserManager.getAppUserId(mContext));
                }
            }
        });
        tv_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNavigator.navigate(mContext,CreateWholeHouseOneStepActivity.class,true);
            }
        });
        tv_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }
}
