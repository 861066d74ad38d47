package com.landetia.wx.common.client.time;

import com.google.gwt.core.client.Scheduler;

/**
 * The client's scheduler of repeating commands, in front of GWT's {@link Scheduler}.
 */
public final class WxScheduler {

    private static final WxScheduler INSTANCE = new WxScheduler();

    private static final int CONDITION_CHECK_MS = 100;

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

    /**
     * Runs the command every {@code periodMs}, counted from the start of each run, until it returns
     * false.
     */
    public void scheduleFixedPeriod(final Scheduler.RepeatingCommand command, final int periodMs) {
        Scheduler.get().scheduleFixedPeriod(command, periodMs);
    }

    /**
     * Checks the command's condition every {@value #CONDITION_CHECK_MS} ms and runs the command
     * once, the first time it holds. The returned command stops the waiting when cancelled.
     */
    public WxRepeatingCommand scheduleConditional(final WxConditionalCommand command) {
        WxRepeatingCommand check = new WxRepeatingCommand() {
            @Override
            protected boolean executeCommand() {
                if (!command.condition()) {
                    return true;
                }
                command.command();
                return false;
            }
        };
        if (check.execute()) {
            Scheduler.get().scheduleFixedDelay(check, CONDITION_CHECK_MS);
        }
        return check;
    }

    /** GWT's scheduler. */
    public static Scheduler getScheduler() {
        return Scheduler.get();
    }
}
