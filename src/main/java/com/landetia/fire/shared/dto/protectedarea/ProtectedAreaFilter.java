/*
 * Filter tag for protected areas; IMPORTED is its only value.
 */
package com.landetia.fire.shared.dto.protectedarea;

public enum ProtectedAreaFilter {
    IMPORTED
}
