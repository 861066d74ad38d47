package com.landetia.platform.sdk.sourcegroup.event;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.io.Serializable;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Builds instances of type {@link SourceGroupCreatedEvent SourceGroupCreatedEvent}. Initialize attributes and then invoke the
 * {@link #build()} method to create an immutable instance.
 *          <p>
 *          <em>{@code SourceGroupCreatedEventBuilder}</em> is not thread-safe and generally should not be stored in a field or
 *          collection, but instead used immediately to create instances.
 * @see SourceGroupCreatedEvent
 */
@ParametersAreNonnullByDefault
@JsonTypeName("CREATED")
@NotThreadSafe
public final class SourceGroupCreatedEventBuilder {
  /**
   * Each set bit in initBits marks a required attribute that is still missing. Its setter clears
   * the bit. optBits is a separate field, so OPT_BIT_NAMESPACE can reuse the value 0x1.
   */
  private static final long INIT_BIT_VALID_FROM = 0x1L;
  private static final long INIT_BIT_GROUP_ID = 0x2L;
  private static final long OPT_BIT_NAMESPACE = 0x1L;
  /**
   * 0x3 is INIT_BIT_VALID_FROM | INIT_BIT_GROUP_ID. A new required attribute would need bit 0x4,
   * and this value and clear() would become 0x7.
   */
  private long initBits = 0x3L;
  private long optBits;

  private @Nullable Instant validFrom;
  private @Nullable String groupId;
  private @Nullable String namespace;

  /**
   * Creates a builder for {@code SourceGroupCreatedEvent} instances.
   * <pre>
   * new SourceGroupCreatedEventBuilder()
   *    .validFrom(java.time.Instant) // required {@link SourceGroupCreatedEvent#getValidFrom() validFrom}
   *    .groupId(String) // required {@link SourceGroupEvent#getGroupId() groupId}
   *    .namespace(String) // optional {@link SourceGroupEvent#getNamespace() namespace}
   *    .build();
   * </pre>
   */
  public SourceGroupCreatedEventBuilder() {
  }

  /**
   * Fill a builder with attribute values from the provided {@code SourceGroupCreatedEvent} instance.
   * Regular attribute values will be replaced with those from the given instance.
   * Absent optional values will not replace present values.
   * @param instance The instance from which to copy values
   * @return A modified {@code SourceGroupCreatedEventBuilder} object
   */
  public final SourceGroupCreatedEventBuilder from(SourceGroupCreatedEvent instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

  /**
   * Fill a builder with attribute values from the provided {@code SourceGroupEvent} instance.
   * Regular attribute values will be replaced with those from the given instance.
   * Absent optional values will not replace present values.
   * @param instance The instance from which to copy values
   * @return A modified {@code SourceGroupCreatedEventBuilder} object
   */
  public final SourceGroupCreatedEventBuilder from(SourceGroupEvent instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

  private void from(Object object) {
    // A SourceGroupCreatedEvent also passes the SourceGroupEvent check below, so both branches run
    // for it. A plain SourceGroupEvent copies only groupId and namespace, and build() then fails
    // unless validFrom is set.
    if (object instanceof SourceGroupCreatedEvent) {
      SourceGroupCreatedEvent instance = (SourceGroupCreatedEvent) object;
      validFrom(instance.getValidFrom());
    }
    if (object instanceof SourceGroupEvent) {
      SourceGroupEvent instance = (SourceGroupEvent) object;
      // A null namespace on the source does not overwrite a namespace already held by this
      // builder.
      @Nullable String namespaceValue = instance.getNamespace();
      if (namespaceValue != null) {
        namespace(namespaceValue);
      }
      // A null groupId on the source throws NullPointerException here, after namespace may already
      // have been copied.
      groupId(instance.getGroupId());
    }
  }

  /**
   * Initializes the value for the {@link SourceGroupCreatedEvent#getValidFrom() validFrom} attribute.
   * <p><em>If not set, this attribute is required.</em>
   * @param validFrom The value for validFrom 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("validFrom")
  public final SourceGroupCreatedEventBuilder validFrom(Instant validFrom) {
    // Null throws before the bit is cleared, so a rejected call leaves validFrom marked as
    // missing.
    this.validFrom = Objects.requireNonNull(validFrom, "validFrom");
    initBits &= ~INIT_BIT_VALID_FROM;
    return this;
  }

  /**
   * Initializes the value for the {@link SourceGroupEvent#getGroupId() groupId} attribute.
   * <p><em>If not set, this attribute is required.</em>
   * @param groupId The value for groupId 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("groupId")
  public final SourceGroupCreatedEventBuilder groupId(String groupId) {
    this.groupId = Objects.requireNonNull(groupId, "groupId");
    initBits &= ~INIT_BIT_GROUP_ID;
    return this;
  }

  /**
   * Initializes the value for the {@link SourceGroupEvent#getNamespace() namespace} attribute.
   * @param namespace The value for namespace (nullable)
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("namespace")
  public final SourceGroupCreatedEventBuilder namespace(@com.landetia.platform.sdk.internal.immutables.Nullable String namespace) {
    // Null is accepted and still counts as set, so the built instance keeps null instead of the
    // inherited default.
    this.namespace = namespace;
    optBits |= OPT_BIT_NAMESPACE;
    return this;
  }

  /**
   * Clear the builder. All perviously set attributes are unset.
   * @return A modified {@code SourceGroupCreatedEventBuilder} object
   */
  public SourceGroupCreatedEventBuilder clear() {
    // Restores the same state as a new builder. This must match the initial values of initBits and
    // optBits.
    initBits = 0x3L;
    optBits = 0;
    validFrom = null;
    groupId = null;
    namespace = null;
    return this;
  }

  /**
   * Builds a new {@link SourceGroupCreatedEvent SourceGroupCreatedEvent}.
   * @return An immutable instance of SourceGroupCreatedEvent
   * @throws java.lang.IllegalStateException if any required attributes are missing
   */
  public SourceGroupCreatedEvent build() {
    // Example: with only groupId set, initBits is 0x1 and the message ends in "[validFrom]".
    if (initBits != 0) {
      throw new IllegalStateException(formatRequiredAttributesMessage());
    }
    return new ImmutableSourceGroupCreatedEvent(this);
  }

  private boolean namespaceIsSet() {
    return (optBits & OPT_BIT_NAMESPACE) != 0;
  }

  private String formatRequiredAttributesMessage() {
    List<String> attributes = new ArrayList<>();
    // Names are listed in bit order, validFrom before groupId.
    if ((initBits & INIT_BIT_VALID_FROM) != 0) attributes.add("validFrom");
    if ((initBits & INIT_BIT_GROUP_ID) != 0) attributes.add("groupId");
    return "Cannot build SourceGroupCreatedEvent, some of required attributes are not set " + attributes;
  }

  @Immutable
  static final class ImmutableSourceGroupCreatedEvent extends SourceGroupCreatedEvent implements Serializable {
    private final Instant validFrom;
    private final String groupId;
    @com.landetia.platform.sdk.internal.immutables.Nullable
    private final String namespace;
    private static final long serialVersionUID = 1L;

    private ImmutableSourceGroupCreatedEvent() {
      this.validFrom = null;
      this.groupId = null;
      this.namespace = null;
    }

    /**
     * Only build() calls this, after checking initBits, so validFrom and groupId are non-null
     * here.
     */
    private ImmutableSourceGroupCreatedEvent(SourceGroupCreatedEventBuilder builder) {
      this.validFrom = builder.validFrom;
      this.groupId = builder.groupId;
      // If namespace was never set, the value from SourceGroupEvent.getNamespace() is used. An
      // explicit null is kept as null.
      this.namespace = builder.namespaceIsSet() ? builder.namespace : super.getNamespace();
    }

    /**
     * Used by the with methods. No checks run here, so callers must pass a non-null validFrom and
     * groupId.
     */
    private ImmutableSourceGroupCreatedEvent(Instant validFrom, String groupId,
        @com.landetia.platform.sdk.internal.immutables.Nullable String namespace) {
      this.validFrom = validFrom;
      this.groupId = groupId;
      this.namespace = namespace;
    }

    /**
     * Returns the valid from time of the created SourceGroup
     * <p>The time from which the created SourceGroup is valid from
     * </p>
     * @return The valid from time of the created source group
     */
    @JsonProperty("validFrom")
    @Override
    public Instant getValidFrom() {
      return validFrom;
    }

    /**
     * Returns the source group id
     * @return The source group id
     */
    @JsonProperty("groupId")
    @Override
    public String getGroupId() {
      return groupId;
    }

    /**
     * Optionally returns the namespace.
     * @return The (nullable) namespace
     */
    @JsonProperty("namespace")
    @com.landetia.platform.sdk.internal.immutables.Nullable
    @Override
    public String getNamespace() {
      return namespace;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link SourceGroupCreatedEvent#getValidFrom() validFrom} attribute.
     * An equals check used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for validFrom
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableSourceGroupCreatedEvent withValidFrom(Instant value) {
      // This compares references, not equals. An equal but distinct Instant still produces a new
      // copy. Null fails the comparison and then throws.
      if (this.validFrom == value) return this;
      Instant newValue = Objects.requireNonNull(value, "validFrom");
      return new ImmutableSourceGroupCreatedEvent(newValue, this.groupId, this.namespace);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link SourceGroupEvent#getGroupId() groupId} attribute.
     * An equals check used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for groupId
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableSourceGroupCreatedEvent withGroupId(String value) {
      // A null value is never equal to the current groupId, so it reaches requireNonNull and
      // throws.
      if (this.groupId.equals(value)) return this;
      String newValue = Objects.requireNonNull(value, "groupId");
      return new ImmutableSourceGroupCreatedEvent(this.validFrom, newValue, this.namespace);
    }

    /**
     * Copy the current immutable object by setting a value for the optional {@link SourceGroupEvent#getNamespace() namespace} attribute.
     * An equals check used to prevent copying of the same value by returning {@code this}.
     * @param value The value for namespace
     * @return A modified copy of {@code this} object
     */
    public final ImmutableSourceGroupCreatedEvent withNamespace(@com.landetia.platform.sdk.internal.immutables.Nullable String value) {
      // Null is a valid namespace. Objects.equals treats two nulls as equal and returns this.
      if (Objects.equals(this.namespace, value)) return this;
      return new ImmutableSourceGroupCreatedEvent(this.validFrom, this.groupId, value);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableSourceGroupCreatedEvent} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
      if (this == another) return true;
      // Only this exact implementation can be equal. Another SourceGroupCreatedEvent subclass with
      // the same values is not.
      return another instanceof ImmutableSourceGroupCreatedEvent
          && equalTo((ImmutableSourceGroupCreatedEvent) another);
    }

    private boolean equalTo(ImmutableSourceGroupCreatedEvent another) {
      // validFrom and groupId are non-null by construction. namespace may be null, so it uses
      // Objects.equals.
      return validFrom.equals(another.validFrom)
          && groupId.equals(another.groupId)
          && Objects.equals(namespace, another.namespace);
    }

    /**
     * Computes a hash code from attributes: {@code validFrom}, {@code groupId}, {@code namespace}.
     * @return A hash code value for this object
     */
    @Override
    public int hashCode() {
      // Each step computes h = 33 * h + field hash, with int overflow wrapping. The first step
      // gives 177573 + validFrom.hashCode(). A null namespace adds 0.
      int h = 5381;
      h += (h << 5) + validFrom.hashCode();
      h += (h << 5) + groupId.hashCode();
      h += (h << 5) + Objects.hashCode(namespace);
      return h;
    }

    /**
     * Prints the immutable value {@code SourceGroupCreatedEvent} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return "SourceGroupCreatedEvent{"
          + "validFrom=" + validFrom
          + ", groupId=" + groupId
          + ", namespace=" + namespace
          + "}";
    }

    /**
     * Construct a new immutable {@code SourceGroupCreatedEvent} instance.
     * @param instance The instance to copy
     * @return A copied immutable SourceGroupCreatedEvent instance
     */
    public static SourceGroupCreatedEvent copyOf(SourceGroupCreatedEvent instance) {
      // Already-immutable instances are shared rather than copied. Other instances are copied
      // through the builder, which throws if validFrom or groupId is null.
      if (instance instanceof ImmutableSourceGroupCreatedEvent) {
        return (ImmutableSourceGroupCreatedEvent) instance;
      }
      return new SourceGroupCreatedEventBuilder()
          .from(instance)
          .build();
    }
  }
}
