/*
 * Lets the user file a complaint about a cash-back record passed in the intent as "CASHBACKNUM".
 * onCreate stores the record, then initView fills a two-item issue spinner and wires the submit
 * button. A click maps the chosen issue to a type code, checks the text length and calls
 * addComplainContext. That method posts the user id, type, content and the record's supplier id. A
 * success reply either logs the user out (when relogin is flagged) or posts a CashBackEvent, shows
 * a tip and closes the screen.
 */
package com.calsaTo.activity.ui.userCenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.telravo.chinesehome.R;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.model.base.CashBackEvent;
import com.calsaTo.model.zoe.entity.ReceiveCashBackInfo;
import com.calsaTo.network.AppVolley;
import com.calsaTo.util.HmUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  投诉维权
 * */
public class ComplainRightsActivity extends BasesActivity{
	 
		private EditText complain_msg;   //投诉内容
		private Spinner complain_spinner;    //投诉问题
		private Button complain_btn;    //提交按钮
		
		private List<String> data_list;
		private ArrayAdapter<String> arr_adapter;
		
		/**
		 * Must be non-null before submitting, because its supplier id goes into the request.
		 */
		ReceiveCashBackInfo mReceiveCashBackInfo;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complain_rights);
		mReceiveCashBackInfo =(ReceiveCashBackInfo)getIntent().getSerializableExtra("CASHBACKNUM");
		initView();
	}
	private void initView(){
		((TextView) findViewById(R.id.ll_title)).setText("投诉维权");
		complain_msg = (EditText) findViewById(R.id.complain_msg);
		complain_spinner = (Spinner)findViewById(R.id.complain_spinner);
		complain_btn = (Button) findViewById(R.id.complain_btn);
		
		
		//spinner setting 
		data_list = new ArrayList<String>();
		data_list.add("返利问题");
		data_list.add("质量问题");
		
		arr_adapter= new ArrayAdapter<String>(ComplainRightsActivity.this, android.R.layout.simple_spinner_item, data_list);
		//为适配器设置下拉列表下拉时的菜单样式。
		arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		//将适配器添加到下拉列表上
		complain_spinner.setAdapter(arr_adapter);

		complain_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The spinner text maps to complaint_type: 质量问题 gives 1, and anything else (返利问题)
				// gives 2.
				String complainType = complain_spinner.getSelectedItem().toString();
				String complainContent = complain_msg.getText().toString();
				int type;
				if("质量问题".equals(complainType)){
					type = 1;
				}else{
					type = 2;
				}
				// Empty text is refused with a prompt. More than 200 chars (counted by
				// String.length) is refused, so a 201-char entry toasts and sends nothing.
				if(TextUtils.isEmpty(complainContent)){
					toastShortMsg("请输入维权内容");
				}else{
					if (complainContent.length()>200) {
						toastMsg("您输入的内容超过200字");
					}else {
						 addComplainContext(type,complainContent);
					}
				}
			}
		});
	}
	
	 /**
     * 提交投诉问题
     */
    private void addComplainContext(int type, String complainContent) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id",HmUtil.getUserId(mThis));
        map.put("complaint_type",""+type);
        map.put("content",complainContent);
        map.put("supplier_id",""+mReceiveCashBackInfo.getSupplier_id());
        StringRequest getReceiveCashBackInfo=AppVolley.httpPost(
        		mThis,
                "http://api.homefair.example/hxjb/activity/money-home/v1.0/user_complaint.do",
                map,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                    	// The dialog is dismissed before any branch, so it closes on success,
                    	// failure and parse error alike.
                    	dismissDialog();
                    	JSONObject jsonObject = null;
                    	HashMap<String, Object> infoMap = null;
                    	// A parse failure leaves infoMap null, which falls through to the generic
                    	// 提交失败 toast.
                    	try {
                    		jsonObject = new JSONObject(response);
                    		infoMap = AppVolley.getInfoMap(jsonObject);
						} catch (JSONException e) {
							e.printStackTrace();
						}
                    	if (infoMap != null){
                    		String flag  = HmUtil.getStr(infoMap.get("flag"));
                    		String need_relogin = HmUtil.getStr(infoMap.get("need_relogin"));
                    		String reason = HmUtil.getStr(infoMap.get("reason"));
                    		// need_relogin is only read when flag is "1". Any other flag shows the
                    		// server's reason text.
                    		if("1".equals(flag)){
                    			if("1".equals(need_relogin)){
                    				HmUtil.quitLogin(mThis);
                    			}else{
	                    			// The success path posts a CashBackEvent through
	                    			// HmUtil.postEvent, shows a tip and then finishes the
	                    			// activity.
	                    			HmUtil.postEvent(new CashBackEvent());
	                    			HmUtil.showTip(mThis, "提交投诉维权成功");
	                    			finish();
                    			}
                    		}else{
                    			toastShortMsg(reason);
                    		}
                    	}else{
                    		toastShortMsg("提交失败！请重试");
                    	}
                    }
                    
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError eror) {
                    	// On a network error the timeout message is shown, then the dialog is
                    	// dismissed.
                    	toastMsg("请求超时! ");
						dismissDialog();
                    }
                });
        
        mQueue.add(getReceiveCashBackInfo);
	}
}
