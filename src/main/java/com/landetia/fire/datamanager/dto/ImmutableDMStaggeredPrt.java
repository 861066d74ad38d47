package com.landetia.fire.datamanager.dto;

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
 * Value type pairing a type string with a prt value. Every path that creates an instance here
 * leaves type non-null, and equals and hashCode rely on that.
 */
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableDMStaggeredPrt implements DMStaggeredPrt {
  private String type;
  private double prt;

  private ImmutableDMStaggeredPrt() {}

  private ImmutableDMStaggeredPrt(Builder builder) {
    this.type = builder.type;
    this.prt = builder.prt;
  }

  /**
   * Both fields come from the explicit arguments, and original is not read.
   */
  private ImmutableDMStaggeredPrt(ImmutableDMStaggeredPrt original, String type, double prt) {
    this.type = type;
    this.prt = prt;
  }

  /**
   * @return The value of the {@code type} attribute
   */
  @Override
  public String getType() {
    return type;
  }

  /**
   * @return The value of the {@code prt} attribute
   */
  @Override
  public double getPrt() {
    return prt;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMStaggeredPrt#getType() type} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMStaggeredPrt withType(String value) {
    // The identity check runs before the null check. An equal but distinct String still produces a
    // new copy, and null always throws NullPointerException because type is never null here.
    if (this.type == value) return this;
    String newValue = Preconditions.checkNotNull(value);
    return new ImmutableDMStaggeredPrt(this, newValue, this.prt);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMStaggeredPrt#getPrt() prt} attribute.
   * @param value A new value for prt
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMStaggeredPrt withPrt(double value) {
    // No equality short-cut for the double, so a new instance is always returned.
    double newValue = value;
    return new ImmutableDMStaggeredPrt(this, this.type, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDMStaggeredPrt} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDMStaggeredPrt
        && equalTo((ImmutableDMStaggeredPrt) another);
  }

  private boolean equalTo(ImmutableDMStaggeredPrt another) {
    // prt is compared by bit pattern, so NaN equals NaN and 0.0 differs from -0.0, matching
    // Doubles.hashCode.
    return type.equals(another.type)
        && Double.doubleToLongBits(prt) == Double.doubleToLongBits(another.prt);
  }

  /**
   * Computes a hash code from attributes: {@code type}, {@code prt}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // h starts at 31 and becomes h * 17 + fieldHash for each field in this order; overflow wraps.
    int h = 31;
    h = h * 17 + type.hashCode();
    h = h * 17 + Doubles.hashCode(prt);
    return h;
  }

  /**
   * Prints the immutable value {@code DMStaggeredPrt} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("DMStaggeredPrt")
        .add("type", type)
        .add("prt", prt)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link DMStaggeredPrt} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DMStaggeredPrt instance
   */
  public static ImmutableDMStaggeredPrt copyOf(DMStaggeredPrt instance) {
    if (instance instanceof ImmutableDMStaggeredPrt) {
      // Already-immutable input comes back as the same reference.
      return (ImmutableDMStaggeredPrt) instance;
    }
    return ImmutableDMStaggeredPrt.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDMStaggeredPrt ImmutableDMStaggeredPrt}.
   * <pre>
   * ImmutableDMStaggeredPrt.builder()
   *    .type(String) // required {@link DMStaggeredPrt#getType() type}
   *    .prt(double) // required {@link DMStaggeredPrt#getPrt() prt}
   *    .build();
   * </pre>
   * @return A new ImmutableDMStaggeredPrt builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDMStaggeredPrt ImmutableDMStaggeredPrt}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * The bits record which required attributes were set. prt needs one because its default 0.0
     * looks like a real value.
     */
    private static final long INITIALIZED_BIT_TYPE = 0x1L;
    private static final long INITIALIZED_BIT_PRT = 0x2L;
    private static final long INITIALIZED_BITSET_ALL =
        INITIALIZED_BIT_TYPE
        | INITIALIZED_BIT_PRT;

    private long initializedBitset;

    private @Nullable String type;
    private double prt;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DMStaggeredPrt} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(DMStaggeredPrt instance) {
      Preconditions.checkNotNull(instance);
      type(instance.getType());
      prt(instance.getPrt());
      return this;
    }

    /**
     * Initializes the value for the {@link DMStaggeredPrt#getType() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder type(String type) {
      // Rejecting null here keeps built instances free of a null type.
      this.type = Preconditions.checkNotNull(type);
      initializedBitset |= INITIALIZED_BIT_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link DMStaggeredPrt#getPrt() prt} attribute.
     * @param prt The value for prt 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder prt(double prt) {
      this.prt = prt;
      initializedBitset |= INITIALIZED_BIT_PRT;
      return this;
    }

    /**
     * Builds a new {@link ImmutableDMStaggeredPrt ImmutableDMStaggeredPrt}.
     * @return An immutable instance of DMStaggeredPrt
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableDMStaggeredPrt build() {
      checkRequiredAttributes();
      return new ImmutableDMStaggeredPrt(this);
    }

    private boolean typeIsSet() {
      return (initializedBitset & INITIALIZED_BIT_TYPE) != 0;
    }

    private boolean prtIsSet() {
      return (initializedBitset & INITIALIZED_BIT_PRT) != 0;
    }

    private void checkRequiredAttributes() {
      // Any unset attribute fails with IllegalStateException naming it, for example "[prt]" when
      // only type was set.
      if (initializedBitset != INITIALIZED_BITSET_ALL) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      Collection<String> attributes = Lists.newArrayList();
      if (!typeIsSet()) {
        attributes.add("type");
      }
      if (!prtIsSet()) {
        attributes.add("prt");
      }
      return "Cannot build DMStaggeredPrt, some of required attributes are not set " + attributes;
    }
  }
}
