package com.landetia.fire.datamanager.rest.dto;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.primitives.Doubles;

import java.util.Collection;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable implementation of {@link SweepMetadata}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableSweepMetadata.builder()}.
 */
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableSweepMetadata
    implements SweepMetadata {
  // Fields are written only by the constructors below. No method changes them later, so a built
  // instance keeps its values for its whole life.
  private double pulseRepetitionFrequency;
  private double radioFrequency;
  private double range;
  private double unambiguousRange;
  private double unambiguousVelocity;
  private double fixedAngle;
  private String type;

  private ImmutableSweepMetadata() {
  }

  // The builder's type is @Nullable until set, but build() requires the type bit first. Every
  // instance from the builder therefore holds a non-null type.
  private ImmutableSweepMetadata(Builder builder) {
    this.pulseRepetitionFrequency = builder.pulseRepetitionFrequency;
    this.radioFrequency = builder.radioFrequency;
    this.range = builder.range;
    this.unambiguousRange = builder.unambiguousRange;
    this.unambiguousVelocity = builder.unambiguousVelocity;
    this.fixedAngle = builder.fixedAngle;
    this.type = builder.type;
  }

  // Used by the with* methods. All seven attributes are passed explicitly, so each copy takes its
  // values from these arguments alone.
  private ImmutableSweepMetadata(
      ImmutableSweepMetadata original,
      double pulseRepetitionFrequency,
      double radioFrequency,
      double range,
      double unambiguousRange,
      double unambiguousVelocity,
      double fixedAngle,
      String type) {
    this.pulseRepetitionFrequency = pulseRepetitionFrequency;
    this.radioFrequency = radioFrequency;
    this.range = range;
    this.unambiguousRange = unambiguousRange;
    this.unambiguousVelocity = unambiguousVelocity;
    this.fixedAngle = fixedAngle;
    this.type = type;
  }

  /**
   * @return The value of the {@code pulseRepetitionFrequency} attribute
   */
  @Override
  public double getPulseRepetitionFrequency() {
    return pulseRepetitionFrequency;
  }

  /**
   * @return The value of the {@code radioFrequency} attribute
   */
  @Override
  public double getRadioFrequency() {
    return radioFrequency;
  }

  /**
   * @return The value of the {@code range} attribute
   */
  @Override
  public double getRange() {
    return range;
  }

  /**
   * @return The value of the {@code unambiguousRange} attribute
   */
  @Override
  public double getUnambiguousRange() {
    return unambiguousRange;
  }

  /**
   * @return The value of the {@code unambiguousVelocity} attribute
   */
  @Override
  public double getUnambiguousVelocity() {
    return unambiguousVelocity;
  }

  /**
   * @return The value of the {@code fixedAngle} attribute
   */
  @Override
  public double getFixedAngle() {
    return fixedAngle;
  }

  /**
   * @return The value of the {@code type} attribute
   */
  @Override
  public String getType() {
    return type;
  }

  /**
   * Copy the current immutable object with a value for the {@link SweepMetadata#getPulseRepetitionFrequency() pulseRepetitionFrequency} attribute.
   * @param value A new value for pulseRepetitionFrequency
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSweepMetadata withPulseRepetitionFrequency(double value) {
    // The double-valued with* methods have no equality shortcut, so they return a new instance
    // even when the value is unchanged. Only withType can return this.
    double newValue = value;
    return new ImmutableSweepMetadata(
        this,
        newValue,
        this.radioFrequency,
        this.range,
        this.unambiguousRange,
        this.unambiguousVelocity,
        this.fixedAngle,
        this.type);
  }

  /**
   * Copy the current immutable object with a value for the {@link SweepMetadata#getRadioFrequency() radioFrequency} attribute.
   * @param value A new value for radioFrequency
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSweepMetadata withRadioFrequency(double value) {
    double newValue = value;
    return new ImmutableSweepMetadata(
        this,
        this.pulseRepetitionFrequency,
        newValue,
        this.range,
        this.unambiguousRange,
        this.unambiguousVelocity,
        this.fixedAngle,
        this.type);
  }

  /**
   * Copy the current immutable object with a value for the {@link SweepMetadata#getRange() range} attribute.
   * @param value A new value for range
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSweepMetadata withRange(double value) {
    double newValue = value;
    return new ImmutableSweepMetadata(
        this,
        this.pulseRepetitionFrequency,
        this.radioFrequency,
        newValue,
        this.unambiguousRange,
        this.unambiguousVelocity,
        this.fixedAngle,
        this.type);
  }

  /**
   * Copy the current immutable object with a value for the {@link SweepMetadata#getUnambiguousRange() unambiguousRange} attribute.
   * @param value A new value for unambiguousRange
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSweepMetadata withUnambiguousRange(double value) {
    double newValue = value;
    return new ImmutableSweepMetadata(
        this,
        this.pulseRepetitionFrequency,
        this.radioFrequency,
        this.range,
        newValue,
        this.unambiguousVelocity,
        this.fixedAngle,
        this.type);
  }

  /**
   * Copy the current immutable object with a value for the {@link SweepMetadata#getUnambiguousVelocity() unambiguousVelocity} attribute.
   * @param value A new value for unambiguousVelocity
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSweepMetadata withUnambiguousVelocity(double value) {
    double newValue = value;
    return new ImmutableSweepMetadata(
        this,
        this.pulseRepetitionFrequency,
        this.radioFrequency,
        this.range,
        this.unambiguousRange,
        newValue,
        this.fixedAngle,
        this.type);
  }

  /**
   * Copy the current immutable object with a value for the {@link SweepMetadata#getFixedAngle() fixedAngle} attribute.
   * @param value A new value for fixedAngle
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSweepMetadata withFixedAngle(double value) {
    double newValue = value;
    return new ImmutableSweepMetadata(
        this,
        this.pulseRepetitionFrequency,
        this.radioFrequency,
        this.range,
        this.unambiguousRange,
        this.unambiguousVelocity,
        newValue,
        this.type);
  }

  /**
   * Copy the current immutable object with a value for the {@link SweepMetadata#getType() type} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSweepMetadata withType(String value) {
    // This is a reference comparison, so an equal but distinct String still yields a new instance.
    // Instances made by build or withType never hold a null type, so null never matches here and
    // checkNotNull throws NullPointerException.
    if (this.type == value) return this;
    String newValue = Preconditions.checkNotNull(value);
    return new ImmutableSweepMetadata(
        this,
        this.pulseRepetitionFrequency,
        this.radioFrequency,
        this.range,
        this.unambiguousRange,
        this.unambiguousVelocity,
        this.fixedAngle,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSweepMetadata} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSweepMetadata
        && equalTo((ImmutableSweepMetadata) another);
  }

  // Raw-bit comparison makes NaN equal to NaN and keeps 0.0 and -0.0 apart, matching
  // Doubles.hashCode. type.equals is called directly because built instances always carry a
  // non-null type.
  private boolean equalTo(ImmutableSweepMetadata another) {
    return Double.doubleToLongBits(pulseRepetitionFrequency) == Double.doubleToLongBits(another.pulseRepetitionFrequency)
        && Double.doubleToLongBits(radioFrequency) == Double.doubleToLongBits(another.radioFrequency)
        && Double.doubleToLongBits(range) == Double.doubleToLongBits(another.range)
        && Double.doubleToLongBits(unambiguousRange) == Double.doubleToLongBits(another.unambiguousRange)
        && Double.doubleToLongBits(unambiguousVelocity) == Double.doubleToLongBits(another.unambiguousVelocity)
        && Double.doubleToLongBits(fixedAngle) == Double.doubleToLongBits(another.fixedAngle)
        && type.equals(another.type);
  }

  /**
   * Computes a hash code from attributes: {@code pulseRepetitionFrequency}, {@code radioFrequency}, {@code range}, {@code unambiguousRange}, {@code unambiguousVelocity}, {@code fixedAngle}, {@code type}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Seven folds with multiplier 17 overflow int and wrap silently. Example: with every double
    // 0.0, the value before adding type.hashCode() is 31 * 17^7 = 12720498863, which wraps to
    // -164403025.
    int h = 31;
    h = h * 17 + Doubles.hashCode(pulseRepetitionFrequency);
    h = h * 17 + Doubles.hashCode(radioFrequency);
    h = h * 17 + Doubles.hashCode(range);
    h = h * 17 + Doubles.hashCode(unambiguousRange);
    h = h * 17 + Doubles.hashCode(unambiguousVelocity);
    h = h * 17 + Doubles.hashCode(fixedAngle);
    h = h * 17 + type.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code SweepMetadata} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("SweepMetadata")
        .add("pulseRepetitionFrequency", pulseRepetitionFrequency)
        .add("radioFrequency", radioFrequency)
        .add("range", range)
        .add("unambiguousRange", unambiguousRange)
        .add("unambiguousVelocity", unambiguousVelocity)
        .add("fixedAngle", fixedAngle)
        .add("type", type)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link SweepMetadata} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable SweepMetadata instance
   */
  public static ImmutableSweepMetadata copyOf(SweepMetadata instance) {
    // An instance that is already immutable is returned as is. Any other implementation is read
    // through its accessors, and a null getType fails in Builder.type with NullPointerException.
    if (instance instanceof ImmutableSweepMetadata) {
      return (ImmutableSweepMetadata) instance;
    }
    return ImmutableSweepMetadata.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSweepMetadata ImmutableSweepMetadata}.
   * <pre>
   * ImmutableSweepMetadata.builder()
   *    .pulseRepetitionFrequency(double) // required {@link SweepMetadata#getPulseRepetitionFrequency() pulseRepetitionFrequency}
   *    .radioFrequency(double) // required {@link SweepMetadata#getRadioFrequency() radioFrequency}
   *    .range(double) // required {@link SweepMetadata#getRange() range}
   *    .unambiguousRange(double) // required {@link SweepMetadata#getUnambiguousRange() unambiguousRange}
   *    .unambiguousVelocity(double) // required {@link SweepMetadata#getUnambiguousVelocity() unambiguousVelocity}
   *    .fixedAngle(double) // required {@link SweepMetadata#getFixedAngle() fixedAngle}
   *    .type(String) // required {@link SweepMetadata#getType() type}
   *    .build();
   * </pre>
   * @return A new ImmutableSweepMetadata builder
   */
  public static ImmutableSweepMetadata.Builder builder() {
    return new ImmutableSweepMetadata.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSweepMetadata ImmutableSweepMetadata}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * Seven attributes own bits 0x1 through 0x40, and ALL is their OR, 0x7f. A new attribute needs
     * bit 0x80 and ALL raised to 0xff.
     */
    private static final long INITIALIZED_BITSET_ALL = 0x7fL;
    private static final long INITIALIZED_BIT_PULSE_REPETITION_FREQUENCY = 0x1L;
    private static final long INITIALIZED_BIT_RADIO_FREQUENCY = 0x2L;
    private static final long INITIALIZED_BIT_RANGE = 0x4L;
    private static final long INITIALIZED_BIT_UNAMBIGUOUS_RANGE = 0x8L;
    private static final long INITIALIZED_BIT_UNAMBIGUOUS_VELOCITY = 0x10L;
    private static final long INITIALIZED_BIT_FIXED_ANGLE = 0x20L;
    private static final long INITIALIZED_BIT_TYPE = 0x40L;
    private long initializedBitset;
    private double pulseRepetitionFrequency;
    private double radioFrequency;
    private double range;
    private double unambiguousRange;
    private double unambiguousVelocity;
    private double fixedAngle;
    /**
     * Null only inside the builder, until type(...) succeeds. build() refuses to run while it is
     * unset.
     */
    private @Nullable String type;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SweepMetadata} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(SweepMetadata instance) {
      // A null instance throws before anything changes. If getType returns null, type(...) throws
      // after the six doubles and their bits are already written into this builder.
      Preconditions.checkNotNull(instance);
      pulseRepetitionFrequency(instance.getPulseRepetitionFrequency());
      radioFrequency(instance.getRadioFrequency());
      range(instance.getRange());
      unambiguousRange(instance.getUnambiguousRange());
      unambiguousVelocity(instance.getUnambiguousVelocity());
      fixedAngle(instance.getFixedAngle());
      type(instance.getType());
      return this;
    }

    /**
     * Sets or overrides the value for the {@link SweepMetadata#getPulseRepetitionFrequency() pulseRepetitionFrequency} attribute.
     * @param pulseRepetitionFrequency The new value for pulseRepetitionFrequency 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder pulseRepetitionFrequency(double pulseRepetitionFrequency) {
      this.pulseRepetitionFrequency = pulseRepetitionFrequency;
      // The bit records that the attribute was supplied, since 0.0 is both the field default and a
      // legal value. The other double setters work the same way.
      initializedBitset |= INITIALIZED_BIT_PULSE_REPETITION_FREQUENCY;
      return this;
    }

    /**
     * Sets or overrides the value for the {@link SweepMetadata#getRadioFrequency() radioFrequency} attribute.
     * @param radioFrequency The new value for radioFrequency 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder radioFrequency(double radioFrequency) {
      this.radioFrequency = radioFrequency;
      initializedBitset |= INITIALIZED_BIT_RADIO_FREQUENCY;
      return this;
    }

    /**
     * Sets or overrides the value for the {@link SweepMetadata#getRange() range} attribute.
     * @param range The new value for range 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder range(double range) {
      this.range = range;
      initializedBitset |= INITIALIZED_BIT_RANGE;
      return this;
    }

    /**
     * Sets or overrides the value for the {@link SweepMetadata#getUnambiguousRange() unambiguousRange} attribute.
     * @param unambiguousRange The new value for unambiguousRange 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder unambiguousRange(double unambiguousRange) {
      this.unambiguousRange = unambiguousRange;
      initializedBitset |= INITIALIZED_BIT_UNAMBIGUOUS_RANGE;
      return this;
    }

    /**
     * Sets or overrides the value for the {@link SweepMetadata#getUnambiguousVelocity() unambiguousVelocity} attribute.
     * @param unambiguousVelocity The new value for unambiguousVelocity 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder unambiguousVelocity(double unambiguousVelocity) {
      this.unambiguousVelocity = unambiguousVelocity;
      initializedBitset |= INITIALIZED_BIT_UNAMBIGUOUS_VELOCITY;
      return this;
    }

    /**
     * Sets or overrides the value for the {@link SweepMetadata#getFixedAngle() fixedAngle} attribute.
     * @param fixedAngle The new value for fixedAngle 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder fixedAngle(double fixedAngle) {
      this.fixedAngle = fixedAngle;
      initializedBitset |= INITIALIZED_BIT_FIXED_ANGLE;
      return this;
    }

    /**
     * Sets or overrides the value for the {@link SweepMetadata#getType() type} attribute.
     * @param type The new value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder type(String type) {
      // Rejects null with NullPointerException. The field and bit change only after the check
      // passes, so a failed call leaves type unset.
      this.type = Preconditions.checkNotNull(type);
      initializedBitset |= INITIALIZED_BIT_TYPE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableSweepMetadata ImmutableSweepMetadata}.
     * @return An immutable instance of SweepMetadata
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableSweepMetadata build() {
      checkRequiredAttributes();
      return new ImmutableSweepMetadata(this);
    }

    private boolean pulseRepetitionFrequencyIsSet() {
      return (initializedBitset & INITIALIZED_BIT_PULSE_REPETITION_FREQUENCY) != 0;
    }

    private boolean radioFrequencyIsSet() {
      return (initializedBitset & INITIALIZED_BIT_RADIO_FREQUENCY) != 0;
    }

    private boolean rangeIsSet() {
      return (initializedBitset & INITIALIZED_BIT_RANGE) != 0;
    }

    private boolean unambiguousRangeIsSet() {
      return (initializedBitset & INITIALIZED_BIT_UNAMBIGUOUS_RANGE) != 0;
    }

    private boolean unambiguousVelocityIsSet() {
      return (initializedBitset & INITIALIZED_BIT_UNAMBIGUOUS_VELOCITY) != 0;
    }

    private boolean fixedAngleIsSet() {
      return (initializedBitset & INITIALIZED_BIT_FIXED_ANGLE) != 0;
    }

    private boolean typeIsSet() {
      return (initializedBitset & INITIALIZED_BIT_TYPE) != 0;
    }

    private void checkRequiredAttributes() {
      // Exact comparison with ALL, so any missing bit throws. Example: everything set except
      // fixedAngle gives 0x7f - 0x20 = 0x5f, and the message ends with "[fixedAngle]".
      if (initializedBitset != INITIALIZED_BITSET_ALL) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      // Collects every missing attribute in declaration order, so one exception names all of them
      // rather than only the first.
      Collection<String> attributes = Lists.newArrayList();
      if (!pulseRepetitionFrequencyIsSet()) {
        attributes.add("pulseRepetitionFrequency");
      }
      if (!radioFrequencyIsSet()) {
        attributes.add("radioFrequency");
      }
      if (!rangeIsSet()) {
        attributes.add("range");
      }
      if (!unambiguousRangeIsSet()) {
        attributes.add("unambiguousRange");
      }
      if (!unambiguousVelocityIsSet()) {
        attributes.add("unambiguousVelocity");
      }
      if (!fixedAngleIsSet()) {
        attributes.add("fixedAngle");
      }
      if (!typeIsSet()) {
        attributes.add("type");
      }
      return "Cannot build SweepMetadata, some of required attributes are not set " + attributes;
    }
  }
}
