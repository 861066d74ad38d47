package com.landetia.fire.shared.dto.eventsandalerts;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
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

// @formatter:off

@Generated(from = "WarningGroup", generator = "Immutables")
@Immutable
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableWarningGroup implements WarningGroup {
  private final @Nullable String id;
  private final String name;
  private final @Nullable String createdBy;
  private final @Nullable JxDateTime createdTime;
  private final @Nullable String removedBy;
  private final @Nullable JxDateTime removedTime;
  private final @Nullable ImmutableList<PrioritizedWarning> warnings;

  private ImmutableWarningGroup() {
    this.id = null;
    this.name = null;
    this.createdBy = null;
    this.createdTime = null;
    this.removedBy = null;
    this.removedTime = null;
    this.warnings = null;
  }

  private ImmutableWarningGroup(
      @Nullable String id,
      String name,
      @Nullable String createdBy,
      @Nullable JxDateTime createdTime,
      @Nullable String removedBy,
      @Nullable JxDateTime removedTime,
      @Nullable ImmutableList<PrioritizedWarning> warnings) {
    this.id = id;
    this.name = name;
    this.createdBy = createdBy;
    this.createdTime = createdTime;
    this.removedBy = removedBy;
    this.removedTime = removedTime;
    this.warnings = warnings;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @JsonProperty("id")
  @Override
  public @Nullable String getId() {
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
   * @return The value of the {@code createdBy} attribute
   */
  @JsonProperty("createdBy")
  @Override
  public @Nullable String getCreatedBy() {
    return createdBy;
  }

  /**
   * @return The value of the {@code createdTime} attribute
   */
  @JsonProperty("createdTime")
  @Override
  public @Nullable JxDateTime getCreatedTime() {
    return createdTime;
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
   * @return The value of the {@code removedTime} attribute
   */
  @JsonProperty("removedTime")
  @Override
  public @Nullable JxDateTime getRemovedTime() {
    return removedTime;
  }

  /**
   * @return The value of the {@code warnings} attribute
   */
  @JsonProperty("warnings")
  @Override
  public @Nullable ImmutableList<PrioritizedWarning> getWarnings() {
    return warnings;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningGroup#getId() id} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarningGroup withId(@Nullable String value) {
    if (Objects.equals(this.id, value)) return this;
    return new ImmutableWarningGroup(
        value,
        this.name,
        this.createdBy,
        this.createdTime,
        this.removedBy,
        this.removedTime,
        this.warnings);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningGroup#getName() name} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarningGroup withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (Objects.equals(this.name, newValue)) return this;
    return new ImmutableWarningGroup(this.id, newValue, this.createdBy, this.createdTime, this.removedBy, this.removedTime, this.warnings);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningGroup#getCreatedBy() createdBy} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for createdBy (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarningGroup withCreatedBy(@Nullable String value) {
    if (Objects.equals(this.createdBy, value)) return this;
    return new ImmutableWarningGroup(this.id, this.name, value, this.createdTime, this.removedBy, this.removedTime, this.warnings);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningGroup#getCreatedTime() createdTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for createdTime (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarningGroup withCreatedTime(@Nullable JxDateTime value) {
    if (this.createdTime == value) return this;
    return new ImmutableWarningGroup(this.id, this.name, this.createdBy, value, this.removedBy, this.removedTime, this.warnings);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningGroup#getRemovedBy() removedBy} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for removedBy (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarningGroup withRemovedBy(@Nullable String value) {
    if (Objects.equals(this.removedBy, value)) return this;
    return new ImmutableWarningGroup(this.id, this.name, this.createdBy, this.createdTime, value, this.removedTime, this.warnings);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningGroup#getRemovedTime() removedTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for removedTime (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarningGroup withRemovedTime(@Nullable JxDateTime value) {
    if (this.removedTime == value) return this;
    return new ImmutableWarningGroup(this.id, this.name, this.createdBy, this.createdTime, this.removedBy, value, this.warnings);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link WarningGroup#getWarnings() warnings}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableWarningGroup withWarnings(@Nullable PrioritizedWarning... elements) {
    if (elements == null) 
      return new ImmutableWarningGroup(this.id, this.name, this.createdBy, this.createdTime, this.removedBy, this.removedTime, null);
    ImmutableList<PrioritizedWarning> newValue = elements == null ? null : ImmutableList.copyOf(elements);
    return new ImmutableWarningGroup(this.id, this.name, this.createdBy, this.createdTime, this.removedBy, this.removedTime, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link WarningGroup#getWarnings() warnings}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of warnings elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableWarningGroup withWarnings(@Nullable Iterable<? extends PrioritizedWarning> elements) {
    if (this.warnings == elements) return this;
    ImmutableList<PrioritizedWarning> newValue = elements == null ? null : ImmutableList.copyOf(elements);
    return new ImmutableWarningGroup(this.id, this.name, this.createdBy, this.createdTime, this.removedBy, this.removedTime, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableWarningGroup} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableWarningGroup
        && equalTo((ImmutableWarningGroup) another);
  }

  private boolean equalTo(ImmutableWarningGroup another) {
    return Objects.equals(id, another.id)
        && name.equals(another.name)
        && Objects.equals(createdBy, another.createdBy)
        && Objects.equals(createdTime, another.createdTime)
        && Objects.equals(removedBy, another.removedBy)
        && Objects.equals(removedTime, another.removedTime)
        && Objects.equals(warnings, another.warnings);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code name}, {@code createdBy}, {@code createdTime}, {@code removedBy}, {@code removedTime}, {@code warnings}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(id);
    h += (h << 5) + name.hashCode();
    h += (h << 5) + Objects.hashCode(createdBy);
    h += (h << 5) + Objects.hashCode(createdTime);
    h += (h << 5) + Objects.hashCode(removedBy);
    h += (h << 5) + Objects.hashCode(removedTime);
    h += (h << 5) + Objects.hashCode(warnings);
    return h;
  }

  /**
   * Prints the immutable value {@code WarningGroup} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("WarningGroup")
        .omitNullValues()
        .add("id", id)
        .add("name", name)
        .add("createdBy", createdBy)
        .add("createdTime", createdTime)
        .add("removedBy", removedBy)
        .add("removedTime", removedTime)
        .add("warnings", warnings)
        .toString();
  }

  /**
   * JSON representation for {@link WarningGroup} for Immutables deserialization builder.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "WarningGroup", generator = "Immutables")
  static final class Json implements WarningGroup {
    @Nullable String id;
    @Nullable String name;
    @Nullable String createdBy;
    @Nullable JxDateTime createdTime;
    @Nullable String removedBy;
    @Nullable JxDateTime removedTime;
    @Nullable List<PrioritizedWarning> warnings = null;
    @JsonProperty("id")
    public void setId(@Nullable String id) {
      this.id = id;
    }
    @JsonProperty("name")
    public void setName(String name) {
      this.name = name;
    }
    @JsonProperty("createdBy")
    public void setCreatedBy(@Nullable String createdBy) {
      this.createdBy = createdBy;
    }
    @JsonProperty("createdTime")
    public void setCreatedTime(@Nullable JxDateTime createdTime) {
      this.createdTime = createdTime;
    }
    @JsonProperty("removedBy")
    public void setRemovedBy(@Nullable String removedBy) {
      this.removedBy = removedBy;
    }
    @JsonProperty("removedTime")
    public void setRemovedTime(@Nullable JxDateTime removedTime) {
      this.removedTime = removedTime;
    }
    @JsonProperty("warnings")
    public void setWarnings(@Nullable List<PrioritizedWarning> warnings) {
      this.warnings = warnings;
    }
    @Override
    public String getId() { throw new UnsupportedOperationException(); }
    @Override
    public String getName() { throw new UnsupportedOperationException(); }
    @Override
    public String getCreatedBy() { throw new UnsupportedOperationException(); }
    @Override
    public JxDateTime getCreatedTime() { throw new UnsupportedOperationException(); }
    @Override
    public String getRemovedBy() { throw new UnsupportedOperationException(); }
    @Override
    public JxDateTime getRemovedTime() { throw new UnsupportedOperationException(); }
    @Override
    public List<PrioritizedWarning> getWarnings() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableWarningGroup fromJson(Json json) {
    Builder builder = ImmutableWarningGroup.builder();
    if (json.id != null) {
      builder.id(json.id);
    }
    if (json.name != null) {
      builder.name(json.name);
    }
    if (json.createdBy != null) {
      builder.createdBy(json.createdBy);
    }
    if (json.createdTime != null) {
      builder.createdTime(json.createdTime);
    }
    if (json.removedBy != null) {
      builder.removedBy(json.removedBy);
    }
    if (json.removedTime != null) {
      builder.removedTime(json.removedTime);
    }
    if (json.warnings != null) {
      builder.addAllWarnings(json.warnings);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link WarningGroup} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable WarningGroup instance
   */
  public static ImmutableWarningGroup copyOf(WarningGroup instance) {
    if (instance instanceof ImmutableWarningGroup) {
      return (ImmutableWarningGroup) instance;
    }
    return ImmutableWarningGroup.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableWarningGroup ImmutableWarningGroup}.
   * <pre>
   * ImmutableWarningGroup.builder()
   *    .id(String | null) // nullable {@link WarningGroup#getId() id}
   *    .name(String) // required {@link WarningGroup#getName() name}
   *    .createdBy(String | null) // nullable {@link WarningGroup#getCreatedBy() createdBy}
   *    .createdTime(com.landetia.jx.core.time.JxDateTime | null) // nullable {@link WarningGroup#getCreatedTime() createdTime}
   *    .removedBy(String | null) // nullable {@link WarningGroup#getRemovedBy() removedBy}
   *    .removedTime(com.landetia.jx.core.time.JxDateTime | null) // nullable {@link WarningGroup#getRemovedTime() removedTime}
   *    .addWarnings|addAllWarnings(com.landetia.fire.shared.dto.eventsandalerts.PrioritizedWarning) // {@link WarningGroup#getWarnings() warnings} elements
   *    .build();
   * </pre>
   * @return A new ImmutableWarningGroup builder
   */
  public static ImmutableWarningGroup.Builder builder() {
    return new ImmutableWarningGroup.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableWarningGroup ImmutableWarningGroup}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "WarningGroup", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_NAME = 0x1L;
    private long initBits = 0x1L;

    private @Nullable String id;
    private @Nullable String name;
    private @Nullable String createdBy;
    private @Nullable JxDateTime createdTime;
    private @Nullable String removedBy;
    private @Nullable JxDateTime removedTime;
    private ImmutableList.Builder<PrioritizedWarning> warnings = null;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code WarningGroup} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(WarningGroup instance) {
      Objects.requireNonNull(instance, "instance");
      @Nullable String idValue = instance.getId();
      if (idValue != null) {
        id(idValue);
      }
      name(instance.getName());
      @Nullable String createdByValue = instance.getCreatedBy();
      if (createdByValue != null) {
        createdBy(createdByValue);
      }
      @Nullable JxDateTime createdTimeValue = instance.getCreatedTime();
      if (createdTimeValue != null) {
        createdTime(createdTimeValue);
      }
      @Nullable String removedByValue = instance.getRemovedBy();
      if (removedByValue != null) {
        removedBy(removedByValue);
      }
      @Nullable JxDateTime removedTimeValue = instance.getRemovedTime();
      if (removedTimeValue != null) {
        removedTime(removedTimeValue);
      }
      @Nullable List<PrioritizedWarning> warningsValue = instance.getWarnings();
      if (warningsValue != null) {
        addAllWarnings(warningsValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link WarningGroup#getId() id} attribute.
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
     * Initializes the value for the {@link WarningGroup#getName() name} attribute.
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
     * Initializes the value for the {@link WarningGroup#getCreatedBy() createdBy} attribute.
     * @param createdBy The value for createdBy (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("createdBy")
    @CanIgnoreReturnValue 
    public final Builder createdBy(@Nullable String createdBy) {
      this.createdBy = createdBy;
      return this;
    }

    /**
     * Initializes the value for the {@link WarningGroup#getCreatedTime() createdTime} attribute.
     * @param createdTime The value for createdTime (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("createdTime")
    @CanIgnoreReturnValue 
    public final Builder createdTime(@Nullable JxDateTime createdTime) {
      this.createdTime = createdTime;
      return this;
    }

    /**
     * Initializes the value for the {@link WarningGroup#getRemovedBy() removedBy} attribute.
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
     * Initializes the value for the {@link WarningGroup#getRemovedTime() removedTime} attribute.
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
     * Adds one element to {@link WarningGroup#getWarnings() warnings} list.
     * @param element A warnings element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addWarnings(PrioritizedWarning element) {
      if (this.warnings == null) {
        this.warnings = ImmutableList.builder();
      }
      this.warnings.add(element);
      return this;
    }

    /**
     * Adds elements to {@link WarningGroup#getWarnings() warnings} list.
     * @param elements An array of warnings elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addWarnings(PrioritizedWarning... elements) {
      if (this.warnings == null) {
        this.warnings = ImmutableList.builder();
      }
      this.warnings.add(elements);
      return this;
    }

    /**
     * Sets or replaces all elements for {@link WarningGroup#getWarnings() warnings} list.
     * @param elements An iterable of warnings elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("warnings")
    @CanIgnoreReturnValue 
    public final Builder warnings(@Nullable Iterable<? extends PrioritizedWarning> elements) {
      if (elements == null) {
        this.warnings = null;
        return this;
      }
      this.warnings = ImmutableList.builder();
      return addAllWarnings(elements);
    }

    /**
     * Adds elements to {@link WarningGroup#getWarnings() warnings} list.
     * @param elements An iterable of warnings elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllWarnings(Iterable<? extends PrioritizedWarning> elements) {
      Objects.requireNonNull(elements, "warnings element");
      if (this.warnings == null) {
        this.warnings = ImmutableList.builder();
      }
      this.warnings.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutableWarningGroup ImmutableWarningGroup}.
     * @return An immutable instance of WarningGroup
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableWarningGroup build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableWarningGroup(id, name, createdBy, createdTime, removedBy, removedTime, warnings == null ? null : warnings.build());
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      return "Cannot build WarningGroup, some of required attributes are not set " + attributes;
    }
  }
}
