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
 * This class provides Immutable implementation for {@link WarningPlan} interface
 */
@ParametersAreNonnullByDefault
@Immutable
@SuppressWarnings({"PMD.ClassNamingConventions", "PMD.AvoidDuplicateLiterals"})
public final class ImmutableWarningPlan implements WarningPlan {
  // Fields are set only in the constructors below and never reassigned. Instances from the builder
  // or the with-methods hold no nulls, and equals, hashCode and toString rely on that.
  private String symbol;
  private Icon icon;
  private Double areaSqKm;
  private String name;
  private TimeInterval timeInterval;
  private ProtectedAreaWarning protectedAreaWarning;
  private ImmutableMap<String, Set<CriteriaPlan>> criteriaPlans;

  private ImmutableWarningPlan() {
  }

  private ImmutableWarningPlan(final Builder builder) {
    this.symbol = builder.symbol;
    this.icon = builder.icon;
    this.areaSqKm = builder.areaSqKm;
    this.name = builder.name;
    this.timeInterval = builder.timeInterval;
    this.protectedAreaWarning = builder.protectedAreaWarning;
    // ImmutableMap.Builder.build() throws IllegalArgumentException if the same key was put twice.
    // For example, from() followed by putCriteriaPlans with a key already in the source map fails
    // here, after the required-attribute check has passed.
    this.criteriaPlans = builder.criteriaPlansBuilder.build();
  }

