/*
 * Shows one cash-back card with its list of orders, and lets the user add, delete and submit
 * orders while the card is still unreviewed. onCreate reads the card from the launching Intent,
 * builds a ListView with a header (brand, rate, validity, add button) and a footer (feedback),
 * then posts a detail request. The response goes to a Handler, which fills the header and footer
 * and refills the shared infos list that the adapter draws from. The status taken from the Intent
 * decides which controls are visible and whether rows can be deleted. Deletion depends on the
 * row's remove click setting positions before the confirm dialog calls deleteOrder.
 */
package com.calsaTo.activity.ui.userCenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.telravo.chinesehome.R;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.common.utils.GsonTools;
import com.calsaTo.common.utils.StringUtils;
import com.calsaTo.model.base.CashBackEvent;
import com.calsaTo.model.base.CloseActivityEvent;
import com.calsaTo.model.base.OrderEntryEvent;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.home.entity.CashBackOrderInfo;
import com.calsaTo.model.zoe.entity.ReceiveCashBackInfo;
import com.calsaTo.network.AppVolley;
import com.calsaTo.util.HmUtil;
import com.calsaTo.widget.MyAlertDialog;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Brief:我的返现码界面
 */
public class MyCashBackDetailsActivity extends BasesActivity {
    /**
     * Stays 1 unless the Intent supplies a card. 0 means editable: add, delete and submit are
     * available. 2 and 3 hide those controls and show each order's audit result instead.
     */
    private int status =1;//返现码的状态
    /**
     * An empty value means onCreate skips the initial detail load.
     */
    private String card_no = "";
    private TextView bandname_tv;//活动品牌
    private TextView cashbackscale_tv;//返现比列
    private TextView validity_tv;//有效期
    private TextView feedback;//反馈信息
    private LinearLayout listview_top_ll;//添加的标签
    private Button addorder_btn;//添加订单
    private RelativeLayout submit_rl;//提交布局
    private Button submit_btn;

    /**
     * Index into infos of the row picked for deletion. The row's remove click writes it, and
     * deleteOrder and updateremove read it, so it must be set before the dialog is confirmed.
     */
    private int positions = 0;

