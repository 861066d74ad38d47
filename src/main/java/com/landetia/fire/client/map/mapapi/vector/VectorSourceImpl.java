package com.landetia.fire.client.map.mapapi.vector;

/**
 * An implementation class for VectorSource.
 *
 */
public class VectorSourceImpl {
}
