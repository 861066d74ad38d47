package com.landetia.fire.shared.dto.eventsandalerts;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.preconfiguredproduct.PreconfiguredProduct;

import java.util.Collection;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;
import javax.validation.constraints.NotNull;

/**
 * Immutable implementation of {@link CriteriaPlan}.
 */
@SuppressWarnings("all")
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableCriteriaPlan implements CriteriaPlan {
  private Criteria criteria;
  private PreconfiguredProduct preconfiguredProduct;
  private ProductTime productTime;

  private ImmutableCriteriaPlan() {}

  private ImmutableCriteriaPlan(Builder builder) {
    // Reached only after every required bit is set, so all three fields are non-null.
    this.criteria = builder.criteria;
    this.preconfiguredProduct = builder.preconfiguredProduct;
    this.productTime = builder.productTime;
  }

  /**
   * Used by the with-methods, which pass all three values with one replaced.
   */
  private ImmutableCriteriaPlan(
      ImmutableCriteriaPlan original,
      Criteria criteria,
      PreconfiguredProduct preconfiguredProduct,
      ProductTime productTime) {
    this.criteria = criteria;
    this.preconfiguredProduct = preconfiguredProduct;
    this.productTime = productTime;
  }

  /**
   * @return The value of the {@code criteria} attribute
   */
  @Override
  public @NotNull Criteria getCriteria() {
    return criteria;
  }

  /**
   * @return The value of the {@code preconfiguredProduct} attribute
   */
  @Override
  public @NotNull PreconfiguredProduct getPreconfiguredProduct() {
    return preconfiguredProduct;
  }

  /**
   * @return The value of the {@code productTime} attribute
   */
  @Override
  public @NotNull ProductTime getProductTime() {
    return productTime;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriteriaPlan#getCriteria() criteria} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for criteria
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteriaPlan withCriteria(Criteria value) {
    // Reference comparison only: an equal but distinct Criteria yields a new copy. Null is
    // rejected after the identity test, so it throws NullPointerException, because the field is
    // never null after build. withPreconfiguredProduct and withProductTime follow the same rule.
    if (this.criteria == value) return this;
    Criteria newValue = Preconditions.checkNotNull(value);
    return new ImmutableCriteriaPlan(
        this,
        newValue,
        this.preconfiguredProduct,
        this.productTime);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriteriaPlan#getPreconfiguredProduct() preconfiguredProduct} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for preconfiguredProduct
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteriaPlan withPreconfiguredProduct(PreconfiguredProduct value) {
    if (this.preconfiguredProduct == value) return this;
    PreconfiguredProduct newValue = Preconditions.checkNotNull(value);
    return new ImmutableCriteriaPlan(
        this,
        this.criteria,
        newValue,
        this.productTime);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriteriaPlan#getProductTime() productTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for productTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteriaPlan withProductTime(ProductTime value) {
    if (this.productTime == value) return this;
    ProductTime newValue = Preconditions.checkNotNull(value);
    return new ImmutableCriteriaPlan(
        this,
        this.criteria,
        this.preconfiguredProduct,
        newValue);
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
    // criteria.equals is whatever equality the stored Criteria implementation defines. If one plan
    // holds an ImmutableCriteria, a plan holding another implementation with the same values is
    // not equal to it.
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
    // Expands to 31*17^3 + 289*hash(criteria) + 17*hash(preconfiguredProduct) + hash(productTime),
    // that is 152303 plus the weighted hashes, wrapping on int overflow. It must use the same
    // attributes as equalTo.
    int h = 31;
    h = h * 17 + criteria.hashCode();
    h = h * 17 + preconfiguredProduct.hashCode();
    h = h * 17 + productTime.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code CriteriaPlan} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("CriteriaPlan")
        .add("criteria", criteria)
        .add("preconfiguredProduct", preconfiguredProduct)
        .add("productTime", productTime)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link CriteriaPlan} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable CriteriaPlan instance
   */
  public static ImmutableCriteriaPlan copyOf(CriteriaPlan instance) {
    // Returns the same instance. Any other CriteriaPlan is rebuilt, which throws if a getter
    // returns null. The nested criteria is not converted.
    if (instance instanceof ImmutableCriteriaPlan) {
      return (ImmutableCriteriaPlan) instance;
    }
    return ImmutableCriteriaPlan.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableCriteriaPlan ImmutableCriteriaPlan}.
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
  @NotThreadSafe
  public static final class Builder {
    private static final long INITIALIZED_BIT_CRITERIA = 0x1L;
    private static final long INITIALIZED_BIT_PRECONFIGURED_PRODUCT = 0x2L;
    private static final long INITIALIZED_BIT_PRODUCT_TIME = 0x4L;
    /**
     * 0x1|0x2|0x4 = 0x7, one bit per required attribute. A fourth required attribute needs bit 0x8
     * and this mask raised to 0xf.
     */
    private static final long INITIALIZED_BITSET_ALL = 0x7L;

    private long initializedBitset;

    private @Nullable Criteria criteria;
    private @Nullable PreconfiguredProduct preconfiguredProduct;
    private @Nullable ProductTime productTime;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code CriteriaPlan} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(CriteriaPlan instance) {
      Preconditions.checkNotNull(instance);
      // All three attributes are required, so each value replaces what the builder holds; a null
      // from any getter fails in the setter's checkNotNull. The criteria is stored as given, not
      // passed through ImmutableCriteria.copyOf.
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
    public final Builder criteria(Criteria criteria) {
      this.criteria = Preconditions.checkNotNull(criteria);
      initializedBitset |= INITIALIZED_BIT_CRITERIA;
      return this;
    }

    /**
     * Initializes the value for the {@link CriteriaPlan#getPreconfiguredProduct() preconfiguredProduct} attribute.
     * @param preconfiguredProduct The value for preconfiguredProduct 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder preconfiguredProduct(PreconfiguredProduct preconfiguredProduct) {
      this.preconfiguredProduct = Preconditions.checkNotNull(preconfiguredProduct);
      initializedBitset |= INITIALIZED_BIT_PRECONFIGURED_PRODUCT;
      return this;
    }

    /**
     * Initializes the value for the {@link CriteriaPlan#getProductTime() productTime} attribute.
     * @param productTime The value for productTime 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder productTime(ProductTime productTime) {
      this.productTime = Preconditions.checkNotNull(productTime);
      initializedBitset |= INITIALIZED_BIT_PRODUCT_TIME;
      return this;
    }

    /**
     * Builds a new {@link ImmutableCriteriaPlan ImmutableCriteriaPlan}.
     * @return An immutable instance of CriteriaPlan
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableCriteriaPlan build() {
      // Must run before the constructor, which copies fields without testing them.
      checkRequiredAttributes();
      return new ImmutableCriteriaPlan(this);
    }

    private boolean criteriaIsSet() {
      return (initializedBitset & INITIALIZED_BIT_CRITERIA) != 0;
    }

    private boolean preconfiguredProductIsSet() {
      return (initializedBitset & INITIALIZED_BIT_PRECONFIGURED_PRODUCT) != 0;
    }

    private boolean productTimeIsSet() {
      return (initializedBitset & INITIALIZED_BIT_PRODUCT_TIME) != 0;
    }

    private void checkRequiredAttributes() {
      // Bits are only ORed in, so any value other than 0x7 means at least one attribute is
      // missing. The message lists all of them; with only criteria set (0x1) it ends in
      // [preconfiguredProduct, productTime].
      if (initializedBitset != INITIALIZED_BITSET_ALL) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      Collection<String> attributes = Lists.newArrayList();
      if (!criteriaIsSet()) attributes.add("criteria");
      if (!preconfiguredProductIsSet()) attributes.add("preconfiguredProduct");
      if (!productTimeIsSet()) attributes.add("productTime");
      return "Cannot build CriteriaPlan, some of required attributes are not set " + attributes;
    }
  }
}
