/*
 * Holds the colors for not-scanned, under-threshold and shadow cases. The fields stay public and
 * mutable after the constructor presets them from ColorScale constants.
 */
package com.landetia.fire.server.rpg;

import com.landetia.fire.colorscale.shared.dto.ColorScale;
import com.landetia.platform.core.shared.dto.Color;

public class SpecialColors {
    public Color notScanned;
    public Color underThreshold;
    public Color shadow;

    public SpecialColors() {
        this.underThreshold = ColorScale.COLOR_NOT_DEFINED;
        this.notScanned = ColorScale.NOT_SCANNED;
        this.shadow = ColorScale.SHADOW;
    }
}
