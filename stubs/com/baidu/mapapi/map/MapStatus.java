// Stand-in for the Baidu Map SDK (map v2 and v3 merged; not served by any registry, needs native libs): the members this app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图状态（v3）：中心点和缩放级别。
 */
public final class MapStatus {
    final LatLng target;
    final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "target " + target + ", zoom " + zoom;
    }

    public static final class Builder {
        private LatLng mTarget;
        private float mZoom = 12;

        public Builder() {
        }

        public Builder target(LatLng target) {
            mTarget = target;
            return this;
        }

        public Builder zoom(float zoom) {
            mZoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(mTarget, mZoom);
        }
    }
}
