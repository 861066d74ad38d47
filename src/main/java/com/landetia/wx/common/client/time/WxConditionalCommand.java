package com.landetia.wx.common.client.time;

/**
 * A command that waits: {@link WxScheduler#scheduleConditional} checks {@link #condition()} until it
 * holds, then runs {@link #command()} once.
 */
public abstract class WxConditionalCommand {

    /** True once the command may run. */
    public abstract boolean condition();

    /** Runs once, the first time {@link #condition()} holds. */
    public abstract void command();
}
