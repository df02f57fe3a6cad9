/*
 * Static, stateless helpers for path finding over Poi rectangles and Cross nodes. Double
 * arithmetic and distance functions feed the geometry tests. getCrossFromPoiList turns overlapping
 * road rectangles into crosses and links those sharing a road, forming the graph. The other
 * lookups tie a shop Poi to that graph: crosses within a growing radius, roads whose edge meets
 * the shop, or the shop centre projected onto a road, which findNeighborCross can then hook to
 * nearby crosses.
 */
package com.telravo.chinesehome.library.domain.express.pathfinder;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 寻路工具类
 */
public class Util {
	// 加法
	public static double add(double f1, double f2) {  
	    return f1 + f2;  
	}
	
	// 减法
	public static double sub(double f1, double f2) {  
	    return f1 - f2;  
	}
	
	// 乘法
	public static double mul(double f1, double f2) {  
	    return f1 * f2;  
	}
	
	// 除法
	public static double div(double f1, double f2) {  
	    // Division by zero gives Infinity or NaN rather than an exception.
	    return f1 / f2;  
	}
	
	/**
	 * 计算两个交点的距离
	 */
	public static float distance(Cross start, Cross end) {
		// Euclidean distance, so (0,0) and (3,4) give 5; both points must be set.
		return (float) Math.sqrt(add(Math.pow(sub(start.getPoint().x, end.getPoint().x), 2),
										Math.pow(sub(start.getPoint().y, end.getPoint().y), 2)));
	}
	
	/**
	 * 计算点到点距离
	 */
	public static float distance(float start_x, float start_y, float end_x, float end_y) {
		return (float) Math.sqrt(add(Math.pow(sub(start_x, end_x), 2),
										Math.pow(sub(start_y, end_y), 2)));
	}
	
	/**
	 * 是否在同一条横向或者纵向上
	 * @param a
	 * @param b
	 * @return
	 */
	
	public static boolean isInSameRoad(Cross a, Cross b) {
		// Compares road Pois by reference, and two null hPoi also count as the same road.
		return (a.gethPoi() == b.gethPoi() || a.getvPoi() == b.getvPoi());
	}
	
	public static boolean isRectInRect(Poi a, Poi b) {
		// Overlap when, on each axis, the centre gap is at most half the summed sizes, so touching
		// edges count: x spans 0..10 and 10..20 have gap 10 and limit 10.
		boolean flag1 = Math.abs(sub(a.centerX(), b.centerX())) <= div(
				add(a.getWidth(), b.getWidth()), 2);
		boolean flag2 = Math.abs(sub(a.centerY(), b.centerY())) <= div(
				add(a.getHeight(), b.getHeight()), 2);
		return flag1 && flag2;
	}
	
	public static Cross getCross(Poi a, Poi b) {
		// Bounds of the overlap area, whose centre becomes the point: road x 0..100, y 40..60 and
		// road x 45..55, y 0..100 give (50, 50).
		float x_min = Math.max(a.left(), b.left());
		float y_min = Math.max(a.top(), b.top());
		float x_max = Math.min(a.right(), b.right());
		float y_max = Math.min(a.bottom(), b.bottom());
		
		Cross cross = new Cross();
		cross.setPoint(new PointF((float)div(add(x_min, x_max), 2), (float)div(add(y_min, y_max), 2)));
		
		// Only a's orientation is checked: a horizontal a becomes hPoi and b vPoi, otherwise the
		// reverse, even if b runs the same way.
		cross.sethPoi(a.isHorizontal() ? a : b);
		cross.setvPoi(!a.isHorizontal() ? a : b);
		return cross;
	}

	/**
	 * 是否是临近点
	 * @param a
	 * @param b
	 * @return
	 */
	
	public static boolean isNeighbor(Cross a, Cross b) {
		// True only when each lists the other; contains matches by id, so a one-way link from
		// getCrossFromPoiList gives false.
		return ( a != null && a.getNeighborList() != null && !a.getNeighborList().isEmpty() 
					&& b != null && b.getNeighborList() != null && !b.getNeighborList().isEmpty()
					&& a.getNeighborList().contains(b) 
					&& b.getNeighborList().contains(a));
	}
	
