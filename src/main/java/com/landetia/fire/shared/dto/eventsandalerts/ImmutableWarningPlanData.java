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
 * This class provides Immutable implementation for {@link WarningPlanData} interface
 */
@ParametersAreNonnullByDefault
@Immutable
@SuppressWarnings({"PMD.ClassNamingConventions", "PMD.AvoidDuplicateLiterals"})
public final class ImmutableWarningPlanData implements WarningPlanData {
  // Fields are set only in the constructors below and never reassigned. Instances from the builder
  // or the with-methods hold no nulls, and equals, hashCode and toString rely on that.
  private Icon icon;
  private String symbol;
  private Double areaSqKm;
  private String name;
  private TimeInterval timeInterval;
  private ProtectedAreaWarning protectedAreaWarning;
  private ImmutableMap<String, Set<CriteriaPlanData>> criteriaPlanData;

  private ImmutableWarningPlanData() {
  }

  private ImmutableWarningPlanData(final Builder builder) {
    this.icon = builder.icon;
    this.symbol = builder.symbol;
    this.areaSqKm = builder.areaSqKm;
    this.name = builder.name;
    this.timeInterval = builder.timeInterval;
    this.protectedAreaWarning = builder.protectedAreaWarning;
    // ImmutableMap.Builder.build() throws IllegalArgumentException if a key was put twice. For
    // example, from() followed by putCriteriaPlanData with a key from the source map fails here,
    // after the required-attribute check has passed.
    this.criteriaPlanData = builder.criteriaPlanDataBuilder.build();
  }

  // Stores values as given, without null checks. Each with-method checks its one new value and
  // passes the rest from an instance that is already complete.
  private ImmutableWarningPlanData(
      final ImmutableWarningPlanData original,
      final Icon icon,
      final String symbol,
      final Double areaSqKm,
      final String name,
      final TimeInterval timeInterval,
      final ProtectedAreaWarning protectedAreaWarning,
      final ImmutableMap<String, Set<CriteriaPlanData>> criteriaPlanData) {
    this.icon = icon;
    this.symbol = symbol;
    this.areaSqKm = areaSqKm;
    this.name = name;
    this.timeInterval = timeInterval;
    this.protectedAreaWarning = protectedAreaWarning;
    this.criteriaPlanData = criteriaPlanData;
  }

  /**
   * Icon object for the WarningPlan
   *
   * @return
   *      warning plan icon
   */
  @NotNull
  @Override
  public Icon getIcon() {
    return icon;
  }

  /**
   * Human readable short code of the WarningPlan.
   *
   * @return
   *      WarningPlan symbol
   */
  @NotNull
  @Override
  public String getSymbol() {
    return symbol;
  }

  /**
   * The area of this WarningPlan in square kilometers.
   *
   * @return
   *      area
   */
  @NotNull
  @Override
  public Double getAreaSqKm() {
    return areaSqKm;
  }

  /**
   * The name of the WarningPlan
   *
   * @return
   *      warning plan name
   */
  @NotNull
  @Override
  public String getName() {
    return name;
  }

  /**
   * Time interval of the WarningPlan.
   *
   * @return
   *      Time interval
   */
  @NotNull
  @Override
  public TimeInterval getTimeInterval() {
    return timeInterval;
  }

  /**
   * Protected area warning of the WarningPlan.
   *
   * @return
   *      Protected area warning plan
   */
  @NotNull
  @Override
  public ProtectedAreaWarning getProtectedAreaWarning() {
    return protectedAreaWarning;
  }

