/*
 * Draws one straight segment as alternating dashes and gaps, using lineTo for dashes and moveTo to
 * jump gaps, and returns the pattern phase at the segment's end so the next segment continues it.
 * Per-axis helpers pick the comparisons for the direction of travel, letting one loop serve every
 * direction.
 */
package com.landetia.wx.gwt.canvas.client;

import com.landetia.wx.common.shared.SharedUtil;

public class DashedLineUtils {
    /**
     * percentLeft at or above zero starts inside a dash with that fraction left; below zero starts
     * inside a gap with its absolute value left. Example: dash 10, gap 10, percentLeft 1, from
     * (0,0) to (25,0) draws 0 to 10, skips 10 to 20, draws 20 to 25 and returns 0.5.
     */
    public static double drawDashedLine(Canvas context, double fromX, double fromY,
                                 double toX, double toY,
                                 double dashLength, double gapLength, double percentLeft) {
        DashedLineHelper checkX = GreaterThanHelper.instance;
        DashedLineHelper checkY = GreaterThanHelper.instance;

        if (fromY - toY > 0) {
            checkY = LessThanHelper.instance;
        }
        if (fromX - toX > 0) {
            checkX = LessThanHelper.instance;
        }

        context.moveTo(fromX, fromY);
        double offsetX = fromX;
        double offsetY = fromY;
        double tmpFromX = offsetX;
        double tmpFromY = offsetY;

        double pctLeft = percentLeft;
        boolean dash = percentLeft >= 0;

        // distribute dashes
        double ang = Math.atan2(toY - fromY, toX - fromX);
        double len = dash ? dashLength : gapLength;
        double full_len = len;
        len *= Math.abs(pctLeft);
        // Steps until both coordinates reach the target; getCap clamps the last step onto the end
        // point.
        while (!checkX.isThereYet(offsetX, toX) || !checkY.isThereYet(offsetY, toY)) {
            double dashEndX = offsetX + Math.cos(ang) * len;
            double dashEndY = offsetY + Math.sin(ang) * len;

            offsetX = checkX.getCap(toX, dashEndX);
            offsetY = checkY.getCap(toY, dashEndY);

            // The fraction is measured on the axis with more travel, so a vertical or horizontal
            // line never divides by its near-zero axis.
            pctLeft = Math.abs(dashEndX - tmpFromX) >= Math.abs(dashEndY - tmpFromY)
                    ? checkX.getPercentLeft(tmpFromX, offsetX, dashEndX)
                    : checkY.getPercentLeft(tmpFromY, offsetY, dashEndY);
            // Rescales from a fraction of this step to a fraction of a full dash or gap.
            pctLeft = len * pctLeft / full_len;

            if (dash) {
                context.lineTo(offsetX, offsetY);
            } else {
                // A finished gap becomes 1, so a full dash comes next; a partial gap is returned
                // negative.
                pctLeft = pctLeft > 0 ? -pctLeft : 1;
                context.moveTo(offsetX, offsetY);
            }

            dash = !dash;
            tmpFromX = offsetX;
            tmpFromY = offsetY;

            len = dash ? dashLength : gapLength;
            full_len = len;
        }
        return pctLeft;
    }

    private interface DashedLineHelper {
        boolean isThereYet(double from, double to);

        double getCap(double v1, double v2);

        double getPercentLeft(double from, double to, double dashEnd);
    }

    /**
     * Used for a coordinate that decreases: reached once at or below the target, capped with max.
     */
    private static class LessThanHelper implements DashedLineHelper {
        private static DashedLineHelper instance = new LessThanHelper();

        @Override
        public double getCap(double v1, double v2) {
            return Math.max(v1, v2);
        }

        @Override
        public boolean isThereYet(double from, double to) {
            return from <= to;
        }

        @Override
        public double getPercentLeft(double from, double to, double dashEnd) {
            if (SharedUtil.equalsDoubleFast(dashEnd, from)) {
                return 1;
            }
            return (dashEnd - to) / (dashEnd - from);
        }
    }

    /**
     * Used for a coordinate that increases or stays put: reached once at or above the target,
     * capped with min.
     */
    private static class GreaterThanHelper implements DashedLineHelper {
        private static DashedLineHelper instance = new GreaterThanHelper();

        @Override
        public double getCap(double v1, double v2) {
            return Math.min(v1, v2);
        }

        @Override
        public boolean isThereYet(double from, double to) {
            return from >= to;
        }

        @Override
        public double getPercentLeft(double from, double to, double dashEnd) {
            if (SharedUtil.equalsDoubleFast(dashEnd, from)) {
                return 1;
            }
            return (dashEnd - to) / (dashEnd - from);
        }
    }
}
