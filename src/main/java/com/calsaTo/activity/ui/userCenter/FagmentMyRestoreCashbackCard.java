/*
 * Lists the user's VIP discount cards by parsing a JSON array into UserCashBackCardsInfo items and
 * showing them with AdapterCashBackCard. The host calls notifyDataSetChanged with the JSON. If the
 * views are not yet built, it stores the JSON in the arguments under "mUserCashBackCardsInfoList",
 * which differs from the key the two cashback list fragments use. initView reads that key back
 * when no data has arrived. A null or empty result hides the list and shows a no-cards message.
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
import com.calsaTo.model.zoe.entity.UserCashBackCardsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 返现卡列表
 *
 */
public class FagmentMyRestoreCashbackCard extends FragmentBase {

	private TextView no_msginfo;
	ListView listView;
	private LinearLayout no_msginfo_linearlayout;
	
	/**
	 * Last card JSON received. It stays null until notifyDataSetChanged runs, so initView then
	 * reads the arguments.
	 */
	private String mUserCashbackCardListInfo=null;
	private AdapterCashBackCard mCashBackCardAdapter;
	private List<UserCashBackCardsInfo> dataInfos = new ArrayList<UserCashBackCardsInfo>();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void notifyDataSetChanged(String userCashbackListInfo) {
		
		mUserCashbackCardListInfo=userCashbackListInfo;
		// listView is set only in initView. Null means the data has to wait in the arguments until
		// the views are inflated.
		if (listView == null) {
			Bundle mUserCashbackBTListBundle = new Bundle();
			mUserCashbackBTListBundle.putString("mUserCashBackCardsInfoList", userCashbackListInfo);
			setArguments(mUserCashbackBTListBundle);
		}else{
		
			List<UserCashBackCardsInfo> aceedatas = (List<UserCashBackCardsInfo>) GsonTools.jsonToBeans(mUserCashbackCardListInfo,
					new TypeToken<List<UserCashBackCardsInfo>>() {
				}.getType());
			
		// Non-empty parsed cards replace the old contents of dataInfos. A null or empty result
		// takes the empty-state branch.
		if(aceedatas != null && aceedatas.size()>0){
			dataInfos.clear();
			if (aceedatas != null) {
				dataInfos.addAll(aceedatas);
			}
			listView.setVisibility(View.VISIBLE);
			no_msginfo_linearlayout.setVisibility(View.GONE);
		}else{
			listView.setVisibility(View.GONE);
			no_msginfo_linearlayout.setVisibility(View.VISIBLE);
			no_msginfo.setText("暂无VIP特惠卡");
		}
			mCashBackCardAdapter = new AdapterCashBackCard(mThis, dataInfos);
			listView.setAdapter(mCashBackCardAdapter);
		}

	}

	@Override
	public void initView(View view) {
		listView = (ListView) mRootView.findViewById(R.id.list_view_tv);
		no_msginfo_linearlayout = (LinearLayout) mRootView.findViewById(R.id.no_msginfo_linearlayout);
		no_msginfo = (TextView) mRootView.findViewById(R.id.no_msginfo);
		
		if (TextUtils.isEmpty(mUserCashbackCardListInfo)) {
			// The key must match the one written in notifyDataSetChanged. Arguments must exist
			// here when the field is empty, because getArguments() is dereferenced.
			mUserCashbackCardListInfo=(String)getArguments().get("mUserCashBackCardsInfoList");
		}
		List<UserCashBackCardsInfo> aceedatas = (List<UserCashBackCardsInfo>) GsonTools.jsonToBeans(mUserCashbackCardListInfo,
				new TypeToken<List<UserCashBackCardsInfo>>() {
			}.getType());
		
	if(aceedatas != null && aceedatas.size()>0){
		dataInfos.clear();
		if (aceedatas != null) {
			dataInfos.addAll(aceedatas);
		}
		no_msginfo_linearlayout.setVisibility(View.GONE);
	}else{
		listView.setVisibility(View.GONE);
		no_msginfo_linearlayout.setVisibility(View.VISIBLE);
		no_msginfo.setText("暂无VIP特惠卡");
	}
	
		// A new adapter wraps dataInfos each time the data is loaded.
		mCashBackCardAdapter = new AdapterCashBackCard(mThis, dataInfos);
		listView.setAdapter(mCashBackCardAdapter);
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
