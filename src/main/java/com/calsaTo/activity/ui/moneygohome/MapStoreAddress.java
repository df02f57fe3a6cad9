/*
 * Shows one store location on a Baidu map. Coordinates come from the intent, a draggable marker
 * and a text label carrying the "address" extra are placed at that point, and the camera centers
 * there at zoom 18. The map view's lifecycle is forwarded from the activity's onResume, onPause
 * and onDestroy.
 */
package com.calsaTo.activity.ui.moneygohome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.telravo.chinesehome.R;
import com.calsaTo.activity.BasesActivity;

/** 
 * 地图显示位置信息
 */
public class MapStoreAddress extends BasesActivity{

	public Context context ;
	
	MapView  mMapView = null;  //显示地图信息
	private BaiduMap mBaiduMap; //地图控制器类
	private BitmapDescriptor bitmap; //显示点的图标
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_store_adress);
		initView();
		context = this;
		Intent intent=this.getIntent();
		// The "x" extra goes into y and the "y" extra into x, so LatLng(x, y) takes latitude from
		// "y" and longitude from "x". A missing extra gives 0.0.
		Double y=intent.getDoubleExtra("x", 0.0);
		Double x=intent.getDoubleExtra("y", 0.0);
		
		OverlayOptions overlayOptions;
		//显示点的图标
		BitmapDescriptor mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_my);
		// mBaiduMap comes from initView above, which must run before any overlay is added.
		LatLng latlng = new LatLng(x,y);
		 overlayOptions = new MarkerOptions()
		    .position(latlng)//设置marker的位置
			 .icon(mIconMaker)//设置marker的图标
			 .zIndex(5)//设置marker的所在层级
			 .draggable(true);//设置手势拖拽
		 mBaiduMap.addOverlay(overlayOptions);
		 //设置地图状态
		 MapStatus mMapStatus = new MapStatus.Builder()
		    .target(latlng)
		    .zoom(18)
		    .build();
		 
		 //定义地图状态更新
		 MapStatusUpdate u = MapStatusUpdateFactory
		    .newMapStatus(mMapStatus);
		 //改编地图状态
		mBaiduMap.setMapStatus(u);
		// Receives x as latitude and y as longitude, so the label lands on the same point as the
		// marker.
		mark(x, y, intent.getStringExtra("address"));
	}
	
	private void initView() {
		//标题
		TextView v = (TextView)findViewById(R.id.ll_title);
		v.setText("地图");
		//获取地图控件引用  
		mMapView = (MapView) findViewById(R.id.bmapView);  
		mBaiduMap=mMapView.getMap();
	}
	
	/**
	 * The background color's alpha byte 0x0F makes the label's box almost transparent, while the
	 * text color is fully opaque.
	 */
	private void mark(double latitude,double longitude,String title){
		
		//代表该点的坐标对象(该点在百度坐标系上)
		LatLng point = new LatLng(latitude, longitude);
		// 在该点显示文字标注
		OverlayOptions MarkOptions = new TextOptions()
		.bgColor(0x0FFCCCCC)
		.fontSize(32)
		.fontColor(0xFFFF00FF)
		.text(title)
		.position(point);
		mBaiduMap.addOverlay(MarkOptions);
	}
	
	
	/**
	 * Each of these three overrides forwards its lifecycle event to the map view after the super
	 * call.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
		mMapView.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
		mMapView.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		//在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
		mMapView.onPause();
	}
}
