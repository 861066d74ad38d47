/*
 * Rebuilds PregenProductSpecificInfo from the object PregenProductSpecificInfoSerializer writes:
 * parameter entries keyed by enum name, then range, the composite flag and the radar location.
 * Top-level fields that are neither enum names nor these three are ignored.
 */
package com.landetia.fire.serialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.TreeNode;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.landetia.fire.shared.dto.PregenProductSpecificInfo;
import com.landetia.fire.shared.dto.ProductSpecificParam;
import com.landetia.fire.shared.dto.ProductSpecificParamKey;
import com.landetia.platform.core.shared.dto.LonLat;

import java.io.IOException;

public class PregenProductSpecificInfoDeserializer extends JsonDeserializer<PregenProductSpecificInfo> {

    @Override
    public PregenProductSpecificInfo deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {

        PregenProductSpecificInfo psi = new PregenProductSpecificInfo();

        TreeNode treeNode = p.getCodec().readTree(p);

        // Lookup goes by enum name, so a JSON key that is not a constant name is skipped rather
        // than rejected.
        for(ProductSpecificParamKey key : ProductSpecificParamKey.values()){
            TreeNode node = treeNode.get(key.name());

            if(node != null) {
                JsonNode nameNode = (JsonNode) node.get("name");
                JsonNode valueNode = (JsonNode) node.get("value");
                JsonNode unitsNode = (JsonNode) node.get("units");

                // An entry is kept only if it has both name and value; missing units default to an
                // empty string, so a parameter written with null units reads back with units "".
                if(nameNode != null && valueNode != null){
                    String unitsString = (unitsNode == null) ? "" : unitsNode.asText();

                    ProductSpecificParam psp = new ProductSpecificParam(nameNode.asText(), valueNode.asText(), unitsString);
                    psi.put(key, psp);
                }
            }
        }

        JsonNode range = (JsonNode) treeNode.get("range");

        // asDouble accepts a JSON number or a numeric string; any other text gives 0.0, and
        // composite is true only for a true value or the text "true".
        psi.setRadarRange(range.asDouble());

        JsonNode composite = (JsonNode) treeNode.get("composite");

        psi.setIsComposite(composite.asBoolean());

        TreeNode radarLocation = treeNode.get("radarLocation");
        JsonNode latitude = (JsonNode) radarLocation.get("latitude");
        JsonNode longitude = (JsonNode) radarLocation.get("longitude");

        psi.setRadarLocation(new LonLat(longitude.asDouble(), latitude.asDouble()));

        return psi;
    }
}
