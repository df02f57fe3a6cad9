/*
 * Lets the logged-in user change their real name. onCreate fills the text field from the cached
 * user and turns the header's right text into a "完成" save button. When tapped, an unchanged name
 * just closes the screen, an empty one shows a toast, and any other name goes to editProfile.
 * editProfile sends the request on a background thread and posts the reply to handler. On the UI
 * thread, handler either logs out when the server requires a new login, or updates the cached
 * user, returns the new name to the caller and finishes.
 */
package com.calsaTo.activity.ui.userCenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.common.utils.StringUtils;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.zoe.entity.User;
import com.calsaTo.model.zoe.entity.UserProfile;
import com.calsaTo.util.HmUtil;

import java.util.List;

/**
 * 修改资料页面
 */
public class ModifiedDataActivity extends BasesActivity {
	private EditText met_modifeddata_email;
	// 定义调用登录user
	private User loginUserInfo = null;
	/**
	 * Name as it was on entry, used to detect that nothing changed.
	 */
	private String truename = null;
	/**
	 * Written by the click listener, then read by the background request and by handler after a
	 * success.
	 */
	private String newname = "";
	private String user_id = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modified_data);
		setHeaderTitle("修改资料");
		met_modifeddata_email = (EditText) findViewById(R.id.modified_mail_et);
		TextView mRightContent = (TextView) findViewById(R.id.ll_drow_title);
		mRightContent.setText("完成");
		loginUserInfo = HmUtil.getUser(mThis);
		if (loginUserInfo != null) {
			truename = loginUserInfo.getTruename();
			user_id = loginUserInfo.getUser_id();				
			met_modifeddata_email.setText(truename);
		} else {
			// Without a cached user, truename and user_id stay null.
			HmUtil.quitLogin(mThis);
		}

		mRightContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				newname = met_modifeddata_email.getText().toString();
				// newname comes from toString and is never null, so this check is safe even when
				// truename is null. An unchanged name closes the screen without sending a request.
				if (newname.equals(truename)) {
                         finish();
				}else if (StringUtils.isEmpty(newname)) {
					toastShortMsg("姓名为必填项");
				} else {
						editProfile();									
				}
			}
		});
	}

	// 修改成功后，修改登录用户缓存中的信息
	public void editLoginUserName(String name) {
		loginUserInfo.setTruename(name);
		// Saving the updated user lets later HmUtil.getUser calls see the new name.
		HmUtil.saveUser(mThis, loginUserInfo);
	}

	// 发送修改信息的请求

	public void editProfile() {
		// The dialog stays up until handler calls dismissDialog.
		showDialog();
		new Thread() {
			public void run() {
				AppContext ac = (AppContext) getAppContext();
				ResultES<List<UserProfile>> results;

				try {
					// Only the name is changed, and the other five profile fields are sent as
					// empty strings.
					results = ac.editUserProfile(user_id,newname, "", "", "", "","");
					// A "what" of 0 marks a server reply, and exceptions reach handler through
					// sendErrorMsg instead.
					Message msg = handler.obtainMessage(0);
					msg.obj = results;
					msg.sendToTarget();
				} catch (AppException e) {
					sendErrorMsg(handler, e);
				}
			}
		}.start();
	}
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				ResultES<List<UserProfile>> results = (ResultES<List<UserProfile>>) msg.obj;
				String flag = HmUtil.getStr(results.getInfoMap().get("flag"));
				String reason = HmUtil.getStr(results.getInfoMap().get("reason"));
				String need_relogin = HmUtil.getStr(results.getInfoMap().get(
						"need_relogin"));
				// A flag of "1" means the server accepted the change, and anything else shows the
				// server's reason as a toast.
				if ("1".equals(flag)) {
					// need_relogin为1的时候需要重新登录，清空本地user信息
					if ("1".equals(need_relogin)) {
						HmUtil.quitLogin(mThis);
					} else {
						// 获取到正确消息后处理UI线程中的东西
						toastShortMsg("修改成功");
						editLoginUserName(newname);
						Intent intent = new Intent();
						intent.putExtra("newname", newname);
						// Result code 1 with the "newname" extra lets the launching screen show
						// the updated name.
						setResult(1, intent);
						finish();
					}
				} else {
					toastShortMsg(reason);
				}
			default:
				handleErrorMsg(msg);
			}
			dismissDialog();
		}
	};
}
