package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.colorscale.shared.dto.ColorScaleId;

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
 * Immutable implementation of {@link TurbulenceProductImageKey}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableTurbulenceProductImageKey.builder()}.
 */
@Generated(from = "TurbulenceProductImageKey", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableTurbulenceProductImageKey implements TurbulenceProductImageKey {
  private final DateTime time;
  private final String scanName;
  private final @Nullable ColorScaleId colorScaleId;
  private final DateTime startTime;
  private final DateTime endTime;
  private final String siteName;
  private final Integer windowSize;
  private final Integer stepSize;

  private ImmutableTurbulenceProductImageKey() {
    this.time = null;
    this.scanName = null;
    this.colorScaleId = null;
    this.startTime = null;
    this.endTime = null;
    this.siteName = null;
    this.windowSize = null;
    this.stepSize = null;
  }

  private ImmutableTurbulenceProductImageKey(
      DateTime time, 
      String scanName, 
      @Nullable ColorScaleId colorScaleId, 
      DateTime startTime, 
      DateTime endTime, 
      String siteName, 
      Integer windowSize, 
      Integer stepSize) {
    this.time = time;
    this.scanName = scanName;
    this.colorScaleId = colorScaleId;
    this.startTime = startTime;
    this.endTime = endTime;
    this.siteName = siteName;
    this.windowSize = windowSize;
    this.stepSize = stepSize;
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
   * @return The value of the {@code scanName} attribute
   */
  @JsonProperty("scanName")
  @Override
  public String scanName() {
    return scanName;
  }

  /**
   * @return The value of the {@code colorScaleId} attribute
   */
  @JsonProperty("colorScaleId")
  @Override
  public @Nullable ColorScaleId getColorScaleId() {
    return colorScaleId;
  }

  /**
   * @return The value of the {@code startTime} attribute
   */
  @JsonProperty("startTime")
  @Override
  public DateTime startTime() {
    return startTime;
  }

  /**
   * @return The value of the {@code endTime} attribute
   */
  @JsonProperty("endTime")
  @Override
  public DateTime endTime() {
    return endTime;
  }

  /**
   * @return The value of the {@code siteName} attribute
   */
  @JsonProperty("siteName")
  @Override
  public String siteName() {
    return siteName;
  }

  /**
   * @return The value of the {@code windowSize} attribute
   */
  @JsonProperty("windowSize")
  @Override
  public Integer windowSize() {
    return windowSize;
  }

  /**
   * @return The value of the {@code stepSize} attribute
   */
  @JsonProperty("stepSize")
  @Override
  public Integer stepSize() {
    return stepSize;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TurbulenceProductImageKey#getTime() time} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for time
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTurbulenceProductImageKey withTime(DateTime value) {
    if (this.time == value) return this;
    DateTime newValue = Objects.requireNonNull(value, "time");
    return new ImmutableTurbulenceProductImageKey(newValue, this.scanName, this.colorScaleId, this.startTime, this.endTime, this.siteName, this.windowSize, this.stepSize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TurbulenceProductImageKey#scanName() scanName} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for scanName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTurbulenceProductImageKey withScanName(String value) {
    String newValue = Objects.requireNonNull(value, "scanName");
    if (Objects.equals(this.scanName, newValue)) return this;
    return new ImmutableTurbulenceProductImageKey(this.time, newValue, this.colorScaleId, this.startTime, this.endTime, this.siteName, this.windowSize, this.stepSize);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link TurbulenceProductImageKey#getColorScaleId() colorScaleId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for colorScaleId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTurbulenceProductImageKey withColorScaleId(@Nullable ColorScaleId value) {
    if (this.colorScaleId == value) return this;
    return new ImmutableTurbulenceProductImageKey(this.time, this.scanName, value, this.startTime, this.endTime, this.siteName, this.windowSize, this.stepSize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TurbulenceProductImageKey#startTime() startTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for startTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTurbulenceProductImageKey withStartTime(DateTime value) {
    if (this.startTime == value) return this;
    DateTime newValue = Objects.requireNonNull(value, "startTime");
    return new ImmutableTurbulenceProductImageKey(this.time, this.scanName, this.colorScaleId, newValue, this.endTime, this.siteName, this.windowSize, this.stepSize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TurbulenceProductImageKey#endTime() endTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for endTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTurbulenceProductImageKey withEndTime(DateTime value) {
    if (this.endTime == value) return this;
    DateTime newValue = Objects.requireNonNull(value, "endTime");
    return new ImmutableTurbulenceProductImageKey(this.time, this.scanName, this.colorScaleId, this.startTime, newValue, this.siteName, this.windowSize, this.stepSize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TurbulenceProductImageKey#siteName() siteName} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for siteName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTurbulenceProductImageKey withSiteName(String value) {
    String newValue = Objects.requireNonNull(value, "siteName");
    if (Objects.equals(this.siteName, newValue)) return this;
    return new ImmutableTurbulenceProductImageKey(this.time, this.scanName, this.colorScaleId, this.startTime, this.endTime, newValue, this.windowSize, this.stepSize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TurbulenceProductImageKey#windowSize() windowSize} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for windowSize
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTurbulenceProductImageKey withWindowSize(Integer value) {
    Integer newValue = Objects.requireNonNull(value, "windowSize");
    if (Objects.equals(this.windowSize, newValue)) return this;
    return new ImmutableTurbulenceProductImageKey(this.time, this.scanName, this.colorScaleId, this.startTime, this.endTime, this.siteName, newValue, this.stepSize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TurbulenceProductImageKey#stepSize() stepSize} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for stepSize
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTurbulenceProductImageKey withStepSize(Integer value) {
    Integer newValue = Objects.requireNonNull(value, "stepSize");
    if (Objects.equals(this.stepSize, newValue)) return this;
    return new ImmutableTurbulenceProductImageKey(this.time, this.scanName, this.colorScaleId, this.startTime, this.endTime, this.siteName, this.windowSize, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableTurbulenceProductImageKey} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableTurbulenceProductImageKey
        && equalTo((ImmutableTurbulenceProductImageKey) another);
  }

  private boolean equalTo(ImmutableTurbulenceProductImageKey another) {
    return time.equals(another.time)
        && scanName.equals(another.scanName)
        && Objects.equals(colorScaleId, another.colorScaleId)
        && startTime.equals(another.startTime)
        && endTime.equals(another.endTime)
        && siteName.equals(another.siteName)
        && windowSize.equals(another.windowSize)
        && stepSize.equals(another.stepSize);
  }

  /**
   * Computes a hash code from attributes: {@code time}, {@code scanName}, {@code colorScaleId}, {@code startTime}, {@code endTime}, {@code siteName}, {@code windowSize}, {@code stepSize}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + time.hashCode();
    h += (h << 5) + scanName.hashCode();
    h += (h << 5) + Objects.hashCode(colorScaleId);
    h += (h << 5) + startTime.hashCode();
    h += (h << 5) + endTime.hashCode();
    h += (h << 5) + siteName.hashCode();
    h += (h << 5) + windowSize.hashCode();
    h += (h << 5) + stepSize.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code TurbulenceProductImageKey} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("TurbulenceProductImageKey")
        .omitNullValues()
        .add("time", time)
        .add("scanName", scanName)
        .add("colorScaleId", colorScaleId)
        .add("startTime", startTime)
        .add("endTime", endTime)
        .add("siteName", siteName)
        .add("windowSize", windowSize)
        .add("stepSize", stepSize)
        .toString();
  }

  /**
   * Mutable holder used to read attribute values from JSON before building an immutable instance.
   * Its accessors are not supported.
   */
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use=JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
  @Generated(from = "TurbulenceProductImageKey", generator = "Immutables")
  static final class Json implements TurbulenceProductImageKey {
    @Nullable DateTime time;
    @Nullable String scanName;
    @Nullable ColorScaleId colorScaleId;
    @Nullable DateTime startTime;
    @Nullable DateTime endTime;
    @Nullable String siteName;
    @Nullable Integer windowSize;
    @Nullable Integer stepSize;
    @JsonProperty("time")
    public void setTime(DateTime time) {
      this.time = time;
    }
    @JsonProperty("scanName")
    public void setScanName(String scanName) {
      this.scanName = scanName;
    }
    @JsonProperty("colorScaleId")
    public void setColorScaleId(@Nullable ColorScaleId colorScaleId) {
      this.colorScaleId = colorScaleId;
    }
    @JsonProperty("startTime")
    public void setStartTime(DateTime startTime) {
      this.startTime = startTime;
    }
    @JsonProperty("endTime")
    public void setEndTime(DateTime endTime) {
      this.endTime = endTime;
    }
    @JsonProperty("siteName")
    public void setSiteName(String siteName) {
      this.siteName = siteName;
    }
    @JsonProperty("windowSize")
    public void setWindowSize(Integer windowSize) {
      this.windowSize = windowSize;
    }
    @JsonProperty("stepSize")
    public void setStepSize(Integer stepSize) {
      this.stepSize = stepSize;
    }
    @Override
    public DateTime getTime() { throw new UnsupportedOperationException(); }
    @Override
    public String scanName() { throw new UnsupportedOperationException(); }
    @Override
    public ColorScaleId getColorScaleId() { throw new UnsupportedOperationException(); }
    @Override
    public DateTime startTime() { throw new UnsupportedOperationException(); }
    @Override
    public DateTime endTime() { throw new UnsupportedOperationException(); }
    @Override
    public String siteName() { throw new UnsupportedOperationException(); }
    @Override
    public Integer windowSize() { throw new UnsupportedOperationException(); }
    @Override
    public Integer stepSize() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindings-compatible object
   * @return A new immutable TurbulenceProductImageKey instance
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableTurbulenceProductImageKey fromJson(Json json) {
    ImmutableTurbulenceProductImageKey.Builder builder = ImmutableTurbulenceProductImageKey.builder();
    if (json.time != null) {
      builder.time(json.time);
    }
    if (json.scanName != null) {
      builder.scanName(json.scanName);
    }
    if (json.colorScaleId != null) {
      builder.colorScaleId(json.colorScaleId);
    }
    if (json.startTime != null) {
      builder.startTime(json.startTime);
    }
    if (json.endTime != null) {
      builder.endTime(json.endTime);
    }
    if (json.siteName != null) {
      builder.siteName(json.siteName);
    }
    if (json.windowSize != null) {
      builder.windowSize(json.windowSize);
    }
    if (json.stepSize != null) {
      builder.stepSize(json.stepSize);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link TurbulenceProductImageKey} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TurbulenceProductImageKey instance
   */
  public static ImmutableTurbulenceProductImageKey copyOf(TurbulenceProductImageKey instance) {
    if (instance instanceof ImmutableTurbulenceProductImageKey) {
      return (ImmutableTurbulenceProductImageKey) instance;
    }
    return ImmutableTurbulenceProductImageKey.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableTurbulenceProductImageKey ImmutableTurbulenceProductImageKey}.
   * <pre>
   * ImmutableTurbulenceProductImageKey.builder()
   *    .time(DateTime) // required {@link TurbulenceProductImageKey#getTime() time}
   *    .scanName(String) // required {@link TurbulenceProductImageKey#scanName() scanName}
   *    .colorScaleId(com.landetia.fire.colorscale.shared.dto.ColorScaleId | null) // nullable {@link TurbulenceProductImageKey#getColorScaleId() colorScaleId}
   *    .startTime(DateTime) // required {@link TurbulenceProductImageKey#startTime() startTime}
   *    .endTime(DateTime) // required {@link TurbulenceProductImageKey#endTime() endTime}
   *    .siteName(String) // required {@link TurbulenceProductImageKey#siteName() siteName}
   *    .windowSize(Integer) // required {@link TurbulenceProductImageKey#windowSize() windowSize}
   *    .stepSize(Integer) // required {@link TurbulenceProductImageKey#stepSize() stepSize}
   *    .build();
   * </pre>
   * @return A new ImmutableTurbulenceProductImageKey builder
   */
  public static ImmutableTurbulenceProductImageKey.Builder builder() {
    return new ImmutableTurbulenceProductImageKey.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableTurbulenceProductImageKey ImmutableTurbulenceProductImageKey}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "TurbulenceProductImageKey", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TIME = 0x1L;
    private static final long INIT_BIT_SCAN_NAME = 0x2L;
    private static final long INIT_BIT_START_TIME = 0x4L;
    private static final long INIT_BIT_END_TIME = 0x8L;
    private static final long INIT_BIT_SITE_NAME = 0x10L;
    private static final long INIT_BIT_WINDOW_SIZE = 0x20L;
    private static final long INIT_BIT_STEP_SIZE = 0x40L;
    private long initBits = 0x7fL;

    private @Nullable DateTime time;
    private @Nullable String scanName;
    private @Nullable ColorScaleId colorScaleId;
    private @Nullable DateTime startTime;
    private @Nullable DateTime endTime;
    private @Nullable String siteName;
    private @Nullable Integer windowSize;
    private @Nullable Integer stepSize;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductImageKey} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(ProductImageKey instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code TurbulenceProductImageKey} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(TurbulenceProductImageKey instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof ProductImageKey) {
        ProductImageKey instance = (ProductImageKey) object;
        time(instance.getTime());
      }
      if (object instanceof TurbulenceProductImageKey) {
        TurbulenceProductImageKey instance = (TurbulenceProductImageKey) object;
        scanName(instance.scanName());
        windowSize(instance.windowSize());
        stepSize(instance.stepSize());
        siteName(instance.siteName());
        @Nullable ColorScaleId colorScaleIdValue = instance.getColorScaleId();
        if (colorScaleIdValue != null) {
          colorScaleId(colorScaleIdValue);
        }
        startTime(instance.startTime());
        endTime(instance.endTime());
      }
    }

    /**
     * Initializes the value for the {@link TurbulenceProductImageKey#getTime() time} attribute.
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
     * Initializes the value for the {@link TurbulenceProductImageKey#scanName() scanName} attribute.
     * @param scanName The value for scanName 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("scanName")
    @CanIgnoreReturnValue
    public final Builder scanName(String scanName) {
      this.scanName = Objects.requireNonNull(scanName, "scanName");
      initBits &= ~INIT_BIT_SCAN_NAME;
      return this;
    }

    /**
     * Initializes the optional value {@link TurbulenceProductImageKey#getColorScaleId() colorScaleId} to colorScaleId.
     * @param colorScaleId The value for colorScaleId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("colorScaleId")
    @CanIgnoreReturnValue
    public final Builder colorScaleId(@Nullable ColorScaleId colorScaleId) {
      this.colorScaleId = colorScaleId;
      return this;
    }

    /**
     * Initializes the value for the {@link TurbulenceProductImageKey#startTime() startTime} attribute.
     * @param startTime The value for startTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("startTime")
    @CanIgnoreReturnValue
    public final Builder startTime(DateTime startTime) {
      this.startTime = Objects.requireNonNull(startTime, "startTime");
      initBits &= ~INIT_BIT_START_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link TurbulenceProductImageKey#endTime() endTime} attribute.
     * @param endTime The value for endTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("endTime")
    @CanIgnoreReturnValue
    public final Builder endTime(DateTime endTime) {
      this.endTime = Objects.requireNonNull(endTime, "endTime");
      initBits &= ~INIT_BIT_END_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link TurbulenceProductImageKey#siteName() siteName} attribute.
     * @param siteName The value for siteName 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("siteName")
    @CanIgnoreReturnValue
    public final Builder siteName(String siteName) {
      this.siteName = Objects.requireNonNull(siteName, "siteName");
      initBits &= ~INIT_BIT_SITE_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link TurbulenceProductImageKey#windowSize() windowSize} attribute.
     * @param windowSize The value for windowSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("windowSize")
    @CanIgnoreReturnValue
    public final Builder windowSize(Integer windowSize) {
      this.windowSize = Objects.requireNonNull(windowSize, "windowSize");
      initBits &= ~INIT_BIT_WINDOW_SIZE;
      return this;
    }

    /**
     * Initializes the value for the {@link TurbulenceProductImageKey#stepSize() stepSize} attribute.
     * @param stepSize The value for stepSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("stepSize")
    @CanIgnoreReturnValue
    public final Builder stepSize(Integer stepSize) {
      this.stepSize = Objects.requireNonNull(stepSize, "stepSize");
      initBits &= ~INIT_BIT_STEP_SIZE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableTurbulenceProductImageKey ImmutableTurbulenceProductImageKey}.
     * @return An immutable instance of TurbulenceProductImageKey
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableTurbulenceProductImageKey build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableTurbulenceProductImageKey(time, scanName, colorScaleId, startTime, endTime, siteName, windowSize, stepSize);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TIME) != 0) attributes.add("time");
      if ((initBits & INIT_BIT_SCAN_NAME) != 0) attributes.add("scanName");
      if ((initBits & INIT_BIT_START_TIME) != 0) attributes.add("startTime");
      if ((initBits & INIT_BIT_END_TIME) != 0) attributes.add("endTime");
      if ((initBits & INIT_BIT_SITE_NAME) != 0) attributes.add("siteName");
      if ((initBits & INIT_BIT_WINDOW_SIZE) != 0) attributes.add("windowSize");
      if ((initBits & INIT_BIT_STEP_SIZE) != 0) attributes.add("stepSize");
      return "Cannot build TurbulenceProductImageKey, some of required attributes are not set " + attributes;
    }
  }
}