	public static LinkedList<Cross> getCrossFromPoiList(List<Poi> poiList) {
		if (poiList == null) {
			return null;
		}
		LinkedList<Cross> crossList = new LinkedList<Cross>();
		int len = poiList.size();
		int index = 0;
		for (int i = 0; i < len; i++) {
			// Each unordered pair is tested once; ids follow discovery order from 0 and
			// pavilion_num comes from the pair's first Poi.
			for (int j = i; j < len; j++) {
				if (i != j) {
					Poi a = poiList.get(i);
					Poi b = poiList.get(j);
					
					if (isRectInRect(a, b)) {					// 交叉点
						Cross cross = getCross(a, b);
						cross.setId(index++);
						cross.setPavilion_num(a.getPavilion_num());
						crossList.add(cross);
					}
				}
			}
		}
		
		int size = crossList.size();
		
		// 设置交点间的临接关系
		for (int i = 0; i < size; i++) {
			// Every pair sharing a road is linked, not just adjacent ones, so crosses at y 10, 50
			// and 90 on one road link 10 straight to 90.
			for (int j = i; j < size; j++) {
				if (i != j) {
					Cross a = crossList.get(i);
					Cross b = crossList.get(j);
					
					if (isInSameRoad(a, b)) {
						Poi ap = a.getvPoi();
						Poi bp = b.getvPoi();
						// With direction 1 the link runs from smaller to larger y (a at 100, b at
						// 50 gives b to a), otherwise from larger to smaller; on equal y, a links
						// to b.
						if (ap == bp && ap != null && ap.getIstwoway() == 1) { // 同一道，单向连接
							if (ap.getDirection() == 1) {
								if (a.getPoint().y > b.getPoint().y) {
									b.addNeighbor(a);
								} else {
									a.addNeighbor(b);
								}
							} else {
								if (a.getPoint().y < b.getPoint().y) {
									b.addNeighbor(a);
								} else {
									a.addNeighbor(b);
								}
							}
						} else {
							a.addNeighbor(b);
							b.addNeighbor(a);
						}
					}
				}
			}
		}
		return crossList;
	}
	
	/**
	 * 返回与商家相交的交叉点
	 * @param merchantPoi
	 * @param crossList
	 * @return
	 */
	public static List<Cross> findNearestCrossList(Poi merchantPoi, List<Cross> crossList) {
		// The search radius starts at width + height and doubles until a cross is found, it
		// exceeds 10000 or it is not positive, so the result may still be empty.
		float threshold = (float) add(merchantPoi.getWidth(), merchantPoi.getHeight());
		
		List<Cross> list = findNearestCrossList(merchantPoi, crossList, threshold);
		// 未找到时逐步扩大范围
		while (list == null || list.isEmpty()) {
			threshold = (float) mul(threshold, 2);
			if (!(threshold > 0) || threshold > 10000) {
				break;
			}
			list = findNearestCrossList(merchantPoi, crossList, threshold);
		}
		return list;
	}
	
	private static List<Cross> findNearestCrossList(Poi merchantPoi, List<Cross> crossList, float threshold) {
		List<Cross> list = new ArrayList<Cross>();
		for(Cross cross : crossList) {
			// Strictly inside the radius; every such cross is kept in crossList order, not only
			// the nearest.
			if (distance(merchantPoi.centerX(), merchantPoi.centerY(), cross.getPoint().x, cross.getPoint().y) < threshold) {
				list.add(cross);
			}
		}
		return list;
	}
	
