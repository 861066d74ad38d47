package com.landetia.platform.sdk.sourcegroup.event;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Builds instances of type {@link SourceGroupDeletedEvent SourceGroupDeletedEvent}. Initialize attributes and then invoke the
 * {@link #build()} method to create an immutable instance.
 *          <p>
 *          <em>{@code SourceGroupDeletedEventBuilder}</em> is not thread-safe and generally should not be stored in a field or
 *          collection, but instead used immediately to create instances.
 * @see SourceGroupDeletedEvent
 */
@ParametersAreNonnullByDefault
@JsonTypeName("DELETED")
@NotThreadSafe
public final class SourceGroupDeletedEventBuilder {
  /**
   * initBits and optBits are separate fields, so both constants can be 0x1 without clashing.
   */
  private static final long INIT_BIT_GROUP_ID = 0x1L;
  private static final long OPT_BIT_NAMESPACE = 0x1L;
  /**
   * 0x1 means groupId is missing. clear() must reset to this same value.
   */
  private long initBits = 0x1L;
  private long optBits;

  private @Nullable String groupId;
  private @Nullable String namespace;

  /**
   * Creates a builder for {@code SourceGroupDeletedEvent} instances.
   * <pre>
   * new SourceGroupDeletedEventBuilder()
   *    .groupId(String) // required {@link SourceGroupEvent#getGroupId() groupId}
   *    .namespace(String) // optional {@link SourceGroupEvent#getNamespace() namespace}
   *    .build();
   * </pre>
   */
  public SourceGroupDeletedEventBuilder() {
  }

  /**
   * Fill a builder with attribute values from the provided {@code SourceGroupEvent} instance.
   * Regular attribute values will be replaced with those from the given instance.
   * Absent optional values will not replace present values.
   * @param instance The instance from which to copy values
   * @return A modified {@code SourceGroupDeletedEventBuilder} object
   */
  public final SourceGroupDeletedEventBuilder from(SourceGroupEvent instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

  /**
   * Fill a builder with attribute values from the provided {@code SourceGroupDeletedEvent} instance.
   * Regular attribute values will be replaced with those from the given instance.
   * Absent optional values will not replace present values.
   * @param instance The instance from which to copy values
   * @return A modified {@code SourceGroupDeletedEventBuilder} object
   */
  public final SourceGroupDeletedEventBuilder from(SourceGroupDeletedEvent instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

  private void from(Object object) {
    // SourceGroupDeletedEvent adds no attributes, so both from overloads copy only groupId and
    // namespace through this branch.
    if (object instanceof SourceGroupEvent) {
      SourceGroupEvent instance = (SourceGroupEvent) object;
      // A null namespace on the source does not replace a namespace already held by this builder.
      @Nullable String namespaceValue = instance.getNamespace();
      if (namespaceValue != null) {
        namespace(namespaceValue);
      }
      // A null groupId on the source throws NullPointerException, possibly after namespace was
      // already copied.
      groupId(instance.getGroupId());
    }
  }

  /**
   * Initializes the value for the {@link SourceGroupEvent#getGroupId() groupId} attribute.
   * <p><em>If not set, this attribute is required.</em>
   * @param groupId The value for groupId 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("groupId")
  public final SourceGroupDeletedEventBuilder groupId(String groupId) {
    // Null throws before the bit is cleared, so groupId stays marked as missing.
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
  public final SourceGroupDeletedEventBuilder namespace(@com.landetia.platform.sdk.internal.immutables.Nullable String namespace) {
    // Null is accepted and marked as set, so build() keeps null rather than the inherited default.
    this.namespace = namespace;
    optBits |= OPT_BIT_NAMESPACE;
    return this;
  }

  /**
   * Clear the builder. All perviously set attributes are unset.
   * @return A modified {@code SourceGroupDeletedEventBuilder} object
   */
  public SourceGroupDeletedEventBuilder clear() {
    // Must match the field initializers so that a cleared builder behaves like a new one.
    initBits = 0x1L;
    optBits = 0;
    groupId = null;
    namespace = null;
    return this;
  }

  /**
   * Builds a new {@link SourceGroupDeletedEvent SourceGroupDeletedEvent}.
   * @return An immutable instance of SourceGroupDeletedEvent
   * @throws java.lang.IllegalStateException if any required attributes are missing
   */
  public SourceGroupDeletedEvent build() {
    // Example: a fresh builder has initBits 0x1, so build() fails with "[groupId]".
    if (initBits != 0) {
      throw new IllegalStateException(formatRequiredAttributesMessage());
    }
    return new ImmutableSourceGroupDeletedEvent(this);
  }

  private boolean namespaceIsSet() {
    return (optBits & OPT_BIT_NAMESPACE) != 0;
  }

  private String formatRequiredAttributesMessage() {
    List<String> attributes = new ArrayList<>();
    if ((initBits & INIT_BIT_GROUP_ID) != 0) attributes.add("groupId");
    return "Cannot build SourceGroupDeletedEvent, some of required attributes are not set " + attributes;
  }

  @Immutable
  static final class ImmutableSourceGroupDeletedEvent extends SourceGroupDeletedEvent implements Serializable {
    private final String groupId;
    @com.landetia.platform.sdk.internal.immutables.Nullable
    private final String namespace;
    private static final long serialVersionUID = 1L;

    private ImmutableSourceGroupDeletedEvent() {
      this.groupId = null;
      this.namespace = null;
    }

    /**
     * Only build() calls this, after checking initBits, so groupId is non-null.
     */
    private ImmutableSourceGroupDeletedEvent(SourceGroupDeletedEventBuilder builder) {
      this.groupId = builder.groupId;
      // An unset namespace falls back to SourceGroupEvent.getNamespace(). An explicit null stays
      // null.
      this.namespace = builder.namespaceIsSet() ? builder.namespace : super.getNamespace();
    }

    /**
     * Used by the with methods without checks. Callers must pass a non-null groupId.
     */
    private ImmutableSourceGroupDeletedEvent(String groupId,
        @com.landetia.platform.sdk.internal.immutables.Nullable String namespace) {
      this.groupId = groupId;
      this.namespace = namespace;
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
     * Copy the current immutable object by setting a value for the {@link SourceGroupEvent#getGroupId() groupId} attribute.
     * An equals check used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for groupId
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableSourceGroupDeletedEvent withGroupId(String value) {
      // A null value is never equal to the current groupId, so it reaches requireNonNull and
      // throws.
      if (this.groupId.equals(value)) return this;
      String newValue = Objects.requireNonNull(value, "groupId");
      return new ImmutableSourceGroupDeletedEvent(newValue, this.namespace);
    }

    /**
     * Copy the current immutable object by setting a value for the optional {@link SourceGroupEvent#getNamespace() namespace} attribute.
     * An equals check used to prevent copying of the same value by returning {@code this}.
     * @param value The value for namespace
     * @return A modified copy of {@code this} object
     */
    public final ImmutableSourceGroupDeletedEvent withNamespace(@com.landetia.platform.sdk.internal.immutables.Nullable String value) {
      // Null is allowed. Setting the same value, including null over null, returns this.
      if (Objects.equals(this.namespace, value)) return this;
      return new ImmutableSourceGroupDeletedEvent(this.groupId, value);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableSourceGroupDeletedEvent} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
      if (this == another) return true;
      // Requires this exact class. Other SourceGroupDeletedEvent implementations are never equal.
      return another instanceof ImmutableSourceGroupDeletedEvent
          && equalTo((ImmutableSourceGroupDeletedEvent) another);
    }

    private boolean equalTo(ImmutableSourceGroupDeletedEvent another) {
      return groupId.equals(another.groupId)
          && Objects.equals(namespace, another.namespace);
    }

    /**
     * Computes a hash code from attributes: {@code groupId}, {@code namespace}.
     * @return A hash code value for this object
     */
    @Override
    public int hashCode() {
      // h = 33 * h + field hash per attribute, wrapping on overflow. The first step gives 177573 +
      // groupId.hashCode(). A null namespace adds 0.
      int h = 5381;
      h += (h << 5) + groupId.hashCode();
      h += (h << 5) + Objects.hashCode(namespace);
      return h;
    }

    /**
     * Prints the immutable value {@code SourceGroupDeletedEvent} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return "SourceGroupDeletedEvent{"
          + "groupId=" + groupId
          + ", namespace=" + namespace
          + "}";
    }

    /**
     * Construct a new immutable {@code SourceGroupDeletedEvent} instance.
     * @param instance The instance to copy
     * @return A copied immutable SourceGroupDeletedEvent instance
     */
    public static SourceGroupDeletedEvent copyOf(SourceGroupDeletedEvent instance) {
      // Immutable instances are returned as is. Others are rebuilt, which throws if groupId is
      // null.
      if (instance instanceof ImmutableSourceGroupDeletedEvent) {
        return (ImmutableSourceGroupDeletedEvent) instance;
      }
      return new SourceGroupDeletedEventBuilder()
          .from(instance)
          .build();
    }
  }
}
