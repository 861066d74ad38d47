package com.landetia.fire.shared.dto.preconfiguredproduct;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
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
 * Immutable implementation of {@link PreconfiguredProduct}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutablePreconfiguredProduct.builder()}.
 */
@Generated(from = "PreconfiguredProduct", generator = "Immutables")
@Immutable
@ParametersAreNonnullByDefault
@CheckReturnValue
public final class ImmutablePreconfiguredProduct implements PreconfiguredProduct {
  private final String id;
  private final String name;
  private final String radarId;
  private final String moment;
  private final String task;
  private final String productType;
  private final Integer widthPx;
  private final Integer heightPx;
  private final String srs;
  private final @Nullable PreconfiguredProductBoundingBox preconfBoundingBox;
  private final @Nullable PreconfiguredProductOptions preconfProductOptions;
  private final @Nullable String criteriaId;
  private final @Nullable Long areaWarningId;

  private ImmutablePreconfiguredProduct() {
    this.id = null;
    this.name = null;
    this.radarId = null;
    this.moment = null;
    this.task = null;
    this.productType = null;
    this.widthPx = null;
    this.heightPx = null;
    this.srs = null;
    this.preconfBoundingBox = null;
    this.preconfProductOptions = null;
    this.criteriaId = null;
    this.areaWarningId = null;
  }

