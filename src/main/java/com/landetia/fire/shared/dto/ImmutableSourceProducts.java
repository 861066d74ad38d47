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

@Generated(from = "SourceProducts", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableSourceProducts implements SourceProducts {
  private final String sourceId;
  private final ImmutableSet<SourceProductType> sourceProductTypes;

  private ImmutableSourceProducts() {
    this.sourceId = null;
    this.sourceProductTypes = null;
  }

  private ImmutableSourceProducts(
      String sourceId,
      ImmutableSet<SourceProductType> sourceProductTypes) {
    this.sourceId = sourceId;
    this.sourceProductTypes = sourceProductTypes;
  }

  /**
   * @return The value of the {@code sourceId} attribute
   */
  @JsonProperty("sourceId")
  @Override
  public String getSourceId() {
    return sourceId;
  }

  /**
   * @return The value of the {@code sourceProductTypes} attribute
   */
  @JsonProperty("sourceProductTypes")
  @Override
  public ImmutableSet<SourceProductType> getSourceProductTypes() {
    return sourceProductTypes;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SourceProducts#getSourceId() sourceId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sourceId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSourceProducts withSourceId(String value) {
    String newValue = Objects.requireNonNull(value, "sourceId");
    if (Objects.equals(this.sourceId, newValue)) return this;
    return new ImmutableSourceProducts(newValue, this.sourceProductTypes);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link SourceProducts#getSourceProductTypes() sourceProductTypes}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSourceProducts withSourceProductTypes(SourceProductType... elements) {
    ImmutableSet<SourceProductType> newValue = ImmutableSet.copyOf(elements);
    return new ImmutableSourceProducts(this.sourceId, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link SourceProducts#getSourceProductTypes() sourceProductTypes}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of sourceProductTypes elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSourceProducts withSourceProductTypes(Iterable<? extends SourceProductType> elements) {
    if (this.sourceProductTypes == elements) return this;
    ImmutableSet<SourceProductType> newValue = ImmutableSet.copyOf(elements);
    return new ImmutableSourceProducts(this.sourceId, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSourceProducts} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSourceProducts
        && equalTo((ImmutableSourceProducts) another);
  }

  private boolean equalTo(ImmutableSourceProducts another) {
    return sourceId.equals(another.sourceId)
        && sourceProductTypes.equals(another.sourceProductTypes);
  }

  /**
   * Computes a hash code from attributes: {@code sourceId}, {@code sourceProductTypes}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + sourceId.hashCode();
    h += (h << 5) + sourceProductTypes.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code SourceProducts} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("SourceProducts")
        .omitNullValues()
        .add("sourceId", sourceId)
        .add("sourceProductTypes", sourceProductTypes)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(
      fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "SourceProducts", generator = "Immutables")
  static final class Json implements SourceProducts {
    @Nullable String sourceId;
    @Nullable Set<SourceProductType> sourceProductTypes = ImmutableSet.of();
    @JsonProperty("sourceId")
    public void setSourceId(String sourceId) {
      this.sourceId = sourceId;
    }
    @JsonProperty("sourceProductTypes")
    public void setSourceProductTypes(Set<SourceProductType> sourceProductTypes) {
      this.sourceProductTypes = sourceProductTypes;
    }
    @Override
    public String getSourceId() { throw new UnsupportedOperationException(); }
    @Override
    public Set<SourceProductType> getSourceProductTypes() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableSourceProducts fromJson(Json json) {
    Builder builder = ImmutableSourceProducts.builder();
    if (json.sourceId != null) {
      builder.sourceId(json.sourceId);
    }
    if (json.sourceProductTypes != null) {
      builder.addAllSourceProductTypes(json.sourceProductTypes);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link SourceProducts} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable SourceProducts instance
   */
  public static ImmutableSourceProducts copyOf(SourceProducts instance) {
    if (instance instanceof ImmutableSourceProducts) {
      return (ImmutableSourceProducts) instance;
    }
    return ImmutableSourceProducts.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSourceProducts ImmutableSourceProducts}.
   * <pre>
   * ImmutableSourceProducts.builder()
   *    .sourceId(String) // required {@link SourceProducts#getSourceId() sourceId}
   *    .addSourceProductTypes|addAllSourceProductTypes(com.landetia.fire.shared.dto.SourceProductType) // {@link SourceProducts#getSourceProductTypes() sourceProductTypes} elements
   *    .build();
   * </pre>
   * @return A new ImmutableSourceProducts builder
   */
  public static ImmutableSourceProducts.Builder builder() {
    return new ImmutableSourceProducts.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSourceProducts ImmutableSourceProducts}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "SourceProducts", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_SOURCE_ID = 0x1L;
    private long initBits = 0x1L;

    private @Nullable String sourceId;
    private ImmutableSet.Builder<SourceProductType> sourceProductTypes = ImmutableSet.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SourceProducts} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(SourceProducts instance) {
      Objects.requireNonNull(instance, "instance");
      sourceId(instance.getSourceId());
      addAllSourceProductTypes(instance.getSourceProductTypes());
      return this;
    }

    /**
     * Initializes the value for the {@link SourceProducts#getSourceId() sourceId} attribute.
     * @param sourceId The value for sourceId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sourceId")
    @CanIgnoreReturnValue 
    public final Builder sourceId(String sourceId) {
      this.sourceId = Objects.requireNonNull(sourceId, "sourceId");
      initBits &= ~INIT_BIT_SOURCE_ID;
      return this;
    }

    /**
     * Adds one element to {@link SourceProducts#getSourceProductTypes() sourceProductTypes} set.
     * @param element A sourceProductTypes element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addSourceProductTypes(SourceProductType element) {
      this.sourceProductTypes.add(element);
      return this;
    }

    /**
     * Adds elements to {@link SourceProducts#getSourceProductTypes() sourceProductTypes} set.
     * @param elements An array of sourceProductTypes elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addSourceProductTypes(SourceProductType... elements) {
      this.sourceProductTypes.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link SourceProducts#getSourceProductTypes() sourceProductTypes} set.
     * @param elements An iterable of sourceProductTypes elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sourceProductTypes")
    @CanIgnoreReturnValue 
    public final Builder sourceProductTypes(Iterable<? extends SourceProductType> elements) {
      this.sourceProductTypes = ImmutableSet.builder();
      return addAllSourceProductTypes(elements);
    }

    /**
     * Adds elements to {@link SourceProducts#getSourceProductTypes() sourceProductTypes} set.
     * @param elements An iterable of sourceProductTypes elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllSourceProductTypes(Iterable<? extends SourceProductType> elements) {
      this.sourceProductTypes.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutableSourceProducts ImmutableSourceProducts}.
     * @return An immutable instance of SourceProducts
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableSourceProducts build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSourceProducts(sourceId, sourceProductTypes.build());
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_SOURCE_ID) != 0) attributes.add("sourceId");
      return "Cannot build SourceProducts, some of required attributes are not set " + attributes;
    }
  }
}
