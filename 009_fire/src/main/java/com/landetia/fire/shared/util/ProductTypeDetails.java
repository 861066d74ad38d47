/*
 * Classifies radar product types by set membership. One static block builds four fixed,
 * unmodifiable sets of ProductType values: raster, vector, vector-with-color and non-map. The is*
 * methods then test an instance against them. Membership is decided by ProductType's equals and
 * hashCode, because callers pass their own instances rather than these exact objects.
 */
package com.landetia.fire.shared.util;

import com.landetia.fire.shared.dto.ProductType;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Utility class with static methods to answer queries about product types.
 */
public final class ProductTypeDetails {

  /**
   * Throwing here makes even reflective construction fail; every member is static.
   */
  private ProductTypeDetails() {

    throw new AssertionError("Utility class");
  }

  /**
   * Kept as a named constant so the vector set and isMvfType share one value.
   */
  public static final ProductType MVF_TYPE = new ProductType("MVF");

  public static final Set<ProductType> RASTER_TYPES;
  public static final Set<ProductType> VECTOR_TYPES;
  public static final Set<ProductType> VECTOR_TYPES_WITH_COLOR;
  public static final Set<ProductType> NON_MAP_TYPES;

  static {

    final Set<ProductType> raster = new HashSet<>();

    raster.add(new ProductType("PPI"));
    raster.add(new ProductType("CAPPI"));
    raster.add(new ProductType("TOPS"));
    raster.add(new ProductType("VIL"));
    raster.add(new ProductType("MAX"));
    raster.add(new ProductType("LAYER"));
    raster.add(new ProductType("BASE"));
    raster.add(new ProductType("THICK"));
    raster.add(new ProductType("SRI"));
    raster.add(new ProductType("RAIN1"));
    raster.add(new ProductType("RAINN"));
    raster.add(new ProductType("SHEAR"));
    raster.add(new ProductType("MLHGT"));
    raster.add(new ProductType("HMAX"));

    // Wrapping makes the published set read-only; the local HashSet is never exposed.
    RASTER_TYPES = Collections.unmodifiableSet(raster);

    final Set<ProductType> vector = new HashSet<>();

    vector.add(new ProductType("WIND"));
    vector.add(new ProductType("WARN"));
    vector.add(new ProductType("CATCH"));
    vector.add(new ProductType("NDOP"));
    vector.add(new ProductType("SLINE"));
    // MVF is a vector type, so isVectorType and isSupportedType both accept it.
    vector.add(MVF_TYPE);

    VECTOR_TYPES = Collections.unmodifiableSet(vector);

    final Set<ProductType> vectorWithColor = new HashSet<>();

    // CATCH is also in the vector set, so this set is a subset of VECTOR_TYPES.
    vectorWithColor.add(new ProductType("CATCH"));

    VECTOR_TYPES_WITH_COLOR = Collections.unmodifiableSet(vectorWithColor);

    final Set<ProductType> nonMap = new HashSet<>();

    nonMap.add(new ProductType("BEAM"));
    nonMap.add(new ProductType("RHI"));
    nonMap.add(new ProductType("RTI"));
    nonMap.add(new ProductType("VAD"));
    nonMap.add(new ProductType("VVP"));

    NON_MAP_TYPES = Collections.unmodifiableSet(nonMap);
  }

  public static boolean isRasterType(final ProductType productType) {

    return RASTER_TYPES.contains(productType);
  }

  public static boolean isVectorType(final ProductType productType) {

    return VECTOR_TYPES.contains(productType);
  }

  public static boolean isVectorTypeWithColor(final ProductType productType) {

    return VECTOR_TYPES_WITH_COLOR.contains(productType);
  }

  public static boolean isNonMapType(final ProductType productType) {

    return NON_MAP_TYPES.contains(productType);
  }

  public static boolean isMvfType(final ProductType productType) {

    // Unlike the set lookups, this calls equals on the argument, so a null productType throws
    // NullPointerException instead of returning false.
    return productType.equals(MVF_TYPE);
  }

  /**
   * The color set needs no check because every member is already in VECTOR_TYPES. For example,
   * "CATCH" and "BEAM" are supported, while a name in none of the three sets is not.
   */
  public static boolean isSupportedType(final ProductType productType) {

    return RASTER_TYPES.contains(productType)
      || VECTOR_TYPES.contains(productType)
      || NON_MAP_TYPES.contains(productType);
  }
}
