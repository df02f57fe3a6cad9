/*
 * Lists the user's notices with pull-to-refresh paging. getNoticeList fetches one page on a
 * background thread and posts it to handler. On the UI thread, handler appends the page to the
 * shared notices list behind the adapter and records whether more pages exist. Pulling down clears
 * the list and reloads page 1. Pulling up loads the next page only when the last good reply set
 * hasNextPage to "true". A failed or empty page shows a background image, and the reply reason
 * "需要重新登录" logs the user out.
 */
package com.calsaTo.activity.ui.userCenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.common.base.PullToRefreshView;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.zoe.entity.Notice;
import com.calsaTo.model.zoe.entity.User;
import com.calsaTo.util.HmUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息
 */
public class MyAlertsActivity extends BasesActivity implements
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
	PullToRefreshView myalerts_genxin;
	EventAdspter noticeadspter;
	private ListView notcieslist = null;
	private ImageView alerts_bj_iv;
	private User loginUserInfo = null;
	private String user_id = null;
	/**
	 * One-based page number: footer refresh increases it and header refresh resets it to 1.
	 */
	private Integer page = 1;
	private Integer pagesize = 10;
	/**
	 * Copied from the server as a string, and only the exact value "true" allows another page.
	 */
	private String hasNextPage = "false";
	/**
	 * The same list instance is given to the adapter, so addAll or clear followed by
	 * notifyDataSetChanged updates the screen.
	 */
	List<Notice> notices = new ArrayList<Notice>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_alerts);
		setHeaderTitle("消息");
		notcieslist = (ListView) findViewById(R.id.my_alerts_exp);
		alerts_bj_iv = (ImageView) findViewById(R.id.alerts_bj_iv);
		myalerts_genxin = (PullToRefreshView) findViewById(R.id.my_alerts_pull);
		noticeadspter = new EventAdspter(this, notices);
		notcieslist.setAdapter(noticeadspter);
		loginUserInfo = HmUtil.getUser(mThis);
		if (loginUserInfo != null && loginUserInfo.getUser_id() != null) {
			user_id = loginUserInfo.getUser_id();
		} else {
			HmUtil.quitLogin(mThis);
		}
		myalerts_genxin.setOnHeaderRefreshListener(this);
		myalerts_genxin.setOnFooterRefreshListener(this);
		getNoticeList(page, pagesize);
	}

	/**
	 * 获取消息列表
	 */
	public void getNoticeList(final int page, final int pagesize) {

		// The final parameters hide the fields of the same name, so the thread requests the values
		// passed at call time.
		new Thread() {
			public void run() {
				try {
					AppContext ac = (AppContext) getAppContext();
					ResultES<List<Notice>> results = ac.getNoticeList(user_id,
							page, pagesize);
					Message msg = handler.obtainMessage(0);
					msg.obj = results;
					msg.sendToTarget();
				} catch (AppException e) {
					sendErrorMsg(handler, e);
				}
			}
		}.start();
	}

	@SuppressWarnings("unchecked")
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				ResultES<List<Notice>> results = (ResultES<List<Notice>>) msg.obj;
				String flag = results.getInfoMap().get("flag").toString();
				// A page counts only when the flag is "1" and it has items. An empty later page
				// takes the else path, which shows the background image while earlier notices stay
				// in the list.
				if ("1".equals(flag) && results.getResultList().size() > 0) {
					List<Notice> noticeList = results.getResultList();
					// Updated only on a good, non-empty page, so after a failure it keeps its
					// previous value.
					hasNextPage = results.getInfoMap().get("hasNextPage")
							.toString();
					notices.addAll(noticeList);
					noticeadspter.notifyDataSetChanged();
				} else {
					String need_relogin = results.getInfoMap().get("reason")
							.toString();
					if ("需要重新登录".equals(need_relogin)) {
						HmUtil.quitLogin(mThis);
					}
					alerts_bj_iv.setVisibility(View.VISIBLE);

				}
				// Both indicators are completed, so whichever pull started this request stops
				// spinning.
				myalerts_genxin.onHeaderRefreshComplete();
				myalerts_genxin.onFooterRefreshComplete();
			default:
				handleErrorMsg(msg);
			}
			dismissDialog();
		}
	};

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		if ("true".equals(hasNextPage)) {
			// For example, after page 1 the next pull requests page 2 with 10 items, and the reply
			// is appended after the first ten.
			page++;
			getNoticeList(page, pagesize);
			myalerts_genxin.onFooterRefreshComplete();
		} else {
			toastShortMsg("已是最后一页");
			myalerts_genxin.onFooterRefreshComplete();
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Clearing before the reload keeps page 1 from being appended after the old items.
		// Notifying at once shows the empty list while the new page is loading.
		notices.clear();
		noticeadspter.notifyDataSetChanged();
		page = 1;
		getNoticeList(page, pagesize);
		myalerts_genxin.onHeaderRefreshComplete();

	}
}
