package com.landetia.fire.datamanager.dto;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Doubles;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link DMRayConfig}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableDMRayConfig.builder()}.
 */
@Generated(from = "DMRayConfig", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableDMRayConfig implements DMRayConfig {
  private final double unambiguousVelocity;
  private final double unambiguousRange;
  private final DMPulseSequence pulseSequence;
  private final ImmutableList<DMMomentDescriptor> momentDescriptors;
  private final @Nullable Integer pulseCount;
  private final ImmutableList<DMPulseDefinition> pulseDefinitions;

  private ImmutableDMRayConfig() {
    this.unambiguousVelocity = 0.0;
    this.unambiguousRange = 0.0;
    this.pulseSequence = null;
    this.momentDescriptors = null;
    this.pulseCount = null;
    this.pulseDefinitions = null;
  }

  private ImmutableDMRayConfig(
      double unambiguousVelocity,
      double unambiguousRange,
      DMPulseSequence pulseSequence,
      ImmutableList<DMMomentDescriptor> momentDescriptors,
      @Nullable Integer pulseCount,
      ImmutableList<DMPulseDefinition> pulseDefinitions) {
    this.unambiguousVelocity = unambiguousVelocity;
    this.unambiguousRange = unambiguousRange;
    this.pulseSequence = pulseSequence;
    this.momentDescriptors = momentDescriptors;
    this.pulseCount = pulseCount;
    this.pulseDefinitions = pulseDefinitions;
  }

  /**
   * @return The value of the {@code unambiguousVelocity} attribute
   */
  @Override
  public double getUnambiguousVelocity() {
    return unambiguousVelocity;
  }

  /**
   * @return The value of the {@code unambiguousRange} attribute
   */
  @Override
  public double getUnambiguousRange() {
    return unambiguousRange;
  }

  /**
   * @return The value of the {@code pulseSequence} attribute
   */
  @Override
  public DMPulseSequence getPulseSequence() {
    return pulseSequence;
  }

  /**
   * @return The value of the {@code momentDescriptors} attribute
   */
  @Override
  public ImmutableList<DMMomentDescriptor> getMomentDescriptors() {
    return momentDescriptors;
  }

  /**
   * @return The value of the {@code pulseCount} attribute
   */
  @Override
  public Optional<Integer> getPulseCount() {
    return Optional.ofNullable(pulseCount);
  }

  /**
   * @return The value of the {@code pulseDefinitions} attribute
   */
  @Override
  public ImmutableList<DMPulseDefinition> getPulseDefinitions() {
    return pulseDefinitions;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRayConfig#getUnambiguousVelocity() unambiguousVelocity} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for unambiguousVelocity
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRayConfig withUnambiguousVelocity(double value) {
    if (Double.doubleToLongBits(this.unambiguousVelocity) == Double.doubleToLongBits(value)) return this;
    return new ImmutableDMRayConfig(value, this.unambiguousRange, this.pulseSequence, this.momentDescriptors, this.pulseCount, this.pulseDefinitions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRayConfig#getUnambiguousRange() unambiguousRange} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for unambiguousRange
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRayConfig withUnambiguousRange(double value) {
    if (Double.doubleToLongBits(this.unambiguousRange) == Double.doubleToLongBits(value)) return this;
    return new ImmutableDMRayConfig(this.unambiguousVelocity, value, this.pulseSequence, this.momentDescriptors, this.pulseCount, this.pulseDefinitions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRayConfig#getPulseSequence() pulseSequence} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for pulseSequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRayConfig withPulseSequence(DMPulseSequence value) {
    if (this.pulseSequence == value) return this;
    DMPulseSequence newValue = Objects.requireNonNull(value, "pulseSequence");
    return new ImmutableDMRayConfig(this.unambiguousVelocity, this.unambiguousRange, newValue, this.momentDescriptors, this.pulseCount, this.pulseDefinitions);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link DMRayConfig#getMomentDescriptors() momentDescriptors}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDMRayConfig withMomentDescriptors(DMMomentDescriptor... elements) {
    ImmutableList<DMMomentDescriptor> newValue = ImmutableList.copyOf(elements);
    return new ImmutableDMRayConfig(this.unambiguousVelocity, this.unambiguousRange, this.pulseSequence, newValue, this.pulseCount, this.pulseDefinitions);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link DMRayConfig#getMomentDescriptors() momentDescriptors}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of momentDescriptors elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDMRayConfig withMomentDescriptors(Iterable<? extends DMMomentDescriptor> elements) {
    if (this.momentDescriptors == elements) return this;
    ImmutableList<DMMomentDescriptor> newValue = ImmutableList.copyOf(elements);
    return new ImmutableDMRayConfig(this.unambiguousVelocity, this.unambiguousRange, this.pulseSequence, newValue, this.pulseCount, this.pulseDefinitions);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link DMRayConfig#getPulseCount() pulseCount} attribute.
   * @param value The value for pulseCount
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDMRayConfig withPulseCount(int value) {
    Integer newValue = value;
    if (Objects.equals(this.pulseCount, newValue)) return this;
    return new ImmutableDMRayConfig(this.unambiguousVelocity, this.unambiguousRange, this.pulseSequence, this.momentDescriptors, newValue, this.pulseDefinitions);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link DMRayConfig#getPulseCount() pulseCount} attribute.
   *
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional An optional value for pulseCount
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDMRayConfig withPulseCount(Optional<Integer> optional) {
    Integer value = optional.orElse(null);
    if (Objects.equals(this.pulseCount, value)) return this;
    return new ImmutableDMRayConfig(this.unambiguousVelocity, this.unambiguousRange, this.pulseSequence, this.momentDescriptors, value, this.pulseDefinitions);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link DMRayConfig#getPulseDefinitions() pulseDefinitions}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDMRayConfig withPulseDefinitions(DMPulseDefinition... elements) {
    ImmutableList<DMPulseDefinition> newValue = ImmutableList.copyOf(elements);
    return new ImmutableDMRayConfig(this.unambiguousVelocity, this.unambiguousRange, this.pulseSequence, this.momentDescriptors, this.pulseCount, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link DMRayConfig#getPulseDefinitions() pulseDefinitions}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of pulseDefinitions elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDMRayConfig withPulseDefinitions(Iterable<? extends DMPulseDefinition> elements) {
    if (this.pulseDefinitions == elements) return this;
    ImmutableList<DMPulseDefinition> newValue = ImmutableList.copyOf(elements);
    return new ImmutableDMRayConfig(this.unambiguousVelocity, this.unambiguousRange, this.pulseSequence, this.momentDescriptors, this.pulseCount, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDMRayConfig} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDMRayConfig
        && equalTo((ImmutableDMRayConfig) another);
  }

  private boolean equalTo(ImmutableDMRayConfig another) {
    return Double.doubleToLongBits(unambiguousVelocity) == Double.doubleToLongBits(another.unambiguousVelocity)
        && Double.doubleToLongBits(unambiguousRange) == Double.doubleToLongBits(another.unambiguousRange)
        && pulseSequence.equals(another.pulseSequence)
        && momentDescriptors.equals(another.momentDescriptors)
        && Objects.equals(pulseCount, another.pulseCount)
        && pulseDefinitions.equals(another.pulseDefinitions);
  }

  /**
   * Computes a hash code from attributes: {@code unambiguousVelocity}, {@code unambiguousRange}, {@code pulseSequence}, {@code momentDescriptors}, {@code pulseCount}, {@code pulseDefinitions}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Doubles.hashCode(unambiguousVelocity);
    h += (h << 5) + Doubles.hashCode(unambiguousRange);
    h += (h << 5) + pulseSequence.hashCode();
    h += (h << 5) + momentDescriptors.hashCode();
    h += (h << 5) + Objects.hashCode(pulseCount);
    h += (h << 5) + pulseDefinitions.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code DMRayConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("DMRayConfig")
        .omitNullValues()
        .add("unambiguousVelocity", unambiguousVelocity)
        .add("unambiguousRange", unambiguousRange)
        .add("pulseSequence", pulseSequence)
        .add("momentDescriptors", momentDescriptors)
        .add("pulseCount", pulseCount)
        .add("pulseDefinitions", pulseDefinitions)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link DMRayConfig} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DMRayConfig instance
   */
  public static ImmutableDMRayConfig copyOf(DMRayConfig instance) {
    if (instance instanceof ImmutableDMRayConfig) {
      return (ImmutableDMRayConfig) instance;
    }
    return ImmutableDMRayConfig.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDMRayConfig ImmutableDMRayConfig}.
   * <pre>
   * ImmutableDMRayConfig.builder()
   *    .unambiguousVelocity(double) // required {@link DMRayConfig#getUnambiguousVelocity() unambiguousVelocity}
   *    .unambiguousRange(double) // required {@link DMRayConfig#getUnambiguousRange() unambiguousRange}
   *    .pulseSequence(com.landetia.fire.datamanager.dto.DMPulseSequence) // required {@link DMRayConfig#getPulseSequence() pulseSequence}
   *    .addAllMomentDescriptors|addMomentDescriptors(com.landetia.fire.datamanager.dto.DMMomentDescriptor) // {@link DMRayConfig#getMomentDescriptors() momentDescriptors} elements
   *    .pulseCount(int) // optional {@link DMRayConfig#getPulseCount() pulseCount}
   *    .addAllPulseDefinitions|addPulseDefinitions(com.landetia.fire.datamanager.dto.DMPulseDefinition) // {@link DMRayConfig#getPulseDefinitions() pulseDefinitions} elements
   *    .build();
   * </pre>
   * @return A new ImmutableDMRayConfig builder
   */
  public static ImmutableDMRayConfig.Builder builder() {
    return new ImmutableDMRayConfig.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDMRayConfig ImmutableDMRayConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "DMRayConfig", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_UNAMBIGUOUS_VELOCITY = 0x1L;
    private static final long INIT_BIT_UNAMBIGUOUS_RANGE = 0x2L;
    private static final long INIT_BIT_PULSE_SEQUENCE = 0x4L;
    private long initBits = 0x7L;

    private double unambiguousVelocity;
    private double unambiguousRange;
    private @Nullable DMPulseSequence pulseSequence;
    private ImmutableList.Builder<DMMomentDescriptor> momentDescriptors = ImmutableList.builder();
    private @Nullable Integer pulseCount;
    private ImmutableList.Builder<DMPulseDefinition> pulseDefinitions = ImmutableList.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DMRayConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(DMRayConfig instance) {
      Objects.requireNonNull(instance, "instance");
      unambiguousVelocity(instance.getUnambiguousVelocity());
      unambiguousRange(instance.getUnambiguousRange());
      pulseSequence(instance.getPulseSequence());
      addAllMomentDescriptors(instance.getMomentDescriptors());
      Optional<Integer> pulseCountOptional = instance.getPulseCount();
      if (pulseCountOptional.isPresent()) {
        pulseCount(pulseCountOptional);
      }
      addAllPulseDefinitions(instance.getPulseDefinitions());
      return this;
    }

    /**
     * Initializes the value for the {@link DMRayConfig#getUnambiguousVelocity() unambiguousVelocity} attribute.
     * @param unambiguousVelocity The value for unambiguousVelocity 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder unambiguousVelocity(double unambiguousVelocity) {
      this.unambiguousVelocity = unambiguousVelocity;
      initBits &= ~INIT_BIT_UNAMBIGUOUS_VELOCITY;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRayConfig#getUnambiguousRange() unambiguousRange} attribute.
     * @param unambiguousRange The value for unambiguousRange 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder unambiguousRange(double unambiguousRange) {
      this.unambiguousRange = unambiguousRange;
      initBits &= ~INIT_BIT_UNAMBIGUOUS_RANGE;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRayConfig#getPulseSequence() pulseSequence} attribute.
     * @param pulseSequence The value for pulseSequence 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder pulseSequence(DMPulseSequence pulseSequence) {
      this.pulseSequence = Objects.requireNonNull(pulseSequence, "pulseSequence");
      initBits &= ~INIT_BIT_PULSE_SEQUENCE;
      return this;
    }

    /**
     * Adds one element to {@link DMRayConfig#getMomentDescriptors() momentDescriptors} list.
     * @param element A momentDescriptors element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addMomentDescriptors(DMMomentDescriptor element) {
      this.momentDescriptors.add(element);
      return this;
    }

    /**
     * Adds elements to {@link DMRayConfig#getMomentDescriptors() momentDescriptors} list.
     * @param elements An array of momentDescriptors elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addMomentDescriptors(DMMomentDescriptor... elements) {
      this.momentDescriptors.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link DMRayConfig#getMomentDescriptors() momentDescriptors} list.
     * @param elements An iterable of momentDescriptors elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder momentDescriptors(Iterable<? extends DMMomentDescriptor> elements) {
      this.momentDescriptors = ImmutableList.builder();
      return addAllMomentDescriptors(elements);
    }

    /**
     * Adds elements to {@link DMRayConfig#getMomentDescriptors() momentDescriptors} list.
     * @param elements An iterable of momentDescriptors elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllMomentDescriptors(Iterable<? extends DMMomentDescriptor> elements) {
      this.momentDescriptors.addAll(elements);
      return this;
    }

    /**
     * Initializes the optional value {@link DMRayConfig#getPulseCount() pulseCount} to pulseCount.
     * @param pulseCount The value for pulseCount
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder pulseCount(int pulseCount) {
      this.pulseCount = pulseCount;
      return this;
    }

    /**
     * Initializes the optional value {@link DMRayConfig#getPulseCount() pulseCount} to pulseCount.
     * @param pulseCount The value for pulseCount
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder pulseCount(Optional<Integer> pulseCount) {
      this.pulseCount = pulseCount.orElse(null);
      return this;
    }

    /**
     * Adds one element to {@link DMRayConfig#getPulseDefinitions() pulseDefinitions} list.
     * @param element A pulseDefinitions element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addPulseDefinitions(DMPulseDefinition element) {
      this.pulseDefinitions.add(element);
      return this;
    }

    /**
     * Adds elements to {@link DMRayConfig#getPulseDefinitions() pulseDefinitions} list.
     * @param elements An array of pulseDefinitions elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addPulseDefinitions(DMPulseDefinition... elements) {
      this.pulseDefinitions.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link DMRayConfig#getPulseDefinitions() pulseDefinitions} list.
     * @param elements An iterable of pulseDefinitions elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder pulseDefinitions(Iterable<? extends DMPulseDefinition> elements) {
      this.pulseDefinitions = ImmutableList.builder();
      return addAllPulseDefinitions(elements);
    }

    /**
     * Adds elements to {@link DMRayConfig#getPulseDefinitions() pulseDefinitions} list.
     * @param elements An iterable of pulseDefinitions elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllPulseDefinitions(Iterable<? extends DMPulseDefinition> elements) {
      this.pulseDefinitions.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutableDMRayConfig ImmutableDMRayConfig}.
     * @return An immutable instance of DMRayConfig
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableDMRayConfig build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDMRayConfig(
          unambiguousVelocity,
          unambiguousRange,
          pulseSequence,
          momentDescriptors.build(),
          pulseCount,
          pulseDefinitions.build());
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_UNAMBIGUOUS_VELOCITY) != 0) attributes.add("unambiguousVelocity");
      if ((initBits & INIT_BIT_UNAMBIGUOUS_RANGE) != 0) attributes.add("unambiguousRange");
      if ((initBits & INIT_BIT_PULSE_SEQUENCE) != 0) attributes.add("pulseSequence");
      return "Cannot build DMRayConfig, some of required attributes are not set " + attributes;
    }
  }
}
