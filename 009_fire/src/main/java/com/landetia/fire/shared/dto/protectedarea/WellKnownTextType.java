/*
 * Gives WKT geometry strings their own type, distinct from plain strings, by extending StringType.
 */
package com.landetia.fire.shared.dto.protectedarea;

import com.landetia.platform.core.shared.dto.StringType;

public class WellKnownTextType extends StringType {
  private WellKnownTextType() {
  }

  public WellKnownTextType(String string) {
    super(string);
  }
}
