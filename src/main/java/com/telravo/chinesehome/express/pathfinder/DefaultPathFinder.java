/*
 * Finds a route between two points of interest over a graph of Cross nodes where roads meet. The
 * public find chooses by pavilion numbers: most pairs get one findPro pass, while a pavilion 1 and
 * 3 pair runs three findPro legs through the start pavilion's main exit and the end pavilion's
 * main entrance, joined by zip. findPro projects each end point onto its neighbouring roads, links
 * a temporary cross there into the shared crosses' neighbour lists, runs DijstraPathFinder for
 * every start and end pair and keeps the shortest. The private find and findMethod2 search crosses
 * built from the road list instead.
 */
package com.telravo.chinesehome.express.pathfinder;

import android.graphics.RectF;
import android.util.Log;

import com.telravo.chinesehome.library.data.express.repository.ExpressPoiRepository;
import com.telravo.chinesehome.library.domain.express.pathfinder.Cross;
import com.telravo.chinesehome.library.domain.express.pathfinder.MinDistanceStep;
import com.telravo.chinesehome.library.domain.express.pathfinder.Poi;
import com.telravo.chinesehome.library.domain.express.pathfinder.PointF;
import com.telravo.chinesehome.library.domain.express.pathfinder.Util;
import com.telravo.chinesehome.library.domain.express.pathfinder.finder.DijstraPathFinder;
import com.telravo.chinesehome.library.domain.express.pathfinder.finder.IPathFinder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Computes routes between two points of interest as ordered lists of Cross nodes, running the
 * search on the single scheduler and reporting to an IPathFindResult on the Android main
 * thread.
 */
public class DefaultPathFinder {

    /**
     * Id of the synthetic node placed at the start point's centre and put first in each route that
     * findPro and findMethod2 return; a caller can match on it to tell it from road crosses.
     */
    public static final int START_CROSS_ID = 0x1234;
    /**
     * Id of the matching synthetic node at the end point's centre, appended last. In a three-leg
     * route the first two legs keep their end nodes, so this id also appears at each door where
     * two legs meet.
     */
    public static final int END_CROSS_ID = 0x4321;


