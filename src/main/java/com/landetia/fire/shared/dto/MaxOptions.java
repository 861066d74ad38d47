/*
 * Holds the raster options for the MAX product: a height interval and sidebar layout, with the
 * "type" property name "MaxOptions" for polymorphic JSON.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "type")
@JsonSubTypes({
    @JsonSubTypes.Type(value = ImmutableMaxOptions.class, name = "MaxOptions")
})
@JsonSerialize(
    as = ImmutableMaxOptions.class
)
@JsonDeserialize(
    as = ImmutableMaxOptions.class
)
@Value.Immutable
@Value.Style(
    privateNoargConstructor = true
)
public interface MaxOptions extends LiveRasterOptions {
    public double getMinHeight();
    public double getMaxHeight();
    
    // With @Value.Default, a builder or JSON that omits this gets 10; an explicit value replaces
    // it.
    @Value.Default
    default int getSidebarWidth() {
    	return 10;
    }
    
    // Also defaults to 10 when it is not set; note that it is a double, whereas the sidebar width
    // is an int.
    @Value.Default
    default double getSidebarGridLines() {
    	return 10;
    }
}
