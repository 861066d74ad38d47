/*
 * Product type as a StringType wrapping the given string; readPregenProductKey builds one from a
 * key field.
 */
package com.landetia.fire.shared.dto;

import com.landetia.platform.core.shared.dto.StringType;

public class ProductType extends StringType {
    @SuppressWarnings("unused")
    private ProductType() {
        super();
    }

    public ProductType(final String value) {
        super(value);
    }
}
