/*
 * Converts turbulence codes by spreading the range between the scale's minimum and maximum codes
 * over 0 to 256. The wrapped LinearDataScale supplies only its bounds and reserved codes, not its
 * offset or step. The constructor registers the reserved codes with the base class. The two
 * overrides then map codes to values and back.
 */
package com.landetia.fire.shared.util;

import com.landetia.fire.core.shared.dto.DataValue;
import com.landetia.fire.core.shared.dto.ScalarValue;
import com.landetia.fire.core.shared.dto.SpecialValue;

/**
 * For turbulence data scales.
 *
 */
public class TurbulenceDataScaleConverter extends DataScaleConverterBase {

    private final LinearDataScale dataScale;

    public static final double MIN_DOUBLE_VALUE = 0.0;
    public static final double MAX_DOUBLE_VALUE = 256.0;
    public static final double RANGE_VALUE = 256.0;
    
    public TurbulenceDataScaleConverter(LinearDataScale dataScale) {
        this.dataScale = dataScale;
        
        // -1 marks that this scale has no code for an unknown value.
        int unknownQuantity = -1;
        int specialValueCount = 2; // Not scanned + under threshold
        
        // The value count covers every code from min to max inclusive, plus the two reserved
        // codes. For example, min 0 and max 254 gives 254-0+2+1 = 257.
        assignSpecialValues(
                dataScale.getUnderThreshold(),
                dataScale.getMinValue(),
                dataScale.getMaxValue(),
                unknownQuantity,               // No code for unknown value
                dataScale.getNotScanned(),
                dataScale.getMaxValue() - dataScale.getMinValue() + specialValueCount + 1); // Number of values
    }

    @Override
    public DataValue getTrueDataValue(final int intValue) {
       
        // Codes from the maximum upward never produce a number. The under-threshold code is not
        // tested here, so it is scaled like any other code.
        if (intValue >= dataScale.getMaxValue()) {
            // Values at or above the scale maximum are reported as NOT_SCANNED
            return SpecialValue.NOT_SCANNED;
        } else {
            // else scale the value linearly to the range
            return new ScalarValue((intValue * RANGE_VALUE) / (dataScale.getMaxValue() - dataScale.getMinValue()));
        }
        
    }

    @Override
    public int getTrueIntValue(final DataValue dataValue) {
        if (dataValue instanceof ScalarValue) {
            double val = ((ScalarValue) dataValue).getValue();
            
            // Inverse of the forward scaling, truncated. With min 0 and max 128, value 128.0 gives
            // 128*128/256 = 64, and code 64 maps forward to 128.0.
            return (int) (val * (dataScale.getMaxValue() - dataScale.getMinValue()) / RANGE_VALUE);
        } else if (dataValue instanceof SpecialValue) {
            
            // Every special value, including UNDER_THRESHOLD, becomes the not-scanned code.
            return dataScale.getNotScanned();
        } 
        
        throw new IllegalArgumentException("Unsupported dataValue: " + dataValue);
    }

    @Override
    public String toString() {
        return "TurbulenceDataScaleConverter{" + "dataScale=" + dataScale + '}';
    }    
}
