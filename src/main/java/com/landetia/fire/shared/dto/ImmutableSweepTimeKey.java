package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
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
 * Immutable implementation of {@link SweepTimeKey}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableSweepTimeKey.builder()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "SweepTimeKey", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableSweepTimeKey implements SweepTimeKey {
  private final String volumeId;
  private final Integer sweepIndex;
  private final Double elAngle;

  private ImmutableSweepTimeKey() {
    this.volumeId = null;
    this.sweepIndex = null;
    this.elAngle = null;
  }

  private ImmutableSweepTimeKey(
      String volumeId,
      Integer sweepIndex,
      Double elAngle) {
    this.volumeId = volumeId;
    this.sweepIndex = sweepIndex;
    this.elAngle = elAngle;
  }

  /**
   * @return The value of the {@code volumeId} attribute
   */
  @JsonProperty("volumeId")
  @Override
  public String getVolumeId() {
    return volumeId;
  }

  /**
   * @return The value of the {@code sweepIndex} attribute
   */
  @JsonProperty("sweepIndex")
  @Override
  public Integer getSweepIndex() {
    return sweepIndex;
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
   * Copy the current immutable object by setting a value for the {@link SweepTimeKey#getVolumeId() volumeId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for volumeId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSweepTimeKey withVolumeId(String value) {
    String newValue = Objects.requireNonNull(value, "volumeId");
    if (Objects.equals(this.volumeId, newValue)) return this;
    return new ImmutableSweepTimeKey(newValue, this.sweepIndex, this.elAngle);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SweepTimeKey#getSweepIndex() sweepIndex} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sweepIndex
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSweepTimeKey withSweepIndex(Integer value) {
    Integer newValue = Objects.requireNonNull(value, "sweepIndex");
    if (Objects.equals(this.sweepIndex, newValue)) return this;
    return new ImmutableSweepTimeKey(this.volumeId, newValue, this.elAngle);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SweepTimeKey#getElAngle() elAngle} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for elAngle
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSweepTimeKey withElAngle(Double value) {
    Double newValue = Objects.requireNonNull(value, "elAngle");
    if (Objects.equals(this.elAngle, newValue)) return this;
    return new ImmutableSweepTimeKey(this.volumeId, this.sweepIndex, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSweepTimeKey} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSweepTimeKey
        && equalTo((ImmutableSweepTimeKey) another);
  }

  private boolean equalTo(ImmutableSweepTimeKey another) {
    return volumeId.equals(another.volumeId)
        && sweepIndex.equals(another.sweepIndex)
        && elAngle.equals(another.elAngle);
  }

  /**
   * Computes a hash code from attributes: {@code volumeId}, {@code sweepIndex}, {@code elAngle}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + volumeId.hashCode();
    h += (h << 5) + sweepIndex.hashCode();
    h += (h << 5) + elAngle.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code SweepTimeKey} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("SweepTimeKey")
        .omitNullValues()
        .add("volumeId", volumeId)
        .add("sweepIndex", sweepIndex)
        .add("elAngle", elAngle)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Generated(from = "SweepTimeKey", generator = "Immutables")
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements SweepTimeKey {
    @Nullable String volumeId;
    @Nullable Integer sweepIndex;
    @Nullable Double elAngle;
    @JsonProperty("volumeId")
    public void setVolumeId(String volumeId) {
      this.volumeId = volumeId;
    }
    @JsonProperty("sweepIndex")
    public void setSweepIndex(Integer sweepIndex) {
      this.sweepIndex = sweepIndex;
    }
    @JsonProperty("elAngle")
    public void setElAngle(Double elAngle) {
      this.elAngle = elAngle;
    }
    @Override
    public String getVolumeId() { throw new UnsupportedOperationException(); }
    @Override
    public Integer getSweepIndex() { throw new UnsupportedOperationException(); }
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
  static ImmutableSweepTimeKey fromJson(Json json) {
    Builder builder = ImmutableSweepTimeKey.builder();
    if (json.volumeId != null) {
      builder.volumeId(json.volumeId);
    }
    if (json.sweepIndex != null) {
      builder.sweepIndex(json.sweepIndex);
    }
    if (json.elAngle != null) {
      builder.elAngle(json.elAngle);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link SweepTimeKey} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable SweepTimeKey instance
   */
  public static ImmutableSweepTimeKey copyOf(SweepTimeKey instance) {
    if (instance instanceof ImmutableSweepTimeKey) {
      return (ImmutableSweepTimeKey) instance;
    }
    return ImmutableSweepTimeKey.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSweepTimeKey ImmutableSweepTimeKey}.
   * <pre>
   * ImmutableSweepTimeKey.builder()
   *    .volumeId(String) // required {@link SweepTimeKey#getVolumeId() volumeId}
   *    .sweepIndex(Integer) // required {@link SweepTimeKey#getSweepIndex() sweepIndex}
   *    .elAngle(Double) // required {@link SweepTimeKey#getElAngle() elAngle}
   *    .build();
   * </pre>
   * @return A new ImmutableSweepTimeKey builder
   */
  public static ImmutableSweepTimeKey.Builder builder() {
    return new ImmutableSweepTimeKey.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSweepTimeKey ImmutableSweepTimeKey}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "SweepTimeKey", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_VOLUME_ID = 0x1L;
    private static final long INIT_BIT_SWEEP_INDEX = 0x2L;
    private static final long INIT_BIT_EL_ANGLE = 0x4L;
    private long initBits = 0x7L;

    private @Nullable String volumeId;
    private @Nullable Integer sweepIndex;
    private @Nullable Double elAngle;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SweepTimeKey} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(SweepTimeKey instance) {
      Objects.requireNonNull(instance, "instance");
      volumeId(instance.getVolumeId());
      sweepIndex(instance.getSweepIndex());
      elAngle(instance.getElAngle());
      return this;
    }

    /**
     * Initializes the value for the {@link SweepTimeKey#getVolumeId() volumeId} attribute.
     * @param volumeId The value for volumeId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("volumeId")
    @CanIgnoreReturnValue 
    public final Builder volumeId(String volumeId) {
      this.volumeId = Objects.requireNonNull(volumeId, "volumeId");
      initBits &= ~INIT_BIT_VOLUME_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link SweepTimeKey#getSweepIndex() sweepIndex} attribute.
     * @param sweepIndex The value for sweepIndex 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sweepIndex")
    @CanIgnoreReturnValue 
    public final Builder sweepIndex(Integer sweepIndex) {
      this.sweepIndex = Objects.requireNonNull(sweepIndex, "sweepIndex");
      initBits &= ~INIT_BIT_SWEEP_INDEX;
      return this;
    }

    /**
     * Initializes the value for the {@link SweepTimeKey#getElAngle() elAngle} attribute.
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
     * Builds a new {@link ImmutableSweepTimeKey ImmutableSweepTimeKey}.
     * @return An immutable instance of SweepTimeKey
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableSweepTimeKey build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSweepTimeKey(volumeId, sweepIndex, elAngle);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_VOLUME_ID) != 0) attributes.add("volumeId");
      if ((initBits & INIT_BIT_SWEEP_INDEX) != 0) attributes.add("sweepIndex");
      if ((initBits & INIT_BIT_EL_ANGLE) != 0) attributes.add("elAngle");
      return "Cannot build SweepTimeKey, some of required attributes are not set " + attributes;
    }
  }
}
