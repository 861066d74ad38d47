package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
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
 * Immutable implementation of {@link LiveScanKey}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableLiveScanKey.builder()}.
 */
@Generated(from = "LiveScanKey", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableLiveScanKey implements LiveScanKey {
  private final SourceId sourceId;
  private final String taskName;
  private final DateTime time;
  private final @Nullable String scanId;
  private final String scanHash;

  private ImmutableLiveScanKey() {
    this.sourceId = null;
    this.taskName = null;
    this.time = null;
    this.scanId = null;
    this.scanHash = null;
  }

  private ImmutableLiveScanKey(
      SourceId sourceId,
      String taskName,
      DateTime time,
      @Nullable String scanId,
      String scanHash) {
    this.sourceId = Objects.requireNonNull(sourceId, "sourceId");
    this.taskName = Objects.requireNonNull(taskName, "taskName");
    this.time = Objects.requireNonNull(time, "time");
    this.scanId = scanId;
    this.scanHash = Objects.requireNonNull(scanHash, "scanHash");
  }

  private ImmutableLiveScanKey(
      ImmutableLiveScanKey original,
      SourceId sourceId,
      String taskName,
      DateTime time,
      @Nullable String scanId,
      String scanHash) {
    this.sourceId = sourceId;
    this.taskName = taskName;
    this.time = time;
    this.scanId = scanId;
    this.scanHash = scanHash;
  }

  /**
   * @return source id of the scan
   */
  @JsonProperty("sourceId")
  @Override
  public SourceId getSourceId() {
    return sourceId;
  }

  /**
   * @return task name
   */
  @JsonProperty("taskName")
  @Override
  public String getTaskName() {
    return taskName;
  }

  /**
   * @return time of the live scan
   */
  @JsonProperty("time")
  @Override
  public DateTime getTime() {
    return time;
  }

  /**
   * @return scan id, or {@code null}
   */
  @JsonProperty("scanId")
  @Nullable
  @Override
  public String getScanId() {
    return scanId;
  }

  /**
   * @return scan hash
   */
  @JsonProperty("scanHash")
  @Override
  public String getScanHash() {
    return scanHash;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LiveScanKey#getSourceId() sourceId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sourceId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLiveScanKey withSourceId(SourceId value) {
    if (this.sourceId == value) return this;
    SourceId newValue = Objects.requireNonNull(value, "sourceId");
    return new ImmutableLiveScanKey(this, newValue, this.taskName, this.time, this.scanId, this.scanHash);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LiveScanKey#getTaskName() taskName} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for taskName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLiveScanKey withTaskName(String value) {
    String newValue = Objects.requireNonNull(value, "taskName");
    if (Objects.equals(this.taskName, newValue)) return this;
    return new ImmutableLiveScanKey(this, this.sourceId, newValue, this.time, this.scanId, this.scanHash);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LiveScanKey#getTime() time} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for time
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLiveScanKey withTime(DateTime value) {
    if (this.time == value) return this;
    DateTime newValue = Objects.requireNonNull(value, "time");
    return new ImmutableLiveScanKey(this, this.sourceId, this.taskName, newValue, this.scanId, this.scanHash);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LiveScanKey#getScanId() scanId} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for scanId (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLiveScanKey withScanId(@Nullable String value) {
    if (Objects.equals(this.scanId, value)) return this;
    return new ImmutableLiveScanKey(this, this.sourceId, this.taskName, this.time, value, this.scanHash);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LiveScanKey#getScanHash() scanHash} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for scanHash
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLiveScanKey withScanHash(String value) {
    String newValue = Objects.requireNonNull(value, "scanHash");
    if (Objects.equals(this.scanHash, newValue)) return this;
    return new ImmutableLiveScanKey(this, this.sourceId, this.taskName, this.time, this.scanId, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLiveScanKey} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLiveScanKey
        && equalTo((ImmutableLiveScanKey) another);
  }

  private boolean equalTo(ImmutableLiveScanKey another) {
    return sourceId.equals(another.sourceId)
        && taskName.equals(another.taskName)
        && time.equals(another.time)
        && Objects.equals(scanId, another.scanId)
        && scanHash.equals(another.scanHash);
  }

  /**
   * Computes a hash code from attributes: {@code sourceId}, {@code taskName}, {@code time}, {@code scanId}, {@code scanHash}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + sourceId.hashCode();
    h += (h << 5) + taskName.hashCode();
    h += (h << 5) + time.hashCode();
    h += (h << 5) + Objects.hashCode(scanId);
    h += (h << 5) + scanHash.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LiveScanKey} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LiveScanKey")
        .omitNullValues()
        .add("sourceId", sourceId)
        .add("taskName", taskName)
        .add("time", time)
        .add("scanId", scanId)
        .add("scanHash", scanHash)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "LiveScanKey", generator = "Immutables")
  static final class Json implements LiveScanKey {
    @Nullable SourceId sourceId;
    @Nullable String taskName;
    @Nullable DateTime time;
    @Nullable String scanId;
    @Nullable String scanHash;
    @JsonProperty("sourceId")
    public void setSourceId(SourceId sourceId) {
      this.sourceId = sourceId;
    }
    @JsonProperty("taskName")
    public void setTaskName(String taskName) {
      this.taskName = taskName;
    }
    @JsonProperty("time")
    public void setTime(DateTime time) {
      this.time = time;
    }
    @JsonProperty("scanId")
    public void setScanId(@Nullable String scanId) {
      this.scanId = scanId;
    }
    @JsonProperty("scanHash")
    public void setScanHash(String scanHash) {
      this.scanHash = scanHash;
    }
    @Override
    public SourceId getSourceId() { throw new UnsupportedOperationException(); }
    @Override
    public String getTaskName() { throw new UnsupportedOperationException(); }
    @Override
    public DateTime getTime() { throw new UnsupportedOperationException(); }
    @Override
    public String getScanId() { throw new UnsupportedOperationException(); }
    @Override
    public String getScanHash() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly; it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableLiveScanKey fromJson(Json json) {
    ImmutableLiveScanKey.Builder builder = ImmutableLiveScanKey.builder();
    if (json.sourceId != null) {
      builder.sourceId(json.sourceId);
    }
    if (json.taskName != null) {
      builder.taskName(json.taskName);
    }
    if (json.time != null) {
      builder.time(json.time);
    }
    if (json.scanId != null) {
      builder.scanId(json.scanId);
    }
    if (json.scanHash != null) {
      builder.scanHash(json.scanHash);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code LiveScanKey} instance.
   * @param sourceId The value for the {@code sourceId} attribute
   * @param taskName The value for the {@code taskName} attribute
   * @param time The value for the {@code time} attribute
   * @param scanId The value for the {@code scanId} attribute
   * @param scanHash The value for the {@code scanHash} attribute
   * @return An immutable LiveScanKey instance
   */
  public static ImmutableLiveScanKey of(SourceId sourceId, String taskName, DateTime time, @Nullable String scanId, String scanHash) {
    return new ImmutableLiveScanKey(sourceId, taskName, time, scanId, scanHash);
  }

  /**
   * Creates an immutable copy of a {@link LiveScanKey} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LiveScanKey instance
   */
  public static ImmutableLiveScanKey copyOf(LiveScanKey instance) {
    if (instance instanceof ImmutableLiveScanKey) {
      return (ImmutableLiveScanKey) instance;
    }
    return ImmutableLiveScanKey.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLiveScanKey ImmutableLiveScanKey}.
   * <pre>
   * ImmutableLiveScanKey.builder()
   *    .sourceId(SourceId) // required {@link LiveScanKey#getSourceId() sourceId}
   *    .taskName(String) // required {@link LiveScanKey#getTaskName() taskName}
   *    .time(DateTime) // required {@link LiveScanKey#getTime() time}
   *    .scanId(@Nullable String) // nullable {@link LiveScanKey#getScanId() scanId}
   *    .scanHash(String) // required {@link LiveScanKey#getScanHash() scanHash}
   *    .build();
   * </pre>
   * @return A new ImmutableLiveScanKey builder
   */
  public static ImmutableLiveScanKey.Builder builder() {
    return new ImmutableLiveScanKey.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLiveScanKey ImmutableLiveScanKey}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LiveScanKey", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_SOURCE_ID = 0x1L;
    private static final long INIT_BIT_TASK_NAME = 0x2L;
    private static final long INIT_BIT_TIME = 0x4L;
    private static final long INIT_BIT_SCAN_HASH = 0x8L;
    private long initBits = 0xfL;

    private @Nullable SourceId sourceId;
    private @Nullable String taskName;
    private @Nullable DateTime time;
    private @Nullable String scanId;
    private @Nullable String scanHash;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ScanKey} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(ScanKey instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code LiveScanKey} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LiveScanKey instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      long bits = 0;
      if (object instanceof ScanKey) {
        ScanKey instance = (ScanKey) object;
        if ((bits & 0x1L) == 0) {
          sourceId(instance.getSourceId());
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          taskName(instance.getTaskName());
          bits |= 0x2L;
        }
        if ((bits & 0x4L) == 0) {
          time(instance.getTime());
          bits |= 0x4L;
        }
      }
      if (object instanceof LiveScanKey) {
        LiveScanKey instance = (LiveScanKey) object;
        if ((bits & 0x1L) == 0) {
          sourceId(instance.getSourceId());
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          taskName(instance.getTaskName());
          bits |= 0x2L;
        }
        if ((bits & 0x4L) == 0) {
          time(instance.getTime());
          bits |= 0x4L;
        }
        scanHash(instance.getScanHash());
        String scanIdValue = instance.getScanId();
        if (scanIdValue != null) {
          scanId(scanIdValue);
        }
      }
    }

    /**
     * Initializes the value for the {@link LiveScanKey#getSourceId() sourceId} attribute.
     * @param sourceId The value for sourceId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sourceId")
    @CanIgnoreReturnValue 
    public final Builder sourceId(SourceId sourceId) {
      this.sourceId = Objects.requireNonNull(sourceId, "sourceId");
      initBits &= ~INIT_BIT_SOURCE_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link LiveScanKey#getTaskName() taskName} attribute.
     * @param taskName The value for taskName 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("taskName")
    @CanIgnoreReturnValue 
    public final Builder taskName(String taskName) {
      this.taskName = Objects.requireNonNull(taskName, "taskName");
      initBits &= ~INIT_BIT_TASK_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link LiveScanKey#getTime() time} attribute.
     * @param time The value for time 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("time")
    @CanIgnoreReturnValue 
    public final Builder time(DateTime time) {
      this.time = Objects.requireNonNull(time, "time");
      initBits &= ~INIT_BIT_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link LiveScanKey#getScanId() scanId} attribute.
     * @param scanId The value for scanId (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("scanId")
    @CanIgnoreReturnValue 
    public final Builder scanId(@Nullable String scanId) {
      this.scanId = scanId;
      return this;
    }

    /**
     * Initializes the value for the {@link LiveScanKey#getScanHash() scanHash} attribute.
     * @param scanHash The value for scanHash 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("scanHash")
    @CanIgnoreReturnValue 
    public final Builder scanHash(String scanHash) {
      this.scanHash = Objects.requireNonNull(scanHash, "scanHash");
      initBits &= ~INIT_BIT_SCAN_HASH;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLiveScanKey ImmutableLiveScanKey}.
     * @return An immutable instance of LiveScanKey
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableLiveScanKey build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLiveScanKey(null, sourceId, taskName, time, scanId, scanHash);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_SOURCE_ID) != 0) attributes.add("sourceId");
      if ((initBits & INIT_BIT_TASK_NAME) != 0) attributes.add("taskName");
      if ((initBits & INIT_BIT_TIME) != 0) attributes.add("time");
      if ((initBits & INIT_BIT_SCAN_HASH) != 0) attributes.add("scanHash");
      return "Cannot build LiveScanKey, some of required attributes are not set " + attributes;
    }
  }
}
