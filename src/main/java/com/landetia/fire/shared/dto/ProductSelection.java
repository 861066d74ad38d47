/*
 * Selection that exposes a display group name and a display name.
 */
package com.landetia.fire.shared.dto;

import java.io.Serializable;

public interface ProductSelection extends Serializable {
    String getDisplayGroupName();

    String getDisplayName();
}
