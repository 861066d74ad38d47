package com.landetia.fire.lightning;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Booleans;
import com.google.common.primitives.Longs;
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

@Generated(from = "LightningHistoricalMessage", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableLightningHistoricalMessage
    implements LightningHistoricalMessage {
  private final int id;
  private final String source;
  private final ImmutableList<LightningEvent> events;
  private final long count;
  private final boolean isDone;

  private ImmutableLightningHistoricalMessage(
      int id,
      String source,
      ImmutableList<LightningEvent> events,
      long count,
      boolean isDone) {
    this.id = id;
    this.source = source;
    this.events = events;
    this.count = count;
    this.isDone = isDone;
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
   * The number of remaining historical or super historical events
   * @return the count value
   */
  @Override
  public long getCount() {
    return count;
  }

  /**
   * The status of request e.g. no more historical events
   * @return the isDone value
   */
  @Override
  public boolean isDone() {
    return isDone;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningHistoricalMessage#getId() id} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningHistoricalMessage withId(int value) {
    if (this.id == value) return this;
    return new ImmutableLightningHistoricalMessage(value, this.source, this.events, this.count, this.isDone);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningHistoricalMessage#getSource() source} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for source
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningHistoricalMessage withSource(String value) {
    String newValue = Objects.requireNonNull(value, "source");
    if (this.source.equals(newValue)) return this;
    return new ImmutableLightningHistoricalMessage(this.id, newValue, this.events, this.count, this.isDone);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link LightningHistoricalMessage#getEvents() events}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLightningHistoricalMessage withEvents(LightningEvent... elements) {
    ImmutableList<LightningEvent> newValue = ImmutableList.copyOf(elements);
    return new ImmutableLightningHistoricalMessage(this.id, this.source, newValue, this.count, this.isDone);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link LightningHistoricalMessage#getEvents() events}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of events elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLightningHistoricalMessage withEvents(Iterable<? extends LightningEvent> elements) {
    if (this.events == elements) return this;
    ImmutableList<LightningEvent> newValue = ImmutableList.copyOf(elements);
    return new ImmutableLightningHistoricalMessage(this.id, this.source, newValue, this.count, this.isDone);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningHistoricalMessage#getCount() count} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for count
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningHistoricalMessage withCount(long value) {
    if (this.count == value) return this;
    return new ImmutableLightningHistoricalMessage(this.id, this.source, this.events, value, this.isDone);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningHistoricalMessage#isDone() isDone} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isDone
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningHistoricalMessage withIsDone(boolean value) {
    if (this.isDone == value) return this;
    return new ImmutableLightningHistoricalMessage(this.id, this.source, this.events, this.count, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLightningHistoricalMessage} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLightningHistoricalMessage
        && equalTo((ImmutableLightningHistoricalMessage) another);
  }

  private boolean equalTo(ImmutableLightningHistoricalMessage another) {
    return id == another.id
        && source.equals(another.source)
        && events.equals(another.events)
        && count == another.count
        && isDone == another.isDone;
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code source}, {@code events}, {@code count}, {@code isDone}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + id;
    h += (h << 5) + source.hashCode();
    h += (h << 5) + events.hashCode();
    h += (h << 5) + Longs.hashCode(count);
    h += (h << 5) + Booleans.hashCode(isDone);
    return h;
  }

  /**
   * Prints the immutable value {@code LightningHistoricalMessage} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LightningHistoricalMessage")
        .omitNullValues()
        .add("id", id)
        .add("source", source)
        .add("events", events)
        .add("count", count)
        .add("isDone", isDone)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link LightningHistoricalMessage} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LightningHistoricalMessage instance
   */
  public static ImmutableLightningHistoricalMessage copyOf(LightningHistoricalMessage instance) {
    if (instance instanceof ImmutableLightningHistoricalMessage) {
      return (ImmutableLightningHistoricalMessage) instance;
    }
    return ImmutableLightningHistoricalMessage.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLightningHistoricalMessage ImmutableLightningHistoricalMessage}.
   * <pre>
   * ImmutableLightningHistoricalMessage.builder()
   *    .id(int) // required {@link LightningHistoricalMessage#getId() id}
   *    .source(String) // required {@link LightningHistoricalMessage#getSource() source}
   *    .addEvents|addAllEvents(com.landetia.fire.lightning.LightningEvent) // {@link LightningHistoricalMessage#getEvents() events} elements
   *    .count(long) // required {@link LightningHistoricalMessage#getCount() count}
   *    .isDone(boolean) // required {@link LightningHistoricalMessage#isDone() isDone}
   *    .build();
   * </pre>
   * @return A new ImmutableLightningHistoricalMessage builder
   */
  public static ImmutableLightningHistoricalMessage.Builder builder() {
    return new ImmutableLightningHistoricalMessage.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLightningHistoricalMessage ImmutableLightningHistoricalMessage}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LightningHistoricalMessage", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_SOURCE = 0x2L;
    private static final long INIT_BIT_COUNT = 0x4L;
    private static final long INIT_BIT_IS_DONE = 0x8L;
    private long initBits = 0xfL;

    private int id;
    private @Nullable String source;
    private ImmutableList.Builder<LightningEvent> events = ImmutableList.builder();
    private long count;
    private boolean isDone;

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
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code LightningHistoricalMessage} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LightningHistoricalMessage instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof LightningMessage) {
        LightningMessage instance = (LightningMessage) object;
        addAllEvents(instance.getEvents());
        id(instance.getId());
        source(instance.getSource());
      }
      if (object instanceof LightningHistoricalMessage) {
        LightningHistoricalMessage instance = (LightningHistoricalMessage) object;
        count(instance.getCount());
        isDone(instance.isDone());
      }
    }

    /**
     * Initializes the value for the {@link LightningHistoricalMessage#getId() id} attribute.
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
     * Initializes the value for the {@link LightningHistoricalMessage#getSource() source} attribute.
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
     * Adds one element to {@link LightningHistoricalMessage#getEvents() events} list.
     * @param element A events element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addEvents(LightningEvent element) {
      events.add(element);
      return this;
    }

    /**
     * Adds elements to {@link LightningHistoricalMessage#getEvents() events} list.
     * @param elements An array of events elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addEvents(LightningEvent... elements) {
      events.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link LightningHistoricalMessage#getEvents() events} list.
     * @param elements An iterable of events elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder events(Iterable<? extends LightningEvent> elements) {
      this.events = ImmutableList.builder();
      return addAllEvents(elements);
    }

    /**
     * Adds elements to {@link LightningHistoricalMessage#getEvents() events} list.
     * @param elements An iterable of events elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllEvents(Iterable<? extends LightningEvent> elements) {
      this.events.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link LightningHistoricalMessage#getCount() count} attribute.
     * @param count The value for count 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @SuppressWarnings("cast")
    public final Builder count(long count) {
      this.count = count;
      initBits &= ~INIT_BIT_COUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link LightningHistoricalMessage#isDone() isDone} attribute.
     * @param isDone The value for isDone 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder isDone(boolean isDone) {
      this.isDone = isDone;
      initBits &= ~INIT_BIT_IS_DONE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLightningHistoricalMessage ImmutableLightningHistoricalMessage}.
     * @return An immutable instance of LightningHistoricalMessage
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableLightningHistoricalMessage build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLightningHistoricalMessage(id, source, events.build(), count, isDone);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_SOURCE) != 0) attributes.add("source");
      if ((initBits & INIT_BIT_COUNT) != 0) attributes.add("count");
      if ((initBits & INIT_BIT_IS_DONE) != 0) attributes.add("isDone");
      return "Cannot build LightningHistoricalMessage, some of required attributes are not set " + attributes;
    }
  }
}
