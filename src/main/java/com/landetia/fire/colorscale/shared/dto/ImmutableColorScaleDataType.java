package com.landetia.fire.colorscale.shared.dto;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.immutables.value.Generated;

@Generated(from = "ColorScaleDataType", generator = "Immutables")
@SuppressWarnings({"all"})
public final class ImmutableColorScaleDataType extends ColorScaleDataType {
  private final DataType dataType;
  private final String units;

  private ImmutableColorScaleDataType() {
    this.dataType = null;
    this.units = null;
  }

  private ImmutableColorScaleDataType(Builder builder) {
    this.dataType = builder.dataType;
    this.units = builder.units != null
        ? builder.units
        : Objects.requireNonNull(super.getUnits(), "units");
  }

  private ImmutableColorScaleDataType(DataType dataType, String units) {
    this.dataType = dataType;
    this.units = units;
  }

  /**
   * @return The value of the {@code dataType} attribute
   */
  @Override
  public DataType getDataType() {
    return dataType;
  }

  /**
   * @return The value of the {@code units} attribute
   */
  @Override
  public String getUnits() {
    return units;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ColorScaleDataType#getDataType() dataType} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for dataType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableColorScaleDataType withDataType(DataType value) {
    if (this.dataType == value) return this;
    DataType newValue = Objects.requireNonNull(value, "dataType");
    if (Objects.equals(this.dataType, newValue)) return this;
    return new ImmutableColorScaleDataType(newValue, this.units);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ColorScaleDataType#getUnits() units} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for units
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableColorScaleDataType withUnits(String value) {
    String newValue = Objects.requireNonNull(value, "units");
    if (Objects.equals(this.units, newValue)) return this;
    return new ImmutableColorScaleDataType(this.dataType, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableColorScaleDataType} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableColorScaleDataType
        && equalTo((ImmutableColorScaleDataType) another);
  }

  private boolean equalTo(ImmutableColorScaleDataType another) {
    return dataType.equals(another.dataType)
        && units.equals(another.units);
  }

  /**
   * Computes a hash code from attributes: {@code dataType}, {@code units}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + dataType.hashCode();
    h += (h << 5) + units.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ColorScaleDataType} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ColorScaleDataType{"
        + "dataType=" + dataType
        + ", units=" + units
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link ColorScaleDataType} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ColorScaleDataType instance
   */
  public static ImmutableColorScaleDataType copyOf(ColorScaleDataType instance) {
    if (instance instanceof ImmutableColorScaleDataType) {
      return (ImmutableColorScaleDataType) instance;
    }
    return ImmutableColorScaleDataType.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableColorScaleDataType ImmutableColorScaleDataType}.
   * <pre>
   * ImmutableColorScaleDataType.builder()
   *    .dataType(com.landetia.fire.colorscale.shared.dto.DataType) // required {@link ColorScaleDataType#getDataType() dataType}
   *    .units(String) // optional {@link ColorScaleDataType#getUnits() units}
   *    .build();
   * </pre>
   * @return A new ImmutableColorScaleDataType builder
   */
  public static ImmutableColorScaleDataType.Builder builder() {
    return new ImmutableColorScaleDataType.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableColorScaleDataType ImmutableColorScaleDataType}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "ColorScaleDataType", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_DATA_TYPE = 0x1L;
    private long initBits = 0x1L;

    private DataType dataType;
    private String units;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ColorScaleDataType} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ColorScaleDataType instance) {
      Objects.requireNonNull(instance, "instance");
      dataType(instance.getDataType());
      units(instance.getUnits());
      return this;
    }

    /**
     * Initializes the value for the {@link ColorScaleDataType#getDataType() dataType} attribute.
     * @param dataType The value for dataType 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder dataType(DataType dataType) {
      this.dataType = Objects.requireNonNull(dataType, "dataType");
      initBits &= ~INIT_BIT_DATA_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link ColorScaleDataType#getUnits() units} attribute.
     * If not set, this attribute will have a default value as returned by the initializer of {@link ColorScaleDataType#getUnits() units}.
     * @param units The value for units 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder units(String units) {
      this.units = Objects.requireNonNull(units, "units");
      return this;
    }

    /**
     * Builds a new {@link ImmutableColorScaleDataType ImmutableColorScaleDataType}.
     * @return An immutable instance of ColorScaleDataType
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableColorScaleDataType build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableColorScaleDataType(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_DATA_TYPE) != 0) attributes.add("dataType");
      return "Cannot build ColorScaleDataType, some of required attributes are not set " + attributes;
    }
  }
}
