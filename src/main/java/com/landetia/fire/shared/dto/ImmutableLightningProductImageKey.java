package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.colorscale.shared.dto.ColorScaleId;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/** {@link LightningProductImageKey} immutable implementation. */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "LightningProductImageKey", generator = "Immutables")
@Immutable
@SuppressWarnings({"all"})
public final class ImmutableLightningProductImageKey implements LightningProductImageKey {
  private final DateTime time;
  private final RasterShape rasterShape;
  private final String name;
  private final String task;
  private final String productType;
  private final @Nullable ColorScaleId colorScaleId;
  private final LightningOptions options;

  private ImmutableLightningProductImageKey() {
    this.time = null;
    this.rasterShape = null;
    this.name = null;
    this.task = null;
    this.productType = null;
    this.colorScaleId = null;
    this.options = null;
  }

  private ImmutableLightningProductImageKey(
      DateTime time,
      RasterShape rasterShape,
      String name,
      String task,
      String productType,
      @Nullable ColorScaleId colorScaleId,
      LightningOptions options) {
    this.time = time;
    this.rasterShape = rasterShape;
    this.name = name;
    this.task = task;
    this.productType = productType;
    this.colorScaleId = colorScaleId;
    this.options = options;
  }

  /**
   * Time.
   *
   * @return the time associated with this key
   */
  @Override
  @JsonProperty("time")
  public DateTime getTime() {
    return time;
  }

  /**
   * Raster shape.
   *
   * @return the raster shape of the result
   */
  @Override
  @JsonProperty("rasterShape")
  public RasterShape getRasterShape() {
    return rasterShape;
  }

  /**
   * Product name.
   *
   * @return the name of the product
   */
  @Override
  @JsonProperty("name")
  public String getName() {
    return name;
  }

  /**
   * Task name.
   *
   * @return the task name
   */
  @Override
  @JsonProperty("task")
  public String getTask() {
    return task;
  }

  /**
   * Product type.
   *
   * @return the product type
   */
  @Override
  @JsonProperty("productType")
  public String getProductType() {
    return productType;
  }

  /**
   * Color scale id.
   *
   * @return the color scale id
   */
  @Override
  @JsonProperty("colorScaleId")
  public @Nullable ColorScaleId getColorScaleId() {
    return colorScaleId;
  }

