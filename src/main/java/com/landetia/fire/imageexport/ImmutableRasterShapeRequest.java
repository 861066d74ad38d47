package com.landetia.fire.imageexport;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Doubles;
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

@Generated(from = "RasterShapeRequest", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
@JsonIgnoreProperties(
    ignoreUnknown = true
)
public final class ImmutableRasterShapeRequest implements RasterShapeRequest {
  private final int width;
  private final int height;
  private final String srs;
  private final double lowerLeftX;
  private final double lowerLeftY;
  private final double upperRightX;
  private final double upperRightY;

  private ImmutableRasterShapeRequest(
      int width,
      int height,
      String srs,
      double lowerLeftX,
      double lowerLeftY,
      double upperRightX,
      double upperRightY) {
    this.width = width;
    this.height = height;
    this.srs = srs;
    this.lowerLeftX = lowerLeftX;
    this.lowerLeftY = lowerLeftY;
    this.upperRightX = upperRightX;
    this.upperRightY = upperRightY;
  }

  /**
   * @return The value of the {@code width} attribute
   */
  @JsonProperty("width")
  @Override
  public int width() {
    return width;
  }

  /**
   * @return The value of the {@code height} attribute
   */
  @JsonProperty("height")
  @Override
  public int height() {
    return height;
  }

  /**
   * The SRS in which extent coordinates are given.
   * @return The value of the {@code srs} attribute
   */
  @JsonProperty("srs")
  @Override
  public String srs() {
    return srs;
  }

  /**
   * Coordinate in {@code srs} of the bottom left corner, X coordinate.
   * @return The value of the {@code lowerLeftX} attribute
   */
  @JsonProperty("lowerLeftX")
  @Override
  public double lowerLeftX() {
    return lowerLeftX;
  }

  /**
   * Coordinate in {@code srs} of the bottom left corner, Y coordinate.
   * @return The value of the {@code lowerLeftY} attribute
   */
  @JsonProperty("lowerLeftY")
  @Override
  public double lowerLeftY() {
    return lowerLeftY;
  }

  /**
   * Coordinate in {@code srs} of the top right corner, X coordinate.
   * @return The value of the {@code upperRightX} attribute
   */
  @JsonProperty("upperRightX")
  @Override
  public double upperRightX() {
    return upperRightX;
  }

  /**
   * Coordinate in {@code srs} of the top right corner, Y coordinate.
   * @return The value of the {@code upperRightY} attribute
   */
  @JsonProperty("upperRightY")
  @Override
  public double upperRightY() {
    return upperRightY;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RasterShapeRequest#width() width} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for width
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRasterShapeRequest withWidth(int value) {
    if (this.width == value) return this;
    return new ImmutableRasterShapeRequest(
        value,
        this.height,
        this.srs,
        this.lowerLeftX,
        this.lowerLeftY,
        this.upperRightX,
        this.upperRightY);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RasterShapeRequest#height() height} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for height
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRasterShapeRequest withHeight(int value) {
    if (this.height == value) return this;
    return new ImmutableRasterShapeRequest(
        this.width,
        value,
        this.srs,
        this.lowerLeftX,
        this.lowerLeftY,
        this.upperRightX,
        this.upperRightY);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RasterShapeRequest#srs() srs} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for srs
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRasterShapeRequest withSrs(String value) {
    String newValue = Objects.requireNonNull(value, "srs");
    if (this.srs.equals(newValue)) return this;
    return new ImmutableRasterShapeRequest(
        this.width,
        this.height,
        newValue,
        this.lowerLeftX,
        this.lowerLeftY,
        this.upperRightX,
        this.upperRightY);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RasterShapeRequest#lowerLeftX() lowerLeftX} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for lowerLeftX
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRasterShapeRequest withLowerLeftX(double value) {
    if (Double.doubleToLongBits(this.lowerLeftX) == Double.doubleToLongBits(value)) return this;
    return new ImmutableRasterShapeRequest(
        this.width,
        this.height,
        this.srs,
        value,
        this.lowerLeftY,
        this.upperRightX,
        this.upperRightY);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RasterShapeRequest#lowerLeftY() lowerLeftY} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for lowerLeftY
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRasterShapeRequest withLowerLeftY(double value) {
    if (Double.doubleToLongBits(this.lowerLeftY) == Double.doubleToLongBits(value)) return this;
    return new ImmutableRasterShapeRequest(
        this.width,
        this.height,
        this.srs,
        this.lowerLeftX,
        value,
        this.upperRightX,
        this.upperRightY);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RasterShapeRequest#upperRightX() upperRightX} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for upperRightX
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRasterShapeRequest withUpperRightX(double value) {
    if (Double.doubleToLongBits(this.upperRightX) == Double.doubleToLongBits(value)) return this;
    return new ImmutableRasterShapeRequest(
        this.width,
        this.height,
        this.srs,
        this.lowerLeftX,
        this.lowerLeftY,
        value,
        this.upperRightY);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RasterShapeRequest#upperRightY() upperRightY} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for upperRightY
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRasterShapeRequest withUpperRightY(double value) {
    if (Double.doubleToLongBits(this.upperRightY) == Double.doubleToLongBits(value)) return this;
    return new ImmutableRasterShapeRequest(
        this.width,
        this.height,
        this.srs,
        this.lowerLeftX,
        this.lowerLeftY,
        this.upperRightX,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRasterShapeRequest} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRasterShapeRequest
        && equalTo((ImmutableRasterShapeRequest) another);
  }

  private boolean equalTo(ImmutableRasterShapeRequest another) {
    return width == another.width
        && height == another.height
        && srs.equals(another.srs)
        && Double.doubleToLongBits(lowerLeftX) == Double.doubleToLongBits(another.lowerLeftX)
        && Double.doubleToLongBits(lowerLeftY) == Double.doubleToLongBits(another.lowerLeftY)
        && Double.doubleToLongBits(upperRightX) == Double.doubleToLongBits(another.upperRightX)
        && Double.doubleToLongBits(upperRightY) == Double.doubleToLongBits(another.upperRightY);
  }

  /**
   * Computes a hash code from attributes: {@code width}, {@code height}, {@code srs}, {@code lowerLeftX}, {@code lowerLeftY}, {@code upperRightX}, {@code upperRightY}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + width;
    h += (h << 5) + height;
    h += (h << 5) + srs.hashCode();
    h += (h << 5) + Doubles.hashCode(lowerLeftX);
    h += (h << 5) + Doubles.hashCode(lowerLeftY);
    h += (h << 5) + Doubles.hashCode(upperRightX);
    h += (h << 5) + Doubles.hashCode(upperRightY);
    return h;
  }

  /**
   * Prints the immutable value {@code RasterShapeRequest} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("RasterShapeRequest")
        .omitNullValues()
        .add("width", width)
        .add("height", height)
        .add("srs", srs)
        .add("lowerLeftX", lowerLeftX)
        .add("lowerLeftY", lowerLeftY)
        .add("upperRightX", upperRightX)
        .add("upperRightY", upperRightY)
        .toString();
  }

  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "RasterShapeRequest", generator = "Immutables")
  static final class Json implements RasterShapeRequest {
    int width;
    boolean widthIsSet;
    int height;
    boolean heightIsSet;
    @Nullable
    String srs;
    double lowerLeftX;
    boolean lowerLeftXIsSet;
    double lowerLeftY;
    boolean lowerLeftYIsSet;
    double upperRightX;
    boolean upperRightXIsSet;
    double upperRightY;
    boolean upperRightYIsSet;
    @JsonProperty("width")
    public void setWidth(int width) {
      this.width = width;
      this.widthIsSet = true;
    }
    @JsonProperty("height")
    public void setHeight(int height) {
      this.height = height;
      this.heightIsSet = true;
    }
    @JsonProperty("srs")
    public void setSrs(String srs) {
      this.srs = srs;
    }
    @JsonProperty("lowerLeftX")
    public void setLowerLeftX(double lowerLeftX) {
      this.lowerLeftX = lowerLeftX;
      this.lowerLeftXIsSet = true;
    }
    @JsonProperty("lowerLeftY")
    public void setLowerLeftY(double lowerLeftY) {
      this.lowerLeftY = lowerLeftY;
      this.lowerLeftYIsSet = true;
    }
    @JsonProperty("upperRightX")
    public void setUpperRightX(double upperRightX) {
      this.upperRightX = upperRightX;
      this.upperRightXIsSet = true;
    }
    @JsonProperty("upperRightY")
    public void setUpperRightY(double upperRightY) {
      this.upperRightY = upperRightY;
      this.upperRightYIsSet = true;
    }
    @Override
    public int width() { throw new UnsupportedOperationException(); }
    @Override
    public int height() { throw new UnsupportedOperationException(); }
    @Override
    public String srs() { throw new UnsupportedOperationException(); }
    @Override
    public double lowerLeftX() { throw new UnsupportedOperationException(); }
    @Override
    public double lowerLeftY() { throw new UnsupportedOperationException(); }
    @Override
    public double upperRightX() { throw new UnsupportedOperationException(); }
    @Override
    public double upperRightY() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   */
  @Deprecated
  @JsonCreator(
      mode = JsonCreator.Mode.DELEGATING
  )
  static ImmutableRasterShapeRequest fromJson(Json json) {
    ImmutableRasterShapeRequest.Builder builder = ImmutableRasterShapeRequest.builder();
    if (json.widthIsSet) {
      builder.width(json.width);
    }
    if (json.heightIsSet) {
      builder.height(json.height);
    }
    if (json.srs != null) {
      builder.srs(json.srs);
    }
    if (json.lowerLeftXIsSet) {
      builder.lowerLeftX(json.lowerLeftX);
    }
    if (json.lowerLeftYIsSet) {
      builder.lowerLeftY(json.lowerLeftY);
    }
    if (json.upperRightXIsSet) {
      builder.upperRightX(json.upperRightX);
    }
    if (json.upperRightYIsSet) {
      builder.upperRightY(json.upperRightY);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link RasterShapeRequest} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RasterShapeRequest instance
   */
  public static ImmutableRasterShapeRequest copyOf(RasterShapeRequest instance) {
    if (instance instanceof ImmutableRasterShapeRequest) {
      return (ImmutableRasterShapeRequest) instance;
    }
    return ImmutableRasterShapeRequest.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRasterShapeRequest ImmutableRasterShapeRequest}.
   * <pre>
   * ImmutableRasterShapeRequest.builder()
   *    .width(int) // required {@link RasterShapeRequest#width() width}
   *    .height(int) // required {@link RasterShapeRequest#height() height}
   *    .srs(String) // required {@link RasterShapeRequest#srs() srs}
   *    .lowerLeftX(double) // required {@link RasterShapeRequest#lowerLeftX() lowerLeftX}
   *    .lowerLeftY(double) // required {@link RasterShapeRequest#lowerLeftY() lowerLeftY}
   *    .upperRightX(double) // required {@link RasterShapeRequest#upperRightX() upperRightX}
   *    .upperRightY(double) // required {@link RasterShapeRequest#upperRightY() upperRightY}
   *    .build();
   * </pre>
   * @return A new ImmutableRasterShapeRequest builder
   */
  public static ImmutableRasterShapeRequest.Builder builder() {
    return new ImmutableRasterShapeRequest.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRasterShapeRequest ImmutableRasterShapeRequest}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "RasterShapeRequest", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_WIDTH = 0x1L;
    private static final long INIT_BIT_HEIGHT = 0x2L;
    private static final long INIT_BIT_SRS = 0x4L;
    private static final long INIT_BIT_LOWER_LEFT_X = 0x8L;
    private static final long INIT_BIT_LOWER_LEFT_Y = 0x10L;
    private static final long INIT_BIT_UPPER_RIGHT_X = 0x20L;
    private static final long INIT_BIT_UPPER_RIGHT_Y = 0x40L;
    private long initBits = 0x7fL;

    private int width;
    private int height;
    @Nullable
    private String srs;
    private double lowerLeftX;
    private double lowerLeftY;
    private double upperRightX;
    private double upperRightY;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RasterShapeRequest} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final ImmutableRasterShapeRequest.Builder from(RasterShapeRequest instance) {
      Objects.requireNonNull(instance, "instance");
      width(instance.width());
      height(instance.height());
      srs(instance.srs());
      lowerLeftX(instance.lowerLeftX());
      lowerLeftY(instance.lowerLeftY());
      upperRightX(instance.upperRightX());
      upperRightY(instance.upperRightY());
      return this;
    }

    /**
     * Initializes the value for the {@link RasterShapeRequest#width() width} attribute.
     * @param width The value for width 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("width")
    @CanIgnoreReturnValue
    public final ImmutableRasterShapeRequest.Builder width(int width) {
      this.width = width;
      initBits &= ~INIT_BIT_WIDTH;
      return this;
    }

    /**
     * Initializes the value for the {@link RasterShapeRequest#height() height} attribute.
     * @param height The value for height 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("height")
    @CanIgnoreReturnValue
    public final ImmutableRasterShapeRequest.Builder height(int height) {
      this.height = height;
      initBits &= ~INIT_BIT_HEIGHT;
      return this;
    }

    /**
     * Initializes the value for the {@link RasterShapeRequest#srs() srs} attribute.
     * @param srs The value for srs 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("srs")
    @CanIgnoreReturnValue
    public final ImmutableRasterShapeRequest.Builder srs(String srs) {
      this.srs = Objects.requireNonNull(srs, "srs");
      initBits &= ~INIT_BIT_SRS;
      return this;
    }

    /**
     * Initializes the value for the {@link RasterShapeRequest#lowerLeftX() lowerLeftX} attribute.
     * @param lowerLeftX The value for lowerLeftX 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("lowerLeftX")
    @CanIgnoreReturnValue
    public final ImmutableRasterShapeRequest.Builder lowerLeftX(double lowerLeftX) {
      this.lowerLeftX = lowerLeftX;
      initBits &= ~INIT_BIT_LOWER_LEFT_X;
      return this;
    }

    /**
     * Initializes the value for the {@link RasterShapeRequest#lowerLeftY() lowerLeftY} attribute.
     * @param lowerLeftY The value for lowerLeftY 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("lowerLeftY")
    @CanIgnoreReturnValue
    public final ImmutableRasterShapeRequest.Builder lowerLeftY(double lowerLeftY) {
      this.lowerLeftY = lowerLeftY;
      initBits &= ~INIT_BIT_LOWER_LEFT_Y;
      return this;
    }

    /**
     * Initializes the value for the {@link RasterShapeRequest#upperRightX() upperRightX} attribute.
     * @param upperRightX The value for upperRightX 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("upperRightX")
    @CanIgnoreReturnValue
    public final ImmutableRasterShapeRequest.Builder upperRightX(double upperRightX) {
      this.upperRightX = upperRightX;
      initBits &= ~INIT_BIT_UPPER_RIGHT_X;
      return this;
    }

    /**
     * Initializes the value for the {@link RasterShapeRequest#upperRightY() upperRightY} attribute.
     * @param upperRightY The value for upperRightY 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("upperRightY")
    @CanIgnoreReturnValue
    public final ImmutableRasterShapeRequest.Builder upperRightY(double upperRightY) {
      this.upperRightY = upperRightY;
      initBits &= ~INIT_BIT_UPPER_RIGHT_Y;
      return this;
    }

    /**
     * Builds a new {@link ImmutableRasterShapeRequest ImmutableRasterShapeRequest}.
     * @return An immutable instance of RasterShapeRequest
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableRasterShapeRequest build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRasterShapeRequest(
          width,
          height,
          srs,
          lowerLeftX,
          lowerLeftY,
          upperRightX,
          upperRightY);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_WIDTH) != 0) attributes.add("width");
      if ((initBits & INIT_BIT_HEIGHT) != 0) attributes.add("height");
      if ((initBits & INIT_BIT_SRS) != 0) attributes.add("srs");
      if ((initBits & INIT_BIT_LOWER_LEFT_X) != 0) attributes.add("lowerLeftX");
      if ((initBits & INIT_BIT_LOWER_LEFT_Y) != 0) attributes.add("lowerLeftY");
      if ((initBits & INIT_BIT_UPPER_RIGHT_X) != 0) attributes.add("upperRightX");
      if ((initBits & INIT_BIT_UPPER_RIGHT_Y) != 0) attributes.add("upperRightY");
      return "Cannot build RasterShapeRequest, some of required attributes are not set " + attributes;
    }
  }
}
