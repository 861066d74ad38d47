package com.landetia.fire.shared.dto;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.primitives.Booleans;
import com.google.common.primitives.Doubles;
import com.landetia.fire.shared.composites.CompositeAlgorithm;

import java.util.Collection;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable implementation of {@link CappiOptions}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableCappiOptions.builder()}.
 */
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableCappiOptions
    implements CappiOptions {
  /**
   * altitude and blur are stored as given, with no range, NaN or sign check in this class.
   */
  private double altitude;
  private boolean pseudoCappi;
  private MomentLabel moment;
  private double blur;
  private boolean shadow;
  private CompositeAlgorithm compositeAlgorithm;

  private ImmutableCappiOptions() {}

  private ImmutableCappiOptions(Builder builder) {
    this.altitude = builder.altitude;
    this.pseudoCappi = builder.pseudoCappi;
    this.moment = builder.moment;
    this.blur = builder.blur;
    this.shadow = builder.shadow;
    this.compositeAlgorithm = builder.compositeAlgorithm;
  }

  /**
   * The with-methods call this constructor with all six attributes passed explicitly. Every caller
   * must pass the five unchanged values in this exact parameter order, since two booleans and two
   * doubles can be swapped without a compile error.
   */
  private ImmutableCappiOptions(
      ImmutableCappiOptions original,
      double altitude,
      boolean pseudoCappi,
      MomentLabel moment,
      double blur,
      boolean shadow,
      CompositeAlgorithm compositeAlgorithm) {
    this.altitude = altitude;
    this.pseudoCappi = pseudoCappi;
    this.moment = moment;
    this.blur = blur;
    this.shadow = shadow;
    this.compositeAlgorithm = compositeAlgorithm;
  }

  /**
   * @return The value of the {@code altitude} attribute
   */
  @Override
  public double getAltitude() {
    return altitude;
  }

  /**
   * @return The value of the {@code pseudoCappi} attribute
   */
  @Override
  public boolean getPseudoCappi() {
    return pseudoCappi;
  }

  /**
   * @return The value of the {@code moment} attribute
   */
  @Override
  public MomentLabel getMoment() {
    return moment;
  }

  /**
   * @return The value of the {@code blur} attribute
   */
  @Override
  public double getBlur() {
    return blur;
  }

  /**
   * @return The value of the {@code shadow} attribute
   */
  @Override
  public boolean getShadow() {
    return shadow;
  }

  /**
   * @return The value of the {@code compositeAlgorithm} attribute
   */
  @Override
  public CompositeAlgorithm getCompositeAlgorithm() {
    return compositeAlgorithm;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CappiOptions#getAltitude() altitude} attribute.
   * @param value A new value for altitude
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCappiOptions withAltitude(double value) {
    // There is no equality shortcut for doubles. This always returns a new instance, even for the
    // current altitude.
    double newValue = value;
    return new ImmutableCappiOptions(this, newValue, this.pseudoCappi, this.moment, this.blur, this.shadow, this.compositeAlgorithm);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CappiOptions#getPseudoCappi() pseudoCappi} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for pseudoCappi
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCappiOptions withPseudoCappi(boolean value) {
    if (this.pseudoCappi == value) return this;
    boolean newValue = value;
    return new ImmutableCappiOptions(this, this.altitude, newValue, this.moment, this.blur, this.shadow, this.compositeAlgorithm);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CappiOptions#getMoment() moment} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for moment
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCappiOptions withMoment(MomentLabel value) {
    // The reference check runs before the null check. Because moment is never null after build, a
    // null argument always reaches checkNotNull and throws NullPointerException.
    if (this.moment == value) return this;
    MomentLabel newValue = Preconditions.checkNotNull(value);
    return new ImmutableCappiOptions(this, this.altitude, this.pseudoCappi, newValue, this.blur, this.shadow, this.compositeAlgorithm);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CappiOptions#getBlur() blur} attribute.
   * @param value A new value for blur
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCappiOptions withBlur(double value) {
    // As with altitude, an unchanged blur still produces a new instance.
    double newValue = value;
    return new ImmutableCappiOptions(this, this.altitude, this.pseudoCappi, this.moment, newValue, this.shadow, this.compositeAlgorithm);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CappiOptions#getShadow() shadow} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for shadow
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCappiOptions withShadow(boolean value) {
    if (this.shadow == value) return this;
    boolean newValue = value;
    return new ImmutableCappiOptions(this, this.altitude, this.pseudoCappi, this.moment, this.blur, newValue, this.compositeAlgorithm);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CappiOptions#getCompositeAlgorithm() compositeAlgorithm} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for compositeAlgorithm
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCappiOptions withCompositeAlgorithm(CompositeAlgorithm value) {
    // The reference check runs first, so null falls through to checkNotNull and throws. An equal
    // but distinct algorithm object yields a copy.
    if (this.compositeAlgorithm == value) return this;
    CompositeAlgorithm newValue = Preconditions.checkNotNull(value);
    return new ImmutableCappiOptions(this, this.altitude, this.pseudoCappi, this.moment, this.blur, this.shadow, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableCappiOptions} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCappiOptions
        && equalTo((ImmutableCappiOptions) another);
  }

  private boolean equalTo(ImmutableCappiOptions another) {
    // doubleToLongBits makes NaN equal to NaN and separates 0.0 from -0.0. This is consistent with
    // Doubles.hashCode below, so equal objects hash alike.
    return Double.doubleToLongBits(altitude) == Double.doubleToLongBits(another.altitude)
        && pseudoCappi == another.pseudoCappi
        && moment.equals(another.moment)
        && Double.doubleToLongBits(blur) == Double.doubleToLongBits(another.blur)
        && shadow == another.shadow
        && compositeAlgorithm.equals(another.compositeAlgorithm);
  }

  /**
   * Computes a hash code from attributes: {@code altitude}, {@code pseudoCappi}, {@code moment}, {@code blur}, {@code shadow}, {@code compositeAlgorithm}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // The constant term is 31*17^6 = 748264639, which still fits in an int. Adding the six
    // attribute hashes, weighted by powers of 17, wraps silently on overflow.
    int h = 31;
    h = h * 17 + Doubles.hashCode(altitude);
    // Booleans.hashCode gives 1231 for true and 1237 for false.
    h = h * 17 + Booleans.hashCode(pseudoCappi);
    h = h * 17 + moment.hashCode();
    h = h * 17 + Doubles.hashCode(blur);
    h = h * 17 + Booleans.hashCode(shadow);
    h = h * 17 + compositeAlgorithm.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code CappiOptions} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // The label is the interface name, so output starts with CappiOptions{ whichever class
    // produced it.
    return MoreObjects.toStringHelper("CappiOptions")
        .add("altitude", altitude)
        .add("pseudoCappi", pseudoCappi)
        .add("moment", moment)
        .add("blur", blur)
        .add("shadow", shadow)
        .add("compositeAlgorithm", compositeAlgorithm)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link CappiOptions} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable CappiOptions instance
   */
  public static ImmutableCappiOptions copyOf(CappiOptions instance) {
    // An instance of this class is returned as is, not copied. Other implementations go through
    // the builder, which throws NullPointerException on a null moment or compositeAlgorithm.
    if (instance instanceof ImmutableCappiOptions) {
      return (ImmutableCappiOptions) instance;
    }
    return ImmutableCappiOptions.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableCappiOptions ImmutableCappiOptions}.
   * @return A new ImmutableCappiOptions builder
   */
  public static ImmutableCappiOptions.Builder builder() {
    return new ImmutableCappiOptions.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableCappiOptions ImmutableCappiOptions}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    private static final long INITIALIZED_BIT_ALTITUDE = 0x1L;
    private static final long INITIALIZED_BIT_PSEUDO_CAPPI = 0x2L;
    private static final long INITIALIZED_BIT_MOMENT = 0x4L;
    private static final long INITIALIZED_BIT_BLUR = 0x8L;
    private static final long INITIALIZED_BIT_SHADOW = 0x10L;
    private static final long INITIALIZED_BIT_COMPOSITE_ALGORITHM = 0x20L;
    /**
     * The value 0x3f = 63 sets the six low bits, 0x1 through 0x20, one per attribute. The default
     * 0.0 and false in the primitive fields do not count as set. altitude, pseudoCappi, blur and
     * shadow must each be given explicitly.
     */
    private long initBits = 0x3fL;

    private double altitude;
    private boolean pseudoCappi;
    @Nullable
    private MomentLabel moment;
    private double blur;
    private boolean shadow;
    @Nullable
    private CompositeAlgorithm compositeAlgorithm;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code CappiOptions} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(CappiOptions instance) {
      // Values are copied through the setters in declaration order. A null from getMoment throws
      // after altitude and pseudoCappi are already stored, leaving the builder partly filled.
      Preconditions.checkNotNull(instance);
      altitude(instance.getAltitude());
      pseudoCappi(instance.getPseudoCappi());
      moment(instance.getMoment());
      blur(instance.getBlur());
      shadow(instance.getShadow());
      compositeAlgorithm(instance.getCompositeAlgorithm());
      return this;
    }

    /**
     * Initializes the value for the {@link CappiOptions#getAltitude() altitude} attribute.
     * @param altitude The value for altitude 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder altitude(double altitude) {
      this.altitude = altitude;
      // Setting an attribute again overwrites the value, and the bit stays cleared.
      initBits &= ~INITIALIZED_BIT_ALTITUDE;
      return this;
    }

    /**
     * Initializes the value for the {@link CappiOptions#getPseudoCappi() pseudoCappi} attribute.
     * @param pseudoCappi The value for pseudoCappi 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder pseudoCappi(boolean pseudoCappi) {
      this.pseudoCappi = pseudoCappi;
      initBits &= ~INITIALIZED_BIT_PSEUDO_CAPPI;
      return this;
    }

    /**
     * Initializes the value for the {@link CappiOptions#getMoment() moment} attribute.
     * @param moment The value for moment 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder moment(MomentLabel moment) {
      this.moment = Preconditions.checkNotNull(moment);
      initBits &= ~INITIALIZED_BIT_MOMENT;
      return this;
    }

    /**
     * Initializes the value for the {@link CappiOptions#getBlur() blur} attribute.
     * @param blur The value for blur 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder blur(double blur) {
      this.blur = blur;
      initBits &= ~INITIALIZED_BIT_BLUR;
      return this;
    }

    /**
     * Initializes the value for the {@link CappiOptions#getShadow() shadow} attribute.
     * @param shadow The value for shadow 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder shadow(boolean shadow) {
      this.shadow = shadow;
      initBits &= ~INITIALIZED_BIT_SHADOW;
      return this;
    }

    /**
     * Initializes the value for the {@link CappiOptions#getCompositeAlgorithm() compositeAlgorithm} attribute.
     * @param compositeAlgorithm The value for compositeAlgorithm 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder compositeAlgorithm(CompositeAlgorithm compositeAlgorithm) {
      this.compositeAlgorithm = Preconditions.checkNotNull(compositeAlgorithm);
      initBits &= ~INITIALIZED_BIT_COMPOSITE_ALGORITHM;
      return this;
    }

    /**
     * Builds a new {@link ImmutableCappiOptions ImmutableCappiOptions}.
     * @return An immutable instance of CappiOptions
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableCappiOptions build() {
      checkRequiredAttributes();
      return new ImmutableCappiOptions(this);
    }

    private boolean altitudeIsSet() {
      return (initBits & INITIALIZED_BIT_ALTITUDE) == 0;
    }

    private boolean pseudoCappiIsSet() {
      return (initBits & INITIALIZED_BIT_PSEUDO_CAPPI) == 0;
    }

    private boolean momentIsSet() {
      return (initBits & INITIALIZED_BIT_MOMENT) == 0;
    }

    private boolean blurIsSet() {
      return (initBits & INITIALIZED_BIT_BLUR) == 0;
    }

    private boolean shadowIsSet() {
      return (initBits & INITIALIZED_BIT_SHADOW) == 0;
    }

    private boolean compositeAlgorithmIsSet() {
      return (initBits & INITIALIZED_BIT_COMPOSITE_ALGORITHM) == 0;
    }

    private void checkRequiredAttributes() {
      // If every attribute except pseudoCappi and shadow was set, initBits is 0x2|0x10 = 0x12. The
      // message ends in [pseudoCappi, shadow].
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      // Missing names follow the order of the bit assignments.
      Collection<String> attributes = Lists.newArrayList();
      if (!altitudeIsSet()) attributes.add("altitude");
      if (!pseudoCappiIsSet()) attributes.add("pseudoCappi");
      if (!momentIsSet()) attributes.add("moment");
      if (!blurIsSet()) attributes.add("blur");
      if (!shadowIsSet()) attributes.add("shadow");
      if (!compositeAlgorithmIsSet()) attributes.add("compositeAlgorithm");
      return "Cannot build CappiOptions, some of required attributes are not set " + attributes;
    }
  }
}
