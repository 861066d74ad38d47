package com.landetia.fire.datamanager.rest.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.datamanager.dto.Hash;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(
    from = "DMRestSweepTime",
    generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableDMRestSweepTime implements DMRestSweepTime {
  private final UUID sweepUuid;
  private final UUID sweepConfigurationUuid;
  private final Hash hash;
  private final Instant time;
  private final Instant finished;
  private final Double elAngle;

  private ImmutableDMRestSweepTime() {
    this.sweepUuid = null;
    this.sweepConfigurationUuid = null;
    this.hash = null;
    this.time = null;
    this.finished = null;
    this.elAngle = null;
  }

  private ImmutableDMRestSweepTime(
      UUID sweepUuid,
      UUID sweepConfigurationUuid,
      Hash hash,
      Instant time,
      Instant finished,
      Double elAngle) {
    this.sweepUuid = Objects.requireNonNull(sweepUuid, "sweepUuid");
    this.sweepConfigurationUuid = Objects.requireNonNull(sweepConfigurationUuid, "sweepConfigurationUuid");
    this.hash = Objects.requireNonNull(hash, "hash");
    this.time = Objects.requireNonNull(time, "time");
    this.finished = Objects.requireNonNull(finished, "finished");
    this.elAngle = Objects.requireNonNull(elAngle, "elAngle");
  }

  private ImmutableDMRestSweepTime(
      ImmutableDMRestSweepTime original,
      UUID sweepUuid,
      UUID sweepConfigurationUuid,
      Hash hash,
      Instant time,
      Instant finished,
      Double elAngle) {
    this.sweepUuid = sweepUuid;
    this.sweepConfigurationUuid = sweepConfigurationUuid;
    this.hash = hash;
    this.time = time;
    this.finished = finished;
    this.elAngle = elAngle;
  }

  /**
   * @return The value of the {@code sweepUuid} attribute
   */
  @JsonProperty("sweepUuid")
  @Override
  public UUID getSweepUuid() {
    return sweepUuid;
  }

  /**
   * @return The value of the {@code sweepConfigurationUuid} attribute
   */
  @JsonProperty("sweepConfigurationUuid")
  @Override
  public UUID getSweepConfigurationUuid() {
    return sweepConfigurationUuid;
  }

  /**
   * @return The value of the {@code hash} attribute
   */
  @JsonProperty("hash")
  @Override
  public Hash getHash() {
    return hash;
  }

  /**
   * @return The value of the {@code time} attribute
   */
  @JsonProperty("time")
  @Override
  public Instant getTime() {
    return time;
  }

  /**
   * @return The value of the {@code finished} attribute
   */
  @JsonProperty("finished")
  @Override
  public Instant getFinished() {
    return finished;
  }

  /**
   * @return The value of the {@code elAngle} attribute
   */
  @JsonProperty("elAngle")
  @Override
  public Double getElAngle() {
    return elAngle;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestSweepTime#getSweepUuid() sweepUuid} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sweepUuid
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestSweepTime withSweepUuid(UUID value) {
    if (this.sweepUuid == value) return this;
    UUID newValue = Objects.requireNonNull(value, "sweepUuid");
    return new ImmutableDMRestSweepTime(
        this,
        newValue,
        this.sweepConfigurationUuid,
        this.hash,
        this.time,
        this.finished,
        this.elAngle);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestSweepTime#getSweepConfigurationUuid() sweepConfigurationUuid} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sweepConfigurationUuid
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestSweepTime withSweepConfigurationUuid(UUID value) {
    if (this.sweepConfigurationUuid == value) return this;
    UUID newValue = Objects.requireNonNull(value, "sweepConfigurationUuid");
    return new ImmutableDMRestSweepTime(
        this,
        this.sweepUuid,
        newValue,
        this.hash,
        this.time,
        this.finished,
        this.elAngle);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestSweepTime#getHash() hash} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for hash
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestSweepTime withHash(Hash value) {
    if (this.hash == value) return this;
    Hash newValue = Objects.requireNonNull(value, "hash");
    return new ImmutableDMRestSweepTime(
        this,
        this.sweepUuid,
        this.sweepConfigurationUuid,
        newValue,
        this.time,
        this.finished,
        this.elAngle);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestSweepTime#getTime() time} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for time
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestSweepTime withTime(Instant value) {
    if (this.time == value) return this;
    Instant newValue = Objects.requireNonNull(value, "time");
    return new ImmutableDMRestSweepTime(
        this,
        this.sweepUuid,
        this.sweepConfigurationUuid,
        this.hash,
        newValue,
        this.finished,
        this.elAngle);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestSweepTime#getFinished() finished} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for finished
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestSweepTime withFinished(Instant value) {
    if (this.finished == value) return this;
    Instant newValue = Objects.requireNonNull(value, "finished");
    return new ImmutableDMRestSweepTime(
        this,
        this.sweepUuid,
        this.sweepConfigurationUuid,
        this.hash,
        this.time,
        newValue,
        this.elAngle);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestSweepTime#getElAngle() elAngle} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for elAngle
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestSweepTime withElAngle(Double value) {
    Double newValue = Objects.requireNonNull(value, "elAngle");
    if (Objects.equals(this.elAngle, newValue)) return this;
    return new ImmutableDMRestSweepTime(
        this,
        this.sweepUuid,
        this.sweepConfigurationUuid,
        this.hash,
        this.time,
        this.finished,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDMRestSweepTime} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDMRestSweepTime
        && equalTo((ImmutableDMRestSweepTime) another);
  }

  private boolean equalTo(ImmutableDMRestSweepTime another) {
    return sweepUuid.equals(another.sweepUuid)
        && sweepConfigurationUuid.equals(another.sweepConfigurationUuid)
        && hash.equals(another.hash)
        && time.equals(another.time)
        && finished.equals(another.finished)
        && elAngle.equals(another.elAngle);
  }

  /**
   * Computes a hash code from attributes: {@code sweepUuid}, {@code sweepConfigurationUuid}, {@code hash}, {@code time}, {@code finished}, {@code elAngle}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + sweepUuid.hashCode();
    h += (h << 5) + sweepConfigurationUuid.hashCode();
    h += (h << 5) + hash.hashCode();
    h += (h << 5) + time.hashCode();
    h += (h << 5) + finished.hashCode();
    h += (h << 5) + elAngle.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code DMRestSweepTime} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("DMRestSweepTime")
        .omitNullValues()
        .add("sweepUuid", sweepUuid)
        .add("sweepConfigurationUuid", sweepConfigurationUuid)
        .add("hash", hash)
        .add("time", time)
        .add("finished", finished)
        .add("elAngle", elAngle)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @Generated(
      from = "DMRestSweepTime",
      generator = "Immutables")
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements DMRestSweepTime {
    @Nullable UUID sweepUuid;
    @Nullable UUID sweepConfigurationUuid;
    @Nullable Hash hash;
    @Nullable Instant time;
    @Nullable Instant finished;
    @Nullable Double elAngle;
    @JsonProperty("sweepUuid")
    public void setSweepUuid(UUID sweepUuid) {
      this.sweepUuid = sweepUuid;
    }
    @JsonProperty("sweepConfigurationUuid")
    public void setSweepConfigurationUuid(UUID sweepConfigurationUuid) {
      this.sweepConfigurationUuid = sweepConfigurationUuid;
    }
    @JsonProperty("hash")
    public void setHash(Hash hash) {
      this.hash = hash;
    }
    @JsonProperty("time")
    public void setTime(Instant time) {
      this.time = time;
    }
    @JsonProperty("finished")
    public void setFinished(Instant finished) {
      this.finished = finished;
    }
    @JsonProperty("elAngle")
    public void setElAngle(Double elAngle) {
      this.elAngle = elAngle;
    }
    @Override
    public UUID getSweepUuid() { throw new UnsupportedOperationException(); }
    @Override
    public UUID getSweepConfigurationUuid() { throw new UnsupportedOperationException(); }
    @Override
    public Hash getHash() { throw new UnsupportedOperationException(); }
    @Override
    public Instant getTime() { throw new UnsupportedOperationException(); }
    @Override
    public Instant getFinished() { throw new UnsupportedOperationException(); }
    @Override
    public Double getElAngle() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableDMRestSweepTime fromJson(Json json) {
    ImmutableDMRestSweepTime.Builder builder = builder();
    if (json.sweepUuid != null) {
      builder.sweepUuid(json.sweepUuid);
    }
    if (json.sweepConfigurationUuid != null) {
      builder.sweepConfigurationUuid(json.sweepConfigurationUuid);
    }
    if (json.hash != null) {
      builder.hash(json.hash);
    }
    if (json.time != null) {
      builder.time(json.time);
    }
    if (json.finished != null) {
      builder.finished(json.finished);
    }
    if (json.elAngle != null) {
      builder.elAngle(json.elAngle);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code DMRestSweepTime} instance.
     * @param sweepUuid The value for the {@code sweepUuid} attribute
     * @param sweepConfigurationUuid The value for the {@code sweepConfigurationUuid} attribute
     * @param hash The value for the {@code hash} attribute
     * @param time The value for the {@code time} attribute
     * @param finished The value for the {@code finished} attribute
     * @param elAngle The value for the {@code elAngle} attribute
   * @return An immutable DMRestSweepTime instance
   */
  public static ImmutableDMRestSweepTime of(UUID sweepUuid, UUID sweepConfigurationUuid, Hash hash, Instant time, Instant finished, Double elAngle) {
    return new ImmutableDMRestSweepTime(sweepUuid, sweepConfigurationUuid, hash, time, finished, elAngle);
  }

  /**
   * Creates an immutable copy of a {@link DMRestSweepTime} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DMRestSweepTime instance
   */
  public static ImmutableDMRestSweepTime copyOf(DMRestSweepTime instance) {
    if (instance instanceof ImmutableDMRestSweepTime) {
      return (ImmutableDMRestSweepTime) instance;
    }
    return ImmutableDMRestSweepTime.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDMRestSweepTime ImmutableDMRestSweepTime}.
   * <pre>
   * ImmutableDMRestSweepTime.builder()
   *    .sweepUuid(UUID) // required {@link DMRestSweepTime#getSweepUuid() sweepUuid}
   *    .sweepConfigurationUuid(UUID) // required {@link DMRestSweepTime#getSweepConfigurationUuid() sweepConfigurationUuid}
   *    .hash(com.landetia.fire.datamanager.dto.Hash) // required {@link DMRestSweepTime#getHash() hash}
   *    .time(java.time.Instant) // required {@link DMRestSweepTime#getTime() time}
   *    .finished(java.time.Instant) // required {@link DMRestSweepTime#getFinished() finished}
   *    .elAngle(Double) // required {@link DMRestSweepTime#getElAngle() elAngle}
   *    .build();
   * </pre>
   * @return A new ImmutableDMRestSweepTime builder
   */
  public static ImmutableDMRestSweepTime.Builder builder() {
    return new ImmutableDMRestSweepTime.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDMRestSweepTime ImmutableDMRestSweepTime}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(
      from = "DMRestSweepTime",
      generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_SWEEP_UUID = 0x1L;
    private static final long INIT_BIT_SWEEP_CONFIGURATION_UUID = 0x2L;
    private static final long INIT_BIT_HASH = 0x4L;
    private static final long INIT_BIT_TIME = 0x8L;
    private static final long INIT_BIT_FINISHED = 0x10L;
    private static final long INIT_BIT_EL_ANGLE = 0x20L;
    private long initBits = 0x3f;

    private @Nullable UUID sweepUuid;
    private @Nullable UUID sweepConfigurationUuid;
    private @Nullable Hash hash;
    private @Nullable Instant time;
    private @Nullable Instant finished;
    private @Nullable Double elAngle;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DMRestSweepTime} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(DMRestSweepTime instance) {
      Objects.requireNonNull(instance, "instance");
      sweepUuid(instance.getSweepUuid());
      sweepConfigurationUuid(instance.getSweepConfigurationUuid());
      hash(instance.getHash());
      time(instance.getTime());
      finished(instance.getFinished());
      elAngle(instance.getElAngle());
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestSweepTime#getSweepUuid() sweepUuid} attribute.
     * @param sweepUuid The value for sweepUuid 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sweepUuid")
    @CanIgnoreReturnValue 
    public final Builder sweepUuid(UUID sweepUuid) {
      this.sweepUuid = Objects.requireNonNull(sweepUuid, "sweepUuid");
      initBits &= ~INIT_BIT_SWEEP_UUID;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestSweepTime#getSweepConfigurationUuid() sweepConfigurationUuid} attribute.
     * @param sweepConfigurationUuid The value for sweepConfigurationUuid 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sweepConfigurationUuid")
    @CanIgnoreReturnValue 
    public final Builder sweepConfigurationUuid(UUID sweepConfigurationUuid) {
      this.sweepConfigurationUuid = Objects.requireNonNull(sweepConfigurationUuid, "sweepConfigurationUuid");
      initBits &= ~INIT_BIT_SWEEP_CONFIGURATION_UUID;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestSweepTime#getHash() hash} attribute.
     * @param hash The value for hash 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("hash")
    @CanIgnoreReturnValue 
    public final Builder hash(Hash hash) {
      this.hash = Objects.requireNonNull(hash, "hash");
      initBits &= ~INIT_BIT_HASH;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestSweepTime#getTime() time} attribute.
     * @param time The value for time 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("time")
    @CanIgnoreReturnValue 
    public final Builder time(Instant time) {
      this.time = Objects.requireNonNull(time, "time");
      initBits &= ~INIT_BIT_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestSweepTime#getFinished() finished} attribute.
     * @param finished The value for finished 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("finished")
    @CanIgnoreReturnValue 
    public final Builder finished(Instant finished) {
      this.finished = Objects.requireNonNull(finished, "finished");
      initBits &= ~INIT_BIT_FINISHED;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestSweepTime#getElAngle() elAngle} attribute.
     * @param elAngle The value for elAngle 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("elAngle")
    @CanIgnoreReturnValue 
    public final Builder elAngle(Double elAngle) {
      this.elAngle = Objects.requireNonNull(elAngle, "elAngle");
      initBits &= ~INIT_BIT_EL_ANGLE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableDMRestSweepTime ImmutableDMRestSweepTime}.
     * @return An immutable instance of DMRestSweepTime
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableDMRestSweepTime build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDMRestSweepTime(
          null,
          sweepUuid,
          sweepConfigurationUuid,
          hash,
          time,
          finished,
          elAngle);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_SWEEP_UUID) != 0) attributes.add("sweepUuid");
      if ((initBits & INIT_BIT_SWEEP_CONFIGURATION_UUID) != 0) attributes.add("sweepConfigurationUuid");
      if ((initBits & INIT_BIT_HASH) != 0) attributes.add("hash");
      if ((initBits & INIT_BIT_TIME) != 0) attributes.add("time");
      if ((initBits & INIT_BIT_FINISHED) != 0) attributes.add("finished");
      if ((initBits & INIT_BIT_EL_ANGLE) != 0) attributes.add("elAngle");
      return "Cannot build DMRestSweepTime, some of required attributes are not set " + attributes;
    }
  }
}
