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

/**
 * <p>A <code>JointsColorScale</code> maps color scales to floating point numbers
 * denoting values of continuous variables.  The basis of a joints color scale
 * is a list of joints that describe one or more "stops" along the color scale.
 * Each joint carries a value and color(s), with the result color for a value
 * between two joints interpolated linearly from the colors of those joints,
 * thus providing a smooth color gradient as a result.  A value that matches
 * a joint value gets the color of that joint.</p>
 */
public class JointsColorScale extends ColorScale {
    // Valid value range for the joint values.
    private static final Range<Double> VALID_RANGE = Range.between(-10000.0, 10000.0);

    /** Color scale joints describe a range and color palette for values of this data type. */
    private List<ColorScaleJoint> joints;

    /**
     * Internal epsilon is used to compare definitely greater / definitely smaller value
     * against threshold values.  It can also be viewed as a rounding factor: If the value
     * is within epsilon distance, it is considered to be identical to the value in question.
     */
    private double epsilon;

    // Private constructor for GWT serialization.
    private JointsColorScale() {
    }

    /**
     * Joints must be non-empty, strictly ascending and within -10000..10000, otherwise
     * ColorScaleSemanticsException is thrown.
     */
    @SuppressWarnings("WeakerAccess")
    public JointsColorScale(int version, String name, ColorScaleDataType dataType, ColorScaleType type, List<ColorScaleJoint> joints) {
        super(name, version, dataType, type);
        // The field is set before validateJoints, which reads it; the list is kept as given, not
        // copied.
        this.joints = joints;

        // Validate the joints and throw an error if there are any problems.
        validateJoints();

        // Calculate the epsilon: This is 0.001% of the difference between
        // the largest and smallest value.
        double minValue = joints.get(0).getValue();
        // Validation has already rejected an empty list, so get(0) and the last index are in
        // bounds here.
        double maxValue = joints.get(joints.size() - 1).getValue();
        double valueSpan = Math.abs(maxValue - minValue);
        // Example: joints from 0 to 100 give a span of 100 and an epsilon of 0.001; a single joint
        // gives epsilon 0, so only an exact value matches it.
        epsilon = valueSpan / 100000.0;
    }

    @Override
    public Color colorFor(DataValue value) {
        // Only scalar values have a color; any other DataValue yields null.
        if (! (value instanceof ScalarValue)) return null;

        // Load the current value and compare whether it is "definitely
        // greater" / "definitely equal" / "definitely smaller" than the
        // joint values.
        double val = ((ScalarValue) value).getValue();

        ColorScaleJoint firstJoint = getFirstJoint();
        double firstJointValue = firstJoint.getValue();
        // A missing color before the first joint closes the low end, so values below it get no
        // color.
        boolean closedLowEnd = firstJoint.getColorBefore() == null;

        ColorScaleJoint lastJoint = getLastJoint();
        double lastJointValue = lastJoint.getValue();
        boolean closedHighEnd = lastJoint.getColorAfter() == null;

        // A value just below the first joint but within epsilon is not cut off here; it reaches
        // the loop and takes that joint's color.
        if(val < firstJointValue && closedLowEnd && !equalsJointValue(firstJoint, val))
        {
            return null;
        }

        if(val > lastJointValue && closedHighEnd)
        {
            return null;
        }

        int ix = 0;
        for (ColorScaleJoint joint : joints) {
            // If the value is exactly equal to the value of the current
            // joint, then accept it as the actual color value.
            if(equalsJointValue(joint, val)) {
                // The value is exactly the same as this one.
                return joint.getColorFallback();
            } else if (val < joint.getValue()) {
                // This branch is only reached when the low end is open, because a closed low end
                // has already returned null.
                if(ix == 0) {
                    // The current value is beyond the start of the joints.
                    // We do return the color before the very first joint
                    // as the best value then.
                    return joint.getColorBeforeFallback();
                } else
                    return interpolateColor(joints.get(ix - 1), joint, val);
            }

            ix++;
        }

        // The joints list is never empty after validation, so a value beyond the last joint takes
        // its after-color.
        if(joints.size() > 0)
            return joints.get(joints.size() - 1).getColorAfterFallback();

        return null;
    }

    @Override
    public Color unknownQuantityColor() {
        return getLastJoint().getColorAfterFallback();
    }

    @Override
    public int mappingCount()
    {
        return joints.size();
    }

