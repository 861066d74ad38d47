/*
 * The three shape kinds: polygon, circle and point.
 */
package com.landetia.fire.shared.dto.protectedarea;

public enum ProtectedAreaType {
    POLYGON,
    CIRCLE,
    POINT;
}
