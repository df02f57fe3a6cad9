/*
 * Shows a paged list of help entries with pull-to-refresh. getRecentHelps fetches the page given
 * by page and pagesize on a worker thread and posts message 0. The handler appends the entries to
 * helpsList, the adapter's own list, records hasNextPage, and ends both refresh animations.
 * Pulling the header clears the list and starts again at page 1. Pulling the footer asks for the
 * next page only while the last reply said another page exists.
 */
package com.calsaTo.activity.ui.userCenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.common.base.PullToRefreshView;
import com.calsaTo.model.sale.entity.InfoMap;
import com.calsaTo.model.sale.entity.Results;
import com.calsaTo.model.zoe.entity.Helpity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的帮助
 *
 */
@SuppressLint("HandlerLeak")
public class UsinghelpActivity extends BasesActivity implements PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener {
	/**
	 * Page number sent with each request; starts at 1, is reset to 1 on header refresh, and goes
	 * up by one on footer refresh.
	 */
	private Integer page = 1;
	private Integer pagesize = 10;
	/**
	 * Copied from the reply's info map; only the exact text "true" allows another page load.
	 */
	private String hasNextPage = "false";
	PullToRefreshView usinghelp_genxin;
	private ListView usinghelp_listview;
	private UsingHelpAdapter hlepadapter;
	/**
	 * Shared with the adapter; entries are only appended here or cleared on header refresh.
	 */
	private List<Helpity> helpsList=new ArrayList<Helpity>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usinghelp);
		setHeaderTitle("帮助");
		usinghelp_listview=(ListView)findViewById(R.id.usinghelp_listview);
		usinghelp_genxin=(PullToRefreshView)findViewById(R.id.my_help_pull);
		hlepadapter=new UsingHelpAdapter(UsinghelpActivity.this, helpsList);
		usinghelp_listview.setAdapter(hlepadapter);
	
		usinghelp_genxin.setOnHeaderRefreshListener(this);
		usinghelp_genxin.setOnFooterRefreshListener(this);
		getRecentHelps();
		
	}
	
	/**
	 * 最新帮助信息
	 */
	public void getRecentHelps() {
		new Thread() {
			public void run() {
				try {
					// Runs off the main thread; the cast requires the application object to be an
					// AppContext.
					AppContext ac = (AppContext) getApplicationContext();
					Results<List<Helpity>> results = ac.getRecentHelpsTatal(page, pagesize);
					Message msg = handler.obtainMessage(0);
					msg.obj = results;
					msg.sendToTarget();
				} catch (AppException e) {
					sendErrorMsg(handler, e);
				}
			}
		}.start();
	}	
	
	
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			//最新帮助
			case 0:
				@SuppressWarnings("unchecked")
				Results<List<Helpity>> results = (Results<List<Helpity>>) msg.obj;
				InfoMap infomap = results.getInfoMap();
				// A failed or empty reply only shows a toast; the existing rows and hasNextPage
				// stay as they were.
				if ("1".equals(infomap.getFlag()) && results.getResultList().size() > 0) {
					List<Helpity> salehomelists = results.getResultList();
					hasNextPage = infomap.getHasNextPage();
					// Appending rather than replacing lets footer pulls grow the list.
					helpsList.addAll(salehomelists);
					hlepadapter.notifyDataSetChanged();
				}else {
					toastShortMsg("暂无相关数据");
				}
				// Both refresh indicators are stopped, whichever pull started the load.
				usinghelp_genxin.onHeaderRefreshComplete();
				usinghelp_genxin.onFooterRefreshComplete();
				hlepadapter.notifyDataSetChanged();
				break;
			}
			handleErrorMsg(msg);
		}
	};
	/**去顶部刷新*/
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Without this clear, page 1 would be appended after the rows already shown.
		helpsList.clear();
		hlepadapter.notifyDataSetChanged();
		page = 1;
		getRecentHelps();
	}
	/**去底部刷新*/
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Example: after a reply with hasNextPage "true", a footer pull on page 1 sets page to 2
		// and loads it. Otherwise page stays the same and a toast reports the last page.
		if ("true".equals(hasNextPage)) {
			page++;
			getRecentHelps();
			// The footer indicator is stopped right away here; the handler stops it again when the
			// page arrives.
			usinghelp_genxin.onFooterRefreshComplete();
		} else {
			toastShortMsg("已是最后一页");
			usinghelp_genxin.onFooterRefreshComplete();
		}
	}
	


}
