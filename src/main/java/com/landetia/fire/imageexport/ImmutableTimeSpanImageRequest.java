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

/**
 * Immutable implementation of {@link TimeSpanImageRequest}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableTimeSpanImageRequest.builder()}.
 */
@Generated(from = "TimeSpanImageRequest", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
@JsonIgnoreProperties(ignoreUnknown = true)
public final class ImmutableTimeSpanImageRequest extends TimeSpanImageRequest {
  private final String endTime;
  private final RasterShapeRequest rasterShape;
  private final TimeSpanImageRequest.TimeSpanFilter filter;
  private final TimeSpanImageRequest.TimeSpanStyle style;

  private ImmutableTimeSpanImageRequest(ImmutableTimeSpanImageRequest.Builder builder) {
    this.rasterShape = builder.rasterShape;
    if (builder.endTime != null) {
      this.initShim.endTime(builder.endTime);
    }
    if (builder.filter != null) {
      this.initShim.filter(builder.filter);
    }
    if (builder.style != null) {
      this.initShim.style(builder.style);
    }
    this.endTime = this.initShim.endTime();
    this.filter = this.initShim.filter();
    this.style = this.initShim.style();
    this.initShim = null;
  }

  private ImmutableTimeSpanImageRequest(
      String endTime,
      RasterShapeRequest rasterShape,
      TimeSpanImageRequest.TimeSpanFilter filter,
      TimeSpanImageRequest.TimeSpanStyle style) {
    this.endTime = endTime;
    this.rasterShape = rasterShape;
    this.filter = filter;
    this.style = style;
    this.initShim = null;
  }

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  @SuppressWarnings("Immutable")
  private transient volatile InitShim initShim = new InitShim();

  @Generated(from = "TimeSpanImageRequest", generator = "Immutables")
  private final class InitShim {
    private byte endTimeBuildStage = STAGE_UNINITIALIZED;
    private String endTime;

    String endTime() {
      if (endTimeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (endTimeBuildStage == STAGE_UNINITIALIZED) {
        endTimeBuildStage = STAGE_INITIALIZING;
        this.endTime = Objects.requireNonNull(ImmutableTimeSpanImageRequest.super.endTime(), "endTime");
        endTimeBuildStage = STAGE_INITIALIZED;
      }
      return this.endTime;
    }

    void endTime(String endTime) {
      this.endTime = endTime;
      endTimeBuildStage = STAGE_INITIALIZED;
    }

    private byte filterBuildStage = STAGE_UNINITIALIZED;
    private TimeSpanImageRequest.TimeSpanFilter filter;

    TimeSpanImageRequest.TimeSpanFilter filter() {
      if (filterBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (filterBuildStage == STAGE_UNINITIALIZED) {
        filterBuildStage = STAGE_INITIALIZING;
        this.filter = Objects.requireNonNull(ImmutableTimeSpanImageRequest.super.filter(), "filter");
        filterBuildStage = STAGE_INITIALIZED;
      }
      return this.filter;
    }

    void filter(TimeSpanImageRequest.TimeSpanFilter filter) {
      this.filter = filter;
      filterBuildStage = STAGE_INITIALIZED;
    }

    private byte styleBuildStage = STAGE_UNINITIALIZED;
    private TimeSpanImageRequest.TimeSpanStyle style;

    TimeSpanImageRequest.TimeSpanStyle style() {
      if (styleBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (styleBuildStage == STAGE_UNINITIALIZED) {
        styleBuildStage = STAGE_INITIALIZING;
        this.style = Objects.requireNonNull(ImmutableTimeSpanImageRequest.super.style(), "style");
        styleBuildStage = STAGE_INITIALIZED;
      }
      return this.style;
    }

    void style(TimeSpanImageRequest.TimeSpanStyle style) {
      this.style = style;
      styleBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (endTimeBuildStage == STAGE_INITIALIZING) attributes.add("endTime");
      if (filterBuildStage == STAGE_INITIALIZING) attributes.add("filter");
      if (styleBuildStage == STAGE_INITIALIZING) attributes.add("style");
      return "Cannot build TimeSpanImageRequest, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * @return The value of the {@code endTime} attribute
   */
  @JsonProperty("endTime")
  @Override
  public String endTime() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.endTime()
        : this.endTime;
  }

  /**
   * @return The value of the {@code rasterShape} attribute
   */
  @JsonProperty("rasterShape")
  @Override
  public RasterShapeRequest rasterShape() {
    return rasterShape;
  }

  /**
   * @return The value of the {@code filter} attribute
   */
  @JsonProperty("filter")
  @Override
  public TimeSpanImageRequest.TimeSpanFilter filter() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.filter()
        : this.filter;
  }

  /**
   * @return The value of the {@code style} attribute
   */
  @JsonProperty("style")
  @Override
  public TimeSpanImageRequest.TimeSpanStyle style() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.style()
        : this.style;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TimeSpanImageRequest#endTime() endTime} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for endTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTimeSpanImageRequest withEndTime(String value) {
    String newValue = Objects.requireNonNull(value, "endTime");
    if (this.endTime.equals(newValue)) return this;
    return new ImmutableTimeSpanImageRequest(newValue, this.rasterShape, this.filter, this.style);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TimeSpanImageRequest#rasterShape() rasterShape} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for rasterShape
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTimeSpanImageRequest withRasterShape(RasterShapeRequest value) {
    if (this.rasterShape == value) return this;
    RasterShapeRequest newValue = Objects.requireNonNull(value, "rasterShape");
    return new ImmutableTimeSpanImageRequest(this.endTime, newValue, this.filter, this.style);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TimeSpanImageRequest#filter() filter} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for filter
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTimeSpanImageRequest withFilter(TimeSpanImageRequest.TimeSpanFilter value) {
    if (this.filter == value) return this;
    TimeSpanImageRequest.TimeSpanFilter newValue = Objects.requireNonNull(value, "filter");
    return new ImmutableTimeSpanImageRequest(this.endTime, this.rasterShape, newValue, this.style);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TimeSpanImageRequest#style() style} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for style
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTimeSpanImageRequest withStyle(TimeSpanImageRequest.TimeSpanStyle value) {
    if (this.style == value) return this;
    TimeSpanImageRequest.TimeSpanStyle newValue = Objects.requireNonNull(value, "style");
    return new ImmutableTimeSpanImageRequest(this.endTime, this.rasterShape, this.filter, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableTimeSpanImageRequest} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableTimeSpanImageRequest
        && equalTo((ImmutableTimeSpanImageRequest) another);
  }

  private boolean equalTo(ImmutableTimeSpanImageRequest another) {
    return endTime.equals(another.endTime)
        && rasterShape.equals(another.rasterShape)
        && filter.equals(another.filter)
        && style.equals(another.style);
  }

  /**
   * Computes a hash code from attributes: {@code endTime}, {@code rasterShape}, {@code filter}, {@code style}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + endTime.hashCode();
    h += (h << 5) + rasterShape.hashCode();
    h += (h << 5) + filter.hashCode();
    h += (h << 5) + style.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code TimeSpanImageRequest} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("TimeSpanImageRequest")
        .omitNullValues()
        .add("endTime", endTime)
        .add("rasterShape", rasterShape)
        .add("filter", filter)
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
  @Generated(from = "TimeSpanImageRequest", generator = "Immutables")
  static final class Json extends TimeSpanImageRequest {
    @Nullable String endTime;
    @Nullable RasterShapeRequest rasterShape;
    @Nullable TimeSpanImageRequest.TimeSpanFilter filter;
    @Nullable TimeSpanImageRequest.TimeSpanStyle style;
    @JsonProperty("endTime")
    public void setEndTime(String endTime) {
      this.endTime = endTime;
    }
    @JsonProperty("rasterShape")
    public void setRasterShape(RasterShapeRequest rasterShape) {
      this.rasterShape = rasterShape;
    }
    @JsonProperty("filter")
    public void setFilter(TimeSpanImageRequest.TimeSpanFilter filter) {
      this.filter = filter;
    }
    @JsonProperty("style")
    public void setStyle(TimeSpanImageRequest.TimeSpanStyle style) {
      this.style = style;
    }
    @Override
    public String endTime() { throw new UnsupportedOperationException(); }
    @Override
    public RasterShapeRequest rasterShape() { throw new UnsupportedOperationException(); }
    @Override
    public TimeSpanImageRequest.TimeSpanFilter filter() { throw new UnsupportedOperationException(); }
    @Override
    public TimeSpanImageRequest.TimeSpanStyle style() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableTimeSpanImageRequest fromJson(Json json) {
    ImmutableTimeSpanImageRequest.Builder builder = ImmutableTimeSpanImageRequest.builder();
    if (json.endTime != null) {
      builder.endTime(json.endTime);
    }
    if (json.rasterShape != null) {
      builder.rasterShape(json.rasterShape);
    }
    if (json.filter != null) {
      builder.filter(json.filter);
    }
    if (json.style != null) {
      builder.style(json.style);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link TimeSpanImageRequest} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TimeSpanImageRequest instance
   */
  public static ImmutableTimeSpanImageRequest copyOf(TimeSpanImageRequest instance) {
    if (instance instanceof ImmutableTimeSpanImageRequest) {
      return (ImmutableTimeSpanImageRequest) instance;
    }
    return ImmutableTimeSpanImageRequest.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableTimeSpanImageRequest ImmutableTimeSpanImageRequest}.
   * <pre>
   * ImmutableTimeSpanImageRequest.builder()
   *    .endTime(String) // optional {@link TimeSpanImageRequest#endTime() endTime}
   *    .rasterShape(com.landetia.fire.imageexport.RasterShapeRequest) // required {@link TimeSpanImageRequest#rasterShape() rasterShape}
   *    .filter(com.landetia.fire.imageexport.TimeSpanImageRequest.TimeSpanFilter) // optional {@link TimeSpanImageRequest#filter() filter}
   *    .style(com.landetia.fire.imageexport.TimeSpanImageRequest.TimeSpanStyle) // optional {@link TimeSpanImageRequest#style() style}
   *    .build();
   * </pre>
   * @return A new ImmutableTimeSpanImageRequest builder
   */
  public static ImmutableTimeSpanImageRequest.Builder builder() {
    return new ImmutableTimeSpanImageRequest.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableTimeSpanImageRequest ImmutableTimeSpanImageRequest}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "TimeSpanImageRequest", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_RASTER_SHAPE = 0x1L;
    private long initBits = 0x1L;

    private @Nullable String endTime;
    private @Nullable RasterShapeRequest rasterShape;
    private @Nullable TimeSpanImageRequest.TimeSpanFilter filter;
    private @Nullable TimeSpanImageRequest.TimeSpanStyle style;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code TimeSpanImageRequest} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(TimeSpanImageRequest instance) {
      Objects.requireNonNull(instance, "instance");
      endTime(instance.endTime());
      rasterShape(instance.rasterShape());
      filter(instance.filter());
      style(instance.style());
      return this;
    }

    /**
     * Initializes the value for the {@link TimeSpanImageRequest#endTime() endTime} attribute.
     * @param endTime The value for endTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("endTime")
    @CanIgnoreReturnValue 
    public final Builder endTime(String endTime) {
      this.endTime = Objects.requireNonNull(endTime, "endTime");
      return this;
    }

    /**
     * Initializes the value for the {@link TimeSpanImageRequest#rasterShape() rasterShape} attribute.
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
     * Initializes the value for the {@link TimeSpanImageRequest#filter() filter} attribute.
     * @param filter The value for filter 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("filter")
    @CanIgnoreReturnValue 
    public final Builder filter(TimeSpanImageRequest.TimeSpanFilter filter) {
      this.filter = Objects.requireNonNull(filter, "filter");
      return this;
    }

    /**
     * Initializes the value for the {@link TimeSpanImageRequest#style() style} attribute.
     * @param style The value for style 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("style")
    @CanIgnoreReturnValue 
    public final Builder style(TimeSpanImageRequest.TimeSpanStyle style) {
      this.style = Objects.requireNonNull(style, "style");
      return this;
    }

    /**
     * Builds a new {@link ImmutableTimeSpanImageRequest ImmutableTimeSpanImageRequest}.
     * @return An immutable instance of TimeSpanImageRequest
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableTimeSpanImageRequest build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableTimeSpanImageRequest(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_RASTER_SHAPE) != 0) attributes.add("rasterShape");
      return "Cannot build TimeSpanImageRequest, some of required attributes are not set " + attributes;
    }
  }
}
