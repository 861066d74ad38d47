package com.landetia.fire.lightning;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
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

@Generated(from = "LightningMessage", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableLightningMessage
    implements LightningMessage {
  private final int id;
  private final String source;
  private final ImmutableList<LightningEvent> events;

  private ImmutableLightningMessage(int id, String source, ImmutableList<LightningEvent> events) {
    this.id = id;
    this.source = source;
    this.events = events;
  }

  /**
   * The id of this message
   * @return the id value
   */
  @Override
  public int getId() {
    return id;
  }

  /**
   * The source for this message
   * @return the source value
   */
  @Override
  public String getSource() {
    return source;
  }

  /**
   * A list of events
   * @return the events value
   */
  @Override
  public ImmutableList<LightningEvent> getEvents() {
    return events;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningMessage#getId() id} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningMessage withId(int value) {
    if (this.id == value) return this;
    return new ImmutableLightningMessage(value, this.source, this.events);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningMessage#getSource() source} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for source
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningMessage withSource(String value) {
    String newValue = Objects.requireNonNull(value, "source");
    if (this.source.equals(newValue)) return this;
    return new ImmutableLightningMessage(this.id, newValue, this.events);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link LightningMessage#getEvents() events}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLightningMessage withEvents(LightningEvent... elements) {
    ImmutableList<LightningEvent> newValue = ImmutableList.copyOf(elements);
    return new ImmutableLightningMessage(this.id, this.source, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link LightningMessage#getEvents() events}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of events elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLightningMessage withEvents(Iterable<? extends LightningEvent> elements) {
    if (this.events == elements) return this;
    ImmutableList<LightningEvent> newValue = ImmutableList.copyOf(elements);
    return new ImmutableLightningMessage(this.id, this.source, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLightningMessage} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLightningMessage
        && equalTo((ImmutableLightningMessage) another);
  }

  private boolean equalTo(ImmutableLightningMessage another) {
    return id == another.id
        && source.equals(another.source)
        && events.equals(another.events);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code source}, {@code events}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + id;
    h += (h << 5) + source.hashCode();
    h += (h << 5) + events.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LightningMessage} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LightningMessage")
        .omitNullValues()
        .add("id", id)
        .add("source", source)
        .add("events", events)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link LightningMessage} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LightningMessage instance
   */
  public static ImmutableLightningMessage copyOf(LightningMessage instance) {
    if (instance instanceof ImmutableLightningMessage) {
      return (ImmutableLightningMessage) instance;
    }
    return ImmutableLightningMessage.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLightningMessage ImmutableLightningMessage}.
   * <pre>
   * ImmutableLightningMessage.builder()
   *    .id(int) // required {@link LightningMessage#getId() id}
   *    .source(String) // required {@link LightningMessage#getSource() source}
   *    .addEvents|addAllEvents(com.landetia.fire.lightning.LightningEvent) // {@link LightningMessage#getEvents() events} elements
   *    .build();
   * </pre>
   * @return A new ImmutableLightningMessage builder
   */
  public static ImmutableLightningMessage.Builder builder() {
    return new ImmutableLightningMessage.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLightningMessage ImmutableLightningMessage}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LightningMessage", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_SOURCE = 0x2L;
    private long initBits = 0x3L;

    private int id;
    private @Nullable String source;
    private ImmutableList.Builder<LightningEvent> events = ImmutableList.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code LightningMessage} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LightningMessage instance) {
      Objects.requireNonNull(instance, "instance");
      id(instance.getId());
      source(instance.getSource());
      addAllEvents(instance.getEvents());
      return this;
    }

    /**
     * Initializes the value for the {@link LightningMessage#getId() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder id(int id) {
      this.id = id;
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link LightningMessage#getSource() source} attribute.
     * @param source The value for source 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder source(String source) {
      this.source = Objects.requireNonNull(source, "source");
      initBits &= ~INIT_BIT_SOURCE;
      return this;
    }

    /**
     * Adds one element to {@link LightningMessage#getEvents() events} list.
     * @param element A events element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addEvents(LightningEvent element) {
      events.add(element);
      return this;
    }

    /**
     * Adds elements to {@link LightningMessage#getEvents() events} list.
     * @param elements An array of events elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addEvents(LightningEvent... elements) {
      events.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link LightningMessage#getEvents() events} list.
     * @param elements An iterable of events elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder events(Iterable<? extends LightningEvent> elements) {
      this.events = ImmutableList.builder();
      return addAllEvents(elements);
    }

    /**
     * Adds elements to {@link LightningMessage#getEvents() events} list.
     * @param elements An iterable of events elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllEvents(Iterable<? extends LightningEvent> elements) {
      this.events.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutableLightningMessage ImmutableLightningMessage}.
     * @return An immutable instance of LightningMessage
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableLightningMessage build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLightningMessage(id, source, events.build());
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_SOURCE) != 0) attributes.add("source");
      return "Cannot build LightningMessage, some of required attributes are not set " + attributes;
    }
  }
}
