/*
 * Serializable value that exposes a single time.
 */
package com.landetia.fire.shared.dto;

import java.io.Serializable;

public interface ProductTime extends Serializable {
    DateTime getTime();
}
