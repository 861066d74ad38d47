package com.landetia.fire.shared.dto.eventsandalerts;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.preconfiguredproduct.AlertPreconfiguredProduct;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link CriteriaPolygons}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableCriteriaPolygons.builder()}.
 */
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Generated(from = "CriteriaPolygons", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableCriteriaPolygons
    implements CriteriaPolygons {
  private final Criteria criteria;
  private final AlertPreconfiguredProduct preconfiguredProduct;
  private final DateTime time;
  private final ImmutableSet<WellKnownTextType> polygons;

  private ImmutableCriteriaPolygons() {
    this.criteria = null;
    this.preconfiguredProduct = null;
    this.time = null;
    this.polygons = null;
  }

  private ImmutableCriteriaPolygons(
      Criteria criteria,
      AlertPreconfiguredProduct preconfiguredProduct,
      DateTime time,
      ImmutableSet<WellKnownTextType> polygons) {
    this.criteria = criteria;
    this.preconfiguredProduct = preconfiguredProduct;
    this.time = time;
    this.polygons = polygons;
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
   * @return The value of the {@code time} attribute
   */
  @JsonProperty("time")
  @Override
  public DateTime getTime() {
    return time;
  }

  /**
   * @return The value of the {@code polygons} attribute
   */
  @JsonProperty("polygons")
  @Override
  public ImmutableSet<WellKnownTextType> getPolygons() {
    return polygons;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriteriaPolygons#getCriteria() criteria} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for criteria
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteriaPolygons withCriteria(Criteria value) {
    if (this.criteria == value) return this;
    Criteria newValue = Objects.requireNonNull(value, "criteria");
    return new ImmutableCriteriaPolygons(newValue, this.preconfiguredProduct, this.time, this.polygons);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriteriaPolygons#getPreconfiguredProduct() preconfiguredProduct} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for preconfiguredProduct
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteriaPolygons withPreconfiguredProduct(AlertPreconfiguredProduct value) {
    if (this.preconfiguredProduct == value) return this;
    AlertPreconfiguredProduct newValue = Objects.requireNonNull(value, "preconfiguredProduct");
    return new ImmutableCriteriaPolygons(this.criteria, newValue, this.time, this.polygons);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriteriaPolygons#getTime() time} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for time
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteriaPolygons withTime(DateTime value) {
    if (this.time == value) return this;
    DateTime newValue = Objects.requireNonNull(value, "time");
    return new ImmutableCriteriaPolygons(this.criteria, this.preconfiguredProduct, newValue, this.polygons);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link CriteriaPolygons#getPolygons() polygons}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCriteriaPolygons withPolygons(WellKnownTextType... elements) {
    ImmutableSet<WellKnownTextType> newValue = ImmutableSet.copyOf(elements);
    return new ImmutableCriteriaPolygons(this.criteria, this.preconfiguredProduct, this.time, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link CriteriaPolygons#getPolygons() polygons}.
   * A tuned reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of polygons elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCriteriaPolygons withPolygons(Iterable<? extends WellKnownTextType> elements) {
    if (this.polygons == elements) return this;
    ImmutableSet<WellKnownTextType> newValue = ImmutableSet.copyOf(elements);
    return new ImmutableCriteriaPolygons(this.criteria, this.preconfiguredProduct, this.time, newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCriteriaPolygons
        && equalTo((ImmutableCriteriaPolygons) another);
  }

  private boolean equalTo(ImmutableCriteriaPolygons another) {
    return criteria.equals(another.criteria)
        && preconfiguredProduct.equals(another.preconfiguredProduct)
        && time.equals(another.time)
        && polygons.equals(another.polygons);
  }

  /**
   * Computes a hash code from attributes: {@code criteria}, {@code preconfiguredProduct}, {@code time}, {@code polygons}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + criteria.hashCode();
    h += (h << 5) + preconfiguredProduct.hashCode();
    h += (h << 5) + time.hashCode();
    h += (h << 5) + polygons.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code CriteriaPolygons} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("CriteriaPolygons")
        .omitNullValues()
        .add("criteria", criteria)
        .add("preconfiguredProduct", preconfiguredProduct)
        .add("time", time)
        .add("polygons", polygons)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "CriteriaPolygons", generator = "Immutables")
  static final class Json
      implements CriteriaPolygons {
    @Nullable
    Criteria criteria;
    @Nullable
    AlertPreconfiguredProduct preconfiguredProduct;
    @Nullable
    DateTime time;
    @Nullable
    Set<WellKnownTextType> polygons = ImmutableSet.of();
    @JsonProperty("criteria")
    public void setCriteria(Criteria criteria) {
      this.criteria = criteria;
    }
    @JsonProperty("preconfiguredProduct")
    public void setPreconfiguredProduct(AlertPreconfiguredProduct preconfiguredProduct) {
      this.preconfiguredProduct = preconfiguredProduct;
    }
    @JsonProperty("time")
    public void setTime(DateTime time) {
      this.time = time;
    }
    @JsonProperty("polygons")
    public void setPolygons(Set<WellKnownTextType> polygons) {
      this.polygons = polygons;
    }
    @Override
    public Criteria getCriteria() { throw new UnsupportedOperationException(); }
    @Override
    public AlertPreconfiguredProduct getPreconfiguredProduct() { throw new UnsupportedOperationException(); }
    @Override
    public DateTime getTime() { throw new UnsupportedOperationException(); }
    @Override
    public Set<WellKnownTextType> getPolygons() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableCriteriaPolygons fromJson(Json json) {
    ImmutableCriteriaPolygons.Builder builder = ImmutableCriteriaPolygons.builder();
    if (json.criteria != null) {
      builder.criteria(json.criteria);
    }
    if (json.preconfiguredProduct != null) {
      builder.preconfiguredProduct(json.preconfiguredProduct);
    }
    if (json.time != null) {
      builder.time(json.time);
    }
    if (json.polygons != null) {
      builder.addAllPolygons(json.polygons);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link CriteriaPolygons} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable CriteriaPolygons instance
   */
  public static ImmutableCriteriaPolygons copyOf(CriteriaPolygons instance) {
    if (instance instanceof ImmutableCriteriaPolygons) {
      return (ImmutableCriteriaPolygons) instance;
    }
    return ImmutableCriteriaPolygons.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableCriteriaPolygons ImmutableCriteriaPolygons}.
   * @return A new ImmutableCriteriaPolygons builder
   */
  public static ImmutableCriteriaPolygons.Builder builder() {
    return new ImmutableCriteriaPolygons.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableCriteriaPolygons ImmutableCriteriaPolygons}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "CriteriaPolygons", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_CRITERIA = 0x1L;
    private static final long INIT_BIT_PRECONFIGURED_PRODUCT = 0x2L;
    private static final long INIT_BIT_TIME = 0x4L;
    private long initBits = 0x7L;

    @Nullable
    private Criteria criteria;
    @Nullable
    private AlertPreconfiguredProduct preconfiguredProduct;
    @Nullable
    private DateTime time;
    private ImmutableSet.Builder<WellKnownTextType> polygons = ImmutableSet.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code com.landetia.fire.shared.dto.eventsandalerts.CriteriaPolygons} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(CriteriaPolygons instance) {
      Objects.requireNonNull(instance, "instance");
      criteria(instance.getCriteria());
      preconfiguredProduct(instance.getPreconfiguredProduct());
      time(instance.getTime());
      addAllPolygons(instance.getPolygons());
      return this;
    }

    /**
     * Initializes the value for the {@link CriteriaPolygons#getCriteria() criteria} attribute.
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
     * Initializes the value for the {@link CriteriaPolygons#getPreconfiguredProduct() preconfiguredProduct} attribute.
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
     * Initializes the value for the {@link CriteriaPolygons#getTime() time} attribute.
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
     * Adds one element to {@link CriteriaPolygons#getPolygons() polygons} set.
     * @param element A polygons element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addPolygons(WellKnownTextType element) {
      this.polygons.add(element);
      return this;
    }


    /**
     * Adds elements to {@link CriteriaPolygons#getPolygons() polygons} set.
     * @param elements An array of polygons elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addPolygons(WellKnownTextType... elements) {
      this.polygons.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link CriteriaPolygons#getPolygons() polygons} set.
     * @param elements An iterable of polygons elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("polygons")
    @CanIgnoreReturnValue 
    public final Builder polygons(Iterable<? extends WellKnownTextType> elements) {
      this.polygons = ImmutableSet.builder();
      return addAllPolygons(elements);
    }

    /**
     * Adds elements to {@link CriteriaPolygons#getPolygons() polygons} set.
     * @param elements An iterable of polygons elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllPolygons(Iterable<? extends WellKnownTextType> elements) {
      this.polygons.addAll(elements);
      return this;
    }


    /**
     * Builds a new {@link ImmutableCriteriaPolygons ImmutableCriteriaPolygons}.
     * @return An immutable instance of CriteriaPolygons
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableCriteriaPolygons build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableCriteriaPolygons(criteria, preconfiguredProduct, time, polygons.build());
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_CRITERIA) != 0) attributes.add("criteria");
      if ((initBits & INIT_BIT_PRECONFIGURED_PRODUCT) != 0) attributes.add("preconfiguredProduct");
      if ((initBits & INIT_BIT_TIME) != 0) attributes.add("time");
      return "Cannot build CriteriaPolygons, some of required attributes are not set " + attributes;
    }
  }
}
