package com.landetia.fire.shared.dto.eventsandalerts;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.jx.core.time.JxDateTime;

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
 * The <code>Immutable</code> implementation of {@link ProtectedAreaWarning}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableProtectedAreaWarning.builder()}.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "ProtectedAreaWarning", generator = "Immutables")
@Immutable
public final class ImmutableProtectedAreaWarning implements ProtectedAreaWarning {
  private final @Nullable Long id;
  private final Long areaId;
  private final String warningId;
  private final JxDateTime createdTime;
  private final @Nullable JxDateTime removedTime;
  private final String createdBy;
  private final @Nullable String removedBy;
  private final CriteriaType criteriaType;

  private ImmutableProtectedAreaWarning() {
    this.id = null;
    this.areaId = null;
    this.warningId = null;
    this.createdTime = null;
    this.removedTime = null;
    this.createdBy = null;
    this.removedBy = null;
    this.criteriaType = null;
  }

  private ImmutableProtectedAreaWarning(
      @Nullable Long id,
      Long areaId,
      String warningId,
      JxDateTime createdTime,
      @Nullable JxDateTime removedTime,
      String createdBy,
      @Nullable String removedBy,
      CriteriaType criteriaType) {
    this.id = id;
    this.areaId = areaId;
    this.warningId = warningId;
    this.createdTime = createdTime;
    this.removedTime = removedTime;
    this.createdBy = createdBy;
    this.removedBy = removedBy;
    this.criteriaType = criteriaType;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @JsonProperty("id")
  @Override
  public @Nullable Long getId() {
    return id;
  }

  /**
   * @return The value of the {@code areaId} attribute
   */
  @JsonProperty("areaId")
  @Override
  public Long getAreaId() {
    return areaId;
  }

  /**
   * @return The value of the {@code warningId} attribute
   */
  @JsonProperty("warningId")
  @Override
  public String getWarningId() {
    return warningId;
  }

  /**
   * @return The value of the {@code createdTime} attribute
   */
  @JsonProperty("createdTime")
  @Override
  public JxDateTime getCreatedTime() {
    return createdTime;
  }

  /**
   * @return The value of the {@code removedTime} attribute
   */
  @JsonProperty("removedTime")
  @Override
  public @Nullable JxDateTime getRemovedTime() {
    return removedTime;
  }

  /**
   * @return The value of the {@code createdBy} attribute
   */
  @JsonProperty("createdBy")
  @Override
  public String getCreatedBy() {
    return createdBy;
  }

  /**
   * @return The value of the {@code removedBy} attribute
   */
  @JsonProperty("removedBy")
  @Override
  public @Nullable String getRemovedBy() {
    return removedBy;
  }

  /**
   * @return The value of the {@code criteriaType} attribute
   */
  @JsonProperty("criteriaType")
  @Override
  public CriteriaType getCriteriaType() {
    return criteriaType;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProtectedAreaWarning#getId() id} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProtectedAreaWarning withId(@Nullable Long value) {
    if (Objects.equals(this.id, value)) return this;
    return new ImmutableProtectedAreaWarning(
        value,
        this.areaId,
        this.warningId,
        this.createdTime,
        this.removedTime,
        this.createdBy,
        this.removedBy,
        this.criteriaType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProtectedAreaWarning#getAreaId() areaId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for areaId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProtectedAreaWarning withAreaId(Long value) {
    Long newValue = Objects.requireNonNull(value, "areaId");
    if (Objects.equals(this.areaId, newValue)) return this;
    return new ImmutableProtectedAreaWarning(
        this.id,
        newValue,
        this.warningId,
        this.createdTime,
        this.removedTime,
        this.createdBy,
        this.removedBy,
        this.criteriaType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProtectedAreaWarning#getWarningId() warningId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for warningId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProtectedAreaWarning withWarningId(String value) {
    String newValue = Objects.requireNonNull(value, "warningId");
    if (Objects.equals(this.warningId, newValue)) return this;
    return new ImmutableProtectedAreaWarning(
        this.id,
        this.areaId,
        newValue,
        this.createdTime,
        this.removedTime,
        this.createdBy,
        this.removedBy,
        this.criteriaType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProtectedAreaWarning#getCreatedTime() createdTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for createdTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProtectedAreaWarning withCreatedTime(JxDateTime value) {
    if (this.createdTime == value) return this;
    JxDateTime newValue = Objects.requireNonNull(value, "createdTime");
    return new ImmutableProtectedAreaWarning(
        this.id,
        this.areaId,
        this.warningId,
        newValue,
        this.removedTime,
        this.createdBy,
        this.removedBy,
        this.criteriaType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProtectedAreaWarning#getRemovedTime() removedTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for removedTime (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProtectedAreaWarning withRemovedTime(@Nullable JxDateTime value) {
    if (this.removedTime == value) return this;
    return new ImmutableProtectedAreaWarning(
        this.id,
        this.areaId,
        this.warningId,
        this.createdTime,
        value,
        this.createdBy,
        this.removedBy,
        this.criteriaType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProtectedAreaWarning#getCreatedBy() createdBy} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for createdBy
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProtectedAreaWarning withCreatedBy(String value) {
    String newValue = Objects.requireNonNull(value, "createdBy");
    if (Objects.equals(this.createdBy, newValue)) return this;
    return new ImmutableProtectedAreaWarning(
        this.id,
        this.areaId,
        this.warningId,
        this.createdTime,
        this.removedTime,
        newValue,
        this.removedBy,
        this.criteriaType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProtectedAreaWarning#getRemovedBy() removedBy} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for removedBy (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProtectedAreaWarning withRemovedBy(@Nullable String value) {
    if (Objects.equals(this.removedBy, value)) return this;
    return new ImmutableProtectedAreaWarning(
        this.id,
        this.areaId,
        this.warningId,
        this.createdTime,
        this.removedTime,
        this.createdBy,
        value,
        this.criteriaType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProtectedAreaWarning#getCriteriaType() criteriaType} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for criteriaType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProtectedAreaWarning withCriteriaType(CriteriaType value) {
    if (this.criteriaType == value) return this;
    CriteriaType newValue = Objects.requireNonNull(value, "criteriaType");
    if (Objects.equals(this.criteriaType, newValue)) return this;
    return new ImmutableProtectedAreaWarning(
        this.id,
        this.areaId,
        this.warningId,
        this.createdTime,
        this.removedTime,
        this.createdBy,
        this.removedBy,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProtectedAreaWarning} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProtectedAreaWarning
        && equalTo((ImmutableProtectedAreaWarning) another);
  }

  private boolean equalTo(ImmutableProtectedAreaWarning another) {
    return Objects.equals(id, another.id)
        && areaId.equals(another.areaId)
        && warningId.equals(another.warningId)
        && createdTime.equals(another.createdTime)
        && Objects.equals(removedTime, another.removedTime)
        && createdBy.equals(another.createdBy)
        && Objects.equals(removedBy, another.removedBy)
        && criteriaType.equals(another.criteriaType);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code areaId}, {@code warningId}, {@code createdTime}, {@code removedTime}, {@code createdBy}, {@code removedBy}, {@code criteriaType}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(id);
    h += (h << 5) + areaId.hashCode();
    h += (h << 5) + warningId.hashCode();
    h += (h << 5) + createdTime.hashCode();
    h += (h << 5) + Objects.hashCode(removedTime);
    h += (h << 5) + createdBy.hashCode();
    h += (h << 5) + Objects.hashCode(removedBy);
    h += (h << 5) + criteriaType.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ProtectedAreaWarning} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("ProtectedAreaWarning")
        .omitNullValues()
        .add("id", id)
        .add("areaId", areaId)
        .add("warningId", warningId)
        .add("createdTime", createdTime)
        .add("removedTime", removedTime)
        .add("createdBy", createdBy)
        .add("removedBy", removedBy)
        .add("criteriaType", criteriaType)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @Generated(from = "ProtectedAreaWarning", generator = "Immutables")
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements ProtectedAreaWarning {
    @Nullable Long id;
    @Nullable Long areaId;
    @Nullable String warningId;
    @Nullable JxDateTime createdTime;
    @Nullable JxDateTime removedTime;
    @Nullable String createdBy;
    @Nullable String removedBy;
    @Nullable CriteriaType criteriaType;
    @JsonProperty("id")
    public void setId(@Nullable Long id) {
      this.id = id;
    }
    @JsonProperty("areaId")
    public void setAreaId(Long areaId) {
      this.areaId = areaId;
    }
    @JsonProperty("warningId")
    public void setWarningId(String warningId) {
      this.warningId = warningId;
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
    @JsonProperty("criteriaType")
    public void setCriteriaType(CriteriaType criteriaType) {
      this.criteriaType = criteriaType;
    }
    @Override
    public Long getId() { throw new UnsupportedOperationException(); }
    @Override
    public Long getAreaId() { throw new UnsupportedOperationException(); }
    @Override
    public String getWarningId() { throw new UnsupportedOperationException(); }
    @Override
    public JxDateTime getCreatedTime() { throw new UnsupportedOperationException(); }
    @Override
    public JxDateTime getRemovedTime() { throw new UnsupportedOperationException(); }
    @Override
    public String getCreatedBy() { throw new UnsupportedOperationException(); }
    @Override
    public String getRemovedBy() { throw new UnsupportedOperationException(); }
    @Override
    public CriteriaType getCriteriaType() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableProtectedAreaWarning fromJson(Json json) {
    ImmutableProtectedAreaWarning.Builder builder = ImmutableProtectedAreaWarning.builder();
    if (json.id != null) {
      builder.id(json.id);
    }
    if (json.areaId != null) {
      builder.areaId(json.areaId);
    }
    if (json.warningId != null) {
      builder.warningId(json.warningId);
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
    if (json.criteriaType != null) {
      builder.criteriaType(json.criteriaType);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link ProtectedAreaWarning} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ProtectedAreaWarning instance
   */
  public static ImmutableProtectedAreaWarning copyOf(ProtectedAreaWarning instance) {
    if (instance instanceof ImmutableProtectedAreaWarning) {
      return (ImmutableProtectedAreaWarning) instance;
    }
    return ImmutableProtectedAreaWarning.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProtectedAreaWarning ImmutableProtectedAreaWarning}.
   * <pre>
   * ImmutableProtectedAreaWarning.builder()
   *    .id(Long | null) // nullable {@link ProtectedAreaWarning#getId() id}
   *    .areaId(Long) // required {@link ProtectedAreaWarning#getAreaId() areaId}
   *    .warningId(String) // required {@link ProtectedAreaWarning#getWarningId() warningId}
   *    .createdTime(com.landetia.jx.core.time.JxDateTime) // required {@link ProtectedAreaWarning#getCreatedTime() createdTime}
   *    .removedTime(com.landetia.jx.core.time.JxDateTime | null) // nullable {@link ProtectedAreaWarning#getRemovedTime() removedTime}
   *    .createdBy(String) // required {@link ProtectedAreaWarning#getCreatedBy() createdBy}
   *    .removedBy(String | null) // nullable {@link ProtectedAreaWarning#getRemovedBy() removedBy}
   *    .criteriaType(com.landetia.fire.shared.dto.eventsandalerts.CriteriaType) // required {@link ProtectedAreaWarning#getCriteriaType() criteriaType}
   *    .build();
   * </pre>
   * @return A new ImmutableProtectedAreaWarning builder
   */
  public static ImmutableProtectedAreaWarning.Builder builder() {
    return new ImmutableProtectedAreaWarning.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableProtectedAreaWarning ImmutableProtectedAreaWarning}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "ProtectedAreaWarning", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_AREA_ID = 0x1L;
    private static final long INIT_BIT_WARNING_ID = 0x2L;
    private static final long INIT_BIT_CREATED_TIME = 0x4L;
    private static final long INIT_BIT_CREATED_BY = 0x8L;
    private static final long INIT_BIT_CRITERIA_TYPE = 0x10L;
    private long initBits = 0x1fL;

    private @Nullable Long id;
    private @Nullable Long areaId;
    private @Nullable String warningId;
    private @Nullable JxDateTime createdTime;
    private @Nullable JxDateTime removedTime;
    private @Nullable String createdBy;
    private @Nullable String removedBy;
    private @Nullable CriteriaType criteriaType;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProtectedAreaWarning} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(ProtectedAreaWarning instance) {
      Objects.requireNonNull(instance, "instance");
      @Nullable Long idValue = instance.getId();
      if (idValue != null) {
        id(idValue);
      }
      areaId(instance.getAreaId());
      warningId(instance.getWarningId());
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
      criteriaType(instance.getCriteriaType());
      return this;
    }

    /**
     * Initializes the value for the {@link ProtectedAreaWarning#getId() id} attribute.
     * @param id The value for id (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    @CanIgnoreReturnValue 
    public final Builder id(@Nullable Long id) {
      this.id = id;
      return this;
    }

    /**
     * Initializes the value for the {@link ProtectedAreaWarning#getAreaId() areaId} attribute.
     * @param areaId The value for areaId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("areaId")
    @CanIgnoreReturnValue 
    public final Builder areaId(Long areaId) {
      this.areaId = Objects.requireNonNull(areaId, "areaId");
      initBits &= ~INIT_BIT_AREA_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link ProtectedAreaWarning#getWarningId() warningId} attribute.
     * @param warningId The value for warningId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("warningId")
    @CanIgnoreReturnValue 
    public final Builder warningId(String warningId) {
      this.warningId = Objects.requireNonNull(warningId, "warningId");
      initBits &= ~INIT_BIT_WARNING_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link ProtectedAreaWarning#getCreatedTime() createdTime} attribute.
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
     * Initializes the value for the {@link ProtectedAreaWarning#getRemovedTime() removedTime} attribute.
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
     * Initializes the value for the {@link ProtectedAreaWarning#getCreatedBy() createdBy} attribute.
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
     * Initializes the value for the {@link ProtectedAreaWarning#getRemovedBy() removedBy} attribute.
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
     * Initializes the value for the {@link ProtectedAreaWarning#getCriteriaType() criteriaType} attribute.
     * @param criteriaType The value for criteriaType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("criteriaType")
    @CanIgnoreReturnValue 
    public final Builder criteriaType(CriteriaType criteriaType) {
      this.criteriaType = Objects.requireNonNull(criteriaType, "criteriaType");
      initBits &= ~INIT_BIT_CRITERIA_TYPE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableProtectedAreaWarning ImmutableProtectedAreaWarning}.
     * @return An immutable instance of ProtectedAreaWarning
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableProtectedAreaWarning build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableProtectedAreaWarning(
          id,
          areaId,
          warningId,
          createdTime,
          removedTime,
          createdBy,
          removedBy,
          criteriaType);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_AREA_ID) != 0) attributes.add("areaId");
      if ((initBits & INIT_BIT_WARNING_ID) != 0) attributes.add("warningId");
      if ((initBits & INIT_BIT_CREATED_TIME) != 0) attributes.add("createdTime");
      if ((initBits & INIT_BIT_CREATED_BY) != 0) attributes.add("createdBy");
      if ((initBits & INIT_BIT_CRITERIA_TYPE) != 0) attributes.add("criteriaType");
      return "Cannot build ProtectedAreaWarning, some of required attributes are not set " + attributes;
    }
  }
}
