/*
 * Declares the attributes that identify a cross-section product image. The Immutables processor
 * generates ImmutableCrossSectionProductImageKey from this interface, and Jackson serializes and
 * deserializes through that generated class.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.fire.colorscale.shared.dto.ColorScaleId;
import com.landetia.fire.shared.composites.CompositeAlgorithm;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;

import java.util.ArrayList;

import javax.annotation.Nullable;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableCrossSectionProductImageKey.class)
@JsonDeserialize(as = ImmutableCrossSectionProductImageKey.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface CrossSectionProductImageKey extends ProductImageKey {

    /**
     * Scan key and color scale id may be null. The generated builder requires every other object
     * attribute to be set.
     */
    @Nullable
    ScanKey getScanKey();

    Srs getSrs();

    @Nullable
    ColorScaleId getColorScaleId();

    RasterSize getRasterSize();

    MomentLabel getMoment();

    CompositeAlgorithm getCompositeAlgorithm();

    ArrayList<GeoPoint> getPoints();

    double getMinAltitude();

    double getMaxAltitude();
}
