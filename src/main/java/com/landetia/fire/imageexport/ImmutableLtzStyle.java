package com.landetia.fire.imageexport;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Booleans;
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
 * Immutable implementation of {@link LtzImageRequest.LtzStyle}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableLtzStyle.builder()}.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@JsonIgnoreProperties(ignoreUnknown = true)
@Generated(from = "LtzImageRequest.LtzStyle", generator = "Immutables")
@Immutable
public final class ImmutableLtzStyle extends LtzImageRequest.LtzStyle {
  private final int arrowHeadSize;
  private final ImmutableList<ColorValue> colorValueList;
  private final int dashSize;
  private final boolean drawPolygons;
  private final int gapSize;
  private final ColorValue outlineColor;
  private final boolean severeOnly;
  private final ColorValue vectorColor;

  private ImmutableLtzStyle(Builder builder) {
    if (builder.arrowHeadSizeIsSet()) {
      initShim.arrowHeadSize(builder.arrowHeadSize);
    }
    if (builder.colorValueListIsSet()) {
      initShim.colorValueList(builder.colorValueList.build());
    }
    if (builder.dashSizeIsSet()) {
      initShim.dashSize(builder.dashSize);
    }
    if (builder.drawPolygonsIsSet()) {
      initShim.drawPolygons(builder.drawPolygons);
    }
    if (builder.gapSizeIsSet()) {
      initShim.gapSize(builder.gapSize);
    }
    if (builder.outlineColor != null) {
      initShim.outlineColor(builder.outlineColor);
    }
    if (builder.severeOnlyIsSet()) {
      initShim.severeOnly(builder.severeOnly);
    }
    if (builder.vectorColor != null) {
      initShim.vectorColor(builder.vectorColor);
    }
    this.arrowHeadSize = initShim.arrowHeadSize();
    this.colorValueList = initShim.colorValueList();
    this.dashSize = initShim.dashSize();
    this.drawPolygons = initShim.drawPolygons();
    this.gapSize = initShim.gapSize();
    this.outlineColor = initShim.outlineColor();
    this.severeOnly = initShim.severeOnly();
    this.vectorColor = initShim.vectorColor();
    this.initShim = null;
  }

  private ImmutableLtzStyle(
      int arrowHeadSize,
      ImmutableList<ColorValue> colorValueList,
      int dashSize,
      boolean drawPolygons,
      int gapSize,
      ColorValue outlineColor,
      boolean severeOnly,
      ColorValue vectorColor) {
    this.arrowHeadSize = arrowHeadSize;
    this.colorValueList = colorValueList;
    this.dashSize = dashSize;
    this.drawPolygons = drawPolygons;
    this.gapSize = gapSize;
    this.outlineColor = outlineColor;
    this.severeOnly = severeOnly;
    this.vectorColor = vectorColor;
    this.initShim = null;
  }

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  private transient volatile InitShim initShim = new InitShim();

  // Resolves attribute values during construction, falling back to the defaults and detecting initializer cycles.
  @Generated(from = "LtzImageRequest.LtzStyle", generator = "Immutables")
  private final class InitShim {
    private byte arrowHeadSizeBuildStage = STAGE_UNINITIALIZED;
    private int arrowHeadSize;

