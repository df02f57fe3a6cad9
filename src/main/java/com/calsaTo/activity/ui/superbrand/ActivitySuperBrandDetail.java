/*
 * Shows the detail screen for one cash-back offer received in the intent under "money_go_home": a
 * detail fragment holds the scrolling list, and this activity holds the title, rate, tab labels
 * and claim button. parseIntent stores the offer or finishes. getFragmentListBase gives the same
 * offer, and this activity as scroll listener, to the fragment. initView wires the tabs and sets
 * the button state. Each tab click updates both the fragment (selectCellType) and the local
 * indicator views (setCellType), which keeps them in step. A claim goes through
 * HmUtil.jumpNeedLogin and then a POST. On success, the first returned record opens
 * ReceiveApplyCashNumActivity. handleListScroll toggles a filter bar from the list's scroll
 * position.
 */
package com.calsaTo.activity.ui.superbrand;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.telravo.chinesehome.R;
import com.calsaTo.activity.FragmentActivityBase;
import com.calsaTo.activity.ui.moneygohome.ReceiveApplyCashNumActivity;
import com.calsaTo.common.utils.GsonTools;
import com.calsaTo.fragment.FragmentSuperBrandDetail;
import com.calsaTo.interfaces.ICallBack;
import com.calsaTo.interfaces.IScrollListener;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.moneygohome.MoneyGoHome;
import com.calsaTo.model.moneygohome.MoneyGoHomeCashBackInfo;
import com.calsaTo.network.AppVolley;
import com.calsaTo.util.HmUtil;
import com.calsaTo.widget.RippleView;
import com.calsaTo.widget.Utils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 超级返现详情
 */

public class ActivitySuperBrandDetail extends FragmentActivityBase implements IScrollListener{

    @ViewInject(R.id.tv_recomend_goods)
    TextView tv_brand_goods2;
    @ViewInject(R.id.tv_brand_intro)
    TextView tv_brand_intro2;
    @ViewInject(R.id.tv_brand_pois)
    TextView tv_brand_pois2;

    /**
     * Indicator views for the three tabs; setCellType shows exactly one of them at a time.
     */
    @ViewInject(R.id.vw_recomend_goods)
    View vw_recomend_goods;
    @ViewInject(R.id.vw_brand_pois)
    View vw_brand_pois;
    @ViewInject(R.id.vw_brand_intro)
    View vw_brand_intro;

    @ViewInject(R.id.tv_return_rate)
    TextView tv_return_rate;


    @ViewInject(R.id.btn_get_card)
    Button btn_get_card;
    @ViewInject(R.id.title_tv)
    TextView title_tv;

    /**
     * Bar toggled by handleListScroll: hidden while the top of the list is in view, shown once it
     * has scrolled away.
     */
    @ViewInject(R.id.root_filter2)
    View root_filter2;
    @ViewInject(R.id.iv_calendar)
    ImageView iv_calendar;
    /**
     * Ripple wrapper around the claim button. Every button-state branch enables or disables this
     * view, and its ripple-complete callback starts the claim.
     */
    @ViewInject(R.id.rv_get_card)
    RippleView rv_get_card;
    /**
     * Offer read from the intent. initView, the claim request and setIs_can_draw_card all
     * dereference it.
     */
    private MoneyGoHome mMoneyGoHome;

    /**
     * Created on the first getFragmentListBase call and reused after that. The tab click handlers
     * and handleListScroll call into it directly.
     */
    private FragmentSuperBrandDetail mFragmentSuperBrandDetail;

    @Override
    protected void parseIntent(Intent intent) {
        Serializable object = intent.getSerializableExtra("money_go_home");
        // Only a MoneyGoHome extra is accepted; a missing extra or any other type makes
        // parseIntent call finish.
        if (object != null && object instanceof MoneyGoHome) {
            mMoneyGoHome = (MoneyGoHome) object;
            ArrayList<String> images=new ArrayList<String>();
            images.add(mMoneyGoHome.getBrand_logo_url());
            images.add(mMoneyGoHome.getBrand_logo_url());
            images.add(mMoneyGoHome.getBrand_logo_url());
            images.add(mMoneyGoHome.getBrand_logo_url());
        } else{
            finish();
        }
    }

