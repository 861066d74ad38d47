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
 * Immutable implementation of {@link AlertTrigger}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableAlertTrigger.builder()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "AlertTrigger", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableAlertTrigger implements AlertTrigger {
  private final AlertTrigger.Condition condition;
  private final String id;

  private ImmutableAlertTrigger(AlertTrigger.Condition condition, String id) {
    this.condition = condition;
    this.id = id;
  }

  /**
   * @return The value of the {@code condition} attribute
   */
  @Override
  public AlertTrigger.Condition condition() {
    return condition;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @Override
  public String id() {
    return id;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AlertTrigger#condition() condition} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for condition
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAlertTrigger withCondition(AlertTrigger.Condition value) {
    if (this.condition == value) return this;
    AlertTrigger.Condition newValue = Objects.requireNonNull(value, "condition");
    if (this.condition.equals(newValue)) return this;
    return new ImmutableAlertTrigger(newValue, this.id);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AlertTrigger#id() id} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAlertTrigger withId(String value) {
    String newValue = Objects.requireNonNull(value, "id");
    if (this.id.equals(newValue)) return this;
    return new ImmutableAlertTrigger(this.condition, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAlertTrigger} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableAlertTrigger
        && equalTo((ImmutableAlertTrigger) another);
  }

  private boolean equalTo(ImmutableAlertTrigger another) {
    return condition.equals(another.condition)
        && id.equals(another.id);
  }

  /**
   * Computes a hash code from attributes: {@code condition}, {@code id}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + condition.hashCode();
    h += (h << 5) + id.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code AlertTrigger} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("AlertTrigger")
        .omitNullValues()
        .add("condition", condition)
        .add("id", id)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link AlertTrigger} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable AlertTrigger instance
   */
  public static ImmutableAlertTrigger copyOf(AlertTrigger instance) {
    if (instance instanceof ImmutableAlertTrigger) {
      return (ImmutableAlertTrigger) instance;
    }
    return ImmutableAlertTrigger.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAlertTrigger ImmutableAlertTrigger}.
   * <pre>
   * ImmutableAlertTrigger.builder()
   *    .condition(com.landetia.fire.shared.dto.eventsandalerts.tracking.AlertTrigger.Condition) // required {@link AlertTrigger#condition() condition}
   *    .id(String) // required {@link AlertTrigger#id() id}
   *    .build();
   * </pre>
   * @return A new ImmutableAlertTrigger builder
   */
  public static ImmutableAlertTrigger.Builder builder() {
    return new ImmutableAlertTrigger.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAlertTrigger ImmutableAlertTrigger}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AlertTrigger", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_CONDITION = 0x1L;
    private static final long INIT_BIT_ID = 0x2L;
    private long initBits = 0x3L;

    private @Nullable AlertTrigger.Condition condition;
    private @Nullable String id;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code AlertTrigger} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(AlertTrigger instance) {
      Objects.requireNonNull(instance, "instance");
      condition(instance.condition());
      id(instance.id());
      return this;
    }

    /**
     * Initializes the value for the {@link AlertTrigger#condition() condition} attribute.
     * @param condition The value for condition 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder condition(AlertTrigger.Condition condition) {
      this.condition = Objects.requireNonNull(condition, "condition");
      initBits &= ~INIT_BIT_CONDITION;
      return this;
    }

    /**
     * Initializes the value for the {@link AlertTrigger#id() id} attribute.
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
     * Builds a new {@link ImmutableAlertTrigger ImmutableAlertTrigger}.
     * @return An immutable instance of AlertTrigger
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableAlertTrigger build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableAlertTrigger(condition, id);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_CONDITION) != 0) attributes.add("condition");
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      return "Cannot build AlertTrigger, some of required attributes are not set " + attributes;
    }
  }
}
