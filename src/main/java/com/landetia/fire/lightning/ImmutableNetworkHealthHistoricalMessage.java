package com.landetia.fire.lightning;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Booleans;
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

@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@CheckReturnValue
@Generated(from = "NetworkHealthHistoricalMessage", generator = "Immutables")
@Immutable
public final class ImmutableNetworkHealthHistoricalMessage
    implements NetworkHealthHistoricalMessage {
  private final long startTime;
  private final long endTime;
  private final long limit;
  private final int id;
  private final String source;
  private final long count;
  private final boolean isDone;
  private final ImmutableList<NetworkHealth> reports;

  private ImmutableNetworkHealthHistoricalMessage(Builder builder) {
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

  private ImmutableNetworkHealthHistoricalMessage(
      long startTime,
      long endTime,
      long limit,
      int id,
      String source,
      long count,
      boolean isDone,
      ImmutableList<NetworkHealth> reports) {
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

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  private transient volatile InitShim initShim = new InitShim();

  @Generated(from = "NetworkHealthHistoricalMessage", generator = "Immutables")
  private final class InitShim {
    private byte startTimeBuildStage = STAGE_UNINITIALIZED;
    private long startTime;

    long getStartTime() {
      if (startTimeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (startTimeBuildStage == STAGE_UNINITIALIZED) {
        startTimeBuildStage = STAGE_INITIALIZING;
        this.startTime = ImmutableNetworkHealthHistoricalMessage.this.getStartTimeInitialize();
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
        this.endTime = ImmutableNetworkHealthHistoricalMessage.this.getEndTimeInitialize();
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
        this.limit = ImmutableNetworkHealthHistoricalMessage.this.getLimitInitialize();
        limitBuildStage = STAGE_INITIALIZED;
      }
      return this.limit;
    }

    void limit(long limit) {
      this.limit = limit;
      limitBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (startTimeBuildStage == STAGE_INITIALIZING) attributes.add("startTime");
      if (endTimeBuildStage == STAGE_INITIALIZING) attributes.add("endTime");
      if (limitBuildStage == STAGE_INITIALIZING) attributes.add("limit");
      return "Cannot build NetworkHealthHistoricalMessage, attribute initializers form cycle " + attributes;
    }
  }

  private long getStartTimeInitialize() {
    return NetworkHealthHistoricalMessage.super.getStartTime();
  }

  private long getEndTimeInitialize() {
    return NetworkHealthHistoricalMessage.super.getEndTime();
  }

  private long getLimitInitialize() {
    return NetworkHealthHistoricalMessage.super.getLimit();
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
   * Unique identifier of the message
   * @return The value of the {@code id} attribute
   */
  @Override
  public int getId() {
    return id;
  }

  /**
   * Message source identifier
   * @return The value of the {@code source} attribute
   */
  @Override
  public String getSource() {
    return source;
  }

  /**
   * Number of rows available for transferring (across multiple subsequent messages)
   * @return The value of the {@code count} attribute
   */
  @Override
  public long getCount() {
    return count;
  }

  /**
   * Indicates whether request has been fulfilled and this is the last response to it.
   * @return The value of the {@code isDone} attribute
   */
  @Override
  public boolean isDone() {
    return isDone;
  }

  /**
   * @return The value of the {@code reports} attribute
   */
  @Override
  public ImmutableList<NetworkHealth> getReports() {
    return reports;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NetworkHealthHistoricalMessage#getStartTime() startTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for startTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNetworkHealthHistoricalMessage withStartTime(long value) {
    if (this.startTime == value) return this;
    return new ImmutableNetworkHealthHistoricalMessage(value, this.endTime, this.limit, this.id, this.source, this.count, this.isDone, this.reports);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NetworkHealthHistoricalMessage#getEndTime() endTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for endTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNetworkHealthHistoricalMessage withEndTime(long value) {
    if (this.endTime == value) return this;
    return new ImmutableNetworkHealthHistoricalMessage(this.startTime, value, this.limit, this.id, this.source, this.count, this.isDone, this.reports);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NetworkHealthHistoricalMessage#getLimit() limit} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for limit
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNetworkHealthHistoricalMessage withLimit(long value) {
    if (this.limit == value) return this;
    return new ImmutableNetworkHealthHistoricalMessage(this.startTime, this.endTime, value, this.id, this.source, this.count, this.isDone, this.reports);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NetworkHealthHistoricalMessage#getId() id} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNetworkHealthHistoricalMessage withId(int value) {
    if (this.id == value) return this;
    return new ImmutableNetworkHealthHistoricalMessage(this.startTime, this.endTime, this.limit, value, this.source, this.count, this.isDone, this.reports);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NetworkHealthHistoricalMessage#getSource() source} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for source
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNetworkHealthHistoricalMessage withSource(String value) {
    String newValue = Objects.requireNonNull(value, "source");
    if (this.source.equals(newValue)) return this;
    return new ImmutableNetworkHealthHistoricalMessage(this.startTime, this.endTime, this.limit, this.id, newValue, this.count, this.isDone, this.reports);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NetworkHealthHistoricalMessage#getCount() count} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for count
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNetworkHealthHistoricalMessage withCount(long value) {
    if (this.count == value) return this;
    return new ImmutableNetworkHealthHistoricalMessage(this.startTime, this.endTime, this.limit, this.id, this.source, value, this.isDone, this.reports);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NetworkHealthHistoricalMessage#isDone() isDone} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isDone
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNetworkHealthHistoricalMessage withIsDone(boolean value) {
    if (this.isDone == value) return this;
    return new ImmutableNetworkHealthHistoricalMessage(this.startTime, this.endTime, this.limit, this.id, this.source, this.count, value, this.reports);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link NetworkHealthHistoricalMessage#getReports() reports}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNetworkHealthHistoricalMessage withReports(NetworkHealth... elements) {
    ImmutableList<NetworkHealth> newValue = ImmutableList.copyOf(elements);
    return new ImmutableNetworkHealthHistoricalMessage(this.startTime, this.endTime, this.limit, this.id, this.source, this.count, this.isDone, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link NetworkHealthHistoricalMessage#getReports() reports}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of reports elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNetworkHealthHistoricalMessage withReports(Iterable<? extends NetworkHealth> elements) {
    if (this.reports == elements) return this;
    ImmutableList<NetworkHealth> newValue = ImmutableList.copyOf(elements);
    return new ImmutableNetworkHealthHistoricalMessage(this.startTime, this.endTime, this.limit, this.id, this.source, this.count, this.isDone, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableNetworkHealthHistoricalMessage} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNetworkHealthHistoricalMessage
        && equalTo((ImmutableNetworkHealthHistoricalMessage) another);
  }

  private boolean equalTo(ImmutableNetworkHealthHistoricalMessage another) {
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
   * Prints the immutable value {@code NetworkHealthHistoricalMessage} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("NetworkHealthHistoricalMessage")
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
   * Creates an immutable copy of a {@link NetworkHealthHistoricalMessage} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NetworkHealthHistoricalMessage instance
   */
  public static ImmutableNetworkHealthHistoricalMessage copyOf(NetworkHealthHistoricalMessage instance) {
    if (instance instanceof ImmutableNetworkHealthHistoricalMessage) {
      return (ImmutableNetworkHealthHistoricalMessage) instance;
    }
    return ImmutableNetworkHealthHistoricalMessage.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableNetworkHealthHistoricalMessage ImmutableNetworkHealthHistoricalMessage}.
   * <pre>
   * ImmutableNetworkHealthHistoricalMessage.builder()
   *    .startTime(long) // optional {@link NetworkHealthHistoricalMessage#getStartTime() startTime}
   *    .endTime(long) // optional {@link NetworkHealthHistoricalMessage#getEndTime() endTime}
   *    .limit(long) // optional {@link NetworkHealthHistoricalMessage#getLimit() limit}
   *    .id(int) // required {@link NetworkHealthHistoricalMessage#getId() id}
   *    .source(String) // required {@link NetworkHealthHistoricalMessage#getSource() source}
   *    .count(long) // required {@link NetworkHealthHistoricalMessage#getCount() count}
   *    .isDone(boolean) // required {@link NetworkHealthHistoricalMessage#isDone() isDone}
   *    .addReports(NetworkHealth) // {@link NetworkHealthHistoricalMessage#getReports() reports} elements
   *    .build();
   * </pre>
   * @return A new ImmutableNetworkHealthHistoricalMessage builder
   */
  public static ImmutableNetworkHealthHistoricalMessage.Builder builder() {
    return new ImmutableNetworkHealthHistoricalMessage.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableNetworkHealthHistoricalMessage ImmutableNetworkHealthHistoricalMessage}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "NetworkHealthHistoricalMessage", generator = "Immutables")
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
    private ImmutableList.Builder<NetworkHealth> reports = ImmutableList.builder();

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
      return (Builder) this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code NetworkHealthHistoricalMessage} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(NetworkHealthHistoricalMessage instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return (Builder) this;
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
      if (object instanceof NetworkHealthHistoricalMessage) {
        NetworkHealthHistoricalMessage instance = (NetworkHealthHistoricalMessage) object;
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
     * Initializes the value for the {@link NetworkHealthHistoricalMessage#getStartTime() startTime} attribute.
     * @param startTime The value for startTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder startTime(long startTime) {
      this.startTime = startTime;
      optBits |= OPT_BIT_START_TIME;
      return (Builder) this;
    }

    /**
     * Initializes the value for the {@link NetworkHealthHistoricalMessage#getEndTime() endTime} attribute.
     * @param endTime The value for endTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder endTime(long endTime) {
      this.endTime = endTime;
      optBits |= OPT_BIT_END_TIME;
      return (Builder) this;
    }

    /**
     * Initializes the value for the {@link NetworkHealthHistoricalMessage#getLimit() limit} attribute.
     * @param limit The value for limit 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder limit(long limit) {
      this.limit = limit;
      optBits |= OPT_BIT_LIMIT;
      return (Builder) this;
    }

    /**
     * Initializes the value for the {@link NetworkHealthHistoricalMessage#getId() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder id(int id) {
      this.id = id;
      initBits &= ~INIT_BIT_ID;
      return (Builder) this;
    }

    /**
     * Initializes the value for the {@link NetworkHealthHistoricalMessage#getSource() source} attribute.
     * @param source The value for source 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder source(String source) {
      this.source = Objects.requireNonNull(source, "source");
      initBits &= ~INIT_BIT_SOURCE;
      return (Builder) this;
    }

    /**
     * Initializes the value for the {@link NetworkHealthHistoricalMessage#getCount() count} attribute.
     * @param count The value for count 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder count(long count) {
      this.count = count;
      initBits &= ~INIT_BIT_COUNT;
      return (Builder) this;
    }

    /**
     * Initializes the value for the {@link NetworkHealthHistoricalMessage#isDone() isDone} attribute.
     * @param isDone The value for isDone 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder isDone(boolean isDone) {
      this.isDone = isDone;
      initBits &= ~INIT_BIT_IS_DONE;
      return (Builder) this;
    }

    /**
     * Adds one element to {@link NetworkHealthHistoricalMessage#getReports() reports} list.
     * @param element A reports element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addReports(NetworkHealth element) {
      this.reports.add(element);
      return (Builder) this;
    }

    /**
     * Adds elements to {@link NetworkHealthHistoricalMessage#getReports() reports} list.
     * @param elements An array of reports elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addReports(NetworkHealth... elements) {
      this.reports.add(elements);
      return (Builder) this;
    }

    /**
     * Sets or replaces all elements for {@link NetworkHealthHistoricalMessage#getReports() reports} list.
     * @param elements An iterable of reports elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder reports(Iterable<? extends NetworkHealth> elements) {
      this.reports = ImmutableList.builder();
      return addAllReports(elements);
    }

    /**
     * Adds elements to {@link NetworkHealthHistoricalMessage#getReports() reports} list.
     * @param elements An iterable of reports elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllReports(Iterable<? extends NetworkHealth> elements) {
      this.reports.addAll(elements);
      return (Builder) this;
    }

    /**
     * Builds a new {@link ImmutableNetworkHealthHistoricalMessage ImmutableNetworkHealthHistoricalMessage}.
     * @return An immutable instance of NetworkHealthHistoricalMessage
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableNetworkHealthHistoricalMessage build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableNetworkHealthHistoricalMessage(this);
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
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_SOURCE) != 0) attributes.add("source");
      if ((initBits & INIT_BIT_COUNT) != 0) attributes.add("count");
      if ((initBits & INIT_BIT_IS_DONE) != 0) attributes.add("isDone");
      return "Cannot build NetworkHealthHistoricalMessage, some of required attributes are not set " + attributes;
    }
  }
}
