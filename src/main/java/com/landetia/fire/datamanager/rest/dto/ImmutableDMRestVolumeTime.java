package com.landetia.fire.datamanager.rest.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.Var;
import com.landetia.fire.datamanager.dto.DMVolumeAttribute;
import com.landetia.fire.datamanager.dto.Hash;
import java.time.Instant;
import java.util.ArrayList;
import java.util.EnumMap;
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
 * Immutable implementation of {@link DMRestVolumeTime}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableDMRestVolumeTime.builder()}.
 * Use the static factory method to create immutable instances:
 * {@code ImmutableDMRestVolumeTime.of()}.
 */
@Generated(from = "DMRestVolumeTime", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.processing.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutableDMRestVolumeTime
    implements DMRestVolumeTime {
  private final UUID uuid;
  private final Hash hash;
  private final Instant time;
  private final Instant finished;
  private final EnumMap<DMVolumeAttribute, Double> attributes;
  private final UUID volumeConfigurationId;
  private final String taskName;

  private ImmutableDMRestVolumeTime() {
    this.uuid = null;
    this.hash = null;
    this.time = null;
    this.finished = null;
    this.attributes = null;
    this.volumeConfigurationId = null;
    this.taskName = null;
  }

  private ImmutableDMRestVolumeTime(
      UUID uuid,
      Hash hash,
      Instant time,
      Instant finished,
      EnumMap<DMVolumeAttribute, Double> attributes,
      UUID volumeConfigurationId,
      String taskName) {
    this.uuid = Objects.requireNonNull(uuid, "uuid");
    this.hash = Objects.requireNonNull(hash, "hash");
    this.time = Objects.requireNonNull(time, "time");
    this.finished = Objects.requireNonNull(finished, "finished");
    this.attributes = Objects.requireNonNull(attributes, "attributes");
    this.volumeConfigurationId = Objects.requireNonNull(volumeConfigurationId, "volumeConfigurationId");
    this.taskName = Objects.requireNonNull(taskName, "taskName");
  }

  private ImmutableDMRestVolumeTime(
      ImmutableDMRestVolumeTime original,
      UUID uuid,
      Hash hash,
      Instant time,
      Instant finished,
      EnumMap<DMVolumeAttribute, Double> attributes,
      UUID volumeConfigurationId,
      String taskName) {
    this.uuid = uuid;
    this.hash = hash;
    this.time = time;
    this.finished = finished;
    this.attributes = attributes;
    this.volumeConfigurationId = volumeConfigurationId;
    this.taskName = taskName;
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
   * @return The value of the {@code volumeConfigurationId} attribute
   */
  @JsonProperty("volumeConfigurationId")
  @Override
  public UUID getVolumeConfigurationId() {
    return volumeConfigurationId;
  }

  /**
   * @return The value of the {@code taskName} attribute
   */
  @JsonProperty("taskName")
  @Override
  public String taskName() {
    return taskName;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestVolumeTime#getUuid() uuid} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for uuid
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestVolumeTime withUuid(UUID value) {
    if (this.uuid == value) return this;
    UUID newValue = Objects.requireNonNull(value, "uuid");
    return new ImmutableDMRestVolumeTime(
        this,
        newValue,
        this.hash,
        this.time,
        this.finished,
        this.attributes,
        this.volumeConfigurationId,
        this.taskName);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestVolumeTime#getHash() hash} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for hash
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestVolumeTime withHash(Hash value) {
    if (this.hash == value) return this;
    Hash newValue = Objects.requireNonNull(value, "hash");
    return new ImmutableDMRestVolumeTime(
        this,
        this.uuid,
        newValue,
        this.time,
        this.finished,
        this.attributes,
        this.volumeConfigurationId,
        this.taskName);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestVolumeTime#getTime() time} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for time
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestVolumeTime withTime(Instant value) {
    if (this.time == value) return this;
    Instant newValue = Objects.requireNonNull(value, "time");
    return new ImmutableDMRestVolumeTime(
        this,
        this.uuid,
        this.hash,
        newValue,
        this.finished,
        this.attributes,
        this.volumeConfigurationId,
        this.taskName);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestVolumeTime#getFinished() finished} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for finished
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestVolumeTime withFinished(Instant value) {
    if (this.finished == value) return this;
    Instant newValue = Objects.requireNonNull(value, "finished");
    return new ImmutableDMRestVolumeTime(
        this,
        this.uuid,
        this.hash,
        this.time,
        newValue,
        this.attributes,
        this.volumeConfigurationId,
        this.taskName);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestVolumeTime#getAttributes() attributes} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for attributes
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestVolumeTime withAttributes(EnumMap<DMVolumeAttribute, Double> value) {
    if (this.attributes == value) return this;
    EnumMap<DMVolumeAttribute, Double> newValue = Objects.requireNonNull(value, "attributes");
    return new ImmutableDMRestVolumeTime(
        this,
        this.uuid,
        this.hash,
        this.time,
        this.finished,
        newValue,
        this.volumeConfigurationId,
        this.taskName);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestVolumeTime#getVolumeConfigurationId() volumeConfigurationId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for volumeConfigurationId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestVolumeTime withVolumeConfigurationId(UUID value) {
    if (this.volumeConfigurationId == value) return this;
    UUID newValue = Objects.requireNonNull(value, "volumeConfigurationId");
    return new ImmutableDMRestVolumeTime(this, this.uuid, this.hash, this.time, this.finished, this.attributes, newValue, this.taskName);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestVolumeTime#taskName() taskName} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for taskName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestVolumeTime withTaskName(String value) {
    String newValue = Objects.requireNonNull(value, "taskName");
    if (Objects.equals(this.taskName, newValue)) return this;
    return new ImmutableDMRestVolumeTime(
        this,
        this.uuid,
        this.hash,
        this.time,
        this.finished,
        this.attributes,
        this.volumeConfigurationId,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDMRestVolumeTime} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDMRestVolumeTime
        && equalTo(0, (ImmutableDMRestVolumeTime) another);
  }

  private boolean equalTo(int synthetic, ImmutableDMRestVolumeTime another) {
    return uuid.equals(another.uuid)
        && hash.equals(another.hash)
        && time.equals(another.time)
        && finished.equals(another.finished)
        && attributes.equals(another.attributes)
        && volumeConfigurationId.equals(another.volumeConfigurationId)
        && taskName.equals(another.taskName);
  }

  /**
   * Computes a hash code from attributes: {@code uuid}, {@code hash}, {@code time}, {@code finished}, {@code attributes}, {@code volumeConfigurationId}, {@code taskName}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    @Var int h = 5381;
    h += (h << 5) + uuid.hashCode();
    h += (h << 5) + hash.hashCode();
    h += (h << 5) + time.hashCode();
    h += (h << 5) + finished.hashCode();
    h += (h << 5) + attributes.hashCode();
    h += (h << 5) + volumeConfigurationId.hashCode();
    h += (h << 5) + taskName.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code DMRestVolumeTime} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("DMRestVolumeTime")
        .omitNullValues()
        .add("uuid", uuid)
        .add("hash", hash)
        .add("time", time)
        .add("finished", finished)
        .add("attributes", attributes)
        .add("volumeConfigurationId", volumeConfigurationId)
        .add("taskName", taskName)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Generated(from = "DMRestVolumeTime", generator = "Immutables")
  @Deprecated
  @SuppressWarnings("Immutable")
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements DMRestVolumeTime {
    @Nullable UUID uuid;
    @Nullable Hash hash;
    @Nullable Instant time;
    @Nullable Instant finished;
    @Nullable EnumMap<DMVolumeAttribute, Double> attributes;
    @Nullable UUID volumeConfigurationId;
    @Nullable String taskName;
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
    @JsonProperty("volumeConfigurationId")
    public void setVolumeConfigurationId(UUID volumeConfigurationId) {
      this.volumeConfigurationId = volumeConfigurationId;
    }
    @JsonProperty("taskName")
    public void setTaskName(String taskName) {
      this.taskName = taskName;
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
    public UUID getVolumeConfigurationId() { throw new UnsupportedOperationException(); }
    @Override
    public String taskName() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableDMRestVolumeTime fromJson(Json json) {
    ImmutableDMRestVolumeTime.Builder builder = ImmutableDMRestVolumeTime.builder();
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
    if (json.volumeConfigurationId != null) {
      builder.volumeConfigurationId(json.volumeConfigurationId);
    }
    if (json.taskName != null) {
      builder.taskName(json.taskName);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code DMRestVolumeTime} instance.
   * @param uuid The value for the {@code uuid} attribute
   * @param hash The value for the {@code hash} attribute
   * @param time The value for the {@code time} attribute
   * @param finished The value for the {@code finished} attribute
   * @param attributes The value for the {@code attributes} attribute
   * @param volumeConfigurationId The value for the {@code volumeConfigurationId} attribute
   * @param taskName The value for the {@code taskName} attribute
   * @return An immutable DMRestVolumeTime instance
   */
  public static ImmutableDMRestVolumeTime of(UUID uuid, Hash hash, Instant time, Instant finished, EnumMap<DMVolumeAttribute, Double> attributes, UUID volumeConfigurationId, String taskName) {
    return new ImmutableDMRestVolumeTime(uuid, hash, time, finished, attributes, volumeConfigurationId, taskName);
  }

  /**
   * Creates an immutable copy of a {@link DMRestVolumeTime} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DMRestVolumeTime instance
   */
  public static ImmutableDMRestVolumeTime copyOf(DMRestVolumeTime instance) {
    if (instance instanceof ImmutableDMRestVolumeTime) {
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
   *    .uuid(UUID) // required {@link DMRestVolumeTime#getUuid() uuid}
   *    .hash(com.landetia.fire.datamanager.dto.Hash) // required {@link DMRestVolumeTime#getHash() hash}
   *    .time(java.time.Instant) // required {@link DMRestVolumeTime#getTime() time}
   *    .finished(java.time.Instant) // required {@link DMRestVolumeTime#getFinished() finished}
   *    .attributes(EnumMap&amp;lt;com.landetia.fire.datamanager.dto.DMVolumeAttribute, Double&amp;gt;) // required {@link DMRestVolumeTime#getAttributes() attributes}
   *    .volumeConfigurationId(UUID) // required {@link DMRestVolumeTime#getVolumeConfigurationId() volumeConfigurationId}
   *    .taskName(String) // required {@link DMRestVolumeTime#taskName() taskName}
   *    .build();
   * </pre>
   * @return A new ImmutableDMRestVolumeTime builder
   */
  public static ImmutableDMRestVolumeTime.Builder builder() {
    return new ImmutableDMRestVolumeTime.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDMRestVolumeTime ImmutableDMRestVolumeTime}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "DMRestVolumeTime", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_UUID = 0x1L;
    private static final long INIT_BIT_HASH = 0x2L;
    private static final long INIT_BIT_TIME = 0x4L;
    private static final long INIT_BIT_FINISHED = 0x8L;
    private static final long INIT_BIT_ATTRIBUTES = 0x10L;
    private static final long INIT_BIT_VOLUME_CONFIGURATION_ID = 0x20L;
    private static final long INIT_BIT_TASK_NAME = 0x40L;
    private long initBits = 0x7fL;

    private @Nullable UUID uuid;
    private @Nullable Hash hash;
    private @Nullable Instant time;
    private @Nullable Instant finished;
    private @Nullable EnumMap<DMVolumeAttribute, Double> attributes;
    private @Nullable UUID volumeConfigurationId;
    private @Nullable String taskName;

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
      this.uuid(instance.getUuid());
      this.hash(instance.getHash());
      this.time(instance.getTime());
      this.finished(instance.getFinished());
      this.attributes(instance.getAttributes());
      this.volumeConfigurationId(instance.getVolumeConfigurationId());
      this.taskName(instance.taskName());
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestVolumeTime#getUuid() uuid} attribute.
     * @param uuid The value for uuid 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("uuid")
    public final Builder uuid(UUID uuid) {
      this.uuid = Objects.requireNonNull(uuid, "uuid");
      initBits &= ~INIT_BIT_UUID;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestVolumeTime#getHash() hash} attribute.
     * @param hash The value for hash 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("hash")
    public final Builder hash(Hash hash) {
      this.hash = Objects.requireNonNull(hash, "hash");
      initBits &= ~INIT_BIT_HASH;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestVolumeTime#getTime() time} attribute.
     * @param time The value for time 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("time")
    public final Builder time(Instant time) {
      this.time = Objects.requireNonNull(time, "time");
      initBits &= ~INIT_BIT_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestVolumeTime#getFinished() finished} attribute.
     * @param finished The value for finished 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("finished")
    public final Builder finished(Instant finished) {
      this.finished = Objects.requireNonNull(finished, "finished");
      initBits &= ~INIT_BIT_FINISHED;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestVolumeTime#getAttributes() attributes} attribute.
     * @param attributes The value for attributes 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("attributes")
    public final Builder attributes(EnumMap<DMVolumeAttribute, Double> attributes) {
      this.attributes = Objects.requireNonNull(attributes, "attributes");
      initBits &= ~INIT_BIT_ATTRIBUTES;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestVolumeTime#getVolumeConfigurationId() volumeConfigurationId} attribute.
     * @param volumeConfigurationId The value for volumeConfigurationId 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("volumeConfigurationId")
    public final Builder volumeConfigurationId(UUID volumeConfigurationId) {
      this.volumeConfigurationId = Objects.requireNonNull(volumeConfigurationId, "volumeConfigurationId");
      initBits &= ~INIT_BIT_VOLUME_CONFIGURATION_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestVolumeTime#taskName() taskName} attribute.
     * @param taskName The value for taskName 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("taskName")
    public final Builder taskName(String taskName) {
      this.taskName = Objects.requireNonNull(taskName, "taskName");
      initBits &= ~INIT_BIT_TASK_NAME;
      return this;
    }

    /**
     * Builds a new {@link ImmutableDMRestVolumeTime ImmutableDMRestVolumeTime}.
     * @return An immutable instance of DMRestVolumeTime
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableDMRestVolumeTime build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDMRestVolumeTime(null, uuid, hash, time, finished, attributes, volumeConfigurationId, taskName);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_UUID) != 0) attributes.add("uuid");
      if ((initBits & INIT_BIT_HASH) != 0) attributes.add("hash");
      if ((initBits & INIT_BIT_TIME) != 0) attributes.add("time");
      if ((initBits & INIT_BIT_FINISHED) != 0) attributes.add("finished");
      if ((initBits & INIT_BIT_ATTRIBUTES) != 0) attributes.add("attributes");
      if ((initBits & INIT_BIT_VOLUME_CONFIGURATION_ID) != 0) attributes.add("volumeConfigurationId");
      if ((initBits & INIT_BIT_TASK_NAME) != 0) attributes.add("taskName");
      return "Cannot build DMRestVolumeTime, some of required attributes are not set " + attributes;
    }
  }
}
