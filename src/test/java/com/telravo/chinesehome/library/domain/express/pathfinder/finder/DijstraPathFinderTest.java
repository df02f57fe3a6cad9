package com.telravo.chinesehome.library.domain.express.pathfinder.finder;

import static org.junit.Assert.assertEquals;

import com.telravo.chinesehome.library.domain.express.pathfinder.Cross;
import com.telravo.chinesehome.library.domain.express.pathfinder.MinDistanceStep;
import com.telravo.chinesehome.library.domain.express.pathfinder.Poi;
import com.telravo.chinesehome.library.domain.express.pathfinder.Util;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The route finder over a small hall: the crosses Util finds where roads meet, and the shortest walk
 * between two of them. Roads (x, y the road's middle line):
 * <pre>
 *   y=10   (10,10)------------(310,10)              top road
 *            |                   |
 *   y=210  (10,210)--  gap  --(310,210)--(410,210)   bottom road, broken at x 200..240
 *            |                              |
 *   y=510  (10,510)--------------------- (410,510)  far road
 * </pre>
 * From (10,210) to (410,210): over the top 800, by the far road 1000.
 */
public class DijstraPathFinderTest {

    /** The middle road, the one of the shorter walk. */
    private final Poi middle = road("竖-中", 300, 0, 20, 220, 1);

    /**
     * Both ways over the gap are open, so the finder takes the 800 walk rather than the 1000 one.
     */
    @Test
    public void shortestWalkGoesAroundTheGapOverTheNearerRoad() {
        // JUnit builds a new test object for each test method, so the direction set on middle in
        // the one-way test never reaches this hall.
        List<Cross> hall = hall();
        MinDistanceStep walk = new DijstraPathFinder().getMinDistanceStep(at(hall, 10, 210), at(hall, 410, 210), hall);

        // 800 = 200 up from (10,210), 300 across the top, 200 down the middle road and 100 to
        // (410,210).
        assertEquals(800f, walk.getMinDistance(), 0.01f);
        assertEquals(Arrays.asList("10,210", "10,10", "310,10", "310,210", "410,210"), points(walk));
    }

    @Test
    public void oneWayRoadIsNotWalkedAgainstItsDirection() {
        // direction 1: only from smaller y to larger y, i.e. down the middle road
        middle.setIstwoway(1);
        middle.setDirection(1);
        List<Cross> hall = hall();
        IPathFinder finder = new DijstraPathFinder();

        // Going forward uses the middle road from y=10 down to y=210, which is the allowed
        // direction, so it is still 800.
        assertEquals(800f, finder.getMinDistanceStep(at(hall, 10, 210), at(hall, 410, 210), hall).getMinDistance(), 0.01f);
        MinDistanceStep back = finder.getMinDistanceStep(at(hall, 410, 210), at(hall, 10, 210), hall);
        // Coming back would climb the middle road against its direction, so the finder goes by the
        // far road: 300 down, 400 across and 300 up make 1000.
        assertEquals(1000f, back.getMinDistance(), 0.01f);
        assertEquals(Arrays.asList("410,210", "410,510", "10,510", "10,210"), points(back));
    }

    private List<Cross> hall() {
        // Crosses are computed from the roads' middle lines. A road at y=0 with height 20 runs
        // along y=10, and the middle road at x=300 with width 20 runs along x=310.
        return Util.getCrossFromPoiList(Arrays.asList(
                road("横-上", 0, 0, 420, 20, 0),
                road("横-中左", 0, 200, 200, 20, 0),
                road("横-中右", 240, 200, 180, 20, 0),
                road("横-下", 0, 500, 420, 20, 0),
                road("竖-左", 0, 0, 20, 520, 1),
                middle,
                road("竖-右", 400, 200, 20, 320, 1)));
    }

    private static Cross at(List<Cross> crosses, float x, float y) {
        for (Cross cross : crosses) {
            // Exact float comparison works here because every cross in this hall lies on
            // whole-number middle lines.
            if (cross.getPoint().x == x && cross.getPoint().y == y) {
                return cross;
            }
        }
        throw new AssertionError("no cross at " + x + "," + y);
    }

    private static List<String> points(MinDistanceStep walk) {
        List<String> points = new ArrayList<>();
        for (Cross cross : walk.getStep()) {
            // Coordinates are cast to int so each point reads as "x,y", like "310,10".
            points.add((int) cross.getPoint().x + "," + (int) cross.getPoint().y);
        }
        return points;
    }

    /** relation 0 horizontal, 1 vertical */
    private static Poi road(String name, float x, float y, float width, float height, int relation) {
        Poi road = new Poi();
        road.setPoi_name(name);
        road.setAxis_x(x);
        road.setAxis_y(y);
        road.setWidth(width);
        road.setHeight(height);
        road.setRelation(relation);
        return road;
    }
}
