package com.landetia.fire.datamanager.dto;

import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "DMVolumeConfiguration", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutableDMVolumeConfiguration implements DMVolumeConfiguration {
  private final String name;
  private final TreeMap<Integer, TreeMap<Integer, DMSweepConfiguration>> sweepConfigurations;
  private final int minorTaskCardinality;

  private ImmutableDMVolumeConfiguration() {
    this.name = null;
    this.sweepConfigurations = null;
    this.minorTaskCardinality = 0;
  }

  private ImmutableDMVolumeConfiguration(
      String name,
      TreeMap<Integer, TreeMap<Integer, DMSweepConfiguration>> sweepConfigurations,
      int minorTaskCardinality) {
    this.name = name;
    this.sweepConfigurations = sweepConfigurations;
    this.minorTaskCardinality = minorTaskCardinality;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public TreeMap<Integer, TreeMap<Integer, DMSweepConfiguration>> getSweepConfigurations() {
    return sweepConfigurations;
  }

  @Override
  public int getMinorTaskCardinality() {
    return minorTaskCardinality;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMVolumeConfiguration#getName() name} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMVolumeConfiguration withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (Objects.equals(this.name, newValue)) return this;
    return new ImmutableDMVolumeConfiguration(newValue, this.sweepConfigurations, this.minorTaskCardinality);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMVolumeConfiguration#getSweepConfigurations() sweepConfigurations} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sweepConfigurations
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMVolumeConfiguration withSweepConfigurations(TreeMap<Integer, TreeMap<Integer, DMSweepConfiguration>> value) {
    if (this.sweepConfigurations == value) return this;
    TreeMap<Integer, TreeMap<Integer, DMSweepConfiguration>> newValue = Objects.requireNonNull(value, "sweepConfigurations");
    return new ImmutableDMVolumeConfiguration(this.name, newValue, this.minorTaskCardinality);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMVolumeConfiguration#getMinorTaskCardinality() minorTaskCardinality} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for minorTaskCardinality
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMVolumeConfiguration withMinorTaskCardinality(int value) {
    if (this.minorTaskCardinality == value) return this;
    return new ImmutableDMVolumeConfiguration(this.name, this.sweepConfigurations, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDMVolumeConfiguration} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDMVolumeConfiguration
        && equalTo((ImmutableDMVolumeConfiguration) another);
  }

  private boolean equalTo(ImmutableDMVolumeConfiguration another) {
    return name.equals(another.name)
        && sweepConfigurations.equals(another.sweepConfigurations)
        && minorTaskCardinality == another.minorTaskCardinality;
  }

  /**
   * Computes a hash code from attributes: {@code name}, {@code sweepConfigurations}, {@code minorTaskCardinality}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + name.hashCode();
    h += (h << 5) + sweepConfigurations.hashCode();
    h += (h << 5) + minorTaskCardinality;
    return h;
  }

  /**
   * Prints the immutable value {@code DMVolumeConfiguration} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("DMVolumeConfiguration")
        .omitNullValues()
        .add("name", name)
        .add("sweepConfigurations", sweepConfigurations)
        .add("minorTaskCardinality", minorTaskCardinality)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link DMVolumeConfiguration} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DMVolumeConfiguration instance
   */
  public static ImmutableDMVolumeConfiguration copyOf(DMVolumeConfiguration instance) {
    if (instance instanceof ImmutableDMVolumeConfiguration) {
      return (ImmutableDMVolumeConfiguration) instance;
    }
    return ImmutableDMVolumeConfiguration.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDMVolumeConfiguration ImmutableDMVolumeConfiguration}.
   * <pre>
   * ImmutableDMVolumeConfiguration.builder()
   *    .name(String) // required {@link DMVolumeConfiguration#getName() name}
   *    .sweepConfigurations(TreeMap&amp;lt;Integer, TreeMap&amp;lt;Integer, com.landetia.fire.datamanager.dto.DMSweepConfiguration&amp;gt;&amp;gt;) // required {@link DMVolumeConfiguration#getSweepConfigurations() sweepConfigurations}
   *    .minorTaskCardinality(int) // required {@link DMVolumeConfiguration#getMinorTaskCardinality() minorTaskCardinality}
   *    .build();
   * </pre>
   * @return A new ImmutableDMVolumeConfiguration builder
   */
  public static ImmutableDMVolumeConfiguration.Builder builder() {
    return new ImmutableDMVolumeConfiguration.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDMVolumeConfiguration ImmutableDMVolumeConfiguration}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "DMVolumeConfiguration", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_NAME = 0x1L;
    private static final long INIT_BIT_SWEEP_CONFIGURATIONS = 0x2L;
    private static final long INIT_BIT_MINOR_TASK_CARDINALITY = 0x4L;
    private long initBits = 0x7L;

    private @Nullable String name;
    private @Nullable TreeMap<Integer, TreeMap<Integer, DMSweepConfiguration>> sweepConfigurations;
    private int minorTaskCardinality;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DMVolumeConfiguration} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(DMVolumeConfiguration instance) {
      Objects.requireNonNull(instance, "instance");
      name(instance.getName());
      sweepConfigurations(instance.getSweepConfigurations());
      minorTaskCardinality(instance.getMinorTaskCardinality());
      return this;
    }

    /**
     * Initializes the value for the {@link DMVolumeConfiguration#getName() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder name(String name) {
      this.name = Objects.requireNonNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link DMVolumeConfiguration#getSweepConfigurations() sweepConfigurations} attribute.
     * @param sweepConfigurations The value for sweepConfigurations 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder sweepConfigurations(TreeMap<Integer, TreeMap<Integer, DMSweepConfiguration>> sweepConfigurations) {
      this.sweepConfigurations = Objects.requireNonNull(sweepConfigurations, "sweepConfigurations");
      initBits &= ~INIT_BIT_SWEEP_CONFIGURATIONS;
      return this;
    }

    /**
     * Initializes the value for the {@link DMVolumeConfiguration#getMinorTaskCardinality() minorTaskCardinality} attribute.
     * @param minorTaskCardinality The value for minorTaskCardinality 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder minorTaskCardinality(int minorTaskCardinality) {
      this.minorTaskCardinality = minorTaskCardinality;
      initBits &= ~INIT_BIT_MINOR_TASK_CARDINALITY;
      return this;
    }

    /**
     * Builds a new {@link ImmutableDMVolumeConfiguration ImmutableDMVolumeConfiguration}.
     * @return An immutable instance of DMVolumeConfiguration
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableDMVolumeConfiguration build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDMVolumeConfiguration(name, sweepConfigurations, minorTaskCardinality);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_SWEEP_CONFIGURATIONS) != 0) attributes.add("sweepConfigurations");
      if ((initBits & INIT_BIT_MINOR_TASK_CARDINALITY) != 0) attributes.add("minorTaskCardinality");
      return "Cannot build DMVolumeConfiguration, some of required attributes are not set " + attributes;
    }
  }
}
