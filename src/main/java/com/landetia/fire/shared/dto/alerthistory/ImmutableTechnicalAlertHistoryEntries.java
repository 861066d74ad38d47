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

@Generated(from = "TechnicalAlertHistoryEntries", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableTechnicalAlertHistoryEntries implements TechnicalAlertHistoryEntries {
  private final Long totalAlertHistoryCount;
  private final Long filteredAlertHistoryCount;
  private final ImmutableList<TechnicalAlertHistoryEntry> alertHistoryList;

  private ImmutableTechnicalAlertHistoryEntries() {
    this.totalAlertHistoryCount = null;
    this.filteredAlertHistoryCount = null;
    this.alertHistoryList = null;
  }

  private ImmutableTechnicalAlertHistoryEntries(
      Long totalAlertHistoryCount,
      Long filteredAlertHistoryCount,
      ImmutableList<TechnicalAlertHistoryEntry> alertHistoryList) {
    this.totalAlertHistoryCount = totalAlertHistoryCount;
    this.filteredAlertHistoryCount = filteredAlertHistoryCount;
    this.alertHistoryList = alertHistoryList;
  }

  /**
   * @return the value of the {@code totalAlertHistoryCount} attribute
   */
  @JsonProperty("totalAlertHistoryCount")
  @Override
  public Long getTotalAlertHistoryCount() {
    return totalAlertHistoryCount;
  }

  /**
   * @return the value of the {@code filteredAlertHistoryCount} attribute
   */
  @JsonProperty("filteredAlertHistoryCount")
  @Override
  public Long getFilteredAlertHistoryCount() {
    return filteredAlertHistoryCount;
  }

  /**
   * @return the value of the {@code alertHistoryList} attribute
   */
  @JsonProperty("alertHistoryList")
  @Override
  public ImmutableList<TechnicalAlertHistoryEntry> getAlertHistoryList() {
    return alertHistoryList;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TechnicalAlertHistoryEntries#getTotalAlertHistoryCount() totalAlertHistoryCount} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for totalAlertHistoryCount
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTechnicalAlertHistoryEntries withTotalAlertHistoryCount(Long value) {
    Long newValue = Objects.requireNonNull(value, "totalAlertHistoryCount");
    if (Objects.equals(this.totalAlertHistoryCount, newValue)) return this;
    return new ImmutableTechnicalAlertHistoryEntries(newValue, this.filteredAlertHistoryCount, this.alertHistoryList);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TechnicalAlertHistoryEntries#getFilteredAlertHistoryCount() filteredAlertHistoryCount} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for filteredAlertHistoryCount
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTechnicalAlertHistoryEntries withFilteredAlertHistoryCount(Long value) {
    Long newValue = Objects.requireNonNull(value, "filteredAlertHistoryCount");
    if (Objects.equals(this.filteredAlertHistoryCount, newValue)) return this;
    return new ImmutableTechnicalAlertHistoryEntries(this.totalAlertHistoryCount, newValue, this.alertHistoryList);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link TechnicalAlertHistoryEntries#getAlertHistoryList() alertHistoryList}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTechnicalAlertHistoryEntries withAlertHistoryList(TechnicalAlertHistoryEntry... elements) {
    ImmutableList<TechnicalAlertHistoryEntry> newValue = ImmutableList.copyOf(elements);
    return new ImmutableTechnicalAlertHistoryEntries(this.totalAlertHistoryCount, this.filteredAlertHistoryCount, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link TechnicalAlertHistoryEntries#getAlertHistoryList() alertHistoryList}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of alertHistoryList elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTechnicalAlertHistoryEntries withAlertHistoryList(Iterable<? extends TechnicalAlertHistoryEntry> elements) {
    if (this.alertHistoryList == elements) return this;
    ImmutableList<TechnicalAlertHistoryEntry> newValue = ImmutableList.copyOf(elements);
    return new ImmutableTechnicalAlertHistoryEntries(this.totalAlertHistoryCount, this.filteredAlertHistoryCount, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableTechnicalAlertHistoryEntries} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableTechnicalAlertHistoryEntries
        && equalTo((ImmutableTechnicalAlertHistoryEntries) another);
  }

  private boolean equalTo(ImmutableTechnicalAlertHistoryEntries another) {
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
   * Prints the immutable value {@code TechnicalAlertHistoryEntries} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("TechnicalAlertHistoryEntries")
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
  @Generated(from = "TechnicalAlertHistoryEntries", generator = "Immutables")
  static final class Json implements TechnicalAlertHistoryEntries {
    @Nullable Long totalAlertHistoryCount;
    @Nullable Long filteredAlertHistoryCount;
    @Nullable List<TechnicalAlertHistoryEntry> alertHistoryList = ImmutableList.of();
    @JsonProperty("totalAlertHistoryCount")
    public void setTotalAlertHistoryCount(Long totalAlertHistoryCount) {
      this.totalAlertHistoryCount = totalAlertHistoryCount;
    }
    @JsonProperty("filteredAlertHistoryCount")
    public void setFilteredAlertHistoryCount(Long filteredAlertHistoryCount) {
      this.filteredAlertHistoryCount = filteredAlertHistoryCount;
    }
    @JsonProperty("alertHistoryList")
    public void setAlertHistoryList(List<TechnicalAlertHistoryEntry> alertHistoryList) {
      this.alertHistoryList = alertHistoryList;
    }
    @Override
    public Long getTotalAlertHistoryCount() { throw new UnsupportedOperationException(); } // signature stub
    @Override
    public Long getFilteredAlertHistoryCount() { throw new UnsupportedOperationException(); } // signature stub
    @Override
    public List<TechnicalAlertHistoryEntry> getAlertHistoryList() { throw new UnsupportedOperationException(); } // signature stub
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableTechnicalAlertHistoryEntries fromJson(Json json) {
    ImmutableTechnicalAlertHistoryEntries.Builder builder = ImmutableTechnicalAlertHistoryEntries.builder();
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
   * Creates an immutable copy of a {@link TechnicalAlertHistoryEntries} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TechnicalAlertHistoryEntries instance
   */
  public static ImmutableTechnicalAlertHistoryEntries copyOf(TechnicalAlertHistoryEntries instance) {
    if (instance instanceof ImmutableTechnicalAlertHistoryEntries) {
      return (ImmutableTechnicalAlertHistoryEntries) instance;
    }
    return ImmutableTechnicalAlertHistoryEntries.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableTechnicalAlertHistoryEntries ImmutableTechnicalAlertHistoryEntries}.
   * <pre>
   * ImmutableTechnicalAlertHistoryEntries.builder()
   *    .totalAlertHistoryCount(Long) // required {@link TechnicalAlertHistoryEntries#getTotalAlertHistoryCount() totalAlertHistoryCount}
   *    .filteredAlertHistoryCount(Long) // required {@link TechnicalAlertHistoryEntries#getFilteredAlertHistoryCount() filteredAlertHistoryCount}
   *    .addAlertHistoryList|addAllAlertHistoryList(com.landetia.fire.shared.dto.alerthistory.TechnicalAlertHistoryEntry) // {@link TechnicalAlertHistoryEntries#getAlertHistoryList() alertHistoryList} elements
   *    .build();
   * </pre>
   * @return A new ImmutableTechnicalAlertHistoryEntries builder
   */
  public static ImmutableTechnicalAlertHistoryEntries.Builder builder() {
    return new ImmutableTechnicalAlertHistoryEntries.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableTechnicalAlertHistoryEntries ImmutableTechnicalAlertHistoryEntries}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "TechnicalAlertHistoryEntries", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TOTAL_ALERT_HISTORY_COUNT = 0x1L;
    private static final long INIT_BIT_FILTERED_ALERT_HISTORY_COUNT = 0x2L;
    private long initBits = 0x3L;

    private @Nullable Long totalAlertHistoryCount;
    private @Nullable Long filteredAlertHistoryCount;
    private ImmutableList.Builder<TechnicalAlertHistoryEntry> alertHistoryList = ImmutableList.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code TechnicalAlertHistoryEntries} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(TechnicalAlertHistoryEntries instance) {
      Objects.requireNonNull(instance, "instance");
      totalAlertHistoryCount(instance.getTotalAlertHistoryCount());
      filteredAlertHistoryCount(instance.getFilteredAlertHistoryCount());
      addAllAlertHistoryList(instance.getAlertHistoryList());
      return this;
    }

    /**
     * Initializes the value for the {@link TechnicalAlertHistoryEntries#getTotalAlertHistoryCount() totalAlertHistoryCount} attribute.
     * <p><em>Note that it does not accept nulls</em></em>.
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
     * Initializes the value for the {@link TechnicalAlertHistoryEntries#getFilteredAlertHistoryCount() filteredAlertHistoryCount} attribute.
     * <p><em>Note that it does not accept nulls</em></em>.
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
     * Adds one element to {@link TechnicalAlertHistoryEntries#getAlertHistoryList() alertHistoryList} list.
     * @param element A alertHistoryList element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAlertHistoryList(TechnicalAlertHistoryEntry element) {
      alertHistoryList.add(element);
      return this;
    }

    /**
     * Adds elements to {@link TechnicalAlertHistoryEntries#getAlertHistoryList() alertHistoryList} list.
     * @param elements An array of alertHistoryList elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAlertHistoryList(TechnicalAlertHistoryEntry... elements) {
      alertHistoryList.add(elements);
      return this;
    }

    /**
     * Sets or replaces all elements for {@link TechnicalAlertHistoryEntries#getAlertHistoryList() alertHistoryList} list.
     * @param elements An iterable of alertHistoryList elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("alertHistoryList")
    @CanIgnoreReturnValue 
    public final Builder alertHistoryList(Iterable<? extends TechnicalAlertHistoryEntry> elements) {
      alertHistoryList = ImmutableList.builder();
      return addAllAlertHistoryList(elements);
    }

    /**
     * Adds elements to {@link TechnicalAlertHistoryEntries#getAlertHistoryList() alertHistoryList} list.
     * @param elements An iterable of alertHistoryList elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllAlertHistoryList(Iterable<? extends TechnicalAlertHistoryEntry> elements) {
      alertHistoryList.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutableTechnicalAlertHistoryEntries ImmutableTechnicalAlertHistoryEntries}.
     * @return An immutable instance of TechnicalAlertHistoryEntries
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableTechnicalAlertHistoryEntries build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableTechnicalAlertHistoryEntries(totalAlertHistoryCount, filteredAlertHistoryCount, alertHistoryList.build());
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TOTAL_ALERT_HISTORY_COUNT) != 0) attributes.add("totalAlertHistoryCount");
      if ((initBits & INIT_BIT_FILTERED_ALERT_HISTORY_COUNT) != 0) attributes.add("filteredAlertHistoryCount");
      return "Cannot build TechnicalAlertHistoryEntries, some of required attributes are not set " + attributes;
    }
  }
}
