/*
 * Builds and holds an immutable pulse sequence made of a required type, two lists of doubles (prf
 * and prt), and an optional staggered PRT. The nested Builder collects list elements and records
 * in a bitset whether the type has been set, and build() refuses to create an instance until it
 * has. The with* methods return a new instance that shares every field it does not change. equals
 * and hashCode both cover all four fields, and copyOf reuses an argument that is already of this
 * class.
 */
package com.landetia.fire.datamanager.dto;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.primitives.Doubles;

import java.util.Collection;
import java.util.Optional;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableDMPulseSequence implements DMPulseSequence {
  // These fields are not final but are only assigned in constructors. In every built instance the
  // type is non-null, because the builder rejects null and build() requires that the type was set.
  private DMPulseSequenceType type;
  private ImmutableList<Double> prf;
  private ImmutableList<Double> prt;
  private Optional<DMStaggeredPrt> staggeredPrt;

  private ImmutableDMPulseSequence() {
  }

  private ImmutableDMPulseSequence(Builder builder) {
    this.type = builder.type;
    this.prf = builder.prfBuilder.build();
    this.prt = builder.prtBuilder.build();
    this.staggeredPrt = builder.staggeredPrt;
  }

  // Stores the given values directly without copying them. This lets the with* methods share the
  // unchanged immutable lists and Optional with the instance they derive from.
  private ImmutableDMPulseSequence(
      ImmutableDMPulseSequence original,
      DMPulseSequenceType type,
      ImmutableList<Double> prf,
      ImmutableList<Double> prt,
      Optional<DMStaggeredPrt> staggeredPrt) {
    this.type = type;
    this.prf = prf;
    this.prt = prt;
    this.staggeredPrt = staggeredPrt;
  }

  @Override
  public DMPulseSequenceType getType() {
    return type;
  }

  @Override
  public ImmutableList<Double> getPrf() {
    return prf;
  }

  @Override
  public ImmutableList<Double> getPrt() {
    return prt;
  }

  @Override
  public Optional<DMStaggeredPrt> getStaggeredPrt() {
    return staggeredPrt;
  }

  public final ImmutableDMPulseSequence withType(DMPulseSequenceType value) {
    // The identity check returns this unchanged. A null value fails this check against a non-null
    // type and then throws in checkNotNull.
    if (this.type == value) return this;
    DMPulseSequenceType newValue = Preconditions.checkNotNull(value);
    return new ImmutableDMPulseSequence(this, newValue, this.prf, this.prt, this.staggeredPrt);
  }

  public final ImmutableDMPulseSequence withPrf(double... elements) {
    // This always produces a new instance, even when the contents are equal. The values are boxed
    // and copied, so later writes to the caller's array do not reach the instance.
    ImmutableList<Double> newValue = ImmutableList.copyOf(Doubles.asList(elements));
    return new ImmutableDMPulseSequence(this, this.type, newValue, this.prt, this.staggeredPrt);
  }

  public final ImmutableDMPulseSequence withPrf(Iterable<Double> elements) {
    // This tests reference identity only, so a different list with equal contents still yields a
    // new instance. ImmutableList.copyOf throws on null elements.
    if (this.prf == elements) return this;
    ImmutableList<Double> newValue = ImmutableList.copyOf(elements);
    return new ImmutableDMPulseSequence(this, this.type, newValue, this.prt, this.staggeredPrt);
  }

  public final ImmutableDMPulseSequence withPrt(double... elements) {
    ImmutableList<Double> newValue = ImmutableList.copyOf(Doubles.asList(elements));
    return new ImmutableDMPulseSequence(this, this.type, this.prf, newValue, this.staggeredPrt);
  }

  public final ImmutableDMPulseSequence withPrt(Iterable<Double> elements) {
    if (this.prt == elements) return this;
    ImmutableList<Double> newValue = ImmutableList.copyOf(elements);
    return new ImmutableDMPulseSequence(this, this.type, this.prf, newValue, this.staggeredPrt);
  }

  public final ImmutableDMPulseSequence withStaggeredPrt(DMStaggeredPrt value) {
    // Optional.of throws on null, so an empty value can only be set through the Optional overload.
    Optional<DMStaggeredPrt> newValue = Optional.of(value);
    return new ImmutableDMPulseSequence(this, this.type, this.prf, this.prt, newValue);
  }

  public final ImmutableDMPulseSequence withStaggeredPrt(Optional<DMStaggeredPrt> optional) {
    // Reference identity of the Optional, not equality of its contents, decides whether this is
    // returned.
    if (this.staggeredPrt == optional) return this;
    Optional<DMStaggeredPrt> newValue = Preconditions.checkNotNull(optional);
    return new ImmutableDMPulseSequence(this, this.type, this.prf, this.prt, newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDMPulseSequence
        && equalTo((ImmutableDMPulseSequence) another);
  }

  private boolean equalTo(ImmutableDMPulseSequence another) {
    // All fields are known to be non-null, so they can be dereferenced without null checks.
    // staggeredPrt is compared with Optional.equals, which compares the wrapped values.
    return type.equals(another.type)
        && prf.equals(another.prf)
        && prt.equals(another.prt)
        && staggeredPrt.equals(another.staggeredPrt);
  }

  @Override
  public int hashCode() {
    // The seed is 31 and each field is folded in by multiplying by 17 and adding its hash. For
    // example, with field hashes 1, 2, 3 and 4, the steps give 528, 8978, 152629 and 2594697, with
    // overflow wrapping silently. Equal instances get equal hashes because the same four fields
    // feed equals.
    int h = 31;
    h = h * 17 + type.hashCode();
    h = h * 17 + prf.hashCode();
    h = h * 17 + prt.hashCode();
    h = h * 17 + staggeredPrt.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper("DMPulseSequence")
        .add("type", type)
        .add("prf", prf)
        .add("prt", prt)
        .add("staggeredPrt", staggeredPrt)
        .toString();
  }

  public static ImmutableDMPulseSequence copyOf(DMPulseSequence instance) {
    // Other implementations are rebuilt through the builder. A null argument makes from() throw.
    if (instance instanceof ImmutableDMPulseSequence) {
      return (ImmutableDMPulseSequence) instance;
    }
    return ImmutableDMPulseSequence.builder()
        .from(instance)
        .build();
  }

  public static Builder builder() {
    return new Builder();
  }

  @NotThreadSafe
  public static final class Builder {
    /**
     * There is one bit per required attribute, and type is the only required one, so the full set
     * equals that bit.
     */
    private static final long INITIALIZED_BIT_TYPE = 0x1L;
    private static final long INITIALIZED_BITSET_ALL =
            INITIALIZED_BIT_TYPE;
    private long initializedBitset;

    @Nullable
    private DMPulseSequenceType type;
    private ImmutableList.Builder<Double> prfBuilder = ImmutableList.builder();
    private ImmutableList.Builder<Double> prtBuilder = ImmutableList.builder();
    private Optional<DMStaggeredPrt> staggeredPrt = Optional.empty();

    private Builder() {
    }

    public final Builder from(DMPulseSequence instance) {
      // from() appends to the lists rather than replacing them, so elements added earlier are kept
      // ahead of the copied ones. The staggered value is copied only when present, so an earlier
      // setting survives a source whose value is empty.
      Preconditions.checkNotNull(instance);
      type(instance.getType());
      addAllPrf(instance.getPrf());
      addAllPrt(instance.getPrt());
      Optional<DMStaggeredPrt> staggeredPrtOptional = instance.getStaggeredPrt();
      if (staggeredPrtOptional.isPresent()) {
        staggeredPrt(staggeredPrtOptional);
      }
      return this;
    }

    public final Builder type(DMPulseSequenceType type) {
      this.type = Preconditions.checkNotNull(type);
      initializedBitset |= INITIALIZED_BIT_TYPE;
      return this;
    }

    public final Builder addPrf(double element) {
      this.prfBuilder.add(element);
      return this;
    }

    public final Builder addPrf(double... elements) {
      this.prfBuilder.addAll(Doubles.asList(elements));
      return this;
    }

    public final Builder prf(Iterable<Double> elements) {
      // Unlike addAllPrf, this discards elements gathered so far before adding the new ones.
      this.prfBuilder = ImmutableList.builder();
      return addAllPrf(elements);
    }

    public final Builder addAllPrf(Iterable<Double> elements) {
      this.prfBuilder.addAll(elements);
      return this;
    }

    public final Builder addPrt(double element) {
      this.prtBuilder.add(element);
      return this;
    }

    public final Builder addPrt(double... elements) {
      this.prtBuilder.addAll(Doubles.asList(elements));
      return this;
    }

    public final Builder prt(Iterable<Double> elements) {
      // This clears the earlier prt elements, just as prf() does for its list.
      this.prtBuilder = ImmutableList.builder();
      return addAllPrt(elements);
    }

    public final Builder addAllPrt(Iterable<Double> elements) {
      this.prtBuilder.addAll(elements);
      return this;
    }

    public final Builder staggeredPrt(DMStaggeredPrt staggeredPrt) {
      this.staggeredPrt = Optional.of(staggeredPrt);
      return this;
    }

    public final Builder staggeredPrt(Optional<DMStaggeredPrt> staggeredPrt) {
      this.staggeredPrt = Preconditions.checkNotNull(staggeredPrt);
      return this;
    }

    public ImmutableDMPulseSequence build() {
      checkRequiredAttributes();
      // The constructor builds both lists at this moment, so elements added to the builder
      // afterwards only affect later builds.
      return new ImmutableDMPulseSequence(this);
    }

    private boolean typeIsSet() {
      return (initializedBitset & INITIALIZED_BIT_TYPE) != 0;
    }

    private void checkRequiredAttributes() {
      // A fresh builder has a bitset of 0, which differs from 1, so it throws with a message that
      // names "type".
      if (initializedBitset != INITIALIZED_BITSET_ALL) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      Collection<String> attributes = Lists.newArrayList();
      if (!typeIsSet()) attributes.add("type");
      return "Cannot build DMPulseSequence, some of required attributes are not set " + attributes;
    }
  }
}
