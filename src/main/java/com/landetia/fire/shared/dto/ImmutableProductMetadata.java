package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.platform.core.shared.dto.UuidType;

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
@Generated(from = "ProductMetadata", generator = "Immutables")
@Immutable
public final class ImmutableProductMetadata implements ProductMetadata {
  private final String href;
  private final UuidType id;
  private final String name;
  private final ProductType type;
  private final DataType dataType;
  private final DateTime timestamp;
  private final SourceId sourceId;
  private final RasterShape rasterShape;
  private final DataScale dataScale;
  private final PregenProductSpecificInfo productSpecificInfo;

  private ImmutableProductMetadata() {
    this.href = null;
    this.id = null;
    this.name = null;
    this.type = null;
    this.dataType = null;
    this.timestamp = null;
    this.sourceId = null;
    this.rasterShape = null;
    this.dataScale = null;
    this.productSpecificInfo = null;
  }

  private ImmutableProductMetadata(
      String href,
      UuidType id,
      String name,
      ProductType type,
      DataType dataType,
      DateTime timestamp,
      SourceId sourceId,
      RasterShape rasterShape,
      DataScale dataScale,
      PregenProductSpecificInfo productSpecificInfo) {
    this.href = href;
    this.id = id;
    this.name = name;
    this.type = type;
    this.dataType = dataType;
    this.timestamp = timestamp;
    this.sourceId = sourceId;
    this.rasterShape = rasterShape;
    this.dataScale = dataScale;
    this.productSpecificInfo = productSpecificInfo;
  }

  /**
   * Retrieves href
   * @return The value of the {@code href} attribute
   */
  @JsonProperty("href")
  @Override
  public String getHref() {
    return href;
  }

  /**
   * Retrieves id
   * @return The value of the {@code id} attribute
   */
  @JsonProperty("id")
  @Override
  public UuidType getId() {
    return id;
  }

  /**
   * Retrieves name
   * @return The value of the {@code name} attribute
   */
  @JsonProperty("name")
  @Override
  public String getName() {
    return name;
  }

  /**
   * Retrieves type
   * @return The value of the {@code type} attribute
   */
  @JsonProperty("type")
  @Override
  public ProductType getType() {
    return type;
  }

  /**
   * Retrieves dataType
   * @return The value of the {@code dataType} attribute
   */
  @JsonProperty("dataType")
  @Override
  public DataType getDataType() {
    return dataType;
  }

  /**
   * Retrieves timestamp
   * @return The value of the {@code timestamp} attribute
   */
  @JsonProperty("timestamp")
  @Override
  public DateTime getTimestamp() {
    return timestamp;
  }

  /**
   * Retrieves sourceId
   * @return The value of the {@code sourceId} attribute
   */
  @JsonProperty("sourceId")
  @Override
  public SourceId getSourceId() {
    return sourceId;
  }

  /**
   * Retrieves rasterShape
   * @return The value of the {@code rasterShape} attribute
   */
  @JsonProperty("rasterShape")
  @Override
  public RasterShape getRasterShape() {
    return rasterShape;
  }

  /**
   * Retrieves dataScale
   * @return The value of the {@code dataScale} attribute
   */
  @JsonProperty("dataScale")
  @Override
  public DataScale getDataScale() {
    return dataScale;
  }

  /**
   * Retrieves productSpecificInfo
   * @return The value of the {@code productSpecificInfo} attribute
   */
  @JsonProperty("productSpecificInfo")
  @Override
  public PregenProductSpecificInfo getProductSpecificInfo() {
    return productSpecificInfo;
  }

