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

@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Generated(from = "PrioritizedWarning", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutablePrioritizedWarning
    implements PrioritizedWarning {
  private final @Nullable String id;
  private final String name;
  private final @Nullable String createdBy;
  private final @Nullable JxDateTime createdTime;
  private final @Nullable String removedBy;
  private final @Nullable JxDateTime removedTime;
  private final Double areaSqKm;
  private final TimeInterval timeInterval;
  private final @Nullable ImmutableList<Criterion> criteria;
  private final Access access;
  private final String symbol;
  private final Icon icon;
  private final @Nullable String prioritizedWarningId;
  private final int priority;

  private ImmutablePrioritizedWarning() {
    this.id = null;
    this.name = null;
    this.createdBy = null;
    this.createdTime = null;
    this.removedBy = null;
    this.removedTime = null;
    this.areaSqKm = null;
    this.timeInterval = null;
    this.criteria = null;
    this.access = null;
    this.symbol = null;
    this.icon = null;
    this.prioritizedWarningId = null;
    this.priority = 0;
  }

  private ImmutablePrioritizedWarning(
      @Nullable String id,
      String name,
      @Nullable String createdBy,
      @Nullable JxDateTime createdTime,
      @Nullable String removedBy,
      @Nullable JxDateTime removedTime,
      Double areaSqKm,
      TimeInterval timeInterval,
      @Nullable ImmutableList<Criterion> criteria,
      Access access,
      String symbol,
      Icon icon,
      @Nullable String prioritizedWarningId,
      int priority) {
    this.id = id;
    this.name = name;
    this.createdBy = createdBy;
    this.createdTime = createdTime;
    this.removedBy = removedBy;
    this.removedTime = removedTime;
    this.areaSqKm = areaSqKm;
    this.timeInterval = timeInterval;
    this.criteria = criteria;
    this.access = access;
    this.symbol = symbol;
    this.icon = icon;
    this.prioritizedWarningId = prioritizedWarningId;
    this.priority = priority;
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
   * @return The value of the {@code areaSqKm} attribute
   */
  @JsonProperty("areaSqKm")
  @Override
  public Double getAreaSqKm() {
    return areaSqKm;
  }

  /**
   * @return The value of the {@code timeInterval} attribute
   */
  @JsonProperty("timeInterval")
  @Override
  public TimeInterval getTimeInterval() {
    return timeInterval;
  }

  /**
   * @return The value of the {@code criteria} attribute
   */
  @JsonProperty("criteria")
  @Override
  public @Nullable ImmutableList<Criterion> getCriteria() {
    return criteria;
  }

  /**
   * @return The value of the {@code access} attribute
   */
  @JsonProperty("access")
  @Override
  public Access getAccess() {
    return access;
  }

  /**
   * @return The value of the {@code symbol} attribute
   */
  @JsonProperty("symbol")
  @Override
  public String getSymbol() {
    return symbol;
  }

  /**
   * @return The value of the {@code icon} attribute
   */
  @JsonProperty("icon")
  @Override
  public Icon getIcon() {
    return icon;
  }

  /**
   * @return The value of the {@code prioritizedWarningId} attribute
   */
  @JsonProperty("prioritizedWarningId")
  @Override
  public @Nullable String getPrioritizedWarningId() {
    return prioritizedWarningId;
  }

  /**
   * @return The value of the {@code priority} attribute
   */
  @JsonProperty("priority")
  @Override
  public int getPriority() {
    return priority;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PrioritizedWarning#getId() id} attribute (can be {@code null}).
   * An equality check is used on attribute value to prevent copying if value not actually changed.
   * @param value A new value for id (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePrioritizedWarning withId(@Nullable String value) {
    if (Objects.equals(this.id, value)) return this;
    return new ImmutablePrioritizedWarning(
        value,
        this.name,
        this.createdBy,
        this.createdTime,
        this.removedBy,
        this.removedTime,
        this.areaSqKm,
        this.timeInterval,
        this.criteria,
        this.access,
        this.symbol,
        this.icon,
        this.prioritizedWarningId,
        this.priority);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PrioritizedWarning#getName() name} attribute.
   * An equality check is used on attribute value to prevent copying if value not actually changed.
   * @param value A new value for name
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePrioritizedWarning withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (Objects.equals(this.name, newValue)) return this;
    return new ImmutablePrioritizedWarning(
        this.id,
        newValue,
        this.createdBy,
        this.createdTime,
        this.removedBy,
        this.removedTime,
        this.areaSqKm,
        this.timeInterval,
        this.criteria,
        this.access,
        this.symbol,
        this.icon,
        this.prioritizedWarningId,
        this.priority);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PrioritizedWarning#getCreatedBy() createdBy} attribute (can be {@code null}).
   * An equality check is used on attribute value to prevent copying if value not actually changed.
   * @param value A new value for createdBy (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePrioritizedWarning withCreatedBy(@Nullable String value) {
    if (Objects.equals(this.createdBy, value)) return this;
    return new ImmutablePrioritizedWarning(
        this.id,
        this.name,
        value,
        this.createdTime,
        this.removedBy,
        this.removedTime,
        this.areaSqKm,
        this.timeInterval,
        this.criteria,
        this.access,
        this.symbol,
        this.icon,
        this.prioritizedWarningId,
        this.priority);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PrioritizedWarning#getCreatedTime() createdTime} attribute (can be {@code null}).
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for createdTime (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePrioritizedWarning withCreatedTime(@Nullable JxDateTime value) {
    if (this.createdTime == value) return this;
    return new ImmutablePrioritizedWarning(
        this.id,
        this.name,
        this.createdBy,
        value,
        this.removedBy,
        this.removedTime,
        this.areaSqKm,
        this.timeInterval,
        this.criteria,
        this.access,
        this.symbol,
        this.icon,
        this.prioritizedWarningId,
        this.priority);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PrioritizedWarning#getRemovedBy() removedBy} attribute (can be {@code null}).
   * An equality check is used on attribute value to prevent copying if value not actually changed.
   * @param value A new value for removedBy (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePrioritizedWarning withRemovedBy(@Nullable String value) {
    if (Objects.equals(this.removedBy, value)) return this;
    return new ImmutablePrioritizedWarning(
        this.id,
        this.name,
        this.createdBy,
        this.createdTime,
        value,
        this.removedTime,
        this.areaSqKm,
        this.timeInterval,
        this.criteria,
        this.access,
        this.symbol,
        this.icon,
        this.prioritizedWarningId,
        this.priority);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PrioritizedWarning#getRemovedTime() removedTime} attribute (can be {@code null}).
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for removedTime (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePrioritizedWarning withRemovedTime(@Nullable JxDateTime value) {
    if (this.removedTime == value) return this;
    return new ImmutablePrioritizedWarning(
        this.id,
        this.name,
        this.createdBy,
        this.createdTime,
        this.removedBy,
        value,
        this.areaSqKm,
        this.timeInterval,
        this.criteria,
        this.access,
        this.symbol,
        this.icon,
        this.prioritizedWarningId,
        this.priority);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PrioritizedWarning#getAreaSqKm() areaSqKm} attribute.
   * An equality check is used on attribute value to prevent copying if value not actually changed.
   * @param value A new value for areaSqKm
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePrioritizedWarning withAreaSqKm(Double value) {
    Double newValue = Objects.requireNonNull(value, "areaSqKm");
    if (Objects.equals(this.areaSqKm, newValue)) return this;
    return new ImmutablePrioritizedWarning(
        this.id,
        this.name,
        this.createdBy,
        this.createdTime,
        this.removedBy,
        this.removedTime,
        newValue,
        this.timeInterval,
        this.criteria,
        this.access,
        this.symbol,
        this.icon,
        this.prioritizedWarningId,
        this.priority);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PrioritizedWarning#getTimeInterval() timeInterval} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for timeInterval
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePrioritizedWarning withTimeInterval(TimeInterval value) {
    if (this.timeInterval == value) return this;
    TimeInterval newValue = Objects.requireNonNull(value, "timeInterval");
    return new ImmutablePrioritizedWarning(
        this.id,
        this.name,
        this.createdBy,
        this.createdTime,
        this.removedBy,
        this.removedTime,
        this.areaSqKm,
        newValue,
        this.criteria,
        this.access,
        this.symbol,
        this.icon,
        this.prioritizedWarningId,
        this.priority);
  }

  /**
   * Copy the current immutable object by replacing the {@link PrioritizedWarning#getCriteria() criteria} list with the specified elements (can be {@code null}).
   * Nulls are not permitted as elements, but whole list can be.
   * @param elements The non-null elements for criteria (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePrioritizedWarning withCriteria(@Nullable Criterion... elements) {
    if (elements == null) {
      return new ImmutablePrioritizedWarning(this.id,
          this.name,
          this.createdBy,
          this.createdTime,
          this.removedBy,
          this.removedTime,
          this.areaSqKm,
          this.timeInterval,
          null,
          this.access,
          this.symbol,
          this.icon,
          this.prioritizedWarningId,
          this.priority);
    }

    ImmutableList<Criterion> newValue = elements == null ? null : ImmutableList.copyOf(elements);

    return new ImmutablePrioritizedWarning(
        this.id,
        this.name,
        this.createdBy,
        this.createdTime,
        this.removedBy,
        this.removedTime,
        this.areaSqKm,
        this.timeInterval,
        newValue,
        this.access,
        this.symbol,
        this.icon,
        this.prioritizedWarningId,
        this.priority);
  }

  /**
   * Copy the current immutable object by replacing the {@link PrioritizedWarning#getCriteria() criteria} list with the specified elements (can be {@code null}).
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of criteria elements to set (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePrioritizedWarning withCriteria(
      @Nullable Iterable<? extends Criterion> elements) {
    if (this.criteria == elements) return this;
    ImmutableList<Criterion> newValue = elements == null ? null : ImmutableList.copyOf(elements);
    return new ImmutablePrioritizedWarning(
        this.id,
        this.name,
        this.createdBy,
        this.createdTime,
        this.removedBy,
        this.removedTime,
        this.areaSqKm,
        this.timeInterval,
        newValue,
        this.access,
        this.symbol,
        this.icon,
        this.prioritizedWarningId,
        this.priority);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PrioritizedWarning#getAccess() access} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * An equality check is used on attribute value to prevent copying if value not actually changed.
   * @param value A new value for access
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePrioritizedWarning withAccess(Access value) {
    if (this.access == value) return this;
    Access newValue = Objects.requireNonNull(value, "access");
    if (Objects.equals(this.access, newValue)) return this;
    return new ImmutablePrioritizedWarning(
        this.id,
        this.name,
        this.createdBy,
        this.createdTime,
        this.removedBy,
        this.removedTime,
        this.areaSqKm,
        this.timeInterval,
        this.criteria,
        newValue,
        this.symbol,
        this.icon,
        this.prioritizedWarningId,
        this.priority);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PrioritizedWarning#getSymbol() symbol} attribute.
   * An equality check is used on attribute value to prevent copying if value not actually changed.
   * @param value A new value for symbol
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePrioritizedWarning withSymbol(String value) {
    String newValue = Objects.requireNonNull(value, "symbol");
    if (Objects.equals(this.symbol, newValue)) return this;
    return new ImmutablePrioritizedWarning(
        this.id,
        this.name,
        this.createdBy,
        this.createdTime,
        this.removedBy,
        this.removedTime,
        this.areaSqKm,
        this.timeInterval,
        this.criteria,
        this.access,
        newValue,
        this.icon,
        this.prioritizedWarningId,
        this.priority);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PrioritizedWarning#getIcon() icon} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * An equality check is used on attribute value to prevent copying if value not actually changed.
   * @param value A new value for icon
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePrioritizedWarning withIcon(Icon value) {
    if (this.icon == value) return this;
    Icon newValue = Objects.requireNonNull(value, "icon");
    if (Objects.equals(this.icon, newValue)) return this;
    return new ImmutablePrioritizedWarning(
        this.id,
        this.name,
        this.createdBy,
        this.createdTime,
        this.removedBy,
        this.removedTime,
        this.areaSqKm,
        this.timeInterval,
        this.criteria,
        this.access,
        this.symbol,
        newValue,
        this.prioritizedWarningId,
        this.priority);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PrioritizedWarning#getPrioritizedWarningId() prioritizedWarningId} attribute (can be {@code null}).
   * An equality check is used on attribute value to prevent copying if value not actually changed.
   * @param value A new value for prioritizedWarningId (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePrioritizedWarning withPrioritizedWarningId(@Nullable String value) {
    if (Objects.equals(this.prioritizedWarningId, value)) return this;
    return new ImmutablePrioritizedWarning(
        this.id,
        this.name,
        this.createdBy,
        this.createdTime,
        this.removedBy,
        this.removedTime,
        this.areaSqKm,
        this.timeInterval,
        this.criteria,
        this.access,
        this.symbol,
        this.icon,
        value,
        this.priority);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PrioritizedWarning#getPriority() priority} attribute.
   * An equality check is used on attribute value to prevent copying if value not actually changed.
   * @param value A new value for priority
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePrioritizedWarning withPriority(int value) {
    if (this.priority == value) return this;
    return new ImmutablePrioritizedWarning(
        this.id,
        this.name,
        this.createdBy,
        this.createdTime,
        this.removedBy,
        this.removedTime,
        this.areaSqKm,
        this.timeInterval,
        this.criteria,
        this.access,
        this.symbol,
        this.icon,
        this.prioritizedWarningId,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePrioritizedWarning} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePrioritizedWarning
        && equalTo((ImmutablePrioritizedWarning) another);
  }

  private boolean equalTo(ImmutablePrioritizedWarning another) {
    return Objects.equals(id, another.id)
        && name.equals(another.name)
        && Objects.equals(createdBy, another.createdBy)
        && Objects.equals(createdTime, another.createdTime)
        && Objects.equals(removedBy, another.removedBy)
        && Objects.equals(removedTime, another.removedTime)
        && areaSqKm.equals(another.areaSqKm)
        && timeInterval.equals(another.timeInterval)
        && Objects.equals(criteria, another.criteria)
        && access.equals(another.access)
        && symbol.equals(another.symbol)
        && icon.equals(another.icon)
        && Objects.equals(prioritizedWarningId, another.prioritizedWarningId)
        && priority == another.priority;
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code name}, {@code createdBy}, {@code createdTime}, {@code removedBy}, {@code removedTime}, {@code areaSqKm}, {@code timeInterval}, {@code criteria}, {@code access}, {@code symbol}, {@code icon}, {@code prioritizedWarningId}, {@code priority}.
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
    h += (h << 5) + areaSqKm.hashCode();
    h += (h << 5) + timeInterval.hashCode();
    h += (h << 5) + Objects.hashCode(criteria);
    h += (h << 5) + access.hashCode();
    h += (h << 5) + symbol.hashCode();
    h += (h << 5) + icon.hashCode();
    h += (h << 5) + Objects.hashCode(prioritizedWarningId);
    h += (h << 5) + priority;
    return h;
  }

  /**
   * Prints the immutable value {@code PrioritizedWarning} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("PrioritizedWarning")
        .omitNullValues()
        .add("id", id)
        .add("name", name)
        .add("createdBy", createdBy)
        .add("createdTime", createdTime)
        .add("removedBy", removedBy)
        .add("removedTime", removedTime)
        .add("areaSqKm", areaSqKm)
        .add("timeInterval", timeInterval)
        .add("criteria", criteria)
        .add("access", access)
        .add("symbol", symbol)
        .add("icon", icon)
        .add("prioritizedWarningId", prioritizedWarningId)
        .add("priority", priority)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
  @Generated(from = "PrioritizedWarning", generator = "Immutables")
  static final class Json
      implements PrioritizedWarning {
    @Nullable String id;
    @Nullable String name;
    @Nullable String createdBy;
    @Nullable JxDateTime createdTime;
    @Nullable String removedBy;
    @Nullable JxDateTime removedTime;
    @Nullable Double areaSqKm;
    @Nullable TimeInterval timeInterval;
    @Nullable List<Criterion> criteria = null;
    @Nullable Access access;
    @Nullable String symbol;
    @Nullable Icon icon;
    @Nullable String prioritizedWarningId;
    int priority;
    boolean priorityIsSet;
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
    @JsonProperty("areaSqKm")
    public void setAreaSqKm(Double areaSqKm) {
      this.areaSqKm = areaSqKm;
    }
    @JsonProperty("timeInterval")
    public void setTimeInterval(TimeInterval timeInterval) {
      this.timeInterval = timeInterval;
    }
    @JsonProperty("criteria")
    public void setCriteria(@Nullable List<Criterion> criteria) {
      this.criteria = criteria;
    }
    @JsonProperty("access")
    public void setAccess(Access access) {
      this.access = access;
    }
    @JsonProperty("symbol")
    public void setSymbol(String symbol) {
      this.symbol = symbol;
    }
    @JsonProperty("icon")
    public void setIcon(Icon icon) {
      this.icon = icon;
    }
    @JsonProperty("prioritizedWarningId")
    public void setPrioritizedWarningId(@Nullable String prioritizedWarningId) {
      this.prioritizedWarningId = prioritizedWarningId;
    }
    @JsonProperty("priority")
    public void setPriority(int priority) {
      this.priority = priority;
      this.priorityIsSet = true;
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
    public Double getAreaSqKm() { throw new UnsupportedOperationException(); }
    @Override
    public TimeInterval getTimeInterval() { throw new UnsupportedOperationException(); }
    @Override
    public List<Criterion> getCriteria() { throw new UnsupportedOperationException(); }
    @Override
    public Access getAccess() { throw new UnsupportedOperationException(); }
    @Override
    public String getSymbol() { throw new UnsupportedOperationException(); }
    @Override
    public Icon getIcon() { throw new UnsupportedOperationException(); }
    @Override
    public String getPrioritizedWarningId() { throw new UnsupportedOperationException(); }
    @Override
    public int getPriority() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutablePrioritizedWarning fromJson(Json json) {
    ImmutablePrioritizedWarning.Builder builder = ImmutablePrioritizedWarning.builder();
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
    if (json.areaSqKm != null) {
      builder.areaSqKm(json.areaSqKm);
    }
    if (json.timeInterval != null) {
      builder.timeInterval(json.timeInterval);
    }
    if (json.criteria != null) {
      builder.addAllCriteria(json.criteria);
    }
    if (json.access != null) {
      builder.access(json.access);
    }
    if (json.symbol != null) {
      builder.symbol(json.symbol);
    }
    if (json.icon != null) {
      builder.icon(json.icon);
    }
    if (json.prioritizedWarningId != null) {
      builder.prioritizedWarningId(json.prioritizedWarningId);
    }
    if (json.priorityIsSet) {
      builder.priority(json.priority);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link PrioritizedWarning} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PrioritizedWarning instance
   */
  public static ImmutablePrioritizedWarning copyOf(PrioritizedWarning instance) {
    if (instance instanceof ImmutablePrioritizedWarning) {
      return (ImmutablePrioritizedWarning) instance;
    }
    return ImmutablePrioritizedWarning.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@code ImmutablePrioritizedWarning}.
   * <pre>
   * ImmutablePrioritizedWarning.builder()
   *    .id(String | null) // nullable {@link PrioritizedWarning#getId() id}
   *    .name(String) // required {@link PrioritizedWarning#getName() name}
   *    .createdBy(String | null) // nullable {@link PrioritizedWarning#getCreatedBy() createdBy}
   *    .createdTime(com.landetia.jx.core.time.JxDateTime | null) // nullable {@link PrioritizedWarning#getCreatedTime() createdTime}
   *    .removedBy(String | null) // nullable {@link PrioritizedWarning#getRemovedBy() removedBy}
   *    .removedTime(com.landetia.jx.core.time.JxDateTime | null) // nullable {@link PrioritizedWarning#getRemovedTime() removedTime}
   *    .areaSqKm(Double) // required {@link PrioritizedWarning#getAreaSqKm() areaSqKm}
   *    .timeInterval(com.landetia.fire.shared.dto.eventsandalerts.TimeInterval) // required {@link PrioritizedWarning#getTimeInterval() timeInterval}
   *    .addCriteria|addAllCriteria(com.landetia.fire.shared.dto.eventsandalerts.Criterion) // {@link PrioritizedWarning#getCriteria() criteria} elements
   *    .access(com.landetia.fire.shared.dto.eventsandalerts.Access) // required {@link PrioritizedWarning#getAccess() access}
   *    .symbol(String) // required {@link PrioritizedWarning#getSymbol() symbol}
   *    .icon(com.landetia.fire.shared.dto.eventsandalerts.Icon) // required {@link PrioritizedWarning#getIcon() icon}
   *    .prioritizedWarningId(String | null) // nullable {@link PrioritizedWarning#getPrioritizedWarningId() prioritizedWarningId}
   *    .priority(int) // required {@link PrioritizedWarning#getPriority() priority}
   *    .build();
   * </pre>
   * @return A new ImmutablePrioritizedWarning builder
   */
  public static ImmutablePrioritizedWarning.Builder builder() {
    return new ImmutablePrioritizedWarning.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePrioritizedWarning ImmutablePrioritizedWarning}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "PrioritizedWarning", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_NAME = 0x1L;
    private static final long INIT_BIT_AREA_SQ_KM = 0x2L;
    private static final long INIT_BIT_TIME_INTERVAL = 0x4L;
    private static final long INIT_BIT_ACCESS = 0x8L;
    private static final long INIT_BIT_SYMBOL = 0x10L;
    private static final long INIT_BIT_ICON = 0x20L;
    private static final long INIT_BIT_PRIORITY = 0x40L;
    private long initBits = 0x7fL;

    private @Nullable String id;
    private @Nullable String name;
    private @Nullable String createdBy;
    private @Nullable JxDateTime createdTime;
    private @Nullable String removedBy;
    private @Nullable JxDateTime removedTime;
    private @Nullable Double areaSqKm;
    private @Nullable TimeInterval timeInterval;
    private ImmutableList.Builder<Criterion> criteria = null;
    private @Nullable Access access;
    private @Nullable String symbol;
    private @Nullable Icon icon;
    private @Nullable String prioritizedWarningId;
    private int priority;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code com.landetia.fire.shared.dto.eventsandalerts.PrioritizedWarning} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(PrioritizedWarning instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code com.landetia.fire.shared.dto.eventsandalerts.Warning} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(Warning instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof PrioritizedWarning) {
        PrioritizedWarning instance = (PrioritizedWarning) object;
        priority(instance.getPriority());
        {
          @Nullable String prioritizedWarningIdValue = instance.getPrioritizedWarningId();
          if (prioritizedWarningIdValue != null) {
            prioritizedWarningId(prioritizedWarningIdValue);
          }
        }
      }
      if (object instanceof Warning) {
        Warning instance = (Warning) object;
        symbol(instance.getSymbol());
        access(instance.getAccess());
        {
          @Nullable String createdByValue = instance.getCreatedBy();
          if (createdByValue != null) {
            createdBy(createdByValue);
          }
        }
        {
          @Nullable JxDateTime removedTimeValue = instance.getRemovedTime();
          if (removedTimeValue != null) {
            removedTime(removedTimeValue);
          }
        }
        {
          @Nullable List<Criterion> criteriaValue = instance.getCriteria();
          if (criteriaValue != null) {
            addAllCriteria(criteriaValue);
          }
        }
        icon(instance.getIcon());
        name(instance.getName());
        {
          @Nullable String removedByValue = instance.getRemovedBy();
          if (removedByValue != null) {
            removedBy(removedByValue);
          }
        }
        {
          @Nullable JxDateTime createdTimeValue = instance.getCreatedTime();
          if (createdTimeValue != null) {
            createdTime(createdTimeValue);
          }
        }
        timeInterval(instance.getTimeInterval());
        {
          @Nullable String idValue = instance.getId();
          if (idValue != null) {
            id(idValue);
          }
        }
        areaSqKm(instance.getAreaSqKm());
      }
    }

    /**
     * Initializes the optional value {@link PrioritizedWarning#getId() id} to id (can be {@code null}).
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
     * Initializes the value for the {@link PrioritizedWarning#getName() name} attribute.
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
     * Initializes the optional value {@link PrioritizedWarning#getCreatedBy() createdBy} to createdBy (can be {@code null}).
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
     * Initializes the optional value {@link PrioritizedWarning#getCreatedTime() createdTime} to createdTime (can be {@code null}).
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
     * Initializes the optional value {@link PrioritizedWarning#getRemovedBy() removedBy} to removedBy (can be {@code null}).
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
     * Initializes the optional value {@link PrioritizedWarning#getRemovedTime() removedTime} to removedTime (can be {@code null}).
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
     * Initializes the value for the {@link PrioritizedWarning#getAreaSqKm() areaSqKm} attribute.
     * @param areaSqKm The value for areaSqKm 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("areaSqKm")
    @CanIgnoreReturnValue
    public final Builder areaSqKm(Double areaSqKm) {
      this.areaSqKm = Objects.requireNonNull(areaSqKm, "areaSqKm");
      initBits &= ~INIT_BIT_AREA_SQ_KM;
      return this;
    }

    /**
     * Initializes the value for the {@link PrioritizedWarning#getTimeInterval() timeInterval} attribute.
     * @param timeInterval The value for timeInterval 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("timeInterval")
    @CanIgnoreReturnValue
    public final Builder timeInterval(TimeInterval timeInterval) {
      this.timeInterval = Objects.requireNonNull(timeInterval, "timeInterval");
      initBits &= ~INIT_BIT_TIME_INTERVAL;
      return this;
    }

    /**
     * Adds one element to {@link PrioritizedWarning#getCriteria() criteria} list.
     * @param element A criteria element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addCriteria(Criterion element) {
      if (this.criteria == null) {
        this.criteria = ImmutableList.builder();
      }
      this.criteria.add(element);
      return this;
    }

    /**
     * Adds elements to {@link PrioritizedWarning#getCriteria() criteria} list.
     * @param elements An array of criteria elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addCriteria(Criterion... elements) {
      if (this.criteria == null) {
        this.criteria = ImmutableList.builder();
      }
      this.criteria.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link PrioritizedWarning#getCriteria() criteria} list.
     * @param elements An iterable of criteria elements (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("criteria")
    @CanIgnoreReturnValue
    public final Builder criteria(@Nullable Iterable<? extends Criterion> elements) {
      if (elements == null) {
        this.criteria = null;
        return this;
      }
      this.criteria = ImmutableList.builder();
      return addAllCriteria(elements);
    }

    /**
     * Adds elements to {@link PrioritizedWarning#getCriteria() criteria} list.
     * @param elements An iterable of criteria elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addAllCriteria(Iterable<? extends Criterion> elements) {
      Objects.requireNonNull(elements, "criteria element");
      if (this.criteria == null) {
        this.criteria = ImmutableList.builder();
      }
      this.criteria.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link PrioritizedWarning#getAccess() access} attribute.
     * @param access The value for access 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("access")
    @CanIgnoreReturnValue
    public final Builder access(Access access) {
      this.access = Objects.requireNonNull(access, "access");
      initBits &= ~INIT_BIT_ACCESS;
      return this;
    }

    /**
     * Initializes the value for the {@link PrioritizedWarning#getSymbol() symbol} attribute.
     * @param symbol The value for symbol 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("symbol")
    @CanIgnoreReturnValue
    public final Builder symbol(String symbol) {
      this.symbol = Objects.requireNonNull(symbol, "symbol");
      initBits &= ~INIT_BIT_SYMBOL;
      return this;
    }

    /**
     * Initializes the value for the {@link PrioritizedWarning#getIcon() icon} attribute.
     * @param icon The value for icon 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("icon")
    @CanIgnoreReturnValue
    public final Builder icon(Icon icon) {
      this.icon = Objects.requireNonNull(icon, "icon");
      initBits &= ~INIT_BIT_ICON;
      return this;
    }

    /**
     * Initializes the optional value {@link PrioritizedWarning#getPrioritizedWarningId() prioritizedWarningId} to prioritizedWarningId (can be {@code null}).
     * @param prioritizedWarningId The value for prioritizedWarningId (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("prioritizedWarningId")
    @CanIgnoreReturnValue
    public final Builder prioritizedWarningId(@Nullable String prioritizedWarningId) {
      this.prioritizedWarningId = prioritizedWarningId;
      return this;
    }

    /**
     * Initializes the value for the {@link PrioritizedWarning#getPriority() priority} attribute.
     * @param priority The value for priority 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("priority")
    @CanIgnoreReturnValue
    public final Builder priority(int priority) {
      this.priority = priority;
      initBits &= ~INIT_BIT_PRIORITY;
      return this;
    }

    /**
     * Builds a new {@link ImmutablePrioritizedWarning ImmutablePrioritizedWarning}.
     * @return An immutable instance of PrioritizedWarning
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePrioritizedWarning build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePrioritizedWarning(
          id,
          name,
          createdBy,
          createdTime,
          removedBy,
          removedTime,
          areaSqKm,
          timeInterval,
          criteria == null ? null : criteria.build(),
          access,
          symbol,
          icon,
          prioritizedWarningId,
          priority);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_AREA_SQ_KM) != 0) attributes.add("areaSqKm");
      if ((initBits & INIT_BIT_TIME_INTERVAL) != 0) attributes.add("timeInterval");
      if ((initBits & INIT_BIT_ACCESS) != 0) attributes.add("access");
      if ((initBits & INIT_BIT_SYMBOL) != 0) attributes.add("symbol");
      if ((initBits & INIT_BIT_ICON) != 0) attributes.add("icon");
      if ((initBits & INIT_BIT_PRIORITY) != 0) attributes.add("priority");
      return "Cannot build PrioritizedWarning, some of required attributes are not set " + attributes;
    }
  }
}
