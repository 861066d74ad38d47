package com.landetia.fire.ltz;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Booleans;
import com.google.common.primitives.Longs;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.lightning.TimeSpanQueryLimits;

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
 * Immutable implementation of {@link LtzReportGroupedHistoricalMessage}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableLtzReportGroupedHistoricalMessage.builder()}.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "LtzReportGroupedHistoricalMessage", generator = "Immutables")
@Immutable
public final class ImmutableLtzReportGroupedHistoricalMessage
    implements LtzReportGroupedHistoricalMessage {
  private final long startTime;
  private final long endTime;
  private final long limit;
  private final int id;
  private final String source;
  private final long count;
  private final boolean isDone;
  private final ImmutableList<LtzReportGrouped> reports;
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;

  private ImmutableLtzReportGroupedHistoricalMessage(ImmutableLtzReportGroupedHistoricalMessage.Builder builder) {
    this.id = builder.id;
    this.source = builder.source;
    this.count = builder.count;
    this.isDone = builder.isDone;
    this.reports = builder.reports.build();
    if (builder.startTimeIsSet()) {
      initShim.startTime(builder.startTime);
    }
    if (builder.endTimeIsSet()) {
      initShim.endTime(builder.endTime);
    }
    if (builder.limitIsSet()) {
      initShim.limit(builder.limit);
    }
    this.startTime = initShim.getStartTime();
    this.endTime = initShim.getEndTime();
    this.limit = initShim.getLimit();
    this.initShim = null;
  }

  private ImmutableLtzReportGroupedHistoricalMessage(
      long startTime,
      long endTime,
      long limit,
      int id,
      String source,
      long count,
      boolean isDone,
      ImmutableList<LtzReportGrouped> reports) {
    this.startTime = startTime;
    this.endTime = endTime;
    this.limit = limit;
    this.id = id;
    this.source = source;
    this.count = count;
    this.isDone = isDone;
    this.reports = reports;
    this.initShim = null;
  }

  @Generated(from = "LtzReportGroupedHistoricalMessage", generator = "Immutables")
  private final class InitShim {
    private byte startTimeBuildStage = STAGE_UNINITIALIZED;
    private long startTime;

    long getStartTime() {
      if (startTimeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (startTimeBuildStage == STAGE_UNINITIALIZED) {
        startTimeBuildStage = STAGE_INITIALIZING;
        this.startTime = ImmutableLtzReportGroupedHistoricalMessage.this.getStartTimeInitialize();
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
        this.endTime = ImmutableLtzReportGroupedHistoricalMessage.this.getEndTimeInitialize();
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
        this.limit = ImmutableLtzReportGroupedHistoricalMessage.this.getLimitInitialize();
        limitBuildStage = STAGE_INITIALIZED;
      }
      return this.limit;
    }

    void limit(long limit) {
      this.limit = limit;
      limitBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<String>();
      if (startTimeBuildStage == STAGE_INITIALIZING) attributes.add("startTime");
      if (endTimeBuildStage == STAGE_INITIALIZING) attributes.add("endTime");
      if (limitBuildStage == STAGE_INITIALIZING) attributes.add("limit");
      return "Cannot build LtzReportGroupedHistoricalMessage, attribute initializers form cycle " + attributes;
    }
  }

  private long getStartTimeInitialize() {
    return LtzReportGroupedHistoricalMessage.super.getStartTime();
  }

  private long getEndTimeInitialize() {
    return LtzReportGroupedHistoricalMessage.super.getEndTime();
  }

  private long getLimitInitialize() {
    return LtzReportGroupedHistoricalMessage.super.getLimit();
  }

  private transient volatile InitShim initShim = new InitShim();

  /**
   * @return the startTime
   */
  @JsonProperty("startTime")
  @Override
  public long getStartTime() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getStartTime()
        : this.startTime;
  }

  /**
   * @return the endTime
   */
  @JsonProperty("endTime")
  @Override
  public long getEndTime() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getEndTime()
        : this.endTime;
  }

  /**
   * @return the limit
   */
  @JsonProperty("limit")
  @Override
  public long getLimit() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getLimit()
        : this.limit;
  }

  /**
   * @return report id
   */
  @JsonProperty("id")
  @Override
  public int getId() {
    return id;
  }

  /**
   * @return source name
   */
  @JsonProperty("source")
  @Override
  public String getSource() {
    return source;
  }

  /**
   * @return the count
   */
  @JsonProperty("count")
  @Override
  public long getCount() {
    return count;
  }

  /**
   * @return the isDone indicator field
   */
  @JsonProperty("done")
  @Override
  public boolean isDone() {
    return isDone;
  }

  @JsonProperty("reports")
  @Override
  public ImmutableList<LtzReportGrouped> getReports() {
    return reports;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LtzReportGroupedHistoricalMessage#getStartTime() startTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for startTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLtzReportGroupedHistoricalMessage withStartTime(long value) {
    if (this.startTime == value) return this;
    return new ImmutableLtzReportGroupedHistoricalMessage(value, this.endTime, this.limit, this.id, this.source, this.count, this.isDone, this.reports);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LtzReportGroupedHistoricalMessage#getEndTime() endTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for endTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLtzReportGroupedHistoricalMessage withEndTime(long value) {
    if (this.endTime == value) return this;
    return new ImmutableLtzReportGroupedHistoricalMessage(this.startTime, value, this.limit, this.id, this.source, this.count, this.isDone, this.reports);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LtzReportGroupedHistoricalMessage#getLimit() limit} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for limit
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLtzReportGroupedHistoricalMessage withLimit(long value) {
    if (this.limit == value) return this;
    return new ImmutableLtzReportGroupedHistoricalMessage(this.startTime, this.endTime, value, this.id, this.source, this.count, this.isDone, this.reports);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LtzReportGroupedHistoricalMessage#getId() id} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLtzReportGroupedHistoricalMessage withId(int value) {
    if (this.id == value) return this;
    return new ImmutableLtzReportGroupedHistoricalMessage(this.startTime, this.endTime, this.limit, value, this.source, this.count, this.isDone, this.reports);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LtzReportGroupedHistoricalMessage#getSource() source} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for source
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLtzReportGroupedHistoricalMessage withSource(String value) {
    String newValue = Objects.requireNonNull(value, "source");
    if (this.source.equals(newValue)) return this;
    return new ImmutableLtzReportGroupedHistoricalMessage(this.startTime, this.endTime, this.limit, this.id, newValue, this.count, this.isDone, this.reports);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LtzReportGroupedHistoricalMessage#getCount() count} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for count
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLtzReportGroupedHistoricalMessage withCount(long value) {
    if (this.count == value) return this;
    return new ImmutableLtzReportGroupedHistoricalMessage(this.startTime, this.endTime, this.limit, this.id, this.source, value, this.isDone, this.reports);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LtzReportGroupedHistoricalMessage#isDone() isDone} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isDone
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLtzReportGroupedHistoricalMessage withIsDone(boolean value) {
    if (this.isDone == value) return this;
    return new ImmutableLtzReportGroupedHistoricalMessage(this.startTime, this.endTime, this.limit, this.id, this.source, this.count, value, this.reports);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link LtzReportGroupedHistoricalMessage#getReports() reports}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLtzReportGroupedHistoricalMessage withReports(LtzReportGrouped... elements) {
    ImmutableList<LtzReportGrouped> newValue = ImmutableList.copyOf(elements);
    return new ImmutableLtzReportGroupedHistoricalMessage(this.startTime, this.endTime, this.limit, this.id, this.source, this.count, this.isDone, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link LtzReportGroupedHistoricalMessage#getReports() reports}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of reports elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLtzReportGroupedHistoricalMessage withReports(Iterable<? extends LtzReportGrouped> elements) {
    if (this.reports == elements) return this;
    ImmutableList<LtzReportGrouped> newValue = ImmutableList.copyOf(elements);
    return new ImmutableLtzReportGroupedHistoricalMessage(this.startTime, this.endTime, this.limit, this.id, this.source, this.count, this.isDone, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLtzReportGroupedHistoricalMessage} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLtzReportGroupedHistoricalMessage
        && equalTo((ImmutableLtzReportGroupedHistoricalMessage) another);
  }

  private boolean equalTo(ImmutableLtzReportGroupedHistoricalMessage another) {
    return startTime == another.startTime
        && endTime == another.endTime
        && limit == another.limit
        && id == another.id
        && source.equals(another.source)
        && count == another.count
        && isDone == another.isDone
        && reports.equals(another.reports);
  }

  /**
   * Computes a hash code from attributes: {@code startTime}, {@code endTime}, {@code limit}, {@code id}, {@code source}, {@code count}, {@code isDone}, {@code reports}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Longs.hashCode(startTime);
    h += (h << 5) + Longs.hashCode(endTime);
    h += (h << 5) + Longs.hashCode(limit);
    h += (h << 5) + id;
    h += (h << 5) + source.hashCode();
    h += (h << 5) + Longs.hashCode(count);
    h += (h << 5) + Booleans.hashCode(isDone);
    h += (h << 5) + reports.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LtzReportGroupedHistoricalMessage} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LtzReportGroupedHistoricalMessage")
        .omitNullValues()
        .add("startTime", startTime)
        .add("endTime", endTime)
        .add("limit", limit)
        .add("id", id)
        .add("source", source)
        .add("count", count)
        .add("isDone", isDone)
        .add("reports", reports)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link LtzReportGroupedHistoricalMessage} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LtzReportGroupedHistoricalMessage instance
   */
  public static ImmutableLtzReportGroupedHistoricalMessage copyOf(LtzReportGroupedHistoricalMessage instance) {
    if (instance instanceof ImmutableLtzReportGroupedHistoricalMessage) {
      return (ImmutableLtzReportGroupedHistoricalMessage) instance;
    }
    return ImmutableLtzReportGroupedHistoricalMessage.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLtzReportGroupedHistoricalMessage ImmutableLtzReportGroupedHistoricalMessage}.
   * <pre>
   * ImmutableLtzReportGroupedHistoricalMessage.builder()
   *    .startTime(long) // optional {@link LtzReportGroupedHistoricalMessage#getStartTime() startTime}
   *    .endTime(long) // optional {@link LtzReportGroupedHistoricalMessage#getEndTime() endTime}
   *    .limit(long) // optional {@link LtzReportGroupedHistoricalMessage#getLimit() limit}
   *    .id(int) // required {@link LtzReportGroupedHistoricalMessage#getId() id}
   *    .source(String) // required {@link LtzReportGroupedHistoricalMessage#getSource() source}
   *    .count(long) // required {@link LtzReportGroupedHistoricalMessage#getCount() count}
   *    .isDone(boolean) // required {@link LtzReportGroupedHistoricalMessage#isDone() isDone}
   *    .addReports|addAllReports(LtzReportGrouped) // {@link LtzReportGroupedHistoricalMessage#getReports() reports} elements
   *    .build();
   * </pre>
   * @return A new ImmutableLtzReportGroupedHistoricalMessage builder
   */
  public static ImmutableLtzReportGroupedHistoricalMessage.Builder builder() {
    return new ImmutableLtzReportGroupedHistoricalMessage.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLtzReportGroupedHistoricalMessage ImmutableLtzReportGroupedHistoricalMessage}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LtzReportGroupedHistoricalMessage", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_SOURCE = 0x2L;
    private static final long INIT_BIT_COUNT = 0x4L;
    private static final long INIT_BIT_IS_DONE = 0x8L;
    private static final long OPT_BIT_START_TIME = 0x1L;
    private static final long OPT_BIT_END_TIME = 0x2L;
    private static final long OPT_BIT_LIMIT = 0x4L;
    private long initBits = 0xfL;
    private long optBits;

    private long startTime;
    private long endTime;
    private long limit;
    private int id;
    private @Nullable String source;
    private long count;
    private boolean isDone;
    private ImmutableList.Builder<LtzReportGrouped> reports = ImmutableList.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code TimeSpanQueryLimits} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(TimeSpanQueryLimits instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code LtzReportGroupedHistoricalMessage} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LtzReportGroupedHistoricalMessage instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      long bits = 0;
      if (object instanceof TimeSpanQueryLimits) {
        TimeSpanQueryLimits instance = (TimeSpanQueryLimits) object;
        limit(instance.getLimit());
        startTime(instance.getStartTime());
        endTime(instance.getEndTime());
        if ((bits & 0x1L) == 0) {
          source(instance.getSource());
          bits |= 0x1L;
        }
      }
      if (object instanceof LtzReportGroupedHistoricalMessage) {
        LtzReportGroupedHistoricalMessage instance = (LtzReportGroupedHistoricalMessage) object;
        count(instance.getCount());
        addAllReports(instance.getReports());
        id(instance.getId());
        if ((bits & 0x1L) == 0) {
          source(instance.getSource());
          bits |= 0x1L;
        }
        isDone(instance.isDone());
      }
    }

    /**
     * Initializes the value for the {@link LtzReportGroupedHistoricalMessage#getStartTime() startTime} attribute.
     * @param startTime The value for startTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("startTime")
    @CanIgnoreReturnValue 
    public final Builder startTime(long startTime) {
      this.startTime = startTime;
      optBits |= OPT_BIT_START_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link LtzReportGroupedHistoricalMessage#getEndTime() endTime} attribute.
     * @param endTime The value for endTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("endTime")
    @CanIgnoreReturnValue 
    public final Builder endTime(long endTime) {
      this.endTime = endTime;
      optBits |= OPT_BIT_END_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link LtzReportGroupedHistoricalMessage#getLimit() limit} attribute.
     * @param limit The value for limit 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("limit")
    @CanIgnoreReturnValue 
    public final Builder limit(long limit) {
      this.limit = limit;
      optBits |= OPT_BIT_LIMIT;
      return this;
    }

    /**
     * Initializes the value for the {@link LtzReportGroupedHistoricalMessage#getId() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    @CanIgnoreReturnValue 
    public final Builder id(int id) {
      this.id = id;
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link LtzReportGroupedHistoricalMessage#getSource() source} attribute.
     * @param source The value for source 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("source")
    @CanIgnoreReturnValue 
    public final Builder source(String source) {
      this.source = Objects.requireNonNull(source, "source");
      initBits &= ~INIT_BIT_SOURCE;
      return this;
    }

    /**
     * Initializes the value for the {@link LtzReportGroupedHistoricalMessage#getCount() count} attribute.
     * @param count The value for count 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("count")
    @CanIgnoreReturnValue 
    public final Builder count(long count) {
      this.count = count;
      initBits &= ~INIT_BIT_COUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link LtzReportGroupedHistoricalMessage#isDone() isDone} attribute.
     * @param isDone The value for isDone 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("done")
    @CanIgnoreReturnValue 
    public final Builder isDone(boolean isDone) {
      this.isDone = isDone;
      initBits &= ~INIT_BIT_IS_DONE;
      return this;
    }

    /**
     * Adds one element to {@link LtzReportGroupedHistoricalMessage#getReports() reports} list.
     * @param element A reports element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addReports(LtzReportGrouped element) {
      this.reports.add(element);
      return this;
    }

    /**
     * Adds elements to {@link LtzReportGroupedHistoricalMessage#getReports() reports} list.
     * @param elements An array of reports elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addReports(LtzReportGrouped... elements) {
      this.reports.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link LtzReportGroupedHistoricalMessage#getReports() reports} list.
     * @param elements An iterable of reports elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("reports")
    @CanIgnoreReturnValue 
    public final Builder reports(Iterable<? extends LtzReportGrouped> elements) {
      this.reports = ImmutableList.builder();
      return addAllReports(elements);
    }

    /**
     * Adds elements to {@link LtzReportGroupedHistoricalMessage#getReports() reports} list.
     * @param elements An iterable of reports elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllReports(Iterable<? extends LtzReportGrouped> elements) {
      this.reports.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutableLtzReportGroupedHistoricalMessage ImmutableLtzReportGroupedHistoricalMessage}.
     * @return An immutable instance of LtzReportGroupedHistoricalMessage
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableLtzReportGroupedHistoricalMessage build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLtzReportGroupedHistoricalMessage(this);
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

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_SOURCE) != 0) attributes.add("source");
      if ((initBits & INIT_BIT_COUNT) != 0) attributes.add("count");
      if ((initBits & INIT_BIT_IS_DONE) != 0) attributes.add("isDone");
      return "Cannot build LtzReportGroupedHistoricalMessage, some of required attributes are not set " + attributes;
    }
  }

  /**
   * JSON representation of final interface that is used by Jackson to construct its immutable representations.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "LtzReportGroupedHistoricalMessage", generator = "Immutables")
  static final class Json implements LtzReportGroupedHistoricalMessage {
    long startTime;
    boolean startTimeIsSet;
    long endTime;
    boolean endTimeIsSet;
    long limit;
    boolean limitIsSet;
    int id;
    boolean idIsSet;
    @Nullable String source;
    long count;
    boolean countIsSet;
    boolean isDone;
    boolean isDoneIsSet;
    @Nullable List<LtzReportGrouped> reports = ImmutableList.of();
    @JsonProperty("startTime")
    public void setStartTime(long startTime) {
      this.startTime = startTime;
      this.startTimeIsSet = true;
    }
    @JsonProperty("endTime")
    public void setEndTime(long endTime) {
      this.endTime = endTime;
      this.endTimeIsSet = true;
    }
    @JsonProperty("limit")
    public void setLimit(long limit) {
      this.limit = limit;
      this.limitIsSet = true;
    }
    @JsonProperty("id")
    public void setId(int id) {
      this.id = id;
      this.idIsSet = true;
    }
    @JsonProperty("source")
    public void setSource(String source) {
      this.source = source;
    }
    @JsonProperty("count")
    public void setCount(long count) {
      this.count = count;
      this.countIsSet = true;
    }
    @JsonProperty("done")
    public void setIsDone(boolean isDone) {
      this.isDone = isDone;
      this.isDoneIsSet = true;
    }
    @JsonProperty("reports")
    public void setReports(List<LtzReportGrouped> reports) {
      this.reports = reports;
    }
    @Override
    public long getStartTime() { throw new UnsupportedOperationException(); }
    @Override
    public long getEndTime() { throw new UnsupportedOperationException(); }
    @Override
    public long getLimit() { throw new UnsupportedOperationException(); }
    @Override
    public int getId() { throw new UnsupportedOperationException(); }
    @Override
    public String getSource() { throw new UnsupportedOperationException(); }
    @Override
    public long getCount() { throw new UnsupportedOperationException(); }
    @Override
    public boolean isDone() { throw new UnsupportedOperationException(); }
    @Override
    public List<LtzReportGrouped> getReports() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableLtzReportGroupedHistoricalMessage fromJson(Json json) {
    Builder builder = ImmutableLtzReportGroupedHistoricalMessage.builder();
    if (json.startTimeIsSet) {
      builder.startTime(json.startTime);
    }
    if (json.endTimeIsSet) {
      builder.endTime(json.endTime);
    }
    if (json.limitIsSet) {
      builder.limit(json.limit);
    }
    if (json.idIsSet) {
      builder.id(json.id);
    }
    if (json.source != null) {
      builder.source(json.source);
    }
    if (json.countIsSet) {
      builder.count(json.count);
    }
    if (json.isDoneIsSet) {
      builder.isDone(json.isDone);
    }
    if (json.reports != null) {
      builder.addAllReports(json.reports);
    }
    return builder.build();
  }
}
