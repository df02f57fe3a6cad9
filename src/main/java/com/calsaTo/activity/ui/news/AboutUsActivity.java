/*
 * Runs a ticket-request survey. Questions arrive as a JSON list through the handler (what 0) and
 * are appended to sendtklist. ListAdapter shows one row per question, each with a GridView of
 * choices split from a comma-separated answer string. Selections live in mapList: GridAdapter
 * seeds them as false when a cell is drawn, and OnItemClick toggles them, single-choice for type 0
 * and multi-choice for type 1. onClick walks mapList to build an answer string and checks that
 * every question has a selection; the handler also reacts to submit and ticket results by toasting
 * or opening TicketActivity.
 */
package com.calsaTo.activity.ui.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.ui.userCenter.TicketActivity;
import com.calsaTo.common.utils.JsonUtils;
import com.calsaTo.common.utils.SharedPreferencesUtils;
import com.calsaTo.common.utils.UIHelper;
import com.calsaTo.model.entity.Result;
import com.calsaTo.model.entity.TicketResearch;
import com.calsaTo.model.entity.UserPassword;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.codehaus.jackson.type.TypeReference;

@SuppressLint("UseSparseArrays")
public class AboutUsActivity extends BasesActivity implements OnClickListener {

	Context context;

	ListView listview;

	ListAdapter lAdapter;

	List<TicketResearch> sendtklist = new ArrayList<TicketResearch>();

	Button btn;

	/**
	 * Holds only the GridAdapter created by the latest ListAdapter.getView call, so notifying it
	 * refreshes just that grid; the lAdapter notify in OnItemClick redraws the rest.
	 */
	GridAdapter gAdapter;

	/**
	 * Maps question id to a map of answer position to selected flag; ids are parsed with
	 * Integer.parseInt, so a non-numeric id throws NumberFormatException.
	 */
	Map<Integer, Map<Integer, Boolean>> mapList = new HashMap<Integer, Map<Integer, Boolean>>();

	private UserPassword userPassword;

	private String client_secret;

	private String access_token;

	private String userid;

	private String tablename;

	private String tablenames = "v_app_serveyquestions";
	
	private String field = "id,question,answer,cityid,type";

	/**
	 * Counts distinct questions found answered during the last onClick.
	 */
	private int isoks = 0;
	
	Map<Integer, Boolean> map;

