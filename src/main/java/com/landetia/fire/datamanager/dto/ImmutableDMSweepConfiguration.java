package com.landetia.fire.datamanager.dto;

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
 * Immutable implementation of {@link DMSweepConfiguration}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableDMSweepConfiguration.builder()}.
 */
@Generated(from = "DMSweepConfiguration", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableDMSweepConfiguration implements DMSweepConfiguration {
  private final int index;
  private final Double angle;
  private final DMSweepType sweepType;
  private final DMStepScale stepScale;
  private final DMRayConfig rayConfig;
  private final ImmutableList<DMMomentDescriptor> momentDescriptors;
  private final int minorTaskId;

  private ImmutableDMSweepConfiguration() {
    this.index = 0;
    this.angle = null;
    this.sweepType = null;
    this.stepScale = null;
    this.rayConfig = null;
    this.momentDescriptors = null;
    this.minorTaskId = 0;
  }

  private ImmutableDMSweepConfiguration(int index, Double angle, DMSweepType sweepType, DMStepScale stepScale, DMRayConfig rayConfig, ImmutableList<DMMomentDescriptor> momentDescriptors, int minorTaskId) {
    this.index = index;
    this.angle = angle;
    this.sweepType = sweepType;
    this.stepScale = stepScale;
    this.rayConfig = rayConfig;
    this.momentDescriptors = momentDescriptors;
    this.minorTaskId = minorTaskId;
  }

  /**
   * @return The value of the {@code index} attribute
   */
  @Override
  public int getIndex() {
    return index;
  }

  /**
   * @return The value of the {@code angle} attribute
   */
  @Override
  public Double getAngle() {
    return angle;
  }

  /**
   * @return The value of the {@code sweepType} attribute
   */
  @Override
  public DMSweepType getSweepType() {
    return sweepType;
  }

  /**
   * @return The value of the {@code stepScale} attribute
   */
  @Override
  public DMStepScale getStepScale() {
    return stepScale;
  }

  /**
   * @return The value of the {@code rayConfig} attribute
   */
  @Override
  public DMRayConfig getRayConfig() {
    return rayConfig;
  }

  /**
   * @return The value of the {@code momentDescriptors} attribute
   */
  @Override
  public ImmutableList<DMMomentDescriptor> getMomentDescriptors() {
    return momentDescriptors;
  }

  /**
   * @return The value of the {@code minorTaskId} attribute
   */
  @Override
  public int getMinorTaskId() {
    return minorTaskId;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMSweepConfiguration#getIndex() index} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for index
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMSweepConfiguration withIndex(int value) {
    if (this.index == value) return this;
    return new ImmutableDMSweepConfiguration(value, this.angle, this.sweepType, this.stepScale, this.rayConfig, this.momentDescriptors, this.minorTaskId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMSweepConfiguration#getAngle() angle} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for angle
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMSweepConfiguration withAngle(Double value) {
    Double newValue = Objects.requireNonNull(value, "angle");
    if (Objects.equals(this.angle, newValue)) return this;
    return new ImmutableDMSweepConfiguration(this.index, newValue, this.sweepType, this.stepScale, this.rayConfig, this.momentDescriptors, this.minorTaskId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMSweepConfiguration#getSweepType() sweepType} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sweepType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMSweepConfiguration withSweepType(DMSweepType value) {
    if (this.sweepType == value) return this;
    DMSweepType newValue = Objects.requireNonNull(value, "sweepType");
    if (Objects.equals(this.sweepType, newValue)) return this;
    return new ImmutableDMSweepConfiguration(this.index, this.angle, newValue, this.stepScale, this.rayConfig, this.momentDescriptors, this.minorTaskId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMSweepConfiguration#getStepScale() stepScale} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for stepScale
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMSweepConfiguration withStepScale(DMStepScale value) {
    if (this.stepScale == value) return this;
    DMStepScale newValue = Objects.requireNonNull(value, "stepScale");
    return new ImmutableDMSweepConfiguration(this.index, this.angle, this.sweepType, newValue, this.rayConfig, this.momentDescriptors, this.minorTaskId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMSweepConfiguration#getRayConfig() rayConfig} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for rayConfig
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMSweepConfiguration withRayConfig(DMRayConfig value) {
    if (this.rayConfig == value) return this;
    DMRayConfig newValue = Objects.requireNonNull(value, "rayConfig");
    return new ImmutableDMSweepConfiguration(this.index, this.angle, this.sweepType, this.stepScale, newValue, this.momentDescriptors, this.minorTaskId);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link DMSweepConfiguration#getMomentDescriptors() momentDescriptors}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDMSweepConfiguration withMomentDescriptors(DMMomentDescriptor... elements) {
    ImmutableList<DMMomentDescriptor> newValue = ImmutableList.copyOf(elements);
    return new ImmutableDMSweepConfiguration(this.index, this.angle, this.sweepType, this.stepScale, this.rayConfig, newValue, this.minorTaskId);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link DMSweepConfiguration#getMomentDescriptors() momentDescriptors}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of momentDescriptors elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDMSweepConfiguration withMomentDescriptors(Iterable<? extends DMMomentDescriptor> elements) {
    if (this.momentDescriptors == elements) return this;
    ImmutableList<DMMomentDescriptor> newValue = ImmutableList.copyOf(elements);
    return new ImmutableDMSweepConfiguration(this.index, this.angle, this.sweepType, this.stepScale, this.rayConfig, newValue, this.minorTaskId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMSweepConfiguration#getMinorTaskId() minorTaskId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for minorTaskId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMSweepConfiguration withMinorTaskId(int value) {
    if (this.minorTaskId == value) return this;
    return new ImmutableDMSweepConfiguration(this.index, this.angle, this.sweepType, this.stepScale, this.rayConfig, this.momentDescriptors, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDMSweepConfiguration} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDMSweepConfiguration
        && equalTo((ImmutableDMSweepConfiguration) another);
  }

  private boolean equalTo(ImmutableDMSweepConfiguration another) {
    return index == another.index
        && angle.equals(another.angle)
        && sweepType.equals(another.sweepType)
        && stepScale.equals(another.stepScale)
        && rayConfig.equals(another.rayConfig)
        && momentDescriptors.equals(another.momentDescriptors)
        && minorTaskId == another.minorTaskId;
  }

  /**
   * Computes a hash code from attributes: {@code index}, {@code angle}, {@code sweepType}, {@code stepScale}, {@code rayConfig}, {@code momentDescriptors}, {@code minorTaskId}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + index;
    h += (h << 5) + angle.hashCode();
    h += (h << 5) + sweepType.hashCode();
    h += (h << 5) + stepScale.hashCode();
    h += (h << 5) + rayConfig.hashCode();
    h += (h << 5) + momentDescriptors.hashCode();
    h += (h << 5) + minorTaskId;
    return h;
  }

  /**
   * Prints the immutable value {@code DMSweepConfiguration} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("DMSweepConfiguration")
        .omitNullValues()
        .add("index", index)
        .add("angle", angle)
        .add("sweepType", sweepType)
        .add("stepScale", stepScale)
        .add("rayConfig", rayConfig)
        .add("momentDescriptors", momentDescriptors)
        .add("minorTaskId", minorTaskId)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link DMSweepConfiguration} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DMSweepConfiguration instance
   */
  public static ImmutableDMSweepConfiguration copyOf(DMSweepConfiguration instance) {
    if (instance instanceof ImmutableDMSweepConfiguration) {
      return (ImmutableDMSweepConfiguration) instance;
    }
    return ImmutableDMSweepConfiguration.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDMSweepConfiguration ImmutableDMSweepConfiguration}.
   * <pre>
   * ImmutableDMSweepConfiguration.builder()
   *    .index(int) // required {@link DMSweepConfiguration#getIndex() index}
   *    .angle(Double) // required {@link DMSweepConfiguration#getAngle() angle}
   *    .sweepType(com.landetia.fire.datamanager.dto.DMSweepType) // required {@link DMSweepConfiguration#getSweepType() sweepType}
   *    .stepScale(com.landetia.fire.datamanager.dto.DMStepScale) // required {@link DMSweepConfiguration#getStepScale() stepScale}
   *    .rayConfig(com.landetia.fire.datamanager.dto.DMRayConfig) // required {@link DMSweepConfiguration#getRayConfig() rayConfig}
   *    .addMomentDescriptors|addAllMomentDescriptors(com.landetia.fire.datamanager.dto.DMMomentDescriptor) // {@link DMSweepConfiguration#getMomentDescriptors() momentDescriptors} elements
   *    .minorTaskId(int) // required {@link DMSweepConfiguration#getMinorTaskId() minorTaskId}
   *    .build();
   * </pre>
   * @return A new ImmutableDMSweepConfiguration builder
   */
  public static ImmutableDMSweepConfiguration.Builder builder() {
    return new ImmutableDMSweepConfiguration.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDMSweepConfiguration ImmutableDMSweepConfiguration}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "DMSweepConfiguration", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_INDEX = 0x1L;
    private static final long INIT_BIT_ANGLE = 0x2L;
    private static final long INIT_BIT_SWEEP_TYPE = 0x4L;
    private static final long INIT_BIT_STEP_SCALE = 0x8L;
    private static final long INIT_BIT_RAY_CONFIG = 0x10L;
    private static final long INIT_BIT_MINOR_TASK_ID = 0x20L;
    private long initBits = 0x3fL;

    private int index;
    private @Nullable Double angle;
    private @Nullable DMSweepType sweepType;
    private @Nullable DMStepScale stepScale;
    private @Nullable DMRayConfig rayConfig;
    private ImmutableList.Builder<DMMomentDescriptor> momentDescriptors = ImmutableList.builder();
    private int minorTaskId;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DMSweepConfiguration} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(DMSweepConfiguration instance) {
      Objects.requireNonNull(instance, "instance");
      index(instance.getIndex());
      angle(instance.getAngle());
      sweepType(instance.getSweepType());
      stepScale(instance.getStepScale());
      rayConfig(instance.getRayConfig());
      addAllMomentDescriptors(instance.getMomentDescriptors());
      minorTaskId(instance.getMinorTaskId());
      return this;
    }

    /**
     * Initializes the value for the {@link DMSweepConfiguration#getIndex() index} attribute.
     * @param index The value for index 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder index(int index) {
      this.index = index;
      initBits &= ~INIT_BIT_INDEX;
      return this;
    }

    /**
     * Initializes the value for the {@link DMSweepConfiguration#getAngle() angle} attribute.
     * @param angle The value for angle 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder angle(Double angle) {
      this.angle = Objects.requireNonNull(angle, "angle");
      initBits &= ~INIT_BIT_ANGLE;
      return this;
    }

    /**
     * Initializes the value for the {@link DMSweepConfiguration#getSweepType() sweepType} attribute.
     * @param sweepType The value for sweepType 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder sweepType(DMSweepType sweepType) {
      this.sweepType = Objects.requireNonNull(sweepType, "sweepType");
      initBits &= ~INIT_BIT_SWEEP_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link DMSweepConfiguration#getStepScale() stepScale} attribute.
     * @param stepScale The value for stepScale 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder stepScale(DMStepScale stepScale) {
      this.stepScale = Objects.requireNonNull(stepScale, "stepScale");
      initBits &= ~INIT_BIT_STEP_SCALE;
      return this;
    }

    /**
     * Initializes the value for the {@link DMSweepConfiguration#getRayConfig() rayConfig} attribute.
     * @param rayConfig The value for rayConfig 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder rayConfig(DMRayConfig rayConfig) {
      this.rayConfig = Objects.requireNonNull(rayConfig, "rayConfig");
      initBits &= ~INIT_BIT_RAY_CONFIG;
      return this;
    }

    /**
     * Adds one element to {@link DMSweepConfiguration#getMomentDescriptors() momentDescriptors} list.
     * @param element A momentDescriptors element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addMomentDescriptors(DMMomentDescriptor element) {
      this.momentDescriptors.add(element);
      return this;
    }

    /**
     * Adds elements to {@link DMSweepConfiguration#getMomentDescriptors() momentDescriptors} list.
     * @param elements An array of momentDescriptors elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addMomentDescriptors(DMMomentDescriptor... elements) {
      this.momentDescriptors.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link DMSweepConfiguration#getMomentDescriptors() momentDescriptors} list.
     * @param elements An iterable of momentDescriptors elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder momentDescriptors(Iterable<? extends DMMomentDescriptor> elements) {
      this.momentDescriptors = ImmutableList.builder();
      return addAllMomentDescriptors(elements);
    }

    /**
     * Adds elements to {@link DMSweepConfiguration#getMomentDescriptors() momentDescriptors} list.
     * @param elements An iterable of momentDescriptors elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllMomentDescriptors(Iterable<? extends DMMomentDescriptor> elements) {
      this.momentDescriptors.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link DMSweepConfiguration#getMinorTaskId() minorTaskId} attribute.
     * @param minorTaskId The value for minorTaskId 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder minorTaskId(int minorTaskId) {
      this.minorTaskId = minorTaskId;
      initBits &= ~INIT_BIT_MINOR_TASK_ID;
      return this;
    }

    /**
     * Builds a new {@link ImmutableDMSweepConfiguration ImmutableDMSweepConfiguration}.
     * @return An immutable instance of DMSweepConfiguration
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableDMSweepConfiguration build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDMSweepConfiguration(index, angle, sweepType, stepScale, rayConfig, momentDescriptors.build(), minorTaskId);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_INDEX) != 0) attributes.add("index");
      if ((initBits & INIT_BIT_ANGLE) != 0) attributes.add("angle");
      if ((initBits & INIT_BIT_SWEEP_TYPE) != 0) attributes.add("sweepType");
      if ((initBits & INIT_BIT_STEP_SCALE) != 0) attributes.add("stepScale");
      if ((initBits & INIT_BIT_RAY_CONFIG) != 0) attributes.add("rayConfig");
      if ((initBits & INIT_BIT_MINOR_TASK_ID) != 0) attributes.add("minorTaskId");
      return "Cannot build DMSweepConfiguration, some of required attributes are not set " + attributes;
    }
  }
}
