/*
 * Mutable pair of a float distance and a preceding Cross, with no logic of its own; pre may be any
 * Cross or null.
 */
package com.telravo.chinesehome.library.domain.express.pathfinder;

public class PreCross {
	private float distance;
	private Cross pre;

	public PreCross(float distance, Cross pre) {
		this.distance = distance;
		this.pre = pre;
	}

	public float getDistance() {
		return distance;
	}
	public void setDistance(float distance) {
		this.distance = distance;
	}
	public Cross getPre() {
		return pre;
	}
	public void setPre(Cross pre) {
		this.pre = pre;
	}
	
}
