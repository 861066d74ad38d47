/*
 * Callback that MapApi runs after each 'moveend' of the map, with no arguments.
 */
package com.landetia.fire.client.map.mapapi;

public interface MapMoveEndHandler {

    void onMapMoveEnd();
}
