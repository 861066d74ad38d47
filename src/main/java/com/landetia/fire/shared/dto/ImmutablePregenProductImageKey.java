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
 * Immutable implementation of {@link PregenProductImageKey}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutablePregenProductImageKey.builder()}.
 */
@Generated(from = "PregenProductImageKey", generator = "Immutables")
@Immutable
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutablePregenProductImageKey implements PregenProductImageKey {
  private final DateTime time;
  private final PregenProductKey productKey;
  private final Srs srs;
  private final ColorScaleId colorScaleId;
  private final boolean isBaseProduct;

  private ImmutablePregenProductImageKey() {
    this.time = null;
    this.productKey = null;
    this.srs = null;
    this.colorScaleId = null;
    this.isBaseProduct = false;
  }

  private ImmutablePregenProductImageKey(
      DateTime time,
      PregenProductKey productKey,
      Srs srs,
      ColorScaleId colorScaleId,
      boolean isBaseProduct) {
    this.time = time;
    this.productKey = productKey;
    this.srs = srs;
    this.colorScaleId = colorScaleId;
    this.isBaseProduct = isBaseProduct;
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
   * Copy the current immutable object by setting a value for the {@link PregenProductImageKey#getTime() time} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for time
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePregenProductImageKey withTime(DateTime value) {
    if (this.time == value) return this;
    DateTime newValue = Objects.requireNonNull(value, "time");
    return new ImmutablePregenProductImageKey(newValue, this.productKey, this.srs, this.colorScaleId, this.isBaseProduct);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PregenProductImageKey#getProductKey() productKey} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for productKey
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePregenProductImageKey withProductKey(PregenProductKey value) {
    if (this.productKey == value) return this;
    PregenProductKey newValue = Objects.requireNonNull(value, "productKey");
    return new ImmutablePregenProductImageKey(this.time, newValue, this.srs, this.colorScaleId, this.isBaseProduct);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PregenProductImageKey#getSrs() srs} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for srs
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePregenProductImageKey withSrs(Srs value) {
    if (this.srs == value) return this;
    Srs newValue = Objects.requireNonNull(value, "srs");
    return new ImmutablePregenProductImageKey(this.time, this.productKey, newValue, this.colorScaleId, this.isBaseProduct);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PregenProductImageKey#getColorScaleId() colorScaleId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for colorScaleId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePregenProductImageKey withColorScaleId(ColorScaleId value) {
    if (this.colorScaleId == value) return this;
    ColorScaleId newValue = Objects.requireNonNull(value, "colorScaleId");
    return new ImmutablePregenProductImageKey(this.time, this.productKey, this.srs, newValue, this.isBaseProduct);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PregenProductImageKey#isBaseProduct() isBaseProduct} attribute.
   * A value equality check is used to prevent copying if the value is not changed.
   * @param value A new value for isBaseProduct
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePregenProductImageKey withIsBaseProduct(boolean value) {
    if (this.isBaseProduct == value) return this;
    return new ImmutablePregenProductImageKey(this.time, this.productKey, this.srs, this.colorScaleId, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePregenProductImageKey} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePregenProductImageKey
        && equalTo((ImmutablePregenProductImageKey) another);
  }

  private boolean equalTo(ImmutablePregenProductImageKey another) {
    return time.equals(another.time)
        && productKey.equals(another.productKey)
        && srs.equals(another.srs)
        && colorScaleId.equals(another.colorScaleId)
        && isBaseProduct == another.isBaseProduct;
  }

  /**
   * Computes a hash code from attributes: {@code time}, {@code productKey}, {@code srs}, {@code colorScaleId}, {@code isBaseProduct}.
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
    return h;
  }

  /**
   * Prints the immutable value {@code PregenProductImageKey} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("PregenProductImageKey")
        .omitNullValues()
        .add("time", time)
        .add("productKey", productKey)
        .add("srs", srs)
        .add("colorScaleId", colorScaleId)
        .add("isBaseProduct", isBaseProduct)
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
  @Generated(from = "PregenProductImageKey", generator = "Immutables")
  static final class Json implements PregenProductImageKey {
    @Nullable DateTime time;
    @Nullable PregenProductKey productKey;
    @Nullable Srs srs;
    @Nullable ColorScaleId colorScaleId;
    boolean isBaseProduct;
    boolean isBaseProductIsSet;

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

    @Override
    public DateTime getTime() { throw new UnsupportedOperationException(); } // not used

    @Override
    public PregenProductKey getProductKey() { throw new UnsupportedOperationException(); } // not used

    @Override
    public Srs getSrs() { throw new UnsupportedOperationException(); } // not used

    @Override
    public ColorScaleId getColorScaleId() { throw new UnsupportedOperationException(); } // not used

    @Override
    public boolean isBaseProduct() { throw new UnsupportedOperationException(); } // not used

  }
  /**
   * @deprecated Do not use this method, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutablePregenProductImageKey fromJson(Json json) {
    Builder builder = ImmutablePregenProductImageKey.builder();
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
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link PregenProductImageKey} value.
   * Uses accessors to get values to initialize or copy the new instance.
   * This is equivalent to calling {@code ImmutablePregenProductImageKey.builder().from(instance).build()}.
   * @param instance The instance to copy
   * @return A copied immutable PregenProductImageKey instance
   */
  public static ImmutablePregenProductImageKey copyOf(PregenProductImageKey instance) {
    if (instance instanceof ImmutablePregenProductImageKey) {
      return (ImmutablePregenProductImageKey) instance;
    }
    return ImmutablePregenProductImageKey.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePregenProductImageKey ImmutablePregenProductImageKey}.
   * @return A new ImmutablePregenProductImageKey builder
   */
  public static ImmutablePregenProductImageKey.Builder builder() {
    return new ImmutablePregenProductImageKey.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePregenProductImageKey ImmutablePregenProductImageKey}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "PregenProductImageKey", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TIME = 0x1L;
    private static final long INIT_BIT_PRODUCT_KEY = 0x2L;
    private static final long INIT_BIT_SRS = 0x4L;
    private static final long INIT_BIT_COLOR_SCALE_ID = 0x8L;
    private static final long INIT_BIT_IS_BASE_PRODUCT = 0x10L;
    private long initBits = 0x1fL;

    private @Nullable DateTime time;
    private @Nullable PregenProductKey productKey;
    private @Nullable Srs srs;
    private @Nullable ColorScaleId colorScaleId;
    private boolean isBaseProduct;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code PregenProductImageKey} instance.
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
     * Regular attribute values will be copied from the {@code instance}.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(ProductImageKey instance) {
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
    }

    /**
     * Initializes the value for the {@link PregenProductImageKey#getTime() time} attribute.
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
     * Initializes the value for the {@link PregenProductImageKey#getProductKey() productKey} attribute.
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
     * Initializes the value for the {@link PregenProductImageKey#getSrs() srs} attribute.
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
     * Initializes the value for the {@link PregenProductImageKey#getColorScaleId() colorScaleId} attribute.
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
     * Initializes the value for the {@link PregenProductImageKey#isBaseProduct() isBaseProduct} attribute.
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
     * Builds a new {@link ImmutablePregenProductImageKey ImmutablePregenProductImageKey}.
     * @return An immutable instance of PregenProductImageKey
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePregenProductImageKey build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePregenProductImageKey(time, productKey, srs, colorScaleId, isBaseProduct);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TIME) != 0) attributes.add("time");
      if ((initBits & INIT_BIT_PRODUCT_KEY) != 0) attributes.add("productKey");
      if ((initBits & INIT_BIT_SRS) != 0) attributes.add("srs");
      if ((initBits & INIT_BIT_COLOR_SCALE_ID) != 0) attributes.add("colorScaleId");
      if ((initBits & INIT_BIT_IS_BASE_PRODUCT) != 0) attributes.add("isBaseProduct");
      return "Cannot build PregenProductImageKey, some of required attributes are not set " + attributes;
    }
  }
}
