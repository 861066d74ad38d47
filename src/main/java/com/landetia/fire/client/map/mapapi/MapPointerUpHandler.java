/*
 * Callback for 'pointerup' that receives the wrapped browser event and the map coordinate.
 */
package com.landetia.fire.client.map.mapapi;

import com.landetia.platform.core.shared.dto.GeoPoint;

public interface MapPointerUpHandler {
    void onPointerUp(MapBrowserEvent e, GeoPoint coordinate);
}
