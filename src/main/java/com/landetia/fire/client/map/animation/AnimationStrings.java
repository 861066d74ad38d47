/*
 * Localizable labels for the animation controls, with English defaults; speed fills its frame
 * count into placeholder {0}.
 */
package com.landetia.fire.client.map.animation;

import com.landetia.wx.localization.StringBundle;

public interface AnimationStrings extends StringBundle {
    @Default("Play")
    String play();

    @Default("Stop")
    String stop();

    @Default("Speed: {0} frames/sec")
    String speed(int framesPerSecond);

    @Default("Now")
    String now();
}
