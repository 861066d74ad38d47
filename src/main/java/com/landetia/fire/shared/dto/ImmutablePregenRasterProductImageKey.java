package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.colorscale.shared.dto.ColorScaleId;
import com.landetia.platform.core.shared.dto.Srs;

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
 * Immutable implementation of {@link PregenRasterProductImageKey}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutablePregenRasterProductImageKey.builder()}.
 */
@Generated(from = "PregenRasterProductImageKey", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@CheckReturnValue
@Immutable
public final class ImmutablePregenRasterProductImageKey
    implements PregenRasterProductImageKey {
  private final DateTime time;
  private final PregenProductKey productKey;
  private final Srs srs;
  private final ColorScaleId colorScaleId;
  private final boolean isBaseProduct;
  private final RasterShape rasterShape;

  private ImmutablePregenRasterProductImageKey() {
    this.time = null;
    this.productKey = null;
    this.srs = null;
    this.colorScaleId = null;
    this.isBaseProduct = false;
    this.rasterShape = null;
  }

  private ImmutablePregenRasterProductImageKey(
      DateTime time,
      PregenProductKey productKey,
      Srs srs,
      ColorScaleId colorScaleId,
      boolean isBaseProduct,
      RasterShape rasterShape) {
    this.time = time;
    this.productKey = productKey;
    this.srs = srs;
    this.colorScaleId = colorScaleId;
    this.isBaseProduct = isBaseProduct;
    this.rasterShape = rasterShape;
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
   * @return The value of the {@code productKey} attribute
   */
  @JsonProperty("productKey")
  @Override
  public PregenProductKey getProductKey() {
    return productKey;
  }

  /**
   * @return The value of the {@code srs} attribute
   */
  @JsonProperty("srs")
  @Override
  public Srs getSrs() {
    return srs;
  }

  /**
   * @return The value of the {@code colorScaleId} attribute
   */
  @JsonProperty("colorScaleId")
  @Override
  public ColorScaleId getColorScaleId() {
    return colorScaleId;
  }

  /**
   * @return The value of the {@code isBaseProduct} attribute
   */
  @JsonProperty("isBaseProduct")
  @Override
  public boolean isBaseProduct() {
    return isBaseProduct;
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
   * Copy the current immutable object by setting a value for the {@link PregenRasterProductImageKey#getTime() time} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for time
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePregenRasterProductImageKey withTime(DateTime value) {
    if (this.time == value) return this;
    DateTime newValue = Objects.requireNonNull(value, "time");
    return new ImmutablePregenRasterProductImageKey(
        newValue,
        this.productKey,
        this.srs,
        this.colorScaleId,
        this.isBaseProduct,
        this.rasterShape);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PregenRasterProductImageKey#getProductKey() productKey} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for productKey
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePregenRasterProductImageKey withProductKey(PregenProductKey value) {
    if (this.productKey == value) return this;
    PregenProductKey newValue = Objects.requireNonNull(value, "productKey");
    return new ImmutablePregenRasterProductImageKey(this.time, newValue, this.srs, this.colorScaleId, this.isBaseProduct, this.rasterShape);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PregenRasterProductImageKey#getSrs() srs} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for srs
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePregenRasterProductImageKey withSrs(Srs value) {
    if (this.srs == value) return this;
    Srs newValue = Objects.requireNonNull(value, "srs");
    return new ImmutablePregenRasterProductImageKey(this.time, this.productKey, newValue, this.colorScaleId, this.isBaseProduct, this.rasterShape);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PregenRasterProductImageKey#getColorScaleId() colorScaleId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for colorScaleId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePregenRasterProductImageKey withColorScaleId(ColorScaleId value) {
    if (this.colorScaleId == value) return this;
    ColorScaleId newValue = Objects.requireNonNull(value, "colorScaleId");
    return new ImmutablePregenRasterProductImageKey(this.time, this.productKey, this.srs, newValue, this.isBaseProduct, this.rasterShape);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PregenRasterProductImageKey#isBaseProduct() isBaseProduct} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isBaseProduct
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePregenRasterProductImageKey withIsBaseProduct(boolean value) {
    if (this.isBaseProduct == value) return this;
    return new ImmutablePregenRasterProductImageKey(this.time, this.productKey, this.srs, this.colorScaleId, value, this.rasterShape);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PregenRasterProductImageKey#getRasterShape() rasterShape} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for rasterShape
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePregenRasterProductImageKey withRasterShape(RasterShape value) {
    if (this.rasterShape == value) return this;
    RasterShape newValue = Objects.requireNonNull(value, "rasterShape");
    return new ImmutablePregenRasterProductImageKey(this.time, this.productKey, this.srs, this.colorScaleId, this.isBaseProduct, newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePregenRasterProductImageKey
        && equalTo((ImmutablePregenRasterProductImageKey) another);
  }

  private boolean equalTo(ImmutablePregenRasterProductImageKey another) {
    return time.equals(another.time)
        && productKey.equals(another.productKey)
        && srs.equals(another.srs)
        && colorScaleId.equals(another.colorScaleId)
        && isBaseProduct == another.isBaseProduct
        && rasterShape.equals(another.rasterShape);
  }

  /**
   * Computes a hash code from attributes: {@code time}, {@code productKey}, {@code srs}, {@code colorScaleId}, {@code isBaseProduct}, {@code rasterShape}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + time.hashCode();
    h += (h << 5) + productKey.hashCode();
    h += (h << 5) + srs.hashCode();
    h += (h << 5) + colorScaleId.hashCode();
    h += (h << 5) + Booleans.hashCode(isBaseProduct);
    h += (h << 5) + rasterShape.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code PregenRasterProductImageKey} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("PregenRasterProductImageKey")
        .omitNullValues()
        .add("time", time)
        .add("productKey", productKey)
        .add("srs", srs)
        .add("colorScaleId", colorScaleId)
        .add("isBaseProduct", isBaseProduct)
        .add("rasterShape", rasterShape)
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
  @Generated(from = "PregenRasterProductImageKey", generator = "Immutables")
  static final class Json implements PregenRasterProductImageKey {
    @Nullable DateTime time;
    @Nullable PregenProductKey productKey;
    @Nullable Srs srs;
    @Nullable ColorScaleId colorScaleId;
    boolean isBaseProduct;
    boolean isBaseProductIsSet;
    @Nullable RasterShape rasterShape;
    @JsonProperty("time")
    public void setTime(DateTime time) {
      this.time = time;
    }
    @JsonProperty("productKey")
    public void setProductKey(PregenProductKey productKey) {
      this.productKey = productKey;
    }
    @JsonProperty("srs")
    public void setSrs(Srs srs) {
      this.srs = srs;
    }
    @JsonProperty("colorScaleId")
    public void setColorScaleId(ColorScaleId colorScaleId) {
      this.colorScaleId = colorScaleId;
    }
    @JsonProperty("isBaseProduct")
    public void setIsBaseProduct(boolean isBaseProduct) {
      this.isBaseProduct = isBaseProduct;
      this.isBaseProductIsSet = true;
    }
    @JsonProperty("rasterShape")
    public void setRasterShape(RasterShape rasterShape) {
      this.rasterShape = rasterShape;
    }
    @Override
    public DateTime getTime() { throw new UnsupportedOperationException(); }
    @Override
    public PregenProductKey getProductKey() { throw new UnsupportedOperationException(); }
    @Override
    public Srs getSrs() { throw new UnsupportedOperationException(); }
    @Override
    public ColorScaleId getColorScaleId() { throw new UnsupportedOperationException(); }
    @Override
    public boolean isBaseProduct() { throw new UnsupportedOperationException(); }
    @Override
    public RasterShape getRasterShape() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutablePregenRasterProductImageKey fromJson(Json json) {
    Builder builder = ImmutablePregenRasterProductImageKey.builder();
    if (json.time != null) {
      builder.time(json.time);
    }
    if (json.productKey != null) {
      builder.productKey(json.productKey);
    }
    if (json.srs != null) {
      builder.srs(json.srs);
    }
    if (json.colorScaleId != null) {
      builder.colorScaleId(json.colorScaleId);
    }
    if (json.isBaseProductIsSet) {
      builder.isBaseProduct(json.isBaseProduct);
    }
    if (json.rasterShape != null) {
      builder.rasterShape(json.rasterShape);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link PregenRasterProductImageKey} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PregenRasterProductImageKey instance
   */
  public static ImmutablePregenRasterProductImageKey copyOf(PregenRasterProductImageKey instance) {
    if (instance instanceof ImmutablePregenRasterProductImageKey) {
      return (ImmutablePregenRasterProductImageKey) instance;
    }
    return ImmutablePregenRasterProductImageKey.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePregenRasterProductImageKey ImmutablePregenRasterProductImageKey}.
   * <pre>
   * ImmutablePregenRasterProductImageKey.builder()
   *    .time(com.landetia.fire.shared.dto.DateTime) // required {@link PregenRasterProductImageKey#getTime() time}
   *    .productKey(com.landetia.fire.shared.dto.PregenProductKey) // required {@link PregenRasterProductImageKey#getProductKey() productKey}
   *    .srs(com.landetia.platform.core.shared.dto.Srs) // required {@link PregenRasterProductImageKey#getSrs() srs}
   *    .colorScaleId(com.landetia.fire.colorscale.shared.dto.ColorScaleId) // required {@link PregenRasterProductImageKey#getColorScaleId() colorScaleId}
   *    .isBaseProduct(boolean) // required {@link PregenRasterProductImageKey#isBaseProduct() isBaseProduct}
   *    .rasterShape(com.landetia.fire.shared.dto.RasterShape) // required {@link PregenRasterProductImageKey#getRasterShape() rasterShape}
   *    .build();
   * </pre>
   * @return A new ImmutablePregenRasterProductImageKey builder
   */
  public static ImmutablePregenRasterProductImageKey.Builder builder() {
    return new ImmutablePregenRasterProductImageKey.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePregenRasterProductImageKey ImmutablePregenRasterProductImageKey}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "PregenRasterProductImageKey", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TIME = 0x1L;
    private static final long INIT_BIT_PRODUCT_KEY = 0x2L;
    private static final long INIT_BIT_SRS = 0x4L;
    private static final long INIT_BIT_COLOR_SCALE_ID = 0x8L;
    private static final long INIT_BIT_IS_BASE_PRODUCT = 0x10L;
    private static final long INIT_BIT_RASTER_SHAPE = 0x20L;
    private long initBits = 0x3fL;

    private @Nullable DateTime time;
    private @Nullable PregenProductKey productKey;
    private @Nullable Srs srs;
    private @Nullable ColorScaleId colorScaleId;
    private boolean isBaseProduct;
    private @Nullable RasterShape rasterShape;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code PregenProductImageKey} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(PregenProductImageKey instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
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
     * Fill a builder with attribute values from the provided {@code HasRasterShape} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(HasRasterShape instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code PregenRasterProductImageKey} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(PregenRasterProductImageKey instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof PregenProductImageKey) {
        PregenProductImageKey instance = (PregenProductImageKey) object;
        colorScaleId(instance.getColorScaleId());
        isBaseProduct(instance.isBaseProduct());
        productKey(instance.getProductKey());
        srs(instance.getSrs());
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
     * Initializes the value for the {@link PregenRasterProductImageKey#getTime() time} attribute.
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
     * Initializes the value for the {@link PregenRasterProductImageKey#getProductKey() productKey} attribute.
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
     * Initializes the value for the {@link PregenRasterProductImageKey#getSrs() srs} attribute.
     * @param srs The value for srs 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("srs")
    @CanIgnoreReturnValue
    public final Builder srs(Srs srs) {
      this.srs = Objects.requireNonNull(srs, "srs");
      initBits &= ~INIT_BIT_SRS;
      return this;
    }

    /**
     * Initializes the value for the {@link PregenRasterProductImageKey#getColorScaleId() colorScaleId} attribute.
     * @param colorScaleId The value for colorScaleId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("colorScaleId")
    @CanIgnoreReturnValue
    public final Builder colorScaleId(ColorScaleId colorScaleId) {
      this.colorScaleId = Objects.requireNonNull(colorScaleId, "colorScaleId");
      initBits &= ~INIT_BIT_COLOR_SCALE_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link PregenRasterProductImageKey#isBaseProduct() isBaseProduct} attribute.
     * @param isBaseProduct The value for isBaseProduct 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("isBaseProduct")
    @CanIgnoreReturnValue
    public final Builder isBaseProduct(boolean isBaseProduct) {
      this.isBaseProduct = isBaseProduct;
      initBits &= ~INIT_BIT_IS_BASE_PRODUCT;
      return this;
    }

    /**
     * Initializes the value for the {@link PregenRasterProductImageKey#getRasterShape() rasterShape} attribute.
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
     * Builds a new {@link ImmutablePregenRasterProductImageKey ImmutablePregenRasterProductImageKey}.
     * @return An immutable instance of PregenRasterProductImageKey
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePregenRasterProductImageKey build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePregenRasterProductImageKey(
          time,
          productKey,
          srs,
          colorScaleId,
          isBaseProduct,
          rasterShape);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TIME) != 0) attributes.add("time");
      if ((initBits & INIT_BIT_PRODUCT_KEY) != 0) attributes.add("productKey");
      if ((initBits & INIT_BIT_SRS) != 0) attributes.add("srs");
      if ((initBits & INIT_BIT_COLOR_SCALE_ID) != 0) attributes.add("colorScaleId");
      if ((initBits & INIT_BIT_IS_BASE_PRODUCT) != 0) attributes.add("isBaseProduct");
      if ((initBits & INIT_BIT_RASTER_SHAPE) != 0) attributes.add("rasterShape");
      return "Cannot build PregenRasterProductImageKey, some of required attributes are not set " + attributes;
    }
  }
}
