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

@Generated(from = "DMRestSweepWithMoment", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutableDMRestSweepWithMoment implements DMRestSweepWithMoment {
  private final UUID uuid;
  private final Instant created;
  private final UUID volumeUuid;
  private final Instant acquisitionStarted;
  private final Instant acquisitionFinished;
  private final int index;
  private final double angle;
  private final ArrayList<String> moments;

  private ImmutableDMRestSweepWithMoment() {
    this.uuid = null;
    this.created = null;
    this.volumeUuid = null;
    this.acquisitionStarted = null;
    this.acquisitionFinished = null;
    this.index = 0;
    this.angle = 0.0d;
    this.moments = null;
  }

  private ImmutableDMRestSweepWithMoment(
      UUID uuid,
      Instant created,
      UUID volumeUuid,
      Instant acquisitionStarted,
      Instant acquisitionFinished,
      int index,
      double angle,
      ArrayList<String> moments) {
    this.uuid = uuid;
    this.created = created;
    this.volumeUuid = volumeUuid;
    this.acquisitionStarted = acquisitionStarted;
    this.acquisitionFinished = acquisitionFinished;
    this.index = index;
    this.angle = angle;
    this.moments = moments;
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
   * @return The value of the {@code created} attribute
   */
  @JsonProperty("created")
  @Override
  public Instant getCreated() {
    return created;
  }

  /**
   * @return The value of the {@code volumeUuid} attribute
   */
  @JsonProperty("volumeUuid")
  @Override
  public UUID getVolumeUuid() {
    return volumeUuid;
  }

  /**
   * @return The value of the {@code acquisitionStarted} attribute
   */
  @JsonProperty("acquisitionStarted")
  @Override
  public Instant getAcquisitionStarted() {
    return acquisitionStarted;
  }

  /**
   * @return The value of the {@code acquisitionFinished} attribute
   */
  @JsonProperty("acquisitionFinished")
  @Override
  public Instant getAcquisitionFinished() {
    return acquisitionFinished;
  }

  /**
   * @return The value of the {@code index} attribute
   */
  @JsonProperty("index")
  @Override
  public int getIndex() {
    return index;
  }

  /**
   * @return The value of the {@code angle} attribute
   */
  @JsonProperty("angle")
  @Override
  public double getAngle() {
    return angle;
  }

  /**
   * @return The value of the {@code moments} attribute
   */
  @JsonProperty("moments")
  @Override
  public ArrayList<String> getMoments() {
    return moments;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestSweepWithMoment#getUuid() uuid} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for uuid
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestSweepWithMoment withUuid(UUID value) {
    if (this.uuid == value) return this;
    UUID newValue = Objects.requireNonNull(value, "uuid");
    return new ImmutableDMRestSweepWithMoment(
        newValue,
        this.created,
        this.volumeUuid,
        this.acquisitionStarted,
        this.acquisitionFinished,
        this.index,
        this.angle,
        this.moments);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestSweepWithMoment#getCreated() created} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for created
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestSweepWithMoment withCreated(Instant value) {
    if (this.created == value) return this;
    Instant newValue = Objects.requireNonNull(value, "created");
    return new ImmutableDMRestSweepWithMoment(
        this.uuid,
        newValue,
        this.volumeUuid,
        this.acquisitionStarted,
        this.acquisitionFinished,
        this.index,
        this.angle,
        this.moments);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestSweepWithMoment#getVolumeUuid() volumeUuid} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for volumeUuid
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestSweepWithMoment withVolumeUuid(UUID value) {
    if (this.volumeUuid == value) return this;
    UUID newValue = Objects.requireNonNull(value, "volumeUuid");
    return new ImmutableDMRestSweepWithMoment(
        this.uuid,
        this.created,
        newValue,
        this.acquisitionStarted,
        this.acquisitionFinished,
        this.index,
        this.angle,
        this.moments);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestSweepWithMoment#getAcquisitionStarted() acquisitionStarted} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for acquisitionStarted
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestSweepWithMoment withAcquisitionStarted(Instant value) {
    if (this.acquisitionStarted == value) return this;
    Instant newValue = Objects.requireNonNull(value, "acquisitionStarted");
    return new ImmutableDMRestSweepWithMoment(
        this.uuid,
        this.created,
        this.volumeUuid,
        newValue,
        this.acquisitionFinished,
        this.index,
        this.angle,
        this.moments);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestSweepWithMoment#getAcquisitionFinished() acquisitionFinished} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for acquisitionFinished
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestSweepWithMoment withAcquisitionFinished(Instant value) {
    if (this.acquisitionFinished == value) return this;
    Instant newValue = Objects.requireNonNull(value, "acquisitionFinished");
    return new ImmutableDMRestSweepWithMoment(
        this.uuid,
        this.created,
        this.volumeUuid,
        this.acquisitionStarted,
        newValue,
        this.index,
        this.angle,
        this.moments);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestSweepWithMoment#getIndex() index} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for index
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestSweepWithMoment withIndex(int value) {
    if (this.index == value) return this;
    return new ImmutableDMRestSweepWithMoment(
        this.uuid,
        this.created,
        this.volumeUuid,
        this.acquisitionStarted,
        this.acquisitionFinished,
        value,
        this.angle,
        this.moments);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestSweepWithMoment#getAngle() angle} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for angle
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestSweepWithMoment withAngle(double value) {
    if (Double.doubleToLongBits(this.angle) == Double.doubleToLongBits(value)) return this;
    return new ImmutableDMRestSweepWithMoment(
        this.uuid,
        this.created,
        this.volumeUuid,
        this.acquisitionStarted,
        this.acquisitionFinished,
        this.index,
        value,
        this.moments);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestSweepWithMoment#getMoments() moments} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for moments
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestSweepWithMoment withMoments(ArrayList<String> value) {
    if (this.moments == value) return this;
    ArrayList<String> newValue = Objects.requireNonNull(value, "moments");
    return new ImmutableDMRestSweepWithMoment(
        this.uuid,
        this.created,
        this.volumeUuid,
        this.acquisitionStarted,
        this.acquisitionFinished,
        this.index,
        this.angle,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDMRestSweepWithMoment} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDMRestSweepWithMoment
        && equalTo((ImmutableDMRestSweepWithMoment) another);
  }

  private boolean equalTo(ImmutableDMRestSweepWithMoment another) {
    return uuid.equals(another.uuid)
        && created.equals(another.created)
        && volumeUuid.equals(another.volumeUuid)
        && acquisitionStarted.equals(another.acquisitionStarted)
        && acquisitionFinished.equals(another.acquisitionFinished)
        && index == another.index
        && Double.doubleToLongBits(angle) == Double.doubleToLongBits(another.angle)
        && moments.equals(another.moments);
  }

  /**
   * Computes a hash code from attributes: {@code uuid}, {@code created}, {@code volumeUuid}, {@code acquisitionStarted}, {@code acquisitionFinished}, {@code index}, {@code angle}, {@code moments}.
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
    h += (h << 5) + moments.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code DMRestSweepWithMoment} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("DMRestSweepWithMoment")
        .omitNullValues()
        .add("uuid", uuid)
        .add("created", created)
        .add("volumeUuid", volumeUuid)
        .add("acquisitionStarted", acquisitionStarted)
        .add("acquisitionFinished", acquisitionFinished)
        .add("index", index)
        .add("angle", angle)
        .add("moments", moments)
        .toString();
  }

  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
  @Generated(from = "DMRestSweepWithMoment", generator = "Immutables")
  static final class Json implements DMRestSweepWithMoment {
    @Nullable UUID uuid;
    @Nullable Instant created;
    @Nullable UUID volumeUuid;
    @Nullable Instant acquisitionStarted;
    @Nullable Instant acquisitionFinished;
    int index;
    boolean indexIsSet;
    double angle;
    boolean angleIsSet;
    @Nullable ArrayList<String> moments;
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
    @JsonProperty("moments")
    public void setMoments(ArrayList<String> moments) {
      this.moments = moments;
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
    @Override
    public ArrayList<String> getMoments() { throw new UnsupportedOperationException(); }
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableDMRestSweepWithMoment fromJson(Json json) {
    ImmutableDMRestSweepWithMoment.Builder builder = ImmutableDMRestSweepWithMoment.builder();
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
    if (json.moments != null) {
      builder.moments(json.moments);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link DMRestSweepWithMoment} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DMRestSweepWithMoment instance
   */
  public static ImmutableDMRestSweepWithMoment copyOf(DMRestSweepWithMoment instance) {
    if (instance instanceof ImmutableDMRestSweepWithMoment) {
      return (ImmutableDMRestSweepWithMoment) instance;
    }
    return ImmutableDMRestSweepWithMoment.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDMRestSweepWithMoment ImmutableDMRestSweepWithMoment}.
   * <pre>
   * ImmutableDMRestSweepWithMoment.builder()
   *    .uuid(UUID) // required {@link DMRestSweepWithMoment#getUuid() uuid}
   *    .created(java.time.Instant) // required {@link DMRestSweepWithMoment#getCreated() created}
   *    .volumeUuid(UUID) // required {@link DMRestSweepWithMoment#getVolumeUuid() volumeUuid}
   *    .acquisitionStarted(java.time.Instant) // required {@link DMRestSweepWithMoment#getAcquisitionStarted() acquisitionStarted}
   *    .acquisitionFinished(java.time.Instant) // required {@link DMRestSweepWithMoment#getAcquisitionFinished() acquisitionFinished}
   *    .index(int) // required {@link DMRestSweepWithMoment#getIndex() index}
   *    .angle(double) // required {@link DMRestSweepWithMoment#getAngle() angle}
   *    .moments(ArrayList&amp;lt;String&amp;gt;) // required {@link DMRestSweepWithMoment#getMoments() moments}
   *    .build();
   * </pre>
   * @return A new ImmutableDMRestSweepWithMoment builder
   */
  public static ImmutableDMRestSweepWithMoment.Builder builder() {
    return new ImmutableDMRestSweepWithMoment.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDMRestSweepWithMoment ImmutableDMRestSweepWithMoment}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "DMRestSweepWithMoment", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_UUID = 0x1L;
    private static final long INIT_BIT_CREATED = 0x2L;
    private static final long INIT_BIT_VOLUME_UUID = 0x4L;
    private static final long INIT_BIT_ACQUISITION_STARTED = 0x8L;
    private static final long INIT_BIT_ACQUISITION_FINISHED = 0x10L;
    private static final long INIT_BIT_INDEX = 0x20L;
    private static final long INIT_BIT_ANGLE = 0x40L;
    private static final long INIT_BIT_MOMENTS = 0x80L;
    private long initBits = 0xffL;

    private @Nullable UUID uuid;
    private @Nullable Instant created;
    private @Nullable UUID volumeUuid;
    private @Nullable Instant acquisitionStarted;
    private @Nullable Instant acquisitionFinished;
    private int index;
    private double angle;
    private @Nullable ArrayList<String> moments;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DMRestSweepWithMoment} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(DMRestSweepWithMoment instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code DMRestSweep} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(DMRestSweep instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof DMRestSweepWithMoment) {
        DMRestSweepWithMoment instance = (DMRestSweepWithMoment) object;
        moments(instance.getMoments());
      }
      if (object instanceof DMRestSweep) {
        DMRestSweep instance = (DMRestSweep) object;
        acquisitionStarted(instance.getAcquisitionStarted());
        volumeUuid(instance.getVolumeUuid());
        acquisitionFinished(instance.getAcquisitionFinished());
        created(instance.getCreated());
        index(instance.getIndex());
        angle(instance.getAngle());
        uuid(instance.getUuid());
      }
    }

    /**
     * Initializes the value for the {@link DMRestSweepWithMoment#getUuid() uuid} attribute.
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
     * Initializes the value for the {@link DMRestSweepWithMoment#getCreated() created} attribute.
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
     * Initializes the value for the {@link DMRestSweepWithMoment#getVolumeUuid() volumeUuid} attribute.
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
     * Initializes the value for the {@link DMRestSweepWithMoment#getAcquisitionStarted() acquisitionStarted} attribute.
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
     * Initializes the value for the {@link DMRestSweepWithMoment#getAcquisitionFinished() acquisitionFinished} attribute.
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
     * Initializes the value for the {@link DMRestSweepWithMoment#getIndex() index} attribute.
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
     * Initializes the value for the {@link DMRestSweepWithMoment#getAngle() angle} attribute.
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
     * Initializes the value for the {@link DMRestSweepWithMoment#getMoments() moments} attribute.
     * @param moments The value for moments 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("moments")
    @CanIgnoreReturnValue 
    public final Builder moments(ArrayList<String> moments) {
      this.moments = Objects.requireNonNull(moments, "moments");
      initBits &= ~INIT_BIT_MOMENTS;
      return this;
    }

    /**
     * Builds a new {@link ImmutableDMRestSweepWithMoment ImmutableDMRestSweepWithMoment}.
     * @return An immutable instance of DMRestSweepWithMoment
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableDMRestSweepWithMoment build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDMRestSweepWithMoment(uuid, created, volumeUuid, acquisitionStarted, acquisitionFinished, index, angle, moments);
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
      if ((initBits & INIT_BIT_MOMENTS) != 0) attributes.add("moments");
      return "Cannot build DMRestSweepWithMoment, some of required attributes are not set " + attributes;
    }
  }
}
