package com.landetia.fire.server.dto.ltz;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link LtzStormRisk}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableLtzStormRisk.builder()}.
 * Use the static factory method to create immutable instances:
 * {@code ImmutableLtzStormRisk.copyOf()}.
 */
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Generated(from = "LtzStormRisk", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableLtzStormRisk implements LtzStormRisk {
  private final int stormId;
  private final Date referenceTime;
  private final Date forecastTime;
  private final boolean severe;
  private final LtzLonLat velocity;
  private final LtzVelocityReliability velocityReliability;
  private final LtzLineString stormShift;
  private final LtzPoint centroid;
  private final LtzPolygon polygon;

  private ImmutableLtzStormRisk(
      int stormId, 
      Date referenceTime, 
      Date forecastTime, 
      boolean severe, 
      LtzLonLat velocity, 
      LtzVelocityReliability velocityReliability, 
      LtzLineString stormShift, 
      LtzPoint centroid, 
      LtzPolygon polygon) {
    this.stormId = stormId;
    this.referenceTime = referenceTime;
    this.forecastTime = forecastTime;
    this.severe = severe;
    this.velocity = velocity;
    this.velocityReliability = velocityReliability;
    this.stormShift = stormShift;
    this.centroid = centroid;
    this.polygon = polygon;
  }

  /**
   * @return The value of the {@code stormId} attribute
   */
  @JsonProperty("stormId")
  @Override
  public int stormId() {
    return stormId;
  }

  /**
   * @return The value of the {@code referenceTime} attribute
   */
  @JsonProperty("referenceTime")
  @Override
  public Date referenceTime() {
    return referenceTime;
  }

  /**
   * @return The value of the {@code forecastTime} attribute
   */
  @JsonProperty("forecastTime")
  @Override
  public Date forecastTime() {
    return forecastTime;
  }

  /**
   * @return The value of the {@code severe} attribute
   */
  @JsonProperty("severe")
  @Override
  public boolean severe() {
    return severe;
  }

  /**
   * @return The value of the {@code velocity} attribute
   */
  @JsonProperty("velocity")
  @Override
  public LtzLonLat velocity() {
    return velocity;
  }

  /**
   * @return The value of the {@code velocityReliability} attribute
   */
  @JsonProperty("velocityReliability")
  @Override
  public LtzVelocityReliability velocityReliability() {
    return velocityReliability;
  }

  /**
   * @return The value of the {@code stormShift} attribute
   */
  @JsonProperty("stormShift")
  @Override
  public LtzLineString stormShift() {
    return stormShift;
  }

  /**
   * @return The value of the {@code centroid} attribute
   */
  @JsonProperty("centroid")
  @Override
  public LtzPoint centroid() {
    return centroid;
  }

  /**
   * @return The value of the {@code polygon} attribute
   */
  @JsonProperty("polygon")
  @Override
  public LtzPolygon polygon() {
    return polygon;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LtzStormRisk#stormId() stormId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for stormId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLtzStormRisk withStormId(int value) {
    if (this.stormId == value) return this;
    return new ImmutableLtzStormRisk(
        value,
        this.referenceTime,
        this.forecastTime,
        this.severe,
        this.velocity,
        this.velocityReliability,
        this.stormShift,
        this.centroid,
        this.polygon);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LtzStormRisk#referenceTime() referenceTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for referenceTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLtzStormRisk withReferenceTime(Date value) {
    if (this.referenceTime == value) return this;
    Date newValue = Objects.requireNonNull(value, "referenceTime");
    return new ImmutableLtzStormRisk(
        this.stormId,
        newValue,
        this.forecastTime,
        this.severe,
        this.velocity,
        this.velocityReliability,
        this.stormShift,
        this.centroid,
        this.polygon);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LtzStormRisk#forecastTime() forecastTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for forecastTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLtzStormRisk withForecastTime(Date value) {
    if (this.forecastTime == value) return this;
    Date newValue = Objects.requireNonNull(value, "forecastTime");
    return new ImmutableLtzStormRisk(
        this.stormId,
        this.referenceTime,
        newValue,
        this.severe,
        this.velocity,
        this.velocityReliability,
        this.stormShift,
        this.centroid,
        this.polygon);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LtzStormRisk#severe() severe} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for severe
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLtzStormRisk withSevere(boolean value) {
    if (this.severe == value) return this;
    return new ImmutableLtzStormRisk(
        this.stormId,
        this.referenceTime,
        this.forecastTime,
        value,
        this.velocity,
        this.velocityReliability,
        this.stormShift,
        this.centroid,
        this.polygon);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LtzStormRisk#velocity() velocity} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for velocity
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLtzStormRisk withVelocity(LtzLonLat value) {
    if (this.velocity == value) return this;
    LtzLonLat newValue = Objects.requireNonNull(value, "velocity");
    return new ImmutableLtzStormRisk(
        this.stormId,
        this.referenceTime,
        this.forecastTime,
        this.severe,
        newValue,
        this.velocityReliability,
        this.stormShift,
        this.centroid,
        this.polygon);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LtzStormRisk#velocityReliability() velocityReliability} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for velocityReliability
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLtzStormRisk withVelocityReliability(LtzVelocityReliability value) {
    if (this.velocityReliability == value) return this;
    LtzVelocityReliability newValue = Objects.requireNonNull(value, "velocityReliability");
    if (this.velocityReliability.equals(newValue)) return this;
    return new ImmutableLtzStormRisk(
        this.stormId,
        this.referenceTime,
        this.forecastTime,
        this.severe,
        this.velocity,
        newValue,
        this.stormShift,
        this.centroid,
        this.polygon);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LtzStormRisk#stormShift() stormShift} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for stormShift
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLtzStormRisk withStormShift(LtzLineString value) {
    if (this.stormShift == value) return this;
    LtzLineString newValue = Objects.requireNonNull(value, "stormShift");
    return new ImmutableLtzStormRisk(
        this.stormId,
        this.referenceTime,
        this.forecastTime,
        this.severe,
        this.velocity,
        this.velocityReliability,
        newValue,
        this.centroid,
        this.polygon);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LtzStormRisk#centroid() centroid} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for centroid
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLtzStormRisk withCentroid(LtzPoint value) {
    if (this.centroid == value) return this;
    LtzPoint newValue = Objects.requireNonNull(value, "centroid");
    return new ImmutableLtzStormRisk(
        this.stormId,
        this.referenceTime,
        this.forecastTime,
        this.severe,
        this.velocity,
        this.velocityReliability,
        this.stormShift,
        newValue,
        this.polygon);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LtzStormRisk#polygon() polygon} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for polygon
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLtzStormRisk withPolygon(LtzPolygon value) {
    if (this.polygon == value) return this;
    LtzPolygon newValue = Objects.requireNonNull(value, "polygon");
    return new ImmutableLtzStormRisk(
        this.stormId,
        this.referenceTime,
        this.forecastTime,
        this.severe,
        this.velocity,
        this.velocityReliability,
        this.stormShift,
        this.centroid,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLtzStormRisk} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLtzStormRisk
        && equalTo((ImmutableLtzStormRisk) another);
  }

  private boolean equalTo(ImmutableLtzStormRisk another) {
    return stormId == another.stormId
        && referenceTime.equals(another.referenceTime)
        && forecastTime.equals(another.forecastTime)
        && severe == another.severe
        && velocity.equals(another.velocity)
        && velocityReliability.equals(another.velocityReliability)
        && stormShift.equals(another.stormShift)
        && centroid.equals(another.centroid)
        && polygon.equals(another.polygon);
  }

  /**
   * Computes a hash code from attributes: {@code stormId}, {@code referenceTime}, {@code forecastTime}, {@code severe}, {@code velocity}, {@code velocityReliability}, {@code stormShift}, {@code centroid}, {@code polygon}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + stormId;
    h += (h << 5) + referenceTime.hashCode();
    h += (h << 5) + forecastTime.hashCode();
    h += (h << 5) + Booleans.hashCode(severe);
    h += (h << 5) + velocity.hashCode();
    h += (h << 5) + velocityReliability.hashCode();
    h += (h << 5) + stormShift.hashCode();
    h += (h << 5) + centroid.hashCode();
    h += (h << 5) + polygon.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LtzStormRisk} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LtzStormRisk")
        .omitNullValues()
        .add("stormId", stormId)
        .add("referenceTime", referenceTime)
        .add("forecastTime", forecastTime)
        .add("severe", severe)
        .add("velocity", velocity)
        .add("velocityReliability", velocityReliability)
        .add("stormShift", stormShift)
        .add("centroid", centroid)
        .add("polygon", polygon)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "LtzStormRisk", generator = "Immutables")
  static final class Json implements LtzStormRisk {
    int stormId;
    boolean stormIdIsSet;
    @Nullable Date referenceTime;
    @Nullable Date forecastTime;
    boolean severe;
    boolean severeIsSet;
    @Nullable LtzLonLat velocity;
    @Nullable LtzVelocityReliability velocityReliability;
    @Nullable LtzLineString stormShift;
    @Nullable LtzPoint centroid;
    @Nullable LtzPolygon polygon;
    @JsonProperty("stormId")
    public void setStormId(int stormId) {
      this.stormId = stormId;
      this.stormIdIsSet = true;
    }
    @JsonProperty("referenceTime")
    public void setReferenceTime(Date referenceTime) {
      this.referenceTime = referenceTime;
    }
    @JsonProperty("forecastTime")
    public void setForecastTime(Date forecastTime) {
      this.forecastTime = forecastTime;
    }
    @JsonProperty("severe")
    public void setSevere(boolean severe) {
      this.severe = severe;
      this.severeIsSet = true;
    }
    @JsonProperty("velocity")
    public void setVelocity(LtzLonLat velocity) {
      this.velocity = velocity;
    }
    @JsonProperty("velocityReliability")
    public void setVelocityReliability(LtzVelocityReliability velocityReliability) {
      this.velocityReliability = velocityReliability;
    }
    @JsonProperty("stormShift")
    public void setStormShift(LtzLineString stormShift) {
      this.stormShift = stormShift;
    }
    @JsonProperty("centroid")
    public void setCentroid(LtzPoint centroid) {
      this.centroid = centroid;
    }
    @JsonProperty("polygon")
    public void setPolygon(LtzPolygon polygon) {
      this.polygon = polygon;
    }
    @Override
    public int stormId() { throw new UnsupportedOperationException(); }
    @Override
    public Date referenceTime() { throw new UnsupportedOperationException(); }
    @Override
    public Date forecastTime() { throw new UnsupportedOperationException(); }
    @Override
    public boolean severe() { throw new UnsupportedOperationException(); }
    @Override
    public LtzLonLat velocity() { throw new UnsupportedOperationException(); }
    @Override
    public LtzVelocityReliability velocityReliability() { throw new UnsupportedOperationException(); }
    @Override
    public LtzLineString stormShift() { throw new UnsupportedOperationException(); }
    @Override
    public LtzPoint centroid() { throw new UnsupportedOperationException(); }
    @Override
    public LtzPolygon polygon() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableLtzStormRisk fromJson(Json json) {
    Builder builder = ImmutableLtzStormRisk.builder();
    if (json.stormIdIsSet) {
      builder.stormId(json.stormId);
    }
    if (json.referenceTime != null) {
      builder.referenceTime(json.referenceTime);
    }
    if (json.forecastTime != null) {
      builder.forecastTime(json.forecastTime);
    }
    if (json.severeIsSet) {
      builder.severe(json.severe);
    }
    if (json.velocity != null) {
      builder.velocity(json.velocity);
    }
    if (json.velocityReliability != null) {
      builder.velocityReliability(json.velocityReliability);
    }
    if (json.stormShift != null) {
      builder.stormShift(json.stormShift);
    }
    if (json.centroid != null) {
      builder.centroid(json.centroid);
    }
    if (json.polygon != null) {
      builder.polygon(json.polygon);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link LtzStormRisk} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LtzStormRisk instance
   */
  public static ImmutableLtzStormRisk copyOf(LtzStormRisk instance) {
    if (instance instanceof ImmutableLtzStormRisk) {
      return (ImmutableLtzStormRisk) instance;
    }
    return ImmutableLtzStormRisk.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLtzStormRisk ImmutableLtzStormRisk}.
   * <pre>
   * ImmutableLtzStormRisk.builder()
   *    .stormId(int) // required {@link LtzStormRisk#stormId() stormId}
   *    .referenceTime(java.util.Date) // required {@link LtzStormRisk#referenceTime() referenceTime}
   *    .forecastTime(java.util.Date) // required {@link LtzStormRisk#forecastTime() forecastTime}
   *    .severe(boolean) // required {@link LtzStormRisk#severe() severe}
   *    .velocity(com.landetia.fire.server.dto.ltz.LtzLonLat) // required {@link LtzStormRisk#velocity() velocity}
   *    .velocityReliability(com.landetia.fire.server.dto.ltz.LtzVelocityReliability) // required {@link LtzStormRisk#velocityReliability() velocityReliability}
   *    .stormShift(com.landetia.fire.server.dto.ltz.LtzLineString) // required {@link LtzStormRisk#stormShift() stormShift}
   *    .centroid(com.landetia.fire.server.dto.ltz.LtzPoint) // required {@link LtzStormRisk#centroid() centroid}
   *    .polygon(com.landetia.fire.server.dto.ltz.LtzPolygon) // required {@link LtzStormRisk#polygon() polygon}
   *    .build();
   * </pre>
   * @return A new ImmutableLtzStormRisk builder
   */
  public static ImmutableLtzStormRisk.Builder builder() {
    return new ImmutableLtzStormRisk.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLtzStormRisk ImmutableLtzStormRisk}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LtzStormRisk", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_STORM_ID = 0x1L;
    private static final long INIT_BIT_REFERENCE_TIME = 0x2L;
    private static final long INIT_BIT_FORECAST_TIME = 0x4L;
    private static final long INIT_BIT_SEVERE = 0x8L;
    private static final long INIT_BIT_VELOCITY = 0x10L;
    private static final long INIT_BIT_VELOCITY_RELIABILITY = 0x20L;
    private static final long INIT_BIT_STORM_SHIFT = 0x40L;
    private static final long INIT_BIT_CENTROID = 0x80L;
    private static final long INIT_BIT_POLYGON = 0x100L;
    private long initBits = 0x1ffL;

    private int stormId;
    private @Nullable Date referenceTime;
    private @Nullable Date forecastTime;
    private boolean severe;
    private @Nullable LtzLonLat velocity;
    private @Nullable LtzVelocityReliability velocityReliability;
    private @Nullable LtzLineString stormShift;
    private @Nullable LtzPoint centroid;
    private @Nullable LtzPolygon polygon;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code LtzStormRisk} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(LtzStormRisk instance) {
      Objects.requireNonNull(instance, "instance");
      stormId(instance.stormId());
      referenceTime(instance.referenceTime());
      forecastTime(instance.forecastTime());
      severe(instance.severe());
      velocity(instance.velocity());
      velocityReliability(instance.velocityReliability());
      stormShift(instance.stormShift());
      centroid(instance.centroid());
      polygon(instance.polygon());
      return this;
    }

    /**
     * Initializes the value for the {@link LtzStormRisk#stormId() stormId} attribute.
     * @param stormId The value for stormId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("stormId")
    @CanIgnoreReturnValue
    public final Builder stormId(int stormId) {
      this.stormId = stormId;
      initBits &= ~INIT_BIT_STORM_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link LtzStormRisk#referenceTime() referenceTime} attribute.
     * @param referenceTime The value for referenceTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("referenceTime")
    @CanIgnoreReturnValue
    public final Builder referenceTime(Date referenceTime) {
      this.referenceTime = Objects.requireNonNull(referenceTime, "referenceTime");
      initBits &= ~INIT_BIT_REFERENCE_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link LtzStormRisk#forecastTime() forecastTime} attribute.
     * @param forecastTime The value for forecastTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("forecastTime")
    @CanIgnoreReturnValue
    public final Builder forecastTime(Date forecastTime) {
      this.forecastTime = Objects.requireNonNull(forecastTime, "forecastTime");
      initBits &= ~INIT_BIT_FORECAST_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link LtzStormRisk#severe() severe} attribute.
     * @param severe The value for severe 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("severe")
    @CanIgnoreReturnValue
    public final Builder severe(boolean severe) {
      this.severe = severe;
      initBits &= ~INIT_BIT_SEVERE;
      return this;
    }

    /**
     * Initializes the value for the {@link LtzStormRisk#velocity() velocity} attribute.
     * @param velocity The value for velocity 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("velocity")
    @CanIgnoreReturnValue
    public final Builder velocity(LtzLonLat velocity) {
      this.velocity = Objects.requireNonNull(velocity, "velocity");
      initBits &= ~INIT_BIT_VELOCITY;
      return this;
    }

    /**
     * Initializes the value for the {@link LtzStormRisk#velocityReliability() velocityReliability} attribute.
     * @param velocityReliability The value for velocityReliability 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("velocityReliability")
    @CanIgnoreReturnValue
    public final Builder velocityReliability(LtzVelocityReliability velocityReliability) {
      this.velocityReliability = Objects.requireNonNull(velocityReliability, "velocityReliability");
      initBits &= ~INIT_BIT_VELOCITY_RELIABILITY;
      return this;
    }

    /**
     * Initializes the value for the {@link LtzStormRisk#stormShift() stormShift} attribute.
     * @param stormShift The value for stormShift 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("stormShift")
    @CanIgnoreReturnValue
    public final Builder stormShift(LtzLineString stormShift) {
      this.stormShift = Objects.requireNonNull(stormShift, "stormShift");
      initBits &= ~INIT_BIT_STORM_SHIFT;
      return this;
    }

    /**
     * Initializes the value for the {@link LtzStormRisk#centroid() centroid} attribute.
     * @param centroid The value for centroid 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("centroid")
    @CanIgnoreReturnValue
    public final Builder centroid(LtzPoint centroid) {
      this.centroid = Objects.requireNonNull(centroid, "centroid");
      initBits &= ~INIT_BIT_CENTROID;
      return this;
    }

    /**
     * Initializes the value for the {@link LtzStormRisk#polygon() polygon} attribute.
     * @param polygon The value for polygon 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("polygon")
    @CanIgnoreReturnValue
    public final Builder polygon(LtzPolygon polygon) {
      this.polygon = Objects.requireNonNull(polygon, "polygon");
      initBits &= ~INIT_BIT_POLYGON;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLtzStormRisk ImmutableLtzStormRisk}.
     * @return An immutable instance of LtzStormRisk
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableLtzStormRisk build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLtzStormRisk(
          stormId, 
          referenceTime, 
          forecastTime, 
          severe, 
          velocity, 
          velocityReliability, 
          stormShift, 
          centroid, 
          polygon);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_STORM_ID) != 0) attributes.add("stormId");
      if ((initBits & INIT_BIT_REFERENCE_TIME) != 0) attributes.add("referenceTime");
      if ((initBits & INIT_BIT_FORECAST_TIME) != 0) attributes.add("forecastTime");
      if ((initBits & INIT_BIT_SEVERE) != 0) attributes.add("severe");
      if ((initBits & INIT_BIT_VELOCITY) != 0) attributes.add("velocity");
      if ((initBits & INIT_BIT_VELOCITY_RELIABILITY) != 0) attributes.add("velocityReliability");
      if ((initBits & INIT_BIT_STORM_SHIFT) != 0) attributes.add("stormShift");
      if ((initBits & INIT_BIT_CENTROID) != 0) attributes.add("centroid");
      if ((initBits & INIT_BIT_POLYGON) != 0) attributes.add("polygon");
      return "Cannot build LtzStormRisk, some of required attributes are not set " + attributes;
    }
  }
}
