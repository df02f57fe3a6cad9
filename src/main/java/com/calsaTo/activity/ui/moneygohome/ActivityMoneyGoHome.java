/*
 * Shows a money-back activity screen whose list lives in a FragmentMoneyGoHome and whose header
 * offers sort filters (hot, new, discount) plus a category popup. The activity id from the
 * launching intent is handed to the fragment when the fragment is created. Category data comes
 * from a response cache or a POST request, and an "all" entry (id -1) is put in front of it. Sort
 * clicks and category picks both write the choice into the fragment first and then call its
 * reloadPage while a progress dialog shows, so the reload runs with the new value.
 */
package com.calsaTo.activity.ui.moneygohome;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.telravo.chinesehome.R;
import com.calsaTo.activity.FragmentActivityBase;
import com.calsaTo.common.base.MyProgersssDialog;
import com.calsaTo.fragment.FragmentMoneyGoHome;
import com.calsaTo.model.base.CommonResult;
import com.calsaTo.model.moneygohome.GoodCategory;
import com.calsaTo.network.AppVolley;
import com.calsaTo.util.HmUtil;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 装就返活动
 */
public class ActivityMoneyGoHome extends FragmentActivityBase {
	
	/**
	 * Created lazily and shared by every click handler here, which push filter and category values
	 * into it before asking it to reload.
	 */
	private FragmentMoneyGoHome mFragment;
	private String activity_id;
	private View ll_filter_root;

	/**
	 * activity_id is copied only when the fragment is created, so parseIntent must have set it
	 * before the first call.
	 */
	@Override
	protected Fragment getFragmentListBase() {
		if(mFragment == null){
			mFragment = new FragmentMoneyGoHome();
			mFragment.activity_id = activity_id;
		}
		return mFragment;
	}

	protected MyProgersssDialog progressDialog;

	@ViewInject(R.id.image_home_filter)
	View image_home_filter;

	@ViewInject(R.id.ll_filter_view)
	LinearLayout ll_filter_view;

	@ViewInject(R.id.tv_filter_hot)
	TextView tv_filter_hot;

	@ViewInject(R.id.tv_filter_new)
	TextView tv_filter_new;

	@ViewInject(R.id.tv_filter_discount)
	TextView tv_filter_discount;

	@ViewInject(R.id.iv_calendar)
	ImageView iv_calendar;

	@ViewInject(R.id.title_tv)
	TextView title_tv;

	private GridView mFilterGridView;
	private FilterListAdapter mFilterAdapter;
	private PopupWindow mFilterPopWindow;

	/**
	 * Backs the popup grid; it is replaced as a whole when config data loads, with the "all" entry
	 * at index 0.
	 */
	private ArrayList<GoodCategory> mGoodCategorys = new ArrayList<GoodCategory>(10);