  private ImmutablePreconfiguredProduct(
      String id,
      String name,
      String radarId,
      String moment,
      String task,
      String productType,
      Integer widthPx,
      Integer heightPx,
      String srs,
      @Nullable PreconfiguredProductBoundingBox preconfBoundingBox,
      @Nullable PreconfiguredProductOptions preconfProductOptions,
      @Nullable String criteriaId,
      @Nullable Long areaWarningId) {
    this.id = id;
    this.name = name;
    this.radarId = radarId;
    this.moment = moment;
    this.task = task;
    this.productType = productType;
    this.widthPx = widthPx;
    this.heightPx = heightPx;
    this.srs = srs;
    this.preconfBoundingBox = preconfBoundingBox;
    this.preconfProductOptions = preconfProductOptions;
    this.criteriaId = criteriaId;
    this.areaWarningId = areaWarningId;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @JsonProperty("id")
  @Override
  public String getId() {
    return id;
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
   * @return The value of the {@code radarId} attribute
   */
  @JsonProperty("radarId")
  @Override
  public String getRadarId() {
    return radarId;
  }

  /**
   * @return The value of the {@code moment} attribute
   */
  @JsonProperty("moment")
  @Override
  public String getMoment() {
    return moment;
  }

  /**
   * @return The value of the {@code task} attribute
   */
  @JsonProperty("task")
  @Override
  public String getTask() {
    return task;
  }

  /**
   * @return The value of the {@code productType} attribute
   */
  @JsonProperty("productType")
  @Override
  public String getProductType() {
    return productType;
  }

  /**
   * @return The value of the {@code widthPx} attribute
   */
  @JsonProperty("widthPx")
  @Override
  public Integer getWidthPx() {
    return widthPx;
  }

  /**
   * @return The value of the {@code heightPx} attribute
   */
  @JsonProperty("heightPx")
  @Override
  public Integer getHeightPx() {
    return heightPx;
  }

  /**
   * @return The value of the {@code srs} attribute
   */
  @JsonProperty("srs")
  @Override
  public String getSrs() {
    return srs;
  }

  /**
   * @return The value of the {@code preconfBoundingBox} attribute
   */
  @JsonProperty("preconfBoundingBox")
  @Nullable
  @Override
  public PreconfiguredProductBoundingBox getPreconfBoundingBox() {
    return preconfBoundingBox;
  }

  /**
   * @return The value of the {@code preconfProductOptions} attribute
   */
  @JsonProperty("preconfProductOptions")
  @Nullable
  @Override
  public PreconfiguredProductOptions getPreconfProductOptions() {
    return preconfProductOptions;
  }

  /**
   * @return The value of the {@code criteriaId} attribute
   */
  @JsonProperty("criteriaId")
  @Nullable
  @Override
  public String getCriteriaId() {
    return criteriaId;
  }

  /**
   * @return The value of the {@code areaWarningId} attribute
   */
  @JsonProperty("areaWarningId")
  @Nullable
  @Override
  public Long getAreaWarningId() {
    return areaWarningId;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PreconfiguredProduct#getId() id} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePreconfiguredProduct withId(String value) {
    String newValue = Objects.requireNonNull(value, "id");
    if (Objects.equals(this.id, newValue)) return this;
    return new ImmutablePreconfiguredProduct(
        newValue,
        this.name,
        this.radarId,
        this.moment,
        this.task,
        this.productType,
        this.widthPx,
        this.heightPx,
        this.srs,
        this.preconfBoundingBox,
        this.preconfProductOptions,
        this.criteriaId,
        this.areaWarningId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PreconfiguredProduct#getName() name} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePreconfiguredProduct withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (Objects.equals(this.name, newValue)) return this;
    return new ImmutablePreconfiguredProduct(
        this.id,
        newValue,
        this.radarId,
        this.moment,
        this.task,
        this.productType,
        this.widthPx,
        this.heightPx,
        this.srs,
        this.preconfBoundingBox,
        this.preconfProductOptions,
        this.criteriaId,
        this.areaWarningId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PreconfiguredProduct#getRadarId() radarId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for radarId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePreconfiguredProduct withRadarId(String value) {
    String newValue = Objects.requireNonNull(value, "radarId");
    if (Objects.equals(this.radarId, newValue)) return this;
    return new ImmutablePreconfiguredProduct(
        this.id,
        this.name,
        newValue,
        this.moment,
        this.task,
        this.productType,
        this.widthPx,
        this.heightPx,
        this.srs,
        this.preconfBoundingBox,
        this.preconfProductOptions,
        this.criteriaId,
        this.areaWarningId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PreconfiguredProduct#getMoment() moment} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for moment
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePreconfiguredProduct withMoment(String value) {
    String newValue = Objects.requireNonNull(value, "moment");
    if (Objects.equals(this.moment, newValue)) return this;
    return new ImmutablePreconfiguredProduct(
        this.id,
        this.name,
        this.radarId,
        newValue,
        this.task,
        this.productType,
        this.widthPx,
        this.heightPx,
        this.srs,
        this.preconfBoundingBox,
        this.preconfProductOptions,
        this.criteriaId,
        this.areaWarningId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PreconfiguredProduct#getTask() task} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for task
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePreconfiguredProduct withTask(String value) {
    String newValue = Objects.requireNonNull(value, "task");
    if (Objects.equals(this.task, newValue)) return this;
    return new ImmutablePreconfiguredProduct(
        this.id,
        this.name,
        this.radarId,
        this.moment,
        newValue,
        this.productType,
        this.widthPx,
        this.heightPx,
        this.srs,
        this.preconfBoundingBox,
        this.preconfProductOptions,
        this.criteriaId,
        this.areaWarningId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PreconfiguredProduct#getProductType() productType} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for productType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePreconfiguredProduct withProductType(String value) {
    String newValue = Objects.requireNonNull(value, "productType");
    if (Objects.equals(this.productType, newValue)) return this;
    return new ImmutablePreconfiguredProduct(
        this.id,
        this.name,
        this.radarId,
        this.moment,
        this.task,
        newValue,
        this.widthPx,
        this.heightPx,
        this.srs,
        this.preconfBoundingBox,
        this.preconfProductOptions,
        this.criteriaId,
        this.areaWarningId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PreconfiguredProduct#getWidthPx() widthPx} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for widthPx
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePreconfiguredProduct withWidthPx(Integer value) {
    Integer newValue = Objects.requireNonNull(value, "widthPx");
    if (Objects.equals(this.widthPx, newValue)) return this;
    return new ImmutablePreconfiguredProduct(
        this.id,
        this.name,
        this.radarId,
        this.moment,
        this.task,
        this.productType,
        newValue,
        this.heightPx,
        this.srs,
        this.preconfBoundingBox,
        this.preconfProductOptions,
        this.criteriaId,
        this.areaWarningId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PreconfiguredProduct#getHeightPx() heightPx} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for heightPx
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePreconfiguredProduct withHeightPx(Integer value) {
    Integer newValue = Objects.requireNonNull(value, "heightPx");
    if (Objects.equals(this.heightPx, newValue)) return this;
    return new ImmutablePreconfiguredProduct(
        this.id,
        this.name,
        this.radarId,
        this.moment,
        this.task,
        this.productType,
        this.widthPx,
        newValue,
        this.srs,
        this.preconfBoundingBox,
        this.preconfProductOptions,
        this.criteriaId,
        this.areaWarningId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PreconfiguredProduct#getSrs() srs} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for srs
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePreconfiguredProduct withSrs(String value) {
    String newValue = Objects.requireNonNull(value, "srs");
    if (Objects.equals(this.srs, newValue)) return this;
    return new ImmutablePreconfiguredProduct(
        this.id,
        this.name,
        this.radarId,
        this.moment,
        this.task,
        this.productType,
        this.widthPx,
        this.heightPx,
        newValue,
        this.preconfBoundingBox,
        this.preconfProductOptions,
        this.criteriaId,
        this.areaWarningId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PreconfiguredProduct#getPreconfBoundingBox() preconfBoundingBox} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for preconfBoundingBox (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePreconfiguredProduct withPreconfBoundingBox(@Nullable PreconfiguredProductBoundingBox value) {
    if (this.preconfBoundingBox == value) return this;
    return new ImmutablePreconfiguredProduct(
        this.id,
        this.name,
        this.radarId,
        this.moment,
        this.task,
        this.productType,
        this.widthPx,
        this.heightPx,
        this.srs,
        value,
        this.preconfProductOptions,
        this.criteriaId,
        this.areaWarningId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PreconfiguredProduct#getPreconfProductOptions() preconfProductOptions} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for preconfProductOptions (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePreconfiguredProduct withPreconfProductOptions(@Nullable PreconfiguredProductOptions value) {
    if (this.preconfProductOptions == value) return this;
    return new ImmutablePreconfiguredProduct(
        this.id,
        this.name,
        this.radarId,
        this.moment,
        this.task,
        this.productType,
        this.widthPx,
        this.heightPx,
        this.srs,
        this.preconfBoundingBox,
        value,
        this.criteriaId,
        this.areaWarningId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PreconfiguredProduct#getCriteriaId() criteriaId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for criteriaId (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePreconfiguredProduct withCriteriaId(@Nullable String value) {
    if (Objects.equals(this.criteriaId, value)) return this;
    return new ImmutablePreconfiguredProduct(
        this.id,
        this.name,
        this.radarId,
        this.moment,
        this.task,
        this.productType,
        this.widthPx,
        this.heightPx,
        this.srs,
        this.preconfBoundingBox,
        this.preconfProductOptions,
        value,
        this.areaWarningId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PreconfiguredProduct#getAreaWarningId() areaWarningId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for areaWarningId (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePreconfiguredProduct withAreaWarningId(@Nullable Long value) {
    if (Objects.equals(this.areaWarningId, value)) return this;
    return new ImmutablePreconfiguredProduct(
        this.id,
        this.name,
        this.radarId,
        this.moment,
        this.task,
        this.productType,
        this.widthPx,
        this.heightPx,
        this.srs,
        this.preconfBoundingBox,
        this.preconfProductOptions,
        this.criteriaId,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePreconfiguredProduct} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePreconfiguredProduct
        && equalTo((ImmutablePreconfiguredProduct) another);
  }

  private boolean equalTo(ImmutablePreconfiguredProduct another) {
    return id.equals(another.id)
        && name.equals(another.name)
        && radarId.equals(another.radarId)
        && moment.equals(another.moment)
        && task.equals(another.task)
        && productType.equals(another.productType)
        && widthPx.equals(another.widthPx)
        && heightPx.equals(another.heightPx)
        && srs.equals(another.srs)
        && Objects.equals(preconfBoundingBox, another.preconfBoundingBox)
        && Objects.equals(preconfProductOptions, another.preconfProductOptions)
        && Objects.equals(criteriaId, another.criteriaId)
        && Objects.equals(areaWarningId, another.areaWarningId);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code name}, {@code radarId}, {@code moment}, {@code task}, {@code productType}, {@code widthPx}, {@code heightPx}, {@code srs}, {@code preconfBoundingBox}, {@code preconfProductOptions}, {@code criteriaId}, {@code areaWarningId}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + id.hashCode();
    h += (h << 5) + name.hashCode();
    h += (h << 5) + radarId.hashCode();
    h += (h << 5) + moment.hashCode();
    h += (h << 5) + task.hashCode();
    h += (h << 5) + productType.hashCode();
    h += (h << 5) + widthPx.hashCode();
    h += (h << 5) + heightPx.hashCode();
    h += (h << 5) + srs.hashCode();
    h += (h << 5) + Objects.hashCode(preconfBoundingBox);
    h += (h << 5) + Objects.hashCode(preconfProductOptions);
    h += (h << 5) + Objects.hashCode(criteriaId);
    h += (h << 5) + Objects.hashCode(areaWarningId);
    return h;
  }

  /**
   * Prints the immutable value {@code PreconfiguredProduct} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("PreconfiguredProduct")
        .omitNullValues()
        .add("id", id)
        .add("name", name)
        .add("radarId", radarId)
        .add("moment", moment)
        .add("task", task)
        .add("productType", productType)
        .add("widthPx", widthPx)
        .add("heightPx", heightPx)
        .add("srs", srs)
        .add("preconfBoundingBox", preconfBoundingBox)
        .add("preconfProductOptions", preconfProductOptions)
        .add("criteriaId", criteriaId)
        .add("areaWarningId", areaWarningId)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "PreconfiguredProduct", generator = "Immutables")
  static final class Json implements PreconfiguredProduct {
    @Nullable String id;
    @Nullable String name;
    @Nullable String radarId;
    @Nullable String moment;
    @Nullable String task;
    @Nullable String productType;
    @Nullable Integer widthPx;
    @Nullable Integer heightPx;
    @Nullable String srs;
    @Nullable PreconfiguredProductBoundingBox preconfBoundingBox;
    @Nullable PreconfiguredProductOptions preconfProductOptions;
    @Nullable String criteriaId;
    @Nullable Long areaWarningId;
    @JsonProperty("id")
    public void setId(String id) {
      this.id = id;
    }
    @JsonProperty("name")
    public void setName(String name) {
      this.name = name;
    }
    @JsonProperty("radarId")
    public void setRadarId(String radarId) {
      this.radarId = radarId;
    }
    @JsonProperty("moment")
    public void setMoment(String moment) {
      this.moment = moment;
    }
    @JsonProperty("task")
    public void setTask(String task) {
      this.task = task;
    }
    @JsonProperty("productType")
    public void setProductType(String productType) {
      this.productType = productType;
    }
    @JsonProperty("widthPx")
    public void setWidthPx(Integer widthPx) {
      this.widthPx = widthPx;
    }
    @JsonProperty("heightPx")
    public void setHeightPx(Integer heightPx) {
      this.heightPx = heightPx;
    }
    @JsonProperty("srs")
    public void setSrs(String srs) {
      this.srs = srs;
    }
    @JsonProperty("preconfBoundingBox")
    public void setPreconfBoundingBox(@Nullable PreconfiguredProductBoundingBox preconfBoundingBox) {
      this.preconfBoundingBox = preconfBoundingBox;
    }
    @JsonProperty("preconfProductOptions")
    public void setPreconfProductOptions(@Nullable PreconfiguredProductOptions preconfProductOptions) {
      this.preconfProductOptions = preconfProductOptions;
    }
    @JsonProperty("criteriaId")
    public void setCriteriaId(@Nullable String criteriaId) {
      this.criteriaId = criteriaId;
    }
    @JsonProperty("areaWarningId")
    public void setAreaWarningId(@Nullable Long areaWarningId) {
      this.areaWarningId = areaWarningId;
    }
    @Override
    public String getId() { throw new UnsupportedOperationException(); }
    @Override
    public String getName() { throw new UnsupportedOperationException(); }
    @Override
    public String getRadarId() { throw new UnsupportedOperationException(); }
    @Override
    public String getMoment() { throw new UnsupportedOperationException(); }
    @Override
    public String getTask() { throw new UnsupportedOperationException(); }
    @Override
    public String getProductType() { throw new UnsupportedOperationException(); }
    @Override
    public Integer getWidthPx() { throw new UnsupportedOperationException(); }
    @Override
    public Integer getHeightPx() { throw new UnsupportedOperationException(); }
    @Override
    public String getSrs() { throw new UnsupportedOperationException(); }
    @Override
    public PreconfiguredProductBoundingBox getPreconfBoundingBox() { throw new UnsupportedOperationException(); }
    @Override
    public PreconfiguredProductOptions getPreconfProductOptions() { throw new UnsupportedOperationException(); }
    @Override
    public String getCriteriaId() { throw new UnsupportedOperationException(); }
    @Override
    public Long getAreaWarningId() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutablePreconfiguredProduct fromJson(Json json) {
    Builder builder = ImmutablePreconfiguredProduct.builder();
    if (json.id != null) {
      builder.id(json.id);
    }
    if (json.name != null) {
      builder.name(json.name);
    }
    if (json.radarId != null) {
      builder.radarId(json.radarId);
    }
    if (json.moment != null) {
      builder.moment(json.moment);
    }
    if (json.task != null) {
      builder.task(json.task);
    }
    if (json.productType != null) {
      builder.productType(json.productType);
    }
    if (json.widthPx != null) {
      builder.widthPx(json.widthPx);
    }
    if (json.heightPx != null) {
      builder.heightPx(json.heightPx);
    }
    if (json.srs != null) {
      builder.srs(json.srs);
    }
    if (json.preconfBoundingBox != null) {
      builder.preconfBoundingBox(json.preconfBoundingBox);
    }
    if (json.preconfProductOptions != null) {
      builder.preconfProductOptions(json.preconfProductOptions);
    }
    if (json.criteriaId != null) {
      builder.criteriaId(json.criteriaId);
    }
    if (json.areaWarningId != null) {
      builder.areaWarningId(json.areaWarningId);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link PreconfiguredProduct} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PreconfiguredProduct instance
   */
  public static ImmutablePreconfiguredProduct copyOf(PreconfiguredProduct instance) {
    if (instance instanceof ImmutablePreconfiguredProduct) {
      return (ImmutablePreconfiguredProduct) instance;
    }
    return ImmutablePreconfiguredProduct.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePreconfiguredProduct ImmutablePreconfiguredProduct}.
   * <pre>
   * ImmutablePreconfiguredProduct.builder()
   *    .id(String) // required {@link PreconfiguredProduct#getId() id}
   *    .name(String) // required {@link PreconfiguredProduct#getName() name}
   *    .radarId(String) // required {@link PreconfiguredProduct#getRadarId() radarId}
   *    .moment(String) // required {@link PreconfiguredProduct#getMoment() moment}
   *    .task(String) // required {@link PreconfiguredProduct#getTask() task}
   *    .productType(String) // required {@link PreconfiguredProduct#getProductType() productType}
   *    .widthPx(Integer) // required {@link PreconfiguredProduct#getWidthPx() widthPx}
   *    .heightPx(Integer) // required {@link PreconfiguredProduct#getHeightPx() heightPx}
   *    .srs(String) // required {@link PreconfiguredProduct#getSrs() srs}
   *    .preconfBoundingBox(PreconfiguredProductBoundingBox | null) // nullable {@link PreconfiguredProduct#getPreconfBoundingBox() preconfBoundingBox}
   *    .preconfProductOptions(PreconfiguredProductOptions | null) // nullable {@link PreconfiguredProduct#getPreconfProductOptions() preconfProductOptions}
   *    .criteriaId(String | null) // nullable {@link PreconfiguredProduct#getCriteriaId() criteriaId}
   *    .areaWarningId(Long | null) // nullable {@link PreconfiguredProduct#getAreaWarningId() areaWarningId}
   *    .build();
   * </pre>
   * @return A new ImmutablePreconfiguredProduct builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePreconfiguredProduct ImmutablePreconfiguredProduct}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "PreconfiguredProduct", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_NAME = 0x2L;
    private static final long INIT_BIT_RADAR_ID = 0x4L;
    private static final long INIT_BIT_MOMENT = 0x8L;
    private static final long INIT_BIT_TASK = 0x10L;
    private static final long INIT_BIT_PRODUCT_TYPE = 0x20L;
    private static final long INIT_BIT_WIDTH_PX = 0x40L;
    private static final long INIT_BIT_HEIGHT_PX = 0x80L;
    private static final long INIT_BIT_SRS = 0x100L;
    private long initBits = 0x1ffL;

    private @Nullable String id;
    private @Nullable String name;
    private @Nullable String radarId;
    private @Nullable String moment;
    private @Nullable String task;
    private @Nullable String productType;
    private @Nullable Integer widthPx;
    private @Nullable Integer heightPx;
    private @Nullable String srs;
    private @Nullable PreconfiguredProductBoundingBox preconfBoundingBox;
    private @Nullable PreconfiguredProductOptions preconfProductOptions;
    private @Nullable String criteriaId;
    private @Nullable Long areaWarningId;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code PreconfiguredProduct} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(PreconfiguredProduct instance) {
      Objects.requireNonNull(instance, "instance");
      id(instance.getId());
      name(instance.getName());
      radarId(instance.getRadarId());
      moment(instance.getMoment());
      task(instance.getTask());
      productType(instance.getProductType());
      widthPx(instance.getWidthPx());
      heightPx(instance.getHeightPx());
      srs(instance.getSrs());
      @Nullable PreconfiguredProductBoundingBox preconfBoundingBoxValue = instance.getPreconfBoundingBox();
      if (preconfBoundingBoxValue != null) {
        preconfBoundingBox(preconfBoundingBoxValue);
      }
      @Nullable PreconfiguredProductOptions preconfProductOptionsValue = instance.getPreconfProductOptions();
      if (preconfProductOptionsValue != null) {
        preconfProductOptions(preconfProductOptionsValue);
      }
      @Nullable String criteriaIdValue = instance.getCriteriaId();
      if (criteriaIdValue != null) {
        criteriaId(criteriaIdValue);
      }
      @Nullable Long areaWarningIdValue = instance.getAreaWarningId();
      if (areaWarningIdValue != null) {
        areaWarningId(areaWarningIdValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link PreconfiguredProduct#getId() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    @CanIgnoreReturnValue 
    public final Builder id(String id) {
      this.id = Objects.requireNonNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link PreconfiguredProduct#getName() name} attribute.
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
     * Initializes the value for the {@link PreconfiguredProduct#getRadarId() radarId} attribute.
     * @param radarId The value for radarId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("radarId")
    @CanIgnoreReturnValue 
    public final Builder radarId(String radarId) {
      this.radarId = Objects.requireNonNull(radarId, "radarId");
      initBits &= ~INIT_BIT_RADAR_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link PreconfiguredProduct#getMoment() moment} attribute.
     * @param moment The value for moment 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("moment")
    @CanIgnoreReturnValue 
    public final Builder moment(String moment) {
      this.moment = Objects.requireNonNull(moment, "moment");
      initBits &= ~INIT_BIT_MOMENT;
      return this;
    }

    /**
     * Initializes the value for the {@link PreconfiguredProduct#getTask() task} attribute.
     * @param task The value for task 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("task")
    @CanIgnoreReturnValue 
    public final Builder task(String task) {
      this.task = Objects.requireNonNull(task, "task");
      initBits &= ~INIT_BIT_TASK;
      return this;
    }

    /**
     * Initializes the value for the {@link PreconfiguredProduct#getProductType() productType} attribute.
     * @param productType The value for productType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("productType")
    @CanIgnoreReturnValue 
    public final Builder productType(String productType) {
      this.productType = Objects.requireNonNull(productType, "productType");
      initBits &= ~INIT_BIT_PRODUCT_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link PreconfiguredProduct#getWidthPx() widthPx} attribute.
     * @param widthPx The value for widthPx 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("widthPx")
    @CanIgnoreReturnValue 
    public final Builder widthPx(Integer widthPx) {
      this.widthPx = Objects.requireNonNull(widthPx, "widthPx");
      initBits &= ~INIT_BIT_WIDTH_PX;
      return this;
    }

    /**
     * Initializes the value for the {@link PreconfiguredProduct#getHeightPx() heightPx} attribute.
     * @param heightPx The value for heightPx 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("heightPx")
    @CanIgnoreReturnValue 
    public final Builder heightPx(Integer heightPx) {
      this.heightPx = Objects.requireNonNull(heightPx, "heightPx");
      initBits &= ~INIT_BIT_HEIGHT_PX;
      return this;
    }

    /**
     * Initializes the value for the {@link PreconfiguredProduct#getSrs() srs} attribute.
     * @param srs The value for srs 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("srs")
    @CanIgnoreReturnValue 
    public final Builder srs(String srs) {
      this.srs = Objects.requireNonNull(srs, "srs");
      initBits &= ~INIT_BIT_SRS;
      return this;
    }

    /**
     * Initializes the value for the {@link PreconfiguredProduct#getPreconfBoundingBox() preconfBoundingBox} attribute.
     * @param preconfBoundingBox The value for preconfBoundingBox (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("preconfBoundingBox")
    @CanIgnoreReturnValue 
    public final Builder preconfBoundingBox(@Nullable PreconfiguredProductBoundingBox preconfBoundingBox) {
      this.preconfBoundingBox = preconfBoundingBox;
      return this;
    }

    /**
     * Initializes the value for the {@link PreconfiguredProduct#getPreconfProductOptions() preconfProductOptions} attribute.
     * @param preconfProductOptions The value for preconfProductOptions (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("preconfProductOptions")
    @CanIgnoreReturnValue 
    public final Builder preconfProductOptions(@Nullable PreconfiguredProductOptions preconfProductOptions) {
      this.preconfProductOptions = preconfProductOptions;
      return this;
    }

    /**
     * Initializes the value for the {@link PreconfiguredProduct#getCriteriaId() criteriaId} attribute.
     * @param criteriaId The value for criteriaId (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("criteriaId")
    @CanIgnoreReturnValue 
    public final Builder criteriaId(@Nullable String criteriaId) {
      this.criteriaId = criteriaId;
      return this;
    }

    /**
     * Initializes the value for the {@link PreconfiguredProduct#getAreaWarningId() areaWarningId} attribute.
     * @param areaWarningId The value for areaWarningId (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("areaWarningId")
    @CanIgnoreReturnValue 
    public final Builder areaWarningId(@Nullable Long areaWarningId) {
      this.areaWarningId = areaWarningId;
      return this;
    }

    /**
     * Builds a new {@link ImmutablePreconfiguredProduct ImmutablePreconfiguredProduct}.
     * @return An immutable instance of PreconfiguredProduct
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutablePreconfiguredProduct build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePreconfiguredProduct(
          id,
          name,
          radarId,
          moment,
          task,
          productType,
          widthPx,
          heightPx,
          srs,
          preconfBoundingBox,
          preconfProductOptions,
          criteriaId,
          areaWarningId);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_RADAR_ID) != 0) attributes.add("radarId");
      if ((initBits & INIT_BIT_MOMENT) != 0) attributes.add("moment");
      if ((initBits & INIT_BIT_TASK) != 0) attributes.add("task");
      if ((initBits & INIT_BIT_PRODUCT_TYPE) != 0) attributes.add("productType");
      if ((initBits & INIT_BIT_WIDTH_PX) != 0) attributes.add("widthPx");
      if ((initBits & INIT_BIT_HEIGHT_PX) != 0) attributes.add("heightPx");
      if ((initBits & INIT_BIT_SRS) != 0) attributes.add("srs");
      return "Cannot build PreconfiguredProduct, some of required attributes are not set " + attributes;
    }
  }
}