    /**
     * Backing data for ListViewAdapter. Every successful detail response clears and refills it,
     * and updateremove shrinks it by one.
     */
    private List<CashBackOrderInfo> infos = new ArrayList<CashBackOrderInfo>();
    private ListViewAdapter myadapter;
    private View mListHeaderView;
    private View mListFooterView;
    private ListView mycashback_lsitview;
    /**
     * Extra fields from the detail response (brand_name, assume_rate, begin_time, end_time,
     * smemo). Each load replaces the whole map.
     */
    private Map<String, Object> infoMap = new HashMap<String, Object>();
    /**
     * Passed to OrderEntryActivity when adding an order, and sent as card_detail_id on submit.
     */
    private int card_detail_id ;
    private ReceiveCashBackInfo receivecashinfo = null;
    private LinearLayout feedback_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cash_back_details);
        setHeaderTitle("品牌返现码");
        // Must run before initview, because initview reads status to choose which controls to
        // show.
        getIntentdata();
        initview();
        if (!StringUtils.isEmpty(card_no)) {
            infos.clear();
            getCashbackinfo();
        }
    }
    private  void getIntentdata(){
        Intent intent  = getIntent();
        if(intent !=null){
            // Any extra other than a ReceiveCashBackInfo closes the screen. A null Intent leaves
            // the default field values in place.
            Serializable  Info =intent.getSerializableExtra("statusinfo");
            if(Info !=null &&Info instanceof ReceiveCashBackInfo){
                receivecashinfo=(ReceiveCashBackInfo) Info;
                card_no =receivecashinfo.getCard_no();
                status =receivecashinfo.getStatus();
                card_detail_id=receivecashinfo.getCard_detail_id();
            }else{
                finish();
            }
        }
    }

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        if(object != null){
            if(object instanceof CloseActivityEvent){
                finish();
            }else if(object instanceof OrderEntryEvent){
                getCashbackinfo();
            }
        }
    }

    private void initview(){
        submit_rl= (RelativeLayout) findViewById(R.id.mycashback_btoom_rl);
        mycashback_lsitview= (ListView) findViewById(R.id.mycashback_lsitview);
        // Both views must be inflated here, because addorder_btn, used just below, lives in the
        // header layout.
        inintHeaderView();
        initFooterView();
        // Header and footer are added before setAdapter, which older ListView versions require.
        mycashback_lsitview.addHeaderView(mListHeaderView);
        mycashback_lsitview.addFooterView(mListFooterView);
        // For status 1 neither branch runs, so these views keep the visibility given by their
        // layouts.
        if(status==0){
            addorder_btn.setVisibility(View.VISIBLE);
        }else if(status==2||status==3){//审核通过或者审核不通过的情况下
            addorder_btn.setVisibility(View.GONE);
            submit_rl.setVisibility(View.GONE);
        }
        myadapter = new ListViewAdapter();
        mycashback_lsitview.setAdapter(myadapter);
        submit_btn= (Button) findViewById(R.id.cashback_submit_btn);
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }
    //ListView 添加headerview
    private void inintHeaderView(){
        mListHeaderView= LayoutInflater.from(mThis).inflate(R.layout.cashback_header_layout,null);
        bandname_tv= (TextView) mListHeaderView.findViewById(R.id.bandname_tv);
        cashbackscale_tv= (TextView) mListHeaderView.findViewById(R.id.cashbackscale_tv);
        validity_tv= (TextView) mListHeaderView.findViewById(R.id.validity_tv);
        listview_top_ll= (LinearLayout) mListHeaderView.findViewById(R.id.mycashback_listtop_ll);
        addorder_btn = (Button) mListHeaderView.findViewById(R.id.addorder_btn);
        addorder_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyCashBackDetailsActivity.this,OrderEntryActivity.class);
                // opentype 0 opens OrderEntryActivity to add a new order under this card. The row
                // click uses opentype 1 to view an existing order.
                intent.putExtra("card_noinfo",card_detail_id);
                intent.putExtra("opentype",0);
                startActivityForResult(intent,11);
            }
        });
    }
    //ListView 添加FooterView
    private void initFooterView(){
        mListFooterView= LayoutInflater.from(mThis).inflate(R.layout.cashback_bottom_layout,null);
        feedback= (TextView) mListFooterView.findViewById(R.id.feedback);
        feedback_ll= (LinearLayout) mListFooterView.findViewById(R.id.chahback_feedback_ll);
    }

    /**
     * The "是" button, set through setNegativeButton, runs deleteOrder. The "否" handler does
     * nothing itself.
     */
    private void showremovedialog(){
        MyAlertDialog mAlertDialog =new MyAlertDialog(this).builder();
        mAlertDialog.setTitle("提示");
        mAlertDialog.setMsg("是否删除该订单？");
        mAlertDialog.setNegativeButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteOrder();
            }
        });
        mAlertDialog.setPositiveButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mAlertDialog.show();
    }

    private void updateremove(){
        // Drops the deleted order locally instead of reloading, so positions must still index the
        // order named in the delete request.
        infos.remove(positions);
        myadapter.notifyDataSetChanged();
        // When the last order is gone, the order header strip, submit bar and feedback are hidden
        // together.
        if(infos.size()<=0){
            listview_top_ll.setVisibility(View.GONE);
            submit_rl.setVisibility(View.GONE);
            feedback_ll.setVisibility(View.GONE);
        }
    }

    //获取界面信息
    private void getCashbackinfo(){
        // The request identifies the user and the card. Success is handed to the handler; a
        // login-required reply logs out; any other reply or a network error closes the screen with
        // a toast.
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", HmUtil.getUserId(mThis));
        map.put("card_no", card_no);
        showDialog();
        StringRequest getdetails = AppVolley.httpPost(mThis, "http://api.homeexpo.example/expo/activity/money-home/v1.0/cash_back_detail.do", map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                if (AppVolley.isRequestSuccess(response)) {
                    // Message 0 carries the raw JSON to the handler, which does the parsing and
                    // all view updates.
                    Message msg = handler.obtainMessage(0);
                    msg.obj = response;
                    msg.sendToTarget();
                } else if (AppVolley.isNeedLogin(response)) {
                    HmUtil.quitLogin(mThis);
                } else {
                    finish();
                    toastShortMsg("获取数据失败");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError eror) {
                dismissDialog();
                finish();
                toastShortMsg("网络异常，获取数据失败");
            }
        });
        mQueue.add(getdetails);

    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String response = (String) msg.obj;
                    // The anonymous TypeToken subclass keeps the full generic type, so Gson can
                    // build ResultES<List<CashBackOrderInfo>> rather than raw maps.
                    Type t = new TypeToken<ResultES<List<CashBackOrderInfo>>>() {
                    }.getType();
                    ResultES<List<CashBackOrderInfo>> results = (ResultES<List<CashBackOrderInfo>>) GsonTools.jsonToBeans(response, t);
                    infoMap = results.getInfoMap();
                    bandname_tv.setText("活动品牌："+HmUtil.getStr(infoMap.get("brand_name")));
                    // assume_rate holds a fraction. For example, 0.5 * 100 gives 50.0, which shows
                    // as "50.0%".
                    cashbackscale_tv.setText("返现比例: "+HmUtil.getDouble(infoMap.get("assume_rate"))*100+"%");//乘以100 转成百分比
                    long begin_time=HmUtil.getLong(infoMap.get("begin_time"));
                    long end_time =HmUtil.getLong(infoMap.get("end_time"));
                    // The validity line is written only when both timestamps are positive.
                    // Otherwise the header keeps whatever text it already had.
                    if(begin_time>0&&end_time>0){
                        String begin_times =StringUtils.formatTime("yyyy.MM.dd",begin_time,0);
                        String end_times =StringUtils.formatTime("yyyy.MM.dd",end_time,0);
                        validity_tv.setText("有效期："+begin_times+"-"+end_times);
                    }
                    String smemo = HmUtil.getStr(infoMap.get("smemo"));
                    // An empty feedback memo is shown as a placeholder message instead of a blank.
                    if(StringUtils.isEmpty(smemo)){
                        feedback.setText("还没有反馈哦~~~");
                    }else {
                        feedback.setText(HmUtil.getStr(infoMap.get("smemo")));
                    }
                    // Clearing on every load means a reload after an OrderEntryEvent replaces the
                    // list rather than appending to it.
                    infos.clear();
                    // The order sections are made visible only when orders came back. The submit
                    // bar also needs status 0.
                    if (results.getResultList().size() > 0) {
                        feedback_ll.setVisibility(View.VISIBLE);
                        listview_top_ll.setVisibility(View.VISIBLE);
                        infos.addAll(results.getResultList());
                        if(status==0){//未审核的时候显示提交布局
                            submit_rl.setVisibility(View.VISIBLE);
                        }
                    }
                    myadapter.notifyDataSetChanged();
                    break;
                default:

                    break;
            }
            handleErrorMsg(msg);
        }
    };

    /**
     * Sends the id of the order at positions. On success it posts a CashBackEvent for other
     * listeners, then removes the row locally. On failure the list is left unchanged and a toast
     * is shown.
     */
    private void deleteOrder(){
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", HmUtil.getUserId(mThis));
        map.put("order_apply_id",""+infos.get(positions).getId());
        showDialog();
        StringRequest delete_orders = AppVolley.httpPost(mThis, "http://api.homeexpo.example/expo/activity/money-home/v1.0/del_apply_order.do", map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                if (AppVolley.isRequestSuccess(response)) {
                    HmUtil.postEvent(new CashBackEvent());
                    updateremove();
                } else if (AppVolley.isNeedLogin(response)) {
                    HmUtil.quitLogin(mThis);
                } else {
                    toastShortMsg(AppVolley.Requesterror(response));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError eror) {
                dismissDialog();
                toastShortMsg("获取数据失败");
            }
        });
        mQueue.add(delete_orders);
    }

    /**
     * Commits the whole card by card_detail_id rather than single orders. On success it posts a
     * CashBackEvent and closes the screen. On failure it stays open with a toast.
     */
    private void submit(){//提交返现码
        Map<String,String > map = new HashMap<String,String>();
        map.put("user_id",HmUtil.getUserId(mThis));
        map.put("card_detail_id",""+card_detail_id);
        showDialog();
        StringRequest applycommit = AppVolley.httpPost(mThis, "http://api.homeexpo.example/expo/activity/money-home/v1.0/apply_commit.do",map,new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                System.out.println("CashBackCode"+response);
                if (AppVolley.isRequestSuccess(response)) {
                    HmUtil.postEvent(new CashBackEvent());
                    toastShortMsg("提交成功");
                    finish();
                } else if (AppVolley.isNeedLogin(response)) {
                    HmUtil.quitLogin(mThis);
                } else {
                    toastShortMsg(AppVolley.Requesterror(response));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError eror) {
                dismissDialog();
                toastShortMsg("网络异常，获取数据失败");
            }
        });
        mQueue.add(applycommit);
    }


    /**
     * Reads infos directly, so callers must call notifyDataSetChanged after changing the list.
     * Item ids are simply positions.
     */
    class ListViewAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return infos.size();
        }

        @Override
        public Object getItem(int position) {
            return infos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Standard holder reuse: views are looked up once per inflated row and then read back
            // from the tag when the row is recycled.
            if(convertView==null){
                holder=new ViewHolder();
                convertView= LayoutInflater.from(MyCashBackDetailsActivity.this).inflate(R.layout.item_cashback_details,null);
                holder.order_nums_tv= (TextView) convertView.findViewById(R.id.itemcashback_order_nums_tv);
                holder.audit_status_tv= (TextView) convertView.findViewById(R.id.itemcashback_audit_status_tv);
                holder.remove_tv= (TextView) convertView.findViewById(R.id.cashback_remove_tv);

                convertView.setTag(holder);
            }else{
                holder= (ViewHolder) convertView.getTag();
            }
            holder.order_nums_tv.setText(infos.get(position).getOrder_num());
            // With status 0, remove_tv is labelled for deletion. With 2 or 3, audit_status 1 shows
            // as passed and any other value as not passed.
            if(status==0){
                holder.remove_tv.setText("删除");
            }else if(status ==2||status==3){
                if(infos.get(position).getAudit_status()==1){
                    holder.audit_status_tv.setText("通过");
                }else{
                    holder.audit_status_tv.setText("不通过");
                }
            }
            // Listeners are set again on every bind because a recycled row may last have shown
            // another position. The captured final position is the current one.
            holder.remove_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletion is possible only while the card is unreviewed.
                    if(status==0){
                        positions=position;
                        showremovedialog();
                    }
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent =new Intent(MyCashBackDetailsActivity.this,OrderEntryActivity.class);
                    // opentype 1 opens the order for viewing. The cast needs CashBackOrderInfo to
                    // be Serializable at runtime.
                    intent.putExtra("orderentryinfo",(Serializable) infos.get(position));
                    intent.putExtra("opentype",1);
                    startActivity(intent);
                }
            });
            return convertView;
        }

        class ViewHolder{
            TextView order_nums_tv;//订单编号
            TextView audit_status_tv;//审核状态
            TextView remove_tv;//删除
        }
    }
}
