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
 * Immutable implementation of {@link WmsLayerProductImageKey}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableWmsLayerProductImageKey.builder()}.
 * Use the static factory method to create immutable instances:
 * {@code ImmutableWmsLayerProductImageKey.copyOf(instance)}
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "WmsLayerProductImageKey", generator = "Immutables")
@Immutable
public final class ImmutableWmsLayerProductImageKey
    implements WmsLayerProductImageKey {
  private final DateTime time;
  private final RasterShape rasterShape;
  private final WmsLayerProductSelection productSelection;

  private ImmutableWmsLayerProductImageKey() {
    this.time = null;
    this.rasterShape = null;
    this.productSelection = null;
  }

  private ImmutableWmsLayerProductImageKey(
      DateTime time,
      RasterShape rasterShape,
      WmsLayerProductSelection productSelection) {
    this.time = time;
    this.rasterShape = rasterShape;
    this.productSelection = productSelection;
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
   * @return The value of the {@code productSelection} attribute
   */
  @JsonProperty("productSelection")
  @Override
  public WmsLayerProductSelection getProductSelection() {
    return productSelection;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductImageKey#getTime() time} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for time
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWmsLayerProductImageKey withTime(DateTime value) {
    if (this.time == value) return this;
    DateTime newValue = Objects.requireNonNull(value, "time");
    return new ImmutableWmsLayerProductImageKey(newValue, this.rasterShape, this.productSelection);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link HasRasterShape#getRasterShape() rasterShape} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for rasterShape
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWmsLayerProductImageKey withRasterShape(RasterShape value) {
    if (this.rasterShape == value) return this;
    RasterShape newValue = Objects.requireNonNull(value, "rasterShape");
    return new ImmutableWmsLayerProductImageKey(this.time, newValue, this.productSelection);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WmsLayerProductImageKey#getProductSelection() productSelection} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for productSelection
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWmsLayerProductImageKey withProductSelection(WmsLayerProductSelection value) {
    if (this.productSelection == value) return this;
    WmsLayerProductSelection newValue = Objects.requireNonNull(value, "productSelection");
    return new ImmutableWmsLayerProductImageKey(this.time, this.rasterShape, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableWmsLayerProductImageKey} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableWmsLayerProductImageKey
        && equalTo((ImmutableWmsLayerProductImageKey) another);
  }

  private boolean equalTo(ImmutableWmsLayerProductImageKey another) {
    return time.equals(another.time)
        && rasterShape.equals(another.rasterShape)
        && productSelection.equals(another.productSelection);
  }

  /**
   * Computes a hash code from attributes: {@code time}, {@code rasterShape}, {@code productSelection}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + time.hashCode();
    h += (h << 5) + rasterShape.hashCode();
    h += (h << 5) + productSelection.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code WmsLayerProductImageKey} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("WmsLayerProductImageKey")
        .omitNullValues()
        .add("time", time)
        .add("rasterShape", rasterShape)
        .add("productSelection", productSelection)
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
  @Generated(from = "WmsLayerProductImageKey", generator = "Immutables")
  static final class Json implements WmsLayerProductImageKey {
    @Nullable DateTime time;
    @Nullable RasterShape rasterShape;
    @Nullable WmsLayerProductSelection productSelection;
    @JsonProperty("time")
    public void setTime(DateTime time) {
      this.time = time;
    }
    @JsonProperty("rasterShape")
    public void setRasterShape(RasterShape rasterShape) {
      this.rasterShape = rasterShape;
    }
    @JsonProperty("productSelection")
    public void setProductSelection(WmsLayerProductSelection productSelection) {
      this.productSelection = productSelection;
    }
    @Override
    public DateTime getTime() { throw new UnsupportedOperationException(); }
    @Override
    public RasterShape getRasterShape() { throw new UnsupportedOperationException(); }
    @Override
    public WmsLayerProductSelection getProductSelection() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableWmsLayerProductImageKey fromJson(Json json) {
    Builder builder = ImmutableWmsLayerProductImageKey.builder();
    if (json.time != null) {
      builder.time(json.time);
    }
    if (json.rasterShape != null) {
      builder.rasterShape(json.rasterShape);
    }
    if (json.productSelection != null) {
      builder.productSelection(json.productSelection);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link WmsLayerProductImageKey} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable WmsLayerProductImageKey instance
   */
  public static ImmutableWmsLayerProductImageKey copyOf(WmsLayerProductImageKey instance) {
    if (instance instanceof ImmutableWmsLayerProductImageKey) {
      return (ImmutableWmsLayerProductImageKey) instance;
    }
    return ImmutableWmsLayerProductImageKey.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableWmsLayerProductImageKey ImmutableWmsLayerProductImageKey}.
   * <pre>
   * ImmutableWmsLayerProductImageKey.builder()
   *    .time(DateTime) // required {@link ProductImageKey#getTime() time}
   *    .rasterShape(RasterShape) // required {@link HasRasterShape#getRasterShape() rasterShape}
   *    .productSelection(WmsLayerProductSelection) // required {@link WmsLayerProductImageKey#getProductSelection() productSelection}
   *    .build();
   * </pre>
   * @return A new ImmutableWmsLayerProductImageKey builder
   */
  public static ImmutableWmsLayerProductImageKey.Builder builder() {
    return new ImmutableWmsLayerProductImageKey.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableWmsLayerProductImageKey ImmutableWmsLayerProductImageKey}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "WmsLayerProductImageKey", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TIME = 0x1L;
    private static final long INIT_BIT_RASTER_SHAPE = 0x2L;
    private static final long INIT_BIT_PRODUCT_SELECTION = 0x4L;
    private long initBits = 0x7L;

    private @Nullable DateTime time;
    private @Nullable RasterShape rasterShape;
    private @Nullable WmsLayerProductSelection productSelection;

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
     * Fill a builder with attribute values from the provided {@code WmsLayerProductImageKey} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(WmsLayerProductImageKey instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof ProductImageKey) {
        ProductImageKey instance = (ProductImageKey) object;
        time(instance.getTime());
      }
      if (object instanceof HasRasterShape) {
        HasRasterShape instance = (HasRasterShape) object;
        rasterShape(instance.getRasterShape());
      }
      if (object instanceof WmsLayerProductImageKey) {
        WmsLayerProductImageKey instance = (WmsLayerProductImageKey) object;
        productSelection(instance.getProductSelection());
      }
    }

    /**
     * Initializes the value for the {@link ProductImageKey#getTime() time} attribute.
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
     * Initializes the value for the {@link HasRasterShape#getRasterShape() rasterShape} attribute.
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
     * Initializes the value for the {@link WmsLayerProductImageKey#getProductSelection() productSelection} attribute.
     * @param productSelection The value for productSelection 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("productSelection")
    @CanIgnoreReturnValue 
    public final Builder productSelection(WmsLayerProductSelection productSelection) {
      this.productSelection = Objects.requireNonNull(productSelection, "productSelection");
      initBits &= ~INIT_BIT_PRODUCT_SELECTION;
      return this;
    }

    /**
     * Builds a new {@link ImmutableWmsLayerProductImageKey ImmutableWmsLayerProductImageKey}.
     * @return An immutable instance of WmsLayerProductImageKey
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableWmsLayerProductImageKey build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableWmsLayerProductImageKey(time, rasterShape, productSelection);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TIME) != 0) attributes.add("time");
      if ((initBits & INIT_BIT_RASTER_SHAPE) != 0) attributes.add("rasterShape");
      if ((initBits & INIT_BIT_PRODUCT_SELECTION) != 0) attributes.add("productSelection");
      return "Cannot build WmsLayerProductImageKey, some of required attributes are not set " + attributes;
    }
  }
}
