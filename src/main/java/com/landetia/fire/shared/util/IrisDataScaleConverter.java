/*
 * Converts between raw IRIS or LEOSPHERE integer data values and typed values (ScalarValue,
 * HydroClass, SpecialValue) for one data scale. The constructor parses the scale string into an
 * IrisDataType. It passes raw codes chosen by byte width to assignSpecialValues, and fills a
 * DataConvert with the metadata that some formulas need. Both conversion methods then hand the
 * arithmetic to IrisDataScaleUtils with that type and DataConvert. Hydro class values skip scaling
 * and are masked to three bits instead.
 */
package com.landetia.fire.shared.util;

import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.core.shared.dto.DataValue;
import com.landetia.fire.core.shared.dto.HydroClass;
import com.landetia.fire.core.shared.dto.ScalarValue;
import com.landetia.fire.core.shared.dto.SpecialValue;
import com.landetia.fire.shared.dto.DataScale;
import com.landetia.fire.shared.dto.DataTypeSpecificInfo;

/**
 * Handles conversions for sigmet (IRIS) data types.
 */
public class IrisDataScaleConverter extends DataScaleConverterBase {

    /**
     * Parsed once in the constructor; selects both the byte width here and the formula branch in
     * IrisDataScaleUtils.
     */
    private final IrisDataType idt;
    /**
     * Only the velocity, spectral width or KDP branch below fills a field; every other type leaves
     * all fields at zero.
     */
    private final IrisDataScaleUtils.DataConvert dataConvert = new IrisDataScaleUtils.DataConvert();

    public IrisDataScaleConverter(DataScale dataScale) {
        idt = parseIrisDataType(dataScale);

        final DataType dt = idt.getDataType();
        // For height, the third code drops by one so that 254 (or 65534) can be passed as the
        // fourth code, matching DV_HEIGHT1_UNKNOWN; other types pass -1 there. 255 and 65535 equal
        // DV_NOSCAN1 and DV_NOSCAN2.
        if (idt.getBytes() == 1) {
            assignSpecialValues(0, 1,
                    dt.equals(DataType.HEIGHT) ? 253 : 254,
                    dt.equals(DataType.HEIGHT) ? 254 : -1, 255, 256);
        } else {
            assignSpecialValues(0, 1,
                    dt.equals(DataType.HEIGHT) ? 65533 : 65534,
                    dt.equals(DataType.HEIGHT) ? 65534 : -1, 65535, 65536);
        }

        if (idt.getDataType() == DataType.HYDRO_CLASS) {
            // Enum interpretation for palettes
            setEnumerated(true);
        }

        // If the metadata value is missing or not numeric, parseDouble throws and construction
        // fails.
        if (idt.getDataType() == DataType.VELOCITY) {
            String unambiguousVelocity = dataScale.getMetadata()
                    .get(DataTypeSpecificInfo.DataTypeSpecificParameterKey.UNAMBIGUOUS_VELOCITY);
            dataConvert.fvelun_velocity = Double.parseDouble(unambiguousVelocity);
        } else if (idt.getDataType() == DataType.SPECTRAL_WIDTH) {
            String unambiguousWidth = dataScale.getMetadata()
                    .get(DataTypeSpecificInfo.DataTypeSpecificParameterKey.UNAMBIGUOUS_WIDTH);
            dataConvert.fvelun_width = Double.parseDouble(unambiguousWidth);
        } else if (idt.getDataType() == DataType.KDP) {
            String lambda = dataScale.getMetadata().get(DataTypeSpecificInfo.DataTypeSpecificParameterKey.LAMBDA);
            dataConvert.flambda = Double.parseDouble(lambda);
        }
    }

    private static IrisDataType parseIrisDataType(DataScale dataScale) {
        // Example values:
        // IRIS:DB_DBZ2
        // IRIS:33
        // IRIS:69
        // LEOSPHERE:DB_VEL
        // LEOSPHERE:29

        final String[] scaleSplit = dataScale.getValue().split(":");
        // For example, "IRIS:DB_DBZ2" splits into "IRIS" and "DB_DBZ2"; a value without a colon
        // fails when index 1 is read below.
        final String scaleType = scaleSplit[0];
        if (!scaleType.equals("IRIS") && !scaleType.equals("LEOSPHERE")) {
            throw new IllegalStateException("Unknown DataScale type: " + scaleType);
        }

        final String scaleValue = scaleSplit[1];
        // For example, "IRIS:33" resolves to DB_VIL2. An unlisted number such as 70 gives null,
        // and the constructor then fails on idt.getDataType(); an unknown name makes valueOf throw
        // IllegalArgumentException.
        if (scaleValue.matches("\\d+")) {
            return IrisDataType.forNumber(Integer.parseInt(scaleValue));
        } else {
            return IrisDataType.valueOf(scaleValue);
        }
    }

    @Override
    public DataValue getTrueDataValue(int intValue) {
        // For example, raw 11 masks to 3 and becomes HydroClass.from(3), while raw 8 masks to 0
        // and is reported as UNDER_THRESHOLD.
        if (idt.getDataType() == DataType.HYDRO_CLASS) {
            // Special converter for hydro classes, because they aren't scaled
            intValue = maskHydroClassValue(intValue);
            if (intValue == 0) {
                return SpecialValue.UNDER_THRESHOLD;
            }
            return HydroClass.from(intValue);
        } else {
            // For DB_DBZ2, raw 33768 gives (33768 - 32768) / 100 = 10.0.
            double value = IrisDataScaleUtils.fdata_to_user(maskIfHydroClassValue(intValue), idt, dataConvert);
            return new ScalarValue(value);
        }
    }

    @Override
    public int getTrueIntValue(DataValue dataValue) {
        if (dataValue instanceof ScalarValue) {
            double val = ((ScalarValue) dataValue).getValue();
            // Inverse of the branch above, e.g. 10.0 for DB_DBZ2 gives 33768. Types with no case
            // in fuser_to_data, such as DB_VEL, throw IllegalStateException.
            return IrisDataScaleUtils.fuser_to_data(val, idt, dataConvert);
        } else if (dataValue instanceof HydroClass) {
            return ((HydroClass) dataValue).value();
        }
        throw new IllegalArgumentException("Unsupported dataValue: " + dataValue);
    }

    private int maskIfHydroClassValue(int intValue) {
        return idt.getDataType() == DataType.HYDRO_CLASS ? maskHydroClassValue(intValue) : intValue;
    }

    public IrisDataType getDataType() {
        return idt;
    }

    @Override
    public String toString() {
        return "IrisDataScaleConverter{" +
                "idt=" + idt +
                ", dataConvert=" + dataConvert +
                '}';
    }

    /**
     * Keeps only the three least significant bits of a hydrometeor class value,
     * dropping any other information packed into the higher bits.
     */
    public static int maskHydroClassValue(int intValue) {
        // For example, 43 (binary 101011) keeps 011, giving 3.
        return intValue & 0x07;
    }

}
