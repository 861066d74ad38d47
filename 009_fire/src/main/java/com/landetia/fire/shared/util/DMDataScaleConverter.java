/*
 * Converts between the raw ints of a moment's data and DataValues, mapping scalar moments through
 * a LinearDataScale and HydroClass values through a three-bit mask. The constructor registers the
 * scale's under-threshold and not-scanned ints, plus -1 for unknown quantity, with the base class.
 * The base class's getDataValue and getIntValue catch those special ints first and hand every
 * other value to getTrueDataValue or getTrueIntValue here. The static convertLinearDataScale is
 * independent of any instance: it picks fixed scale constants by bit depth and moment label, and
 * its result can then be passed to the constructor.
 */
package com.landetia.fire.shared.util;

import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.core.shared.dto.DataValue;
import com.landetia.fire.core.shared.dto.HydroClass;
import com.landetia.fire.core.shared.dto.ScalarValue;
import com.landetia.fire.core.shared.dto.SpecialValue;
import com.landetia.fire.shared.dto.MomentLabel;

/**
 * Converts between int values and DataValues for moments in form of LinearDataScale.
 */
public class DMDataScaleConverter extends DataScaleConverterBase {
    /**
     * Decides in getTrueDataValue whether ints are read as HydroClass categories or as scalars.
     */
    private DataType dataType;
    /**
     * Supplies the min, max and special ints, as well as the int-to-value mapping used for scalar
     * data.
     */
    private LinearDataScale dataScale;

    public DMDataScaleConverter(DataType dataType, LinearDataScale dataScale) {
        this.dataType = dataType;
        this.dataScale = dataScale;
        int unknownQuantity = -1; //int value for hydroClass category "unknown quantity"
        int specialValueCount = 2;
        // The count spans min to max inclusive, plus two special slots and one more; with min 1
        // and max 254 it is 254 - 1 + 2 + 1 = 256. assignSpecialValues throws
        // IllegalStateException if the under-threshold int, -1 or the not-scanned int falls inside
        // min..max.
        assignSpecialValues(dataScale.getUnderThreshold(), dataScale.getMinValue(), dataScale.getMaxValue(), unknownQuantity, dataScale.getNotScanned(),
                dataScale.getMaxValue() - dataScale.getMinValue() + specialValueCount + 1);
    }


    /*Method which determines scale parameters for 8 bit data*/

    private static LinearDataScale convert8bitDataScale(MomentLabel momentLabel, LinearDataScale originalDataScale) {
        // Starts from the given instance, so any label without a case below is returned unchanged.
        // This includes KDP, V, W and the RHO, SQI, PMI and XCOR labels, which only the 16-bit
        // table covers.
        LinearDataScale newLinearDataScale = originalDataScale;
        switch (momentLabel) {

            case VC:
                // Each case builds a new scale that keeps min, max, not-scanned and
                // under-threshold from the original and swaps in the fixed pair of constants for
                // that group of labels.
                newLinearDataScale = new LinearDataScale(originalDataScale.getMinValue(), originalDataScale.getMaxValue(),
                        -75.59055118110236, 0.5905511811023622,
                        originalDataScale.getNotScanned(), originalDataScale.getUnderThreshold());
                break;
            case LDRH:
            case LDRV:
                newLinearDataScale = new LinearDataScale(originalDataScale.getMinValue(), originalDataScale.getMaxValue(),
                        -45.2, 0.2,
                        originalDataScale.getNotScanned(), originalDataScale.getUnderThreshold());
                break;
            case PHIDP:
            case PHIH:
            case PHIV:
                newLinearDataScale = new LinearDataScale(originalDataScale.getMinValue(), originalDataScale.getMaxValue(),
                        -0.7086614173228346, 0.7086614173228346,
                        originalDataScale.getNotScanned(), originalDataScale.getUnderThreshold());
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
                newLinearDataScale = new LinearDataScale(originalDataScale.getMinValue(), originalDataScale.getMaxValue(),
                        -32.0, 0.5,
                        originalDataScale.getNotScanned(), originalDataScale.getUnderThreshold());
                break;
            case ZDR:
            case ZDRC:
                newLinearDataScale = new LinearDataScale(originalDataScale.getMinValue(), originalDataScale.getMaxValue(),
                        -8.0, 0.0625,
                        originalDataScale.getNotScanned(), originalDataScale.getUnderThreshold());
                break;
            default:
                break;

        }
        return newLinearDataScale;
    }

