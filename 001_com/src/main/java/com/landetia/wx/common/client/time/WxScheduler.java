package com.landetia.wx.common.client.time;

import com.google.gwt.core.client.Scheduler;

/**
 * The client's scheduler of repeating commands, in front of GWT's {@link Scheduler}.
 */
public final class WxScheduler {

    private static final WxScheduler INSTANCE = new WxScheduler();

    private WxScheduler() {
    }

    public static WxScheduler get() {
        return INSTANCE;
    }

    /**
     * Runs the command every {@code delayMs} after its previous run ended, until it returns false.
     */
    public void scheduleFixedDelay(final Scheduler.RepeatingCommand command, final int delayMs) {
        Scheduler.get().scheduleFixedDelay(command, delayMs);
    }
}
