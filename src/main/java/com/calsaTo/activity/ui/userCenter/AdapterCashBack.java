/*
 * Fills a list of user cash-back records, one row per record, showing the cash amount and the
 * business name in rows inflated from item_my_cash_black. Rows keep a Ticlayout holder as their
 * tag, so recycled views skip findViewById. Tapping a row passes its record to
 * MyRestoreMoneyActivity.IntentToCashBackDetail, so the context given to the constructor must be
 * that activity.
 */
package com.calsaTo.activity.ui.userCenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.model.zoe.entity.UserCashbackInfo;

import java.util.List;

/**
 * 适配器
 * */






public class AdapterCashBack extends BaseAdapter {
	
	private Context context;
	/**
	 * Held by reference: changes the owner makes to this list show up on the next redraw.
	 */
	private List<UserCashbackInfo> userCashbackInfolistdatas;

	private LayoutInflater layoutInflr;
	
	public AdapterCashBack(Context context,List<UserCashbackInfo> dataa){
		
		 this.context = context;
		 this.userCashbackInfolistdatas = dataa;
		 layoutInflr= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
	}

	public int getCount() {
		
		return userCashbackInfolistdatas.size();
	}


	public Object getItem(int position) {
		
		return userCashbackInfolistdatas.get(position);
	}


	public long getItemId(int position) {
		
		// The row id is just the position, so ids are not stable when the list changes order.
		return position;
	}


	public View getView(int position, View convertView, ViewGroup parent) {
		Ticlayout ticlayout;
		// A new row is inflated and its two TextViews are cached in a Ticlayout tag. A recycled
		// row reads that cached holder instead.
		if (convertView == null) 
		{
			 ticlayout=new Ticlayout();
			 convertView=layoutInflr.inflate(R.layout.item_my_cash_black, null);
			 ticlayout.my_restore_detail_list_context=(TextView)convertView.findViewById(R.id.my_restore_detail_list_context);
			 ticlayout.my_restore_detail_list_title=(TextView)convertView.findViewById(R.id.my_restore_detail_list_title);
			 convertView.setTag(ticlayout);
		}else {
			
			 ticlayout=(Ticlayout) convertView.getTag();
		}
		
		final UserCashbackInfo mUserCashbackInfo =(UserCashbackInfo)getItem(position);
		ticlayout.my_restore_detail_list_context.setText(mUserCashbackInfo.getCash_money());
		ticlayout.my_restore_detail_list_title.setText(mUserCashbackInfo.getBiz_name());
		// The listener is replaced on every bind, so a recycled row opens the record now at its
		// position, not the one it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((MyRestoreMoneyActivity)context).IntentToCashBackDetail(mUserCashbackInfo);
			}
		});
		 return convertView;
	}
	
	public final class Ticlayout {
		public TextView my_restore_detail_list_context;
		public TextView my_restore_detail_list_title;
	}


}
