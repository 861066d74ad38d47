/*
 * Converts ProductSelection values to and from flat string-keyed maps for the store model's
 * ValueType contract. serializeToObject writes a "type" label that names one of four selection
 * kinds, plus that kind's string fields. deserializeFromObject reads the label back to decide
 * which fields to read and which selection to rebuild. The two methods must agree on key names and
 * labels. The labels are enum constant names, so renaming a constant or a key makes maps stored
 * earlier unreadable.
 */
package com.landetia.fire.client.map;

import com.landetia.fire.shared.dto.LightningProductSelection;
import com.landetia.fire.shared.dto.LiveProductSelection;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.ProductType;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.dto.WmsLayerProductSelection;
import com.landetia.platform.storemodel.shared.TypeRepository;
import com.landetia.platform.storemodel.shared.ValueType;
import com.landetia.wx.webcomp.common.ClientLog;

import java.util.HashMap;
import java.util.Map;

public class ProductSelectionType implements ValueType<ProductSelection> {

    /**
     * Stored labels. toString and valueOf both use the constant name, so PREGEN is written as
     * "PREGEN" and read back from the same text.
     */
    private enum SerializationTypeLabel {
        PREGEN, LIVE,

        WMS, LIGHTNING
    }

    @Override
    public Map<String, Object> serializeToObject(ProductSelection value) {
        // Each branch puts "type" plus only its own fields. For example, a live selection yields
        // type, sourceId, productType and taskName, with the source id and product type unwrapped
        // to their string values.
        Map<String, Object> result = new HashMap<>();
        if (value instanceof PregenProductSelection) {
            PregenProductSelection sps = (PregenProductSelection) value;
            result.put("type", SerializationTypeLabel.PREGEN.toString());
            result.put("sourceId", sps.getSourceId().getValue());
            result.put("productType", sps.getType().getValue());
            result.put("productName", sps.getProductName());
        } else if (value instanceof LiveProductSelection) {
            LiveProductSelection lps = (LiveProductSelection) value;
            result.put("type", SerializationTypeLabel.LIVE.toString());
            result.put("sourceId", lps.getSourceId().getValue());
            result.put("productType", lps.getType().getValue());
            result.put("taskName", lps.getTaskName());
        } else if (value instanceof WmsLayerProductSelection) {
            WmsLayerProductSelection wps = (WmsLayerProductSelection) value;
            result.put("type", SerializationTypeLabel.WMS.toString());
            result.put("layerName", wps.getLayerName());
            result.put("displayGroupName", wps.getDisplayGroupName());
            result.put("displayName", wps.getDisplayName());
        } else if (value instanceof LightningProductSelection) {
            LightningProductSelection lps = (LightningProductSelection) value;
            // Only the display names are stored for lightning, because deserialization maps them
            // back to one of two shared constants.
            result.put("type", SerializationTypeLabel.LIGHTNING.toString());
            result.put("displayGroupName", lps.getDisplayGroupName());
            result.put("displayName", lps.getDisplayName());
        } else {
            // Any other ProductSelection subtype is rejected here rather than written without a
            // type label.
            throw new IllegalArgumentException("Cannot serialize type " + value.getClass().getCanonicalName());
        }
        return result;
    }

    @Override
    public ProductSelection deserializeFromObject(TypeRepository types, Object value) {
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) value;
        // valueOf throws IllegalArgumentException for a label that is not one of the constants,
        // and NullPointerException when the map has no "type" entry.
        SerializationTypeLabel type = SerializationTypeLabel.valueOf((String) map.get("type"));
        switch (type) {
        case PREGEN:
            return new PregenProductSelection(new SourceId((String) map.get("sourceId")), new ProductType((String) map.get("productType")),
                    (String) map.get("productName"));
        case LIVE:
            return new LiveProductSelection(new SourceId((String) map.get("sourceId")), new ProductType((String) map.get("productType")), (String) map
                    .get("taskName"));
        case WMS:
            return new WmsLayerProductSelection((String) map.get("layerName"), (String) map.get("displayGroupName"), (String) map.get("displayName"));
        case LIGHTNING:
            // Lightning selections come back as shared constants. A stored display name equal to
            // the network health product's picks that constant, and every other name, including a
            // missing one, yields the time span product.
            if (LightningProductSelection.NETWORK_HEALTH_PRODUCT.getDisplayName().equals(map.get("displayName"))) {
                return LightningProductSelection.NETWORK_HEALTH_PRODUCT;
            } else {
                return LightningProductSelection.TIME_SPAN_PRODUCT;
            }
        default:
            ClientLog.warn("Cannot deserialize ProductSelection from " + value.toString());
            return null;
        }
    }

}
