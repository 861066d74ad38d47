package com.landetia.fire.shared.dto.eventsandalerts;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;
import javax.validation.constraints.NotNull;

/**
 * Immutable implementation of {@link WarningPolygons}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableWarningPolygons.builder()}.
 */
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableWarningPolygons implements WarningPolygons {
  // Fields are null only in the no-argument constructor; build() and the with* methods always
  // supply non-null values, and equals and hashCode rely on that.
  private final String symbol;
  private final Icon icon;
  private final Double areaSqKm;
  private final String name;
  private final TimeInterval timeInterval;
  private final ProtectedAreaWarning protectedAreaWarning;
  // Only the map is immutable. Each Set value is kept as passed, not copied, so changes to a
  // caller's set show through.
  private final ImmutableMap<String, Set<CriteriaPolygons>> criteriaPolygons;

  private ImmutableWarningPolygons() {
    this.symbol = null;
    this.icon = null;
    this.areaSqKm = null;
    this.name = null;
    this.timeInterval = null;
    this.protectedAreaWarning = null;
    this.criteriaPolygons = null;
  }

  // build() has already confirmed every required attribute is set. Building the map here throws
  // IllegalArgumentException if the same key was put twice.
  private ImmutableWarningPolygons(Builder builder) {
    this.symbol = builder.symbol;
    this.icon = builder.icon;
    this.areaSqKm = builder.areaSqKm;
    this.name = builder.name;
    this.timeInterval = builder.timeInterval;
    this.protectedAreaWarning = builder.protectedAreaWarning;
    this.criteriaPolygons = builder.criteriaPolygonsBuilder.build();
  }

  // Used only by the with* methods, which pass already-checked values. No validation runs here, so
  // every caller must pass non-null arguments.
  private ImmutableWarningPolygons(
      ImmutableWarningPolygons original,
      String symbol,
      Icon icon,
      Double areaSqKm,
      String name,
      TimeInterval timeInterval,
      ProtectedAreaWarning protectedAreaWarning,
      ImmutableMap<String, Set<CriteriaPolygons>> criteriaPolygons) {
    this.symbol = symbol;
    this.icon = icon;
    this.areaSqKm = areaSqKm;
    this.name = name;
    this.timeInterval = timeInterval;
    this.protectedAreaWarning = protectedAreaWarning;
    this.criteriaPolygons = criteriaPolygons;
  }

  /**
   * @return The value of the {@code symbol} attribute
   */
  @Override
  @NotNull
  public String getSymbol() {
    return symbol;
  }

  /**
   * @return The value of the {@code icon} attribute
   */
  @Override
  @NotNull
  public Icon getIcon() {
    return icon;
  }

  /**
   * @return The value of the {@code areaSqKm} attribute
   */
  @Override
  @NotNull
  public Double getAreaSqKm() {
    return areaSqKm;
  }

  /**
   * @return The value of the {@code name} attribute
   */
  @Override
  @NotNull
  public String getName() {
    return name;
  }

  /**
   * @return The value of the {@code timeInterval} attribute
   */
  @Override
  @NotNull
  public TimeInterval getTimeInterval() {
    return timeInterval;
  }

  /**
   * @return The value of the {@code protectedAreaWarning} attribute
   */
  @Override
  @NotNull
  public ProtectedAreaWarning getProtectedAreaWarning() {
    return protectedAreaWarning;
  }

  /**
   * @return The value of the {@code criteriaPolygons} attribute
   */
  @Override
  @NotNull
  public ImmutableMap<String, Set<CriteriaPolygons>> getCriteriaPolygons() {
    return criteriaPolygons;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningPolygons#getSymbol() symbol} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for symbol
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarningPolygons withSymbol(String value) {
    // This compares by identity, not equals(). An equal but distinct String still yields a new
    // instance. A null value fails in checkNotNull, because the field is never null after build().
    if (this.symbol == value) return this;
    String newValue = Preconditions.checkNotNull(value);
    return new ImmutableWarningPolygons(this, newValue, this.icon, this.areaSqKm, this.name, this.timeInterval, this.protectedAreaWarning, this.criteriaPolygons);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningPolygons#getIcon() icon} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for icon
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarningPolygons withIcon(Icon value) {
    if (this.icon == value) return this;
    Icon newValue = Preconditions.checkNotNull(value);
    return new ImmutableWarningPolygons(this, this.symbol, newValue, this.areaSqKm, this.name, this.timeInterval, this.protectedAreaWarning, this.criteriaPolygons);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningPolygons#getAreaSqKm() areaSqKm} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for areaSqKm
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarningPolygons withAreaSqKm(Double value) {
    // Boxed Doubles compare by reference, so an autoboxed literal such as withAreaSqKm(2.5)
    // normally produces a copy even when the value is numerically equal.
    if (this.areaSqKm == value) return this;
    Double newValue = Preconditions.checkNotNull(value);
    return new ImmutableWarningPolygons(this, this.symbol, this.icon, newValue, this.name, this.timeInterval, this.protectedAreaWarning, this.criteriaPolygons);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningPolygons#getName() name} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarningPolygons withName(String value) {
    if (this.name == value) return this;
    String newValue = Preconditions.checkNotNull(value);
    return new ImmutableWarningPolygons(this, this.symbol, this.icon, this.areaSqKm, newValue, this.timeInterval, this.protectedAreaWarning, this.criteriaPolygons);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningPolygons#getTimeInterval() timeInterval} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for timeInterval
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarningPolygons withTimeInterval(TimeInterval value) {
    if (this.timeInterval == value) return this;
    TimeInterval newValue = Preconditions.checkNotNull(value);
    return new ImmutableWarningPolygons(this, this.symbol, this.icon, this.areaSqKm, this.name, newValue, this.protectedAreaWarning, this.criteriaPolygons);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningPolygons#getProtectedAreaWarning() protectedAreaWarning} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for protectedAreaWarning
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarningPolygons withProtectedAreaWarning(ProtectedAreaWarning value) {
    if (this.protectedAreaWarning == value) return this;
    ProtectedAreaWarning newValue = Preconditions.checkNotNull(value);
    return new ImmutableWarningPolygons(this, this.symbol, this.icon, this.areaSqKm, this.name, this.timeInterval, newValue, this.criteriaPolygons);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link WarningPolygons#getCriteriaPolygons() criteriaPolygons}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param entries The entries that replace the content of the criteriaPolygons map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableWarningPolygons withCriteriaPolygons(Map<String, ? extends Set<CriteriaPolygons>> entries) {
    // Only the very same map instance short-circuits. Any other map is copied, and copyOf throws
    // NullPointerException on a null key or value.
    if (this.criteriaPolygons == entries) return this;
    ImmutableMap<String, Set<CriteriaPolygons>> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableWarningPolygons(this, this.symbol, this.icon, this.areaSqKm, this.name, this.timeInterval, this.protectedAreaWarning, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableWarningPolygons} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableWarningPolygons
        && equalTo((ImmutableWarningPolygons) another);
  }

  // Calls equals on each field without null checks, which is valid because every field of a built
  // instance is non-null.
  private boolean equalTo(ImmutableWarningPolygons another) {
    return symbol.equals(another.symbol)
        && icon.equals(another.icon)
        && areaSqKm.equals(another.areaSqKm)
        && name.equals(another.name)
        && timeInterval.equals(another.timeInterval)
        && protectedAreaWarning.equals(another.protectedAreaWarning)
        && criteriaPolygons.equals(another.criteriaPolygons);
  }

  /**
   * Computes a hash code from attributes: {@code symbol}, {@code icon}, {@code areaSqKm}, {@code name}, {@code timeInterval}, {@code protectedAreaWarning}, {@code criteriaPolygons}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h * 17 + fieldHash, so field order matters. For example, a symbol hash of
    // 1 and an icon hash of 2 give (31*17 + 1)*17 + 2 = 8978 after two steps. Later steps overflow
    // and wrap, which hashing tolerates. This uses the same seven fields as equalTo.
    int h = 31;
    h = h * 17 + symbol.hashCode();
    h = h * 17 + icon.hashCode();
    h = h * 17 + areaSqKm.hashCode();
    h = h * 17 + name.hashCode();
    h = h * 17 + timeInterval.hashCode();
    h = h * 17 + protectedAreaWarning.hashCode();
    h = h * 17 + criteriaPolygons.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code WarningPolygons} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // The label is the interface name, not the class name, so output reads
    // "WarningPolygons{symbol=..., ...}".
    return MoreObjects.toStringHelper("WarningPolygons")
        .add("symbol", symbol)
        .add("icon", icon)
        .add("areaSqKm", areaSqKm)
        .add("name", name)
        .add("timeInterval", timeInterval)
        .add("protectedAreaWarning", protectedAreaWarning)
        .add("criteriaPolygons", criteriaPolygons)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link WarningPolygons} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable WarningPolygons instance
   */
  public static ImmutableWarningPolygons copyOf(WarningPolygons instance) {
    // An instance of this class is returned as is. Any other implementation must return non-null
    // values from every getter, or the builder setters throw NullPointerException.
    if (instance instanceof ImmutableWarningPolygons) {
      return (ImmutableWarningPolygons) instance;
    }
    return ImmutableWarningPolygons.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableWarningPolygons ImmutableWarningPolygons}.
   * @return A new ImmutableWarningPolygons builder
   */
  public static ImmutableWarningPolygons.Builder builder() {
    return new ImmutableWarningPolygons.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableWarningPolygons ImmutableWarningPolygons}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * Each required attribute owns one bit. criteriaPolygons has none because an empty map is
     * valid. A new required attribute needs its own bit and an updated INITIALIZED_BITSET_ALL.
     */
    private static final long INITIALIZED_BIT_SYMBOL = 0x1L;
    private static final long INITIALIZED_BIT_ICON = 0x2L;
    private static final long INITIALIZED_BIT_AREA_SQ_KM = 0x4L;
    private static final long INITIALIZED_BIT_NAME = 0x8L;
    private static final long INITIALIZED_BIT_TIME_INTERVAL = 0x10L;
    private static final long INITIALIZED_BIT_PROTECTED_AREA_WARNING = 0x20L;
    /**
     * This is the OR of the six bits above: 0x1|0x2|0x4|0x8|0x10|0x20 = 0x3f = 63.
     */
    private static final long INITIALIZED_BITSET_ALL = 0x3fL;
    /**
     * Starts at 0. Setters only OR bits in and nothing clears them, so calling a setter again
     * keeps the bit and replaces the value.
     */
    private long initializedBitset;
    @Nullable
    private String symbol;
    @Nullable
    private Icon icon;
    @Nullable
    private Double areaSqKm;
    @Nullable
    private String name;
    @Nullable
    private TimeInterval timeInterval;
    @Nullable
    private ProtectedAreaWarning protectedAreaWarning;
    /**
     * Entries accumulate across put calls. Only criteriaPolygons(Map) starts over with a fresh
     * builder.
     */
    private ImmutableMap.Builder<String, Set<CriteriaPolygons>> criteriaPolygonsBuilder = ImmutableMap.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code WarningPolygons} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(WarningPolygons instance) {
      // Scalars are overwritten, but map entries are added. A key already put before from(), or
      // present from an earlier from(), makes build() throw IllegalArgumentException for the
      // duplicate key.
      Preconditions.checkNotNull(instance);
      symbol(instance.getSymbol());
      icon(instance.getIcon());
      areaSqKm(instance.getAreaSqKm());
      name(instance.getName());
      timeInterval(instance.getTimeInterval());
      protectedAreaWarning(instance.getProtectedAreaWarning());
      putAllCriteriaPolygons(instance.getCriteriaPolygons());
      return this;
    }

    /**
     * Initializes the value for the {@link WarningPolygons#getSymbol() symbol} attribute.
     * @param symbol The value for symbol 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder symbol(String symbol) {
      // checkNotNull throws before the bit is set, so a null argument leaves the builder's state
      // unchanged.
      this.symbol = Preconditions.checkNotNull(symbol);
      initializedBitset |= INITIALIZED_BIT_SYMBOL;
      return this;
    }

    /**
     * Initializes the value for the {@link WarningPolygons#getIcon() icon} attribute.
     * @param icon The value for icon 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder icon(Icon icon) {
      this.icon = Preconditions.checkNotNull(icon);
      initializedBitset |= INITIALIZED_BIT_ICON;
      return this;
    }

    /**
     * Initializes the value for the {@link WarningPolygons#getAreaSqKm() areaSqKm} attribute.
     * @param areaSqKm The value for areaSqKm 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder areaSqKm(Double areaSqKm) {
      this.areaSqKm = Preconditions.checkNotNull(areaSqKm);
      initializedBitset |= INITIALIZED_BIT_AREA_SQ_KM;
      return this;
    }

    /**
     * Initializes the value for the {@link WarningPolygons#getName() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder name(String name) {
      this.name = Preconditions.checkNotNull(name);
      initializedBitset |= INITIALIZED_BIT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link WarningPolygons#getTimeInterval() timeInterval} attribute.
     * @param timeInterval The value for timeInterval 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder timeInterval(TimeInterval timeInterval) {
      this.timeInterval = Preconditions.checkNotNull(timeInterval);
      initializedBitset |= INITIALIZED_BIT_TIME_INTERVAL;
      return this;
    }

    /**
     * Initializes the value for the {@link WarningPolygons#getProtectedAreaWarning() protectedAreaWarning} attribute.
     * @param protectedAreaWarning The value for protectedAreaWarning 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder protectedAreaWarning(ProtectedAreaWarning protectedAreaWarning) {
      this.protectedAreaWarning = Preconditions.checkNotNull(protectedAreaWarning);
      initializedBitset |= INITIALIZED_BIT_PROTECTED_AREA_WARNING;
      return this;
    }

    /**
     * Put one entry to the {@link WarningPolygons#getCriteriaPolygons() criteriaPolygons} map.
     * @param key The key in the criteriaPolygons map
     * @param value The associated value in the criteriaPolygons map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putCriteriaPolygons(String key, Set<CriteriaPolygons> value) {
      // Guava rejects a null key or value here with NullPointerException. Duplicate keys are not
      // caught until build().
      this.criteriaPolygonsBuilder.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link WarningPolygons#getCriteriaPolygons() criteriaPolygons} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putCriteriaPolygons(Map.Entry<String, ? extends Set<CriteriaPolygons>> entry) {
      this.criteriaPolygonsBuilder.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link WarningPolygons#getCriteriaPolygons() criteriaPolygons} map. Nulls are not permitted
     * @param entries The entries that will be used to replace the content of the criteriaPolygons map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder criteriaPolygons(Map<String, ? extends Set<CriteriaPolygons>> entries) {
      // Replacing the map builder is the only way to discard entries already put.
      this.criteriaPolygonsBuilder = ImmutableMap.builder();
      return putAllCriteriaPolygons(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link WarningPolygons#getCriteriaPolygons() criteriaPolygons} map. Nulls are not permitted
     * @param entries The entries that will be added to the criteriaPolygons map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putAllCriteriaPolygons(Map<String, ? extends Set<CriteriaPolygons>> entries) {
      this.criteriaPolygonsBuilder.putAll(entries);
      return this;
    }

    /**
     * Builds a new {@link ImmutableWarningPolygons ImmutableWarningPolygons}.
     * @return An immutable instance of WarningPolygons
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableWarningPolygons build() {
      // The check runs before construction, so no instance is ever built with a missing required
      // attribute.
      checkRequiredAttributes();
      return new ImmutableWarningPolygons(this);
    }

    private boolean symbolIsSet() {
      return (initializedBitset & INITIALIZED_BIT_SYMBOL) != 0;
    }

    private boolean iconIsSet() {
      return (initializedBitset & INITIALIZED_BIT_ICON) != 0;
    }

    private boolean areaSqKmIsSet() {
      return (initializedBitset & INITIALIZED_BIT_AREA_SQ_KM) != 0;
    }

    private boolean nameIsSet() {
      return (initializedBitset & INITIALIZED_BIT_NAME) != 0;
    }

    private boolean timeIntervalIsSet() {
      return (initializedBitset & INITIALIZED_BIT_TIME_INTERVAL) != 0;
    }

    private boolean protectedAreaWarningIsSet() {
      return (initializedBitset & INITIALIZED_BIT_PROTECTED_AREA_WARNING) != 0;
    }

    private void checkRequiredAttributes() {
      // Exact equality with the full mask works because only the six defined bits can ever be set.
      if (initializedBitset != INITIALIZED_BITSET_ALL) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      // Missing names are listed in declaration order, e.g. "[icon, name]" when only those two
      // were never set.
      Collection<String> attributes = Lists.newArrayList();
      if (!symbolIsSet()) {
        attributes.add("symbol");
      }
      if (!iconIsSet()) {
        attributes.add("icon");
      }
      if (!areaSqKmIsSet()) {
        attributes.add("areaSqKm");
      }
      if (!nameIsSet()) {
        attributes.add("name");
      }
      if (!timeIntervalIsSet()) {
        attributes.add("timeInterval");
      }
      if (!protectedAreaWarningIsSet()) {
        attributes.add("protectedAreaWarning");
      }
      return "Cannot build WarningPolygons, some of required attributes are not set " + attributes;
    }
  }
}
