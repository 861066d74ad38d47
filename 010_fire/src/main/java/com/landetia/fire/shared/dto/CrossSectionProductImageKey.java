/*
 * Describes one cross-section image request as an immutable value: Immutables generates
 * ImmutableCrossSectionProductImageKey, and Jackson writes and reads JSON as that class. The scan
 * key and color-scale ID may be null, while the generated builder requires every other attribute,
 * including the point list, both altitude bounds and the beam-center flag.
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
    boolean getShowBeamCenters();
}
