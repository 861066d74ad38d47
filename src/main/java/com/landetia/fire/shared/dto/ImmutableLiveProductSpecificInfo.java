package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.common.primitives.Doubles;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.platform.core.shared.dto.LonLat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Radar metadata specific to a live product.
 */
@Generated(from = "LiveProductSpecificInfo", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
@SuppressWarnings({ "all" })
public final class ImmutableLiveProductSpecificInfo
    implements LiveProductSpecificInfo {
  private final boolean isComposite;
  private final LonLat radarLocation;
  private final double radarRange;
  private final double pulseRepetitionFrequency;
  private final boolean isFutureProduct;

  private ImmutableLiveProductSpecificInfo() {
    this.isComposite = false;
    this.radarLocation = null;
    this.radarRange = 0.0;
    this.pulseRepetitionFrequency = 0.0;
    this.isFutureProduct = false;
  }

  private ImmutableLiveProductSpecificInfo(
      boolean isComposite,
      LonLat radarLocation,
      double radarRange,
      double pulseRepetitionFrequency,
      boolean isFutureProduct) {
    this.isComposite = isComposite;
    this.radarLocation = radarLocation;
    this.radarRange = radarRange;
    this.pulseRepetitionFrequency = pulseRepetitionFrequency;
    this.isFutureProduct = isFutureProduct;
  }

  @Override
  @JsonProperty("isComposite")
  public boolean isComposite() {
    return isComposite;
  }

  /**
   * The location of the radar.
   */
  @Override
  @JsonProperty("radarLocation")
  public LonLat getRadarLocation() {
    return radarLocation;
  }

  /**
   * The range of the radar.
   */
  @Override
  @JsonProperty("radarRange")
  public double getRadarRange() {
    return radarRange;
  }

  /**
   * The pulse repetition frequency of the radar.
   */
  @Override
  @JsonProperty("pulseRepetitionFrequency")
  public double getPulseRepetitionFrequency() {
    return pulseRepetitionFrequency;
  }

  /**
   * Whether the product is flagged as a future product.
   */
  @Override
  @JsonProperty("isFutureProduct")
  public boolean isFutureProduct() {
    return isFutureProduct;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LiveProductSpecificInfo#isComposite() isComposite} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isComposite
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLiveProductSpecificInfo withIsComposite(boolean value) {
    if (this.isComposite == value) return this;
    return new ImmutableLiveProductSpecificInfo(
        value,
        this.radarLocation,
        this.radarRange,
        this.pulseRepetitionFrequency,
        this.isFutureProduct);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LiveProductSpecificInfo#getRadarLocation() radarLocation} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for radarLocation
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLiveProductSpecificInfo withRadarLocation(LonLat value) {
    if (this.radarLocation == value) return this;
    LonLat newValue = Objects.requireNonNull(value, "radarLocation");
    return new ImmutableLiveProductSpecificInfo(
        this.isComposite,
        newValue,
        this.radarRange,
        this.pulseRepetitionFrequency,
        this.isFutureProduct);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LiveProductSpecificInfo#getRadarRange() radarRange} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for radarRange
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLiveProductSpecificInfo withRadarRange(double value) {
    if (Double.doubleToLongBits(this.radarRange) == Double.doubleToLongBits(value)) return this;
    return new ImmutableLiveProductSpecificInfo(
        this.isComposite,
        this.radarLocation,
        value,
        this.pulseRepetitionFrequency,
        this.isFutureProduct);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LiveProductSpecificInfo#getPulseRepetitionFrequency() pulseRepetitionFrequency} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for pulseRepetitionFrequency
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLiveProductSpecificInfo withPulseRepetitionFrequency(double value) {
    if (Double.doubleToLongBits(this.pulseRepetitionFrequency) == Double.doubleToLongBits(value)) return this;
    return new ImmutableLiveProductSpecificInfo(
        this.isComposite,
        this.radarLocation,
        this.radarRange,
        value,
        this.isFutureProduct);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LiveProductSpecificInfo#isFutureProduct() isFutureProduct} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isFutureProduct
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLiveProductSpecificInfo withIsFutureProduct(boolean value) {
    if (this.isFutureProduct == value) return this;
    return new ImmutableLiveProductSpecificInfo(
        this.isComposite,
        this.radarLocation,
        this.radarRange,
        this.pulseRepetitionFrequency,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLiveProductSpecificInfo} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLiveProductSpecificInfo
        && equalTo((ImmutableLiveProductSpecificInfo) another);
  }

  private boolean equalTo(ImmutableLiveProductSpecificInfo another) {
    return isComposite == another.isComposite
        && radarLocation.equals(another.radarLocation)
        && Double.doubleToLongBits(radarRange) == Double.doubleToLongBits(another.radarRange)
        && Double.doubleToLongBits(pulseRepetitionFrequency) == Double.doubleToLongBits(another.pulseRepetitionFrequency)
        && isFutureProduct == another.isFutureProduct;
  }

  /**
   * Computes a hash code from attributes: {@code isComposite}, {@code radarLocation}, {@code radarRange}, {@code pulseRepetitionFrequency}, {@code isFutureProduct}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Booleans.hashCode(isComposite);
    h += (h << 5) + radarLocation.hashCode();
    h += (h << 5) + Doubles.hashCode(radarRange);
    h += (h << 5) + Doubles.hashCode(pulseRepetitionFrequency);
    h += (h << 5) + Booleans.hashCode(isFutureProduct);
    return h;
  }

  /**
   * Prints the immutable value {@code LiveProductSpecificInfo} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LiveProductSpecificInfo")
        .omitNullValues()
        .add("isComposite", isComposite)
        .add("radarLocation", radarLocation)
        .add("radarRange", radarRange)
        .add("pulseRepetitionFrequency", pulseRepetitionFrequency)
        .add("isFutureProduct", isFutureProduct)
        .toString();
  }

  @Generated(from = "LiveProductSpecificInfo", generator = "Immutables")
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements LiveProductSpecificInfo {
    boolean isComposite;
    boolean isCompositeIsSet;
    @Nullable LonLat radarLocation;
    double radarRange;
    boolean radarRangeIsSet;
    double pulseRepetitionFrequency;
    boolean pulseRepetitionFrequencyIsSet;
    boolean isFutureProduct;
    boolean isFutureProductIsSet;
    @JsonProperty("isComposite")
    public void setIsComposite(boolean isComposite) {
      this.isComposite = isComposite;
      this.isCompositeIsSet = true;
    }
    @JsonProperty("radarLocation")
    public void setRadarLocation(LonLat radarLocation) {
      this.radarLocation = radarLocation;
    }
    @JsonProperty("radarRange")
    public void setRadarRange(double radarRange) {
      this.radarRange = radarRange;
      this.radarRangeIsSet = true;
    }
    @JsonProperty("pulseRepetitionFrequency")
    public void setPulseRepetitionFrequency(double pulseRepetitionFrequency) {
      this.pulseRepetitionFrequency = pulseRepetitionFrequency;
      this.pulseRepetitionFrequencyIsSet = true;
    }
    @JsonProperty("isFutureProduct")
    public void setIsFutureProduct(boolean isFutureProduct) {
      this.isFutureProduct = isFutureProduct;
      this.isFutureProductIsSet = true;
    }
    @Override
    public boolean isComposite() { throw new UnsupportedOperationException(); }
    @Override
    public LonLat getRadarLocation() { throw new UnsupportedOperationException(); }
    @Override
    public double getRadarRange() { throw new UnsupportedOperationException(); }
    @Override
    public double getPulseRepetitionFrequency() { throw new UnsupportedOperationException(); }
    @Override
    public boolean isFutureProduct() { throw new UnsupportedOperationException(); }
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableLiveProductSpecificInfo fromJson(Json json) {
    Builder builder = builder();
    if (json.isCompositeIsSet) {
      builder.isComposite(json.isComposite);
    }
    if (json.radarLocation != null) {
      builder.radarLocation(json.radarLocation);
    }
    if (json.radarRangeIsSet) {
      builder.radarRange(json.radarRange);
    }
    if (json.pulseRepetitionFrequencyIsSet) {
      builder.pulseRepetitionFrequency(json.pulseRepetitionFrequency);
    }
    if (json.isFutureProductIsSet) {
      builder.isFutureProduct(json.isFutureProduct);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link LiveProductSpecificInfo} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LiveProductSpecificInfo instance
   */
  public static ImmutableLiveProductSpecificInfo copyOf(LiveProductSpecificInfo instance) {
    if (instance instanceof ImmutableLiveProductSpecificInfo) {
      return (ImmutableLiveProductSpecificInfo) instance;
    }
    return ImmutableLiveProductSpecificInfo.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLiveProductSpecificInfo ImmutableLiveProductSpecificInfo}.
   * <pre>
   * ImmutableLiveProductSpecificInfo.builder()
   *    .isComposite(boolean) // required {@link LiveProductSpecificInfo#isComposite() isComposite}
   *    .radarLocation(com.landetia.platform.core.shared.dto.LonLat) // required {@link LiveProductSpecificInfo#getRadarLocation() radarLocation}
   *    .radarRange(double) // required {@link LiveProductSpecificInfo#getRadarRange() radarRange}
   *    .pulseRepetitionFrequency(double) // required {@link LiveProductSpecificInfo#getPulseRepetitionFrequency() pulseRepetitionFrequency}
   *    .isFutureProduct(boolean) // required {@link LiveProductSpecificInfo#isFutureProduct() isFutureProduct}
   *    .build();
   * </pre>
   * @return A new ImmutableLiveProductSpecificInfo builder
   */
  public static ImmutableLiveProductSpecificInfo.Builder builder() {
    return new ImmutableLiveProductSpecificInfo.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLiveProductSpecificInfo ImmutableLiveProductSpecificInfo}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LiveProductSpecificInfo", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_IS_COMPOSITE = 0x1L;
    private static final long INIT_BIT_RADAR_LOCATION = 0x2L;
    private static final long INIT_BIT_RADAR_RANGE = 0x4L;
    private static final long INIT_BIT_PULSE_REPETITION_FREQUENCY = 0x8L;
    private static final long INIT_BIT_IS_FUTURE_PRODUCT = 0x10L;
    private long initBits = 0x1fL;

    private boolean isComposite;
    private @Nullable LonLat radarLocation;
    private double radarRange;
    private double pulseRepetitionFrequency;
    private boolean isFutureProduct;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code LiveProductSpecificInfo} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LiveProductSpecificInfo instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code RadarProductSpecificInfo} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(RadarProductSpecificInfo instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      long bits = 0;
      if (object instanceof LiveProductSpecificInfo) {
        LiveProductSpecificInfo instance = (LiveProductSpecificInfo) object;
        if ((bits & 0x1L) == 0) {
          radarRange(instance.getRadarRange());
          bits |= 0x1L;
        }
        pulseRepetitionFrequency(instance.getPulseRepetitionFrequency());
        if ((bits & 0x2L) == 0) {
          radarLocation(instance.getRadarLocation());
          bits |= 0x2L;
        }
        isFutureProduct(instance.isFutureProduct());
      }
      if (object instanceof RadarProductSpecificInfo) {
        RadarProductSpecificInfo instance = (RadarProductSpecificInfo) object;
        if ((bits & 0x1L) == 0) {
          radarRange(instance.getRadarRange());
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          radarLocation(instance.getRadarLocation());
          bits |= 0x2L;
        }
        isComposite(instance.isComposite());
      }
    }

    /**
     * Initializes the value for the {@link LiveProductSpecificInfo#isComposite() isComposite} attribute.
     * @param isComposite The value for isComposite 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("isComposite")
    @CanIgnoreReturnValue 
    public final Builder isComposite(boolean isComposite) {
      this.isComposite = isComposite;
      initBits &= ~INIT_BIT_IS_COMPOSITE;
      return this;
    }

    /**
     * Initializes the value for the {@link LiveProductSpecificInfo#getRadarLocation() radarLocation} attribute.
     * @param radarLocation The value for radarLocation 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("radarLocation")
    @CanIgnoreReturnValue 
    public final Builder radarLocation(LonLat radarLocation) {
      this.radarLocation = Objects.requireNonNull(radarLocation, "radarLocation");
      initBits &= ~INIT_BIT_RADAR_LOCATION;
      return this;
    }

    /**
     * Initializes the value for the {@link LiveProductSpecificInfo#getRadarRange() radarRange} attribute.
     * @param radarRange The value for radarRange 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("radarRange")
    @CanIgnoreReturnValue 
    public final Builder radarRange(double radarRange) {
      this.radarRange = radarRange;
      initBits &= ~INIT_BIT_RADAR_RANGE;
      return this;
    }

    /**
     * Initializes the value for the {@link LiveProductSpecificInfo#getPulseRepetitionFrequency() pulseRepetitionFrequency} attribute.
     * @param pulseRepetitionFrequency The value for pulseRepetitionFrequency 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("pulseRepetitionFrequency")
    @CanIgnoreReturnValue 
    public final Builder pulseRepetitionFrequency(double pulseRepetitionFrequency) {
      this.pulseRepetitionFrequency = pulseRepetitionFrequency;
      initBits &= ~INIT_BIT_PULSE_REPETITION_FREQUENCY;
      return this;
    }

    /**
     * Initializes the value for the {@link LiveProductSpecificInfo#isFutureProduct() isFutureProduct} attribute.
     * @param isFutureProduct The value for isFutureProduct 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("isFutureProduct")
    @CanIgnoreReturnValue 
    public final Builder isFutureProduct(boolean isFutureProduct) {
      this.isFutureProduct = isFutureProduct;
      initBits &= ~INIT_BIT_IS_FUTURE_PRODUCT;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLiveProductSpecificInfo ImmutableLiveProductSpecificInfo}.
     * @return An immutable instance of LiveProductSpecificInfo
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableLiveProductSpecificInfo build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLiveProductSpecificInfo(
          isComposite,
          radarLocation,
          radarRange,
          pulseRepetitionFrequency,
          isFutureProduct);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_IS_COMPOSITE) != 0) attributes.add("isComposite");
      if ((initBits & INIT_BIT_RADAR_LOCATION) != 0) attributes.add("radarLocation");
      if ((initBits & INIT_BIT_RADAR_RANGE) != 0) attributes.add("radarRange");
      if ((initBits & INIT_BIT_PULSE_REPETITION_FREQUENCY) != 0) attributes.add("pulseRepetitionFrequency");
      if ((initBits & INIT_BIT_IS_FUTURE_PRODUCT) != 0) attributes.add("isFutureProduct");
      return "Cannot build LiveProductSpecificInfo, some of required attributes are not set " + attributes;
    }
  }
}
