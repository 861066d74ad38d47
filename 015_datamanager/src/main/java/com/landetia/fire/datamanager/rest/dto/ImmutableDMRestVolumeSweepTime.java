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
import java.util.EnumMap;
import java.util.HashMap;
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
 * Immutable implementation of {@link DMRestVolumeSweepTime}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableDMRestVolumeSweepTime.builder()}.
 * Use the static factory method to create immutable instances:
 * {@code ImmutableDMRestVolumeSweepTime.of()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "DMRestVolumeSweepTime", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableDMRestVolumeSweepTime implements DMRestVolumeSweepTime {
  private final UUID uuid;
  private final Hash hash;
  private final Instant time;
  private final Instant finished;
  private final EnumMap<DMVolumeAttribute, Double> attributes;
  private final HashMap<UUID, DMRestSweepTime> sweepTimes;

  private ImmutableDMRestVolumeSweepTime() {
    this.uuid = null;
    this.hash = null;
    this.time = null;
    this.finished = null;
    this.attributes = null;
    this.sweepTimes = null;
  }

  private ImmutableDMRestVolumeSweepTime(
      UUID uuid,
      Hash hash,
      Instant time,
      Instant finished,
      EnumMap<DMVolumeAttribute, Double> attributes,
      HashMap<UUID, DMRestSweepTime> sweepTimes) {
    this.uuid = Objects.requireNonNull(uuid, "uuid");
    this.hash = Objects.requireNonNull(hash, "hash");
    this.time = Objects.requireNonNull(time, "time");
    this.finished = Objects.requireNonNull(finished, "finished");
    this.attributes = Objects.requireNonNull(attributes, "attributes");
    this.sweepTimes = Objects.requireNonNull(sweepTimes, "sweepTimes");
  }

  private ImmutableDMRestVolumeSweepTime(
      ImmutableDMRestVolumeSweepTime original,
      UUID uuid,
      Hash hash,
      Instant time,
      Instant finished,
      EnumMap<DMVolumeAttribute, Double> attributes,
      HashMap<UUID, DMRestSweepTime> sweepTimes) {
    this.uuid = uuid;
    this.hash = hash;
    this.time = time;
    this.finished = finished;
    this.attributes = attributes;
    this.sweepTimes = sweepTimes;
  }

  /**
   * @return The value of the {@code uuid} attribute
   */
  @JsonProperty("uuid")
  @Override
  public UUID getUuid() {
    return uuid;
  }

  /**
   * @return The value of the {@code hash} attribute
   */
  @JsonProperty("hash")
  @Override
  public Hash getHash() {
    return hash;
  }

  /**
   * @return The value of the {@code time} attribute
   */
  @JsonProperty("time")
  @Override
  public Instant getTime() {
    return time;
  }

  /**
   * @return The value of the {@code finished} attribute
   */
  @JsonProperty("finished")
  @Override
  public Instant getFinished() {
    return finished;
  }

  /**
   * @return The value of the {@code attributes} attribute
   */
  @JsonProperty("attributes")
  @Override
  public EnumMap<DMVolumeAttribute, Double> getAttributes() {
    return attributes;
  }

  /**
   * @return The value of the {@code sweepTimes} attribute
   */
  @JsonProperty("sweepTimes")
  @Override
  public HashMap<UUID, DMRestSweepTime> getSweepTimes() {
    return sweepTimes;
  }

  /**
   * Builds a copy of this {@code ImmutableDMRestVolumeSweepTime} object with the value of the {@code uuid} attribute replaced.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value of the {@code uuid} attribute
   * @return A new immutable instance with the new value for the attribute, or {@code this} if no attributes changed
   * @throws java.lang.NullPointerException if the value is {@code null}
   */
  public final ImmutableDMRestVolumeSweepTime withUuid(UUID value) {
    if (this.uuid == value) return this;
    UUID newValue = Objects.requireNonNull(value, "uuid");
    return new ImmutableDMRestVolumeSweepTime(this, newValue, this.hash, this.time, this.finished, this.attributes, this.sweepTimes);
  }

  /**
   * Builds a copy of this {@code ImmutableDMRestVolumeSweepTime} object with the value of the {@code hash} attribute replaced.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value of the {@code hash} attribute
   * @return A new immutable instance with the new value for the attribute, or {@code this} if no attributes changed
   * @throws java.lang.NullPointerException if the value is {@code null}
   */
  public final ImmutableDMRestVolumeSweepTime withHash(Hash value) {
    if (this.hash == value) return this;
    Hash newValue = Objects.requireNonNull(value, "hash");
    return new ImmutableDMRestVolumeSweepTime(this, this.uuid, newValue, this.time, this.finished, this.attributes, this.sweepTimes);
  }

  /**
   * Builds a copy of this {@code ImmutableDMRestVolumeSweepTime} object with the value of the {@code time} attribute replaced.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value of the {@code time} attribute
   * @return A new immutable instance with the new value for the attribute, or {@code this} if no attributes changed
   * @throws java.lang.NullPointerException if the value is {@code null}
   */
  public final ImmutableDMRestVolumeSweepTime withTime(Instant value) {
    if (this.time == value) return this;
    Instant newValue = Objects.requireNonNull(value, "time");
    return new ImmutableDMRestVolumeSweepTime(this, this.uuid, this.hash, newValue, this.finished, this.attributes, this.sweepTimes);
  }

  /**
   * Builds a copy of this {@code ImmutableDMRestVolumeSweepTime} object with the value of the {@code finished} attribute replaced.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value of the {@code finished} attribute
   * @return A new immutable instance with the new value for the attribute, or {@code this} if no attributes changed
   * @throws java.lang.NullPointerException if the value is {@code null}
   */
  public final ImmutableDMRestVolumeSweepTime withFinished(Instant value) {
    if (this.finished == value) return this;
    Instant newValue = Objects.requireNonNull(value, "finished");
    return new ImmutableDMRestVolumeSweepTime(this, this.uuid, this.hash, this.time, newValue, this.attributes, this.sweepTimes);
  }

  /**
   * Builds a copy of this {@code ImmutableDMRestVolumeSweepTime} object with the value of the {@code attributes} attribute replaced.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value of the {@code attributes} attribute
   * @return A new immutable instance with the new value for the attribute, or {@code this} if no attributes changed
   * @throws java.lang.NullPointerException if the value is {@code null}
   */
  public final ImmutableDMRestVolumeSweepTime withAttributes(EnumMap<DMVolumeAttribute, Double> value) {
    if (this.attributes == value) return this;
    EnumMap<DMVolumeAttribute, Double> newValue = Objects.requireNonNull(value, "attributes");
    return new ImmutableDMRestVolumeSweepTime(this, this.uuid, this.hash, this.time, this.finished, newValue, this.sweepTimes);
  }

  /**
   * Builds a copy of this {@code ImmutableDMRestVolumeSweepTime} object with the value of the {@code sweepTimes} attribute replaced.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value of the {@code sweepTimes} attribute
   * @return A new immutable instance with the new value for the attribute, or {@code this} if no attributes changed
   * @throws java.lang.NullPointerException if the value is {@code null}
   */
  public final ImmutableDMRestVolumeSweepTime withSweepTimes(HashMap<UUID, DMRestSweepTime> value) {
    if (this.sweepTimes == value) return this;
    HashMap<UUID, DMRestSweepTime> newValue = Objects.requireNonNull(value, "sweepTimes");
    return new ImmutableDMRestVolumeSweepTime(this, this.uuid, this.hash, this.time, this.finished, this.attributes, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDMRestVolumeSweepTime} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDMRestVolumeSweepTime
        && equalTo((ImmutableDMRestVolumeSweepTime) another);
  }

  private boolean equalTo(ImmutableDMRestVolumeSweepTime another) {
    return uuid.equals(another.uuid)
        && hash.equals(another.hash)
        && time.equals(another.time)
        && finished.equals(another.finished)
        && attributes.equals(another.attributes)
        && sweepTimes.equals(another.sweepTimes);
  }

  /**
   * Computes a hash code from attributes: {@code uuid}, {@code hash}, {@code time}, {@code finished}, {@code attributes}, {@code sweepTimes}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + uuid.hashCode();
    h += (h << 5) + hash.hashCode();
    h += (h << 5) + time.hashCode();
    h += (h << 5) + finished.hashCode();
    h += (h << 5) + attributes.hashCode();
    h += (h << 5) + sweepTimes.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code DMRestVolumeSweepTime} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("DMRestVolumeSweepTime")
        .omitNullValues()
        .add("uuid", uuid)
        .add("hash", hash)
        .add("time", time)
        .add("finished", finished)
        .add("attributes", attributes)
        .add("sweepTimes", sweepTimes)
        .toString();
  }

  /**
   * Construct a new immutable {@code DMRestVolumeSweepTime} instance.
   * @param uuid The value for the {@code uuid} attribute
   * @param hash The value for the {@code hash} attribute
   * @param time The value for the {@code time} attribute
   * @param finished The value for the {@code finished} attribute
   * @param attributes The value for the {@code attributes} attribute
   * @param sweepTimes The value for the {@code sweepTimes} attribute
   * @return An immutable DMRestVolumeSweepTime instance
   */
  public static ImmutableDMRestVolumeSweepTime of(UUID uuid, Hash hash, Instant time, Instant finished, EnumMap<DMVolumeAttribute, Double> attributes, HashMap<UUID, DMRestSweepTime> sweepTimes) {
    return new ImmutableDMRestVolumeSweepTime(uuid, hash, time, finished, attributes, sweepTimes);
  }

  /**
   * Creates an immutable copy of a {@link DMRestVolumeSweepTime} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DMRestVolumeSweepTime instance
   */
  public static ImmutableDMRestVolumeSweepTime copyOf(DMRestVolumeSweepTime instance) {
    if (instance instanceof ImmutableDMRestVolumeSweepTime) {
      return (ImmutableDMRestVolumeSweepTime) instance;
    }
    return ImmutableDMRestVolumeSweepTime.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDMRestVolumeSweepTime ImmutableDMRestVolumeSweepTime}.
   * <pre>
   * ImmutableDMRestVolumeSweepTime.builder()
   *    .uuid(java.util.UUID) // required {@link DMRestVolumeSweepTime#getUuid() uuid}
   *    .hash(com.landetia.fire.datamanager.dto.Hash) // required {@link DMRestVolumeSweepTime#getHash() hash}
   *    .time(java.time.Instant) // required {@link DMRestVolumeSweepTime#getTime() time}
   *    .finished(java.time.Instant) // required {@link DMRestVolumeSweepTime#getFinished() finished}
   *    .attributes(java.util.EnumMap&lt;com.landetia.fire.datamanager.dto.DMVolumeAttribute, java.lang.Double&gt;) // required {@link DMRestVolumeSweepTime#getAttributes() attributes}
   *    .sweepTimes(java.util.HashMap&lt;java.util.UUID, com.landetia.fire.datamanager.rest.dto.DMRestSweepTime&gt;) // required {@link DMRestVolumeSweepTime#getSweepTimes() sweepTimes}
   *    .build();
   * </pre>
   * @return A new ImmutableDMRestVolumeSweepTime builder
   */
  public static ImmutableDMRestVolumeSweepTime.Builder builder() {
    return new ImmutableDMRestVolumeSweepTime.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDMRestVolumeSweepTime ImmutableDMRestVolumeSweepTime}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "DMRestVolumeSweepTime", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_UUID = 0x1L;
    private static final long INIT_BIT_HASH = 0x2L;
    private static final long INIT_BIT_TIME = 0x4L;
    private static final long INIT_BIT_FINISHED = 0x8L;
    private static final long INIT_BIT_ATTRIBUTES = 0x10L;
    private static final long INIT_BIT_SWEEP_TIMES = 0x20L;
    private long initBits = 0x3fL;

    private @Nullable UUID uuid;
    private @Nullable Hash hash;
    private @Nullable Instant time;
    private @Nullable Instant finished;
    private @Nullable EnumMap<DMVolumeAttribute, Double> attributes;
    private @Nullable HashMap<UUID, DMRestSweepTime> sweepTimes;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DMRestVolumeTime} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(DMRestVolumeTime instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code DMRestVolumeSweepTime} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(DMRestVolumeSweepTime instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof DMRestVolumeTime) {
        DMRestVolumeTime instance = (DMRestVolumeTime) object;
        finished(instance.getFinished());
        attributes(instance.getAttributes());
        time(instance.getTime());
        uuid(instance.getUuid());
        hash(instance.getHash());
      }
      if (object instanceof DMRestVolumeSweepTime) {
        DMRestVolumeSweepTime instance = (DMRestVolumeSweepTime) object;
        sweepTimes(instance.getSweepTimes());
      }
    }

    /**
     * Initializes the value for the {@link DMRestVolumeSweepTime#getUuid() uuid} attribute.
     * @param uuid The value for uuid 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("uuid")
    @CanIgnoreReturnValue 
    public final Builder uuid(UUID uuid) {
      this.uuid = Objects.requireNonNull(uuid, "uuid");
      initBits &= ~INIT_BIT_UUID;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestVolumeSweepTime#getHash() hash} attribute.
     * @param hash The value for hash 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("hash")
    @CanIgnoreReturnValue 
    public final Builder hash(Hash hash) {
      this.hash = Objects.requireNonNull(hash, "hash");
      initBits &= ~INIT_BIT_HASH;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestVolumeSweepTime#getTime() time} attribute.
     * @param time The value for time 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("time")
    @CanIgnoreReturnValue 
    public final Builder time(Instant time) {
      this.time = Objects.requireNonNull(time, "time");
      initBits &= ~INIT_BIT_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestVolumeSweepTime#getFinished() finished} attribute.
     * @param finished The value for finished 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("finished")
    @CanIgnoreReturnValue 
    public final Builder finished(Instant finished) {
      this.finished = Objects.requireNonNull(finished, "finished");
      initBits &= ~INIT_BIT_FINISHED;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestVolumeSweepTime#getAttributes() attributes} attribute.
     * @param attributes The value for attributes 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("attributes")
    @CanIgnoreReturnValue 
    public final Builder attributes(EnumMap<DMVolumeAttribute, Double> attributes) {
      this.attributes = Objects.requireNonNull(attributes, "attributes");
      initBits &= ~INIT_BIT_ATTRIBUTES;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestVolumeSweepTime#getSweepTimes() sweepTimes} attribute.
     * @param sweepTimes The value for sweepTimes 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sweepTimes")
    @CanIgnoreReturnValue 
    public final Builder sweepTimes(HashMap<UUID, DMRestSweepTime> sweepTimes) {
      this.sweepTimes = Objects.requireNonNull(sweepTimes, "sweepTimes");
      initBits &= ~INIT_BIT_SWEEP_TIMES;
      return this;
    }

    /**
     * Builds a new {@link ImmutableDMRestVolumeSweepTime ImmutableDMRestVolumeSweepTime}.
     * @return An immutable instance of DMRestVolumeSweepTime
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableDMRestVolumeSweepTime build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDMRestVolumeSweepTime(null, uuid, hash, time, finished, attributes, sweepTimes);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_UUID) != 0) attributes.add("uuid");
      if ((initBits & INIT_BIT_HASH) != 0) attributes.add("hash");
      if ((initBits & INIT_BIT_TIME) != 0) attributes.add("time");
      if ((initBits & INIT_BIT_FINISHED) != 0) attributes.add("finished");
      if ((initBits & INIT_BIT_ATTRIBUTES) != 0) attributes.add("attributes");
      if ((initBits & INIT_BIT_SWEEP_TIMES) != 0) attributes.add("sweepTimes");
      return "Cannot build DMRestVolumeSweepTime, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Data holder used by the JSON object mapper.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "DMRestVolumeSweepTime", generator = "Immutables")
  static final class Json implements DMRestVolumeSweepTime {
    @Nullable UUID uuid;
    @Nullable Hash hash;
    @Nullable Instant time;
    @Nullable Instant finished;
    @Nullable EnumMap<DMVolumeAttribute, Double> attributes;
    @Nullable HashMap<UUID, DMRestSweepTime> sweepTimes;
    @JsonProperty("uuid")
    public void setUuid(UUID uuid) {
      this.uuid = uuid;
    }
    @JsonProperty("hash")
    public void setHash(Hash hash) {
      this.hash = hash;
    }
    @JsonProperty("time")
    public void setTime(Instant time) {
      this.time = time;
    }
    @JsonProperty("finished")
    public void setFinished(Instant finished) {
      this.finished = finished;
    }
    @JsonProperty("attributes")
    public void setAttributes(EnumMap<DMVolumeAttribute, Double> attributes) {
      this.attributes = attributes;
    }
    @JsonProperty("sweepTimes")
    public void setSweepTimes(HashMap<UUID, DMRestSweepTime> sweepTimes) {
      this.sweepTimes = sweepTimes;
    }
    @Override
    public UUID getUuid() { throw new UnsupportedOperationException(); }
    @Override
    public Hash getHash() { throw new UnsupportedOperationException(); }
    @Override
    public Instant getTime() { throw new UnsupportedOperationException(); }
    @Override
    public Instant getFinished() { throw new UnsupportedOperationException(); }
    @Override
    public EnumMap<DMVolumeAttribute, Double> getAttributes() { throw new UnsupportedOperationException(); }
    @Override
    public HashMap<UUID, DMRestSweepTime> getSweepTimes() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableDMRestVolumeSweepTime fromJson(Json json) {
    ImmutableDMRestVolumeSweepTime.Builder builder = ImmutableDMRestVolumeSweepTime.builder();
    if (json.uuid != null) {
      builder.uuid(json.uuid);
    }
    if (json.hash != null) {
      builder.hash(json.hash);
    }
    if (json.time != null) {
      builder.time(json.time);
    }
    if (json.finished != null) {
      builder.finished(json.finished);
    }
    if (json.attributes != null) {
      builder.attributes(json.attributes);
    }
    if (json.sweepTimes != null) {
      builder.sweepTimes(json.sweepTimes);
    }
    return builder.build();
  }
}
