package com.landetia.fire.imageexport;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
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

@Generated(from = "TimeSpanImageRequest.TimeSpanStyle", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
@JsonIgnoreProperties(
    ignoreUnknown = true
)
public final class ImmutableTimeSpanStyle extends TimeSpanImageRequest.TimeSpanStyle {
  private final ImmutableList<ColorValue> colorValueList;
  private final int markerMaxGrowth;
  private final double markerMaxSignal;
  private final int markerMinSize;

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;

  private ImmutableTimeSpanStyle(ImmutableTimeSpanStyle.Builder builder) {
    if (builder.colorValueListIsSet()) {
      initShim.colorValueList(builder.colorValueList.build());
    }
    if (builder.markerMaxGrowthIsSet()) {
      initShim.markerMaxGrowth(builder.markerMaxGrowth);
    }
    if (builder.markerMaxSignalIsSet()) {
      initShim.markerMaxSignal(builder.markerMaxSignal);
    }
    if (builder.markerMinSizeIsSet()) {
      initShim.markerMinSize(builder.markerMinSize);
    }
    this.colorValueList = initShim.colorValueList();
    this.markerMaxGrowth = initShim.markerMaxGrowth();
    this.markerMaxSignal = initShim.markerMaxSignal();
    this.markerMinSize = initShim.markerMinSize();
    this.initShim = null;
  }

  private ImmutableTimeSpanStyle(
      ImmutableList<ColorValue> colorValueList,
      int markerMaxGrowth,
      double markerMaxSignal,
      int markerMinSize) {
    this.colorValueList = colorValueList;
    this.markerMaxGrowth = markerMaxGrowth;
    this.markerMaxSignal = markerMaxSignal;
    this.markerMinSize = markerMinSize;
    this.initShim = null;
  }

  @Generated(from = "TimeSpanImageRequest.TimeSpanStyle", generator = "Immutables")
  private final class InitShim {
    private byte colorValueListBuildStage = STAGE_UNINITIALIZED;
    private ImmutableList<ColorValue> colorValueList;

    ImmutableList<ColorValue> colorValueList() {
      if (colorValueListBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (colorValueListBuildStage == STAGE_UNINITIALIZED) {
        colorValueListBuildStage = STAGE_INITIALIZING;
        this.colorValueList = ImmutableList.copyOf(ImmutableTimeSpanStyle.super.colorValueList());
        colorValueListBuildStage = STAGE_INITIALIZED;
      }
      return this.colorValueList;
    }

    void colorValueList(ImmutableList<ColorValue> colorValueList) {
      this.colorValueList = colorValueList;
      colorValueListBuildStage = STAGE_INITIALIZED;
    }

    private byte markerMaxGrowthBuildStage = STAGE_UNINITIALIZED;
    private int markerMaxGrowth;

    int markerMaxGrowth() {
      if (markerMaxGrowthBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (markerMaxGrowthBuildStage == STAGE_UNINITIALIZED) {
        markerMaxGrowthBuildStage = STAGE_INITIALIZING;
        this.markerMaxGrowth = ImmutableTimeSpanStyle.super.markerMaxGrowth();
        markerMaxGrowthBuildStage = STAGE_INITIALIZED;
      }
      return this.markerMaxGrowth;
    }

    void markerMaxGrowth(int markerMaxGrowth) {
      this.markerMaxGrowth = markerMaxGrowth;
      markerMaxGrowthBuildStage = STAGE_INITIALIZED;
    }

    private byte markerMaxSignalBuildStage = STAGE_UNINITIALIZED;
    private double markerMaxSignal;

    double markerMaxSignal() {
      if (markerMaxSignalBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (markerMaxSignalBuildStage == STAGE_UNINITIALIZED) {
        markerMaxSignalBuildStage = STAGE_INITIALIZING;
        this.markerMaxSignal = ImmutableTimeSpanStyle.super.markerMaxSignal();
        markerMaxSignalBuildStage = STAGE_INITIALIZED;
      }
      return this.markerMaxSignal;
    }

    void markerMaxSignal(double markerMaxSignal) {
      this.markerMaxSignal = markerMaxSignal;
      markerMaxSignalBuildStage = STAGE_INITIALIZED;
    }

    private byte markerMinSizeBuildStage = STAGE_UNINITIALIZED;
    private int markerMinSize;

    int markerMinSize() {
      if (markerMinSizeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (markerMinSizeBuildStage == STAGE_UNINITIALIZED) {
        markerMinSizeBuildStage = STAGE_INITIALIZING;
        this.markerMinSize = ImmutableTimeSpanStyle.super.markerMinSize();
        markerMinSizeBuildStage = STAGE_INITIALIZED;
      }
      return this.markerMinSize;
    }

    void markerMinSize(int markerMinSize) {
      this.markerMinSize = markerMinSize;
      markerMinSizeBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (colorValueListBuildStage == STAGE_INITIALIZING) attributes.add("colorValueList");
      if (markerMaxGrowthBuildStage == STAGE_INITIALIZING) attributes.add("markerMaxGrowth");
      if (markerMaxSignalBuildStage == STAGE_INITIALIZING) attributes.add("markerMaxSignal");
      if (markerMinSizeBuildStage == STAGE_INITIALIZING) attributes.add("markerMinSize");
      return "Cannot build TimeSpanStyle, attribute initializers form cycle " + attributes;
    }
  }

  private transient volatile ImmutableTimeSpanStyle.InitShim initShim = new ImmutableTimeSpanStyle.InitShim();

  /**
   * Returns the value of the {@code colorValueList} attribute
   */
  @JsonProperty("colorValueList")
  @Override
  public ImmutableList<ColorValue> colorValueList() {
    ImmutableTimeSpanStyle.InitShim shim = this.initShim;
    return shim != null
        ? shim.colorValueList()
        : this.colorValueList;
  }

  /**
   * Returns the value of the {@code markerMaxGrowth} attribute
   */
  @JsonProperty("markerMaxGrowth")
  @Override
  public int markerMaxGrowth() {
    ImmutableTimeSpanStyle.InitShim shim = this.initShim;
    return shim != null
        ? shim.markerMaxGrowth()
        : this.markerMaxGrowth;
  }

  /**
   * Returns the value of the {@code markerMaxSignal} attribute
   */
  @JsonProperty("markerMaxSignal")
  @Override
  public double markerMaxSignal() {
    ImmutableTimeSpanStyle.InitShim shim = this.initShim;
    return shim != null
        ? shim.markerMaxSignal()
        : this.markerMaxSignal;
  }

  /**
   * Returns the value of the {@code markerMinSize} attribute
   */
  @JsonProperty("markerMinSize")
  @Override
  public int markerMinSize() {
    ImmutableTimeSpanStyle.InitShim shim = this.initShim;
    return shim != null
        ? shim.markerMinSize()
        : this.markerMinSize;
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link TimeSpanImageRequest.TimeSpanStyle#colorValueList() colorValueList}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTimeSpanStyle withColorValueList(ColorValue... elements) {
    ImmutableList<ColorValue> newValue = ImmutableList.copyOf(elements);
    return new ImmutableTimeSpanStyle(newValue, this.markerMaxGrowth, this.markerMaxSignal, this.markerMinSize);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link TimeSpanImageRequest.TimeSpanStyle#colorValueList() colorValueList}.
   * A shallow reference equality check is used on elements to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of colorValueList elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTimeSpanStyle withColorValueList(Iterable<? extends ColorValue> elements) {
    if (this.colorValueList == elements) return this;
    ImmutableList<ColorValue> newValue = ImmutableList.copyOf(elements);
    return new ImmutableTimeSpanStyle(newValue, this.markerMaxGrowth, this.markerMaxSignal, this.markerMinSize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TimeSpanImageRequest.TimeSpanStyle#markerMaxGrowth() markerMaxGrowth} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for markerMaxGrowth
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTimeSpanStyle withMarkerMaxGrowth(int value) {
    if (this.markerMaxGrowth == value) return this;
    return new ImmutableTimeSpanStyle(this.colorValueList, value, this.markerMaxSignal, this.markerMinSize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TimeSpanImageRequest.TimeSpanStyle#markerMaxSignal() markerMaxSignal} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for markerMaxSignal
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTimeSpanStyle withMarkerMaxSignal(double value) {
    if (Double.doubleToLongBits(this.markerMaxSignal) == Double.doubleToLongBits(value)) return this;
    return new ImmutableTimeSpanStyle(this.colorValueList, this.markerMaxGrowth, value, this.markerMinSize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TimeSpanImageRequest.TimeSpanStyle#markerMinSize() markerMinSize} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for markerMinSize
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTimeSpanStyle withMarkerMinSize(int value) {
    if (this.markerMinSize == value) return this;
    return new ImmutableTimeSpanStyle(this.colorValueList, this.markerMaxGrowth, this.markerMaxSignal, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableTimeSpanStyle} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableTimeSpanStyle
        && equalTo((ImmutableTimeSpanStyle) another);
  }

  private boolean equalTo(ImmutableTimeSpanStyle another) {
    return colorValueList.equals(another.colorValueList)
        && markerMaxGrowth == another.markerMaxGrowth
        && Double.doubleToLongBits(markerMaxSignal) == Double.doubleToLongBits(another.markerMaxSignal)
        && markerMinSize == another.markerMinSize;
  }

  /**
   * Computes a hash code from attributes: {@code colorValueList}, {@code markerMaxGrowth}, {@code markerMaxSignal}, {@code markerMinSize}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + colorValueList.hashCode();
    h += (h << 5) + markerMaxGrowth;
    h += (h << 5) + Doubles.hashCode(markerMaxSignal);
    h += (h << 5) + markerMinSize;
    return h;
  }

  /**
   * Prints the immutable value {@code TimeSpanStyle} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("TimeSpanStyle")
        .omitNullValues()
        .add("colorValueList", colorValueList)
        .add("markerMaxGrowth", markerMaxGrowth)
        .add("markerMaxSignal", markerMaxSignal)
        .add("markerMinSize", markerMinSize)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "TimeSpanImageRequest.TimeSpanStyle", generator = "Immutables")
  static final class Json extends TimeSpanImageRequest.TimeSpanStyle {
    @Nullable List<ColorValue> colorValueList = ImmutableList.of();
    boolean colorValueListIsSet;
    int markerMaxGrowth;
    boolean markerMaxGrowthIsSet;
    double markerMaxSignal;
    boolean markerMaxSignalIsSet;
    int markerMinSize;
    boolean markerMinSizeIsSet;

    @JsonProperty("colorValueList")
    public void setColorValueList(List<ColorValue> colorValueList) {
      this.colorValueList = colorValueList;
      this.colorValueListIsSet = true;
    }

    @JsonProperty("markerMaxGrowth")
    public void setMarkerMaxGrowth(int markerMaxGrowth) {
      this.markerMaxGrowth = markerMaxGrowth;
      this.markerMaxGrowthIsSet = true;
    }

    @JsonProperty("markerMaxSignal")
    public void setMarkerMaxSignal(double markerMaxSignal) {
      this.markerMaxSignal = markerMaxSignal;
      this.markerMaxSignalIsSet = true;
    }

    @JsonProperty("markerMinSize")
    public void setMarkerMinSize(int markerMinSize) {
      this.markerMinSize = markerMinSize;
      this.markerMinSizeIsSet = true;
    }

    @Override
    public List<ColorValue> colorValueList() { throw new UnsupportedOperationException(); }

    @Override
    public int markerMaxGrowth() { throw new UnsupportedOperationException(); }

    @Override
    public double markerMaxSignal() { throw new UnsupportedOperationException(); }

    @Override
    public int markerMinSize() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableTimeSpanStyle fromJson(ImmutableTimeSpanStyle.Json json) {
    ImmutableTimeSpanStyle.Builder builder = ImmutableTimeSpanStyle.builder();
    if (json.colorValueListIsSet) {
      builder.addAllColorValueList(json.colorValueList);
    }
    if (json.markerMaxGrowthIsSet) {
      builder.markerMaxGrowth(json.markerMaxGrowth);
    }
    if (json.markerMaxSignalIsSet) {
      builder.markerMaxSignal(json.markerMaxSignal);
    }
    if (json.markerMinSizeIsSet) {
      builder.markerMinSize(json.markerMinSize);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link TimeSpanImageRequest.TimeSpanStyle} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TimeSpanStyle instance
   */
  public static ImmutableTimeSpanStyle copyOf(TimeSpanImageRequest.TimeSpanStyle instance) {
    if (instance instanceof ImmutableTimeSpanStyle) {
      return (ImmutableTimeSpanStyle) instance;
    }
    return ImmutableTimeSpanStyle.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableTimeSpanStyle ImmutableTimeSpanStyle}.
   * <pre>
   * ImmutableTimeSpanStyle.builder()
   *    .colorValueList(Iterable&amp;lt;? extends ColorValue&amp;gt;) // {@link TimeSpanImageRequest.TimeSpanStyle#colorValueList() colorValueList} elements
   *    .markerMaxGrowth(int) // {@link TimeSpanImageRequest.TimeSpanStyle#markerMaxGrowth() markerMaxGrowth}
   *    .markerMaxSignal(double) // {@link TimeSpanImageRequest.TimeSpanStyle#markerMaxSignal() markerMaxSignal}
   *    .markerMinSize(int) // {@link TimeSpanImageRequest.TimeSpanStyle#markerMinSize() markerMinSize}
   *    .build();
   * </pre>
   * @return A new ImmutableTimeSpanStyle builder
   */
  public static ImmutableTimeSpanStyle.Builder builder() {
    return new ImmutableTimeSpanStyle.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableTimeSpanStyle ImmutableTimeSpanStyle}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "TimeSpanImageRequest.TimeSpanStyle", generator = "Immutables")
  @JsonIgnoreProperties(ignoreUnknown = true)
  @NotThreadSafe
  public static final class Builder {
    private static final long OPT_BIT_COLOR_VALUE_LIST = 0x1L;
    private static final long OPT_BIT_MARKER_MAX_GROWTH = 0x2L;
    private static final long OPT_BIT_MARKER_MAX_SIGNAL = 0x4L;
    private static final long OPT_BIT_MARKER_MIN_SIZE = 0x8L;
    private long optBits;

    private ImmutableList.Builder<ColorValue> colorValueList = ImmutableList.builder();
    private int markerMaxGrowth;
    private double markerMaxSignal;
    private int markerMinSize;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code TimeSpanStyle} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutableTimeSpanStyle.Builder from(TimeSpanImageRequest.TimeSpanStyle instance) {
      Objects.requireNonNull(instance, "instance");
      addAllColorValueList(instance.colorValueList());
      markerMaxGrowth(instance.markerMaxGrowth());
      markerMaxSignal(instance.markerMaxSignal());
      markerMinSize(instance.markerMinSize());
      return this;
    }

    /**
     * Adds one element to {@link TimeSpanImageRequest.TimeSpanStyle#colorValueList() colorValueList} list.
     * @param element A colorValueList element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutableTimeSpanStyle.Builder addColorValueList(ColorValue element) {
      this.colorValueList.add(element);
      optBits |= OPT_BIT_COLOR_VALUE_LIST;
      return this;
    }

    /**
     * Adds elements to {@link TimeSpanImageRequest.TimeSpanStyle#colorValueList() colorValueList} list.
     * @param elements An array of colorValueList elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutableTimeSpanStyle.Builder addColorValueList(ColorValue... elements) {
      this.colorValueList.add(elements);
      optBits |= OPT_BIT_COLOR_VALUE_LIST;
      return this;
    }


    /**
     * Sets or replaces all elements for {@link TimeSpanImageRequest.TimeSpanStyle#colorValueList() colorValueList} list.
     * @param elements An iterable of colorValueList elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("colorValueList")
    @CanIgnoreReturnValue 
    public final ImmutableTimeSpanStyle.Builder colorValueList(Iterable<? extends ColorValue> elements) {
      this.colorValueList = ImmutableList.builder();
      return addAllColorValueList(elements);
    }

    /**
     * Adds elements to {@link TimeSpanImageRequest.TimeSpanStyle#colorValueList() colorValueList} list.
     * @param elements An iterable of colorValueList elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutableTimeSpanStyle.Builder addAllColorValueList(Iterable<? extends ColorValue> elements) {
      this.colorValueList.addAll(elements);
      optBits |= OPT_BIT_COLOR_VALUE_LIST;
      return this;
    }

    /**
     * Initializes the value for the {@link TimeSpanImageRequest.TimeSpanStyle#markerMaxGrowth() markerMaxGrowth} attribute.
     * @param markerMaxGrowth The value for markerMaxGrowth 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("markerMaxGrowth")
    @CanIgnoreReturnValue 
    public final ImmutableTimeSpanStyle.Builder markerMaxGrowth(int markerMaxGrowth) {
      this.markerMaxGrowth = markerMaxGrowth;
      optBits |= OPT_BIT_MARKER_MAX_GROWTH;
      return this;
    }

    /**
     * Initializes the value for the {@link TimeSpanImageRequest.TimeSpanStyle#markerMaxSignal() markerMaxSignal} attribute.
     * @param markerMaxSignal The value for markerMaxSignal 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("markerMaxSignal")
    @CanIgnoreReturnValue 
    public final ImmutableTimeSpanStyle.Builder markerMaxSignal(double markerMaxSignal) {
      this.markerMaxSignal = markerMaxSignal;
      optBits |= OPT_BIT_MARKER_MAX_SIGNAL;
      return this;
    }

    /**
     * Initializes the value for the {@link TimeSpanImageRequest.TimeSpanStyle#markerMinSize() markerMinSize} attribute.
     * @param markerMinSize The value for markerMinSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("markerMinSize")
    @CanIgnoreReturnValue 
    public final ImmutableTimeSpanStyle.Builder markerMinSize(int markerMinSize) {
      this.markerMinSize = markerMinSize;
      optBits |= OPT_BIT_MARKER_MIN_SIZE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableTimeSpanStyle ImmutableTimeSpanStyle}.
     * @return An immutable instance of TimeSpanStyle
     */
    public ImmutableTimeSpanStyle build() {
      return new ImmutableTimeSpanStyle(this);
    }

    private boolean colorValueListIsSet() {
      return (optBits & OPT_BIT_COLOR_VALUE_LIST) != 0;
    }

    private boolean markerMaxGrowthIsSet() {
      return (optBits & OPT_BIT_MARKER_MAX_GROWTH) != 0;
    }

    private boolean markerMaxSignalIsSet() {
      return (optBits & OPT_BIT_MARKER_MAX_SIGNAL) != 0;
    }

    private boolean markerMinSizeIsSet() {
      return (optBits & OPT_BIT_MARKER_MIN_SIZE) != 0;
    }
  }
}
