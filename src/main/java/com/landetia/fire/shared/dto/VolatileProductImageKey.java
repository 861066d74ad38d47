/*
 * Marker subtype of ProductImageKey that adds no members.
 */
package com.landetia.fire.shared.dto;

public interface VolatileProductImageKey extends ProductImageKey {

}
