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
 * An immutable implementation of {@link WarningPlanData}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableWarningPlanData.builder()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "WarningPlanData", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableWarningPlanData implements WarningPlanData {
  private final Icon icon;
  private final String symbol;
  private final Double areaSqKm;
  private final String name;
  private final TimeInterval timeInterval;
  private final ProtectedAreaWarning protectedAreaWarning;
  private final ImmutableMap<String, Set<CriteriaPlanData>> criteriaPlanData;

  private ImmutableWarningPlanData() {
    this.icon = null;
    this.symbol = null;
    this.areaSqKm = null;
    this.name = null;
    this.timeInterval = null;
    this.protectedAreaWarning = null;
    this.criteriaPlanData = null;
  }

  private ImmutableWarningPlanData(
      Icon icon,
      String symbol,
      Double areaSqKm,
      String name,
      TimeInterval timeInterval,
      ProtectedAreaWarning protectedAreaWarning,
      ImmutableMap<String, Set<CriteriaPlanData>> criteriaPlanData) {
    this.icon = icon;
    this.symbol = symbol;
    this.areaSqKm = areaSqKm;
    this.name = name;
    this.timeInterval = timeInterval;
    this.protectedAreaWarning = protectedAreaWarning;
    this.criteriaPlanData = criteriaPlanData;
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
   * @return The value of the {@code symbol} attribute
   */
  @JsonProperty("symbol")
  @Override
  public String getSymbol() {
    return symbol;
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
   * @return The value of the {@code criteriaPlanData} attribute
   */
  @JsonProperty("criteriaPlanData")
  @Override
  public ImmutableMap<String, Set<CriteriaPlanData>> getCriteriaPlanData() {
    return criteriaPlanData;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningPlanData#getIcon() icon} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for icon
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarningPlanData withIcon(Icon value) {
    if (this.icon == value) return this;
    Icon newValue = Objects.requireNonNull(value, "icon");
    if (Objects.equals(this.icon, newValue)) return this;
    return new ImmutableWarningPlanData(
        newValue,
        this.symbol,
        this.areaSqKm,
        this.name,
        this.timeInterval,
        this.protectedAreaWarning,
        this.criteriaPlanData);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningPlanData#getSymbol() symbol} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for symbol
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarningPlanData withSymbol(String value) {
    String newValue = Objects.requireNonNull(value, "symbol");
    if (Objects.equals(this.symbol, newValue)) return this;
    return new ImmutableWarningPlanData(
        this.icon,
        newValue,
        this.areaSqKm,
        this.name,
        this.timeInterval,
        this.protectedAreaWarning,
        this.criteriaPlanData);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningPlanData#getAreaSqKm() areaSqKm} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for areaSqKm
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarningPlanData withAreaSqKm(Double value) {
    Double newValue = Objects.requireNonNull(value, "areaSqKm");
    if (Objects.equals(this.areaSqKm, newValue)) return this;
    return new ImmutableWarningPlanData(
        this.icon,
        this.symbol,
        newValue,
        this.name,
        this.timeInterval,
        this.protectedAreaWarning,
        this.criteriaPlanData);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningPlanData#getName() name} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarningPlanData withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (Objects.equals(this.name, newValue)) return this;
    return new ImmutableWarningPlanData(
        this.icon,
        this.symbol,
        this.areaSqKm,
        newValue,
        this.timeInterval,
        this.protectedAreaWarning,
        this.criteriaPlanData);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningPlanData#getTimeInterval() timeInterval} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for timeInterval
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarningPlanData withTimeInterval(TimeInterval value) {
    if (this.timeInterval == value) return this;
    TimeInterval newValue = Objects.requireNonNull(value, "timeInterval");
    return new ImmutableWarningPlanData(
        this.icon,
        this.symbol,
        this.areaSqKm,
        this.name,
        newValue,
        this.protectedAreaWarning,
        this.criteriaPlanData);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WarningPlanData#getProtectedAreaWarning() protectedAreaWarning} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for protectedAreaWarning
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWarningPlanData withProtectedAreaWarning(ProtectedAreaWarning value) {
    if (this.protectedAreaWarning == value) return this;
    ProtectedAreaWarning newValue = Objects.requireNonNull(value, "protectedAreaWarning");
    return new ImmutableWarningPlanData(
        this.icon,
        this.symbol,
        this.areaSqKm,
        this.name,
        this.timeInterval,
        newValue,
        this.criteriaPlanData);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link WarningPlanData#getCriteriaPlanData() criteriaPlanData}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param entries The entries to be added to the criteriaPlanData map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableWarningPlanData withCriteriaPlanData(Map<String, ? extends Set<CriteriaPlanData>> entries) {
    if (this.criteriaPlanData == entries) return this;
    ImmutableMap<String, Set<CriteriaPlanData>> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableWarningPlanData(
        this.icon,
        this.symbol,
        this.areaSqKm,
        this.name,
        this.timeInterval,
        this.protectedAreaWarning,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableWarningPlanData} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableWarningPlanData
        && equalTo((ImmutableWarningPlanData) another);
  }

  private boolean equalTo(ImmutableWarningPlanData another) {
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
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + icon.hashCode();
    h += (h << 5) + symbol.hashCode();
    h += (h << 5) + areaSqKm.hashCode();
    h += (h << 5) + name.hashCode();
    h += (h << 5) + timeInterval.hashCode();
    h += (h << 5) + protectedAreaWarning.hashCode();
    h += (h << 5) + criteriaPlanData.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code WarningPlanData} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("WarningPlanData")
        .omitNullValues()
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
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @Generated(from = "WarningPlanData", generator = "Immutables")
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements WarningPlanData {
    @Nullable Icon icon;
    @Nullable String symbol;
    @Nullable Double areaSqKm;
    @Nullable String name;
    @Nullable TimeInterval timeInterval;
    @Nullable ProtectedAreaWarning protectedAreaWarning;
    @Nullable Map<String, Set<CriteriaPlanData>> criteriaPlanData = ImmutableMap.of();
    @JsonProperty("icon")
    public void setIcon(Icon icon) {
      this.icon = icon;
    }
    @JsonProperty("symbol")
    public void setSymbol(String symbol) {
      this.symbol = symbol;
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
    @JsonProperty("criteriaPlanData")
    public void setCriteriaPlanData(Map<String, Set<CriteriaPlanData>> criteriaPlanData) {
      this.criteriaPlanData = criteriaPlanData;
    }
    @Override
    public Icon getIcon() { throw new UnsupportedOperationException(); }
    @Override
    public String getSymbol() { throw new UnsupportedOperationException(); }
    @Override
    public Double getAreaSqKm() { throw new UnsupportedOperationException(); }
    @Override
    public String getName() { throw new UnsupportedOperationException(); }
    @Override
    public TimeInterval getTimeInterval() { throw new UnsupportedOperationException(); }
    @Override
    public ProtectedAreaWarning getProtectedAreaWarning() { throw new UnsupportedOperationException(); }
    @Override
    public Map<String, Set<CriteriaPlanData>> getCriteriaPlanData() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableWarningPlanData fromJson(Json json) {
    Builder builder = ImmutableWarningPlanData.builder();
    if (json.icon != null) {
      builder.icon(json.icon);
    }
    if (json.symbol != null) {
      builder.symbol(json.symbol);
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
    if (json.criteriaPlanData != null) {
      builder.putAllCriteriaPlanData(json.criteriaPlanData);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link WarningPlanData} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable WarningPlanData instance
   */
  public static ImmutableWarningPlanData copyOf(WarningPlanData instance) {
    if (instance instanceof ImmutableWarningPlanData) {
      return (ImmutableWarningPlanData) instance;
    }
    return ImmutableWarningPlanData.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableWarningPlanData ImmutableWarningPlanData}.
   * <pre>
   * ImmutableWarningPlanData.builder()
   *    .icon(Icon) // required {@link WarningPlanData#getIcon() icon}
   *    .symbol(String) // required {@link WarningPlanData#getSymbol() symbol}
   *    .areaSqKm(Double) // required {@link WarningPlanData#getAreaSqKm() areaSqKm}
   *    .name(String) // required {@link WarningPlanData#getName() name}
   *    .timeInterval(com.landetia.fire.shared.dto.eventsandalerts.TimeInterval) // required {@link WarningPlanData#getTimeInterval() timeInterval}
   *    .protectedAreaWarning(com.landetia.fire.shared.dto.eventsandalerts.ProtectedAreaWarning) // required {@link WarningPlanData#getProtectedAreaWarning() protectedAreaWarning}
   *    .putCriteriaPlanData|putAllCriteriaPlanData(String =&gt; java.util.Set&lt;com.landetia.fire.shared.dto.eventsandalerts.CriteriaPlanData&gt;) // {@link WarningPlanData#getCriteriaPlanData() criteriaPlanData} mappings
   *    .build();
   * </pre>
   * @return A new ImmutableWarningPlanData builder
   */
  public static ImmutableWarningPlanData.Builder builder() {
    return new ImmutableWarningPlanData.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableWarningPlanData ImmutableWarningPlanData}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "WarningPlanData", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_ICON = 0x1L;
    private static final long INIT_BIT_SYMBOL = 0x2L;
    private static final long INIT_BIT_AREA_SQ_KM = 0x4L;
    private static final long INIT_BIT_NAME = 0x8L;
    private static final long INIT_BIT_TIME_INTERVAL = 0x10L;
    private static final long INIT_BIT_PROTECTED_AREA_WARNING = 0x20L;
    private long initBits = 0x3fL;

    private @Nullable Icon icon;
    private @Nullable String symbol;
    private @Nullable Double areaSqKm;
    private @Nullable String name;
    private @Nullable TimeInterval timeInterval;
    private @Nullable ProtectedAreaWarning protectedAreaWarning;
    private ImmutableMap.Builder<String, Set<CriteriaPlanData>> criteriaPlanData = ImmutableMap.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code WarningPlanData} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(WarningPlanData instance) {
      Objects.requireNonNull(instance, "instance");
      icon(instance.getIcon());
      symbol(instance.getSymbol());
      areaSqKm(instance.getAreaSqKm());
      name(instance.getName());
      timeInterval(instance.getTimeInterval());
      protectedAreaWarning(instance.getProtectedAreaWarning());
      putAllCriteriaPlanData(instance.getCriteriaPlanData());
      return this;
    }

    /**
     * Initializes the value for the {@link WarningPlanData#getIcon() icon} attribute.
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
     * Initializes the value for the {@link WarningPlanData#getSymbol() symbol} attribute.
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
     * Initializes the value for the {@link WarningPlanData#getAreaSqKm() areaSqKm} attribute.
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
     * Initializes the value for the {@link WarningPlanData#getName() name} attribute.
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
     * Initializes the value for the {@link WarningPlanData#getTimeInterval() timeInterval} attribute.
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
     * Initializes the value for the {@link WarningPlanData#getProtectedAreaWarning() protectedAreaWarning} attribute.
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
     * Put one entry to the {@link WarningPlanData#getCriteriaPlanData() criteriaPlanData} map.
     * @param key The key in the criteriaPlanData map
     * @param value The associated value in the criteriaPlanData map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putCriteriaPlanData(String key, Set<CriteriaPlanData> value) {
      this.criteriaPlanData.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link WarningPlanData#getCriteriaPlanData() criteriaPlanData} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putCriteriaPlanData(Map.Entry<String, ? extends Set<CriteriaPlanData>> entry) {
      this.criteriaPlanData.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link WarningPlanData#getCriteriaPlanData() criteriaPlanData} map. Nulls are not permitted
     * @param entries The entries that will be added to the criteriaPlanData map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("criteriaPlanData")
    @CanIgnoreReturnValue 
    public final Builder criteriaPlanData(Map<String, ? extends Set<CriteriaPlanData>> entries) {
      this.criteriaPlanData = ImmutableMap.builder();
      return putAllCriteriaPlanData(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link WarningPlanData#getCriteriaPlanData() criteriaPlanData} map. Nulls are not permitted
     * @param entries The entries that will be added to the criteriaPlanData map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putAllCriteriaPlanData(Map<String, ? extends Set<CriteriaPlanData>> entries) {
      this.criteriaPlanData.putAll(entries);
      return this;
    }

    /**
     * Builds a new {@link ImmutableWarningPlanData ImmutableWarningPlanData}.
     * @return An immutable instance of WarningPlanData
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableWarningPlanData build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableWarningPlanData(
          icon,
          symbol,
          areaSqKm,
          name,
          timeInterval,
          protectedAreaWarning,
          criteriaPlanData.build());
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ICON) != 0) attributes.add("icon");
      if ((initBits & INIT_BIT_SYMBOL) != 0) attributes.add("symbol");
      if ((initBits & INIT_BIT_AREA_SQ_KM) != 0) attributes.add("areaSqKm");
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_TIME_INTERVAL) != 0) attributes.add("timeInterval");
      if ((initBits & INIT_BIT_PROTECTED_AREA_WARNING) != 0) attributes.add("protectedAreaWarning");
      return "Cannot build WarningPlanData, some of required attributes are not set " + attributes;
    }
  }
}
