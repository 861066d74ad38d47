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

@Generated(from = "Warning", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableWarning implements Warning {
  private final @Nullable String id;
  private final @Nullable JxDateTime createdTime;
  private final @Nullable JxDateTime removedTime;
  private final @Nullable String createdBy;
  private final @Nullable String removedBy;
  private final String name;
  private final Double areaSqKm;
  private final TimeInterval timeInterval;
  private final @Nullable ImmutableList<Criteria> criterias;
  private final Access access;
  private final String symbol;
  private final Icon icon;

  private ImmutableWarning() {
    this.id = null;
    this.createdTime = null;
    this.removedTime = null;
    this.createdBy = null;
    this.removedBy = null;
    this.name = null;
    this.areaSqKm = null;
    this.timeInterval = null;
    this.criterias = null;
    this.access = null;
    this.symbol = null;
    this.icon = null;
  }

  private ImmutableWarning(
      @Nullable String id,
      @Nullable JxDateTime createdTime,
      @Nullable JxDateTime removedTime,
      @Nullable String createdBy,
      @Nullable String removedBy,
      String name,
      Double areaSqKm,
      TimeInterval timeInterval,
      @Nullable ImmutableList<Criteria> criterias,
      Access access,
      String symbol,
      Icon icon) {
    this.id = id;
    this.createdTime = createdTime;
    this.removedTime = removedTime;
    this.createdBy = createdBy;
    this.removedBy = removedBy;
    this.name = name;
    this.areaSqKm = areaSqKm;
    this.timeInterval = timeInterval;
    this.criterias = criterias;
    this.access = access;
    this.symbol = symbol;
    this.icon = icon;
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
   * @return The value of the {@code createdTime} attribute
   */
  @JsonProperty("createdTime")
  @Override
  public @Nullable JxDateTime getCreatedTime() {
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
  public @Nullable String getCreatedBy() {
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
   * @return The value of the {@code name} attribute
   */
  @JsonProperty("name")
  @Override
  public String getName() {
    return name;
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
   * @return The value of the {@code criterias} attribute
   */
  @JsonProperty("criterias")
  @Override
  public @Nullable ImmutableList<Criteria> getCriterias() {
    return criterias;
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
   * Copy the current immutable object by setting a value for the {@link Warning#getId() id} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarning withId(@Nullable String value) {
    if (Objects.equals(this.id, value)) return this;
    return new ImmutableWarning(
        value,
        this.createdTime,
        this.removedTime,
        this.createdBy,
        this.removedBy,
        this.name,
        this.areaSqKm,
        this.timeInterval,
        this.criterias,
        this.access,
        this.symbol,
        this.icon);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Warning#getCreatedTime() createdTime} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for createdTime (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarning withCreatedTime(@Nullable JxDateTime value) {
    if (this.createdTime == value) return this;
    return new ImmutableWarning(
        this.id,
        value,
        this.removedTime,
        this.createdBy,
        this.removedBy,
        this.name,
        this.areaSqKm,
        this.timeInterval,
        this.criterias,
        this.access,
        this.symbol,
        this.icon);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Warning#getRemovedTime() removedTime} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for removedTime (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarning withRemovedTime(@Nullable JxDateTime value) {
    if (this.removedTime == value) return this;
    return new ImmutableWarning(
        this.id,
        this.createdTime,
        value,
        this.createdBy,
        this.removedBy,
        this.name,
        this.areaSqKm,
        this.timeInterval,
        this.criterias,
        this.access,
        this.symbol,
        this.icon);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Warning#getCreatedBy() createdBy} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for createdBy (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarning withCreatedBy(@Nullable String value) {
    if (Objects.equals(this.createdBy, value)) return this;
    return new ImmutableWarning(
        this.id,
        this.createdTime,
        this.removedTime,
        value,
        this.removedBy,
        this.name,
        this.areaSqKm,
        this.timeInterval,
        this.criterias,
        this.access,
        this.symbol,
        this.icon);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Warning#getRemovedBy() removedBy} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for removedBy (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarning withRemovedBy(@Nullable String value) {
    if (Objects.equals(this.removedBy, value)) return this;
    return new ImmutableWarning(
        this.id,
        this.createdTime,
        this.removedTime,
        this.createdBy,
        value,
        this.name,
        this.areaSqKm,
        this.timeInterval,
        this.criterias,
        this.access,
        this.symbol,
        this.icon);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Warning#getName() name} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarning withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (Objects.equals(this.name, newValue)) return this;
    return new ImmutableWarning(
        this.id,
        this.createdTime,
        this.removedTime,
        this.createdBy,
        this.removedBy,
        newValue,
        this.areaSqKm,
        this.timeInterval,
        this.criterias,
        this.access,
        this.symbol,
        this.icon);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Warning#getAreaSqKm() areaSqKm} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for areaSqKm
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarning withAreaSqKm(Double value) {
    Double newValue = Objects.requireNonNull(value, "areaSqKm");
    if (Objects.equals(this.areaSqKm, newValue)) return this;
    return new ImmutableWarning(
        this.id,
        this.createdTime,
        this.removedTime,
        this.createdBy,
        this.removedBy,
        this.name,
        newValue,
        this.timeInterval,
        this.criterias,
        this.access,
        this.symbol,
        this.icon);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Warning#getTimeInterval() timeInterval} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for timeInterval
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarning withTimeInterval(TimeInterval value) {
    if (this.timeInterval == value) return this;
    TimeInterval newValue = Objects.requireNonNull(value, "timeInterval");
    return new ImmutableWarning(
        this.id,
        this.createdTime,
        this.removedTime,
        this.createdBy,
        this.removedBy,
        this.name,
        this.areaSqKm,
        newValue,
        this.criterias,
        this.access,
        this.symbol,
        this.icon);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link Warning#getCriterias() criterias}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableWarning withCriterias(@Nullable Criteria... elements) {
    if (elements == null) {
      return new ImmutableWarning(
          this.id,
          this.createdTime,
          this.removedTime,
          this.createdBy,
          this.removedBy,
          this.name,
          this.areaSqKm,
          this.timeInterval,
          null,
          this.access,
          this.symbol,
          this.icon);
    }
    @Nullable ImmutableList<Criteria> newValue = elements == null ? null
        : ImmutableList.copyOf(elements);
    return new ImmutableWarning(
        this.id,
        this.createdTime,
        this.removedTime,
        this.createdBy,
        this.removedBy,
        this.name,
        this.areaSqKm,
        this.timeInterval,
        newValue,
        this.access,
        this.symbol,
        this.icon);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link Warning#getCriterias() criterias}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of criterias elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableWarning withCriterias(@Nullable Iterable<? extends Criteria> elements) {
    if (this.criterias == elements) return this;
    @Nullable ImmutableList<Criteria> newValue = elements == null ? null
        : ImmutableList.copyOf(elements);
    return new ImmutableWarning(
        this.id,
        this.createdTime,
        this.removedTime,
        this.createdBy,
        this.removedBy,
        this.name,
        this.areaSqKm,
        this.timeInterval,
        newValue,
        this.access,
        this.symbol,
        this.icon);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Warning#getAccess() access} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for access
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarning withAccess(Access value) {
    if (this.access == value) return this;
    Access newValue = Objects.requireNonNull(value, "access");
    if (Objects.equals(this.access, newValue)) return this;
    return new ImmutableWarning(
        this.id,
        this.createdTime,
        this.removedTime,
        this.createdBy,
        this.removedBy,
        this.name,
        this.areaSqKm,
        this.timeInterval,
        this.criterias,
        newValue,
        this.symbol,
        this.icon);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Warning#getSymbol() symbol} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for symbol
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarning withSymbol(String value) {
    String newValue = Objects.requireNonNull(value, "symbol");
    if (Objects.equals(this.symbol, newValue)) return this;
    return new ImmutableWarning(
        this.id,
        this.createdTime,
        this.removedTime,
        this.createdBy,
        this.removedBy,
        this.name,
        this.areaSqKm,
        this.timeInterval,
        this.criterias,
        this.access,
        newValue,
        this.icon);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Warning#getIcon() icon} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for icon
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarning withIcon(Icon value) {
    if (this.icon == value) return this;
    Icon newValue = Objects.requireNonNull(value, "icon");
    if (Objects.equals(this.icon, newValue)) return this;
    return new ImmutableWarning(
        this.id,
        this.createdTime,
        this.removedTime,
        this.createdBy,
        this.removedBy,
        this.name,
        this.areaSqKm,
        this.timeInterval,
        this.criterias,
        this.access,
        this.symbol,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableWarning} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableWarning
        && equalTo((ImmutableWarning) another);
  }

  private boolean equalTo(ImmutableWarning another) {
    return Objects.equals(id, another.id)
        && Objects.equals(createdTime, another.createdTime)
        && Objects.equals(removedTime, another.removedTime)
        && Objects.equals(createdBy, another.createdBy)
        && Objects.equals(removedBy, another.removedBy)
        && name.equals(another.name)
        && areaSqKm.equals(another.areaSqKm)
        && timeInterval.equals(another.timeInterval)
        && Objects.equals(criterias, another.criterias)
        && access.equals(another.access)
        && symbol.equals(another.symbol)
        && icon.equals(another.icon);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code createdTime}, {@code removedTime}, {@code createdBy}, {@code removedBy}, {@code name}, {@code areaSqKm}, {@code timeInterval}, {@code criterias}, {@code access}, {@code symbol}, {@code icon}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(id);
    h += (h << 5) + Objects.hashCode(createdTime);
    h += (h << 5) + Objects.hashCode(removedTime);
    h += (h << 5) + Objects.hashCode(createdBy);
    h += (h << 5) + Objects.hashCode(removedBy);
    h += (h << 5) + name.hashCode();
    h += (h << 5) + areaSqKm.hashCode();
    h += (h << 5) + timeInterval.hashCode();
    h += (h << 5) + Objects.hashCode(criterias);
    h += (h << 5) + access.hashCode();
    h += (h << 5) + symbol.hashCode();
    h += (h << 5) + icon.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code Warning} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("Warning")
        .omitNullValues()
        .add("id", id)
        .add("createdTime", createdTime)
        .add("removedTime", removedTime)
        .add("createdBy", createdBy)
        .add("removedBy", removedBy)
        .add("name", name)
        .add("areaSqKm", areaSqKm)
        .add("timeInterval", timeInterval)
        .add("criterias", criterias)
        .add("access", access)
        .add("symbol", symbol)
        .add("icon", icon)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "Warning", generator = "Immutables")
  static final class Json implements Warning {
    @Nullable String id;
    @Nullable JxDateTime createdTime;
    @Nullable JxDateTime removedTime;
    @Nullable String createdBy;
    @Nullable String removedBy;
    @Nullable String name;
    @Nullable Double areaSqKm;
    @Nullable TimeInterval timeInterval;
    @Nullable List<Criteria> criterias = null;
    @Nullable Access access;
    @Nullable String symbol;
    @Nullable Icon icon;
    @JsonProperty("id")
    public void setId(@Nullable String id) {
      this.id = id;
    }
    @JsonProperty("createdTime")
    public void setCreatedTime(@Nullable JxDateTime createdTime) {
      this.createdTime = createdTime;
    }
    @JsonProperty("removedTime")
    public void setRemovedTime(@Nullable JxDateTime removedTime) {
      this.removedTime = removedTime;
    }
    @JsonProperty("createdBy")
    public void setCreatedBy(@Nullable String createdBy) {
      this.createdBy = createdBy;
    }
    @JsonProperty("removedBy")
    public void setRemovedBy(@Nullable String removedBy) {
      this.removedBy = removedBy;
    }
    @JsonProperty("name")
    public void setName(String name) {
      this.name = name;
    }
    @JsonProperty("areaSqKm")
    public void setAreaSqKm(Double areaSqKm) {
      this.areaSqKm = areaSqKm;
    }
    @JsonProperty("timeInterval")
    public void setTimeInterval(TimeInterval timeInterval) {
      this.timeInterval = timeInterval;
    }
    @JsonProperty("criterias")
    public void setCriterias(@Nullable List<Criteria> criterias) {
      this.criterias = criterias;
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
    public String getName() { throw new UnsupportedOperationException(); }
    @Override
    public Double getAreaSqKm() { throw new UnsupportedOperationException(); }
    @Override
    public TimeInterval getTimeInterval() { throw new UnsupportedOperationException(); }
    @Override
    public List<Criteria> getCriterias() { throw new UnsupportedOperationException(); }
    @Override
    public Access getAccess() { throw new UnsupportedOperationException(); }
    @Override
    public String getSymbol() { throw new UnsupportedOperationException(); }
    @Override
    public Icon getIcon() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableWarning fromJson(Json json) {
    ImmutableWarning.Builder builder = ImmutableWarning.builder();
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
    if (json.name != null) {
      builder.name(json.name);
    }
    if (json.areaSqKm != null) {
      builder.areaSqKm(json.areaSqKm);
    }
    if (json.timeInterval != null) {
      builder.timeInterval(json.timeInterval);
    }
    if (json.criterias != null) {
      builder.addAllCriterias(json.criterias);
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
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link Warning} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Warning instance
   */
  public static ImmutableWarning copyOf(Warning instance) {
    if (instance instanceof ImmutableWarning) {
      return (ImmutableWarning) instance;
    }
    return ImmutableWarning.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableWarning ImmutableWarning}.
   * <pre>
   * ImmutableWarning.builder()
   *    .id(String | null) // nullable {@link Warning#getId() id}
   *    .createdTime(JxDateTime | null) // nullable {@link Warning#getCreatedTime() createdTime}
   *    .removedTime(JxDateTime | null) // nullable {@link Warning#getRemovedTime() removedTime}
   *    .createdBy(String | null) // nullable {@link Warning#getCreatedBy() createdBy}
   *    .removedBy(String | null) // nullable {@link Warning#getRemovedBy() removedBy}
   *    .name(String) // required {@link Warning#getName() name}
   *    .areaSqKm(Double) // required {@link Warning#getAreaSqKm() areaSqKm}
   *    .timeInterval(com.landetia.fire.shared.dto.eventsandalerts.TimeInterval) // required {@link Warning#getTimeInterval() timeInterval}
   *    .addCriterias|addAllCriterias(com.landetia.fire.shared.dto.eventsandalerts.Criteria) // {@link Warning#getCriterias() criterias} elements
   *    .access(com.landetia.fire.shared.dto.eventsandalerts.Access) // required {@link Warning#getAccess() access}
   *    .symbol(String) // required {@link Warning#getSymbol() symbol}
   *    .icon(com.landetia.fire.shared.dto.eventsandalerts.Icon) // required {@link Warning#getIcon() icon}
   *    .build();
   * </pre>
   * @return A new ImmutableWarning builder
   */
  public static ImmutableWarning.Builder builder() {
    return new ImmutableWarning.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableWarning ImmutableWarning}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Warning", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_NAME = 0x1L;
    private static final long INIT_BIT_AREA_SQ_KM = 0x2L;
    private static final long INIT_BIT_TIME_INTERVAL = 0x4L;
    private static final long INIT_BIT_ACCESS = 0x8L;
    private static final long INIT_BIT_SYMBOL = 0x10L;
    private static final long INIT_BIT_ICON = 0x20L;
    private long initBits = 0x3fL;

    private @Nullable String id;
    private @Nullable JxDateTime createdTime;
    private @Nullable JxDateTime removedTime;
    private @Nullable String createdBy;
    private @Nullable String removedBy;
    private @Nullable String name;
    private @Nullable Double areaSqKm;
    private @Nullable TimeInterval timeInterval;
    private ImmutableList.Builder<Criteria> criterias = null;
    private @Nullable Access access;
    private @Nullable String symbol;
    private @Nullable Icon icon;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Warning} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(Warning instance) {
      Objects.requireNonNull(instance, "instance");
      @Nullable String idValue = instance.getId();
      if (idValue != null) {
        id(idValue);
      }
      @Nullable JxDateTime createdTimeValue = instance.getCreatedTime();
      if (createdTimeValue != null) {
        createdTime(createdTimeValue);
      }
      @Nullable JxDateTime removedTimeValue = instance.getRemovedTime();
      if (removedTimeValue != null) {
        removedTime(removedTimeValue);
      }
      @Nullable String createdByValue = instance.getCreatedBy();
      if (createdByValue != null) {
        createdBy(createdByValue);
      }
      @Nullable String removedByValue = instance.getRemovedBy();
      if (removedByValue != null) {
        removedBy(removedByValue);
      }
      name(instance.getName());
      areaSqKm(instance.getAreaSqKm());
      timeInterval(instance.getTimeInterval());
      @Nullable List<Criteria> criteriasValue = instance.getCriterias();
      if (criteriasValue != null) {
        addAllCriterias(criteriasValue);
      }
      access(instance.getAccess());
      symbol(instance.getSymbol());
      icon(instance.getIcon());
      return this;
    }

    /**
     * Initializes the value for the {@link Warning#getId() id} attribute.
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
     * Initializes the value for the {@link Warning#getCreatedTime() createdTime} attribute.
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
     * Initializes the value for the {@link Warning#getRemovedTime() removedTime} attribute.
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
     * Initializes the value for the {@link Warning#getCreatedBy() createdBy} attribute.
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
     * Initializes the value for the {@link Warning#getRemovedBy() removedBy} attribute.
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
     * Initializes the value for the {@link Warning#getName() name} attribute.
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
     * Initializes the value for the {@link Warning#getAreaSqKm() areaSqKm} attribute.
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
     * Initializes the value for the {@link Warning#getTimeInterval() timeInterval} attribute.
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
     * Adds one element to {@link Warning#getCriterias() criterias} list.
     * @param element A criterias element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addCriterias(Criteria element) {
      if (this.criterias == null) {
        this.criterias = ImmutableList.builder();
      }
      this.criterias.add(element);
      return this;
    }

    /**
     * Adds elements to {@link Warning#getCriterias() criterias} list.
     * @param elements An array of criterias elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addCriterias(Criteria... elements) {
      if (this.criterias == null) {
        this.criterias = ImmutableList.builder();
      }
      this.criterias.add(elements);
      return this;
    }

    /**
     * Sets or replaces all elements for {@link Warning#getCriterias() criterias} list.
     * @param elements An iterable of criterias elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("criterias")
    @CanIgnoreReturnValue 
    public final Builder criterias(@Nullable Iterable<? extends Criteria> elements) {
      if (elements == null) {
        this.criterias = null;
        return this;
      }
      this.criterias = ImmutableList.builder();
      return addAllCriterias(elements);
    }

    /**
     * Adds elements to {@link Warning#getCriterias() criterias} list.
     * @param elements An iterable of criterias elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllCriterias(Iterable<? extends Criteria> elements) {
      Objects.requireNonNull(elements, "criterias element");
      if (this.criterias == null) {
        this.criterias = ImmutableList.builder();
      }
      this.criterias.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link Warning#getAccess() access} attribute.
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
     * Initializes the value for the {@link Warning#getSymbol() symbol} attribute.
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
     * Initializes the value for the {@link Warning#getIcon() icon} attribute.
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
     * Builds a new {@link ImmutableWarning ImmutableWarning}.
     * @return An immutable instance of Warning
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableWarning build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableWarning(
          id,
          createdTime,
          removedTime,
          createdBy,
          removedBy,
          name,
          areaSqKm,
          timeInterval,
          criterias == null ? null : criterias.build(),
          access,
          symbol,
          icon);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_AREA_SQ_KM) != 0) attributes.add("areaSqKm");
      if ((initBits & INIT_BIT_TIME_INTERVAL) != 0) attributes.add("timeInterval");
      if ((initBits & INIT_BIT_ACCESS) != 0) attributes.add("access");
      if ((initBits & INIT_BIT_SYMBOL) != 0) attributes.add("symbol");
      if ((initBits & INIT_BIT_ICON) != 0) attributes.add("icon");
      return "Cannot build Warning, some of required attributes are not set " + attributes;
    }
  }
}
