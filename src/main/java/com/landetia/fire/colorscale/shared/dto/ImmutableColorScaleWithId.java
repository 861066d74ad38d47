package com.landetia.fire.colorscale.shared.dto;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.immutables.value.Generated;

@Generated(from = "ColorScaleWithId", generator = "Immutables")
@SuppressWarnings({"all"})
public final class ImmutableColorScaleWithId
    implements ColorScaleWithId {
  private final ColorScaleId id;
  private final ColorScale colorScale;

  private ImmutableColorScaleWithId() {
    this.id = null;
    this.colorScale = null;
  }

  private ImmutableColorScaleWithId(ColorScaleId id, ColorScale colorScale) {
    this.id = id;
    this.colorScale = colorScale;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @Override
  public ColorScaleId getId() {
    return id;
  }

  /**
   * @return The value of the {@code colorScale} attribute
   */
  @Override
  public ColorScale getColorScale() {
    return colorScale;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ColorScaleWithId#getId() id} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableColorScaleWithId withId(ColorScaleId value) {
    if (this.id == value) return this;
    ColorScaleId newValue = Objects.requireNonNull(value, "id");
    return new ImmutableColorScaleWithId(newValue, this.colorScale);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ColorScaleWithId#getColorScale() colorScale} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for colorScale
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableColorScaleWithId withColorScale(ColorScale value) {
    if (this.colorScale == value) return this;
    ColorScale newValue = Objects.requireNonNull(value, "colorScale");
    return new ImmutableColorScaleWithId(this.id, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableColorScaleWithId} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableColorScaleWithId
        && equalTo((ImmutableColorScaleWithId) another);
  }

  private boolean equalTo(ImmutableColorScaleWithId another) {
    return id.equals(another.id)
        && colorScale.equals(another.colorScale);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code colorScale}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + id.hashCode();
    h += (h << 5) + colorScale.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ColorScaleWithId} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ColorScaleWithId{"
        + "id=" + id
        + ", colorScale=" + colorScale
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link ColorScaleWithId} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ColorScaleWithId instance
   */
  public static ImmutableColorScaleWithId copyOf(ColorScaleWithId instance) {
    if (instance instanceof ImmutableColorScaleWithId) {
      return (ImmutableColorScaleWithId) instance;
    }
    return ImmutableColorScaleWithId.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableColorScaleWithId ImmutableColorScaleWithId}.
   * <pre>
   * ImmutableColorScaleWithId.builder()
   *    .id(com.landetia.fire.colorscale.shared.dto.ColorScaleId) // required {@link ColorScaleWithId#getId() id}
   *    .colorScale(com.landetia.fire.colorscale.shared.dto.ColorScale) // required {@link ColorScaleWithId#getColorScale() colorScale}
   *    .build();
   * </pre>
   * @return A new ImmutableColorScaleWithId builder
   */
  public static ImmutableColorScaleWithId.Builder builder() {
    return new ImmutableColorScaleWithId.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableColorScaleWithId ImmutableColorScaleWithId}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "ColorScaleWithId", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_COLOR_SCALE = 0x2L;
    private long initBits = 0x3L;

    private ColorScaleId id;
    private ColorScale colorScale;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ColorScaleWithId} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ColorScaleWithId instance) {
      Objects.requireNonNull(instance, "instance");
      id(instance.getId());
      colorScale(instance.getColorScale());
      return this;
    }

    /**
     * Initializes the value for the {@link ColorScaleWithId#getId() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder id(ColorScaleId id) {
      this.id = Objects.requireNonNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link ColorScaleWithId#getColorScale() colorScale} attribute.
     * @param colorScale The value for colorScale 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder colorScale(ColorScale colorScale) {
      this.colorScale = Objects.requireNonNull(colorScale, "colorScale");
      initBits &= ~INIT_BIT_COLOR_SCALE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableColorScaleWithId ImmutableColorScaleWithId}.
     * @return An immutable instance of ColorScaleWithId
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableColorScaleWithId build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableColorScaleWithId(id, colorScale);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_COLOR_SCALE) != 0) attributes.add("colorScale");
      return "Cannot build ColorScaleWithId, some of required attributes are not set " + attributes;
    }
  }
}
