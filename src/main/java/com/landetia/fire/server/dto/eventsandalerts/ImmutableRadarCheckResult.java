package com.landetia.fire.server.dto.eventsandalerts;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.shared.common.RadarSourceId;

import java.util.Map;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link RadarCheckResult}. Instances can be created using
 * {@link ImmutableRadarCheckResult#builder()}.
 */
@Generated(from = "RadarCheckResult", generator = "Immutables")
@SuppressWarnings({"all" , "missing-explicit-ctor" , "initialized-instance-collection"})
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableRadarCheckResult
    implements RadarCheckResult {
  private final ImmutableMap<RadarSourceId, RadarPolygons> radarPolygonsByRadar;

  private ImmutableRadarCheckResult() {
    this.radarPolygonsByRadar = null;
  }

  private ImmutableRadarCheckResult(ImmutableMap<RadarSourceId, RadarPolygons> radarPolygonsByRadar) {
    this.radarPolygonsByRadar = radarPolygonsByRadar;
  }

  /**
   * @return The value of the {@code radarPolygonsByRadar} attribute
   */
  @JsonProperty("radarPolygonsByRadar")
  @Override
  public ImmutableMap<RadarSourceId, RadarPolygons> getRadarPolygonsByRadar() {
    return radarPolygonsByRadar;
  }

  /**
   * Copy the current immutable object by replacing the {@link RadarCheckResult#getRadarPolygonsByRadar() radarPolygonsByRadar} map with the specified map.
   * Nulls are not permitted as keys or values.
   * A shallow reference equality check is used to prevent copying the same value by returning {@code this}.
   * @param entries The entries to be added to the radar polygons map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRadarCheckResult withRadarPolygonsByRadar(Map<? extends RadarSourceId, ? extends RadarPolygons> entries) {
    if (this.radarPolygonsByRadar == entries) return this;
    ImmutableMap<RadarSourceId, RadarPolygons> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableRadarCheckResult(newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRadarCheckResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRadarCheckResult
        && equalTo((ImmutableRadarCheckResult) another);
  }

  private boolean equalTo(ImmutableRadarCheckResult another) {
    return radarPolygonsByRadar.equals(another.radarPolygonsByRadar);
  }

  /**
   * Computes a hash code from attributes: {@code radarPolygonsByRadar}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + radarPolygonsByRadar.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RadarCheckResult} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("RadarCheckResult")
        .omitNullValues()
        .add("radarPolygonsByRadar", radarPolygonsByRadar)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "RadarCheckResult", generator = "Immutables")
  static final class Json implements RadarCheckResult {
    @Nullable Map<RadarSourceId, RadarPolygons> radarPolygonsByRadar = ImmutableMap.of();
    @JsonProperty("radarPolygonsByRadar")
    public void setRadarPolygonsByRadar(Map<RadarSourceId, RadarPolygons> radarPolygonsByRadar) {
      this.radarPolygonsByRadar = radarPolygonsByRadar;
    }
    @Override
    public Map<RadarSourceId, RadarPolygons> getRadarPolygonsByRadar() { throw new UnsupportedOperationException(); } // signature is an interference to be ignored
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableRadarCheckResult fromJson(Json json) {
    Builder builder = ImmutableRadarCheckResult.builder();
    if (json.radarPolygonsByRadar != null) {
      builder.putAllRadarPolygonsByRadar(json.radarPolygonsByRadar);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link RadarCheckResult} value.
   * Uses accessors to get values to initialize or copy the new instance.
   * If an instance is already immutable, it is returned as is.
   * This static factory method provides a way to <i>defensively copy</i> varying
   * {@code RadarCheckResult} instances.
   * @param instance The instance to copy
   * @return A copied immutable RadarCheckResult instance
   */
  public static ImmutableRadarCheckResult copyOf(RadarCheckResult instance) {
    if (instance instanceof ImmutableRadarCheckResult) {
      return (ImmutableRadarCheckResult) instance;
    }
    return ImmutableRadarCheckResult.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRadarCheckResult ImmutableRadarCheckResult}.
   * @return A new ImmutableRadarCheckResult builder
   */
  public static ImmutableRadarCheckResult.Builder builder() {
    return new ImmutableRadarCheckResult.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRadarCheckResult ImmutableRadarCheckResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "RadarCheckResult", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private ImmutableMap.Builder<RadarSourceId, RadarPolygons> radarPolygonsByRadar;

    private Builder() {
      this.radarPolygonsByRadar = ImmutableMap.builder();
    }

    /**
     * Fill a builder with attribute values from the provided {@code RadarCheckResult} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(RadarCheckResult instance) {
      Objects.requireNonNull(instance, "instance");
      putAllRadarPolygonsByRadar(instance.getRadarPolygonsByRadar());
      return this;
    }

    /**
     * Put one entry to the {@link RadarCheckResult#getRadarPolygonsByRadar() radarPolygonsByRadar} map.
     * Nulls are not permitted
     * @param key The key in the radar polygons map
     * @param value The associated value in the radar polygons map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder putRadarPolygonsByRadar(RadarSourceId key, RadarPolygons value) {
      this.radarPolygonsByRadar.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link RadarCheckResult#getRadarPolygonsByRadar() radarPolygonsByRadar} map.
     * Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder putRadarPolygonsByRadar(Map.Entry<? extends RadarSourceId, ? extends RadarPolygons> entry) {
      this.radarPolygonsByRadar.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link RadarCheckResult#getRadarPolygonsByRadar() radarPolygonsByRadar} map. Nulls are not permitted
     * @param entries The entries that will be added to the radar polygons map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("radarPolygonsByRadar")
    @CanIgnoreReturnValue
    public final Builder radarPolygonsByRadar(Map<? extends RadarSourceId, ? extends RadarPolygons> entries) {
      this.radarPolygonsByRadar = ImmutableMap.builder();
      return putAllRadarPolygonsByRadar(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link RadarCheckResult#getRadarPolygonsByRadar() radarPolygonsByRadar} map. Nulls are not permitted
     * @param entries The entries that will be added to the radar polygons map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder putAllRadarPolygonsByRadar(Map<? extends RadarSourceId, ? extends RadarPolygons> entries) {
      this.radarPolygonsByRadar.putAll(entries);
      return this;
    }

    /**
     * Builds a new {@link ImmutableRadarCheckResult ImmutableRadarCheckResult}.
     * @return An immutable instance of RadarCheckResult
     */
    public ImmutableRadarCheckResult build() {
      return new ImmutableRadarCheckResult(this.radarPolygonsByRadar.build());
    }
  }
}
