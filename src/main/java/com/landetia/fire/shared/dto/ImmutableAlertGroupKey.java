package com.landetia.fire.shared.dto;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.Collection;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable implementation of {@link AlertGroupKey}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableAlertGroupKey.builder()}.
 */
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableAlertGroupKey implements AlertGroupKey {
  /**
   * Not final, so the no-argument constructor can leave them unset. type and code are non-null in
   * every built instance; protectedAreaId and groupString may be null.
   */
  private EventType type;
  private AlertCode code;
  @Nullable private Long protectedAreaId;
  @Nullable private String groupString;

  /**
   * Leaves every field null and is not called within this class; equals and hashCode dereference
   * type and code.
   */
  private ImmutableAlertGroupKey() {}

  private ImmutableAlertGroupKey(Builder builder) {
    this.type = builder.type;
    this.code = builder.code;
    this.protectedAreaId = builder.protectedAreaId;
    this.groupString = builder.groupString;
  }

  private ImmutableAlertGroupKey(
      ImmutableAlertGroupKey original,
      EventType type,
      AlertCode code,
      @Nullable Long protectedAreaId,
      @Nullable String groupString) {
    this.type = type;
    this.code = code;
    this.protectedAreaId = protectedAreaId;
    this.groupString = groupString;
  }

  /**
   * @return The value of the {@code type} attribute
   */
  @Override
  public EventType getType() {
    return type;
  }

  /**
   * @return The value of the {@code code} attribute
   */
  @Override
  public AlertCode getCode() {
    return code;
  }

  /**
   * @return The value of the {@code protectedAreaId} attribute
   */
  @Override
  @Nullable
  public Long getProtectedAreaId() {
    return protectedAreaId;
  }

  /**
   * @return The value of the {@code groupString} attribute
   */
  @Override
  @Nullable
  public String getGroupString() {
    return groupString;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AlertGroupKey#getType() type} attribute.
   * A value equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAlertGroupKey withType(EventType value) {
    // == is a reference test; it returns this only when the very same object is passed.
    if (this.type == value) return this;
    // Null is rejected after the identity test; the builder never stores a null type.
    EventType newValue = Preconditions.checkNotNull(value);
    return new ImmutableAlertGroupKey(this, newValue, this.code, this.protectedAreaId, this.groupString);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AlertGroupKey#getCode() code} attribute.
   * A value equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for code
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAlertGroupKey withCode(AlertCode value) {
    // Same shortcut and null check as withType.
    if (this.code == value) return this;
    AlertCode newValue = Preconditions.checkNotNull(value);
    return new ImmutableAlertGroupKey(this, this.type, newValue, this.protectedAreaId, this.groupString);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AlertGroupKey#getProtectedAreaId() protectedAreaId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for protectedAreaId (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAlertGroupKey withProtectedAreaId(@Nullable Long value) {
    // Reference comparison of boxed Long: two distinct Long objects with the same value still
    // produce a new copy.
    if (this.protectedAreaId == value) return this;
    // No null check: passing null clears protectedAreaId.
    Long newValue = value;
    return new ImmutableAlertGroupKey(this, this.type, this.code, newValue, this.groupString);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AlertGroupKey#getGroupString() groupString} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for groupString (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAlertGroupKey withGroupString(@Nullable String value) {
    if (this.groupString == value) return this;
    // Passing null clears groupString; there is no null check because it is optional.
    String newValue = value;
    return new ImmutableAlertGroupKey(this, this.type, this.code, this.protectedAreaId, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAlertGroupKey} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    // Only ImmutableAlertGroupKey instances can be equal; other AlertGroupKey implementations
    // never are.
    return another instanceof ImmutableAlertGroupKey
        && equalTo((ImmutableAlertGroupKey) another);
  }

  private boolean equalTo(ImmutableAlertGroupKey another) {
    // Null-tolerant Objects.equal for the optional fields, so two keys that both have a null
    // protectedAreaId match on that field.
    return type.equals(another.type)
        && code.equals(another.code)
        && Objects.equal(protectedAreaId, another.protectedAreaId)
        && Objects.equal(groupString, another.groupString);
  }

  /**
   * Computes a hash code from attributes: {@code type}, {@code code}, {@code protectedAreaId}, {@code groupString}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Guava's Objects.hashCode is varargs: each optional field is wrapped in a one-element array,
    // adding 31 when null or 31 + its hash otherwise. Example with type and code hashes 1 and 2
    // and both optionals null: ((527+1)*17+2)*17+31 = 152657, then *17 + 31 = 2595200.
    int h = 31;
    h = h * 17 + type.hashCode();
    h = h * 17 + code.hashCode();
    h = h * 17 + Objects.hashCode(protectedAreaId);
    h = h * 17 + Objects.hashCode(groupString);
    return h;
  }

  /**
   * Prints the immutable value {@code AlertGroupKey} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("AlertGroupKey")
        .add("type", type)
        .add("code", code)
        .add("protectedAreaId", protectedAreaId)
        .add("groupString", groupString)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link AlertGroupKey} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable AlertGroupKey instance
   */
  public static ImmutableAlertGroupKey copyOf(AlertGroupKey instance) {
    // Already immutable, so it is returned without copying.
    if (instance instanceof ImmutableAlertGroupKey) {
      return (ImmutableAlertGroupKey) instance;
    }
    // A null type or code from the source throws NullPointerException in from(); null optionals
    // are simply skipped.
    return ImmutableAlertGroupKey.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAlertGroupKey ImmutableAlertGroupKey}.
   * <pre>
   * ImmutableAlertGroupKey.builder()
   *    .type(com.landetia.fire.shared.dto.EventType) // required {@link AlertGroupKey#getType() type}
   *    .code(com.landetia.fire.shared.dto.AlertCode) // required {@link AlertGroupKey#getCode() code}
   *    .protectedAreaId(Long | null) // nullable {@link AlertGroupKey#getProtectedAreaId() protectedAreaId}
   *    .groupString(String | null) // nullable {@link AlertGroupKey#getGroupString() groupString}
   *    .build();
   * </pre>
   * @return A new ImmutableAlertGroupKey builder
   */
  public static ImmutableAlertGroupKey.Builder builder() {
    return new ImmutableAlertGroupKey.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAlertGroupKey ImmutableAlertGroupKey}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * Bits only for the required type and code: 0x1 | 0x2 = 0x3; the nullable fields have none.
     */
    private static final long INITIALIZED_BITSET_ALL = 0x3L;
    private static final long INITIALIZED_BIT_TYPE = 0x1L;
    private static final long INITIALIZED_BIT_CODE = 0x2L;
    /**
     * Bits accumulate across calls; once a required attribute is set, its bit is never cleared.
     */
    private long initializedBitset;
    @Nullable private EventType type;
    @Nullable private AlertCode code;
    @Nullable private Long protectedAreaId;
    @Nullable private String groupString;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code AlertGroupKey} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(AlertGroupKey instance) {
      Preconditions.checkNotNull(instance);
      type(instance.getType());
      code(instance.getCode());
      // Null optional values are skipped, so values already set on this builder are kept, not
      // cleared.
      Long protectedAreaIdValue = instance.getProtectedAreaId();
      if (protectedAreaIdValue != null) {
        protectedAreaId(protectedAreaIdValue);
      }
      String groupStringValue = instance.getGroupString();
      if (groupStringValue != null) {
        groupString(groupStringValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link AlertGroupKey#getType() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder type(EventType type) {
      this.type = Preconditions.checkNotNull(type);
      initializedBitset |= INITIALIZED_BIT_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link AlertGroupKey#getCode() code} attribute.
     * @param code The value for code 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder code(AlertCode code) {
      this.code = Preconditions.checkNotNull(code);
      initializedBitset |= INITIALIZED_BIT_CODE;
      return this;
    }

    /**
     * Initializes the value for the {@link AlertGroupKey#getProtectedAreaId() protectedAreaId} attribute.
     * @param protectedAreaId The value for protectedAreaId (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder protectedAreaId(@Nullable Long protectedAreaId) {
      // Sets no bit; null is accepted and build() never checks this field.
      this.protectedAreaId = protectedAreaId;
      return this;
    }

    /**
     * Initializes the value for the {@link AlertGroupKey#getGroupString() groupString} attribute.
     * @param groupString The value for groupString (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder groupString(@Nullable String groupString) {
      this.groupString = groupString;
      return this;
    }

    /**
     * Builds a new {@link ImmutableAlertGroupKey ImmutableAlertGroupKey}.
     * @return An immutable instance of AlertGroupKey
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableAlertGroupKey build() {
      checkRequiredAttributes();
      return new ImmutableAlertGroupKey(this);
    }

    private boolean typeIsSet() {
      return (initializedBitset & INITIALIZED_BIT_TYPE) != 0;
    }

    private boolean codeIsSet() {
      return (initializedBitset & INITIALIZED_BIT_CODE) != 0;
    }

    private void checkRequiredAttributes() {
      // Exact comparison with 0x3; e.g. bitset 0x2 means type was never set.
      if (initializedBitset != INITIALIZED_BITSET_ALL) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      Collection<String> attributes = Lists.newArrayList();
      // Names are listed in declaration order, e.g. [type, code] when neither was set.
      if (!typeIsSet()) attributes.add("type");
      if (!codeIsSet()) attributes.add("code");
      return "Cannot build AlertGroupKey, some of required attributes are not set " + attributes;
    }
  }
}
