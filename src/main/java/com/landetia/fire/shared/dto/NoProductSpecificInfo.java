/*
 * Single-constant enum used as the ProductSpecificInfo for products that carry no extra
 * information.
 */
package com.landetia.fire.shared.dto;

import java.io.Serializable;

public enum NoProductSpecificInfo implements ProductSpecificInfo, Serializable {
  NO_PRODUCT_SPECIFIC_INFO;
}
