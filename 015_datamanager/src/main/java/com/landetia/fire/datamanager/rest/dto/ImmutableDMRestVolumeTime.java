package com.landetia.fire.datamanager.rest.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.datamanager.dto.DMVolumeAttribute;
import com.landetia.fire.datamanager.dto.Hash;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable implementation of {@link DMRestVolumeTime}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableDMRestVolumeTime.builder()}.
 * Use the static factory method to create immutable instances:
 * {@code ImmutableDMRestVolumeTime.of()}.
 */
@SuppressWarnings({"all"})
@javax.annotation.ParametersAreNonnullByDefault
@org.immutables.value.Generated(from = "DMRestVolumeTime", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableDMRestVolumeTime
    implements DMRestVolumeTime
{
  private final UUID uuid;
  private final Hash hash;
  private final Instant time;
  private final HashMap<DMVolumeAttribute, Double> attributes;

  private ImmutableDMRestVolumeTime()
  {
    this.uuid = null;
    this.hash = null;
    this.time = null;
    this.attributes = null;
  }

  private ImmutableDMRestVolumeTime(UUID uuid,
                                    Hash hash,
                                    Instant time,
                                    HashMap<DMVolumeAttribute, Double> attributes)
  {
    this.uuid = Objects.requireNonNull(uuid, "uuid");
    this.hash = Objects.requireNonNull(hash, "hash");
    this.time = Objects.requireNonNull(time, "time");
    this.attributes = Objects.requireNonNull(attributes, "attributes");
  }

  private ImmutableDMRestVolumeTime(ImmutableDMRestVolumeTime original,
                                    UUID uuid,
                                    Hash hash,
                                    Instant time,
                                    HashMap<DMVolumeAttribute, Double> attributes)
  {
    this.uuid = uuid;
    this.hash = hash;
    this.time = time;
    this.attributes = attributes;
  }

  /**
   * volume uuid
   *
   * 
   */
  @JsonProperty("uuid")
  @Override
  public UUID getUuid()
  {
    return uuid;
  }

  /**
   * hash value
   *
   * 
   */
  @JsonProperty("hash")
  @Override
  public Hash getHash()
  {
    return hash;
  }

  /**
   * volume time
   *
   * 
   */
  @JsonProperty("time")
  @Override
  public Instant getTime()
  {
    return time;
  }

  /**
   * volume attribute values
   *
   * 
   */
  @JsonProperty("attributes")
  @Override
  public HashMap<DMVolumeAttribute, Double> getAttributes()
  {
    return attributes;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestVolumeTime#getUuid() uuid} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for uuid
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestVolumeTime withUuid(UUID value)
  {
    if (this.uuid == value)
    {
      return this;
    }
    UUID newValue = Objects.requireNonNull(value, "uuid");
    return new ImmutableDMRestVolumeTime(this, newValue, this.hash, this.time, this.attributes);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestVolumeTime#getHash() hash} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for hash
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestVolumeTime withHash(Hash value)
  {
    if (this.hash == value)
    {
      return this;
    }
    Hash newValue = Objects.requireNonNull(value, "hash");
    return new ImmutableDMRestVolumeTime(this, this.uuid, newValue, this.time, this.attributes);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestVolumeTime#getTime() time} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for time
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestVolumeTime withTime(Instant value)
  {
    if (this.time == value)
    {
      return this;
    }
    Instant newValue = Objects.requireNonNull(value, "time");
    return new ImmutableDMRestVolumeTime(this, this.uuid, this.hash, newValue, this.attributes);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestVolumeTime#getAttributes() attributes} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for attributes
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestVolumeTime withAttributes(HashMap<DMVolumeAttribute, Double> value)
  {
    if (this.attributes == value)
    {
      return this;
    }
    HashMap<DMVolumeAttribute, Double> newValue = Objects.requireNonNull(value, "attributes");
    return new ImmutableDMRestVolumeTime(this, this.uuid, this.hash, this.time, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDMRestVolumeTime} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another)
  {
    if (this == another)
    {
      return true;
    }
    return another instanceof ImmutableDMRestVolumeTime
        && equalTo((ImmutableDMRestVolumeTime) another);
  }

  private boolean equalTo(ImmutableDMRestVolumeTime another)
  {
    return uuid.equals(another.uuid)
        && hash.equals(another.hash)
        && time.equals(another.time)
        && attributes.equals(another.attributes);
  }

  /**
   * Computes a hash code from attributes: {@code uuid}, {@code hash}, {@code time}, {@code attributes}.
   * @return hashCode value
   */
  @Override
  public int hashCode()
  {
    int h = 5381;
    h += (h << 5) + uuid.hashCode();
    h += (h << 5) + hash.hashCode();
    h += (h << 5) + time.hashCode();
    h += (h << 5) + attributes.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code DMRestVolumeTime} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString()
  {
    return MoreObjects.toStringHelper("DMRestVolumeTime")
        .omitNullValues()
        .add("uuid", uuid)
        .add("hash", hash)
        .add("time", time)
        .add("attributes", attributes)
        .toString();
  }

  /**
   * JSON-bindable holder of attribute values, read by the Jackson deserializer.
   * @deprecated Used only for Jackson deserialization.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @org.immutables.value.Generated(from = "DMRestVolumeTime", generator = "Immutables")
  static final class Json
      implements DMRestVolumeTime
  {
    @Nullable UUID uuid;
    @Nullable Hash hash;
    @Nullable Instant time;
    @Nullable HashMap<DMVolumeAttribute, Double> attributes;

    @JsonProperty("uuid")
    public void setUuid(UUID uuid)
    {
      this.uuid = uuid;
    }

    @JsonProperty("hash")
    public void setHash(Hash hash)
    {
      this.hash = hash;
    }

    @JsonProperty("time")
    public void setTime(Instant time)
    {
      this.time = time;
    }

    @JsonProperty("attributes")
    public void setAttributes(HashMap<DMVolumeAttribute, Double> attributes)
    {
      this.attributes = attributes;
    }

    @Override
    public UUID getUuid() { throw new UnsupportedOperationException(); }
    @Override
    public Hash getHash() { throw new UnsupportedOperationException(); }
    @Override
    public Instant getTime() { throw new UnsupportedOperationException(); }
    @Override
    public HashMap<DMVolumeAttribute, Double> getAttributes() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated This is a constructor for a Jackson-deserializer.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableDMRestVolumeTime fromJson(Json json)
  {
    Builder builder = ImmutableDMRestVolumeTime.builder();
    if (json.uuid != null)
    {
      builder.uuid(json.uuid);
    }
    if (json.hash != null)
    {
      builder.hash(json.hash);
    }
    if (json.time != null)
    {
      builder.time(json.time);
    }
    if (json.attributes != null)
    {
      builder.attributes(json.attributes);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code DMRestVolumeTime} instance.
   * @param uuid The value for the {@code uuid} attribute
   * @param hash The value for the {@code hash} attribute
   * @param time The value for the {@code time} attribute
   * @param attributes The value for the {@code attributes} attribute
   * @return An immutable DMRestVolumeTime instance
   */
  public static ImmutableDMRestVolumeTime of(UUID uuid, Hash hash, Instant time, HashMap<DMVolumeAttribute, Double> attributes)
  {
    return new ImmutableDMRestVolumeTime(uuid, hash, time, attributes);
  }

  /**
   * Creates an immutable copy of a {@link DMRestVolumeTime} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DMRestVolumeTime instance
   */
  public static ImmutableDMRestVolumeTime copyOf(DMRestVolumeTime instance)
  {
    if (instance instanceof ImmutableDMRestVolumeTime)
    {
      return (ImmutableDMRestVolumeTime) instance;
    }
    return ImmutableDMRestVolumeTime.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDMRestVolumeTime ImmutableDMRestVolumeTime}.
   * <pre>
   * ImmutableDMRestVolumeTime.builder()
   *    .uuid(java.util.UUID) // required {@link DMRestVolumeTime#getUuid() uuid}
   *    .hash(com.landetia.fire.datamanager.dto.Hash) // required {@link DMRestVolumeTime#getHash() hash}
   *    .time(java.time.Instant) // required {@link DMRestVolumeTime#getTime() time}
   *    .attributes(java.util.HashMap&lt;com.landetia.fire.datamanager.dto.DMVolumeAttribute, java.lang.Double&gt;) // required {@link DMRestVolumeTime#getAttributes() attributes}
   *    .build();
   * </pre>
   * @return A new ImmutableDMRestVolumeTime builder
   */
  public static ImmutableDMRestVolumeTime.Builder builder()
  {
    return new ImmutableDMRestVolumeTime.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDMRestVolumeTime ImmutableDMRestVolumeTime}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @org.immutables.value.Generated(from = "DMRestVolumeTime", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder
  {
    private static final long INIT_BIT_UUID = 0x1L;
    private static final long INIT_BIT_HASH = 0x2L;
    private static final long INIT_BIT_TIME = 0x4L;
    private static final long INIT_BIT_ATTRIBUTES = 0x8L;
    private long initBits = 0xfL;

    @Nullable
    private UUID uuid;
    @Nullable
    private Hash hash;
    @Nullable
    private Instant time;
    @Nullable
    private HashMap<DMVolumeAttribute, Double> attributes;

    private Builder()
    {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DMRestVolumeTime} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(DMRestVolumeTime instance)
    {
      Objects.requireNonNull(instance, "instance");
      uuid(instance.getUuid());
      hash(instance.getHash());
      time(instance.getTime());
      attributes(instance.getAttributes());
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestVolumeTime#getUuid() uuid} attribute.
     * @param uuid The value for uuid 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("uuid")
    @CanIgnoreReturnValue 
    public final Builder uuid(UUID uuid)
    {
      this.uuid = Objects.requireNonNull(uuid, "uuid");
      initBits &= ~INIT_BIT_UUID;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestVolumeTime#getHash() hash} attribute.
     * @param hash The value for hash 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("hash")
    @CanIgnoreReturnValue 
    public final Builder hash(Hash hash)
    {
      this.hash = Objects.requireNonNull(hash, "hash");
      initBits &= ~INIT_BIT_HASH;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestVolumeTime#getTime() time} attribute.
     * @param time The value for time 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("time")
    @CanIgnoreReturnValue 
    public final Builder time(Instant time)
    {
      this.time = Objects.requireNonNull(time, "time");
      initBits &= ~INIT_BIT_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestVolumeTime#getAttributes() attributes} attribute.
     * @param attributes The value for attributes 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("attributes")
    @CanIgnoreReturnValue 
    public final Builder attributes(HashMap<DMVolumeAttribute, Double> attributes)
    {
      this.attributes = Objects.requireNonNull(attributes, "attributes");
      initBits &= ~INIT_BIT_ATTRIBUTES;
      return this;
    }

    /**
     * Builds a new {@link ImmutableDMRestVolumeTime ImmutableDMRestVolumeTime}.
     * @return An immutable instance of DMRestVolumeTime
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableDMRestVolumeTime build()
    {
      if (initBits != 0)
      {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDMRestVolumeTime(null, uuid, hash, time, attributes);
    }

    private String formatRequiredAttributesMessage()
    {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_UUID) != 0)
      {
        attributes.add("uuid");
      }
      if ((initBits & INIT_BIT_HASH) != 0)
      {
        attributes.add("hash");
      }
      if ((initBits & INIT_BIT_TIME) != 0)
      {
        attributes.add("time");
      }
      if ((initBits & INIT_BIT_ATTRIBUTES) != 0)
      {
        attributes.add("attributes");
      }
      return "Cannot build DMRestVolumeTime, some of required attributes are not set " + attributes;
    }
  }
}
