package com.landetia.fire.shared.dto.alerthistory;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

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
 * Immutable implementation of {@link WeatherAlertHistoryEntries}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableWeatherAlertHistoryEntries.builder()}.
 */
@Generated(from = "WeatherAlertHistoryEntries", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableWeatherAlertHistoryEntries implements WeatherAlertHistoryEntries {
  private final Long totalAlertHistoryCount;
  private final Long filteredAlertHistoryCount;
  private final ImmutableList<WeatherAlertHistoryEntry> alertHistoryList;

  private ImmutableWeatherAlertHistoryEntries() {
    this.totalAlertHistoryCount = null;
    this.filteredAlertHistoryCount = null;
    this.alertHistoryList = null;
  }

  private ImmutableWeatherAlertHistoryEntries(
      Long totalAlertHistoryCount,
      Long filteredAlertHistoryCount,
      ImmutableList<WeatherAlertHistoryEntry> alertHistoryList) {
    this.totalAlertHistoryCount = totalAlertHistoryCount;
    this.filteredAlertHistoryCount = filteredAlertHistoryCount;
    this.alertHistoryList = alertHistoryList;
  }

  /**
   * @return The value of the {@code totalAlertHistoryCount} attribute
   */
  @JsonProperty("totalAlertHistoryCount")
  @Override
  public Long getTotalAlertHistoryCount() {
    return totalAlertHistoryCount;
  }

  /**
   * @return The value of the {@code filteredAlertHistoryCount} attribute
   */
  @JsonProperty("filteredAlertHistoryCount")
  @Override
  public Long getFilteredAlertHistoryCount() {
    return filteredAlertHistoryCount;
  }

  /**
   * @return The value of the {@code alertHistoryList} attribute
   */
  @JsonProperty("alertHistoryList")
  @Override
  public ImmutableList<WeatherAlertHistoryEntry> getAlertHistoryList() {
    return alertHistoryList;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherAlertHistoryEntries#getTotalAlertHistoryCount() totalAlertHistoryCount} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for totalAlertHistoryCount
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherAlertHistoryEntries withTotalAlertHistoryCount(Long value) {
    Long newValue = Objects.requireNonNull(value, "totalAlertHistoryCount");
    if (Objects.equals(this.totalAlertHistoryCount, newValue)) return this;
    return new ImmutableWeatherAlertHistoryEntries(newValue, this.filteredAlertHistoryCount, this.alertHistoryList);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherAlertHistoryEntries#getFilteredAlertHistoryCount() filteredAlertHistoryCount} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for filteredAlertHistoryCount
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherAlertHistoryEntries withFilteredAlertHistoryCount(Long value) {
    Long newValue = Objects.requireNonNull(value, "filteredAlertHistoryCount");
    if (Objects.equals(this.filteredAlertHistoryCount, newValue)) return this;
    return new ImmutableWeatherAlertHistoryEntries(this.totalAlertHistoryCount, newValue, this.alertHistoryList);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link WeatherAlertHistoryEntries#getAlertHistoryList() alertHistoryList}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableWeatherAlertHistoryEntries withAlertHistoryList(WeatherAlertHistoryEntry... elements) {
    ImmutableList<WeatherAlertHistoryEntry> newValue = ImmutableList.copyOf(elements);
    return new ImmutableWeatherAlertHistoryEntries(this.totalAlertHistoryCount, this.filteredAlertHistoryCount, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link WeatherAlertHistoryEntries#getAlertHistoryList() alertHistoryList}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of alertHistoryList elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableWeatherAlertHistoryEntries withAlertHistoryList(Iterable<? extends WeatherAlertHistoryEntry> elements) {
    if (this.alertHistoryList == elements) return this;
    ImmutableList<WeatherAlertHistoryEntry> newValue = ImmutableList.copyOf(elements);
    return new ImmutableWeatherAlertHistoryEntries(this.totalAlertHistoryCount, this.filteredAlertHistoryCount, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableWeatherAlertHistoryEntries} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableWeatherAlertHistoryEntries
        && equalTo((ImmutableWeatherAlertHistoryEntries) another);
  }

  private boolean equalTo(ImmutableWeatherAlertHistoryEntries another) {
    return totalAlertHistoryCount.equals(another.totalAlertHistoryCount)
        && filteredAlertHistoryCount.equals(another.filteredAlertHistoryCount)
        && alertHistoryList.equals(another.alertHistoryList);
  }

  /**
   * Computes a hash code from attributes: {@code totalAlertHistoryCount}, {@code filteredAlertHistoryCount}, {@code alertHistoryList}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + totalAlertHistoryCount.hashCode();
    h += (h << 5) + filteredAlertHistoryCount.hashCode();
    h += (h << 5) + alertHistoryList.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code WeatherAlertHistoryEntries} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("WeatherAlertHistoryEntries")
        .omitNullValues()
        .add("totalAlertHistoryCount", totalAlertHistoryCount)
        .add("filteredAlertHistoryCount", filteredAlertHistoryCount)
        .add("alertHistoryList", alertHistoryList)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "WeatherAlertHistoryEntries", generator = "Immutables")
  static final class Json implements WeatherAlertHistoryEntries {
    @Nullable Long totalAlertHistoryCount;
    @Nullable Long filteredAlertHistoryCount;
    @Nullable List<WeatherAlertHistoryEntry> alertHistoryList = ImmutableList.of();
    @JsonProperty("totalAlertHistoryCount")
    public void setTotalAlertHistoryCount(Long totalAlertHistoryCount) {
      this.totalAlertHistoryCount = totalAlertHistoryCount;
    }
    @JsonProperty("filteredAlertHistoryCount")
    public void setFilteredAlertHistoryCount(Long filteredAlertHistoryCount) {
      this.filteredAlertHistoryCount = filteredAlertHistoryCount;
    }
    @JsonProperty("alertHistoryList")
    public void setAlertHistoryList(List<WeatherAlertHistoryEntry> alertHistoryList) {
      this.alertHistoryList = alertHistoryList;
    }
    @Override
    public Long getTotalAlertHistoryCount() { throw new UnsupportedOperationException(); }
    @Override
    public Long getFilteredAlertHistoryCount() { throw new UnsupportedOperationException(); }
    @Override
    public List<WeatherAlertHistoryEntry> getAlertHistoryList() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableWeatherAlertHistoryEntries fromJson(Json json) {
    ImmutableWeatherAlertHistoryEntries.Builder builder = ImmutableWeatherAlertHistoryEntries.builder();
    if (json.totalAlertHistoryCount != null) {
      builder.totalAlertHistoryCount(json.totalAlertHistoryCount);
    }
    if (json.filteredAlertHistoryCount != null) {
      builder.filteredAlertHistoryCount(json.filteredAlertHistoryCount);
    }
    if (json.alertHistoryList != null) {
      builder.addAllAlertHistoryList(json.alertHistoryList);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link WeatherAlertHistoryEntries} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable WeatherAlertHistoryEntries instance
   */
  public static ImmutableWeatherAlertHistoryEntries copyOf(WeatherAlertHistoryEntries instance) {
    if (instance instanceof ImmutableWeatherAlertHistoryEntries) {
      return (ImmutableWeatherAlertHistoryEntries) instance;
    }
    return ImmutableWeatherAlertHistoryEntries.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableWeatherAlertHistoryEntries ImmutableWeatherAlertHistoryEntries}.
   * <pre>
   * ImmutableWeatherAlertHistoryEntries.builder()
   *    .totalAlertHistoryCount(Long) // required {@link WeatherAlertHistoryEntries#getTotalAlertHistoryCount() totalAlertHistoryCount}
   *    .filteredAlertHistoryCount(Long) // required {@link WeatherAlertHistoryEntries#getFilteredAlertHistoryCount() filteredAlertHistoryCount}
   *    .addAlertHistoryList|addAllAlertHistoryList(com.landetia.fire.shared.dto.alerthistory.WeatherAlertHistoryEntry) // {@link WeatherAlertHistoryEntries#getAlertHistoryList() alertHistoryList} elements
   *    .build();
   * </pre>
   * @return A new ImmutableWeatherAlertHistoryEntries builder
   */
  public static ImmutableWeatherAlertHistoryEntries.Builder builder() {
    return new ImmutableWeatherAlertHistoryEntries.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableWeatherAlertHistoryEntries ImmutableWeatherAlertHistoryEntries}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "WeatherAlertHistoryEntries", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TOTAL_ALERT_HISTORY_COUNT = 0x1L;
    private static final long INIT_BIT_FILTERED_ALERT_HISTORY_COUNT = 0x2L;
    private long initBits = 0x3L;

    private @Nullable Long totalAlertHistoryCount;
    private @Nullable Long filteredAlertHistoryCount;
    private ImmutableList.Builder<WeatherAlertHistoryEntry> alertHistoryList = ImmutableList.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code WeatherAlertHistoryEntries} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(WeatherAlertHistoryEntries instance) {
      Objects.requireNonNull(instance, "instance");
      totalAlertHistoryCount(instance.getTotalAlertHistoryCount());
      filteredAlertHistoryCount(instance.getFilteredAlertHistoryCount());
      addAllAlertHistoryList(instance.getAlertHistoryList());
      return this;
    }

    /**
     * Initializes the value for the {@link WeatherAlertHistoryEntries#getTotalAlertHistoryCount() totalAlertHistoryCount} attribute.
     * @param totalAlertHistoryCount The value for totalAlertHistoryCount 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("totalAlertHistoryCount")
    @CanIgnoreReturnValue 
    public final Builder totalAlertHistoryCount(Long totalAlertHistoryCount) {
      this.totalAlertHistoryCount = Objects.requireNonNull(totalAlertHistoryCount, "totalAlertHistoryCount");
      initBits &= ~INIT_BIT_TOTAL_ALERT_HISTORY_COUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link WeatherAlertHistoryEntries#getFilteredAlertHistoryCount() filteredAlertHistoryCount} attribute.
     * @param filteredAlertHistoryCount The value for filteredAlertHistoryCount 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("filteredAlertHistoryCount")
    @CanIgnoreReturnValue 
    public final Builder filteredAlertHistoryCount(Long filteredAlertHistoryCount) {
      this.filteredAlertHistoryCount = Objects.requireNonNull(filteredAlertHistoryCount, "filteredAlertHistoryCount");
      initBits &= ~INIT_BIT_FILTERED_ALERT_HISTORY_COUNT;
      return this;
    }

    /**
     * Adds one element to {@link WeatherAlertHistoryEntries#getAlertHistoryList() alertHistoryList} list.
     * @param element A alertHistoryList element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAlertHistoryList(WeatherAlertHistoryEntry element) {
      this.alertHistoryList.add(element);
      return this;
    }

    /**
     * Adds elements to {@link WeatherAlertHistoryEntries#getAlertHistoryList() alertHistoryList} list.
     * @param elements An array of alertHistoryList elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAlertHistoryList(WeatherAlertHistoryEntry... elements) {
      this.alertHistoryList.add(elements);
      return this;
    }

    /**
     * Sets or replaces all elements for {@link WeatherAlertHistoryEntries#getAlertHistoryList() alertHistoryList} list.
     * @param elements An iterable of alertHistoryList elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("alertHistoryList")
    @CanIgnoreReturnValue 
    public final Builder alertHistoryList(Iterable<? extends WeatherAlertHistoryEntry> elements) {
      this.alertHistoryList = ImmutableList.builder();
      return addAllAlertHistoryList(elements);
    }

    /**
     * Adds elements to {@link WeatherAlertHistoryEntries#getAlertHistoryList() alertHistoryList} list.
     * @param elements An iterable of alertHistoryList elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllAlertHistoryList(Iterable<? extends WeatherAlertHistoryEntry> elements) {
      this.alertHistoryList.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutableWeatherAlertHistoryEntries ImmutableWeatherAlertHistoryEntries}.
     * @return An immutable instance of WeatherAlertHistoryEntries
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableWeatherAlertHistoryEntries build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableWeatherAlertHistoryEntries(
          totalAlertHistoryCount,
          filteredAlertHistoryCount,
          alertHistoryList.build());
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TOTAL_ALERT_HISTORY_COUNT) != 0) attributes.add("totalAlertHistoryCount");
      if ((initBits & INIT_BIT_FILTERED_ALERT_HISTORY_COUNT) != 0) attributes.add("filteredAlertHistoryCount");
      return "Cannot build WeatherAlertHistoryEntries, some of required attributes are not set " + attributes;
    }
  }
}
