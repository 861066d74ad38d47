package com.landetia.wx.webcomp.common.animation;

/**
 * Interface for listening to animation start and stop events.
 */
public interface AnimationListener {
    /**
     * Called when animation is starting.
     */
    void animationStarted();

    /**
     * Called when an animation stops due to reaching its end or because of user
     * interaction.
     */
    void animationStopped();
}
