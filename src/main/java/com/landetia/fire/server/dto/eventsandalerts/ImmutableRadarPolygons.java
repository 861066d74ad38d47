package com.landetia.fire.server.dto.eventsandalerts;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.shared.common.RadarSourceId;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;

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
 * Immutable implementation of {@link RadarPolygons}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableRadarPolygons.builder()}.
 */
@Generated(from = "RadarPolygons", generator = "Immutables")
@SuppressWarnings({"all" , "missing-explicit-ctor" , "initialized-instance-collection"})
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableRadarPolygons
    implements RadarPolygons {
  private final RadarSourceId sourceId;
  private final ImmutableMap<DateTime, Set<WellKnownTextType>> polygonsByTime;

  private ImmutableRadarPolygons() {
    this.sourceId = null;
    this.polygonsByTime = null;
  }

  private ImmutableRadarPolygons(
      RadarSourceId sourceId,
      ImmutableMap<DateTime, Set<WellKnownTextType>> polygonsByTime) {
    this.sourceId = sourceId;
    this.polygonsByTime = polygonsByTime;
  }

  /**
   * @return The value of the {@code sourceId} attribute
   */
  @JsonProperty("sourceId")
  @Override
  public RadarSourceId getSourceId() {
    return sourceId;
  }

  /**
   * @return The value of the {@code polygonsByTime} attribute
   */
  @JsonProperty("polygonsByTime")
  @Override
  public ImmutableMap<DateTime, Set<WellKnownTextType>> getPolygonsByTime() {
    return polygonsByTime;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RadarPolygons#getSourceId() sourceId} attribute.
   * A shallow reference equality check is used to prevent copying the same value by returning {@code this}.
   * @param value A new value for sourceId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRadarPolygons withSourceId(RadarSourceId value) {
    if (this.sourceId == value) return this;
    RadarSourceId newValue = Objects.requireNonNull(value, "sourceId");
    return new ImmutableRadarPolygons(newValue, this.polygonsByTime);
  }

  /**
   * Copy the current immutable object by replacing the {@link RadarPolygons#getPolygonsByTime() polygonsByTime} map with the specified map.
   * Nulls are not permitted as keys or values.
   * A shallow reference equality check is used to prevent copying the same value by returning {@code this}.
   * @param entries The entries to be added to the polygons by time map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRadarPolygons withPolygonsByTime(Map<? extends DateTime, ? extends Set<WellKnownTextType>> entries) {
    if (this.polygonsByTime == entries) return this;
    ImmutableMap<DateTime, Set<WellKnownTextType>> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableRadarPolygons(this.sourceId, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRadarPolygons} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRadarPolygons
        && equalTo((ImmutableRadarPolygons) another);
  }

  private boolean equalTo(ImmutableRadarPolygons another) {
    return sourceId.equals(another.sourceId)
        && polygonsByTime.equals(another.polygonsByTime);
  }

  /**
   * Computes a hash code from attributes: {@code sourceId}, {@code polygonsByTime}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + sourceId.hashCode();
    h += (h << 5) + polygonsByTime.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RadarPolygons} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("RadarPolygons")
        .omitNullValues()
        .add("sourceId", sourceId)
        .add("polygonsByTime", polygonsByTime)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "RadarPolygons", generator = "Immutables")
  static final class Json implements RadarPolygons {
    @Nullable RadarSourceId sourceId;
    @Nullable Map<DateTime, Set<WellKnownTextType>> polygonsByTime = ImmutableMap.of();
    @JsonProperty("sourceId")
    public void setSourceId(RadarSourceId sourceId) {
      this.sourceId = sourceId;
    }
    @JsonProperty("polygonsByTime")
    public void setPolygonsByTime(Map<DateTime, Set<WellKnownTextType>> polygonsByTime) {
      this.polygonsByTime = polygonsByTime;
    }
    @Override
    public RadarSourceId getSourceId() { throw new UnsupportedOperationException(); } // signature is an interference to be ignored
    @Override
    public Map<DateTime, Set<WellKnownTextType>> getPolygonsByTime() { throw new UnsupportedOperationException(); } // signature is an interference to be ignored
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableRadarPolygons fromJson(Json json) {
    ImmutableRadarPolygons.Builder builder = ImmutableRadarPolygons.builder();
    if (json.sourceId != null) {
      builder.sourceId(json.sourceId);
    }
    if (json.polygonsByTime != null) {
      builder.putAllPolygonsByTime(json.polygonsByTime);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link RadarPolygons} value.
   * Uses accessors to get values to initialize or copy the new instance.
   * If an instance is already immutable, it is returned as is.
   * This static factory method provides a way to <i>defensively copy</i> varying
   * {@code RadarPolygons} instances.
   * @param instance The instance to copy
   * @return A copied immutable RadarPolygons instance
   */
  public static ImmutableRadarPolygons copyOf(RadarPolygons instance) {
    if (instance instanceof ImmutableRadarPolygons) {
      return (ImmutableRadarPolygons) instance;
    }
    return ImmutableRadarPolygons.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRadarPolygons ImmutableRadarPolygons}.
   * <pre>
   * ImmutableRadarPolygons.builder()
   *    .sourceId(com.landetia.fire.shared.common.RadarSourceId) // required {@link RadarPolygons#getSourceId() sourceId}
   *    .putPolygonsByTime|putAllPolygonsByTime(com.landetia.fire.shared.dto.DateTime =&gt; java.util.Set&amp;lt;com.landetia.fire.shared.dto.protectedarea.WellKnownTextType&amp;gt;) // {@link RadarPolygons#getPolygonsByTime() polygonsByTime} mappings
   *    .build();
   * </pre>
   * @return A new ImmutableRadarPolygons builder
   */
  public static ImmutableRadarPolygons.Builder builder() {
    return new ImmutableRadarPolygons.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRadarPolygons ImmutableRadarPolygons}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "RadarPolygons", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_SOURCE_ID = 0x1L;
    private long initBits = 0x1L;

    private @Nullable RadarSourceId sourceId;
    private ImmutableMap.Builder<DateTime, Set<WellKnownTextType>> polygonsByTime;

    private Builder() {
      this.polygonsByTime = ImmutableMap.builder();
    }

    /**
     * Fill a builder with attribute values from the provided {@code RadarPolygons} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(RadarPolygons instance) {
      Objects.requireNonNull(instance, "instance");
      sourceId(instance.getSourceId());
      putAllPolygonsByTime(instance.getPolygonsByTime());
      return this;
    }

    /**
     * Initializes the value for the {@link RadarPolygons#getSourceId() sourceId} attribute.
     * @param sourceId The value for sourceId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sourceId")
    @CanIgnoreReturnValue
    public final Builder sourceId(RadarSourceId sourceId) {
      this.sourceId = Objects.requireNonNull(sourceId, "sourceId");
      initBits &= ~INIT_BIT_SOURCE_ID;
      return this;
    }

    /**
     * Put one entry to the {@link RadarPolygons#getPolygonsByTime() polygonsByTime} map.
     * Nulls are not permitted
     * @param key The key in the polygons by time map
     * @param value The associated value in the polygons by time map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder putPolygonsByTime(DateTime key, Set<WellKnownTextType> value) {
      this.polygonsByTime.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link RadarPolygons#getPolygonsByTime() polygonsByTime} map.
     * Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder putPolygonsByTime(Map.Entry<? extends DateTime, ? extends Set<WellKnownTextType>> entry) {
      this.polygonsByTime.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link RadarPolygons#getPolygonsByTime() polygonsByTime} map. Nulls are not permitted
     * @param entries The entries that will be added to the polygons by time map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("polygonsByTime")
    @CanIgnoreReturnValue
    public final Builder polygonsByTime(Map<? extends DateTime, ? extends Set<WellKnownTextType>> entries) {
      this.polygonsByTime = ImmutableMap.builder();
      return putAllPolygonsByTime(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link RadarPolygons#getPolygonsByTime() polygonsByTime} map. Nulls are not permitted
     * @param entries The entries that will be added to the polygons by time map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder putAllPolygonsByTime(Map<? extends DateTime, ? extends Set<WellKnownTextType>> entries) {
      this.polygonsByTime.putAll(entries);
      return this;
    }

    /**
     * Builds a new {@link ImmutableRadarPolygons ImmutableRadarPolygons}.
     * @return An immutable instance of RadarPolygons
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableRadarPolygons build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRadarPolygons(sourceId, polygonsByTime.build());
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_SOURCE_ID) != 0) attributes.add("sourceId");
      return "Cannot build RadarPolygons, some of required attributes are not set " + attributes;
    }
  }
}
