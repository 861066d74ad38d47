/*
 * Converts between integer data codes and real values on a linear scale, where two reserved codes
 * stand for "not scanned" and "under threshold" instead of a measurement. The constructor fixes
 * the scale and keeps the two reserved codes distinct. After that, getValueForInt and getIntValue
 * are inverse mappings over the same formula.
 */
package com.landetia.fire.shared.util;

import com.landetia.fire.core.shared.dto.DataValue;
import com.landetia.fire.core.shared.dto.ScalarValue;
import com.landetia.fire.core.shared.dto.SpecialValue;

import java.io.Serializable;

/**
 * For linear radar data scales.
 */
public class LinearDataScale implements Serializable {
    
    private final int minValue;
    private final int maxValue;
    private final double offset;
    private final double step;
    private final int notScanned;
    private final int underThreshold;
    
    public LinearDataScale(int minValue, int maxValue, double offset, double step, int notScanned, int underThreshold) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.offset = offset;
        this.step = step;
        this.underThreshold = underThreshold;
        
        // If both reserved codes are equal, the not-scanned code moves to maxValue+1. For example,
        // min 0, max 254 and both codes 0 gives notScanned 255 and underThreshold 0.
        if(underThreshold == notScanned) {
            this.notScanned = maxValue+1;
        } else {
            this.notScanned = notScanned;
        }
    }
    
    /**
     * Only the lower bound is checked here, so codes above maxValue still convert. The not-scanned
     * test runs before the under-threshold test.
     */
    public DataValue getValueForInt(int intValue) {
        validateInRange(intValue);
        
        if (intValue == notScanned) {
            return SpecialValue.NOT_SCANNED;
        } else if (intValue == underThreshold) {
            return SpecialValue.UNDER_THRESHOLD;
        } else {
            // Code minValue maps to one step above the offset. With minValue 1, step 0.5 and
            // offset -32, code 1 gives -31.5 and code 3 gives -30.5.
            int valueInRange = intValue - minValue + 1;
            return new ScalarValue(valueInRange * step + offset);
        }
    }

    public int getIntValue(double value) {
        // Inverts getValueForInt, and the int cast truncates toward zero. With the example above,
        // -30.5 gives (1.5/0.5)+1-1 = 3, and -30.2 gives 3.6, which truncates to 3.
        int intValue = (int) ((value - offset) / step) + minValue - 1;
        
        if (intValue > maxValue) {
            double maxDoubleValue = maxValue * step + offset;
            throw new IllegalArgumentException("Value " + value + " can not be mapped to this scale. Maximum value: "
                    + maxDoubleValue);
        } else if (intValue < minValue) {
            double minDoubleValue = minValue * step + offset;
            throw new IllegalArgumentException(
                    "Value " + value + " can not be mapped to this scale. Minimum value: " + minDoubleValue);
        }
        
        return intValue;
    }
    
    private void validateInRange(int intValue) {
        if (intValue < minValue) {
            throw new IllegalArgumentException(
                    "Value '" + intValue + "' is smaller than the scales min value (" + minValue + ")");
        }
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public double getOffset() {
        return offset;
    }

    public double getStep() {
        return step;
    }

    public int getNotScanned() {
        return notScanned;
    }

    public int getUnderThreshold() {
        return underThreshold;
    }

    @Override
    public String toString() {
        return "LinearDataScale{" +
               "minValue=" + minValue +
               ", maxValue=" + maxValue +
               ", offset=" + offset +
               ", step=" + step +
               ", notScanned=" + notScanned +
               ", underThreshold=" + underThreshold +
               '}';
    }
}
