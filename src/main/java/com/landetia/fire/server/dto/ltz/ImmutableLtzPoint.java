package com.landetia.fire.server.dto.ltz;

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

/**
 * Immutable implementation of {@link LtzPoint}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableLtzPoint.builder()}.
 * Use the static factory method to create immutable instances:
 * {@code ImmutableLtzPoint.copyOf()}.
 */
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Generated(from = "LtzPoint", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableLtzPoint implements LtzPoint {
  private final String type;
  private final LtzLonLat coordinates;

  private ImmutableLtzPoint(String type, LtzLonLat coordinates) {
    this.type = type;
    this.coordinates = coordinates;
  }

  /**
   * @return The value of the {@code type} attribute
   */
  @JsonProperty("type")
  @Override
  public String type() {
    return type;
  }

  /**
   * @return The value of the {@code coordinates} attribute
   */
  @JsonProperty("coordinates")
  @Override
  public LtzLonLat coordinates() {
    return coordinates;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LtzPoint#type() type} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLtzPoint withType(String value) {
    String newValue = Objects.requireNonNull(value, "type");
    if (this.type.equals(newValue)) return this;
    return new ImmutableLtzPoint(newValue, this.coordinates);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LtzPoint#coordinates() coordinates} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for coordinates
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLtzPoint withCoordinates(LtzLonLat value) {
    if (this.coordinates == value) return this;
    LtzLonLat newValue = Objects.requireNonNull(value, "coordinates");
    return new ImmutableLtzPoint(this.type, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLtzPoint} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLtzPoint
        && equalTo((ImmutableLtzPoint) another);
  }

  private boolean equalTo(ImmutableLtzPoint another) {
    return type.equals(another.type)
        && coordinates.equals(another.coordinates);
  }

  /**
   * Computes a hash code from attributes: {@code type}, {@code coordinates}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + type.hashCode();
    h += (h << 5) + coordinates.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LtzPoint} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LtzPoint")
        .omitNullValues()
        .add("type", type)
        .add("coordinates", coordinates)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "LtzPoint", generator = "Immutables")
  static final class Json implements LtzPoint {
    @Nullable String type;
    @Nullable LtzLonLat coordinates;
    @JsonProperty("type")
    public void setType(String type) {
      this.type = type;
    }
    @JsonProperty("coordinates")
    public void setCoordinates(LtzLonLat coordinates) {
      this.coordinates = coordinates;
    }
    @Override
    public String type() { throw new UnsupportedOperationException(); }
    @Override
    public LtzLonLat coordinates() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableLtzPoint fromJson(Json json) {
    Builder builder = ImmutableLtzPoint.builder();
    if (json.type != null) {
      builder.type(json.type);
    }
    if (json.coordinates != null) {
      builder.coordinates(json.coordinates);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link LtzPoint} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LtzPoint instance
   */
  public static ImmutableLtzPoint copyOf(LtzPoint instance) {
    if (instance instanceof ImmutableLtzPoint) {
      return (ImmutableLtzPoint) instance;
    }
    return ImmutableLtzPoint.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLtzPoint ImmutableLtzPoint}.
   * <pre>
   * ImmutableLtzPoint.builder()
   *    .type(String) // required {@link LtzPoint#type() type}
   *    .coordinates(com.landetia.fire.server.dto.ltz.LtzLonLat) // required {@link LtzPoint#coordinates() coordinates}
   *    .build();
   * </pre>
   * @return A new ImmutableLtzPoint builder
   */
  public static ImmutableLtzPoint.Builder builder() {
    return new ImmutableLtzPoint.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLtzPoint ImmutableLtzPoint}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LtzPoint", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TYPE = 0x1L;
    private static final long INIT_BIT_COORDINATES = 0x2L;
    private long initBits = 0x3L;

    private @Nullable String type;
    private @Nullable LtzLonLat coordinates;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code LtzPoint} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(LtzPoint instance) {
      Objects.requireNonNull(instance, "instance");
      type(instance.type());
      coordinates(instance.coordinates());
      return this;
    }

    /**
     * Initializes the value for the {@link LtzPoint#type() type} attribute.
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
     * Initializes the value for the {@link LtzPoint#coordinates() coordinates} attribute.
     * @param coordinates The value for coordinates 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("coordinates")
    @CanIgnoreReturnValue
    public final Builder coordinates(LtzLonLat coordinates) {
      this.coordinates = Objects.requireNonNull(coordinates, "coordinates");
      initBits &= ~INIT_BIT_COORDINATES;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLtzPoint ImmutableLtzPoint}.
     * @return An immutable instance of LtzPoint
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableLtzPoint build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLtzPoint(type, coordinates);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      if ((initBits & INIT_BIT_COORDINATES) != 0) attributes.add("coordinates");
      return "Cannot build LtzPoint, some of required attributes are not set " + attributes;
    }
  }
}
