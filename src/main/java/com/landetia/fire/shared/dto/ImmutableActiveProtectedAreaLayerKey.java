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
 * Immutable implementation of {@link ActiveProtectedAreaLayerKey}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableActiveProtectedAreaLayerKey.builder()}.
 */
@SuppressWarnings({"all", "ThisEscapedInObjectConstruction"})
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "ActiveProtectedAreaLayerKey", generator = "Immutables")
@Immutable
public final class ImmutableActiveProtectedAreaLayerKey implements ActiveProtectedAreaLayerKey {
  private final DateTime time;

  private ImmutableActiveProtectedAreaLayerKey() {
    this.time = null;
  }

  private ImmutableActiveProtectedAreaLayerKey(DateTime time) {
    this.time = time;
  }

  /**
   * {@return the value of the {@code time()} attribute}
   */
  @Override
  @JsonProperty("time")
  public DateTime getTime() {
    return time;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ActiveProtectedAreaLayerKey#getTime() time()} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for time
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableActiveProtectedAreaLayerKey withTime(DateTime value) {
    if (this.time == value) return this;
    DateTime newValue = Objects.requireNonNull(value, "time");
    return new ImmutableActiveProtectedAreaLayerKey(newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableActiveProtectedAreaLayerKey} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableActiveProtectedAreaLayerKey
        && equalTo((ImmutableActiveProtectedAreaLayerKey) another);
  }

  private boolean equalTo(ImmutableActiveProtectedAreaLayerKey another) {
    return time.equals(another.time);
  }

  /**
   * Computes a hash code from attributes: {@code time}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + time.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ActiveProtectedAreaLayerKey} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("ActiveProtectedAreaLayerKey")
        .omitNullValues()
        .add("time", time)
        .toString();
  }

  /**
   * JSON DTO class used by Jackson as template for creating immutable object.
   * @deprecated Do not use this class directly.
   */
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "ActiveProtectedAreaLayerKey", generator = "Immutables")
  static final class Json implements ActiveProtectedAreaLayerKey {
    @Nullable DateTime time;
    @JsonProperty("time")
    public void setTime(DateTime time) {
      this.time = time;
    }
    @Override
    public DateTime getTime() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableActiveProtectedAreaLayerKey fromJson(Json json) {
    Builder builder = ImmutableActiveProtectedAreaLayerKey.builder();
    if (json.time != null) {
      builder.time(json.time);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link ActiveProtectedAreaLayerKey} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ActiveProtectedAreaLayerKey instance
   */
  public static ImmutableActiveProtectedAreaLayerKey copyOf(ActiveProtectedAreaLayerKey instance) {
    if (instance instanceof ImmutableActiveProtectedAreaLayerKey) {
      return (ImmutableActiveProtectedAreaLayerKey) instance;
    }
    return ImmutableActiveProtectedAreaLayerKey.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableActiveProtectedAreaLayerKey ImmutableActiveProtectedAreaLayerKey}.
   * <pre>
   * ImmutableActiveProtectedAreaLayerKey.builder()
   *    .time(com.landetia.fire.shared.dto.DateTime) // required {@link ActiveProtectedAreaLayerKey#getTime() time}
   *    .build();
   * </pre>
   * @return A new ImmutableActiveProtectedAreaLayerKey builder
   */
  public static ImmutableActiveProtectedAreaLayerKey.Builder builder() {
    return new ImmutableActiveProtectedAreaLayerKey.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableActiveProtectedAreaLayerKey ImmutableActiveProtectedAreaLayerKey}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "ActiveProtectedAreaLayerKey", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TIME = 0x1L;
    private long initBits = 0x1L;

    private @Nullable DateTime time;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductImageKey} instance.
     * Regular attribute values will be replaced with those from the given instance.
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
     * Fill a builder with attribute values from the provided {@code ActiveProtectedAreaLayerKey} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(ActiveProtectedAreaLayerKey instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof ProductImageKey) {
        ProductImageKey instance = (ProductImageKey) object;
        time(instance.getTime());
      }
    }

    /**
     * Initializes the value for the {@link ActiveProtectedAreaLayerKey#getTime() time} attribute.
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
     * Builds a new {@link ImmutableActiveProtectedAreaLayerKey ImmutableActiveProtectedAreaLayerKey}.
     * @return An immutable instance of ActiveProtectedAreaLayerKey
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableActiveProtectedAreaLayerKey build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableActiveProtectedAreaLayerKey(time);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TIME) != 0) attributes.add("time");
      return "Cannot build ActiveProtectedAreaLayerKey, some of required attributes are not set " + attributes;
    }
  }
}
