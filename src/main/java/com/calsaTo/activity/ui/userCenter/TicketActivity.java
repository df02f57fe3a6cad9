/*
 * Shows one ticket passed in by the list screen. It reads the serialized Tickets extra, writes the
 * ticket's exhibition name and number into the layout, draws the number as a one-dimensional
 * barcode through PhotoUtil, and loads a city-specific page into a WebView. Ticketinit must run
 * before the extra is read, because the later steps write into the views it looks up. A Handler is
 * also declared here. For message 0 with a Result code of 0, it parses a ticket number from the
 * result and redraws the number and barcode the same way.
 */
package com.calsaTo.activity.ui.userCenter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.common.image.PhotoUtil;
import com.calsaTo.common.utils.JsonUtils;
import com.calsaTo.model.entity.Myticket;
import com.calsaTo.model.entity.Result;
import com.calsaTo.model.zoe.entity.Tickets;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

@SuppressLint("HandlerLeak")
public class TicketActivity extends BasesActivity {
	
	private Button mbtn_getticket=null;
	private LinearLayout mll_ticket_zstop;
	private ImageView miv_ticket;
	private TextView mtv_ticket_tmnumbers;
	/**
	 * Set from the "tickets" extra in onCreate, and read by every later step there.
	 */
	private Tickets ticket=null;
	/**
	 * Written only by the handler; onCreate uses a local variable of the same name instead.
	 */
	private String ticketNum;
	private WebView ticket_webview;
	private TextView ticket_tiaonticket_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket);
		setHeaderTitle("我的门票");
		// Looks up the views before any setText call below; those fields stay null until this
		// runs.
		Ticketinit();
		// The key must match the one TicketListActivity uses when it puts the tapped row's ticket
		// into the Bundle.
		ticket=(Tickets)getIntent().getSerializableExtra("tickets");
		ticket_tiaonticket_tv.setText(ticket.getEjs_name());
		if(ticket.getTicket_num()!=null && ticket.getTicket_num()!=null)
		{
			// The barcode area is made visible only when the ticket has a number; otherwise it
			// keeps the visibility from the layout.
			mll_ticket_zstop.setVisibility(View.VISIBLE);
			Bitmap bmp = null;
			String ticketNum=ticket.getTicket_num();
			try {
				mtv_ticket_tmnumbers.setText(ticketNum);
				int size=ticketNum.length();
				for(int i=0;i<size;i++){
				     int c = ticketNum.charAt(i);
				     if( 19968 <= c && c < 40623){   //判断条码是不是数字和字母，如果是汉字则退出
				     return;
				     }
				     // An empty number is never encoded, so no bitmap is produced and the
				     // ImageView keeps its layout content.
				     if(ticketNum != null && !"".equals(ticketNum)){
			             try {
			                 	bmp = PhotoUtil.CreateOneDCode(ticketNum);
			                 } catch (WriterException e) {
			                 	e.printStackTrace();
			                 }
			    } 
			}		    
			  // Only a bitmap that was actually created replaces the image; a WriterException
			  // leaves bmp null.
			  if(bmp!=null){miv_ticket.setImageBitmap(bmp);}
			} catch (Exception e) {
					
					e.printStackTrace();
			}
		}
		
		ticket_webview=(WebView)findViewById(R.id.myticket_webview);
		// JavaScript and zoom are turned off. The wide viewport and overview mode fit the page to
		// the screen width, and SINGLE_COLUMN reflows its content into one column.
		ticket_webview.getSettings().setJavaScriptEnabled(false);
		ticket_webview.getSettings().setSupportZoom(false);
		ticket_webview.getSettings().setBuiltInZoomControls(false);
		ticket_webview.getSettings().setUseWideViewPort(true);//设置webview推荐使用的窗口。设置为true。  
		ticket_webview.getSettings().setLoadWithOverviewMode(true);//设置webview加载的页面的模式。设置为true
		WebSettings webSettings = ticket_webview.getSettings();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		ticket_webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		// The page is chosen by the ticket's city id plus a fixed code parameter, so each city's
		// ticket shows that city's page.
		ticket_webview.loadUrl("http://wap.expoapp.example/app/p.do?cid="+ticket.getCityid()+"&code=mpgz");
		ticket_webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in the same view and returning true keeps link navigation inside
                // this WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
	}
	
	/**
	 * 控件
	 * */

	private void Ticketinit() {
		mll_ticket_zstop=(LinearLayout)findViewById(R.id.ticket_zstop_ll);
		mtv_ticket_tmnumbers=(TextView)findViewById(R.id.ticket_tiaonumbers_tv);
		miv_ticket=(ImageView)findViewById(R.id.ticket_tiaoma_iv);
		ticket_tiaonticket_tv=(TextView)findViewById(R.id.ticket_tiaonticket_tv);
	}
	
	
	/**
	 * handler
	 * */
//获取单张门票信息
	Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				// Case 0 expects msg.obj to be a Result; a code of 0 marks a ticket that was
				// issued.
				Result result=(Result)msg.obj;
				//门票领取成功
				if(result.getCodes() == 0){
					mll_ticket_zstop.setVisibility(View.VISIBLE);
					mbtn_getticket.setVisibility(View.VISIBLE);
					try {
						//转换json字符串
						String ticketNumStr = "[" +BasesActivity.getResultObjectStr(result) + "]";
						List<Myticket> ticketNums = JsonUtils.fromJson(ticketNumStr, new TypeReference<List<Myticket>>(){});
						ticketNum = ticketNums.get(0).getTicket_num();
						//门票数字
						mtv_ticket_tmnumbers.setText(ticketNum);
						//条形码生成
						Bitmap bmp = null;
						int size=ticketNum.length();
						for(int i=0;i<size;i++){
						     int c = ticketNum.charAt(i);
						     if( 19968 <= c && c < 40623){   //判断条码是不是数字和字母，如果是汉字则退出
						     return;
						     }
						     if(ticketNum != null && !"".equals(ticketNum)){
					             try {
					                 	bmp = PhotoUtil.CreateOneDCode(ticketNum);
					                 } catch (WriterException e) {
					                 	e.printStackTrace();
					                 }
					    } 
					}		    
					  if(bmp!=null){miv_ticket.setImageBitmap(bmp);}
					} catch (AppException e) {
						e.printStackTrace();
					}
				}else{
					mbtn_getticket.setVisibility(View.VISIBLE);
				}
				break;
			}
			// Runs after the switch for every message, whatever its what value.
			handleErrorMsg(msg);
		};
	};

}
