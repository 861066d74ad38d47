package com.landetia.fire.shared.dto;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.landetia.jx.core.time.JxDateTime;

import java.util.Collection;
import java.util.HashSet;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable implementation of {@link LicenseMetadata}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableLicenseMetadata.builder()}.
 */
@SuppressWarnings("all")
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableLicenseMetadata extends LicenseMetadata {
  /**
   * These fields are not final so the no-argument constructor can exist. Only the constructors
   * assign them.
   */
  private HashSet<LicensedFeature> features;
  private JxDateTime start;
  private JxDateTime end;

  /**
   * Leaves every field null. Only the builder and the with-methods guarantee non-null values, and
   * equals, hashCode and toString read all three fields.
   */
  private ImmutableLicenseMetadata() {}

  private ImmutableLicenseMetadata(Builder builder) {
    this.features = builder.features;
    this.start = builder.start;
    this.end = builder.end;
  }

  /**
   * The original parameter is never read. Only the three values passed in are stored.
   */
  private ImmutableLicenseMetadata(ImmutableLicenseMetadata original, HashSet<LicensedFeature> features, JxDateTime start, JxDateTime end) {
    this.features = features;
    this.start = start;
    this.end = end;
  }

  /**
   * @return The value of the {@code features} attribute
   */
  @Override
  public HashSet<LicensedFeature> getFeatures() {
    // The stored set is returned directly, not copied. Changes made through it are seen by this
    // instance and by every instance sharing the same set.
    return features;
  }

  /**
   * @return The value of the {@code start} attribute
   */
  @Override
  public JxDateTime getStart() {
    return start;
  }

  /**
   * @return The value of the {@code end} attribute
   */
  @Override
  public JxDateTime getEnd() {
    return end;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LicenseMetadata#getFeatures() features} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for features
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLicenseMetadata withFeatures(HashSet<LicensedFeature> value) {
    // This is a reference check only. An equal but distinct set still yields a new instance.
    if (this.features == value) return this;
    // The null check comes after the identity check and keeps the non-null invariant that equals
    // and hashCode depend on.
    HashSet<LicensedFeature> newValue = Preconditions.checkNotNull(value);
    return new ImmutableLicenseMetadata(this, newValue, this.start, this.end);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LicenseMetadata#getStart() start} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for start
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLicenseMetadata withStart(JxDateTime value) {
    if (this.start == value) return this;
    JxDateTime newValue = Preconditions.checkNotNull(value);
    return new ImmutableLicenseMetadata(this, this.features, newValue, this.end);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LicenseMetadata#getEnd() end} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for end
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLicenseMetadata withEnd(JxDateTime value) {
    if (this.end == value) return this;
    JxDateTime newValue = Preconditions.checkNotNull(value);
    return new ImmutableLicenseMetadata(this, this.features, this.start, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLicenseMetadata} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLicenseMetadata
        && equalTo((ImmutableLicenseMetadata) another);
  }

  private boolean equalTo(ImmutableLicenseMetadata another) {
    // All three fields are dereferenced here, so both instances must have non-null values.
    return features.equals(another.features)
        && start.equals(another.start)
        && end.equals(another.end);
  }

  /**
   * Computes a hash code from attributes: {@code features}, {@code start}, {@code end}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Gives 31*17^3 + 17^2*f + 17*s + e = 152303 + 289*f + 17*s + e, where f, s and e are the
    // field hashes. The sum wraps on int overflow.
    int h = 31;
    h = h * 17 + features.hashCode();
    h = h * 17 + start.hashCode();
    h = h * 17 + end.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LicenseMetadata} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // The label is the abstract type name, not this class name.
    return MoreObjects.toStringHelper("LicenseMetadata")
        .add("features", features)
        .add("start", start)
        .add("end", end)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link LicenseMetadata} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LicenseMetadata instance
   */
  public static ImmutableLicenseMetadata copyOf(LicenseMetadata instance) {
    // An existing ImmutableLicenseMetadata is returned as is, so it keeps sharing its features
    // set.
    if (instance instanceof ImmutableLicenseMetadata) {
      return (ImmutableLicenseMetadata) instance;
    }
    return ImmutableLicenseMetadata.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLicenseMetadata ImmutableLicenseMetadata}.
   * @return A new ImmutableLicenseMetadata builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLicenseMetadata ImmutableLicenseMetadata}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * Each attribute has one bit: features 1, start 2, end 4. All three set gives 7.
     */
    private static final long INITIALIZED_BITSET_ALL = 0x7L;
    private static final long INITIALIZED_BIT_FEATURES = 0x1L;
    private static final long INITIALIZED_BIT_START = 0x2L;
    private static final long INITIALIZED_BIT_END = 0x4L;
    private long initializedBitset;

    @Nullable
    private HashSet<LicensedFeature> features;
    @Nullable
    private JxDateTime start;
    @Nullable
    private JxDateTime end;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code LicenseMetadata} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(LicenseMetadata instance) {
      // The values are copied through the setters below, so a null getter value in the source
      // throws NullPointerException here.
      Preconditions.checkNotNull(instance);
      features(instance.getFeatures());
      start(instance.getStart());
      end(instance.getEnd());
      return this;
    }

    /**
     * Initializes the value for the {@link LicenseMetadata#getFeatures() features} attribute.
     * @param features The value for features 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder features(HashSet<LicensedFeature> features) {
      this.features = Preconditions.checkNotNull(features);
      // Setting an attribute twice leaves its bit set, and the last value wins.
      initializedBitset |= INITIALIZED_BIT_FEATURES;
      return this;
    }

    /**
     * Initializes the value for the {@link LicenseMetadata#getStart() start} attribute.
     * @param start The value for start 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder start(JxDateTime start) {
      this.start = Preconditions.checkNotNull(start);
      initializedBitset |= INITIALIZED_BIT_START;
      return this;
    }

    /**
     * Initializes the value for the {@link LicenseMetadata#getEnd() end} attribute.
     * @param end The value for end 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder end(JxDateTime end) {
      this.end = Preconditions.checkNotNull(end);
      initializedBitset |= INITIALIZED_BIT_END;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLicenseMetadata ImmutableLicenseMetadata}.
     * @return An immutable instance of LicenseMetadata
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableLicenseMetadata build() {
      checkRequiredAttributes();
      // The constructor reads the builder fields directly. The features set is shared between the
      // builder and the instance it builds.
      return new ImmutableLicenseMetadata(this);
    }

    private boolean featuresIsSet() {
      return (initializedBitset & INITIALIZED_BIT_FEATURES) != 0;
    }

    private boolean startIsSet() {
      return (initializedBitset & INITIALIZED_BIT_START) != 0;
    }

    private boolean endIsSet() {
      return (initializedBitset & INITIALIZED_BIT_END) != 0;
    }

    private void checkRequiredAttributes() {
      // Any missing bit fails the build, and the message then lists only the missing attributes.
      if (initializedBitset != INITIALIZED_BITSET_ALL) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      // Names are listed in the order features, start, end. For example, a builder with only start
      // set reports [features, end].
      Collection<String> attributes = Lists.newArrayList();
      if (!featuresIsSet()) attributes.add("features");
      if (!startIsSet()) attributes.add("start");
      if (!endIsSet()) attributes.add("end");
      return "Cannot build LicenseMetadata, some of required attributes are not set " + attributes;
    }
  }
}
