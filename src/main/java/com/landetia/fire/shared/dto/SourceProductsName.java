/*
 * Immutable product entry holding a name, data type, range, location, bounding box and composite
 * flag, the same values SelectionMetadata holds. It is read and written as JSON through
 * ImmutableSourceProductsName. Immutables rejects null attributes by default, so the bounding box
 * is required here.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.LonLat;

import org.immutables.value.Value;

@Value.Immutable
@JsonSerialize(as = ImmutableSourceProductsName.class)
@JsonDeserialize(as = ImmutableSourceProductsName.class)
@Value.Style( privateNoargConstructor = true )
public interface SourceProductsName {

	String getName();
	DataType getDataType();
	double getRange();
	LonLat getLocation();
	BoundingBox getBoundingBox();
	boolean isComposite();
}
