/*
 * Lists the shape kinds a protected area can take.
 */
package com.landetia.fire.shared.dto.protectedarea;

public enum ProtectedAreaType {
  POLYGON,
  CIRCLE,
  POINT
}
