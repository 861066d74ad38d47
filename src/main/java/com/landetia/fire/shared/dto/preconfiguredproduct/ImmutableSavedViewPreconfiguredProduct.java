package com.landetia.fire.shared.dto.preconfiguredproduct;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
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

/**
 * Immutable implementation of {@link SavedViewPreconfiguredProduct}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableSavedViewPreconfiguredProduct.builder()}.
 */
@SuppressWarnings("all")
@ParametersAreNonnullByDefault
@Generated(from = "SavedViewPreconfiguredProduct", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableSavedViewPreconfiguredProduct implements SavedViewPreconfiguredProduct {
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
  private final Long savedViewId;
  private final int layerIndex;
  private final @Nullable ColorScaleId colorScaleId;
  private final @Nullable PreconfiguredProductLightningOptions lightningOptions;

  private ImmutableSavedViewPreconfiguredProduct() {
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
    this.savedViewId = null;
    this.layerIndex = 0;
    this.colorScaleId = null;
    this.lightningOptions = null;
  }

  private ImmutableSavedViewPreconfiguredProduct(String id, String name, String sourceId, String moment, String task, String productType, Integer widthPx, Integer heightPx, String srs, PreconfiguredProductBoundingBox preconfBoundingBox, @Nullable PreconfiguredProductOptions preconfProductOptions, Long savedViewId, int layerIndex, @Nullable ColorScaleId colorScaleId, @Nullable PreconfiguredProductLightningOptions lightningOptions) {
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
    this.savedViewId = savedViewId;
    this.layerIndex = layerIndex;
    this.colorScaleId = colorScaleId;
    this.lightningOptions = lightningOptions;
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
   * @return The value of the {@code savedViewId} attribute
   */
  @JsonProperty("savedViewId")
  @Override
  public Long getSavedViewId() {
    return savedViewId;
  }

  /**
   * @return The value of the {@code layerIndex} attribute
   */
  @JsonProperty("layerIndex")
  @Override
  public int getLayerIndex() {
    return layerIndex;
  }

  /**
   * @return The value of the {@code colorScaleId} attribute
   */
  @JsonProperty("colorScaleId")
  @Override
  public @Nullable ColorScaleId getColorScaleId() {
    return colorScaleId;
  }

  /**
   * @return The value of the {@code lightningOptions} attribute
   */
  @JsonProperty("lightningOptions")
  @Override
  public @Nullable PreconfiguredProductLightningOptions getLightningOptions() {
    return lightningOptions;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SavedViewPreconfiguredProduct#getId() id} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSavedViewPreconfiguredProduct withId(String value) {
    String newValue = Objects.requireNonNull(value, "id");
    if (Objects.equals(this.id, newValue)) return this;
    return new ImmutableSavedViewPreconfiguredProduct(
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
        this.savedViewId,
        this.layerIndex,
        this.colorScaleId,
        this.lightningOptions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SavedViewPreconfiguredProduct#getName() name} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSavedViewPreconfiguredProduct withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (Objects.equals(this.name, newValue)) return this;
    return new ImmutableSavedViewPreconfiguredProduct(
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
        this.savedViewId,
        this.layerIndex,
        this.colorScaleId,
        this.lightningOptions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SavedViewPreconfiguredProduct#getSourceId() sourceId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sourceId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSavedViewPreconfiguredProduct withSourceId(String value) {
    String newValue = Objects.requireNonNull(value, "sourceId");
    if (Objects.equals(this.sourceId, newValue)) return this;
    return new ImmutableSavedViewPreconfiguredProduct(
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
        this.savedViewId,
        this.layerIndex,
        this.colorScaleId,
        this.lightningOptions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SavedViewPreconfiguredProduct#getMoment() moment} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for moment
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSavedViewPreconfiguredProduct withMoment(String value) {
    String newValue = Objects.requireNonNull(value, "moment");
    if (Objects.equals(this.moment, newValue)) return this;
    return new ImmutableSavedViewPreconfiguredProduct(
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
        this.savedViewId,
        this.layerIndex,
        this.colorScaleId,
        this.lightningOptions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SavedViewPreconfiguredProduct#getTask() task} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for task
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSavedViewPreconfiguredProduct withTask(String value) {
    String newValue = Objects.requireNonNull(value, "task");
    if (Objects.equals(this.task, newValue)) return this;
    return new ImmutableSavedViewPreconfiguredProduct(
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
        this.savedViewId,
        this.layerIndex,
        this.colorScaleId,
        this.lightningOptions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SavedViewPreconfiguredProduct#getProductType() productType} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for productType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSavedViewPreconfiguredProduct withProductType(String value) {
    String newValue = Objects.requireNonNull(value, "productType");
    if (Objects.equals(this.productType, newValue)) return this;
    return new ImmutableSavedViewPreconfiguredProduct(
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
        this.savedViewId,
        this.layerIndex,
        this.colorScaleId,
        this.lightningOptions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SavedViewPreconfiguredProduct#getWidthPx() widthPx} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for widthPx
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSavedViewPreconfiguredProduct withWidthPx(Integer value) {
    Integer newValue = Objects.requireNonNull(value, "widthPx");
    if (Objects.equals(this.widthPx, newValue)) return this;
    return new ImmutableSavedViewPreconfiguredProduct(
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
        this.savedViewId,
        this.layerIndex,
        this.colorScaleId,
        this.lightningOptions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SavedViewPreconfiguredProduct#getHeightPx() heightPx} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for heightPx
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSavedViewPreconfiguredProduct withHeightPx(Integer value) {
    Integer newValue = Objects.requireNonNull(value, "heightPx");
    if (Objects.equals(this.heightPx, newValue)) return this;
    return new ImmutableSavedViewPreconfiguredProduct(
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
        this.savedViewId,
        this.layerIndex,
        this.colorScaleId,
        this.lightningOptions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SavedViewPreconfiguredProduct#getSrs() srs} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for srs
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSavedViewPreconfiguredProduct withSrs(String value) {
    String newValue = Objects.requireNonNull(value, "srs");
    if (Objects.equals(this.srs, newValue)) return this;
    return new ImmutableSavedViewPreconfiguredProduct(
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
        this.savedViewId,
        this.layerIndex,
        this.colorScaleId,
        this.lightningOptions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SavedViewPreconfiguredProduct#getPreconfBoundingBox() preconfBoundingBox} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for preconfBoundingBox
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSavedViewPreconfiguredProduct withPreconfBoundingBox(PreconfiguredProductBoundingBox value) {
    if (this.preconfBoundingBox == value) return this;
    PreconfiguredProductBoundingBox newValue = Objects.requireNonNull(value, "preconfBoundingBox");
    return new ImmutableSavedViewPreconfiguredProduct(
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
        this.savedViewId,
        this.layerIndex,
        this.colorScaleId,
        this.lightningOptions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SavedViewPreconfiguredProduct#getPreconfProductOptions() preconfProductOptions} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for preconfProductOptions (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSavedViewPreconfiguredProduct withPreconfProductOptions(@Nullable PreconfiguredProductOptions value) {
    if (this.preconfProductOptions == value) return this;
    return new ImmutableSavedViewPreconfiguredProduct(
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
        this.savedViewId,
        this.layerIndex,
        this.colorScaleId,
        this.lightningOptions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SavedViewPreconfiguredProduct#getSavedViewId() savedViewId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for savedViewId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSavedViewPreconfiguredProduct withSavedViewId(Long value) {
    Long newValue = Objects.requireNonNull(value, "savedViewId");
    if (Objects.equals(this.savedViewId, newValue)) return this;
    return new ImmutableSavedViewPreconfiguredProduct(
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
        this.layerIndex,
        this.colorScaleId,
        this.lightningOptions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SavedViewPreconfiguredProduct#getLayerIndex() layerIndex} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for layerIndex
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSavedViewPreconfiguredProduct withLayerIndex(int value) {
    if (this.layerIndex == value) return this;
    return new ImmutableSavedViewPreconfiguredProduct(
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
        this.savedViewId,
        value,
        this.colorScaleId,
        this.lightningOptions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SavedViewPreconfiguredProduct#getColorScaleId() colorScaleId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for colorScaleId (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSavedViewPreconfiguredProduct withColorScaleId(@Nullable ColorScaleId value) {
    if (this.colorScaleId == value) return this;
    return new ImmutableSavedViewPreconfiguredProduct(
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
        this.savedViewId,
        this.layerIndex,
        value,
        this.lightningOptions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SavedViewPreconfiguredProduct#getLightningOptions() lightningOptions} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for lightningOptions (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSavedViewPreconfiguredProduct withLightningOptions(@Nullable PreconfiguredProductLightningOptions value) {
    if (this.lightningOptions == value) return this;
    return new ImmutableSavedViewPreconfiguredProduct(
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
        this.savedViewId,
        this.layerIndex,
        this.colorScaleId,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSavedViewPreconfiguredProduct} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSavedViewPreconfiguredProduct
        && equalTo((ImmutableSavedViewPreconfiguredProduct) another);
  }

  private boolean equalTo(ImmutableSavedViewPreconfiguredProduct another) {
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
        && savedViewId.equals(another.savedViewId)
        && layerIndex == another.layerIndex
        && Objects.equals(colorScaleId, another.colorScaleId)
        && Objects.equals(lightningOptions, another.lightningOptions);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code name}, {@code sourceId}, {@code moment}, {@code task}, {@code productType}, {@code widthPx}, {@code heightPx}, {@code srs}, {@code preconfBoundingBox}, {@code preconfProductOptions}, {@code savedViewId}, {@code layerIndex}, {@code colorScaleId}, {@code lightningOptions}.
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
    h += (h << 5) + savedViewId.hashCode();
    h += (h << 5) + layerIndex;
    h += (h << 5) + Objects.hashCode(colorScaleId);
    h += (h << 5) + Objects.hashCode(lightningOptions);
    return h;
  }

  /**
   * Prints the immutable value {@code SavedViewPreconfiguredProduct} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("SavedViewPreconfiguredProduct")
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
        .add("savedViewId", savedViewId)
        .add("layerIndex", layerIndex)
        .add("colorScaleId", colorScaleId)
        .add("lightningOptions", lightningOptions)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link SavedViewPreconfiguredProduct} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable SavedViewPreconfiguredProduct instance
   */
  public static ImmutableSavedViewPreconfiguredProduct copyOf(SavedViewPreconfiguredProduct instance) {
    if (instance instanceof ImmutableSavedViewPreconfiguredProduct) {
      return (ImmutableSavedViewPreconfiguredProduct) instance;
    }
    return ImmutableSavedViewPreconfiguredProduct.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSavedViewPreconfiguredProduct ImmutableSavedViewPreconfiguredProduct}.
   * <pre>
   * ImmutableSavedViewPreconfiguredProduct.builder()
   *    .id(String) // required {@link SavedViewPreconfiguredProduct#getId() id}
   *    .name(String) // required {@link SavedViewPreconfiguredProduct#getName() name}
   *    .sourceId(String) // required {@link SavedViewPreconfiguredProduct#getSourceId() sourceId}
   *    .moment(String) // required {@link SavedViewPreconfiguredProduct#getMoment() moment}
   *    .task(String) // required {@link SavedViewPreconfiguredProduct#getTask() task}
   *    .productType(String) // required {@link SavedViewPreconfiguredProduct#getProductType() productType}
   *    .widthPx(Integer) // required {@link SavedViewPreconfiguredProduct#getWidthPx() widthPx}
   *    .heightPx(Integer) // required {@link SavedViewPreconfiguredProduct#getHeightPx() heightPx}
   *    .srs(String) // required {@link SavedViewPreconfiguredProduct#getSrs() srs}
   *    .preconfBoundingBox(com.landetia.fire.shared.dto.preconfiguredproduct.PreconfiguredProductBoundingBox) // required {@link SavedViewPreconfiguredProduct#getPreconfBoundingBox() preconfBoundingBox}
   *    .preconfProductOptions(PreconfiguredProductOptions | null) // nullable {@link SavedViewPreconfiguredProduct#getPreconfProductOptions() preconfProductOptions}
   *    .savedViewId(Long) // required {@link SavedViewPreconfiguredProduct#getSavedViewId() savedViewId}
   *    .layerIndex(int) // required {@link SavedViewPreconfiguredProduct#getLayerIndex() layerIndex}
   *    .colorScaleId(com.landetia.fire.colorscale.shared.dto.ColorScaleId | null) // nullable {@link SavedViewPreconfiguredProduct#getColorScaleId() colorScaleId}
   *    .lightningOptions(PreconfiguredProductLightningOptions | null) // nullable {@link SavedViewPreconfiguredProduct#getLightningOptions() lightningOptions}
   *    .build();
   * </pre>
   * @return A new ImmutableSavedViewPreconfiguredProduct builder
   */
  public static ImmutableSavedViewPreconfiguredProduct.Builder builder() {
    return new ImmutableSavedViewPreconfiguredProduct.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSavedViewPreconfiguredProduct ImmutableSavedViewPreconfiguredProduct}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "SavedViewPreconfiguredProduct", generator = "Immutables")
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
    private static final long INIT_BIT_SAVED_VIEW_ID = 0x400L;
    private static final long INIT_BIT_LAYER_INDEX = 0x800L;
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
    private @Nullable Long savedViewId;
    private int layerIndex;
    private @Nullable ColorScaleId colorScaleId;
    private @Nullable PreconfiguredProductLightningOptions lightningOptions;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SavedViewPreconfiguredProduct} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(SavedViewPreconfiguredProduct instance) {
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

    private void from(Object object) {
      if (object instanceof SavedViewPreconfiguredProduct) {
        SavedViewPreconfiguredProduct instance = (SavedViewPreconfiguredProduct) object;
        @Nullable ColorScaleId colorScaleIdValue = instance.getColorScaleId();
        if (colorScaleIdValue != null) {
          colorScaleId(colorScaleIdValue);
        }
        @Nullable PreconfiguredProductLightningOptions lightningOptionsValue = instance.getLightningOptions();
        if (lightningOptionsValue != null) {
          lightningOptions(lightningOptionsValue);
        }
        savedViewId(instance.getSavedViewId());
        layerIndex(instance.getLayerIndex());
      }
      if (object instanceof PreconfiguredProduct) {
        PreconfiguredProduct instance = (PreconfiguredProduct) object;
        sourceId(instance.getSourceId());
        @Nullable PreconfiguredProductOptions preconfProductOptionsValue = instance.getPreconfProductOptions();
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
     * Initializes the value for the {@link SavedViewPreconfiguredProduct#getId() id} attribute.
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
     * Initializes the value for the {@link SavedViewPreconfiguredProduct#getName() name} attribute.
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
     * Initializes the value for the {@link SavedViewPreconfiguredProduct#getSourceId() sourceId} attribute.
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
     * Initializes the value for the {@link SavedViewPreconfiguredProduct#getMoment() moment} attribute.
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
     * Initializes the value for the {@link SavedViewPreconfiguredProduct#getTask() task} attribute.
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
     * Initializes the value for the {@link SavedViewPreconfiguredProduct#getProductType() productType} attribute.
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
     * Initializes the value for the {@link SavedViewPreconfiguredProduct#getWidthPx() widthPx} attribute.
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
     * Initializes the value for the {@link SavedViewPreconfiguredProduct#getHeightPx() heightPx} attribute.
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
     * Initializes the value for the {@link SavedViewPreconfiguredProduct#getSrs() srs} attribute.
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
     * Initializes the value for the {@link SavedViewPreconfiguredProduct#getPreconfBoundingBox() preconfBoundingBox} attribute.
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
     * Initializes the value for the {@link SavedViewPreconfiguredProduct#getPreconfProductOptions() preconfProductOptions} attribute.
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
     * Initializes the value for the {@link SavedViewPreconfiguredProduct#getSavedViewId() savedViewId} attribute.
     * @param savedViewId The value for savedViewId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("savedViewId")
    @CanIgnoreReturnValue
    public final Builder savedViewId(Long savedViewId) {
      this.savedViewId = Objects.requireNonNull(savedViewId, "savedViewId");
      initBits &= ~INIT_BIT_SAVED_VIEW_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link SavedViewPreconfiguredProduct#getLayerIndex() layerIndex} attribute.
     * @param layerIndex The value for layerIndex 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("layerIndex")
    @CanIgnoreReturnValue
    public final Builder layerIndex(int layerIndex) {
      this.layerIndex = layerIndex;
      initBits &= ~INIT_BIT_LAYER_INDEX;
      return this;
    }

    /**
     * Initializes the value for the {@link SavedViewPreconfiguredProduct#getColorScaleId() colorScaleId} attribute.
     * @param colorScaleId The value for colorScaleId (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("colorScaleId")
    @CanIgnoreReturnValue
    public final Builder colorScaleId(@Nullable ColorScaleId colorScaleId) {
      this.colorScaleId = colorScaleId;
      return this;
    }

    /**
     * Initializes the value for the {@link SavedViewPreconfiguredProduct#getLightningOptions() lightningOptions} attribute.
     * @param lightningOptions The value for lightningOptions (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("lightningOptions")
    @CanIgnoreReturnValue
    public final Builder lightningOptions(@Nullable PreconfiguredProductLightningOptions lightningOptions) {
      this.lightningOptions = lightningOptions;
      return this;
    }

    /**
     * Builds a new {@link ImmutableSavedViewPreconfiguredProduct ImmutableSavedViewPreconfiguredProduct}.
     * @return An immutable instance of SavedViewPreconfiguredProduct
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableSavedViewPreconfiguredProduct build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSavedViewPreconfiguredProduct(id, name, sourceId, moment, task, productType, widthPx, heightPx, srs, preconfBoundingBox, preconfProductOptions, savedViewId, layerIndex, colorScaleId, lightningOptions);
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
      if ((initBits & INIT_BIT_SAVED_VIEW_ID) != 0) attributes.add("savedViewId");
      if ((initBits & INIT_BIT_LAYER_INDEX) != 0) attributes.add("layerIndex");
      return "Cannot build SavedViewPreconfiguredProduct, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Json deserialization only
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "SavedViewPreconfiguredProduct", generator = "Immutables")
  static final class Json implements SavedViewPreconfiguredProduct {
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
    @Nullable Long savedViewId;
    int layerIndex;
    boolean layerIsSet;
    @Nullable ColorScaleId colorScaleId;
    @Nullable PreconfiguredProductLightningOptions lightningOptions;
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
    @JsonProperty("savedViewId")
    public void setSavedViewId(Long savedViewId) {
      this.savedViewId = savedViewId;
    }
    @JsonProperty("layerIndex")
    public void setLayerIndex(int layerIndex) {
      this.layerIndex = layerIndex;
      this.layerIsSet = true;
    }
    @JsonProperty("colorScaleId")
    public void setColorScaleId(@Nullable ColorScaleId colorScaleId) {
      this.colorScaleId = colorScaleId;
    }
    @JsonProperty("lightningOptions")
    public void setLightningOptions(@Nullable PreconfiguredProductLightningOptions lightningOptions) {
      this.lightningOptions = lightningOptions;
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
    public Long getSavedViewId() { throw new UnsupportedOperationException(); }
    @Override
    public int getLayerIndex() { throw new UnsupportedOperationException(); }
    @Override
    public ColorScaleId getColorScaleId() { throw new UnsupportedOperationException(); }
    @Override
    public PreconfiguredProductLightningOptions getLightningOptions() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableSavedViewPreconfiguredProduct fromJson(Json json) {
    ImmutableSavedViewPreconfiguredProduct.Builder builder = ImmutableSavedViewPreconfiguredProduct.builder();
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
    if (json.savedViewId != null) {
      builder.savedViewId(json.savedViewId);
    }
    if (json.layerIsSet) {
      builder.layerIndex(json.layerIndex);
    }
    if (json.colorScaleId != null) {
      builder.colorScaleId(json.colorScaleId);
    }
    if (json.lightningOptions != null) {
      builder.lightningOptions(json.lightningOptions);
    }
    return builder.build();
  }
}
