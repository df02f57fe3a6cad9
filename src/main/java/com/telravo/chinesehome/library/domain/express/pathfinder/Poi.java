/*
 * A map rectangle, shop or road, whose top-left corner is (axis_x, axis_y) and which extends by
 * width and height toward larger x and y. Edge, centre and RectF helpers turn those four numbers
 * into the geometry Util works with, while relation, istwoway and direction tell Util how a road
 * runs and whether crosses on it link one way. The other fields are plain data with no logic here.
 */
package com.telravo.chinesehome.library.domain.express.pathfinder;

import android.graphics.RectF;
import android.text.TextUtils;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 坐标位置属性。由spot和road同样的属性，当前封装。
 */
public class Poi extends BaseBean {

	private int id;
	private int pavilion_num;
	private String poi_name;
	private float axis_x;
	private float axis_y;
	private float width;
	private float height;
	private String city_id;
	private String category_id;
	private String del_flag;
	private String poi_bg_color;
	private String poi_label;
	private String session;
	private int level;
	private int relation;
	private String in_pavilion;
	private String out_pavilion;
	/**
	 * When this is 1 on the road two crosses share as vPoi, Util.getCrossFromPoiList links them
	 * one way only, with direction choosing which way.
	 */
	private int istwoway;
	private int direction;//道路走向
	private String pinyin;

	public float getAxis_x() {
		return axis_x;
	}
	public void setAxis_x(float axis_x) {
		this.axis_x = axis_x;
	}
	public float getAxis_y() {
		return axis_y;
	}
	public void setAxis_y(float axis_y) {
		this.axis_y = axis_y;
	}
	public String getCategory_id() {
		return category_id;
	}
	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}
	public String getCity_id() {
		return city_id;
	}
	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}
	public String getDel_flag() {
		return del_flag;
	}
	public void setDel_flag(String del_flag) {
		this.del_flag = del_flag;
	}
	public float getHeight() {
		return height;
	}
	public void setHeight(float height) {
		this.height = height;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public String getPoi_bg_color() {
		return poi_bg_color;
	}
	public void setPoi_bg_color(String poi_bg_color) {
		this.poi_bg_color = poi_bg_color;
	}
	public String getPoi_label() {
		return poi_label;
	}
	public void setPoi_label(String poi_label) {
		this.poi_label = poi_label;
	}
	public String getPoi_name() {
		return poi_name;
	}
	public void setPoi_name(String poi_name) {
		this.poi_name = poi_name;
	}
	public String getSession() {
		return session;
	}
	public void setSession(String session) {
		this.session = session;
	}
	public float getWidth() {
		return width;
	}
	public void setWidth(float width) {
		this.width = width;
	}
	public float left() {
		return axis_x;
	}
	public float right() {
		// The right edge is axis_x + width, so axis_x 10 and width 30 give left 10, right 40 and
		// centerX 25.
		return (float) Util.add(axis_x, width);
	}
	public float top() {
		return axis_y;
	}
	public float bottom() {
		return (float) Util.add(axis_y, height);
	}
	public float centerX() {
		return (float) Util.add(axis_x, Util.div(width, 2));
	}
	public float centerY() {
		return (float) Util.add(axis_y, Util.div(height, 2));
	}
	/**
	 * 横向纵向默认为0：横向，1：纵向
	 */
	public int getRelation() {
		return relation;
	}
	public void setRelation(int relation) {
		this.relation = relation;
	}

	public int getPavilion_num() {
		return pavilion_num;
	}

	public void setPavilion_num(int pavilion_num) {
		this.pavilion_num = pavilion_num;
	}

	public String getIn_pavilion() {
		return in_pavilion;
	}

	public void setIn_pavilion(String in_pavilion) {
		this.in_pavilion = in_pavilion;
	}

	public String getOut_pavilion() {
		return out_pavilion;
	}

	public void setOut_pavilion(String out_pavilion) {
		this.out_pavilion = out_pavilion;
	}

	public int getIstwoway() {
		return istwoway;
	}

	public void setIstwoway(int istwoway) {
		this.istwoway = istwoway;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	//判断是否是入口或者出口
	public boolean isDoorPoi(){
		// Both pavilion fields must be non-empty and neither may be "0", so in_pavilion "3" with
		// out_pavilion "0" is not a door.
		return !TextUtils.isEmpty(in_pavilion)&&
				!TextUtils.isEmpty(out_pavilion)&&
				!"0".equals(in_pavilion) &&
				!"0".equals(out_pavilion);
	}
	public boolean isHorizontal(){
		// Any non-zero relation, not just 1, is treated as vertical.
		return relation==0;
	}

	public RectF getRectF(){
		// Android's RectF.contains counts left and top as inside but right and bottom as outside,
		// which matters for Util's point probes.
		return new RectF(left(),top(),right(),bottom());
	}
	// 名称和横坐标相同即视为同一Poi
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		// y, width and height are ignored, so rectangles differing only in those count as equal.
		return this.poi_name.equals(((Poi)o).poi_name)&&(this.axis_x== ((Poi) o).axis_x);
	}
}
