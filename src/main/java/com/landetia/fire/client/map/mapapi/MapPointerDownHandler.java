/*
 * Callback for 'pointerdown' that receives the wrapped browser event and the map coordinate.
 */
package com.landetia.fire.client.map.mapapi;

import com.landetia.platform.core.shared.dto.GeoPoint;

public interface MapPointerDownHandler {
	void onPointerDown(MapBrowserEvent e, GeoPoint coordinate);
}
