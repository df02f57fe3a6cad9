/*
 * Entry screen for publishing, with two choices. One opens SelectPhotoWayActivity. The other goes
 * to SelectContinueOrCreateActivity when the logged-in user already has a released case with a
 * case id; otherwise it goes through the login-aware navigator to CreateWholeHouseOneStepActivity.
 */
package com.telravo.chinesehome.release.acitvity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.callback.ICallback;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.user.activity.LoginActivity;

/**
 * 进入录入照片界面
 */
public class ReleaseActivity extends BaseActivity {
	private ImageView img_colse;
	private TextView tv_write_beafull, tv_write_allhouse;
	private RelativeLayout rl_root_view;

	@Override
	public int getInflateLayoutId() {
		return R.layout.activity_release;
	}

	@Override
	public void initView(View view) {
		img_colse = (ImageView) findById(R.id.img_colse);
		tv_write_beafull = (TextView) findById(R.id.tv_write_beafull);
		tv_write_allhouse = (TextView) findById(R.id.tv_write_allhouse);
		rl_root_view = (RelativeLayout) findById(R.id.rl_root_view);
		// An alpha of 98 out of 255 makes the root background partly transparent.
		rl_root_view.getBackground().setAlpha(98);
		img_colse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		tv_write_beafull.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mNavigator.navigate(mContext, SelectPhotoWayActivity.class, true);
			}
		});

		tv_write_allhouse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// All four checks must pass. "".equals(null) is false, so a null case id gets past
				// the empty check and is then rejected by the explicit null check.
				if (UserManager.isLoginIn() && UserManager.getUser(mContext).isRealsed()
						&& !"".equals(UserManager.getUser(mContext).getCase_id())
						&& UserManager.getUser(mContext).getCase_id() != null) {//已经创建室内日志
					mNavigator.navigate(mContext, SelectContinueOrCreateActivity.class, true);
				}else {
					// The callback that opens the first creation step is given to
					// navigateNeedLogin together with LoginActivity as the login screen.
					Navigator.navigateNeedLogin(mContext, new ICallback() {
						@Override
						public void call() {
							mNavigator.navigate(mContext, CreateWholeHouseOneStepActivity.class);
						}
					}, LoginActivity.class);
				}
			}
		});
	}
}