  /**
   * Copy the current immutable object with a new value for the {@link ProductMetadata#getHref() href} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for href
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductMetadata withHref(String value) {
    String newValue = Objects.requireNonNull(value, "href");
    if (Objects.equals(this.href, newValue)) return this;
    return new ImmutableProductMetadata(
        newValue,
        this.id,
        this.name,
        this.type,
        this.dataType,
        this.timestamp,
        this.sourceId,
        this.rasterShape,
        this.dataScale,
        this.productSpecificInfo);
  }

  /**
   * Copy the current immutable object with a new value for the {@link ProductMetadata#getId() id} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductMetadata withId(UuidType value) {
    if (this.id == value) return this;
    UuidType newValue = Objects.requireNonNull(value, "id");
    return new ImmutableProductMetadata(
        this.href,
        newValue,
        this.name,
        this.type,
        this.dataType,
        this.timestamp,
        this.sourceId,
        this.rasterShape,
        this.dataScale,
        this.productSpecificInfo);
  }

  /**
   * Copy the current immutable object with a new value for the {@link ProductMetadata#getName() name} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductMetadata withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (Objects.equals(this.name, newValue)) return this;
    return new ImmutableProductMetadata(
        this.href,
        this.id,
        newValue,
        this.type,
        this.dataType,
        this.timestamp,
        this.sourceId,
        this.rasterShape,
        this.dataScale,
        this.productSpecificInfo);
  }

  /**
   * Copy the current immutable object with a new value for the {@link ProductMetadata#getType() type} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductMetadata withType(ProductType value) {
    if (this.type == value) return this;
    ProductType newValue = Objects.requireNonNull(value, "type");
    return new ImmutableProductMetadata(
        this.href,
        this.id,
        this.name,
        newValue,
        this.dataType,
        this.timestamp,
        this.sourceId,
        this.rasterShape,
        this.dataScale,
        this.productSpecificInfo);
  }

  /**
   * Copy the current immutable object with a new value for the {@link ProductMetadata#getDataType() dataType} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for dataType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductMetadata withDataType(DataType value) {
    if (this.dataType == value) return this;
    DataType newValue = Objects.requireNonNull(value, "dataType");
    if (Objects.equals(this.dataType, newValue)) return this;
    return new ImmutableProductMetadata(
        this.href,
        this.id,
        this.name,
        this.type,
        newValue,
        this.timestamp,
        this.sourceId,
        this.rasterShape,
        this.dataScale,
        this.productSpecificInfo);
  }

  /**
   * Copy the current immutable object with a new value for the {@link ProductMetadata#getTimestamp() timestamp} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for timestamp
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductMetadata withTimestamp(DateTime value) {
    if (this.timestamp == value) return this;
    DateTime newValue = Objects.requireNonNull(value, "timestamp");
    return new ImmutableProductMetadata(
        this.href,
        this.id,
        this.name,
        this.type,
        this.dataType,
        newValue,
        this.sourceId,
        this.rasterShape,
        this.dataScale,
        this.productSpecificInfo);
  }

  /**
   * Copy the current immutable object with a new value for the {@link ProductMetadata#getSourceId() sourceId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sourceId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductMetadata withSourceId(SourceId value) {
    if (this.sourceId == value) return this;
    SourceId newValue = Objects.requireNonNull(value, "sourceId");
    return new ImmutableProductMetadata(
        this.href,
        this.id,
        this.name,
        this.type,
        this.dataType,
        this.timestamp,
        newValue,
        this.rasterShape,
        this.dataScale,
        this.productSpecificInfo);
  }

  /**
   * Copy the current immutable object with a new value for the {@link ProductMetadata#getRasterShape() rasterShape} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for rasterShape
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductMetadata withRasterShape(RasterShape value) {
    if (this.rasterShape == value) return this;
    RasterShape newValue = Objects.requireNonNull(value, "rasterShape");
    return new ImmutableProductMetadata(
        this.href,
        this.id,
        this.name,
        this.type,
        this.dataType,
        this.timestamp,
        this.sourceId,
        newValue,
        this.dataScale,
        this.productSpecificInfo);
  }

  /**
   * Copy the current immutable object with a new value for the {@link ProductMetadata#getDataScale() dataScale} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for dataScale
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductMetadata withDataScale(DataScale value) {
    if (this.dataScale == value) return this;
    DataScale newValue = Objects.requireNonNull(value, "dataScale");
    return new ImmutableProductMetadata(
        this.href,
        this.id,
        this.name,
        this.type,
        this.dataType,
        this.timestamp,
        this.sourceId,
        this.rasterShape,
        newValue,
        this.productSpecificInfo);
  }

  /**
   * Copy the current immutable object with a new value for the {@link ProductMetadata#getProductSpecificInfo() productSpecificInfo} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for productSpecificInfo
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductMetadata withProductSpecificInfo(PregenProductSpecificInfo value) {
    if (this.productSpecificInfo == value) return this;
    PregenProductSpecificInfo newValue = Objects.requireNonNull(value, "productSpecificInfo");
    return new ImmutableProductMetadata(
        this.href,
        this.id,
        this.name,
        this.type,
        this.dataType,
        this.timestamp,
        this.sourceId,
        this.rasterShape,
        this.dataScale,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProductMetadata} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProductMetadata
        && equalTo((ImmutableProductMetadata) another);
  }

  private boolean equalTo(ImmutableProductMetadata another) {
    return href.equals(another.href)
        && id.equals(another.id)
        && name.equals(another.name)
        && type.equals(another.type)
        && dataType.equals(another.dataType)
        && timestamp.equals(another.timestamp)
        && sourceId.equals(another.sourceId)
        && rasterShape.equals(another.rasterShape)
        && dataScale.equals(another.dataScale)
        && productSpecificInfo.equals(another.productSpecificInfo);
  }

  /**
   * Computes a hash code from attributes: {@code href}, {@code id}, {@code name}, {@code type}, {@code dataType}, {@code timestamp}, {@code sourceId}, {@code rasterShape}, {@code dataScale}, {@code productSpecificInfo}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + href.hashCode();
    h += (h << 5) + id.hashCode();
    h += (h << 5) + name.hashCode();
    h += (h << 5) + type.hashCode();
    h += (h << 5) + dataType.hashCode();
    h += (h << 5) + timestamp.hashCode();
    h += (h << 5) + sourceId.hashCode();
    h += (h << 5) + rasterShape.hashCode();
    h += (h << 5) + dataScale.hashCode();
    h += (h << 5) + productSpecificInfo.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ProductMetadata} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("ProductMetadata")
        .omitNullValues()
        .add("href", href)
        .add("id", id)
        .add("name", name)
        .add("type", type)
        .add("dataType", dataType)
        .add("timestamp", timestamp)
        .add("sourceId", sourceId)
        .add("rasterShape", rasterShape)
        .add("dataScale", dataScale)
        .add("productSpecificInfo", productSpecificInfo)
        .toString();
  }

  /**
   * JSON-bindable data structure used by Jackson to read a {@code ProductMetadata}.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "ProductMetadata", generator = "Immutables")
  static final class Json implements ProductMetadata {
    @Nullable String href;
    @Nullable UuidType id;
    @Nullable String name;
    @Nullable ProductType type;
    @Nullable DataType dataType;
    @Nullable DateTime timestamp;
    @Nullable SourceId sourceId;
    @Nullable RasterShape rasterShape;
    @Nullable DataScale dataScale;
    @Nullable PregenProductSpecificInfo productSpecificInfo;
    @JsonProperty("href")
    public void setHref(String href) {
      this.href = href;
    }
    @JsonProperty("id")
    public void setId(UuidType id) {
      this.id = id;
    }
    @JsonProperty("name")
    public void setName(String name) {
      this.name = name;
    }
    @JsonProperty("type")
    public void setType(ProductType type) {
      this.type = type;
    }
    @JsonProperty("dataType")
    public void setDataType(DataType dataType) {
      this.dataType = dataType;
    }
    @JsonProperty("timestamp")
    public void setTimestamp(DateTime timestamp) {
      this.timestamp = timestamp;
    }
    @JsonProperty("sourceId")
    public void setSourceId(SourceId sourceId) {
      this.sourceId = sourceId;
    }
    @JsonProperty("rasterShape")
    public void setRasterShape(RasterShape rasterShape) {
      this.rasterShape = rasterShape;
    }
    @JsonProperty("dataScale")
    public void setDataScale(DataScale dataScale) {
      this.dataScale = dataScale;
    }
    @JsonProperty("productSpecificInfo")
    public void setProductSpecificInfo(PregenProductSpecificInfo productSpecificInfo) {
      this.productSpecificInfo = productSpecificInfo;
    }
    @Override
    public String getHref() { throw new UnsupportedOperationException(); }
    @Override
    public UuidType getId() { throw new UnsupportedOperationException(); }
    @Override
    public String getName() { throw new UnsupportedOperationException(); }
    @Override
    public ProductType getType() { throw new UnsupportedOperationException(); }
    @Override
    public DataType getDataType() { throw new UnsupportedOperationException(); }
    @Override
    public DateTime getTimestamp() { throw new UnsupportedOperationException(); }
    @Override
    public SourceId getSourceId() { throw new UnsupportedOperationException(); }
    @Override
    public RasterShape getRasterShape() { throw new UnsupportedOperationException(); }
    @Override
    public DataScale getDataScale() { throw new UnsupportedOperationException(); }
    @Override
    public PregenProductSpecificInfo getProductSpecificInfo() { throw new UnsupportedOperationException(); }
  }

  /**
  * @param json A JSON-bindable data structure
   * @return An immutable instance of ProductMetadata
   * @deprecated This creator is only for Jackson instantiation.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableProductMetadata fromJson(Json json) {
    Builder builder = ImmutableProductMetadata.builder();
    if (json.href != null) {
      builder.href(json.href);
    }
    if (json.id != null) {
      builder.id(json.id);
    }
    if (json.name != null) {
      builder.name(json.name);
    }
    if (json.type != null) {
      builder.type(json.type);
    }
    if (json.dataType != null) {
      builder.dataType(json.dataType);
    }
    if (json.timestamp != null) {
      builder.timestamp(json.timestamp);
    }
    if (json.sourceId != null) {
      builder.sourceId(json.sourceId);
    }
    if (json.rasterShape != null) {
      builder.rasterShape(json.rasterShape);
    }
    if (json.dataScale != null) {
      builder.dataScale(json.dataScale);
    }
    if (json.productSpecificInfo != null) {
      builder.productSpecificInfo(json.productSpecificInfo);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link ProductMetadata} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ProductMetadata instance
   */
  public static ImmutableProductMetadata copyOf(ProductMetadata instance) {
    if (instance instanceof ImmutableProductMetadata) {
      return (ImmutableProductMetadata) instance;
    }
    return ImmutableProductMetadata.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProductMetadata ImmutableProductMetadata}.
   * <pre>
   * ImmutableProductMetadata.builder()
   *    .href(String) // required {@link ProductMetadata#getHref() href}
   *    .id(com.landetia.platform.core.shared.dto.UuidType) // required {@link ProductMetadata#getId() id}
   *    .name(String) // required {@link ProductMetadata#getName() name}
   *    .type(com.landetia.fire.shared.dto.ProductType) // required {@link ProductMetadata#getType() type}
   *    .dataType(com.landetia.fire.colorscale.shared.dto.DataType) // required {@link ProductMetadata#getDataType() dataType}
   *    .timestamp(com.landetia.fire.shared.dto.DateTime) // required {@link ProductMetadata#getTimestamp() timestamp}
   *    .sourceId(com.landetia.fire.shared.dto.SourceId) // required {@link ProductMetadata#getSourceId() sourceId}
   *    .rasterShape(com.landetia.fire.shared.dto.RasterShape) // required {@link ProductMetadata#getRasterShape() rasterShape}
   *    .dataScale(com.landetia.fire.shared.dto.DataScale) // required {@link ProductMetadata#getDataScale() dataScale}
   *    .productSpecificInfo(com.landetia.fire.shared.dto.PregenProductSpecificInfo) // required {@link ProductMetadata#getProductSpecificInfo() productSpecificInfo}
   *    .build();
   * </pre>
   * @return A new ImmutableProductMetadata builder
   */
  public static ImmutableProductMetadata.Builder builder() {
    return new ImmutableProductMetadata.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableProductMetadata ImmutableProductMetadata}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "ProductMetadata", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_HREF = 0x1L;
    private static final long INIT_BIT_ID = 0x2L;
    private static final long INIT_BIT_NAME = 0x4L;
    private static final long INIT_BIT_TYPE = 0x8L;
    private static final long INIT_BIT_DATA_TYPE = 0x10L;
    private static final long INIT_BIT_TIMESTAMP = 0x20L;
    private static final long INIT_BIT_SOURCE_ID = 0x40L;
    private static final long INIT_BIT_RASTER_SHAPE = 0x80L;
    private static final long INIT_BIT_DATA_SCALE = 0x100L;
    private static final long INIT_BIT_PRODUCT_SPECIFIC_INFO = 0x200L;
    private long initBits = 0x3ffL;

