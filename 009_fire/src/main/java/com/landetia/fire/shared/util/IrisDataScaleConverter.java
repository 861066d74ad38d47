/*
 * Converts between the stored integer codes of one IRIS data type and physical values. The
 * constructor reads the type from a scale string "IRIS:<number or name>", registers the reserved
 * codes for a 1- or 2-byte width, marks hydrometeor class as enumerated, and copies the velocity,
 * width or wavelength parameter from the scale metadata into the DataConvert. getTrueDataValue and
 * getTrueIntValue then hand the numeric math to IrisDataScaleUtils with that type and state.
 * Hydrometeor class codes are instead masked to their low three bits and mapped to HydroClass
 * values.
 */
package com.landetia.fire.shared.util;

import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.core.shared.dto.DataValue;
import com.landetia.fire.core.shared.dto.HydroClass;
import com.landetia.fire.core.shared.dto.ScalarValue;
import com.landetia.fire.core.shared.dto.SpecialValue;
import com.landetia.fire.shared.dto.DataScale;
import com.landetia.fire.shared.dto.DataTypeSpecificInfo;

/** Converts between raw IRIS data values and their physical values. */
public class IrisDataScaleConverter extends DataScaleConverterBase {

    private final IrisDataType idt;

    /**
     * Parameter holder passed to every IrisDataScaleUtils call; the constructor sets only the
     * field its data type needs.
     */
    private final IrisDataScaleUtils.DataConvert dataConvert = new IrisDataScaleUtils.DataConvert();

    public IrisDataScaleConverter(final DataScale dataScale) {
        this.idt = parseIrisDataType(dataScale);
        final DataType dt = idt.getDataType();

        // Reserved codes sit at the top of the 8-bit range; for HEIGHT they move down one so 0xFE
        // gets a role, while other types pass -1 there. The 2-byte branch mirrors this at the top
        // of the 16-bit range.
        if (idt.getBytes() == 1) {
                assignSpecialValues(
                        0, 1,
                        dt.equals(DataType.HEIGHT) ? 0xFD : 0xFE, dt.equals(DataType.HEIGHT) ? 0xFE : -1,
                        0xFF, 0x100
               );
        } else {
            assignSpecialValues(
                    0, 1,
                    dt.equals(DataType.HEIGHT) ? 0xFFFD : 0xFFFE, dt.equals(DataType.HEIGHT) ? 0xFFFE : -1,
                    0xFFFF, 0x10000
            );
        }

        if (idt.getDataType() == DataType.HYDRO_CLASS) {
            setEnumerated(true);
        }

        if (idt.getDataType() == DataType.VELOCITY) {
            // A missing metadata key makes parseDouble throw NullPointerException, and non-numeric
            // text throws NumberFormatException, so construction fails.
            final String unambiguousVelocity = dataScale.getMetadata().get(DataTypeSpecificInfo.DataTypeSpecificParameterKey.UNAMBIGUOUS_VELOCITY);
            dataConvert.fvelun_velocity = Double.parseDouble(unambiguousVelocity);
        } else if (idt.getDataType() == DataType.SPECTRAL_WIDTH) {
            final String unambiguousWidth = dataScale.getMetadata().get(DataTypeSpecificInfo.DataTypeSpecificParameterKey.UNAMBIGUOUS_WIDTH);
            dataConvert.fvelun_width = Double.parseDouble(unambiguousWidth);
        } else if (idt.getDataType() == DataType.KDP) {
            final String lambda = dataScale.getMetadata().get(DataTypeSpecificInfo.DataTypeSpecificParameterKey.LAMBDA);
            dataConvert.flambda = Double.parseDouble(lambda);
        }

    }

    private static IrisDataType parseIrisDataType(final DataScale dataScale) {
        // A string with no colon passes the IRIS check only if it is exactly "IRIS", and then
        // reading scaleSplit[1] throws ArrayIndexOutOfBoundsException.
        final String[] scaleSplit = dataScale.getValue().split(":");
        if (!scaleSplit[0].equals("IRIS")) {
            throw new IllegalStateException("Unknown DataScale type: " + scaleSplit[0]);
        }

        final String scaleValue = scaleSplit[1];

        // Digits only select by numeric code; anything else must match an enum constant name
        // exactly, or valueOf throws IllegalArgumentException.
        if (scaleValue.matches("\\d+")) {
            return IrisDataType.forNumber(Integer.parseInt(scaleValue));
        } else {
            return IrisDataType.valueOf(scaleValue);
        }
    }

    @Override
    public DataValue getTrueDataValue(int intValue) {
        // Masked code 0 means below threshold; raw 0x0B masks to 3 and becomes HydroClass.from(3),
        // while 0x08 masks to 0.
        if (idt.getDataType() == DataType.HYDRO_CLASS) {
            final int masked = maskHydroClassValue(intValue);
            if (masked == 0) {
                return SpecialValue.UNDER_THRESHOLD;
            } else {
                return HydroClass.from(masked);
            }
        } else {
            final double value = IrisDataScaleUtils.fdata_to_user(maskIfHydroClassValue(intValue), idt, dataConvert);
            return new ScalarValue(value);
        }
    }

    @Override
    public int getTrueIntValue(DataValue dataValue) {
        // Inverse of getTrueDataValue: scalars go back through fuser_to_data, hydro classes return
        // their own value, and any other DataValue throws IllegalArgumentException.
        if (dataValue instanceof ScalarValue) {
            double val = ((ScalarValue)dataValue).getValue();
            return IrisDataScaleUtils.fuser_to_data(val, idt, dataConvert);
        } else if (dataValue instanceof HydroClass) {
            return ((HydroClass)dataValue).value();
        } else {
            throw new IllegalArgumentException("Unsupported dataValue: " + dataValue);
        }
    }

    private int maskIfHydroClassValue(final int intValue) {
        if (idt.getDataType() == DataType.HYDRO_CLASS) {
            return maskHydroClassValue(intValue);
        } else {
            return intValue;
        }
    }

    /**
     * Keeps only the low three bits, so results lie in 0 to 7.
     */
    public static int maskHydroClassValue(final int intValue) {
        return intValue & 0x07;
    }

    @Override
    public String toString() {
        return "IrisDataScaleConverter{" +
               "idt=" + idt +
               ", dataConvert=" + dataConvert +
               '}';
    }
}