	/**
	 * 从Poi中查找与商家相交路才列表
	 * @param merchantPoi
	 * @param roadPoiList
	 *
	 */
	public static List<Poi> getNeighborRoadPoiList(Poi merchantPoi, List<Poi> roadPoiList) {
		float merchantPoi_x 	= merchantPoi.centerX();
		float merchantPoi_y 	= merchantPoi.centerY();

		float roadPoi_x 		= 0;
		float roadPoi_y 		= 0;
		float distance;

		float halfRoadHeight;					// 路宽的一半
		float halfRoadWidth;					// 路长的一半
		float halfMerchantHeight;				// 店铺长的一半

		float threshold = 10;
		List<Poi> resultRoadPoiList = new ArrayList<Poi>();
		boolean direction;						// 当前连接方向。true：横向；false：纵向。
		for (Poi roadPoi : roadPoiList) {
			//入口店铺，找纵向的路
			 if(merchantPoi.isDoorPoi()&&(!merchantPoi.isDoorPoi() || !roadPoi.isHorizontal())){
				roadPoi_x=roadPoi.centerX();
				roadPoi_y=merchantPoi.centerY();
				if(roadPoi.getRectF().contains(roadPoi_x,roadPoi_y)){
					threshold = 10;
					distance = distance(roadPoi_x,roadPoi_y, merchantPoi_x, merchantPoi_y);
					halfRoadHeight  = (float) add(div(roadPoi.getHeight(), 2), div(merchantPoi.getHeight(), 2));
					if (distance < threshold) {
						resultRoadPoiList.add(roadPoi);
					}
				}
			}else {
				 // Project onto the road's centre y first; if that point is outside the road,
				 // project onto its centre x instead.
				 roadPoi_x = merchantPoi_x;
				 roadPoi_y = roadPoi.centerY();
				 direction = false;
				 if (!roadPoi.getRectF().contains(roadPoi_x,roadPoi_y)) {		// 不在区间，改变方向
					 direction = true;
					 roadPoi_x = roadPoi.centerX();
					 roadPoi_y = merchantPoi_y;
				 }

				 if (roadPoi.getRectF().contains(roadPoi_x,roadPoi_y)) {			// 最短点必须在矩形内

					 threshold = 10;
					 distance  = distance(roadPoi_x, roadPoi_y, merchantPoi_x, merchantPoi_y);
					 // Kept when the centre distance is within 10 of the two half-sizes summed
					 // along the probe axis: half-sum 30 and distance 32 differ by 2, so the road
					 // is kept.
					 if (direction) {	// 横向
						 halfRoadWidth      = (float) add(div(roadPoi.getWidth(), 2), div(merchantPoi.getWidth(), 2));
						 if (Math.abs(sub(halfRoadWidth, distance)) < threshold) {
							 resultRoadPoiList.add(roadPoi);
						 }
					 } else {		// 纵向
						 halfMerchantHeight = (float) add(div(roadPoi.getHeight(), 2), div(merchantPoi.getHeight(), 2));
						 if (Math.abs(sub(halfMerchantHeight, distance)) < threshold) {
							 resultRoadPoiList.add(roadPoi);
						 }
					 }
				 }
			 }
		}
		return resultRoadPoiList;
	}
	
	/**
	 * 返回距离商家最近的交叉点
	 * 
	 * @param merchantPoi
	 * @param roadPoiList
	 * @return
	 */
	public static Cross getNearestCrossFromPoi(Poi merchantPoi, List<Poi> roadPoiList) {
		// Null inputs give null; otherwise a Cross is returned even when no road lines up, and
		// then it has no point and no road Pois.
		if (merchantPoi == null || roadPoiList == null) {
			return null;
		}
		float merchantCenterX 		= merchantPoi.centerX();
		float merchantCenterY 		= merchantPoi.centerY();
		float minDistance 			= Float.MAX_VALUE;
		float newDistance 			= Float.MAX_VALUE;

		Cross nearestCross = new Cross();
		float newCenterX = 0;
		float newCenterY = 0;
		for (Poi road : roadPoiList) {
			// A road whose x span (edges included) holds the shop centre is projected to its
			// centre y, else one whose y span holds it to its centre x; other roads are skipped.
			if (merchantCenterX >= road.left() && merchantCenterX <= road.right()
					) {  	// 与路横轴相交
				newCenterX = merchantCenterX;
				newCenterY = road.centerY();

			} else if(merchantCenterY >= road.top() && merchantCenterY <= road.bottom()){		// 与路纵轴相交
				newCenterX = road.centerX();
				newCenterY = merchantCenterY;
			}else {
				continue;
			}

			newDistance = distance(merchantCenterX, merchantCenterY, newCenterX, newCenterY);
			// Strict < keeps the earlier road on ties; setting both hPoi and vPoi to the road
			// makes isInSameRoad match any cross on it.
			if (newDistance < minDistance) {
				minDistance = newDistance;
				nearestCross.setPoint(new PointF(newCenterX, newCenterY));
				nearestCross.sethPoi(road);
				nearestCross.setvPoi(road);
			}
		}

		return nearestCross;
	}
	/**
	 * 返回距离商家最近的交叉点列表
	 * @param merchantPoi
	 * @param roadPoiList
	 *
	 */
	public static List<Cross> getNearestListCrossFromPoi(Poi merchantPoi, List<Poi> roadPoiList) {
		if (merchantPoi == null || roadPoiList == null) {
			return null;
		}
		List<Cross> getNearListCrossList = null;
		float merchantCenterX 			= merchantPoi.centerX();
		float merchantCenterY 			= merchantPoi.centerY();
		float minDistance 				= Float.MAX_VALUE;
		float newDistance 				= Float.MAX_VALUE;
		float newCenterX 				= 0;
		float newCenterY 				= 0;
		Cross cross;

		for (Poi road : roadPoiList) {
			if (merchantCenterX >= road.left() && merchantCenterX <= road.right()) {  	// 与路横轴相交
				newCenterX = merchantCenterX;
				newCenterY = road.centerY();

			} else if(merchantCenterY >= road.top() && merchantCenterY <= road.bottom()){		// 与路纵轴相交
				newCenterX = road.centerX();
				newCenterY = merchantCenterY;
			}else {
				continue;
			}

			newDistance = distance(merchantCenterX, merchantCenterY, newCenterX, newCenterY);
			// A Cross is appended each time the distance drops, so the nearest is last: roads at
			// 50, 30 and 40 yield crosses at 50 then 30. No matching road gives null, not an empty
			// list.
			if (newDistance < minDistance) {
				minDistance = newDistance;
				cross =new Cross();
				cross.setPoint(new PointF(newCenterX, newCenterY));
				cross.sethPoi(road);
				cross.setvPoi(road);
				if (getNearListCrossList == null) {
					getNearListCrossList = new ArrayList<>();
				}
				getNearListCrossList.add(cross);
			}
		}

		return getNearListCrossList;
	}
	