  /**
   * Criteria plan data
   *
   * @return
   *      Criteria plan data
   */
  @NotNull
  @Override
  public ImmutableMap<String, Set<CriteriaPlanData>> getCriteriaPlanData() {
    // The map cannot be changed through this reference, but its Set values are whatever the caller
    // supplied.
    return criteriaPlanData;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningPlanData#getIcon() icon} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value
   *      A new value for icon
   * @return
   *      A modified copy or the {@code this} object
   */
  public final ImmutableWarningPlanData withIcon(final Icon value) {
    // Compares references, not values, so an equal but distinct Icon still produces a new copy. A
    // null argument passes this test only if the field is null, which builder-made instances never
    // are, so null reaches checkNotNull and throws NullPointerException.
    if (this.icon == value) {
      return this;
    }
    final Icon newValue = Preconditions.checkNotNull(value);
    return new ImmutableWarningPlanData(this, newValue, this.symbol, this.areaSqKm, this.name,
        this.timeInterval, this.protectedAreaWarning, this.criteriaPlanData);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningPlanData#getSymbol() symbol} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value
   *      A new value for symbol
   * @return
   *      A modified copy or the {@code this} object
   */
  public final ImmutableWarningPlanData withSymbol(final String value) {
    if (this.symbol == value) {
      return this;
    }
    final String newValue = Preconditions.checkNotNull(value);
    return new ImmutableWarningPlanData(this, this.icon, newValue, this.areaSqKm, this.name,
        this.timeInterval, this.protectedAreaWarning, this.criteriaPlanData);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningPlanData#getAreaSqKm() areaSqKm} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value
   *      A new value for areaSqKm
   * @return
   *      A modified copy or the {@code this} object
   */
  public final ImmutableWarningPlanData withAreaSqKm(final Double value) {
    // Double is boxed, so == compares objects. Two separately boxed 2.5 values are not ==, and a
    // copy holding an equal value is returned.
    if (this.areaSqKm == value) {
      return this;
    }
    final Double newValue = Preconditions.checkNotNull(value);
    return new ImmutableWarningPlanData(this, this.icon, this.symbol, newValue, this.name,
        this.timeInterval, this.protectedAreaWarning, this.criteriaPlanData);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningPlanData#getName() name} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value
   *      A new value for name
   * @return
   *      A modified copy or the {@code this} object
   */
  public final ImmutableWarningPlanData withName(final String value) {
    if (this.name == value) {
      return this;
    }
    final String newValue = Preconditions.checkNotNull(value);
    return new ImmutableWarningPlanData(this, this.icon, this.symbol, this.areaSqKm, newValue,
        this.timeInterval, this.protectedAreaWarning, this.criteriaPlanData);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningPlanData#getTimeInterval() timeInterval} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value
   *      A new value for timeInterval
   * @return
   *      A modified copy or the {@code this} object
   */
  public final ImmutableWarningPlanData withTimeInterval(final TimeInterval value) {
    if (this.timeInterval == value) {
      return this;
    }
    final TimeInterval newValue = Preconditions.checkNotNull(value);
    return new ImmutableWarningPlanData(this, this.icon, this.symbol, this.areaSqKm, this.name,
        newValue, this.protectedAreaWarning, this.criteriaPlanData);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningPlanData#getProtectedAreaWarning() protectedAreaWarning} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value
   *      A new value for protectedAreaWarning
   * @return
   *      A modified copy or the {@code this} object
   */
  public final ImmutableWarningPlanData withProtectedAreaWarning(final ProtectedAreaWarning value) {
    if (this.protectedAreaWarning == value) {
      return this;
    }
    final ProtectedAreaWarning newValue = Preconditions.checkNotNull(value);
    return new ImmutableWarningPlanData(this, this.icon, this.symbol, this.areaSqKm, this.name,
        this.timeInterval, newValue, this.criteriaPlanData);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link WarningPlanData#getCriteriaPlanData() criteriaPlanData} map.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param entries
   *      The entries that replace the content of the criteriaPlanData map
   * @return
   *      A modified copy or {@code this}
   */
  public final ImmutableWarningPlanData withCriteriaPlanData(final Map<String, ? extends Set<CriteriaPlanData>> entries) {
    if (this.criteriaPlanData == entries) {
      return this;
    }
    // copyOf throws NullPointerException for a null map, key or value. It copies the entries only;
    // the Set values are kept by reference, so a mutable Set passed here stays mutable inside this
    // instance.
    final ImmutableMap<String, Set<CriteriaPlanData>> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableWarningPlanData(this, this.icon, this.symbol, this.areaSqKm, this.name,
        this.timeInterval, this.protectedAreaWarning, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableWarningPlanData} that have equal attribute values.
   *
   * @return
   *      {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable final Object another) {
    // && binds tighter than ||, so this reads as either the same reference, or an
    // ImmutableWarningPlanData with equal fields. Another WarningPlanData implementation is never
    // equal, even with identical values.
    return this == another
        || another instanceof ImmutableWarningPlanData
        && equalTo((ImmutableWarningPlanData) another);
  }

  private boolean equalTo(final ImmutableWarningPlanData another) {
    // Dereferences fields without null checks, relying on the builder and the with-methods having
    // rejected nulls. Double.equals treats NaN as equal to NaN and 0.0 as different from -0.0.
    return icon.equals(another.icon)
        && symbol.equals(another.symbol)
        && areaSqKm.equals(another.areaSqKm)
        && name.equals(another.name)
        && timeInterval.equals(another.timeInterval)
        && protectedAreaWarning.equals(another.protectedAreaWarning)
        && criteriaPlanData.equals(another.criteriaPlanData);
  }

  /**
   * Computes a hash code from attributes: {@code icon}, {@code symbol}, {@code areaSqKm}, {@code name}, {@code timeInterval}, {@code protectedAreaWarning}, {@code criteriaPlanData}.
   *
   * @return
   *      hashCode value
   */
  @Override
  public int hashCode() {
    // Uses the same seven fields as equalTo, so equal instances hash equally. Order matters
    // because each step is h * 17 + next. With two fields hashing to 1 and 2 the result is
    // (31*17+1)*17+2 = 8978; swapped, it is (31*17+2)*17+1 = 8994. Overflow wraps silently.
    int h = 31;
    h = h * 17 + icon.hashCode();
    h = h * 17 + symbol.hashCode();
    h = h * 17 + areaSqKm.hashCode();
    h = h * 17 + name.hashCode();
    h = h * 17 + timeInterval.hashCode();
    h = h * 17 + protectedAreaWarning.hashCode();
    h = h * 17 + criteriaPlanData.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code WarningPlanData} with attribute values.
   *
   * @return
   *      A string representation of the value
   */
  @Override
  public String toString() {
    // The label is "WarningPlanData" rather than the class name, giving e.g.
    // WarningPlanData{icon=..., symbol=..., ...}.
    return MoreObjects.toStringHelper("WarningPlanData")
        .add("icon", icon)
        .add("symbol", symbol)
        .add("areaSqKm", areaSqKm)
        .add("name", name)
        .add("timeInterval", timeInterval)
        .add("protectedAreaWarning", protectedAreaWarning)
        .add("criteriaPlanData", criteriaPlanData)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link WarningPlanData} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   *
   * @param instance
   *      The instance to copy
   * @return
   *      A copied immutable ImmutableWarningPlanData instance
   */
  public static ImmutableWarningPlanData copyOf(final WarningPlanData instance) {
    // A null instance fails the instanceof test and reaches from(), which throws
    // NullPointerException. Any other implementation goes through from(), which sets all six bits,
    // so only a null getter result can make it fail.
    if (instance instanceof ImmutableWarningPlanData) {
      return (ImmutableWarningPlanData) instance;
    }
    return ImmutableWarningPlanData.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableWarningPlanData ImmutableWarningPlanData}.
   *
   * @return
   *      A new ImmutableWarningPlanData builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableWarningPlanData ImmutableWarningPlanData}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   */
  @NotThreadSafe
  @SuppressWarnings({"PMD.LinguisticNaming", "PMD.VariableNamingConventions"})
  public static final class Builder {
    // There are six required attributes, one bit each, with icon first here: 1+2+4+8+16+32 = 63.
    // criteriaPlanData has no bit, so an empty map is accepted. A new required attribute needs bit
    // 64 and this total raised to 127, or build() either never passes or passes without it.
    private static final long INITIALIZED_BITSET_ALL = 63L;
    private static final long INITIALIZED_BIT_ICON = 1L;
    private static final long INITIALIZED_BIT_SYMBOL = 2L;
    private static final long INITIALIZED_BIT_AREA_SQ_KM = 4L;
    private static final long INITIALIZED_BIT_NAME = 8L;
    private static final long INITIALIZED_BIT_TIME_INTERVAL = 16L;
    private static final long INITIALIZED_BIT_PROTECTED_AREA_WARNING = 32L;

    // Holds one INITIALIZED_BIT_* flag for each required attribute set so far; it is zero for a
    // new builder.
    private long initializedBitset;

    @Nullable
    private Icon icon;
    @Nullable
    private String symbol;
    @Nullable
    private Double areaSqKm;
    @Nullable
    private String name;
    @Nullable
    private TimeInterval timeInterval;
    @Nullable
    private ProtectedAreaWarning protectedAreaWarning;
    // This is the one attribute without a required bit. It starts empty and is replaced only by
    // criteriaPlanData(Map).
    private ImmutableMap.Builder<String, Set<CriteriaPlanData>> criteriaPlanDataBuilder = ImmutableMap.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code WarningPlanData} instance.
     *
     * @param instance
     *      The instance from which to copy values
     * @return
     *      A reference to this Builder
     */
    @SuppressWarnings({"PMD.ShortMethodName", "PMD.LinguisticNaming"})
    public final Builder from(final WarningPlanData instance) {
      // Each setter below checks its value again, so a source whose getter returns null fails here
      // with NullPointerException rather than at build().
      Preconditions.checkNotNull(instance);
      this.icon(instance.getIcon());
      this.symbol(instance.getSymbol());
      this.areaSqKm(instance.getAreaSqKm());
      this.name(instance.getName());
      this.timeInterval(instance.getTimeInterval());
      this.protectedAreaWarning(instance.getProtectedAreaWarning());
      // Adds to the entries already in the builder instead of replacing them. Calling from() twice
      // with a non-empty map, or after putting an overlapping key, makes build() fail.
      this.putAllCriteriaPlanData(instance.getCriteriaPlanData());
      return this;
    }

    /**
     * Initializes the value for the {@link WarningPlanData#getIcon() icon} attribute.
     * @param icon The value for icon
     * @return
     *      {@code this} builder for use in a chained invocation
     */
    @SuppressWarnings({"PMD.ShortMethodName", "PMD.LinguisticNaming"})
    public final Builder icon(final Icon icon) {
      // A null value throws NullPointerException before the bit is set, so a rejected call leaves
      // the builder unchanged. A second call overwrites the value and leaves the bit set.
      this.icon = Preconditions.checkNotNull(icon);
      initializedBitset |= INITIALIZED_BIT_ICON;
      return this;
    }

    /**
     * Initializes the value for the {@link WarningPlanData#getSymbol() symbol} attribute.
     * @param symbol The value for symbol
     * @return
     *      {@code this} builder for use in a chained invocation
     */
    @SuppressWarnings({"PMD.ShortMethodName", "PMD.LinguisticNaming"})
    public final Builder symbol(final String symbol) {
      this.symbol = Preconditions.checkNotNull(symbol);
      initializedBitset |= INITIALIZED_BIT_SYMBOL;
      return this;
    }

    /**
     * Initializes the value for the {@link WarningPlanData#getAreaSqKm() areaSqKm} attribute.
     * @param areaSqKm The value for areaSqKm
     * @return
     *      {@code this} builder for use in a chained invocation
     */
    @SuppressWarnings({"PMD.ShortMethodName", "PMD.LinguisticNaming"})
    public final Builder areaSqKm(final Double areaSqKm) {
      this.areaSqKm = Preconditions.checkNotNull(areaSqKm);
      initializedBitset |= INITIALIZED_BIT_AREA_SQ_KM;
      return this;
    }

    /**
     * Initializes the value for the {@link WarningPlanData#getName() name} attribute.
     * @param name The value for name
     * @return
     *      {@code this} builder for use in a chained invocation
     */
    @SuppressWarnings({"PMD.ShortMethodName", "PMD.LinguisticNaming"})
    public final Builder name(final String name) {
      this.name = Preconditions.checkNotNull(name);
      initializedBitset |= INITIALIZED_BIT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link WarningPlanData#getTimeInterval() timeInterval} attribute.
     * @param timeInterval The value for timeInterval
     * @return
     *      {@code this} builder for use in a chained invocation
     */
    @SuppressWarnings({"PMD.ShortMethodName", "PMD.LinguisticNaming"})
    public final Builder timeInterval(final TimeInterval timeInterval) {
      this.timeInterval = Preconditions.checkNotNull(timeInterval);
      initializedBitset |= INITIALIZED_BIT_TIME_INTERVAL;
      return this;
    }

    /**
     * Initializes the value for the {@link WarningPlanData#getProtectedAreaWarning() protectedAreaWarning} attribute.
     * @param protectedAreaWarning The value for protectedAreaWarning
     * @return
     *      {@code this} builder for use in a chained invocation
     */
    @SuppressWarnings({"PMD.ShortMethodName", "PMD.LinguisticNaming"})
    public final Builder protectedAreaWarning(final ProtectedAreaWarning protectedAreaWarning) {
      this.protectedAreaWarning = Preconditions.checkNotNull(protectedAreaWarning);
      initializedBitset |= INITIALIZED_BIT_PROTECTED_AREA_WARNING;
      return this;
    }

    /**
     * Put one entry to the {@link WarningPlanData#getCriteriaPlanData() criteriaPlanData} map.
     *
     * @param key
     *      The key in the criteriaPlanData map
     * @param value
     *      The associated value in the criteriaPlanData map
     * @return
     *      {@code this} builder for use in a chained invocation
     */
    @SuppressWarnings({"PMD.ShortMethodName", "PMD.LinguisticNaming"})
    public final Builder putCriteriaPlanData(final String key, final Set<CriteriaPlanData> value) {
      // Guava throws NullPointerException here at once for a null key or value. A repeated key is
      // reported only when build() runs.
      this.criteriaPlanDataBuilder.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link WarningPlanData#getCriteriaPlanData() criteriaPlanData} map. Nulls are not permitted
     *
     * @param entry
     *      The key and value entry
     * @return
     *      {@code this} builder for use in a chained invocation
     */
    @SuppressWarnings({"PMD.ShortMethodName", "PMD.LinguisticNaming"})
    public final Builder putCriteriaPlanData(final Map.Entry<String, ? extends Set<CriteriaPlanData>> entry) {
      this.criteriaPlanDataBuilder.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link WarningPlanData#getCriteriaPlanData() criteriaPlanData} map. Nulls are not permitted
     *
     * @param entries
     *      The entries that will be used to replace the content of the criteriaPlanData map
     * @return
     *      {@code this} builder for use in a chained invocation
     */
    @SuppressWarnings({"PMD.ShortMethodName", "PMD.LinguisticNaming"})
    public final Builder criteriaPlanData(final Map<String, ? extends Set<CriteriaPlanData>> entries) {
      // Replaces the map builder rather than adding to it, so this is the only way to discard
      // entries put earlier. putAllCriteriaPlanData and from() keep earlier entries and can
      // collide on keys.
      this.criteriaPlanDataBuilder = ImmutableMap.builder();
      return putAllCriteriaPlanData(entries);
    }

    /**
     * Put all mappings from the specified map as entries to the {@link WarningPlanData#getCriteriaPlanData() criteriaPlanData} map. Nulls are not permitted
     *
     * @param entries
     *      The entries that will be added to the criteriaPlanData map
     * @return
     *      {@code this} builder for use in a chained invocation
     */
    @SuppressWarnings({"PMD.ShortMethodName", "PMD.LinguisticNaming"})
    public final Builder putAllCriteriaPlanData(final Map<String, ? extends Set<CriteriaPlanData>> entries) {
      this.criteriaPlanDataBuilder.putAll(entries);
      return this;
    }

    /**
     * Builds a new {@link ImmutableWarningPlanData ImmutableWarningPlanData}.
     *
     * @return
     *      An immutable instance of WarningPlanData
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableWarningPlanData build() {
      // Checks before constructing, so a missing attribute yields one IllegalStateException naming
      // all missing attributes. Otherwise the instance would be built with nulls that equals or
      // hashCode would dereference.
      this.checkRequiredAttributes();
      return new ImmutableWarningPlanData(this);
    }

    private boolean iconIsSet() {
      return (initializedBitset & INITIALIZED_BIT_ICON) != 0;
    }

    private boolean symbolIsSet() {
      return (initializedBitset & INITIALIZED_BIT_SYMBOL) != 0;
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
      if (initializedBitset != INITIALIZED_BITSET_ALL) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    // Lists only the attributes whose bit is clear, in declaration order. With only icon and name
    // set, the message ends "[symbol, areaSqKm, timeInterval, protectedAreaWarning]".
    private String formatRequiredAttributesMessage() {
      final Collection<String> attributes = Lists.newArrayList();
      if (!iconIsSet()) {
        attributes.add("icon");
      }
      if (!symbolIsSet()) {
        attributes.add("symbol");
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
      return new StringBuilder("Cannot build WarningPlanData, some of required attributes are not set ")
          .append(attributes)
          .toString();
    }

  }
}
