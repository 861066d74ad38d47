package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Doubles;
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
 * Immutable implementation of {@link VadOptions}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableVadOptions.builder()}.
 */
@Generated(from = "VadOptions", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableVadOptions implements VadOptions {
  private final double maxVelocity;

  private ImmutableVadOptions() {
    this.maxVelocity = 0.0;
  }

  private ImmutableVadOptions(double maxVelocity) {
    this.maxVelocity = maxVelocity;
  }

  /**
   * @return The value of the {@code maxVelocity} attribute
   */
  @JsonProperty("maxVelocity")
  @Override
  public double getMaxVelocity() {
    return maxVelocity;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link VadOptions#getMaxVelocity() maxVelocity} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maxVelocity
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableVadOptions withMaxVelocity(double value) {
    if (Double.doubleToLongBits(this.maxVelocity) == Double.doubleToLongBits(value)) return this;
    return new ImmutableVadOptions(value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableVadOptions} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableVadOptions
        && equalTo((ImmutableVadOptions) another);
  }

  private boolean equalTo(ImmutableVadOptions another) {
    return Double.doubleToLongBits(maxVelocity) == Double.doubleToLongBits(another.maxVelocity);
  }

  /**
   * Computes a hash code from attributes: {@code maxVelocity}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Doubles.hashCode(maxVelocity);
    return h;
  }

  /**
   * Prints the immutable value {@code VadOptions} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("VadOptions")
        .omitNullValues()
        .add("maxVelocity", maxVelocity)
        .toString();
  }

  /**
   * Mutable holder used to read attribute values from JSON before building an immutable instance.
   * Its accessors are not supported.
   */
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use=JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
  @Generated(from = "VadOptions", generator = "Immutables")
  static final class Json implements VadOptions {
    double maxVelocity;
    boolean maxVelocityIsSet;
    @JsonProperty("maxVelocity")
    public void setMaxVelocity(double maxVelocity) {
      this.maxVelocity = maxVelocity;
      this.maxVelocityIsSet = true;
    }
    @Override
    public double getMaxVelocity() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindings-compatible object
   * @return A new immutable VadOptions instance
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableVadOptions fromJson(Json json) {
    ImmutableVadOptions.Builder builder = ImmutableVadOptions.builder();
    if (json.maxVelocityIsSet) {
      builder.maxVelocity(json.maxVelocity);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link VadOptions} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable VadOptions instance
   */
  public static ImmutableVadOptions copyOf(VadOptions instance) {
    if (instance instanceof ImmutableVadOptions) {
      return (ImmutableVadOptions) instance;
    }
    return ImmutableVadOptions.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableVadOptions ImmutableVadOptions}.
   * <pre>
   * ImmutableVadOptions.builder()
   *    .maxVelocity(double) // required {@link VadOptions#getMaxVelocity() maxVelocity}
   *    .build();
   * </pre>
   * @return A new ImmutableVadOptions builder
   */
  public static ImmutableVadOptions.Builder builder() {
    return new ImmutableVadOptions.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableVadOptions ImmutableVadOptions}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "VadOptions", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_MAX_VELOCITY = 0x1L;
    private long initBits = 0x1L;

    private double maxVelocity;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code VadOptions} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(VadOptions instance) {
      Objects.requireNonNull(instance, "instance");
      maxVelocity(instance.getMaxVelocity());
      return this;
    }

    /**
     * Initializes the value for the {@link VadOptions#getMaxVelocity() maxVelocity} attribute.
     * @param maxVelocity The value for maxVelocity 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("maxVelocity")
    @CanIgnoreReturnValue
    public final Builder maxVelocity(double maxVelocity) {
      this.maxVelocity = maxVelocity;
      initBits &= ~INIT_BIT_MAX_VELOCITY;
      return this;
    }

    /**
     * Builds a new {@link ImmutableVadOptions ImmutableVadOptions}.
     * @return An immutable instance of VadOptions
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableVadOptions build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableVadOptions(maxVelocity);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_MAX_VELOCITY) != 0) attributes.add("maxVelocity");
      return "Cannot build VadOptions, some of required attributes are not set " + attributes;
    }
  }
}
