/*
 * Immutable value that holds a criteria and its preconfigured product together with raster input
 * for them.
 */
package com.landetia.fire.shared.dto.eventsandalerts;

import com.landetia.fire.shared.dto.RasterImageWithTime;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.preconfiguredproduct.PreconfiguredProduct;

import java.io.Serializable;

import javax.annotation.Nullable;
import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@Value.Immutable
public interface CriteriaPlanData extends Serializable {

    @NotNull Criteria getCriteria();
    @NotNull PreconfiguredProduct getPreconfiguredProduct();

    /**
     * Both rasters are nullable, so a consumer must cope with a live raster, a pregenerated one,
     * both or neither.
     */
    @Nullable RasterImageWithTime getLiveRaster();
    @Nullable RasterProduct getPregenRaster();
}
