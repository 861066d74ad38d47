/*
 * Declares the two radar geometry lookups, AzEq transformers and the maximum radar bounding box,
 * each computed for a given Srs and radar location.
 */
package com.landetia.fire.product;

import com.landetia.fire.server.rpg.math.PartialFunction2d;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;

public interface RpgLookupProvider {

  PartialFunction2d[] getAzEqTransformers(Srs srs, BoundingBox radarBoundingBox, LonLat sourceLocation);

  BoundingBox getRadarMaximumBoundingBox(Srs srs, LonLat location);
}
