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
    private LinkedList<Cross> nextCrossList;
    private HashSet<Cross> outCrossSet;

    /**
     * State is kept in fields and reset by init(), so one instance must not run two searches at
     * once.
     */
    @Override
    public MinDistanceStep getMinDistanceStep(Cross start, Cross end,
            List<Cross> allCrossList) {
        this.startCross = start;
        this.endCross = end;
        this.allCrossList = allCrossList;
        crossCount = this.allCrossList.size();

        init();
        step();

        // The start is never put in the map, so start equal to end, or an end no path reaches,
        // both return null.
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

    /**
     * Builds the result by following each recorded predecessor back from the end.
     */
    private MinDistanceStep changeToMinStep() {
        MinDistanceStep minDistanceStep = new MinDistanceStep();
        minDistanceStep.setMinDistance(fromStartDisMap.get((endCross))
                .getDistance());
        minDistanceStep.setReachable(true);
        LinkedList<Cross> stepList = new LinkedList<>();
        minDistanceStep.setStep(stepList);
        stepList.addFirst(endCross);
        Cross pre = endCross;
        // Stops at the first cross with no map entry, which is the start, so the list runs from
        // start to end.
        do {
            pre = fromStartDisMap.get(pre).getPre();
            stepList.addFirst(pre);
        } while (fromStartDisMap.containsKey(pre));
        return minDistanceStep;
    }

    /**
     * Handles one cross from the front of the queue, then recurses. Each call removes one cross,
     * so the depth grows with the number of crosses reached.
     */
    private void step() {

        // Ends when the queue is empty or every cross in the list has been handled.
        if (nextCrossList == null || nextCrossList.size() < 1
                || outCrossSet.size() >= crossCount) {
            return;
        }
        Cross start = nextCrossList.removeFirst();
        // The start has no map entry, so its distance is 0.
        float step = 0;
        if (fromStartDisMap.containsKey(start)) {
            step = fromStartDisMap.get(start).getDistance();
        }

        List<Cross> canReachCrossList = start.getNeighborList();
        float totalStep;
        for (Cross neighbor : canReachCrossList) {
            // The start is never put back in the queue or the map, which keeps the walk back in
            // changeToMinStep finite.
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
        outCrossSet.add(start);

        step();
    }
    public static void main(String[] args) {
    }
}
