package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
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
 * Immutable implementation of {@link Task}.
 * <p>
 * Use the static factory method to create immutable instances:
 * {@code ImmutableTask.of()}.
 * Use the builder to create immutable instances:
 * {@code ImmutableTask.builder()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "Task", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableTask implements Task {
  private final SourceId sourceId;
  private final String taskName;

  private ImmutableTask() {
    this.sourceId = null;
    this.taskName = null;
  }

  private ImmutableTask(SourceId sourceId, String taskName) {
    this.sourceId = Objects.requireNonNull(sourceId, "sourceId");
    this.taskName = Objects.requireNonNull(taskName, "taskName");
  }

  private ImmutableTask(ImmutableTask original, SourceId sourceId, String taskName) {
    this.sourceId = sourceId;
    this.taskName = taskName;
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
   * Copy the current immutable object by setting a value for the {@link Task#getSourceId() sourceId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sourceId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTask withSourceId(SourceId value) {
    if (this.sourceId == value) return this;
    SourceId newValue = Objects.requireNonNull(value, "sourceId");
    return new ImmutableTask(this, newValue, this.taskName);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Task#getTaskName() taskName} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for taskName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTask withTaskName(String value) {
    String newValue = Objects.requireNonNull(value, "taskName");
    if (Objects.equals(this.taskName, newValue)) return this;
    return new ImmutableTask(this, this.sourceId, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableTask} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableTask
        && equalTo((ImmutableTask) another);
  }

  private boolean equalTo(ImmutableTask another) {
    return sourceId.equals(another.sourceId)
        && taskName.equals(another.taskName);
  }

  /**
   * Computes a hash code from attributes: {@code sourceId}, {@code taskName}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + sourceId.hashCode();
    h += (h << 5) + taskName.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code Task} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("Task")
        .omitNullValues()
        .add("sourceId", sourceId)
        .add("taskName", taskName)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Generated(from = "Task", generator = "Immutables")
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements Task {
    @Nullable SourceId sourceId;
    @Nullable String taskName;
    @JsonProperty("sourceId")
    public void setSourceId(SourceId sourceId) {
      this.sourceId = sourceId;
    }
    @JsonProperty("taskName")
    public void setTaskName(String taskName) {
      this.taskName = taskName;
    }
    @Override
    public SourceId getSourceId() { throw new UnsupportedOperationException(); }
    @Override
    public String getTaskName() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableTask fromJson(Json json) {
    Builder builder = ImmutableTask.builder();
    if (json.sourceId != null) {
      builder.sourceId(json.sourceId);
    }
    if (json.taskName != null) {
      builder.taskName(json.taskName);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code Task} instance.
   * @param sourceId The value for the {@code sourceId} attribute
   * @param taskName The value for the {@code taskName} attribute
   * @return An immutable Task instance
   */
  public static ImmutableTask of(SourceId sourceId, String taskName) {
    return new ImmutableTask(sourceId, taskName);
  }

  /**
   * Creates an immutable copy of a {@link Task} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Task instance
   */
  public static ImmutableTask copyOf(Task instance) {
    if (instance instanceof ImmutableTask) {
      return (ImmutableTask) instance;
    }
    return ImmutableTask.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableTask ImmutableTask}.
   * <pre>
   * ImmutableTask.builder()
   *    .sourceId(com.landetia.fire.shared.dto.SourceId) // required {@link Task#getSourceId() sourceId}
   *    .taskName(String) // required {@link Task#getTaskName() taskName}
   *    .build();
   * </pre>
   * @return A new ImmutableTask builder
   */
  public static ImmutableTask.Builder builder() {
    return new ImmutableTask.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableTask ImmutableTask}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Task", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_SOURCE_ID = 0x1L;
    private static final long INIT_BIT_TASK_NAME = 0x2L;
    private long initBits = 0x3L;

    private @Nullable SourceId sourceId;
    private @Nullable String taskName;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Task} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(Task instance) {
      Objects.requireNonNull(instance, "instance");
      sourceId(instance.getSourceId());
      taskName(instance.getTaskName());
      return this;
    }

    /**
     * Initializes the value for the {@link Task#getSourceId() sourceId} attribute.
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
     * Initializes the value for the {@link Task#getTaskName() taskName} attribute.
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
     * Builds a new {@link ImmutableTask ImmutableTask}.
     * @return An immutable instance of Task
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableTask build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableTask(null, sourceId, taskName);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_SOURCE_ID) != 0) attributes.add("sourceId");
      if ((initBits & INIT_BIT_TASK_NAME) != 0) attributes.add("taskName");
      return "Cannot build Task, some of required attributes are not set " + attributes;
    }
  }
}
