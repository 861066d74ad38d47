package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Doubles;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.colorscale.shared.dto.ColorScaleId;
import com.landetia.fire.shared.composites.CompositeAlgorithm;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "CrossSectionProductImageKey", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableCrossSectionProductImageKey
    implements CrossSectionProductImageKey {
  private final DateTime time;
  private final @Nullable ScanKey scanKey;
  private final Srs srs;
  private final @Nullable ColorScaleId colorScaleId;
  private final RasterSize rasterSize;
  private final MomentLabel moment;
  private final CompositeAlgorithm compositeAlgorithm;
  private final ArrayList<GeoPoint> points;
  private final double minAltitude;
  private final double maxAltitude;

  private ImmutableCrossSectionProductImageKey() {
    this.time = null;
    this.scanKey = null;
    this.srs = null;
    this.colorScaleId = null;
    this.rasterSize = null;
    this.moment = null;
    this.compositeAlgorithm = null;
    this.points = null;
    this.minAltitude = 0.0;
    this.maxAltitude = 0.0;
  }

  private ImmutableCrossSectionProductImageKey(DateTime time, @Nullable ScanKey scanKey, Srs srs, @Nullable ColorScaleId colorScaleId, RasterSize rasterSize, MomentLabel moment, CompositeAlgorithm compositeAlgorithm, ArrayList<GeoPoint> points, double minAltitude, double maxAltitude) {
    this.time = time;
    this.scanKey = scanKey;
    this.srs = srs;
    this.colorScaleId = colorScaleId;
    this.rasterSize = rasterSize;
    this.moment = moment;
    this.compositeAlgorithm = compositeAlgorithm;
    this.points = points;
    this.minAltitude = minAltitude;
    this.maxAltitude = maxAltitude;
  }

  /**
   * @return The value of the {@code time} attribute
   */
  @JsonProperty("time")
  @Override
  public DateTime getTime() {
    return time;
  }

  /**
   * The identifier of radar scan
   * @return The value of the {@code scanKey} attribute
   */
  @JsonProperty("scanKey")
  @Override
  public @Nullable ScanKey getScanKey() {
    return scanKey;
  }

  /**
   * Used SRS
   * @return The value of the {@code srs} attribute
   */
  @JsonProperty("srs")
  @Override
  public Srs getSrs() {
    return srs;
  }

  /**
   * Identifier of the color scale to use.
   * @return The value of the {@code colorScaleId} attribute
   */
  @JsonProperty("colorScaleId")
  @Override
  public @Nullable ColorScaleId getColorScaleId() {
    return colorScaleId;
  }

  /**
   * @return The value of the {@code rasterSize} attribute
   */
  @JsonProperty("rasterSize")
  @Override
  public RasterSize getRasterSize() {
    return rasterSize;
  }

  /**
   * @return The value of the {@code moment} attribute
   */
  @JsonProperty("moment")
  @Override
  public MomentLabel getMoment() {
    return moment;
  }

  /**
   * @return The value of the {@code compositeAlgorithm} attribute
   */
  @JsonProperty("compositeAlgorithm")
  @Override
  public CompositeAlgorithm getCompositeAlgorithm() {
    return compositeAlgorithm;
  }

  /**
   * List of points to create cross section.
   * 
   * @return The value of the {@code points} attribute
   */
  @JsonProperty("points")
  @Override
  public ArrayList<GeoPoint> getPoints() {
    return points;
  }

  /**
   * The bottom altitude of the area included in the cross section.
   * @return The value of the {@code minAltitude} attribute
   */
  @JsonProperty("minAltitude")
  @Override
  public double getMinAltitude() {
    return minAltitude;
  }

  /**
   * The altitude of the top of the area included in the cross section.
   * @return The value of the {@code maxAltitude} attribute
   */
  @JsonProperty("maxAltitude")
  @Override
  public double getMaxAltitude() {
    return maxAltitude;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CrossSectionProductImageKey#getTime() time} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for time
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCrossSectionProductImageKey withTime(DateTime value) {
    if (this.time == value) return this;
    DateTime newValue = Objects.requireNonNull(value, "time");
    return new ImmutableCrossSectionProductImageKey(newValue, this.scanKey, this.srs, this.colorScaleId, this.rasterSize, this.moment, this.compositeAlgorithm, this.points, this.minAltitude, this.maxAltitude);
  }

  /**
   * Copy the current immutable object by setting a <em>present</em> value for the optional {@link CrossSectionProductImageKey#getScanKey() scanKey} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for scanKey
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCrossSectionProductImageKey withScanKey(@Nullable ScanKey value) {
    @Nullable ScanKey newValue = value;
    if (this.scanKey == newValue) return this;
    return new ImmutableCrossSectionProductImageKey(this.time, newValue, this.srs, this.colorScaleId, this.rasterSize, this.moment, this.compositeAlgorithm, this.points, this.minAltitude, this.maxAltitude);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CrossSectionProductImageKey#getSrs() srs} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for srs
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCrossSectionProductImageKey withSrs(final Srs value) {
    if (this.srs == value) return this;
    Srs newValue = Objects.requireNonNull(value, "srs");
    return new ImmutableCrossSectionProductImageKey(this.time, this.scanKey, newValue, this.colorScaleId, this.rasterSize, this.moment, this.compositeAlgorithm, this.points, this.minAltitude, this.maxAltitude);
  }

  /**
   * Copy the current immutable object by setting a <em>present</em> value for the optional {@link CrossSectionProductImageKey#getColorScaleId() colorScaleId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for colorScaleId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCrossSectionProductImageKey withColorScaleId(@Nullable ColorScaleId value) {
    @Nullable ColorScaleId newValue = value;
    if (this.colorScaleId == newValue) return this;
    return new ImmutableCrossSectionProductImageKey(this.time, this.scanKey, this.srs, newValue, this.rasterSize, this.moment, this.compositeAlgorithm, this.points, this.minAltitude, this.maxAltitude);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CrossSectionProductImageKey#getRasterSize() rasterSize} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for rasterSize
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCrossSectionProductImageKey withRasterSize(RasterSize value) {
    if (this.rasterSize == value) return this;
    RasterSize newValue = Objects.requireNonNull(value, "rasterSize");
    return new ImmutableCrossSectionProductImageKey(this.time, this.scanKey, this.srs, this.colorScaleId, newValue, this.moment, this.compositeAlgorithm, this.points, this.minAltitude, this.maxAltitude);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CrossSectionProductImageKey#getMoment() moment} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for moment
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCrossSectionProductImageKey withMoment(MomentLabel value) {
    if (this.moment == value) return this;
    MomentLabel newValue = Objects.requireNonNull(value, "moment");
    if (Objects.equals(this.moment, newValue)) return this;
    return new ImmutableCrossSectionProductImageKey(this.time, this.scanKey, this.srs, this.colorScaleId, this.rasterSize, newValue, this.compositeAlgorithm, this.points, this.minAltitude, this.maxAltitude);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CrossSectionProductImageKey#getCompositeAlgorithm() compositeAlgorithm} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for compositeAlgorithm
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCrossSectionProductImageKey withCompositeAlgorithm(CompositeAlgorithm value) {
    if (this.compositeAlgorithm == value) return this;
    CompositeAlgorithm newValue = Objects.requireNonNull(value, "compositeAlgorithm");
    if (Objects.equals(this.compositeAlgorithm, newValue)) return this;
    return new ImmutableCrossSectionProductImageKey(this.time, this.scanKey, this.srs, this.colorScaleId, this.rasterSize, this.moment, newValue, this.points, this.minAltitude, this.maxAltitude);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CrossSectionProductImageKey#getPoints() points} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for points
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCrossSectionProductImageKey withPoints(ArrayList<GeoPoint> value) {
    if (this.points == value) return this;
    ArrayList<GeoPoint> newValue = Objects.requireNonNull(value, "points");
    return new ImmutableCrossSectionProductImageKey(this.time, this.scanKey, this.srs, this.colorScaleId, this.rasterSize, this.moment, this.compositeAlgorithm, newValue, this.minAltitude, this.maxAltitude);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CrossSectionProductImageKey#getMinAltitude() minAltitude} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for minAltitude
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCrossSectionProductImageKey withMinAltitude(double value) {
    if (Double.doubleToLongBits(this.minAltitude) == Double.doubleToLongBits(value)) return this;
    return new ImmutableCrossSectionProductImageKey(this.time, this.scanKey, this.srs, this.colorScaleId, this.rasterSize, this.moment, this.compositeAlgorithm, this.points, value, this.maxAltitude);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CrossSectionProductImageKey#getMaxAltitude() maxAltitude} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maxAltitude
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCrossSectionProductImageKey withMaxAltitude(double value) {
    if (Double.doubleToLongBits(this.maxAltitude) == Double.doubleToLongBits(value)) return this;
    return new ImmutableCrossSectionProductImageKey(this.time, this.scanKey, this.srs, this.colorScaleId, this.rasterSize, this.moment, this.compositeAlgorithm, this.points, this.minAltitude, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableCrossSectionProductImageKey} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCrossSectionProductImageKey
        && equalTo((ImmutableCrossSectionProductImageKey) another);
  }

  private boolean equalTo(ImmutableCrossSectionProductImageKey another) {
    return time.equals(another.time)
        && Objects.equals(scanKey, another.scanKey)
        && srs.equals(another.srs)
        && Objects.equals(colorScaleId, another.colorScaleId)
        && rasterSize.equals(another.rasterSize)
        && moment.equals(another.moment)
        && compositeAlgorithm.equals(another.compositeAlgorithm)
        && points.equals(another.points)
        && Double.doubleToLongBits(minAltitude) == Double.doubleToLongBits(another.minAltitude)
        && Double.doubleToLongBits(maxAltitude) == Double.doubleToLongBits(another.maxAltitude);
  }

  /**
   * Computes a hash code from attributes: {@code time}, {@code scanKey}, {@code srs}, {@code colorScaleId}, {@code rasterSize}, {@code moment}, {@code compositeAlgorithm}, {@code points}, {@code minAltitude}, {@code maxAltitude}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + time.hashCode();
    h += (h << 5) + Objects.hashCode(scanKey);
    h += (h << 5) + srs.hashCode();
    h += (h << 5) + Objects.hashCode(colorScaleId);
    h += (h << 5) + rasterSize.hashCode();
    h += (h << 5) + moment.hashCode();
    h += (h << 5) + compositeAlgorithm.hashCode();
    h += (h << 5) + points.hashCode();
    h += (h << 5) + Doubles.hashCode(minAltitude);
    h += (h << 5) + Doubles.hashCode(maxAltitude);
    return h;
  }

  /**
   * Prints the immutable value {@code CrossSectionProductImageKey} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("CrossSectionProductImageKey")
        .omitNullValues()
        .add("time", time)
        .add("scanKey", scanKey)
        .add("srs", srs)
        .add("colorScaleId", colorScaleId)
        .add("rasterSize", rasterSize)
        .add("moment", moment)
        .add("compositeAlgorithm", compositeAlgorithm)
        .add("points", points)
        .add("minAltitude", minAltitude)
        .add("maxAltitude", maxAltitude)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "CrossSectionProductImageKey", generator = "Immutables")
  static final class Json implements CrossSectionProductImageKey {
    @Nullable DateTime time;
    @Nullable ScanKey scanKey;
    @Nullable Srs srs;
    @Nullable ColorScaleId colorScaleId;
    @Nullable RasterSize rasterSize;
    @Nullable MomentLabel moment;
    @Nullable CompositeAlgorithm compositeAlgorithm;
    @Nullable ArrayList<GeoPoint> points;
    double minAltitude;
    boolean minAltitudeIsSet;
    double maxAltitude;
    boolean maxAltitudeIsSet;
    @JsonProperty("time")
    public void setTime(DateTime time) {
      this.time = time;
    }
    @JsonProperty("scanKey")
    public void setScanKey(@Nullable ScanKey scanKey) {
      this.scanKey = scanKey;
    }
    @JsonProperty("srs")
    public void setSrs(Srs srs) {
      this.srs = srs;
    }
    @JsonProperty("colorScaleId")
    public void setColorScaleId(@Nullable ColorScaleId colorScaleId) {
      this.colorScaleId = colorScaleId;
    }
    @JsonProperty("rasterSize")
    public void setRasterSize(RasterSize rasterSize) {
      this.rasterSize = rasterSize;
    }
    @JsonProperty("moment")
    public void setMoment(MomentLabel moment) {
      this.moment = moment;
    }
    @JsonProperty("compositeAlgorithm")
    public void setCompositeAlgorithm(CompositeAlgorithm compositeAlgorithm) {
      this.compositeAlgorithm = compositeAlgorithm;
    }
    @JsonProperty("points")
    public void setPoints(ArrayList<GeoPoint> points) {
      this.points = points;
    }
    @JsonProperty("minAltitude")
    public void setMinAltitude(double minAltitude) {
      this.minAltitude = minAltitude;
      this.minAltitudeIsSet = true;
    }
    @JsonProperty("maxAltitude")
    public void setMaxAltitude(double maxAltitude) {
      this.maxAltitude = maxAltitude;
      this.maxAltitudeIsSet = true;
    }
    @Override
    public DateTime getTime() { throw new UnsupportedOperationException(); }
    @Override
    public @Nullable ScanKey getScanKey() { throw new UnsupportedOperationException(); }
    @Override
    public Srs getSrs() { throw new UnsupportedOperationException(); }
    @Override
    public @Nullable ColorScaleId getColorScaleId() { throw new UnsupportedOperationException(); }
    @Override
    public RasterSize getRasterSize() { throw new UnsupportedOperationException(); }
    @Override
    public MomentLabel getMoment() { throw new UnsupportedOperationException(); }
    @Override
    public CompositeAlgorithm getCompositeAlgorithm() { throw new UnsupportedOperationException(); }
    @Override
    public ArrayList<GeoPoint> getPoints() { throw new UnsupportedOperationException(); }
    @Override
    public double getMinAltitude() { throw new UnsupportedOperationException(); }
    @Override
    public double getMaxAltitude() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableCrossSectionProductImageKey fromJson(Json json) {
    ImmutableCrossSectionProductImageKey.Builder builder = ImmutableCrossSectionProductImageKey.builder();
    if (json.time != null) {
      builder.time(json.time);
    }
    if (json.scanKey != null) {
      builder.scanKey(json.scanKey);
    }
    if (json.srs != null) {
      builder.srs(json.srs);
    }
    if (json.colorScaleId != null) {
      builder.colorScaleId(json.colorScaleId);
    }
    if (json.rasterSize != null) {
      builder.rasterSize(json.rasterSize);
    }
    if (json.moment != null) {
      builder.moment(json.moment);
    }
    if (json.compositeAlgorithm != null) {
      builder.compositeAlgorithm(json.compositeAlgorithm);
    }
    if (json.points != null) {
      builder.points(json.points);
    }
    if (json.minAltitudeIsSet) {
      builder.minAltitude(json.minAltitude);
    }
    if (json.maxAltitudeIsSet) {
      builder.maxAltitude(json.maxAltitude);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link CrossSectionProductImageKey} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable CrossSectionProductImageKey instance
   */
  public static ImmutableCrossSectionProductImageKey copyOf(CrossSectionProductImageKey instance) {
    if (instance instanceof ImmutableCrossSectionProductImageKey) {
      return (ImmutableCrossSectionProductImageKey) instance;
    }
    return ImmutableCrossSectionProductImageKey.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableCrossSectionProductImageKey ImmutableCrossSectionProductImageKey}.
   * <pre>
   * ImmutableCrossSectionProductImageKey.builder()
   *    .time(DateTime) // required {@link CrossSectionProductImageKey#getTime() time}
   *    .scanKey(ScanKey | null) // optional {@link CrossSectionProductImageKey#getScanKey() scanKey}
   *    .srs(com.landetia.platform.core.shared.dto.Srs) // required {@link CrossSectionProductImageKey#getSrs() srs}
   *    .colorScaleId(com.landetia.fire.colorscale.shared.dto.ColorScaleId | null) // optional {@link CrossSectionProductImageKey#getColorScaleId() colorScaleId}
   *    .rasterSize(com.landetia.platform.core.shared.dto.RasterSize) // required {@link CrossSectionProductImageKey#getRasterSize() rasterSize}
   *    .moment(MomentLabel) // required {@link CrossSectionProductImageKey#getMoment() moment}
   *    .compositeAlgorithm(com.landetia.fire.shared.composites.CompositeAlgorithm) // required {@link CrossSectionProductImageKey#getCompositeAlgorithm() compositeAlgorithm}
   *    .points(ArrayList&lt;com.landetia.platform.core.shared.dto.GeoPoint&gt;) // required {@link CrossSectionProductImageKey#getPoints() points}
   *    .minAltitude(double) // required {@link CrossSectionProductImageKey#getMinAltitude() minAltitude}
   *    .maxAltitude(double) // required {@link CrossSectionProductImageKey#getMaxAltitude() maxAltitude}
   *    .build();
   * </pre>
   * @return A new ImmutableCrossSectionProductImageKey builder
   */
  public static ImmutableCrossSectionProductImageKey.Builder builder() {
    return new ImmutableCrossSectionProductImageKey.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableCrossSectionProductImageKey ImmutableCrossSectionProductImageKey}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instructed to the consuming code.</em>
   */
  @Generated(from = "CrossSectionProductImageKey", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TIME = 0x1L;
    private static final long INIT_BIT_SRS = 0x2L;
    private static final long INIT_BIT_RASTER_SIZE = 0x4L;
    private static final long INIT_BIT_MOMENT = 0x8L;
    private static final long INIT_BIT_COMPOSITE_ALGORITHM = 0x10L;
    private static final long INIT_BIT_POINTS = 0x20L;
    private static final long INIT_BIT_MIN_ALTITUDE = 0x40L;
    private static final long INIT_BIT_MAX_ALTITUDE = 0x80L;
    private long initBits = 0xffL;

    private @Nullable DateTime time;
    private @Nullable ScanKey scanKey;
    private @Nullable Srs srs;
    private @Nullable ColorScaleId colorScaleId;
    private @Nullable RasterSize rasterSize;
    private @Nullable MomentLabel moment;
    private @Nullable CompositeAlgorithm compositeAlgorithm;
    private @Nullable ArrayList<GeoPoint> points;
    private double minAltitude;
    private double maxAltitude;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductImageKey} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(ProductImageKey instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code CrossSectionProductImageKey} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(CrossSectionProductImageKey instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof ProductImageKey) {
        ProductImageKey instance = (ProductImageKey) object;
        time(instance.getTime());
      }
      if (object instanceof CrossSectionProductImageKey) {
        CrossSectionProductImageKey instance = (CrossSectionProductImageKey) object;
        minAltitude(instance.getMinAltitude());
        maxAltitude(instance.getMaxAltitude());
        @Nullable ScanKey scanKeyValue = instance.getScanKey();
        if (scanKeyValue != null) {
          scanKey(scanKeyValue);
        }
        compositeAlgorithm(instance.getCompositeAlgorithm());
        srs(instance.getSrs());
        @Nullable ColorScaleId colorScaleIdValue = instance.getColorScaleId();
        if (colorScaleIdValue != null) {
          colorScaleId(colorScaleIdValue);
        }
        rasterSize(instance.getRasterSize());
        moment(instance.getMoment());
        points(instance.getPoints());
      }
    }

    /**
     * Initializes the value for the {@link CrossSectionProductImageKey#getTime() time} attribute.
     * @param time The value for time 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("time")
    @CanIgnoreReturnValue 
    public final Builder time(DateTime time) {
      this.time = Objects.requireNonNull(time, "time");
      initBits &= ~INIT_BIT_TIME;
      return this;
    }

    /**
     * Initializes the optional value {@link CrossSectionProductImageKey#getScanKey() scanKey} to scanKey.
     * @param scanKey The value for scanKey
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("scanKey")
    @CanIgnoreReturnValue 
    public final Builder scanKey(@Nullable ScanKey scanKey) {
      this.scanKey = scanKey;
      return this;
    }

    /**
     * Initializes the value for the {@link CrossSectionProductImageKey#getSrs() srs} attribute.
     * @param srs The value for srs 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("srs")
    @CanIgnoreReturnValue 
    public final Builder srs(Srs srs) {
      this.srs = Objects.requireNonNull(srs, "srs");
      initBits &= ~INIT_BIT_SRS;
      return this;
    }

    /**
     * Initializes the optional value {@link CrossSectionProductImageKey#getColorScaleId() colorScaleId} to colorScaleId.
     * @param colorScaleId The value for colorScaleId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("colorScaleId")
    @CanIgnoreReturnValue 
    public final Builder colorScaleId(@Nullable ColorScaleId colorScaleId) {
      this.colorScaleId = colorScaleId;
      return this;
    }

    /**
     * Initializes the value for the {@link CrossSectionProductImageKey#getRasterSize() rasterSize} attribute.
     * @param rasterSize The value for rasterSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("rasterSize")
    @CanIgnoreReturnValue 
    public final Builder rasterSize(RasterSize rasterSize) {
      this.rasterSize = Objects.requireNonNull(rasterSize, "rasterSize");
      initBits &= ~INIT_BIT_RASTER_SIZE;
      return this;
    }

    /**
     * Initializes the value for the {@link CrossSectionProductImageKey#getMoment() moment} attribute.
     * @param moment The value for moment 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("moment")
    @CanIgnoreReturnValue 
    public final Builder moment(MomentLabel moment) {
      this.moment = Objects.requireNonNull(moment, "moment");
      initBits &= ~INIT_BIT_MOMENT;
      return this;
    }

    /**
     * Initializes the value for the {@link CrossSectionProductImageKey#getCompositeAlgorithm() compositeAlgorithm} attribute.
     * @param compositeAlgorithm The value for compositeAlgorithm 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("compositeAlgorithm")
    @CanIgnoreReturnValue 
    public final Builder compositeAlgorithm(CompositeAlgorithm compositeAlgorithm) {
      this.compositeAlgorithm = Objects.requireNonNull(compositeAlgorithm, "compositeAlgorithm");
      initBits &= ~INIT_BIT_COMPOSITE_ALGORITHM;
      return this;
    }

    /**
     * Initializes the value for the {@link CrossSectionProductImageKey#getPoints() points} attribute.
     * @param points The value for points 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("points")
    @CanIgnoreReturnValue 
    public final Builder points(ArrayList<GeoPoint> points) {
      this.points = Objects.requireNonNull(points, "points");
      initBits &= ~INIT_BIT_POINTS;
      return this;
    }

    /**
     * Initializes the value for the {@link CrossSectionProductImageKey#getMinAltitude() minAltitude} attribute.
     * @param minAltitude The value for minAltitude 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("minAltitude")
    @CanIgnoreReturnValue 
    public final Builder minAltitude(double minAltitude) {
      this.minAltitude = minAltitude;
      initBits &= ~INIT_BIT_MIN_ALTITUDE;
      return this;
    }

    /**
     * Initializes the value for the {@link CrossSectionProductImageKey#getMaxAltitude() maxAltitude} attribute.
     * @param maxAltitude The value for maxAltitude 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("maxAltitude")
    @CanIgnoreReturnValue 
    public final Builder maxAltitude(double maxAltitude) {
      this.maxAltitude = maxAltitude;
      initBits &= ~INIT_BIT_MAX_ALTITUDE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableCrossSectionProductImageKey ImmutableCrossSectionProductImageKey}.
     * @return An immutable instance of CrossSectionProductImageKey
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableCrossSectionProductImageKey build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableCrossSectionProductImageKey(time, scanKey, srs, colorScaleId, rasterSize, moment, compositeAlgorithm, points, minAltitude, maxAltitude);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TIME) != 0) attributes.add("time");
      if ((initBits & INIT_BIT_SRS) != 0) attributes.add("srs");
      if ((initBits & INIT_BIT_RASTER_SIZE) != 0) attributes.add("rasterSize");
      if ((initBits & INIT_BIT_MOMENT) != 0) attributes.add("moment");
      if ((initBits & INIT_BIT_COMPOSITE_ALGORITHM) != 0) attributes.add("compositeAlgorithm");
      if ((initBits & INIT_BIT_POINTS) != 0) attributes.add("points");
      if ((initBits & INIT_BIT_MIN_ALTITUDE) != 0) attributes.add("minAltitude");
      if ((initBits & INIT_BIT_MAX_ALTITUDE) != 0) attributes.add("maxAltitude");
      return "Cannot build CrossSectionProductImageKey, some of required attributes are not set " + attributes;
    }
  }
}
