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

@Generated(from = "PregenBoundedProductImageKey", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutablePregenBoundedProductImageKey implements PregenBoundedProductImageKey {
  private final DateTime time;
  private final RasterShape rasterShape;
  private final PregenProductKey productKey;

  private ImmutablePregenBoundedProductImageKey() {
    this.time = null;
    this.rasterShape = null;
    this.productKey = null;
  }

  private ImmutablePregenBoundedProductImageKey(
      DateTime time,
      RasterShape rasterShape,
      PregenProductKey productKey) {
    this.time = time;
    this.rasterShape = rasterShape;
    this.productKey = productKey;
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
   * @return The value of the {@code rasterShape} attribute
   */
  @JsonProperty("rasterShape")
  @Override
  public RasterShape getRasterShape() {
    return rasterShape;
  }

  /**
   * @return The value of the {@code productKey} attribute
   */
  @JsonProperty("productKey")
  @Override
  public PregenProductKey getProductKey() {
    return productKey;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PregenBoundedProductImageKey#getTime() time} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for time
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePregenBoundedProductImageKey withTime(DateTime value) {
    if (this.time == value) return this;
    DateTime newValue = Objects.requireNonNull(value, "time");
    return new ImmutablePregenBoundedProductImageKey(newValue, this.rasterShape, this.productKey);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PregenBoundedProductImageKey#getRasterShape() rasterShape} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for rasterShape
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePregenBoundedProductImageKey withRasterShape(RasterShape value) {
    if (this.rasterShape == value) return this;
    RasterShape newValue = Objects.requireNonNull(value, "rasterShape");
    return new ImmutablePregenBoundedProductImageKey(this.time, newValue, this.productKey);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PregenBoundedProductImageKey#getProductKey() productKey} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for productKey
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePregenBoundedProductImageKey withProductKey(PregenProductKey value) {
    if (this.productKey == value) return this;
    PregenProductKey newValue = Objects.requireNonNull(value, "productKey");
    return new ImmutablePregenBoundedProductImageKey(this.time, this.rasterShape, newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePregenBoundedProductImageKey
        && equalTo((ImmutablePregenBoundedProductImageKey) another);
  }

  private boolean equalTo(ImmutablePregenBoundedProductImageKey another) {
    return time.equals(another.time)
        && rasterShape.equals(another.rasterShape)
        && productKey.equals(another.productKey);
  }

  /**
   * Computes a hash code from attributes: {@code time}, {@code rasterShape}, {@code productKey}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + time.hashCode();
    h += (h << 5) + rasterShape.hashCode();
    h += (h << 5) + productKey.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code PregenBoundedProductImageKey} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("PregenBoundedProductImageKey")
        .omitNullValues()
        .add("time", time)
        .add("rasterShape", rasterShape)
        .add("productKey", productKey)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em> binding
   */
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "PregenBoundedProductImageKey", generator = "Immutables")
  static final class Json implements PregenBoundedProductImageKey {
    @Nullable DateTime time;
    @Nullable RasterShape rasterShape;
    @Nullable PregenProductKey productKey;
    @JsonProperty("time")
    public void setTime(DateTime time) {
      this.time = time;
    }
    @JsonProperty("rasterShape")
    public void setRasterShape(RasterShape rasterShape) {
      this.rasterShape = rasterShape;
    }
    @JsonProperty("productKey")
    public void setProductKey(PregenProductKey productKey) {
      this.productKey = productKey;
    }
    @Override
    public DateTime getTime() { throw new UnsupportedOperationException(); }
    @Override
    public RasterShape getRasterShape() { throw new UnsupportedOperationException(); }
    @Override
    public PregenProductKey getProductKey() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em> binding
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutablePregenBoundedProductImageKey fromJson(Json json) {
    Builder builder = ImmutablePregenBoundedProductImageKey.builder();
    if (json.time != null) {
      builder.time(json.time);
    }
    if (json.rasterShape != null) {
      builder.rasterShape(json.rasterShape);
    }
    if (json.productKey != null) {
      builder.productKey(json.productKey);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link PregenBoundedProductImageKey} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PregenBoundedProductImageKey instance
   */
  public static ImmutablePregenBoundedProductImageKey copyOf(PregenBoundedProductImageKey instance) {
    if (instance instanceof ImmutablePregenBoundedProductImageKey) {
      return (ImmutablePregenBoundedProductImageKey) instance;
    }
    return ImmutablePregenBoundedProductImageKey.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePregenBoundedProductImageKey ImmutablePregenBoundedProductImageKey}.
   * @return A new ImmutablePregenBoundedProductImageKey builder
   */
  public static ImmutablePregenBoundedProductImageKey.Builder builder() {
    return new ImmutablePregenBoundedProductImageKey.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePregenBoundedProductImageKey ImmutablePregenBoundedProductImageKey}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "PregenBoundedProductImageKey", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TIME = 0x1L;
    private static final long INIT_BIT_RASTER_SHAPE = 0x2L;
    private static final long INIT_BIT_PRODUCT_KEY = 0x4L;
    private long initBits = 0x7L;

    private @Nullable DateTime time;
    private @Nullable RasterShape rasterShape;
    private @Nullable PregenProductKey productKey;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code PregenBoundedProductImageKey} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     */
    @CanIgnoreReturnValue 
    public final Builder from(PregenBoundedProductImageKey instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductImageKey} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     */
    @CanIgnoreReturnValue 
    public final Builder from(ProductImageKey instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code HasRasterShape} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     */
    @CanIgnoreReturnValue 
    public final Builder from(HasRasterShape instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof PregenBoundedProductImageKey) {
        PregenBoundedProductImageKey instance = (PregenBoundedProductImageKey) object;
        productKey(instance.getProductKey());
      }
      if (object instanceof ProductImageKey) {
        ProductImageKey instance = (ProductImageKey) object;
        time(instance.getTime());
      }
      if (object instanceof HasRasterShape) {
        HasRasterShape instance = (HasRasterShape) object;
        rasterShape(instance.getRasterShape());
      }
    }

    /**
     * Initializes the value for the {@link PregenBoundedProductImageKey#getTime() time} attribute.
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
     * Initializes the value for the {@link PregenBoundedProductImageKey#getRasterShape() rasterShape} attribute.
     * @param rasterShape The value for rasterShape 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("rasterShape")
    @CanIgnoreReturnValue 
    public final Builder rasterShape(RasterShape rasterShape) {
      this.rasterShape = Objects.requireNonNull(rasterShape, "rasterShape");
      initBits &= ~INIT_BIT_RASTER_SHAPE;
      return this;
    }

    /**
     * Initializes the value for the {@link PregenBoundedProductImageKey#getProductKey() productKey} attribute.
     * @param productKey The value for productKey 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("productKey")
    @CanIgnoreReturnValue 
    public final Builder productKey(PregenProductKey productKey) {
      this.productKey = Objects.requireNonNull(productKey, "productKey");
      initBits &= ~INIT_BIT_PRODUCT_KEY;
      return this;
    }

    /**
     * Builds a new {@link ImmutablePregenBoundedProductImageKey ImmutablePregenBoundedProductImageKey}.
     * @return An immutable instance of PregenBoundedProductImageKey
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePregenBoundedProductImageKey build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePregenBoundedProductImageKey(
          time,
          rasterShape,
          productKey);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TIME) != 0) attributes.add("time");
      if ((initBits & INIT_BIT_RASTER_SHAPE) != 0) attributes.add("rasterShape");
      if ((initBits & INIT_BIT_PRODUCT_KEY) != 0) attributes.add("productKey");
      return "Cannot build PregenBoundedProductImageKey, some of required attributes are not set " + attributes;
    }
  }
}
