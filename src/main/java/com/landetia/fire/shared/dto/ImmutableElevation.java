package com.landetia.fire.shared.dto;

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
 * Immutable implementation of {@link Elevation}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableElevation.builder()}.
 */
@Generated(from = "Elevation", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableElevation implements Elevation {
  private final ElevationIndex index;
  private final ArrayList<MomentLabel> moments;

  private ImmutableElevation() {
    this.index = null;
    this.moments = null;
  }

  private ImmutableElevation(ElevationIndex index, ArrayList<MomentLabel> moments) {
    this.index = index;
    this.moments = moments;
  }

  /**
   * @return The value of the {@code index} attribute
   */
  @JsonProperty("index")
  @Override
  public ElevationIndex getIndex() {
    return index;
  }

  /**
   * @return The value of the {@code moments} attribute
   */
  @JsonProperty("moments")
  @Override
  public ArrayList<MomentLabel> getMoments() {
    return moments;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Elevation#getIndex() index} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for index
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableElevation withIndex(ElevationIndex value) {
    if (this.index == value) return this;
    ElevationIndex newValue = Objects.requireNonNull(value, "index");
    return new ImmutableElevation(newValue, this.moments);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Elevation#getMoments() moments} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for moments
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableElevation withMoments(ArrayList<MomentLabel> value) {
    if (this.moments == value) return this;
    ArrayList<MomentLabel> newValue = Objects.requireNonNull(value, "moments");
    return new ImmutableElevation(this.index, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableElevation} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableElevation
        && equalTo((ImmutableElevation) another);
  }

  private boolean equalTo(ImmutableElevation another) {
    return index.equals(another.index)
        && moments.equals(another.moments);
  }

  /**
   * Computes a hash code from attributes: {@code index}, {@code moments}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + index.hashCode();
    h += (h << 5) + moments.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code Elevation} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("Elevation")
        .omitNullValues()
        .add("index", index)
        .add("moments", moments)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @Generated(from = "Elevation", generator = "Immutables")
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements Elevation {
    @Nullable ElevationIndex index;
    @Nullable ArrayList<MomentLabel> moments;
    @JsonProperty("index")
    public void setIndex(ElevationIndex index) {
      this.index = index;
    }
    @JsonProperty("moments")
    public void setMoments(ArrayList<MomentLabel> moments) {
      this.moments = moments;
    }
    @Override
    public ElevationIndex getIndex() { throw new UnsupportedOperationException(); }
    @Override
    public ArrayList<MomentLabel> getMoments() { throw new UnsupportedOperationException(); }
  }

  /**
   * @deprecated Do not use this constructor, it exists only for the <em>Jackson</em>-binding infrastructure.
   */
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  @Deprecated
  static ImmutableElevation fromJson(Json json) {
    Builder builder = ImmutableElevation.builder();
    if (json.index != null) {
      builder.index(json.index);
    }
    if (json.moments != null) {
      builder.moments(json.moments);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link Elevation} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Elevation instance
   */
  public static ImmutableElevation copyOf(Elevation instance) {
    if (instance instanceof ImmutableElevation) {
      return (ImmutableElevation) instance;
    }
    return ImmutableElevation.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableElevation ImmutableElevation}.
   * <pre>
   * ImmutableElevation.builder()
   *    .index(com.landetia.fire.shared.dto.ElevationIndex) // required {@link Elevation#getIndex() index}
   *    .moments(ArrayList&lt;com.landetia.fire.shared.dto.MomentLabel&gt;) // required {@link Elevation#getMoments() moments}
   *    .build();
   * </pre>
   * @return A new ImmutableElevation builder
   */
  public static ImmutableElevation.Builder builder() {
    return new ImmutableElevation.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableElevation ImmutableElevation}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Elevation", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_INDEX = 0x1L;
    private static final long INIT_BIT_MOMENTS = 0x2L;
    private long initBits = 0x3L;

    private @Nullable ElevationIndex index;
    private @Nullable ArrayList<MomentLabel> moments;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Elevation} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(Elevation instance) {
      Objects.requireNonNull(instance, "instance");
      index(instance.getIndex());
      moments(instance.getMoments());
      return this;
    }

    /**
     * Initializes the value for the {@link Elevation#getIndex() index} attribute.
     * @param index The value for index 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("index")
    @CanIgnoreReturnValue
    public final Builder index(ElevationIndex index) {
      this.index = Objects.requireNonNull(index, "index");
      initBits &= ~INIT_BIT_INDEX;
      return this;
    }

    /**
     * Initializes the value for the {@link Elevation#getMoments() moments} attribute.
     * @param moments The value for moments 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("moments")
    @CanIgnoreReturnValue
    public final Builder moments(ArrayList<MomentLabel> moments) {
      this.moments = Objects.requireNonNull(moments, "moments");
      initBits &= ~INIT_BIT_MOMENTS;
      return this;
    }

    /**
     * Builds a new {@link ImmutableElevation ImmutableElevation}.
     * @return An immutable instance of Elevation
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableElevation build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableElevation(index, moments);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_INDEX) != 0) attributes.add("index");
      if ((initBits & INIT_BIT_MOMENTS) != 0) attributes.add("moments");
      return "Cannot build Elevation, some of required attributes are not set " + attributes;
    }
  }
}
