/*
 * Switches the drawing color of a Graphics2D as a time cursor moves toward an end time, walking
 * the color list from its last entry to its first. Each entry's value is read as seconds before
 * the end time; the next entry's value sets when it takes over.
 */
package com.landetia.fire.imageexport;

import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.time.Nanoval;

import java.awt.Graphics2D;
import java.util.Collections;
import java.util.List;

public final class ColorChangeTracker {

    private static final Logger log = LoggerFactory.getLogger(ColorChangeTracker.class);

    private final List<ColorValue> colorValues;
    private final long endNanos;
    private long nextChange;
    private int index;

    public ColorChangeTracker(long endTimeNanos, List<ColorValue> colorValues) {
        this.nextChange = TimeSpanImageRequest.getStartTime(endTimeNanos, colorValues);
        this.endNanos = endTimeNanos;
        // Starts at the last entry, so colors are applied in reverse list order.
        this.index = colorValues.size() - 1;
        this.colorValues = Collections.unmodifiableList(colorValues);
    }

    public void updateColorCheck(Graphics2D graphics, long timeNanos) {
        // Loops so that one call can apply several colors whose change times have already passed.
        while (timeNanos >= nextChange) {
            if (index >= 0) {
                if (log.isDebugEnabled()) {
                    log.debug("Changing color at {} end at {} to {}", Nanoval.formatUtc(nextChange),
                            Nanoval.formatUtc(endNanos), colorValues.get(index));
                }
                ColorValue colorValue = colorValues.get(index);
                graphics.setColor(ColorValue.toColor(colorValue));
                index--;
                if (index >= 0) {
                    ColorValue nextColorValue = colorValues.get(index);
                    // For example, endNanos at 100 s and a next value of 30.0 give a change at 70
                    // s.
                    nextChange = endNanos - (long) (nextColorValue.value() * 1.0E9);
                } else {
                    // Long.MAX_VALUE ends the loop and stops any later color change.
                    nextChange = Long.MAX_VALUE;
                }
            } else {
                nextChange = Long.MAX_VALUE;
            }
        }
    }

}
