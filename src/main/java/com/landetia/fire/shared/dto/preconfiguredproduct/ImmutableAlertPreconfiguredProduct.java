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
 * Generated immutable implementation of {@link AlertPreconfiguredProduct}.
 * <p>
 * Use the builder to create immutable instances: {@code ImmutableAlertPreconfiguredProduct.builder()}.
 */
@Generated(from = "AlertPreconfiguredProduct", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableAlertPreconfiguredProduct
    implements AlertPreconfiguredProduct {
  private final String id;
  private final String name;
  private final String sourceId;
  private final String moment;
  private final String task;
  private final String productType;
  private final Integer widthPx;
  private final Integer heightPx;
  private final String srs;
  private final PreconfiguredProductBoundingBox preconfBoundingBox;
  private final @Nullable PreconfiguredProductOptions preconfProductOptions;
  private final String criteriaId;
  private final Long areaWarningId;

  private ImmutableAlertPreconfiguredProduct() {
    this.id = null;
    this.name = null;
    this.sourceId = null;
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

  private ImmutableAlertPreconfiguredProduct(
      String id,
      String name,
      String sourceId,
      String moment,
      String task,
      String productType,
      Integer widthPx,
      Integer heightPx,
      String srs,
      PreconfiguredProductBoundingBox preconfBoundingBox,
      @Nullable PreconfiguredProductOptions preconfProductOptions,
      String criteriaId,
      Long areaWarningId) {
    this.id = id;
    this.name = name;
    this.sourceId = sourceId;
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
   * @return The value of the {@code sourceId} attribute
   */
  @JsonProperty("sourceId")
  @Override
  public String getSourceId() {
    return sourceId;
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
  @Override
  public PreconfiguredProductBoundingBox getPreconfBoundingBox() {
    return preconfBoundingBox;
  }

  /**
   * @return The value of the {@code preconfProductOptions} attribute
   */
  @JsonProperty("preconfProductOptions")
  @Override
  public @Nullable PreconfiguredProductOptions getPreconfProductOptions() {
    return preconfProductOptions;
  }

  /**
   * @return The value of the {@code criteriaId} attribute
   */
  @JsonProperty("criteriaId")
  @Override
  public String getCriteriaId() {
    return criteriaId;
  }

  /**
   * @return The value of the {@code areaWarningId} attribute
   */
  @JsonProperty("areaWarningId")
  @Override
  public Long getAreaWarningId() {
    return areaWarningId;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AlertPreconfiguredProduct#getId() id} attribute.
   * A value strict equality check (equals only) is used to determine whether to return {@code this} or a new copied instance.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAlertPreconfiguredProduct withId(String value) {
    String newValue = Objects.requireNonNull(value, "id");
    if (Objects.equals(this.id, newValue)) return this;
    return new ImmutableAlertPreconfiguredProduct(
        newValue,
        this.name,
        this.sourceId,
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
   * Copy the current immutable object by setting a value for the {@link AlertPreconfiguredProduct#getName() name} attribute.
   * A value strict equality check (equals only) is used to determine whether to return {@code this} or a new copied instance.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAlertPreconfiguredProduct withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (Objects.equals(this.name, newValue)) return this;
    return new ImmutableAlertPreconfiguredProduct(
        this.id,
        newValue,
        this.sourceId,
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
   * Copy the current immutable object by setting a value for the {@link AlertPreconfiguredProduct#getSourceId() sourceId} attribute.
   * A value strict equality check (equals only) is used to determine whether to return {@code this} or a new copied instance.
   * @param value A new value for sourceId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAlertPreconfiguredProduct withSourceId(String value) {
    String newValue = Objects.requireNonNull(value, "sourceId");
    if (Objects.equals(this.sourceId, newValue)) return this;
    return new ImmutableAlertPreconfiguredProduct(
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
   * Copy the current immutable object by setting a value for the {@link AlertPreconfiguredProduct#getMoment() moment} attribute.
   * A value strict equality check (equals only) is used to determine whether to return {@code this} or a new copied instance.
   * @param value A new value for moment
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAlertPreconfiguredProduct withMoment(String value) {
    String newValue = Objects.requireNonNull(value, "moment");
    if (Objects.equals(this.moment, newValue)) return this;
    return new ImmutableAlertPreconfiguredProduct(
        this.id,
        this.name,
        this.sourceId,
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
   * Copy the current immutable object by setting a value for the {@link AlertPreconfiguredProduct#getTask() task} attribute.
   * A value strict equality check (equals only) is used to determine whether to return {@code this} or a new copied instance.
   * @param value A new value for task
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAlertPreconfiguredProduct withTask(String value) {
    String newValue = Objects.requireNonNull(value, "task");
    if (Objects.equals(this.task, newValue)) return this;
    return new ImmutableAlertPreconfiguredProduct(
        this.id,
        this.name,
        this.sourceId,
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
   * Copy the current immutable object by setting a value for the {@link AlertPreconfiguredProduct#getProductType() productType} attribute.
   * A value strict equality check (equals only) is used to determine whether to return {@code this} or a new copied instance.
   * @param value A new value for productType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAlertPreconfiguredProduct withProductType(String value) {
    String newValue = Objects.requireNonNull(value, "productType");
    if (Objects.equals(this.productType, newValue)) return this;
    return new ImmutableAlertPreconfiguredProduct(
        this.id,
        this.name,
        this.sourceId,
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
   * Copy the current immutable object by setting a value for the {@link AlertPreconfiguredProduct#getWidthPx() widthPx} attribute.
   * A value strict equality check (equals only) is used to determine whether to return {@code this} or a new copied instance.
   * @param value A new value for widthPx
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAlertPreconfiguredProduct withWidthPx(Integer value) {
    Integer newValue = Objects.requireNonNull(value, "widthPx");
    if (Objects.equals(this.widthPx, newValue)) return this;
    return new ImmutableAlertPreconfiguredProduct(
        this.id,
        this.name,
        this.sourceId,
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
   * Copy the current immutable object by setting a value for the {@link AlertPreconfiguredProduct#getHeightPx() heightPx} attribute.
   * A value strict equality check (equals only) is used to determine whether to return {@code this} or a new copied instance.
   * @param value A new value for heightPx
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAlertPreconfiguredProduct withHeightPx(Integer value) {
    Integer newValue = Objects.requireNonNull(value, "heightPx");
    if (Objects.equals(this.heightPx, newValue)) return this;
    return new ImmutableAlertPreconfiguredProduct(
        this.id,
        this.name,
        this.sourceId,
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
   * Copy the current immutable object by setting a value for the {@link AlertPreconfiguredProduct#getSrs() srs} attribute.
   * A value strict equality check (equals only) is used to determine whether to return {@code this} or a new copied instance.
   * @param value A new value for srs
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAlertPreconfiguredProduct withSrs(String value) {
    String newValue = Objects.requireNonNull(value, "srs");
    if (Objects.equals(this.srs, newValue)) return this;
    return new ImmutableAlertPreconfiguredProduct(
        this.id,
        this.name,
        this.sourceId,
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
   * Copy the current immutable object by setting a value for the {@link AlertPreconfiguredProduct#getPreconfBoundingBox() preconfBoundingBox} attribute.
   * A value reference equality check is used to determine whether to return {@code this} or a new copied instance.
   * @param value A new value for preconfBoundingBox
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAlertPreconfiguredProduct withPreconfBoundingBox(PreconfiguredProductBoundingBox value) {
    if (this.preconfBoundingBox == value) return this;
    PreconfiguredProductBoundingBox newValue = Objects.requireNonNull(value, "preconfBoundingBox");
    return new ImmutableAlertPreconfiguredProduct(
        this.id,
        this.name,
        this.sourceId,
        this.moment,
        this.task,
        this.productType,
        this.widthPx,
        this.heightPx,
        this.srs,
        newValue,
        this.preconfProductOptions,
        this.criteriaId,
        this.areaWarningId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AlertPreconfiguredProduct#getPreconfProductOptions() preconfProductOptions} attribute.
   * A value reference equality check is used to determine whether to return {@code this} or a new copied instance.
   * @param value A new value for preconfProductOptions (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAlertPreconfiguredProduct withPreconfProductOptions(@Nullable PreconfiguredProductOptions value) {
    if (this.preconfProductOptions == value) return this;
    return new ImmutableAlertPreconfiguredProduct(
        this.id,
        this.name,
        this.sourceId,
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
   * Copy the current immutable object by setting a value for the {@link AlertPreconfiguredProduct#getCriteriaId() criteriaId} attribute.
   * A value strict equality check (equals only) is used to determine whether to return {@code this} or a new copied instance.
   * @param value A new value for criteriaId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAlertPreconfiguredProduct withCriteriaId(String value) {
    String newValue = Objects.requireNonNull(value, "criteriaId");
    if (Objects.equals(this.criteriaId, newValue)) return this;
    return new ImmutableAlertPreconfiguredProduct(
        this.id,
        this.name,
        this.sourceId,
        this.moment,
        this.task,
        this.productType,
        this.widthPx,
        this.heightPx,
        this.srs,
        this.preconfBoundingBox,
        this.preconfProductOptions,
        newValue,
        this.areaWarningId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AlertPreconfiguredProduct#getAreaWarningId() areaWarningId} attribute.
   * A value strict equality check (equals only) is used to determine whether to return {@code this} or a new copied instance.
   * @param value A new value for areaWarningId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAlertPreconfiguredProduct withAreaWarningId(Long value) {
    Long newValue = Objects.requireNonNull(value, "areaWarningId");
    if (Objects.equals(this.areaWarningId, newValue)) return this;
    return new ImmutableAlertPreconfiguredProduct(
        this.id,
        this.name,
        this.sourceId,
        this.moment,
        this.task,
        this.productType,
        this.widthPx,
        this.heightPx,
        this.srs,
        this.preconfBoundingBox,
        this.preconfProductOptions,
        this.criteriaId,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAlertPreconfiguredProduct} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableAlertPreconfiguredProduct
        && equalTo((ImmutableAlertPreconfiguredProduct) another);
  }

  private boolean equalTo(ImmutableAlertPreconfiguredProduct another) {
    return id.equals(another.id)
        && name.equals(another.name)
        && sourceId.equals(another.sourceId)
        && moment.equals(another.moment)
        && task.equals(another.task)
        && productType.equals(another.productType)
        && widthPx.equals(another.widthPx)
        && heightPx.equals(another.heightPx)
        && srs.equals(another.srs)
        && preconfBoundingBox.equals(another.preconfBoundingBox)
        && Objects.equals(preconfProductOptions, another.preconfProductOptions)
        && criteriaId.equals(another.criteriaId)
        && areaWarningId.equals(another.areaWarningId);
  }

  /**
   * Computes a hash code from all attribute values, starting at 5381 and
   * folding in each attribute with {@code h += (h << 5) + hash}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + id.hashCode();
    h += (h << 5) + name.hashCode();
    h += (h << 5) + sourceId.hashCode();
    h += (h << 5) + moment.hashCode();
    h += (h << 5) + task.hashCode();
    h += (h << 5) + productType.hashCode();
    h += (h << 5) + widthPx.hashCode();
    h += (h << 5) + heightPx.hashCode();
    h += (h << 5) + srs.hashCode();
    h += (h << 5) + preconfBoundingBox.hashCode();
    h += (h << 5) + Objects.hashCode(preconfProductOptions);
    h += (h << 5) + criteriaId.hashCode();
    h += (h << 5) + areaWarningId.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code AlertPreconfiguredProduct} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("AlertPreconfiguredProduct")
        .omitNullValues()
        .add("id", id)
        .add("name", name)
        .add("sourceId", sourceId)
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
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Generated(from = "AlertPreconfiguredProduct", generator = "Immutables")
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements AlertPreconfiguredProduct {
    @Nullable String id;
    @Nullable String name;
    @Nullable String sourceId;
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
    @JsonProperty("sourceId")
    public void setSourceId(String sourceId) {
      this.sourceId = sourceId;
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
    public void setPreconfBoundingBox(PreconfiguredProductBoundingBox preconfBoundingBox) {
      this.preconfBoundingBox = preconfBoundingBox;
    }
    @JsonProperty("preconfProductOptions")
    public void setPreconfProductOptions(@Nullable PreconfiguredProductOptions preconfProductOptions) {
      this.preconfProductOptions = preconfProductOptions;
    }
    @JsonProperty("criteriaId")
    public void setCriteriaId(String criteriaId) {
      this.criteriaId = criteriaId;
    }
    @JsonProperty("areaWarningId")
    public void setAreaWarningId(Long areaWarningId) {
      this.areaWarningId = areaWarningId;
    }
    @Override
    public String getId() { throw new UnsupportedOperationException(); }
    @Override
    public String getName() { throw new UnsupportedOperationException(); }
    @Override
    public String getSourceId() { throw new UnsupportedOperationException(); }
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
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableAlertPreconfiguredProduct fromJson(Json json) {
    ImmutableAlertPreconfiguredProduct.Builder builder = ImmutableAlertPreconfiguredProduct.builder();
    if (json.id != null) {
      builder.id(json.id);
    }
    if (json.name != null) {
      builder.name(json.name);
    }
    if (json.sourceId != null) {
      builder.sourceId(json.sourceId);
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
   * Creates an immutable copy of a {@link AlertPreconfiguredProduct} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable AlertPreconfiguredProduct instance
   */
  public static ImmutableAlertPreconfiguredProduct copyOf(AlertPreconfiguredProduct instance) {
    if (instance instanceof ImmutableAlertPreconfiguredProduct) {
      return (ImmutableAlertPreconfiguredProduct) instance;
    }
    return ImmutableAlertPreconfiguredProduct.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAlertPreconfiguredProduct ImmutableAlertPreconfiguredProduct}.
   * <pre>
   * ImmutableAlertPreconfiguredProduct.builder()
   *    .id(String) // required {@link AlertPreconfiguredProduct#getId() id}
   *    .name(String) // required {@link AlertPreconfiguredProduct#getName() name}
   *    .sourceId(String) // required {@link AlertPreconfiguredProduct#getSourceId() sourceId}
   *    .moment(String) // required {@link AlertPreconfiguredProduct#getMoment() moment}
   *    .task(String) // required {@link AlertPreconfiguredProduct#getTask() task}
   *    .productType(String) // required {@link AlertPreconfiguredProduct#getProductType() productType}
   *    .widthPx(Integer) // required {@link AlertPreconfiguredProduct#getWidthPx() widthPx}
   *    .heightPx(Integer) // required {@link AlertPreconfiguredProduct#getHeightPx() heightPx}
   *    .srs(String) // required {@link AlertPreconfiguredProduct#getSrs() srs}
   *    .preconfBoundingBox(com.landetia.fire.shared.dto.preconfiguredproduct.PreconfiguredProductBoundingBox) // required {@link AlertPreconfiguredProduct#getPreconfBoundingBox() preconfBoundingBox}
   *    .preconfProductOptions(com.landetia.fire.shared.dto.preconfiguredproduct.PreconfiguredProductOptions | null) // nullable {@link AlertPreconfiguredProduct#getPreconfProductOptions() preconfProductOptions}
   *    .criteriaId(String) // required {@link AlertPreconfiguredProduct#getCriteriaId() criteriaId}
   *    .areaWarningId(Long) // required {@link AlertPreconfiguredProduct#getAreaWarningId() areaWarningId}
   *    .build();
   * </pre>
   * @return A new ImmutableAlertPreconfiguredProduct builder
   */
  public static ImmutableAlertPreconfiguredProduct.Builder builder() {
    return new ImmutableAlertPreconfiguredProduct.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAlertPreconfiguredProduct ImmutableAlertPreconfiguredProduct}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AlertPreconfiguredProduct", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_NAME = 0x2L;
    private static final long INIT_BIT_SOURCE_ID = 0x4L;
    private static final long INIT_BIT_MOMENT = 0x8L;
    private static final long INIT_BIT_TASK = 0x10L;
    private static final long INIT_BIT_PRODUCT_TYPE = 0x20L;
    private static final long INIT_BIT_WIDTH_PX = 0x40L;
    private static final long INIT_BIT_HEIGHT_PX = 0x80L;
    private static final long INIT_BIT_SRS = 0x100L;
    private static final long INIT_BIT_PRECONF_BOUNDING_BOX = 0x200L;
    private static final long INIT_BIT_CRITERIA_ID = 0x400L;
    private static final long INIT_BIT_AREA_WARNING_ID = 0x800L;
    private long initBits = 0xfffL;

    private @Nullable String id;
    private @Nullable String name;
    private @Nullable String sourceId;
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
     * Fill a builder with attribute values from the provided {@code AlertPreconfiguredProduct} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(AlertPreconfiguredProduct instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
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
      from((Object) instance);
      return this;
    }

    @SuppressWarnings("unchecked")
    private void from(Object object) {
      if (object instanceof AlertPreconfiguredProduct) {
        AlertPreconfiguredProduct instance = (AlertPreconfiguredProduct) object;
        criteriaId(instance.getCriteriaId());
        areaWarningId(instance.getAreaWarningId());
      }
      if (object instanceof PreconfiguredProduct) {
        PreconfiguredProduct instance = (PreconfiguredProduct) object;
        sourceId(instance.getSourceId());
        PreconfiguredProductOptions preconfProductOptionsValue = instance.getPreconfProductOptions();
        if (preconfProductOptionsValue != null) {
          preconfProductOptions(preconfProductOptionsValue);
        }
        task(instance.getTask());
        srs(instance.getSrs());
        widthPx(instance.getWidthPx());
        heightPx(instance.getHeightPx());
        name(instance.getName());
        id(instance.getId());
        preconfBoundingBox(instance.getPreconfBoundingBox());
        productType(instance.getProductType());
        moment(instance.getMoment());
      }
    }

    /**
     * Initializes the value for the {@link AlertPreconfiguredProduct#getId() id} attribute.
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
     * Initializes the value for the {@link AlertPreconfiguredProduct#getName() name} attribute.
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
     * Initializes the value for the {@link AlertPreconfiguredProduct#getSourceId() sourceId} attribute.
     * @param sourceId The value for sourceId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sourceId")
    @CanIgnoreReturnValue 
    public final Builder sourceId(String sourceId) {
      this.sourceId = Objects.requireNonNull(sourceId, "sourceId");
      initBits &= ~INIT_BIT_SOURCE_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link AlertPreconfiguredProduct#getMoment() moment} attribute.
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
     * Initializes the value for the {@link AlertPreconfiguredProduct#getTask() task} attribute.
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
     * Initializes the value for the {@link AlertPreconfiguredProduct#getProductType() productType} attribute.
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
     * Initializes the value for the {@link AlertPreconfiguredProduct#getWidthPx() widthPx} attribute.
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
     * Initializes the value for the {@link AlertPreconfiguredProduct#getHeightPx() heightPx} attribute.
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
     * Initializes the value for the {@link AlertPreconfiguredProduct#getSrs() srs} attribute.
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
     * Initializes the value for the {@link AlertPreconfiguredProduct#getPreconfBoundingBox() preconfBoundingBox} attribute.
     * @param preconfBoundingBox The value for preconfBoundingBox 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("preconfBoundingBox")
    @CanIgnoreReturnValue 
    public final Builder preconfBoundingBox(PreconfiguredProductBoundingBox preconfBoundingBox) {
      this.preconfBoundingBox = Objects.requireNonNull(preconfBoundingBox, "preconfBoundingBox");
      initBits &= ~INIT_BIT_PRECONF_BOUNDING_BOX;
      return this;
    }

    /**
     * Initializes the value for the {@link AlertPreconfiguredProduct#getPreconfProductOptions() preconfProductOptions} attribute.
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
     * Initializes the value for the {@link AlertPreconfiguredProduct#getCriteriaId() criteriaId} attribute.
     * @param criteriaId The value for criteriaId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("criteriaId")
    @CanIgnoreReturnValue 
    public final Builder criteriaId(String criteriaId) {
      this.criteriaId = Objects.requireNonNull(criteriaId, "criteriaId");
      initBits &= ~INIT_BIT_CRITERIA_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link AlertPreconfiguredProduct#getAreaWarningId() areaWarningId} attribute.
     * @param areaWarningId The value for areaWarningId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("areaWarningId")
    @CanIgnoreReturnValue 
    public final Builder areaWarningId(Long areaWarningId) {
      this.areaWarningId = Objects.requireNonNull(areaWarningId, "areaWarningId");
      initBits &= ~INIT_BIT_AREA_WARNING_ID;
      return this;
    }

    /**
     * Builds a new {@link ImmutableAlertPreconfiguredProduct ImmutableAlertPreconfiguredProduct}.
     * @return An immutable instance of AlertPreconfiguredProduct
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableAlertPreconfiguredProduct build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableAlertPreconfiguredProduct(
          id,
          name,
          sourceId,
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
      if ((initBits & INIT_BIT_SOURCE_ID) != 0) attributes.add("sourceId");
      if ((initBits & INIT_BIT_MOMENT) != 0) attributes.add("moment");
      if ((initBits & INIT_BIT_TASK) != 0) attributes.add("task");
      if ((initBits & INIT_BIT_PRODUCT_TYPE) != 0) attributes.add("productType");
      if ((initBits & INIT_BIT_WIDTH_PX) != 0) attributes.add("widthPx");
      if ((initBits & INIT_BIT_HEIGHT_PX) != 0) attributes.add("heightPx");
      if ((initBits & INIT_BIT_SRS) != 0) attributes.add("srs");
      if ((initBits & INIT_BIT_PRECONF_BOUNDING_BOX) != 0) attributes.add("preconfBoundingBox");
      if ((initBits & INIT_BIT_CRITERIA_ID) != 0) attributes.add("criteriaId");
      if ((initBits & INIT_BIT_AREA_WARNING_ID) != 0) attributes.add("areaWarningId");
      return "Cannot build AlertPreconfiguredProduct, some of required attributes are not set " + attributes;
    }
  }
}
