package com.landetia.wx.webcomp.common.polling;

import com.google.gwt.user.client.ui.HasValue;

/**
 * Utilities for poller stuff.
 */
public final class PollerUtils {
	
	/**
	 * Throws so that even reflective instantiation fails.
	 */
	private PollerUtils() {
		throw new AssertionError("Utility class");
	}

	/**
	 * Returns a poll listener that saves all incoming values to the given {@link HasValue} store.
	 */
    public static <T> PollResultListener<T> pollerToStore(final HasValue<T> store) {
        return new PollResultListener<T>() {
			@Override
			public void onDataReceived(T data) {
				// The true argument asks the store to fire value-change events for each result.
				store.setValue(data, true);
			}
		};
    }

}
