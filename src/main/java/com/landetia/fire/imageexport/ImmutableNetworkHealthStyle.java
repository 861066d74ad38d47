package com.landetia.fire.imageexport;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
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
 * Styling for [NetworkHealthImageRequest.NetworkHealthStyle].
 */
@Generated(from = "NetworkHealthImageRequest.NetworkHealthStyle", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
@JsonIgnoreProperties(
    ignoreUnknown = true
)
public final class ImmutableNetworkHealthStyle extends NetworkHealthImageRequest.NetworkHealthStyle {
  private final ImmutableList<ColorValue> colorValueList;
  private final ColorValue lineColor;

  private ImmutableNetworkHealthStyle(ImmutableNetworkHealthStyle.Builder builder) {
    if (builder.colorValueListIsSet()) {
      initShim.colorValueList(builder.colorValueList.build());
    }
    if (builder.lineColor != null) {
      initShim.lineColor(builder.lineColor);
    }
    this.colorValueList = initShim.colorValueList();
    this.lineColor = initShim.lineColor();
    this.initShim = null;
  }

  private ImmutableNetworkHealthStyle(
      ImmutableList<ColorValue> colorValueList,
      ColorValue lineColor) {
    this.colorValueList = colorValueList;
    this.lineColor = lineColor;
    this.initShim = null;
  }

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  private transient volatile InitShim initShim = new InitShim();

  @Generated(from = "NetworkHealthImageRequest.NetworkHealthStyle", generator = "Immutables")
  private final class InitShim {
    private byte colorValueListBuildStage = STAGE_UNINITIALIZED;
    private ImmutableList<ColorValue> colorValueList;

    ImmutableList<ColorValue> colorValueList() {
      if (colorValueListBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (colorValueListBuildStage == STAGE_UNINITIALIZED) {
        colorValueListBuildStage = STAGE_INITIALIZING;
        this.colorValueList = ImmutableList.copyOf(ImmutableNetworkHealthStyle.super.colorValueList());
        colorValueListBuildStage = STAGE_INITIALIZED;
      }
      return this.colorValueList;
    }

    void colorValueList(ImmutableList<ColorValue> colorValueList) {
      this.colorValueList = colorValueList;
      colorValueListBuildStage = STAGE_INITIALIZED;
    }

    private byte lineColorBuildStage = STAGE_UNINITIALIZED;
    private ColorValue lineColor;

    ColorValue lineColor() {
      if (lineColorBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (lineColorBuildStage == STAGE_UNINITIALIZED) {
        lineColorBuildStage = STAGE_INITIALIZING;
        this.lineColor = Objects.requireNonNull(ImmutableNetworkHealthStyle.super.lineColor(), "lineColor");
        lineColorBuildStage = STAGE_INITIALIZED;
      }
      return this.lineColor;
    }

    void lineColor(ColorValue lineColor) {
      this.lineColor = lineColor;
      lineColorBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (colorValueListBuildStage == STAGE_INITIALIZING) attributes.add("colorValueList");
      if (lineColorBuildStage == STAGE_INITIALIZING) attributes.add("lineColor");
      return "Cannot build NetworkHealthStyle, attribute initializers form cycle " + attributes;
    }
  }

  @JsonProperty("colorValueList")
  @Override
  public ImmutableList<ColorValue> colorValueList() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.colorValueList()
        : this.colorValueList;
  }

  @JsonProperty("lineColor")
  @Override
  public ColorValue lineColor() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.lineColor()
        : this.lineColor;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NetworkHealthImageRequest.NetworkHealthStyle#colorValueList() colorValueList} attribute.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNetworkHealthStyle withColorValueList(ColorValue... elements) {
    ImmutableList<ColorValue> newValue = ImmutableList.copyOf(elements);
    return new ImmutableNetworkHealthStyle(newValue, this.lineColor);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NetworkHealthImageRequest.NetworkHealthStyle#colorValueList() colorValueList} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of colorValueList elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNetworkHealthStyle withColorValueList(
      Iterable<? extends ColorValue> elements) {
    if (this.colorValueList == elements) return this;
    ImmutableList<ColorValue> newValue = ImmutableList.copyOf(elements);
    return new ImmutableNetworkHealthStyle(newValue, this.lineColor);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NetworkHealthImageRequest.NetworkHealthStyle#lineColor() lineColor} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for lineColor
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNetworkHealthStyle withLineColor(ColorValue value) {
    if (this.lineColor == value) return this;
    ColorValue newValue = Objects.requireNonNull(value, "lineColor");
    return new ImmutableNetworkHealthStyle(this.colorValueList, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableNetworkHealthStyle} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNetworkHealthStyle
        && equalTo((ImmutableNetworkHealthStyle) another);
  }

  private boolean equalTo(ImmutableNetworkHealthStyle another) {
    return colorValueList.equals(another.colorValueList)
        && lineColor.equals(another.lineColor);
  }

  /**
   * Computes a hash code from attributes: {@code colorValueList}, {@code lineColor}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + colorValueList.hashCode();
    h += (h << 5) + lineColor.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code NetworkHealthStyle} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("NetworkHealthStyle")
        .omitNullValues()
        .add("colorValueList", colorValueList)
        .add("lineColor", lineColor)
        .toString();
  }

  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "NetworkHealthImageRequest.NetworkHealthStyle", generator = "Immutables")
  static final class Json extends NetworkHealthImageRequest.NetworkHealthStyle {
    @Nullable
    List<ColorValue> colorValueList = ImmutableList.of();
    boolean colorValueListIsSet;
    @Nullable
    ColorValue lineColor;
    @JsonProperty("colorValueList")
    public void setColorValueList(List<ColorValue> colorValueList) {
      this.colorValueList = colorValueList;
      this.colorValueListIsSet = true;
    }
    @JsonProperty("lineColor")
    public void setLineColor(ColorValue lineColor) {
      this.lineColor = lineColor;
    }
    @Override
    public List<ColorValue> colorValueList() { throw new UnsupportedOperationException(); }
    @Override
    public ColorValue lineColor() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   */
  @Deprecated
  @JsonCreator(
      mode = JsonCreator.Mode.DELEGATING
  )
  static ImmutableNetworkHealthStyle fromJson(Json json) {
    ImmutableNetworkHealthStyle.Builder builder = ImmutableNetworkHealthStyle.builder();
    if (json.colorValueListIsSet) {
      builder.addAllColorValueList(json.colorValueList);
    }
    if (json.lineColor != null) {
      builder.lineColor(json.lineColor);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link NetworkHealthImageRequest.NetworkHealthStyle} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NetworkHealthStyle instance
   */
  public static ImmutableNetworkHealthStyle copyOf(NetworkHealthImageRequest.NetworkHealthStyle instance) {
    if (instance instanceof ImmutableNetworkHealthStyle) {
      return (ImmutableNetworkHealthStyle) instance;
    }
    return ImmutableNetworkHealthStyle.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableNetworkHealthStyle ImmutableNetworkHealthStyle}.
   * <pre>
   * ImmutableNetworkHealthStyle.builder()
   *    .colorValueList(List&lt;com.landetia.fire.imageexport.ColorValue&gt;) // {@link NetworkHealthImageRequest.NetworkHealthStyle#colorValueList() colorValueList} elements
   *    .addColorValueList|addAllColorValueList(com.landetia.fire.imageexport.ColorValue) // {@link NetworkHealthImageRequest.NetworkHealthStyle#colorValueList() colorValueList} elements
   *    .lineColor(com.landetia.fire.imageexport.ColorValue) // required {@link NetworkHealthImageRequest.NetworkHealthStyle#lineColor() lineColor}
   *    .build();
   * </pre>
   * @return A new ImmutableNetworkHealthStyle builder
   */
  public static ImmutableNetworkHealthStyle.Builder builder() {
    return new ImmutableNetworkHealthStyle.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableNetworkHealthStyle ImmutableNetworkHealthStyle}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @JsonIgnoreProperties(
      ignoreUnknown = true
  )
  @Generated(from = "NetworkHealthImageRequest.NetworkHealthStyle", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long OPT_BIT_COLOR_VALUE_LIST = 0x1L;
    private long optBits;

    private ImmutableList.Builder<ColorValue> colorValueList = ImmutableList.builder();
    @Nullable
    private ColorValue lineColor;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code NetworkHealthStyle} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final ImmutableNetworkHealthStyle.Builder from(NetworkHealthImageRequest.NetworkHealthStyle instance) {
      Objects.requireNonNull(instance, "instance");
      addAllColorValueList(instance.colorValueList());
      lineColor(instance.lineColor());
      return this;
    }

    /**
     * Adds one element to {@link NetworkHealthImageRequest.NetworkHealthStyle#colorValueList() colorValueList} list.
     * @param element A colorValueList element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final ImmutableNetworkHealthStyle.Builder addColorValueList(ColorValue element) {
      colorValueList.add(element);
      optBits |= OPT_BIT_COLOR_VALUE_LIST;
      return this;
    }

    /**
     * Adds elements to {@link NetworkHealthImageRequest.NetworkHealthStyle#colorValueList() colorValueList} list.
     * @param elements An array of colorValueList elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final ImmutableNetworkHealthStyle.Builder addColorValueList(ColorValue... elements) {
      colorValueList.add(elements);
      optBits |= OPT_BIT_COLOR_VALUE_LIST;
      return this;
    }


    /**
     * Sets or replaces all elements for {@link NetworkHealthImageRequest.NetworkHealthStyle#colorValueList() colorValueList} list.
     * @param elements An iterable of colorValueList elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("colorValueList")
    @CanIgnoreReturnValue
    public final ImmutableNetworkHealthStyle.Builder colorValueList(Iterable<? extends ColorValue> elements) {
      this.colorValueList = ImmutableList.builder();
      return addAllColorValueList(elements);
    }

    /**
     * Adds elements to {@link NetworkHealthImageRequest.NetworkHealthStyle#colorValueList() colorValueList} list.
     * @param elements An iterable of colorValueList elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final ImmutableNetworkHealthStyle.Builder addAllColorValueList(Iterable<? extends ColorValue> elements) {
      this.colorValueList.addAll(elements);
      optBits |= OPT_BIT_COLOR_VALUE_LIST;
      return this;
    }


    /**
     * Initializes the value for the {@link NetworkHealthImageRequest.NetworkHealthStyle#lineColor() lineColor} attribute.
     * @param lineColor The value for lineColor 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("lineColor")
    @CanIgnoreReturnValue
    public final ImmutableNetworkHealthStyle.Builder lineColor(ColorValue lineColor) {
      this.lineColor = Objects.requireNonNull(lineColor, "lineColor");
      return this;
    }

    /**
     * Builds a new {@link ImmutableNetworkHealthStyle ImmutableNetworkHealthStyle}.
     * @return An immutable instance of NetworkHealthStyle
     */
    public ImmutableNetworkHealthStyle build() {
      return new ImmutableNetworkHealthStyle(this);
    }

    private boolean colorValueListIsSet() {
      return (optBits & OPT_BIT_COLOR_VALUE_LIST) != 0;
    }
  }
}
