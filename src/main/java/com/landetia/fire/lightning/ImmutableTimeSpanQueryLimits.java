package com.landetia.fire.lightning;

import com.google.common.base.MoreObjects;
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

/**
 * Immutable implementation of {@link TimeSpanQueryLimits}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableTimeSpanQueryLimits.builder()}.
 */
@Generated(from = "TimeSpanQueryLimits", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableTimeSpanQueryLimits implements TimeSpanQueryLimits {
  private final long startTime;
  private final long endTime;
  private final long limit;
  private final String source;

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  private transient volatile InitShim initShim = new InitShim();

  @Generated(from = "TimeSpanQueryLimits", generator = "Immutables")
  private final class InitShim {
    private byte startTimeBuildStage = STAGE_UNINITIALIZED;
    private long startTime;

    long getStartTime() {
      if (startTimeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (startTimeBuildStage == STAGE_UNINITIALIZED) {
        startTimeBuildStage = STAGE_INITIALIZING;
        this.startTime = ImmutableTimeSpanQueryLimits.this.getStartTimeInitialize();
        startTimeBuildStage = STAGE_INITIALIZED;
      }
      return this.startTime;
    }

    void startTime(long startTime) {
      this.startTime = startTime;
      startTimeBuildStage = STAGE_INITIALIZED;
    }

    private byte endTimeBuildStage = STAGE_UNINITIALIZED;
    private long endTime;

    long getEndTime() {
      if (endTimeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (endTimeBuildStage == STAGE_UNINITIALIZED) {
        endTimeBuildStage = STAGE_INITIALIZING;
        this.endTime = ImmutableTimeSpanQueryLimits.this.getEndTimeInitialize();
        endTimeBuildStage = STAGE_INITIALIZED;
      }
      return this.endTime;
    }

    void endTime(long endTime) {
      this.endTime = endTime;
      endTimeBuildStage = STAGE_INITIALIZED;
    }

    private byte limitBuildStage = STAGE_UNINITIALIZED;
    private long limit;

    long getLimit() {
      if (limitBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (limitBuildStage == STAGE_UNINITIALIZED) {
        limitBuildStage = STAGE_INITIALIZING;
        this.limit = ImmutableTimeSpanQueryLimits.this.getLimitInitialize();
        limitBuildStage = STAGE_INITIALIZED;
      }
      return this.limit;
    }

    void limit(long limit) {
      this.limit = limit;
      limitBuildStage = STAGE_INITIALIZED;
    }

    private byte sourceBuildStage = STAGE_UNINITIALIZED;
    private String source;

    String getSource() {
      if (sourceBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (sourceBuildStage == STAGE_UNINITIALIZED) {
        sourceBuildStage = STAGE_INITIALIZING;
        this.source = Objects.requireNonNull(ImmutableTimeSpanQueryLimits.this.getSourceInitialize(), "source");
        sourceBuildStage = STAGE_INITIALIZED;
      }
      return this.source;
    }

    void source(String source) {
      this.source = source;
      sourceBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (startTimeBuildStage == STAGE_INITIALIZING) attributes.add("startTime");
      if (endTimeBuildStage == STAGE_INITIALIZING) attributes.add("endTime");
      if (limitBuildStage == STAGE_INITIALIZING) attributes.add("limit");
      if (sourceBuildStage == STAGE_INITIALIZING) attributes.add("source");
      return "Cannot build TimeSpanQueryLimits, attribute initializers form cycle " + attributes;
    }
  }

  private long getStartTimeInitialize() {
    return TimeSpanQueryLimits.super.getStartTime();
  }

  private long getEndTimeInitialize() {
    return TimeSpanQueryLimits.super.getEndTime();
  }

  private long getLimitInitialize() {
    return TimeSpanQueryLimits.super.getLimit();
  }

  private String getSourceInitialize() {
    return TimeSpanQueryLimits.super.getSource();
  }

  private ImmutableTimeSpanQueryLimits(Builder builder) {
    if (builder.startTimeIsSet()) {
      initShim.startTime(builder.startTime);
    }
    if (builder.endTimeIsSet()) {
      initShim.endTime(builder.endTime);
    }
    if (builder.limitIsSet()) {
      initShim.limit(builder.limit);
    }
    if (builder.source != null) {
      initShim.source(builder.source);
    }
    this.startTime = initShim.getStartTime();
    this.endTime = initShim.getEndTime();
    this.limit = initShim.getLimit();
    this.source = initShim.getSource();
    this.initShim = null;
  }

  private ImmutableTimeSpanQueryLimits(
      long startTime,
      long endTime,
      long limit,
      String source) {
    this.startTime = startTime;
    this.endTime = endTime;
    this.limit = limit;
    this.source = source;
    this.initShim = null;
  }

  /**
   * @return The value of the {@code startTime} attribute
   */
  @Override
  public long getStartTime() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getStartTime()
        : this.startTime;
  }

  /**
   * @return The value of the {@code endTime} attribute
   */
  @Override
  public long getEndTime() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getEndTime()
        : this.endTime;
  }

  /**
   * @return The value of the {@code limit} attribute
   */
  @Override
  public long getLimit() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getLimit()
        : this.limit;
  }

  /**
   * @return The value of the {@code source} attribute
   */
  @Override
  public String getSource() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getSource()
        : this.source;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TimeSpanQueryLimits#getStartTime() startTime} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for startTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTimeSpanQueryLimits withStartTime(long value) {
    if (this.startTime == value) return this;
    return new ImmutableTimeSpanQueryLimits(
        value,
        this.endTime,
        this.limit,
        this.source);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TimeSpanQueryLimits#getEndTime() endTime} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for endTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTimeSpanQueryLimits withEndTime(long value) {
    if (this.endTime == value) return this;
    return new ImmutableTimeSpanQueryLimits(
        this.startTime,
        value,
        this.limit,
        this.source);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TimeSpanQueryLimits#getLimit() limit} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for limit
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTimeSpanQueryLimits withLimit(long value) {
    if (this.limit == value) return this;
    return new ImmutableTimeSpanQueryLimits(
        this.startTime,
        this.endTime,
        value,
        this.source);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TimeSpanQueryLimits#getSource() source} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for source
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTimeSpanQueryLimits withSource(String value) {
    String newValue = Objects.requireNonNull(value, "source");
    if (this.source.equals(newValue)) return this;
    return new ImmutableTimeSpanQueryLimits(
        this.startTime,
        this.endTime,
        this.limit,
        newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableTimeSpanQueryLimits
        && equalTo((ImmutableTimeSpanQueryLimits) another);
  }

  private boolean equalTo(ImmutableTimeSpanQueryLimits another) {
    return startTime == another.startTime
        && endTime == another.endTime
        && limit == another.limit
        && source.equals(another.source);
  }

  /**
   * Computes a hash code from attributes: {@code startTime}, {@code endTime}, {@code limit}, {@code source}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Longs.hashCode(startTime);
    h += (h << 5) + Longs.hashCode(endTime);
    h += (h << 5) + Longs.hashCode(limit);
    h += (h << 5) + source.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code TimeSpanQueryLimits} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("TimeSpanQueryLimits")
        .omitNullValues()
        .add("startTime", startTime)
        .add("endTime", endTime)
        .add("limit", limit)
        .add("source", source)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link TimeSpanQueryLimits} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TimeSpanQueryLimits instance
   */
  public static ImmutableTimeSpanQueryLimits copyOf(TimeSpanQueryLimits instance) {
    if (instance instanceof ImmutableTimeSpanQueryLimits) {
      return (ImmutableTimeSpanQueryLimits) instance;
    }
    return ImmutableTimeSpanQueryLimits.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableTimeSpanQueryLimits ImmutableTimeSpanQueryLimits}.
   * <pre>
   * ImmutableTimeSpanQueryLimits.builder()
   *    .startTime(long) // optional {@link TimeSpanQueryLimits#getStartTime() startTime}
   *    .endTime(long) // optional {@link TimeSpanQueryLimits#getEndTime() endTime}
   *    .limit(long) // optional {@link TimeSpanQueryLimits#getLimit() limit}
   *    .source(String) // optional {@link TimeSpanQueryLimits#getSource() source}
   *    .build();
   * </pre>
   * @return A new ImmutableTimeSpanQueryLimits builder
   */
  public static ImmutableTimeSpanQueryLimits.Builder builder() {
    return new ImmutableTimeSpanQueryLimits.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableTimeSpanQueryLimits ImmutableTimeSpanQueryLimits}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "TimeSpanQueryLimits", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long OPT_BIT_START_TIME = 0x1L;
    private static final long OPT_BIT_END_TIME = 0x2L;
    private static final long OPT_BIT_LIMIT = 0x4L;
    private long optBits;

    private long startTime;
    private long endTime;
    private long limit;
    private @Nullable String source;

    private Builder() {
    }

    /**
     * Copy an existing immutable instance and set it as a starting point for creating a new instance.
     * Note, that value is attribute copy-in method, but instance identity will be different
     * (unless instance is already of the best type).
     *
     * Fills all attributes as would calling respective setters of a this builder.
     * Does not instantiate result object.
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue 
    public final Builder from(TimeSpanQueryLimits instance) {
      Objects.requireNonNull(instance, "instance");
      startTime(instance.getStartTime());
      endTime(instance.getEndTime());
      limit(instance.getLimit());
      source(instance.getSource());
      return this;
    }

    /**
     * Initializes the value for the {@link TimeSpanQueryLimits#getStartTime() startTime} attribute.
     * @param startTime The value for startTime 
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder startTime(long startTime) {
      this.startTime = startTime;
      optBits |= OPT_BIT_START_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link TimeSpanQueryLimits#getEndTime() endTime} attribute.
     * @param endTime The value for endTime 
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder endTime(long endTime) {
      this.endTime = endTime;
      optBits |= OPT_BIT_END_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link TimeSpanQueryLimits#getLimit() limit} attribute.
     * @param limit The value for limit 
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder limit(long limit) {
      this.limit = limit;
      optBits |= OPT_BIT_LIMIT;
      return this;
    }

    /**
     * Initializes the value for the {@link TimeSpanQueryLimits#getSource() source} attribute.
     * @param source The value for source 
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder source(String source) {
      this.source = Objects.requireNonNull(source, "source");
      return this;
    }

    /**
     * Builds a new {@link ImmutableTimeSpanQueryLimits ImmutableTimeSpanQueryLimits}.
     * @return An immutable instance of TimeSpanQueryLimits
     * @throws java.lang.IllegalStateException if attribute initializers form a cycle
     */
    public ImmutableTimeSpanQueryLimits build() {
      return new ImmutableTimeSpanQueryLimits(this);
    }

    private boolean startTimeIsSet() {
      return (optBits & OPT_BIT_START_TIME) != 0;
    }

    private boolean endTimeIsSet() {
      return (optBits & OPT_BIT_END_TIME) != 0;
    }

    private boolean limitIsSet() {
      return (optBits & OPT_BIT_LIMIT) != 0;
    }
  }
}