  // Stores values as given, with no null checks. Each with-method checks its one new value and
  // passes the rest from an instance that is already complete.
  private ImmutableWarningPlan(
      final ImmutableWarningPlan original,
      final String symbol,
      final Icon icon,
      final Double areaSqKm,
      final String name,
      final TimeInterval timeInterval,
      final ProtectedAreaWarning protectedAreaWarning,
      final ImmutableMap<String, Set<CriteriaPlan>> criteriaPlans) {
    this.symbol = symbol;
    this.icon = icon;
    this.areaSqKm = areaSqKm;
    this.name = name;
    this.timeInterval = timeInterval;
    this.protectedAreaWarning = protectedAreaWarning;
    this.criteriaPlans = criteriaPlans;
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
   * Icon of the WarningPlan.
   *
   * @return
   *      WarningPlan icon
   */
  @NotNull
  @Override
  public Icon getIcon() {
    return icon;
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
   * Criteria plans
   *
   * @return
   *      Criteria plans
   */
  @NotNull
  @Override
  public ImmutableMap<String, Set<CriteriaPlan>> getCriteriaPlans() {
    // The map cannot be changed through this reference, but its Set values are whatever the caller
    // supplied.
    return criteriaPlans;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningPlan#getSymbol() symbol} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value
   *      A new value for symbol
   * @return
   *      A modified copy or the {@code this} object
   */
  public final ImmutableWarningPlan withSymbol(final String value) {
    // Compares references, not values, so an equal but distinct String still produces a new copy.
    // A null argument passes this test only if the field is null, which builder-made instances
    // never are, so null reaches checkNotNull and throws NullPointerException.
    if (this.symbol == value) {
      return this;
    }
    final String newValue = Preconditions.checkNotNull(value);
    return new ImmutableWarningPlan(this, newValue, this.icon, this.areaSqKm, this.name,
        this.timeInterval, this.protectedAreaWarning, this.criteriaPlans);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningPlan#getIcon() icon} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value
   *      A new value for icon
   * @return
   *      A modified copy or the {@code this} object
   */
  public final ImmutableWarningPlan withIcon(final Icon value) {
    if (this.icon == value) {
      return this;
    }
    final Icon newValue = Preconditions.checkNotNull(value);
    return new ImmutableWarningPlan(this,this.symbol, newValue, this.areaSqKm, this.name,
        this.timeInterval, this.protectedAreaWarning, this.criteriaPlans);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningPlan#getAreaSqKm() areaSqKm} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value
   *      A new value for areaSqKm
   * @return
   *      A modified copy or the {@code this} object
   */
  public final ImmutableWarningPlan withAreaSqKm(final Double value) {
    // Double is boxed, so == compares objects. Two separately boxed 2.5 values are not ==, and the
    // method returns a copy holding an equal value.
    if (this.areaSqKm == value) {
      return this;
    }
    final Double newValue = Preconditions.checkNotNull(value);
    return new ImmutableWarningPlan(this, this.symbol, this.icon, newValue, this.name,
        this.timeInterval, this.protectedAreaWarning, this.criteriaPlans);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningPlan#getName() name} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value
   *      A new value for name
   * @return
   *      A modified copy or the {@code this} object
   */
  public final ImmutableWarningPlan withName(final String value) {
    if (this.name == value) {
      return this;
    }
    final String newValue = Preconditions.checkNotNull(value);
    return new ImmutableWarningPlan(this, this.symbol, this.icon, this.areaSqKm, newValue,
        this.timeInterval, this.protectedAreaWarning, this.criteriaPlans);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningPlan#getTimeInterval() timeInterval} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value
   *      A new value for timeInterval
   * @return
   *      A modified copy or the {@code this} object
   */
  public final ImmutableWarningPlan withTimeInterval(final TimeInterval value) {
    if (this.timeInterval == value) {
      return this;
    }
    final TimeInterval newValue = Preconditions.checkNotNull(value);
    return new ImmutableWarningPlan(this, this.symbol, this.icon, this.areaSqKm, this.name,
        newValue, this.protectedAreaWarning, this.criteriaPlans);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningPlan#getProtectedAreaWarning() protectedAreaWarning} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value
   *      A new value for protectedAreaWarning
   * @return
   *      A modified copy or the {@code this} object
   */
  public final ImmutableWarningPlan withProtectedAreaWarning(final ProtectedAreaWarning value) {
    if (this.protectedAreaWarning == value) {
      return this;
    }
    final ProtectedAreaWarning newValue = Preconditions.checkNotNull(value);
    return new ImmutableWarningPlan(this, this.symbol, this.icon, this.areaSqKm, this.name,
        this.timeInterval, newValue, this.criteriaPlans);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link WarningPlan#getCriteriaPlans() criteriaPlans} map.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param entries
   *      The entries that replace the content of the criteriaPlans map
   * @return
   *      A modified copy or {@code this}
   */
  public final ImmutableWarningPlan withCriteriaPlans(final Map<String, ? extends Set<CriteriaPlan>> entries) {
    if (this.criteriaPlans == entries) {
      return this;
    }
    // copyOf throws NullPointerException for a null map, key or value. It copies the entries only;
    // the Set values are kept by reference, so a mutable Set passed here stays mutable inside this
    // instance.
    final ImmutableMap<String, Set<CriteriaPlan>> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableWarningPlan(this, this.symbol, this.icon, this.areaSqKm, this.name,
        this.timeInterval, this.protectedAreaWarning, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableWarningPlan} that have equal attribute values.
   *
   * @return
   *      {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable final Object another) {
    // && binds tighter than ||, so this reads as either the same reference, or an
    // ImmutableWarningPlan with equal fields. An instance of any other WarningPlan implementation
    // is never equal, even with identical values.
    return this == another
        || another instanceof ImmutableWarningPlan
        && equalTo((ImmutableWarningPlan) another);
  }

  private boolean equalTo(final ImmutableWarningPlan another) {
    // Dereferences fields without null checks, relying on the builder and the with-methods having
    // rejected nulls. Double.equals treats NaN as equal to NaN and 0.0 as different from -0.0.
    return symbol.equals(another.symbol)
        && icon.equals(another.icon)
        && areaSqKm.equals(another.areaSqKm)
        && name.equals(another.name)
        && timeInterval.equals(another.timeInterval)
        && protectedAreaWarning.equals(another.protectedAreaWarning)
        && criteriaPlans.equals(another.criteriaPlans);
  }

  /**
   * Computes a hash code from attributes: {@code symbol}, {@code icon}, {@code areaSqKm}, {@code name}, {@code timeInterval}, {@code protectedAreaWarning}, {@code criteriaPlans}.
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
    h = h * 17 + symbol.hashCode();
    h = h * 17 + icon.hashCode();
    h = h * 17 + areaSqKm.hashCode();
    h = h * 17 + name.hashCode();
    h = h * 17 + timeInterval.hashCode();
    h = h * 17 + protectedAreaWarning.hashCode();
    h = h * 17 + criteriaPlans.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code WarningPlan} with attribute values.
   *
   * @return
   *      A string representation of the value
   */
  @Override
  public String toString() {
    // The label is "WarningPlan" rather than the class name, giving e.g. WarningPlan{symbol=...,
    // icon=..., ...}.
    return MoreObjects.toStringHelper("WarningPlan")
        .add("symbol", symbol)
        .add("icon", icon)
        .add("areaSqKm", areaSqKm)
        .add("name", name)
        .add("timeInterval", timeInterval)
        .add("protectedAreaWarning", protectedAreaWarning)
        .add("criteriaPlans", criteriaPlans)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link WarningPlan} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   *
   * @param instance
   *      The instance to copy
   * @return
   *      A copied immutable ImmutableWarningPlan instance
   */
  public static ImmutableWarningPlan copyOf(final WarningPlan instance) {
    // A null instance fails the instanceof test and reaches from(), which throws
    // NullPointerException. Any other implementation goes through from(), which sets all six bits,
    // so only a null getter result can make it fail.
    if (instance instanceof ImmutableWarningPlan) {
      return (ImmutableWarningPlan) instance;
    }
    return ImmutableWarningPlan.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableWarningPlan ImmutableWarningPlan}.
   *
   * @return
   *      A new ImmutableWarningPlan builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableWarningPlan ImmutableWarningPlan}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   */
  @NotThreadSafe
  @SuppressWarnings({"PMD.LinguisticNaming", "PMD.VariableNamingConventions"})
  public static final class Builder {
    // There are six required attributes, one bit each: 1+2+4+8+16+32 = 63. criteriaPlans has no
    // bit, so an empty map is accepted. A new required attribute needs the next bit (64) and this
    // total raised to 127; otherwise build() either never passes or passes without it.
    private static final long INITIALIZED_BITSET_ALL = 63L;
    private static final long INITIALIZED_BIT_SYMBOL = 1L;
    private static final long INITIALIZED_BIT_ICON = 2L;
    private static final long INITIALIZED_BIT_AREA_SQ_KM = 4L;
    private static final long INITIALIZED_BIT_NAME = 8L;
    private static final long INITIALIZED_BIT_TIME_INTERVAL = 16L;
    private static final long INITIALIZED_BIT_PROTECTED_AREA_WARNING = 32L;

    // Holds one INITIALIZED_BIT_* flag for each required attribute set so far; it is zero for a
    // new builder.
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
    // This is the one attribute without a required bit. It starts empty and is replaced only by
    // criteriaPlans(Map).
    private ImmutableMap.Builder<String, Set<CriteriaPlan>> criteriaPlansBuilder = ImmutableMap.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code WarningPlan} instance.
     *
     * @param instance
     *      The instance from which to copy values
     * @return
     *      A reference to this Builder
     */
    @SuppressWarnings({"PMD.ShortMethodName", "PMD.LinguisticNaming"})
    public final Builder from(final WarningPlan instance) {
      // Each setter below checks its value again, so a source whose getter returns null fails here
      // with NullPointerException rather than at build().
      Preconditions.checkNotNull(instance);
      this.symbol(instance.getSymbol());
      this.icon(instance.getIcon());
      this.areaSqKm(instance.getAreaSqKm());
      this.name(instance.getName());
      this.timeInterval(instance.getTimeInterval());
      this.protectedAreaWarning(instance.getProtectedAreaWarning());
      // Adds to the entries the builder already holds rather than replacing them. Calling from()
      // twice with a non-empty map, or after putting an overlapping key, makes build() fail.
      this.putAllCriteriaPlans(instance.getCriteriaPlans());
      return this;
    }

    /**
     * Initializes the value for the {@link WarningPlan#getSymbol() symbol} attribute.
     * @param symbol The value for symbol
     * @return
     *      {@code this} builder for use in a chained invocation
     */
    @SuppressWarnings({"PMD.ShortMethodName", "PMD.LinguisticNaming"})
    public final Builder symbol(final String symbol) {
      // A null value throws NullPointerException before the bit is set, so a rejected call leaves
      // the builder unchanged. A second call overwrites the value and leaves the bit set.
      this.symbol = Preconditions.checkNotNull(symbol);
      initializedBitset |= INITIALIZED_BIT_SYMBOL;
      return this;
    }

    /**
     * Initializes the value for the {@link WarningPlan#getIcon() icon} attribute.
     * @param icon The value for icon
     * @return
     *      {@code this} builder for use in a chained invocation
     */
    @SuppressWarnings({"PMD.ShortMethodName", "PMD.LinguisticNaming"})
    public final Builder icon(final Icon icon) {
      this.icon = Preconditions.checkNotNull(icon);
      initializedBitset |= INITIALIZED_BIT_ICON;
      return this;
    }

    /**
     * Initializes the value for the {@link WarningPlan#getAreaSqKm() areaSqKm} attribute.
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
     * Initializes the value for the {@link WarningPlan#getName() name} attribute.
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
     * Initializes the value for the {@link WarningPlan#getTimeInterval() timeInterval} attribute.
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
     * Initializes the value for the {@link WarningPlan#getProtectedAreaWarning() protectedAreaWarning} attribute.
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
     * Put one entry to the {@link WarningPlan#getCriteriaPlans() criteriaPlans} map.
     *
     * @param key
     *      The key in the criteriaPlans map
     * @param value
     *      The associated value in the criteriaPlans map
     * @return
     *      {@code this} builder for use in a chained invocation
     */
    @SuppressWarnings({"PMD.ShortMethodName", "PMD.LinguisticNaming"})
    public final Builder putCriteriaPlans(final String key, final Set<CriteriaPlan> value) {
      // Guava rejects a null key or value here at once with NullPointerException. A repeated key
      // is reported only later, when build() runs.
      this.criteriaPlansBuilder.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link WarningPlan#getCriteriaPlans() criteriaPlans} map. Nulls are not permitted
     *
     * @param entry
     *      The key and value entry
     * @return
     *      {@code this} builder for use in a chained invocation
     */
    @SuppressWarnings({"PMD.ShortMethodName", "PMD.LinguisticNaming"})
    public final Builder putCriteriaPlans(final Map.Entry<String, ? extends Set<CriteriaPlan>> entry) {
      this.criteriaPlansBuilder.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link WarningPlan#getCriteriaPlans() criteriaPlans} map. Nulls are not permitted
     *
     * @param entries
     *      The entries that will be used to replace the content of the criteriaPlans map
     * @return
     *      {@code this} builder for use in a chained invocation
     */
    @SuppressWarnings({"PMD.ShortMethodName", "PMD.LinguisticNaming"})
    public final Builder criteriaPlans(final Map<String, ? extends Set<CriteriaPlan>> entries) {
      // Replaces the map builder instead of adding to it, so this is the only way to drop entries
      // put earlier. putAllCriteriaPlans and from() keep earlier entries and can collide on keys.
      this.criteriaPlansBuilder = ImmutableMap.builder();
      return putAllCriteriaPlans(entries);
    }

    /**
     * Put all mappings from the specified map as entries to the {@link WarningPlan#getCriteriaPlans() criteriaPlans} map. Nulls are not permitted
     *
     * @param entries
     *      The entries that will be added to the criteriaPlans map
     * @return
     *      {@code this} builder for use in a chained invocation
     */
    @SuppressWarnings({"PMD.ShortMethodName", "PMD.LinguisticNaming"})
    public final Builder putAllCriteriaPlans(final Map<String, ? extends Set<CriteriaPlan>> entries) {
      this.criteriaPlansBuilder.putAll(entries);
      return this;
    }

    /**
     * Builds a new {@link ImmutableWarningPlan ImmutableWarningPlan}.
     *
     * @return
     *      An immutable instance of WarningPlan
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableWarningPlan build() {
      // Checks before constructing, so a missing attribute yields one IllegalStateException naming
      // all missing attributes. Otherwise the instance would be built with nulls that equals or
      // hashCode would dereference.
      this.checkRequiredAttributes();
      return new ImmutableWarningPlan(this);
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
      if (initializedBitset != INITIALIZED_BITSET_ALL) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    // Lists only the attributes whose bit is clear, in declaration order. With only symbol and
    // name set, the message ends "[icon, areaSqKm, timeInterval, protectedAreaWarning]".
    private String formatRequiredAttributesMessage() {
      final Collection<String> attributes = Lists.newArrayList();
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
      return new StringBuilder("Cannot build WarningPlan, some of required attributes are not set ")
          .append(attributes)
          .toString();
    }

  }
}
