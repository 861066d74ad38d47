/*
 * Converts between stored integers and data values for one data type through a LinearDataScale.
 * The constructor passes the scale's thresholds and range to assignSpecialValues from
 * DataScaleConverterBase before any conversion. Hydrometeor class values skip the scale and use
 * only their low three bits, while other types go through the scale in both directions. The static
 * convertLinearDataScale works apart from any instance: it rebuilds a scale from the bit depth and
 * moment label.
 */
package com.landetia.fire.shared.util;

import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.core.shared.dto.DataValue;
import com.landetia.fire.core.shared.dto.HydroClass;
import com.landetia.fire.core.shared.dto.ScalarValue;
import com.landetia.fire.core.shared.dto.SpecialValue;
import com.landetia.fire.shared.dto.MomentLabel;

public class DMDataScaleConverter extends DataScaleConverterBase {

    /**
     * Only HYDRO_CLASS changes behaviour; every other type goes through dataScale.
     */
    private DataType dataType;

    private LinearDataScale dataScale;

    public DMDataScaleConverter(DataType dataType, LinearDataScale dataScale) {
        this.dataType = dataType;
        this.dataScale = dataScale;
        int unknownQuantity = -1;
        int specialValueCount = 2; //Special values + Undetect = 2 thresholds.
        // With a minimum of 2 and a maximum of 254, the last argument is 254 - 2 + 2 + 1 = 255.
        this.assignSpecialValues(dataScale.getUnderThreshold(), dataScale.getMinValue(), dataScale.getMaxValue(),
                unknownQuantity, dataScale.getNotScanned(),
                dataScale.getMaxValue() - dataScale.getMinValue() + specialValueCount + 1); // Out of bit depth = highest number
    }

    /**
     * The new scale keeps the original minimum, maximum, not-scanned and under-threshold values
     * and replaces only the third and fourth constructor arguments with a fixed pair per label.
     * Labels not listed, such as V, W, KDP and RHOHV, return the original object unchanged.
     */
    private static LinearDataScale convert8bitDataScale(MomentLabel momentLabel, LinearDataScale originalDataScale){
        LinearDataScale newLinearDataScale = originalDataScale;
        switch (momentLabel) {
            case VC:
                newLinearDataScale = new LinearDataScale (originalDataScale.getMinValue(), originalDataScale.getMaxValue(), -75.59055118110236, 0.590551181102362204724, originalDataScale.getNotScanned(),originalDataScale.getUnderThreshold());
                break;
            case LDRH:
            case LDRV:
                newLinearDataScale = new LinearDataScale (originalDataScale.getMinValue(), originalDataScale.getMaxValue(), -45.2, 0.2, originalDataScale.getNotScanned(),originalDataScale.getUnderThreshold());
                break;
            case PHIDP:
            case PHIH:
            case PHIV:
                newLinearDataScale = new LinearDataScale (originalDataScale.getMinValue(), originalDataScale.getMaxValue(), -0.708661417322834645669, 0.708661417322834645669, originalDataScale.getNotScanned(),originalDataScale.getUnderThreshold());
                break;
            case T:
            case Z:
            case ZC:
            case TV:
            case UV:
            case ZV:
            case TE:
            case ZE:
            case SNR:
            case AH:
            case AV:
            case LOG:
            case CSR:
            case AZDR:
                newLinearDataScale = new LinearDataScale (originalDataScale.getMinValue(), originalDataScale.getMaxValue(), -32.0, 0.5, originalDataScale.getNotScanned(),originalDataScale.getUnderThreshold());
                break;
            case ZDR:
            case ZDRC:
                newLinearDataScale = new LinearDataScale (originalDataScale.getMinValue(), originalDataScale.getMaxValue(), -8.0, 0.0625, originalDataScale.getNotScanned(),originalDataScale.getUnderThreshold());
                break;
        }
        return newLinearDataScale;
    }

