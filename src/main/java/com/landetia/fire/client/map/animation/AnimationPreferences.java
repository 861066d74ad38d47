/*
 * Holds the animation defaults and limits, plus two store keys whose integer types validate
 * against those limits: pause must lie within 0 to 3600 seconds and speed within 1 to 25 frames
 * per second. Both defaults, 1 second and 10 fps, fall inside these ranges.
 */
package com.landetia.fire.client.map.animation;

import com.landetia.platform.storemodel.shared.IntegerType;
import com.landetia.platform.storemodel.shared.StoreKey;

/**
 * Application level preferences used to minimally configure fire animation.
 *
 */
public final class AnimationPreferences {

    public static final int DEFAULT_ANIMATION_PAUSE_SECONDS = 1;
    public static final int DEFAULT_ANIMATION_SPEED_FPS = 10;

    public static final int MIN_ANIMATION_PAUSE_SECONDS = 0;
    public static final int MAX_ANIMATION_PAUSE_SECONDS = 3600;

    public static final int ANIMATION_MIN_FPS = 1;
    public static final int ANIMATION_MAX_FPS = 25;

    public static final int FRAMES_TO_PREFETCH = 6;

    private AnimationPreferences() {
        throw new AssertionError("Utility class");
    }

    /**
     * The validator bounds are the constants above, so changing a MIN or MAX constant changes what
     * the store accepts for this key.
     */
    public static final StoreKey<Integer> ANIMATION_PAUSE_KEY = new StoreKey<>("animation.pause",
            new IntegerType(new IntegerType.IntegerRangeValidator(
                    MIN_ANIMATION_PAUSE_SECONDS, MAX_ANIMATION_PAUSE_SECONDS)));

    public static final StoreKey<Integer> ANIMATION_SPEED_KEY = new StoreKey<>("animation.speed",
            new IntegerType(new IntegerType.IntegerRangeValidator(ANIMATION_MIN_FPS, ANIMATION_MAX_FPS)));

}
