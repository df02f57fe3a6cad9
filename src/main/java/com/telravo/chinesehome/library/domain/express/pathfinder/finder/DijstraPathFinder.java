/*
 * Finds the shortest route between two crosses with Dijkstra's method and returns its length
 * together with the crosses passed on the way. getMinDistanceStep stores its inputs in fields,
 * init resets the three working collections and seeds the queue with the start, and step settles
 * one cross at a time, picking each with removeNearestCross. changeToMinStep then walks the
 * predecessor links back from the end to build the route. init must run before step, because step
 * relies on the fresh collections. When the end never gets a distance, null is returned instead of
 * a MinDistanceStep.
 */
package com.telravo.chinesehome.library.domain.express.pathfinder.finder;

import com.telravo.chinesehome.library.domain.express.pathfinder.Cross;
import com.telravo.chinesehome.library.domain.express.pathfinder.MinDistanceStep;
import com.telravo.chinesehome.library.domain.express.pathfinder.PreCross;
import com.telravo.chinesehome.library.domain.express.pathfinder.Util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * 求两点之间的最短路程，以及最短路要经过哪些交叉点
 */
public class DijstraPathFinder implements IPathFinder {

    private Cross startCross;
    private Cross endCross;
    private List<Cross> allCrossList;
    private int crossCount;

    // 中间变量,key为节点,value记录与开始节点的最短距离以及这个最短距离是从哪个节点走过来的
    private HashMap<Cross, PreCross> fromStartDisMap;
    /**
     * Crosses waiting to be settled; removeNearestCross scans it in full, so each pick costs time
     * in proportion to its size.
     */
    private LinkedList<Cross> nextCrossList;
    /**
     * Crosses already settled; once the end is in it, the loop in step stops.
     */
    private HashSet<Cross> outCrossSet;

    @Override
    public MinDistanceStep getMinDistanceStep(Cross start, Cross end,
            List<Cross> allCrossList) {
        // The inputs are kept in fields that every call overwrites, so one instance must not run
        // two searches at once.
        this.startCross = start;
        this.endCross = end;
        this.allCrossList = allCrossList;
        crossCount = this.allCrossList.size();

        init();
        step();

        // The end gets an entry only if it was reached from some settled cross; otherwise null
        // tells the caller there is no path.
        if (fromStartDisMap.containsKey(end)) {
            return changeToMinStep();
        } else {
            return null;
        }
    }

    private void init() {
        outCrossSet = new HashSet<>();
        fromStartDisMap = new HashMap<>();
        nextCrossList = new LinkedList<>();
        nextCrossList.add(startCross);
    }

    private MinDistanceStep changeToMinStep() {
        MinDistanceStep minDistanceStep = new MinDistanceStep();
        minDistanceStep.setMinDistance(fromStartDisMap.get((endCross))
                .getDistance());
        minDistanceStep.setReachable(true);
        LinkedList<Cross> stepList = new LinkedList<>();
        minDistanceStep.setStep(stepList);
        stepList.addFirst(endCross);
        Cross pre = endCross;
        // Follows predecessor links back from the end. The start never gets a map entry because
        // step skips it as a neighbor, so the walk stops right after adding it. Example: E came
        // from B and B came from S, giving the list S, B, E.
        do {
            pre = fromStartDisMap.get(pre).getPre();
            stepList.addFirst(pre);
        } while (fromStartDisMap.containsKey(pre));
        return minDistanceStep;
    }

    /**
     * Dijkstra：每次从待走队列里取出离起点最近的交点，处理它的相邻交点。取出的交点距离已经是最短的，
     * 所以直到队列空了或终点被取出为止。用循环而不是递归，交点多时不会栈溢出。
     */
    private void step() {

        // Ends when the queue is empty or the end cross has been handled.
        while (nextCrossList != null && nextCrossList.size() > 0
                && !outCrossSet.contains(endCross)) {
        Cross start = removeNearestCross();
        float step = 0;
        // Only the start lacks an entry here, so its distance counts as 0.
        if (fromStartDisMap.containsKey(start)) {
            step = fromStartDisMap.get(start).getDistance();
        }

        List<Cross> canReachCrossList = start.getNeighborList();
        float totalStep;
        for (Cross neighbor : canReachCrossList) {
            // Compared by reference; this keeps the start out of fromStartDisMap, which
            // changeToMinStep relies on to know where to stop.
            if (neighbor == startCross) {
                continue;
            }
            totalStep = (float) Util.add(step,
                    Util.distance(start, neighbor));
            // 还能走的路径里没有重复的，没有走过的保存起来
            if (!nextCrossList.contains(neighbor)
                    && !outCrossSet.contains(neighbor)) {
                nextCrossList.add(neighbor);
            }

            // 保存this最短路径 是通过当前的start走过来的，而且是最低的
            if (!fromStartDisMap.containsKey(neighbor)) {
                fromStartDisMap.put(neighbor, new PreCross(totalStep, start));
            } else if (totalStep < fromStartDisMap.get(neighbor).getDistance()) {
                fromStartDisMap.put(neighbor, new PreCross(totalStep, start));
            }
        }
        // The cross is marked settled only after all its neighbors are handled; the while
        // condition checks this set for the end.
        outCrossSet.add(start);
        }
    }

    /**
     * 取出并返回队列里已知距离最小的交点（起点没有记录，距离算 0）。按位置删除，因为临时交点的 id
     * 相同，按 equals 删会删错。
     */
    private Cross removeNearestCross() {
        int nearestIndex = 0;
        float nearestDistance = Float.MAX_VALUE;
        int index = 0;
        for (Cross cross : nextCrossList) {
            PreCross preCross = fromStartDisMap.get(cross);
            float distance = preCross == null ? 0 : preCross.getDistance();
            // The strict comparison keeps the first of equal distances: for queued distances 5, 3,
            // 3, index 1 is removed.
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearestIndex = index;
            }
            index++;
        }
        return nextCrossList.remove(nearestIndex);
    }
    public static void main(String[] args) {
    }
}
