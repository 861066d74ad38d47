package com.landetia.wx.webcomp.common.animation;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility for calculating average frames-per-second based on a series of frame time
 * measurements.
 */
public class AnimationCounter {

    /**
     * Frame times in milliseconds, kept in insertion order until restart() clears them.
     */
    private final List<Long> frameTimes = new ArrayList<>();

    /**
     * Add a new frame time. Usually this is a difference between timestamps recorded
     * at the beginning of frame rendering and end of it.
     * @param millis Frame time in milliseconds.
     */
    public void addFrameTime(long millis) {
        frameTimes.add(millis);
    }

    /**
     * Forget previous frame times. This should be called when an animation starts or stops.
     */
    public void restart() {
        frameTimes.clear();
    }

    /**
     * @return Zero when no frame times have been added. Otherwise average frames-per-second.
     */
    public double getFps() {
        if (frameTimes.size() > 0) {
            long sum = 0;
            for (long time : frameTimes)
                sum += time;
            // The average is a whole number of milliseconds, so 16 and 17 average to 16 and give
            // 62.5 fps.
            double averageFrameTime = sum / frameTimes.size();
            // An average under 1 ms also reports zero, avoiding a division by zero.
            if (averageFrameTime == 0) {
                return 0;
            } else {
                return 1000 / averageFrameTime;
            }
        }
        return 0;
    }
}
