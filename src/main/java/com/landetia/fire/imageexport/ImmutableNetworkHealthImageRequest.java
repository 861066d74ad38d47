package com.landetia.fire.imageexport;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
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

@ParametersAreNonnullByDefault
@CheckReturnValue
@JsonIgnoreProperties(ignoreUnknown = true)
@Generated(from = "NetworkHealthImageRequest", generator = "Immutables")
@Immutable
public final class ImmutableNetworkHealthImageRequest extends NetworkHealthImageRequest {
  private final String desiredTime;
  private final NetworkHealthFilter filter;
  private final RasterShapeRequest rasterShape;
  private final int searchMinutesAfter;
  private final int searchMinutesBefore;
  private final NetworkHealthStyle style;
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;

  private ImmutableNetworkHealthImageRequest(Builder builder) {
    this.rasterShape = builder.rasterShape;
    if (builder.desiredTime != null) {
      initShim.desiredTime(builder.desiredTime);
    }
    if (builder.filter != null) {
      initShim.filter(builder.filter);
    }
    if (builder.searchMinutesAfterIsSet()) {
      initShim.searchMinutesAfter(builder.searchMinutesAfter);
    }
    if (builder.searchMinutesBeforeIsSet()) {
      initShim.searchMinutesBefore(builder.searchMinutesBefore);
    }
    if (builder.style != null) {
      initShim.style(builder.style);
    }
    this.desiredTime = initShim.desiredTime();
    this.filter = initShim.filter();
    this.searchMinutesAfter = initShim.searchMinutesAfter();
    this.searchMinutesBefore = initShim.searchMinutesBefore();
    this.style = initShim.style();
    this.initShim = null;
  }

  private ImmutableNetworkHealthImageRequest(
      String desiredTime,
      NetworkHealthFilter filter,
      RasterShapeRequest rasterShape,
      int searchMinutesAfter,
      int searchMinutesBefore,
      NetworkHealthStyle style) {
    this.desiredTime = desiredTime;
    this.filter = filter;
    this.rasterShape = rasterShape;
    this.searchMinutesAfter = searchMinutesAfter;
    this.searchMinutesBefore = searchMinutesBefore;
    this.style = style;
    this.initShim = null;
  }

  @Generated(from = "NetworkHealthImageRequest", generator = "Immutables")
  private final class InitShim {
    private byte desiredTimeBuildStage = STAGE_UNINITIALIZED;
    private String desiredTime;

