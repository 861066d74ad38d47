package com.landetia.fire.shared.util;

import com.landetia.fire.core.shared.dto.DataValue;

public interface DataScaleConverter {

    /**
     * Returns the number of actual data values, including any of the special values.
     */
    int getIntValueCount();

    /**
     * In DataScaleConverterBase this is inclusive, and special values lie outside the low to high
     * range.
     */
    int getHighValue();

    int getLowValue();

    DataValue getDataValue(int intValue);

    int getIntValue(DataValue dataValue);

    boolean isEnumerated();

}
