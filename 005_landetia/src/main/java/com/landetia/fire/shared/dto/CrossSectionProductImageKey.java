/*
 * Describes, as an Immutables value type, what identifies one cross-section product image: a scan,
 * spatial reference, color scale, raster size, moment, composite algorithm, a path of geographic
 * points and an altitude range. Jackson reads and writes it through the generated
 * ImmutableCrossSectionProductImageKey class.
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

@Value.Immutable
@Value.Style(privateNoargConstructor=true)
@JsonSerialize(as=ImmutableCrossSectionProductImageKey.class)
@JsonDeserialize(as=ImmutableCrossSectionProductImageKey.class)
public interface CrossSectionProductImageKey extends ProductImageKey {

    /**
     * Marked nullable, so the builder lets this stay unset; attributes without the annotation must
     * be set before building.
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
