/*
 * Turns the lines returned for a full product-name request into SelectionMetadata records. Each
 * line is a comma-separated list of name/value entries: known names fill local fields and unknown
 * names are ignored. A record is kept only when its name, radar location, bounding box and
 * non-zero range are all present and, for raster product types, its data type is known.
 */
package com.landetia.fire.service.iris;

import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.shared.dto.ProductType;
import com.landetia.fire.shared.dto.SelectionMetadata;
import com.landetia.fire.shared.util.ProductTypeDetails;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.wx.common.shared.SharedUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles responses with {@link SelectionMetadata}.
 */
public class IrisProductNameResponseHandler extends IrisResponseHandler<SelectionMetadata> {

    private static final String PROCUCT_NAME = "productName";
    private static final String DATA_TYPE = "dataType";
    private static final String RADAR_RANGE = "radarRange";
    private static final String RADAR_LOCATION = "radarLocation";
    private static final String BBOX = "bbox";
    private static final String ISCOMPOSITE = "isCompositeProduct";

    /**
     * Product type the request was made for; it decides whether an unknown data type rules an
     * entry out.
     */
    private final ProductType productType;


    public IrisProductNameResponseHandler(final ProductType productType) {
        this.productType = productType;
    }

    @Override
    public List<SelectionMetadata> handleResponse(final List<String> responses) {
        final List<SelectionMetadata> result = new ArrayList<>();

        // Null and empty input both give an empty, modifiable list, never null.
        if(responses == null || responses.isEmpty()) {
            //no products
            return result;
        }

        for (final String response : responses) {
            final String[] nameValuePairs = response.split(",");

            // These are reset for every line, so no value carries over from the previous product;
            // a line that never sets the name, range, location or bbox keeps a default that the
            // filter below rejects.
            String productName = null;
            DataType dataType = DataType.UNKNOWN;
            double range = 0;
            LonLat location = null;
            BoundingBox bbox = null;
            boolean isComposite = false;

            for (final String nameValuePair : nameValuePairs) {
                final String[] pair = IrisProduct.parseNameValuePair(nameValuePair);

                final String name = pair[0];
                final String value = pair[1];

                switch (name) {
                    case PROCUCT_NAME:
                        productName = value;
                        break;
                    case DATA_TYPE:
                        dataType = IrisDataTypeMapper.fromIrisDataType(value);
                        break;
                    case RADAR_LOCATION:
                        // The value holds longitude, then latitude, separated by '|', so
                        // "12.5|45.25" gives LonLat(12.5, 45.25); a non-numeric part or a missing
                        // '|' throws and aborts the whole call.
                        final String[] split = value.split("\\|");
                        final double lon = Double.valueOf(split[0]);
                        final double lat = Double.valueOf(split[1]);
                        location = new LonLat(lon, lat);
                        break;
                    case BBOX:
                        bbox = BoundingBox.fromDelimitedString(value, "\\|");
                        break;
                    case RADAR_RANGE:
                        range = Double.valueOf(value);
                        break;
                    case ISCOMPOSITE:
                        // Boolean.valueOf gives true only for "true" in any letter case; any other
                        // value leaves the product non-composite.
                        isComposite = Boolean.valueOf(value);
                        break;
                }
            }

            // An unknown data type only rules out raster product types; other types keep the entry
            // with DataType.UNKNOWN.
            boolean unknownRaster  = dataType.equals(DataType.UNKNOWN)
                    && ProductTypeDetails.isRasterType(productType);

            if (!unknownRaster
                    && (location != null && bbox != null && range != 0 && SharedUtil.isDefined(productName))) {
                result.add(new SelectionMetadata(productName, dataType, range, location, bbox, isComposite));
            }
        }
        return result;
    }


}
