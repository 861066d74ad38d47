/*
 * Turns a scalar data value into a color using a strictly ascending list of joints. A value that
 * matches a joint within epsilon gets that joint's color. A value between two joints is linearly
 * blended from the left joint's after-color to the right joint's before-color. Below the first
 * joint or above the last, the end joint's before-color or after-color is used, or null when that
 * side has no color set. The constructor validates the joints before deriving epsilon from their
 * span, and scaled builds a new scale through that same constructor.
 */
package com.landetia.fire.colorscale.shared.dto;

import com.landetia.fire.colorscale.shared.ColorScaleSemanticsException;
import com.landetia.fire.core.shared.dto.DataValue;
import com.landetia.fire.core.shared.dto.ScalarValue;
import com.landetia.platform.core.shared.dto.Color;
import com.landetia.platform.core.shared.dto.Range;
import com.landetia.platform.core.shared.util.ColorInterpolationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JointsColorScale extends ColorScale {

    /**
     * validateJoints rejects any joint value outside this range.
     */
    private static final Range<Double> VALID_RANGE = Range.between(-10000.0, 10000.0);

    private List<ColorScaleJoint> joints;
    private double epsilon;

    @SuppressWarnings("unused")
    private JointsColorScale() {
    }

    public JointsColorScale(
        int version,
        String name,
        ColorScaleDataType dataType,
        ColorScaleType type,
        List<ColorScaleJoint> joints
    ) {
        super(name, version, dataType, type);
        this.joints = joints;
        // This must run before get(0), so an empty list raises ColorScaleSemanticsException rather
        // than an index error.
        validateJoints();
        double minValue = joints.get(0).getValue();
        double maxValue = joints.get(joints.size() -1).getValue();
        double valueSpan = Math.abs(maxValue - minValue);
        // The tolerance scales with the span. For example, joints from 0 to 50 give epsilon
        // 0.0005. A single joint gives a span of 0, so epsilon is 0 and only an exact value
        // matches it.
        epsilon = valueSpan / 1e5;
    }

    @Override
    public Color colorFor(DataValue value) {
        if (! (value instanceof ScalarValue)) {
            return null;
        }
        double val = ((ScalarValue) value).getValue();
        ColorScaleJoint firstJoint = getFirstJoint();
        double firstJointValue = firstJoint.getValue();
        // A missing before-color closes the low end, so values below the first joint map to null.
        // The high end works the same way with the after-color.
        boolean closedLowEnd = firstJoint.getColorBefore() == null;
        ColorScaleJoint lastJoint = getLastJoint();
        double lastJointValue = lastJoint.getValue();
        boolean closedHighEnd = lastJoint.getColorAfter() == null;

        if ((val < firstJointValue) && closedLowEnd) {
            return null;
        }
        if ((val > lastJointValue) && closedHighEnd) {
            return null;
        }

        // ix tracks the loop index so that the left neighbour joints.get(ix - 1) can be reached
        // for interpolation.
        int ix = 0;
        for (ColorScaleJoint joint: joints) {
            if (equalsJointValue(joint, val)) {
                return joint.getColorFallback();
            } else if (val < joint.getValue()) {
                if (ix == 0) {
                    // The value lies below the first joint on an open low end, so that joint's
                    // before-color applies.
                    return joint.getColorBeforeFallback();
                }
                return interpolateColor(joints.get(ix - 1), joint, val);
            }

            ix++;
        }

        // Reached only for values above the last joint beyond epsilon, on an open high end.
        if (joints.size() > 0) {
            return joints.get(joints.size() - 1).getColorAfterFallback();
        }

        return null;
    }

    @Override
    public Color unknownQuantityColor() {
        return getLastJoint().getColorAfterFallback();
    }


    @Override
    public int mappingCount() {
        return joints.size();
    }

    /**
     * The match is inclusive. With epsilon 0.0005, a value of 10.0004 still matches a joint at 10.
     */
    public boolean equalsJointValue(ColorScaleJoint joint, double value) {
        return Math.abs(value - joint.getValue()) <= epsilon;
    }

    public ColorScaleJoint getFirstJoint() {
        return joints.get(0);
    }

    public ColorScaleJoint getLastJoint() {
        return joints.get(joints.size() -1);
    }

    public List<ColorScaleJoint> getJoints() {
        return Collections.unmodifiableList(joints);
    }

    /**
     * Find the index of the joint that starts the segment containing the value.
     * Given joints (v1, v2, v3, v4, v5), the following will hold as a result
     * from this method:
     * <ul>
     *  <li>value &gt; v5: method returns -1</li>
     *  <li>value v5 -&gt; index of v4</li>
     *  <li>value in [v4, v5) -&gt; index of v4</li>
     *  <li>value in [v3, v4) -&gt; index of v3</li>
     *  <li>value in [v2, v3) -&gt; index of v2</li>
     *  <li>value in [v1, v2) -&gt; index of v1</li>
     *  <li>value &lt; v1: method returns -1</li>
     * </ul>
     *
     * In other words, -1 is returned if the value lies outside the range of the joints.
     */
    public int jointIndexBeforeValue(final double value) {
        // count lags the loop position by one, so it holds the index of the previous joint. For
        // joints 0, 10, 20: a value of 5 returns 0, a value of 10 returns 1, a value of 20 returns
        // 1, and a value of 25 returns -1.
        int count = -1;
        for (ColorScaleJoint joint : joints) {
            if (equalsJointValue(joint, value)) {
                // A match on any joint except the last falls through, so the segment starting at
                // that joint is reported on the next iteration.
                boolean lastJoint = (count + 2) == joints.size();
                if (lastJoint) {
                    return count;
                }
            } else {
                if (value < joint.getValue()) {
                    return count;
                }
                boolean lastJoint = (count + 2) == joints.size();
                if (lastJoint) {
                    return -1;
                }

            }

            count++;
        }

        return -1;
    }

    /**
     * Get a new color scale with all joint values multiplied by the multiplication value
     * and then increased by addition.
     */
    public ColorScale scaled(double mul, double add) {
        // This local list shadows the field and collects the transformed copies.
        List<ColorScaleJoint> joints = new ArrayList<>();
        for (ColorScaleJoint joint: getJoints()) {
            // A negative mul reverses the order, and a result outside VALID_RANGE is rejected, so
            // in either case the new constructor throws ColorScaleSemanticsException.
            joints.add(ColorScaleJoint.builder(joint.getValue() * mul + add).copy(joint).build());
        }

        return new JointsColorScale(
            getVersion(),
            getName(),
            getColorScaleDataType(),
            getType(),
            joints
        );
    }

    private void validateJoints() {
        if (joints.size() == 0) {
            throw new ColorScaleSemanticsException("Cannot create color scale without joints");
        }
        // Starting at negative infinity lets the first joint pass. Because the comparison uses >=,
        // equal neighbouring values are rejected as well as descending ones.
        double previousValue = Double.NEGATIVE_INFINITY;

        for (ColorScaleJoint joint : joints) {
            if (!VALID_RANGE.contains(joint.getValue())) {
                throw new ColorScaleSemanticsException("Value " + joint.getValue()  + " is out of range " +
                        "(valid range: " + VALID_RANGE + ").");
            }
            double currentValue = joint.getValue();
            if (previousValue >= currentValue) {
                throw new ColorScaleSemanticsException("Color scale joint values must be in ascending order. " +
                        "This color scale has value " + currentValue + " after " + previousValue + " which is not allowed.");
            }
            previousValue = currentValue;
        }
    }

    private Color interpolateColor(ColorScaleJoint leftJoint, ColorScaleJoint rightJoint, double value) {
        double leftValue = leftJoint.getValue();
        double rightValue= rightJoint.getValue();


        // The denominator is never zero because joint values are strictly ascending. For example,
        // left 0, right 10 and value 2.5 give a coefficient of 0.25.
        double interpolationCoefficient = (value - leftValue) / (rightValue - leftValue);
        Color leftColor = leftJoint.getColorAfterFallback();
        Color rightColor = rightJoint.getColorBeforeFallback();

        return ColorInterpolationUtils.interpolateColorLinear(interpolationCoefficient, leftColor, rightColor);
    }

    @Override
    public String toString() {
        return "JointsColorScale{" +
                "epsilon=" + epsilon +
                ", joints=" + joints +
                '}';
    }
}
