/*
 * Result holder pairing a reachability flag with a float minimum distance and a list of crosses;
 * the no-arg form leaves reachable false, distance 0 and step null.
 */
package com.telravo.chinesehome.library.domain.express.pathfinder;

import java.util.List;

/**
 * 封装可达性和最短距离
 */
public class MinDistanceStep {
	private boolean reachable;					// 可达性
	private float minDistance;					// 最短距离
	private List<Cross> step;
	
	public MinDistanceStep() {
		super();
	}

	/**
	 * The int distance is widened to float; step stays null until setStep.
	 */
	public MinDistanceStep(boolean reachable, int minDistance) {
		super();
		this.reachable = reachable;
		this.minDistance = minDistance;
	}

	public boolean isReachable() {
		return reachable;
	}
	
	public void setReachable(boolean reachable) {
		this.reachable = reachable;
	}
	
	public float getMinDistance() {
		return minDistance;
	}
	
	public void setMinDistance(float minDistance) {
		this.minDistance = minDistance;
	}

	public List<Cross> getStep() {
		return step;
	}

	public void setStep(List<Cross> step) {
		this.step = step;
	}

}
