package com.landetia.fire.shared.dto.preconfiguredproduct;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.Collection;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/** Immutable implementation of {@link PreconfiguredProduct}.
 * <p>Use the builder to create immutable instances:
 * {@code ImmutablePreconfiguredProduct.builder()}.
 */
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutablePreconfiguredProduct implements PreconfiguredProduct {
  // These fields are assigned only by the constructors, so an instance does not change after
  // construction even though the fields are not final.
  private String id;
  private String name;
  private String radarId;
  private String moment;
  private String task;
  private String productType;
  private Integer widthPx;
  private Integer heightPx;
  private String srs;
  private @Nullable PreconfiguredProductBoundingBox preconfBoundingBox;
  private @Nullable PreconfiguredProductOptions preconfProductOptions;
  private @Nullable String criteriaId;
  private @Nullable Long areaWarningId;

  private ImmutablePreconfiguredProduct() {}

  // Copies builder state with no further checks; build() calls this only after
  // checkRequiredAttributes has passed, so the nine required fields are non-null here.
  private ImmutablePreconfiguredProduct(Builder builder) {
    this.id = builder.id;
    this.name = builder.name;
    this.radarId = builder.radarId;
    this.moment = builder.moment;
    this.task = builder.task;
    this.productType = builder.productType;
    this.widthPx = builder.widthPx;
    this.heightPx = builder.heightPx;
    this.srs = builder.srs;
    this.preconfBoundingBox = builder.preconfBoundingBox;
    this.preconfProductOptions = builder.preconfProductOptions;
    this.criteriaId = builder.criteriaId;
    this.areaWarningId = builder.areaWarningId;
  }

  // Every with* method goes through this constructor and passes all thirteen values in this order,
  // so a new attribute must be added here and to every with* call in the same position.
  private ImmutablePreconfiguredProduct(
      ImmutablePreconfiguredProduct original,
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
  @javax.validation.constraints.NotNull
  @Override
  public String getId() {
    return id;
  }

  /**
   * @return The value of the {@code name} attribute
   */
  @javax.validation.constraints.NotNull
  @Override
  public String getName() {
    return name;
  }

  /**
   * @return The value of the {@code radarId} attribute
   */
  @javax.validation.constraints.NotNull
  @Override
  public String getRadarId() {
    return radarId;
  }

  /**
   * @return The value of the {@code moment} attribute
   */
  @javax.validation.constraints.NotNull
  @Override
  public String getMoment() {
    return moment;
  }

  /**
   * @return The value of the {@code task} attribute
   */
  @javax.validation.constraints.NotNull
  @Override
  public String getTask() {
    return task;
  }

  /**
   * @return The value of the {@code productType} attribute
   */
  @javax.validation.constraints.NotNull
  @Override
  public String getProductType() {
    return productType;
  }

  /**
   * @return The value of the {@code widthPx} attribute
   */
  @javax.validation.constraints.NotNull
  @Override
  public Integer getWidthPx() {
    return widthPx;
  }

  /**
   * @return The value of the {@code heightPx} attribute
   */
  @javax.validation.constraints.NotNull
  @Override
  public Integer getHeightPx() {
    return heightPx;
  }

  /**
   * @return The value of the {@code srs} attribute
   */
  @javax.validation.constraints.NotNull
  @Override
  public String getSrs() {
    return srs;
  }

  /**
   * @return The value of the {@code preconfBoundingBox} attribute
   */
  @Nullable
  @Override
  public PreconfiguredProductBoundingBox getPreconfBoundingBox() {
    return preconfBoundingBox;
  }

  /**
   * @return The value of the {@code preconfProductOptions} attribute
   */
  @Nullable
  @Override
  public PreconfiguredProductOptions getPreconfProductOptions() {
    return preconfProductOptions;
  }

  /**
   * @return The value of the {@code criteriaId} attribute
   */
  @Nullable
  @Override
  public String getCriteriaId() {
    return criteriaId;
  }

  /**
   * @return The value of the {@code areaWarningId} attribute
   */
  @Nullable
  @Override
  public Long getAreaWarningId() {
    return areaWarningId;
  }

  /**
   * Copy the current immutable object by setting a value for the required {@link PreconfiguredProduct#getId() id} attribute.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePreconfiguredProduct withId(String value) {
    // Identity check, not equals: passing the very same instance returns this unchanged, while an
    // equal but distinct string still yields a new copy. checkNotNull then throws
    // NullPointerException on null, so the required field stays non-null.
    if (this.id == value) return this;
    String newValue = Preconditions.checkNotNull(value);
    return new ImmutablePreconfiguredProduct(
        this,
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
   * Copy the current immutable object by setting a value for the required {@link PreconfiguredProduct#getName() name} attribute.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePreconfiguredProduct withName(String value) {
    if (this.name == value) return this;
    String newValue = Preconditions.checkNotNull(value);
    return new ImmutablePreconfiguredProduct(
        this,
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
   * Copy the current immutable object by setting a value for the required {@link PreconfiguredProduct#getRadarId() radarId} attribute.
   * @param value A new value for radarId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePreconfiguredProduct withRadarId(String value) {
    if (this.radarId == value) return this;
    String newValue = Preconditions.checkNotNull(value);
    return new ImmutablePreconfiguredProduct(
        this,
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
   * Copy the current immutable object by setting a value for the required {@link PreconfiguredProduct#getMoment() moment} attribute.
   * @param value A new value for moment
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePreconfiguredProduct withMoment(String value) {
    if (this.moment == value) return this;
    String newValue = Preconditions.checkNotNull(value);
    return new ImmutablePreconfiguredProduct(
        this,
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
   * Copy the current immutable object by setting a value for the required {@link PreconfiguredProduct#getTask() task} attribute.
   * @param value A new value for task
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePreconfiguredProduct withTask(String value) {
    if (this.task == value) return this;
    String newValue = Preconditions.checkNotNull(value);
    return new ImmutablePreconfiguredProduct(
        this,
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
   * Copy the current immutable object by setting a value for the required {@link PreconfiguredProduct#getProductType() productType} attribute.
   * @param value A new value for productType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePreconfiguredProduct withProductType(String value) {
    if (this.productType == value) return this;
    String newValue = Preconditions.checkNotNull(value);
    return new ImmutablePreconfiguredProduct(
        this,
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
   * Copy the current immutable object by setting a value for the required {@link PreconfiguredProduct#getWidthPx() widthPx} attribute.
   * @param value A new value for widthPx
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePreconfiguredProduct withWidthPx(Integer value) {
    // Integer is compared by reference here, so the same numeric value in a different box still
    // produces a new copy; null is rejected on the next line.
    if (this.widthPx == value) return this;
    Integer newValue = Preconditions.checkNotNull(value);
    return new ImmutablePreconfiguredProduct(
        this,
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
   * Copy the current immutable object by setting a value for the required {@link PreconfiguredProduct#getHeightPx() heightPx} attribute.
   * @param value A new value for heightPx
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePreconfiguredProduct withHeightPx(Integer value) {
    // Same reference comparison as withWidthPx: only the identical Integer instance returns this.
    if (this.heightPx == value) return this;
    Integer newValue = Preconditions.checkNotNull(value);
    return new ImmutablePreconfiguredProduct(
        this,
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
   * Copy the current immutable object by setting a value for the required {@link PreconfiguredProduct#getSrs() srs} attribute.
   * @param value A new value for srs
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePreconfiguredProduct withSrs(String value) {
    if (this.srs == value) return this;
    String newValue = Preconditions.checkNotNull(value);
    return new ImmutablePreconfiguredProduct(
        this,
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
   * Copy the current immutable object by setting an <i>optional</i> value for the {@link PreconfiguredProduct#getPreconfBoundingBox() preconfBoundingBox} attribute.
   *
   * @param value The value for preconfBoundingBox (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePreconfiguredProduct withPreconfBoundingBox(@Nullable PreconfiguredProductBoundingBox value) {
    // Optional attribute: null is accepted and clears the value in the copy. Only the same
    // reference, including null when the field is already null, returns this.
    if (this.preconfBoundingBox == value) return this;
    PreconfiguredProductBoundingBox newValue = value;
    return new ImmutablePreconfiguredProduct(
        this,
        this.id,
        this.name,
        this.radarId,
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
   * Copy the current immutable object by setting an <i>optional</i> value for the {@link PreconfiguredProduct#getPreconfProductOptions() preconfProductOptions} attribute.
   *
   * @param value The value for preconfProductOptions (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePreconfiguredProduct withPreconfProductOptions(@Nullable PreconfiguredProductOptions value) {
    if (this.preconfProductOptions == value) return this;
    PreconfiguredProductOptions newValue = value;
    return new ImmutablePreconfiguredProduct(
        this,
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
        newValue,
        this.criteriaId,
        this.areaWarningId);
  }

  /**
   * Copy the current immutable object by setting an <i>optional</i> value for the {@link PreconfiguredProduct#getCriteriaId() criteriaId} attribute.
   *
   * @param value The value for criteriaId (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePreconfiguredProduct withCriteriaId(@Nullable String value) {
    if (this.criteriaId == value) return this;
    String newValue = value;
    return new ImmutablePreconfiguredProduct(
        this,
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
        newValue,
        this.areaWarningId);
  }

  /**
   * Copy the current immutable object by setting an <i>optional</i> value for the {@link PreconfiguredProduct#getAreaWarningId() areaWarningId} attribute.
   *
   * @param value The value for areaWarningId (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePreconfiguredProduct withAreaWarningId(@Nullable Long value) {
    // Long is compared by reference, so an equal value in another box still produces a new copy;
    // null clears the value.
    if (this.areaWarningId == value) return this;
    Long newValue = value;
    return new ImmutablePreconfiguredProduct(
        this,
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
        newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    // Only another ImmutablePreconfiguredProduct can be equal; a different PreconfiguredProduct
    // implementation holding the same values is not equal to this one.
    if (this == another) return true;
    return another instanceof ImmutablePreconfiguredProduct
        && equalTo((ImmutablePreconfiguredProduct) another);
  }

  private boolean equalTo(ImmutablePreconfiguredProduct another) {
    // Required fields call equals directly because construction guarantees they are non-null; the
    // four optional fields go through null-safe Objects.equal, where two nulls count as equal.
    return id.equals(another.id)
        && name.equals(another.name)
        && radarId.equals(another.radarId)
        && moment.equals(another.moment)
        && task.equals(another.task)
        && productType.equals(another.productType)
        && widthPx.equals(another.widthPx)
        && heightPx.equals(another.heightPx)
        && srs.equals(another.srs)
        && Objects.equal(preconfBoundingBox, another.preconfBoundingBox)
        && Objects.equal(preconfProductOptions, another.preconfProductOptions)
        && Objects.equal(criteriaId, another.criteriaId)
        && Objects.equal(areaWarningId, another.areaWarningId);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code name}, {@code radarId}, {@code moment}, {@code task}, {@code productType}, {@code widthPx}, {@code heightPx}, {@code srs}, {@code preconfBoundingBox}, {@code preconfProductOptions}, {@code criteriaId}, {@code areaWarningId}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Starts at 31 and folds in each attribute as h * 17 + hash, in declaration order. With id
    // hash 1 and all others 0, the result is 31 * 17^13 + 17^12 in wrapping int arithmetic. Null
    // optional fields contribute 0 via Objects.hashCode. Keep the fields in step with equalTo.
    int h = 31;
    h = h * 17 + id.hashCode();
    h = h * 17 + name.hashCode();
    h = h * 17 + radarId.hashCode();
    h = h * 17 + moment.hashCode();
    h = h * 17 + task.hashCode();
    h = h * 17 + productType.hashCode();
    h = h * 17 + widthPx.hashCode();
    h = h * 17 + heightPx.hashCode();
    h = h * 17 + srs.hashCode();
    h = h * 17 + Objects.hashCode(preconfBoundingBox);
    h = h * 17 + Objects.hashCode(preconfProductOptions);
    h = h * 17 + Objects.hashCode(criteriaId);
    h = h * 17 + Objects.hashCode(areaWarningId);
    return h;
  }

  /**
   * Prints the value as {@code PreconfiguredProduct} with all attributes using {@link MoreObjects#toStringHelper(String)}.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Labelled with the interface name, so output reads PreconfiguredProduct{id=..., ...}. Null
    // optional fields are printed too.
    return MoreObjects.toStringHelper("PreconfiguredProduct")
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
   * Creates an immutable copy of a {@link PreconfiguredProduct} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PreconfiguredProduct instance
   */
  public static ImmutablePreconfiguredProduct copyOf(PreconfiguredProduct instance) {
    // An instance that is already immutable is returned as is, without copying. Any other
    // implementation is rebuilt through the builder, so a null from a required getter throws
    // NullPointerException.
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
   *    .preconfBoundingBox(PreconfiguredProductBoundingBox | null) // {@link PreconfiguredProduct#getPreconfBoundingBox() preconfBoundingBox}
   *    .preconfProductOptions(PreconfiguredProductOptions | null) // {@link PreconfiguredProduct#getPreconfProductOptions() preconfProductOptions}
   *    .criteriaId(String | null) // {@link PreconfiguredProduct#getCriteriaId() criteriaId}
   *    .areaWarningId(Long | null) // {@link PreconfiguredProduct#getAreaWarningId() areaWarningId}
   *    .build();
   * </pre>
   * @return A new ImmutablePreconfiguredProduct builder
   */
  public static ImmutablePreconfiguredProduct.Builder builder() {
    return new ImmutablePreconfiguredProduct.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePreconfiguredProduct ImmutablePreconfiguredProduct}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * One bit per required attribute, set when its setter runs. Optional attributes have no bit,
     * so build() never requires them.
     */
    private static final long INITIALIZED_BIT_ID = 0x1L;
    private static final long INITIALIZED_BIT_NAME = 0x2L;
    private static final long INITIALIZED_BIT_RADAR_ID = 0x4L;
    private static final long INITIALIZED_BIT_MOMENT = 0x8L;
    private static final long INITIALIZED_BIT_TASK = 0x10L;
    private static final long INITIALIZED_BIT_PRODUCT_TYPE = 0x20L;
    private static final long INITIALIZED_BIT_WIDTH_PX = 0x40L;
    private static final long INITIALIZED_BIT_HEIGHT_PX = 0x80L;
    private static final long INITIALIZED_BIT_SRS = 0x100L;
    /**
     * The nine required bits together: 0x1 through 0x100 OR to 0x1ff.
     */
    private static final long INITIALIZED_ALL = 0x1ffL;
    /**
     * Starts at 0; bits are only ever set, never cleared, so a builder cannot return to an unset
     * state.
     */
    private long initializedBitset;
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

    private Builder() {}

    /**
     * Fill a builder with attribute values from the provided {@code PreconfiguredProduct} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(PreconfiguredProduct instance) {
      // Required values always overwrite what the builder holds. Optional values overwrite only
      // when the source has them, so a null in the source keeps a value set earlier on this
      // builder.
      Preconditions.checkNotNull(instance);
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
    public final Builder id(String id) {
      // Rejects null with NullPointerException before marking the bit, so a failed call leaves the
      // attribute counted as unset.
      this.id = Preconditions.checkNotNull(id);
      initializedBitset |= INITIALIZED_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link PreconfiguredProduct#getName() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder name(String name) {
      this.name = Preconditions.checkNotNull(name);
      initializedBitset |= INITIALIZED_BIT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link PreconfiguredProduct#getRadarId() radarId} attribute.
     * @param radarId The value for radarId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder radarId(String radarId) {
      this.radarId = Preconditions.checkNotNull(radarId);
      initializedBitset |= INITIALIZED_BIT_RADAR_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link PreconfiguredProduct#getMoment() moment} attribute.
     * @param moment The value for moment 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder moment(String moment) {
      this.moment = Preconditions.checkNotNull(moment);
      initializedBitset |= INITIALIZED_BIT_MOMENT;
      return this;
    }

    /**
     * Initializes the value for the {@link PreconfiguredProduct#getTask() task} attribute.
     * @param task The value for task 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder task(String task) {
      this.task = Preconditions.checkNotNull(task);
      initializedBitset |= INITIALIZED_BIT_TASK;
      return this;
    }

    /**
     * Initializes the value for the {@link PreconfiguredProduct#getProductType() productType} attribute.
     * @param productType The value for productType 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder productType(String productType) {
      this.productType = Preconditions.checkNotNull(productType);
      initializedBitset |= INITIALIZED_BIT_PRODUCT_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link PreconfiguredProduct#getWidthPx() widthPx} attribute.
     * @param widthPx The value for widthPx 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder widthPx(Integer widthPx) {
      this.widthPx = Preconditions.checkNotNull(widthPx);
      initializedBitset |= INITIALIZED_BIT_WIDTH_PX;
      return this;
    }

    /**
     * Initializes the value for the {@link PreconfiguredProduct#getHeightPx() heightPx} attribute.
     * @param heightPx The value for heightPx 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder heightPx(Integer heightPx) {
      this.heightPx = Preconditions.checkNotNull(heightPx);
      initializedBitset |= INITIALIZED_BIT_HEIGHT_PX;
      return this;
    }

    /**
     * Initializes the value for the {@link PreconfiguredProduct#getSrs() srs} attribute.
     * @param srs The value for srs 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder srs(String srs) {
      this.srs = Preconditions.checkNotNull(srs);
      initializedBitset |= INITIALIZED_BIT_SRS;
      return this;
    }

    /**
     * Initializes the optional value {@link PreconfiguredProduct#getPreconfBoundingBox() preconfBoundingBox} to preconfBoundingBox.
     * @param preconfBoundingBox The value for preconfBoundingBox
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder preconfBoundingBox(@Nullable PreconfiguredProductBoundingBox preconfBoundingBox) {
      // Optional setters set no bit; passing null explicitly clears a value set earlier.
      this.preconfBoundingBox = preconfBoundingBox;
      return this;
    }

    /**
     * Initializes the optional value {@link PreconfiguredProduct#getPreconfProductOptions() preconfProductOptions} to preconfProductOptions.
     * @param preconfProductOptions The value for preconfProductOptions
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder preconfProductOptions(@Nullable PreconfiguredProductOptions preconfProductOptions) {
      this.preconfProductOptions = preconfProductOptions;
      return this;
    }

    /**
     * Initializes the optional value {@link PreconfiguredProduct#getCriteriaId() criteriaId} to criteriaId.
     * @param criteriaId The value for criteriaId
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder criteriaId(@Nullable String criteriaId) {
      this.criteriaId = criteriaId;
      return this;
    }

    /**
     * Initializes the optional value {@link PreconfiguredProduct#getAreaWarningId() areaWarningId} to areaWarningId.
     * @param areaWarningId The value for areaWarningId
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder areaWarningId(@Nullable Long areaWarningId) {
      this.areaWarningId = areaWarningId;
      return this;
    }

    /**
     * Builds a new {@link ImmutablePreconfiguredProduct ImmutablePreconfiguredProduct}.
     * @return An immutable instance of PreconfiguredProduct
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePreconfiguredProduct build() {
      // Throws IllegalStateException unless all nine required attributes have been set at least
      // once.
      checkRequiredAttributes();
      return new ImmutablePreconfiguredProduct(this);
    }

    private boolean idIsSet() {
      return (initializedBitset & INITIALIZED_BIT_ID) != 0;
    }

    private boolean nameIsSet() {
      return (initializedBitset & INITIALIZED_BIT_NAME) != 0;
    }

    private boolean radarIdIsSet() {
      return (initializedBitset & INITIALIZED_BIT_RADAR_ID) != 0;
    }

    private boolean momentIsSet() {
      return (initializedBitset & INITIALIZED_BIT_MOMENT) != 0;
    }

    private boolean taskIsSet() {
      return (initializedBitset & INITIALIZED_BIT_TASK) != 0;
    }

    private boolean productTypeIsSet() {
      return (initializedBitset & INITIALIZED_BIT_PRODUCT_TYPE) != 0;
    }

    private boolean widthPxIsSet() {
      return (initializedBitset & INITIALIZED_BIT_WIDTH_PX) != 0;
    }

    private boolean heightPxIsSet() {
      return (initializedBitset & INITIALIZED_BIT_HEIGHT_PX) != 0;
    }

    private boolean srsIsSet() {
      return (initializedBitset & INITIALIZED_BIT_SRS) != 0;
    }

    private void checkRequiredAttributes() {
      // Exact comparison against the full mask: if id and name alone were set, the bitset is 0x3,
      // not 0x1ff, and building fails.
      if (initializedBitset != INITIALIZED_ALL) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    /**
     * Lists every missing attribute in declaration order. With only id and name set, the message
     * ends with [radarId, moment, task, productType, widthPx, heightPx, srs].
     */
    private String formatRequiredAttributesMessage() {
      Collection<String> attributes = Lists.newArrayList();
      if (!idIsSet()) attributes.add("id");
      if (!nameIsSet()) attributes.add("name");
      if (!radarIdIsSet()) attributes.add("radarId");
      if (!momentIsSet()) attributes.add("moment");
      if (!taskIsSet()) attributes.add("task");
      if (!productTypeIsSet()) attributes.add("productType");
      if (!widthPxIsSet()) attributes.add("widthPx");
      if (!heightPxIsSet()) attributes.add("heightPx");
      if (!srsIsSet()) attributes.add("srs");
      return "Cannot build PreconfiguredProduct, some of required attributes are not set " + attributes;
    }
  }
}
