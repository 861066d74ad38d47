/*
 * Supplies the timestamp of the current site product metadata from the global map state, or two
 * minutes before now when no metadata is set.
 */
package com.landetia.fire.client.map;

import com.landetia.fire.client.map.sites.SiteProductMetadata;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.jx.core.time.JxDateTimeBuilder;

public class SitesProductsTimestamp {
    
    public static DateTime get() {
        SiteProductMetadata value = FireState.getInstance().getMapState().getSiteProductMetadata().getValue();
        if (value == null) {
            return new DateTimeImpl(JxDateTimeBuilder.fromNow().minusMinutes(2));
        } else {
            return value.getTimestamp();
        }
    }
    
}