    @Override
    protected Fragment getFragmentListBase() {
        if (mFragmentSuperBrandDetail == null){
            mFragmentSuperBrandDetail = new FragmentSuperBrandDetail();
        }
        // The offer and listener are reassigned on every call, so a reused fragment still gets the
        // current offer.
        mFragmentSuperBrandDetail.mMoneyGoHome = mMoneyGoHome;
        mFragmentSuperBrandDetail.setmScrollListener(this);
        return mFragmentSuperBrandDetail;
    }

    @Override
    public int getInflateLayout() {
        return R.layout.activity_money_go_home_layout;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The three labels map to cell types 0 (tv_brand_goods2), 1 (tv_brand_pois2) and 2
        // (tv_brand_intro2). Each sends the same index to the fragment and to setCellType.
        tv_brand_goods2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFragmentSuperBrandDetail.selectCellType(0);
                setCellType(0);
            }
        });
        tv_brand_pois2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFragmentSuperBrandDetail.selectCellType(1);
                setCellType(1);
            }
        });
        tv_brand_intro2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFragmentSuperBrandDetail.selectCellType(2);
                setCellType(2);
            }
        });
        iv_calendar.setVisibility(View.GONE);
        title_tv.setText(mMoneyGoHome.getBrand_name());
        // assume_rate is treated as a fraction: 0.05 × 100 formats as "5.00" and is displayed as
        // 返现:5.00%. String.format uses the default locale, so the decimal separator follows the
        // device.
        String rateStr = String.format("%.02f",mMoneyGoHome.getAssume_rate() * 100);
        tv_return_rate.setText("返现:"+rateStr+"%");
        // Remaining stock is quantity minus draw_count; for example, 100 − 100 = 0 gives 已领完.
        // end_time is compared only when stock remains, and it is compared with currentTimeMillis,
        // so it must be epoch milliseconds.
        if (mMoneyGoHome.getQuantity()-mMoneyGoHome.getDraw_count() >0){
            long curTime = System.currentTimeMillis();
            if (mMoneyGoHome.getEnd_time() < curTime){
                btn_get_card.setText("领取已结束");
                btn_get_card.setBackgroundColor(getResources().getColor(R.color.gray_bg));
                rv_get_card.setEnabled(false);
            }else{
                btn_get_card.setText("领取返现码");
                btn_get_card.setBackgroundColor(getResources().getColor(R.color.light_red));
                rv_get_card.setEnabled(true);
            }
        }else{
            btn_get_card.setText("已领完");
            btn_get_card.setBackgroundColor(getResources().getColor(R.color.gray_bg));
            rv_get_card.setEnabled(false);
        }
        // On ripple completion the handler rechecks that the offer exists and that stock remains,
        // then passes getApplyCashNum to HmUtil.jumpNeedLogin as the callback. The end time is not
        // rechecked here.
        rv_get_card.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (mMoneyGoHome != null && mMoneyGoHome.getQuantity()-mMoneyGoHome.getDraw_count()>0) {
                HmUtil.jumpNeedLogin(mThis, new ICallBack() {
                    @Override
                    public void OnCallBack() {
                        getApplyCashNum();
                    }
                });
                }
            }
        });
    }

    /**
     * 领取返现码
     */
    public void getApplyCashNum() {
        // The request body carries the offer's activity_card_id and the current user id from
        // HmUtil.getUserId.
        Map<String, String> map = new HashMap<String, String>();
        map.put("activity_card_id",""+mMoneyGoHome.getActivity_card_id());
        map.put("user_id",HmUtil.getUserId(mThis));
        // AppVolley.httpPost only builds the request; nothing is sent until mQueue.add below.
        StringRequest getApplyCashNum= AppVolley.httpPost(
                mThis,
                "http://api.homefair.example/hxjb/activity/money-home/v1.0/get_card.do",
                map,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The whole reply is parsed into ResultES<List<MoneyGoHomeCashBackInfo>>
                        // before success is tested, because both the success branch and the reason
                        // branch read from the parsed result.
                        Type t = new TypeToken<ResultES<List<MoneyGoHomeCashBackInfo>>>() {
                        }.getType();
                        ResultES<List<MoneyGoHomeCashBackInfo>> result = GsonTools.jsonToBeans(
                                response, t);
                        if (AppVolley.isRequestSuccess(response)) {
                            // On success, only the first record of the result list is forwarded,
                            // under the same "money_go_home" key this screen reads.
                            MoneyGoHomeCashBackInfo mMoneyGoHomeCashBackInfo = result.getResultList().get(0);
                            Intent intent=new Intent(mThis, ReceiveApplyCashNumActivity.class);
                            intent.putExtra("money_go_home",mMoneyGoHomeCashBackInfo);
                            startActivity(intent);
                        } else {
                            // A failure flagged as needing login logs the user out through
                            // HmUtil.quitLogin. Any other failure toasts the server's "reason"
                            // entry from the info map.
                            if (AppVolley.isNeedLogin(response)) {
                                HmUtil.quitLogin(mThis);
                            } else {
                                Toast.makeText(mThis, result.getInfoMap().get("reason").toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError eror) {
                        Toast.makeText(mThis, "网络异常，获取数据失败", Toast.LENGTH_SHORT)
                                .show();
                    }
                });
        mQueue.add(getApplyCashNum);
    }

    /**
     * Maps 0, 1 or 2 to the one indicator view made visible. Any other value leaves all three
     * unchanged.
     */
    public void setCellType(int cellType) {
        switch (cellType) {
            case 0:
                vw_recomend_goods.setVisibility(View.VISIBLE);
                vw_brand_pois.setVisibility(View.GONE);
                vw_brand_intro.setVisibility(View.GONE);
                break;
            case 1:
                vw_recomend_goods.setVisibility(View.GONE);
                vw_brand_pois.setVisibility(View.VISIBLE);
                vw_brand_intro.setVisibility(View.GONE);
                break;
            case 2:
                vw_recomend_goods.setVisibility(View.GONE);
                vw_brand_pois.setVisibility(View.GONE);
                vw_brand_intro.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void accessData() {

    }

    @Override
    public void reloadPage() {

    }

    @Override
    protected String getActTitle() {
        return "品牌";
    }

    /**
     * Index 0 means the list top is visible, so the bar hides. Index 1 compares the first visible
     * child's bottom with 50dp in pixels: with bottom 120px and 50dp = 150px on a 3x screen, 120 ≤
     * 150, so the bar shows. Any other index shows the bar.
     */
    @Override
    public void handleListScroll(int firstVisiableItem) {
        if (firstVisiableItem == 0){
            root_filter2.setVisibility(View.GONE);
        }else if(firstVisiableItem ==1){
            AbsListView listView = mFragmentSuperBrandDetail.getListView();
            // At index 1, a missing list or a list with no children leaves the bar's visibility as
            // it was.
            if (listView != null ){
                if (listView.getChildCount() > 0){
                    View childView = listView.getChildAt(0);
                    int bottom = childView.getBottom();
                    int screenHeight = Utils.dpToPx(50,getResources());
                    if (bottom > screenHeight){
                        root_filter2.setVisibility(View.GONE);
                    }else {
                        root_filter2.setVisibility(View.VISIBLE);
                    }
                }
            }
        }else{
            root_filter2.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Claim-again flag: 1 means the user may claim another code, and any other value means they
     * may not.
     */
    private int is_can_draw_card;//是否能再次领取返现码

    public int getIs_can_draw_card() {
        return is_can_draw_card;
    }

    public void setIs_can_draw_card(int is_can_draw_card) {
        this.is_can_draw_card = is_can_draw_card;
        // Any value other than 1 greys the button as 已领取 whatever the stock or end time. A value
        // of 1 reruns the same stock-then-end-time checks as initView.
        if (is_can_draw_card != 1){  //不能再次领取
            btn_get_card.setText("已领取");
            btn_get_card.setBackgroundColor(getResources().getColor(R.color.gray_bg));
            rv_get_card.setEnabled(false);
        }else{      //可以再次领取
            if (mMoneyGoHome.getQuantity()-mMoneyGoHome.getDraw_count() >0){
                long curTime = System.currentTimeMillis();
                if (mMoneyGoHome.getEnd_time() < curTime){
                    btn_get_card.setText("领取已结束");
                    btn_get_card.setBackgroundColor(getResources().getColor(R.color.gray_bg));
                    rv_get_card.setEnabled(false);
                }else{
                    btn_get_card.setText("领取返现码");
                    btn_get_card.setBackgroundColor(getResources().getColor(R.color.light_red));
                    rv_get_card.setEnabled(true);
                }
            }else{
                btn_get_card.setText("已领完");
                btn_get_card.setBackgroundColor(getResources().getColor(R.color.gray_bg));
                rv_get_card.setEnabled(false);
            }
        }

    }
}
