/*
 * Immutable Jackson-mapped product image key that identifies a turbulence image by scan, site,
 * time window, window and step sizes, and color scale. The generated builder requires every
 * attribute except the color scale id, which may be null.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.fire.colorscale.shared.dto.ColorScaleId;

import javax.annotation.Nullable;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableTurbulenceProductImageKey.class)
@JsonDeserialize(as = ImmutableTurbulenceProductImageKey.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface TurbulenceProductImageKey extends ProductImageKey {

	String scanName();
	
	@Nullable
	ColorScaleId getColorScaleId();
	
	DateTime startTime(); 
	
	DateTime endTime();
	
	String siteName();
	
	Integer windowSize();
	
	Integer stepSize();
	
}
