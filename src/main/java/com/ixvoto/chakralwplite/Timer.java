package com.ixvoto.chakralwplite;

import com.badlogic.gdx.utils.TimeUtils;

/**
 * Ready once its delay in milliseconds has passed since it was made or last reset.
 */
public class Timer {
	
	private long delay;
	private long start;
	
	public Timer(long delay) {
		
		this.delay = delay;
		
		reset();
		
	}
	
	public boolean ready() { return TimeUtils.timeSinceMillis(start) >= delay; }
	
	public void reset() { start = TimeUtils.millis(); }
	
}
