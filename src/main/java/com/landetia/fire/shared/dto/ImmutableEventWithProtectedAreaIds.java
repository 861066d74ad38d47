package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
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
 * Immutable implementation of {@link EventWithProtectedAreaIds}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableEventWithProtectedAreaIds.builder()}.
 */
@Generated(from = "EventWithProtectedAreaIds", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutableEventWithProtectedAreaIds
    implements EventWithProtectedAreaIds {
  private final Event event;
  private final ArrayList<Long> protectedAreaIds;

  private ImmutableEventWithProtectedAreaIds() {
    this.event = null;
    this.protectedAreaIds = null;
  }

  private ImmutableEventWithProtectedAreaIds(
      Event event,
      ArrayList<Long> protectedAreaIds) {
    this.event = event;
    this.protectedAreaIds = protectedAreaIds;
  }

  /**
   * @return The value of the {@code event} attribute
   */
  @JsonProperty("event")
  @Override
  public Event getEvent() {
    return event;
  }

  /**
   * @return The value of the {@code protectedAreaIds} attribute
   */
  @JsonProperty("protectedAreaIds")
  @Override
  public ArrayList<Long> getProtectedAreaIds() {
    return protectedAreaIds;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EventWithProtectedAreaIds#getEvent() event} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for event
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEventWithProtectedAreaIds withEvent(Event value) {
    if (this.event == value) return this;
    Event newValue = Objects.requireNonNull(value, "event");
    return new ImmutableEventWithProtectedAreaIds(newValue, this.protectedAreaIds);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EventWithProtectedAreaIds#getProtectedAreaIds() protectedAreaIds} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for protectedAreaIds
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEventWithProtectedAreaIds withProtectedAreaIds(ArrayList<Long> value) {
    if (this.protectedAreaIds == value) return this;
    ArrayList<Long> newValue = Objects.requireNonNull(value, "protectedAreaIds");
    return new ImmutableEventWithProtectedAreaIds(this.event, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableEventWithProtectedAreaIds} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableEventWithProtectedAreaIds
        && equalTo((ImmutableEventWithProtectedAreaIds) another);
  }

  private boolean equalTo(ImmutableEventWithProtectedAreaIds another) {
    return event.equals(another.event)
        && protectedAreaIds.equals(another.protectedAreaIds);
  }

  /**
   * Computes a hash code from attributes: {@code event}, {@code protectedAreaIds}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + event.hashCode();
    h += (h << 5) + protectedAreaIds.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code EventWithProtectedAreaIds} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("EventWithProtectedAreaIds")
        .omitNullValues()
        .add("event", event)
        .add("protectedAreaIds", protectedAreaIds)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "EventWithProtectedAreaIds", generator = "Immutables")
  static final class Json implements EventWithProtectedAreaIds {
    @Nullable Event event;
    @Nullable ArrayList<Long> protectedAreaIds;
    @JsonProperty("event")
    public void setEvent(Event event) {
      this.event = event;
    }
    @JsonProperty("protectedAreaIds")
    public void setProtectedAreaIds(ArrayList<Long> protectedAreaIds) {
      this.protectedAreaIds = protectedAreaIds;
    }
    @Override
    public Event getEvent() { throw new UnsupportedOperationException(); }
    @Override
    public ArrayList<Long> getProtectedAreaIds() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableEventWithProtectedAreaIds fromJson(Json json) {
    ImmutableEventWithProtectedAreaIds.Builder builder = ImmutableEventWithProtectedAreaIds.builder();
    if (json.event != null) {
      builder.event(json.event);
    }
    if (json.protectedAreaIds != null) {
      builder.protectedAreaIds(json.protectedAreaIds);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link EventWithProtectedAreaIds} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable EventWithProtectedAreaIds instance
   */
  public static ImmutableEventWithProtectedAreaIds copyOf(EventWithProtectedAreaIds instance) {
    if (instance instanceof ImmutableEventWithProtectedAreaIds) {
      return (ImmutableEventWithProtectedAreaIds) instance;
    }
    return ImmutableEventWithProtectedAreaIds.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableEventWithProtectedAreaIds ImmutableEventWithProtectedAreaIds}.
   * <pre>
   * ImmutableEventWithProtectedAreaIds.builder()
   *    .event(com.landetia.fire.shared.dto.Event) // required {@link EventWithProtectedAreaIds#getEvent() event}
   *    .protectedAreaIds(java.util.ArrayList&amp;lt;Long&amp;gt;) // required {@link EventWithProtectedAreaIds#getProtectedAreaIds() protectedAreaIds}
   *    .build();
   * </pre>
   * @return A new ImmutableEventWithProtectedAreaIds builder
   */
  public static ImmutableEventWithProtectedAreaIds.Builder builder() {
    return new ImmutableEventWithProtectedAreaIds.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableEventWithProtectedAreaIds ImmutableEventWithProtectedAreaIds}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "EventWithProtectedAreaIds", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_EVENT = 0x1L;
    private static final long INIT_BIT_PROTECTED_AREA_IDS = 0x2L;
    private long initBits = 0x3L;

    private @Nullable Event event;
    private @Nullable ArrayList<Long> protectedAreaIds;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code EventWithProtectedAreaIds} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(EventWithProtectedAreaIds instance) {
      Objects.requireNonNull(instance, "instance");
      event(instance.getEvent());
      protectedAreaIds(instance.getProtectedAreaIds());
      return this;
    }

    /**
     * Initializes the value for the {@link EventWithProtectedAreaIds#getEvent() event} attribute.
     * @param event The value for event 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("event")
    @CanIgnoreReturnValue 
    public final Builder event(Event event) {
      this.event = Objects.requireNonNull(event, "event");
      initBits &= ~INIT_BIT_EVENT;
      return this;
    }

    /**
     * Initializes the value for the {@link EventWithProtectedAreaIds#getProtectedAreaIds() protectedAreaIds} attribute.
     * @param protectedAreaIds The value for protectedAreaIds 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("protectedAreaIds")
    @CanIgnoreReturnValue 
    public final Builder protectedAreaIds(ArrayList<Long> protectedAreaIds) {
      this.protectedAreaIds = Objects.requireNonNull(protectedAreaIds, "protectedAreaIds");
      initBits &= ~INIT_BIT_PROTECTED_AREA_IDS;
      return this;
    }

    /**
     * Builds a new {@link ImmutableEventWithProtectedAreaIds ImmutableEventWithProtectedAreaIds}.
     * @return An immutable instance of EventWithProtectedAreaIds
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableEventWithProtectedAreaIds build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableEventWithProtectedAreaIds(event, protectedAreaIds);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_EVENT) != 0) attributes.add("event");
      if ((initBits & INIT_BIT_PROTECTED_AREA_IDS) != 0) attributes.add("protectedAreaIds");
      return "Cannot build EventWithProtectedAreaIds, some of required attributes are not set " + attributes;
    }
  }
}