    int arrowHeadSize() {
      if (arrowHeadSizeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (arrowHeadSizeBuildStage == STAGE_UNINITIALIZED) {
        arrowHeadSizeBuildStage = STAGE_INITIALIZING;
        this.arrowHeadSize = ImmutableLtzStyle.super.arrowHeadSize();
        arrowHeadSizeBuildStage = STAGE_INITIALIZED;
      }
      return this.arrowHeadSize;
    }

    void arrowHeadSize(int arrowHeadSize) {
      this.arrowHeadSize = arrowHeadSize;
      arrowHeadSizeBuildStage = STAGE_INITIALIZED;
    }

    private byte colorValueListBuildStage = STAGE_UNINITIALIZED;
    private ImmutableList<ColorValue> colorValueList;

    ImmutableList<ColorValue> colorValueList() {
      if (colorValueListBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (colorValueListBuildStage == STAGE_UNINITIALIZED) {
        colorValueListBuildStage = STAGE_INITIALIZING;
        this.colorValueList = ImmutableList.copyOf(ImmutableLtzStyle.super.colorValueList());
        colorValueListBuildStage = STAGE_INITIALIZED;
      }
      return this.colorValueList;
    }

    void colorValueList(ImmutableList<ColorValue> colorValueList) {
      this.colorValueList = colorValueList;
      colorValueListBuildStage = STAGE_INITIALIZED;
    }

    private byte dashSizeBuildStage = STAGE_UNINITIALIZED;
    private int dashSize;

    int dashSize() {
      if (dashSizeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (dashSizeBuildStage == STAGE_UNINITIALIZED) {
        dashSizeBuildStage = STAGE_INITIALIZING;
        this.dashSize = ImmutableLtzStyle.super.dashSize();
        dashSizeBuildStage = STAGE_INITIALIZED;
      }
      return this.dashSize;
    }

    void dashSize(int dashSize) {
      this.dashSize = dashSize;
      dashSizeBuildStage = STAGE_INITIALIZED;
    }

    private byte drawPolygonsBuildStage = STAGE_UNINITIALIZED;
    private boolean drawPolygons;

    boolean drawPolygons() {
      if (drawPolygonsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (drawPolygonsBuildStage == STAGE_UNINITIALIZED) {
        drawPolygonsBuildStage = STAGE_INITIALIZING;
        this.drawPolygons = ImmutableLtzStyle.super.drawPolygons();
        drawPolygonsBuildStage = STAGE_INITIALIZED;
      }
      return this.drawPolygons;
    }

    void drawPolygons(boolean drawPolygons) {
      this.drawPolygons = drawPolygons;
      drawPolygonsBuildStage = STAGE_INITIALIZED;
    }

    private byte gapSizeBuildStage = STAGE_UNINITIALIZED;
    private int gapSize;

    int gapSize() {
      if (gapSizeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (gapSizeBuildStage == STAGE_UNINITIALIZED) {
        gapSizeBuildStage = STAGE_INITIALIZING;
        this.gapSize = ImmutableLtzStyle.super.gapSize();
        gapSizeBuildStage = STAGE_INITIALIZED;
      }
      return this.gapSize;
    }

    void gapSize(int gapSize) {
      this.gapSize = gapSize;
      gapSizeBuildStage = STAGE_INITIALIZED;
    }

    private byte outlineColorBuildStage = STAGE_UNINITIALIZED;
    private ColorValue outlineColor;

    ColorValue outlineColor() {
      if (outlineColorBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (outlineColorBuildStage == STAGE_UNINITIALIZED) {
        outlineColorBuildStage = STAGE_INITIALIZING;
        this.outlineColor = Objects.requireNonNull(ImmutableLtzStyle.super.outlineColor(), "outlineColor");
        outlineColorBuildStage = STAGE_INITIALIZED;
      }
      return this.outlineColor;
    }

    void outlineColor(ColorValue outlineColor) {
      this.outlineColor = outlineColor;
      outlineColorBuildStage = STAGE_INITIALIZED;
    }

    private byte severeOnlyBuildStage = STAGE_UNINITIALIZED;
    private boolean severeOnly;

    boolean severeOnly() {
      if (severeOnlyBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (severeOnlyBuildStage == STAGE_UNINITIALIZED) {
        severeOnlyBuildStage = STAGE_INITIALIZING;
        this.severeOnly = ImmutableLtzStyle.super.severeOnly();
        severeOnlyBuildStage = STAGE_INITIALIZED;
      }
      return this.severeOnly;
    }

    void severeOnly(boolean severeOnly) {
      this.severeOnly = severeOnly;
      severeOnlyBuildStage = STAGE_INITIALIZED;
    }

    private byte vectorColorBuildStage = STAGE_UNINITIALIZED;
    private ColorValue vectorColor;

    ColorValue vectorColor() {
      if (vectorColorBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (vectorColorBuildStage == STAGE_UNINITIALIZED) {
        vectorColorBuildStage = STAGE_INITIALIZING;
        this.vectorColor = Objects.requireNonNull(ImmutableLtzStyle.super.vectorColor(), "vectorColor");
        vectorColorBuildStage = STAGE_INITIALIZED;
      }
      return this.vectorColor;
    }

    void vectorColor(ColorValue vectorColor) {
      this.vectorColor = vectorColor;
      vectorColorBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (arrowHeadSizeBuildStage == STAGE_INITIALIZING) attributes.add("arrowHeadSize");
      if (colorValueListBuildStage == STAGE_INITIALIZING) attributes.add("colorValueList");
      if (dashSizeBuildStage == STAGE_INITIALIZING) attributes.add("dashSize");
      if (drawPolygonsBuildStage == STAGE_INITIALIZING) attributes.add("drawPolygons");
      if (gapSizeBuildStage == STAGE_INITIALIZING) attributes.add("gapSize");
      if (outlineColorBuildStage == STAGE_INITIALIZING) attributes.add("outlineColor");
      if (severeOnlyBuildStage == STAGE_INITIALIZING) attributes.add("severeOnly");
      if (vectorColorBuildStage == STAGE_INITIALIZING) attributes.add("vectorColor");
      return "Cannot build LtzStyle, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * @return The value of the {@code arrowHeadSize} attribute
   */
  @JsonProperty("arrowHeadSize")
  @Override
  public int arrowHeadSize() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.arrowHeadSize()
        : this.arrowHeadSize;
  }

  /**
   * @return The value of the {@code colorValueList} attribute
   */
  @JsonProperty("colorValueList")
  @Override
  public ImmutableList<ColorValue> colorValueList() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.colorValueList()
        : this.colorValueList;
  }

  /**
   * @return The value of the {@code dashSize} attribute
   */
  @JsonProperty("dashSize")
  @Override
  public int dashSize() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.dashSize()
        : this.dashSize;
  }

  /**
   * @return The value of the {@code drawPolygons} attribute
   */
  @JsonProperty("drawPolygons")
  @Override
  public boolean drawPolygons() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.drawPolygons()
        : this.drawPolygons;
  }

  /**
   * @return The value of the {@code gapSize} attribute
   */
  @JsonProperty("gapSize")
  @Override
  public int gapSize() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.gapSize()
        : this.gapSize;
  }

  /**
   * @return The value of the {@code outlineColor} attribute
   */
  @JsonProperty("outlineColor")
  @Override
  public ColorValue outlineColor() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.outlineColor()
        : this.outlineColor;
  }

  /**
   * @return The value of the {@code severeOnly} attribute
   */
  @JsonProperty("severeOnly")
  @Override
  public boolean severeOnly() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.severeOnly()
        : this.severeOnly;
  }

  /**
   * @return The value of the {@code vectorColor} attribute
   */
  @JsonProperty("vectorColor")
  @Override
  public ColorValue vectorColor() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.vectorColor()
        : this.vectorColor;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LtzImageRequest.LtzStyle#arrowHeadSize() arrowHeadSize} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for arrowHeadSize
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLtzStyle withArrowHeadSize(int value) {
    if (this.arrowHeadSize == value) return this;
    return new ImmutableLtzStyle(
        value,
        this.colorValueList,
        this.dashSize,
        this.drawPolygons,
        this.gapSize,
        this.outlineColor,
        this.severeOnly,
        this.vectorColor);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link LtzImageRequest.LtzStyle#colorValueList() colorValueList}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLtzStyle withColorValueList(ColorValue... elements) {
    ImmutableList<ColorValue> newValue = ImmutableList.copyOf(elements);
    return new ImmutableLtzStyle(this.arrowHeadSize, newValue, this.dashSize, this.drawPolygons, this.gapSize, this.outlineColor, this.severeOnly, this.vectorColor);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link LtzImageRequest.LtzStyle#colorValueList() colorValueList}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of colorValueList elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLtzStyle withColorValueList(Iterable<? extends ColorValue> elements) {
    if (this.colorValueList == elements) return this;
    ImmutableList<ColorValue> newValue = ImmutableList.copyOf(elements);
    return new ImmutableLtzStyle(this.arrowHeadSize, newValue, this.dashSize, this.drawPolygons, this.gapSize, this.outlineColor, this.severeOnly, this.vectorColor);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LtzImageRequest.LtzStyle#dashSize() dashSize} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for dashSize
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLtzStyle withDashSize(int value) {
    if (this.dashSize == value) return this;
    return new ImmutableLtzStyle(
        this.arrowHeadSize,
        this.colorValueList,
        value,
        this.drawPolygons,
        this.gapSize,
        this.outlineColor,
        this.severeOnly,
        this.vectorColor);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LtzImageRequest.LtzStyle#drawPolygons() drawPolygons} attribute.
   * A value strict bits equality used to compare boolean values.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for drawPolygons
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLtzStyle withDrawPolygons(boolean value) {
    if (this.drawPolygons == value) return this;
    return new ImmutableLtzStyle(
        this.arrowHeadSize,
        this.colorValueList,
        this.dashSize,
        value,
        this.gapSize,
        this.outlineColor,
        this.severeOnly,
        this.vectorColor);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LtzImageRequest.LtzStyle#gapSize() gapSize} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for gapSize
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLtzStyle withGapSize(int value) {
    if (this.gapSize == value) return this;
    return new ImmutableLtzStyle(
        this.arrowHeadSize,
        this.colorValueList,
        this.dashSize,
        this.drawPolygons,
        value,
        this.outlineColor,
        this.severeOnly,
        this.vectorColor);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LtzImageRequest.LtzStyle#outlineColor() outlineColor} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for outlineColor
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLtzStyle withOutlineColor(ColorValue value) {
    if (this.outlineColor == value) return this;
    ColorValue newValue = Objects.requireNonNull(value, "outlineColor");
    return new ImmutableLtzStyle(
        this.arrowHeadSize,
        this.colorValueList,
        this.dashSize,
        this.drawPolygons,
        this.gapSize,
        newValue,
        this.severeOnly,
        this.vectorColor);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LtzImageRequest.LtzStyle#severeOnly() severeOnly} attribute.
   * A value strict bits equality used to compare boolean values.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for severeOnly
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLtzStyle withSevereOnly(boolean value) {
    if (this.severeOnly == value) return this;
    return new ImmutableLtzStyle(
        this.arrowHeadSize,
        this.colorValueList,
        this.dashSize,
        this.drawPolygons,
        this.gapSize,
        this.outlineColor,
        value,
        this.vectorColor);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LtzImageRequest.LtzStyle#vectorColor() vectorColor} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for vectorColor
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLtzStyle withVectorColor(ColorValue value) {
    if (this.vectorColor == value) return this;
    ColorValue newValue = Objects.requireNonNull(value, "vectorColor");
    return new ImmutableLtzStyle(
        this.arrowHeadSize,
        this.colorValueList,
        this.dashSize,
        this.drawPolygons,
        this.gapSize,
        this.outlineColor,
        this.severeOnly,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLtzStyle} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLtzStyle
        && equalTo((ImmutableLtzStyle) another);
  }

  private boolean equalTo(ImmutableLtzStyle another) {
    return arrowHeadSize == another.arrowHeadSize
        && colorValueList.equals(another.colorValueList)
        && dashSize == another.dashSize
        && drawPolygons == another.drawPolygons
        && gapSize == another.gapSize
        && outlineColor.equals(another.outlineColor)
        && severeOnly == another.severeOnly
        && vectorColor.equals(another.vectorColor);
  }

  /**
   * Computes a hash code from attributes: {@code arrowHeadSize}, {@code colorValueList}, {@code dashSize}, {@code drawPolygons}, {@code gapSize}, {@code outlineColor}, {@code severeOnly}, {@code vectorColor}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + arrowHeadSize;
    h += (h << 5) + colorValueList.hashCode();
    h += (h << 5) + dashSize;
    h += (h << 5) + Booleans.hashCode(drawPolygons);
    h += (h << 5) + gapSize;
    h += (h << 5) + outlineColor.hashCode();
    h += (h << 5) + Booleans.hashCode(severeOnly);
    h += (h << 5) + vectorColor.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LtzStyle} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LtzStyle")
        .omitNullValues()
        .add("arrowHeadSize", arrowHeadSize)
        .add("colorValueList", colorValueList)
        .add("dashSize", dashSize)
        .add("drawPolygons", drawPolygons)
        .add("gapSize", gapSize)
        .add("outlineColor", outlineColor)
        .add("severeOnly", severeOnly)
        .add("vectorColor", vectorColor)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @Generated(from = "LtzImageRequest.LtzStyle", generator = "Immutables")
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json extends LtzImageRequest.LtzStyle {
    int arrowHeadSize;
    boolean arrowHeadSizeIsSet;
    @Nullable List<ColorValue> colorValueList = ImmutableList.of();
    boolean colorValueListIsSet;
    int dashSize;
    boolean dashSizeIsSet;
    boolean drawPolygons;
    boolean drawPolygonsIsSet;
    int gapSize;
    boolean gapSizeIsSet;
    @Nullable ColorValue outlineColor;
    boolean severeOnly;
    boolean severeOnlyIsSet;
    @Nullable ColorValue vectorColor;

    @JsonProperty("arrowHeadSize")
    public void setArrowHeadSize(int arrowHeadSize) {
      this.arrowHeadSize = arrowHeadSize;
      this.arrowHeadSizeIsSet = true;
    }

    @JsonProperty("colorValueList")
    public void setColorValueList(List<ColorValue> colorValueList) {
      this.colorValueList = colorValueList;
      this.colorValueListIsSet = true;
    }

    @JsonProperty("dashSize")
    public void setDashSize(int dashSize) {
      this.dashSize = dashSize;
      this.dashSizeIsSet = true;
    }

    @JsonProperty("drawPolygons")
    public void setDrawPolygons(boolean drawPolygons) {
      this.drawPolygons = drawPolygons;
      this.drawPolygonsIsSet = true;
    }

    @JsonProperty("gapSize")
    public void setGapSize(int gapSize) {
      this.gapSize = gapSize;
      this.gapSizeIsSet = true;
    }

    @JsonProperty("outlineColor")
    public void setOutlineColor(ColorValue outlineColor) {
      this.outlineColor = outlineColor;
    }

    @JsonProperty("severeOnly")
    public void setSevereOnly(boolean severeOnly) {
      this.severeOnly = severeOnly;
      this.severeOnlyIsSet = true;
    }

    @JsonProperty("vectorColor")
    public void setVectorColor(ColorValue vectorColor) {
      this.vectorColor = vectorColor;
    }

    @Override
    public int arrowHeadSize() { throw new UnsupportedOperationException(); }

    @Override
    public List<ColorValue> colorValueList() { throw new UnsupportedOperationException(); }

    @Override
    public int dashSize() { throw new UnsupportedOperationException(); }

    @Override
    public boolean drawPolygons() { throw new UnsupportedOperationException(); }

    @Override
    public int gapSize() { throw new UnsupportedOperationException(); }

    @Override
    public ColorValue outlineColor() { throw new UnsupportedOperationException(); }

    @Override
    public boolean severeOnly() { throw new UnsupportedOperationException(); }

    @Override
    public ColorValue vectorColor() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableLtzStyle fromJson(Json json) {
    Builder builder = ImmutableLtzStyle.builder();
    if (json.arrowHeadSizeIsSet) {
      builder.arrowHeadSize(json.arrowHeadSize);
    }
    if (json.colorValueListIsSet) {
      builder.addAllColorValueList(json.colorValueList);
    }
    if (json.dashSizeIsSet) {
      builder.dashSize(json.dashSize);
    }
    if (json.drawPolygonsIsSet) {
      builder.drawPolygons(json.drawPolygons);
    }
    if (json.gapSizeIsSet) {
      builder.gapSize(json.gapSize);
    }
    if (json.outlineColor != null) {
      builder.outlineColor(json.outlineColor);
    }
    if (json.severeOnlyIsSet) {
      builder.severeOnly(json.severeOnly);
    }
    if (json.vectorColor != null) {
      builder.vectorColor(json.vectorColor);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link LtzImageRequest.LtzStyle} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LtzStyle instance
   */
  public static ImmutableLtzStyle copyOf(LtzImageRequest.LtzStyle instance) {
    if (instance instanceof ImmutableLtzStyle) {
      return (ImmutableLtzStyle) instance;
    }
    return ImmutableLtzStyle.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLtzStyle ImmutableLtzStyle}.
   * <pre>
   * ImmutableLtzStyle.builder()
   *    .arrowHeadSize(int) // optional {@link LtzImageRequest.LtzStyle#arrowHeadSize() arrowHeadSize}
   *    .addColorValueList|addAllColorValueList(com.landetia.fire.imageexport.ColorValue) // {@link LtzImageRequest.LtzStyle#colorValueList() colorValueList} elements
   *    .dashSize(int) // optional {@link LtzImageRequest.LtzStyle#dashSize() dashSize}
   *    .drawPolygons(boolean) // optional {@link LtzImageRequest.LtzStyle#drawPolygons() drawPolygons}
   *    .gapSize(int) // optional {@link LtzImageRequest.LtzStyle#gapSize() gapSize}
   *    .outlineColor(com.landetia.fire.imageexport.ColorValue) // optional {@link LtzImageRequest.LtzStyle#outlineColor() outlineColor}
   *    .severeOnly(boolean) // optional {@link LtzImageRequest.LtzStyle#severeOnly() severeOnly}
   *    .vectorColor(com.landetia.fire.imageexport.ColorValue) // optional {@link LtzImageRequest.LtzStyle#vectorColor() vectorColor}
   *    .build();
   * </pre>
   * @return A new ImmutableLtzStyle builder
   */
  public static ImmutableLtzStyle.Builder builder() {
    return new ImmutableLtzStyle.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLtzStyle ImmutableLtzStyle}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  @Generated(from = "LtzImageRequest.LtzStyle", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long OPT_BIT_ARROW_HEAD_SIZE = 0x1L;
    private static final long OPT_BIT_COLOR_VALUE_LIST = 0x2L;
    private static final long OPT_BIT_DASH_SIZE = 0x4L;
    private static final long OPT_BIT_DRAW_POLYGONS = 0x8L;
    private static final long OPT_BIT_GAP_SIZE = 0x10L;
    private static final long OPT_BIT_SEVERE_ONLY = 0x20L;
    private long optBits;

    private int arrowHeadSize;
    private ImmutableList.Builder<ColorValue> colorValueList = ImmutableList.builder();
    private int dashSize;
    private boolean drawPolygons;
    private int gapSize;
    private @Nullable ColorValue outlineColor;
    private boolean severeOnly;
    private @Nullable ColorValue vectorColor;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code LtzStyle} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LtzImageRequest.LtzStyle instance) {
      Objects.requireNonNull(instance, "instance");
      arrowHeadSize(instance.arrowHeadSize());
      addAllColorValueList(instance.colorValueList());
      dashSize(instance.dashSize());
      drawPolygons(instance.drawPolygons());
      gapSize(instance.gapSize());
      outlineColor(instance.outlineColor());
      severeOnly(instance.severeOnly());
      vectorColor(instance.vectorColor());
      return this;
    }

    /**
     * Initializes the value for the {@link LtzImageRequest.LtzStyle#arrowHeadSize() arrowHeadSize} attribute.
     * @param arrowHeadSize The value for arrowHeadSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("arrowHeadSize")
    @CanIgnoreReturnValue 
    public final Builder arrowHeadSize(int arrowHeadSize) {
      this.arrowHeadSize = arrowHeadSize;
      optBits |= OPT_BIT_ARROW_HEAD_SIZE;
      return this;
    }

    /**
     * Adds one element to {@link LtzImageRequest.LtzStyle#colorValueList() colorValueList} list.
     * @param element A colorValueList element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addColorValueList(ColorValue element) {
      this.colorValueList.add(element);
      optBits |= OPT_BIT_COLOR_VALUE_LIST;
      return this;
    }

    /**
     * Adds elements to {@link LtzImageRequest.LtzStyle#colorValueList() colorValueList} list.
     * @param elements An array of colorValueList elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addColorValueList(ColorValue... elements) {
      this.colorValueList.add(elements);
      optBits |= OPT_BIT_COLOR_VALUE_LIST;
      return this;
    }

    /**
     * Sets or replaces all elements for {@link LtzImageRequest.LtzStyle#colorValueList() colorValueList} list.
     * @param elements An iterable of colorValueList elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("colorValueList")
    @CanIgnoreReturnValue 
    public final Builder colorValueList(Iterable<? extends ColorValue> elements) {
      this.colorValueList = ImmutableList.builder();
      return addAllColorValueList(elements);
    }

    /**
     * Adds elements to {@link LtzImageRequest.LtzStyle#colorValueList() colorValueList} list.
     * @param elements An iterable of colorValueList elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllColorValueList(Iterable<? extends ColorValue> elements) {
      this.colorValueList.addAll(elements);
      optBits |= OPT_BIT_COLOR_VALUE_LIST;
      return this;
    }

    /**
     * Initializes the value for the {@link LtzImageRequest.LtzStyle#dashSize() dashSize} attribute.
     * @param dashSize The value for dashSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("dashSize")
    @CanIgnoreReturnValue 
    public final Builder dashSize(int dashSize) {
      this.dashSize = dashSize;
      optBits |= OPT_BIT_DASH_SIZE;
      return this;
    }

    /**
     * Initializes the value for the {@link LtzImageRequest.LtzStyle#drawPolygons() drawPolygons} attribute.
     * @param drawPolygons The value for drawPolygons 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("drawPolygons")
    @CanIgnoreReturnValue 
    public final Builder drawPolygons(boolean drawPolygons) {
      this.drawPolygons = drawPolygons;
      optBits |= OPT_BIT_DRAW_POLYGONS;
      return this;
    }

    /**
     * Initializes the value for the {@link LtzImageRequest.LtzStyle#gapSize() gapSize} attribute.
     * @param gapSize The value for gapSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("gapSize")
    @CanIgnoreReturnValue 
    public final Builder gapSize(int gapSize) {
      this.gapSize = gapSize;
      optBits |= OPT_BIT_GAP_SIZE;
      return this;
    }

    /**
     * Initializes the value for the {@link LtzImageRequest.LtzStyle#outlineColor() outlineColor} attribute.
     * @param outlineColor The value for outlineColor 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("outlineColor")
    @CanIgnoreReturnValue 
    public final Builder outlineColor(ColorValue outlineColor) {
      this.outlineColor = Objects.requireNonNull(outlineColor, "outlineColor");
      return this;
    }

    /**
     * Initializes the value for the {@link LtzImageRequest.LtzStyle#severeOnly() severeOnly} attribute.
     * @param severeOnly The value for severeOnly 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("severeOnly")
    @CanIgnoreReturnValue 
    public final Builder severeOnly(boolean severeOnly) {
      this.severeOnly = severeOnly;
      optBits |= OPT_BIT_SEVERE_ONLY;
      return this;
    }

    /**
     * Initializes the value for the {@link LtzImageRequest.LtzStyle#vectorColor() vectorColor} attribute.
     * @param vectorColor The value for vectorColor 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("vectorColor")
    @CanIgnoreReturnValue 
    public final Builder vectorColor(ColorValue vectorColor) {
      this.vectorColor = Objects.requireNonNull(vectorColor, "vectorColor");
      return this;
    }

    /**
     * Builds a new {@link ImmutableLtzStyle ImmutableLtzStyle}.
     * @return An immutable instance of LtzStyle
     * @throws java.lang.IllegalStateException if attribute initializers form a cycle
     */
    public ImmutableLtzStyle build() {
      return new ImmutableLtzStyle(this);
    }

    private boolean arrowHeadSizeIsSet() {
      return (optBits & OPT_BIT_ARROW_HEAD_SIZE) != 0;
    }

    private boolean colorValueListIsSet() {
      return (optBits & OPT_BIT_COLOR_VALUE_LIST) != 0;
    }

    private boolean dashSizeIsSet() {
      return (optBits & OPT_BIT_DASH_SIZE) != 0;
    }

    private boolean drawPolygonsIsSet() {
      return (optBits & OPT_BIT_DRAW_POLYGONS) != 0;
    }

    private boolean gapSizeIsSet() {
      return (optBits & OPT_BIT_GAP_SIZE) != 0;
    }

    private boolean severeOnlyIsSet() {
      return (optBits & OPT_BIT_SEVERE_ONLY) != 0;
    }
  }
}
