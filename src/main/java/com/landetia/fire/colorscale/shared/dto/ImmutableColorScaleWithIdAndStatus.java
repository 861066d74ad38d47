package com.landetia.fire.colorscale.shared.dto;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.immutables.value.Generated;

@Generated(from = "ColorScaleWithIdAndStatus", generator = "Immutables")
public final class ImmutableColorScaleWithIdAndStatus extends ColorScaleWithIdAndStatus {
  private final ColorScaleWithId colorScale;
  private final ColorScaleStatus status;

  private ImmutableColorScaleWithIdAndStatus() {
    this.colorScale = null;
    this.status = null;
  }

  private ImmutableColorScaleWithIdAndStatus(ColorScaleWithId colorScale, ColorScaleStatus status) {
    this.colorScale = colorScale;
    this.status = status;
  }

  /**
   * @return The value of the {@code colorScale} attribute
   */
  @Override
  public ColorScaleWithId getColorScale() {
    return colorScale;
  }

  /**
   * @return The value of the {@code status} attribute
   */
  @Override
  public ColorScaleStatus getStatus() {
    return status;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ColorScaleWithIdAndStatus#getColorScale() colorScale} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for colorScale
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableColorScaleWithIdAndStatus withColorScale(ColorScaleWithId value) {
    if (this.colorScale == value) return this;
    ColorScaleWithId newValue = Objects.requireNonNull(value, "colorScale");
    return new ImmutableColorScaleWithIdAndStatus(newValue, this.status);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ColorScaleWithIdAndStatus#getStatus() status} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for status
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableColorScaleWithIdAndStatus withStatus(ColorScaleStatus value) {
    if (this.status == value) return this;
    ColorScaleStatus newValue = Objects.requireNonNull(value, "status");
    if (Objects.equals(this.status, newValue)) return this;
    return new ImmutableColorScaleWithIdAndStatus(this.colorScale, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableColorScaleWithIdAndStatus} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableColorScaleWithIdAndStatus
        && equalTo((ImmutableColorScaleWithIdAndStatus) another);
  }

  private boolean equalTo(ImmutableColorScaleWithIdAndStatus another) {
    return colorScale.equals(another.colorScale)
        && status.equals(another.status);
  }

  /**
   * Computes a hash code from attributes: {@code colorScale}, {@code status}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + colorScale.hashCode();
    h += (h << 5) + status.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ColorScaleWithIdAndStatus} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ColorScaleWithIdAndStatus{"
        + "colorScale=" + colorScale
        + ", status=" + status
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link ColorScaleWithIdAndStatus} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ColorScaleWithIdAndStatus instance
   */
  public static ImmutableColorScaleWithIdAndStatus copyOf(ColorScaleWithIdAndStatus instance) {
    if (instance instanceof ImmutableColorScaleWithIdAndStatus) {
      return (ImmutableColorScaleWithIdAndStatus) instance;
    }
    return ImmutableColorScaleWithIdAndStatus.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableColorScaleWithIdAndStatus ImmutableColorScaleWithIdAndStatus}.
   * <pre>
   * ImmutableColorScaleWithIdAndStatus.builder()
   *    .colorScale(ColorScaleWithId) // required {@link ColorScaleWithIdAndStatus#getColorScale() colorScale}
   *    .status(ColorScaleStatus) // required {@link ColorScaleWithIdAndStatus#getStatus() status}
   *    .build();
   * </pre>
   * @return A new ImmutableColorScaleWithIdAndStatus builder
   */
  public static ImmutableColorScaleWithIdAndStatus.Builder builder() {
    return new ImmutableColorScaleWithIdAndStatus.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableColorScaleWithIdAndStatus ImmutableColorScaleWithIdAndStatus}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "ColorScaleWithIdAndStatus", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_COLOR_SCALE = 0x1L;
    private static final long INIT_BIT_STATUS = 0x2L;
    private long initBits = 0x3L;

    private ColorScaleWithId colorScale;
    private ColorScaleStatus status;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ColorScaleWithIdAndStatus} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ColorScaleWithIdAndStatus instance) {
      Objects.requireNonNull(instance, "instance");
      colorScale(instance.getColorScale());
      status(instance.getStatus());
      return this;
    }

    /**
     * Initializes the value for the {@link ColorScaleWithIdAndStatus#getColorScale() colorScale} attribute.
     * @param colorScale The value for colorScale 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder colorScale(ColorScaleWithId colorScale) {
      this.colorScale = Objects.requireNonNull(colorScale, "colorScale");
      initBits &= ~INIT_BIT_COLOR_SCALE;
      return this;
    }

    /**
     * Initializes the value for the {@link ColorScaleWithIdAndStatus#getStatus() status} attribute.
     * @param status The value for status 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder status(ColorScaleStatus status) {
      this.status = Objects.requireNonNull(status, "status");
      initBits &= ~INIT_BIT_STATUS;
      return this;
    }

    /**
     * Builds a new {@link ImmutableColorScaleWithIdAndStatus ImmutableColorScaleWithIdAndStatus}.
     * @return An immutable instance of ColorScaleWithIdAndStatus
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableColorScaleWithIdAndStatus build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableColorScaleWithIdAndStatus(colorScale, status);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_COLOR_SCALE) != 0) attributes.add("colorScale");
      if ((initBits & INIT_BIT_STATUS) != 0) attributes.add("status");
      return "Cannot build ColorScaleWithIdAndStatus, some of required attributes are not set " + attributes;
    }
  }
}
