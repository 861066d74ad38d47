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
@Generated(from = "CriteriaPlan", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableCriteriaPlan implements CriteriaPlan {
  private final Criteria criteria;
  private final AlertPreconfiguredProduct preconfiguredProduct;
  private final ProductTime productTime;

  private ImmutableCriteriaPlan() {
    this.criteria = null;
    this.preconfiguredProduct = null;
    this.productTime = null;
  }

  private ImmutableCriteriaPlan(Criteria criteria, AlertPreconfiguredProduct preconfiguredProduct, ProductTime productTime) {
    this.criteria = criteria;
    this.preconfiguredProduct = preconfiguredProduct;
    this.productTime = productTime;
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
   * @return The value of the {@code productTime} attribute
   */
  @JsonProperty("productTime")
  @Override
  public ProductTime getProductTime() {
    return productTime;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriteriaPlan#getCriteria() criteria} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for criteria
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteriaPlan withCriteria(Criteria value) {
    if (this.criteria == value) return this;
    Criteria newValue = Objects.requireNonNull(value, "criteria");
    return new ImmutableCriteriaPlan(newValue, this.preconfiguredProduct, this.productTime);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriteriaPlan#getPreconfiguredProduct() preconfiguredProduct} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for preconfiguredProduct
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteriaPlan withPreconfiguredProduct(AlertPreconfiguredProduct value) {
    if (this.preconfiguredProduct == value) return this;
    AlertPreconfiguredProduct newValue = Objects.requireNonNull(value, "preconfiguredProduct");
    return new ImmutableCriteriaPlan(this.criteria, newValue, this.productTime);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriteriaPlan#getProductTime() productTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for productTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteriaPlan withProductTime(ProductTime value) {
    if (this.productTime == value) return this;
    ProductTime newValue = Objects.requireNonNull(value, "productTime");
    return new ImmutableCriteriaPlan(this.criteria, this.preconfiguredProduct, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableCriteriaPlan} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCriteriaPlan
        && equalTo((ImmutableCriteriaPlan) another);
  }

  private boolean equalTo(ImmutableCriteriaPlan another) {
    return criteria.equals(another.criteria)
        && preconfiguredProduct.equals(another.preconfiguredProduct)
        && productTime.equals(another.productTime);
  }

  /**
   * Computes a hash code from attributes: {@code criteria}, {@code preconfiguredProduct}, {@code productTime}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + criteria.hashCode();
    h += (h << 5) + preconfiguredProduct.hashCode();
    h += (h << 5) + productTime.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code CriteriaPlan} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("CriteriaPlan")
        .omitNullValues()
        .add("criteria", criteria)
        .add("preconfiguredProduct", preconfiguredProduct)
        .add("productTime", productTime)
        .toString();
  }

  /**
   * @deprecated Use {@code builder()} instead.
   */
  @SuppressWarnings("javadoc")
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "CriteriaPlan", generator = "Immutables")
  static final class Json implements CriteriaPlan {
    @Nullable Criteria criteria;
    @Nullable AlertPreconfiguredProduct preconfiguredProduct;
    @Nullable ProductTime productTime;
    @JsonProperty("criteria")
    public void setCriteria(Criteria criteria) {
      this.criteria = criteria;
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
    public Criteria getCriteria() { throw new UnsupportedOperationException(); }
    @Override
    public AlertPreconfiguredProduct getPreconfiguredProduct() { throw new UnsupportedOperationException(); }
    @Override
    public ProductTime getProductTime() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method, for use by JSON framework only
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableCriteriaPlan fromJson(Json json) {
    ImmutableCriteriaPlan.Builder builder = ImmutableCriteriaPlan.builder();
    if (json.criteria != null) {
      builder.criteria(json.criteria);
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
   * Creates an immutable copy of a {@link CriteriaPlan} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable CriteriaPlan instance
   */
  public static ImmutableCriteriaPlan copyOf(CriteriaPlan instance) {
    if (instance instanceof ImmutableCriteriaPlan) {
      return (ImmutableCriteriaPlan) instance;
    }
    return ImmutableCriteriaPlan.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableCriteriaPlan ImmutableCriteriaPlan}.
   * <pre>
   * ImmutableCriteriaPlan.builder()
   *    .criteria(com.landetia.fire.shared.dto.eventsandalerts.Criteria) // required {@link CriteriaPlan#getCriteria() criteria}
   *    .preconfiguredProduct(com.landetia.fire.shared.dto.preconfiguredproduct.AlertPreconfiguredProduct) // required {@link CriteriaPlan#getPreconfiguredProduct() preconfiguredProduct}
   *    .productTime(com.landetia.fire.shared.dto.ProductTime) // required {@link CriteriaPlan#getProductTime() productTime}
   *    .build();
   * </pre>
   * @return A new ImmutableCriteriaPlan builder
   */
  public static ImmutableCriteriaPlan.Builder builder() {
    return new ImmutableCriteriaPlan.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableCriteriaPlan ImmutableCriteriaPlan}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "CriteriaPlan", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_CRITERIA = 0x1L;
    private static final long INIT_BIT_PRECONFIGURED_PRODUCT = 0x2L;
    private static final long INIT_BIT_PRODUCT_TIME = 0x4L;
    private long initBits = 0x7L;

    private @Nullable Criteria criteria;
    private @Nullable AlertPreconfiguredProduct preconfiguredProduct;
    private @Nullable ProductTime productTime;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code CriteriaPlan} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(CriteriaPlan instance) {
      Objects.requireNonNull(instance, "instance");
      criteria(instance.getCriteria());
      preconfiguredProduct(instance.getPreconfiguredProduct());
      productTime(instance.getProductTime());
      return this;
    }

    /**
     * Initializes the value for the {@link CriteriaPlan#getCriteria() criteria} attribute.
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
     * Initializes the value for the {@link CriteriaPlan#getPreconfiguredProduct() preconfiguredProduct} attribute.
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
     * Initializes the value for the {@link CriteriaPlan#getProductTime() productTime} attribute.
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
     * Builds a new {@link ImmutableCriteriaPlan ImmutableCriteriaPlan}.
     * @return An immutable instance of CriteriaPlan
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableCriteriaPlan build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableCriteriaPlan(criteria, preconfiguredProduct, productTime);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_CRITERIA) != 0) attributes.add("criteria");
      if ((initBits & INIT_BIT_PRECONFIGURED_PRODUCT) != 0) attributes.add("preconfiguredProduct");
      if ((initBits & INIT_BIT_PRODUCT_TIME) != 0) attributes.add("productTime");
      return "Cannot build CriteriaPlan, some of required attributes are not set " + attributes;
    }
  }
}
