package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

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
 * Immutable implementation of {@link SourceProductType}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableSourceProductType.builder()}.
 */
@Generated(from = "SourceProductType", generator = "Immutables")
@Immutable
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableSourceProductType implements SourceProductType {
  private final String type;
  private final ImmutableSet<SourceProductsName> productNames;

  private ImmutableSourceProductType() {
    this.type = null;
    this.productNames = null;
  }

  private ImmutableSourceProductType(
      String type,
      ImmutableSet<SourceProductsName> productNames) {
    this.type = type;
    this.productNames = productNames;
  }

  /**
   * @return The value of the {@code type} attribute
   */
  @Override
  @JsonProperty("type")
  public String getType() {
    return type;
  }

  /**
   * @return The value of the {@code productNames} attribute
   */
  @Override
  @JsonProperty("productNames")
  public ImmutableSet<SourceProductsName> getProductNames() {
    return productNames;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SourceProductType#getType() type} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSourceProductType withType(String value) {
    String newValue = Objects.requireNonNull(value, "type");
    if (Objects.equals(this.type, newValue)) return this;
    return new ImmutableSourceProductType(newValue, this.productNames);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link SourceProductType#getProductNames() productNames}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSourceProductType withProductNames(SourceProductsName... elements) {
    ImmutableSet<SourceProductsName> newValue = ImmutableSet.copyOf(elements);
    return new ImmutableSourceProductType(this.type, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link SourceProductType#getProductNames() productNames}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of productNames elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSourceProductType withProductNames(Iterable<? extends SourceProductsName> elements) {
    if (this.productNames == elements) return this;
    ImmutableSet<SourceProductsName> newValue = ImmutableSet.copyOf(elements);
    return new ImmutableSourceProductType(this.type, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSourceProductType} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSourceProductType
        && equalTo((ImmutableSourceProductType) another);
  }

  private boolean equalTo(ImmutableSourceProductType another) {
    return type.equals(another.type)
        && productNames.equals(another.productNames);
  }

  /**
   * Computes a hash code from attributes: {@code type}, {@code productNames}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + type.hashCode();
    h += (h << 5) + productNames.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code SourceProductType} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("SourceProductType")
        .omitNullValues()
        .add("type", type)
        .add("productNames", productNames)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link SourceProductType} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable SourceProductType instance
   */
  public static ImmutableSourceProductType copyOf(SourceProductType instance) {
    if (instance instanceof ImmutableSourceProductType) {
      return (ImmutableSourceProductType) instance;
    }
    return ImmutableSourceProductType.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSourceProductType ImmutableSourceProductType}.
   * @return A new ImmutableSourceProductType builder
   */
  public static ImmutableSourceProductType.Builder builder() {
    return new ImmutableSourceProductType.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSourceProductType ImmutableSourceProductType}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "SourceProductType", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TYPE = 0x1L;
    private long initBits = 0x1L;

    private @Nullable String type;
    private ImmutableSet.Builder<SourceProductsName> productNames = ImmutableSet.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SourceProductType} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(SourceProductType instance) {
      Objects.requireNonNull(instance, "instance");
      type(instance.getType());
      addAllProductNames(instance.getProductNames());
      return this;
    }

    /**
     * Initializes the value for the {@link SourceProductType#getType() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("type")
    @CanIgnoreReturnValue 
    public final Builder type(String type) {
      this.type = Objects.requireNonNull(type, "type");
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    /**
     * Adds one element to {@link SourceProductType#getProductNames() productNames} set.
     * @param element A productNames element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addProductNames(SourceProductsName element) {
      this.productNames.add(element);
      return this;
    }

    /**
     * Adds elements to {@link SourceProductType#getProductNames() productNames} set.
     * @param elements An array of productNames elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addProductNames(SourceProductsName... elements) {
      this.productNames.add(elements);
      return this;
    }

    /**
     * Sets or replaces all elements for {@link SourceProductType#getProductNames() productNames} set.
     * @param elements An iterable of productNames elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("productNames")
    @CanIgnoreReturnValue 
    public final Builder productNames(Iterable<? extends SourceProductsName> elements) {
      this.productNames = ImmutableSet.builder();
      return addAllProductNames(elements);
    }

    /**
     * Adds elements to {@link SourceProductType#getProductNames() productNames} set.
     * @param elements An iterable of productNames elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllProductNames(Iterable<? extends SourceProductsName> elements) {
      this.productNames.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutableSourceProductType ImmutableSourceProductType}.
     * @return An immutable instance of SourceProductType
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableSourceProductType build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSourceProductType(type, productNames.build());
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      return "Cannot build SourceProductType, some of required attributes are not set " + attributes;
    }
  }

  /**
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @Generated(from = "SourceProductType", generator = "Immutables")
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements SourceProductType {
    @Nullable String type;
    @Nullable Set<SourceProductsName> productNames = ImmutableSet.of();
    @JsonProperty("type")
    public void setType(String type) {
      this.type = type;
    }
    @JsonProperty("productNames")
    public void setProductNames(Set<SourceProductsName> productNames) {
      this.productNames = productNames;
    }
    @Override
    public String getType() { throw new UnsupportedOperationException(); }
    @Override
    public Set<SourceProductsName> getProductNames() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableSourceProductType fromJson(Json json) {
    Builder builder = ImmutableSourceProductType.builder();
    if (json.type != null) {
      builder.type(json.type);
    }
    if (json.productNames != null) {
      builder.addAllProductNames(json.productNames);
    }
    return builder.build();
  }
}
