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

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "LightningTimeSpanLayerKey", generator = "Immutables")
@Immutable
public final class ImmutableLightningTimeSpanLayerKey implements LightningTimeSpanLayerKey {
  private final DateTime time;

  private ImmutableLightningTimeSpanLayerKey() {
    this.time = null;
  }

  private ImmutableLightningTimeSpanLayerKey(DateTime time) {
    this.time = time;
  }

  @Override
  @JsonProperty("time")
  public DateTime getTime() {
    return time;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   *     LightningTimeSpanLayerKey#getTime() time} attribute. A shallow reference equality check is used to
   *     prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for time
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningTimeSpanLayerKey withTime(DateTime value) {
    if (this.time == value) return this;
    DateTime newValue = Objects.requireNonNull(value, "time");
    return new ImmutableLightningTimeSpanLayerKey(newValue);
  }

  /** This instance is equal to all instances of {@code ImmutableLightningTimeSpanLayerKey} that have equal attribute values. */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLightningTimeSpanLayerKey
        && equalTo((ImmutableLightningTimeSpanLayerKey) another);
  }

  private boolean equalTo(ImmutableLightningTimeSpanLayerKey another) {
    return time.equals(another.time);
  }

  /**
   * Computes a hash code from attributes: {@code time}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + time.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LightningTimeSpanLayerKey} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LightningTimeSpanLayerKey").omitNullValues().add("time", time).toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "LightningTimeSpanLayerKey", generator = "Immutables")
  static final class Json implements LightningTimeSpanLayerKey {
    @Nullable DateTime time;

    @JsonProperty("time")
    public void setTime(DateTime time) {
      this.time = time;
    }

    @Override
    public DateTime getTime() { throw new UnsupportedOperationException(); } // Should not be called

  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableLightningTimeSpanLayerKey fromJson(Json json) {
    Builder builder = ImmutableLightningTimeSpanLayerKey.builder();
    if (json.time != null) {
      builder.time(json.time);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link LightningTimeSpanLayerKey} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   *
   * @param instance The instance to copy
   * @return A copied immutable LightningTimeSpanLayerKey instance
   */
  public static ImmutableLightningTimeSpanLayerKey copyOf(LightningTimeSpanLayerKey instance) {
    if (instance instanceof ImmutableLightningTimeSpanLayerKey) {
      return (ImmutableLightningTimeSpanLayerKey) instance;
    }
    return ImmutableLightningTimeSpanLayerKey.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLightningTimeSpanLayerKey ImmutableLightningTimeSpanLayerKey}.
   * <pre>
   * ImmutableLightningTimeSpanLayerKey.builder()
   *    .time(DateTime) // required {@link LightningTimeSpanLayerKey#getTime() time}
   *    .build();
   * </pre>
   * @return A new ImmutableLightningTimeSpanLayerKey builder
   */
  public static ImmutableLightningTimeSpanLayerKey.Builder builder() {
    return new ImmutableLightningTimeSpanLayerKey.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLightningTimeSpanLayerKey ImmutableLightningTimeSpanLayerKey}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LightningTimeSpanLayerKey", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TIME = 0x1L;
    private long initBits = 0x1L;

    private @Nullable DateTime time;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductImageKey} instance.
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
     * Fill a builder with attribute values from the provided {@code LightningTimeSpanLayerKey} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LightningTimeSpanLayerKey instance) {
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
     * @param time The value for {@link LightningTimeSpanLayerKey#getTime() time} 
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
     * Builds a new {@link ImmutableLightningTimeSpanLayerKey ImmutableLightningTimeSpanLayerKey}.
     * @return An immutable instance of LightningTimeSpanLayerKey
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableLightningTimeSpanLayerKey build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLightningTimeSpanLayerKey(time);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TIME) != 0) attributes.add("time");
      return "Cannot build LightningTimeSpanLayerKey, some of required attributes are not set " + attributes;
    }
  }
}
