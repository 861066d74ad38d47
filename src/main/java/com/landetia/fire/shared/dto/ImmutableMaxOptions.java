package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.common.primitives.Doubles;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.shared.composites.CompositeAlgorithm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "MaxOptions", generator = "Immutables")
@SuppressWarnings({ "all" })
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@CheckReturnValue
@Immutable
public final class ImmutableMaxOptions
    implements MaxOptions
{
  private final double blur;
  private final MomentLabel moment;
  private final boolean shadow;
  private final CompositeAlgorithm compositeAlgorithm;
  private final double minHeight;
  private final double maxHeight;
  private final int sidebarWidth;
  private final double sidebarGridLines;
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;

  private ImmutableMaxOptions() {
    this.blur = 0.0;
    this.moment = null;
    this.shadow = false;
    this.compositeAlgorithm = null;
    this.minHeight = 0.0;
    this.maxHeight = 0.0;
    this.sidebarWidth = 0;
    this.sidebarGridLines = 0.0;
    this.initShim = null;
  }

  private ImmutableMaxOptions(ImmutableMaxOptions.Builder builder) {
    this.blur = builder.blur;
    this.moment = builder.moment;
    this.shadow = builder.shadow;
    this.compositeAlgorithm = builder.compositeAlgorithm;
    this.minHeight = builder.minHeight;
    this.maxHeight = builder.maxHeight;
    if (builder.sidebarWidthIsSet())
    {
      initShim.sidebarWidth(builder.sidebarWidth);
    }
    if (builder.sidebarGridLinesIsSet())
    {
      initShim.sidebarGridLines(builder.sidebarGridLines);
    }
    this.sidebarWidth = initShim.getSidebarWidth();
    this.sidebarGridLines = initShim.getSidebarGridLines();
    this.initShim = null;
  }

  private ImmutableMaxOptions(
      double blur,
      MomentLabel moment,
      boolean shadow,
      CompositeAlgorithm compositeAlgorithm,
      double minHeight,
      double maxHeight,
      int sidebarWidth,
      double sidebarGridLines) {
    this.blur = blur;
    this.moment = moment;
    this.shadow = shadow;
    this.compositeAlgorithm = compositeAlgorithm;
    this.minHeight = minHeight;
    this.maxHeight = maxHeight;
    this.sidebarWidth = sidebarWidth;
    this.sidebarGridLines = sidebarGridLines;
    this.initShim = null;
  }

  private transient volatile InitShim initShim = new InitShim();

  @Generated(from = "MaxOptions", generator = "Immutables")
  private final class InitShim {
    private byte sidebarWidthBuildStage = STAGE_UNINITIALIZED;
    private int sidebarWidth;

    int getSidebarWidth() {
      if (sidebarWidthBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (sidebarWidthBuildStage == STAGE_UNINITIALIZED) {
        sidebarWidthBuildStage = STAGE_INITIALIZING;
        this.sidebarWidth = ImmutableMaxOptions.this.getSidebarWidthInitialize();
        sidebarWidthBuildStage = STAGE_INITIALIZED;
      }
      return this.sidebarWidth;
    }

    void sidebarWidth(int sidebarWidth) {
      this.sidebarWidth = sidebarWidth;
      sidebarWidthBuildStage = STAGE_INITIALIZED;
    }
    private byte sidebarGridLinesBuildStage = STAGE_UNINITIALIZED;
    private double sidebarGridLines;

    double getSidebarGridLines() {
      if (sidebarGridLinesBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (sidebarGridLinesBuildStage == STAGE_UNINITIALIZED) {
        sidebarGridLinesBuildStage = STAGE_INITIALIZING;
        this.sidebarGridLines = ImmutableMaxOptions.this.getSidebarGridLinesInitialize();
        sidebarGridLinesBuildStage = STAGE_INITIALIZED;
      }
      return this.sidebarGridLines;
    }

    void sidebarGridLines(double sidebarGridLines) {
      this.sidebarGridLines = sidebarGridLines;
      sidebarGridLinesBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (sidebarWidthBuildStage == STAGE_INITIALIZING) attributes.add("sidebarWidth");
      if (sidebarGridLinesBuildStage == STAGE_INITIALIZING) attributes.add("sidebarGridLines");
      return "Cannot build MaxOptions, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * Initialize attribute value lazily.
   * @return initialized value
   */
  private int getSidebarWidthInitialize() {
    return MaxOptions.super.getSidebarWidth();
  }

  /**
   * Initialize attribute value lazily.
   * @return initialized value
   */
  private double getSidebarGridLinesInitialize() {
    return MaxOptions.super.getSidebarGridLines();
  }

  /**
   * @return The value for {@code blur}
   */
  @JsonProperty("blur")
  @Override
  public double getBlur() {
    return blur;
  }

  /**
   * @return The value for {@code moment}
   */
  @JsonProperty("moment")
  @Override
  public MomentLabel getMoment() {
    return moment;
  }

  /**
   * @return The value for {@code shadow}
   */
  @JsonProperty("shadow")
  @Override
  public boolean getShadow() {
    return shadow;
  }

  /**
   * @return The value for {@code compositeAlgorithm}
   */
  @JsonProperty("compositeAlgorithm")
  @Override
  public CompositeAlgorithm getCompositeAlgorithm() {
    return compositeAlgorithm;
  }

  /**
   * @return The value for {@code minHeight}
   */
  @JsonProperty("minHeight")
  @Override
  public double getMinHeight() {
    return minHeight;
  }

  /**
   * @return The value for {@code maxHeight}
   */
  @JsonProperty("maxHeight")
  @Override
  public double getMaxHeight() {
    return maxHeight;
  }

  /**
   * @return The value for {@code sidebarWidth}
   */
  @JsonProperty("sidebarWidth")
  @Override
  public int getSidebarWidth() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getSidebarWidth()
        : this.sidebarWidth;
  }

  /**
   * @return The value for {@code sidebarGridLines}
   */
  @JsonProperty("sidebarGridLines")
  @Override
  public double getSidebarGridLines() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getSidebarGridLines()
        : this.sidebarGridLines;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MaxOptions#getBlur() blur} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for blur
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMaxOptions withBlur(double value) {
    if (Double.doubleToLongBits(this.blur) == Double.doubleToLongBits(value)) return this;
    return new ImmutableMaxOptions(
        value,
        this.moment,
        this.shadow,
        this.compositeAlgorithm,
        this.minHeight,
        this.maxHeight,
        this.sidebarWidth,
        this.sidebarGridLines);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MaxOptions#getMoment() moment} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for moment
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMaxOptions withMoment(MomentLabel value) {
    if (this.moment == value) return this;
    MomentLabel newValue = Objects.requireNonNull(value, "moment");
    if (Objects.equals(this.moment, newValue)) return this;
    return new ImmutableMaxOptions(this.blur, newValue, this.shadow, this.compositeAlgorithm, this.minHeight, this.maxHeight, this.sidebarWidth, this.sidebarGridLines);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MaxOptions#getShadow() shadow} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for shadow
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMaxOptions withShadow(boolean value) {
    if (this.shadow == value) return this;
    return new ImmutableMaxOptions(
        this.blur,
        this.moment,
        value,
        this.compositeAlgorithm,
        this.minHeight,
        this.maxHeight,
        this.sidebarWidth,
        this.sidebarGridLines);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MaxOptions#getCompositeAlgorithm() compositeAlgorithm} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for compositeAlgorithm
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMaxOptions withCompositeAlgorithm(CompositeAlgorithm value) {
    if (this.compositeAlgorithm == value) return this;
    CompositeAlgorithm newValue = Objects.requireNonNull(value, "compositeAlgorithm");
    if (Objects.equals(this.compositeAlgorithm, newValue)) return this;
    return new ImmutableMaxOptions(this.blur, this.moment, this.shadow, newValue, this.minHeight, this.maxHeight, this.sidebarWidth, this.sidebarGridLines);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MaxOptions#getMinHeight() minHeight} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for minHeight
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMaxOptions withMinHeight(double value) {
    if (Double.doubleToLongBits(this.minHeight) == Double.doubleToLongBits(value)) return this;
    return new ImmutableMaxOptions(
        this.blur,
        this.moment,
        this.shadow,
        this.compositeAlgorithm,
        value,
        this.maxHeight,
        this.sidebarWidth,
        this.sidebarGridLines);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MaxOptions#getMaxHeight() maxHeight} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for maxHeight
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMaxOptions withMaxHeight(double value) {
    if (Double.doubleToLongBits(this.maxHeight) == Double.doubleToLongBits(value)) return this;
    return new ImmutableMaxOptions(
        this.blur,
        this.moment,
        this.shadow,
        this.compositeAlgorithm,
        this.minHeight,
        value,
        this.sidebarWidth,
        this.sidebarGridLines);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MaxOptions#getSidebarWidth() sidebarWidth} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sidebarWidth
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMaxOptions withSidebarWidth(int value) {
    if (this.sidebarWidth == value) return this;
    return new ImmutableMaxOptions(
        this.blur,
        this.moment,
        this.shadow,
        this.compositeAlgorithm,
        this.minHeight,
        this.maxHeight,
        value,
        this.sidebarGridLines);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MaxOptions#getSidebarGridLines() sidebarGridLines} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for sidebarGridLines
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMaxOptions withSidebarGridLines(double value) {
    if (Double.doubleToLongBits(this.sidebarGridLines) == Double.doubleToLongBits(value)) return this;
    return new ImmutableMaxOptions(
        this.blur,
        this.moment,
        this.shadow,
        this.compositeAlgorithm,
        this.minHeight,
        this.maxHeight,
        this.sidebarWidth,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableMaxOptions} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableMaxOptions
        && equalTo((ImmutableMaxOptions) another);
  }

  private boolean equalTo(ImmutableMaxOptions another) {
    return Double.doubleToLongBits(blur) == Double.doubleToLongBits(another.blur)
        && moment.equals(another.moment)
        && shadow == another.shadow
        && compositeAlgorithm.equals(another.compositeAlgorithm)
        && Double.doubleToLongBits(minHeight) == Double.doubleToLongBits(another.minHeight)
        && Double.doubleToLongBits(maxHeight) == Double.doubleToLongBits(another.maxHeight)
        && sidebarWidth == another.sidebarWidth
        && Double.doubleToLongBits(sidebarGridLines) == Double.doubleToLongBits(another.sidebarGridLines);
  }

  /**
   * Computes a hash code from attributes: {@code blur}, {@code moment}, {@code shadow}, {@code compositeAlgorithm}, {@code minHeight}, {@code maxHeight}, {@code sidebarWidth}, {@code sidebarGridLines}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Doubles.hashCode(blur);
    h += (h << 5) + moment.hashCode();
    h += (h << 5) + Booleans.hashCode(shadow);
    h += (h << 5) + compositeAlgorithm.hashCode();
    h += (h << 5) + Doubles.hashCode(minHeight);
    h += (h << 5) + Doubles.hashCode(maxHeight);
    h += (h << 5) + sidebarWidth;
    h += (h << 5) + Doubles.hashCode(sidebarGridLines);
    return h;
  }

  /**
   * Prints the immutable value {@code MaxOptions} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("MaxOptions")
        .omitNullValues()
        .add("blur", blur)
        .add("moment", moment)
        .add("shadow", shadow)
        .add("compositeAlgorithm", compositeAlgorithm)
        .add("minHeight", minHeight)
        .add("maxHeight", maxHeight)
        .add("sidebarWidth", sidebarWidth)
        .add("sidebarGridLines", sidebarGridLines)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "MaxOptions", generator = "Immutables")
  static final class Json
      implements MaxOptions
  {
    double blur;
    boolean blurIsSet;
    @Nullable
    MomentLabel moment;
    boolean shadow;
    boolean shadowIsSet;
    @Nullable
    CompositeAlgorithm compositeAlgorithm;
    double minHeight;
    boolean minHeightIsSet;
    double maxHeight;
    boolean maxHeightIsSet;
    int sidebarWidth;
    boolean sidebarWidthIsSet;
    double sidebarGridLines;
    boolean sidebarGridLinesIsSet;
    @JsonProperty("blur")
    public void setBlur(double blur) {
      this.blur = blur;
      this.blurIsSet = true;
    }
    @JsonProperty("moment")
    public void setMoment(MomentLabel moment) {
      this.moment = moment;
    }
    @JsonProperty("shadow")
    public void setShadow(boolean shadow) {
      this.shadow = shadow;
      this.shadowIsSet = true;
    }
    @JsonProperty("compositeAlgorithm")
    public void setCompositeAlgorithm(CompositeAlgorithm compositeAlgorithm) {
      this.compositeAlgorithm = compositeAlgorithm;
    }
    @JsonProperty("minHeight")
    public void setMinHeight(double minHeight) {
      this.minHeight = minHeight;
      this.minHeightIsSet = true;
    }
    @JsonProperty("maxHeight")
    public void setMaxHeight(double maxHeight) {
      this.maxHeight = maxHeight;
      this.maxHeightIsSet = true;
    }
    @JsonProperty("sidebarWidth")
    public void setSidebarWidth(int sidebarWidth) {
      this.sidebarWidth = sidebarWidth;
      this.sidebarWidthIsSet = true;
    }
    @JsonProperty("sidebarGridLines")
    public void setSidebarGridLines(double sidebarGridLines) {
      this.sidebarGridLines = sidebarGridLines;
      this.sidebarGridLinesIsSet = true;
    }
    @Override
    public double getBlur() { throw new UnsupportedOperationException(); }
    @Override
    public MomentLabel getMoment() { throw new UnsupportedOperationException(); }
    @Override
    public boolean getShadow() { throw new UnsupportedOperationException(); }
    @Override
    public CompositeAlgorithm getCompositeAlgorithm() { throw new UnsupportedOperationException(); }
    @Override
    public double getMinHeight() { throw new UnsupportedOperationException(); }
    @Override
    public double getMaxHeight() { throw new UnsupportedOperationException(); }
    @Override
    public int getSidebarWidth() { throw new UnsupportedOperationException(); }
    @Override
    public double getSidebarGridLines() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableMaxOptions fromJson(Json json) {
    ImmutableMaxOptions.Builder builder = ImmutableMaxOptions.builder();
    if (json.blurIsSet) {
      builder.blur(json.blur);
    }
    if (json.moment != null) {
      builder.moment(json.moment);
    }
    if (json.shadowIsSet) {
      builder.shadow(json.shadow);
    }
    if (json.compositeAlgorithm != null) {
      builder.compositeAlgorithm(json.compositeAlgorithm);
    }
    if (json.minHeightIsSet) {
      builder.minHeight(json.minHeight);
    }
    if (json.maxHeightIsSet) {
      builder.maxHeight(json.maxHeight);
    }
    if (json.sidebarWidthIsSet) {
      builder.sidebarWidth(json.sidebarWidth);
    }
    if (json.sidebarGridLinesIsSet) {
      builder.sidebarGridLines(json.sidebarGridLines);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link MaxOptions} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable MaxOptions instance
   */
  public static ImmutableMaxOptions copyOf(MaxOptions instance) {
    if (instance instanceof ImmutableMaxOptions) {
      return (ImmutableMaxOptions) instance;
    }
    return ImmutableMaxOptions.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableMaxOptions ImmutableMaxOptions}.
   * <pre>
   * ImmutableMaxOptions.builder()
   *    .blur(double) // required {@link MaxOptions#getBlur() blur}
   *    .moment(com.landetia.fire.shared.dto.MomentLabel) // required {@link MaxOptions#getMoment() moment}
   *    .shadow(boolean) // required {@link MaxOptions#getShadow() shadow}
   *    .compositeAlgorithm(com.landetia.fire.shared.composites.CompositeAlgorithm) // required {@link MaxOptions#getCompositeAlgorithm() compositeAlgorithm}
   *    .minHeight(double) // required {@link MaxOptions#getMinHeight() minHeight}
   *    .maxHeight(double) // required {@link MaxOptions#getMaxHeight() maxHeight}
   *    .sidebarWidth(int) // optional {@link MaxOptions#getSidebarWidth() sidebarWidth}
   *    .sidebarGridLines(double) // optional {@link MaxOptions#getSidebarGridLines() sidebarGridLines}
   *    .build();
   * </pre>
   * @return A new ImmutableMaxOptions builder
   */
  public static ImmutableMaxOptions.Builder builder() {
    return new ImmutableMaxOptions.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableMaxOptions ImmutableMaxOptions}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "MaxOptions", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_BLUR = 0x1L;
    private static final long INIT_BIT_MOMENT = 0x2L;
    private static final long INIT_BIT_SHADOW = 0x4L;
    private static final long INIT_BIT_COMPOSITE_ALGORITHM = 0x8L;
    private static final long INIT_BIT_MIN_HEIGHT = 0x10L;
    private static final long INIT_BIT_MAX_HEIGHT = 0x20L;
    private static final long OPT_BIT_SIDEBAR_WIDTH = 0x1L;
    private static final long OPT_BIT_SIDEBAR_GRID_LINES = 0x2L;
    private long initBits = 0x3fL;
    private long optBits;

    private double blur;
    @Nullable
    private MomentLabel moment;
    private boolean shadow;
    @Nullable
    private CompositeAlgorithm compositeAlgorithm;
    private double minHeight;
    private double maxHeight;
    private int sidebarWidth;
    private double sidebarGridLines;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code MaxOptions} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(MaxOptions instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code LiveRasterOptions} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LiveRasterOptions instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code LiveOptions} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LiveOptions instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof MaxOptions) {
        MaxOptions instance = (MaxOptions) object;
        minHeight(instance.getMinHeight());
        maxHeight(instance.getMaxHeight());
        sidebarGridLines(instance.getSidebarGridLines());
        sidebarWidth(instance.getSidebarWidth());
      }
      if (object instanceof LiveRasterOptions) {
        LiveRasterOptions instance = (LiveRasterOptions) object;
        shadow(instance.getShadow());
        compositeAlgorithm(instance.getCompositeAlgorithm());
      }
      if (object instanceof LiveOptions) {
        LiveOptions instance = (LiveOptions) object;
        blur(instance.getBlur());
        moment(instance.getMoment());
      }
    }

    /**
     * Initializes the value for the {@link MaxOptions#getBlur() blur} attribute.
     * @param blur The value for blur 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("blur")
    @CanIgnoreReturnValue 
    public final Builder blur(double blur) {
      this.blur = blur;
      initBits &= ~INIT_BIT_BLUR;
      return this;
    }

    /**
     * Initializes the value for the {@link MaxOptions#getMoment() moment} attribute.
     * @param moment The value for moment 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("moment")
    @CanIgnoreReturnValue 
    public final Builder moment(MomentLabel moment) {
      this.moment = Objects.requireNonNull(moment, "moment");
      initBits &= ~INIT_BIT_MOMENT;
      return this;
    }

    /**
     * Initializes the value for the {@link MaxOptions#getShadow() shadow} attribute.
     * @param shadow The value for shadow 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("shadow")
    @CanIgnoreReturnValue 
    public final Builder shadow(boolean shadow) {
      this.shadow = shadow;
      initBits &= ~INIT_BIT_SHADOW;
      return this;
    }

    /**
     * Initializes the value for the {@link MaxOptions#getCompositeAlgorithm() compositeAlgorithm} attribute.
     * @param compositeAlgorithm The value for compositeAlgorithm 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("compositeAlgorithm")
    @CanIgnoreReturnValue 
    public final Builder compositeAlgorithm(CompositeAlgorithm compositeAlgorithm) {
      this.compositeAlgorithm = Objects.requireNonNull(compositeAlgorithm, "compositeAlgorithm");
      initBits &= ~INIT_BIT_COMPOSITE_ALGORITHM;
      return this;
    }

    /**
     * Initializes the value for the {@link MaxOptions#getMinHeight() minHeight} attribute.
     * @param minHeight The value for minHeight 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("minHeight")
    @CanIgnoreReturnValue 
    public final Builder minHeight(double minHeight) {
      this.minHeight = minHeight;
      initBits &= ~INIT_BIT_MIN_HEIGHT;
      return this;
    }

    /**
     * Initializes the value for the {@link MaxOptions#getMaxHeight() maxHeight} attribute.
     * @param maxHeight The value for maxHeight 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("maxHeight")
    @CanIgnoreReturnValue 
    public final Builder maxHeight(double maxHeight) {
      this.maxHeight = maxHeight;
      initBits &= ~INIT_BIT_MAX_HEIGHT;
      return this;
    }

    /**
     * Initializes the value for the {@link MaxOptions#getSidebarWidth() sidebarWidth} attribute.
     * @param sidebarWidth The value for sidebarWidth 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sidebarWidth")
    @CanIgnoreReturnValue 
    public final Builder sidebarWidth(int sidebarWidth) {
      this.sidebarWidth = sidebarWidth;
      optBits |= OPT_BIT_SIDEBAR_WIDTH;
      return this;
    }

    /**
     * Initializes the value for the {@link MaxOptions#getSidebarGridLines() sidebarGridLines} attribute.
     * @param sidebarGridLines The value for sidebarGridLines 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sidebarGridLines")
    @CanIgnoreReturnValue 
    public final Builder sidebarGridLines(double sidebarGridLines) {
      this.sidebarGridLines = sidebarGridLines;
      optBits |= OPT_BIT_SIDEBAR_GRID_LINES;
      return this;
    }

    /**
     * Builds a new {@link ImmutableMaxOptions ImmutableMaxOptions}.
     * @return An immutable instance of MaxOptions
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableMaxOptions build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableMaxOptions(this);
    }


    private boolean sidebarWidthIsSet() {
      return (optBits & OPT_BIT_SIDEBAR_WIDTH) != 0;
    }

    private boolean sidebarGridLinesIsSet() {
      return (optBits & OPT_BIT_SIDEBAR_GRID_LINES) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_BLUR) != 0) attributes.add("blur");
      if ((initBits & INIT_BIT_MOMENT) != 0) attributes.add("moment");
      if ((initBits & INIT_BIT_SHADOW) != 0) attributes.add("shadow");
      if ((initBits & INIT_BIT_COMPOSITE_ALGORITHM) != 0) attributes.add("compositeAlgorithm");
      if ((initBits & INIT_BIT_MIN_HEIGHT) != 0) attributes.add("minHeight");
      if ((initBits & INIT_BIT_MAX_HEIGHT) != 0) attributes.add("maxHeight");
      return "Cannot build MaxOptions, some of required attributes are not set " + attributes;
    }
  }
}
