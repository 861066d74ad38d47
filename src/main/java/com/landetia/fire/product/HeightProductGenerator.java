/*
 * Supplies a height-typed live raster product on top of LiveRasterProductGenerator. The
 * constructor layers the caller's params over the parent's default params in a StrictDefaultMap,
 * then calls the parent's configure. The data scale converter comes from an RpgDataScale built for
 * the HEIGHT data type.
 */
package com.landetia.fire.product;

import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.server.rpg.RpgDataScale;
import com.landetia.fire.shared.util.DataScaleConverter;
import com.landetia.platform.projections.shared.GeoCoordinateTransformerFactory;

import java.util.Map;

public abstract class HeightProductGenerator extends LiveRasterProductGenerator {

  private final StrictDefaultMap<String, Object> params;

  public HeightProductGenerator(GeoCoordinateTransformerFactory ctf, Map<String, Object> params, RpgRadarProvider rpgRadarProvider) {
    super(ctf, rpgRadarProvider);
    this.params = new StrictDefaultMap<>(params, LiveRasterProductGenerator.defaultParams);
    super.configure();
  }

  @Override
  public DataType getRepresentationDataType() {
    return DataType.HEIGHT;
  }

  @Override
  public Map<String, Object> getParams() {
    // Returns a new HashMap with every known key resolved, so an explicit param replaces the
    // default for the same key.
    return params.asDefaultMap();
  }

  @Override
  public DataScaleConverter getDataScaleConverter() {
    // A fresh RpgDataScale is built on each call rather than kept in a field.
    RpgDataScale dataScale = new RpgDataScale(getRepresentationDataType());
    return dataScale.getDataScaleConverter();
  }
}