    /**
     * Tolerance is inclusive: a distance of exactly epsilon still counts as equal.
     */
    public boolean equalsJointValue(ColorScaleJoint joint, double value) {
        return Math.abs(value - joint.getValue()) <= epsilon;
    }

    public ColorScaleJoint getFirstJoint() {
        return joints.get(0);
    }

    public ColorScaleJoint getLastJoint() {
        return joints.get(joints.size() - 1);
    }

    public List<ColorScaleJoint> getJoints() {
        // The view tracks the underlying list, so changes to the list passed to the constructor
        // still show through.
        return Collections.unmodifiableList(joints);
    }

    /**
     * Returns the index of the joint starting the interval that holds the value, or -1 outside all
     * joints. Example with joints 0, 10, 20: 5 gives 0, 10 gives 1, 20 gives 1, and both -5 and 25
     * give -1.
     */
    public int jointIndexBeforeValue(double value) {
        int ix = -1;
        for (ColorScaleJoint joint : joints) {
            // If the value is exactly equal to the value of the current
            // joint, then return the index "before" - as exact values
            // do not have a defined color.  The next one will be the
            // value "after".
            if (equalsJointValue(joint, value)) {
                // Only a match on the last joint returns here, giving the last interval; other
                // matches fall through and return at the next joint.
                boolean lastJoint = ix + 2 == joints.size();
                if(lastJoint)
                    return ix;
            }
            else if (value < joint.getValue()) {
                return ix;
            } else {
                boolean lastJoint = ix + 2 == joints.size();
                if(lastJoint)
                    return -1;
            }
            ix++;
        }

        return -1;
    }

    /**
     * The constructor validates the new joints again and recomputes epsilon. A negative mul
     * reverses their order and throws, as do results outside the valid range.
     */
    public ColorScale scaled(double mul, double add)
    {
        List<ColorScaleJoint> joints = new ArrayList<>();
        // Scale each joint value
        for (ColorScaleJoint joint : getJoints()) {
            // This local list shadows the field; getJoints() still reads the original joints.
            joints.add(ColorScaleJoint.builder(joint.getValue() * mul + add).copy(joint).build());
        }
        return new JointsColorScale(getVersion(), getName(), getColorScaleDataType(), getType(), joints);
    }

    private void validateJoints() {
        if (joints.size() == 0)
            throw new ColorScaleSemanticsException("Cannot create color scale without joints");

        // This is the previous border.  Initially, all values are greater.
        double previousValue = Double.NEGATIVE_INFINITY;

        // Walk through the joints and check if their values are both
        // within the required valid range and in ascending order.
        for (ColorScaleJoint joint : joints) {
            if(! VALID_RANGE.contains(joint.getValue()))
                throw new ColorScaleSemanticsException("Value " + joint.getValue() + " is out of range (valid range: " + VALID_RANGE + ").");

            // Check if the value matches the criterion of being greater
            // than the previous value.
            double currentValue = joint.getValue();
            // Using >= rejects duplicate values as well as descending ones. Starting from negative
            // infinity lets any first value pass.
            if (previousValue >= currentValue)
                throw new ColorScaleSemanticsException("Color scale joint values must be in ascending order. " +
                    "This color scale has value " + currentValue + " after " + previousValue + " which is not allowed.");

            // This now becomes the previous border.
            previousValue = currentValue;
        }
    }

    /**
     * Interpolates the color between two joints linearly, from the color
     * after the left joint to the color before the right joint.
     *
     * @param leftJoint Joint to the left of the desired value
     * @param rightJoint Joint to the right of the desired value
     * @param value Value between the two joints
     * @return Interpolated color, if the value falls between the two joints.
     */
    private Color interpolateColor(ColorScaleJoint leftJoint, ColorScaleJoint rightJoint, double value) {
        double leftValue = leftJoint.getValue();
        double rightValue = rightJoint.getValue();

        // Calculate the interpolation coefficient: Given a right value
        // and a left value, and a value between the two, calculate a
        // value in the range [0,1] that is the multiplier for the
        // interpolation.
        //
        // Example: If the value lies exactly betwixt left and right,
        // this leads to a coefficient of 0.5.
        double interpolationCoefficient = (value - leftValue) / (rightValue - leftValue);

        // The after-color of the left joint and the before-color of the right joint may differ
        // from the joint colors, which allows a sharp change of color at a joint.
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