	/**
	 * Outside-touchable and focusable, together with the background drawable, let a touch outside
	 * or the back key dismiss the full-screen popup.
	 */
	public void initFilterPopWindow(ArrayList<GoodCategory> goodCategorys) {
		this.mGoodCategorys = goodCategorys;
		mFilterPopWindow = new PopupWindow(mThis);
		mFilterAdapter = new FilterListAdapter();
		View pv = LayoutInflater.from(mThis).inflate(R.layout.money_gohome_filter_pop_layout, null);
		ll_filter_root = pv;
		mFilterGridView = (GridView) pv.findViewById(R.id.gv_filter);
		mFilterGridView.setAdapter(mFilterAdapter);
		mFilterPopWindow.setContentView(pv);
		mFilterPopWindow.setBackgroundDrawable(new BitmapDrawable());
		mFilterPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		mFilterPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		pv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

		mFilterPopWindow.setOutsideTouchable(true);
		mFilterPopWindow.setFocusable(true);
		// 设置动画
		mFilterPopWindow.setAnimationStyle(R.style.popupwindow_show_anim);

		// The window fills the screen, so a tap on the root layout rather than on a grid item
		// closes the popup.
		ll_filter_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideFilterPopupWindow();
			}
		});

	}

	/**
	 * 0:hot,1:new,2:discount
	 */
	int selectFilter = -1;

	/**
	 * Applies a sort choice (0 hot, 1 new, 2 discount). If the stored value is -1, the call only
	 * recolors the labels. A different value also shows the dialog and reloads the fragment, and
	 * repeating the current value does nothing. Example: stored 0, tap "new": 1 ≠ 0, so the dialog
	 * shows, the fragment reloads, and "new" turns blue while the other two turn gray. Values
	 * outside 0–2 are stored but leave the colors unchanged.
	 */
	public void setSelectFilter(int selectFilter) {

		if(this.selectFilter!=-1 && this.selectFilter!=selectFilter){
			showDialog();

			mFragment.reloadPage();
		}

		if(this.selectFilter!=selectFilter){
			this.selectFilter = selectFilter;
			Resources resource = mThis.getResources();
			switch (selectFilter) {
				case 0:
					tv_filter_hot.setTextColor(resource.getColor(R.color.stander_blue));
					tv_filter_new.setTextColor(resource.getColor(R.color.font_gray));
					tv_filter_discount.setTextColor(resource.getColor(R.color.font_gray));
					break;
				case 1:
					tv_filter_hot.setTextColor(resource.getColor(R.color.font_gray));
					tv_filter_new.setTextColor(resource.getColor(R.color.stander_blue));
					tv_filter_discount.setTextColor(resource.getColor(R.color.font_gray));
					break;
				case 2:
					tv_filter_hot.setTextColor(resource.getColor(R.color.font_gray));
					tv_filter_new.setTextColor(resource.getColor(R.color.font_gray));
					tv_filter_discount.setTextColor(resource.getColor(R.color.stander_blue));
					break;
			}
		}
	}

	/**
	 * "hot" (0) is applied while the stored value is still -1, so startup only colors the labels
	 * and never reaches showDialog, whose dialog is created last.
	 */
	@Override
	public void initView(View view) {
		super.initView(view);
		iv_calendar.setVisibility(View.GONE);
		title_tv.setText("装就返");
		ll_filter_view.setVisibility(View.GONE);
		image_home_filter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopupWindow(image_home_filter);
			}
		});



		setSelectFilter(0);
		tv_filter_hot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The fragment gets its new filter before setSelectFilter triggers reloadPage,
				// which is the value the reload uses.
				mFragment.setSelectFilter(0);
				setSelectFilter(0);
			}
		});

		tv_filter_new.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mFragment.setSelectFilter(1);
				setSelectFilter(1);
			}
		});
		tv_filter_discount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mFragment.setSelectFilter(2);
				setSelectFilter(2);
			}
		});
		initProgressDialog();
	}

	/**
	 * A null intent leaves activity_id unchanged.
	 */
	@Override
	protected void parseIntent(Intent intent) {
		super.parseIntent(intent);
		if (intent != null) {
			this.activity_id = intent.getStringExtra("activity_id");
		}
	}

	protected void initProgressDialog() {

		progressDialog = new MyProgersssDialog(this);

		progressDialog.setCanceledOnTouchOutside(false);

	}

	/**
	 * The dialog is not shown once the activity is finishing.
	 */
	public void showDialog() {
		if (!isFinishing()) {
			progressDialog.show();
		}
	}

	public void dismissDialog() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public int getInflateLayout() {
		return R.layout.activity_super_brand_layout;
	}

	@Override
	public void accessData() {
		getActivityConfig();
	}

	@Override
	public void reloadPage() {

	}

	/**
	 * Loads category config for the current city, and the POST URL with its params serves as the
	 * cache key. A cached body that passes isRequestSuccess is parsed directly and leaves the
	 * filter icons' visibility as it is. Otherwise a request is queued. A successful response is
	 * cached with lifetime 60*60*3 = 10800 and shows the filter icons in both the activity and the
	 * fragment, while a failed status or a network error hides them. Either path puts "全部" with id
	 * -1 at index 0, which matches selectGoodCategory's default of 0.
	 */
	public void getActivityConfig() {
		Map<String, String> params = new HashMap<>();
		params.put("city_id", HmUtil.getCityId(mThis));
		final String url = HmUtil.getPostUrl("http://api.service.example/app/activity/money-home/v1.0/category_config.do", params);
		String cacheJson = mCache.getAsString(url);
		if(!TextUtils.isEmpty(cacheJson) && AppVolley.isRequestSuccess(cacheJson)){
			Gson gson = new Gson();
			Type type = HmUtil.type(
					CommonResult.class, GoodCategory.class);
			CommonResult<GoodCategory> result = gson.fromJson(
					cacheJson, type);
			this.mGoodCategorys = (ArrayList<GoodCategory>)result.getResultList();
			GoodCategory allGc = new GoodCategory();
			allGc.setCategory_name("全部");
			allGc.setId(-1);
			mGoodCategorys.add(0,allGc);
		}else{
			StringRequest getBannerList = AppVolley.httpPost(mThis, "http://api.service.example/app/activity/money-home/v1.0/category_config.do", params, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					if (AppVolley.isRequestSuccess(response)) {
						mCache.put(url,response,60*60*3);
						Gson gson = new Gson();
						Type type = HmUtil.type(
								CommonResult.class, GoodCategory.class);
						CommonResult<GoodCategory> result = gson.fromJson(
								response, type);
						mGoodCategorys = (ArrayList<GoodCategory>)result.getResultList();
						GoodCategory allGc = new GoodCategory();
						allGc.setCategory_name("全部");
						allGc.setId(-1);
						mGoodCategorys.add(0,allGc);
						if(mGoodCategorys!=null && mGoodCategorys.size()>0){
							image_home_filter.setVisibility(View.VISIBLE);
							mFragment.filterImage.setVisibility(View.VISIBLE);
						}else{
							image_home_filter.setVisibility(View.GONE);
							mFragment.filterImage.setVisibility(View.GONE);
						}
					}else{
						image_home_filter.setVisibility(View.GONE);
						mFragment.filterImage.setVisibility(View.GONE);
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					image_home_filter.setVisibility(View.GONE);
					mFragment.filterImage.setVisibility(View.GONE);
				}
			});
			mQueue.add(getBannerList);
		}
	}

	public void showFilterView() {
		ll_filter_view.setVisibility(View.VISIBLE);
	}

	public void hideFilterView() {
		ll_filter_view.setVisibility(View.GONE);
	}

	/**
	 * Position highlighted in the grid; 0 is the prepended "all" entry.
	 */
	int selectGoodCategory = 0;

	/**
	 * The popup is built on first open. The adapter reads the activity's list field on every call,
	 * so it always uses whichever list is currently assigned.
	 */
	public void showPopupWindow(View anchor) {

		if (mFilterPopWindow == null) {

			initFilterPopWindow(mGoodCategorys);
		}
		mFilterPopWindow.showAsDropDown(anchor);

	}

	/**
	 * The popup is assumed to exist, which holds because its callers are wired inside
	 * initFilterPopWindow.
	 */
	public void hideFilterPopupWindow() {
		if (mFilterPopWindow.isShowing()) {
			mFilterPopWindow.dismiss();
		}
	}

	/**
	 * getItem and getItemId both return the position, not the category.
	 */
	private class FilterListAdapter extends BaseAdapter {

		class ViewHolder {

			TextView textView;
		}

		@Override
		public int getCount() {
			return mGoodCategorys.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			TextView tv;
			// Recycled cells carry a ViewHolder tag holding the same TextView, so only new cells
			// are inflated.
			if (convertView == null) {
				tv = (TextView) LayoutInflater.from(mThis).inflate(R.layout.filter_grid_item_layout, null);
				convertView = tv;
				final ViewHolder vh = new ViewHolder();
				vh.textView = tv;
				convertView.setTag(vh);
			} else {
				final ViewHolder vh = (ViewHolder) convertView.getTag();
				tv = vh.textView;
			}

			tv.setText(mGoodCategorys.get(position).getCategory_name());

			// The listener is reattached on every bind, so it captures this cell's current
			// position.
			if (selectGoodCategory ==position) {
				tv.setTextColor(mThis.getResources().getColor(R.color.stander_blue));
			} else {
				tv.setTextColor(mThis.getResources().getColor(R.color.font_gray));
			}
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Order matters: store the position and the category id on the fragment,
					// redraw to move the highlight, show the dialog, close the popup, and only
					// then reload so the fragment queries with the new id.
					selectGoodCategory = position;
					mFragment.category_id = mGoodCategorys.get(position).getId();
					notifyDataSetChanged();
					showDialog();
					hideFilterPopupWindow();
					mFragment.reloadPage();
				}
			});

			return convertView;
		}
	}

}
