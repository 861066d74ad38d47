package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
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
 * Immutable implementation of {@link SpecialValueHolder}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableSpecialValueHolder.builder()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "SpecialValueHolder", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableSpecialValueHolder implements SpecialValueHolder {
  private final int notScanned;
  private final int underThreshold;
  private final int unknown;

  private ImmutableSpecialValueHolder() {
    this.notScanned = 0;
    this.underThreshold = 0;
    this.unknown = 0;
  }

  private ImmutableSpecialValueHolder(
      int notScanned,
      int underThreshold,
      int unknown) {
    this.notScanned = notScanned;
    this.underThreshold = underThreshold;
    this.unknown = unknown;
  }

  /**
   * @return The value of the {@code notScanned} attribute
   */
  @JsonProperty("notScanned")
  @Override
  public int getNotScanned() {
    return notScanned;
  }

  /**
   * @return The value of the {@code underThreshold} attribute
   */
  @JsonProperty("underThreshold")
  @Override
  public int getUnderThreshold() {
    return underThreshold;
  }

  /**
   * @return The value of the {@code unknown} attribute
   */
  @JsonProperty("unknown")
  @Override
  public int getUnknown() {
    return unknown;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SpecialValueHolder#getNotScanned() notScanned} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for notScanned
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSpecialValueHolder withNotScanned(int value) {
    if (this.notScanned == value) return this;
    return new ImmutableSpecialValueHolder(value, this.underThreshold, this.unknown);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SpecialValueHolder#getUnderThreshold() underThreshold} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for underThreshold
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSpecialValueHolder withUnderThreshold(int value) {
    if (this.underThreshold == value) return this;
    return new ImmutableSpecialValueHolder(this.notScanned, value, this.unknown);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SpecialValueHolder#getUnknown() unknown} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for unknown
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSpecialValueHolder withUnknown(int value) {
    if (this.unknown == value) return this;
    return new ImmutableSpecialValueHolder(this.notScanned, this.underThreshold, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSpecialValueHolder} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSpecialValueHolder
        && equalTo((ImmutableSpecialValueHolder) another);
  }

  private boolean equalTo(ImmutableSpecialValueHolder another) {
    return notScanned == another.notScanned
        && underThreshold == another.underThreshold
        && unknown == another.unknown;
  }

  /**
   * Computes a hash code from attributes: {@code notScanned}, {@code underThreshold}, {@code unknown}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + notScanned;
    h += (h << 5) + underThreshold;
    h += (h << 5) + unknown;
    return h;
  }

  /**
   * Prints the immutable value {@code SpecialValueHolder} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("SpecialValueHolder")
        .omitNullValues()
        .add("notScanned", notScanned)
        .add("underThreshold", underThreshold)
        .add("unknown", unknown)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Generated(from = "SpecialValueHolder", generator = "Immutables")
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements SpecialValueHolder {
    int notScanned;
    boolean notScannedIsSet;
    int underThreshold;
    boolean underThresholdIsSet;
    int unknown;
    boolean unknownIsSet;
    @JsonProperty("notScanned")
    public void setNotScanned(int notScanned) {
      this.notScanned = notScanned;
      this.notScannedIsSet = true;
    }
    @JsonProperty("underThreshold")
    public void setUnderThreshold(int underThreshold) {
      this.underThreshold = underThreshold;
      this.underThresholdIsSet = true;
    }
    @JsonProperty("unknown")
    public void setUnknown(int unknown) {
      this.unknown = unknown;
      this.unknownIsSet = true;
    }
    @Override
    public int getNotScanned() { throw new UnsupportedOperationException(); }
    @Override
    public int getUnderThreshold() { throw new UnsupportedOperationException(); }
    @Override
    public int getUnknown() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableSpecialValueHolder fromJson(Json json) {
    Builder builder = ImmutableSpecialValueHolder.builder();
    if (json.notScannedIsSet) {
      builder.notScanned(json.notScanned);
    }
    if (json.underThresholdIsSet) {
      builder.underThreshold(json.underThreshold);
    }
    if (json.unknownIsSet) {
      builder.unknown(json.unknown);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link SpecialValueHolder} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable SpecialValueHolder instance
   */
  public static ImmutableSpecialValueHolder copyOf(SpecialValueHolder instance) {
    if (instance instanceof ImmutableSpecialValueHolder) {
      return (ImmutableSpecialValueHolder) instance;
    }
    return ImmutableSpecialValueHolder.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSpecialValueHolder ImmutableSpecialValueHolder}.
   * <pre>
   * ImmutableSpecialValueHolder.builder()
   *    .notScanned(int) // required {@link SpecialValueHolder#getNotScanned() notScanned}
   *    .underThreshold(int) // required {@link SpecialValueHolder#getUnderThreshold() underThreshold}
   *    .unknown(int) // required {@link SpecialValueHolder#getUnknown() unknown}
   *    .build();
   * </pre>
   * @return A new ImmutableSpecialValueHolder builder
   */
  public static ImmutableSpecialValueHolder.Builder builder() {
    return new ImmutableSpecialValueHolder.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSpecialValueHolder ImmutableSpecialValueHolder}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "SpecialValueHolder", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_NOT_SCANNED = 0x1L;
    private static final long INIT_BIT_UNDER_THRESHOLD = 0x2L;
    private static final long INIT_BIT_UNKNOWN = 0x4L;
    private long initBits = 0x7L;

    private int notScanned;
    private int underThreshold;
    private int unknown;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SpecialValueHolder} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(SpecialValueHolder instance) {
      Objects.requireNonNull(instance, "instance");
      notScanned(instance.getNotScanned());
      underThreshold(instance.getUnderThreshold());
      unknown(instance.getUnknown());
      return this;
    }

    /**
     * Initializes the value for the {@link SpecialValueHolder#getNotScanned() notScanned} attribute.
     * @param notScanned The value for notScanned 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("notScanned")
    @CanIgnoreReturnValue 
    public final Builder notScanned(int notScanned) {
      this.notScanned = notScanned;
      initBits &= ~INIT_BIT_NOT_SCANNED;
      return this;
    }

    /**
     * Initializes the value for the {@link SpecialValueHolder#getUnderThreshold() underThreshold} attribute.
     * @param underThreshold The value for underThreshold 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("underThreshold")
    @CanIgnoreReturnValue 
    public final Builder underThreshold(int underThreshold) {
      this.underThreshold = underThreshold;
      initBits &= ~INIT_BIT_UNDER_THRESHOLD;
      return this;
    }

    /**
     * Initializes the value for the {@link SpecialValueHolder#getUnknown() unknown} attribute.
     * @param unknown The value for unknown 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("unknown")
    @CanIgnoreReturnValue 
    public final Builder unknown(int unknown) {
      this.unknown = unknown;
      initBits &= ~INIT_BIT_UNKNOWN;
      return this;
    }

    /**
     * Builds a new {@link ImmutableSpecialValueHolder ImmutableSpecialValueHolder}.
     * @return An immutable instance of SpecialValueHolder
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableSpecialValueHolder build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSpecialValueHolder(notScanned, underThreshold, unknown);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NOT_SCANNED) != 0) attributes.add("notScanned");
      if ((initBits & INIT_BIT_UNDER_THRESHOLD) != 0) attributes.add("underThreshold");
      if ((initBits & INIT_BIT_UNKNOWN) != 0) attributes.add("unknown");
      return "Cannot build SpecialValueHolder, some of required attributes are not set " + attributes;
    }
  }
}
