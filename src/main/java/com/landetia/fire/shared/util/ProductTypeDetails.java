package com.landetia.fire.shared.util;

import com.landetia.fire.shared.dto.LiveProductSelection;
import com.landetia.fire.shared.dto.ProductType;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A series of sets each containing a product type or types.
 *
 */
public final class ProductTypeDetails {
    
    // Hide the implicit public constructor
    private ProductTypeDetails() {
        // This throws even when the constructor is reached through reflection, so no instance ever
        // exists.
        throw new AssertionError("Utility class");
    }

    // For MVF products
    public static final ProductType MVF_TYPE = new ProductType("MVF");

    // Products where pixels display radar data
    public static final Set<ProductType> RASTER_TYPES;
    static {
        // Lookups build fresh ProductType instances, so membership relies on ProductType equality
        // and hash codes rather than identity.
        Set<ProductType> rasterTypes = new HashSet<>();
        rasterTypes.add(new ProductType("PPI"));
        rasterTypes.add(new ProductType("CAPPI"));
        rasterTypes.add(new ProductType("TOPS"));
        rasterTypes.add(new ProductType("VIL"));
        rasterTypes.add(new ProductType("MAX"));
        rasterTypes.add(new ProductType("LAYER"));
        rasterTypes.add(new ProductType("BASE"));
        rasterTypes.add(new ProductType("THICK"));
        rasterTypes.add(new ProductType("SRI"));
        rasterTypes.add(new ProductType("RAIN1"));
        rasterTypes.add(new ProductType("RAINN"));
        rasterTypes.add(new ProductType("SHEAR"));
        rasterTypes.add(new ProductType("MLHGT"));
        rasterTypes.add(new ProductType("HMAX"));
        
        // The set is wrapped read-only so code using the public constant cannot change it.
        RASTER_TYPES = Collections.unmodifiableSet(rasterTypes);
    }
    
    // Products where vectors are drawn as lines, polygons, etc
    public static final Set<ProductType> VECTOR_TYPES;
    static {
        Set<ProductType> vectorTypes = new HashSet<>();
        vectorTypes.add(new ProductType("WIND"));
        vectorTypes.add(new ProductType("WARN"));
        vectorTypes.add(new ProductType("CATCH"));
        vectorTypes.add(new ProductType("NDOP"));
        vectorTypes.add(new ProductType("SLINE"));
        // Using the shared MVF_TYPE instance keeps isVectorType and isMvfType in agreement.
        vectorTypes.add(MVF_TYPE);
        
        VECTOR_TYPES = Collections.unmodifiableSet(vectorTypes);
    }
    
    // Vector data whose elements map to points on the map, and therefore have color
    public static final Set<ProductType> VECTOR_TYPES_WITH_COLOR;
    static {
        Set<ProductType> vectorTypesWithColor = new HashSet<>();
        // CATCH also appears in VECTOR_TYPES. This set only narrows the vector types and adds no
        // new supported type.
        vectorTypesWithColor.add(new ProductType("CATCH"));
        
        VECTOR_TYPES_WITH_COLOR = Collections.unmodifiableSet(vectorTypesWithColor);
    }
    
    // Products that cannot be displayed on a map at all.
    public static final Set<ProductType> NON_MAP_TYPES;
    static {
        Set<ProductType> nonMapTypes = new HashSet<>();
        nonMapTypes.add(new ProductType("BEAM"));
        nonMapTypes.add(new ProductType("RHI"));
        nonMapTypes.add(new ProductType("RTI"));
        nonMapTypes.add(new ProductType("VAD"));
        nonMapTypes.add(new ProductType("VVP"));
        
        NON_MAP_TYPES = Collections.unmodifiableSet(nonMapTypes);
    }

    // Live product types that cannot be displayed on a map
    public static final Set<ProductType> LIVE_NON_MAP_TYPES;
    static {
        Set<ProductType> liveNonMapTypes = new HashSet<>();
        // This type is not in NON_MAP_TYPES, so isSupportedType returns false for it.
        liveNonMapTypes.add(LiveProductSelection.LIVE_RTI);

        LIVE_NON_MAP_TYPES = Collections.unmodifiableSet(liveNonMapTypes);
    }
    
    /**
     * @param type The product type
     * @return True if the type is a raster type, false otherwise
     */
    public static boolean isRasterType(ProductType type) {
        return RASTER_TYPES.contains(type);
    }
    
    /**
     * @param type The product type
     * @return True if the type is a vector type, false otherwise
     */
    public static boolean isVectorType(ProductType type) {
        return VECTOR_TYPES.contains(type);
    }
    
    /**
     * @param type The product type
     * @return True if the type is a vector type for which vector elements map to pixels, and therefore have color.
     */
    public static boolean isVectorTypeWithColor(ProductType type) {
        return VECTOR_TYPES_WITH_COLOR.contains(type);
    }
    
    /**
     * @param type The product type
     * @return True if this product type produces data that cannot be displayed on a map.
     */
    public static boolean isNonMapType(ProductType type) {
        return NON_MAP_TYPES.contains(type);
    }

    /**
     * True only for live types listed in LIVE_NON_MAP_TYPES.
     */
    public static boolean isLiveNonMapType(ProductType farm) {
        return LIVE_NON_MAP_TYPES.contains(farm);
    }
    
    /**
     * @param farm The product type
     * @return True if the type is the MVF type, false otherwise.
     */
    public static boolean isMvfType(ProductType farm) {
        // The set lookups return false for null, but this throws NullPointerException on a null
        // type.
        return farm.equals(MVF_TYPE);
    }
    
    /**
     * @param farm The product type
     * @return True if the type is a raster, vector or non-map type, false otherwise.
     */
    public static boolean isSupportedType(ProductType farm) {
        // Types in VECTOR_TYPES_WITH_COLOR count through VECTOR_TYPES. Live types in
        // LIVE_NON_MAP_TYPES do not count.
        return RASTER_TYPES.contains(farm) || VECTOR_TYPES.contains(farm) || NON_MAP_TYPES.contains(farm);
    }

    
}
