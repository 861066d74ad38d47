package com.landetia.fire.datamanager.rest.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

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
 * Immutable implementation of {@link DMRestSweepConfiguration}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableDMRestSweepConfiguration.builder()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "DMRestSweepConfiguration", generator = "Immutables")
@SuppressWarnings({"all"})
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutableDMRestSweepConfiguration
    implements DMRestSweepConfiguration {
  private final UUID uuid;
  private final String hash;
  private final String type;
  private final int index;
  private final Double angle;
  private final Double stepScaleStart;
  private final Double stepScaleStep;
  private final Integer stepScaleCount;
  private final ArrayList<DMRestRayConfiguration> rayConfigurations;
  private final ArrayList<String> moments;
  private final int minorTaskId;

  private ImmutableDMRestSweepConfiguration() {
    this.uuid = null;
    this.hash = null;
    this.type = null;
    this.index = 0;
    this.angle = null;
    this.stepScaleStart = null;
    this.stepScaleStep = null;
    this.stepScaleCount = null;
    this.rayConfigurations = null;
    this.moments = null;
    this.minorTaskId = 0;
  }

  private ImmutableDMRestSweepConfiguration(UUID uuid, String hash, String type, int index, Double angle, Double stepScaleStart, Double stepScaleStep, Integer stepScaleCount, ArrayList<DMRestRayConfiguration> rayConfigurations, ArrayList<String> moments, int minorTaskId) {
    this.uuid = uuid;
    this.hash = hash;
    this.type = type;
    this.index = index;
    this.angle = angle;
    this.stepScaleStart = stepScaleStart;
    this.stepScaleStep = stepScaleStep;
    this.stepScaleCount = stepScaleCount;
    this.rayConfigurations = rayConfigurations;
    this.moments = moments;
    this.minorTaskId = minorTaskId;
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
  public String getHash() {
    return hash;
  }

  /**
   * @return The value of the {@code type} attribute
   */
  @JsonProperty("type")
  @Override
  public String getType() {
    return type;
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
  public Double getAngle() {
    return angle;
  }

  /**
   * @return The value of the {@code stepScaleStart} attribute
   */
  @JsonProperty("stepScaleStart")
  @Override
  public Double getStepScaleStart() {
    return stepScaleStart;
  }

  /**
   * @return The value of the {@code stepScaleStep} attribute
   */
  @JsonProperty("stepScaleStep")
  @Override
  public Double getStepScaleStep() {
    return stepScaleStep;
  }

  /**
   * @return The value of the {@code stepScaleCount} attribute
   */
  @JsonProperty("stepScaleCount")
  @Override
  public Integer getStepScaleCount() {
    return stepScaleCount;
  }

  /**
   * @return The value of the {@code rayConfigurations} attribute
   */
  @JsonProperty("rayConfigurations")
  @Override
  public ArrayList<DMRestRayConfiguration> getRayConfigurations() {
    return rayConfigurations;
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
   * @return The value of the {@code minorTaskId} attribute
   */
  @JsonProperty("minorTaskId")
  @Override
  public int getMinorTaskId() {
    return minorTaskId;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestSweepConfiguration#getUuid() uuid} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for uuid
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestSweepConfiguration withUuid(UUID value) {
    if (this.uuid == value) return this;
    UUID newValue = Objects.requireNonNull(value, "uuid");
    return new ImmutableDMRestSweepConfiguration(
        newValue,
        this.hash,
        this.type,
        this.index,
        this.angle,
        this.stepScaleStart,
        this.stepScaleStep,
        this.stepScaleCount,
        this.rayConfigurations,
        this.moments,
        this.minorTaskId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestSweepConfiguration#getHash() hash} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for hash
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestSweepConfiguration withHash(String value) {
    String newValue = Objects.requireNonNull(value, "hash");
    if (Objects.equals(this.hash, newValue)) return this;
    return new ImmutableDMRestSweepConfiguration(
        this.uuid,
        newValue,
        this.type,
        this.index,
        this.angle,
        this.stepScaleStart,
        this.stepScaleStep,
        this.stepScaleCount,
        this.rayConfigurations,
        this.moments,
        this.minorTaskId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestSweepConfiguration#getType() type} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestSweepConfiguration withType(String value) {
    String newValue = Objects.requireNonNull(value, "type");
    if (Objects.equals(this.type, newValue)) return this;
    return new ImmutableDMRestSweepConfiguration(
        this.uuid,
        this.hash,
        newValue,
        this.index,
        this.angle,
        this.stepScaleStart,
        this.stepScaleStep,
        this.stepScaleCount,
        this.rayConfigurations,
        this.moments,
        this.minorTaskId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestSweepConfiguration#getIndex() index} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for index
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestSweepConfiguration withIndex(int value) {
    if (this.index == value) return this;
    return new ImmutableDMRestSweepConfiguration(
        this.uuid,
        this.hash,
        this.type,
        value,
        this.angle,
        this.stepScaleStart,
        this.stepScaleStep,
        this.stepScaleCount,
        this.rayConfigurations,
        this.moments,
        this.minorTaskId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestSweepConfiguration#getAngle() angle} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for angle
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestSweepConfiguration withAngle(Double value) {
    Double newValue = Objects.requireNonNull(value, "angle");
    if (Objects.equals(this.angle, newValue)) return this;
    return new ImmutableDMRestSweepConfiguration(
        this.uuid,
        this.hash,
        this.type,
        this.index,
        newValue,
        this.stepScaleStart,
        this.stepScaleStep,
        this.stepScaleCount,
        this.rayConfigurations,
        this.moments,
        this.minorTaskId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestSweepConfiguration#getStepScaleStart() stepScaleStart} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for stepScaleStart
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestSweepConfiguration withStepScaleStart(Double value) {
    Double newValue = Objects.requireNonNull(value, "stepScaleStart");
    if (Objects.equals(this.stepScaleStart, newValue)) return this;
    return new ImmutableDMRestSweepConfiguration(
        this.uuid,
        this.hash,
        this.type,
        this.index,
        this.angle,
        newValue,
        this.stepScaleStep,
        this.stepScaleCount,
        this.rayConfigurations,
        this.moments,
        this.minorTaskId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestSweepConfiguration#getStepScaleStep() stepScaleStep} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for stepScaleStep
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestSweepConfiguration withStepScaleStep(Double value) {
    Double newValue = Objects.requireNonNull(value, "stepScaleStep");
    if (Objects.equals(this.stepScaleStep, newValue)) return this;
    return new ImmutableDMRestSweepConfiguration(
        this.uuid,
        this.hash,
        this.type,
        this.index,
        this.angle,
        this.stepScaleStart,
        newValue,
        this.stepScaleCount,
        this.rayConfigurations,
        this.moments,
        this.minorTaskId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestSweepConfiguration#getStepScaleCount() stepScaleCount} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for stepScaleCount
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestSweepConfiguration withStepScaleCount(Integer value) {
    Integer newValue = Objects.requireNonNull(value, "stepScaleCount");
    if (Objects.equals(this.stepScaleCount, newValue)) return this;
    return new ImmutableDMRestSweepConfiguration(
        this.uuid,
        this.hash,
        this.type,
        this.index,
        this.angle,
        this.stepScaleStart,
        this.stepScaleStep,
        newValue,
        this.rayConfigurations,
        this.moments,
        this.minorTaskId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestSweepConfiguration#getRayConfigurations() rayConfigurations} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for rayConfigurations
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestSweepConfiguration withRayConfigurations(ArrayList<DMRestRayConfiguration> value) {
    if (this.rayConfigurations == value) return this;
    ArrayList<DMRestRayConfiguration> newValue = Objects.requireNonNull(value, "rayConfigurations");
    return new ImmutableDMRestSweepConfiguration(
        this.uuid,
        this.hash,
        this.type,
        this.index,
        this.angle,
        this.stepScaleStart,
        this.stepScaleStep,
        this.stepScaleCount,
        newValue,
        this.moments,
        this.minorTaskId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestSweepConfiguration#getMoments() moments} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for moments
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestSweepConfiguration withMoments(ArrayList<String> value) {
    if (this.moments == value) return this;
    ArrayList<String> newValue = Objects.requireNonNull(value, "moments");
    return new ImmutableDMRestSweepConfiguration(
        this.uuid,
        this.hash,
        this.type,
        this.index,
        this.angle,
        this.stepScaleStart,
        this.stepScaleStep,
        this.stepScaleCount,
        this.rayConfigurations,
        newValue,
        this.minorTaskId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRestSweepConfiguration#getMinorTaskId() minorTaskId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for minorTaskId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestSweepConfiguration withMinorTaskId(int value) {
    if (this.minorTaskId == value) return this;
    return new ImmutableDMRestSweepConfiguration(
        this.uuid,
        this.hash,
        this.type,
        this.index,
        this.angle,
        this.stepScaleStart,
        this.stepScaleStep,
        this.stepScaleCount,
        this.rayConfigurations,
        this.moments,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDMRestSweepConfiguration} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDMRestSweepConfiguration
        && equalTo((ImmutableDMRestSweepConfiguration) another);
  }

  private boolean equalTo(ImmutableDMRestSweepConfiguration another) {
    return uuid.equals(another.uuid)
        && hash.equals(another.hash)
        && type.equals(another.type)
        && index == another.index
        && angle.equals(another.angle)
        && stepScaleStart.equals(another.stepScaleStart)
        && stepScaleStep.equals(another.stepScaleStep)
        && stepScaleCount.equals(another.stepScaleCount)
        && rayConfigurations.equals(another.rayConfigurations)
        && moments.equals(another.moments)
        && minorTaskId == another.minorTaskId;
  }

  /**
   * Computes a hash code from attributes: {@code uuid}, {@code hash}, {@code type}, {@code index}, {@code angle}, {@code stepScaleStart}, {@code stepScaleStep}, {@code stepScaleCount}, {@code rayConfigurations}, {@code moments}, {@code minorTaskId}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + uuid.hashCode();
    h += (h << 5) + hash.hashCode();
    h += (h << 5) + type.hashCode();
    h += (h << 5) + index;
    h += (h << 5) + angle.hashCode();
    h += (h << 5) + stepScaleStart.hashCode();
    h += (h << 5) + stepScaleStep.hashCode();
    h += (h << 5) + stepScaleCount.hashCode();
    h += (h << 5) + rayConfigurations.hashCode();
    h += (h << 5) + moments.hashCode();
    h += (h << 5) + minorTaskId;
    return h;
  }

  /**
   * Prints the immutable value {@code DMRestSweepConfiguration} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("DMRestSweepConfiguration")
        .omitNullValues()
        .add("uuid", uuid)
        .add("hash", hash)
        .add("type", type)
        .add("index", index)
        .add("angle", angle)
        .add("stepScaleStart", stepScaleStart)
        .add("stepScaleStep", stepScaleStep)
        .add("stepScaleCount", stepScaleCount)
        .add("rayConfigurations", rayConfigurations)
        .add("moments", moments)
        .add("minorTaskId", minorTaskId)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "DMRestSweepConfiguration", generator = "Immutables")
  static final class Json implements DMRestSweepConfiguration {
    @Nullable UUID uuid;
    @Nullable String hash;
    @Nullable String type;
    int index;
    boolean indexIsSet;
    @Nullable Double angle;
    @Nullable Double stepScaleStart;
    @Nullable Double stepScaleStep;
    @Nullable Integer stepScaleCount;
    @Nullable ArrayList<DMRestRayConfiguration> rayConfigurations;
    @Nullable ArrayList<String> moments;
    int minorTaskId;
    boolean minorTaskIdIsSet;
    @JsonProperty("uuid")
    public void setUuid(UUID uuid) {
      this.uuid = uuid;
    }
    @JsonProperty("hash")
    public void setHash(String hash) {
      this.hash = hash;
    }
    @JsonProperty("type")
    public void setType(String type) {
      this.type = type;
    }
    @JsonProperty("index")
    public void setIndex(int index) {
      this.index = index;
      this.indexIsSet = true;
    }
    @JsonProperty("angle")
    public void setAngle(Double angle) {
      this.angle = angle;
    }
    @JsonProperty("stepScaleStart")
    public void setStepScaleStart(Double stepScaleStart) {
      this.stepScaleStart = stepScaleStart;
    }
    @JsonProperty("stepScaleStep")
    public void setStepScaleStep(Double stepScaleStep) {
      this.stepScaleStep = stepScaleStep;
    }
    @JsonProperty("stepScaleCount")
    public void setStepScaleCount(Integer stepScaleCount) {
      this.stepScaleCount = stepScaleCount;
    }
    @JsonProperty("rayConfigurations")
    public void setRayConfigurations(ArrayList<DMRestRayConfiguration> rayConfigurations) {
      this.rayConfigurations = rayConfigurations;
    }
    @JsonProperty("moments")
    public void setMoments(ArrayList<String> moments) {
      this.moments = moments;
    }
    @JsonProperty("minorTaskId")
    public void setMinorTaskId(int minorTaskId) {
      this.minorTaskId = minorTaskId;
      this.minorTaskIdIsSet = true;
    }
    @Override
    public UUID getUuid() { throw new UnsupportedOperationException(); }
    @Override
    public String getHash() { throw new UnsupportedOperationException(); }
    @Override
    public String getType() { throw new UnsupportedOperationException(); }
    @Override
    public int getIndex() { throw new UnsupportedOperationException(); }
    @Override
    public Double getAngle() { throw new UnsupportedOperationException(); }
    @Override
    public Double getStepScaleStart() { throw new UnsupportedOperationException(); }
    @Override
    public Double getStepScaleStep() { throw new UnsupportedOperationException(); }
    @Override
    public Integer getStepScaleCount() { throw new UnsupportedOperationException(); }
    @Override
    public ArrayList<DMRestRayConfiguration> getRayConfigurations() { throw new UnsupportedOperationException(); }
    @Override
    public ArrayList<String> getMoments() { throw new UnsupportedOperationException(); }
    @Override
    public int getMinorTaskId() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableDMRestSweepConfiguration fromJson(Json json) {
    Builder builder = ImmutableDMRestSweepConfiguration.builder();
    if (json.uuid != null) {
      builder.uuid(json.uuid);
    }
    if (json.hash != null) {
      builder.hash(json.hash);
    }
    if (json.type != null) {
      builder.type(json.type);
    }
    if (json.indexIsSet) {
      builder.index(json.index);
    }
    if (json.angle != null) {
      builder.angle(json.angle);
    }
    if (json.stepScaleStart != null) {
      builder.stepScaleStart(json.stepScaleStart);
    }
    if (json.stepScaleStep != null) {
      builder.stepScaleStep(json.stepScaleStep);
    }
    if (json.stepScaleCount != null) {
      builder.stepScaleCount(json.stepScaleCount);
    }
    if (json.rayConfigurations != null) {
      builder.rayConfigurations(json.rayConfigurations);
    }
    if (json.moments != null) {
      builder.moments(json.moments);
    }
    if (json.minorTaskIdIsSet) {
      builder.minorTaskId(json.minorTaskId);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link DMRestSweepConfiguration} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DMRestSweepConfiguration instance
   */
  public static ImmutableDMRestSweepConfiguration copyOf(DMRestSweepConfiguration instance) {
    if (instance instanceof ImmutableDMRestSweepConfiguration) {
      return (ImmutableDMRestSweepConfiguration) instance;
    }
    return ImmutableDMRestSweepConfiguration.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDMRestSweepConfiguration ImmutableDMRestSweepConfiguration}.
   * <pre>
   * ImmutableDMRestSweepConfiguration.builder()
   *    .uuid(UUID) // required {@link DMRestSweepConfiguration#getUuid() uuid}
   *    .hash(String) // required {@link DMRestSweepConfiguration#getHash() hash}
   *    .type(String) // required {@link DMRestSweepConfiguration#getType() type}
   *    .index(int) // required {@link DMRestSweepConfiguration#getIndex() index}
   *    .angle(Double) // required {@link DMRestSweepConfiguration#getAngle() angle}
   *    .stepScaleStart(Double) // required {@link DMRestSweepConfiguration#getStepScaleStart() stepScaleStart}
   *    .stepScaleStep(Double) // required {@link DMRestSweepConfiguration#getStepScaleStep() stepScaleStep}
   *    .stepScaleCount(Integer) // required {@link DMRestSweepConfiguration#getStepScaleCount() stepScaleCount}
   *    .rayConfigurations(ArrayList&lt;DMRestRayConfiguration&gt;) // required {@link DMRestSweepConfiguration#getRayConfigurations() rayConfigurations}
   *    .moments(ArrayList&lt;String&gt;) // required {@link DMRestSweepConfiguration#getMoments() moments}
   *    .minorTaskId(int) // required {@link DMRestSweepConfiguration#getMinorTaskId() minorTaskId}
   *    .build();
   * </pre>
   * @return A new ImmutableDMRestSweepConfiguration builder
   */
  public static ImmutableDMRestSweepConfiguration.Builder builder() {
    return new ImmutableDMRestSweepConfiguration.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDMRestSweepConfiguration ImmutableDMRestSweepConfiguration}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "DMRestSweepConfiguration", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_UUID = 0x1L;
    private static final long INIT_BIT_HASH = 0x2L;
    private static final long INIT_BIT_TYPE = 0x4L;
    private static final long INIT_BIT_INDEX = 0x8L;
    private static final long INIT_BIT_ANGLE = 0x10L;
    private static final long INIT_BIT_STEP_SCALE_START = 0x20L;
    private static final long INIT_BIT_STEP_SCALE_STEP = 0x40L;
    private static final long INIT_BIT_STEP_SCALE_COUNT = 0x80L;
    private static final long INIT_BIT_RAY_CONFIGURATIONS = 0x100L;
    private static final long INIT_BIT_MOMENTS = 0x200L;
    private static final long INIT_BIT_MINOR_TASK_ID = 0x400L;
    private long initBits = 0x7ffL;

    private @Nullable UUID uuid;
    private @Nullable String hash;
    private @Nullable String type;
    private int index;
    private @Nullable Double angle;
    private @Nullable Double stepScaleStart;
    private @Nullable Double stepScaleStep;
    private @Nullable Integer stepScaleCount;
    private @Nullable ArrayList<DMRestRayConfiguration> rayConfigurations;
    private @Nullable ArrayList<String> moments;
    private int minorTaskId;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DMRestSweepConfiguration} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(DMRestSweepConfiguration instance) {
      Objects.requireNonNull(instance, "instance");
      uuid(instance.getUuid());
      hash(instance.getHash());
      type(instance.getType());
      index(instance.getIndex());
      angle(instance.getAngle());
      stepScaleStart(instance.getStepScaleStart());
      stepScaleStep(instance.getStepScaleStep());
      stepScaleCount(instance.getStepScaleCount());
      rayConfigurations(instance.getRayConfigurations());
      moments(instance.getMoments());
      minorTaskId(instance.getMinorTaskId());
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestSweepConfiguration#getUuid() uuid} attribute.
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
     * Initializes the value for the {@link DMRestSweepConfiguration#getHash() hash} attribute.
     * @param hash The value for hash 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("hash")
    @CanIgnoreReturnValue 
    public final Builder hash(String hash) {
      this.hash = Objects.requireNonNull(hash, "hash");
      initBits &= ~INIT_BIT_HASH;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestSweepConfiguration#getType() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("type")
    @CanIgnoreReturnValue 
    public final Builder type(String type) {
      this.type = Objects.requireNonNull(type, "type");
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestSweepConfiguration#getIndex() index} attribute.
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
     * Initializes the value for the {@link DMRestSweepConfiguration#getAngle() angle} attribute.
     * @param angle The value for angle 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("angle")
    @CanIgnoreReturnValue 
    public final Builder angle(Double angle) {
      this.angle = Objects.requireNonNull(angle, "angle");
      initBits &= ~INIT_BIT_ANGLE;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestSweepConfiguration#getStepScaleStart() stepScaleStart} attribute.
     * @param stepScaleStart The value for stepScaleStart 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("stepScaleStart")
    @CanIgnoreReturnValue 
    public final Builder stepScaleStart(Double stepScaleStart) {
      this.stepScaleStart = Objects.requireNonNull(stepScaleStart, "stepScaleStart");
      initBits &= ~INIT_BIT_STEP_SCALE_START;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestSweepConfiguration#getStepScaleStep() stepScaleStep} attribute.
     * @param stepScaleStep The value for stepScaleStep 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("stepScaleStep")
    @CanIgnoreReturnValue 
    public final Builder stepScaleStep(Double stepScaleStep) {
      this.stepScaleStep = Objects.requireNonNull(stepScaleStep, "stepScaleStep");
      initBits &= ~INIT_BIT_STEP_SCALE_STEP;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestSweepConfiguration#getStepScaleCount() stepScaleCount} attribute.
     * @param stepScaleCount The value for stepScaleCount 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("stepScaleCount")
    @CanIgnoreReturnValue 
    public final Builder stepScaleCount(Integer stepScaleCount) {
      this.stepScaleCount = Objects.requireNonNull(stepScaleCount, "stepScaleCount");
      initBits &= ~INIT_BIT_STEP_SCALE_COUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestSweepConfiguration#getRayConfigurations() rayConfigurations} attribute.
     * @param rayConfigurations The value for rayConfigurations 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("rayConfigurations")
    @CanIgnoreReturnValue 
    public final Builder rayConfigurations(ArrayList<DMRestRayConfiguration> rayConfigurations) {
      this.rayConfigurations = Objects.requireNonNull(rayConfigurations, "rayConfigurations");
      initBits &= ~INIT_BIT_RAY_CONFIGURATIONS;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestSweepConfiguration#getMoments() moments} attribute.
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
     * Initializes the value for the {@link DMRestSweepConfiguration#getMinorTaskId() minorTaskId} attribute.
     * @param minorTaskId The value for minorTaskId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("minorTaskId")
    @CanIgnoreReturnValue 
    public final Builder minorTaskId(int minorTaskId) {
      this.minorTaskId = minorTaskId;
      initBits &= ~INIT_BIT_MINOR_TASK_ID;
      return this;
    }

    /**
     * Builds a new {@link ImmutableDMRestSweepConfiguration ImmutableDMRestSweepConfiguration}.
     * @return An immutable instance of DMRestSweepConfiguration
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableDMRestSweepConfiguration build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDMRestSweepConfiguration(uuid, hash, type, index, angle, stepScaleStart, stepScaleStep, stepScaleCount, rayConfigurations, moments, minorTaskId);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_UUID) != 0) attributes.add("uuid");
      if ((initBits & INIT_BIT_HASH) != 0) attributes.add("hash");
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      if ((initBits & INIT_BIT_INDEX) != 0) attributes.add("index");
      if ((initBits & INIT_BIT_ANGLE) != 0) attributes.add("angle");
      if ((initBits & INIT_BIT_STEP_SCALE_START) != 0) attributes.add("stepScaleStart");
      if ((initBits & INIT_BIT_STEP_SCALE_STEP) != 0) attributes.add("stepScaleStep");
      if ((initBits & INIT_BIT_STEP_SCALE_COUNT) != 0) attributes.add("stepScaleCount");
      if ((initBits & INIT_BIT_RAY_CONFIGURATIONS) != 0) attributes.add("rayConfigurations");
      if ((initBits & INIT_BIT_MOMENTS) != 0) attributes.add("moments");
      if ((initBits & INIT_BIT_MINOR_TASK_ID) != 0) attributes.add("minorTaskId");
      return "Cannot build DMRestSweepConfiguration, some of required attributes are not set " + attributes;
    }
  }
}
