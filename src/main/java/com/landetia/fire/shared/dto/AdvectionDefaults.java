package com.landetia.fire.shared.dto;

import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.shared.util.ProductTypeDetails;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.RasterSize;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Set;

public final class AdvectionDefaults {
    /*
     *  This class contains defaults concerning the radar advection functionality.
     */
    // no instantiation
    private AdvectionDefaults() {
        // Thrown so even reflective instantiation fails; the class has only static members.
        throw new AssertionError();
    }

    /*
     *  Live Advection Defaults (Fixed settings for Real-Time advection)
     */
    public static final RasterSize LIVE_ADVECT_RASTER_SIZE = new RasterSize(720, 720);

  /**
   * The key depends on element order and on each element's hashCode. Equal lists in the same order
   * give equal keys, but different lists can collide.
   */
  public static int productTimesHashKey(final List<ProductTime> productTimes) {
    return productTimes.hashCode();
  }

  public static int productTimesHashKeyForDateTime(final List<DateTime> times) {
    return times.hashCode();
  }

    private static final Set<ProductType> nowcastingAllowedMvfProductTypes = ProductTypeDetails.RASTER_TYPES;

    /**
     * Returns a new copy each call, so callers cannot change the shared ProductTypeDetails set.
     */
    public static Set<ProductType> getNowcastingAllowedMvfProductTypes() {
        return new HashSet<> (nowcastingAllowedMvfProductTypes);
    }

    private static final Set<DataType> nowcastingAllowedDataTypes = new HashSet<>();
    static {
        // Starts from every DataType and removes the exclusions below, so any new DataType
        // constant is allowed unless removed here.
        nowcastingAllowedDataTypes.addAll(Arrays.asList(DataType.values()));
        // Do not include these special case types
        nowcastingAllowedDataTypes.remove(DataType.VELOCITY);
        nowcastingAllowedDataTypes.remove(DataType.PHI);
        nowcastingAllowedDataTypes.remove(DataType.UV);
        nowcastingAllowedDataTypes.remove(DataType.HYDRO_CLASS);
        nowcastingAllowedDataTypes.remove(DataType.UNKNOWN);
    }

    /**
     * Returns all the known nowcast-capable data types.
     *
     * @return unmodifiable set of nowcast-capable data types.
     */
    public static Set<DataType> getNowcastingAllowedDataTypes() {
        // A copy, as getNowcastingAllowedMvfProductTypes gives: the MVF page sends it over GWT RPC,
        // which cannot serialize an unmodifiable view.
        return new HashSet<>(nowcastingAllowedDataTypes);
    }

    /**
     * Returns the set of recommended data types for nowcasting.
     *
     * @return Set of recommended data types for nowcasting.
     */
    public static Set<DataType> getNowcastingRecommendedDataTypes() {
        // A new mutable set on each call, so callers may modify it.
        final Set<DataType> dataTypes = new HashSet<>();
        dataTypes.add(DataType.REFLECTIVITY);
        dataTypes.add(DataType.ZDR);
        dataTypes.add(DataType.RAIN_RATE);
        return dataTypes;
    }

    /**
     * Parses a string of comma-separated DataType names. The string's case is ignored; "reflectivity",
     * "Reflectivity", and "REFLECTIVITY" are all treated the same. If the string is empty,
     * the defaultDataTypes are returned if "emptyOk" is false.  The defaultDataTypes are returned if the
     * configDataTypes could not be translated into DataTypes.
     *
     * @param configDataTypes     string containing comma-separated data type names
     * @param defaultDataTypes    set of data types to return if parsing fails
     * @param emptyOk             false if a completely empty input should result in the defaultDataTypes being returned
     * @return set of data types parsed from the input string, or the defaultDataTypes if the input string could not be parsed.
     */
    public static Set<DataType> parseDataTypes(final String configDataTypes, final Set<DataType> defaultDataTypes, final boolean emptyOk) {
        final Set<DataType> results = new HashSet<>();
        try {
            // Null input throws NullPointerException, which is not caught. Example: " reflectivity
            // , zdr" yields REFLECTIVITY and ZDR.
            final String configTrimmed = configDataTypes.trim().toUpperCase(Locale.ROOT);
            if (!configTrimmed.isEmpty()) {
                for (final String dataTypeName : configTrimmed.split(",")) {
                    // An unknown name, or an empty entry as in "ZDR,,KDP", makes valueOf throw,
                    // and the whole input falls back to the defaults. Duplicates collapse.
                    results.add(DataType.valueOf(dataTypeName.trim()));
                }
            }
        } catch (IllegalArgumentException | NoSuchElementException ignore) {
            return defaultDataTypes;
        }
        // Blank input gives an empty set only when emptyOk is true; otherwise the defaults
        // instance itself is returned.
        return (emptyOk || !results.isEmpty()) ? results : defaultDataTypes;
    }

  /*
      Creates a square bounding box around the radar location, extending radarRange
      in each direction.
     */
    public static BoundingBox createLiveAdvectionBoundingBox(final double radarRange) {
        // The radar is at the origin; each bound is plus or minus radarRange, so 100 gives -100 to
        // 100 on both axes.
        return  new BoundingBox(
                -radarRange,
                -radarRange,
                radarRange,
                radarRange);
    }

}
