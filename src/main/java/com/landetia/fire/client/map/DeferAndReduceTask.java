package com.landetia.fire.client.map;

import com.google.gwt.user.client.Timer;

/**
 * Defer and reduce the ability to call frequently: waits certain time before allowing
 * 
 */
public final class DeferAndReduceTask implements Runnable {
	
	private final int maxWait;
	private final Timer timer;

	public DeferAndReduceTask(int maxWait, final Runnable whatToDo) {
		this.maxWait = maxWait;
		this.timer = new Timer() {
			@Override
			public void run() {
				whatToDo.run();
			}
		};

	}

	/**
	 * Calls made while the timer is pending are dropped, so a burst runs whatToDo once, maxWait ms
	 * after the first call.
	 */
	@Override
	public void run() {
		// Schedule a task to do what we want
		if (!timer.isRunning()) {
			timer.schedule(maxWait);
		}
	}

	public void cancel() {
		timer.cancel();
	}

}
