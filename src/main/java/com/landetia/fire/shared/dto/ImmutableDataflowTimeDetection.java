package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "DataflowTimeDetection", generator = "Immutables")
@ParametersAreNonnullByDefault
@SuppressWarnings({"all"})
@CheckReturnValue
@Immutable
public final class ImmutableDataflowTimeDetection implements DataflowTimeDetection {
  private final String siteId;
  private final String taskName;
  private final int detectedTimeMinutes;
  private final @Nullable Date detectedDate;

  private ImmutableDataflowTimeDetection() {
    this.siteId = null;
    this.taskName = null;
    this.detectedTimeMinutes = 0;
    this.detectedDate = null;
  }

  private ImmutableDataflowTimeDetection(
      String siteId,
      String taskName,
      int detectedTimeMinutes,
      @Nullable Date detectedDate) {
    this.siteId = siteId;
    this.taskName = taskName;
    this.detectedTimeMinutes = detectedTimeMinutes;
    this.detectedDate = detectedDate;
  }

  /**
   * @return The value of the {@code siteId} attribute
   */
  @JsonProperty("siteId")
  @Override
  public String getSiteId() {
    return siteId;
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
   * @return The value of the {@code detectedTimeMinutes} attribute
   */
  @JsonProperty("detectedTimeMinutes")
  @Override
  public int getDetectedTimeMinutes() {
    return detectedTimeMinutes;
  }

  /**
   * @return The value of the {@code detectedDate} attribute
   */
  @JsonProperty("detectedDate")
  @Override
  public @Nullable Date getDetectedDate() {
    return detectedDate;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DataflowTimeDetection#getSiteId() siteId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for siteId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDataflowTimeDetection withSiteId(String value) {
    String newValue = Objects.requireNonNull(value, "siteId");
    if (Objects.equals(this.siteId, newValue)) return this;
    return new ImmutableDataflowTimeDetection(newValue, this.taskName, this.detectedTimeMinutes, this.detectedDate);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DataflowTimeDetection#getTaskName() taskName} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for taskName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDataflowTimeDetection withTaskName(String value) {
    String newValue = Objects.requireNonNull(value, "taskName");
    if (Objects.equals(this.taskName, newValue)) return this;
    return new ImmutableDataflowTimeDetection(this.siteId, newValue, this.detectedTimeMinutes, this.detectedDate);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DataflowTimeDetection#getDetectedTimeMinutes() detectedTimeMinutes} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for detectedTimeMinutes
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDataflowTimeDetection withDetectedTimeMinutes(int value) {
    if (this.detectedTimeMinutes == value) return this;
    return new ImmutableDataflowTimeDetection(this.siteId, this.taskName, value, this.detectedDate);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DataflowTimeDetection#getDetectedDate() detectedDate} attribute.
   * A reference equality check (using {@code ==}) is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for detectedDate (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDataflowTimeDetection withDetectedDate(@Nullable Date value) {
    if (this.detectedDate == value) return this;
    return new ImmutableDataflowTimeDetection(this.siteId, this.taskName, this.detectedTimeMinutes, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDataflowTimeDetection} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDataflowTimeDetection
        && equalTo((ImmutableDataflowTimeDetection) another);
  }

  private boolean equalTo(ImmutableDataflowTimeDetection another) {
    return siteId.equals(another.siteId)
        && taskName.equals(another.taskName)
        && detectedTimeMinutes == another.detectedTimeMinutes
        && Objects.equals(detectedDate, another.detectedDate);
  }

  /**
   * Computes a hash code from attributes: {@code siteId}, {@code taskName}, {@code detectedTimeMinutes}, {@code detectedDate}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + siteId.hashCode();
    h += (h << 5) + taskName.hashCode();
    h += (h << 5) + detectedTimeMinutes;
    h += (h << 5) + Objects.hashCode(detectedDate);
    return h;
  }

  /**
   * Prints the immutable value {@code DataflowTimeDetection} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("DataflowTimeDetection")
        .omitNullValues()
        .add("siteId", siteId)
        .add("taskName", taskName)
        .add("detectedTimeMinutes", detectedTimeMinutes)
        .add("detectedDate", detectedDate)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link DataflowTimeDetection} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DataflowTimeDetection instance
   */
  public static ImmutableDataflowTimeDetection copyOf(DataflowTimeDetection instance) {
    if (instance instanceof ImmutableDataflowTimeDetection) {
      return (ImmutableDataflowTimeDetection) instance;
    }
    return ImmutableDataflowTimeDetection.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDataflowTimeDetection ImmutableDataflowTimeDetection}.
   * <pre>
   * ImmutableDataflowTimeDetection.builder()
   *    .siteId(String) // required {@link DataflowTimeDetection#getSiteId() siteId}
   *    .taskName(String) // required {@link DataflowTimeDetection#getTaskName() taskName}
   *    .detectedTimeMinutes(int) // required {@link DataflowTimeDetection#getDetectedTimeMinutes() detectedTimeMinutes}
   *    .detectedDate(@Nullable java.util.Date | null) // nullable {@link DataflowTimeDetection#getDetectedDate() detectedDate}
   *    .build();
   * </pre>
   * @return A new ImmutableDataflowTimeDetection builder
   */
  public static ImmutableDataflowTimeDetection.Builder builder() {
    return new ImmutableDataflowTimeDetection.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDataflowTimeDetection ImmutableDataflowTimeDetection}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "DataflowTimeDetection", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_SITE_ID = 0x1L;
    private static final long INIT_BIT_TASK_NAME = 0x2L;
    private static final long INIT_BIT_DETECTED_TIME_MINUTES = 0x4L;
    private long initBits = 0x7L;

    private @Nullable String siteId;
    private @Nullable String taskName;
    private int detectedTimeMinutes;
    private @Nullable Date detectedDate;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DataflowTimeDetection} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(DataflowTimeDetection instance) {
      Objects.requireNonNull(instance, "instance");
      siteId(instance.getSiteId());
      taskName(instance.getTaskName());
      detectedTimeMinutes(instance.getDetectedTimeMinutes());
      Date detectedDateValue = instance.getDetectedDate();
      if (detectedDateValue != null) {
        detectedDate(detectedDateValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link DataflowTimeDetection#getSiteId() siteId} attribute.
     * @param siteId The value for siteId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("siteId")
    @CanIgnoreReturnValue 
    public final Builder siteId(String siteId) {
      this.siteId = Objects.requireNonNull(siteId, "siteId");
      initBits &= ~INIT_BIT_SITE_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link DataflowTimeDetection#getTaskName() taskName} attribute.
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
     * Initializes the value for the {@link DataflowTimeDetection#getDetectedTimeMinutes() detectedTimeMinutes} attribute.
     * @param detectedTimeMinutes The value for detectedTimeMinutes 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("detectedTimeMinutes")
    @CanIgnoreReturnValue 
    public final Builder detectedTimeMinutes(int detectedTimeMinutes) {
      this.detectedTimeMinutes = detectedTimeMinutes;
      initBits &= ~INIT_BIT_DETECTED_TIME_MINUTES;
      return this;
    }

    /**
     * Initializes the value for the {@link DataflowTimeDetection#getDetectedDate() detectedDate} attribute.
     * @param detectedDate The value for detectedDate (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("detectedDate")
    @CanIgnoreReturnValue 
    public final Builder detectedDate(@Nullable Date detectedDate) {
      this.detectedDate = detectedDate;
      return this;
    }

    /**
     * Builds a new {@link ImmutableDataflowTimeDetection ImmutableDataflowTimeDetection}.
     * @return An immutable instance of DataflowTimeDetection
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableDataflowTimeDetection build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDataflowTimeDetection(siteId, taskName, detectedTimeMinutes, detectedDate);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_SITE_ID) != 0) attributes.add("siteId");
      if ((initBits & INIT_BIT_TASK_NAME) != 0) attributes.add("taskName");
      if ((initBits & INIT_BIT_DETECTED_TIME_MINUTES) != 0) attributes.add("detectedTimeMinutes");
      return "Cannot build DataflowTimeDetection, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Dto representation.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "DataflowTimeDetection", generator = "Immutables")
  static final class Json implements DataflowTimeDetection {
    @Nullable String siteId;
    @Nullable String taskName;
    int detectedTimeMinutes;
    boolean detectedTimeMinutesIsSet;
    @Nullable Date detectedDate;
    
    @Override
    public String getSiteId() { throw new UnsupportedOperationException(); }
    
    @JsonProperty("siteId")
    public void setSiteId(String siteId) {
      this.siteId = siteId;
    }

    @Override
    public String getTaskName() { throw new UnsupportedOperationException(); }
    
    @JsonProperty("taskName")
    public void setTaskName(String taskName) {
      this.taskName = taskName;
    }

    @Override
    public int getDetectedTimeMinutes() { throw new UnsupportedOperationException(); }
    
    @JsonProperty("detectedTimeMinutes")
    public void setDetectedTimeMinutes(int detectedTimeMinutes) {
      this.detectedTimeMinutes = detectedTimeMinutes;
      this.detectedTimeMinutesIsSet = true;
    }

    @Override
    public Date getDetectedDate() { throw new UnsupportedOperationException(); }
    
    @JsonProperty("detectedDate")
    public void setDetectedDate(@Nullable Date detectedDate) {
      this.detectedDate = detectedDate;
    }

  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableDataflowTimeDetection fromJson(Json json) {
    Builder builder = ImmutableDataflowTimeDetection.builder();
    if (json.siteId != null) {
      builder.siteId(json.siteId);
    }
    if (json.taskName != null) {
      builder.taskName(json.taskName);
    }
    if (json.detectedTimeMinutesIsSet) {
      builder.detectedTimeMinutes(json.detectedTimeMinutes);
    }
    if (json.detectedDate != null) {
      builder.detectedDate(json.detectedDate);
    }
    return builder.build();
  }
}
