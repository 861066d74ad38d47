/*
 * Callback that MapApi runs on each map click, with the clicked map coordinate.
 */
package com.landetia.fire.client.map.mapapi;

import com.landetia.platform.core.shared.dto.GeoPoint;

public interface MapClickHandler {

    void onClick(GeoPoint geo);
}
