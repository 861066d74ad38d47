package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.common.primitives.Doubles;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.LonLat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "SourceProductsName", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableSourceProductsName implements SourceProductsName {
  private final String name;
  private final DataType dataType;
  private final double range;
  private final LonLat location;
  private final BoundingBox boundingBox;
  private final boolean isComposite;

  private ImmutableSourceProductsName() {
    this.name = null;
    this.dataType = null;
    this.range = 0.0d;
    this.location = null;
    this.boundingBox = null;
    this.isComposite = false;
  }

  private ImmutableSourceProductsName(
      String name,
      DataType dataType,
      double range,
      LonLat location,
      BoundingBox boundingBox,
      boolean isComposite) {
    this.name = name;
    this.dataType = dataType;
    this.range = range;
    this.location = location;
    this.boundingBox = boundingBox;
    this.isComposite = isComposite;
  }

  /**
   * @return The value of the {@code name} attribute
   */
  @JsonProperty("name")
  @Override
  public String getName() {
    return name;
  }

  /**
   * @return The value of the {@code dataType} attribute
   */
  @JsonProperty("dataType")
  @Override
  public DataType getDataType() {
    return dataType;
  }

  /**
   * @return The value of the {@code range} attribute
   */
  @JsonProperty("range")
  @Override
  public double getRange() {
    return range;
  }

  /**
   * @return The value of the {@code location} attribute
   */
  @JsonProperty("location")
  @Override
  public LonLat getLocation() {
    return location;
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
   * @return The value of the {@code isComposite} attribute
   */
  @JsonProperty("isComposite")
  @Override
  public boolean isComposite() {
    return isComposite;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SourceProductsName#getName() name} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSourceProductsName withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (Objects.equals(this.name, newValue)) return this;
    return new ImmutableSourceProductsName(newValue, this.dataType, this.range, this.location, this.boundingBox, this.isComposite);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SourceProductsName#getDataType() dataType} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for dataType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSourceProductsName withDataType(DataType value) {
    if (this.dataType == value) return this;
    DataType newValue = Objects.requireNonNull(value, "dataType");
    if (Objects.equals(this.dataType, newValue)) return this;
    return new ImmutableSourceProductsName(this.name, newValue, this.range, this.location, this.boundingBox, this.isComposite);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SourceProductsName#getRange() range} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for range
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSourceProductsName withRange(double value) {
    if (Double.doubleToLongBits(this.range) == Double.doubleToLongBits(value)) return this;
    return new ImmutableSourceProductsName(this.name, this.dataType, value, this.location, this.boundingBox, this.isComposite);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SourceProductsName#getLocation() location} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for location
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSourceProductsName withLocation(LonLat value) {
    if (this.location == value) return this;
    LonLat newValue = Objects.requireNonNull(value, "location");
    return new ImmutableSourceProductsName(this.name, this.dataType, this.range, newValue, this.boundingBox, this.isComposite);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SourceProductsName#getBoundingBox() boundingBox} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for boundingBox
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSourceProductsName withBoundingBox(BoundingBox value) {
    if (this.boundingBox == value) return this;
    BoundingBox newValue = Objects.requireNonNull(value, "boundingBox");
    return new ImmutableSourceProductsName(this.name, this.dataType, this.range, this.location, newValue, this.isComposite);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SourceProductsName#isComposite() isComposite} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isComposite
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSourceProductsName withIsComposite(boolean value) {
    if (this.isComposite == value) return this;
    return new ImmutableSourceProductsName(this.name, this.dataType, this.range, this.location, this.boundingBox, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSourceProductsName} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSourceProductsName
        && equalTo((ImmutableSourceProductsName) another);
  }

  private boolean equalTo(ImmutableSourceProductsName another) {
    return name.equals(another.name)
        && dataType.equals(another.dataType)
        && Double.doubleToLongBits(range) == Double.doubleToLongBits(another.range)
        && location.equals(another.location)
        && boundingBox.equals(another.boundingBox)
        && isComposite == another.isComposite;
  }

  /**
   * Computes a hash code from attributes: {@code name}, {@code dataType}, {@code range}, {@code location}, {@code boundingBox}, {@code isComposite}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + name.hashCode();
    h += (h << 5) + dataType.hashCode();
    h += (h << 5) + Doubles.hashCode(range);
    h += (h << 5) + location.hashCode();
    h += (h << 5) + boundingBox.hashCode();
    h += (h << 5) + Booleans.hashCode(isComposite);
    return h;
  }

  /**
   * Prints the immutable value {@code SourceProductsName} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("SourceProductsName")
        .omitNullValues()
        .add("name", name)
        .add("dataType", dataType)
        .add("range", range)
        .add("location", location)
        .add("boundingBox", boundingBox)
        .add("isComposite", isComposite)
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
  @Generated(from = "SourceProductsName", generator = "Immutables")
  static final class Json implements SourceProductsName {
    @Nullable String name;
    @Nullable DataType dataType;
    double range;
    boolean rangeIsSet;
    @Nullable LonLat location;
    @Nullable BoundingBox boundingBox;
    boolean isComposite;
    boolean isCompositeIsSet;
    @JsonProperty("name")
    public void setName(String name) {
      this.name = name;
    }
    @JsonProperty("dataType")
    public void setDataType(DataType dataType) {
      this.dataType = dataType;
    }
    @JsonProperty("range")
    public void setRange(double range) {
      this.range = range;
      this.rangeIsSet = true;
    }
    @JsonProperty("location")
    public void setLocation(LonLat location) {
      this.location = location;
    }
    @JsonProperty("boundingBox")
    public void setBoundingBox(BoundingBox boundingBox) {
      this.boundingBox = boundingBox;
    }
    @JsonProperty("isComposite")
    public void setIsComposite(boolean isComposite) {
      this.isComposite = isComposite;
      this.isCompositeIsSet = true;
    }
    @Override
    public String getName() { throw new UnsupportedOperationException(); }
    @Override
    public DataType getDataType() { throw new UnsupportedOperationException(); }
    @Override
    public double getRange() { throw new UnsupportedOperationException(); }
    @Override
    public LonLat getLocation() { throw new UnsupportedOperationException(); }
    @Override
    public BoundingBox getBoundingBox() { throw new UnsupportedOperationException(); }
    @Override
    public boolean isComposite() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableSourceProductsName fromJson(Json json) {
    Builder builder = ImmutableSourceProductsName.builder();
    if (json.name != null) {
      builder.name(json.name);
    }
    if (json.dataType != null) {
      builder.dataType(json.dataType);
    }
    if (json.rangeIsSet) {
      builder.range(json.range);
    }
    if (json.location != null) {
      builder.location(json.location);
    }
    if (json.boundingBox != null) {
      builder.boundingBox(json.boundingBox);
    }
    if (json.isCompositeIsSet) {
      builder.isComposite(json.isComposite);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link SourceProductsName} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable SourceProductsName instance
   */
  public static ImmutableSourceProductsName copyOf(SourceProductsName instance) {
    if (instance instanceof ImmutableSourceProductsName) {
      return (ImmutableSourceProductsName) instance;
    }
    return ImmutableSourceProductsName.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSourceProductsName ImmutableSourceProductsName}.
   * <pre>
   * ImmutableSourceProductsName.builder()
   *    .name(String) // required {@link SourceProductsName#getName() name}
   *    .dataType(com.landetia.fire.colorscale.shared.dto.DataType) // required {@link SourceProductsName#getDataType() dataType}
   *    .range(double) // required {@link SourceProductsName#getRange() range}
   *    .location(com.landetia.platform.core.shared.dto.LonLat) // required {@link SourceProductsName#getLocation() location}
   *    .boundingBox(com.landetia.platform.core.shared.dto.BoundingBox) // required {@link SourceProductsName#getBoundingBox() boundingBox}
   *    .isComposite(boolean) // required {@link SourceProductsName#isComposite() isComposite}
   *    .build();
   * </pre>
   * @return A new ImmutableSourceProductsName builder
   */
  public static ImmutableSourceProductsName.Builder builder() {
    return new ImmutableSourceProductsName.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSourceProductsName ImmutableSourceProductsName}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "SourceProductsName", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_NAME = 0x1L;
    private static final long INIT_BIT_DATA_TYPE = 0x2L;
    private static final long INIT_BIT_RANGE = 0x4L;
    private static final long INIT_BIT_LOCATION = 0x8L;
    private static final long INIT_BIT_BOUNDING_BOX = 0x10L;
    private static final long INIT_BIT_IS_COMPOSITE = 0x20L;
    private long initBits = 0x3fL;

    private @Nullable String name;
    private @Nullable DataType dataType;
    private double range;
    private @Nullable LonLat location;
    private @Nullable BoundingBox boundingBox;
    private boolean isComposite;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SourceProductsName} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(SourceProductsName instance) {
      Objects.requireNonNull(instance, "instance");
      name(instance.getName());
      dataType(instance.getDataType());
      range(instance.getRange());
      location(instance.getLocation());
      boundingBox(instance.getBoundingBox());
      isComposite(instance.isComposite());
      return this;
    }

    /**
     * Initializes the value for the {@link SourceProductsName#getName() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("name")
    @CanIgnoreReturnValue 
    public final Builder name(String name) {
      this.name = Objects.requireNonNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link SourceProductsName#getDataType() dataType} attribute.
     * @param dataType The value for dataType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("dataType")
    @CanIgnoreReturnValue 
    public final Builder dataType(DataType dataType) {
      this.dataType = Objects.requireNonNull(dataType, "dataType");
      initBits &= ~INIT_BIT_DATA_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link SourceProductsName#getRange() range} attribute.
     * @param range The value for range 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("range")
    @CanIgnoreReturnValue 
    public final Builder range(double range) {
      this.range = range;
      initBits &= ~INIT_BIT_RANGE;
      return this;
    }

    /**
     * Initializes the value for the {@link SourceProductsName#getLocation() location} attribute.
     * @param location The value for location 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("location")
    @CanIgnoreReturnValue 
    public final Builder location(LonLat location) {
      this.location = Objects.requireNonNull(location, "location");
      initBits &= ~INIT_BIT_LOCATION;
      return this;
    }

    /**
     * Initializes the value for the {@link SourceProductsName#getBoundingBox() boundingBox} attribute.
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
     * Initializes the value for the {@link SourceProductsName#isComposite() isComposite} attribute.
     * @param isComposite The value for isComposite 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("isComposite")
    @CanIgnoreReturnValue 
    public final Builder isComposite(boolean isComposite) {
      this.isComposite = isComposite;
      initBits &= ~INIT_BIT_IS_COMPOSITE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableSourceProductsName ImmutableSourceProductsName}.
     * @return An immutable instance of SourceProductsName
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableSourceProductsName build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSourceProductsName(
          name,
          dataType,
          range,
          location,
          boundingBox,
          isComposite);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_DATA_TYPE) != 0) attributes.add("dataType");
      if ((initBits & INIT_BIT_RANGE) != 0) attributes.add("range");
      if ((initBits & INIT_BIT_LOCATION) != 0) attributes.add("location");
      if ((initBits & INIT_BIT_BOUNDING_BOX) != 0) attributes.add("boundingBox");
      if ((initBits & INIT_BIT_IS_COMPOSITE) != 0) attributes.add("isComposite");
      return "Cannot build SourceProductsName, some of required attributes are not set " + attributes;
    }
  }
}
