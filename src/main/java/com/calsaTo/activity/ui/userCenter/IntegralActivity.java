/*
 * Shows the user's points history as a paged list below a header that holds the current score and
 * a link to the points rules page. getintegralList fetches one page of IntegralInfo on a worker
 * thread and posts it as message 0. setIntengral requests the refresh status and posts the locally
 * stored MessageRefresh, which carries the score, as message 1. The handler appends each page to
 * notices, which feeds IntegralAdapter, and writes the score into the header. Pulling down clears
 * the list and starts again at page 1. Pulling up fetches the next page only while the server's
 * hasNextPage flag is "true".
 */
package com.calsaTo.activity.ui.userCenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.activity.service.impl.BaseClient;
import com.telravo.chinesehome.library.base.controller.activity.WebViewActivity;
import com.calsaTo.activity.ui.welcome.LoginActivity;
import com.calsaTo.common.adapter.IntegralAdapter;
import com.calsaTo.common.base.PullToRefreshView;
import com.calsaTo.common.utils.SharedPreferencesUtils;
import com.calsaTo.interfaces.ICallBack;
import com.calsaTo.model.base.MessageRefresh;
import com.calsaTo.model.constant.CityInfo;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.zoe.entity.IntegralInfo;
import com.calsaTo.model.zoe.entity.User;
import com.calsaTo.util.DBUtil;
import com.calsaTo.util.HmUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: IntegralActivity
 * @Description: 积分明细
 */
public class IntegralActivity extends BasesActivity implements PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener {

