package com.landetia.fire.shared.dto;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.Collection;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable implementation of {@link AlertWithProtectedAreaId}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableAlertWithProtectedAreaId.builder()}.
 */
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableAlertWithProtectedAreaId
    implements AlertWithProtectedAreaId {
  /**
   * Both fields are set only from a built builder or a with-copy, and both paths reject null. That
   * is why equals and hashCode dereference them without a null check.
   */
  private Alert alert;
  private Long protectedAreaId;

  private ImmutableAlertWithProtectedAreaId() {}

  private ImmutableAlertWithProtectedAreaId(Builder builder) {
    this.alert = builder.alert;
    this.protectedAreaId = builder.protectedAreaId;
  }

  /**
   * The with-methods call this constructor with every attribute passed explicitly. Any attribute
   * not being changed is carried over from this instance.
   */
  private ImmutableAlertWithProtectedAreaId(
      ImmutableAlertWithProtectedAreaId original,
      Alert alert, Long protectedAreaId) {
    this.alert = alert;
    this.protectedAreaId = protectedAreaId;
  }

  /**
   * @return The value of the {@code alert} attribute
   */
  @Override
  public Alert getAlert() {
    return alert;
  }

  /**
   * @return The value of the {@code protectedAreaId} attribute
   */
  @Override
  public Long getProtectedAreaId() {
    return protectedAreaId;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AlertWithProtectedAreaId#getAlert() alert} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for alert
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAlertWithProtectedAreaId withAlert(Alert value) {
    // The reference check runs before the null check. Because the field is never null, passing
    // null always reaches checkNotNull and throws NullPointerException. An equal but distinct
    // Alert still produces a new instance.
    if (this.alert == value) return this;
    Alert newValue = Preconditions.checkNotNull(value);
    return new ImmutableAlertWithProtectedAreaId(this, newValue, this.protectedAreaId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AlertWithProtectedAreaId#getProtectedAreaId() protectedAreaId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for protectedAreaId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAlertWithProtectedAreaId withProtectedAreaId(Long value) {
    // Long is compared by reference here. A numerically equal value held in a different boxed
    // object yields a copy instead of this.
    if (this.protectedAreaId == value) return this;
    Long newValue = Preconditions.checkNotNull(value);
    return new ImmutableAlertWithProtectedAreaId(this, this.alert, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAlertWithProtectedAreaId} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableAlertWithProtectedAreaId
        && equalTo((ImmutableAlertWithProtectedAreaId) another);
  }

  private boolean equalTo(ImmutableAlertWithProtectedAreaId another) {
    // Neither field can be null by construction, so these equals calls cannot throw.
    return alert.equals(another.alert)
        && protectedAreaId.equals(another.protectedAreaId);
  }

  /**
   * Computes a hash code from attributes: {@code alert}, {@code protectedAreaId}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Int arithmetic wraps silently on overflow. With two attributes the result is 8959 + 17 *
    // alertHash + idHash, because 31 * 17 * 17 = 8959.
    int h = 31;
    h = h * 17 + alert.hashCode();
    h = h * 17 + protectedAreaId.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code AlertWithProtectedAreaId} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // The label is the interface name, not this class name. Output reads like
    // AlertWithProtectedAreaId{alert=..., protectedAreaId=...}.
    return MoreObjects.toStringHelper("AlertWithProtectedAreaId")
        .add("alert", alert)
        .add("protectedAreaId", protectedAreaId)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link AlertWithProtectedAreaId} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable AlertWithProtectedAreaId instance
   */
  public static ImmutableAlertWithProtectedAreaId copyOf(AlertWithProtectedAreaId instance) {
    // An instance of this class comes back as the same object, not a copy. Any other
    // implementation goes through the builder, which throws NullPointerException if either getter
    // returns null.
    if (instance instanceof ImmutableAlertWithProtectedAreaId) {
      return (ImmutableAlertWithProtectedAreaId) instance;
    }
    return ImmutableAlertWithProtectedAreaId.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAlertWithProtectedAreaId ImmutableAlertWithProtectedAreaId}.
   * @return A new ImmutableAlertWithProtectedAreaId builder
   */
  public static ImmutableAlertWithProtectedAreaId.Builder builder() {
    return new ImmutableAlertWithProtectedAreaId.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAlertWithProtectedAreaId ImmutableAlertWithProtectedAreaId}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    private static final long INITIALIZED_BIT_ALERT = 0x1L;
    private static final long INITIALIZED_BIT_PROTECTED_AREA_ID = 0x2L;
    /**
     * There is one bit per required attribute, and both start set. Each setter clears its own bit,
     * and build succeeds only at zero. A new attribute needs the next power of two, 0x4, added to
     * this mask.
     */
    private long initBits = 0x3L;

    @Nullable
    private Alert alert;
    @Nullable
    private Long protectedAreaId;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code AlertWithProtectedAreaId} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(AlertWithProtectedAreaId instance) {
      // Values pass through the setters one by one. If getProtectedAreaId returns null, alert is
      // already stored and its bit cleared, so the builder is left partly filled.
      Preconditions.checkNotNull(instance);
      alert(instance.getAlert());
      protectedAreaId(instance.getProtectedAreaId());
      return this;
    }

    /**
     * Initializes the value for the {@link com.landetia.fire.shared.dto.AlertWithProtectedAreaId#getAlert() alert} attribute.
     * @param alert The value for alert 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder alert(Alert alert) {
      this.alert = Preconditions.checkNotNull(alert);
      // Clearing an already cleared bit changes nothing. Setting alert twice just replaces the
      // value.
      initBits &= ~INITIALIZED_BIT_ALERT;
      return this;
    }

    /**
     * Initializes the value for the {@link com.landetia.fire.shared.dto.AlertWithProtectedAreaId#getProtectedAreaId() protectedAreaId} attribute.
     * @param protectedAreaId The value for protectedAreaId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder protectedAreaId(Long protectedAreaId) {
      this.protectedAreaId = Preconditions.checkNotNull(protectedAreaId);
      initBits &= ~INITIALIZED_BIT_PROTECTED_AREA_ID;
      return this;
    }

    /**
     * Builds a new {@link ImmutableAlertWithProtectedAreaId ImmutableAlertWithProtectedAreaId}.
     * @return An immutable instance of AlertWithProtectedAreaId
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableAlertWithProtectedAreaId build() {
      checkRequiredAttributes();
      return new ImmutableAlertWithProtectedAreaId(this);
    }

    private boolean alertIsSet() {
      return (initBits & INITIALIZED_BIT_ALERT) == 0;
    }

    private boolean protectedAreaIdIsSet() {
      return (initBits & INITIALIZED_BIT_PROTECTED_AREA_ID) == 0;
    }

    private void checkRequiredAttributes() {
      // Any bit still set names an attribute that was never given. With only alert set, initBits
      // is 0x2 and the message ends in [protectedAreaId].
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      // Missing names are listed in declaration order.
      Collection<String> attributes = Lists.newArrayList();
      if (!alertIsSet()) attributes.add("alert");
      if (!protectedAreaIdIsSet()) attributes.add("protectedAreaId");
      return "Cannot build AlertWithProtectedAreaId, some of required attributes are not set " + attributes;
    }
  }
}
