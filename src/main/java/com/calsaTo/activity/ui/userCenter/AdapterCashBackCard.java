/*
 * Fills a list of the user's cash-back cards, with each row showing the card number and a status
 * of valid or expired. Rows use the same item_my_cash_black layout and Ticlayout holder pattern as
 * the cash-back record adapter. The status comes from comparing the current time with the card's
 * end_time. Tapping a row passes the card to MyRestoreMoneyActivity.IntentToCashBackCardDetail, so
 * the context must be that activity.
 */
package com.calsaTo.activity.ui.userCenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.common.utils.Utils;
import com.calsaTo.model.zoe.entity.UserCashBackCardsInfo;

import java.util.List;

/**
 * 适配器
 * */

public class AdapterCashBackCard extends BaseAdapter {
	
	private Context context;
	/**
	 * Held by reference, not copied; the adapter reads whatever the list holds at draw time.
	 */
	private List<UserCashBackCardsInfo> userCashbackCardInfolistdatas;

	private LayoutInflater layoutInflr;
	
	public AdapterCashBackCard(Context context,List<UserCashBackCardsInfo> dataa){
		
		 this.context = context;
		 this.userCashbackCardInfolistdatas = dataa;
		 layoutInflr= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
	}

	public int getCount() {
		
		return userCashbackCardInfolistdatas.size();
	}


	public Object getItem(int position) {
		
		return userCashbackCardInfolistdatas.get(position);
	}


	public long getItemId(int position) {
		
		return position;
	}


	public View getView(int position, View convertView, ViewGroup parent) {
		Ticlayout ticlayout;
		// A new row is inflated and its TextViews are cached in the tag. A recycled row reuses
		// that holder.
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
		// The current time comes from Utils.getSysTimesTamp and must be in the same unit as
		// end_time.
		long curTime = Utils.getSysTimesTamp();
		
		final UserCashBackCardsInfo mUserCashBackCardsInfo =(UserCashBackCardsInfo)getItem(position);
		String cardStauts = null;
		// end_time is a string parsed with Long.parseLong, so a non-numeric value throws. With
		// end_time 1000, a current time of 999 gives 有效, and 1000 or later gives 已过期.
		if( curTime < Long.parseLong(mUserCashBackCardsInfo.getEnd_time())){
			cardStauts = "有效";
		}else {
			cardStauts = "已过期";
		}
		ticlayout.my_restore_detail_list_context.setText(cardStauts);
		
		// The title line is the 卡号： label followed by the card number.
		ticlayout.my_restore_detail_list_title.setText("卡号："+mUserCashBackCardsInfo.getCard_no());
		// The listener is rebound on each call, so recycled rows always open the card now at their
		// position.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((MyRestoreMoneyActivity)context).IntentToCashBackCardDetail(mUserCashBackCardsInfo);
			}
		});
		 return convertView;
	}
	
	public final class Ticlayout {
		public TextView my_restore_detail_list_context;
		public TextView my_restore_detail_list_title;
	}
}
