/*
 * Shows a paged list of sale items for the stored city, filtered by one of four category tabs.
 * initView reads the saved city and opens the city picker when none is stored. onClick changes
 * sale_type and asks the base class to load again. getPostParams sends city_id, sale_type and the
 * inherited page counter. Each JSON response is parsed in onExecuteLoadResultTask, and
 * onPostExecuteLoadCompleted then replaces the adapter rows for page 1 or appends them for later
 * pages.
 */
package com.calsaTo.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;

import com.google.gson.Gson;
import com.telravo.chinesehome.R;
import com.calsaTo.activity.ui.welcome.CityLocationActivity;
import com.calsaTo.adapter.AdapterSaleHome;
import com.calsaTo.common.utils.SharedPreferencesUtils;
import com.calsaTo.model.base.CommonResult;
import com.calsaTo.model.base.ResultAsyncTask;
import com.calsaTo.model.constant.CityInfo;
import com.calsaTo.model.entity.SalePageity;
import com.calsaTo.util.HmUtil;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class FragmentSaleHome extends FragmentListBase<SalePageity> implements View.OnClickListener {
	private AdapterSaleHome mListAdapter;
	@ViewInject(R.id.ll_salemenu_bed)
	View ll_salemenu_bed;
	@ViewInject(R.id.ll_salemenu_living)
	View ll_salemenu_living;
	@ViewInject(R.id.ll_salemenu_kitchen)
	View ll_salemenu_kitchen;
	@ViewInject(R.id.ll_salemenu_bath)
	View ll_salemenu_bath;
	@ViewInject(R.id.tv_salemenu_beds)
	View tv_salemenu_beds;
	@ViewInject(R.id.tv_salemenu_livings)
	View tv_salemenu_livings;
	@ViewInject(R.id.tv_salemenu_kitchens)
	View tv_salemenu_kitchens;
	@ViewInject(R.id.tv_salemenu_baths)
	View tv_salemenu_baths;
	/**
	 * Stays null when no city is stored, and getPostParams then puts a null value under city_id.
	 */
	private String city_id = null;
	private CityInfo cityInfo = null;
	/**
	 * Category code sent to the server: bed "1", bath "2", living "3", kitchen "4". The default
	 * matches the bed indicator that initView makes visible.
	 */
	private String sale_type = "1";

	@Override
	public void initView(View view) {
		cityInfo = SharedPreferencesUtils.readSharedPreferencesCity(mThis);
		if (cityInfo != null) {
			city_id = cityInfo.getCity_id();
		} else {
			// The picker is opened with type "1", but initView carries on with city_id still null
			// for the rest of its setup.
			Intent i = new Intent(getActivity(), CityLocationActivity.class);
			i.putExtra("type", "1");
			startActivity(i);
		}
		super.initView(view);
		ll_salemenu_bed.setOnClickListener(this);
		ll_salemenu_living.setOnClickListener(this);
		ll_salemenu_kitchen.setOnClickListener(this);
		ll_salemenu_bath.setOnClickListener(this);
		tv_salemenu_beds.setVisibility(View.VISIBLE);
		setHeaderTitle("家博特卖", mRootView);
		mRootView.findViewById(R.id.btn_fragment_top).setVisibility(View.GONE);
	}

	@Override
	public int getInflateLayout() {
		return R.layout.layout_act_sale_home;
	}

	@Override
	protected String getFetchUrl() {
		return "http://api.homeexpo.example/hxjb/product/v1.0/get_special_sale_list.do";
	}

	@Override
	protected int getDividerColor() {
		return android.R.color.transparent;
	}

	@Override
	protected int getDividerHeight() {
		return 15;
	}

	@Override
	protected Map<String, String> getPostParams() {
		// Starts from the base class map, so any shared parameters it adds are kept.
		Map<String, String> map = super.getPostParams();
		map.put("user_id", HmUtil.getUserId(mThis));
		map.put("city_id", city_id);
		map.put("sale_type", sale_type);
		// toPage is the inherited page counter, and the page size is fixed at 10 rows.
		map.put("topage", toPage + "");
		map.put("pagesize", "10");
		return map;
	}

	@Override
	protected BaseAdapter getListAdapter() {
		// Kept in a field because load completion and getModeCount both read the same adapter.
		mListAdapter = new AdapterSaleHome(mThis, new int[] { R.layout.salehome_adapter });
		return mListAdapter;
	}

	@Override
	protected ResultAsyncTask<SalePageity> onExecuteLoadResultTask(
			String javaSwriptCmd, String jsonObject) {
		ResultAsyncTask<SalePageity> result = null;
		try {
			// The result is created before parsing. A failure later in the try still returns this
			// object, with whatever fields were set, after onLoadErrorCallback.
			result = new ResultAsyncTask<SalePageity>();
			Gson gson = new Gson();
			Type objectType = HmUtil.type(CommonResult.class, SalePageity.class);
			CommonResult<SalePageity> commonResult = gson.fromJson(jsonObject.toString(), objectType);
			// A null result list leaves tObjectArray null, which onPostExecuteLoadCompleted skips.
			ArrayList<SalePageity> msg = (ArrayList<SalePageity>) commonResult.getResultList();
			result.tObjectArray = msg;
			// hasMore always follows the server's next-page value; the empty callback is reached
			// when the first page comes back without rows.
			result.hasMore = commonResult.getInfoMap().getNextPage() > 0;
			hasNextPage = result.hasMore;
			if ((msg == null || msg.isEmpty()) && toPage <= 1) {
				onLoadEmptyCallback();
			}
		} catch (Exception e) {
			e.printStackTrace();
			onLoadErrorCallback();
		}
		return result;
	}

	@Override
	protected boolean onPostExecuteLoadCompleted(ResultAsyncTask<SalePageity> result) {
		if (result != null) {
			ArrayList<SalePageity> list = result.tObjectArray;
			// An empty or null page leaves the adapter unchanged.
			if (list != null && list.size() > 0) {
				// Page 1 replaces all rows; for example, page 2 appends its up to 10 rows after
				// the rows already shown.
				if (toPage > 1) {
					mListAdapter.addData(list);
				} else {
					mListAdapter.setData(list);
				}
			}
		}
		return super.onPostExecuteLoadCompleted(result);
	}

	@Override
	protected int getModeCount() {
		return mListAdapter.getCount();
	}

	@Override
	protected boolean isCacheEnable() {
		return true;
	}

	@Override
	protected boolean enableMultiRequest() {
		return true;
	}

	/**
	 * Hides all four indicators so that the caller can show exactly one.
	 */
	private void clearAllFlags() {
		tv_salemenu_beds.setVisibility(View.GONE);
		tv_salemenu_livings.setVisibility(View.GONE);
		tv_salemenu_kitchens.setVisibility(View.GONE);
		tv_salemenu_baths.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_salemenu_bed:
			// Tapping the tab that is already selected does nothing. Otherwise the code is
			// switched, the indicator moves, the refresh spinner is shown and a new load is
			// requested.
			if (!"1".equals(sale_type)) {
				sale_type = "1";
				clearAllFlags();
				tv_salemenu_beds.setVisibility(View.VISIBLE);
				mWrapListView.setRefreshing(true);
				onCallLoadTaskAction(true);
			}
			break;
		case R.id.ll_salemenu_living:
			if (!"3".equals(sale_type)) {
				sale_type = "3";
				clearAllFlags();
				tv_salemenu_livings.setVisibility(View.VISIBLE);
				mWrapListView.setRefreshing(true);
				onCallLoadTaskAction(true);
			}
			break;
		case R.id.ll_salemenu_kitchen:
			if (!"4".equals(sale_type)) {
				sale_type = "4";
				clearAllFlags();
				tv_salemenu_kitchens.setVisibility(View.VISIBLE);
				mWrapListView.setRefreshing(true);
				onCallLoadTaskAction(true);
			}
			break;
		case R.id.ll_salemenu_bath:
			if (!"2".equals(sale_type)) {
				sale_type = "2";
				clearAllFlags();
				tv_salemenu_baths.setVisibility(View.VISIBLE);
				mWrapListView.setRefreshing(true);
				onCallLoadTaskAction(true);
			}
			break;
		}
	}

}
