package com.landetia.util;

public class Sleep {
	/**
	 * Sleeps for the specified amount of time in milliseconds. A zero argument
	 * calls Thread.yield instead.
	 * @param millis Time to sleep, non-negative long
	 * @return If terminated normally/successfully, then <code>true</code> is returned,
	 *         <code>false</code> in the case where the argument was negative, or
	 *         the sleep/yield was interrupted.
	 */
	public static boolean sleep(long millis) {
		boolean rc = false;
		if (millis >= 0) {
			// On interrupt, the thrown InterruptedException clears the thread's interrupt status,
			// and the caller only sees false.
			try {
				if(millis == 0) {
					Thread.yield();
				} else {
					Thread.sleep(millis);
				}
				rc = true;
			} catch (InterruptedException ee) {
			}
		}
		return rc;
	}

}
