package com.landetia.wx.webcomp.common.animation;

import com.landetia.fire.shared.dto.DateTime;

import java.util.List;

/**
 * Interface that needs to be implemented for the animator to show specific frames.
 * Implementation of this interface handle the conversion of DateTime frame time to
 * product image URL and callbacks that tell that a new frame has been displayed on
 * the screen.
 */
public interface AnimatorDisplay {

    /**
     * Show frame at frameTime and then run onFrameLoaded.
     * @param frameTime Time of the frame to show.
     * @param onFrameLoaded Callback to run when the frame has been displayed.
     */
    void showFrame(DateTime frameTime, FrameDisplayedCallback onFrameLoaded);

    /**
     * Load frames before they will be shown.
     * @param frameTimes Ordered list of frame times.
     */
    void prefetchFrames(List<DateTime> frameTimes);

    /**
     * Callback to run when frame has been fully displayed on the screen.
     */
    interface FrameDisplayedCallback {
        /**
         * AnimatorImpl schedules the next frame only from this callback, so if it is never called
         * the animation stalls on the current frame.
         */
        void displayed();
    }
}
