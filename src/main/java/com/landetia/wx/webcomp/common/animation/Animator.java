package com.landetia.wx.webcomp.common.animation;

import com.landetia.fire.shared.dto.DateTime;
import com.landetia.platform.core.shared.dto.Pair;

import java.util.List;

/**
 * Interface for classes that can animate sequential product images. Implementations of
 * this interface only handle the timing of animation and the user of the actual product
 * images is responsible for implementing {@link AnimatorDisplay}.
 */
public interface Animator {

    /** Play entire animation. */
    void play();

    /**
     * Play entire animation. Start at the image closest to given start time.
     * @param startTime Start time of animation.
     */
    void playFrom(DateTime startTime);

    /** Stop a previously started animation. This will also cancel any scheduled frames. */
    void stop();

    /**
     * Give the animator a list of frame times. Setting a new list of times will cause
     * the currently running animation to shift to displaying new frames.
     * @param frameTimes Ordered list of times that will be used as frame times in animation.
     */
    void setFrameTimes(List<DateTime> frameTimes);

    /** @return If the animation is playing. */
    boolean running();

    /**
     * Set animation speed in frames-per-second
     * @param fps New frames-per-second value.
     */
    void setSpeed(int fps);

    /**
     * Listen to the animators animation start and stop events.
     * @param listener Listener that will be called at animation start or stop.
     */
    void addListener(AnimationListener listener);

    /** Set number of frames to prefetch while animation is playing. */
    void setPrefetch(int prefetch);

    /**
     * Set the length of pause in milliseconds at the end of the animation before it starts over.
     * @param millis New pause length.
     */
    void setPause(int millis);

    /**
     * Limits playback to frames from the left time through the right time, both inclusive.
     * AnimatorImpl needs a non-null range before playing, and its setSpeed requires fps above
     * zero.
     */
    void setTimeRange(Pair<DateTime, DateTime> timeRange);
}
