package com.landetia.wx.common.client.time;

/**
 * A one-shot or repeating timer of the client; {@link #run()} is called when it fires.
 */
public interface WxTimer {

    void run();

    /** Fires once, after {@code delayMs}. */
    void schedule(int delayMs);

    void cancel();
}
