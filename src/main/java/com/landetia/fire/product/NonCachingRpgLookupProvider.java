/*
 * Implements RpgLookupProvider by passing each lookup straight to the static RpgCore routines,
 * along with the coordinate transformer factory given at construction. The instance holds only
 * that factory and keeps no results between calls.
 */
package com.landetia.fire.product;

import com.landetia.fire.server.rpg.RpgCore;
import com.landetia.fire.server.rpg.math.PartialFunction2d;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.GeoCoordinateTransformerFactory;

public class NonCachingRpgLookupProvider implements RpgLookupProvider {

  private final GeoCoordinateTransformerFactory ctf;

  public NonCachingRpgLookupProvider(GeoCoordinateTransformerFactory ctf) {
    this.ctf = ctf;
  }

  @Override
  public PartialFunction2d[] getAzEqTransformers(Srs srs, BoundingBox radarBoundingBox, LonLat sourceLocation) {
    // The same arguments produce a new call into RpgCore each time.
    return RpgCore.getAzEqTransformers(ctf, srs, radarBoundingBox, sourceLocation);
  }

  @Override
  public BoundingBox getRadarMaximumBoundingBox(Srs srs, LonLat location) {
    return RpgCore.calculateRadarMaximumBoundingBox(ctf, srs, location);
  }
}