  /**
   * Lightning options.
   *
   * @return the lightning options
   */
  @Override
  @JsonProperty("options")
  public LightningOptions getOptions() {
    return options;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningProductImageKey#getTime() time} attribute. A shallow reference equality check is used to prevent copying of the same
   * value by returning {@code this}.
   *
   * @param value A new value for time
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningProductImageKey withTime(DateTime value) {
    if (this.time == value) return this;
    DateTime newValue = Objects.requireNonNull(value, "time");
    return new ImmutableLightningProductImageKey(
        newValue,
        this.rasterShape,
        this.name,
        this.task,
        this.productType,
        this.colorScaleId,
        this.options);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningProductImageKey#getRasterShape() rasterShape} attribute. A shallow reference equality check is used to prevent
   * copying of the same value by returning {@code this}.
   *
   * @param value A new value for rasterShape
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningProductImageKey withRasterShape(RasterShape value) {
    if (this.rasterShape == value) return this;
    RasterShape newValue = Objects.requireNonNull(value, "rasterShape");
    return new ImmutableLightningProductImageKey(
        this.time,
        newValue,
        this.name,
        this.task,
        this.productType,
        this.colorScaleId,
        this.options);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningProductImageKey#getName() name} attribute. An equality check is used on inner value object so it won't copy the value
   * object if it stays the same.
   *
   * @param value The name attribute value
   * @return A new LightningProductImageKey instance
   */
  public final ImmutableLightningProductImageKey withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (Objects.equals(this.name, newValue)) return this;
    return new ImmutableLightningProductImageKey(
        this.time,
        this.rasterShape,
        newValue,
        this.task,
        this.productType,
        this.colorScaleId,
        this.options);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningProductImageKey#getTask() task} attribute. An equality check is used on inner value object so it won't copy the value
   * object if it stays the same.
   *
   * @param value The task attribute value
   * @return A new LightningProductImageKey instance
   */
  public final ImmutableLightningProductImageKey withTask(String value) {
    String newValue = Objects.requireNonNull(value, "task");
    if (Objects.equals(this.task, newValue)) return this;
    return new ImmutableLightningProductImageKey(
        this.time,
        this.rasterShape,
        this.name,
        newValue,
        this.productType,
        this.colorScaleId,
        this.options);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningProductImageKey#getProductType() productType} attribute. An equality check is used on inner value object so it won't
   * copy the value object if it stays the same.
   *
   * @param value The productType attribute value
   * @return A new LightningProductImageKey instance
   */
  public final ImmutableLightningProductImageKey withProductType(String value) {
    String newValue = Objects.requireNonNull(value, "productType");
    if (Objects.equals(this.productType, newValue)) return this;
    return new ImmutableLightningProductImageKey(
        this.time,
        this.rasterShape,
        this.name,
        this.task,
        newValue,
        this.colorScaleId,
        this.options);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningProductImageKey#getColorScaleId() colorScaleId} attribute. A shallow reference equality check is used to prevent
   * copying of the same value by returning {@code this}.
   *
   * @param value A new value for colorScaleId (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningProductImageKey withColorScaleId(@Nullable ColorScaleId value) {
    if (this.colorScaleId == value) return this;
    return new ImmutableLightningProductImageKey(
        this.time, this.rasterShape, this.name, this.task, this.productType, value, this.options);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningProductImageKey#getOptions() options} attribute. A shallow reference equality check is used to prevent copying of the
   * same value by returning {@code this}.
   *
   * @param value A new value for options
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningProductImageKey withOptions(LightningOptions value) {
    if (this.options == value) return this;
    LightningOptions newValue = Objects.requireNonNull(value, "options");
    return new ImmutableLightningProductImageKey(
        this.time,
        this.rasterShape,
        this.name,
        this.task,
        this.productType,
        this.colorScaleId,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLightningProductImageKey} that have equal attribute values.
   *
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLightningProductImageKey
        && equalTo((ImmutableLightningProductImageKey) another);
  }

  private boolean equalTo(ImmutableLightningProductImageKey another) {
    return time.equals(another.time)
        && rasterShape.equals(another.rasterShape)
        && name.equals(another.name)
        && task.equals(another.task)
        && productType.equals(another.productType)
        && Objects.equals(colorScaleId, another.colorScaleId)
        && options.equals(another.options);
  }

  /**
   * Computes a hash code from attributes: {@code time}, {@code rasterShape}, {@code name}, {@code task}, {@code productType}, {@code colorScaleId}, {@code options}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + time.hashCode();
    h += (h << 5) + rasterShape.hashCode();
    h += (h << 5) + name.hashCode();
    h += (h << 5) + task.hashCode();
    h += (h << 5) + productType.hashCode();
    h += (h << 5) + Objects.hashCode(colorScaleId);
    h += (h << 5) + options.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LightningProductImageKey} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LightningProductImageKey")
        .omitNullValues()
        .add("time", time)
        .add("rasterShape", rasterShape)
        .add("name", name)
        .add("task", task)
        .add("productType", productType)
        .add("colorScaleId", colorScaleId)
        .add("options", options)
        .toString();
  }

  /** Set of methods required by jackson or any other deserialization library. */
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "LightningProductImageKey", generator = "Immutables")
  static final class Json implements LightningProductImageKey {
    @Nullable DateTime time;
    @Nullable RasterShape rasterShape;
    @Nullable String name;
    @Nullable String task;
    @Nullable String productType;
    @Nullable ColorScaleId colorScaleId;
    @Nullable LightningOptions options;

    /**
     * Time.
     * @param time the time associated with this key
     */
    @JsonProperty("time")
    public void setTime(DateTime time) { this.time = time; }

    /**
     * Raster shape.
     * @param rasterShape the raster shape of the result
     */
    @JsonProperty("rasterShape")
    public void setRasterShape(RasterShape rasterShape) { this.rasterShape = rasterShape; }

    /**
     * Product name.
     * @param name the name of the product
     */
    @JsonProperty("name")
    public void setName(String name) { this.name = name; }

    /**
     * Task name.
     * @param task the task name
     */
    @JsonProperty("task")
    public void setTask(String task) { this.task = task; }

    /**
     * Product type.
     * @param productType the product type
     */
    @JsonProperty("productType")
    public void setProductType(String productType) { this.productType = productType; }

    /**
     * Color scale id.
     * @param colorScaleId the color scale id
     */
    @JsonProperty("colorScaleId")
    public void setColorScaleId(@Nullable ColorScaleId colorScaleId) { this.colorScaleId = colorScaleId; }

    /**
     * Lightning options.
     * @param options the lightning options
     */
    @JsonProperty("options")
    public void setOptions(LightningOptions options) { this.options = options; }

    @Override
    public DateTime getTime() { throw new UnsupportedOperationException(); }

    @Override
    public RasterShape getRasterShape() { throw new UnsupportedOperationException(); }

    @Override
    public String getName() { throw new UnsupportedOperationException(); }

    @Override
    public String getTask() { throw new UnsupportedOperationException(); }

    @Override
    public String getProductType() { throw new UnsupportedOperationException(); }

    @Override
    public ColorScaleId getColorScaleId() { throw new UnsupportedOperationException(); }

    @Override
    public LightningOptions getOptions() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value instance
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableLightningProductImageKey fromJson(Json json) {
    ImmutableLightningProductImageKey.Builder builder = ImmutableLightningProductImageKey.builder();
    if (json.time != null) {
      builder.time(json.time);
    }
    if (json.rasterShape != null) {
      builder.rasterShape(json.rasterShape);
    }
    if (json.name != null) {
      builder.name(json.name);
    }
    if (json.task != null) {
      builder.task(json.task);
    }
    if (json.productType != null) {
      builder.productType(json.productType);
    }
    if (json.colorScaleId != null) {
      builder.colorScaleId(json.colorScaleId);
    }
    if (json.options != null) {
      builder.options(json.options);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link LightningProductImageKey} value. Uses accessors to get values to initialize the new immutable instance. If an instance is already immutable, it is returned
   * as is.
   *
   * @param instance The instance to copy
   * @return A copied immutable LightningProductImageKey instance
   */
  public static ImmutableLightningProductImageKey copyOf(LightningProductImageKey instance) {
    if (instance instanceof ImmutableLightningProductImageKey) {
      return (ImmutableLightningProductImageKey) instance;
    }
    return ImmutableLightningProductImageKey.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLightningProductImageKey ImmutableLightningProductImageKey}. <pre>{@code ImmutableLightningProductImageKey.builder() .time(DateTime) //
   * required time .rasterShape(RasterShape) // required rasterShape .name(String) // required name .task(String) // required task .productType(String) // required productType
   * .colorScaleId(com.landetia.fire.colorscale.shared.dto.ColorScaleId | null) // optional colorScaleId .options(LightningOptions) // required options .build();}</pre>
   *
   * @return A new ImmutableLightningProductImageKey builder
   */
  public static ImmutableLightningProductImageKey.Builder builder() {
    return new ImmutableLightningProductImageKey.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLightningProductImageKey ImmutableLightningProductImageKey}. Initialize attributes and then invoke the {@link #build()} method to create an immutable
   * instance.
   *
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection, but instead used immediately to create instances.</em>
   */
  @Generated(from = "LightningProductImageKey", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TIME = 0x1L;
    private static final long INIT_BIT_RASTER_SHAPE = 0x2L;
    private static final long INIT_BIT_NAME = 0x4L;
    private static final long INIT_BIT_TASK = 0x8L;
    private static final long INIT_BIT_PRODUCT_TYPE = 0x10L;
    private static final long INIT_BIT_OPTIONS = 0x20L;
    private long initBits = 0x3fL;

    private @Nullable DateTime time;
    private @Nullable RasterShape rasterShape;
    private @Nullable String name;
    private @Nullable String task;
    private @Nullable String productType;
    private @Nullable ColorScaleId colorScaleId;
    private @Nullable LightningOptions options;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductImageKey} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(ProductImageKey instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code HasRasterShape} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(HasRasterShape instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code LightningProductImageKey} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(LightningProductImageKey instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof ProductImageKey) {
        ProductImageKey instance = (ProductImageKey) object;
        time(instance.getTime());
      }
      if (object instanceof HasRasterShape) {
        HasRasterShape instance = (HasRasterShape) object;
        rasterShape(instance.getRasterShape());
      }
      if (object instanceof LightningProductImageKey) {
        LightningProductImageKey instance = (LightningProductImageKey) object;
        name(instance.getName());
        options(instance.getOptions());
        ColorScaleId colorScaleIdValue = instance.getColorScaleId();
        if (colorScaleIdValue != null) {
          colorScaleId(colorScaleIdValue);
        }
        task(instance.getTask());
        productType(instance.getProductType());
      }
    }

    /** Initializes the value for the {@link LightningProductImageKey#getTime() time} attribute. */
    @JsonProperty("time")
    @CanIgnoreReturnValue
    public final Builder time(DateTime time) {
      this.time = Objects.requireNonNull(time, "time");
      initBits &= ~INIT_BIT_TIME;
      return this;
    }

    /** Initializes the value for the {@link LightningProductImageKey#getRasterShape() rasterShape} attribute. */
    @JsonProperty("rasterShape")
    @CanIgnoreReturnValue
    public final Builder rasterShape(RasterShape rasterShape) {
      this.rasterShape = Objects.requireNonNull(rasterShape, "rasterShape");
      initBits &= ~INIT_BIT_RASTER_SHAPE;
      return this;
    }

    /** Initializes the value for the {@link LightningProductImageKey#getName() name} attribute. */
    @JsonProperty("name")
    @CanIgnoreReturnValue
    public final Builder name(String name) {
      this.name = Objects.requireNonNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /** Initializes the value for the {@link LightningProductImageKey#getTask() task} attribute. */
    @JsonProperty("task")
    @CanIgnoreReturnValue
    public final Builder task(String task) {
      this.task = Objects.requireNonNull(task, "task");
      initBits &= ~INIT_BIT_TASK;
      return this;
    }

    /** Initializes the value for the {@link LightningProductImageKey#getProductType() productType} attribute. */
    @JsonProperty("productType")
    @CanIgnoreReturnValue
    public final Builder productType(String productType) {
      this.productType = Objects.requireNonNull(productType, "productType");
      initBits &= ~INIT_BIT_PRODUCT_TYPE;
      return this;
    }

    /** Initializes the optional value for the {@link LightningProductImageKey#getColorScaleId() colorScaleId} attribute. */
    @JsonProperty("colorScaleId")
    @CanIgnoreReturnValue
    public final Builder colorScaleId(@Nullable ColorScaleId colorScaleId) {
      this.colorScaleId = colorScaleId;
      return this;
    }

    /** Initializes the value for the {@link LightningProductImageKey#getOptions() options} attribute. */
    @JsonProperty("options")
    @CanIgnoreReturnValue
    public final Builder options(LightningOptions options) {
      this.options = Objects.requireNonNull(options, "options");
      initBits &= ~INIT_BIT_OPTIONS;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLightningProductImageKey ImmutableLightningProductImageKey}.
     *
     * @return An immutable instance of LightningProductImageKey
     */
    public ImmutableLightningProductImageKey build() {
      if (initBits != 0) throw new IllegalStateException(formatRequiredAttributesMessage());
      return new ImmutableLightningProductImageKey(
          time,
          rasterShape,
          name,
          task,
          productType,
          colorScaleId,
          options);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TIME) != 0) attributes.add("time");
      if ((initBits & INIT_BIT_RASTER_SHAPE) != 0) attributes.add("rasterShape");
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_TASK) != 0) attributes.add("task");
      if ((initBits & INIT_BIT_PRODUCT_TYPE) != 0) attributes.add("productType");
      if ((initBits & INIT_BIT_OPTIONS) != 0) attributes.add("options");
      return "Cannot build LightningProductImageKey, some of required attributes are not set " + attributes;
    }
  }
}
