package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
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
 * Immutable implementation of {@link GeoSearchResult}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableGeoSearchResult.builder()}.
 */
@Generated(from = "GeoSearchResult", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutableGeoSearchResult implements GeoSearchResult {
  private final String searchTerm;
  private final ArrayList<GeoSearchResultRow> results;

  private ImmutableGeoSearchResult() {
    this.searchTerm = null;
    this.results = null;
  }

  private ImmutableGeoSearchResult(
      String searchTerm,
      ArrayList<GeoSearchResultRow> results) {
    this.searchTerm = searchTerm;
    this.results = results;
  }

  /**
   * @return The value of the {@code searchTerm} attribute
   */
  @JsonProperty("searchTerm")
  @Override
  public String getSearchTerm() {
    return searchTerm;
  }

  /**
   * @return The value of the {@code results} attribute
   */
  @JsonProperty("results")
  @Override
  public ArrayList<GeoSearchResultRow> getResults() {
    return results;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GeoSearchResult#getSearchTerm() searchTerm} attribute.
   * A value strict equality check (equals) is used to determine whether to return
   * {@code this} or a newly created object instance.
   * @param value A new value for searchTerm
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGeoSearchResult withSearchTerm(String value) {
    String newValue = Objects.requireNonNull(value, "searchTerm");
    if (Objects.equals(this.searchTerm, newValue)) return this;
    return new ImmutableGeoSearchResult(newValue, this.results);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GeoSearchResult#getResults() results} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for results
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGeoSearchResult withResults(ArrayList<GeoSearchResultRow> value) {
    if (this.results == value) return this;
    ArrayList<GeoSearchResultRow> newValue = Objects.requireNonNull(value, "results");
    return new ImmutableGeoSearchResult(this.searchTerm, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableGeoSearchResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableGeoSearchResult
        && equalTo((ImmutableGeoSearchResult) another);
  }

  private boolean equalTo(ImmutableGeoSearchResult another) {
    return searchTerm.equals(another.searchTerm)
        && results.equals(another.results);
  }

  /**
   * Computes a hash code from attributes: {@code searchTerm}, {@code results}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + searchTerm.hashCode();
    h += (h << 5) + results.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code GeoSearchResult} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("GeoSearchResult")
        .omitNullValues()
        .add("searchTerm", searchTerm)
        .add("results", results)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "GeoSearchResult", generator = "Immutables")
  static final class Json implements GeoSearchResult {
    @Nullable String searchTerm;
    @Nullable ArrayList<GeoSearchResultRow> results;
    @JsonProperty("searchTerm")
    public void setSearchTerm(String searchTerm) {
      this.searchTerm = searchTerm;
    }
    @JsonProperty("results")
    public void setResults(ArrayList<GeoSearchResultRow> results) {
      this.results = results;
    }
    @Override
    public String getSearchTerm() { throw new UnsupportedOperationException(); }
    @Override
    public ArrayList<GeoSearchResultRow> getResults() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableGeoSearchResult fromJson(Json json) {
    ImmutableGeoSearchResult.Builder builder = ImmutableGeoSearchResult.builder();
    if (json.searchTerm != null) {
      builder.searchTerm(json.searchTerm);
    }
    if (json.results != null) {
      builder.results(json.results);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link GeoSearchResult} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable GeoSearchResult instance
   */
  public static ImmutableGeoSearchResult copyOf(GeoSearchResult instance) {
    if (instance instanceof ImmutableGeoSearchResult) {
      return (ImmutableGeoSearchResult) instance;
    }
    return ImmutableGeoSearchResult.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableGeoSearchResult ImmutableGeoSearchResult}.
   * <pre>
   * ImmutableGeoSearchResult.builder()
   *    .searchTerm(String) // required {@link GeoSearchResult#getSearchTerm() searchTerm}
   *    .results(java.util.ArrayList&amp;lt;com.landetia.fire.shared.dto.GeoSearchResultRow&amp;gt;) // required {@link GeoSearchResult#getResults() results}
   *    .build();
   * </pre>
   * @return A new ImmutableGeoSearchResult builder
   */
  public static ImmutableGeoSearchResult.Builder builder() {
    return new ImmutableGeoSearchResult.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableGeoSearchResult ImmutableGeoSearchResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "GeoSearchResult", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_SEARCH_TERM = 0x1L;
    private static final long INIT_BIT_RESULTS = 0x2L;
    private long initBits = 0x3L;

    private @Nullable String searchTerm;
    private @Nullable ArrayList<GeoSearchResultRow> results;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code GeoSearchResult} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(GeoSearchResult instance) {
      Objects.requireNonNull(instance, "instance");
      searchTerm(instance.getSearchTerm());
      results(instance.getResults());
      return this;
    }

    /**
     * Initializes the value for the {@link GeoSearchResult#getSearchTerm() searchTerm} attribute.
     * @param searchTerm The value for searchTerm 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("searchTerm")
    @CanIgnoreReturnValue 
    public final Builder searchTerm(String searchTerm) {
      this.searchTerm = Objects.requireNonNull(searchTerm, "searchTerm");
      initBits &= ~INIT_BIT_SEARCH_TERM;
      return this;
    }

    /**
     * Initializes the value for the {@link GeoSearchResult#getResults() results} attribute.
     * @param results The value for results 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("results")
    @CanIgnoreReturnValue 
    public final Builder results(ArrayList<GeoSearchResultRow> results) {
      this.results = Objects.requireNonNull(results, "results");
      initBits &= ~INIT_BIT_RESULTS;
      return this;
    }

    /**
     * Builds a new {@link ImmutableGeoSearchResult ImmutableGeoSearchResult}.
     * @return An immutable instance of GeoSearchResult
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableGeoSearchResult build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableGeoSearchResult(searchTerm, results);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_SEARCH_TERM) != 0) attributes.add("searchTerm");
      if ((initBits & INIT_BIT_RESULTS) != 0) attributes.add("results");
      return "Cannot build GeoSearchResult, some of required attributes are not set " + attributes;
    }
  }
}