    /**
     * Only two cases are handled: the pavilion 1 to 3 pair in either direction runs the three-leg
     * search; any other pair with a start pavilion number of 0 or above searches the whole cross
     * list in one pass. Any other input produces no callback at all.
     */
    public static void find(final Poi startPoi, final Poi endPoi, final List<Poi> roadPoiList,
                            final List<Cross> crossList, final IPathFindResult findResult) {
        // Read only by the timing log in the three-leg branch, so it measures from this call to
        // the moment the joined route is built.
        final long findStartTime = System.currentTimeMillis();
        // A search that throws is reported as an empty route, in both kinds of search below.
        final Consumer<Throwable> searchFailed = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Because the failure is turned into onEmpty, this log line is the only trace that
                // tells a thrown error apart from a search that found nothing.
                Log.e("find", "path search failed", throwable);
                findResult.onEmpty();
            }
        };
        if (startPoi.getPavilion_num() > -1 && !(startPoi.getPavilion_num() == 1 && endPoi.getPavilion_num() == 3)
                && !(startPoi.getPavilion_num() == 3 && endPoi.getPavilion_num() == 1)) {
            // The just("") item only triggers the chain; subscribeOn puts the map, and so findPro,
            // on the single scheduler's one worker thread, and this call returns at once without
            // waiting for the route.
            Observable.just("").subscribeOn(Schedulers.single())
                    .map(new Function<String, List<Cross>>() {
                        @Override
                        public List<Cross> apply(String s) throws Exception {
                            // This branch reads the cross list from ExpressPoiRepository's
                            // getAllCrossList; the crossList argument of find is not passed here.
                            // findPro sorts whatever list it gets in place.
                            MinDistanceStep minStep = findPro(startPoi, endPoi, roadPoiList,
                                    ExpressPoiRepository.getInstance().getAllCrossList());
                            // RxJava 2 does not let map emit null: no route is an empty list
                            return minStep != null ? minStep.getStep() : new ArrayList<Cross>();
                        }
                    })
                    .doOnNext(new Consumer<List<Cross>>() {
                        @Override
                        public void accept(List<Cross> crosses) throws Exception {

                            // prepareStart runs on the background thread, before the hop to the
                            // main thread, so implementations must not touch views directly.
                            findResult.prepareStart();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<Cross>>() {
                        @Override
                        public void accept(List<Cross> crosses) {
                            // A null or empty route becomes onEmpty. Errors thrown in the chain
                            // are reported as onEmpty too, so onError is never called from this class.
                            if (crosses == null || crosses.isEmpty()) {
                                findResult.onEmpty();
                            } else {
                                findResult.onSuccess(crosses);
                            }
                        }
                    }, searchFailed);
        } else if ((startPoi.getPavilion_num() == 1 && endPoi.getPavilion_num() == 3)
                ||(startPoi.getPavilion_num() == 3 && endPoi.getPavilion_num() == 1)) {
            // 设置主要出入口
            final Poi tempStartPoi = ExpressPoiRepository.getInstance().getOutDoorPoiListByNum(startPoi.getPavilion_num()).get(0);
            // Both door lookups and the two pavilion cross lists run on the calling thread before
            // any Observable exists, so an empty list making get(0) throw reaches the caller of
            // find, not searchFailed.
            final Poi tempEndPoi = ExpressPoiRepository.getInstance().getInDoorPoiListByNum(endPoi.getPavilion_num()).get(0);
            // 获取分馆内的交点
            final List<Cross> crossListFirst = ExpressPoiRepository.getInstance().getCrossByPavilionNumber(startPoi.getPavilion_num());
            // Each outer leg searches only the crosses of the pavilion it walks in: the first leg
            // uses the start pavilion's crosses, the last leg the end pavilion's.
            final List<Cross> crossListLast = ExpressPoiRepository.getInstance().getCrossByPavilionNumber(endPoi.getPavilion_num());

            // 从起点到主要出入口
            Observable<List<Cross>> observableFirst = Observable.just("").subscribeOn(Schedulers.single())
                    .map(new Function<String, List<Cross>>() {
                        @Override
                        public List<Cross> apply(String s){
                            MinDistanceStep minStep = findPro(startPoi, tempStartPoi, roadPoiList,
                                    crossListFirst);
                            return minStep != null ? minStep.getStep() : new ArrayList<Cross>();
                        }
                    })
                    .doOnNext(new Consumer<List<Cross>>() {
                        @Override
                        public void accept(List<Cross> crossList) {

                            // Only the first leg calls prepareStart, so the callback fires once
                            // for the whole three-leg search although three routes are computed.
                            findResult.prepareStart();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread());

            // 从起点主要出入口到终点主要出入口
            Observable<List<Cross>>  observableMiddle = Observable.just("").subscribeOn(Schedulers.single())
                    .map(new Function<String, List<Cross>>() {
                        @Override
                        public List<Cross> apply(String s) {
                            // The middle leg is the only one that uses the crossList argument of
                            // find, linking the exit door to the entrance door across pavilions.
                            MinDistanceStep minStep = findPro(tempStartPoi, tempEndPoi, roadPoiList,
                                    crossList);
                            return minStep != null ? minStep.getStep() : new ArrayList<Cross>();
                        }
                    })
                    .doOnNext(new Consumer<List<Cross>>() {
                        @Override
                        public void accept(List<Cross> crossList) {

                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread());

            // 从终点主要出入口到终点
            Observable<List<Cross>> observableLast = Observable.just("").subscribeOn(Schedulers.single())
                    .map(new Function<String, List<Cross>>() {
                        @Override
                        public List<Cross> apply(String s) {
                            MinDistanceStep minStep = findPro(tempEndPoi, endPoi, roadPoiList,
                                    crossListLast);
                            return minStep != null ? minStep.getStep() : new ArrayList<Cross>();
                        }
                    })
                    .doOnNext(new Consumer<List<Cross>>() {
                        @Override
                        public void accept(List<Cross> crossList) {

                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread());

            // zip emits only once all three legs have emitted. The legs run one after another on
            // the single scheduler, because each links its temporary crosses into the shared
            // crosses; they are paired only by order.
            Observable.zip(observableFirst, observableMiddle, observableLast,
                    new Function3<List<Cross>, List<Cross>, List<Cross>,
                            List<Cross>>() {
                        @Override
                        public List<Cross> apply(List<Cross> crossList, List<Cross> crossList2,
                                                 List<Cross> crossList3) {
                            // If any leg finds no route (an empty list, as RxJava 2 does not let map
                            // emit null), the combined result is empty, which the subscriber turns
                            // into onEmpty.
                            if (!crossList.isEmpty() && !crossList2.isEmpty() && !crossList3.isEmpty()) {
                                List<Cross> result = new ArrayList<>();
                                result.addAll(crossList);
                                // Each findPro route opens with a START_CROSS_ID node and closes
                                // with an END_CROSS_ID node at its points' centres. Leg two starts
                                // at the exit door where leg one ends, so its first node repeats
                                // that door and is dropped; leg three's first node repeats the
                                // entrance door the same way. Example: legs of 4, 6 and 5 nodes
                                // join into 4 + 5 + 4 = 13.
                                crossList2.remove(0);
                                result.addAll(crossList2);
                                crossList3.remove(0);
                                result.addAll(crossList3);
                                // Logs elapsed milliseconds since find started, at error level,
                                // and only when all three legs found a route.
                                Log.e("time", (System.currentTimeMillis() - findStartTime) + "");
                                return result;
                            } else {
                                return new ArrayList<Cross>();
                            }
                        }
                    }).subscribe(new Consumer<List<Cross>>() {
                @Override
                public void accept(List<Cross> crosses) {
                    // Same mapping as in the single-pass branch; prepareStart has already run on
                    // the worker thread, inside the first leg, before this point.
                    if (crosses == null || crosses.isEmpty()) {
                        findResult.onEmpty();
                    } else {
                        findResult.onSuccess(crosses);
                    }
                }
            }, searchFailed);
        }

    }

    /**
     * Returns the shortest route found from startPoi to endPoi over crossList, or null. Steps one
     * and two insert temporary crosses where each point projects onto each road next to it and
     * chain them to that road's crosses; step three tries every temporary start against every
     * temporary end with DijstraPathFinder. Nothing here removes the neighbour links added to
     * existing crosses, so they outlive this call.
     */
    private static MinDistanceStep findPro(final Poi startPoi, final Poi endPoi,
                                           final List<Poi> roadPoiList,
                                           final List<Cross> crossList) {
        // Snapshot of the caller's order taken before crossList is sorted in place below; it holds
        // the same Cross objects and is read only by the step-three check for a real cross lying
        // between two temporary ones.
        final List<Cross> crossListCopy = new ArrayList<>(crossList);
        // 排序
        Collections.sort(crossList, new Comparator<Cross>() {
            @Override
            public int compare(Cross o1, Cross o2) {
                // Orders by y, then by x within a row. Differences are cast to int, so crosses
                // less than one unit apart compare equal and keep their prior order, as
                // Collections.sort is stable. Example: (40, 10) sorts before (20, 30) because 10 -
                // 30 is negative.
                if (o1.getPoint().y == o2.getPoint().y) {
                    return (int) (o1.getPoint().x - o2.getPoint().x);
                } else {
                    return (int) (o1.getPoint().y - o2.getPoint().y);
                }
            }
        });

        // 获取起点和终点的neighbor
        List<Poi> startNeighborPoiList = Util.getNeighborRoadPoiList(startPoi, roadPoiList);
        // With no neighbouring road for either point, the matching loop below adds no temporary
        // cross, step three has no pair to try and findPro returns null.
        List<Poi> endNeighborPoiList = Util.getNeighborRoadPoiList(endPoi, roadPoiList);
        // 用来存放替换检查的起点和终点根据roadPoiList
        List<Cross> tempStartCrossList = new ArrayList<>();
        // One temporary cross per neighbouring road whose rectangle contains a projection of the
        // point, so a road may add none.
        List<Cross> tempEndCrossList = new ArrayList<>();

        // 第一步
        for (Poi poi : startNeighborPoiList) {
            // 判断起点最佳连通点
            final List<Cross> crossInRoad = new ArrayList<>();
            // 取所有穿过全部邻侧路的交点
            for (Cross cross : crossList) {
                // Membership is by reference: a cross counts as on this road when its vertical or
                // horizontal road is this very Poi object.
                if (cross.getvPoi() == poi || cross.gethPoi() == poi) {
                    crossInRoad.add(cross);
                }
            }

            // 得到起点x坐标与路的y
            // 因为一般只有相交，则要么可在竖路x，横路y
            float nx = startPoi.centerX();
            // First projection: the point's x with the road's middle y, which lands on a
            // horizontal road level with the point.
            float ny = poi.centerY();
            RectF poiRect = poi.getRectF();
            Log.e("rect", "left:" + poiRect.left + ";top:" + poiRect.top + ";right:" + poiRect.right +
                    ";bottom:" + poiRect.bottom + ";nx=" + nx + ";ny=" + ny);

            // 横向
            Comparator comparator;
            // Crosses on one road are ordered along its length: by x for a horizontal road, by y
            // for a vertical one.
            if (poi.isHorizontal()) {
                comparator = new Comparator<Cross>() {
                    @Override
                    public int compare(Cross o1, Cross o2) {
                        return (int) (o1.getPoint().x - o2.getPoint().x);
                    }
                };
            } else {
                // 竖向
                comparator = new Comparator<Cross>() {
                    @Override
                    public int compare(Cross o1, Cross o2) {
                        return (int) (o1.getPoint().y - o2.getPoint().y);
                    }
                };
            }
            // A temporary cross is placed only if the projected point lies inside the road
            // rectangle. Otherwise the vertical projection is tried, and if that fails too, this
            // road adds no start cross. A vertical road always takes the vertical projection: a
            // door on it is met level with the door, not at the road's middle.
            if (poi.isHorizontal() && poi.getRectF().contains(nx, ny)) {
                // Every temporary start cross shares id -123456, so ids do not tell them apart.
                // Only its horizontal road is set, leaving its vertical road null, which the
                // same-road check in step three relies on.
                Cross cross = new Cross(-123456, new PointF(nx, ny));
                cross.sethPoi(poi);
                // 插入判断的交点
                crossInRoad.add(cross);
                // 进行唯一排序
                Collections.sort(crossInRoad, comparator);
                final int index = crossInRoad.indexOf(cross);
                int size = crossInRoad.size();
                // 查看路段与图标显示是否一致（是否是单向（直）路）根据获取的索引以判断上下左右位置的交点
                if (poi.getIstwoway() == 0) {
                    if (index > 0) {
                        crossInRoad.get(index - 1).addNeighbor(cross);
                        cross.addNeighbor(crossInRoad.get(index - 1));
                    }
                    if (index < size - 1) {
                        crossInRoad.get(index + 1).addNeighbor(cross);
                        cross.addNeighbor(crossInRoad.get(index + 1));
                    }
                } else if (poi.getDirection() == 1) {
                    if (index > 0) {
                        crossInRoad.get(index - 1).addNeighbor(cross);
                    }
                    if (index < size - 1) {
                        cross.addNeighbor(crossInRoad.get(index + 1));
                    }
                } else {
                    if (index > 0) {
                        cross.addNeighbor(crossInRoad.get(index - 1));
                    }
                    if (index < size - 1) {
                        crossInRoad.get(index + 1).addNeighbor(cross);
                    }
                }

                // Kept as a start candidate for step three; it is now reachable from the road's
                // real crosses through their neighbour lists.
                tempStartCrossList.add(cross);

            } else {
                // 竖向
                nx = poi.centerX();
                ny = startPoi.centerY();
                if (poi.getRectF().contains(nx, ny)) {
                    Cross cross = new Cross(-123456, new PointF(nx, ny));
                    // The road's orientation decides which road field is set, so a temporary cross
                    // on a horizontal road still leaves its vertical road null.
                    if (poi.isHorizontal()) {
                        cross.sethPoi(poi);
                    } else {
                        cross.setvPoi(poi);
                    }
                    if (poi.isHorizontal()) {
                        cross.sethPoi(poi);
                    } else {
                        cross.setvPoi(poi);
                    }
                    crossInRoad.add(cross);
                    Collections.sort(crossInRoad, comparator);
                    int index = crossInRoad.indexOf(cross);
                    int size = crossInRoad.size();
                    if (poi.getIstwoway() == 0) {
                        if (index > 0) {
                            crossInRoad.get(index - 1).addNeighbor(cross);
                            cross.addNeighbor(crossInRoad.get(index - 1));
                        }
                        if (index < size - 1) {
                            crossInRoad.get(index + 1).addNeighbor(cross);
                            cross.addNeighbor(crossInRoad.get(index + 1));
                        }
                    } else if (poi.getDirection() == 1) {
                        if (index > 0) {
                            crossInRoad.get(index - 1).addNeighbor(cross);
                        }
                        if (index < size - 1) {
                            cross.addNeighbor(crossInRoad.get(index + 1));
                        }
                    } else {
                        if (index > 0) {
                            cross.addNeighbor(crossInRoad.get(index - 1));
                        }
                        if (index < size - 1) {
                            crossInRoad.get(index + 1).addNeighbor(cross);
                        }
                    }
                    tempStartCrossList.add(cross);
                }
            }
        }

        // 第二步
        for (Poi poi : endNeighborPoiList) {
            // 判断终点最佳连通点
            final List<Cross> crossInRoad = new ArrayList<>();
            for (Cross cross : crossList) {
                if (cross.getvPoi() == poi || cross.gethPoi() == poi) {
                    crossInRoad.add(cross);
                }
            }
            Comparator comparator;
            // 横向
            if (poi.isHorizontal()) {
                comparator = new Comparator<Cross>() {
                    @Override
                    public int compare(Cross o1, Cross o2) {
                        return (int) (o1.getPoint().x - o2.getPoint().x);
                    }
                };
            } else {
                // 纵向
                comparator = new Comparator<Cross>() {
                    @Override
                    public int compare(Cross o1, Cross o2) {
                        return (int) (o1.getPoint().y - o2.getPoint().y);
                    }
                };
            }
            // Same two projections as for the start point, now from the end point's centre;
            // temporary end crosses share id -654321 and get the same neighbour links.
            float nx = endPoi.centerX();
            float ny = poi.centerY();
            if (poi.isHorizontal() && poi.getRectF().contains(nx, ny)) {
                Cross cross = new Cross(-654321, new PointF(nx, ny));
                cross.sethPoi(poi);
                crossInRoad.add(cross);
                Collections.sort(crossInRoad, comparator);
                int index = crossInRoad.indexOf(cross);
                int size = crossInRoad.size();
                if (poi.getIstwoway() == 0) {
                    if (index > 0) {
                        crossInRoad.get(index - 1).addNeighbor(cross);
                        cross.addNeighbor(crossInRoad.get(index - 1));
                    }
                    if (index < size - 1) {
                        crossInRoad.get(index + 1).addNeighbor(cross);
                        cross.addNeighbor(crossInRoad.get(index + 1));
                    }
                } else if (poi.getDirection() == 1) {
                    if (index > 0) {
                        crossInRoad.get(index - 1).addNeighbor(cross);
                    }
                    if (index < size - 1) {
                        cross.addNeighbor(crossInRoad.get(index + 1));
                    }
                } else {
                    if (index > 0) {
                        cross.addNeighbor(crossInRoad.get(index - 1));
                    }
                    if (index < size - 1) {
                        crossInRoad.get(index + 1).addNeighbor(cross);
                    }
                }

                // End candidates, each paired with every start candidate in step three.
                tempEndCrossList.add(cross);
            } else {
                // 竖向
                float nx1 = poi.centerX();
                float ny1 = endPoi.centerY();
                // Fallback on the road's middle x and the end point's y, as for the start point.
                if (poi.getRectF().contains(nx1, ny1)) {
                    Cross cross = new Cross(-654321, new PointF(nx1, ny1));
                    if (poi.isHorizontal()) {
                        cross.sethPoi(poi);
                    } else {
                        cross.setvPoi(poi);
                    }
                    crossInRoad.add(cross);
                    Collections.sort(crossInRoad, comparator);
                    int index = crossInRoad.indexOf(cross);
                    int size = crossInRoad.size();
                    if (poi.getIstwoway() == 0) {
                        if (index > 0) {
                            crossInRoad.get(index - 1).addNeighbor(cross);
                            cross.addNeighbor(crossInRoad.get(index - 1));
                        }
                        if (index < size - 1) {
                            crossInRoad.get(index + 1).addNeighbor(cross);
                            cross.addNeighbor(crossInRoad.get(index + 1));
                        }
                    } else if (poi.getDirection() == 1) {
                        if (index > 0) {
                            crossInRoad.get(index - 1).addNeighbor(cross);
                        }
                        if (index < size - 1) {
                            cross.addNeighbor(crossInRoad.get(index + 1));
                        }
                    } else {
                        if (index > 0) {
                            cross.addNeighbor(crossInRoad.get(index - 1));
                        }
                        if (index < size - 1) {
                            crossInRoad.get(index + 1).addNeighbor(cross);
                        }
                    }

                    tempEndCrossList.add(cross);
                }
            }
        }

        // 遍历临时起点列表和终点列表分别算出最小距离
        long curTime = System.currentTimeMillis();
        // Best total so far; a pair replaces it only with a strictly smaller distance, so on a tie
        // the earlier start and end pair wins.
        float minDistance = Float.MAX_VALUE;
        MinDistanceStep result = null;
        // One finder instance serves every pair; each getMinDistanceStep call is given the sorted
        // crossList as the graph.
        IPathFinder pathFinder = new DijstraPathFinder();
        // 求最短路径
        for (Cross start : tempStartCrossList) {
            // Every temporary start is tried against every temporary end: with 2 neighbouring
            // roads per point that is up to 2 x 2 = 4 searches.
            for (Cross end : tempEndCrossList) {
                // 说明这里是起点与终点都是横向只需判定是否是相邻即可
                if (start.gethPoi() == end.gethPoi() && start.getvPoi() == null &&
                        end.getvPoi() == null) {
                    // When both temporary crosses sit on the same horizontal road, neither was in
                    // the other's crossInRoad list, so no link joins them yet. A direct link is
                    // added unless a real cross from crossListCopy lies strictly between their x
                    // values at exactly the same y, in which case both are already chained to it.
                    // Example: start x 120 and end x 180 at y 50 with a real cross at (150, 50)
                    // get no direct link; with no cross between, they are linked.
                    boolean needRebuild = true;
                    Cross max;
                    if (start.getPoint().x > end.getPoint().x) {
                        max = start;
                    } else {
                        max = end;
                    }
                    Cross min;
                    if (start.getPoint().x < end.getPoint().x) {
                        min = start;
                    } else {
                        min = end;
                    }
                    for (int i = 0; i < crossListCopy.size(); i++) {
                        Cross cos = crossListCopy.get(i);
                        if (cos.getPoint().x > min.getPoint().x &&
                                cos.getPoint().x < max.getPoint().x &&
                                cos.getPoint().y == min.getPoint().y) {
                            needRebuild = false;
                            break;
                        }
                    }
                    if (needRebuild) {
                        // The direct link follows the road's rule from step one: a two-way road
                        // links both ways, getDirection() 1 links only from the smaller x to the
                        // larger, any other direction only from larger to smaller.
                        if (max.gethPoi().getIstwoway() == 0 || max.gethPoi().getDirection() != 1) {
                            max.addNeighbor(min);
                        }
                        if (max.gethPoi().getIstwoway() == 0 || max.gethPoi().getDirection() == 1) {
                            min.addNeighbor(max);
                        }
                    }
                }
                // 说明这里是起点与终点都是纵向只需判定是否是相邻即可
                else if (start.getvPoi() == end.getvPoi() && start.gethPoi() == null &&
                        end.gethPoi() == null) {
                    // Mirrors the horizontal case for two temporary crosses on the same vertical
                    // road, comparing y values and requiring an equal x for a blocking cross.
                    boolean needRebuild = true;
                    Cross max;
                    if (start.getPoint().y > end.getPoint().y) {
                        max = start;
                    } else {
                        max = end;
                    }
                    Cross min;
                    if (start.getPoint().y < end.getPoint().y) {
                        min = start;
                    } else {
                        min = end;
                    }
                    for (int i = 0; i < crossListCopy.size(); i++) {
                        Cross cos = crossListCopy.get(i);
                        if (cos.getPoint().y > min.getPoint().y &&
                                cos.getPoint().y < max.getPoint().y &&
                                cos.getPoint().x == min.getPoint().x) {
                            needRebuild = false;
                            break;
                        }
                    }
                    if (needRebuild) {
                        if (max.getvPoi().getIstwoway() == 0 || max.getvPoi().getDirection() != 1) {
                            max.addNeighbor(min);
                        }
                        if (max.getvPoi().getIstwoway() == 0 || max.getvPoi().getDirection() == 1) {
                            min.addNeighbor(max);
                        }
                    }
                }

                // Each pair gets its own Dijkstra search over crossList; a null result is skipped.
                final MinDistanceStep minDistanceStep = pathFinder.
                        getMinDistanceStep(start, end, crossList);
                if (minDistanceStep != null && minDistanceStep.getMinDistance() < minDistance) {
                    minDistance = minDistanceStep.getMinDistance();
                    result = minDistanceStep;
                }
            }
        }
        Log.e("time","step 2 take time" + (System.currentTimeMillis() - curTime));
        // Wraps the winning route with synthetic nodes at the points' centres, END_CROSS_ID last
        // and START_CROSS_ID first. With no pair found, or a null step list, null is returned,
        // which find turns into an empty list.
        if (result != null && result.getStep() != null) {
            result.getStep().add(new Cross(END_CROSS_ID, new PointF(endPoi.centerX(), endPoi.centerY())));
            result.getStep().add(0, new Cross(START_CROSS_ID, new PointF(startPoi.centerX(), startPoi.centerY())));
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Search without temporary crosses: it builds crosses from roadPoiList with
     * Util.getCrossFromPoiList, takes the real crosses on roads next to each point as candidates
     * and runs Dijkstra between the nearest ones. Unlike findPro it returns the route without
     * START_CROSS_ID and END_CROSS_ID nodes, and returns null when either point has no candidate
     * cross.
     */
    private static MinDistanceStep find(final Poi startPoi, final Poi endPoi, final List<Poi> roadPoiList) {
        long current = System.currentTimeMillis();
        final List<Cross> crossList = Util.getCrossFromPoiList(roadPoiList);
        Log.e("time", "step 1- " + (System.currentTimeMillis() - current));
        MinDistanceStep step1;
        current = System.currentTimeMillis();
        MinDistanceStep step;
        List<Poi> startNeighborPoiList = Util.getNeighborRoadPoiList(startPoi, roadPoiList);
        List<Poi> endNeighborPoiList = Util.getNeighborRoadPoiList(endPoi, roadPoiList);
        List<Cross> startCrossList = new ArrayList<>();
        List<Cross> endCrossList = new ArrayList<>();
        // A cross on a road next to both points goes into both lists, so the same cross may be
        // tried as start and end.
        for (Cross cross : crossList) {
            if (startNeighborPoiList.contains(cross.getvPoi()) || startNeighborPoiList.contains(cross.gethPoi())) {
                startCrossList.add(cross);
            }
            if (endNeighborPoiList.contains(cross.getvPoi()) || endNeighborPoiList.contains(cross.gethPoi())) {
                endCrossList.add(cross);
            }
        }
        if (startCrossList.isEmpty() || endCrossList.isEmpty()) {
            return null;
        }
        //排序，取近的
        Collections.sort(startCrossList, new Comparator<Cross>() {
            @Override
            public int compare(Cross o1, Cross o2) {
                // Candidates are ranked by straight-line distance to the point's centre; the float
                // difference is cast to int, so distances within one unit of each other compare
                // equal and keep list order.
                float distance1 = Util.distance(startPoi.centerX(), startPoi.centerY(), o1.getPoint().x, o1.getPoint().y);
                float distance2 = Util.distance(startPoi.centerX(), startPoi.centerY(), o2.getPoint().x, o2.getPoint().y);
                return (int) (distance1 - distance2);
            }
        });
        Collections.sort(endCrossList, new Comparator<Cross>() {
            @Override
            public int compare(Cross o1, Cross o2) {
                float distance1 = Util.distance(endPoi.centerX(), endPoi.centerY(), o1.getPoint().x, o1.getPoint().y);
                float distance2 = Util.distance(endPoi.centerX(), endPoi.centerY(), o2.getPoint().x, o2.getPoint().y);
                return (int) (distance1 - distance2);
            }
        });

        // A list of 6 or more candidates is cut to its first 4 nearest crosses, while a list of
        // exactly 5 is kept whole, so at most 5 x 5 = 25 pairs are searched below.
        if (startCrossList.size() > 5) {
            startCrossList = startCrossList.subList(0, 4);
        }
        if (endCrossList.size() > 5) {
            endCrossList = endCrossList.subList(0, 4);
        }

        current = System.currentTimeMillis();
        float minDistance = Float.MAX_VALUE;
        IPathFinder pathFinder = new DijstraPathFinder();
        step1 = null;
        for (Cross start : startCrossList) {
            for (Cross end : endCrossList) {
                // Keeps the pair whose route has the strictly smallest getMinDistance; earlier
                // pairs win ties.
                MinDistanceStep minDistanceStep = pathFinder.getMinDistanceStep(start, end, crossList);
                if (minDistanceStep != null && minDistanceStep.getMinDistance() < minDistance) {
                    minDistance = minDistanceStep.getMinDistance();
                    step1 = minDistanceStep;
                }
            }
        }
        Log.e("time", "step 8- " + (System.currentTimeMillis() - current));
        current = System.currentTimeMillis();
        step = step1;
        return step;
    }

    /**
     * Candidates here are real crosses where two roads next to the point meet, and the start and
     * end candidates closest in straight-line distance are fixed before any route search. The
     * route is one cross when both are the same, the two crosses when Util.isNeighbor says they
     * touch, otherwise a Dijkstra search; START_CROSS_ID and END_CROSS_ID nodes are then added.
     * Null when either point has no neighbouring road or no such meeting cross.
     */
    private static MinDistanceStep findMethod2(Poi startPoi, Poi endPoi, List<Poi> roadPoiList) {
        long current = System.currentTimeMillis();
        final List<Poi> startPoiList = Util.getNeighborRoadPoiList(startPoi, roadPoiList);
        Log.e("main", "step 1- " + (System.currentTimeMillis() - current));

        current = System.currentTimeMillis();
        final List<Poi> endPoiList = Util.getNeighborRoadPoiList(endPoi, roadPoiList);
        MinDistanceStep mm;
        if (startPoiList.isEmpty() || endPoiList.isEmpty()) {
            mm = null;
        } else {
            final List<Cross> crossList = Util.getCrossFromPoiList(roadPoiList);
            final List<Cross> startTempList = new ArrayList<>();
            final List<Cross> endTempList = new ArrayList<>();
            for (int i = 0; i < startPoiList.size(); i++) {
                // j starts at i + 1, so each unordered pair of neighbouring roads is checked once:
                // 3 roads give pairs (0,1), (0,2) and (1,2).
                for (int j = i + 1; j < startPoiList.size(); j++) {
                    Poi p1 = startPoiList.get(i);
                    Poi p2 = startPoiList.get(j);
                    for (Cross cross : crossList) {
                        // && binds tighter than ||, so a cross matches when p1 is its vertical and
                        // p2 its horizontal road or the other way round; roads are compared with
                        // equals here, not by reference as in findPro.
                        if (p1.equals(cross.getvPoi()) && p2.equals(cross.gethPoi())
                                || p2.equals(cross.getvPoi()) && p1.equals(cross.gethPoi())) {
                            startTempList.add(cross);
                        }
                    }
                }
            }
            for (int i = 0; i < endPoiList.size(); i++) {
                for (int j = i + 1; j < endPoiList.size(); j++) {
                    Poi p1 = endPoiList.get(i);
                    Poi p2 = endPoiList.get(j);
                    for (Cross cross : crossList) {
                        if (p1.equals(cross.getvPoi()) && p2.equals(cross.gethPoi())
                                || p2.equals(cross.getvPoi()) && p1.equals(cross.gethPoi())) {
                            endTempList.add(cross);
                        }
                    }
                }
            }
            if (startTempList.isEmpty() || endTempList.isEmpty()) {
                mm = null;
            } else {
                float minDistance = Float.MAX_VALUE;
                Cross realStartCross = null;
                Cross realEndCross = null;
                for (Cross sc : startTempList) {
                    for (Cross ec : endTempList) {
                        // Chooses on Util.distance between the crosses themselves, so no route is
                        // searched until a single pair is fixed; the first pair found wins ties.
                        float dis = Util.distance(sc, ec);
                        if (dis < minDistance) {
                            minDistance = dis;
                            realStartCross = sc;
                            realEndCross = ec;
                        }
                    }
                }
                if (realStartCross == null || realEndCross == null) {
                    mm = null;
                } else {
                    mm = new MinDistanceStep();
                    if (realStartCross == realEndCross) {
                        List<Cross> step = new ArrayList<>();
                        step.add(realStartCross);
                        mm.setStep(step);
                    } else if (Util.isNeighbor(realStartCross, realEndCross)) {
                        List<Cross> step = new ArrayList<>();
                        step.add(realStartCross);
                        step.add(realEndCross);
                        mm.setStep(step);
                    } else {
                        IPathFinder pathFinder = new DijstraPathFinder();
                        mm = pathFinder.getMinDistanceStep(realStartCross, realEndCross, crossList);
                    }
                    // Brackets the chosen step list with synthetic start and end nodes at the
                    // points' centres, as findPro does.
                    mm.getStep().add(new Cross(END_CROSS_ID, new PointF(endPoi.centerX(), endPoi.centerY())));
                    mm.getStep().add(0, new Cross(START_CROSS_ID, new PointF(startPoi.centerX(), startPoi.centerY())));
                }
            }
        }
        return mm;
    }

}
