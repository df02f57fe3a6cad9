/*
 * Lists coupons for the saved city page by page and lets the user claim one. Network calls run on
 * plain background threads and post their results to handler: what 0 carries a page of coupons,
 * and what 1 carries the outcome of a claim. Pages are appended to secondslists, which the adapter
 * reads directly, so every change is followed by notifyDataSetChanged. Pull-down clears the list
 * and reloads page 1, and pull-up loads the next page only while the server's hasNextPage flag is
 * "true". A successful claim marks the matching coupon's status so its row shows as claimed.
 */
package com.calsaTo.activity.ui.homexpo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.activity.ui.welcome.CityLocationActivity;
import com.calsaTo.common.base.PullToRefreshView;
import com.calsaTo.common.utils.SharedPreferencesUtils;
import com.calsaTo.interfaces.ICallBack;
import com.calsaTo.model.constant.CityInfo;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.home.entity.Couponity;
import com.calsaTo.model.sale.entity.InfoMap;
import com.calsaTo.model.sale.entity.Results;
import com.calsaTo.util.HmUtil;

import java.util.ArrayList;
import java.util.List;

public class GetCouponActivity extends BasesActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    private ListView listsecond;
    private PullToRefreshView getcoupon_genxin;
    private GetCouponAdapter getcouponadspter;
    //	翻页
    private int page = 1;
    private int pagesize = 10;
    /**
     * Stays null when no city is saved; the first load still runs with it null.
     */
    private String city_id = null;//(城市id)
    /**
     * Compared as the string "true"; any other value, including the initial one, blocks further
     * pages.
     */
    private String hasNextPage = "false";
    private CityInfo cityInfo = null; // 城市
    private String user_id = null;
    /**
     * Set by AddCouPonByUserId and read by setcouponstatus when the reply arrives, to find the row
     * to mark.
     */
    private String coupon_id = "";//(优惠券id)

    List<Couponity> secondslists = new ArrayList<Couponity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_get_coupon);
        this.setHeaderTitle("优惠券");
        listsecond = (ListView) findViewById(R.id.getcoupon_listview);
        getcoupon_genxin = (PullToRefreshView) findViewById(R.id.getcoupon_pulltor);
        getcoupon_genxin.setOnHeaderRefreshListener(this);
        getcoupon_genxin.setOnFooterRefreshListener(this);
        getcouponadspter = new GetCouponAdapter(this, secondslists);
        listsecond.setAdapter(getcouponadspter);
        cityInfo = SharedPreferencesUtils.readSharedPreferencesCity(this.getAppContext());
        // Without a saved city, the location screen is opened with type "1", but this activity
        // keeps running and loads coupons with city_id still null.
        if (null != cityInfo) {
            city_id = cityInfo.getCity_id();
        } else {
            Intent i = new Intent(GetCouponActivity.this, CityLocationActivity.class);
            i.putExtra("type", "1");
            startActivity(i);
        }
        GetCouPonList(page, pagesize);
    }

    /**
     * The parameters shadow the fields, so callers must update the page field themselves before
     * passing it in.
     */
    private void GetCouPonList(final int page, final int pagesize) {
        this.showDialog();
        new Thread() {
            public void run() {
                try {
                    // user_id is read again on every load, so a login made since the last page is
                    // picked up.
                    user_id = HmUtil.getUserId(mThis);
                    AppContext ac = getAppContext();
                    Results<List<Couponity>> results = ac.getCouponList(city_id, user_id, page, pagesize);
                    // The result goes back to the main thread through the handler, which is the
                    // only place the list and adapter are changed.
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
                    Results<List<Couponity>> results = (Results<List<Couponity>>) msg.obj;
                    InfoMap infomap = results.getInfoMap();
                    // A page is appended only when the flag is "1" and the list is non-empty;
                    // otherwise hasNextPage keeps its old value and the empty-load toast shows.
                    if ("1".equals(infomap.getFlag()) && results.getResultList().size() > 0) {
                        List<Couponity> couponlists = results.getResultList();
                        hasNextPage = infomap.getHasNextPage();
                        secondslists.addAll(couponlists);
                        getcouponadspter.notifyDataSetChanged();
                    } else {
                        toastShortMsg(getString(R.string.load_empty));
                    }
                    // Both refresh indicators are closed, whichever pull triggered the load.
                    getcoupon_genxin.onHeaderRefreshComplete();
                    getcoupon_genxin.onFooterRefreshComplete();
                    dismissDialog();
                    break;
                case 1:
                    ResultES<List<Couponity>> addCouponResults = (ResultES<List<Couponity>>) msg.obj;
                    String flag = addCouponResults.getInfoMap().get("flag").toString();
                    String reason = addCouponResults.getInfoMap().get("reason").toString();
                    // A flag of "1" paired with the reason "需要重新登录" runs quitLogin instead of the
                    // success path, so the row is not marked.
                    if ("1".equals(flag)) {
                        if ("需要重新登录".equals(reason)) {
                            HmUtil.quitLogin(mThis);
                        } else {
                            toastShortMsg(getString(R.string.get_the_success));
                            setcouponstatus();
                        }
                    } else {
                        toastShortMsg(reason);
                    }
                    dismissDialog();
                    break;
            }
            // Runs for every message after the switch; messages whose what is neither 0 nor 1
            // reach only this call.
            handleErrorMsg(msg);
            dismissDialog();
        }
    };

    public void AddCouPonByUserId(String couponid) {
        coupon_id = couponid;
        // The toast only informs, since the flow continues into jumpNeedLogin either way, and the
        // request itself is sent from its callback.
        if (!HmUtil.isLoginIn(mThis)) {
            this.toastShortMsg("您还未登录，请登录后领取");
        }
        HmUtil.jumpNeedLogin(mThis, new ICallBack() {
            @Override
            public void OnCallBack() {
                user_id = HmUtil.getUserId(mThis);
                new Thread() {
                    public void run() {
                        try {
                            AppContext ac = getAppContext();
                            ResultES<List<Couponity>> results = ac.AddCouPonByUserId(coupon_id, user_id);
                            Message msg = handler.obtainMessage(1);
                            msg.obj = results;
                            msg.sendToTarget();
                        } catch (AppException e) {
                            sendErrorMsg(handler, e);
                        }
                    }
                }.start();
            }
        });
    }

    // 领取优惠券成功后更新状态并刷新列表
    private void setcouponstatus() {
        // Stops at the first coupon with the claimed id; status "0" is one of the values
        // GetCouponAdapter shows as claimed, with a disabled button.
        for (int i = 0; i < secondslists.size(); i++) {
            if (coupon_id.equals(secondslists.get(i).getCoupon_id())) {
                secondslists.get(i).setStatus("0");
                break;
            }
        }
        getcouponadspter.notifyDataSetChanged();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // page is incremented only when another page exists, so the last-page message leaves the
        // counter unchanged.
        if ("true".equals(hasNextPage)) {
            page++;
            GetCouPonList(page, pagesize);
        } else {
            toastShortMsg("已经是最后一页！");
            getcoupon_genxin.onFooterRefreshComplete();
        }

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Clears before reloading so the fresh page 1 is not appended after stale rows; the header
        // is closed right here as well as in the handler.
        secondslists.clear();
        getcouponadspter.notifyDataSetChanged();
        page = 1;
        GetCouPonList(page, pagesize);
        getcoupon_genxin.onHeaderRefreshComplete();
    }
}
