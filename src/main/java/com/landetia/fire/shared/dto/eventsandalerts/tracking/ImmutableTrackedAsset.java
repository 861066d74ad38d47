package com.landetia.fire.shared.dto.eventsandalerts.tracking;

import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link TrackedAsset}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableTrackedAsset.builder()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "TrackedAsset", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableTrackedAsset implements TrackedAsset {
  private final TrackedAsset.Type type;
  private final String id;
  private final TrackedAsset.Owner owner;

  private ImmutableTrackedAsset(TrackedAsset.Type type, String id, TrackedAsset.Owner owner) {
    this.type = type;
    this.id = id;
    this.owner = owner;
  }

  /**
   * @return The value of the {@code type} attribute
   */
  @Override
  public TrackedAsset.Type type() {
    return type;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @Override
  public String id() {
    return id;
  }

  /**
   * @return The value of the {@code owner} attribute
   */
  @Override
  public TrackedAsset.Owner owner() {
    return owner;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TrackedAsset#type() type} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTrackedAsset withType(TrackedAsset.Type value) {
    if (this.type == value) return this;
    TrackedAsset.Type newValue = Objects.requireNonNull(value, "type");
    if (this.type.equals(newValue)) return this;
    return new ImmutableTrackedAsset(newValue, this.id, this.owner);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TrackedAsset#id() id} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTrackedAsset withId(String value) {
    String newValue = Objects.requireNonNull(value, "id");
    if (this.id.equals(newValue)) return this;
    return new ImmutableTrackedAsset(this.type, newValue, this.owner);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TrackedAsset#owner() owner} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for owner
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTrackedAsset withOwner(TrackedAsset.Owner value) {
    if (this.owner == value) return this;
    TrackedAsset.Owner newValue = Objects.requireNonNull(value, "owner");
    if (this.owner.equals(newValue)) return this;
    return new ImmutableTrackedAsset(this.type, this.id, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableTrackedAsset} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableTrackedAsset
        && equalTo((ImmutableTrackedAsset) another);
  }

  private boolean equalTo(ImmutableTrackedAsset another) {
    return type.equals(another.type)
        && id.equals(another.id)
        && owner.equals(another.owner);
  }

  /**
   * Computes a hash code from attributes: {@code type}, {@code id}, {@code owner}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + type.hashCode();
    h += (h << 5) + id.hashCode();
    h += (h << 5) + owner.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code TrackedAsset} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("TrackedAsset")
        .omitNullValues()
        .add("type", type)
        .add("id", id)
        .add("owner", owner)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link TrackedAsset} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TrackedAsset instance
   */
  public static ImmutableTrackedAsset copyOf(TrackedAsset instance) {
    if (instance instanceof ImmutableTrackedAsset) {
      return (ImmutableTrackedAsset) instance;
    }
    return ImmutableTrackedAsset.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableTrackedAsset ImmutableTrackedAsset}.
   * <pre>
   * ImmutableTrackedAsset.builder()
   *    .type(com.landetia.fire.shared.dto.eventsandalerts.tracking.TrackedAsset.Type) // required {@link TrackedAsset#type() type}
   *    .id(String) // required {@link TrackedAsset#id() id}
   *    .owner(com.landetia.fire.shared.dto.eventsandalerts.tracking.TrackedAsset.Owner) // required {@link TrackedAsset#owner() owner}
   *    .build();
   * </pre>
   * @return A new ImmutableTrackedAsset builder
   */
  public static ImmutableTrackedAsset.Builder builder() {
    return new ImmutableTrackedAsset.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableTrackedAsset ImmutableTrackedAsset}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "TrackedAsset", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TYPE = 0x1L;
    private static final long INIT_BIT_ID = 0x2L;
    private static final long INIT_BIT_OWNER = 0x4L;
    private long initBits = 0x7L;

    private @Nullable TrackedAsset.Type type;
    private @Nullable String id;
    private @Nullable TrackedAsset.Owner owner;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code TrackedAsset} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(TrackedAsset instance) {
      Objects.requireNonNull(instance, "instance");
      type(instance.type());
      id(instance.id());
      owner(instance.owner());
      return this;
    }

    /**
     * Initializes the value for the {@link TrackedAsset#type() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder type(TrackedAsset.Type type) {
      this.type = Objects.requireNonNull(type, "type");
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link TrackedAsset#id() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder id(String id) {
      this.id = Objects.requireNonNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link TrackedAsset#owner() owner} attribute.
     * @param owner The value for owner 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder owner(TrackedAsset.Owner owner) {
      this.owner = Objects.requireNonNull(owner, "owner");
      initBits &= ~INIT_BIT_OWNER;
      return this;
    }

    /**
     * Builds a new {@link ImmutableTrackedAsset ImmutableTrackedAsset}.
     * @return An immutable instance of TrackedAsset
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableTrackedAsset build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableTrackedAsset(type, id, owner);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_OWNER) != 0) attributes.add("owner");
      return "Cannot build TrackedAsset, some of required attributes are not set " + attributes;
    }
  }
}
