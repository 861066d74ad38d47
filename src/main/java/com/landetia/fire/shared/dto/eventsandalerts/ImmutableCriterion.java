package com.landetia.fire.shared.dto.eventsandalerts;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.jx.core.time.JxDateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@SuppressWarnings("all")
@ParametersAreNonnullByDefault
@Generated(from = "Criterion", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableCriterion implements Criterion {
  private final @Nullable String id;
  private final JxDateTime createdTime;
  private final @Nullable JxDateTime removedTime;
  private final String createdBy;
  private final @Nullable String removedBy;
  private final @Nullable String warningId;
  private final String productValue;
  private final String productType;
  private final String dataType;
  private final @Nullable ImmutableMap<String, String> productSettings;
  private final CriteriaThresholdSign thresholdSign;
  private final Double thresholdValue;

  private ImmutableCriterion() {
    this.id = null;
    this.createdTime = null;
    this.removedTime = null;
    this.createdBy = null;
    this.removedBy = null;
    this.warningId = null;
    this.productValue = null;
    this.productType = null;
    this.dataType = null;
    this.productSettings = null;
    this.thresholdSign = null;
    this.thresholdValue = null;
  }

  private ImmutableCriterion(
      @Nullable String id,
      JxDateTime createdTime,
      @Nullable JxDateTime removedTime,
      String createdBy,
      @Nullable String removedBy,
      @Nullable String warningId,
      String productValue,
      String productType,
      String dataType,
      @Nullable ImmutableMap<String, String> productSettings,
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
  @JsonProperty("id")
  public @Nullable String getId() {
    return id;
  }

  /**
   * @return The value of the {@code createdTime} attribute
   */
  @Override
  @JsonProperty("createdTime")
  public JxDateTime getCreatedTime() {
    return createdTime;
  }

  /**
   * @return The value of the {@code removedTime} attribute
   */
  @Override
  @JsonProperty("removedTime")
  public @Nullable JxDateTime getRemovedTime() {
    return removedTime;
  }

  /**
   * @return The value of the {@code createdBy} attribute
   */
  @Override
  @JsonProperty("createdBy")
  public String getCreatedBy() {
    return createdBy;
  }

  /**
   * @return The value of the {@code removedBy} attribute
   */
  @Override
  @JsonProperty("removedBy")
  public @Nullable String getRemovedBy() {
    return removedBy;
  }

  /**
   * @return The value of the {@code warningId} attribute
   */
  @Override
  @JsonProperty("warningId")
  public @Nullable String getWarningId() {
    return warningId;
  }

  /**
   * @return The value of the {@code productValue} attribute
   */
  @Override
  @JsonProperty("productValue")
  public String getProductValue() {
    return productValue;
  }

  /**
   * @return The value of the {@code productType} attribute
   */
  @Override
  @JsonProperty("productType")
  public String getProductType() {
    return productType;
  }

  /**
   * @return The value of the {@code dataType} attribute
   */
  @Override
  @JsonProperty("dataType")
  public String getDataType() {
    return dataType;
  }

  /**
   * @return The value of the {@code productSettings} attribute
   */
  @Override
  @JsonProperty("productSettings")
  public @Nullable ImmutableMap<String, String> getProductSettings() {
    return productSettings;
  }

  /**
   * @return The value of the {@code thresholdSign} attribute
   */
  @Override
  @JsonProperty("thresholdSign")
  public CriteriaThresholdSign getThresholdSign() {
    return thresholdSign;
  }

  /**
   * @return The value of the {@code thresholdValue} attribute
   */
  @Override
  @JsonProperty("thresholdValue")
  public Double getThresholdValue() {
    return thresholdValue;
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link Criterion#getId() id} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriterion withId(@Nullable String value) {
    if (Objects.equals(this.id, value)) return this;
    return new ImmutableCriterion(
        value,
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
   * Copy the current immutable object by setting a value for the {@link Criterion#getCreatedTime() createdTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for createdTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriterion withCreatedTime(JxDateTime value) {
    if (this.createdTime == value) return this;
    JxDateTime newValue = Objects.requireNonNull(value, "createdTime");
    return new ImmutableCriterion(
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
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link Criterion#getRemovedTime() removedTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for removedTime (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriterion withRemovedTime(@Nullable JxDateTime value) {
    if (this.removedTime == value) return this;
    return new ImmutableCriterion(
        this.id,
        this.createdTime,
        value,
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
   * Copy the current immutable object by setting a value for the {@link Criterion#getCreatedBy() createdBy} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for createdBy
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriterion withCreatedBy(String value) {
    String newValue = Objects.requireNonNull(value, "createdBy");
    if (Objects.equals(this.createdBy, newValue)) return this;
    return new ImmutableCriterion(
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
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link Criterion#getRemovedBy() removedBy} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for removedBy (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriterion withRemovedBy(@Nullable String value) {
    if (Objects.equals(this.removedBy, value)) return this;
    return new ImmutableCriterion(
        this.id,
        this.createdTime,
        this.removedTime,
        this.createdBy,
        value,
        this.warningId,
        this.productValue,
        this.productType,
        this.dataType,
        this.productSettings,
        this.thresholdSign,
        this.thresholdValue);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link Criterion#getWarningId() warningId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for warningId (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriterion withWarningId(@Nullable String value) {
    if (Objects.equals(this.warningId, value)) return this;
    return new ImmutableCriterion(
        this.id,
        this.createdTime,
        this.removedTime,
        this.createdBy,
        this.removedBy,
        value,
        this.productValue,
        this.productType,
        this.dataType,
        this.productSettings,
        this.thresholdSign,
        this.thresholdValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Criterion#getProductValue() productValue} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for productValue
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriterion withProductValue(String value) {
    String newValue = Objects.requireNonNull(value, "productValue");
    if (Objects.equals(this.productValue, newValue)) return this;
    return new ImmutableCriterion(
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
   * Copy the current immutable object by setting a value for the {@link Criterion#getProductType() productType} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for productType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriterion withProductType(String value) {
    String newValue = Objects.requireNonNull(value, "productType");
    if (Objects.equals(this.productType, newValue)) return this;
    return new ImmutableCriterion(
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
   * Copy the current immutable object by setting a value for the {@link Criterion#getDataType() dataType} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for dataType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriterion withDataType(String value) {
    String newValue = Objects.requireNonNull(value, "dataType");
    if (Objects.equals(this.dataType, newValue)) return this;
    return new ImmutableCriterion(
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
   * Copy the current immutable object by replacing the {@link Criterion#getProductSettings() productSettings} map with the specified map.
   * Nulls are not permitted as keys or values.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param entries The entries that replace the productSettings map (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCriterion withProductSettings(@Nullable Map<String, ? extends String> entries) {
    if (this.productSettings == entries) return this;
    ImmutableMap<String, String> newValue = entries == null ? null : ImmutableMap.copyOf(entries);
    return new ImmutableCriterion(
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
   * Copy the current immutable object by setting a value for the {@link Criterion#getThresholdSign() thresholdSign} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for thresholdSign
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriterion withThresholdSign(CriteriaThresholdSign value) {
    if (this.thresholdSign == value) return this;
    CriteriaThresholdSign newValue = Objects.requireNonNull(value, "thresholdSign");
    if (Objects.equals(this.thresholdSign, newValue)) return this;
    return new ImmutableCriterion(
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
   * Copy the current immutable object by setting a value for the {@link Criterion#getThresholdValue() thresholdValue} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for thresholdValue
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriterion withThresholdValue(Double value) {
    Double newValue = Objects.requireNonNull(value, "thresholdValue");
    if (Objects.equals(this.thresholdValue, newValue)) return this;
    return new ImmutableCriterion(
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
   * This instance is equal to all instances of {@code ImmutableCriterion} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCriterion
        && equalTo((ImmutableCriterion) another);
  }

  private boolean equalTo(ImmutableCriterion another) {
    return Objects.equals(id, another.id)
        && createdTime.equals(another.createdTime)
        && Objects.equals(removedTime, another.removedTime)
        && createdBy.equals(another.createdBy)
        && Objects.equals(removedBy, another.removedBy)
        && Objects.equals(warningId, another.warningId)
        && productValue.equals(another.productValue)
        && productType.equals(another.productType)
        && dataType.equals(another.dataType)
        && Objects.equals(productSettings, another.productSettings)
        && thresholdSign.equals(another.thresholdSign)
        && thresholdValue.equals(another.thresholdValue);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code createdTime}, {@code removedTime}, {@code createdBy}, {@code removedBy}, {@code warningId}, {@code productValue}, {@code productType}, {@code dataType}, {@code productSettings}, {@code thresholdSign}, {@code thresholdValue}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(id);
    h += (h << 5) + createdTime.hashCode();
    h += (h << 5) + Objects.hashCode(removedTime);
    h += (h << 5) + createdBy.hashCode();
    h += (h << 5) + Objects.hashCode(removedBy);
    h += (h << 5) + Objects.hashCode(warningId);
    h += (h << 5) + productValue.hashCode();
    h += (h << 5) + productType.hashCode();
    h += (h << 5) + dataType.hashCode();
    h += (h << 5) + Objects.hashCode(productSettings);
    h += (h << 5) + thresholdSign.hashCode();
    h += (h << 5) + thresholdValue.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code Criterion} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("Criterion")
        .omitNullValues()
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
   * JSON-bindable data structure used only for Jackson deserialization.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "Criterion", generator = "Immutables")
  @SuppressWarnings("Immutable")
  static final class Json implements Criterion {
    @Nullable String id;
    @Nullable JxDateTime createdTime;
    @Nullable JxDateTime removedTime;
    @Nullable String createdBy;
    @Nullable String removedBy;
    @Nullable String warningId;
    @Nullable String productValue;
    @Nullable String productType;
    @Nullable String dataType;
    @Nullable Map<String, String> productSettings = null;
    @Nullable CriteriaThresholdSign thresholdSign;
    @Nullable Double thresholdValue;

    Json() {
    }

    @JsonProperty("id")
    public void setId(@Nullable String id) {
      this.id = id;
    }

    @JsonProperty("createdTime")
    public void setCreatedTime(JxDateTime createdTime) {
      this.createdTime = createdTime;
    }

    @JsonProperty("removedTime")
    public void setRemovedTime(@Nullable JxDateTime removedTime) {
      this.removedTime = removedTime;
    }

    @JsonProperty("createdBy")
    public void setCreatedBy(String createdBy) {
      this.createdBy = createdBy;
    }

    @JsonProperty("removedBy")
    public void setRemovedBy(@Nullable String removedBy) {
      this.removedBy = removedBy;
    }

    @JsonProperty("warningId")
    public void setWarningId(@Nullable String warningId) {
      this.warningId = warningId;
    }

    @JsonProperty("productValue")
    public void setProductValue(String productValue) {
      this.productValue = productValue;
    }

    @JsonProperty("productType")
    public void setProductType(String productType) {
      this.productType = productType;
    }

    @JsonProperty("dataType")
    public void setDataType(String dataType) {
      this.dataType = dataType;
    }

    @JsonProperty("productSettings")
    public void setProductSettings(@Nullable Map<String, String> productSettings) {
      this.productSettings = productSettings;
    }

    @JsonProperty("thresholdSign")
    public void setThresholdSign(CriteriaThresholdSign thresholdSign) {
      this.thresholdSign = thresholdSign;
    }

    @JsonProperty("thresholdValue")
    public void setThresholdValue(Double thresholdValue) {
      this.thresholdValue = thresholdValue;
    }

    @Override
    public String getId() { throw new UnsupportedOperationException(); }

    @Override
    public JxDateTime getCreatedTime() { throw new UnsupportedOperationException(); }

    @Override
    public JxDateTime getRemovedTime() { throw new UnsupportedOperationException(); }

    @Override
    public String getCreatedBy() { throw new UnsupportedOperationException(); }

    @Override
    public String getRemovedBy() { throw new UnsupportedOperationException(); }

    @Override
    public String getWarningId() { throw new UnsupportedOperationException(); }

    @Override
    public String getProductValue() { throw new UnsupportedOperationException(); }

    @Override
    public String getProductType() { throw new UnsupportedOperationException(); }

    @Override
    public String getDataType() { throw new UnsupportedOperationException(); }

    @Override
    public Map<String, String> getProductSettings() { throw new UnsupportedOperationException(); }

    @Override
    public CriteriaThresholdSign getThresholdSign() { throw new UnsupportedOperationException(); }

    @Override
    public Double getThresholdValue() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated This creator is only for Jackson, it's not a part of API
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableCriterion fromJson(Json json) {
    Builder builder = ImmutableCriterion.builder();
    if (json.id != null) {
      builder.id(json.id);
    }
    if (json.createdTime != null) {
      builder.createdTime(json.createdTime);
    }
    if (json.removedTime != null) {
      builder.removedTime(json.removedTime);
    }
    if (json.createdBy != null) {
      builder.createdBy(json.createdBy);
    }
    if (json.removedBy != null) {
      builder.removedBy(json.removedBy);
    }
    if (json.warningId != null) {
      builder.warningId(json.warningId);
    }
    if (json.productValue != null) {
      builder.productValue(json.productValue);
    }
    if (json.productType != null) {
      builder.productType(json.productType);
    }
    if (json.dataType != null) {
      builder.dataType(json.dataType);
    }
    if (json.productSettings != null) {
      builder.putAllProductSettings(json.productSettings);
    }
    if (json.thresholdSign != null) {
      builder.thresholdSign(json.thresholdSign);
    }
    if (json.thresholdValue != null) {
      builder.thresholdValue(json.thresholdValue);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link Criterion} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Criterion instance
   */
  public static ImmutableCriterion copyOf(Criterion instance) {
    if (instance instanceof ImmutableCriterion) {
      return (ImmutableCriterion) instance;
    }
    return ImmutableCriterion.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableCriterion ImmutableCriterion}.
   * <pre>
   * ImmutableCriterion.builder()
   *    .id(String | null) // nullable {@link Criterion#getId() id}
   *    .createdTime(com.landetia.jx.core.time.JxDateTime) // required {@link Criterion#getCreatedTime() createdTime}
   *    .removedTime(com.landetia.jx.core.time.JxDateTime | null) // nullable {@link Criterion#getRemovedTime() removedTime}
   *    .createdBy(String) // required {@link Criterion#getCreatedBy() createdBy}
   *    .removedBy(String | null) // nullable {@link Criterion#getRemovedBy() removedBy}
   *    .warningId(String | null) // nullable {@link Criterion#getWarningId() warningId}
   *    .productValue(String) // required {@link Criterion#getProductValue() productValue}
   *    .productType(String) // required {@link Criterion#getProductType() productType}
   *    .dataType(String) // required {@link Criterion#getDataType() dataType}
   *    .putProductSettings|putAllProductSettings(String =&gt; String) // {@link Criterion#getProductSettings() productSettings} mappings
   *    .thresholdSign(com.landetia.fire.shared.dto.eventsandalerts.CriteriaThresholdSign) // required {@link Criterion#getThresholdSign() thresholdSign}
   *    .thresholdValue(Double) // required {@link Criterion#getThresholdValue() thresholdValue}
   *    .build();
   * </pre>
   * @return A new ImmutableCriterion builder
   */
  public static ImmutableCriterion.Builder builder() {
    return new ImmutableCriterion.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableCriterion ImmutableCriterion}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Criterion", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_CREATED_TIME = 0x1L;
    private static final long INIT_BIT_CREATED_BY = 0x2L;
    private static final long INIT_BIT_PRODUCT_VALUE = 0x4L;
    private static final long INIT_BIT_PRODUCT_TYPE = 0x8L;
    private static final long INIT_BIT_DATA_TYPE = 0x10L;
    private static final long INIT_BIT_THRESHOLD_SIGN = 0x20L;
    private static final long INIT_BIT_THRESHOLD_VALUE = 0x40L;
    private long initBits = 0x7fL;

    private @Nullable String id;
    private @Nullable JxDateTime createdTime;
    private @Nullable JxDateTime removedTime;
    private @Nullable String createdBy;
    private @Nullable String removedBy;
    private @Nullable String warningId;
    private @Nullable String productValue;
    private @Nullable String productType;
    private @Nullable String dataType;
    private ImmutableMap.Builder<String, String> productSettings = null;
    private @Nullable CriteriaThresholdSign thresholdSign;
    private @Nullable Double thresholdValue;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Criterion} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(Criterion instance) {
      Objects.requireNonNull(instance, "instance");
      @Nullable String idValue = instance.getId(); 
      if (idValue != null) {
        id(idValue);
      }
      createdTime(instance.getCreatedTime());
      @Nullable JxDateTime removedTimeValue = instance.getRemovedTime(); 
      if (removedTimeValue != null) {
        removedTime(removedTimeValue);
      }
      createdBy(instance.getCreatedBy());
      @Nullable String removedByValue = instance.getRemovedBy(); 
      if (removedByValue != null) {
        removedBy(removedByValue);
      }
      @Nullable String warningIdValue = instance.getWarningId(); 
      if (warningIdValue != null) {
        warningId(warningIdValue);
      }
      productValue(instance.getProductValue());
      productType(instance.getProductType());
      dataType(instance.getDataType());
      @Nullable Map<String, String> productSettingsValue = instance.getProductSettings(); 
      if (productSettingsValue != null) {
        putAllProductSettings(productSettingsValue);
      }
      thresholdSign(instance.getThresholdSign());
      thresholdValue(instance.getThresholdValue());
      return this;
    }

    /**
     * Initializes the value for the {@link Criterion#getId() id} attribute.
     * @param id The value for id (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    @CanIgnoreReturnValue 
    public final Builder id(@Nullable String id) {
      this.id = id;
      return this;
    }

    /**
     * Initializes the value for the {@link Criterion#getCreatedTime() createdTime} attribute.
     * @param createdTime The value for createdTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("createdTime")
    @CanIgnoreReturnValue 
    public final Builder createdTime(JxDateTime createdTime) {
      this.createdTime = Objects.requireNonNull(createdTime, "createdTime");
      initBits &= ~INIT_BIT_CREATED_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link Criterion#getRemovedTime() removedTime} attribute.
     * @param removedTime The value for removedTime (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("removedTime")
    @CanIgnoreReturnValue 
    public final Builder removedTime(@Nullable JxDateTime removedTime) {
      this.removedTime = removedTime;
      return this;
    }

    /**
     * Initializes the value for the {@link Criterion#getCreatedBy() createdBy} attribute.
     * @param createdBy The value for createdBy 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("createdBy")
    @CanIgnoreReturnValue 
    public final Builder createdBy(String createdBy) {
      this.createdBy = Objects.requireNonNull(createdBy, "createdBy");
      initBits &= ~INIT_BIT_CREATED_BY;
      return this;
    }

    /**
     * Initializes the value for the {@link Criterion#getRemovedBy() removedBy} attribute.
     * @param removedBy The value for removedBy (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("removedBy")
    @CanIgnoreReturnValue 
    public final Builder removedBy(@Nullable String removedBy) {
      this.removedBy = removedBy;
      return this;
    }

    /**
     * Initializes the value for the {@link Criterion#getWarningId() warningId} attribute.
     * @param warningId The value for warningId (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("warningId")
    @CanIgnoreReturnValue 
    public final Builder warningId(@Nullable String warningId) {
      this.warningId = warningId;
      return this;
    }

    /**
     * Initializes the value for the {@link Criterion#getProductValue() productValue} attribute.
     * @param productValue The value for productValue 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("productValue")
    @CanIgnoreReturnValue 
    public final Builder productValue(String productValue) {
      this.productValue = Objects.requireNonNull(productValue, "productValue");
      initBits &= ~INIT_BIT_PRODUCT_VALUE;
      return this;
    }

    /**
     * Initializes the value for the {@link Criterion#getProductType() productType} attribute.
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
     * Initializes the value for the {@link Criterion#getDataType() dataType} attribute.
     * @param dataType The value for dataType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("dataType")
    @CanIgnoreReturnValue 
    public final Builder dataType(String dataType) {
      this.dataType = Objects.requireNonNull(dataType, "dataType");
      initBits &= ~INIT_BIT_DATA_TYPE;
      return this;
    }

    /**
     * Put one entry to the {@link Criterion#getProductSettings() productSettings} map.
     * @param key The key in the productSettings map
     * @param value The associated value in the productSettings map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putProductSettings(String key, String value) {
      if (productSettings == null) {
        productSettings = ImmutableMap.builder();
      }
      productSettings.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link Criterion#getProductSettings() productSettings} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putProductSettings(Map.Entry<String, ? extends String> entry) {
      if (productSettings == null) {
        productSettings = ImmutableMap.builder();
      }
      productSettings.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link Criterion#getProductSettings() productSettings} map. Nulls are not permitted
     * @param entries The entries that will be added to the productSettings map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("productSettings")
    @CanIgnoreReturnValue 
    public final Builder productSettings(@Nullable Map<String, ? extends String> entries) {
      if (entries == null) {
        this.productSettings = null;
        return this;
      }
      this.productSettings = ImmutableMap.builder();
      return putAllProductSettings(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link Criterion#getProductSettings() productSettings} map. Nulls are not permitted
     * @param entries The entries that will be added to the productSettings map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putAllProductSettings(Map<String, ? extends String> entries) {
      if (productSettings == null) {
        productSettings = ImmutableMap.builder();
      }
      productSettings.putAll(entries);
      return this;
    }

    /**
     * Initializes the value for the {@link Criterion#getThresholdSign() thresholdSign} attribute.
     * @param thresholdSign The value for thresholdSign 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("thresholdSign")
    @CanIgnoreReturnValue 
    public final Builder thresholdSign(CriteriaThresholdSign thresholdSign) {
      this.thresholdSign = Objects.requireNonNull(thresholdSign, "thresholdSign");
      initBits &= ~INIT_BIT_THRESHOLD_SIGN;
      return this;
    }

    /**
     * Initializes the value for the {@link Criterion#getThresholdValue() thresholdValue} attribute.
     * @param thresholdValue The value for thresholdValue 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("thresholdValue")
    @CanIgnoreReturnValue 
    public final Builder thresholdValue(Double thresholdValue) {
      this.thresholdValue = Objects.requireNonNull(thresholdValue, "thresholdValue");
      initBits &= ~INIT_BIT_THRESHOLD_VALUE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableCriterion ImmutableCriterion}.
     * @return An immutable instance of Criterion
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableCriterion build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableCriterion(
          id,
          createdTime,
          removedTime,
          createdBy,
          removedBy,
          warningId,
          productValue,
          productType,
          dataType,
          productSettings == null ? null : productSettings.build(),
          thresholdSign,
          thresholdValue);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_CREATED_TIME) != 0) attributes.add("createdTime");
      if ((initBits & INIT_BIT_CREATED_BY) != 0) attributes.add("createdBy");
      if ((initBits & INIT_BIT_PRODUCT_VALUE) != 0) attributes.add("productValue");
      if ((initBits & INIT_BIT_PRODUCT_TYPE) != 0) attributes.add("productType");
      if ((initBits & INIT_BIT_DATA_TYPE) != 0) attributes.add("dataType");
      if ((initBits & INIT_BIT_THRESHOLD_SIGN) != 0) attributes.add("thresholdSign");
      if ((initBits & INIT_BIT_THRESHOLD_VALUE) != 0) attributes.add("thresholdValue");
      return "Cannot build Criterion, some of required attributes are not set " + attributes;
    }
  }
}
