/*
 * Defines three outcome constants used for shadowing.
 */
package com.landetia.fire.server.rpg;

public enum ShadowingValue {
    EMPTY, NOT_SHADOWING, HAS_VALUE
}
