/*
 * Lets a logged-in user write feedback of up to 200 characters and submit it. onCreate reads the
 * stored user. It adds a text watcher that keeps a remaining-characters hint current, and a submit
 * listener that checks the text before calling addFeedback. addFeedback sends the text on a worker
 * thread. The result reaches the main-thread handler as message 0, or an error is posted through
 * sendErrorMsg. The handler reports the outcome, and on success it opens SettingsActivity and
 * closes this screen.
 */
package com.calsaTo.activity.ui.userCenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.common.utils.StringUtils;
import com.calsaTo.model.sale.entity.Results;
import com.calsaTo.model.zoe.entity.User;
import com.calsaTo.util.HmUtil;

/**
 * 意见反馈页面
 * */
public class FeedbackActivity extends BasesActivity {

	private EditText feedcontent;
	private Button submit;
	private User loginUserInfo = null;// 登录user信息
	private String user_id = null;
	private String content;
	private TextView feedbackhint_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		setHeaderTitle("意见反馈");

		loginUserInfo = HmUtil.getUser(mThis);
		// user_id is set only when a stored user with an id exists. Otherwise HmUtil.quitLogin is
		// called and user_id stays null.
		if (loginUserInfo != null && loginUserInfo.getUser_id() != null) {
			user_id = loginUserInfo.getUser_id();
		} else {
			HmUtil.quitLogin(mThis);
		}
		feedcontent = (EditText) findViewById(R.id.yjfk_msg);
		feedbackhint_tv = (TextView) findViewById(R.id.textsize_hint);
		feedcontent.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable str) {
				String context = str.toString();
				if (!StringUtils.isEmpty(context)) {
					// Counts down from 200 by the text length. For example, 150 characters leaves
					// 50, and 230 gives -30, which the submit check then rejects.
					int nums = 200 - context.length();
					feedbackhint_tv.setText("(最多200字，剩余" + nums + "字)");
				} else {
					feedbackhint_tv.setText("(最多200字，剩余200字)");
				}
			}
		});
		submit = (Button) findViewById(R.id.yjfk_opinions1);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				content = feedcontent.getText().toString();
				// Blank text and the placeholder prompt sentence both count as empty. Only 1 to
				// 200 characters of other text reach addFeedback.
				if (!"".equals(content) && !"请在这里留下你宝贵的意见，来帮助我们提供给您更好的服务!".equals(content)) {
					if (content.length() > 200) {
						toastMsg("您输入的内容超过200字");
					} else {
						addFeedback();
					}
				} else {
					toastShortMsg("你填写的内容为空");
				}
			}
		});

	}

	/**
	 * @ClassName: FeedbackActivity
	 * @Description: 提交意见反馈
	 */
	private void addFeedback() {
		// The progress dialog opened here is dismissed by the handler after each message, whether
		// success or error.
		showDialog();
		new Thread() {
			@Override
			public void run() {
				AppContext ac = getAppContext();
				try {
					// The request runs off the main thread. Its Results go back by message, so
					// views are only touched in the handler.
					Results result = ac.Addfeedback(user_id, content);
					Message msg = handler.obtainMessage(0);
					msg.obj = result;
					msg.sendToTarget();
				} catch (AppException e) {
					sendErrorMsg(handler, e);
				}
			}
		}.start();
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				Results result = (Results) msg.obj;
				String flag = result.getInfoMap().getFlag();
				// A flag of "1" means the feedback was accepted. Any other flag shows a network
				// failure toast and keeps the user on this page.
				if ("1".equals(flag)) {
					dismissDialog();
					toastMsg("提交成功，感谢你的反馈");
					Intent intent = new Intent(FeedbackActivity.this,
							SettingsActivity.class);
					startActivity(intent);
					finish();
				} else {
					toastMsg("网络出错，提交失败");
				}
				break;
			}
			// Runs after the switch for every message, so errors posted by sendErrorMsg are shown
			// and the dialog is closed.
			handleErrorMsg(msg);
			dismissDialog();
		}
	};

}