	/**
	 * Dispatches on msg.what; after the switch every message, handled or not, is also passed to
	 * handleErrorMsg.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			Result huodonresult;
			String appresultr;
			switch (msg.what) {
			case 0:
				// 展示调查内容
				huodonresult = (Result) msg.obj;
				if (huodonresult.getCodes() == 0) {

					try {
						// Questions are appended, not replaced, so a second delivery of this
						// message would list each question twice.
						appresultr = getResultObjectStr(huodonresult);

						List<TicketResearch> questionlist = JsonUtils.fromJson(
								appresultr, new TypeReference<List<TicketResearch>>() {
								});
						sendtklist.addAll(questionlist);
						lAdapter.notifyDataSetChanged();
					} catch (AppException e) {
						e.printStackTrace();
					}
				}
				break;
			case 1:
				// 调查提交结果
				Result result = (Result) msg.obj;
				if (result.getCodes() == 0) {
					toastShortMsg("调查提交成功，系统正在生成门票！");
					break;
				} else {
					UIHelper.ToastMessage(getAppContext(), result.getMessage()
							.toString());
				}
				break;
			case 2:
				// 已索取过门票，跳转查看门票
				Result ticketResult = (Result) msg.obj;
				if (ticketResult.getCodes() == 0) {
					toastShortMsg("你已经索过门票 ！");
					Intent intent = new Intent(AboutUsActivity.this,
							TicketActivity.class);
					startActivity(intent);
					finish();
				}
				break;
			case 3:
				// 成功后跳转查看门票
				Result addTicketResult = (Result) msg.obj;
				if (addTicketResult.getCodes() == 0) {
					Intent intent = new Intent(AboutUsActivity.this,
							TicketActivity.class);
					startActivity(intent);
					finish();
				} else {
					toastShortMsg("网络连接超时，请重试");
				}
				break;
			}

			handleErrorMsg(msg);
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		setHeaderTitles("门票索取");
		// Credentials are read once here and cached in fields for the lifetime of this screen.
		userPassword = SharedPreferencesUtils
				.readSharedPreferences(getAppContext());
		client_secret = userPassword.getMacaddress();
		access_token = userPassword.getAccess_token();
		userid = userPassword.getUserid();
		
		// 初始化控件
		init();
        
	}

	public void init() {
		context = this;
		btn = (Button) findViewById(R.id.sendtickent_btns);
		btn.setOnClickListener(this);

		listview = (ListView) findViewById(R.id.second_listview);
		lAdapter = new ListAdapter();
		listview.setAdapter(lAdapter);

	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onClick(View v) {
		isoks = 0;
		StringBuffer sb = new StringBuffer();
		
		List<String> tileid = new ArrayList<String>(); 
		
		// Example: with mapList {5: {0: true, 2: false}} and question 5 of type 0 with answers
		// "A,B,C", sb becomes "5:A;". For type 1 with positions 0 and 2 both selected, each chosen
		// answer gets a "|", giving "5:A|C|;" in map iteration order.
		for (Entry<Integer, Map<Integer, Boolean>> e : mapList.entrySet()) {
			sb.append(e.getKey() + ":");
			Map<Integer, Boolean> map = e.getValue();
			for (Entry<Integer, Boolean> m : map.entrySet()) {
				if (m.getValue()) {
					for (TicketResearch t : sendtklist) {
						// The Integer key is unboxed, so the ids are compared by number, not by
						// reference.
						if (e.getKey() == Integer.parseInt(t.getId())) {
							String[] strAnswer = t.getAnswer().split(",");							
							// Because tileid records each question id, a question with several
							// selected answers raises isoks only once, so isoks counts questions,
							// not answers.
							if((strAnswer[m.getKey()]  != null || strAnswer[m.getKey()] != "") && !tileid.contains(t.getId())){
								tileid.add(t.getId());
								isoks ++;
							}
							
							if ("1".equals(t.getType())) {
								sb.append(strAnswer[m.getKey()] + "|");
							} else {
								sb.append(strAnswer[m.getKey()]);
							}
						}
					}
				}
			}

			sb.append(";");

		}
		
		  tablename = "app_useranswer";

          SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
          String date=df.format(new Date());
         // The timestamp and the answer string are folded into one comma-separated record string
         // kept in field.
         field = "userid="+userid+",cityid=1,addtime="+date.toString()+",answer="+sb.toString();
         
        // isoks grows once per answered question and is compared with the number of questions in
        // sendtklist. It is reset to 0 at the start of each click.
        if(isoks < sendtklist.size()){
        	toastShortMsg("你还有题目未选中！");
        	isoks = 0;
        }else{
        	// When every question has a selection, the assembled answer string is shown as a
        	// message.
        	toastMsg(sb.toString());
        }
	}

	class GridAdapter extends BaseAdapter {

		List<String> strList;

		String id;

		public GridAdapter(List<String> strList, String id) {
			this.strList = strList;
			this.id = id;
		}

		@Override
		public int getCount() {
			return strList.size();
		}

		@Override
		public Object getItem(int position) {
			return strList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GridLayout view = null;

			if (convertView == null) {
				view = new GridLayout();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.grid_item, null);
				view.tv_answer = (TextView) convertView
						.findViewById(R.id.tv_answer);

				convertView.setTag(view);
			} else {
				view = (GridLayout) convertView.getTag();
			}

			// Creates the per-question map on first draw and defaults each position to false, so
			// onClick and OnItemClick always find an entry for any drawn answer.
			if (mapList.get(Integer.parseInt(id)) == null) {
				mapList.put(Integer.parseInt(id), new HashMap<Integer, Boolean>());
			}

			if (mapList.get(Integer.parseInt(id)).get(position) == null) {
				mapList.get(Integer.parseInt(id)).put(position, false);
			}

			// shape4 marks a selected answer and shape3 an unselected one.
			if (mapList.get(Integer.parseInt(id)).get(position)) {
				view.tv_answer.setBackgroundResource(R.drawable.shape4);
			} else {
				view.tv_answer.setBackgroundResource(R.drawable.shape3);
			}

			view.tv_answer.setText(strList.get(position));
			return convertView;
		}

		class GridLayout {

			TextView tv_answer;

		}
	}

	@SuppressLint("UseSparseArrays")
	class OnItemClick implements OnItemClickListener {

		String id;

		String type;

		public OnItemClick(String id, String type) {
			this.id = id;
			this.type = type;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long rowId) {

			// Applies the same lazy setup as GridAdapter, in case a click reaches a position
			// before it has been drawn.
			if (mapList.get(Integer.parseInt(id)) == null) {
				mapList.put(Integer.parseInt(id), new HashMap<Integer, Boolean>());
			}

			if (mapList.get(Integer.parseInt(id)).get(position) == null) {
				mapList.get(Integer.parseInt(id)).put(position, false);
			}

			// A type other than 0 or 1 leaves the selection unchanged but still refreshes both
			// adapters.
			switch (Integer.parseInt(type)) {
			case 0:

				// Single choice: tapping the selected answer clears it; tapping another clears
				// every entry first. Example: {0: true, 1: false}, tap 1 gives {0: false, 1:
				// true}; tapping 1 again gives all false.
				if (mapList.get(Integer.parseInt(id)).get(position)) {
					mapList.get(Integer.parseInt(id)).put(position, false);
				} else {

					for (Entry<Integer, Boolean> map : mapList.get(
							Integer.parseInt(id)).entrySet()) {
						map.setValue(false);
					}

					mapList.get(Integer.parseInt(id)).put(position, true);
				}

				break;
			case 1:

				// Multiple choice: each position toggles on its own without touching the others.
				if (mapList.get(Integer.parseInt(id)).get(position)) {
					mapList.get(Integer.parseInt(id)).put(position, false);
				} else {
					mapList.get(Integer.parseInt(id)).put(position, true);
				}

				break;
			}

			gAdapter.notifyDataSetChanged();
			lAdapter.notifyDataSetChanged();
		}

	}

	class ListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return sendtklist.size();
		}

		@Override
		public Object getItem(int position) {
			return sendtklist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ListLayout view = null;
			if (convertView == null) {
				view = new ListLayout();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.seond_list_item, null);
				view.tv_problem = (TextView) convertView.findViewById(R.id.tv_problem);
				view.gv_answer = (GridView) convertView.findViewById(R.id.gv_answer);
				// A transparent selector hides the default press highlight, so selection shows
				// only through the shape backgrounds.
				view.gv_answer.setSelector(new ColorDrawable(0));

				convertView.setTag(view);
			} else {
				view = (ListLayout) convertView.getTag();
			}

			TicketResearch t = sendtklist.get(position);
			view.tv_problem.setText(t.getQuestion());

			// Grid positions are indexes into this split array, the same indexes onClick uses to
			// pick the answer text.
			String[] strs = t.getAnswer().split(",");

			List<String> strList = new ArrayList<String>();

			for (String s : strs) {
				strList.add(s);
			}

			// A new GridAdapter is bound on every call, because a recycled row may now show a
			// different question.
			gAdapter = new GridAdapter(strList, t.getId());
			view.gv_answer.setAdapter(gAdapter);

			view.gv_answer.setOnItemClickListener(new OnItemClick(t.getId(), t.getType()));

			return convertView;
		}

		class ListLayout {

			TextView tv_problem;

			GridView gv_answer;
		}

	}
}