    String desiredTime() {
      if (desiredTimeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (desiredTimeBuildStage == STAGE_UNINITIALIZED) {
        desiredTimeBuildStage = STAGE_INITIALIZING;
        this.desiredTime = Objects.requireNonNull(ImmutableNetworkHealthImageRequest.super.desiredTime(), "desiredTime");
        desiredTimeBuildStage = STAGE_INITIALIZED;
      }
      return this.desiredTime;
    }

    void desiredTime(String desiredTime) {
      this.desiredTime = desiredTime;
      desiredTimeBuildStage = STAGE_INITIALIZED;
    }

    private byte filterBuildStage = STAGE_UNINITIALIZED;
    private NetworkHealthFilter filter;

    NetworkHealthFilter filter() {
      if (filterBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (filterBuildStage == STAGE_UNINITIALIZED) {
        filterBuildStage = STAGE_INITIALIZING;
        this.filter = Objects.requireNonNull(ImmutableNetworkHealthImageRequest.super.filter(), "filter");
        filterBuildStage = STAGE_INITIALIZED;
      }
      return this.filter;
    }

    void filter(NetworkHealthFilter filter) {
      this.filter = filter;
      filterBuildStage = STAGE_INITIALIZED;
    }

    private byte searchMinutesAfterBuildStage = STAGE_UNINITIALIZED;
    private int searchMinutesAfter;

    int searchMinutesAfter() {
      if (searchMinutesAfterBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (searchMinutesAfterBuildStage == STAGE_UNINITIALIZED) {
        searchMinutesAfterBuildStage = STAGE_INITIALIZING;
        this.searchMinutesAfter = ImmutableNetworkHealthImageRequest.super.searchMinutesAfter();
        searchMinutesAfterBuildStage = STAGE_INITIALIZED;
      }
      return this.searchMinutesAfter;
    }

    void searchMinutesAfter(int searchMinutesAfter) {
      this.searchMinutesAfter = searchMinutesAfter;
      searchMinutesAfterBuildStage = STAGE_INITIALIZED;
    }

    private byte searchMinutesBeforeBuildStage = STAGE_UNINITIALIZED;
    private int searchMinutesBefore;

    int searchMinutesBefore() {
      if (searchMinutesBeforeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (searchMinutesBeforeBuildStage == STAGE_UNINITIALIZED) {
        searchMinutesBeforeBuildStage = STAGE_INITIALIZING;
        this.searchMinutesBefore = ImmutableNetworkHealthImageRequest.super.searchMinutesBefore();
        searchMinutesBeforeBuildStage = STAGE_INITIALIZED;
      }
      return this.searchMinutesBefore;
    }

    void searchMinutesBefore(int searchMinutesBefore) {
      this.searchMinutesBefore = searchMinutesBefore;
      searchMinutesBeforeBuildStage = STAGE_INITIALIZED;
    }

    private byte styleBuildStage = STAGE_UNINITIALIZED;
    private NetworkHealthStyle style;

    NetworkHealthStyle style() {
      if (styleBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (styleBuildStage == STAGE_UNINITIALIZED) {
        styleBuildStage = STAGE_INITIALIZING;
        this.style = Objects.requireNonNull(ImmutableNetworkHealthImageRequest.super.style(), "style");
        styleBuildStage = STAGE_INITIALIZED;
      }
      return this.style;
    }

    void style(NetworkHealthStyle style) {
      this.style = style;
      styleBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (desiredTimeBuildStage == STAGE_INITIALIZING) attributes.add("desiredTime");
      if (filterBuildStage == STAGE_INITIALIZING) attributes.add("filter");
      if (searchMinutesAfterBuildStage == STAGE_INITIALIZING) attributes.add("searchMinutesAfter");
      if (searchMinutesBeforeBuildStage == STAGE_INITIALIZING) attributes.add("searchMinutesBefore");
      if (styleBuildStage == STAGE_INITIALIZING) attributes.add("style");
      return "Cannot build NetworkHealthImageRequest, attribute initializers form cycle " + attributes;
    }
  }

  private transient volatile InitShim initShim = new InitShim();

  /**
   * @return The value of the {@code desiredTime} attribute
   */
  @JsonProperty("desiredTime")
  @Override
  public String desiredTime() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.desiredTime()
        : this.desiredTime;
  }

  @JsonProperty("filter")
  @Override
  public NetworkHealthFilter filter() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.filter()
        : this.filter;
  }

  @JsonProperty("rasterShape")
  @Override
  public RasterShapeRequest rasterShape() {
    return rasterShape;
  }

  @JsonProperty("searchMinutesAfter")
  @Override
  public int searchMinutesAfter() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.searchMinutesAfter()
        : this.searchMinutesAfter;
  }

  @JsonProperty("searchMinutesBefore")
  @Override
  public int searchMinutesBefore() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.searchMinutesBefore()
        : this.searchMinutesBefore;
  }

