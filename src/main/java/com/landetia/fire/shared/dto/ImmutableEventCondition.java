package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link EventCondition}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableEventCondition.builder()}.
 */
@Generated(from = "EventCondition", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableEventCondition implements EventCondition {
  private final @Nullable String productType;
  private final @Nullable String productName;
  private final @Nullable Double threshold;
  private final @Nullable Integer pollingInterval;
  private final @Nullable Integer durationSeconds;

  private ImmutableEventCondition() {
    this.productType = null;
    this.productName = null;
    this.threshold = null;
    this.pollingInterval = null;
    this.durationSeconds = null;
  }

  private ImmutableEventCondition(
      @Nullable String productType,
      @Nullable String productName,
      @Nullable Double threshold,
      @Nullable Integer pollingInterval,
      @Nullable Integer durationSeconds) {
    this.productType = productType;
    this.productName = productName;
    this.threshold = threshold;
    this.pollingInterval = pollingInterval;
    this.durationSeconds = durationSeconds;
  }

  /**
   * @return The value of the {@code productType} attribute
   */
  @JsonProperty("productType")
  @Override
  public @Nullable String getProductType() {
    return productType;
  }

  /**
   * @return The value of the {@code productName} attribute
   */
  @JsonProperty("productName")
  @Override
  public @Nullable String getProductName() {
    return productName;
  }

  /**
   * @return The value of the {@code threshold} attribute
   */
  @JsonProperty("threshold")
  @Override
  public @Nullable Double getThreshold() {
    return threshold;
  }

  /**
   * @return The value of the {@code pollingInterval} attribute
   */
  @JsonProperty("pollingInterval")
  @Override
  public @Nullable Integer getPollingInterval() {
    return pollingInterval;
  }

  /**
   * @return The value of the {@code durationSeconds} attribute
   */
  @JsonProperty("durationSeconds")
  @Override
  public @Nullable Integer getDurationSeconds() {
    return durationSeconds;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EventCondition#getProductType() productType} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for productType (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEventCondition withProductType(@Nullable String value) {
    if (Objects.equals(this.productType, value)) return this;
    return new ImmutableEventCondition(
        value,
        this.productName,
        this.threshold,
        this.pollingInterval,
        this.durationSeconds);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EventCondition#getProductName() productName} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for productName (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEventCondition withProductName(@Nullable String value) {
    if (Objects.equals(this.productName, value)) return this;
    return new ImmutableEventCondition(
        this.productType,
        value,
        this.threshold,
        this.pollingInterval,
        this.durationSeconds);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EventCondition#getThreshold() threshold} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for threshold (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEventCondition withThreshold(@Nullable Double value) {
    if (Objects.equals(this.threshold, value)) return this;
    return new ImmutableEventCondition(
        this.productType,
        this.productName,
        value,
        this.pollingInterval,
        this.durationSeconds);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EventCondition#getPollingInterval() pollingInterval} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for pollingInterval (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEventCondition withPollingInterval(@Nullable Integer value) {
    if (Objects.equals(this.pollingInterval, value)) return this;
    return new ImmutableEventCondition(
        this.productType,
        this.productName,
        this.threshold,
        value,
        this.durationSeconds);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EventCondition#getDurationSeconds() durationSeconds} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for durationSeconds (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEventCondition withDurationSeconds(@Nullable Integer value) {
    if (Objects.equals(this.durationSeconds, value)) return this;
    return new ImmutableEventCondition(
        this.productType,
        this.productName,
        this.threshold,
        this.pollingInterval,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableEventCondition} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableEventCondition
        && equalTo((ImmutableEventCondition) another);
  }

  private boolean equalTo(ImmutableEventCondition another) {
    return Objects.equals(productType, another.productType)
        && Objects.equals(productName, another.productName)
        && Objects.equals(threshold, another.threshold)
        && Objects.equals(pollingInterval, another.pollingInterval)
        && Objects.equals(durationSeconds, another.durationSeconds);
  }

  /**
   * Computes a hash code from attributes: {@code productType}, {@code productName}, {@code threshold}, {@code pollingInterval}, {@code durationSeconds}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(productType);
    h += (h << 5) + Objects.hashCode(productName);
    h += (h << 5) + Objects.hashCode(threshold);
    h += (h << 5) + Objects.hashCode(pollingInterval);
    h += (h << 5) + Objects.hashCode(durationSeconds);
    return h;
  }

  /**
   * Prints the immutable value {@code EventCondition} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("EventCondition")
        .omitNullValues()
        .add("productType", productType)
        .add("productName", productName)
        .add("threshold", threshold)
        .add("pollingInterval", pollingInterval)
        .add("durationSeconds", durationSeconds)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @Generated(from = "EventCondition", generator = "Immutables")
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements EventCondition {
    @Nullable String productType;
    @Nullable String productName;
    @Nullable Double threshold;
    @Nullable Integer pollingInterval;
    @Nullable Integer durationSeconds;
    @JsonProperty("productType")
    public void setProductType(@Nullable String productType) {
      this.productType = productType;
    }
    @JsonProperty("productName")
    public void setProductName(@Nullable String productName) {
      this.productName = productName;
    }
    @JsonProperty("threshold")
    public void setThreshold(@Nullable Double threshold) {
      this.threshold = threshold;
    }
    @JsonProperty("pollingInterval")
    public void setPollingInterval(@Nullable Integer pollingInterval) {
      this.pollingInterval = pollingInterval;
    }
    @JsonProperty("durationSeconds")
    public void setDurationSeconds(@Nullable Integer durationSeconds) {
      this.durationSeconds = durationSeconds;
    }
    @Override
    public String getProductType() { throw new UnsupportedOperationException(); }
    @Override
    public String getProductName() { throw new UnsupportedOperationException(); }
    @Override
    public Double getThreshold() { throw new UnsupportedOperationException(); }
    @Override
    public Integer getPollingInterval() { throw new UnsupportedOperationException(); }
    @Override
    public Integer getDurationSeconds() { throw new UnsupportedOperationException(); }
  }

  /**
   * @deprecated Do not use this constructor, it exists only for the <em>Jackson</em>-binding infrastructure.
   */
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  @Deprecated
  static ImmutableEventCondition fromJson(Json json) {
    Builder builder = ImmutableEventCondition.builder();
    if (json.productType != null) {
      builder.productType(json.productType);
    }
    if (json.productName != null) {
      builder.productName(json.productName);
    }
    if (json.threshold != null) {
      builder.threshold(json.threshold);
    }
    if (json.pollingInterval != null) {
      builder.pollingInterval(json.pollingInterval);
    }
    if (json.durationSeconds != null) {
      builder.durationSeconds(json.durationSeconds);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link EventCondition} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable EventCondition instance
   */
  public static ImmutableEventCondition copyOf(EventCondition instance) {
    if (instance instanceof ImmutableEventCondition) {
      return (ImmutableEventCondition) instance;
    }
    return ImmutableEventCondition.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableEventCondition ImmutableEventCondition}.
   * <pre>
   * ImmutableEventCondition.builder()
   *    .productType(String | null) // nullable {@link EventCondition#getProductType() productType}
   *    .productName(String | null) // nullable {@link EventCondition#getProductName() productName}
   *    .threshold(Double | null) // nullable {@link EventCondition#getThreshold() threshold}
   *    .pollingInterval(Integer | null) // nullable {@link EventCondition#getPollingInterval() pollingInterval}
   *    .durationSeconds(Integer | null) // nullable {@link EventCondition#getDurationSeconds() durationSeconds}
   *    .build();
   * </pre>
   * @return A new ImmutableEventCondition builder
   */
  public static ImmutableEventCondition.Builder builder() {
    return new ImmutableEventCondition.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableEventCondition ImmutableEventCondition}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "EventCondition", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private @Nullable String productType;
    private @Nullable String productName;
    private @Nullable Double threshold;
    private @Nullable Integer pollingInterval;
    private @Nullable Integer durationSeconds;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code EventCondition} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(EventCondition instance) {
      Objects.requireNonNull(instance, "instance");
      @Nullable String productTypeValue = instance.getProductType();
      if (productTypeValue != null) {
        productType(productTypeValue);
      }
      @Nullable String productNameValue = instance.getProductName();
      if (productNameValue != null) {
        productName(productNameValue);
      }
      @Nullable Double thresholdValue = instance.getThreshold();
      if (thresholdValue != null) {
        threshold(thresholdValue);
      }
      @Nullable Integer pollingIntervalValue = instance.getPollingInterval();
      if (pollingIntervalValue != null) {
        pollingInterval(pollingIntervalValue);
      }
      @Nullable Integer durationSecondsValue = instance.getDurationSeconds();
      if (durationSecondsValue != null) {
        durationSeconds(durationSecondsValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link EventCondition#getProductType() productType} attribute.
     * @param productType The value for productType (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("productType")
    @CanIgnoreReturnValue
    public final Builder productType(@Nullable String productType) {
      this.productType = productType;
      return this;
    }

    /**
     * Initializes the value for the {@link EventCondition#getProductName() productName} attribute.
     * @param productName The value for productName (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("productName")
    @CanIgnoreReturnValue
    public final Builder productName(@Nullable String productName) {
      this.productName = productName;
      return this;
    }

    /**
     * Initializes the value for the {@link EventCondition#getThreshold() threshold} attribute.
     * @param threshold The value for threshold (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("threshold")
    @CanIgnoreReturnValue
    public final Builder threshold(@Nullable Double threshold) {
      this.threshold = threshold;
      return this;
    }

    /**
     * Initializes the value for the {@link EventCondition#getPollingInterval() pollingInterval} attribute.
     * @param pollingInterval The value for pollingInterval (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("pollingInterval")
    @CanIgnoreReturnValue
    public final Builder pollingInterval(@Nullable Integer pollingInterval) {
      this.pollingInterval = pollingInterval;
      return this;
    }

    /**
     * Initializes the value for the {@link EventCondition#getDurationSeconds() durationSeconds} attribute.
     * @param durationSeconds The value for durationSeconds (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("durationSeconds")
    @CanIgnoreReturnValue
    public final Builder durationSeconds(@Nullable Integer durationSeconds) {
      this.durationSeconds = durationSeconds;
      return this;
    }

    /**
     * Builds a new {@link ImmutableEventCondition ImmutableEventCondition}.
     * @return An immutable instance of EventCondition
     */
    public ImmutableEventCondition build() {
      return new ImmutableEventCondition(
          productType,
          productName,
          threshold,
          pollingInterval,
          durationSeconds);
    }
  }
}
