package com.landetia.fire.datamanager.rest.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Doubles;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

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
 * Immutable implementation of {@link DMRestSweep}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableDMRestSweep.builder()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "DMRestSweep", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableDMRestSweep implements DMRestSweep {
  private final UUID uuid;
  private final Instant created;
  private final UUID volumeUuid;
  private final Instant acquisitionStarted;
  private final Instant acquisitionFinished;
  private final int index;
  private final double angle;

  private ImmutableDMRestSweep() {
    this.uuid = null;
    this.created = null;
    this.volumeUuid = null;
    this.acquisitionStarted = null;
    this.acquisitionFinished = null;
    this.index = 0;
    this.angle = 0.0;
  }

  private ImmutableDMRestSweep(UUID uuid, Instant created, UUID volumeUuid,
      Instant acquisitionStarted, Instant acquisitionFinished, int index, double angle) {
    this.uuid = uuid;
    this.created = created;
    this.volumeUuid = volumeUuid;
    this.acquisitionStarted = acquisitionStarted;
    this.acquisitionFinished = acquisitionFinished;
    this.index = index;
    this.angle = angle;
  }

  /**
   * Returns the value of the {@code uuid} attribute
   */
  @JsonProperty("uuid")
  @Override
  public UUID getUuid() {
    return uuid;
  }

  /**
   * Returns the value of the {@code created} attribute
   */
  @JsonProperty("created")
  @Override
  public Instant getCreated() {
    return created;
  }

  /**
   * Returns the value of the {@code volumeUuid} attribute
   */
  @JsonProperty("volumeUuid")
  @Override
  public UUID getVolumeUuid() {
    return volumeUuid;
  }

  /**
   * Returns the value of the {@code acquisitionStarted} attribute
   */
  @JsonProperty("acquisitionStarted")
  @Override
  public Instant getAcquisitionStarted() {
    return acquisitionStarted;
  }

  /**
   * Returns the value of the {@code acquisitionFinished} attribute
   */
  @JsonProperty("acquisitionFinished")
  @Override
  public Instant getAcquisitionFinished() {
    return acquisitionFinished;
  }

  /**
   * Returns the value of the {@code index} attribute
   */
  @JsonProperty("index")
  @Override
  public int getIndex() {
    return index;
  }

  /**
   * Returns the value of the {@code angle} attribute
   */
  @JsonProperty("angle")
  @Override
  public double getAngle() {
    return angle;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestSweep#getUuid() uuid} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for uuid (can not be null)
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestSweep withUuid(UUID value) {
    if (this.uuid == value) return this;
    UUID newValue = Objects.requireNonNull(value, "uuid");
    return new ImmutableDMRestSweep(
        newValue,
        this.created,
        this.volumeUuid,
        this.acquisitionStarted,
        this.acquisitionFinished,
        this.index,
        this.angle);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestSweep#getCreated() created} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for created (can not be null)
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestSweep withCreated(Instant value) {
    if (this.created == value) return this;
    Instant newValue = Objects.requireNonNull(value, "created");
    return new ImmutableDMRestSweep(
        this.uuid,
        newValue,
        this.volumeUuid,
        this.acquisitionStarted,
        this.acquisitionFinished,
        this.index,
        this.angle);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestSweep#getVolumeUuid() volumeUuid} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for volumeUuid (can not be null)
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestSweep withVolumeUuid(UUID value) {
    if (this.volumeUuid == value) return this;
    UUID newValue = Objects.requireNonNull(value, "volumeUuid");
    return new ImmutableDMRestSweep(
        this.uuid,
        this.created,
        newValue,
        this.acquisitionStarted,
        this.acquisitionFinished,
        this.index,
        this.angle);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestSweep#getAcquisitionStarted() acquisitionStarted} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for acquisitionStarted (can not be null)
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestSweep withAcquisitionStarted(Instant value) {
    if (this.acquisitionStarted == value) return this;
    Instant newValue = Objects.requireNonNull(value, "acquisitionStarted");
    return new ImmutableDMRestSweep(
        this.uuid,
        this.created,
        this.volumeUuid,
        newValue,
        this.acquisitionFinished,
        this.index,
        this.angle);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestSweep#getAcquisitionFinished() acquisitionFinished} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for acquisitionFinished (can not be null)
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestSweep withAcquisitionFinished(Instant value) {
    if (this.acquisitionFinished == value) return this;
    Instant newValue = Objects.requireNonNull(value, "acquisitionFinished");
    return new ImmutableDMRestSweep(
        this.uuid,
        this.created,
        this.volumeUuid,
        this.acquisitionStarted,
        newValue,
        this.index,
        this.angle);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestSweep#getIndex() index} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for index
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestSweep withIndex(int value) {
    if (this.index == value) return this;
    return new ImmutableDMRestSweep(
        this.uuid,
        this.created,
        this.volumeUuid,
        this.acquisitionStarted,
        this.acquisitionFinished,
        value,
        this.angle);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestSweep#getAngle() angle} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for angle
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestSweep withAngle(double value) {
    if (Double.doubleToLongBits(this.angle) == Double.doubleToLongBits(value)) return this;
    return new ImmutableDMRestSweep(this.uuid, this.created, this.volumeUuid, this.acquisitionStarted, this.acquisitionFinished, this.index, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDMRestSweep} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDMRestSweep
        && equalTo((ImmutableDMRestSweep) another);
  }

  private boolean equalTo(ImmutableDMRestSweep another) {
    return uuid.equals(another.uuid)
        && created.equals(another.created)
        && volumeUuid.equals(another.volumeUuid)
        && acquisitionStarted.equals(another.acquisitionStarted)
        && acquisitionFinished.equals(another.acquisitionFinished)
        && index == another.index
        && Double.doubleToLongBits(angle) == Double.doubleToLongBits(another.angle);
  }

  /**
   * Computes a hash code from attributes: {@code uuid}, {@code created}, {@code volumeUuid}, {@code acquisitionStarted}, {@code acquisitionFinished}, {@code index}, {@code angle}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + uuid.hashCode();
    h += (h << 5) + created.hashCode();
    h += (h << 5) + volumeUuid.hashCode();
    h += (h << 5) + acquisitionStarted.hashCode();
    h += (h << 5) + acquisitionFinished.hashCode();
    h += (h << 5) + index;
    h += (h << 5) + Doubles.hashCode(angle);
    return h;
  }

  /**
   * Prints the immutable value {@code DMRestSweep} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("DMRestSweep")
        .omitNullValues()
        .add("uuid", uuid)
        .add("created", created)
        .add("volumeUuid", volumeUuid)
        .add("acquisitionStarted", acquisitionStarted)
        .add("acquisitionFinished", acquisitionFinished)
        .add("index", index)
        .add("angle", angle)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @Generated(from = "DMRestSweep", generator = "Immutables")
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements DMRestSweep {
    @Nullable UUID uuid;
    @Nullable Instant created;
    @Nullable UUID volumeUuid;
    @Nullable Instant acquisitionStarted;
    @Nullable Instant acquisitionFinished;
    int index;
    boolean indexIsSet;
    double angle;
    boolean angleIsSet;
    @JsonProperty("uuid")
    public void setUuid(UUID uuid) {
      this.uuid = uuid;
    }
    @JsonProperty("created")
    public void setCreated(Instant created) {
      this.created = created;
    }
    @JsonProperty("volumeUuid")
    public void setVolumeUuid(UUID volumeUuid) {
      this.volumeUuid = volumeUuid;
    }
    @JsonProperty("acquisitionStarted")
    public void setAcquisitionStarted(Instant acquisitionStarted) {
      this.acquisitionStarted = acquisitionStarted;
    }
    @JsonProperty("acquisitionFinished")
    public void setAcquisitionFinished(Instant acquisitionFinished) {
      this.acquisitionFinished = acquisitionFinished;
    }
    @JsonProperty("index")
    public void setIndex(int index) {
      this.index = index;
      this.indexIsSet = true;
    }
    @JsonProperty("angle")
    public void setAngle(double angle) {
      this.angle = angle;
      this.angleIsSet = true;
    }
    @Override
    public UUID getUuid() { throw new UnsupportedOperationException(); }
    @Override
    public Instant getCreated() { throw new UnsupportedOperationException(); }
    @Override
    public UUID getVolumeUuid() { throw new UnsupportedOperationException(); }
    @Override
    public Instant getAcquisitionStarted() { throw new UnsupportedOperationException(); }
    @Override
    public Instant getAcquisitionFinished() { throw new UnsupportedOperationException(); }
    @Override
    public int getIndex() { throw new UnsupportedOperationException(); }
    @Override
    public double getAngle() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableDMRestSweep fromJson(Json json) {
    Builder builder = ImmutableDMRestSweep.builder();
    if (json.uuid != null) {
      builder.uuid(json.uuid);
    }
    if (json.created != null) {
      builder.created(json.created);
    }
    if (json.volumeUuid != null) {
      builder.volumeUuid(json.volumeUuid);
    }
    if (json.acquisitionStarted != null) {
      builder.acquisitionStarted(json.acquisitionStarted);
    }
    if (json.acquisitionFinished != null) {
      builder.acquisitionFinished(json.acquisitionFinished);
    }
    if (json.indexIsSet) {
      builder.index(json.index);
    }
    if (json.angleIsSet) {
      builder.angle(json.angle);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link DMRestSweep} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DMRestSweep instance
   */
  public static ImmutableDMRestSweep copyOf(DMRestSweep instance) {
    if (instance instanceof ImmutableDMRestSweep) {
      return (ImmutableDMRestSweep) instance;
    }
    return ImmutableDMRestSweep.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDMRestSweep ImmutableDMRestSweep}.
   * <pre>
   * ImmutableDMRestSweep.builder()
   *    .uuid(java.util.UUID) // required {@link DMRestSweep#getUuid() uuid}
   *    .created(java.time.Instant) // required {@link DMRestSweep#getCreated() created}
   *    .volumeUuid(java.util.UUID) // required {@link DMRestSweep#getVolumeUuid() volumeUuid}
   *    .acquisitionStarted(java.time.Instant) // required {@link DMRestSweep#getAcquisitionStarted() acquisitionStarted}
   *    .acquisitionFinished(java.time.Instant) // required {@link DMRestSweep#getAcquisitionFinished() acquisitionFinished}
   *    .index(int) // required {@link DMRestSweep#getIndex() index}
   *    .angle(double) // required {@link DMRestSweep#getAngle() angle}
   *    .build();
   * </pre>
   * @return A new ImmutableDMRestSweep builder
   */
  public static ImmutableDMRestSweep.Builder builder() {
    return new ImmutableDMRestSweep.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDMRestSweep ImmutableDMRestSweep}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em></p>
   */
  @Generated(from = "DMRestSweep", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_UUID = 0x1L;
    private static final long INIT_BIT_CREATED = 0x2L;
    private static final long INIT_BIT_VOLUME_UUID = 0x4L;
    private static final long INIT_BIT_ACQUISITION_STARTED = 0x8L;
    private static final long INIT_BIT_ACQUISITION_FINISHED = 0x10L;
    private static final long INIT_BIT_INDEX = 0x20L;
    private static final long INIT_BIT_ANGLE = 0x40L;
    private long initBits = 0x7fL;

    private @Nullable UUID uuid;
    private @Nullable Instant created;
    private @Nullable UUID volumeUuid;
    private @Nullable Instant acquisitionStarted;
    private @Nullable Instant acquisitionFinished;
    private int index;
    private double angle;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DMRestSweep} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(DMRestSweep instance) {
      Objects.requireNonNull(instance, "instance");
      uuid(instance.getUuid());
      created(instance.getCreated());
      volumeUuid(instance.getVolumeUuid());
      acquisitionStarted(instance.getAcquisitionStarted());
      acquisitionFinished(instance.getAcquisitionFinished());
      index(instance.getIndex());
      angle(instance.getAngle());
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestSweep#getUuid() uuid} attribute.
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
     * Initializes the value for the {@link DMRestSweep#getCreated() created} attribute.
     * @param created The value for created 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("created")
    @CanIgnoreReturnValue 
    public final Builder created(Instant created) {
      this.created = Objects.requireNonNull(created, "created");
      initBits &= ~INIT_BIT_CREATED;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestSweep#getVolumeUuid() volumeUuid} attribute.
     * @param volumeUuid The value for volumeUuid 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("volumeUuid")
    @CanIgnoreReturnValue 
    public final Builder volumeUuid(UUID volumeUuid) {
      this.volumeUuid = Objects.requireNonNull(volumeUuid, "volumeUuid");
      initBits &= ~INIT_BIT_VOLUME_UUID;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestSweep#getAcquisitionStarted() acquisitionStarted} attribute.
     * @param acquisitionStarted The value for acquisitionStarted 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("acquisitionStarted")
    @CanIgnoreReturnValue 
    public final Builder acquisitionStarted(Instant acquisitionStarted) {
      this.acquisitionStarted = Objects.requireNonNull(acquisitionStarted, "acquisitionStarted");
      initBits &= ~INIT_BIT_ACQUISITION_STARTED;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestSweep#getAcquisitionFinished() acquisitionFinished} attribute.
     * @param acquisitionFinished The value for acquisitionFinished 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("acquisitionFinished")
    @CanIgnoreReturnValue 
    public final Builder acquisitionFinished(Instant acquisitionFinished) {
      this.acquisitionFinished = Objects.requireNonNull(acquisitionFinished, "acquisitionFinished");
      initBits &= ~INIT_BIT_ACQUISITION_FINISHED;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestSweep#getIndex() index} attribute.
     * @param index The value for index 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("index")
    @CanIgnoreReturnValue 
    public final Builder index(int index) {
      this.index = index;
      initBits &= ~INIT_BIT_INDEX;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestSweep#getAngle() angle} attribute.
     * @param angle The value for angle 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("angle")
    @CanIgnoreReturnValue 
    public final Builder angle(double angle) {
      this.angle = angle;
      initBits &= ~INIT_BIT_ANGLE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableDMRestSweep ImmutableDMRestSweep}.
     * @return An immutable instance of DMRestSweep
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableDMRestSweep build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDMRestSweep(
          uuid,
          created,
          volumeUuid,
          acquisitionStarted,
          acquisitionFinished,
          index,
          angle);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_UUID) != 0) attributes.add("uuid");
      if ((initBits & INIT_BIT_CREATED) != 0) attributes.add("created");
      if ((initBits & INIT_BIT_VOLUME_UUID) != 0) attributes.add("volumeUuid");
      if ((initBits & INIT_BIT_ACQUISITION_STARTED) != 0) attributes.add("acquisitionStarted");
      if ((initBits & INIT_BIT_ACQUISITION_FINISHED) != 0) attributes.add("acquisitionFinished");
      if ((initBits & INIT_BIT_INDEX) != 0) attributes.add("index");
      if ((initBits & INIT_BIT_ANGLE) != 0) attributes.add("angle");
      return "Cannot build DMRestSweep, some of required attributes are not set " + attributes;
    }
  }
}
