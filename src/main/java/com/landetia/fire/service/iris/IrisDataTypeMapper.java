package com.landetia.fire.service.iris;

import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.shared.util.IrisDataType;

/**
 * Utility class handling IRIS and INTERNAL data type mapping
 */
public final class IrisDataTypeMapper {

    private IrisDataTypeMapper() {
        throw new AssertionError("Utility class");
    }

    /**
     * Returns the DataType corresponding to the given IRIS data type.
     *
     * @param irisDataType IRIS data type as a String
     * @return corresponding DataType
     */
    public static DataType fromIrisDataType(String irisDataType) {
        // The argument must be a decimal integer string, otherwise parseInt throws
        // NumberFormatException; a number with no matching IRIS data type gives a
        // RuntimeException.
        final IrisDataType idt = IrisDataType.forNumber(Integer.parseInt(irisDataType));
        if (idt == null) {
            throw new RuntimeException("Could not match an IRIS data type to '" + irisDataType + "'");
        }
        return idt.getDataType();
    }
    
}
