/*
 * Shows the user's cash detail records, parsed from a JSON array into UserCashbackInfo items and
 * listed through AdapterCashBack. The host calls notifyDataSetChanged with the JSON. Before the
 * views exist, the JSON is stored in the arguments under "mUserCashbackList", and initView parses
 * it on creation. Afterwards the list is redrawn immediately. In both paths, an empty or null
 * result shows a no-cash-records message instead of the list.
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
 * 现金明细
 */
public class FagmentMyRestoreCashback extends FragmentBase {

	private TextView no_msginfo;
	ListView listView;
	private LinearLayout no_msginfo_linearlayout;
	
	/**
	 * Holds the last JSON handed in. initView reads the arguments only when this is still empty.
	 */
	private String mUserCashbackListInfo=null;
	private AdapterCashBack mCashBackAdapter;
	private List<UserCashbackInfo> dataInfos = new ArrayList<UserCashbackInfo>();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void notifyDataSetChanged(String userCashbackListInfo) {
		mUserCashbackListInfo=userCashbackListInfo;
		// A null listView means initView has not run. The data is parked in the arguments so it
		// survives until the views are built.
		if (listView == null) {
			Bundle mUserCashBackCardsInfoListBundle = new Bundle();
			mUserCashBackCardsInfoListBundle.putString("mUserCashbackList", userCashbackListInfo);
			setArguments(mUserCashBackCardsInfoListBundle);

		}else{
			List<UserCashbackInfo> aceedatas = (List<UserCashbackInfo>) GsonTools.jsonToBeans(mUserCashbackListInfo,
					new TypeToken<List<UserCashbackInfo>>() {
					}.getType());
		// Only a non-null, non-empty parse fills dataInfos. Otherwise the list is hidden and the
		// empty message shown.
		if (aceedatas != null && aceedatas.size() > 0 ) {
			dataInfos.clear();
			dataInfos.addAll(aceedatas);
			listView.setVisibility(View.VISIBLE);
			no_msginfo_linearlayout.setVisibility(View.GONE);
		}else{
			listView.setVisibility(View.GONE);
			no_msginfo_linearlayout.setVisibility(View.VISIBLE);
			no_msginfo.setText("暂无返现记录");
		}
			mCashBackAdapter = new AdapterCashBack(mThis, dataInfos);
			listView.setAdapter(mCashBackAdapter);
		}
	}

	@Override
	public void initView(View view) {
		listView = (ListView) mRootView.findViewById(R.id.list_view_tv);
		no_msginfo_linearlayout = (LinearLayout) mRootView.findViewById(R.id.no_msginfo_linearlayout);
		no_msginfo = (TextView) mRootView.findViewById(R.id.no_msginfo);
		// Requires arguments carrying this key whenever the field is empty, since getArguments()
		// is used without a check.
		if (TextUtils.isEmpty(mUserCashbackListInfo)) {
			mUserCashbackListInfo=(String)getArguments().get("mUserCashbackList");
		}

		List<UserCashbackInfo> aceedatas = (List<UserCashbackInfo>) GsonTools.jsonToBeans(mUserCashbackListInfo,
				new TypeToken<List<UserCashbackInfo>>() {
				}.getType());
		if (aceedatas != null && aceedatas.size() > 0 ) {
			dataInfos.clear();
			if (aceedatas != null) {
				dataInfos.addAll(aceedatas);
			}
			no_msginfo_linearlayout.setVisibility(View.GONE);
		}else{
			listView.setVisibility(View.GONE);
			no_msginfo_linearlayout.setVisibility(View.VISIBLE);
			no_msginfo.setText("暂无返现记录");
		}
		// A fresh adapter is created and set on every load rather than reusing the old one.
		mCashBackAdapter = new AdapterCashBack(mThis, dataInfos);
		listView.setAdapter(mCashBackAdapter);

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
