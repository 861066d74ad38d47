package com.landetia.fire.shared.util;

import com.landetia.fire.core.shared.dto.DataValue;
import com.landetia.fire.core.shared.dto.ScalarValue;
import com.landetia.fire.core.shared.dto.SpecialValue;

import java.io.Serializable;

/**
 * Utility for converting between raw int values and meaningful data values.
 *
 * For enumerated data value types like Hydro Class, the data value itself is an int: The
 * DataValue objects are the enumerated values.
 *
 * For continuous value types like VIL, the intValue must be translated to a meaningful scale,
 * such as a range -100 - +100.
 */
public abstract class DataScaleConverterBase implements DataScaleConverter, Serializable {

    private int underThreshold;
    private int lowValue;  // First actual data value
    private int highValue; // Final actual data value inclusive.
    private int unknownQuantity;
    private int notScanned;
    private int intValueCount; // data range + up to 4 special values (+ sometimes extra unused values at end)
    private boolean enumerated;

    /**
     * Fields are set before the checks because checkValidSpecialValue reads low and high through
     * the getters. Checking first would compare against the zero defaults.
     */
    protected void assignSpecialValues(int underThreshold, int lowValue, int highValue, int unknownQuantity,
                                       int notScanned, int intValueCount) {
        this.underThreshold = underThreshold;
        this.lowValue = lowValue;
        this.highValue = highValue;
        this.unknownQuantity = unknownQuantity;
        this.notScanned = notScanned;
        this.intValueCount = intValueCount;

        // The rule is highValue - lowValue <= intValueCount, and the message names only the count.
        if (highValue > lowValue + intValueCount) {
            throw new IllegalStateException("highValue (" + highValue + ") must be <= intValueCount (" + intValueCount + ")");
        }

        if (intValueCount <= 0) {
            throw new IllegalStateException("intValueCount must be positive, was " + intValueCount);
        }

        checkValidSpecialValue(underThreshold);
        checkValidSpecialValue(unknownQuantity);
        checkValidSpecialValue(notScanned);
    }

    protected void setEnumerated(boolean enumerated) {
        this.enumerated = enumerated;
    }

    /**
     * Special values must fall outside the inclusive [low, high] range. Two special values sharing
     * one int are not rejected here.
     */
    private void checkValidSpecialValue(int value) {
        if (value >= getLowValue() && value <= getHighValue()) {
            throw new IllegalStateException("Special value " + value + " is between " + getLowValue() + " and " + getHighValue());
        }
    }

    /**
     * Returns the number of distinct values in the int colorband, including wrapbands and
     * anything else in the data value range.
     */
    @Override
    public int getIntValueCount() {
        return intValueCount;
    }

    @Override
    public int getHighValue() {
        return highValue;
    }

    @Override
    public int getLowValue() {
        return lowValue;
    }

    @Override
    public boolean isEnumerated() {
        return enumerated;
    }

    @Override
    public DataValue getDataValue(int intValue) {
        // Order matters when special values share an int: underThreshold wins, then
        // unknownQuantity. The subclass is called only when no special value matches.
        if (intValue == underThreshold) {
            return SpecialValue.UNDER_THRESHOLD;
        } else if (intValue == unknownQuantity) {
            return SpecialValue.UNKNOWN_QUANTITY;
        } else if (intValue == notScanned) {
            return SpecialValue.NOT_SCANNED;
        } else {
            return getTrueDataValue(intValue);
        }
    }

    @Override
    public int getIntValue(DataValue dataValue) {
        // Matching is by identity against the SpecialValue constants, and all other values go to
        // the subclass.
        if (dataValue == SpecialValue.UNDER_THRESHOLD) {
            return underThreshold;
        } else if (dataValue == SpecialValue.UNKNOWN_QUANTITY) {
            return unknownQuantity;
        } else if (dataValue == SpecialValue.NOT_SCANNED) {
            return notScanned;
        } else {
            return getTrueIntValue(dataValue);
        }
    }

    public abstract DataValue getTrueDataValue(int intValue);

    public abstract int getTrueIntValue(DataValue dataValue);



    public static DataScaleConverter makeSimple(int intValueCount) {
        return makeSimple(intValueCount, false);
    }

    /**
     * Derives the value layout from intValueCount, with the data range starting at 1.
     */
    public static DataScaleConverter makeSimple(int intValueCount, boolean enumerated) {
        // For 256 this gives underThreshold 0, low 1, high 253, unknownQuantity 254 and
        // notScanned 255. Very small counts leave the data range empty.
        return makeSimple(0, 1, intValueCount - 3, intValueCount - 2, intValueCount - 1, intValueCount,
                enumerated);
    }

    public static DataScaleConverter makeSimple(int underThreshold, int lowValue, int highValue,
                                                int unknownQuantity, int notScanned, int intValueCount, boolean enumerated) {
        DataScaleConverterBase result = new DataScaleConverterBase() {
            @Override
            public DataValue getTrueDataValue(int intValue) {
                return new ScalarValue(intValue);
            }

            @Override
            public int getTrueIntValue(DataValue dataValue) {
                // The cast truncates toward zero, and any non-ScalarValue throws
                // ClassCastException.
                return (int) ((ScalarValue) dataValue).getValue();
            }

        };

        result.assignSpecialValues(underThreshold, lowValue, highValue, unknownQuantity, notScanned, intValueCount);
        // Enumerated is false unless set here.
        result.setEnumerated(enumerated);
        return result;
    }


}
