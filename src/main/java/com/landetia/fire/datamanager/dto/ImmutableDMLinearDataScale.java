package com.landetia.fire.datamanager.dto;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.primitives.Doubles;

import java.util.Collection;
import java.util.Optional;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable implementation of {@link DMLinearDataScale}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableDMLinearDataScale.builder()}.
 */
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableDMLinearDataScale implements DMLinearDataScale {
  /**
   * type is optional in the builder but never null in a built instance. The constructor falls back
   * to the interface default when it is unset.
   */
  private DMDataScaleType type;
  private int underThreshold;
  private int notScanned;
  private double offset;
  private double step;
  private int maxValue;
  private int minValue;
  private Optional<Integer> cyclicMaxValue;
  private Optional<Integer> cyclicMinValue;

  private ImmutableDMLinearDataScale() {}

  /**
   * Fields are copied without checks, so this relies on build() having confirmed all six required
   * bits first.
   */
  private ImmutableDMLinearDataScale(Builder builder) {
    this.underThreshold = builder.underThreshold;
    this.notScanned = builder.notScanned;
    this.offset = builder.offset;
    this.step = builder.step;
    this.maxValue = builder.maxValue;
    this.minValue = builder.minValue;
    this.cyclicMaxValue = builder.cyclicMaxValue;
    this.cyclicMinValue = builder.cyclicMinValue;
    // A null type means type() was never called. The default is resolved after the other fields
    // are assigned, so if the default reads other accessors of this instance it sees the built
    // values rather than zeros. If the default returns null, checkNotNull throws
    // NullPointerException.
    if (builder.type != null) {
      this.type = builder.type;
    } else {
      this.type = Preconditions.checkNotNull(DMLinearDataScale.super.getType());
    }
  }

  /**
   * The argument order must match this parameter order exactly. The adjacent int parameters
   * (underThreshold, notScanned, then maxValue, minValue) and the two doubles (offset, step) would
   * still compile if swapped.
   */
  private ImmutableDMLinearDataScale(
      ImmutableDMLinearDataScale original,
      DMDataScaleType type,
      int underThreshold,
      int notScanned,
      double offset,
      double step,
      int maxValue,
      int minValue,
      Optional<Integer> cyclicMaxValue,
      Optional<Integer> cyclicMinValue) {
    this.type = type;
    this.underThreshold = underThreshold;
    this.notScanned = notScanned;
    this.offset = offset;
    this.step = step;
    this.maxValue = maxValue;
    this.minValue = minValue;
    this.cyclicMaxValue = cyclicMaxValue;
    this.cyclicMinValue = cyclicMinValue;
  }

  @Override
  public DMDataScaleType getType() {
    return type;
  }

  @Override
  public int getUnderThreshold() {
    return underThreshold;
  }

  /**
   * Value for not scanned data points.
   */
  @Override
  public int getNotScanned() {
    return notScanned;
  }

  /**
   * Offset for scale.
   */
  @Override
  public double getOffset() {
    return offset;
  }

  /**
   * Step for scale.
   */
  @Override
  public double getStep() {
    return step;
  }

  /**
   * Maximum value of the scale.
   */
  @Override
  public int getMaxValue() {
    return maxValue;
  }

  /**
   * Minimum value of the scale.
   */
  @Override
  public int getMinValue() {
    return minValue;
  }

  /**
   * Maximum value of the cyclical scale.
   */
  @Override
  public Optional<Integer> getCyclicMaxValue() {
    return cyclicMaxValue;
  }

  /**
   * Minimum value of the cyclical scale.
   */
  @Override
  public Optional<Integer> getCyclicMinValue() {
    return cyclicMinValue;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMLinearDataScale#getType() type} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMLinearDataScale withType(DMDataScaleType value) {
    // Only the identical reference returns this. null throws NullPointerException.
    if (this.type == value) return this;
    DMDataScaleType newValue = Preconditions.checkNotNull(value);
    return new ImmutableDMLinearDataScale(this, newValue, this.underThreshold, this.notScanned, this.offset, this.step, this.maxValue, this.minValue, this.cyclicMaxValue, this.cyclicMinValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMLinearDataScale#getUnderThreshold() underThreshold} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for underThreshold
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMLinearDataScale withUnderThreshold(int value) {
    // Primitive values are compared with ==, so an unchanged value returns this without
    // allocating.
    if (this.underThreshold == value) return this;
    int newValue = value;
    return new ImmutableDMLinearDataScale(this, this.type, newValue, this.notScanned, this.offset, this.step, this.maxValue, this.minValue, this.cyclicMaxValue, this.cyclicMinValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMLinearDataScale#getNotScanned() notScanned} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for notScanned
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMLinearDataScale withNotScanned(int value) {
    if (this.notScanned == value) return this;
    int newValue = value;
    return new ImmutableDMLinearDataScale(this, this.type, this.underThreshold, newValue, this.offset, this.step, this.maxValue, this.minValue, this.cyclicMaxValue, this.cyclicMinValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMLinearDataScale#getOffset() offset} attribute.
   * A new copy is always returned.
   * @param value A new value for offset
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMLinearDataScale withOffset(double value) {
    // There is no equality check, so a new instance is always returned, even for the same value.
    // equals compares bit patterns, so replacing -0.0 with 0.0 gives a copy that is not equal to
    // the original.
    double newValue = value;
    return new ImmutableDMLinearDataScale(this, this.type, this.underThreshold, this.notScanned, newValue, this.step, this.maxValue, this.minValue, this.cyclicMaxValue, this.cyclicMinValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMLinearDataScale#getStep() step} attribute.
   * A new copy is always returned.
   * @param value A new value for step
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMLinearDataScale withStep(double value) {
    // Same as withOffset: a new instance is always returned, and equality of the result follows
    // the bit-pattern rule in equals.
    double newValue = value;
    return new ImmutableDMLinearDataScale(this, this.type, this.underThreshold, this.notScanned, this.offset, newValue, this.maxValue, this.minValue, this.cyclicMaxValue, this.cyclicMinValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMLinearDataScale#getMaxValue() maxValue} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maxValue
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMLinearDataScale withMaxValue(int value) {
    if (this.maxValue == value) return this;
    int newValue = value;
    return new ImmutableDMLinearDataScale(this, this.type, this.underThreshold, this.notScanned, this.offset, this.step, newValue, this.minValue, this.cyclicMaxValue, this.cyclicMinValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMLinearDataScale#getMinValue() minValue} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for minValue
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMLinearDataScale withMinValue(int value) {
    if (this.minValue == value) return this;
    int newValue = value;
    return new ImmutableDMLinearDataScale(this, this.type, this.underThreshold, this.notScanned, this.offset, this.step, this.maxValue, newValue, this.cyclicMaxValue, this.cyclicMinValue);
  }

  /**
   * Copy the current immutable object by setting a <em>present</em> value for the optional {@link DMLinearDataScale#getCyclicMaxValue() cyclicMaxValue} attribute.
   * @param value The value for cyclicMaxValue
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDMLinearDataScale withCyclicMaxValue(int value) {
    // The int is autoboxed, so Optional.of can never receive null here. There is no equality
    // check, so a new instance is always returned.
    Optional<Integer> newValue = Optional.of(value);
    return new ImmutableDMLinearDataScale(this, this.type, this.underThreshold, this.notScanned, this.offset, this.step, this.maxValue, this.minValue, newValue, this.cyclicMinValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMLinearDataScale#getCyclicMaxValue() cyclicMaxValue} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for cyclicMaxValue
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMLinearDataScale withCyclicMaxValue(Optional<Integer> optional) {
    // Only the identical Optional instance short-circuits. A different Optional holding an equal
    // Integer still produces a copy.
    if (this.cyclicMaxValue == optional) return this;
    Optional<Integer> newValue = Preconditions.checkNotNull(optional);
    return new ImmutableDMLinearDataScale(this, this.type, this.underThreshold, this.notScanned, this.offset, this.step, this.maxValue, this.minValue, newValue, this.cyclicMinValue);
  }

  /**
   * Copy the current immutable object by setting a <em>present</em> value for the optional {@link DMLinearDataScale#getCyclicMinValue() cyclicMinValue} attribute.
   * @param value The value for cyclicMinValue
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDMLinearDataScale withCyclicMinValue(int value) {
    Optional<Integer> newValue = Optional.of(value);
    return new ImmutableDMLinearDataScale(this, this.type, this.underThreshold, this.notScanned, this.offset, this.step, this.maxValue, this.minValue, this.cyclicMaxValue, newValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMLinearDataScale#getCyclicMinValue() cyclicMinValue} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for cyclicMinValue
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMLinearDataScale withCyclicMinValue(Optional<Integer> optional) {
    if (this.cyclicMinValue == optional) return this;
    Optional<Integer> newValue = Preconditions.checkNotNull(optional);
    return new ImmutableDMLinearDataScale(this, this.type, this.underThreshold, this.notScanned, this.offset, this.step, this.maxValue, this.minValue, this.cyclicMaxValue, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDMLinearDataScale} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDMLinearDataScale
        && equalTo((ImmutableDMLinearDataScale) another);
  }

  private boolean equalTo(ImmutableDMLinearDataScale another) {
    // Doubles are compared by their bit patterns, so NaN equals NaN while 0.0 and -0.0 differ.
    // hashCode uses matching per-field hashes. The Optional<Integer> fields compare their contents
    // by value.
    return type.equals(another.type)
        && underThreshold == another.underThreshold
        && notScanned == another.notScanned
        && Double.doubleToLongBits(offset) == Double.doubleToLongBits(another.offset)
        && Double.doubleToLongBits(step) == Double.doubleToLongBits(another.step)
        && maxValue == another.maxValue
        && minValue == another.minValue
        && cyclicMaxValue.equals(another.cyclicMaxValue)
        && cyclicMinValue.equals(another.cyclicMinValue);
  }

  /**
   * Computes a hash code from attributes: {@code type}, {@code underThreshold}, {@code notScanned}, {@code offset}, {@code step}, {@code maxValue}, {@code minValue}, {@code cyclicMaxValue}, {@code cyclicMinValue}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step is h * 17 + field hash. int fields are added directly, and overflow wraps
    // silently. With type hash T and underThreshold u, the first two steps give 8959 + 17T + u.
    int h = 31;
    h = h * 17 + type.hashCode();
    h = h * 17 + underThreshold;
    h = h * 17 + notScanned;
    // Doubles.hashCode is the boxed Double hash, which is derived from the same bits as
    // doubleToLongBits in equals. This keeps equal scales hashing alike.
    h = h * 17 + Doubles.hashCode(offset);
    h = h * 17 + Doubles.hashCode(step);
    h = h * 17 + maxValue;
    h = h * 17 + minValue;
    h = h * 17 + cyclicMaxValue.hashCode();
    h = h * 17 + cyclicMinValue.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code DMLinearDataScale} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("DMLinearDataScale")
        .add("type", type)
        .add("underThreshold", underThreshold)
        .add("notScanned", notScanned)
        .add("offset", offset)
        .add("step", step)
        .add("maxValue", maxValue)
        .add("minValue", minValue)
        .add("cyclicMaxValue", cyclicMaxValue)
        .add("cyclicMinValue", cyclicMinValue)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link DMLinearDataScale} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DMLinearDataScale instance
   */
  public static ImmutableDMLinearDataScale copyOf(DMLinearDataScale instance) {
    // An existing instance is returned as is, with no copy. A null argument falls through, and
    // from() throws NullPointerException.
    if (instance instanceof ImmutableDMLinearDataScale) {
      return (ImmutableDMLinearDataScale) instance;
    }
    // from() copies type explicitly, so the copy carries the source's type rather than the
    // interface default. A null getType() fails in type().
    return ImmutableDMLinearDataScale.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDMLinearDataScale ImmutableDMLinearDataScale}.
   * <pre>
   * ImmutableDMLinearDataScale.builder()
   *    .type(com.landetia.fire.datamanager.dto.DMDataScaleType) // optional {@link DMLinearDataScale#getType() type}
   *    .underThreshold(int) // required {@link DMLinearDataScale#getUnderThreshold() underThreshold}
   *    .notScanned(int) // required {@link DMLinearDataScale#getNotScanned() notScanned}
   *    .offset(double) // required {@link DMLinearDataScale#getOffset() offset}
   *    .step(double) // required {@link DMLinearDataScale#getStep() step}
   *    .maxValue(int) // required {@link DMLinearDataScale#getMaxValue() maxValue}
   *    .minValue(int) // required {@link DMLinearDataScale#getMinValue() minValue}
   *    .cyclicMaxValue(int) // optional {@link DMLinearDataScale#getCyclicMaxValue() cyclicMaxValue}
   *    .cyclicMinValue(int) // optional {@link DMLinearDataScale#getCyclicMinValue() cyclicMinValue}
   *    .build();
   * </pre>
   * @return A new ImmutableDMLinearDataScale builder
   */
  public static ImmutableDMLinearDataScale.Builder builder() {
    return new ImmutableDMLinearDataScale.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDMLinearDataScale ImmutableDMLinearDataScale}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * There is one bit per required attribute, and the starting mask 0x3f is 0x1 through 0x20
     * combined. type and the cyclic values have no bit because they are optional.
     */
    private static final long INITIALIZED_BIT_UNDER_THRESHOLD = 0x1L;
    private static final long INITIALIZED_BIT_NOT_SCANNED = 0x2L;
    private static final long INITIALIZED_BIT_OFFSET = 0x4L;
    private static final long INITIALIZED_BIT_STEP = 0x8L;
    private static final long INITIALIZED_BIT_MAX_VALUE = 0x10L;
    private static final long INITIALIZED_BIT_MIN_VALUE = 0x20L;
    // Bits of required attributes that are still unset
    private long initBits = 0x3fL;

    /**
     * null means type() was not called. The instance constructor then substitutes the interface
     * default.
     */
    @Nullable
    private DMDataScaleType type;
    /**
     * Primitive fields start at 0, so only the init bits can tell an unset value from an explicit
     * 0. For example, minValue(0) still clears bit 0x20.
     */
    private int underThreshold;
    private int notScanned;
    private double offset;
    private double step;
    private int maxValue;
    private int minValue;
    /**
     * These start empty, so build() succeeds without them.
     */
    private Optional<Integer> cyclicMaxValue = Optional.empty();
    private Optional<Integer> cyclicMinValue = Optional.empty();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DMLinearDataScale} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(DMLinearDataScale instance) {
      // Required attributes and type are always overwritten. Optional values are copied only when
      // present, so a cyclic value already set on this builder survives a source whose value is
      // empty.
      Preconditions.checkNotNull(instance);
      type(instance.getType());
      underThreshold(instance.getUnderThreshold());
      notScanned(instance.getNotScanned());
      offset(instance.getOffset());
      step(instance.getStep());
      maxValue(instance.getMaxValue());
      minValue(instance.getMinValue());
      Optional<Integer> cyclicMaxValueOptional = instance.getCyclicMaxValue();
      if (cyclicMaxValueOptional.isPresent()) {
        cyclicMaxValue(cyclicMaxValueOptional);
      }
      Optional<Integer> cyclicMinValueOptional = instance.getCyclicMinValue();
      if (cyclicMinValueOptional.isPresent()) {
        cyclicMinValue(cyclicMinValueOptional);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link DMLinearDataScale#getType() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder type(DMDataScaleType type) {
      // Setting type clears no bit, because build() does not require it.
      this.type = Preconditions.checkNotNull(type);
      return this;
    }

    /**
     * Initializes the value for the {@link DMLinearDataScale#getUnderThreshold() underThreshold} attribute.
     * @param underThreshold The value for underThreshold 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder underThreshold(int underThreshold) {
      this.underThreshold = underThreshold;
      initBits &= ~INITIALIZED_BIT_UNDER_THRESHOLD;
      return this;
    }

    /**
     * Initializes the value for the {@link DMLinearDataScale#getNotScanned() notScanned} attribute.
     * @param notScanned The value for notScanned 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder notScanned(int notScanned) {
      this.notScanned = notScanned;
      initBits &= ~INITIALIZED_BIT_NOT_SCANNED;
      return this;
    }

    /**
     * Initializes the value for the {@link DMLinearDataScale#getOffset() offset} attribute.
     * @param offset The value for offset 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder offset(double offset) {
      // Any double is stored as given, including NaN and infinities. equals treats NaN as equal to
      // NaN.
      this.offset = offset;
      initBits &= ~INITIALIZED_BIT_OFFSET;
      return this;
    }

    /**
     * Initializes the value for the {@link DMLinearDataScale#getStep() step} attribute.
     * @param step The value for step 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder step(double step) {
      this.step = step;
      initBits &= ~INITIALIZED_BIT_STEP;
      return this;
    }

    /**
     * Initializes the value for the {@link DMLinearDataScale#getMaxValue() maxValue} attribute.
     * @param maxValue The value for maxValue 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder maxValue(int maxValue) {
      this.maxValue = maxValue;
      initBits &= ~INITIALIZED_BIT_MAX_VALUE;
      return this;
    }

    /**
     * Initializes the value for the {@link DMLinearDataScale#getMinValue() minValue} attribute.
     * @param minValue The value for minValue 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder minValue(int minValue) {
      this.minValue = minValue;
      initBits &= ~INITIALIZED_BIT_MIN_VALUE;
      return this;
    }

    /**
     * Initializes the optional value {@link DMLinearDataScale#getCyclicMaxValue() cyclicMaxValue} to cyclicMaxValue.
     * @param cyclicMaxValue The value for cyclicMaxValue
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder cyclicMaxValue(int cyclicMaxValue) {
      // The int is autoboxed into a present Optional. No null can arise, and no bit is involved.
      this.cyclicMaxValue = Optional.of(cyclicMaxValue);
      return this;
    }

    /**
     * Initializes the optional value {@link DMLinearDataScale#getCyclicMaxValue() cyclicMaxValue} to cyclicMaxValue.
     * @param cyclicMaxValue The value for cyclicMaxValue
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder cyclicMaxValue(Optional<Integer> cyclicMaxValue) {
      this.cyclicMaxValue = Preconditions.checkNotNull(cyclicMaxValue);
      return this;
    }

    /**
     * Initializes the optional value {@link DMLinearDataScale#getCyclicMinValue() cyclicMinValue} to cyclicMinValue.
     * @param cyclicMinValue The value for cyclicMinValue
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder cyclicMinValue(int cyclicMinValue) {
      this.cyclicMinValue = Optional.of(cyclicMinValue);
      return this;
    }

    /**
     * Initializes the optional value {@link DMLinearDataScale#getCyclicMinValue() cyclicMinValue} to cyclicMinValue.
     * @param cyclicMinValue The value for cyclicMinValue
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder cyclicMinValue(Optional<Integer> cyclicMinValue) {
      this.cyclicMinValue = Preconditions.checkNotNull(cyclicMinValue);
      return this;
    }

    /**
     * Builds a new {@link ImmutableDMLinearDataScale ImmutableDMLinearDataScale}.
     * @return An immutable instance of DMLinearDataScale
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableDMLinearDataScale build() {
      // The check must run before the constructor, which copies fields without validating them.
      checkRequiredAttributes();
      return new ImmutableDMLinearDataScale(this);
    }

    private boolean underThresholdIsSet() {
      return (initBits & INITIALIZED_BIT_UNDER_THRESHOLD) == 0;
    }

    private boolean notScannedIsSet() {
      return (initBits & INITIALIZED_BIT_NOT_SCANNED) == 0;
    }

    private boolean offsetIsSet() {
      return (initBits & INITIALIZED_BIT_OFFSET) == 0;
    }

    private boolean stepIsSet() {
      return (initBits & INITIALIZED_BIT_STEP) == 0;
    }

    private boolean maxValueIsSet() {
      return (initBits & INITIALIZED_BIT_MAX_VALUE) == 0;
    }

    private boolean minValueIsSet() {
      return (initBits & INITIALIZED_BIT_MIN_VALUE) == 0;
    }

    private void checkRequiredAttributes() {
      // A nonzero value means at least one of the six required setters was never called.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      // Names are listed in a fixed order. For example, with only offset and step set, initBits is
      // 0x3f & ~0xc = 0x33, and the message ends with [underThreshold, notScanned, maxValue,
      // minValue].
      Collection<String> attributes = Lists.newArrayList();
      if (!underThresholdIsSet()) attributes.add("underThreshold");
      if (!notScannedIsSet()) attributes.add("notScanned");
      if (!offsetIsSet()) attributes.add("offset");
      if (!stepIsSet()) attributes.add("step");
      if (!maxValueIsSet()) attributes.add("maxValue");
      if (!minValueIsSet()) attributes.add("minValue");
      return "Cannot build DMLinearDataScale, some of required attributes are not set " + attributes;
    }
  }
}
