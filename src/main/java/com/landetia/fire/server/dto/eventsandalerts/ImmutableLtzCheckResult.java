package com.landetia.fire.server.dto.eventsandalerts;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link LtzCheckResult}.
 *
 * <p>Use the builder to create immutable instances: {@code ImmutableLtzCheckResult.builder()}.
 */
@Generated(from = "LtzCheckResult", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableLtzCheckResult implements LtzCheckResult {
  private final ImmutableMap<DateTime, List<WellKnownTextType>> ltzPolygonsByTime;

  private ImmutableLtzCheckResult() {
    this.ltzPolygonsByTime = null;
  }

  private ImmutableLtzCheckResult(ImmutableMap<DateTime, List<WellKnownTextType>> ltzPolygonsByTime) {
    this.ltzPolygonsByTime = ltzPolygonsByTime;
  }

  /**
   * {@inheritDoc}
   */
  @JsonProperty("ltzPolygonsByTime")
  @Override
  public ImmutableMap<DateTime, List<WellKnownTextType>> getLtzPolygonsByTime() {
    return ltzPolygonsByTime;
  }

  /**
   * Copy the current immutable object by replacing the {@link LtzCheckResult#getLtzPolygonsByTime() ltzPolygonsByTime} map with the specified map.
   * Nulls are not permitted as keys or values.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param entries The entries to be added to the ltz polygons by time map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLtzCheckResult withLtzPolygonsByTime(Map<? extends DateTime, ? extends List<WellKnownTextType>> entries) {
    if (this.ltzPolygonsByTime == entries) return this;
    ImmutableMap<DateTime, List<WellKnownTextType>> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableLtzCheckResult(newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLtzCheckResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLtzCheckResult
        && equalTo((ImmutableLtzCheckResult) another);
  }

  private boolean equalTo(ImmutableLtzCheckResult another) {
    return ltzPolygonsByTime.equals(another.ltzPolygonsByTime);
  }

  /**
   * Computes a hash code from attributes: {@code ltzPolygonsByTime}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + ltzPolygonsByTime.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LtzCheckResult} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LtzCheckResult")
        .omitNullValues()
        .add("ltzPolygonsByTime", ltzPolygonsByTime)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "LtzCheckResult", generator = "Immutables")
  static final class Json implements LtzCheckResult {
    @Nullable Map<DateTime, List<WellKnownTextType>> ltzPolygonsByTime = ImmutableMap.of();

    @JsonProperty("ltzPolygonsByTime")
    public void setLtzPolygonsByTime(Map<DateTime, List<WellKnownTextType>> ltzPolygonsByTime) {
      this.ltzPolygonsByTime = ltzPolygonsByTime;
    }

    @Override
    public Map<DateTime, List<WellKnownTextType>> getLtzPolygonsByTime() { throw new UnsupportedOperationException(); } // Should not be called
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableLtzCheckResult fromJson(Json json) {
    Builder builder = ImmutableLtzCheckResult.builder();
    if (json.ltzPolygonsByTime != null) {
      builder.putAllLtzPolygonsByTime(json.ltzPolygonsByTime);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link LtzCheckResult} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LtzCheckResult instance
   */
  public static ImmutableLtzCheckResult copyOf(LtzCheckResult instance) {
    if (instance instanceof ImmutableLtzCheckResult) {
      return (ImmutableLtzCheckResult) instance;
    }
    return ImmutableLtzCheckResult.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLtzCheckResult ImmutableLtzCheckResult}.
   * <pre>
   * ImmutableLtzCheckResult.builder()
   *    .putLtzPolygonsByTime|putAllLtzPolygonsByTime|ltzPolygonsByTime(java.util.Map&amp;lt;com.landetia.fire.shared.dto.DateTime, java.util.List&amp;lt;com.landetia.fire.shared.dto.protectedarea.WellKnownTextType&amp;gt;&amp;gt; ) // {@link LtzCheckResult#getLtzPolygonsByTime() ltzPolygonsByTime} mappings
   *    .build();
   * </pre>
   * @return A new ImmutableLtzCheckResult builder
   */
  public static ImmutableLtzCheckResult.Builder builder() {
    return new ImmutableLtzCheckResult.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLtzCheckResult ImmutableLtzCheckResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LtzCheckResult", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private ImmutableMap.Builder<DateTime, List<WellKnownTextType>> ltzPolygonsByTime = ImmutableMap.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code LtzCheckResult} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LtzCheckResult instance) {
      Objects.requireNonNull(instance, "instance");
      putAllLtzPolygonsByTime(instance.getLtzPolygonsByTime());
      return this;
    }

    /**
     * Put one entry to the {@link LtzCheckResult#getLtzPolygonsByTime() ltzPolygonsByTime} map.
     * Nulls are not permitted
     * @param key The key in the ltz polygons by time map
     * @param value The associated value in the ltz polygons by time map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putLtzPolygonsByTime(DateTime key, List<WellKnownTextType> value) {
      this.ltzPolygonsByTime.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link LtzCheckResult#getLtzPolygonsByTime() ltzPolygonsByTime} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putLtzPolygonsByTime(Map.Entry<? extends DateTime, ? extends List<WellKnownTextType>> entry) {
      this.ltzPolygonsByTime.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link LtzCheckResult#getLtzPolygonsByTime() ltzPolygonsByTime} map. Nulls are not permitted
     * @param entries The entries that will be added to the ltz polygons by time map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("ltzPolygonsByTime")
    @CanIgnoreReturnValue 
    public final Builder ltzPolygonsByTime(Map<? extends DateTime, ? extends List<WellKnownTextType>> entries) {
      this.ltzPolygonsByTime = ImmutableMap.builder();
      return putAllLtzPolygonsByTime(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link LtzCheckResult#getLtzPolygonsByTime() ltzPolygonsByTime} map. Nulls are not permitted
     * @param entries The entries that will be added to the ltz polygons by time map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putAllLtzPolygonsByTime(Map<? extends DateTime, ? extends List<WellKnownTextType>> entries) {
      this.ltzPolygonsByTime.putAll(entries);
      return this;
    }

    /**
     * Builds a new {@link ImmutableLtzCheckResult ImmutableLtzCheckResult}.
     * @return An immutable instance of LtzCheckResult
     */
    public ImmutableLtzCheckResult build() {
      return new ImmutableLtzCheckResult(ltzPolygonsByTime.build());
    }
  }
}
