package com.landetia.fire.shared.dto.eventsandalerts;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.landetia.jx.core.time.JxDateTime;

import java.util.Collection;
import java.util.Map;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;
import javax.validation.constraints.NotNull;

/**
 * Immutable implementation of {@link Criteria}.
 */
@SuppressWarnings("all")
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableCriteria implements Criteria {
  private @Nullable String id;
  private JxDateTime createdTime;
  private @Nullable JxDateTime removedTime;
  private String createdBy;
  private @Nullable String removedBy;
  private @Nullable String warningId;
  private String productValue;
  private String productType;
  private String dataType;
  private @Nullable Map<String, String> productSettings;
  private CriteriaThresholdSign thresholdSign;
  private Double thresholdValue;

  private ImmutableCriteria() {}

  /**
   * Reached only from build after checkRequiredAttributes, so every required field copied here is
   * non-null.
   */
  private ImmutableCriteria(Builder builder) {
    this.id = builder.id;
    this.createdTime = builder.createdTime;
    this.removedTime = builder.removedTime;
    this.createdBy = builder.createdBy;
    this.removedBy = builder.removedBy;
    this.warningId = builder.warningId;
    this.productValue = builder.productValue;
    this.productType = builder.productType;
    this.dataType = builder.dataType;
    this.productSettings = builder.productSettings;
    this.thresholdSign = builder.thresholdSign;
    this.thresholdValue = builder.thresholdValue;
  }

  /**
   * Used by the with-methods, each of which passes every field with exactly one replaced.
   * Arguments must follow this parameter order. Several neighbouring parameters share the type
   * String, so a swapped pair would still compile and silently move values between attributes.
   */
  private ImmutableCriteria(
      ImmutableCriteria original,
      @Nullable String id,
      JxDateTime createdTime,
      @Nullable JxDateTime removedTime,
      String createdBy,
      @Nullable String removedBy,
      @Nullable String warningId,
      String productValue,
      String productType,
      String dataType,
      @Nullable Map<String, String> productSettings,
      CriteriaThresholdSign thresholdSign,
      Double thresholdValue) {
    this.id = id;
    this.createdTime = createdTime;
    this.removedTime = removedTime;
    this.createdBy = createdBy;
    this.removedBy = removedBy;
    this.warningId = warningId;
    this.productValue = productValue;
    this.productType = productType;
    this.dataType = dataType;
    this.productSettings = productSettings;
    this.thresholdSign = thresholdSign;
    this.thresholdValue = thresholdValue;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @Override
  public @Nullable String getId() {
    return id;
  }

  /**
   * @return The value of the {@code createdTime} attribute
   */
  @Override
  public @NotNull JxDateTime getCreatedTime() {
    return createdTime;
  }

  /**
   * @return The value of the {@code removedTime} attribute
   */
  @Override
  public @Nullable JxDateTime getRemovedTime() {
    return removedTime;
  }

  /**
   * @return The value of the {@code createdBy} attribute
   */
  @Override
  public @NotNull String getCreatedBy() {
    return createdBy;
  }

  /**
   * @return The value of the {@code removedBy} attribute
   */
  @Override
  public @Nullable String getRemovedBy() {
    return removedBy;
  }

  /**
   * @return The value of the {@code warningId} attribute
   */
  @Override
  public @Nullable String getWarningId() {
    return warningId;
  }

  /**
   * @return The value of the {@code productValue} attribute
   */
  @Override
  public @NotNull String getProductValue() {
    return productValue;
  }

  /**
   * @return The value of the {@code productType} attribute
   */
  @Override
  public @NotNull String getProductType() {
    return productType;
  }

  /**
   * @return The value of the {@code dataType} attribute
   */
  @Override
  public @NotNull String getDataType() {
    return dataType;
  }

  /**
   * @return The value of the {@code productSettings} attribute
   */
  @Override
  public @Nullable Map<String, String> getProductSettings() {
    return productSettings;
  }

  /**
   * @return The value of the {@code thresholdSign} attribute
   */
  @Override
  public @NotNull CriteriaThresholdSign getThresholdSign() {
    return thresholdSign;
  }

  /**
   * @return The value of the {@code thresholdValue} attribute
   */
  @Override
  public @NotNull Double getThresholdValue() {
    return thresholdValue;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Criteria#getId() id} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteria withId(@Nullable String value) {
    String newValue = value;
    // Reference comparison only: an equal but distinct String still produces a new instance, which
    // equals this one. Null is accepted and replaces the current id. withRemovedTime,
    // withRemovedBy and withWarningId behave the same way.
    return this.id == newValue
        ? this
        : new ImmutableCriteria(
            this,
            newValue,
            this.createdTime,
            this.removedTime,
            this.createdBy,
            this.removedBy,
            this.warningId,
            this.productValue,
            this.productType,
            this.dataType,
            this.productSettings,
            this.thresholdSign,
            this.thresholdValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Criteria#getCreatedTime() createdTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for createdTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteria withCreatedTime(JxDateTime value) {
    // The identity test runs before checkNotNull. Passing the current reference returns this,
    // while null is rejected with NullPointerException. withCreatedBy, withProductValue,
    // withProductType, withDataType and withThresholdSign follow the same rule.
    if (this.createdTime == value) return this;
    JxDateTime newValue = Preconditions.checkNotNull(value);
    return new ImmutableCriteria(
        this,
        this.id,
        newValue,
        this.removedTime,
        this.createdBy,
        this.removedBy,
        this.warningId,
        this.productValue,
        this.productType,
        this.dataType,
        this.productSettings,
        this.thresholdSign,
        this.thresholdValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Criteria#getRemovedTime() removedTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for removedTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteria withRemovedTime(@Nullable JxDateTime value) {
    JxDateTime newValue = value;
    return this.removedTime == newValue
        ? this
        : new ImmutableCriteria(
            this,
            this.id,
            this.createdTime,
            newValue,
            this.createdBy,
            this.removedBy,
            this.warningId,
            this.productValue,
            this.productType,
            this.dataType,
            this.productSettings,
            this.thresholdSign,
            this.thresholdValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Criteria#getCreatedBy() createdBy} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for createdBy
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteria withCreatedBy(String value) {
    if (this.createdBy == value) return this;
    String newValue = Preconditions.checkNotNull(value);
    return new ImmutableCriteria(
        this,
        this.id,
        this.createdTime,
        this.removedTime,
        newValue,
        this.removedBy,
        this.warningId,
        this.productValue,
        this.productType,
        this.dataType,
        this.productSettings,
        this.thresholdSign,
        this.thresholdValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Criteria#getRemovedBy() removedBy} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for removedBy
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteria withRemovedBy(@Nullable String value) {
    String newValue = value;
    return this.removedBy == newValue
        ? this
        : new ImmutableCriteria(
            this,
            this.id,
            this.createdTime,
            this.removedTime,
            this.createdBy,
            newValue,
            this.warningId,
            this.productValue,
            this.productType,
            this.dataType,
            this.productSettings,
            this.thresholdSign,
            this.thresholdValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Criteria#getWarningId() warningId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for warningId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteria withWarningId(@Nullable String value) {
    String newValue = value;
    return this.warningId == newValue
        ? this
        : new ImmutableCriteria(
            this,
            this.id,
            this.createdTime,
            this.removedTime,
            this.createdBy,
            this.removedBy,
            newValue,
            this.productValue,
            this.productType,
            this.dataType,
            this.productSettings,
            this.thresholdSign,
            this.thresholdValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Criteria#getProductValue() productValue} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for productValue
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteria withProductValue(String value) {
    if (this.productValue == value) return this;
    String newValue = Preconditions.checkNotNull(value);
    return new ImmutableCriteria(
        this,
        this.id,
        this.createdTime,
        this.removedTime,
        this.createdBy,
        this.removedBy,
        this.warningId,
        newValue,
        this.productType,
        this.dataType,
        this.productSettings,
        this.thresholdSign,
        this.thresholdValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Criteria#getProductType() productType} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for productType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteria withProductType(String value) {
    if (this.productType == value) return this;
    String newValue = Preconditions.checkNotNull(value);
    return new ImmutableCriteria(
        this,
        this.id,
        this.createdTime,
        this.removedTime,
        this.createdBy,
        this.removedBy,
        this.warningId,
        this.productValue,
        newValue,
        this.dataType,
        this.productSettings,
        this.thresholdSign,
        this.thresholdValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Criteria#getDataType() dataType} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for dataType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteria withDataType(String value) {
    if (this.dataType == value) return this;
    String newValue = Preconditions.checkNotNull(value);
    return new ImmutableCriteria(
        this,
        this.id,
        this.createdTime,
        this.removedTime,
        this.createdBy,
        this.removedBy,
        this.warningId,
        this.productValue,
        this.productType,
        newValue,
        this.productSettings,
        this.thresholdSign,
        this.thresholdValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Criteria#getProductSettings() productSettings} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for productSettings
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteria withProductSettings(@Nullable Map<String, String> value) {
    // The map is kept by reference on this path and in the builder. Later changes made through it
    // show in getProductSettings, equals and hashCode of every instance holding it. Null is
    // accepted without a check.
    if (this.productSettings == value) return this;
    Map<String, String> newValue = value;
    return new ImmutableCriteria(
        this,
        this.id,
        this.createdTime,
        this.removedTime,
        this.createdBy,
        this.removedBy,
        this.warningId,
        this.productValue,
        this.productType,
        this.dataType,
        newValue,
        this.thresholdSign,
        this.thresholdValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Criteria#getThresholdSign() thresholdSign} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for thresholdSign
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteria withThresholdSign(CriteriaThresholdSign value) {
    if (this.thresholdSign == value) return this;
    CriteriaThresholdSign newValue = Preconditions.checkNotNull(value);
    return new ImmutableCriteria(
        this,
        this.id,
        this.createdTime,
        this.removedTime,
        this.createdBy,
        this.removedBy,
        this.warningId,
        this.productValue,
        this.productType,
        this.dataType,
        this.productSettings,
        newValue,
        this.thresholdValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Criteria#getThresholdValue() thresholdValue} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for thresholdValue
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteria withThresholdValue(Double value) {
    // Compares Double references, not numeric values, so a separately boxed equal number fails
    // this test and returns a new, equal copy instead of this. The null check runs after it, so
    // passing null throws NullPointerException, because the field is never null after build.
    if (this.thresholdValue == value) return this;
    Double newValue = Preconditions.checkNotNull(value);
    return new ImmutableCriteria(
        this,
        this.id,
        this.createdTime,
        this.removedTime,
        this.createdBy,
        this.removedBy,
        this.warningId,
        this.productValue,
        this.productType,
        this.dataType,
        this.productSettings,
        this.thresholdSign,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableCriteria} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    // Only ImmutableCriteria instances can be equal. Another Criteria implementation holding the
    // same values is not equal to this one.
    return another instanceof ImmutableCriteria
        && equalTo((ImmutableCriteria) another);
  }

  private boolean equalTo(ImmutableCriteria another) {
    // Required attributes are called directly because build and the with-methods never store null
    // in them. Nullable ones go through Objects.equal, so two nulls count as equal. Double.equals
    // compares bit patterns, so a NaN threshold equals NaN while 0.0 and -0.0 differ. The
    // attributes compared here must match those hashed in hashCode.
    return Objects.equal(id, another.id)
        && createdTime.equals(another.createdTime)
        && Objects.equal(removedTime, another.removedTime)
        && createdBy.equals(another.createdBy)
        && Objects.equal(removedBy, another.removedBy)
        && Objects.equal(warningId, another.warningId)
        && productValue.equals(another.productValue)
        && productType.equals(another.productType)
        && dataType.equals(another.dataType)
        && Objects.equal(productSettings, another.productSettings)
        && thresholdSign.equals(another.thresholdSign)
        && thresholdValue.equals(another.thresholdValue);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code createdTime}, {@code removedTime}, {@code createdBy}, {@code removedBy}, {@code warningId}, {@code productValue}, {@code productType}, {@code dataType}, {@code productSettings}, {@code thresholdSign}, {@code thresholdValue}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = h * 17 + hash and wraps on int overflow. After the first two steps, h
    // = (527 + hash(id)) * 17 + hash(createdTime). Nullable attributes go through Objects.hashCode
    // so a null does not throw.
    int h = 31;
    h = h * 17 + Objects.hashCode(id);
    h = h * 17 + createdTime.hashCode();
    h = h * 17 + Objects.hashCode(removedTime);
    h = h * 17 + createdBy.hashCode();
    h = h * 17 + Objects.hashCode(removedBy);
    h = h * 17 + Objects.hashCode(warningId);
    h = h * 17 + productValue.hashCode();
    h = h * 17 + productType.hashCode();
    h = h * 17 + dataType.hashCode();
    h = h * 17 + Objects.hashCode(productSettings);
    h = h * 17 + thresholdSign.hashCode();
    h = h * 17 + thresholdValue.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code Criteria} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("Criteria")
        .add("id", id)
        .add("createdTime", createdTime)
        .add("removedTime", removedTime)
        .add("createdBy", createdBy)
        .add("removedBy", removedBy)
        .add("warningId", warningId)
        .add("productValue", productValue)
        .add("productType", productType)
        .add("dataType", dataType)
        .add("productSettings", productSettings)
        .add("thresholdSign", thresholdSign)
        .add("thresholdValue", thresholdValue)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link Criteria} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Criteria instance
   */
  public static ImmutableCriteria copyOf(Criteria instance) {
    // Returns the same instance, not a copy. Any other Criteria implementation is rebuilt through
    // the builder, which throws if one of its required getters returns null.
    if (instance instanceof ImmutableCriteria) {
      return (ImmutableCriteria) instance;
    }
    return ImmutableCriteria.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableCriteria ImmutableCriteria}.
   * @return A new ImmutableCriteria builder
   */
  public static ImmutableCriteria.Builder builder() {
    return new ImmutableCriteria.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableCriteria ImmutableCriteria}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    private static final long INITIALIZED_BIT_CREATED_TIME = 0x1L;
    private static final long INITIALIZED_BIT_CREATED_BY = 0x2L;
    private static final long INITIALIZED_BIT_PRODUCT_VALUE = 0x4L;
    private static final long INITIALIZED_BIT_PRODUCT_TYPE = 0x8L;
    private static final long INITIALIZED_BIT_DATA_TYPE = 0x10L;
    private static final long INITIALIZED_BIT_THRESHOLD_SIGN = 0x20L;
    private static final long INITIALIZED_BIT_THRESHOLD_VALUE = 0x40L;
    /**
     * Union of the seven required bits: 0x1|0x2|0x4|0x8|0x10|0x20|0x40 = 0x7f (127). A new
     * required attribute needs the next bit, 0x80, and this mask raised to 0xff. Otherwise build
     * either ignores it or can never succeed.
     */
    private static final long INITIALIZED_BITSET_ALL = 0x7fL;

    /**
     * Records which required attributes have been set; optional attributes have no bit. Bits are
     * only ever ORed in and never cleared, so setting an attribute twice leaves it marked.
     */
    private long initializedBitset;

    /**
     * Every field is nullable here because each stays null until its setter runs.
     */
    private @Nullable String id;
    private @Nullable JxDateTime createdTime;
    private @Nullable JxDateTime removedTime;
    private @Nullable String createdBy;
    private @Nullable String removedBy;
    private @Nullable String warningId;
    private @Nullable String productValue;
    private @Nullable String productType;
    private @Nullable String dataType;
    private @Nullable Map<String, String> productSettings;
    private @Nullable CriteriaThresholdSign thresholdSign;
    private @Nullable Double thresholdValue;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Criteria} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Criteria instance) {
      // Required values are always copied and replace what the builder holds; a null from a
      // required getter fails in that setter's checkNotNull. Optional values are copied only when
      // non-null, so a null there never clears a value set earlier on this builder.
      Preconditions.checkNotNull(instance);
      String idValue = instance.getId();
      if (idValue != null) {
        id(idValue);
      }
      createdTime(instance.getCreatedTime());
      JxDateTime removedTimeValue = instance.getRemovedTime();
      if (removedTimeValue != null) {
        removedTime(removedTimeValue);
      }
      createdBy(instance.getCreatedBy());
      String removedByValue = instance.getRemovedBy();
      if (removedByValue != null) {
        removedBy(removedByValue);
      }
      String warningIdValue = instance.getWarningId();
      if (warningIdValue != null) {
        warningId(warningIdValue);
      }
      productValue(instance.getProductValue());
      productType(instance.getProductType());
      dataType(instance.getDataType());
      Map<String, String> productSettingsValue = instance.getProductSettings();
      if (productSettingsValue != null) {
        productSettings(productSettingsValue);
      }
      thresholdSign(instance.getThresholdSign());
      thresholdValue(instance.getThresholdValue());
      return this;
    }

    /**
     * Initializes the value for the {@link Criteria#getId() id} attribute.
     * @param id The value for id (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder id(@Nullable String id) {
      // Optional attribute: no bit is set, and null is accepted and overwrites any earlier value.
      // removedTime, removedBy, warningId and productSettings behave the same way.
      this.id = id;
      return this;
    }

    /**
     * Initializes the value for the {@link Criteria#getCreatedTime() createdTime} attribute.
     * @param createdTime The value for createdTime 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder createdTime(JxDateTime createdTime) {
      // Null is rejected before the bit is marked, so a failed call leaves the attribute unset.
      this.createdTime = Preconditions.checkNotNull(createdTime);
      initializedBitset |= INITIALIZED_BIT_CREATED_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link Criteria#getRemovedTime() removedTime} attribute.
     * @param removedTime The value for removedTime (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder removedTime(@Nullable JxDateTime removedTime) {
      this.removedTime = removedTime;
      return this;
    }

    /**
     * Initializes the value for the {@link Criteria#getCreatedBy() createdBy} attribute.
     * @param createdBy The value for createdBy 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder createdBy(String createdBy) {
      this.createdBy = Preconditions.checkNotNull(createdBy);
      initializedBitset |= INITIALIZED_BIT_CREATED_BY;
      return this;
    }

    /**
     * Initializes the value for the {@link Criteria#getRemovedBy() removedBy} attribute.
     * @param removedBy The value for removedBy (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder removedBy(@Nullable String removedBy) {
      this.removedBy = removedBy;
      return this;
    }

    /**
     * Initializes the value for the {@link Criteria#getWarningId() warningId} attribute.
     * @param warningId The value for warningId (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder warningId(@Nullable String warningId) {
      this.warningId = warningId;
      return this;
    }

    /**
     * Initializes the value for the {@link Criteria#getProductValue() productValue} attribute.
     * @param productValue The value for productValue 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder productValue(String productValue) {
      this.productValue = Preconditions.checkNotNull(productValue);
      initializedBitset |= INITIALIZED_BIT_PRODUCT_VALUE;
      return this;
    }

    /**
     * Initializes the value for the {@link Criteria#getProductType() productType} attribute.
     * @param productType The value for productType 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder productType(String productType) {
      this.productType = Preconditions.checkNotNull(productType);
      initializedBitset |= INITIALIZED_BIT_PRODUCT_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link Criteria#getDataType() dataType} attribute.
     * @param dataType The value for dataType 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder dataType(String dataType) {
      this.dataType = Preconditions.checkNotNull(dataType);
      initializedBitset |= INITIALIZED_BIT_DATA_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link Criteria#getProductSettings() productSettings} attribute.
     * @param productSettings The value for productSettings (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder productSettings(@Nullable Map<String, String> productSettings) {
      // Kept by reference. Calling build again on this builder hands the same map to each new
      // instance.
      this.productSettings = productSettings;
      return this;
    }

    /**
     * Initializes the value for the {@link Criteria#getThresholdSign() thresholdSign} attribute.
     * @param thresholdSign The value for thresholdSign 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder thresholdSign(CriteriaThresholdSign thresholdSign) {
      this.thresholdSign = Preconditions.checkNotNull(thresholdSign);
      initializedBitset |= INITIALIZED_BIT_THRESHOLD_SIGN;
      return this;
    }

    /**
     * Initializes the value for the {@link Criteria#getThresholdValue() thresholdValue} attribute.
     * @param thresholdValue The value for thresholdValue 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder thresholdValue(Double thresholdValue) {
      this.thresholdValue = Preconditions.checkNotNull(thresholdValue);
      initializedBitset |= INITIALIZED_BIT_THRESHOLD_VALUE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableCriteria ImmutableCriteria}.
     * @return An immutable instance of Criteria
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableCriteria build() {
      // Must run before the constructor, which copies fields without testing them; otherwise unset
      // required attributes would enter the instance as null.
      checkRequiredAttributes();
      return new ImmutableCriteria(this);
    }

    private boolean createdTimeIsSet() {
      return (initializedBitset & INITIALIZED_BIT_CREATED_TIME) != 0;
    }

    private boolean createdByIsSet() {
      return (initializedBitset & INITIALIZED_BIT_CREATED_BY) != 0;
    }

    private boolean productValueIsSet() {
      return (initializedBitset & INITIALIZED_BIT_PRODUCT_VALUE) != 0;
    }

    private boolean productTypeIsSet() {
      return (initializedBitset & INITIALIZED_BIT_PRODUCT_TYPE) != 0;
    }

    private boolean dataTypeIsSet() {
      return (initializedBitset & INITIALIZED_BIT_DATA_TYPE) != 0;
    }

    private boolean thresholdSignIsSet() {
      return (initializedBitset & INITIALIZED_BIT_THRESHOLD_SIGN) != 0;
    }

    private boolean thresholdValueIsSet() {
      return (initializedBitset & INITIALIZED_BIT_THRESHOLD_VALUE) != 0;
    }

    private void checkRequiredAttributes() {
      // Compares the whole mask, so one missing bit is enough to fail. The message then names
      // every missing attribute, not just the first.
      if (initializedBitset != INITIALIZED_BITSET_ALL) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      // Missing names are listed in field order. With only createdTime and createdBy set (bitset
      // 0x3), the message ends in [productValue, productType, dataType, thresholdSign,
      // thresholdValue].
      Collection<String> attributes = Lists.newArrayList();
      if (!createdTimeIsSet()) attributes.add("createdTime");
      if (!createdByIsSet()) attributes.add("createdBy");
      if (!productValueIsSet()) attributes.add("productValue");
      if (!productTypeIsSet()) attributes.add("productType");
      if (!dataTypeIsSet()) attributes.add("dataType");
      if (!thresholdSignIsSet()) attributes.add("thresholdSign");
      if (!thresholdValueIsSet()) attributes.add("thresholdValue");
      return "Cannot build Criteria, some of required attributes are not set " + attributes;
    }
  }
}
