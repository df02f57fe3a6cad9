/*
 * Shows the user's consultation thread and lets them submit a new message. onCreate loads
 * credentials from shared preferences and sets the shared query fields through gengxinshuju. The
 * send button overwrites tablename and field with an insert into app_consulting and calls
 * addConsult, whose background thread posts the server Result as a what=1 message. handler
 * restores the query fields after a successful insert, appends parsed what=0 results to
 * consultlists in reversed order, and always hides the progress dialog. Pull-down clears the list
 * and resets page to 1; pull-up advances page.
 */
package com.calsaTo.activity.ui.news;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.common.base.PullToRefreshView;
import com.calsaTo.common.utils.JsonUtils;
import com.calsaTo.common.utils.SharedPreferencesUtils;
import com.calsaTo.model.entity.ConSultet;
import com.calsaTo.model.entity.Result;
import com.calsaTo.model.entity.UserPassword;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

/**
 * 我要咨询
 */
public class ConSultActivity extends BasesActivity implements
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
	private ListView consultlistview;// listview
	ConSultAdspter consultadspter;// 我要咨询适配器
	private EditText	dialogue_text;//文本内容的输入
	PullToRefreshView myconsultsss_genxin;// 刷新控件
	UserPassword password;
	/**
	 * Shared with consultadspter, so it is changed only on the main thread and followed by
	 * notifyDataSetChanged.
	 */
	List<ConSultet> consultlists = new ArrayList<ConSultet>();
	private String access_token;//用户的令牌
	private String client_secret;// macAddress
	private String userid;//ID
	/**
	 * tablename, condition and field are shared by the query and insert paths, and each path sets
	 * them before use.
	 */
	private String tablename;//对应的表名
	private String condition;
	private String field;
	private String dialagou_str;//输入的内容
	private String diala_addTime;//添加的时间
	private Button	send_tijiao_btn;//发送按钮
	private Integer page = 1;
	private Integer pagesize = 5;

	private int connums = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_con_sult);
		setHeaderTitles("我要咨询");
		consultlistview = (ListView) findViewById(R.id.my_consult_exp);
		myconsultsss_genxin = (PullToRefreshView) findViewById(R.id.my_consult_pull);
		send_tijiao_btn=(Button) findViewById(R.id.send_ib);
		dialogue_text=(EditText) findViewById(R.id.msg_et);
		
		consultadspter = new ConSultAdspter(this, consultlists);
		consultlistview.setAdapter(consultadspter);
		password = SharedPreferencesUtils
				.readSharedPreferences(getAppContext());
		access_token = password.getAccess_token();
		client_secret = password.getMacaddress();
		userid = password.getUserid();
		// 咨询记录表名
		gengxinshuju();
		myconsultsss_genxin.setOnHeaderRefreshListener(this);
		myconsultsss_genxin.setOnFooterRefreshListener(this);
		// 我要提交咨询
		send_tijiao_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tablename="app_consulting";
				dialagou_str=dialogue_text.getText().toString();//填写的内容
				// Only an exactly empty string is rejected; text of only spaces is still sent.
				if("".equals(dialagou_str)){
					toastShortMsg("你填写的内容为空");
				}else {
					//系统当前时间
					 SimpleDateFormat   dateTime  =   new   SimpleDateFormat("yyyy-MM-dd HH:mm:ss");   
					 diala_addTime=dateTime.format( new  Date());
					 // Builds a comma-separated key=value list. ASCII commas and equals signs in
					 // the user's text become full-width ones so they cannot split the pairs, e.g.
					 // "a,b=c" is sent as "a，b＝c".
					 field="userid="+password.getUserid()+",content="+dialagou_str.replace(',', '，').replace('=', '＝')+",AddTime="+diala_addTime+",cityid=1,utype=0";
					
					consultlists.clear();
					 addConsult();
				}
				
			}
		});
	}
	public void gengxinshuju()
	{
		tablename="v_app_consulting";
		condition= "userid="+ password.getUserid()+"";
		field="userid,content,addtime,cityid,utype";
		
	}
	Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {
			case 0:
				
				Result orderListResult = (Result) msg.obj;
				// 获取列表结果对象
				dismissDialog();

				if (orderListResult.getCodes() == 0) {
					try {
						String resultJsonStr = getResultObjectStr(orderListResult);
						List<ConSultet> _consultsList = JsonUtils.fromJson(resultJsonStr,
								new TypeReference<List<ConSultet>>() {

								});
						// The parsed batch is reversed before it is appended, so each batch is
						// shown in the opposite order to how it arrived.
						Collections.reverse(_consultsList);
						consultlists.addAll(_consultsList);
						consultadspter.notifyDataSetChanged();
						// The input box is cleared only after a successful parse, so the typed
						// text survives a failure.
						dialogue_text.setText("");
					} catch (AppException ex) {
						ex.printStackTrace();
					}
				} else {
					toastShortMsg("没有新的内容");
				}
				myconsultsss_genxin.onHeaderRefreshComplete();
				myconsultsss_genxin.onFooterRefreshComplete();
				break;
			case 1://添加我要咨询信息
				
				Result result = (Result) msg.obj;
				if (result.getCodes() == 0) {
					// After a successful insert the list is emptied and the query fields are set
					// back to the view table.
					consultlists.clear();
					gengxinshuju();
				} else {
					toastMsg("网络出错，提交失败。");
				}
				
				break;

			}
			handleErrorMsg(msg);
			// The dialog is dismissed for every message, including failures.
			dismissDialog();
		}

	};

	/**
	 * 提交咨询
	 */
	private void addConsult() {
		
		showDialog();
		new Thread() {
			public void run() {
				AppContext ac = getAppContext();
				try {
					Result result = ac.addFeedback(client_secret, access_token,
							userid, tablename,field);
					Message msg = handler.obtainMessage(1);
					msg.obj = result;
					msg.sendToTarget();
				} catch (AppException e) {
					// On failure the exception goes to sendErrorMsg instead of a what=1 result
					// being posted.
					sendErrorMsg(handler, e);
				}
			};
		}.start();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Pull-up advances page without clearing, whereas pull-down empties the list and restarts
		// at page 1.
		page = page + 1;
		gengxinshuju();
		
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		consultlists.clear();
		page = 1;
		gengxinshuju();
		
	}

}
