/*
 * Declares the lookups for motion vector field products of a source. These are selection metadata,
 * the available product times, a product by key, a product for a selection within a number of
 * seconds, and an optional product name. Both product lookups declare ProductNotFoundException.
 */
package com.landetia.fire.mvf.server;

import com.landetia.fire.mvf.shared.MotionVectorFieldProduct;
import com.landetia.fire.shared.dto.PregenProductKey;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.SelectionMetadata;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.exception.ProductNotFoundException;

import java.util.List;
import java.util.Optional;

public interface MotionVectorFieldDataService {

  SelectionMetadata getProductMetadata(SourceId sourceId);

  List<ProductTime> getProductTimes(SourceId sourceId);

  MotionVectorFieldProduct getProduct(PregenProductKey key) throws ProductNotFoundException;

  MotionVectorFieldProduct getProductWithin(
      PregenProductSelection pregenProductSelection,
      int withinSeconds)
      throws ProductNotFoundException;

  Optional<String> getMvfProductName(SourceId sourceId);
}
