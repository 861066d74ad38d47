package com.landetia.fire.shared.dto.eventsandalerts;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "EventPolygons", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableEventPolygons implements EventPolygons {
  private final String symbol;
  private final Icon icon;
  private final String name;
  private final TimeInterval timeInterval;
  private final DateTime time;
  private final String radarId;
  private final Long protectedAreaId;
  private final ImmutableSet<Criteria> criterias;
  private final ImmutableSet<WellKnownTextType> polygons;

  private ImmutableEventPolygons() {
    this.symbol = null;
    this.icon = null;
    this.name = null;
    this.timeInterval = null;
    this.time = null;
    this.radarId = null;
    this.protectedAreaId = null;
    this.criterias = null;
    this.polygons = null;
  }

  private ImmutableEventPolygons(
      String symbol,
      Icon icon,
      String name,
      TimeInterval timeInterval,
      DateTime time,
      String radarId,
      Long protectedAreaId,
      ImmutableSet<Criteria> criterias,
      ImmutableSet<WellKnownTextType> polygons) {
    this.symbol = symbol;
    this.icon = icon;
    this.name = name;
    this.timeInterval = timeInterval;
    this.time = time;
    this.radarId = radarId;
    this.protectedAreaId = protectedAreaId;
    this.criterias = criterias;
    this.polygons = polygons;
  }

  /**
   * 
   * @return The value of the {@code symbol} attribute
   */
  @JsonProperty("symbol")
  @Override
  public String getSymbol() {
    return symbol;
  }

  /**
   * 
   * @return The value of the {@code icon} attribute
   */
  @JsonProperty("icon")
  @Override
  public Icon getIcon() {
    return icon;
  }

  /**
   * 
   * @return The value of the {@code name} attribute
   */
  @JsonProperty("name")
  @Override
  public String getName() {
    return name;
  }

  /**
   * 
   * @return The value of the {@code timeInterval} attribute
   */
  @JsonProperty("timeInterval")
  @Override
  public TimeInterval getTimeInterval() {
    return timeInterval;
  }

  /**
   * 
   * @return The value of the {@code time} attribute
   */
  @JsonProperty("time")
  @Override
  public DateTime getTime() {
    return time;
  }

  /**
   * 
   * @return The value of the {@code radarId} attribute
   */
  @JsonProperty("radarId")
  @Override
  public String getRadarId() {
    return radarId;
  }

  /**
   * 
   * @return The value of the {@code protectedAreaId} attribute
   */
  @JsonProperty("protectedAreaId")
  @Override
  public Long getProtectedAreaId() {
    return protectedAreaId;
  }

  /**
   * 
   * @return The value of the {@code criterias} attribute
   */
  @JsonProperty("criterias")
  @Override
  public ImmutableSet<Criteria> getCriterias() {
    return criterias;
  }

  /**
   * 
   * @return The value of the {@code polygons} attribute
   */
  @JsonProperty("polygons")
  @Override
  public ImmutableSet<WellKnownTextType> getPolygons() {
    return polygons;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EventPolygons#getSymbol() symbol} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for symbol
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEventPolygons withSymbol(String value) {
    String newValue = Objects.requireNonNull(value, "symbol");
    if (Objects.equals(this.symbol, newValue)) return this;
    return new ImmutableEventPolygons(
        newValue,
        this.icon,
        this.name,
        this.timeInterval,
        this.time,
        this.radarId,
        this.protectedAreaId,
        this.criterias,
        this.polygons);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EventPolygons#getIcon() icon} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for icon
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEventPolygons withIcon(Icon value) {
    if (this.icon == value) return this;
    Icon newValue = Objects.requireNonNull(value, "icon");
    if (Objects.equals(this.icon, newValue)) return this;
    return new ImmutableEventPolygons(
        this.symbol,
        newValue,
        this.name,
        this.timeInterval,
        this.time,
        this.radarId,
        this.protectedAreaId,
        this.criterias,
        this.polygons);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EventPolygons#getName() name} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEventPolygons withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (Objects.equals(this.name, newValue)) return this;
    return new ImmutableEventPolygons(
        this.symbol,
        this.icon,
        newValue,
        this.timeInterval,
        this.time,
        this.radarId,
        this.protectedAreaId,
        this.criterias,
        this.polygons);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EventPolygons#getTimeInterval() timeInterval} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for timeInterval
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEventPolygons withTimeInterval(TimeInterval value) {
    if (this.timeInterval == value) return this;
    TimeInterval newValue = Objects.requireNonNull(value, "timeInterval");
    return new ImmutableEventPolygons(
        this.symbol,
        this.icon,
        this.name,
        newValue,
        this.time,
        this.radarId,
        this.protectedAreaId,
        this.criterias,
        this.polygons);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EventPolygons#getTime() time} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for time
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEventPolygons withTime(DateTime value) {
    if (this.time == value) return this;
    DateTime newValue = Objects.requireNonNull(value, "time");
    return new ImmutableEventPolygons(
        this.symbol,
        this.icon,
        this.name,
        this.timeInterval,
        newValue,
        this.radarId,
        this.protectedAreaId,
        this.criterias,
        this.polygons);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EventPolygons#getRadarId() radarId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for radarId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEventPolygons withRadarId(String value) {
    String newValue = Objects.requireNonNull(value, "radarId");
    if (Objects.equals(this.radarId, newValue)) return this;
    return new ImmutableEventPolygons(
        this.symbol,
        this.icon,
        this.name,
        this.timeInterval,
        this.time,
        newValue,
        this.protectedAreaId,
        this.criterias,
        this.polygons);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EventPolygons#getProtectedAreaId() protectedAreaId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for protectedAreaId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEventPolygons withProtectedAreaId(Long value) {
    Long newValue = Objects.requireNonNull(value, "protectedAreaId");
    if (Objects.equals(this.protectedAreaId, newValue)) return this;
    return new ImmutableEventPolygons(
        this.symbol,
        this.icon,
        this.name,
        this.timeInterval,
        this.time,
        this.radarId,
        newValue,
        this.criterias,
        this.polygons);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link EventPolygons#getCriterias() criterias}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEventPolygons withCriterias(Criteria... elements) {
    ImmutableSet<Criteria> newValue = ImmutableSet.copyOf(elements);
    return new ImmutableEventPolygons(
        this.symbol,
        this.icon,
        this.name,
        this.timeInterval,
        this.time,
        this.radarId,
        this.protectedAreaId,
        newValue,
        this.polygons);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link EventPolygons#getCriterias() criterias}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of criterias elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEventPolygons withCriterias(Iterable<? extends Criteria> elements) {
    if (this.criterias == elements) return this;
    ImmutableSet<Criteria> newValue = ImmutableSet.copyOf(elements);
    return new ImmutableEventPolygons(
        this.symbol,
        this.icon,
        this.name,
        this.timeInterval,
        this.time,
        this.radarId,
        this.protectedAreaId,
        newValue,
        this.polygons);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link EventPolygons#getPolygons() polygons}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEventPolygons withPolygons(WellKnownTextType... elements) {
    ImmutableSet<WellKnownTextType> newValue = ImmutableSet.copyOf(elements);
    return new ImmutableEventPolygons(
        this.symbol,
        this.icon,
        this.name,
        this.timeInterval,
        this.time,
        this.radarId,
        this.protectedAreaId,
        this.criterias,
        newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link EventPolygons#getPolygons() polygons}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of polygons elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEventPolygons withPolygons(Iterable<? extends WellKnownTextType> elements) {
    if (this.polygons == elements) return this;
    ImmutableSet<WellKnownTextType> newValue = ImmutableSet.copyOf(elements);
    return new ImmutableEventPolygons(
        this.symbol,
        this.icon,
        this.name,
        this.timeInterval,
        this.time,
        this.radarId,
        this.protectedAreaId,
        this.criterias,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableEventPolygons} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableEventPolygons
        && equalTo((ImmutableEventPolygons) another);
  }

  private boolean equalTo(ImmutableEventPolygons another) {
    return symbol.equals(another.symbol)
        && icon.equals(another.icon)
        && name.equals(another.name)
        && timeInterval.equals(another.timeInterval)
        && time.equals(another.time)
        && radarId.equals(another.radarId)
        && protectedAreaId.equals(another.protectedAreaId)
        && criterias.equals(another.criterias)
        && polygons.equals(another.polygons);
  }

  /**
   * Computes a hash code from attributes: {@code symbol}, {@code icon}, {@code name}, {@code timeInterval}, {@code time}, {@code radarId}, {@code protectedAreaId}, {@code criterias}, {@code polygons}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + symbol.hashCode();
    h += (h << 5) + icon.hashCode();
    h += (h << 5) + name.hashCode();
    h += (h << 5) + timeInterval.hashCode();
    h += (h << 5) + time.hashCode();
    h += (h << 5) + radarId.hashCode();
    h += (h << 5) + protectedAreaId.hashCode();
    h += (h << 5) + criterias.hashCode();
    h += (h << 5) + polygons.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code EventPolygons} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("EventPolygons")
        .omitNullValues()
        .add("symbol", symbol)
        .add("icon", icon)
        .add("name", name)
        .add("timeInterval", timeInterval)
        .add("time", time)
        .add("radarId", radarId)
        .add("protectedAreaId", protectedAreaId)
        .add("criterias", criterias)
        .add("polygons", polygons)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "EventPolygons", generator = "Immutables")
  static final class Json implements EventPolygons {
    @Nullable String symbol;
    @Nullable Icon icon;
    @Nullable String name;
    @Nullable TimeInterval timeInterval;
    @Nullable DateTime time;
    @Nullable String radarId;
    @Nullable Long protectedAreaId;
    @Nullable Set<Criteria> criterias = ImmutableSet.of();
    @Nullable Set<WellKnownTextType> polygons = ImmutableSet.of();
    @JsonProperty("symbol")
    public void setSymbol(String symbol) {
      this.symbol = symbol;
    }
    @JsonProperty("icon")
    public void setIcon(Icon icon) {
      this.icon = icon;
    }
    @JsonProperty("name")
    public void setName(String name) {
      this.name = name;
    }
    @JsonProperty("timeInterval")
    public void setTimeInterval(TimeInterval timeInterval) {
      this.timeInterval = timeInterval;
    }
    @JsonProperty("time")
    public void setTime(DateTime time) {
      this.time = time;
    }
    @JsonProperty("radarId")
    public void setRadarId(String radarId) {
      this.radarId = radarId;
    }
    @JsonProperty("protectedAreaId")
    public void setProtectedAreaId(Long protectedAreaId) {
      this.protectedAreaId = protectedAreaId;
    }
    @JsonProperty("criterias")
    public void setCriterias(Set<Criteria> criterias) {
      this.criterias = criterias;
    }
    @JsonProperty("polygons")
    public void setPolygons(Set<WellKnownTextType> polygons) {
      this.polygons = polygons;
    }
    @Override
    public String getSymbol() { throw new UnsupportedOperationException(); }
    @Override
    public Icon getIcon() { throw new UnsupportedOperationException(); }
    @Override
    public String getName() { throw new UnsupportedOperationException(); }
    @Override
    public TimeInterval getTimeInterval() { throw new UnsupportedOperationException(); }
    @Override
    public DateTime getTime() { throw new UnsupportedOperationException(); }
    @Override
    public String getRadarId() { throw new UnsupportedOperationException(); }
    @Override
    public Long getProtectedAreaId() { throw new UnsupportedOperationException(); }
    @Override
    public Set<Criteria> getCriterias() { throw new UnsupportedOperationException(); }
    @Override
    public Set<WellKnownTextType> getPolygons() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableEventPolygons fromJson(Json json) {
    ImmutableEventPolygons.Builder builder = ImmutableEventPolygons.builder();
    if (json.symbol != null) {
      builder.symbol(json.symbol);
    }
    if (json.icon != null) {
      builder.icon(json.icon);
    }
    if (json.name != null) {
      builder.name(json.name);
    }
    if (json.timeInterval != null) {
      builder.timeInterval(json.timeInterval);
    }
    if (json.time != null) {
      builder.time(json.time);
    }
    if (json.radarId != null) {
      builder.radarId(json.radarId);
    }
    if (json.protectedAreaId != null) {
      builder.protectedAreaId(json.protectedAreaId);
    }
    if (json.criterias != null) {
      builder.addAllCriterias(json.criterias);
    }
    if (json.polygons != null) {
      builder.addAllPolygons(json.polygons);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link EventPolygons} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable EventPolygons instance
   */
  public static ImmutableEventPolygons copyOf(EventPolygons instance) {
    if (instance instanceof ImmutableEventPolygons) {
      return (ImmutableEventPolygons) instance;
    }
    return ImmutableEventPolygons.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableEventPolygons ImmutableEventPolygons}.
   * <pre>
   * ImmutableEventPolygons.builder()
   *    .symbol(String) // required {@link EventPolygons#getSymbol() symbol}
   *    .icon(com.landetia.fire.shared.dto.eventsandalerts.Icon) // required {@link EventPolygons#getIcon() icon}
   *    .name(String) // required {@link EventPolygons#getName() name}
   *    .timeInterval(com.landetia.fire.shared.dto.eventsandalerts.TimeInterval) // required {@link EventPolygons#getTimeInterval() timeInterval}
   *    .time(com.landetia.fire.shared.dto.DateTime) // required {@link EventPolygons#getTime() time}
   *    .radarId(String) // required {@link EventPolygons#getRadarId() radarId}
   *    .protectedAreaId(Long) // required {@link EventPolygons#getProtectedAreaId() protectedAreaId}
   *    .addCriterias|addAllCriterias(com.landetia.fire.shared.dto.eventsandalerts.Criteria) // {@link EventPolygons#getCriterias() criterias} elements
   *    .addPolygons|addAllPolygons(com.landetia.fire.shared.dto.protectedarea.WellKnownTextType) // {@link EventPolygons#getPolygons() polygons} elements
   *    .build();
   * </pre>
   * @return A new ImmutableEventPolygons builder
   */
  public static ImmutableEventPolygons.Builder builder() {
    return new ImmutableEventPolygons.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableEventPolygons ImmutableEventPolygons}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "EventPolygons", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_SYMBOL = 0x1L;
    private static final long INIT_BIT_ICON = 0x2L;
    private static final long INIT_BIT_NAME = 0x4L;
    private static final long INIT_BIT_TIME_INTERVAL = 0x8L;
    private static final long INIT_BIT_TIME = 0x10L;
    private static final long INIT_BIT_RADAR_ID = 0x20L;
    private static final long INIT_BIT_PROTECTED_AREA_ID = 0x40L;
    private long initBits = 0x7fL;

    private @Nullable String symbol;
    private @Nullable Icon icon;
    private @Nullable String name;
    private @Nullable TimeInterval timeInterval;
    private @Nullable DateTime time;
    private @Nullable String radarId;
    private @Nullable Long protectedAreaId;
    private ImmutableSet.Builder<Criteria> criterias = ImmutableSet.builder();
    private ImmutableSet.Builder<WellKnownTextType> polygons = ImmutableSet.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code EventPolygons} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(EventPolygons instance) {
      Objects.requireNonNull(instance, "instance");
      symbol(instance.getSymbol());
      icon(instance.getIcon());
      name(instance.getName());
      timeInterval(instance.getTimeInterval());
      time(instance.getTime());
      radarId(instance.getRadarId());
      protectedAreaId(instance.getProtectedAreaId());
      addAllCriterias(instance.getCriterias());
      addAllPolygons(instance.getPolygons());
      return this;
    }

    /**
     * Initializes the value for the {@link EventPolygons#getSymbol() symbol} attribute.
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
     * Initializes the value for the {@link EventPolygons#getIcon() icon} attribute.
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
     * Initializes the value for the {@link EventPolygons#getName() name} attribute.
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
     * Initializes the value for the {@link EventPolygons#getTimeInterval() timeInterval} attribute.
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
     * Initializes the value for the {@link EventPolygons#getTime() time} attribute.
     * @param time The value for time 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("time")
    @CanIgnoreReturnValue 
    public final Builder time(DateTime time) {
      this.time = Objects.requireNonNull(time, "time");
      initBits &= ~INIT_BIT_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link EventPolygons#getRadarId() radarId} attribute.
     * @param radarId The value for radarId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("radarId")
    @CanIgnoreReturnValue 
    public final Builder radarId(String radarId) {
      this.radarId = Objects.requireNonNull(radarId, "radarId");
      initBits &= ~INIT_BIT_RADAR_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link EventPolygons#getProtectedAreaId() protectedAreaId} attribute.
     * @param protectedAreaId The value for protectedAreaId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("protectedAreaId")
    @CanIgnoreReturnValue 
    public final Builder protectedAreaId(Long protectedAreaId) {
      this.protectedAreaId = Objects.requireNonNull(protectedAreaId, "protectedAreaId");
      initBits &= ~INIT_BIT_PROTECTED_AREA_ID;
      return this;
    }

    /**
     * Adds one element to {@link EventPolygons#getCriterias() criterias} set.
     * @param element A criterias element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addCriterias(Criteria element) {
      this.criterias.add(element);
      return this;
    }

    /**
     * Adds elements to {@link EventPolygons#getCriterias() criterias} set.
     * @param elements An array of criterias elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addCriterias(Criteria... elements) {
      this.criterias.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link EventPolygons#getCriterias() criterias} set.
     * @param elements An iterable of criterias elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("criterias")
    @CanIgnoreReturnValue 
    public final Builder criterias(Iterable<? extends Criteria> elements) {
      this.criterias = ImmutableSet.builder();
      return addAllCriterias(elements);
    }

    /**
     * Adds elements to {@link EventPolygons#getCriterias() criterias} set.
     * @param elements An iterable of criterias elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllCriterias(Iterable<? extends Criteria> elements) {
      this.criterias.addAll(elements);
      return this;
    }

    /**
     * Adds one element to {@link EventPolygons#getPolygons() polygons} set.
     * @param element A polygons element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addPolygons(WellKnownTextType element) {
      this.polygons.add(element);
      return this;
    }

    /**
     * Adds elements to {@link EventPolygons#getPolygons() polygons} set.
     * @param elements An array of polygons elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addPolygons(WellKnownTextType... elements) {
      this.polygons.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link EventPolygons#getPolygons() polygons} set.
     * @param elements An iterable of polygons elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("polygons")
    @CanIgnoreReturnValue 
    public final Builder polygons(Iterable<? extends WellKnownTextType> elements) {
      this.polygons = ImmutableSet.builder();
      return addAllPolygons(elements);
    }

    /**
     * Adds elements to {@link EventPolygons#getPolygons() polygons} set.
     * @param elements An iterable of polygons elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllPolygons(Iterable<? extends WellKnownTextType> elements) {
      this.polygons.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutableEventPolygons ImmutableEventPolygons}.
     * @return An immutable instance of EventPolygons
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableEventPolygons build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableEventPolygons(
          symbol,
          icon,
          name,
          timeInterval,
          time,
          radarId,
          protectedAreaId,
          criterias.build(),
          polygons.build());
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_SYMBOL) != 0) attributes.add("symbol");
      if ((initBits & INIT_BIT_ICON) != 0) attributes.add("icon");
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_TIME_INTERVAL) != 0) attributes.add("timeInterval");
      if ((initBits & INIT_BIT_TIME) != 0) attributes.add("time");
      if ((initBits & INIT_BIT_RADAR_ID) != 0) attributes.add("radarId");
      if ((initBits & INIT_BIT_PROTECTED_AREA_ID) != 0) attributes.add("protectedAreaId");
      return "Cannot build EventPolygons, some of required attributes are not set " + attributes;
    }
  }
}