    private @Nullable String href;
    private @Nullable UuidType id;
    private @Nullable String name;
    private @Nullable ProductType type;
    private @Nullable DataType dataType;
    private @Nullable DateTime timestamp;
    private @Nullable SourceId sourceId;
    private @Nullable RasterShape rasterShape;
    private @Nullable DataScale dataScale;
    private @Nullable PregenProductSpecificInfo productSpecificInfo;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductMetadata} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(ProductMetadata instance) {
      Objects.requireNonNull(instance, "instance");
      href(instance.getHref());
      id(instance.getId());
      name(instance.getName());
      type(instance.getType());
      dataType(instance.getDataType());
      timestamp(instance.getTimestamp());
      sourceId(instance.getSourceId());
      rasterShape(instance.getRasterShape());
      dataScale(instance.getDataScale());
      productSpecificInfo(instance.getProductSpecificInfo());
      return this;
    }

    /**
     * Initializes the value for the {@link ProductMetadata#getHref() href} attribute.
     * @param href The value for href 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("href")
    @CanIgnoreReturnValue 
    public final Builder href(String href) {
      this.href = Objects.requireNonNull(href, "href");
      initBits &= ~INIT_BIT_HREF;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductMetadata#getId() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    @CanIgnoreReturnValue 
    public final Builder id(UuidType id) {
      this.id = Objects.requireNonNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductMetadata#getName() name} attribute.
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
     * Initializes the value for the {@link ProductMetadata#getType() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("type")
    @CanIgnoreReturnValue 
    public final Builder type(ProductType type) {
      this.type = Objects.requireNonNull(type, "type");
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductMetadata#getDataType() dataType} attribute.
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
     * Initializes the value for the {@link ProductMetadata#getTimestamp() timestamp} attribute.
     * @param timestamp The value for timestamp 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("timestamp")
    @CanIgnoreReturnValue 
    public final Builder timestamp(DateTime timestamp) {
      this.timestamp = Objects.requireNonNull(timestamp, "timestamp");
      initBits &= ~INIT_BIT_TIMESTAMP;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductMetadata#getSourceId() sourceId} attribute.
     * @param sourceId The value for sourceId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sourceId")
    @CanIgnoreReturnValue 
    public final Builder sourceId(SourceId sourceId) {
      this.sourceId = Objects.requireNonNull(sourceId, "sourceId");
      initBits &= ~INIT_BIT_SOURCE_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductMetadata#getRasterShape() rasterShape} attribute.
     * @param rasterShape The value for rasterShape 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("rasterShape")
    @CanIgnoreReturnValue 
    public final Builder rasterShape(RasterShape rasterShape) {
      this.rasterShape = Objects.requireNonNull(rasterShape, "rasterShape");
      initBits &= ~INIT_BIT_RASTER_SHAPE;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductMetadata#getDataScale() dataScale} attribute.
     * @param dataScale The value for dataScale 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("dataScale")
    @CanIgnoreReturnValue 
    public final Builder dataScale(DataScale dataScale) {
      this.dataScale = Objects.requireNonNull(dataScale, "dataScale");
      initBits &= ~INIT_BIT_DATA_SCALE;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductMetadata#getProductSpecificInfo() productSpecificInfo} attribute.
     * @param productSpecificInfo The value for productSpecificInfo 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("productSpecificInfo")
    @CanIgnoreReturnValue 
    public final Builder productSpecificInfo(PregenProductSpecificInfo productSpecificInfo) {
      this.productSpecificInfo = Objects.requireNonNull(productSpecificInfo, "productSpecificInfo");
      initBits &= ~INIT_BIT_PRODUCT_SPECIFIC_INFO;
      return this;
    }

    /**
     * Builds a new {@link ImmutableProductMetadata ImmutableProductMetadata}.
     * @return An immutable instance of ProductMetadata
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableProductMetadata build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableProductMetadata(
          href,
          id,
          name,
          type,
          dataType,
          timestamp,
          sourceId,
          rasterShape,
          dataScale,
          productSpecificInfo);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_HREF) != 0) attributes.add("href");
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      if ((initBits & INIT_BIT_DATA_TYPE) != 0) attributes.add("dataType");
      if ((initBits & INIT_BIT_TIMESTAMP) != 0) attributes.add("timestamp");
      if ((initBits & INIT_BIT_SOURCE_ID) != 0) attributes.add("sourceId");
      if ((initBits & INIT_BIT_RASTER_SHAPE) != 0) attributes.add("rasterShape");
      if ((initBits & INIT_BIT_DATA_SCALE) != 0) attributes.add("dataScale");
      if ((initBits & INIT_BIT_PRODUCT_SPECIFIC_INFO) != 0) attributes.add("productSpecificInfo");
      return "Cannot build ProductMetadata, some of required attributes are not set " + attributes;
    }
  }
}
