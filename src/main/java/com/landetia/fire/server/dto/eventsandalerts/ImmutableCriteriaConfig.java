package com.landetia.fire.server.dto.eventsandalerts;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.shared.dto.eventsandalerts.CriteriaType;
import com.landetia.fire.shared.dto.eventsandalerts.Icon;
import com.landetia.fire.shared.dto.eventsandalerts.TimeInterval;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link CriteriaConfig}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableCriteriaConfig.builder()}.
 * Use the static factory method to create immutable instances:
 * {@code ImmutableCriteriaConfig.copyOf()}.
 */
@Generated(from = "CriteriaConfig", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableCriteriaConfig implements CriteriaConfig {
  private final Long id;
  private final String warningId;
  private final Icon icon;
  private final Double areaSqKm;
  private final String name;
  private final String symbol;
  private final TimeInterval timeInterval;
  private final String userId;
  private final CriteriaType criteriaType;
  private final Integer priority;

  private ImmutableCriteriaConfig() {
    id = null;
    warningId = null;
    icon = null;
    areaSqKm = null;
    name = null;
    symbol = null;
    timeInterval = null;
    userId = null;
    criteriaType = null;
    priority = null;
  }

  private ImmutableCriteriaConfig(
      Long id,
      String warningId,
      Icon icon,
      Double areaSqKm,
      String name,
      String symbol,
      TimeInterval timeInterval,
      String userId,
      CriteriaType criteriaType,
      Integer priority) {
    this.id = id;
    this.warningId = warningId;
    this.icon = icon;
    this.areaSqKm = areaSqKm;
    this.name = name;
    this.symbol = symbol;
    this.timeInterval = timeInterval;
    this.userId = userId;
    this.criteriaType = criteriaType;
    this.priority = priority;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @JsonProperty("id")
  @Override
  public Long getId() {
    return id;
  }

  /**
   * @return The value of the {@code warningId} attribute
   */
  @JsonProperty("warningId")
  @Override
  public String getWarningId() {
    return warningId;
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
   * @return The value of the {@code symbol} attribute
   */
  @JsonProperty("symbol")
  @Override
  public String getSymbol() {
    return symbol;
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
   * @return The value of the {@code userId} attribute
   */
  @JsonProperty("userId")
  @Override
  public String getUserId() {
    return userId;
  }

  /**
   * @return The value of the {@code criteriaType} attribute
   */
  @JsonProperty("criteriaType")
  @Override
  public CriteriaType getCriteriaType() {
    return criteriaType;
  }

  /**
   * @return The value of the {@code priority} attribute
   */
  @JsonProperty("priority")
  @Override
  public Integer getPriority() {
    return priority;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriteriaConfig#getId() id} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteriaConfig withId(Long value) {
    Long newValue = Objects.requireNonNull(value, "id");
    if (Objects.equals(this.id, newValue)) return this;
    return new ImmutableCriteriaConfig(
        newValue,
        this.warningId,
        this.icon,
        this.areaSqKm,
        this.name,
        this.symbol,
        this.timeInterval,
        this.userId,
        this.criteriaType,
        this.priority);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriteriaConfig#getWarningId() warningId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for warningId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteriaConfig withWarningId(String value) {
    String newValue = Objects.requireNonNull(value, "warningId");
    if (Objects.equals(this.warningId, newValue)) return this;
    return new ImmutableCriteriaConfig(
        this.id,
        newValue,
        this.icon,
        this.areaSqKm,
        this.name,
        this.symbol,
        this.timeInterval,
        this.userId,
        this.criteriaType,
        this.priority);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriteriaConfig#getIcon() icon} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for icon
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteriaConfig withIcon(Icon value) {
    if (this.icon == value) return this;
    Icon newValue = Objects.requireNonNull(value, "icon");
    if (Objects.equals(this.icon, newValue)) return this;
    return new ImmutableCriteriaConfig(
        this.id,
        this.warningId,
        newValue,
        this.areaSqKm,
        this.name,
        this.symbol,
        this.timeInterval,
        this.userId,
        this.criteriaType,
        this.priority);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriteriaConfig#getAreaSqKm() areaSqKm} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for areaSqKm
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteriaConfig withAreaSqKm(Double value) {
    Double newValue = Objects.requireNonNull(value, "areaSqKm");
    if (Objects.equals(this.areaSqKm, newValue)) return this;
    return new ImmutableCriteriaConfig(
        this.id,
        this.warningId,
        this.icon,
        newValue,
        this.name,
        this.symbol,
        this.timeInterval,
        this.userId,
        this.criteriaType,
        this.priority);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriteriaConfig#getName() name} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteriaConfig withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (Objects.equals(this.name, newValue)) return this;
    return new ImmutableCriteriaConfig(
        this.id,
        this.warningId,
        this.icon,
        this.areaSqKm,
        newValue,
        this.symbol,
        this.timeInterval,
        this.userId,
        this.criteriaType,
        this.priority);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriteriaConfig#getSymbol() symbol} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for symbol
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteriaConfig withSymbol(String value) {
    String newValue = Objects.requireNonNull(value, "symbol");
    if (Objects.equals(this.symbol, newValue)) return this;
    return new ImmutableCriteriaConfig(
        this.id,
        this.warningId,
        this.icon,
        this.areaSqKm,
        this.name,
        newValue,
        this.timeInterval,
        this.userId,
        this.criteriaType,
        this.priority);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriteriaConfig#getTimeInterval() timeInterval} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for timeInterval
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteriaConfig withTimeInterval(TimeInterval value) {
    if (this.timeInterval == value) return this;
    TimeInterval newValue = Objects.requireNonNull(value, "timeInterval");
    return new ImmutableCriteriaConfig(
        this.id,
        this.warningId,
        this.icon,
        this.areaSqKm,
        this.name,
        this.symbol,
        newValue,
        this.userId,
        this.criteriaType,
        this.priority);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriteriaConfig#getUserId() userId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for userId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteriaConfig withUserId(String value) {
    String newValue = Objects.requireNonNull(value, "userId");
    if (Objects.equals(this.userId, newValue)) return this;
    return new ImmutableCriteriaConfig(
        this.id,
        this.warningId,
        this.icon,
        this.areaSqKm,
        this.name,
        this.symbol,
        this.timeInterval,
        newValue,
        this.criteriaType,
        this.priority);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriteriaConfig#getCriteriaType() criteriaType} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for criteriaType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteriaConfig withCriteriaType(CriteriaType value) {
    if (this.criteriaType == value) return this;
    CriteriaType newValue = Objects.requireNonNull(value, "criteriaType");
    if (Objects.equals(this.criteriaType, newValue)) return this;
    return new ImmutableCriteriaConfig(
        this.id,
        this.warningId,
        this.icon,
        this.areaSqKm,
        this.name,
        this.symbol,
        this.timeInterval,
        this.userId,
        newValue,
        this.priority);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriteriaConfig#getPriority() priority} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for priority
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteriaConfig withPriority(Integer value) {
    Integer newValue = Objects.requireNonNull(value, "priority");
    if (Objects.equals(this.priority, newValue)) return this;
    return new ImmutableCriteriaConfig(
        this.id,
        this.warningId,
        this.icon,
        this.areaSqKm,
        this.name,
        this.symbol,
        this.timeInterval,
        this.userId,
        this.criteriaType,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableCriteriaConfig} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCriteriaConfig
        && equalTo((ImmutableCriteriaConfig) another);
  }

  private boolean equalTo(ImmutableCriteriaConfig another) {
    return id.equals(another.id)
        && warningId.equals(another.warningId)
        && icon.equals(another.icon)
        && areaSqKm.equals(another.areaSqKm)
        && name.equals(another.name)
        && symbol.equals(another.symbol)
        && timeInterval.equals(another.timeInterval)
        && userId.equals(another.userId)
        && criteriaType.equals(another.criteriaType)
        && priority.equals(another.priority);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code warningId}, {@code icon}, {@code areaSqKm}, {@code name}, {@code symbol}, {@code timeInterval}, {@code userId}, {@code criteriaType}, {@code priority}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + id.hashCode();
    h += (h << 5) + warningId.hashCode();
    h += (h << 5) + icon.hashCode();
    h += (h << 5) + areaSqKm.hashCode();
    h += (h << 5) + name.hashCode();
    h += (h << 5) + symbol.hashCode();
    h += (h << 5) + timeInterval.hashCode();
    h += (h << 5) + userId.hashCode();
    h += (h << 5) + criteriaType.hashCode();
    h += (h << 5) + priority.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code CriteriaConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("CriteriaConfig")
        .omitNullValues()
        .add("id", id)
        .add("warningId", warningId)
        .add("icon", icon)
        .add("areaSqKm", areaSqKm)
        .add("name", name)
        .add("symbol", symbol)
        .add("timeInterval", timeInterval)
        .add("userId", userId)
        .add("criteriaType", criteriaType)
        .add("priority", priority)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "CriteriaConfig", generator = "Immutables")
  static final class Json implements CriteriaConfig {
    @Nullable Long id;
    @Nullable String warningId;
    @Nullable Icon icon;
    @Nullable Double areaSqKm;
    @Nullable String name;
    @Nullable String symbol;
    @Nullable TimeInterval timeInterval;
    @Nullable String userId;
    @Nullable CriteriaType criteriaType;
    @Nullable Integer priority;
    @JsonProperty("id")
    public void setId(Long id) {
      this.id = id;
    }
    @JsonProperty("warningId")
    public void setWarningId(String warningId) {
      this.warningId = warningId;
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
    @JsonProperty("symbol")
    public void setSymbol(String symbol) {
      this.symbol = symbol;
    }
    @JsonProperty("timeInterval")
    public void setTimeInterval(TimeInterval timeInterval) {
      this.timeInterval = timeInterval;
    }
    @JsonProperty("userId")
    public void setUserId(String userId) {
      this.userId = userId;
    }
    @JsonProperty("criteriaType")
    public void setCriteriaType(CriteriaType criteriaType) {
      this.criteriaType = criteriaType;
    }
    @JsonProperty("priority")
    public void setPriority(Integer priority) {
      this.priority = priority;
    }
    @Override
    public Long getId() { throw new UnsupportedOperationException(); }
    @Override
    public String getWarningId() { throw new UnsupportedOperationException(); }
    @Override
    public Icon getIcon() { throw new UnsupportedOperationException(); }
    @Override
    public Double getAreaSqKm() { throw new UnsupportedOperationException(); }
    @Override
    public String getName() { throw new UnsupportedOperationException(); }
    @Override
    public String getSymbol() { throw new UnsupportedOperationException(); }
    @Override
    public TimeInterval getTimeInterval() { throw new UnsupportedOperationException(); }
    @Override
    public String getUserId() { throw new UnsupportedOperationException(); }
    @Override
    public CriteriaType getCriteriaType() { throw new UnsupportedOperationException(); }
    @Override
    public Integer getPriority() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableCriteriaConfig fromJson(Json json) {
    ImmutableCriteriaConfig.Builder builder = ImmutableCriteriaConfig.builder();
    if (json.id != null) {
      builder.id(json.id);
    }
    if (json.warningId != null) {
      builder.warningId(json.warningId);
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
    if (json.symbol != null) {
      builder.symbol(json.symbol);
    }
    if (json.timeInterval != null) {
      builder.timeInterval(json.timeInterval);
    }
    if (json.userId != null) {
      builder.userId(json.userId);
    }
    if (json.criteriaType != null) {
      builder.criteriaType(json.criteriaType);
    }
    if (json.priority != null) {
      builder.priority(json.priority);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link CriteriaConfig} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable CriteriaConfig instance
   */
  public static ImmutableCriteriaConfig copyOf(CriteriaConfig instance) {
    if (instance instanceof ImmutableCriteriaConfig) {
      return (ImmutableCriteriaConfig) instance;
    }
    return ImmutableCriteriaConfig.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableCriteriaConfig ImmutableCriteriaConfig}.
   * <pre>
   * ImmutableCriteriaConfig.builder()
   *    .id(Long) // required {@link CriteriaConfig#getId() id}
   *    .warningId(String) // required {@link CriteriaConfig#getWarningId() warningId}
   *    .icon(com.landetia.fire.shared.dto.eventsandalerts.Icon) // required {@link CriteriaConfig#getIcon() icon}
   *    .areaSqKm(Double) // required {@link CriteriaConfig#getAreaSqKm() areaSqKm}
   *    .name(String) // required {@link CriteriaConfig#getName() name}
   *    .symbol(String) // required {@link CriteriaConfig#getSymbol() symbol}
   *    .timeInterval(com.landetia.fire.shared.dto.eventsandalerts.TimeInterval) // required {@link CriteriaConfig#getTimeInterval() timeInterval}
   *    .userId(String) // required {@link CriteriaConfig#getUserId() userId}
   *    .criteriaType(com.landetia.fire.shared.dto.eventsandalerts.CriteriaType) // required {@link CriteriaConfig#getCriteriaType() criteriaType}
   *    .priority(Integer) // required {@link CriteriaConfig#getPriority() priority}
   *    .build();
   * </pre>
   * @return A new ImmutableCriteriaConfig builder
   */
  public static ImmutableCriteriaConfig.Builder builder() {
    return new ImmutableCriteriaConfig.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableCriteriaConfig ImmutableCriteriaConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "CriteriaConfig", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_WARNING_ID = 0x2L;
    private static final long INIT_BIT_ICON = 0x4L;
    private static final long INIT_BIT_AREA_SQ_KM = 0x8L;
    private static final long INIT_BIT_NAME = 0x10L;
    private static final long INIT_BIT_SYMBOL = 0x20L;
    private static final long INIT_BIT_TIME_INTERVAL = 0x40L;
    private static final long INIT_BIT_USER_ID = 0x80L;
    private static final long INIT_BIT_CRITERIA_TYPE = 0x100L;
    private static final long INIT_BIT_PRIORITY = 0x200L;
    private long initBits = 0x3ffL;

    private @Nullable Long id;
    private @Nullable String warningId;
    private @Nullable Icon icon;
    private @Nullable Double areaSqKm;
    private @Nullable String name;
    private @Nullable String symbol;
    private @Nullable TimeInterval timeInterval;
    private @Nullable String userId;
    private @Nullable CriteriaType criteriaType;
    private @Nullable Integer priority;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code CriteriaConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(CriteriaConfig instance) {
      Objects.requireNonNull(instance, "instance");
      id(instance.getId());
      warningId(instance.getWarningId());
      icon(instance.getIcon());
      areaSqKm(instance.getAreaSqKm());
      name(instance.getName());
      symbol(instance.getSymbol());
      timeInterval(instance.getTimeInterval());
      userId(instance.getUserId());
      criteriaType(instance.getCriteriaType());
      priority(instance.getPriority());
      return this;
    }

    /**
     * Initializes the value for the {@link CriteriaConfig#getId() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    @CanIgnoreReturnValue 
    public final Builder id(Long id) {
      this.id = Objects.requireNonNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link CriteriaConfig#getWarningId() warningId} attribute.
     * @param warningId The value for warningId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("warningId")
    @CanIgnoreReturnValue 
    public final Builder warningId(String warningId) {
      this.warningId = Objects.requireNonNull(warningId, "warningId");
      initBits &= ~INIT_BIT_WARNING_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link CriteriaConfig#getIcon() icon} attribute.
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
     * Initializes the value for the {@link CriteriaConfig#getAreaSqKm() areaSqKm} attribute.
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
     * Initializes the value for the {@link CriteriaConfig#getName() name} attribute.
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
     * Initializes the value for the {@link CriteriaConfig#getSymbol() symbol} attribute.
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
     * Initializes the value for the {@link CriteriaConfig#getTimeInterval() timeInterval} attribute.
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
     * Initializes the value for the {@link CriteriaConfig#getUserId() userId} attribute.
     * @param userId The value for userId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("userId")
    @CanIgnoreReturnValue 
    public final Builder userId(String userId) {
      this.userId = Objects.requireNonNull(userId, "userId");
      initBits &= ~INIT_BIT_USER_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link CriteriaConfig#getCriteriaType() criteriaType} attribute.
     * @param criteriaType The value for criteriaType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("criteriaType")
    @CanIgnoreReturnValue 
    public final Builder criteriaType(CriteriaType criteriaType) {
      this.criteriaType = Objects.requireNonNull(criteriaType, "criteriaType");
      initBits &= ~INIT_BIT_CRITERIA_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link CriteriaConfig#getPriority() priority} attribute.
     * @param priority The value for priority 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("priority")
    @CanIgnoreReturnValue 
    public final Builder priority(Integer priority) {
      this.priority = Objects.requireNonNull(priority, "priority");
      initBits &= ~INIT_BIT_PRIORITY;
      return this;
    }

    /**
     * Builds a new {@link ImmutableCriteriaConfig ImmutableCriteriaConfig}.
     * @return An immutable instance of CriteriaConfig
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableCriteriaConfig build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableCriteriaConfig(
          id,
          warningId,
          icon,
          areaSqKm,
          name,
          symbol,
          timeInterval,
          userId,
          criteriaType,
          priority);

    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_WARNING_ID) != 0) attributes.add("warningId");
      if ((initBits & INIT_BIT_ICON) != 0) attributes.add("icon");
      if ((initBits & INIT_BIT_AREA_SQ_KM) != 0) attributes.add("areaSqKm");
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_SYMBOL) != 0) attributes.add("symbol");
      if ((initBits & INIT_BIT_TIME_INTERVAL) != 0) attributes.add("timeInterval");
      if ((initBits & INIT_BIT_USER_ID) != 0) attributes.add("userId");
      if ((initBits & INIT_BIT_CRITERIA_TYPE) != 0) attributes.add("criteriaType");
      if ((initBits & INIT_BIT_PRIORITY) != 0) attributes.add("priority");
      return "Cannot build CriteriaConfig, some of required attributes are not set " + attributes;
    }
  }
}