	/**
	 * 查找相邻点
	 * @param objCross
	 * @param crossList
	 *
	 */
	public static void findNeighborCross(Cross objCross, List<Cross> crossList) {
		Cross 		small = null;
		Cross 		big = null;
		float small_x = 0;
		float big_x = 0;
		Cross 		smallV = null;
		Cross 		bigV = null;
		float small_y = 0;
		float big_y = 0;
		
		for (Cross cross : crossList) {
			// Only crosses sharing a road object count, and same row or column needs exact float
			// equality.
			if (objCross.gethPoi() == cross.gethPoi() || objCross.getvPoi() == cross.getvPoi()) {
				if (objCross.getPoint().y == cross.getPoint().y) {	// 横向相邻
					if (cross.getPoint().x < objCross.getPoint().x) {
						// 0 also means nothing found yet, so the first candidate is taken and
						// later ones replace it only when nearer.
						if (cross.getPoint().x > small_x || small_x == 0) {
							small_x = cross.getPoint().x;
							small = cross;
						}
					} else if (cross.getPoint().x >= objCross.getPoint().x) {
						if (cross.getPoint().x < big_x || big_x == 0) {
							big_x = cross.getPoint().x;
							big = cross;
						}
					}
				} else if (objCross.getPoint().x == cross.getPoint().x) {	// 纵向相邻
					if (cross.getPoint().y < objCross.getPoint().y) {
						// Vertical neighbors are tracked separately in small_y and big_y.
						if (cross.getPoint().y > small_y || small_y == 0) {
							small_y = cross.getPoint().y;
							smallV = cross;
						}
					} else if (cross.getPoint().y >= objCross.getPoint().y) {
						if (cross.getPoint().y < big_y || big_y == 0) {
							big_y = cross.getPoint().y;
							bigV = cross;
						}
					}
				}
			}
		}
		// Up to four links are added, on objCross only; the chosen crosses do not get objCross
		// back.
		if (small != null) {
			objCross.addNeighbor(small);
		}
		
		if (big != null) {
			objCross.addNeighbor(big);
		}

		if (smallV != null) {
			objCross.addNeighbor(smallV);
		}

		if (bigV != null) {
			objCross.addNeighbor(bigV);
		}
	}

	/** 
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp 
     */  
    public static int px2dip(Context context, float pxValue) {  
        final float scale = context.getResources().getDisplayMetrics().density;  
        // Adding 0.5 before the cast rounds halves up for non-negative values: 45 px at density 2
        // gives 22.5 + 0.5 = 23 dp.
        return (int) (pxValue / scale + 0.5f);  
    }

	/**
	 * 返回键中包含str的Poi（多个匹配时取最后一个），无匹配时返回新的空Poi
	 * */
	public static Poi getPois(HashMap<String, Poi> locations, String str) {
		Poi loc = new Poi();
		// HashMap order is unspecified, so which match comes last is not fixed; with none, the
		// fresh Poi keeps all default fields.
		for (String key : locations.keySet()) {
			if (key.contains(str)) {
				loc = locations.get(key);
			}
		}
		return loc;
	}
}
