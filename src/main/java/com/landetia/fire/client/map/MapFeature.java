/*
 * Something placed on the map that can be torn down through destroy.
 */
package com.landetia.fire.client.map;

public interface MapFeature {

    public void destroy();
}
