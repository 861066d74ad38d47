package com.landetia.fire.datamanager.dto;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.platform.source.service.api.Source;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link DMVolume}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableDMVolume.builder()}.
 */
@Generated(from = "DMVolume", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableDMVolume implements DMVolume {
  private final UUID uuid;
  private final String name;
  private final Instant startTime;
  private final Instant endTime;
  private final Source source;
  private final ImmutableList<DMSweep> sweeps;

  private ImmutableDMVolume() {
    this.uuid = null;
    this.name = null;
    this.startTime = null;
    this.endTime = null;
    this.source = null;
    this.sweeps = null;
  }

  private ImmutableDMVolume(UUID uuid, String name, Instant startTime, Instant endTime, Source source, ImmutableList<DMSweep> sweeps) {
    this.uuid = uuid;
    this.name = name;
    this.startTime = startTime;
    this.endTime = endTime;
    this.source = source;
    this.sweeps = sweeps;
  }

  /**
   * @return The value of the {@code uuid} attribute
   */
  @Override
  public UUID getUuid() {
    return uuid;
  }

  /**
   * @return The value of the {@code name} attribute
   */
  @Override
  public String getName() {
    return name;
  }

  /**
   * @return The value of the {@code startTime} attribute
   */
  @Override
  public Instant getStartTime() {
    return startTime;
  }

  /**
   * @return The value of the {@code endTime} attribute
   */
  @Override
  public Instant getEndTime() {
    return endTime;
  }

  /**
   * @return The value of the {@code source} attribute
   */
  @Override
  public Source getSource() {
    return source;
  }

  /**
   * @return The value of the {@code sweeps} attribute
   */
  @Override
  public ImmutableList<DMSweep> getSweeps() {
    return sweeps;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMVolume#getUuid() uuid} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for uuid
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMVolume withUuid(UUID value) {
    if (this.uuid == value) return this;
    UUID newValue = Objects.requireNonNull(value, "uuid");
    return new ImmutableDMVolume(newValue, this.name, this.startTime, this.endTime, this.source, this.sweeps);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMVolume#getName() name} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMVolume withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (Objects.equals(this.name, newValue)) return this;
    return new ImmutableDMVolume(this.uuid, newValue, this.startTime, this.endTime, this.source, this.sweeps);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMVolume#getStartTime() startTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for startTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMVolume withStartTime(Instant value) {
    if (this.startTime == value) return this;
    Instant newValue = Objects.requireNonNull(value, "startTime");
    return new ImmutableDMVolume(this.uuid, this.name, newValue, this.endTime, this.source, this.sweeps);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMVolume#getEndTime() endTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for endTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMVolume withEndTime(Instant value) {
    if (this.endTime == value) return this;
    Instant newValue = Objects.requireNonNull(value, "endTime");
    return new ImmutableDMVolume(this.uuid, this.name, this.startTime, newValue, this.source, this.sweeps);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMVolume#getSource() source} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for source
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMVolume withSource(Source value) {
    if (this.source == value) return this;
    Source newValue = Objects.requireNonNull(value, "source");
    return new ImmutableDMVolume(this.uuid, this.name, this.startTime, this.endTime, newValue, this.sweeps);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link DMVolume#getSweeps() sweeps}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDMVolume withSweeps(DMSweep... elements) {
    ImmutableList<DMSweep> newValue = ImmutableList.copyOf(elements);
    return new ImmutableDMVolume(this.uuid, this.name, this.startTime, this.endTime, this.source, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link DMVolume#getSweeps() sweeps}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of sweeps elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDMVolume withSweeps(Iterable<? extends DMSweep> elements) {
    if (this.sweeps == elements) return this;
    ImmutableList<DMSweep> newValue = ImmutableList.copyOf(elements);
    return new ImmutableDMVolume(this.uuid, this.name, this.startTime, this.endTime, this.source, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDMVolume} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDMVolume
        && equalTo((ImmutableDMVolume) another);
  }

  private boolean equalTo(ImmutableDMVolume another) {
    return uuid.equals(another.uuid)
        && name.equals(another.name)
        && startTime.equals(another.startTime)
        && endTime.equals(another.endTime)
        && source.equals(another.source)
        && sweeps.equals(another.sweeps);
  }

  /**
   * Computes a hash code from attributes: {@code uuid}, {@code name}, {@code startTime}, {@code endTime}, {@code source}, {@code sweeps}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + uuid.hashCode();
    h += (h << 5) + name.hashCode();
    h += (h << 5) + startTime.hashCode();
    h += (h << 5) + endTime.hashCode();
    h += (h << 5) + source.hashCode();
    h += (h << 5) + sweeps.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code DMVolume} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("DMVolume")
        .omitNullValues()
        .add("uuid", uuid)
        .add("name", name)
        .add("startTime", startTime)
        .add("endTime", endTime)
        .add("source", source)
        .add("sweeps", sweeps)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link DMVolume} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DMVolume instance
   */
  public static ImmutableDMVolume copyOf(DMVolume instance) {
    if (instance instanceof ImmutableDMVolume) {
      return (ImmutableDMVolume) instance;
    }
    return ImmutableDMVolume.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDMVolume ImmutableDMVolume}.
   * <pre>
   * ImmutableDMVolume.builder()
   *    .uuid(java.util.UUID) // required {@link DMVolume#getUuid() uuid}
   *    .name(String) // required {@link DMVolume#getName() name}
   *    .startTime(java.time.Instant) // required {@link DMVolume#getStartTime() startTime}
   *    .endTime(java.time.Instant) // required {@link DMVolume#getEndTime() endTime}
   *    .source(com.landetia.platform.source.service.api.Source) // required {@link DMVolume#getSource() source}
   *    .addSweeps|addAllSweeps(com.landetia.fire.datamanager.dto.DMSweep) // {@link DMVolume#getSweeps() sweeps} elements
   *    .build();
   * </pre>
   * @return A new ImmutableDMVolume builder
   */
  public static ImmutableDMVolume.Builder builder() {
    return new ImmutableDMVolume.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDMVolume ImmutableDMVolume}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "DMVolume", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_UUID = 0x1L;
    private static final long INIT_BIT_NAME = 0x2L;
    private static final long INIT_BIT_START_TIME = 0x4L;
    private static final long INIT_BIT_END_TIME = 0x8L;
    private static final long INIT_BIT_SOURCE = 0x10L;
    private long initBits = 0x1fL;

    private @Nullable UUID uuid;
    private @Nullable String name;
    private @Nullable Instant startTime;
    private @Nullable Instant endTime;
    private @Nullable Source source;
    private ImmutableList.Builder<DMSweep> sweeps = ImmutableList.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DMVolume} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(DMVolume instance) {
      Objects.requireNonNull(instance, "instance");
      uuid(instance.getUuid());
      name(instance.getName());
      startTime(instance.getStartTime());
      endTime(instance.getEndTime());
      source(instance.getSource());
      addAllSweeps(instance.getSweeps());
      return this;
    }

    /**
     * Initializes the value for the {@link DMVolume#getUuid() uuid} attribute.
     * @param uuid The value for uuid 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder uuid(UUID uuid) {
      this.uuid = Objects.requireNonNull(uuid, "uuid");
      initBits &= ~INIT_BIT_UUID;
      return this;
    }

    /**
     * Initializes the value for the {@link DMVolume#getName() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder name(String name) {
      this.name = Objects.requireNonNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link DMVolume#getStartTime() startTime} attribute.
     * @param startTime The value for startTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder startTime(Instant startTime) {
      this.startTime = Objects.requireNonNull(startTime, "startTime");
      initBits &= ~INIT_BIT_START_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link DMVolume#getEndTime() endTime} attribute.
     * @param endTime The value for endTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder endTime(Instant endTime) {
      this.endTime = Objects.requireNonNull(endTime, "endTime");
      initBits &= ~INIT_BIT_END_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link DMVolume#getSource() source} attribute.
     * @param source The value for source 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder source(Source source) {
      this.source = Objects.requireNonNull(source, "source");
      initBits &= ~INIT_BIT_SOURCE;
      return this;
    }

    /**
     * Adds one element to {@link DMVolume#getSweeps() sweeps} list.
     * @param element A sweeps element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addSweeps(DMSweep element) {
      this.sweeps.add(element);
      return this;
    }

    /**
     * Adds elements to {@link DMVolume#getSweeps() sweeps} list.
     * @param elements An array of sweeps elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addSweeps(DMSweep... elements) {
      this.sweeps.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link DMVolume#getSweeps() sweeps} list.
     * @param elements An iterable of sweeps elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder sweeps(Iterable<? extends DMSweep> elements) {
      this.sweeps = ImmutableList.builder();
      return addAllSweeps(elements);
    }

    /**
     * Adds elements to {@link DMVolume#getSweeps() sweeps} list.
     * @param elements An iterable of sweeps elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllSweeps(Iterable<? extends DMSweep> elements) {
      this.sweeps.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutableDMVolume ImmutableDMVolume}.
     * @return An immutable instance of DMVolume
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableDMVolume build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDMVolume(uuid, name, startTime, endTime, source, sweeps.build());
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_UUID) != 0) attributes.add("uuid");
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_START_TIME) != 0) attributes.add("startTime");
      if ((initBits & INIT_BIT_END_TIME) != 0) attributes.add("endTime");
      if ((initBits & INIT_BIT_SOURCE) != 0) attributes.add("source");
      return "Cannot build DMVolume, some of required attributes are not set " + attributes;
    }
  }
}
