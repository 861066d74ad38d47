package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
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

@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Generated(from = "RasterImageWithTime", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableRasterImageWithTime
    implements RasterImageWithTime {
  private final RasterImage rasterImage;
  private final ProductTime productTime;

  private ImmutableRasterImageWithTime() {
    this.rasterImage = null;
    this.productTime = null;
  }

  private ImmutableRasterImageWithTime(RasterImage rasterImage, ProductTime productTime) {
    this.rasterImage = rasterImage;
    this.productTime = productTime;
  }

  /**
   * @return The value of the {@code rasterImage} attribute
   */
  @JsonProperty("rasterImage")
  @Override
  public RasterImage getRasterImage() {
    return rasterImage;
  }

  /**
   * @return The value of the {@code productTime} attribute
   */
  @JsonProperty("productTime")
  @Override
  public ProductTime getProductTime() {
    return productTime;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RasterImageWithTime#getRasterImage() rasterImage} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for rasterImage
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRasterImageWithTime withRasterImage(RasterImage value) {
    if (this.rasterImage == value) return this;
    RasterImage newValue = Objects.requireNonNull(value, "rasterImage");
    return new ImmutableRasterImageWithTime(newValue, this.productTime);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RasterImageWithTime#getProductTime() productTime} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for productTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRasterImageWithTime withProductTime(ProductTime value) {
    if (this.productTime == value) return this;
    ProductTime newValue = Objects.requireNonNull(value, "productTime");
    return new ImmutableRasterImageWithTime(this.rasterImage, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRasterImageWithTime} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRasterImageWithTime
        && equalTo((ImmutableRasterImageWithTime) another);
  }

  private boolean equalTo(ImmutableRasterImageWithTime another) {
    return rasterImage.equals(another.rasterImage)
        && productTime.equals(another.productTime);
  }

  /**
   * Computes a hash code from attributes: {@code rasterImage}, {@code productTime}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + rasterImage.hashCode();
    h += (h << 5) + productTime.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RasterImageWithTime} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("RasterImageWithTime")
        .omitNullValues()
        .add("rasterImage", rasterImage)
        .add("productTime", productTime)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @org.immutables.value.Generated(from = "RasterImageWithTime", generator = "Immutables")
  static final class Json implements RasterImageWithTime {
    @Nullable RasterImage rasterImage;
    @Nullable ProductTime productTime;
    @JsonProperty("rasterImage")
    public void setRasterImage(RasterImage rasterImage) {
      this.rasterImage = rasterImage;
    }
    @JsonProperty("productTime")
    public void setProductTime(ProductTime productTime) {
      this.productTime = productTime;
    }
    @Override
    public RasterImage getRasterImage() { throw new UnsupportedOperationException(); }
    @Override
    public ProductTime getProductTime() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableRasterImageWithTime fromJson(Json json) {
    Builder builder = ImmutableRasterImageWithTime.builder();
    if (json.rasterImage != null) {
      builder.rasterImage(json.rasterImage);
    }
    if (json.productTime != null) {
      builder.productTime(json.productTime);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link RasterImageWithTime} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RasterImageWithTime instance
   */
  public static ImmutableRasterImageWithTime copyOf(RasterImageWithTime instance) {
    if (instance instanceof ImmutableRasterImageWithTime) {
      return (ImmutableRasterImageWithTime) instance;
    }
    return ImmutableRasterImageWithTime.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRasterImageWithTime ImmutableRasterImageWithTime}.
   * @return A new ImmutableRasterImageWithTime builder
   */
  public static ImmutableRasterImageWithTime.Builder builder() {
    return new ImmutableRasterImageWithTime.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRasterImageWithTime ImmutableRasterImageWithTime}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @org.immutables.value.Generated(from = "RasterImageWithTime", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_RASTER_IMAGE = 0x1L;
    private static final long INIT_BIT_PRODUCT_TIME = 0x2L;
    private long initBits = 0x3L;

    private @Nullable RasterImage rasterImage;
    private @Nullable ProductTime productTime;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RasterImageWithTime} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(RasterImageWithTime instance) {
      Objects.requireNonNull(instance, "instance");
      rasterImage(instance.getRasterImage());
      productTime(instance.getProductTime());
      return this;
    }

    /**
     * Initializes the value for the {@link RasterImageWithTime#getRasterImage() rasterImage} attribute.
     * @param rasterImage The value for rasterImage 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("rasterImage")
    @CanIgnoreReturnValue
    public final Builder rasterImage(RasterImage rasterImage) {
      this.rasterImage = Objects.requireNonNull(rasterImage, "rasterImage");
      initBits &= ~INIT_BIT_RASTER_IMAGE;
      return this;
    }

    /**
     * Initializes the value for the {@link RasterImageWithTime#getProductTime() productTime} attribute.
     * @param productTime The value for productTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("productTime")
    @CanIgnoreReturnValue
    public final Builder productTime(ProductTime productTime) {
      this.productTime = Objects.requireNonNull(productTime, "productTime");
      initBits &= ~INIT_BIT_PRODUCT_TIME;
      return this;
    }

    /**
     * Builds a new {@link ImmutableRasterImageWithTime ImmutableRasterImageWithTime}.
     * @return An immutable instance of RasterImageWithTime
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableRasterImageWithTime build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRasterImageWithTime(rasterImage, productTime);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_RASTER_IMAGE) != 0) attributes.add("rasterImage");
      if ((initBits & INIT_BIT_PRODUCT_TIME) != 0) attributes.add("productTime");
      return "Cannot build RasterImageWithTime, some of required attributes are not set " + attributes;
    }
  }
}
