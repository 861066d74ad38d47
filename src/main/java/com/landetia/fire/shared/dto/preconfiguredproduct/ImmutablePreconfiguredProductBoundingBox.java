package com.landetia.fire.shared.dto.preconfiguredproduct;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.platform.core.shared.dto.BoundingBox;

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
 * Immutable implementation of {@link PreconfiguredProductBoundingBox}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutablePreconfiguredProductBoundingBox.builder()}.
 */
@Generated(from = "PreconfiguredProductBoundingBox", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutablePreconfiguredProductBoundingBox implements PreconfiguredProductBoundingBox {
  private final String id;
  private final BoundingBox boundingBox;

  private ImmutablePreconfiguredProductBoundingBox() {
    this.id = null;
    this.boundingBox = null;
  }

  private ImmutablePreconfiguredProductBoundingBox(
      String id,
      BoundingBox boundingBox) {
    this.id = id;
    this.boundingBox = boundingBox;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @JsonProperty("id")
  @Override
  public String getId() {
    return id;
  }

  /**
   * @return The value of the {@code boundingBox} attribute
   */
  @JsonProperty("boundingBox")
  @Override
  public BoundingBox getBoundingBox() {
    return boundingBox;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PreconfiguredProductBoundingBox#getId() id} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePreconfiguredProductBoundingBox withId(String value) {
    String newValue = Objects.requireNonNull(value, "id");
    if (Objects.equals(this.id, newValue)) return this;
    return new ImmutablePreconfiguredProductBoundingBox(newValue, this.boundingBox);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PreconfiguredProductBoundingBox#getBoundingBox() boundingBox} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for boundingBox
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePreconfiguredProductBoundingBox withBoundingBox(BoundingBox value) {
    if (this.boundingBox == value) return this;
    BoundingBox newValue = Objects.requireNonNull(value, "boundingBox");
    return new ImmutablePreconfiguredProductBoundingBox(this.id, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePreconfiguredProductBoundingBox} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePreconfiguredProductBoundingBox
        && equalTo((ImmutablePreconfiguredProductBoundingBox) another);
  }

  private boolean equalTo(ImmutablePreconfiguredProductBoundingBox another) {
    return id.equals(another.id)
        && boundingBox.equals(another.boundingBox);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code boundingBox}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + id.hashCode();
    h += (h << 5) + boundingBox.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code PreconfiguredProductBoundingBox} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("PreconfiguredProductBoundingBox")
        .omitNullValues()
        .add("id", id)
        .add("boundingBox", boundingBox)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em> binding
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "PreconfiguredProductBoundingBox", generator = "Immutables")
  static final class Json implements PreconfiguredProductBoundingBox {
    @Nullable String id;
    @Nullable BoundingBox boundingBox;
    @JsonProperty("id")
    public void setId(String id) {
      this.id = id;
    }
    @JsonProperty("boundingBox")
    public void setBoundingBox(BoundingBox boundingBox) {
      this.boundingBox = boundingBox;
    }
    @Override
    public String getId() { throw new UnsupportedOperationException(); }
    @Override
    public BoundingBox getBoundingBox() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em> binding
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutablePreconfiguredProductBoundingBox fromJson(Json json) {
    ImmutablePreconfiguredProductBoundingBox.Builder builder = ImmutablePreconfiguredProductBoundingBox.builder();
    if (json.id != null) {
      builder.id(json.id);
    }
    if (json.boundingBox != null) {
      builder.boundingBox(json.boundingBox);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link PreconfiguredProductBoundingBox} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PreconfiguredProductBoundingBox instance
   */
  public static ImmutablePreconfiguredProductBoundingBox copyOf(PreconfiguredProductBoundingBox instance) {
    if (instance instanceof ImmutablePreconfiguredProductBoundingBox) {
      return (ImmutablePreconfiguredProductBoundingBox) instance;
    }
    return ImmutablePreconfiguredProductBoundingBox.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePreconfiguredProductBoundingBox ImmutablePreconfiguredProductBoundingBox}.
   * <pre>
   * ImmutablePreconfiguredProductBoundingBox.builder()
   *    .id(String) // required {@link PreconfiguredProductBoundingBox#getId() id}
   *    .boundingBox(com.landetia.platform.core.shared.dto.BoundingBox) // required {@link PreconfiguredProductBoundingBox#getBoundingBox() boundingBox}
   *    .build();
   * </pre>
   * @return A new ImmutablePreconfiguredProductBoundingBox builder
   */
  public static ImmutablePreconfiguredProductBoundingBox.Builder builder() {
    return new ImmutablePreconfiguredProductBoundingBox.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePreconfiguredProductBoundingBox ImmutablePreconfiguredProductBoundingBox}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "PreconfiguredProductBoundingBox", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_BOUNDING_BOX = 0x2L;
    private long initBits = 0x3L;

    private @Nullable String id;
    private @Nullable BoundingBox boundingBox;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code PreconfiguredProductBoundingBox} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(PreconfiguredProductBoundingBox instance) {
      Objects.requireNonNull(instance, "instance");
      id(instance.getId());
      boundingBox(instance.getBoundingBox());
      return this;
    }

    /**
     * Initializes the value for the {@link PreconfiguredProductBoundingBox#getId() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    @CanIgnoreReturnValue 
    public final Builder id(String id) {
      this.id = Objects.requireNonNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link PreconfiguredProductBoundingBox#getBoundingBox() boundingBox} attribute.
     * @param boundingBox The value for boundingBox 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("boundingBox")
    @CanIgnoreReturnValue 
    public final Builder boundingBox(BoundingBox boundingBox) {
      this.boundingBox = Objects.requireNonNull(boundingBox, "boundingBox");
      initBits &= ~INIT_BIT_BOUNDING_BOX;
      return this;
    }

    /**
     * Builds a new {@link ImmutablePreconfiguredProductBoundingBox ImmutablePreconfiguredProductBoundingBox}.
     * @return An immutable instance of PreconfiguredProductBoundingBox
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePreconfiguredProductBoundingBox build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePreconfiguredProductBoundingBox(id, boundingBox);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_BOUNDING_BOX) != 0) attributes.add("boundingBox");
      return "Cannot build PreconfiguredProductBoundingBox, some of required attributes are not set " + attributes;
    }
  }
}
