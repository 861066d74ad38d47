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
 * Immutable implementation of {@link LtzLayerKey}.
 */
@Generated(from = "LtzLayerKey", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableLtzLayerKey implements LtzLayerKey {
  private final DateTime time;

  private ImmutableLtzLayerKey() {
    this.time = null;
  }

  private ImmutableLtzLayerKey(DateTime time) {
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
   * Copy the current immutable object by setting a value for the {@link LtzLayerKey#getTime() time} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for time
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLtzLayerKey withTime(DateTime value) {
    if (this.time == value) return this;
    DateTime newValue = Objects.requireNonNull(value, "time");
    return new ImmutableLtzLayerKey(newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLtzLayerKey
        && equalTo((ImmutableLtzLayerKey) another);
  }

  private boolean equalTo(ImmutableLtzLayerKey another) {
    return time.equals(another.time);
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + time.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LtzLayerKey")
        .omitNullValues()
        .add("time", time)
        .toString();
  }

  /**
   * Utility type used to read an immutable object from its JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "LtzLayerKey", generator = "Immutables")
  static final class Json implements LtzLayerKey {
    @Nullable DateTime time;
    @JsonProperty("time")
    public void setTime(DateTime time) {
      this.time = time;
    }
    @Override
    public DateTime getTime() { throw new UnsupportedOperationException(); } // signature only
  }


  /**
   * @param json A JSON-bindable data structure
   * @return An immutable instance of LtzLayerKey
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableLtzLayerKey fromJson(Json json) {
    ImmutableLtzLayerKey.Builder builder = ImmutableLtzLayerKey.builder();
    if (json.time != null) {
      builder.time(json.time);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link LtzLayerKey} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LtzLayerKey instance
   */
  public static ImmutableLtzLayerKey copyOf(LtzLayerKey instance) {
    if (instance instanceof ImmutableLtzLayerKey) {
      return (ImmutableLtzLayerKey) instance;
    }
    return ImmutableLtzLayerKey.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLtzLayerKey ImmutableLtzLayerKey}.
   * <pre>
   * ImmutableLtzLayerKey.builder()
   *    .time(DateTime) // required {@link LtzLayerKey#getTime() time}
   *    .build();
   * </pre>
   * @return A new ImmutableLtzLayerKey builder
   */
  public static ImmutableLtzLayerKey.Builder builder() {
    return new ImmutableLtzLayerKey.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLtzLayerKey ImmutableLtzLayerKey}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LtzLayerKey", generator = "Immutables")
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
     * Absent optional values will not replace present values.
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
     * Fill a builder with attribute values from the provided {@code LtzLayerKey} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LtzLayerKey instance) {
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
     * Initializes the value for the {@link LtzLayerKey#getTime() time} attribute.
     * @param time The value for time 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("time")
    @CanIgnoreReturnValue 
    public final Builder time(DateTime time) {
      this.time = Objects.requireNonNull(time, "time");
      initBits &= ~INIT_BIT_TIME;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLtzLayerKey ImmutableLtzLayerKey}.
     * @return An immutable instance of LtzLayerKey
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableLtzLayerKey build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLtzLayerKey(time);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TIME) != 0) attributes.add("time");
      return "Cannot build LtzLayerKey, some of required attributes are not set " + attributes;
    }
  }
}