    private ListView integral_listview;
    private IntegralAdapter integraladspter;
    private TextView my_integral_tv, intrgral_rule_tv;
    private User loginUserInfo = null;// 登录user信息
    private String user_id = null;
    /**
     * One-based page number sent with each request. onFooterRefresh raises it and onHeaderRefresh
     * resets it to 1.
     */
    private Integer page = 1;
    private Integer pagesize = 10;
    private View mListHeaderView;
    /**
     * The server flag is kept as text. Only the exact string "true" lets onFooterRefresh request
     * another page.
     */
    private String hasNextPage = "false";
    /**
     * Id of the saved city, placed in the rules page address. It stays null when no city is saved.
     */
    private String city_id = null;
    private CityInfo cityInfo = null;
    /**
     * Collects every loaded page and is passed to IntegralAdapter. Each change here is followed by
     * notifyDataSetChanged on the main thread.
     */
    List<IntegralInfo> notices = new ArrayList<IntegralInfo>();
    PullToRefreshView integral_pull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        setHeaderTitle("积分明细");
        // The views and header must exist before the rules link listener is attached and before
        // any reply reaches the handler.
        initui();
        loginUserInfo = HmUtil.getUser(mThis);
        if (loginUserInfo != null && loginUserInfo.getUser_id() != null) {
            user_id = loginUserInfo.getUser_id();
        } else {
            toastShortMsg("您已退出，请重新登录");
            Intent i = new Intent(this, LoginActivity.class);
            startActivity(i);
            finish();
        }
        cityInfo = SharedPreferencesUtils
                .readSharedPreferencesCity(getAppContext());
        if (cityInfo != null) {
            city_id = cityInfo.getCity_id();
        }
        // The first request uses page 1 and pagesize 10.
        getintegralList();
        intrgral_rule_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntegralActivity.this,
                        WebViewActivity.class);
                intent.putExtra("Exh_url",
                        "http://wap.expo-app.example/app/p.do?cid=" + city_id
                                + "&code=jfgz");
                intent.putExtra("ExhibitioActivity", "积分规则");
                startActivity(intent);
            }
        });
    }

    private void initui() {
        mListHeaderView = LayoutInflater.from(this).inflate(
                R.layout.header_list_integral, null);
        my_integral_tv = (TextView) mListHeaderView
                .findViewById(R.id.header_integral_tv);
        intrgral_rule_tv = (TextView) mListHeaderView
                .findViewById(R.id.header_rule_tv);
        integral_listview = (ListView) findViewById(R.id.integar_listview);
        // The header carries the score and the rules link, and it scrolls with the list as its
        // first row.
        integral_listview.addHeaderView(mListHeaderView);
        integral_pull = (PullToRefreshView) findViewById(R.id.my_inter_pull);
        integraladspter = new IntegralAdapter(notices, this);
        integral_listview.setAdapter(integraladspter);
        integral_pull.setOnHeaderRefreshListener(this);
        integral_pull.setOnFooterRefreshListener(this);
        setIntengral();
    }

    public void setIntengral() {
        // The score is fetched only for a logged-in user. The callback reads the status saved in
        // the local database and posts nothing when none is stored.
        if (HmUtil.isLoginIn(mThis)) {
            BaseClient.getMessageRefreshStatus(mThis, new ICallBack() {
                @Override
                public void OnCallBack() {
                    MessageRefresh mMessageRefresh = (MessageRefresh) DBUtil
                            .getSingleObject(mThis, MessageRefresh.class);
                    if (mMessageRefresh != null) {
                        Message msg = handler.obtainMessage(1);
                        msg.obj = mMessageRefresh;
                        msg.sendToTarget();
                    }
                }
            });
        }
    }

    public void getintegralList() {
        // The dialog opened here is closed by the handler once the reply or error message arrives.
        showDialog();
        new Thread() {
            @Override
            public void run() {
                try {
                    AppContext ac = getAppContext();
                    ResultES<List<IntegralInfo>> results = ac.getIntegral(
                            user_id, page, pagesize);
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
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    ResultES<List<IntegralInfo>> results = (ResultES<List<IntegralInfo>>) msg.obj;
                    // flag, hasNextPage and reason are read from the server's info map and
                    // compared as strings.
                    String flag = results.getInfoMap().get("flag").toString();
                    // A successful reply with an empty page also takes the else branch and shows
                    // the server's reason text.
                    if ("1".equals(flag) && results.getResultList().size() > 0) {
                        List<IntegralInfo> noticeList = results.getResultList();
                        // hasNextPage is only updated when a page with items arrives. For example,
                        // page 1 with 10 items and "true" lets the next pull-up ask for page 2 and
                        // add its items after the first 10.
                        hasNextPage = results.getInfoMap().get("hasNextPage")
                                .toString();
                        notices.addAll(noticeList);
                        integraladspter.notifyDataSetChanged();
                    } else {
                        String need_relogin = results.getInfoMap().get("reason")
                                .toString();
                        // A relogin reason clears the login through HmUtil.quitLogin. Any other
                        // reason is shown as a toast.
                        if ("需要重新登录".equals(need_relogin)) {
                            HmUtil.quitLogin(mThis);
                        } else {
                            toastShortMsg(need_relogin);
                        }
                    }
                    integral_pull.onHeaderRefreshComplete();
                    integral_pull.onFooterRefreshComplete();
                    break;
                case 1:
                    MessageRefresh msgResult = (MessageRefresh) msg.obj;
                    my_integral_tv.setText("积分:" + msgResult.getScore());
                    break;
            }
            // Runs after every message, including the score update, so errors from sendErrorMsg
            // are shown and the dialog is dismissed.
            handleErrorMsg(msg);
            dismissDialog();
        }
    };

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The refresh indicator is closed at once in both branches. The new rows arrive later
        // through the handler.
        if ("true".equals(hasNextPage)) {
            page++;
            getintegralList();
            integral_pull.onFooterRefreshComplete();
        } else {
            toastShortMsg("已是最后一页");
            integral_pull.onFooterRefreshComplete();
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Clearing the rows and resetting page before fetching makes the reply start a fresh list
        // instead of appending. The header score is requested again as well.
        notices.clear();
        integraladspter.notifyDataSetChanged();
        page = 1;
        setIntengral();
        getintegralList();
        integral_pull.onHeaderRefreshComplete();
    }

}
