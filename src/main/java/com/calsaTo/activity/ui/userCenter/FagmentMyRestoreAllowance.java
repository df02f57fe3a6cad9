/*
 * Shows the user's cashback subsidy records as a list, or a no-records message when there are
 * none. The host passes a JSON array to notifyDataSetChanged. If the views are not built yet, the
 * JSON waits in the fragment arguments, and initView later reads it back, parses it into
 * UserCashbackInfo items with GsonTools and fills the list. Once the views exist,
 * notifyDataSetChanged parses and redraws at once. Both paths end by setting a new AdapterCashBack
 * built on dataBtInfos.
 */
package com.calsaTo.activity.ui.userCenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.telravo.chinesehome.R;
import com.calsaTo.common.utils.GsonTools;
import com.calsaTo.fragment.FragmentBase;
import com.calsaTo.model.zoe.entity.UserCashbackInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 返现补贴列表
 * 
 */
public class FagmentMyRestoreAllowance extends FragmentBase {

	private TextView no_msginfo;
	ListView listView;
	private LinearLayout no_msginfo_linearlayout;
	
	/**
	 * Latest JSON passed in. It stays null until notifyDataSetChanged runs, and initView then
	 * falls back to the arguments.
	 */
	private String mUserCashbackListbtInfo=null;
	private AdapterCashBack mCashBackBtAdapter;
	private List<UserCashbackInfo> dataBtInfos = new ArrayList<UserCashbackInfo>();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void notifyDataSetChanged(String userCashbackListInfo) {
		
		mUserCashbackListbtInfo=userCashbackListInfo;
		// listView is only assigned in initView, so null here means the views do not exist yet.
		// The JSON is kept under the key initView reads.
		if (listView == null) {
			Bundle mUserCashbackListBundle = new Bundle();
			mUserCashbackListBundle.putString("mUserCashbackList", userCashbackListInfo);
			setArguments(mUserCashbackListBundle);
		}else{
		
			List<UserCashbackInfo> aceedatas = (List<UserCashbackInfo>) GsonTools.jsonToBeans(mUserCashbackListbtInfo,
					new TypeToken<List<UserCashbackInfo>>() {
				}.getType());
			
		// A null parse result and an empty array both take the else branch, which hides the list
		// and shows the empty-state text.
		if(aceedatas != null && aceedatas.size()>0){
			dataBtInfos.clear();
			listView.setVisibility(View.VISIBLE);
			if (aceedatas != null) {
				dataBtInfos.addAll(aceedatas);
			}
			no_msginfo_linearlayout.setVisibility(View.GONE);
		}else{
			listView.setVisibility(View.GONE);
			no_msginfo_linearlayout.setVisibility(View.VISIBLE);
			no_msginfo.setText("暂无补贴记录");
		}
		
			mCashBackBtAdapter = new AdapterCashBack(mThis, dataBtInfos);
			listView.setAdapter(mCashBackBtAdapter);
		}

	}

	@Override
	public void initView(View view) {
		listView = (ListView) mRootView.findViewById(R.id.list_view_tv);
		no_msginfo_linearlayout = (LinearLayout) mRootView.findViewById(R.id.no_msginfo_linearlayout);
		no_msginfo = (TextView) mRootView.findViewById(R.id.no_msginfo);
		
		// Precondition: when this field is empty, arguments holding this key must already be set,
		// because getArguments() is dereferenced here.
		if (TextUtils.isEmpty(mUserCashbackListbtInfo)) {
			mUserCashbackListbtInfo=(String)getArguments().get("mUserCashbackList");
		}
		List<UserCashbackInfo> aceedatas = (List<UserCashbackInfo>) GsonTools.jsonToBeans(mUserCashbackListbtInfo,
				new TypeToken<List<UserCashbackInfo>>() {
			}.getType());
		
	// As in notifyDataSetChanged, a null result or an empty array switches to the no-records view.
	if(aceedatas != null && aceedatas.size()>0){
		dataBtInfos.clear();
		if (aceedatas != null) {
			dataBtInfos.addAll(aceedatas);
		}
		no_msginfo_linearlayout.setVisibility(View.GONE);
	}else{
		listView.setVisibility(View.GONE);
		no_msginfo_linearlayout.setVisibility(View.VISIBLE);
		no_msginfo.setText("暂无补贴记录");
	}
	
		mCashBackBtAdapter = new AdapterCashBack(mThis, dataBtInfos);
		listView.setAdapter(mCashBackBtAdapter);
	}

	@Override
	public void reloadPage() {
	}

	@Override
	public int getInflateLayout() {
		return R.layout.fragment_my_cashblack;
	}

	@Override
	public void accessData() {

	}

}
