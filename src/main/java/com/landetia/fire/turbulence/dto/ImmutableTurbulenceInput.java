package com.landetia.fire.turbulence.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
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
 * Immutable implementation of {@link TurbulenceInput}.
 * <p>
 * Use the builder to create immutable instances: {@code ImmutableTurbulenceInput.builder()}.
 */
@Generated(from = "TurbulenceInput", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutableTurbulenceInput implements TurbulenceInput {
  private final String startTime;
  private final String endTime;
  private final String siteName;
  private final int windowSize;
  private final int stepSize;
  private final String scanName;
  private final boolean disableWindowCheck;

  private ImmutableTurbulenceInput() {
    this.startTime = null;
    this.endTime = null;
    this.siteName = null;
    this.windowSize = 0;
    this.stepSize = 0;
    this.scanName = null;
    this.disableWindowCheck = false;
  }

  private ImmutableTurbulenceInput(
      String startTime,
      String endTime,
      String siteName,
      int windowSize,
      int stepSize,
      String scanName,
      boolean disableWindowCheck) {
    this.startTime = Objects.requireNonNull(startTime, "startTime");
    this.endTime = Objects.requireNonNull(endTime, "endTime");
    this.siteName = Objects.requireNonNull(siteName, "siteName");
    this.windowSize = windowSize;
    this.stepSize = stepSize;
    this.scanName = Objects.requireNonNull(scanName, "scanName");
    this.disableWindowCheck = disableWindowCheck;
  }

  private ImmutableTurbulenceInput(
      ImmutableTurbulenceInput original,
      String startTime,
      String endTime,
      String siteName,
      int windowSize,
      int stepSize,
      String scanName,
      boolean disableWindowCheck) {
    this.startTime = startTime;
    this.endTime = endTime;
    this.siteName = siteName;
    this.windowSize = windowSize;
    this.stepSize = stepSize;
    this.scanName = scanName;
    this.disableWindowCheck = disableWindowCheck;
  }

  /**
   * @return The value of the {@code startTime} attribute
   */
  @JsonProperty("start_time")
  @Override
  public String startTime() {
    return startTime;
  }

  /**
   * @return The value of the {@code endTime} attribute
   */
  @JsonProperty("end_time")
  @Override
  public String endTime() {
    return endTime;
  }

  /**
   * @return The value of the {@code siteName} attribute
   */
  @JsonProperty("site_name")
  @Override
  public String siteName() {
    return siteName;
  }

  /**
   * @return The value of the {@code windowSize} attribute
   */
  @JsonProperty("window_size")
  @Override
  public int windowSize() {
    return windowSize;
  }

  /**
   * @return The value of the {@code stepSize} attribute
   */
  @JsonProperty("step_size")
  @Override
  public int stepSize() {
    return stepSize;
  }

  /**
   * @return The value of the {@code scanName} attribute
   */
  @JsonProperty("scan_name")
  @Override
  public String scanName() {
    return scanName;
  }

  /**
   * @return The value of the {@code disableWindowCheck} attribute
   */
  @JsonProperty("disable_window_check")
  @Override
  public boolean disableWindowCheck() {
    return disableWindowCheck;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TurbulenceInput#startTime() startTime} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for startTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTurbulenceInput withStartTime(String value) {
    String newValue = Objects.requireNonNull(value, "startTime");
    if (Objects.equals(this.startTime, newValue)) return this;
    return new ImmutableTurbulenceInput(
        this,
        newValue,
        this.endTime,
        this.siteName,
        this.windowSize,
        this.stepSize,
        this.scanName,
        this.disableWindowCheck);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TurbulenceInput#endTime() endTime} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for endTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTurbulenceInput withEndTime(String value) {
    String newValue = Objects.requireNonNull(value, "endTime");
    if (Objects.equals(this.endTime, newValue)) return this;
    return new ImmutableTurbulenceInput(
        this,
        this.startTime,
        newValue,
        this.siteName,
        this.windowSize,
        this.stepSize,
        this.scanName,
        this.disableWindowCheck);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TurbulenceInput#siteName() siteName} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for siteName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTurbulenceInput withSiteName(String value) {
    String newValue = Objects.requireNonNull(value, "siteName");
    if (Objects.equals(this.siteName, newValue)) return this;
    return new ImmutableTurbulenceInput(
        this,
        this.startTime,
        this.endTime,
        newValue,
        this.windowSize,
        this.stepSize,
        this.scanName,
        this.disableWindowCheck);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TurbulenceInput#windowSize() windowSize} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for windowSize
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTurbulenceInput withWindowSize(int value) {
    if (this.windowSize == value) return this;
    return new ImmutableTurbulenceInput(
        this,
        this.startTime,
        this.endTime,
        this.siteName,
        value,
        this.stepSize,
        this.scanName,
        this.disableWindowCheck);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TurbulenceInput#stepSize() stepSize} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for stepSize
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTurbulenceInput withStepSize(int value) {
    if (this.stepSize == value) return this;
    return new ImmutableTurbulenceInput(
        this,
        this.startTime,
        this.endTime,
        this.siteName,
        this.windowSize,
        value,
        this.scanName,
        this.disableWindowCheck);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TurbulenceInput#scanName() scanName} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for scanName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTurbulenceInput withScanName(String value) {
    String newValue = Objects.requireNonNull(value, "scanName");
    if (Objects.equals(this.scanName, newValue)) return this;
    return new ImmutableTurbulenceInput(
        this,
        this.startTime,
        this.endTime,
        this.siteName,
        this.windowSize,
        this.stepSize,
        newValue,
        this.disableWindowCheck);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TurbulenceInput#disableWindowCheck() disableWindowCheck} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for disableWindowCheck
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTurbulenceInput withDisableWindowCheck(boolean value) {
    if (this.disableWindowCheck == value) return this;
    return new ImmutableTurbulenceInput(
        this,
        this.startTime,
        this.endTime,
        this.siteName,
        this.windowSize,
        this.stepSize,
        this.scanName,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableTurbulenceInput} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableTurbulenceInput
        && equalTo((ImmutableTurbulenceInput) another);
  }

  private boolean equalTo(ImmutableTurbulenceInput another) {
    return startTime.equals(another.startTime)
        && endTime.equals(another.endTime)
        && siteName.equals(another.siteName)
        && windowSize == another.windowSize
        && stepSize == another.stepSize
        && scanName.equals(another.scanName)
        && disableWindowCheck == another.disableWindowCheck;
  }

  /**
   * Computes a hash code from attributes: {@code startTime}, {@code endTime}, {@code siteName}, {@code windowSize}, {@code stepSize}, {@code scanName}, {@code disableWindowCheck}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + startTime.hashCode();
    h += (h << 5) + endTime.hashCode();
    h += (h << 5) + siteName.hashCode();
    h += (h << 5) + windowSize;
    h += (h << 5) + stepSize;
    h += (h << 5) + scanName.hashCode();
    h += (h << 5) + Booleans.hashCode(disableWindowCheck);
    return h;
  }

  /**
   * Prints the immutable value {@code TurbulenceInput} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("TurbulenceInput")
        .omitNullValues()
        .add("startTime", startTime)
        .add("endTime", endTime)
        .add("siteName", siteName)
        .add("windowSize", windowSize)
        .add("stepSize", stepSize)
        .add("scanName", scanName)
        .add("disableWindowCheck", disableWindowCheck)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em> binding
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "TurbulenceInput", generator = "Immutables")
  static final class Json implements TurbulenceInput {
    @Nullable String startTime;
    @Nullable String endTime;
    @Nullable String siteName;
    int windowSize;
    boolean windowSizeIsSet;
    int stepSize;
    boolean stepSizeIsSet;
    @Nullable String scanName;
    boolean disableWindowCheck;
    boolean disableWindowCheckIsSet;

    @JsonProperty("start_time")
    public void setStartTime(String startTime) {
      this.startTime = startTime;
    }

    @JsonProperty("end_time")
    public void setEndTime(String endTime) {
      this.endTime = endTime;
    }

    @JsonProperty("site_name")
    public void setSiteName(String siteName) {
      this.siteName = siteName;
    }

    @JsonProperty("window_size")
    public void setWindowSize(int windowSize) {
      this.windowSize = windowSize;
      this.windowSizeIsSet = true;
    }

    @JsonProperty("step_size")
    public void setStepSize(int stepSize) {
      this.stepSize = stepSize;
      this.stepSizeIsSet = true;
    }

    @JsonProperty("scan_name")
    public void setScanName(String scanName) {
      this.scanName = scanName;
    }

    @JsonProperty("disable_window_check")
    public void setDisableWindowCheck(boolean disableWindowCheck) {
      this.disableWindowCheck = disableWindowCheck;
      this.disableWindowCheckIsSet = true;
    }

    @Override
    public String startTime() { throw new UnsupportedOperationException(); }

    @Override
    public String endTime() { throw new UnsupportedOperationException(); }

    @Override
    public String siteName() { throw new UnsupportedOperationException(); }

    @Override
    public int windowSize() { throw new UnsupportedOperationException(); }

    @Override
    public int stepSize() { throw new UnsupportedOperationException(); }

    @Override
    public String scanName() { throw new UnsupportedOperationException(); }

    @Override
    public boolean disableWindowCheck() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em> binding
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableTurbulenceInput fromJson(Json json) {
    Builder builder = ImmutableTurbulenceInput.builder();
    if (json.startTime != null) {
      builder.startTime(json.startTime);
    }
    if (json.endTime != null) {
      builder.endTime(json.endTime);
    }
    if (json.siteName != null) {
      builder.siteName(json.siteName);
    }
    if (json.windowSizeIsSet) {
      builder.windowSize(json.windowSize);
    }
    if (json.stepSizeIsSet) {
      builder.stepSize(json.stepSize);
    }
    if (json.scanName != null) {
      builder.scanName(json.scanName);
    }
    if (json.disableWindowCheckIsSet) {
      builder.disableWindowCheck(json.disableWindowCheck);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code TurbulenceInput} instance.
   * @param startTime The value for the {@code startTime} attribute
   * @param endTime The value for the {@code endTime} attribute
   * @param siteName The value for the {@code siteName} attribute
   * @param windowSize The value for the {@code windowSize} attribute
   * @param stepSize The value for the {@code stepSize} attribute
   * @param scanName The value for the {@code scanName} attribute
   * @param disableWindowCheck The value for the {@code disableWindowCheck} attribute
   * @return An immutable TurbulenceInput instance
   */
  public static ImmutableTurbulenceInput of(String startTime, String endTime, String siteName, int windowSize, int stepSize, String scanName, boolean disableWindowCheck) {
    return new ImmutableTurbulenceInput(startTime, endTime, siteName, windowSize, stepSize, scanName, disableWindowCheck);
  }

  /**
   * Creates an immutable copy of a {@link TurbulenceInput} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TurbulenceInput instance
   */
  public static ImmutableTurbulenceInput copyOf(TurbulenceInput instance) {
    if (instance instanceof ImmutableTurbulenceInput) {
      return (ImmutableTurbulenceInput) instance;
    }
    return ImmutableTurbulenceInput.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableTurbulenceInput ImmutableTurbulenceInput}.
   * <pre>
   * ImmutableTurbulenceInput.builder()
   *    .startTime(String) // required {@link TurbulenceInput#startTime() startTime}
   *    .endTime(String) // required {@link TurbulenceInput#endTime() endTime}
   *    .siteName(String) // required {@link TurbulenceInput#siteName() siteName}
   *    .windowSize(int) // required {@link TurbulenceInput#windowSize() windowSize}
   *    .stepSize(int) // required {@link TurbulenceInput#stepSize() stepSize}
   *    .scanName(String) // required {@link TurbulenceInput#scanName() scanName}
   *    .disableWindowCheck(boolean) // required {@link TurbulenceInput#disableWindowCheck() disableWindowCheck}
   *    .build();
   * </pre>
   * @return A new ImmutableTurbulenceInput builder
   */
  public static ImmutableTurbulenceInput.Builder builder() {
    return new ImmutableTurbulenceInput.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableTurbulenceInput ImmutableTurbulenceInput}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "TurbulenceInput", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_START_TIME = 0x1L;
    private static final long INIT_BIT_END_TIME = 0x2L;
    private static final long INIT_BIT_SITE_NAME = 0x4L;
    private static final long INIT_BIT_WINDOW_SIZE = 0x8L;
    private static final long INIT_BIT_STEP_SIZE = 0x10L;
    private static final long INIT_BIT_SCAN_NAME = 0x20L;
    private static final long INIT_BIT_DISABLE_WINDOW_CHECK = 0x40L;
    private long initBits = 0x7fL;

    private @Nullable String startTime;
    private @Nullable String endTime;
    private @Nullable String siteName;
    private int windowSize;
    private int stepSize;
    private @Nullable String scanName;
    private boolean disableWindowCheck;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code TurbulenceInput} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(TurbulenceInput instance) {
      Objects.requireNonNull(instance, "instance");
      startTime(instance.startTime());
      endTime(instance.endTime());
      siteName(instance.siteName());
      windowSize(instance.windowSize());
      stepSize(instance.stepSize());
      scanName(instance.scanName());
      disableWindowCheck(instance.disableWindowCheck());
      return this;
    }

    /**
     * Initializes the value for the {@link TurbulenceInput#startTime() startTime} attribute.
     * @param startTime The value for startTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("start_time")
    @CanIgnoreReturnValue 
    public final Builder startTime(String startTime) {
      this.startTime = Objects.requireNonNull(startTime, "startTime");
      initBits &= ~INIT_BIT_START_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link TurbulenceInput#endTime() endTime} attribute.
     * @param endTime The value for endTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("end_time")
    @CanIgnoreReturnValue 
    public final Builder endTime(String endTime) {
      this.endTime = Objects.requireNonNull(endTime, "endTime");
      initBits &= ~INIT_BIT_END_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link TurbulenceInput#siteName() siteName} attribute.
     * @param siteName The value for siteName 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("site_name")
    @CanIgnoreReturnValue 
    public final Builder siteName(String siteName) {
      this.siteName = Objects.requireNonNull(siteName, "siteName");
      initBits &= ~INIT_BIT_SITE_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link TurbulenceInput#windowSize() windowSize} attribute.
     * @param windowSize The value for windowSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("window_size")
    @CanIgnoreReturnValue 
    public final Builder windowSize(int windowSize) {
      this.windowSize = windowSize;
      initBits &= ~INIT_BIT_WINDOW_SIZE;
      return this;
    }

    /**
     * Initializes the value for the {@link TurbulenceInput#stepSize() stepSize} attribute.
     * @param stepSize The value for stepSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("step_size")
    @CanIgnoreReturnValue 
    public final Builder stepSize(int stepSize) {
      this.stepSize = stepSize;
      initBits &= ~INIT_BIT_STEP_SIZE;
      return this;
    }

    /**
     * Initializes the value for the {@link TurbulenceInput#scanName() scanName} attribute.
     * @param scanName The value for scanName 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("scan_name")
    @CanIgnoreReturnValue 
    public final Builder scanName(String scanName) {
      this.scanName = Objects.requireNonNull(scanName, "scanName");
      initBits &= ~INIT_BIT_SCAN_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link TurbulenceInput#disableWindowCheck() disableWindowCheck} attribute.
     * @param disableWindowCheck The value for disableWindowCheck 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("disable_window_check")
    @CanIgnoreReturnValue 
    public final Builder disableWindowCheck(boolean disableWindowCheck) {
      this.disableWindowCheck = disableWindowCheck;
      initBits &= ~INIT_BIT_DISABLE_WINDOW_CHECK;
      return this;
    }

    /**
     * Builds a new {@link ImmutableTurbulenceInput ImmutableTurbulenceInput}.
     * @return An immutable instance of TurbulenceInput
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableTurbulenceInput build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableTurbulenceInput(null, startTime, endTime, siteName, windowSize, stepSize, scanName, disableWindowCheck);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_START_TIME) != 0) attributes.add("startTime");
      if ((initBits & INIT_BIT_END_TIME) != 0) attributes.add("endTime");
      if ((initBits & INIT_BIT_SITE_NAME) != 0) attributes.add("siteName");
      if ((initBits & INIT_BIT_WINDOW_SIZE) != 0) attributes.add("windowSize");
      if ((initBits & INIT_BIT_STEP_SIZE) != 0) attributes.add("stepSize");
      if ((initBits & INIT_BIT_SCAN_NAME) != 0) attributes.add("scanName");
      if ((initBits & INIT_BIT_DISABLE_WINDOW_CHECK) != 0) attributes.add("disableWindowCheck");
      return "Cannot build TurbulenceInput, some of required attributes are not set " + attributes;
    }
  }
}
