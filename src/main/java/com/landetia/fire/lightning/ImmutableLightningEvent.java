package com.landetia.fire.lightning;

import com.google.common.base.MoreObjects;
import com.google.common.primitives.Bytes;
import com.google.common.primitives.Floats;
import com.google.common.primitives.Longs;
import com.google.common.primitives.Shorts;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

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
 * Immutable implementation of {@link LightningEvent}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableLightningEvent.builder()}.
 */
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Generated(from = "LightningEvent", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableLightningEvent implements LightningEvent {
  private final long time;
  private final float latitude;
  private final float longitude;
  private final float signal;
  private final float errorAngle;
  private final short errorSemiMajor;
  private final short errorSemiMinor;
  private final short dof;
  private final short sensorsUsed;
  private final short cgCount;
  private final short cpCount;
  private final byte classification;
  private final byte measurementType;

  private ImmutableLightningEvent(
      long time,
      float latitude,
      float longitude,
      float signal,
      float errorAngle,
      short errorSemiMajor,
      short errorSemiMinor,
      short dof,
      short sensorsUsed,
      short cgCount,
      short cpCount,
      byte classification,
      byte measurementType) {
    this.time = time;
    this.latitude = latitude;
    this.longitude = longitude;
    this.signal = signal;
    this.errorAngle = errorAngle;
    this.errorSemiMajor = errorSemiMajor;
    this.errorSemiMinor = errorSemiMinor;
    this.dof = dof;
    this.sensorsUsed = sensorsUsed;
    this.cgCount = cgCount;
    this.cpCount = cpCount;
    this.classification = classification;
    this.measurementType = measurementType;
  }

  /**
   * @return The value of the {@code time} attribute
   */
  @Override
  public long getTime() {
    return time;
  }

  /**
   * @return The value of the {@code latitude} attribute
   */
  @Override
  public float getLatitude() {
    return latitude;
  }

  /**
   * @return The value of the {@code longitude} attribute
   */
  @Override
  public float getLongitude() {
    return longitude;
  }

  /**
   * @return The value of the {@code signal} attribute
   */
  @Override
  public float getSignal() {
    return signal;
  }

  /**
   * @return The value of the {@code errorAngle} attribute
   */
  @Override
  public float getErrorAngle() {
    return errorAngle;
  }

  /**
   * @return The value of the {@code errorSemiMajor} attribute
   */
  @Override
  public short getErrorSemiMajor() {
    return errorSemiMajor;
  }

  /**
   * @return The value of the {@code errorSemiMinor} attribute
   */
  @Override
  public short getErrorSemiMinor() {
    return errorSemiMinor;
  }

  /**
   * @return The value of the {@code dof} attribute
   */
  @Override
  public short getDof() {
    return dof;
  }

  /**
   * @return The value of the {@code sensorsUsed} attribute
   */
  @Override
  public short getSensorsUsed() {
    return sensorsUsed;
  }

  /**
   * @return The value of the {@code cgCount} attribute
   */
  @Override
  public short getCgCount() {
    return cgCount;
  }

  /**
   * @return The value of the {@code cpCount} attribute
   */
  @Override
  public short getCpCount() {
    return cpCount;
  }

  /**
   * @return The value of the {@code classification} attribute
   */
  @Override
  public byte getClassification() {
    return classification;
  }

  /**
   * @return The value of the {@code measurementType} attribute
   */
  @Override
  public byte getMeasurementType() {
    return measurementType;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningEvent#getTime() time} attribute. An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for time
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningEvent withTime(long value) {
    if (this.time == value) return this;
    return new ImmutableLightningEvent(
        value,
        this.latitude,
        this.longitude,
        this.signal,
        this.errorAngle,
        this.errorSemiMajor,
        this.errorSemiMinor,
        this.dof,
        this.sensorsUsed,
        this.cgCount,
        this.cpCount,
        this.classification,
        this.measurementType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningEvent#getLatitude() latitude} attribute. An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for latitude
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningEvent withLatitude(float value) {
    if (Float.floatToIntBits(this.latitude) == Float.floatToIntBits(value)) return this;
    return new ImmutableLightningEvent(
        this.time,
        value,
        this.longitude,
        this.signal,
        this.errorAngle,
        this.errorSemiMajor,
        this.errorSemiMinor,
        this.dof,
        this.sensorsUsed,
        this.cgCount,
        this.cpCount,
        this.classification,
        this.measurementType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningEvent#getLongitude() longitude} attribute. An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for longitude
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningEvent withLongitude(float value) {
    if (Float.floatToIntBits(this.longitude) == Float.floatToIntBits(value)) return this;
    return new ImmutableLightningEvent(
        this.time,
        this.latitude,
        value,
        this.signal,
        this.errorAngle,
        this.errorSemiMajor,
        this.errorSemiMinor,
        this.dof,
        this.sensorsUsed,
        this.cgCount,
        this.cpCount,
        this.classification,
        this.measurementType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningEvent#getSignal() signal} attribute. An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for signal
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningEvent withSignal(float value) {
    if (Float.floatToIntBits(this.signal) == Float.floatToIntBits(value)) return this;
    return new ImmutableLightningEvent(
        this.time,
        this.latitude,
        this.longitude,
        value,
        this.errorAngle,
        this.errorSemiMajor,
        this.errorSemiMinor,
        this.dof,
        this.sensorsUsed,
        this.cgCount,
        this.cpCount,
        this.classification,
        this.measurementType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningEvent#getErrorAngle() errorAngle} attribute. An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for errorAngle
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningEvent withErrorAngle(float value) {
    if (Float.floatToIntBits(this.errorAngle) == Float.floatToIntBits(value)) return this;
    return new ImmutableLightningEvent(
        this.time,
        this.latitude,
        this.longitude,
        this.signal,
        value,
        this.errorSemiMajor,
        this.errorSemiMinor,
        this.dof,
        this.sensorsUsed,
        this.cgCount,
        this.cpCount,
        this.classification,
        this.measurementType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningEvent#getErrorSemiMajor() errorSemiMajor} attribute. An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for errorSemiMajor
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningEvent withErrorSemiMajor(short value) {
    if (this.errorSemiMajor == value) return this;
    return new ImmutableLightningEvent(
        this.time,
        this.latitude,
        this.longitude,
        this.signal,
        this.errorAngle,
        value,
        this.errorSemiMinor,
        this.dof,
        this.sensorsUsed,
        this.cgCount,
        this.cpCount,
        this.classification,
        this.measurementType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningEvent#getErrorSemiMinor() errorSemiMinor} attribute. An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for errorSemiMinor
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningEvent withErrorSemiMinor(short value) {
    if (this.errorSemiMinor == value) return this;
    return new ImmutableLightningEvent(
        this.time,
        this.latitude,
        this.longitude,
        this.signal,
        this.errorAngle,
        this.errorSemiMajor,
        value,
        this.dof,
        this.sensorsUsed,
        this.cgCount,
        this.cpCount,
        this.classification,
        this.measurementType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningEvent#getDof() dof} attribute. An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for dof
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningEvent withDof(short value) {
    if (this.dof == value) return this;
    return new ImmutableLightningEvent(
        this.time,
        this.latitude,
        this.longitude,
        this.signal,
        this.errorAngle,
        this.errorSemiMajor,
        this.errorSemiMinor,
        value,
        this.sensorsUsed,
        this.cgCount,
        this.cpCount,
        this.classification,
        this.measurementType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningEvent#getSensorsUsed() sensorsUsed} attribute. An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sensorsUsed
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningEvent withSensorsUsed(short value) {
    if (this.sensorsUsed == value) return this;
    return new ImmutableLightningEvent(
        this.time,
        this.latitude,
        this.longitude,
        this.signal,
        this.errorAngle,
        this.errorSemiMajor,
        this.errorSemiMinor,
        this.dof,
        value,
        this.cgCount,
        this.cpCount,
        this.classification,
        this.measurementType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningEvent#getCgCount() cgCount} attribute. An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for cgCount
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningEvent withCgCount(short value) {
    if (this.cgCount == value) return this;
    return new ImmutableLightningEvent(
        this.time,
        this.latitude,
        this.longitude,
        this.signal,
        this.errorAngle,
        this.errorSemiMajor,
        this.errorSemiMinor,
        this.dof,
        this.sensorsUsed,
        value,
        this.cpCount,
        this.classification,
        this.measurementType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningEvent#getCpCount() cpCount} attribute. An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for cpCount
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningEvent withCpCount(short value) {
    if (this.cpCount == value) return this;
    return new ImmutableLightningEvent(
        this.time,
        this.latitude,
        this.longitude,
        this.signal,
        this.errorAngle,
        this.errorSemiMajor,
        this.errorSemiMinor,
        this.dof,
        this.sensorsUsed,
        this.cgCount,
        value,
        this.classification,
        this.measurementType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningEvent#getClassification() classification} attribute. An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for classification
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningEvent withClassification(byte value) {
    if (this.classification == value) return this;
    return new ImmutableLightningEvent(
        this.time,
        this.latitude,
        this.longitude,
        this.signal,
        this.errorAngle,
        this.errorSemiMajor,
        this.errorSemiMinor,
        this.dof,
        this.sensorsUsed,
        this.cgCount,
        this.cpCount,
        value,
        this.measurementType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningEvent#getMeasurementType() measurementType} attribute. An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for measurementType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningEvent withMeasurementType(byte value) {
    if (this.measurementType == value) return this;
    return new ImmutableLightningEvent(
        this.time,
        this.latitude,
        this.longitude,
        this.signal,
        this.errorAngle,
        this.errorSemiMajor,
        this.errorSemiMinor,
        this.dof,
        this.sensorsUsed,
        this.cgCount,
        this.cpCount,
        this.classification,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLightningEvent} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLightningEvent
        && equalTo((ImmutableLightningEvent) another);
  }

  private boolean equalTo(ImmutableLightningEvent another) {
    return time == another.time
        && Float.floatToIntBits(latitude) == Float.floatToIntBits(another.latitude)
        && Float.floatToIntBits(longitude) == Float.floatToIntBits(another.longitude)
        && Float.floatToIntBits(signal) == Float.floatToIntBits(another.signal)
        && Float.floatToIntBits(errorAngle) == Float.floatToIntBits(another.errorAngle)
        && errorSemiMajor == another.errorSemiMajor
        && errorSemiMinor == another.errorSemiMinor
        && dof == another.dof
        && sensorsUsed == another.sensorsUsed
        && cgCount == another.cgCount
        && cpCount == another.cpCount
        && classification == another.classification
        && measurementType == another.measurementType;
  }

  /**
   * Computes a hash code from attributes: {@code time}, {@code latitude}, {@code longitude}, {@code signal}, {@code errorAngle}, {@code errorSemiMajor}, {@code errorSemiMinor}, {@code dof}, {@code sensorsUsed}, {@code cgCount}, {@code cpCount}, {@code classification}, {@code measurementType}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Longs.hashCode(time);
    h += (h << 5) + Floats.hashCode(latitude);
    h += (h << 5) + Floats.hashCode(longitude);
    h += (h << 5) + Floats.hashCode(signal);
    h += (h << 5) + Floats.hashCode(errorAngle);
    h += (h << 5) + Shorts.hashCode(errorSemiMajor);
    h += (h << 5) + Shorts.hashCode(errorSemiMinor);
    h += (h << 5) + Shorts.hashCode(dof);
    h += (h << 5) + Shorts.hashCode(sensorsUsed);
    h += (h << 5) + Shorts.hashCode(cgCount);
    h += (h << 5) + Shorts.hashCode(cpCount);
    h += (h << 5) + Bytes.hashCode(classification);
    h += (h << 5) + Bytes.hashCode(measurementType);
    return h;
  }

  /**
   * Prints the immutable value {@code LightningEvent} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LightningEvent")
        .omitNullValues()
        .add("time", time)
        .add("latitude", latitude)
        .add("longitude", longitude)
        .add("signal", signal)
        .add("errorAngle", errorAngle)
        .add("errorSemiMajor", errorSemiMajor)
        .add("errorSemiMinor", errorSemiMinor)
        .add("dof", dof)
        .add("sensorsUsed", sensorsUsed)
        .add("cgCount", cgCount)
        .add("cpCount", cpCount)
        .add("classification", classification)
        .add("measurementType", measurementType)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link LightningEvent} value, or returns it as is if it already is immutable.
   * @param instance The instance to copy
   * @return A copied immutable LightningEvent instance
   */
  public static ImmutableLightningEvent copyOf(LightningEvent instance) {
    if (instance instanceof ImmutableLightningEvent) {
      return (ImmutableLightningEvent) instance;
    }
    return ImmutableLightningEvent.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLightningEvent ImmutableLightningEvent}.
   * <pre>
   * ImmutableLightningEvent.builder()
   *    .time(long) // required {@link LightningEvent#getTime() time}
   *    .latitude(float) // required {@link LightningEvent#getLatitude() latitude}
   *    .longitude(float) // required {@link LightningEvent#getLongitude() longitude}
   *    .signal(float) // required {@link LightningEvent#getSignal() signal}
   *    .errorAngle(float) // required {@link LightningEvent#getErrorAngle() errorAngle}
   *    .errorSemiMajor(short) // required {@link LightningEvent#getErrorSemiMajor() errorSemiMajor}
   *    .errorSemiMinor(short) // required {@link LightningEvent#getErrorSemiMinor() errorSemiMinor}
   *    .dof(short) // required {@link LightningEvent#getDof() dof}
   *    .sensorsUsed(short) // required {@link LightningEvent#getSensorsUsed() sensorsUsed}
   *    .cgCount(short) // required {@link LightningEvent#getCgCount() cgCount}
   *    .cpCount(short) // required {@link LightningEvent#getCpCount() cpCount}
   *    .classification(byte) // required {@link LightningEvent#getClassification() classification}
   *    .measurementType(byte) // required {@link LightningEvent#getMeasurementType() measurementType}
   *    .build();
   * </pre>
   * @return A new ImmutableLightningEvent builder
   */
  public static ImmutableLightningEvent.Builder builder() {
    return new ImmutableLightningEvent.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLightningEvent ImmutableLightningEvent}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LightningEvent", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TIME = 0x1L;
    private static final long INIT_BIT_LATITUDE = 0x2L;
    private static final long INIT_BIT_LONGITUDE = 0x4L;
    private static final long INIT_BIT_SIGNAL = 0x8L;
    private static final long INIT_BIT_ERROR_ANGLE = 0x10L;
    private static final long INIT_BIT_ERROR_SEMI_MAJOR = 0x20L;
    private static final long INIT_BIT_ERROR_SEMI_MINOR = 0x40L;
    private static final long INIT_BIT_DOF = 0x80L;
    private static final long INIT_BIT_SENSORS_USED = 0x100L;
    private static final long INIT_BIT_CG_COUNT = 0x200L;
    private static final long INIT_BIT_CP_COUNT = 0x400L;
    private static final long INIT_BIT_CLASSIFICATION = 0x800L;
    private static final long INIT_BIT_MEASUREMENT_TYPE = 0x1000L;
    private long initBits = 0x1fffL;

    private long time;
    private float latitude;
    private float longitude;
    private float signal;
    private float errorAngle;
    private short errorSemiMajor;
    private short errorSemiMinor;
    private short dof;
    private short sensorsUsed;
    private short cgCount;
    private short cpCount;
    private byte classification;
    private byte measurementType;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code LightningEvent} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LightningEvent instance) {
      Objects.requireNonNull(instance, "instance");
      time(instance.getTime());
      latitude(instance.getLatitude());
      longitude(instance.getLongitude());
      signal(instance.getSignal());
      errorAngle(instance.getErrorAngle());
      errorSemiMajor(instance.getErrorSemiMajor());
      errorSemiMinor(instance.getErrorSemiMinor());
      dof(instance.getDof());
      sensorsUsed(instance.getSensorsUsed());
      cgCount(instance.getCgCount());
      cpCount(instance.getCpCount());
      classification(instance.getClassification());
      measurementType(instance.getMeasurementType());
      return this;
    }

    /**
     * Initializes the value for the {@link LightningEvent#getTime() time} attribute.
     * @param time The value for time 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder time(long time) {
      this.time = time;
      initBits &= ~INIT_BIT_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link LightningEvent#getLatitude() latitude} attribute.
     * @param latitude The value for latitude 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder latitude(float latitude) {
      this.latitude = latitude;
      initBits &= ~INIT_BIT_LATITUDE;
      return this;
    }

    /**
     * Initializes the value for the {@link LightningEvent#getLongitude() longitude} attribute.
     * @param longitude The value for longitude 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder longitude(float longitude) {
      this.longitude = longitude;
      initBits &= ~INIT_BIT_LONGITUDE;
      return this;
    }

    /**
     * Initializes the value for the {@link LightningEvent#getSignal() signal} attribute.
     * @param signal The value for signal 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder signal(float signal) {
      this.signal = signal;
      initBits &= ~INIT_BIT_SIGNAL;
      return this;
    }

    /**
     * Initializes the value for the {@link LightningEvent#getErrorAngle() errorAngle} attribute.
     * @param errorAngle The value for errorAngle 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder errorAngle(float errorAngle) {
      this.errorAngle = errorAngle;
      initBits &= ~INIT_BIT_ERROR_ANGLE;
      return this;
    }

    /**
     * Initializes the value for the {@link LightningEvent#getErrorSemiMajor() errorSemiMajor} attribute.
     * @param errorSemiMajor The value for errorSemiMajor 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder errorSemiMajor(short errorSemiMajor) {
      this.errorSemiMajor = errorSemiMajor;
      initBits &= ~INIT_BIT_ERROR_SEMI_MAJOR;
      return this;
    }

    /**
     * Initializes the value for the {@link LightningEvent#getErrorSemiMinor() errorSemiMinor} attribute.
     * @param errorSemiMinor The value for errorSemiMinor 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder errorSemiMinor(short errorSemiMinor) {
      this.errorSemiMinor = errorSemiMinor;
      initBits &= ~INIT_BIT_ERROR_SEMI_MINOR;
      return this;
    }

    /**
     * Initializes the value for the {@link LightningEvent#getDof() dof} attribute.
     * @param dof The value for dof 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder dof(short dof) {
      this.dof = dof;
      initBits &= ~INIT_BIT_DOF;
      return this;
    }

    /**
     * Initializes the value for the {@link LightningEvent#getSensorsUsed() sensorsUsed} attribute.
     * @param sensorsUsed The value for sensorsUsed 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder sensorsUsed(short sensorsUsed) {
      this.sensorsUsed = sensorsUsed;
      initBits &= ~INIT_BIT_SENSORS_USED;
      return this;
    }

    /**
     * Initializes the value for the {@link LightningEvent#getCgCount() cgCount} attribute.
     * @param cgCount The value for cgCount 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder cgCount(short cgCount) {
      this.cgCount = cgCount;
      initBits &= ~INIT_BIT_CG_COUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link LightningEvent#getCpCount() cpCount} attribute.
     * @param cpCount The value for cpCount 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder cpCount(short cpCount) {
      this.cpCount = cpCount;
      initBits &= ~INIT_BIT_CP_COUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link LightningEvent#getClassification() classification} attribute.
     * @param classification The value for classification 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder classification(byte classification) {
      this.classification = classification;
      initBits &= ~INIT_BIT_CLASSIFICATION;
      return this;
    }

    /**
     * Initializes the value for the {@link LightningEvent#getMeasurementType() measurementType} attribute.
     * @param measurementType The value for measurementType 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder measurementType(byte measurementType) {
      this.measurementType = measurementType;
      initBits &= ~INIT_BIT_MEASUREMENT_TYPE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLightningEvent ImmutableLightningEvent}.
     * @return An immutable instance of LightningEvent
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableLightningEvent build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLightningEvent(
          time,
          latitude,
          longitude,
          signal,
          errorAngle,
          errorSemiMajor,
          errorSemiMinor,
          dof,
          sensorsUsed,
          cgCount,
          cpCount,
          classification,
          measurementType);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TIME) != 0) attributes.add("time");
      if ((initBits & INIT_BIT_LATITUDE) != 0) attributes.add("latitude");
      if ((initBits & INIT_BIT_LONGITUDE) != 0) attributes.add("longitude");
      if ((initBits & INIT_BIT_SIGNAL) != 0) attributes.add("signal");
      if ((initBits & INIT_BIT_ERROR_ANGLE) != 0) attributes.add("errorAngle");
      if ((initBits & INIT_BIT_ERROR_SEMI_MAJOR) != 0) attributes.add("errorSemiMajor");
      if ((initBits & INIT_BIT_ERROR_SEMI_MINOR) != 0) attributes.add("errorSemiMinor");
      if ((initBits & INIT_BIT_DOF) != 0) attributes.add("dof");
      if ((initBits & INIT_BIT_SENSORS_USED) != 0) attributes.add("sensorsUsed");
      if ((initBits & INIT_BIT_CG_COUNT) != 0) attributes.add("cgCount");
      if ((initBits & INIT_BIT_CP_COUNT) != 0) attributes.add("cpCount");
      if ((initBits & INIT_BIT_CLASSIFICATION) != 0) attributes.add("classification");
      if ((initBits & INIT_BIT_MEASUREMENT_TYPE) != 0) attributes.add("measurementType");
      return "Cannot build LightningEvent, some of required attributes are not set " + attributes;
    }
  }
}
