package com.landetia.fire.shared.dto.eventsandalerts;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.shared.dto.RasterImageWithTime;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.preconfiguredproduct.AlertPreconfiguredProduct;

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
@Generated(from = "CriteriaPlanData", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableCriteriaPlanData implements CriteriaPlanData {
  private final Criteria criteria;
  private final AlertPreconfiguredProduct preconfiguredProduct;
  private final @Nullable RasterImageWithTime liveRaster;
  private final @Nullable RasterProduct pregenRaster;

  private ImmutableCriteriaPlanData() {
    this.criteria = null;
    this.preconfiguredProduct = null;
    this.liveRaster = null;
    this.pregenRaster = null;
  }

  private ImmutableCriteriaPlanData(
      Criteria criteria,
      AlertPreconfiguredProduct preconfiguredProduct,
      @Nullable RasterImageWithTime liveRaster,
      @Nullable RasterProduct pregenRaster) {
    this.criteria = criteria;
    this.preconfiguredProduct = preconfiguredProduct;
    this.liveRaster = liveRaster;
    this.pregenRaster = pregenRaster;
  }

  /**
   * @return The value of the {@code criteria} attribute
   */
  @JsonProperty("criteria")
  @Override
  public Criteria getCriteria() {
    return criteria;
  }

  /**
   * @return The value of the {@code preconfiguredProduct} attribute
   */
  @JsonProperty("preconfiguredProduct")
  @Override
  public AlertPreconfiguredProduct getPreconfiguredProduct() {
    return preconfiguredProduct;
  }

  /**
   * @return The value of the {@code liveRaster} attribute
   */
  @JsonProperty("liveRaster")
  @Override
  public @Nullable RasterImageWithTime getLiveRaster() {
    return liveRaster;
  }

  /**
   * @return The value of the {@code pregenRaster} attribute
   */
  @JsonProperty("pregenRaster")
  @Override
  public @Nullable RasterProduct getPregenRaster() {
    return pregenRaster;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriteriaPlanData#getCriteria() criteria} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for criteria
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteriaPlanData withCriteria(Criteria value) {
    if (this.criteria == value) return this;
    Criteria newValue = Objects.requireNonNull(value, "criteria");
    return new ImmutableCriteriaPlanData(newValue, this.preconfiguredProduct, this.liveRaster, this.pregenRaster);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriteriaPlanData#getPreconfiguredProduct() preconfiguredProduct} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for preconfiguredProduct
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteriaPlanData withPreconfiguredProduct(AlertPreconfiguredProduct value) {
    if (this.preconfiguredProduct == value) return this;
    AlertPreconfiguredProduct newValue = Objects.requireNonNull(value, "preconfiguredProduct");
    return new ImmutableCriteriaPlanData(this.criteria, newValue, this.liveRaster, this.pregenRaster);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriteriaPlanData#getLiveRaster() liveRaster} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for liveRaster (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteriaPlanData withLiveRaster(@Nullable RasterImageWithTime value) {
    if (this.liveRaster == value) return this;
    return new ImmutableCriteriaPlanData(this.criteria, this.preconfiguredProduct, value, this.pregenRaster);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriteriaPlanData#getPregenRaster() pregenRaster} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for pregenRaster (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteriaPlanData withPregenRaster(@Nullable RasterProduct value) {
    if (this.pregenRaster == value) return this;
    return new ImmutableCriteriaPlanData(this.criteria, this.preconfiguredProduct, this.liveRaster, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableCriteriaPlanData} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCriteriaPlanData
        && equalTo((ImmutableCriteriaPlanData) another);
  }

  private boolean equalTo(ImmutableCriteriaPlanData another) {
    return criteria.equals(another.criteria)
        && preconfiguredProduct.equals(another.preconfiguredProduct)
        && Objects.equals(liveRaster, another.liveRaster)
        && Objects.equals(pregenRaster, another.pregenRaster);
  }

  /**
   * Computes a hash code from attributes: {@code criteria}, {@code preconfiguredProduct}, {@code liveRaster}, {@code pregenRaster}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + criteria.hashCode();
    h += (h << 5) + preconfiguredProduct.hashCode();
    h += (h << 5) + Objects.hashCode(liveRaster);
    h += (h << 5) + Objects.hashCode(pregenRaster);
    return h;
  }

  /**
   * Prints the immutable value {@code CriteriaPlanData} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("CriteriaPlanData")
        .omitNullValues()
        .add("criteria", criteria)
        .add("preconfiguredProduct", preconfiguredProduct)
        .add("liveRaster", liveRaster)
        .add("pregenRaster", pregenRaster)
        .toString();
  }

  /**
   * @deprecated Use {@code builder()} instead.
   */
  @SuppressWarnings("javadoc")
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "CriteriaPlanData", generator = "Immutables")
  static final class Json implements CriteriaPlanData {
    @Nullable Criteria criteria;
    @Nullable AlertPreconfiguredProduct preconfiguredProduct;
    @Nullable RasterImageWithTime liveRaster;
    @Nullable RasterProduct pregenRaster;
    @JsonProperty("criteria")
    public void setCriteria(Criteria criteria) {
      this.criteria = criteria;
    }
    @JsonProperty("preconfiguredProduct")
    public void setPreconfiguredProduct(AlertPreconfiguredProduct preconfiguredProduct) {
      this.preconfiguredProduct = preconfiguredProduct;
    }
    @JsonProperty("liveRaster")
    public void setLiveRaster(@Nullable RasterImageWithTime liveRaster) {
      this.liveRaster = liveRaster;
    }
    @JsonProperty("pregenRaster")
    public void setPregenRaster(@Nullable RasterProduct pregenRaster) {
      this.pregenRaster = pregenRaster;
    }
    @Override
    public Criteria getCriteria() { throw new UnsupportedOperationException(); }
    @Override
    public AlertPreconfiguredProduct getPreconfiguredProduct() { throw new UnsupportedOperationException(); }
    @Override
    public RasterImageWithTime getLiveRaster() { throw new UnsupportedOperationException(); }
    @Override
    public RasterProduct getPregenRaster() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method, for use by JSON framework only
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableCriteriaPlanData fromJson(Json json) {
    ImmutableCriteriaPlanData.Builder builder = ImmutableCriteriaPlanData.builder();
    if (json.criteria != null) {
      builder.criteria(json.criteria);
    }
    if (json.preconfiguredProduct != null) {
      builder.preconfiguredProduct(json.preconfiguredProduct);
    }
    if (json.liveRaster != null) {
      builder.liveRaster(json.liveRaster);
    }
    if (json.pregenRaster != null) {
      builder.pregenRaster(json.pregenRaster);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link CriteriaPlanData} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable CriteriaPlanData instance
   */
  public static ImmutableCriteriaPlanData copyOf(CriteriaPlanData instance) {
    if (instance instanceof ImmutableCriteriaPlanData) {
      return (ImmutableCriteriaPlanData) instance;
    }
    return ImmutableCriteriaPlanData.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableCriteriaPlanData ImmutableCriteriaPlanData}.
   * <pre>
   * ImmutableCriteriaPlanData.builder()
   *    .criteria(com.landetia.fire.shared.dto.eventsandalerts.Criteria) // required {@link CriteriaPlanData#getCriteria() criteria}
   *    .preconfiguredProduct(com.landetia.fire.shared.dto.preconfiguredproduct.AlertPreconfiguredProduct) // required {@link CriteriaPlanData#getPreconfiguredProduct() preconfiguredProduct}
   *    .liveRaster(com.landetia.fire.shared.dto.RasterImageWithTime | null) // nullable {@link CriteriaPlanData#getLiveRaster() liveRaster}
   *    .pregenRaster(com.landetia.fire.shared.dto.RasterProduct | null) // nullable {@link CriteriaPlanData#getPregenRaster() pregenRaster}
   *    .build();
   * </pre>
   * @return A new ImmutableCriteriaPlanData builder
   */
  public static ImmutableCriteriaPlanData.Builder builder() {
    return new ImmutableCriteriaPlanData.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableCriteriaPlanData ImmutableCriteriaPlanData}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "CriteriaPlanData", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_CRITERIA = 0x1L;
    private static final long INIT_BIT_PRECONFIGURED_PRODUCT = 0x2L;
    private long initBits = 0x3L;

    private @Nullable Criteria criteria;
    private @Nullable AlertPreconfiguredProduct preconfiguredProduct;
    private @Nullable RasterImageWithTime liveRaster;
    private @Nullable RasterProduct pregenRaster;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code CriteriaPlanData} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(CriteriaPlanData instance) {
      Objects.requireNonNull(instance, "instance");
      criteria(instance.getCriteria());
      preconfiguredProduct(instance.getPreconfiguredProduct());
      @Nullable RasterImageWithTime liveRasterValue = instance.getLiveRaster();
      if (liveRasterValue != null) {
        liveRaster(liveRasterValue);
      }
      @Nullable RasterProduct pregenRasterValue = instance.getPregenRaster();
      if (pregenRasterValue != null) {
        pregenRaster(pregenRasterValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link CriteriaPlanData#getCriteria() criteria} attribute.
     * @param criteria The value for criteria 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("criteria")
    @CanIgnoreReturnValue 
    public final Builder criteria(Criteria criteria) {
      this.criteria = Objects.requireNonNull(criteria, "criteria");
      initBits &= ~INIT_BIT_CRITERIA;
      return this;
    }

    /**
     * Initializes the value for the {@link CriteriaPlanData#getPreconfiguredProduct() preconfiguredProduct} attribute.
     * @param preconfiguredProduct The value for preconfiguredProduct 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("preconfiguredProduct")
    @CanIgnoreReturnValue 
    public final Builder preconfiguredProduct(AlertPreconfiguredProduct preconfiguredProduct) {
      this.preconfiguredProduct = Objects.requireNonNull(preconfiguredProduct, "preconfiguredProduct");
      initBits &= ~INIT_BIT_PRECONFIGURED_PRODUCT;
      return this;
    }

    /**
     * Initializes the value for the {@link CriteriaPlanData#getLiveRaster() liveRaster} attribute.
     * @param liveRaster The value for liveRaster (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("liveRaster")
    @CanIgnoreReturnValue 
    public final Builder liveRaster(@Nullable RasterImageWithTime liveRaster) {
      this.liveRaster = liveRaster;
      return this;
    }

    /**
     * Initializes the value for the {@link CriteriaPlanData#getPregenRaster() pregenRaster} attribute.
     * @param pregenRaster The value for pregenRaster (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("pregenRaster")
    @CanIgnoreReturnValue 
    public final Builder pregenRaster(@Nullable RasterProduct pregenRaster) {
      this.pregenRaster = pregenRaster;
      return this;
    }

    /**
     * Builds a new {@link ImmutableCriteriaPlanData ImmutableCriteriaPlanData}.
     * @return An immutable instance of CriteriaPlanData
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableCriteriaPlanData build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableCriteriaPlanData(criteria, preconfiguredProduct, liveRaster, pregenRaster);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_CRITERIA) != 0) attributes.add("criteria");
      if ((initBits & INIT_BIT_PRECONFIGURED_PRODUCT) != 0) attributes.add("preconfiguredProduct");
      return "Cannot build CriteriaPlanData, some of required attributes are not set " + attributes;
    }
  }
}
