package com.landetia.fire.server.dto.eventsandalerts;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "CriteriaConditionGroup", generator = "Immutables")
@SuppressWarnings({ "all" })
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutableCriteriaConditionGroup implements CriteriaConditionGroup {
  private final ImmutableList<CriteriaCondition> criteriaConditions;
  private final ProtectedArea protectedArea;
  private final CriteriaGroupConfig groupConfig;

  private ImmutableCriteriaConditionGroup() {
    this.criteriaConditions = null;
    this.protectedArea = null;
    this.groupConfig = null;
  }

  private ImmutableCriteriaConditionGroup(
      ImmutableList<CriteriaCondition> criteriaConditions,
      ProtectedArea protectedArea,
      CriteriaGroupConfig groupConfig) {
    this.criteriaConditions = criteriaConditions;
    this.protectedArea = protectedArea;
    this.groupConfig = groupConfig;
  }

  /**
   * @return The value of the {@code criteriaConditions} attribute
   */
  @JsonProperty("criteriaConditions")
  @Override
  public ImmutableList<CriteriaCondition> getCriteriaConditions() {
    return criteriaConditions;
  }

  /**
   * @return The value of the {@code protectedArea} attribute
   */
  @JsonProperty("protectedArea")
  @Override
  public ProtectedArea getProtectedArea() {
    return protectedArea;
  }

  /**
   * @return The value of the {@code groupConfig} attribute
   */
  @JsonProperty("groupConfig")
  @Override
  public CriteriaGroupConfig getGroupConfig() {
    return groupConfig;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriteriaConditionGroup#getCriteriaConditions() criteriaConditions} attribute.
   * @param elements An array of criteriaConditions elements to set
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteriaConditionGroup withCriteriaConditions(CriteriaCondition... elements) {
    ImmutableList<CriteriaCondition> newValue = ImmutableList.copyOf(elements);
    return new ImmutableCriteriaConditionGroup(newValue, this.protectedArea, this.groupConfig);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriteriaConditionGroup#getCriteriaConditions() criteriaConditions} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of criteriaConditions elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCriteriaConditionGroup withCriteriaConditions(Iterable<? extends CriteriaCondition> elements) {
    if (this.criteriaConditions == elements) return this;
    ImmutableList<CriteriaCondition> newValue = ImmutableList.copyOf(elements);
    return new ImmutableCriteriaConditionGroup(newValue, this.protectedArea, this.groupConfig);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriteriaConditionGroup#getProtectedArea() protectedArea} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for protectedArea
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteriaConditionGroup withProtectedArea(ProtectedArea value) {
    if (this.protectedArea == value) return this;
    ProtectedArea newValue = Objects.requireNonNull(value, "protectedArea");
    return new ImmutableCriteriaConditionGroup(this.criteriaConditions, newValue, this.groupConfig);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriteriaConditionGroup#getGroupConfig() groupConfig} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for groupConfig
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteriaConditionGroup withGroupConfig(CriteriaGroupConfig value) {
    if (this.groupConfig == value) return this;
    CriteriaGroupConfig newValue = Objects.requireNonNull(value, "groupConfig");
    return new ImmutableCriteriaConditionGroup(this.criteriaConditions, this.protectedArea, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableCriteriaConditionGroup} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCriteriaConditionGroup
        && equalTo((ImmutableCriteriaConditionGroup) another);
  }

  private boolean equalTo(ImmutableCriteriaConditionGroup another) {
    return criteriaConditions.equals(another.criteriaConditions)
        && protectedArea.equals(another.protectedArea)
        && groupConfig.equals(another.groupConfig);
  }

  /**
   * Computes a hash code from attributes: {@code criteriaConditions}, {@code protectedArea}, {@code groupConfig}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + criteriaConditions.hashCode();
    h += (h << 5) + protectedArea.hashCode();
    h += (h << 5) + groupConfig.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code CriteriaConditionGroup} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("CriteriaConditionGroup")
        .omitNullValues()
        .add("criteriaConditions", criteriaConditions)
        .add("protectedArea", protectedArea)
        .add("groupConfig", groupConfig)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "CriteriaConditionGroup", generator = "Immutables")
  static final class Json implements CriteriaConditionGroup {
    @Nullable
    List<CriteriaCondition> criteriaConditions = ImmutableList.of();
    @Nullable
    ProtectedArea protectedArea;
    @Nullable
    CriteriaGroupConfig groupConfig;
    @JsonProperty("criteriaConditions")
    public void setCriteriaConditions(List<CriteriaCondition> criteriaConditions) {
      this.criteriaConditions = criteriaConditions;
    }
    @JsonProperty("protectedArea")
    public void setProtectedArea(ProtectedArea protectedArea) {
      this.protectedArea = protectedArea;
    }
    @JsonProperty("groupConfig")
    public void setGroupConfig(CriteriaGroupConfig groupConfig) {
      this.groupConfig = groupConfig;
    }
    @Override
    public List<CriteriaCondition> getCriteriaConditions() { throw new UnsupportedOperationException(); }
    @Override
    public ProtectedArea getProtectedArea() { throw new UnsupportedOperationException(); }
    @Override
    public CriteriaGroupConfig getGroupConfig() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableCriteriaConditionGroup fromJson(Json json) {
    Builder builder = ImmutableCriteriaConditionGroup.builder();
    if (json.criteriaConditions != null) {
      builder.addAllCriteriaConditions(json.criteriaConditions);
    }
    if (json.protectedArea != null) {
      builder.protectedArea(json.protectedArea);
    }
    if (json.groupConfig != null) {
      builder.groupConfig(json.groupConfig);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link CriteriaConditionGroup} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable CriteriaConditionGroup instance
   */
  public static ImmutableCriteriaConditionGroup copyOf(CriteriaConditionGroup instance) {
    if (instance instanceof ImmutableCriteriaConditionGroup) {
      return (ImmutableCriteriaConditionGroup) instance;
    }
    return ImmutableCriteriaConditionGroup.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableCriteriaConditionGroup ImmutableCriteriaConditionGroup}.
   * <pre>
   * ImmutableCriteriaConditionGroup.builder()
   *    .addCriteriaConditions|addAllCriteriaConditions(com.landetia.fire.server.dto.eventsandalerts.CriteriaCondition) // {@link CriteriaConditionGroup#getCriteriaConditions() criteriaConditions} elements
   *    .protectedArea(com.landetia.fire.shared.dto.protectedarea.ProtectedArea) // required {@link CriteriaConditionGroup#getProtectedArea() protectedArea}
   *    .groupConfig(com.landetia.fire.server.dto.eventsandalerts.CriteriaGroupConfig) // required {@link CriteriaConditionGroup#getGroupConfig() groupConfig}
   *    .build();
   * </pre>
   * @return A new ImmutableCriteriaConditionGroup builder
   */
  public static ImmutableCriteriaConditionGroup.Builder builder() {
    return new ImmutableCriteriaConditionGroup.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableCriteriaConditionGroup ImmutableCriteriaConditionGroup}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "CriteriaConditionGroup", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_PROTECTED_AREA = 0x1L;
    private static final long INIT_BIT_GROUP_CONFIG = 0x2L;
    private long initBits = 0x3L;

    private ImmutableList.Builder<CriteriaCondition> criteriaConditions = ImmutableList.builder();
    @Nullable
    private ProtectedArea protectedArea;
    @Nullable
    private CriteriaGroupConfig groupConfig;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code CriteriaConditionGroup} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(CriteriaConditionGroup instance) {
      Objects.requireNonNull(instance, "instance");
      addAllCriteriaConditions(instance.getCriteriaConditions());
      protectedArea(instance.getProtectedArea());
      groupConfig(instance.getGroupConfig());
      return this;
    }

    /**
     * Adds one element to {@link CriteriaConditionGroup#getCriteriaConditions() criteriaConditions} list.
     * @param element A criteriaConditions element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addCriteriaConditions(CriteriaCondition element) {
      this.criteriaConditions.add(element);
      return this;
    }

    /**
     * Adds elements to {@link CriteriaConditionGroup#getCriteriaConditions() criteriaConditions} list.
     * @param elements An array of criteriaConditions elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addCriteriaConditions(CriteriaCondition... elements) {
      this.criteriaConditions.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link CriteriaConditionGroup#getCriteriaConditions() criteriaConditions} list.
     * @param elements An iterable of criteriaConditions elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("criteriaConditions")
    @CanIgnoreReturnValue 
    public final Builder criteriaConditions(Iterable<? extends CriteriaCondition> elements) {
      this.criteriaConditions = ImmutableList.builder();
      return addAllCriteriaConditions(elements);
    }

    /**
     * Adds elements to {@link CriteriaConditionGroup#getCriteriaConditions() criteriaConditions} list.
     * @param elements An iterable of criteriaConditions elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllCriteriaConditions(Iterable<? extends CriteriaCondition> elements) {
      this.criteriaConditions.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link CriteriaConditionGroup#getProtectedArea() protectedArea} attribute.
     * @param protectedArea The value for protectedArea 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("protectedArea")
    @CanIgnoreReturnValue 
    public final Builder protectedArea(ProtectedArea protectedArea) {
      this.protectedArea = Objects.requireNonNull(protectedArea, "protectedArea");
      initBits &= ~INIT_BIT_PROTECTED_AREA;
      return this;
    }

    /**
     * Initializes the value for the {@link CriteriaConditionGroup#getGroupConfig() groupConfig} attribute.
     * @param groupConfig The value for groupConfig 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("groupConfig")
    @CanIgnoreReturnValue 
    public final Builder groupConfig(CriteriaGroupConfig groupConfig) {
      this.groupConfig = Objects.requireNonNull(groupConfig, "groupConfig");
      initBits &= ~INIT_BIT_GROUP_CONFIG;
      return this;
    }

    /**
     * Builds a new {@link ImmutableCriteriaConditionGroup ImmutableCriteriaConditionGroup}.
     * @return An immutable instance of CriteriaConditionGroup
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableCriteriaConditionGroup build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableCriteriaConditionGroup(criteriaConditions.build(), protectedArea, groupConfig);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_PROTECTED_AREA) != 0) attributes.add("protectedArea");
      if ((initBits & INIT_BIT_GROUP_CONFIG) != 0) attributes.add("groupConfig");
      return "Cannot build CriteriaConditionGroup, some of required attributes are not set " + attributes;
    }
  }
}
