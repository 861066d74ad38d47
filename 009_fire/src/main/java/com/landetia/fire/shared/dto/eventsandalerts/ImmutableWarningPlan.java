package com.landetia.fire.shared.dto.eventsandalerts;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Representation of warning plan.
 */
@Immutable
@ParametersAreNonnullByDefault
@Generated(from = "WarningPlan", generator = "Immutables")
@SuppressWarnings({"all"})
@CheckReturnValue
public final class ImmutableWarningPlan implements WarningPlan {
  private final String symbol;
  private final Icon icon;
  private final Double areaSqKm;
  private final String name;
  private final TimeInterval timeInterval;
  private final ProtectedAreaWarning protectedAreaWarning;
  private final ImmutableMap<String, Set<CriteriaPlan>> criteriaPlans;

  private ImmutableWarningPlan() {
    this.symbol = null;
    this.icon = null;
    this.areaSqKm = null;
    this.name = null;
    this.timeInterval = null;
    this.protectedAreaWarning = null;
    this.criteriaPlans = null;
  }

  private ImmutableWarningPlan(
      String symbol,
      Icon icon,
      Double areaSqKm,
      String name,
      TimeInterval timeInterval,
      ProtectedAreaWarning protectedAreaWarning,
      ImmutableMap<String, Set<CriteriaPlan>> criteriaPlans) {
    this.symbol = symbol;
    this.icon = icon;
    this.areaSqKm = areaSqKm;
    this.name = name;
    this.timeInterval = timeInterval;
    this.protectedAreaWarning = protectedAreaWarning;
    this.criteriaPlans = criteriaPlans;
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
   * @return The value of the {@code areaSqKm} attribute
   */
  @JsonProperty("areaSqKm")
  @Override
  public Double getAreaSqKm() {
    return areaSqKm;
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
   * @return The value of the {@code timeInterval} attribute
   */
  @JsonProperty("timeInterval")
  @Override
  public TimeInterval getTimeInterval() {
    return timeInterval;
  }

  /**
   * @return The value of the {@code protectedAreaWarning} attribute
   */
  @JsonProperty("protectedAreaWarning")
  @Override
  public ProtectedAreaWarning getProtectedAreaWarning() {
    return protectedAreaWarning;
  }

  /**
   * @return The value of the {@code criteriaPlans} attribute
   */
  @JsonProperty("criteriaPlans")
  @Override
  public ImmutableMap<String, Set<CriteriaPlan>> getCriteriaPlans() {
    return criteriaPlans;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningPlan#getSymbol() symbol} attribute.
   * An equals check used to compare old and new {@code Object} attribute values.
   * @param value A new value for symbol
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarningPlan withSymbol(String value) {
    String newValue = Objects.requireNonNull(value, "symbol");
    if (Objects.equals(this.symbol, newValue)) return this;
    return new ImmutableWarningPlan(
        newValue,
        this.icon,
        this.areaSqKm,
        this.name,
        this.timeInterval,
        this.protectedAreaWarning,
        this.criteriaPlans);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningPlan#getIcon() icon} attribute.
   * A reference check followed by an equals check is used to compare old and new attribute values.
   * @param value A new value for icon
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarningPlan withIcon(Icon value) {
    if (this.icon == value) return this;
    Icon newValue = Objects.requireNonNull(value, "icon");
    if (Objects.equals(this.icon, newValue)) return this;
    return new ImmutableWarningPlan(
        this.symbol,
        newValue,
        this.areaSqKm,
        this.name,
        this.timeInterval,
        this.protectedAreaWarning,
        this.criteriaPlans);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningPlan#getAreaSqKm() areaSqKm} attribute.
   * An equals check used to compare old and new {@code Object} attribute values.
   * @param value A new value for areaSqKm
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarningPlan withAreaSqKm(Double value) {
    Double newValue = Objects.requireNonNull(value, "areaSqKm");
    if (Objects.equals(this.areaSqKm, newValue)) return this;
    return new ImmutableWarningPlan(
        this.symbol,
        this.icon,
        newValue,
        this.name,
        this.timeInterval,
        this.protectedAreaWarning,
        this.criteriaPlans);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningPlan#getName() name} attribute.
   * An equals check used to compare old and new {@code Object} attribute values.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarningPlan withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (Objects.equals(this.name, newValue)) return this;
    return new ImmutableWarningPlan(
        this.symbol,
        this.icon,
        this.areaSqKm,
        newValue,
        this.timeInterval,
        this.protectedAreaWarning,
        this.criteriaPlans);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningPlan#getTimeInterval() timeInterval} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for timeInterval
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarningPlan withTimeInterval(TimeInterval value) {
    if (this.timeInterval == value) return this;
    TimeInterval newValue = Objects.requireNonNull(value, "timeInterval");
    return new ImmutableWarningPlan(
        this.symbol,
        this.icon,
        this.areaSqKm,
        this.name,
        newValue,
        this.protectedAreaWarning,
        this.criteriaPlans);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningPlan#getProtectedAreaWarning() protectedAreaWarning} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for protectedAreaWarning
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarningPlan withProtectedAreaWarning(ProtectedAreaWarning value) {
    if (this.protectedAreaWarning == value) return this;
    ProtectedAreaWarning newValue = Objects.requireNonNull(value, "protectedAreaWarning");
    return new ImmutableWarningPlan(
        this.symbol,
        this.icon,
        this.areaSqKm,
        this.name,
        this.timeInterval,
        newValue,
        this.criteriaPlans);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link WarningPlan#getCriteriaPlans() criteriaPlans} map.
   * This copy method is semantically equivalent to a {@code with} copy method, but for a map property.
   * Please refer to the rules applied by associated {@code putAll} method: {@link ImmutableMap#copyOf(Map) ImmutableMap.copyOf}.
   * @param entries The entries to be added to the criteriaPlans map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableWarningPlan withCriteriaPlans(Map<String, ? extends Set<CriteriaPlan>> entries) {
    if (this.criteriaPlans == entries) return this;
    ImmutableMap<String, Set<CriteriaPlan>> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableWarningPlan(this.symbol, this.icon, this.areaSqKm, this.name, this.timeInterval, this.protectedAreaWarning, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableWarningPlan} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableWarningPlan
        && equalTo((ImmutableWarningPlan) another);
  }

  private boolean equalTo(ImmutableWarningPlan another) {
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
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + symbol.hashCode();
    h += (h << 5) + icon.hashCode();
    h += (h << 5) + areaSqKm.hashCode();
    h += (h << 5) + name.hashCode();
    h += (h << 5) + timeInterval.hashCode();
    h += (h << 5) + protectedAreaWarning.hashCode();
    h += (h << 5) + criteriaPlans.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code WarningPlan} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("WarningPlan")
        .omitNullValues()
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
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "WarningPlan", generator = "Immutables")
  static final class Json implements WarningPlan {
    @Nullable String symbol;
    @Nullable Icon icon;
    @Nullable Double areaSqKm;
    @Nullable String name;
    @Nullable TimeInterval timeInterval;
    @Nullable ProtectedAreaWarning protectedAreaWarning;
    @Nullable Map<String, Set<CriteriaPlan>> criteriaPlans = ImmutableMap.of();
    @JsonProperty("symbol")
    public void setSymbol(String symbol) {
      this.symbol = symbol;
    }
    @JsonProperty("icon")
    public void setIcon(Icon icon) {
      this.icon = icon;
    }
    @JsonProperty("areaSqKm")
    public void setAreaSqKm(Double areaSqKm) {
      this.areaSqKm = areaSqKm;
    }
    @JsonProperty("name")
    public void setName(String name) {
      this.name = name;
    }
    @JsonProperty("timeInterval")
    public void setTimeInterval(TimeInterval timeInterval) {
      this.timeInterval = timeInterval;
    }
    @JsonProperty("protectedAreaWarning")
    public void setProtectedAreaWarning(ProtectedAreaWarning protectedAreaWarning) {
      this.protectedAreaWarning = protectedAreaWarning;
    }
    @JsonProperty("criteriaPlans")
    public void setCriteriaPlans(Map<String, Set<CriteriaPlan>> criteriaPlans) {
      this.criteriaPlans = criteriaPlans;
    }
    @Override
    public String getSymbol() { throw new UnsupportedOperationException(); }
    @Override
    public Icon getIcon() { throw new UnsupportedOperationException(); }
    @Override
    public Double getAreaSqKm() { throw new UnsupportedOperationException(); }
    @Override
    public String getName() { throw new UnsupportedOperationException(); }
    @Override
    public TimeInterval getTimeInterval() { throw new UnsupportedOperationException(); }
    @Override
    public ProtectedAreaWarning getProtectedAreaWarning() { throw new UnsupportedOperationException(); }
    @Override
    public Map<String, Set<CriteriaPlan>> getCriteriaPlans() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableWarningPlan fromJson(Json json) {
    Builder builder = ImmutableWarningPlan.builder();
    if (json.symbol != null) {
      builder.symbol(json.symbol);
    }
    if (json.icon != null) {
      builder.icon(json.icon);
    }
    if (json.areaSqKm != null) {
      builder.areaSqKm(json.areaSqKm);
    }
    if (json.name != null) {
      builder.name(json.name);
    }
    if (json.timeInterval != null) {
      builder.timeInterval(json.timeInterval);
    }
    if (json.protectedAreaWarning != null) {
      builder.protectedAreaWarning(json.protectedAreaWarning);
    }
    if (json.criteriaPlans != null) {
      builder.putAllCriteriaPlans(json.criteriaPlans);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link WarningPlan} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable WarningPlan instance
   */
  public static ImmutableWarningPlan copyOf(WarningPlan instance) {
    if (instance instanceof ImmutableWarningPlan) {
      return (ImmutableWarningPlan) instance;
    }
    return ImmutableWarningPlan.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableWarningPlan ImmutableWarningPlan}.
   * <pre>
   * ImmutableWarningPlan.builder()
   *    .symbol(String) // required {@link WarningPlan#getSymbol() symbol}
   *    .icon(com.landetia.fire.shared.dto.eventsandalerts.Icon) // required {@link WarningPlan#getIcon() icon}
   *    .areaSqKm(Double) // required {@link WarningPlan#getAreaSqKm() areaSqKm}
   *    .name(String) // required {@link WarningPlan#getName() name}
   *    .timeInterval(com.landetia.fire.shared.dto.eventsandalerts.TimeInterval) // required {@link WarningPlan#getTimeInterval() timeInterval}
   *    .protectedAreaWarning(com.landetia.fire.shared.dto.eventsandalerts.ProtectedAreaWarning) // required {@link WarningPlan#getProtectedAreaWarning() protectedAreaWarning}
   *    .putCriteriaPlans|putAllCriteriaPlans(String =&gt; Set&amp;lt;com.landetia.fire.shared.dto.eventsandalerts.CriteriaPlan&amp;gt;) // {@link WarningPlan#getCriteriaPlans() criteriaPlans} mappings
   *    .build();
   * </pre>
   * @return A new ImmutableWarningPlan builder
   */
  public static ImmutableWarningPlan.Builder builder() {
    return new ImmutableWarningPlan.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableWarningPlan ImmutableWarningPlan}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "WarningPlan", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_SYMBOL = 0x1L;
    private static final long INIT_BIT_ICON = 0x2L;
    private static final long INIT_BIT_AREA_SQ_KM = 0x4L;
    private static final long INIT_BIT_NAME = 0x8L;
    private static final long INIT_BIT_TIME_INTERVAL = 0x10L;
    private static final long INIT_BIT_PROTECTED_AREA_WARNING = 0x20L;
    private long initBits = 0x3fL;

    private @Nullable String symbol;
    private @Nullable Icon icon;
    private @Nullable Double areaSqKm;
    private @Nullable String name;
    private @Nullable TimeInterval timeInterval;
    private @Nullable ProtectedAreaWarning protectedAreaWarning;
    private ImmutableMap.Builder<String, Set<CriteriaPlan>> criteriaPlans = ImmutableMap.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code WarningPlan} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(WarningPlan instance) {
      Objects.requireNonNull(instance, "instance");
      symbol(instance.getSymbol());
      icon(instance.getIcon());
      areaSqKm(instance.getAreaSqKm());
      name(instance.getName());
      timeInterval(instance.getTimeInterval());
      protectedAreaWarning(instance.getProtectedAreaWarning());
      putAllCriteriaPlans(instance.getCriteriaPlans());
      return this;
    }

    /**
     * Initializes the value for the {@link WarningPlan#getSymbol() symbol} attribute.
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
     * Initializes the value for the {@link WarningPlan#getIcon() icon} attribute.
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
     * Initializes the value for the {@link WarningPlan#getAreaSqKm() areaSqKm} attribute.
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
     * Initializes the value for the {@link WarningPlan#getName() name} attribute.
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
     * Initializes the value for the {@link WarningPlan#getTimeInterval() timeInterval} attribute.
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
     * Initializes the value for the {@link WarningPlan#getProtectedAreaWarning() protectedAreaWarning} attribute.
     * @param protectedAreaWarning The value for protectedAreaWarning 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("protectedAreaWarning")
    @CanIgnoreReturnValue 
    public final Builder protectedAreaWarning(ProtectedAreaWarning protectedAreaWarning) {
      this.protectedAreaWarning = Objects.requireNonNull(protectedAreaWarning, "protectedAreaWarning");
      initBits &= ~INIT_BIT_PROTECTED_AREA_WARNING;
      return this;
    }

    /**
     * Put one entry to the {@link WarningPlan#getCriteriaPlans() criteriaPlans} map.
     * @param key The key in the criteriaPlans map
     * @param value The associated value in the criteriaPlans map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putCriteriaPlans(String key, Set<CriteriaPlan> value) {
      this.criteriaPlans.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link WarningPlan#getCriteriaPlans() criteriaPlans} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putCriteriaPlans(Map.Entry<String, ? extends Set<CriteriaPlan>> entry) {
      this.criteriaPlans.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link WarningPlan#getCriteriaPlans() criteriaPlans} map. Nulls are not permitted
     * @param entries The entries that will be added to the criteriaPlans map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("criteriaPlans")
    @CanIgnoreReturnValue 
    public final Builder criteriaPlans(Map<String, ? extends Set<CriteriaPlan>> entries) {
      this.criteriaPlans = ImmutableMap.builder();
      return putAllCriteriaPlans(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link WarningPlan#getCriteriaPlans() criteriaPlans} map. Nulls are not permitted
     * @param entries The entries that will be added to the criteriaPlans map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putAllCriteriaPlans(Map<String, ? extends Set<CriteriaPlan>> entries) {
      this.criteriaPlans.putAll(entries);
      return this;
    }

    /**
     * Builds a new {@link ImmutableWarningPlan ImmutableWarningPlan}.
     * @return An immutable instance of WarningPlan
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableWarningPlan build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableWarningPlan(
          symbol,
          icon,
          areaSqKm,
          name,
          timeInterval,
          protectedAreaWarning,
          criteriaPlans.build());
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_SYMBOL) != 0) attributes.add("symbol");
      if ((initBits & INIT_BIT_ICON) != 0) attributes.add("icon");
      if ((initBits & INIT_BIT_AREA_SQ_KM) != 0) attributes.add("areaSqKm");
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_TIME_INTERVAL) != 0) attributes.add("timeInterval");
      if ((initBits & INIT_BIT_PROTECTED_AREA_WARNING) != 0) attributes.add("protectedAreaWarning");
      return "Cannot build WarningPlan, some of required attributes are not set " + attributes;
    }
  }
}
