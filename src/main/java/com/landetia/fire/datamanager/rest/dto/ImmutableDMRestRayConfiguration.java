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
 * Immutable implementation of {@link DMRestRayConfiguration}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableDMRestRayConfiguration.builder()}.
 */
@Generated(from = "DMRestRayConfiguration", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableDMRestRayConfiguration implements DMRestRayConfiguration {
  private final UUID uuid;
  private final String hash;
  private final Double unambiguousVelocity;
  private final Double unambiguousRange;
  private final Double stepScaleStart;
  private final Double stepScaleStep;
  private final Integer stepScaleCount;
  private final Double prf;
  private final Double radioFrequency;

  private ImmutableDMRestRayConfiguration() {
    this.uuid = null;
    this.hash = null;
    this.unambiguousVelocity = null;
    this.unambiguousRange = null;
    this.stepScaleStart = null;
    this.stepScaleStep = null;
    this.stepScaleCount = null;
    this.prf = null;
    this.radioFrequency = null;
  }

  private ImmutableDMRestRayConfiguration(
      UUID uuid,
      String hash,
      Double unambiguousVelocity,
      Double unambiguousRange,
      Double stepScaleStart,
      Double stepScaleStep,
      Integer stepScaleCount,
      Double prf,
      Double radioFrequency) {
    this.uuid = uuid;
    this.hash = hash;
    this.unambiguousVelocity = unambiguousVelocity;
    this.unambiguousRange = unambiguousRange;
    this.stepScaleStart = stepScaleStart;
    this.stepScaleStep = stepScaleStep;
    this.stepScaleCount = stepScaleCount;
    this.prf = prf;
    this.radioFrequency = radioFrequency;
  }

  @JsonProperty("uuid")
  @Override
  public UUID getUuid() {
    return uuid;
  }

  @JsonProperty("hash")
  @Override
  public String getHash() {
    return hash;
  }

  @JsonProperty("unambiguousVelocity")
  @Override
  public Double getUnambiguousVelocity() {
    return unambiguousVelocity;
  }

  @JsonProperty("unambiguousRange")
  @Override
  public Double getUnambiguousRange() {
    return unambiguousRange;
  }

  @JsonProperty("stepScaleStart")
  @Override
  public Double getStepScaleStart() {
    return stepScaleStart;
  }

  @JsonProperty("stepScaleStep")
  @Override
  public Double getStepScaleStep() {
    return stepScaleStep;
  }

  @JsonProperty("stepScaleCount")
  @Override
  public Integer getStepScaleCount() {
    return stepScaleCount;
  }

  @JsonProperty("prf")
  @Override
  public Double getPrf() {
    return prf;
  }

  @JsonProperty("radioFrequency")
  @Override
  public Double getRadioFrequency() {
    return radioFrequency;
  }

  /**
   * Copy current immutable object by setting a value for the {@link DMRestRayConfiguration#getUuid() uuid} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for uuid
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestRayConfiguration withUuid(UUID value) {
    if (this.uuid == value) return this;
    UUID newValue = Objects.requireNonNull(value, "uuid");
    return new ImmutableDMRestRayConfiguration(
        newValue,
        this.hash,
        this.unambiguousVelocity,
        this.unambiguousRange,
        this.stepScaleStart,
        this.stepScaleStep,
        this.stepScaleCount,
        this.prf,
        this.radioFrequency);
  }

  /**
   * Copy current immutable object by setting a value for the {@link DMRestRayConfiguration#getHash() hash} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for hash
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestRayConfiguration withHash(String value) {
    String newValue = Objects.requireNonNull(value, "hash");
    if (Objects.equals(this.hash, newValue)) return this;
    return new ImmutableDMRestRayConfiguration(
        this.uuid,
        newValue,
        this.unambiguousVelocity,
        this.unambiguousRange,
        this.stepScaleStart,
        this.stepScaleStep,
        this.stepScaleCount,
        this.prf,
        this.radioFrequency);
  }

  /**
   * Copy current immutable object by setting a value for the {@link DMRestRayConfiguration#getUnambiguousVelocity() unambiguousVelocity} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for unambiguousVelocity
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestRayConfiguration withUnambiguousVelocity(Double value) {
    Double newValue = Objects.requireNonNull(value, "unambiguousVelocity");
    if (Objects.equals(this.unambiguousVelocity, newValue)) return this;
    return new ImmutableDMRestRayConfiguration(
        this.uuid,
        this.hash,
        newValue,
        this.unambiguousRange,
        this.stepScaleStart,
        this.stepScaleStep,
        this.stepScaleCount,
        this.prf,
        this.radioFrequency);
  }

  /**
   * Copy current immutable object by setting a value for the {@link DMRestRayConfiguration#getUnambiguousRange() unambiguousRange} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for unambiguousRange
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestRayConfiguration withUnambiguousRange(Double value) {
    Double newValue = Objects.requireNonNull(value, "unambiguousRange");
    if (Objects.equals(this.unambiguousRange, newValue)) return this;
    return new ImmutableDMRestRayConfiguration(
        this.uuid,
        this.hash,
        this.unambiguousVelocity,
        newValue,
        this.stepScaleStart,
        this.stepScaleStep,
        this.stepScaleCount,
        this.prf,
        this.radioFrequency);
  }

  /**
   * Copy current immutable object by setting a value for the {@link DMRestRayConfiguration#getStepScaleStart() stepScaleStart} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for stepScaleStart
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestRayConfiguration withStepScaleStart(Double value) {
    Double newValue = Objects.requireNonNull(value, "stepScaleStart");
    if (Objects.equals(this.stepScaleStart, newValue)) return this;
    return new ImmutableDMRestRayConfiguration(
        this.uuid,
        this.hash,
        this.unambiguousVelocity,
        this.unambiguousRange,
        newValue,
        this.stepScaleStep,
        this.stepScaleCount,
        this.prf,
        this.radioFrequency);
  }

  /**
   * Copy current immutable object by setting a value for the {@link DMRestRayConfiguration#getStepScaleStep() stepScaleStep} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for stepScaleStep
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestRayConfiguration withStepScaleStep(Double value) {
    Double newValue = Objects.requireNonNull(value, "stepScaleStep");
    if (Objects.equals(this.stepScaleStep, newValue)) return this;
    return new ImmutableDMRestRayConfiguration(
        this.uuid,
        this.hash,
        this.unambiguousVelocity,
        this.unambiguousRange,
        this.stepScaleStart,
        newValue,
        this.stepScaleCount,
        this.prf,
        this.radioFrequency);
  }

  /**
   * Copy current immutable object by setting a value for the {@link DMRestRayConfiguration#getStepScaleCount() stepScaleCount} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for stepScaleCount
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestRayConfiguration withStepScaleCount(Integer value) {
    Integer newValue = Objects.requireNonNull(value, "stepScaleCount");
    if (Objects.equals(this.stepScaleCount, newValue)) return this;
    return new ImmutableDMRestRayConfiguration(
        this.uuid,
        this.hash,
        this.unambiguousVelocity,
        this.unambiguousRange,
        this.stepScaleStart,
        this.stepScaleStep,
        newValue,
        this.prf,
        this.radioFrequency);
  }

  /**
   * Copy current immutable object by setting a value for the {@link DMRestRayConfiguration#getPrf() prf} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for prf
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestRayConfiguration withPrf(Double value) {
    Double newValue = Objects.requireNonNull(value, "prf");
    if (Objects.equals(this.prf, newValue)) return this;
    return new ImmutableDMRestRayConfiguration(
        this.uuid,
        this.hash,
        this.unambiguousVelocity,
        this.unambiguousRange,
        this.stepScaleStart,
        this.stepScaleStep,
        this.stepScaleCount,
        newValue,
        this.radioFrequency);
  }

  /**
   * Copy current immutable object by setting a value for the {@link DMRestRayConfiguration#getRadioFrequency() radioFrequency} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for radioFrequency
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRestRayConfiguration withRadioFrequency(Double value) {
    Double newValue = Objects.requireNonNull(value, "radioFrequency");
    if (Objects.equals(this.radioFrequency, newValue)) return this;
    return new ImmutableDMRestRayConfiguration(
        this.uuid,
        this.hash,
        this.unambiguousVelocity,
        this.unambiguousRange,
        this.stepScaleStart,
        this.stepScaleStep,
        this.stepScaleCount,
        this.prf,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDMRestRayConfiguration} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDMRestRayConfiguration
        && equalTo((ImmutableDMRestRayConfiguration) another);
  }

  private boolean equalTo(ImmutableDMRestRayConfiguration another) {
    return uuid.equals(another.uuid)
        && hash.equals(another.hash)
        && unambiguousVelocity.equals(another.unambiguousVelocity)
        && unambiguousRange.equals(another.unambiguousRange)
        && stepScaleStart.equals(another.stepScaleStart)
        && stepScaleStep.equals(another.stepScaleStep)
        && stepScaleCount.equals(another.stepScaleCount)
        && prf.equals(another.prf)
        && radioFrequency.equals(another.radioFrequency);
  }

  /**
   * Computes a hash code from attributes: {@code uuid}, {@code hash}, {@code unambiguousVelocity}, {@code unambiguousRange}, {@code stepScaleStart}, {@code stepScaleStep}, {@code stepScaleCount}, {@code prf}, {@code radioFrequency}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + uuid.hashCode();
    h += (h << 5) + hash.hashCode();
    h += (h << 5) + unambiguousVelocity.hashCode();
    h += (h << 5) + unambiguousRange.hashCode();
    h += (h << 5) + stepScaleStart.hashCode();
    h += (h << 5) + stepScaleStep.hashCode();
    h += (h << 5) + stepScaleCount.hashCode();
    h += (h << 5) + prf.hashCode();
    h += (h << 5) + radioFrequency.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code DMRestRayConfiguration} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("DMRestRayConfiguration")
        .omitNullValues()
        .add("uuid", uuid)
        .add("hash", hash)
        .add("unambiguousVelocity", unambiguousVelocity)
        .add("unambiguousRange", unambiguousRange)
        .add("stepScaleStart", stepScaleStart)
        .add("stepScaleStep", stepScaleStep)
        .add("stepScaleCount", stepScaleCount)
        .add("prf", prf)
        .add("radioFrequency", radioFrequency)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "DMRestRayConfiguration", generator = "Immutables")
  static final class Json implements DMRestRayConfiguration {
    @Nullable UUID uuid;
    @Nullable String hash;
    @Nullable Double unambiguousVelocity;
    @Nullable Double unambiguousRange;
    @Nullable Double stepScaleStart;
    @Nullable Double stepScaleStep;
    @Nullable Integer stepScaleCount;
    @Nullable Double prf;
    @Nullable Double radioFrequency;
    @JsonProperty("uuid")
    public void setUuid(UUID uuid) {
      this.uuid = uuid;
    }
    @JsonProperty("hash")
    public void setHash(String hash) {
      this.hash = hash;
    }
    @JsonProperty("unambiguousVelocity")
    public void setUnambiguousVelocity(Double unambiguousVelocity) {
      this.unambiguousVelocity = unambiguousVelocity;
    }
    @JsonProperty("unambiguousRange")
    public void setUnambiguousRange(Double unambiguousRange) {
      this.unambiguousRange = unambiguousRange;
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
    @JsonProperty("prf")
    public void setPrf(Double prf) {
      this.prf = prf;
    }
    @JsonProperty("radioFrequency")
    public void setRadioFrequency(Double radioFrequency) {
      this.radioFrequency = radioFrequency;
    }
    @Override
    public UUID getUuid() { throw new UnsupportedOperationException(); }
    @Override
    public String getHash() { throw new UnsupportedOperationException(); }
    @Override
    public Double getUnambiguousVelocity() { throw new UnsupportedOperationException(); }
    @Override
    public Double getUnambiguousRange() { throw new UnsupportedOperationException(); }
    @Override
    public Double getStepScaleStart() { throw new UnsupportedOperationException(); }
    @Override
    public Double getStepScaleStep() { throw new UnsupportedOperationException(); }
    @Override
    public Integer getStepScaleCount() { throw new UnsupportedOperationException(); }
    @Override
    public Double getPrf() { throw new UnsupportedOperationException(); }
    @Override
    public Double getRadioFrequency() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableDMRestRayConfiguration fromJson(Json json) {
    ImmutableDMRestRayConfiguration.Builder builder = ImmutableDMRestRayConfiguration.builder();
    if (json.uuid != null) {
      builder.uuid(json.uuid);
    }
    if (json.hash != null) {
      builder.hash(json.hash);
    }
    if (json.unambiguousVelocity != null) {
      builder.unambiguousVelocity(json.unambiguousVelocity);
    }
    if (json.unambiguousRange != null) {
      builder.unambiguousRange(json.unambiguousRange);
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
    if (json.prf != null) {
      builder.prf(json.prf);
    }
    if (json.radioFrequency != null) {
      builder.radioFrequency(json.radioFrequency);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link DMRestRayConfiguration} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DMRestRayConfiguration instance
   */
  public static ImmutableDMRestRayConfiguration copyOf(DMRestRayConfiguration instance) {
    if (instance instanceof ImmutableDMRestRayConfiguration) {
      return (ImmutableDMRestRayConfiguration) instance;
    }
    return ImmutableDMRestRayConfiguration.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDMRestRayConfiguration ImmutableDMRestRayConfiguration}.
   * <pre>
   * ImmutableDMRestRayConfiguration.builder()
   *    .uuid(UUID) // required {@link DMRestRayConfiguration#getUuid() uuid}
   *    .hash(String) // required {@link DMRestRayConfiguration#getHash() hash}
   *    .unambiguousVelocity(Double) // required {@link DMRestRayConfiguration#getUnambiguousVelocity() unambiguousVelocity}
   *    .unambiguousRange(Double) // required {@link DMRestRayConfiguration#getUnambiguousRange() unambiguousRange}
   *    .stepScaleStart(Double) // required {@link DMRestRayConfiguration#getStepScaleStart() stepScaleStart}
   *    .stepScaleStep(Double) // required {@link DMRestRayConfiguration#getStepScaleStep() stepScaleStep}
   *    .stepScaleCount(Integer) // required {@link DMRestRayConfiguration#getStepScaleCount() stepScaleCount}
   *    .prf(Double) // required {@link DMRestRayConfiguration#getPrf() prf}
   *    .radioFrequency(Double) // required {@link DMRestRayConfiguration#getRadioFrequency() radioFrequency}
   *    .build();
   * </pre>
   * @return A new ImmutableDMRestRayConfiguration builder
   */
  public static ImmutableDMRestRayConfiguration.Builder builder() {
    return new ImmutableDMRestRayConfiguration.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDMRestRayConfiguration ImmutableDMRestRayConfiguration}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "DMRestRayConfiguration", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_UUID = 0x1L;
    private static final long INIT_BIT_HASH = 0x2L;
    private static final long INIT_BIT_UNAMBIGUOUS_VELOCITY = 0x4L;
    private static final long INIT_BIT_UNAMBIGUOUS_RANGE = 0x8L;
    private static final long INIT_BIT_STEP_SCALE_START = 0x10L;
    private static final long INIT_BIT_STEP_SCALE_STEP = 0x20L;
    private static final long INIT_BIT_STEP_SCALE_COUNT = 0x40L;
    private static final long INIT_BIT_PRF = 0x80L;
    private static final long INIT_BIT_RADIO_FREQUENCY = 0x100L;
    private long initBits = 0x1ffL;

    private @Nullable UUID uuid;
    private @Nullable String hash;
    private @Nullable Double unambiguousVelocity;
    private @Nullable Double unambiguousRange;
    private @Nullable Double stepScaleStart;
    private @Nullable Double stepScaleStep;
    private @Nullable Integer stepScaleCount;
    private @Nullable Double prf;
    private @Nullable Double radioFrequency;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DMRestRayConfiguration} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(DMRestRayConfiguration instance) {
      Objects.requireNonNull(instance, "instance");
      uuid(instance.getUuid());
      hash(instance.getHash());
      unambiguousVelocity(instance.getUnambiguousVelocity());
      unambiguousRange(instance.getUnambiguousRange());
      stepScaleStart(instance.getStepScaleStart());
      stepScaleStep(instance.getStepScaleStep());
      stepScaleCount(instance.getStepScaleCount());
      prf(instance.getPrf());
      radioFrequency(instance.getRadioFrequency());
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestRayConfiguration#getUuid() uuid} attribute.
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
     * Initializes the value for the {@link DMRestRayConfiguration#getHash() hash} attribute.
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
     * Initializes the value for the {@link DMRestRayConfiguration#getUnambiguousVelocity() unambiguousVelocity} attribute.
     * @param unambiguousVelocity The value for unambiguousVelocity 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("unambiguousVelocity")
    @CanIgnoreReturnValue 
    public final Builder unambiguousVelocity(Double unambiguousVelocity) {
      this.unambiguousVelocity = Objects.requireNonNull(unambiguousVelocity, "unambiguousVelocity");
      initBits &= ~INIT_BIT_UNAMBIGUOUS_VELOCITY;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestRayConfiguration#getUnambiguousRange() unambiguousRange} attribute.
     * @param unambiguousRange The value for unambiguousRange 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("unambiguousRange")
    @CanIgnoreReturnValue 
    public final Builder unambiguousRange(Double unambiguousRange) {
      this.unambiguousRange = Objects.requireNonNull(unambiguousRange, "unambiguousRange");
      initBits &= ~INIT_BIT_UNAMBIGUOUS_RANGE;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestRayConfiguration#getStepScaleStart() stepScaleStart} attribute.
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
     * Initializes the value for the {@link DMRestRayConfiguration#getStepScaleStep() stepScaleStep} attribute.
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
     * Initializes the value for the {@link DMRestRayConfiguration#getStepScaleCount() stepScaleCount} attribute.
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
     * Initializes the value for the {@link DMRestRayConfiguration#getPrf() prf} attribute.
     * @param prf The value for prf 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("prf")
    @CanIgnoreReturnValue 
    public final Builder prf(Double prf) {
      this.prf = Objects.requireNonNull(prf, "prf");
      initBits &= ~INIT_BIT_PRF;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRestRayConfiguration#getRadioFrequency() radioFrequency} attribute.
     * @param radioFrequency The value for radioFrequency 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("radioFrequency")
    @CanIgnoreReturnValue 
    public final Builder radioFrequency(Double radioFrequency) {
      this.radioFrequency = Objects.requireNonNull(radioFrequency, "radioFrequency");
      initBits &= ~INIT_BIT_RADIO_FREQUENCY;
      return this;
    }

    /**
     * Builds a new {@link ImmutableDMRestRayConfiguration ImmutableDMRestRayConfiguration}.
     * @return An immutable instance of DMRestRayConfiguration
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableDMRestRayConfiguration build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDMRestRayConfiguration(
          uuid,
          hash,
          unambiguousVelocity,
          unambiguousRange,
          stepScaleStart,
          stepScaleStep,
          stepScaleCount,
          prf,
          radioFrequency);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_UUID) != 0) attributes.add("uuid");
      if ((initBits & INIT_BIT_HASH) != 0) attributes.add("hash");
      if ((initBits & INIT_BIT_UNAMBIGUOUS_VELOCITY) != 0) attributes.add("unambiguousVelocity");
      if ((initBits & INIT_BIT_UNAMBIGUOUS_RANGE) != 0) attributes.add("unambiguousRange");
      if ((initBits & INIT_BIT_STEP_SCALE_START) != 0) attributes.add("stepScaleStart");
      if ((initBits & INIT_BIT_STEP_SCALE_STEP) != 0) attributes.add("stepScaleStep");
      if ((initBits & INIT_BIT_STEP_SCALE_COUNT) != 0) attributes.add("stepScaleCount");
      if ((initBits & INIT_BIT_PRF) != 0) attributes.add("prf");
      if ((initBits & INIT_BIT_RADIO_FREQUENCY) != 0) attributes.add("radioFrequency");
      return "Cannot build DMRestRayConfiguration, some of required attributes are not set " + attributes;
    }
  }
}
