/*
 * Defines a mutable 2D float point with value-based equals and hashCode, so points can be compared
 * and used as map or set keys. It is Serializable so it can be stored along with the objects that
 * hold it.
 */
package com.telravo.chinesehome.library.domain.express.pathfinder;

import java.io.Serializable;

/**
 * 寻路用的坐标点（地图坐标，浮点）。交点随 Cross 一起缓存，所以可序列化。
 */
public class PointF implements Serializable {

    /**
     * Keeps the serialized form stable. Changing this value makes previously stored data fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    public float x;
    public float y;

    public PointF() {
    }

    public PointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PointF)) {
            return false;
        }
        PointF p = (PointF) o;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. This matches
        // hashCode, which uses floatToIntBits.
        return Float.compare(p.x, x) == 0 && Float.compare(p.y, y) == 0;
    }

    @Override
    public int hashCode() {
        // The multiplication may overflow int and wrap, which is harmless for hashing. Because x
        // and y are public and mutable, changing them after inserting the point into a HashSet or
        // HashMap makes it unfindable there.
        return 31 * Float.floatToIntBits(x) + Float.floatToIntBits(y);
    }

    @Override
    public String toString() {
        return "PointF(" + x + ", " + y + ")";
    }
}