  @JsonProperty("style")
  @Override
  public NetworkHealthStyle style() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.style()
        : this.style;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NetworkHealthImageRequest#desiredTime() desiredTime} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for desiredTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNetworkHealthImageRequest withDesiredTime(String value) {
    String newValue = Objects.requireNonNull(value, "desiredTime");
    if (this.desiredTime.equals(newValue)) return this;
    return new ImmutableNetworkHealthImageRequest(
        newValue,
        this.filter,
        this.rasterShape,
        this.searchMinutesAfter,
        this.searchMinutesBefore,
        this.style);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NetworkHealthImageRequest#filter() filter} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for filter
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNetworkHealthImageRequest withFilter(NetworkHealthFilter value) {
    if (this.filter == value) return this;
    NetworkHealthFilter newValue = Objects.requireNonNull(value, "filter");
    return new ImmutableNetworkHealthImageRequest(
        this.desiredTime,
        newValue,
        this.rasterShape,
        this.searchMinutesAfter,
        this.searchMinutesBefore,
        this.style);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NetworkHealthImageRequest#rasterShape() rasterShape} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for rasterShape
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNetworkHealthImageRequest withRasterShape(RasterShapeRequest value) {
    if (this.rasterShape == value) return this;
    RasterShapeRequest newValue = Objects.requireNonNull(value, "rasterShape");
    return new ImmutableNetworkHealthImageRequest(
        this.desiredTime,
        this.filter,
        newValue,
        this.searchMinutesAfter,
        this.searchMinutesBefore,
        this.style);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NetworkHealthImageRequest#searchMinutesAfter() searchMinutesAfter} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for searchMinutesAfter
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNetworkHealthImageRequest withSearchMinutesAfter(int value) {
    if (this.searchMinutesAfter == value) return this;
    return new ImmutableNetworkHealthImageRequest(
        this.desiredTime,
        this.filter,
        this.rasterShape,
        value,
        this.searchMinutesBefore,
        this.style);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NetworkHealthImageRequest#searchMinutesBefore() searchMinutesBefore} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for searchMinutesBefore
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNetworkHealthImageRequest withSearchMinutesBefore(int value) {
    if (this.searchMinutesBefore == value) return this;
    return new ImmutableNetworkHealthImageRequest(
        this.desiredTime,
        this.filter,
        this.rasterShape,
        this.searchMinutesAfter,
        value,
        this.style);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NetworkHealthImageRequest#style() style} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for style
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNetworkHealthImageRequest withStyle(NetworkHealthStyle value) {
    if (this.style == value) return this;
    NetworkHealthStyle newValue = Objects.requireNonNull(value, "style");
    return new ImmutableNetworkHealthImageRequest(
        this.desiredTime,
        this.filter,
        this.rasterShape,
        this.searchMinutesAfter,
        this.searchMinutesBefore,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableNetworkHealthImageRequest} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNetworkHealthImageRequest
        && equalTo((ImmutableNetworkHealthImageRequest) another);
  }

  private boolean equalTo(ImmutableNetworkHealthImageRequest another) {
    return desiredTime.equals(another.desiredTime)
        && filter.equals(another.filter)
        && rasterShape.equals(another.rasterShape)
        && searchMinutesAfter == another.searchMinutesAfter
        && searchMinutesBefore == another.searchMinutesBefore
        && style.equals(another.style);
  }

  /**
   * Computes a hash code from attributes: {@code desiredTime}, {@code filter}, {@code rasterShape}, {@code searchMinutesAfter}, {@code searchMinutesBefore}, {@code style}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + desiredTime.hashCode();
    h += (h << 5) + filter.hashCode();
    h += (h << 5) + rasterShape.hashCode();
    h += (h << 5) + searchMinutesAfter;
    h += (h << 5) + searchMinutesBefore;
    h += (h << 5) + style.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code NetworkHealthImageRequest} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("NetworkHealthImageRequest")
        .omitNullValues()
        .add("desiredTime", desiredTime)
        .add("filter", filter)
        .add("rasterShape", rasterShape)
        .add("searchMinutesAfter", searchMinutesAfter)
        .add("searchMinutesBefore", searchMinutesBefore)
        .add("style", style)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "NetworkHealthImageRequest", generator = "Immutables")
  static final class Json extends NetworkHealthImageRequest {
    @Nullable String desiredTime;
    @Nullable NetworkHealthFilter filter;
    @Nullable RasterShapeRequest rasterShape;
    int searchMinutesAfter;
    boolean searchMinutesAfterIsSet;
    int searchMinutesBefore;
    boolean searchMinutesBeforeIsSet;
    @Nullable NetworkHealthStyle style;
    @JsonProperty("desiredTime")
    public void setDesiredTime(String desiredTime) {
      this.desiredTime = desiredTime;
    }
    @JsonProperty("filter")
    public void setFilter(NetworkHealthFilter filter) {
      this.filter = filter;
    }
    @JsonProperty("rasterShape")
    public void setRasterShape(RasterShapeRequest rasterShape) {
      this.rasterShape = rasterShape;
    }
    @JsonProperty("searchMinutesAfter")
    public void setSearchMinutesAfter(int searchMinutesAfter) {
      this.searchMinutesAfter = searchMinutesAfter;
      this.searchMinutesAfterIsSet = true;
    }
    @JsonProperty("searchMinutesBefore")
    public void setSearchMinutesBefore(int searchMinutesBefore) {
      this.searchMinutesBefore = searchMinutesBefore;
      this.searchMinutesBeforeIsSet = true;
    }
    @JsonProperty("style")
    public void setStyle(NetworkHealthStyle style) {
      this.style = style;
    }
    @Override
    public String desiredTime() { throw new UnsupportedOperationException(); }
    @Override
    public NetworkHealthFilter filter() { throw new UnsupportedOperationException(); }
    @Override
    public RasterShapeRequest rasterShape() { throw new UnsupportedOperationException(); }
    @Override
    public int searchMinutesAfter() { throw new UnsupportedOperationException(); }
    @Override
    public int searchMinutesBefore() { throw new UnsupportedOperationException(); }
    @Override
    public NetworkHealthStyle style() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableNetworkHealthImageRequest fromJson(Json json) {
    Builder builder = ImmutableNetworkHealthImageRequest.builder();
    if (json.desiredTime != null) {
      builder.desiredTime(json.desiredTime);
    }
    if (json.filter != null) {
      builder.filter(json.filter);
    }
    if (json.rasterShape != null) {
      builder.rasterShape(json.rasterShape);
    }
    if (json.searchMinutesAfterIsSet) {
      builder.searchMinutesAfter(json.searchMinutesAfter);
    }
    if (json.searchMinutesBeforeIsSet) {
      builder.searchMinutesBefore(json.searchMinutesBefore);
    }
    if (json.style != null) {
      builder.style(json.style);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link NetworkHealthImageRequest} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NetworkHealthImageRequest instance
   */
  public static ImmutableNetworkHealthImageRequest copyOf(NetworkHealthImageRequest instance) {
    if (instance instanceof ImmutableNetworkHealthImageRequest) {
      return (ImmutableNetworkHealthImageRequest) instance;
    }
    return ImmutableNetworkHealthImageRequest.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableNetworkHealthImageRequest ImmutableNetworkHealthImageRequest}.
   * <pre>
   * ImmutableNetworkHealthImageRequest.builder()
   *    .desiredTime(String) // optional {@link NetworkHealthImageRequest#desiredTime() desiredTime}
   *    .filter(com.landetia.fire.imageexport.NetworkHealthImageRequest.NetworkHealthFilter) // optional {@link NetworkHealthImageRequest#filter() filter}
   *    .rasterShape(RasterShapeRequest) // required {@link NetworkHealthImageRequest#rasterShape() rasterShape}
   *    .searchMinutesAfter(int) // optional {@link NetworkHealthImageRequest#searchMinutesAfter() searchMinutesAfter}
   *    .searchMinutesBefore(int) // optional {@link NetworkHealthImageRequest#searchMinutesBefore() searchMinutesBefore}
   *    .style(com.landetia.fire.imageexport.NetworkHealthImageRequest.NetworkHealthStyle) // optional {@link NetworkHealthImageRequest#style() style}
   *    .build();
   * </pre>
   * @return A new ImmutableNetworkHealthImageRequest builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableNetworkHealthImageRequest ImmutableNetworkHealthImageRequest}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "NetworkHealthImageRequest", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_RASTER_SHAPE = 0x1L;
    private static final long OPT_BIT_SEARCH_MINUTES_AFTER = 0x1L;
    private static final long OPT_BIT_SEARCH_MINUTES_BEFORE = 0x2L;
    private long initBits = 0x1L;
    private long optBits;

    private @Nullable String desiredTime;
    private @Nullable NetworkHealthFilter filter;
    private @Nullable RasterShapeRequest rasterShape;
    private int searchMinutesAfter;
    private int searchMinutesBefore;
    private @Nullable NetworkHealthStyle style;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code NetworkHealthImageRequest} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
  @CanIgnoreReturnValue 
    public final Builder from(NetworkHealthImageRequest instance) {
      Objects.requireNonNull(instance, "instance");
      desiredTime(instance.desiredTime());
      filter(instance.filter());
      rasterShape(instance.rasterShape());
      searchMinutesAfter(instance.searchMinutesAfter());
      searchMinutesBefore(instance.searchMinutesBefore());
      style(instance.style());
      return this;
    }

    /**
     * Initializes the value for the {@link NetworkHealthImageRequest#desiredTime() desiredTime} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link NetworkHealthImageRequest#desiredTime() desiredTime}.</em>
     * @param desiredTime The value for desiredTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("desiredTime")
  @CanIgnoreReturnValue 
    public final Builder desiredTime(String desiredTime) {
      this.desiredTime = Objects.requireNonNull(desiredTime, "desiredTime");
      return this;
    }

    /**
     * Initializes the value for the {@link NetworkHealthImageRequest#filter() filter} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link NetworkHealthImageRequest#filter() filter}.</em>
     * @param filter The value for filter 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("filter")
  @CanIgnoreReturnValue 
    public final Builder filter(NetworkHealthFilter filter) {
      this.filter = Objects.requireNonNull(filter, "filter");
      return this;
    }

    /**
     * Initializes the value for the {@link NetworkHealthImageRequest#rasterShape() rasterShape} attribute.
     * @param rasterShape The value for rasterShape 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("rasterShape")
  @CanIgnoreReturnValue 
    public final Builder rasterShape(RasterShapeRequest rasterShape) {
      this.rasterShape = Objects.requireNonNull(rasterShape, "rasterShape");
      initBits &= ~INIT_BIT_RASTER_SHAPE;
      return this;
    }

    /**
     * Initializes the value for the {@link NetworkHealthImageRequest#searchMinutesAfter() searchMinutesAfter} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link NetworkHealthImageRequest#searchMinutesAfter() searchMinutesAfter}.</em>
     * @param searchMinutesAfter The value for searchMinutesAfter 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("searchMinutesAfter")
  @CanIgnoreReturnValue 
    public final Builder searchMinutesAfter(int searchMinutesAfter) {
      this.searchMinutesAfter = searchMinutesAfter;
      optBits |= OPT_BIT_SEARCH_MINUTES_AFTER;
      return this;
    }

    /**
     * Initializes the value for the {@link NetworkHealthImageRequest#searchMinutesBefore() searchMinutesBefore} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link NetworkHealthImageRequest#searchMinutesBefore() searchMinutesBefore}.</em>
     * @param searchMinutesBefore The value for searchMinutesBefore 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("searchMinutesBefore")
  @CanIgnoreReturnValue 
    public final Builder searchMinutesBefore(int searchMinutesBefore) {
      this.searchMinutesBefore = searchMinutesBefore;
      optBits |= OPT_BIT_SEARCH_MINUTES_BEFORE;
      return this;
    }

    /**
     * Initializes the value for the {@link NetworkHealthImageRequest#style() style} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link NetworkHealthImageRequest#style() style}.</em>
     * @param style The value for style 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("style")
  @CanIgnoreReturnValue 
    public final Builder style(NetworkHealthStyle style) {
      this.style = Objects.requireNonNull(style, "style");
      return this;
    }

    /**
     * Builds a new {@link ImmutableNetworkHealthImageRequest ImmutableNetworkHealthImageRequest}.
     * @return An immutable instance of NetworkHealthImageRequest
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableNetworkHealthImageRequest build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableNetworkHealthImageRequest(this);
    }

    private boolean searchMinutesAfterIsSet() {
      return (optBits & OPT_BIT_SEARCH_MINUTES_AFTER) != 0;
    }

    private boolean searchMinutesBeforeIsSet() {
      return (optBits & OPT_BIT_SEARCH_MINUTES_BEFORE) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_RASTER_SHAPE) != 0) attributes.add("rasterShape");
      return "Cannot build NetworkHealthImageRequest, some of required attributes are not set " + attributes;
    }
  }
}
