/*
 * Typed string wrapper marking a value as well-known-text geometry, built on StringType.
 */
package com.landetia.fire.shared.dto.protectedarea;

import com.landetia.platform.core.shared.dto.StringType;

public class WellKnownTextType extends StringType {

    @SuppressWarnings("unused")
    private WellKnownTextType() {
    }

    public WellKnownTextType(String string) {
        super(string);
    }
}
