/*
 * Lets map pointer handlers block an event's browser default or its propagation.
 */
package com.landetia.fire.client.map.mapapi;

public interface MapBrowserEvent {
    void preventDefault();
    void stopPropagation();
}
