package com.landetia.fire.ltz;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.server.dto.ltz.LtzReport;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Unmodifiable representation of a grouped lightning report
 */
@Generated(from = "LtzReportGrouped", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableLtzReportGrouped implements LtzReportGrouped {
  private final Date reportTime;
  private final int totalElements;
  private final ImmutableList<LtzReport> reportPages;

  private ImmutableLtzReportGrouped(
      Date reportTime,
      int totalElements,
      ImmutableList<LtzReport> reportPages) {
    this.reportTime = reportTime;
    this.totalElements = totalElements;
    this.reportPages = reportPages;
  }

  /**
   * The time of the report
   * @return The value of the {@code reportTime} attribute
   */
  @JsonProperty("reportTime")
  @Override
  public Date reportTime() {
    return reportTime;
  }

  /**
   * total number of individual report elements
   * @return The value of the {@code totalElements} attribute
   */
  @JsonProperty("totalElements")
  @Override
  public int totalElements() {
    return totalElements;
  }

  /**
   * One or more pages of lightning reports.
   * @return The value of the {@code reportPages} attribute
   */
  @JsonProperty("reportPages")
  @Override
  public ImmutableList<LtzReport> reportPages() {
    return reportPages;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LtzReportGrouped#reportTime() reportTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for reportTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLtzReportGrouped withReportTime(Date value) {
    if (this.reportTime == value) return this;
    Date newValue = Objects.requireNonNull(value, "reportTime");
    return new ImmutableLtzReportGrouped(newValue, this.totalElements, this.reportPages);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LtzReportGrouped#totalElements() totalElements} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for totalElements
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLtzReportGrouped withTotalElements(int value) {
    if (this.totalElements == value) return this;
    return new ImmutableLtzReportGrouped(this.reportTime, value, this.reportPages);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link LtzReportGrouped#reportPages() reportPages}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLtzReportGrouped withReportPages(LtzReport... elements) {
    ImmutableList<LtzReport> newValue = ImmutableList.copyOf(elements);
    return new ImmutableLtzReportGrouped(this.reportTime, this.totalElements, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link LtzReportGrouped#reportPages() reportPages}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of reportPages elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLtzReportGrouped withReportPages(Iterable<? extends LtzReport> elements) {
    if (this.reportPages == elements) return this;
    ImmutableList<LtzReport> newValue = ImmutableList.copyOf(elements);
    return new ImmutableLtzReportGrouped(this.reportTime, this.totalElements, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLtzReportGrouped} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLtzReportGrouped
        && equalTo((ImmutableLtzReportGrouped) another);
  }

  private boolean equalTo(ImmutableLtzReportGrouped another) {
    return reportTime.equals(another.reportTime)
        && totalElements == another.totalElements
        && reportPages.equals(another.reportPages);
  }

  /**
   * Computes a hash code from attributes: {@code reportTime}, {@code totalElements}, {@code reportPages}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + reportTime.hashCode();
    h += (h << 5) + totalElements;
    h += (h << 5) + reportPages.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LtzReportGrouped} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LtzReportGrouped")
        .omitNullValues()
        .add("reportTime", reportTime)
        .add("totalElements", totalElements)
        .add("reportPages", reportPages)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "LtzReportGrouped", generator = "Immutables")
  static final class Json implements LtzReportGrouped {
    @Nullable Date reportTime;
    int totalElements;
    boolean totalElementsIsSet;
    @Nullable List<LtzReport> reportPages = ImmutableList.of();
    @JsonProperty("reportTime")
    public void setReportTime(Date reportTime) {
      this.reportTime = reportTime;
    }
    @JsonProperty("totalElements")
    public void setTotalElements(int totalElements) {
      this.totalElements = totalElements;
      this.totalElementsIsSet = true;
    }
    @JsonProperty("reportPages")
    public void setReportPages(List<LtzReport> reportPages) {
      this.reportPages = reportPages;
    }
    @Override
    public Date reportTime() { throw new UnsupportedOperationException(); }
    @Override
    public int totalElements() { throw new UnsupportedOperationException(); }
    @Override
    public List<LtzReport> reportPages() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableLtzReportGrouped fromJson(Json json) {
    Builder builder = ImmutableLtzReportGrouped.builder();
    if (json.reportTime != null) {
      builder.reportTime(json.reportTime);
    }
    if (json.totalElementsIsSet) {
      builder.totalElements(json.totalElements);
    }
    if (json.reportPages != null) {
      builder.addAllReportPages(json.reportPages);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link LtzReportGrouped} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LtzReportGrouped instance
   */
  public static ImmutableLtzReportGrouped copyOf(LtzReportGrouped instance) {
    if (instance instanceof ImmutableLtzReportGrouped) {
      return (ImmutableLtzReportGrouped) instance;
    }
    return ImmutableLtzReportGrouped.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLtzReportGrouped ImmutableLtzReportGrouped}.
   * @return A new ImmutableLtzReportGrouped builder
   */
  public static ImmutableLtzReportGrouped.Builder builder() {
    return new ImmutableLtzReportGrouped.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLtzReportGrouped ImmutableLtzReportGrouped}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LtzReportGrouped", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_REPORT_TIME = 0x1L;
    private static final long INIT_BIT_TOTAL_ELEMENTS = 0x2L;
    private long initBits = 0x3L;

    private @Nullable Date reportTime;
    private int totalElements;
    private ImmutableList.Builder<LtzReport> reportPages = ImmutableList.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code LtzReportGrouped} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LtzReportGrouped instance) {
      Objects.requireNonNull(instance, "instance");
      reportTime(instance.reportTime());
      totalElements(instance.totalElements());
      addAllReportPages(instance.reportPages());
      return this;
    }

    /**
     * Initializes the value for the {@link LtzReportGrouped#reportTime() reportTime} attribute.
     * @param reportTime The value for reportTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("reportTime")
    @CanIgnoreReturnValue 
    public final Builder reportTime(Date reportTime) {
      this.reportTime = Objects.requireNonNull(reportTime, "reportTime");
      initBits &= ~INIT_BIT_REPORT_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link LtzReportGrouped#totalElements() totalElements} attribute.
     * @param totalElements The value for totalElements 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("totalElements")
    @CanIgnoreReturnValue 
    public final Builder totalElements(int totalElements) {
      this.totalElements = totalElements;
      initBits &= ~INIT_BIT_TOTAL_ELEMENTS;
      return this;
    }

    /**
     * Adds one element to {@link LtzReportGrouped#reportPages() reportPages} list.
     * @param element A reportPages element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addReportPages(LtzReport element) {
      this.reportPages.add(element);
      return this;
    }

    /**
     * Adds elements to {@link LtzReportGrouped#reportPages() reportPages} list.
     * @param elements An array of reportPages elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addReportPages(LtzReport... elements) {
      this.reportPages.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link LtzReportGrouped#reportPages() reportPages} list.
     * @param elements An iterable of reportPages elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("reportPages")
    @CanIgnoreReturnValue 
    public final Builder reportPages(Iterable<? extends LtzReport> elements) {
      this.reportPages = ImmutableList.builder();
      return addAllReportPages(elements);
    }

    /**
     * Adds elements to {@link LtzReportGrouped#reportPages() reportPages} list.
     * @param elements An iterable of reportPages elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllReportPages(Iterable<? extends LtzReport> elements) {
      this.reportPages.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutableLtzReportGrouped ImmutableLtzReportGrouped}.
     * @return An immutable instance of LtzReportGrouped
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableLtzReportGrouped build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLtzReportGrouped(reportTime, totalElements, reportPages.build());
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_REPORT_TIME) != 0) attributes.add("reportTime");
      if ((initBits & INIT_BIT_TOTAL_ELEMENTS) != 0) attributes.add("totalElements");
      return "Cannot build LtzReportGrouped, some of required attributes are not set " + attributes;
    }
  }
}
