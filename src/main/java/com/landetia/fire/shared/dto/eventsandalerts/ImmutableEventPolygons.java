package com.landetia.fire.shared.dto.eventsandalerts;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;

import java.util.Collection;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;
import javax.validation.constraints.NotNull;

/**
 * Immutable implementation of {@link EventPolygons}.
 * Use the builder to create immutable instances:
 * {@code ImmutableEventPolygons.builder()}.
 */
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableEventPolygons implements EventPolygons {
  /**
   * Every field is non-null once an instance exists. The builder path checks all seven scalar
   * bits, and the copy path only takes values that were null-checked or came from an existing
   * instance. equals, hashCode and toString rely on this and dereference fields without null
   * checks.
   */
  private String symbol;
  private Icon icon;
  private String name;
  private TimeInterval timeInterval;
  private DateTime time;
  private String radarId;
  private Long protectedAreaId;
  private ImmutableSet<Criteria> criterias;
  private ImmutableSet<WellKnownTextType> polygons;

  private ImmutableEventPolygons() {}

  private ImmutableEventPolygons(ImmutableEventPolygons.Builder builder) {
    this.symbol = builder.symbol;
    this.icon = builder.icon;
    this.name = builder.name;
    this.timeInterval = builder.timeInterval;
    this.time = builder.time;
    this.radarId = builder.radarId;
    this.protectedAreaId = builder.protectedAreaId;
    this.criterias = builder.criteriasBuilder.build();
    this.polygons = builder.polygonsBuilder.build();
  }

  /**
   * Used by the withX methods. Each caller passes every attribute explicitly and must null-check
   * the one it changes; the others come from this instance, which is already valid.
   */
  private ImmutableEventPolygons(
      ImmutableEventPolygons original,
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
   * @return The value of the {@code symbol} attribute
   */
  @NotNull
  @Override
  public String getSymbol() {
    return symbol;
  }

  /**
   * @return The value of the {@code icon} attribute
   */
  @NotNull
  @Override
  public Icon getIcon() {
    return icon;
  }

  /**
   * @return The value of the {@code name} attribute
   */
  @NotNull
  @Override
  public String getName() {
    return name;
  }

  /**
   * @return The value of the {@code timeInterval} attribute
   */
  @NotNull
  @Override
  public TimeInterval getTimeInterval() {
    return timeInterval;
  }

  /**
   * @return The value of the {@code time} attribute
   */
  @NotNull
  @Override
  public DateTime getTime() {
    return time;
  }

  /**
   * @return The value of the {@code radarId} attribute
   */
  @NotNull
  @Override
  public String getRadarId() {
    return radarId;
  }

  /**
   * @return The value of the {@code protectedAreaId} attribute
   */
  @NotNull
  @Override
  public Long getProtectedAreaId() {
    return protectedAreaId;
  }

  /**
   * @return The value of the {@code criterias} attribute
   */
  @NotNull
  @Override
  public ImmutableSet<Criteria> getCriterias() {
    return criterias;
  }

  /**
   * @return The value of the {@code polygons} attribute
   */
  @NotNull
  @Override
  public ImmutableSet<WellKnownTextType> getPolygons() {
    return polygons;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EventPolygons#getSymbol() symbol} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for symbol
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEventPolygons withSymbol(String value) {
    // Compares references only, so an equal but distinct String still produces a new copy. The
    // field is never null, so a null argument always gets past this test and checkNotNull throws
    // NullPointerException.
    if (this.symbol == value) return this;
    String newValue = Preconditions.checkNotNull(value);
    return new ImmutableEventPolygons(this, newValue, this.icon, this.name, this.timeInterval, this.time, this.radarId, this.protectedAreaId, this.criterias, this.polygons);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EventPolygons#getIcon() icon} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for icon
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEventPolygons withIcon(Icon value) {
    // Same rule as withSymbol: return this for the identical reference, otherwise reject null and
    // copy.
    if (this.icon == value) return this;
    Icon newValue = Preconditions.checkNotNull(value);
    return new ImmutableEventPolygons(this, this.symbol, newValue, this.name, this.timeInterval, this.time, this.radarId, this.protectedAreaId, this.criterias, this.polygons);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EventPolygons#getName() name} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEventPolygons withName(String value) {
    if (this.name == value) return this;
    String newValue = Preconditions.checkNotNull(value);
    return new ImmutableEventPolygons(this, this.symbol, this.icon, newValue, this.timeInterval, this.time, this.radarId, this.protectedAreaId, this.criterias, this.polygons);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EventPolygons#getTimeInterval() timeInterval} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for timeInterval
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEventPolygons withTimeInterval(TimeInterval value) {
    if (this.timeInterval == value) return this;
    TimeInterval newValue = Preconditions.checkNotNull(value);
    return new ImmutableEventPolygons(this, this.symbol, this.icon, this.name, newValue, this.time, this.radarId, this.protectedAreaId, this.criterias, this.polygons);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EventPolygons#getTime() time} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for time
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEventPolygons withTime(DateTime value) {
    if (this.time == value) return this;
    DateTime newValue = Preconditions.checkNotNull(value);
    return new ImmutableEventPolygons(this, this.symbol, this.icon, this.name, this.timeInterval, newValue, this.radarId, this.protectedAreaId, this.criterias, this.polygons);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EventPolygons#getRadarId() radarId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for radarId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEventPolygons withRadarId(String value) {
    if (this.radarId == value) return this;
    String newValue = Preconditions.checkNotNull(value);
    return new ImmutableEventPolygons(this, this.symbol, this.icon, this.name, this.timeInterval, this.time, newValue, this.protectedAreaId, this.criterias, this.polygons);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EventPolygons#getProtectedAreaId() protectedAreaId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for protectedAreaId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEventPolygons withProtectedAreaId(Long value) {
    // Long is boxed, so this compares references, not numbers. A different Long object holding the
    // same number produces a new copy, which is still equal to this one.
    if (this.protectedAreaId == value) return this;
    Long newValue = Preconditions.checkNotNull(value);
    return new ImmutableEventPolygons(this, this.symbol, this.icon, this.name, this.timeInterval, this.time, this.radarId, newValue, this.criterias, this.polygons);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link EventPolygons#getCriterias() criterias}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEventPolygons withCriterias(Criteria... elements) {
    // No identity short-cut here, so every call yields a new instance even with the same elements.
    // A null element makes copyOf throw NullPointerException, and duplicates collapse with
    // first-seen order kept.
    ImmutableSet<Criteria> newValue = ImmutableSet.copyOf(elements);
    return new ImmutableEventPolygons(this, this.symbol, this.icon, this.name, this.timeInterval, this.time, this.radarId, this.protectedAreaId, newValue, this.polygons);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link EventPolygons#getCriterias() criterias}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of criterias elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEventPolygons withCriterias(Iterable<? extends Criteria> elements) {
    // Returns this only when given the very set from getCriterias(). Any other iterable, even one
    // with equal contents, is copied into a new set.
    if (this.criterias == elements) return this;
    ImmutableSet<Criteria> newValue = ImmutableSet.copyOf(elements);
    return new ImmutableEventPolygons(this, this.symbol, this.icon, this.name, this.timeInterval, this.time, this.radarId, this.protectedAreaId, newValue, this.polygons);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link EventPolygons#getPolygons() polygons}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEventPolygons withPolygons(WellKnownTextType... elements) {
    // Same as withCriterias(Criteria...): always a new instance, null elements rejected,
    // duplicates collapsed.
    ImmutableSet<WellKnownTextType> newValue = ImmutableSet.copyOf(elements);
    return new ImmutableEventPolygons(this, this.symbol, this.icon, this.name, this.timeInterval, this.time, this.radarId, this.protectedAreaId, this.criterias, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link EventPolygons#getPolygons() polygons}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of polygons elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEventPolygons withPolygons(Iterable<? extends WellKnownTextType> elements) {
    // Returns this only for the very set from getPolygons(); other iterables are copied.
    if (this.polygons == elements) return this;
    ImmutableSet<WellKnownTextType> newValue = ImmutableSet.copyOf(elements);
    return new ImmutableEventPolygons(this, this.symbol, this.icon, this.name, this.timeInterval, this.time, this.radarId, this.protectedAreaId, this.criterias, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableEventPolygons} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Only another ImmutableEventPolygons can be equal. A different EventPolygons implementation
    // with the same values compares false.
    if (this == another) return true;
    return another instanceof ImmutableEventPolygons
        && equalTo((ImmutableEventPolygons) another);
  }

  private boolean equalTo(ImmutableEventPolygons another) {
    // No null checks are needed because every field is non-null. Sets compare by content and
    // ignore order. Keep this attribute list in step with hashCode.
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
    // Folds each attribute in equalTo order as h = h*17 + field hash, starting from 31; int
    // overflow wraps silently. If the first two hashes were 1 and 2: 31*17+1 = 528, then 528*17+2
    // = 8978.
    int h = 31;
    h = h * 17 + symbol.hashCode();
    h = h * 17 + icon.hashCode();
    h = h * 17 + name.hashCode();
    h = h * 17 + timeInterval.hashCode();
    h = h * 17 + time.hashCode();
    h = h * 17 + radarId.hashCode();
    h = h * 17 + protectedAreaId.hashCode();
    h = h * 17 + criterias.hashCode();
    h = h * 17 + polygons.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code EventPolygons} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Labels the output with the interface name EventPolygons, not the class name.
    return MoreObjects.toStringHelper("EventPolygons")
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
   * Construct a new immutable {@code EventPolygons} instance.
   * @param instance The instance to copy
   * @return A copied immutable EventPolygons instance
   */
  public static ImmutableEventPolygons copyOf(EventPolygons instance) {
    // An existing immutable instance is returned as is rather than copied. Any other
    // implementation goes through the builder, so a null getter result throws NullPointerException
    // and both sets are copied.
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
  @NotThreadSafe
  public static final class Builder {
    /**
     * ALL must be exactly the OR of the seven bits below: 0x1|0x2|0x4|0x8|0x10|0x20|0x40 = 0x7f.
     * checkRequiredAttributes compares for equality, so a bit that is set by a setter but missing
     * from ALL, or in ALL but never set, makes every build() throw. A new required attribute needs
     * bit 0x80 and ALL raised to 0xff.
     */
    private static final long INITIALIZED_BITSET_ALL = 0x7fL;
    private static final long INITIALIZED_BIT_SYMBOL = 0x1L;
    private static final long INITIALIZED_BIT_ICON = 0x2L;
    private static final long INITIALIZED_BIT_NAME = 0x4L;
    private static final long INITIALIZED_BIT_TIME_INTERVAL = 0x8L;
    private static final long INITIALIZED_BIT_TIME = 0x10L;
    private static final long INITIALIZED_BIT_RADAR_ID = 0x20L;
    private static final long INITIALIZED_BIT_PROTECTED_AREA_ID = 0x40L;
    /**
     * Starts at 0, and setters only OR bits in. Setting an attribute twice keeps its bit, and the
     * last value wins. The sets have no bit, so they may be left empty.
     */
    private long initializedBitset;

    @Nullable private String symbol;
    @Nullable private Icon icon;
    @Nullable private String name;
    @Nullable private TimeInterval timeInterval;
    @Nullable private DateTime time;
    @Nullable private String radarId;
    @Nullable private Long protectedAreaId;
    /**
     * These Guava set builders reject null elements and drop duplicates, keeping first insertion
     * order.
     */
    private ImmutableSet.Builder<Criteria> criteriasBuilder = ImmutableSet.builder();
    private ImmutableSet.Builder<WellKnownTextType> polygonsBuilder = ImmutableSet.builder();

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
    public final Builder from(EventPolygons instance) {
      // Scalars overwrite earlier values, but set elements are merged with what the builder
      // already holds. Calling from on two instances therefore unions their criterias and
      // polygons.
      Preconditions.checkNotNull(instance);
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
    public final Builder symbol(String symbol) {
      this.symbol = Preconditions.checkNotNull(symbol);
      initializedBitset |= INITIALIZED_BIT_SYMBOL;
      return this;
    }

    /**
     * Initializes the value for the {@link EventPolygons#getIcon() icon} attribute.
     * @param icon The value for icon 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder icon(Icon icon) {
      this.icon = Preconditions.checkNotNull(icon);
      initializedBitset |= INITIALIZED_BIT_ICON;
      return this;
    }

    /**
     * Initializes the value for the {@link EventPolygons#getName() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder name(String name) {
      this.name = Preconditions.checkNotNull(name);
      initializedBitset |= INITIALIZED_BIT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link EventPolygons#getTimeInterval() timeInterval} attribute.
     * @param timeInterval The value for timeInterval 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder timeInterval(TimeInterval timeInterval) {
      this.timeInterval = Preconditions.checkNotNull(timeInterval);
      initializedBitset |= INITIALIZED_BIT_TIME_INTERVAL;
      return this;
    }

    /**
     * Initializes the value for the {@link EventPolygons#getTime() time} attribute.
     * @param time The value for time 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder time(DateTime time) {
      this.time = Preconditions.checkNotNull(time);
      initializedBitset |= INITIALIZED_BIT_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link EventPolygons#getRadarId() radarId} attribute.
     * @param radarId The value for radarId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder radarId(String radarId) {
      this.radarId = Preconditions.checkNotNull(radarId);
      initializedBitset |= INITIALIZED_BIT_RADAR_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link EventPolygons#getProtectedAreaId() protectedAreaId} attribute.
     * @param protectedAreaId The value for protectedAreaId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder protectedAreaId(Long protectedAreaId) {
      this.protectedAreaId = Preconditions.checkNotNull(protectedAreaId);
      initializedBitset |= INITIALIZED_BIT_PROTECTED_AREA_ID;
      return this;
    }

    /**
     * Adds one element to {@link EventPolygons#getCriterias() criterias} set.
     * @param element A criterias element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addCriterias(Criteria element) {
      criteriasBuilder.add(element);
      return this;
    }

    /**
     * Adds elements to {@link EventPolygons#getCriterias() criterias} set.
     * @param elements An array of criterias elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addCriterias(Criteria... elements) {
      criteriasBuilder.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link EventPolygons#getCriterias() criterias} set.
     * @param elements An iterable of criterias elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder criterias(Iterable<? extends Criteria> elements) {
      // Starts a fresh builder, which discards earlier elements, unlike addAllCriterias, which
      // appends.
      criteriasBuilder = ImmutableSet.builder();
      return addAllCriterias(elements);
    }

    /**
     * Adds elements to {@link EventPolygons#getCriterias() criterias} set.
     * @param elements An iterable of criterias elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllCriterias(Iterable<? extends Criteria> elements) {
      criteriasBuilder.addAll(elements);
      return this;
    }

    /**
     * Adds one element to {@link EventPolygons#getPolygons() polygons} set.
     * @param element A polygons element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addPolygons(WellKnownTextType element) {
      polygonsBuilder.add(element);
      return this;
    }

    /**
     * Adds elements to {@link EventPolygons#getPolygons() polygons} set.
     * @param elements An array of polygons elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addPolygons(WellKnownTextType... elements) {
      polygonsBuilder.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link EventPolygons#getPolygons() polygons} set.
     * @param elements An iterable of polygons elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder polygons(Iterable<? extends WellKnownTextType> elements) {
      // Starts a fresh builder, which discards earlier elements, unlike addAllPolygons, which
      // appends.
      polygonsBuilder = ImmutableSet.builder();
      return addAllPolygons(elements);
    }

    /**
     * Adds elements to {@link EventPolygons#getPolygons() polygons} set.
     * @param elements An iterable of polygons elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllPolygons(Iterable<? extends WellKnownTextType> elements) {
      polygonsBuilder.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutableEventPolygons ImmutableEventPolygons}.
     * @return An immutable instance of EventPolygons
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableEventPolygons build() {
      checkRequiredAttributes();
      return new ImmutableEventPolygons(this);
    }

    private boolean symbolIsSet() {
      return (initializedBitset & INITIALIZED_BIT_SYMBOL) != 0;
    }

    private boolean iconIsSet() {
      return (initializedBitset & INITIALIZED_BIT_ICON) != 0;
    }

    private boolean nameIsSet() {
      return (initializedBitset & INITIALIZED_BIT_NAME) != 0;
    }

    private boolean timeIntervalIsSet() {
      return (initializedBitset & INITIALIZED_BIT_TIME_INTERVAL) != 0;
    }

    private boolean timeIsSet() {
      return (initializedBitset & INITIALIZED_BIT_TIME) != 0;
    }

    private boolean radarIdIsSet() {
      return (initializedBitset & INITIALIZED_BIT_RADAR_ID) != 0;
    }

    private boolean protectedAreaIdIsSet() {
      return (initializedBitset & INITIALIZED_BIT_PROTECTED_AREA_ID) != 0;
    }

    private void checkRequiredAttributes() {
      // Compares the whole bitset, so a single unset attribute fails. Throwing before the
      // constructor runs keeps null out of the instance fields.
      if (initializedBitset != INITIALIZED_BITSET_ALL) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      // Lists missing names in declaration order. With only name and radarId unset, the message
      // ends in [name, radarId].
      Collection<String> attributes = Lists.newArrayList();
      if (!symbolIsSet()) {
        attributes.add("symbol");
      }
      if (!iconIsSet()) {
        attributes.add("icon");
      }
      if (!nameIsSet()) {
        attributes.add("name");
      }
      if (!timeIntervalIsSet()) {
        attributes.add("timeInterval");
      }
      if (!timeIsSet()) {
        attributes.add("time");
      }
      if (!radarIdIsSet()) {
        attributes.add("radarId");
      }
      if (!protectedAreaIdIsSet()) {
        attributes.add("protectedAreaId");
      }
      return "Cannot build EventPolygons, some of required attributes are not set " + attributes;
    }
  }
}
