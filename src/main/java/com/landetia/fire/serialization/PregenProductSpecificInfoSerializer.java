/*
 * Writes PregenProductSpecificInfo as one JSON object: range as a number, composite as a boolean,
 * radarLocation as a nested latitude/longitude object, then one nested object for each parameter
 * present. The field names match those PregenProductSpecificInfoDeserializer looks up.
 */
package com.landetia.fire.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.landetia.fire.shared.dto.PregenProductSpecificInfo;
import com.landetia.fire.shared.dto.ProductSpecificParam;
import com.landetia.fire.shared.dto.ProductSpecificParamKey;
import com.landetia.platform.core.shared.dto.LonLat;

import java.io.IOException;

public class PregenProductSpecificInfoSerializer extends JsonSerializer<PregenProductSpecificInfo> {
    @Override
    public void serialize(PregenProductSpecificInfo value, JsonGenerator gen, SerializerProvider serializers)
            throws IOException {

        gen.writeStartObject();
        gen.writeFieldName("range");
        gen.writeNumber(value.getRadarRange());

        gen.writeFieldName("composite");
        gen.writeBoolean(value.isComposite());

        gen.writeFieldName("radarLocation");
        // The nested radarLocation object must be closed before the parameter fields follow, or
        // they would end up inside it.
        gen.writeStartObject();
        LonLat radarLocation = value.getRadarLocation();
        gen.writeFieldName("latitude");
        gen.writeNumber(radarLocation.getLatitude());
        gen.writeFieldName("longitude");
        gen.writeNumber(radarLocation.getLongitude());
        gen.writeEndObject();

        // Parameters are written in enum declaration order, and keys with no stored parameter are
        // left out.
        for(ProductSpecificParamKey key : ProductSpecificParamKey.values()){
            ProductSpecificParam psp = value.get(key);
            if(psp != null) {
                gen.writeFieldName(key.name());
                gen.writeStartObject();
                String name = psp.getName();
                // A null name, value or units is left out rather than written as null; on reading,
                // the deserializer drops an entry that lacks name or value and treats missing
                // units as "".
                if(name != null){
                    gen.writeFieldName("name");
                    gen.writeString(name);
                }
                String val = psp.getValue();
                if(val != null){
                    gen.writeFieldName("value");
                    gen.writeString(val);
                }
                String units = psp.getUnits();
                if(units != null){
                    gen.writeFieldName("units");
                    gen.writeString(units);
                }
                gen.writeEndObject();
            }
        }

        gen.writeEndObject();
    }
}
