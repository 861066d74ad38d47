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

@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Generated(from = "CompositeScanKey", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableCompositeScanKey implements CompositeScanKey {
  private final SourceId sourceId;
  private final String taskName;
  private final DateTime time;
  private final String scanHash;

  private ImmutableCompositeScanKey() {
    this.sourceId = null;
    this.taskName = null;
    this.time = null;
    this.scanHash = null;
  }

  private ImmutableCompositeScanKey(
      SourceId sourceId,
      String taskName,
      DateTime time,
      String scanHash) {
    this.sourceId = Objects.requireNonNull(sourceId, "sourceId");
    this.taskName = Objects.requireNonNull(taskName, "taskName");
    this.time = Objects.requireNonNull(time, "time");
    this.scanHash = Objects.requireNonNull(scanHash, "scanHash");
  }

  private ImmutableCompositeScanKey(ImmutableCompositeScanKey original, SourceId sourceId, String taskName, DateTime time, String scanHash) {
    this.sourceId = sourceId;
    this.taskName = taskName;
    this.time = time;
    this.scanHash = scanHash;
  }

  /**
   * @return The value of the {@code sourceId} attribute
   */
  @JsonProperty("sourceId")
  @Override
  public SourceId getSourceId() {
    return sourceId;
  }

  /**
   * @return The value of the {@code taskName} attribute
   */
  @JsonProperty("taskName")
  @Override
  public String getTaskName() {
    return taskName;
  }

  /**
   * @return The value of the {@code time} attribute
   */
  @JsonProperty("time")
  @Override
  public DateTime getTime() {
    return time;
  }

  /**
   * @return The value of the {@code scanHash} attribute
   */
  @JsonProperty("scanHash")
  @Override
  public String getScanHash() {
    return scanHash;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CompositeScanKey#getSourceId() sourceId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sourceId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCompositeScanKey withSourceId(SourceId value) {
    if (this.sourceId == value) return this;
    SourceId newValue = Objects.requireNonNull(value, "sourceId");
    return new ImmutableCompositeScanKey(this, newValue, this.taskName, this.time, this.scanHash);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CompositeScanKey#getTaskName() taskName} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for taskName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCompositeScanKey withTaskName(String value) {
    String newValue = Objects.requireNonNull(value, "taskName");
    if (Objects.equals(this.taskName, newValue)) return this;
    return new ImmutableCompositeScanKey(this, this.sourceId, newValue, this.time, this.scanHash);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CompositeScanKey#getTime() time} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for time
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCompositeScanKey withTime(DateTime value) {
    if (this.time == value) return this;
    DateTime newValue = Objects.requireNonNull(value, "time");
    return new ImmutableCompositeScanKey(this, this.sourceId, this.taskName, newValue, this.scanHash);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CompositeScanKey#getScanHash() scanHash} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for scanHash
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCompositeScanKey withScanHash(String value) {
    String newValue = Objects.requireNonNull(value, "scanHash");
    if (Objects.equals(this.scanHash, newValue)) return this;
    return new ImmutableCompositeScanKey(this, this.sourceId, this.taskName, this.time, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableCompositeScanKey} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCompositeScanKey
        && equalTo((ImmutableCompositeScanKey) another);
  }

  private boolean equalTo(ImmutableCompositeScanKey another) {
    return sourceId.equals(another.sourceId)
        && taskName.equals(another.taskName)
        && time.equals(another.time)
        && scanHash.equals(another.scanHash);
  }

  /**
   * Computes a hash code from attributes: {@code sourceId}, {@code taskName}, {@code time}, {@code scanHash}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + sourceId.hashCode();
    h += (h << 5) + taskName.hashCode();
    h += (h << 5) + time.hashCode();
    h += (h << 5) + scanHash.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code CompositeScanKey} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("CompositeScanKey")
        .omitNullValues()
        .add("sourceId", sourceId)
        .add("taskName", taskName)
        .add("time", time)
        .add("scanHash", scanHash)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "CompositeScanKey", generator = "Immutables")
  static final class Json implements CompositeScanKey {
    @Nullable SourceId sourceId;
    @Nullable String taskName;
    @Nullable DateTime time;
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
    public String getScanHash() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableCompositeScanKey fromJson(Json json) {
    ImmutableCompositeScanKey.Builder builder = ImmutableCompositeScanKey.builder();
    if (json.sourceId != null) {
      builder.sourceId(json.sourceId);
    }
    if (json.taskName != null) {
      builder.taskName(json.taskName);
    }
    if (json.time != null) {
      builder.time(json.time);
    }
    if (json.scanHash != null) {
      builder.scanHash(json.scanHash);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code CompositeScanKey} instance.
   * @param sourceId The value for the {@code sourceId} attribute
   * @param taskName The value for the {@code taskName} attribute
   * @param time The value for the {@code time} attribute
   * @param scanHash The value for the {@code scanHash} attribute
   * @return An immutable CompositeScanKey instance
   */
  public static ImmutableCompositeScanKey of(SourceId sourceId, String taskName, DateTime time, String scanHash) {
    return new ImmutableCompositeScanKey(sourceId, taskName, time, scanHash);
  }

  /**
   * Creates an immutable copy of a {@link CompositeScanKey} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable CompositeScanKey instance
   */
  public static ImmutableCompositeScanKey copyOf(CompositeScanKey instance) {
    if (instance instanceof ImmutableCompositeScanKey) {
      return (ImmutableCompositeScanKey) instance;
    }
    return ImmutableCompositeScanKey.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableCompositeScanKey ImmutableCompositeScanKey}.
   * <pre>
   * ImmutableCompositeScanKey.builder()
   *    .sourceId(com.landetia.fire.shared.dto.SourceId) // required {@link CompositeScanKey#getSourceId() sourceId}
   *    .taskName(String) // required {@link CompositeScanKey#getTaskName() taskName}
   *    .time(com.landetia.fire.shared.dto.DateTime) // required {@link CompositeScanKey#getTime() time}
   *    .scanHash(String) // required {@link CompositeScanKey#getScanHash() scanHash}
   *    .build();
   * </pre>
   * @return A new ImmutableCompositeScanKey builder
   */
  public static ImmutableCompositeScanKey.Builder builder() {
    return new ImmutableCompositeScanKey.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableCompositeScanKey ImmutableCompositeScanKey}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "CompositeScanKey", generator = "Immutables")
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
    private @Nullable String scanHash;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code CompositeScanKey} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(CompositeScanKey instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code ScanKey} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(ScanKey instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      long bits = 0;
      if (object instanceof CompositeScanKey) {
        CompositeScanKey instance = (CompositeScanKey) object;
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
      }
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
    }

    /**
     * Initializes the value for the {@link CompositeScanKey#getSourceId() sourceId} attribute.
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
     * Initializes the value for the {@link CompositeScanKey#getTaskName() taskName} attribute.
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
     * Initializes the value for the {@link CompositeScanKey#getTime() time} attribute.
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
     * Initializes the value for the {@link CompositeScanKey#getScanHash() scanHash} attribute.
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
     * Builds a new {@link ImmutableCompositeScanKey ImmutableCompositeScanKey}.
     * @return An immutable instance of CompositeScanKey
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableCompositeScanKey build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableCompositeScanKey(null, sourceId, taskName, time, scanHash);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_SOURCE_ID) != 0) attributes.add("sourceId");
      if ((initBits & INIT_BIT_TASK_NAME) != 0) attributes.add("taskName");
      if ((initBits & INIT_BIT_TIME) != 0) attributes.add("time");
      if ((initBits & INIT_BIT_SCAN_HASH) != 0) attributes.add("scanHash");
      return "Cannot build CompositeScanKey, some of required attributes are not set " + attributes;
    }
  }
}