    /**
     * Same scheme for 16-bit data with its own pairs per label; labels not listed return the
     * original scale.
     */
    private static LinearDataScale convert16BitDataScale(MomentLabel momentLabel, LinearDataScale originalDataScale){
        LinearDataScale newLinearDataScale = originalDataScale;
        switch (momentLabel) {
            case VC:
            case LDRH:
            case LDRV:
            case T:
            case Z:
            case ZC:
            case TV:
            case UV:
            case ZV:
            case TE:
            case ZE:
            case SNR:
            case AH:
            case AV:
            case LOG:
            case CSR:
            case AZDR:
            case ZDR:
            case ZDRC:
            case KDP:
            case V:
                newLinearDataScale = new LinearDataScale (originalDataScale.getMinValue(), originalDataScale.getMaxValue(), -327.68, 0.01, originalDataScale.getNotScanned(),originalDataScale.getUnderThreshold());
                break;
            case PHIDP:
            case PHIH:
            case PHIV:
                newLinearDataScale = new LinearDataScale (originalDataScale.getMinValue(), originalDataScale.getMaxValue(), -0.005493331705679495, 0.005493331705679495, originalDataScale.getNotScanned(),originalDataScale.getUnderThreshold());
                break;
            case W:
                newLinearDataScale = new LinearDataScale (originalDataScale.getMinValue(), originalDataScale.getMaxValue(), 0.0, 0.01, originalDataScale.getNotScanned(),originalDataScale.getUnderThreshold());
                break;
            case RHOH:
            case RHOV:
            case RHOHV:
            case SQI:
            case PMI:
            case XCOR:
                newLinearDataScale = new LinearDataScale (originalDataScale.getMinValue(), originalDataScale.getMaxValue(), -1.525948758640685e-05, 0.00001525948758640685, originalDataScale.getNotScanned(),originalDataScale.getUnderThreshold());
                break;
        }
        return newLinearDataScale;
    }


    public static LinearDataScale convertLinearDataScale(MomentLabel momentLabel, LinearDataScale originalDataScale) {
        // Bit depth derived from the "not scanned" marker, which is the highest value of the range
        int bitNumber = (int)(Math.log(originalDataScale.getNotScanned()+1.0) / Math.log(2));

        LinearDataScale newDataScale = originalDataScale;
        // A not-scanned marker of 255 gives 8 and 65535 gives 16; a marker such as 1023 gives
        // neither, so the original scale comes back unchanged.
        switch (bitNumber) {
            case 8:
                newDataScale = convert8bitDataScale(momentLabel, originalDataScale);
                break;
            case 16:
                newDataScale = convert16BitDataScale(momentLabel, originalDataScale);
                break;
        }
        return newDataScale;
    }

    @Override
    public DataValue getTrueDataValue(int intValue) {
        if (dataType == DataType.HYDRO_CLASS) {
            int masked = maskHydroClassValue(intValue);
            // Example: 13 masks to 5 and gives HydroClass.from(5), while 8 masks to 0 and gives
            // UNDER_THRESHOLD.
            if (masked == 0) {
                return SpecialValue.UNDER_THRESHOLD;
            } else {
                return HydroClass.from(masked);
            }
        }
        return dataScale.getValueForInt(intValue);
    }

    @Override
    public int getTrueIntValue(DataValue dataValue) {
        // Scalars are mapped back through the same scale that getTrueDataValue reads with, and
        // hydro classes return their own number.
        if (dataValue instanceof ScalarValue) {
            double val = ((ScalarValue) dataValue).getValue();
            return dataScale.getIntValue(val);
        } else if (dataValue instanceof HydroClass) {
            return ((HydroClass) dataValue).value();
        } else {
            // A value that is neither a ScalarValue nor a HydroClass throws
            // IllegalArgumentException.
            throw new IllegalArgumentException("Unsupported dataValue: " + dataValue);
        }
    }

    @Override
    public String toString() {
        return "DMDataScaleConverter{" + "dataScale=" + dataScale + '}';
    }

    /**
     * Keeps the lowest three bits, so the result is always 0..7; this holds for negative input
     * too, as -1 gives 7.
     */
    public static int maskHydroClassValue(int intValue) {
        return intValue & 0b111;
    }
}
