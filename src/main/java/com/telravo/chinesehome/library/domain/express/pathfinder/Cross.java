/*
 * A node of the path graph: a map point where a horizontal road Poi (hPoi) and a vertical one
 * (vPoi) meet, plus the crosses reachable from it in one step. Util.getCrossFromPoiList sets the
 * id, point and road Pois and fills neighbour lists, and Util.findNeighborCross adds more.
 */
package com.telravo.chinesehome.library.domain.express.pathfinder;

import com.telravo.chinesehome.library.base.bean.BaseBean;

import java.util.LinkedList;
import java.util.List;

/**
 * 交点
 */
public class Cross extends BaseBean {

	/**
	 * Negative, so these never clash with the ids getCrossFromPoiList hands out from 0 upward.
	 */
	public static final int TEMP_START_CROSS_ID = -123456;
	public static final int TEMP_END_CROSS_ID = -654321;
	
	private int id;												// 交点id
	private PointF point;										// 交点位置
	private float viewX;
	private float viewY;
	/**
	 * Links are one-way: addNeighbor touches only this list, and nothing stops the same cross
	 * being added twice.
	 */
	private List<Cross> neighborList = new LinkedList<Cross>();	// 相邻交点
	private Poi hPoi;											// 横向
	private Poi vPoi;											// 纵向
	private int pavilion_num;

	private float xpx = 2.0F;
	private float ypx = 2.0F;
	
	public Cross() {
	}
	
	public Cross(int id, PointF pointF) {
		super();
		this.id = id;
		this.point = pointF;
	}

	/**
	 * Returns the stored value times xpx, which is fixed at 2.0 with no setter, so setViewX(5)
	 * makes getViewX() return 10.
	 */
	public float getViewX() {
		return viewX * xpx;
	}

	public void setViewX(float viewX) {
		this.viewX = viewX;
	}

	public float getViewY() {
		return viewY * ypx;
	}

	public void setViewY(float viewY) {
		this.viewY = viewY;
	}

	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public PointF getPoint() {
		return point;
	}
	
	public void setPoint(PointF pointF) {
		this.point = pointF;
	}
	
	public List<Cross> getNeighborList() {
		return neighborList;
	}
	
	public void setNeighborList(List<Cross> neighborList) {
		this.neighborList = neighborList;
	}
	
	public void addNeighbor(Cross neighbor) {
		this.neighborList.add(neighbor);
	}

	public Poi gethPoi() {
		return hPoi;
	}

	public void sethPoi(Poi hPoi) {
		this.hPoi = hPoi;
	}

	public Poi getvPoi() {
		return vPoi;
	}

	public void setvPoi(Poi vPoi) {
		this.vPoi = vPoi;
	}

	public int getPavilion_num() {
		return pavilion_num;
	}

	public void setPavilion_num(int pavilion_num) {
		this.pavilion_num = pavilion_num;
	}

	// 按id判断是否为同一交点
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		// Only ids count, so crosses left at the default id 0, such as those from
		// getNearestCrossFromPoi, equal each other in List.contains.
		return this.id == ((Cross)o) .id;
	}
}
