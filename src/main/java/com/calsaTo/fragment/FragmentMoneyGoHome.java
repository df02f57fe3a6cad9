/*
 * Loads a paged list of brand entries for an activity and shows it under a header with a banner
 * image, a rules link and three sort tabs. getPostParams builds each request from activity_id, the
 * selected sort, an optional category and the current page. onExecuteLoadResultTask parses the
 * JSON reply and stores the banner URL in a field, and onPostExecuteLoadCompleted then fills the
 * adapter and the banner. handleListScroll sets mParent from the hosting activity and tells it
 * when to show its own floating filter bar, based on how far the header has scrolled.
 */
package com.calsaTo.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.controller.activity.WebViewActivity;
import com.calsaTo.activity.ui.moneygohome.ActivityMoneyGoHome;
import com.calsaTo.adapter.AdapterMoneyGoHome;
import com.calsaTo.interfaces.IScrollListener;
import com.calsaTo.model.base.CommonResult;
import com.calsaTo.model.base.ResultAsyncTask;
import com.calsaTo.model.moneygohome.MoneyGoHome;
import com.calsaTo.util.HmUtil;
import com.calsaTo.widget.ProgressBarCircularIndeterminate;
import com.calsaTo.widget.RippleView;
import com.calsaTo.widget.Utils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FragmentMoneyGoHome extends FragmentListBase<MoneyGoHome> implements IScrollListener {
	/**
	 * Values of zero or below, including the default -1, are left out of the request, so no
	 * category filter is sent.
	 */
	public int category_id = -1;
	public String activity_id;
	/**
	 * Sort key sent as order_by; only setSelectFilter changes it, and the new value applies to the
	 * next request.
	 */
	private String order_by = "hot";
	
	@ViewInject(R.id.foot_progressBar)
	ProgressBarCircularIndeterminate foot_progressBar;
	@ViewInject(R.id.foot_data_empty_tv)
	TextView foot_data_empty_tv;
	@ViewInject(R.id.foot_rootview)
	View foot_rootview;
	
	private AdapterMoneyGoHome mListAdapter;
	private ActivityMoneyGoHome mParent;
	private View mListHeaderView; //listheaderview
	
	
	private RippleView rv_act_regular;
	private ImageView siv_image;//轮播图片
	private TextView tv_act_regular;// 活动规则
	private TextView  tv_filter_hot,tv_filter_new,tv_filter_discount;
	public View filterImage;
	/**
	 * Starts at -1 so the first setSelectFilter(0) call passes the change check and colours the
	 * tabs.
	 */
	int selectFilter = -1;
	private int filterHeight;
	/**
	 * Header height recorded on the first scroll callback that sees a laid-out header (height
	 * above zero); later calls keep it.
	 */
	private int mHeaderViewHeight = 0; // header 的高度
	/**
	 * Set during parsing in onExecuteLoadResultTask and read afterwards in
	 * onPostExecuteLoadCompleted.
	 */
	private String bannerImage;
	
	@Override
	protected String getFetchUrl() {
		
		return "http://api.homeexpo.example/hxjb/activity/money-home/v1.0/brand_list.do";
	}

	@Override
	protected Map<String, String> getPostParams() {
		Map<String,String> params= super.getPostParams();
		
		params.put("activity_id", activity_id);
		params.put("order_by",order_by);
		
		if(category_id>0){
			params.put("category_id", category_id+"");
		}
		
		// toPage is the page counter kept by the list base; each request asks for 10 items.
		params.put("topage", toPage+"");
		params.put("pagesize","10");
		return params;
	}
	@Override
	protected BaseAdapter getListAdapter() {
		if(mListAdapter == null){
			mListAdapter = new AdapterMoneyGoHome(mThis,new int[]{R.layout.money_go_home_item_layout_one});
		}
		return mListAdapter;
	}
	@Override
	protected boolean onPostExecuteLoadCompleted(
			ResultAsyncTask<MoneyGoHome> asyncResult) {
		// A null result skips both the list update and the banner refresh, but the parent dialog
		// is still dismissed.
		if(asyncResult!=null) {

			ArrayList<MoneyGoHome> list = asyncResult.tObjectArray;

			// An empty page leaves the adapter untouched; page 1 replaces the data, and later
			// pages append to it.
			if (list!= null && list.size() > 0) {

				if (toPage > 1) {
					mListAdapter.addData(list);
				} else {
					mListAdapter.setData(list);
				}
			}
			
			fillImageView(bannerImage);
		}
		mParent.dismissDialog();
		return super.onPostExecuteLoadCompleted(asyncResult);
	
	}
	
	@Override
	protected boolean needClearDateWhenEmpty() {
		return true;
	}
	
	@Override
	protected ResultAsyncTask<MoneyGoHome> onExecuteLoadResultTask(
			String sUrl, String results) {
		ResultAsyncTask<MoneyGoHome> resultObj = null;
		try {

			resultObj = new ResultAsyncTask<MoneyGoHome>();

			Gson gson = new Gson();
			// Builds the generic type CommonResult<MoneyGoHome> so that Gson can fill the typed
			// result list.
			Type objectType = HmUtil.type(CommonResult.class, MoneyGoHome.class);
			CommonResult<MoneyGoHome> commonResult = gson.fromJson(results.toString(), objectType);
			ArrayList<MoneyGoHome> msg = (ArrayList<MoneyGoHome>) commonResult.getResultList();
			
			resultObj.tObjectArray = msg;
			HashMap<String,Object> infoMap = HmUtil.getInfoMap(results);
			if(infoMap!= null){
				bannerImage = HmUtil.getStr(infoMap.get("banner_img"));
			}

			// More pages exist only when this page has items and the reply's next-page value is
			// above zero; for example, nextPage 3 sets hasMore and hasNextPage to true.
			if(resultObj != null && resultObj.tObjectArray!= null && resultObj.tObjectArray.size()>0 && toPage>0){

				resultObj.hasMore = (commonResult.getInfoMap().getNextPage() > 0);
				hasNextPage = resultObj.hasMore;
			}else{
				// Only an empty first page counts as empty; an empty later page leaves hasMore
				// false, so paging stops.
				if(toPage <= 1){
					onLoadEmptyCallback();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			onLoadErrorCallback();
		}

		return resultObj;
	}
	/** 填充轮播图片 */
	public void fillImageView( String banner_img ){
		HmUtil.displayImage(mThis, siv_image, banner_img);
    } 
	
	@Override
	protected View getmListHeaderView() {
		// The header is inflated and wired only once, and the same view is returned on later
		// calls.
		if(mListHeaderView == null){
			mListHeaderView = LayoutInflater.from(mThis).inflate(R.layout.money_go_home_list_headerview, null);
			rv_act_regular = (RippleView) mListHeaderView.findViewById(R.id.rv_act_regular);
			siv_image = (ImageView) mListHeaderView.findViewById(R.id.siv_image);
			tv_act_regular = (TextView) mListHeaderView.findViewById(R.id.tv_act_regular);
			
			rv_act_regular.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
				
				@Override
				public void onComplete(RippleView rippleView) {
					Intent intent = new Intent(mThis,WebViewActivity.class);
					intent.putExtra("Exh_url","http://wap.homeexpo.example/static_source/zxf/hdgz.jsp");
					intent.putExtra("ExhibitioActivity","活动规则");
					startActivity(intent);
				}
			});
			
			// Height of the filter strip at the bottom of the header, 50dp converted to pixels for
			// this screen's density.
			filterHeight =  Utils.dpToPx(50.0F, mThis.getResources());
			
			filterImage  = mListHeaderView.findViewById(R.id.image_home_filter);
			filterImage.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mParent.showPopupWindow(filterImage);
					
				}
			});
			
			tv_filter_hot = (TextView) mListHeaderView.findViewById(R.id.tv_filter_hot);
			tv_filter_new = (TextView) mListHeaderView.findViewById(R.id.tv_filter_new);
			tv_filter_discount = (TextView) mListHeaderView.findViewById(R.id.tv_filter_discount);
			
			
			// Selects "hot" before the tab listeners exist, which matches order_by's default.
			setSelectFilter(0);
			tv_filter_hot.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Each tab updates both this header's tabs and the parent's copy, so the two
					// filter bars stay in step.
					setSelectFilter(0);
					mParent.setSelectFilter(0);
				}
			});
			tv_filter_new.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					setSelectFilter(1);
					mParent.setSelectFilter(1);
				}
			});
			tv_filter_discount.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					setSelectFilter(2);
					mParent.setSelectFilter(2);
				}
			});
		}
		
		
		return mListHeaderView;
	}
	
	/**
	 * Maps index 0, 1, 2 to order_by "hot", "new", "discount" and highlights that tab in blue.
	 * Repeating the current index does nothing. Any other index is stored, but order_by and the
	 * colours stay as they were.
	 */
	public void setSelectFilter(int selected){
		if( selectFilter != selected ){
			selectFilter = selected;
			Resources resource = mThis.getResources();
			switch (selectFilter) {
			case 0:
				order_by = "hot";
				tv_filter_hot.setTextColor(resource.getColor(R.color.stander_blue));
				tv_filter_new.setTextColor(resource.getColor(R.color.font_gray));
				tv_filter_discount.setTextColor(resource.getColor(R.color.font_gray));
				break;
			case 1:
				order_by = "new";
				tv_filter_hot.setTextColor(resource.getColor(R.color.font_gray));
				tv_filter_new.setTextColor(resource.getColor(R.color.stander_blue));
				tv_filter_discount.setTextColor(resource.getColor(R.color.font_gray));
				break;
			case 2:
				order_by = "discount";
				tv_filter_hot.setTextColor(resource.getColor(R.color.font_gray));
				tv_filter_new.setTextColor(resource.getColor(R.color.font_gray));
				tv_filter_discount.setTextColor(resource.getColor(R.color.stander_blue));
				break;
			}
		}
	}
	
	@Override
	public void handleListScroll(int firstVisiableItem) {
		if (mParent == null) {
			mParent = (ActivityMoneyGoHome) getActivity();
		}
		// mListHeaderView must already exist, which means getmListHeaderView has been called
		// before scrolling starts.
		int height = mListHeaderView.getHeight();
		if (height > 0 && mHeaderViewHeight <= 0) {
			mHeaderViewHeight = height;
		}
		
		// 根据滚动位置显示或隐藏筛选栏
		if (0 == firstVisiableItem) {
			mParent.hideFilterView();
		} else if (1 == firstVisiableItem) {
			int top = mHeaderView.getTop();
			// The bar shows once the header has scrolled up until only its filter strip is left.
			// For example, with a 600px header and a 100px strip, that happens at top <= -500.
			if ( top <= -(mHeaderViewHeight  - filterHeight)) {
				mParent.showFilterView();
			}else{
				mParent.hideFilterView();
			}
			
		}else{
			mParent.showFilterView();
		}
	}
	
	@Override
	protected void onLoadEmptyCallback() {
		super.onLoadEmptyCallback();
	}

	@Override
	public IScrollListener getmScrollListener() {
		return this;
	}
	
	@Override
	protected boolean needShowLoadFaliedView() {
		
		return false;
	}

	@Override
	protected int getDividerColor() {
		
		return R.color.list_line;
	}

	@Override
	protected boolean isCacheEnable() {
		return true;
	}

	@Override
	protected int getModeCount() {
		// Reports the number of items currently in the adapter.
		return mListAdapter.getCount();
	}
	
}
