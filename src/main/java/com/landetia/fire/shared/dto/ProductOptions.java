/*
 * Marker type for product options; Jackson stores the concrete class name under the "type"
 * property.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "type")
public interface ProductOptions extends Serializable {
}
