package com.landetia.fire.server.dto.eventsandalerts;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.shared.common.RadarSourceId;
import com.landetia.fire.shared.dto.eventsandalerts.Criterion;
import com.landetia.fire.shared.dto.preconfiguredproduct.AlertPreconfiguredProduct;

import java.util.ArrayList;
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
 * Immutable implementation of {@link RadarCriterionConfig}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableRadarCriterionConfig.builder()}.
 */
@Generated(from = "RadarCriterionConfig", generator = "Immutables")
@SuppressWarnings({"all" , "missing-explicit-ctor" , "initialized-instance-collection"})
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableRadarCriterionConfig
    implements RadarCriterionConfig {
  private final Criterion criterion;
  private final ImmutableMap<RadarSourceId, List<AlertPreconfiguredProduct>> preconfiguredProductsByRadar;

  private ImmutableRadarCriterionConfig() {
    this.criterion = null;
    this.preconfiguredProductsByRadar = null;
  }

  private ImmutableRadarCriterionConfig(
      Criterion criterion,
      ImmutableMap<RadarSourceId, List<AlertPreconfiguredProduct>> preconfiguredProductsByRadar) {
    this.criterion = criterion;
    this.preconfiguredProductsByRadar = preconfiguredProductsByRadar;
  }

  /**
   * @return The value of the {@code criterion} attribute
   */
  @JsonProperty("criterion")
  @Override
  public Criterion getCriterion() {
    return criterion;
  }

  /**
   * @return The value of the {@code preconfiguredProductsByRadar} attribute
   */
  @JsonProperty("preconfiguredProductsByRadar")
  @Override
  public ImmutableMap<RadarSourceId, List<AlertPreconfiguredProduct>> getPreconfiguredProductsByRadar() {
    return preconfiguredProductsByRadar;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RadarCriterionConfig#getCriterion() criterion} attribute.
   * A shallow reference equality check is used to prevent copying the same value by returning {@code this}.
   * @param value A new value for criterion
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRadarCriterionConfig withCriterion(Criterion value) {
    if (this.criterion == value) return this;
    Criterion newValue = Objects.requireNonNull(value, "criterion");
    return new ImmutableRadarCriterionConfig(newValue, this.preconfiguredProductsByRadar);
  }

  /**
   * Copy the current immutable object by replacing the {@link RadarCriterionConfig#getPreconfiguredProductsByRadar() preconfiguredProductsByRadar} map with the specified map.
   * Nulls are not permitted as keys or values.
   * A shallow reference equality check is used to prevent copying the same value by returning {@code this}.
   * @param entries The entries to be added to the preconfigured products by radar map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRadarCriterionConfig withPreconfiguredProductsByRadar(Map<? extends RadarSourceId, ? extends List<AlertPreconfiguredProduct>> entries) {
    if (this.preconfiguredProductsByRadar == entries) return this;
    ImmutableMap<RadarSourceId, List<AlertPreconfiguredProduct>> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableRadarCriterionConfig(this.criterion, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRadarCriterionConfig} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRadarCriterionConfig
        && equalTo((ImmutableRadarCriterionConfig) another);
  }

  private boolean equalTo(ImmutableRadarCriterionConfig another) {
    return criterion.equals(another.criterion)
        && preconfiguredProductsByRadar.equals(another.preconfiguredProductsByRadar);
  }

  /**
   * Computes a hash code from attributes: {@code criterion}, {@code preconfiguredProductsByRadar}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + criterion.hashCode();
    h += (h << 5) + preconfiguredProductsByRadar.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RadarCriterionConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("RadarCriterionConfig")
        .omitNullValues()
        .add("criterion", criterion)
        .add("preconfiguredProductsByRadar", preconfiguredProductsByRadar)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "RadarCriterionConfig", generator = "Immutables")
  static final class Json implements RadarCriterionConfig {
    @Nullable Criterion criterion;
    @Nullable Map<RadarSourceId, List<AlertPreconfiguredProduct>> preconfiguredProductsByRadar = ImmutableMap.of();
    @JsonProperty("criterion")
    public void setCriterion(Criterion criterion) {
      this.criterion = criterion;
    }
    @JsonProperty("preconfiguredProductsByRadar")
    public void setPreconfiguredProductsByRadar(Map<RadarSourceId, List<AlertPreconfiguredProduct>> preconfiguredProductsByRadar) {
      this.preconfiguredProductsByRadar = preconfiguredProductsByRadar;
    }
    @Override
    public Criterion getCriterion() { throw new UnsupportedOperationException(); } // signature is an interference to be ignored
    @Override
    public Map<RadarSourceId, List<AlertPreconfiguredProduct>> getPreconfiguredProductsByRadar() { throw new UnsupportedOperationException(); } // signature is an interference to be ignored
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableRadarCriterionConfig fromJson(Json json) {
    ImmutableRadarCriterionConfig.Builder builder = ImmutableRadarCriterionConfig.builder();
    if (json.criterion != null) {
      builder.criterion(json.criterion);
    }
    if (json.preconfiguredProductsByRadar != null) {
      builder.putAllPreconfiguredProductsByRadar(json.preconfiguredProductsByRadar);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link RadarCriterionConfig} value.
   * Uses accessors to get values to initialize or copy the new instance.
   * If an instance is already immutable, it is returned as is.
   * This static factory method provides a way to <i>defensively copy</i> varying
   * {@code RadarCriterionConfig} instances.
   * @param instance The instance to copy
   * @return A copied immutable RadarCriterionConfig instance
   */
  public static ImmutableRadarCriterionConfig copyOf(RadarCriterionConfig instance) {
    if (instance instanceof ImmutableRadarCriterionConfig) {
      return (ImmutableRadarCriterionConfig) instance;
    }
    return ImmutableRadarCriterionConfig.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRadarCriterionConfig ImmutableRadarCriterionConfig}.
   * <pre>
   * ImmutableRadarCriterionConfig.builder()
   *    .criterion(com.landetia.fire.shared.dto.eventsandalerts.Criterion) // required {@link RadarCriterionConfig#getCriterion() criterion}
   *    .putPreconfiguredProductsByRadar|putAllPreconfiguredProductsByRadar(com.landetia.fire.shared.common.RadarSourceId =&gt; java.util.List) // {@link RadarCriterionConfig#getPreconfiguredProductsByRadar() preconfiguredProductsByRadar} mappings
   *    .build();
   * </pre>
   * @return A new ImmutableRadarCriterionConfig builder
   */
  public static ImmutableRadarCriterionConfig.Builder builder() {
    return new ImmutableRadarCriterionConfig.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRadarCriterionConfig ImmutableRadarCriterionConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "RadarCriterionConfig", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_CRITERION = 0x1L;
    private long initBits = 0x1L;

    private @Nullable Criterion criterion;
    private ImmutableMap.Builder<RadarSourceId, List<AlertPreconfiguredProduct>> preconfiguredProductsByRadar;

    private Builder() {
      this.preconfiguredProductsByRadar = ImmutableMap.builder();
    }

    /**
     * Fill a builder with attribute values from the provided {@code RadarCriterionConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(RadarCriterionConfig instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code CriterionConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(CriterionConfig instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof RadarCriterionConfig) {
        RadarCriterionConfig instance = (RadarCriterionConfig) object;
        putAllPreconfiguredProductsByRadar(instance.getPreconfiguredProductsByRadar());
      }
      if (object instanceof CriterionConfig) {
        CriterionConfig instance = (CriterionConfig) object;
        criterion(instance.getCriterion());
      }
    }

    /**
     * Initializes the value for the {@link RadarCriterionConfig#getCriterion() criterion} attribute.
     * @param criterion The value for criterion 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("criterion")
    @CanIgnoreReturnValue
    public final Builder criterion(Criterion criterion) {
      this.criterion = Objects.requireNonNull(criterion, "criterion");
      initBits &= ~INIT_BIT_CRITERION;
      return this;
    }

    /**
     * Put one entry to the {@link RadarCriterionConfig#getPreconfiguredProductsByRadar() preconfiguredProductsByRadar} map.
     * Nulls are not permitted
     * @param key The key in the preconfigured products by radar map
     * @param value The associated value in the preconfigured products by radar map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder putPreconfiguredProductsByRadar(RadarSourceId key, List<AlertPreconfiguredProduct> value) {
      this.preconfiguredProductsByRadar.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link RadarCriterionConfig#getPreconfiguredProductsByRadar() preconfiguredProductsByRadar} map.
     * Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder putPreconfiguredProductsByRadar(Map.Entry<? extends RadarSourceId, ? extends List<AlertPreconfiguredProduct>> entry) {
      this.preconfiguredProductsByRadar.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link RadarCriterionConfig#getPreconfiguredProductsByRadar() preconfiguredProductsByRadar} map. Nulls are not permitted
     * @param entries The entries that will be added to the preconfigured products by radar map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("preconfiguredProductsByRadar")
    @CanIgnoreReturnValue
    public final Builder preconfiguredProductsByRadar(Map<? extends RadarSourceId, ? extends List<AlertPreconfiguredProduct>> entries) {
      this.preconfiguredProductsByRadar = ImmutableMap.builder();
      return putAllPreconfiguredProductsByRadar(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link RadarCriterionConfig#getPreconfiguredProductsByRadar() preconfiguredProductsByRadar} map. Nulls are not permitted
     * @param entries The entries that will be added to the preconfigured products by radar map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder putAllPreconfiguredProductsByRadar(Map<? extends RadarSourceId, ? extends List<AlertPreconfiguredProduct>> entries) {
      this.preconfiguredProductsByRadar.putAll(entries);
      return this;
    }

    /**
     * Builds a new {@link ImmutableRadarCriterionConfig ImmutableRadarCriterionConfig}.
     * @return An immutable instance of RadarCriterionConfig
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableRadarCriterionConfig build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRadarCriterionConfig(criterion, preconfiguredProductsByRadar.build());
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_CRITERION) != 0) attributes.add("criterion");
      return "Cannot build RadarCriterionConfig, some of required attributes are not set " + attributes;
    }
  }
}
