/*
 * Pairs a DataType with the DataScaleConverter used for its values. The converter is either looked
 * up from the type or supplied directly. Both fields are public and final, and are set once by a
 * constructor.
 */
package com.landetia.fire.server.rpg;

import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.shared.util.DataScaleConverter;
import com.landetia.fire.shared.util.DataScaleConverterFactory;

import java.io.Serializable;

public class RpgDataScale implements Serializable {

    public final DataType dataType;
    public final DataScaleConverter dataScaleConverter;

    public RpgDataScale(DataType dataType) {
        // Maps the type to a scale through RpgCore, then asks the factory for that scale's
        // converter.
        this.dataScaleConverter = DataScaleConverterFactory.getDataScaleConverter(RpgCore.dataTypeToScale(dataType));
        this.dataType = dataType;

    }

    /**
     * Lets a caller supply a converter that need not match the type's default scale.
     */
    public RpgDataScale(DataScaleConverter dataScaleConverter, DataType dataType) {
        this.dataScaleConverter = dataScaleConverter;
        this.dataType = dataType;
    }


    public DataScaleConverter getDataScaleConverter() {
        return dataScaleConverter;
    }

    public DataType getDataType() {
        return dataType;
    }

    @Override
    public String toString() {
        return "RpgDataScale{" +
                "dataType=" + dataType +
                ", dataScaleConverter=" + dataScaleConverter +
                '}';
    }
}
