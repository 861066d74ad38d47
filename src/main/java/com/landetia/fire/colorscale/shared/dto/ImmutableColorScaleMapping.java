package com.landetia.fire.colorscale.shared.dto;

import com.landetia.fire.core.shared.dto.EnumValue;
import com.landetia.platform.core.shared.dto.Color;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.immutables.value.Generated;

@Generated(from = "ColorScaleMapping", generator = "Immutables")
@SuppressWarnings({"all"})
public final class ImmutableColorScaleMapping
    implements ColorScaleMapping {
  private final EnumValue dataValue;
  private final Color color;

  private ImmutableColorScaleMapping() {
    this.dataValue = null;
    this.color = null;
  }

  private ImmutableColorScaleMapping(EnumValue dataValue, Color color) {
    this.dataValue = dataValue;
    this.color = color;
  }

  /**
   * @return The value of the {@code dataValue} attribute
   */
  @Override
  public EnumValue getDataValue() {
    return dataValue;
  }

  /**
   * @return The value of the {@code color} attribute
   */
  @Override
  public Color getColor() {
    return color;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ColorScaleMapping#getDataValue() dataValue} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for dataValue
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableColorScaleMapping withDataValue(EnumValue value) {
    if (this.dataValue == value) return this;
    EnumValue newValue = Objects.requireNonNull(value, "dataValue");
    return new ImmutableColorScaleMapping(newValue, this.color);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ColorScaleMapping#getColor() color} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for color
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableColorScaleMapping withColor(Color value) {
    if (this.color == value) return this;
    Color newValue = Objects.requireNonNull(value, "color");
    return new ImmutableColorScaleMapping(this.dataValue, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableColorScaleMapping} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableColorScaleMapping
        && equalTo((ImmutableColorScaleMapping) another);
  }

  private boolean equalTo(ImmutableColorScaleMapping another) {
    return dataValue.equals(another.dataValue)
        && color.equals(another.color);
  }

  /**
   * Computes a hash code from attributes: {@code dataValue}, {@code color}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + dataValue.hashCode();
    h += (h << 5) + color.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ColorScaleMapping} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ColorScaleMapping{"
        + "dataValue=" + dataValue
        + ", color=" + color
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link ColorScaleMapping} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ColorScaleMapping instance
   */
  public static ImmutableColorScaleMapping copyOf(ColorScaleMapping instance) {
    if (instance instanceof ImmutableColorScaleMapping) {
      return (ImmutableColorScaleMapping) instance;
    }
    return ImmutableColorScaleMapping.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableColorScaleMapping ImmutableColorScaleMapping}.
   * <pre>
   * ImmutableColorScaleMapping.builder()
   *    .dataValue(com.landetia.fire.core.shared.dto.EnumValue) // required {@link ColorScaleMapping#getDataValue() dataValue}
   *    .color(com.landetia.platform.core.shared.dto.Color) // required {@link ColorScaleMapping#getColor() color}
   *    .build();
   * </pre>
   * @return A new ImmutableColorScaleMapping builder
   */
  public static ImmutableColorScaleMapping.Builder builder() {
    return new ImmutableColorScaleMapping.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableColorScaleMapping ImmutableColorScaleMapping}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "ColorScaleMapping", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_DATA_VALUE = 0x1L;
    private static final long INIT_BIT_COLOR = 0x2L;
    private long initBits = 0x3L;

    private EnumValue dataValue;
    private Color color;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ColorScaleMapping} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ColorScaleMapping instance) {
      Objects.requireNonNull(instance, "instance");
      dataValue(instance.getDataValue());
      color(instance.getColor());
      return this;
    }

    /**
     * Initializes the value for the {@link ColorScaleMapping#getDataValue() dataValue} attribute.
     * @param dataValue The value for dataValue 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder dataValue(EnumValue dataValue) {
      this.dataValue = Objects.requireNonNull(dataValue, "dataValue");
      initBits &= ~INIT_BIT_DATA_VALUE;
      return this;
    }

    /**
     * Initializes the value for the {@link ColorScaleMapping#getColor() color} attribute.
     * @param color The value for color 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder color(Color color) {
      this.color = Objects.requireNonNull(color, "color");
      initBits &= ~INIT_BIT_COLOR;
      return this;
    }

    /**
     * Builds a new {@link ImmutableColorScaleMapping ImmutableColorScaleMapping}.
     * @return An immutable instance of ColorScaleMapping
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableColorScaleMapping build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableColorScaleMapping(dataValue, color);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_DATA_VALUE) != 0) attributes.add("dataValue");
      if ((initBits & INIT_BIT_COLOR) != 0) attributes.add("color");
      return "Cannot build ColorScaleMapping, some of required attributes are not set " + attributes;
    }
  }
}
