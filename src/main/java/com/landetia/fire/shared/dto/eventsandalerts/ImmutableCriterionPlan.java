package com.landetia.fire.shared.dto.eventsandalerts;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.shared.dto.ProductTime;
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
@Generated(from = "CriterionPlan", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableCriterionPlan implements CriterionPlan {
  private final Criterion criterion;
  private final AlertPreconfiguredProduct preconfiguredProduct;
  private final ProductTime productTime;

  private ImmutableCriterionPlan() {
    this.criterion = null;
    this.preconfiguredProduct = null;
    this.productTime = null;
  }

  private ImmutableCriterionPlan(
      Criterion criterion,
      AlertPreconfiguredProduct preconfiguredProduct,
      ProductTime productTime) {
    this.criterion = criterion;
    this.preconfiguredProduct = preconfiguredProduct;
    this.productTime = productTime;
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
   * @return The value of the {@code productTime} attribute
   */
  @Override
  @JsonProperty("productTime")
  public ProductTime getProductTime() {
    return productTime;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriterionPlan#getCriterion() criterion} attribute.
   * A shallow reference equality check is used to prevent copying if the value is the same.
   * @param value A new value for criterion
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriterionPlan withCriterion(Criterion value) {
    if (this.criterion == value) return this;
    Criterion newValue = Objects.requireNonNull(value, "criterion");
    return new ImmutableCriterionPlan(newValue, this.preconfiguredProduct, this.productTime);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriterionPlan#getPreconfiguredProduct() preconfiguredProduct} attribute.
   * A shallow reference equality check is used to prevent copying if the value is the same.
   * @param value A new value for preconfiguredProduct
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriterionPlan withPreconfiguredProduct(AlertPreconfiguredProduct value) {
    if (this.preconfiguredProduct == value) return this;
    AlertPreconfiguredProduct newValue = Objects.requireNonNull(value, "preconfiguredProduct");
    return new ImmutableCriterionPlan(this.criterion, newValue, this.productTime);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriterionPlan#getProductTime() productTime} attribute.
   * A shallow reference equality check is used to prevent copying if the value is the same.
   * @param value A new value for productTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriterionPlan withProductTime(ProductTime value) {
    if (this.productTime == value) return this;
    ProductTime newValue = Objects.requireNonNull(value, "productTime");
    return new ImmutableCriterionPlan(this.criterion, this.preconfiguredProduct, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableCriterionPlan} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCriterionPlan
        && equalTo((ImmutableCriterionPlan) another);
  }

  private boolean equalTo(ImmutableCriterionPlan another) {
    return criterion.equals(another.criterion)
        && preconfiguredProduct.equals(another.preconfiguredProduct)
        && productTime.equals(another.productTime);
  }

  /**
   * Computes a hash code from attributes: {@code criterion}, {@code preconfiguredProduct}, {@code productTime}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + criterion.hashCode();
    h += (h << 5) + preconfiguredProduct.hashCode();
    h += (h << 5) + productTime.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code CriterionPlan} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("CriterionPlan")
        .omitNullValues()
        .add("criterion", criterion)
        .add("preconfiguredProduct", preconfiguredProduct)
        .add("productTime", productTime)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "CriterionPlan", generator = "Immutables")
  static final class Json implements CriterionPlan {
    @Nullable Criterion criterion;
    @Nullable AlertPreconfiguredProduct preconfiguredProduct;
    @Nullable ProductTime productTime;
    @JsonProperty("criterion")
    public void setCriterion(Criterion criterion) {
      this.criterion = criterion;
    }
    @JsonProperty("preconfiguredProduct")
    public void setPreconfiguredProduct(AlertPreconfiguredProduct preconfiguredProduct) {
      this.preconfiguredProduct = preconfiguredProduct;
    }
    @JsonProperty("productTime")
    public void setProductTime(ProductTime productTime) {
      this.productTime = productTime;
    }
    @Override
    public Criterion getCriterion() { throw new UnsupportedOperationException(); }
    @Override
    public AlertPreconfiguredProduct getPreconfiguredProduct() { throw new UnsupportedOperationException(); }
    @Override
    public ProductTime getProductTime() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableCriterionPlan fromJson(Json json) {
    Builder builder = ImmutableCriterionPlan.builder();
    if (json.criterion != null) {
      builder.criterion(json.criterion);
    }
    if (json.preconfiguredProduct != null) {
      builder.preconfiguredProduct(json.preconfiguredProduct);
    }
    if (json.productTime != null) {
      builder.productTime(json.productTime);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link CriterionPlan} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable CriterionPlan instance
   */
  public static ImmutableCriterionPlan copyOf(CriterionPlan instance) {
    if (instance instanceof ImmutableCriterionPlan) {
      return (ImmutableCriterionPlan) instance;
    }
    return ImmutableCriterionPlan.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableCriterionPlan ImmutableCriterionPlan}.
   * @return A new ImmutableCriterionPlan builder
   */
  public static ImmutableCriterionPlan.Builder builder() {
    return new ImmutableCriterionPlan.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableCriterionPlan ImmutableCriterionPlan}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "CriterionPlan", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_CRITERION = 0x1L;
    private static final long INIT_BIT_PRECONFIGURED_PRODUCT = 0x2L;
    private static final long INIT_BIT_PRODUCT_TIME = 0x4L;
    private long initBits = 0x7L;

    private @Nullable Criterion criterion;
    private @Nullable AlertPreconfiguredProduct preconfiguredProduct;
    private @Nullable ProductTime productTime;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code com.landetia.fire.shared.dto.eventsandalerts.CriterionPlan} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(CriterionPlan instance) {
      Objects.requireNonNull(instance, "instance");
      criterion(instance.getCriterion());
      preconfiguredProduct(instance.getPreconfiguredProduct());
      productTime(instance.getProductTime());
      return this;
    }

    /**
     * Initializes the value for the {@link CriterionPlan#getCriterion() criterion} attribute.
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
     * Initializes the value for the {@link CriterionPlan#getPreconfiguredProduct() preconfiguredProduct} attribute.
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
     * Initializes the value for the {@link CriterionPlan#getProductTime() productTime} attribute.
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
     * Builds a new {@link ImmutableCriterionPlan ImmutableCriterionPlan}.
     * @return An immutable instance of CriterionPlan
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableCriterionPlan build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableCriterionPlan(
          criterion,
          preconfiguredProduct,
          productTime);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_CRITERION) != 0) attributes.add("criterion");
      if ((initBits & INIT_BIT_PRECONFIGURED_PRODUCT) != 0) attributes.add("preconfiguredProduct");
      if ((initBits & INIT_BIT_PRODUCT_TIME) != 0) attributes.add("productTime");
      return "Cannot build CriterionPlan, some of required attributes are not set " + attributes;
    }
  }
}
