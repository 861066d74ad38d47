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
@Generated(from = "CriterionPlanData", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableCriterionPlanData implements CriterionPlanData {
  private final Criterion criterion;
  private final AlertPreconfiguredProduct preconfiguredProduct;
  private final @Nullable RasterImageWithTime liveRaster;
  private final @Nullable RasterProduct pregenRaster;

  private ImmutableCriterionPlanData() {
    this.criterion = null;
    this.preconfiguredProduct = null;
    this.liveRaster = null;
    this.pregenRaster = null;
  }

  private ImmutableCriterionPlanData(
      Criterion criterion,
      AlertPreconfiguredProduct preconfiguredProduct,
      @Nullable RasterImageWithTime liveRaster,
      @Nullable RasterProduct pregenRaster) {
    this.criterion = criterion;
    this.preconfiguredProduct = preconfiguredProduct;
    this.liveRaster = liveRaster;
    this.pregenRaster = pregenRaster;
  }

  /**
   * @return The value of the {@code criterion} attribute
   */
  @Override
  @JsonProperty("criterion")
  public Criterion getCriterion() {
    return criterion;
  }

  /**
   * @return The value of the {@code preconfiguredProduct} attribute
   */
  @Override
  @JsonProperty("preconfiguredProduct")
  public AlertPreconfiguredProduct getPreconfiguredProduct() {
    return preconfiguredProduct;
  }

  /**
   * @return The value of the {@code liveRaster} attribute
   */
  @Override
  @JsonProperty("liveRaster")
  @Nullable
  public RasterImageWithTime getLiveRaster() {
    return liveRaster;
  }

  /**
   * @return The value of the {@code pregenRaster} attribute
   */
  @Override
  @JsonProperty("pregenRaster")
  @Nullable
  public RasterProduct getPregenRaster() {
    return pregenRaster;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriterionPlanData#getCriterion() criterion} attribute.
   * A shallow reference equality check is used to prevent copying if the value is the same.
   * @param value A new value for criterion
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriterionPlanData withCriterion(Criterion value) {
    if (this.criterion == value) return this;
    Criterion newValue = Objects.requireNonNull(value, "criterion");
    return new ImmutableCriterionPlanData(newValue, this.preconfiguredProduct, this.liveRaster, this.pregenRaster);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriterionPlanData#getPreconfiguredProduct() preconfiguredProduct} attribute.
   * A shallow reference equality check is used to prevent copying if the value is the same.
   * @param value A new value for preconfiguredProduct
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriterionPlanData withPreconfiguredProduct(AlertPreconfiguredProduct value) {
    if (this.preconfiguredProduct == value) return this;
    AlertPreconfiguredProduct newValue = Objects.requireNonNull(value, "preconfiguredProduct");
    return new ImmutableCriterionPlanData(this.criterion, newValue, this.liveRaster, this.pregenRaster);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriterionPlanData#getLiveRaster() liveRaster} attribute (can be {@code null}).
   * A shallow reference equality check is used to prevent copying if the value is the same.
   * @param value A new value for liveRaster (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriterionPlanData withLiveRaster(@Nullable RasterImageWithTime value) {
    if (this.liveRaster == value) return this;
    return new ImmutableCriterionPlanData(this.criterion, this.preconfiguredProduct, value, this.pregenRaster);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriterionPlanData#getPregenRaster() pregenRaster} attribute (can be {@code null}).
   * A shallow reference equality check is used to prevent copying if the value is the same.
   * @param value A new value for pregenRaster (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriterionPlanData withPregenRaster(@Nullable RasterProduct value) {
    if (this.pregenRaster == value) return this;
    return new ImmutableCriterionPlanData(this.criterion, this.preconfiguredProduct, this.liveRaster, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableCriterionPlanData} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCriterionPlanData
        && equalTo((ImmutableCriterionPlanData) another);
  }

  private boolean equalTo(ImmutableCriterionPlanData another) {
    return criterion.equals(another.criterion)
        && preconfiguredProduct.equals(another.preconfiguredProduct)
        && Objects.equals(liveRaster, another.liveRaster)
        && Objects.equals(pregenRaster, another.pregenRaster);
  }

  /**
   * Computes a hash code from attributes: {@code criterion}, {@code preconfiguredProduct}, {@code liveRaster}, {@code pregenRaster}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + criterion.hashCode();
    h += (h << 5) + preconfiguredProduct.hashCode();
    h += (h << 5) + Objects.hashCode(liveRaster);
    h += (h << 5) + Objects.hashCode(pregenRaster);
    return h;
  }

  /**
   * Prints the immutable value {@code CriterionPlanData} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("CriterionPlanData")
        .omitNullValues()
        .add("criterion", criterion)
        .add("preconfiguredProduct", preconfiguredProduct)
        .add("liveRaster", liveRaster)
        .add("pregenRaster", pregenRaster)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "CriterionPlanData", generator = "Immutables")
  static final class Json implements CriterionPlanData {
    @Nullable Criterion criterion;
    @Nullable AlertPreconfiguredProduct preconfiguredProduct;
    @Nullable RasterImageWithTime liveRaster;
    @Nullable RasterProduct pregenRaster;
    @JsonProperty("criterion")
    public void setCriterion(Criterion criterion) {
      this.criterion = criterion;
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
    public Criterion getCriterion() { throw new UnsupportedOperationException(); }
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
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableCriterionPlanData fromJson(Json json) {
    Builder builder = ImmutableCriterionPlanData.builder();
    if (json.criterion != null) {
      builder.criterion(json.criterion);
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
   * Creates an immutable copy of a {@link CriterionPlanData} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable CriterionPlanData instance
   */
  public static ImmutableCriterionPlanData copyOf(CriterionPlanData instance) {
    if (instance instanceof ImmutableCriterionPlanData) {
      return (ImmutableCriterionPlanData) instance;
    }
    return ImmutableCriterionPlanData.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableCriterionPlanData ImmutableCriterionPlanData}.
   * @return A new ImmutableCriterionPlanData builder
   */
  public static ImmutableCriterionPlanData.Builder builder() {
    return new ImmutableCriterionPlanData.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableCriterionPlanData ImmutableCriterionPlanData}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "CriterionPlanData", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_CRITERION = 0x1L;
    private static final long INIT_BIT_PRECONFIGURED_PRODUCT = 0x2L;
    private long initBits = 0x3L;

    private @Nullable Criterion criterion;
    private @Nullable AlertPreconfiguredProduct preconfiguredProduct;
    private @Nullable RasterImageWithTime liveRaster;
    private @Nullable RasterProduct pregenRaster;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code com.landetia.fire.shared.dto.eventsandalerts.CriterionPlanData} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(CriterionPlanData instance) {
      Objects.requireNonNull(instance, "instance");
      criterion(instance.getCriterion());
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
     * Initializes the value for the {@link CriterionPlanData#getCriterion() criterion} attribute.
     * @param criterion The value for criterion 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("criterion")
    @CanIgnoreReturnValue 
    public final Builder criterion(Criterion criterion) {
      this.criterion = Objects.requireNonNull(criterion, "criterion");
      initBits &= ~INIT_BIT_CRITERION;
      return this;
    }

    /**
     * Initializes the value for the {@link CriterionPlanData#getPreconfiguredProduct() preconfiguredProduct} attribute.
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
     * Initializes the value for the {@link CriterionPlanData#getLiveRaster() liveRaster} attribute.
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
     * Initializes the value for the {@link CriterionPlanData#getPregenRaster() pregenRaster} attribute.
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
     * Builds a new {@link ImmutableCriterionPlanData ImmutableCriterionPlanData}.
     * @return An immutable instance of CriterionPlanData
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableCriterionPlanData build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableCriterionPlanData(
          criterion,
          preconfiguredProduct,
          liveRaster,
          pregenRaster);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_CRITERION) != 0) attributes.add("criterion");
      if ((initBits & INIT_BIT_PRECONFIGURED_PRODUCT) != 0) attributes.add("preconfiguredProduct");
      return "Cannot build CriterionPlanData, some of required attributes are not set " + attributes;
    }
  }
}