    /*Method which determines scale parameters for 16 bit data*/
    private static LinearDataScale convert16BitDataScale(MomentLabel momentLabel, LinearDataScale originalDataScale) {
        // Covers more labels than the 8-bit table; labels not listed fall to default and keep the
        // original instance.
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
                newLinearDataScale = new LinearDataScale(originalDataScale.getMinValue(), originalDataScale.getMaxValue(),
                        -327.68, 0.01,
                        originalDataScale.getNotScanned(), originalDataScale.getUnderThreshold());
                break;

            case PHIDP:
            case PHIH:
            case PHIV:
                newLinearDataScale = new LinearDataScale(originalDataScale.getMinValue(), originalDataScale.getMaxValue(),
                        -0.005493331705679495, 0.005493331705679495,
                        originalDataScale.getNotScanned(), originalDataScale.getUnderThreshold());
                break;
            case W:
                newLinearDataScale = new LinearDataScale(originalDataScale.getMinValue(), originalDataScale.getMaxValue(),
                        0.0, 0.01,
                        originalDataScale.getNotScanned(), originalDataScale.getUnderThreshold());
                break;
            case RHOH:
            case RHOV:
            case RHOHV:
            case SQI:
            case PMI:
            case XCOR:
                newLinearDataScale = new LinearDataScale(originalDataScale.getMinValue(), originalDataScale.getMaxValue(),
                        -1.525948758640685E-5, 1.525948758640685E-5,
                        originalDataScale.getNotScanned(), originalDataScale.getUnderThreshold());
                break;
            default:
                break;

        }
        return newLinearDataScale;
    }

    /*Method which calls bitnumber based method */
    public static LinearDataScale convertLinearDataScale(MomentLabel momentLabel, LinearDataScale originalDataScale) {
        // Infers the bit depth from the not-scanned int by taking log base 2 of notScanned + 1 and
        // truncating: 255 gives 8 and 65535 gives 16. Any other depth, such as 4095 giving 12,
        // falls to default and the original scale is returned.
        int bitNumber = (int) (Math.log(originalDataScale.getNotScanned() + 1) / Math.log(2));
        LinearDataScale newDataScale = originalDataScale;
        switch (bitNumber) {
            case 8:
                newDataScale = convert8bitDataScale(momentLabel, originalDataScale);
                break;
            case 16:

                newDataScale = convert16BitDataScale(momentLabel, originalDataScale);
                break;
            default:
                break;
        }

        return newDataScale;
    }


    public DataValue getTrueDataValue(int intValue) {
        // Reached only for ints that the base class did not match as a special value.
        if (dataType == DataType.HYDRO_CLASS) {
            // Only the lowest three bits carry the class, so 13 (binary 1101) masks to 5, while 8
            // masks to 0, which is reported as under threshold instead of as a class.
            int masked = maskHydroClassValue(intValue);
            if (masked == 0) {
                return SpecialValue.UNDER_THRESHOLD;
            }
            return HydroClass.from(masked);
        }
        // Scalar data is converted entirely by the LinearDataScale.
        return dataScale.getValueForInt(intValue);
    }

    public int getTrueIntValue(DataValue dataValue) {
        // Note that only specific exact values of Special values are handled in the base class.
        if (dataValue instanceof ScalarValue) {
            double val = ((ScalarValue) dataValue).getValue();
            return dataScale.getIntValue(val);
        } else if (dataValue instanceof HydroClass) {
            // Returns the class number as stored, without the three-bit mask that is applied in
            // the other direction.
            return ((HydroClass) dataValue).value();
        } else {
            throw new IllegalArgumentException("Unsupported dataValue: " + dataValue);
        }
    }

    @Override
    public String toString() {
        return "DMDataScaleConverter{" +
                "dataScale=" + dataScale +
                '}';
    }

    /**
     * Public and static so other code can read a HydroClass from a raw int the same way; the
     * result is always in 0..7, even for negative input.
     */
    public static int maskHydroClassValue(int intValue) {
        return intValue & 0x7;
    }

}
