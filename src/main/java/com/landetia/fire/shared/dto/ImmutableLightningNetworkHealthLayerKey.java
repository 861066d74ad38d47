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
 * Immutable implementation of {@link LightningNetworkHealthLayerKey}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableLightningNetworkHealthLayerKey.builder()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "LightningNetworkHealthLayerKey", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableLightningNetworkHealthLayerKey implements LightningNetworkHealthLayerKey {
  private final DateTime time;

  private ImmutableLightningNetworkHealthLayerKey() {
    this.time = null;
  }

  private ImmutableLightningNetworkHealthLayerKey(DateTime time) {
    this.time = time;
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
   * Copy the current immutable object by setting a value for the {@link LightningNetworkHealthLayerKey#getTime() time} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for time
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningNetworkHealthLayerKey withTime(DateTime value) {
    if (this.time == value) return this;
    DateTime newValue = Objects.requireNonNull(value, "time");
    return new ImmutableLightningNetworkHealthLayerKey(newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLightningNetworkHealthLayerKey} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLightningNetworkHealthLayerKey
        && equalTo((ImmutableLightningNetworkHealthLayerKey) another);
  }

  private boolean equalTo(ImmutableLightningNetworkHealthLayerKey another) {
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
   * Prints the immutable value {@code LightningNetworkHealthLayerKey} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LightningNetworkHealthLayerKey")
        .omitNullValues()
        .add("time", time)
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
  @Generated(from = "LightningNetworkHealthLayerKey", generator = "Immutables")
  static final class Json implements LightningNetworkHealthLayerKey {
    @Nullable DateTime time;
    @JsonProperty("time")
    public void setTime(DateTime time) {
      this.time = time;
    }
    @Override
    public DateTime getTime() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindings-compatible DTO
   * @return An immutable instance of LightningNetworkHealthLayerKey
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableLightningNetworkHealthLayerKey fromJson(Json json) {
    Builder builder = ImmutableLightningNetworkHealthLayerKey.builder();
    if (json.time != null) {
      builder.time(json.time);
    }
    return builder.build();
  }

  /**
   * @param instance The instance to copy
   * @return A copied immutable LightningNetworkHealthLayerKey instance
   */
  public static ImmutableLightningNetworkHealthLayerKey copyOf(LightningNetworkHealthLayerKey instance) {
    if (instance instanceof ImmutableLightningNetworkHealthLayerKey) {
      return (ImmutableLightningNetworkHealthLayerKey) instance;
    }
    return ImmutableLightningNetworkHealthLayerKey.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLightningNetworkHealthLayerKey ImmutableLightningNetworkHealthLayerKey}.
   * <pre>
   * ImmutableLightningNetworkHealthLayerKey.builder()
   *    .time(DateTime) // required {@link LightningNetworkHealthLayerKey#getTime() time}
   *    .build();
   * </pre>
   * @return A new ImmutableLightningNetworkHealthLayerKey builder
   */
  public static ImmutableLightningNetworkHealthLayerKey.Builder builder() {
    return new ImmutableLightningNetworkHealthLayerKey.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLightningNetworkHealthLayerKey ImmutableLightningNetworkHealthLayerKey}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LightningNetworkHealthLayerKey", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TIME = 0x1L;
    private long initBits = 0x1L;

    private @Nullable DateTime time;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code instance}.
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
     * Fill a builder with attribute values from the provided {@code instance}.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LightningNetworkHealthLayerKey instance) {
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
     * Initializes the value for the {@link LightningNetworkHealthLayerKey#getTime() time} attribute.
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
     * Builds a new {@link ImmutableLightningNetworkHealthLayerKey ImmutableLightningNetworkHealthLayerKey}.
     * @return An immutable instance of LightningNetworkHealthLayerKey
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableLightningNetworkHealthLayerKey build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLightningNetworkHealthLayerKey(time);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TIME) != 0) attributes.add("time");
      return "Cannot build LightningNetworkHealthLayerKey, some of required attributes are not set " + attributes;
    }
  }
}
