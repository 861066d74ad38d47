package com.landetia.fire.shared.dto.alerthistory;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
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

@Generated(from = "TechnicalAlertActiveStatus", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableTechnicalAlertActiveStatus implements TechnicalAlertActiveStatus {
  private final boolean isActive;
  private final String siteName;
  private final String taskName;
  private final Date lastChange;

  private ImmutableTechnicalAlertActiveStatus() {
    this.isActive = false;
    this.siteName = null;
    this.taskName = null;
    this.lastChange = null;
  }

  private ImmutableTechnicalAlertActiveStatus(boolean isActive, String siteName, String taskName, Date lastChange) {
    this.isActive = isActive;
    this.siteName = siteName;
    this.taskName = taskName;
    this.lastChange = lastChange;
  }

  /**
   * @return the value of the {@code isActive} attribute
   */
  @JsonProperty("isActive")
  @Override
  public boolean isActive() {
    return isActive;
  }

  /**
   * @return the value of the {@code siteName} attribute
   */
  @JsonProperty("siteName")
  @Override
  public String siteName() {
    return siteName;
  }

  /**
   * @return the value of the {@code taskName} attribute
   */
  @JsonProperty("taskName")
  @Override
  public String taskName() {
    return taskName;
  }

  /**
   * @return the value of the {@code lastChange} attribute
   */
  @JsonProperty("lastChange")
  @Override
  public Date lastChange() {
    return lastChange;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TechnicalAlertActiveStatus#isActive() isActive} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isActive
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTechnicalAlertActiveStatus withIsActive(boolean value) {
    if (this.isActive == value) return this;
    return new ImmutableTechnicalAlertActiveStatus(value, this.siteName, this.taskName, this.lastChange);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TechnicalAlertActiveStatus#siteName() siteName} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for siteName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTechnicalAlertActiveStatus withSiteName(String value) {
    String newValue = Objects.requireNonNull(value, "siteName");
    if (Objects.equals(this.siteName, newValue)) return this;
    return new ImmutableTechnicalAlertActiveStatus(this.isActive, newValue, this.taskName, this.lastChange);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TechnicalAlertActiveStatus#taskName() taskName} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for taskName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTechnicalAlertActiveStatus withTaskName(String value) {
    String newValue = Objects.requireNonNull(value, "taskName");
    if (Objects.equals(this.taskName, newValue)) return this;
    return new ImmutableTechnicalAlertActiveStatus(this.isActive, this.siteName, newValue, this.lastChange);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TechnicalAlertActiveStatus#lastChange() lastChange} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for lastChange
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTechnicalAlertActiveStatus withLastChange(Date value) {
    if (this.lastChange == value) return this;
    Date newValue = Objects.requireNonNull(value, "lastChange");
    return new ImmutableTechnicalAlertActiveStatus(this.isActive, this.siteName, this.taskName, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableTechnicalAlertActiveStatus} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableTechnicalAlertActiveStatus
        && equalTo((ImmutableTechnicalAlertActiveStatus) another);
  }

  private boolean equalTo(ImmutableTechnicalAlertActiveStatus another) {
    return isActive == another.isActive
        && siteName.equals(another.siteName)
        && taskName.equals(another.taskName)
        && lastChange.equals(another.lastChange);
  }

  /**
   * Computes a hash code from attributes: {@code isActive}, {@code siteName}, {@code taskName}, {@code lastChange}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Booleans.hashCode(isActive);
    h += (h << 5) + siteName.hashCode();
    h += (h << 5) + taskName.hashCode();
    h += (h << 5) + lastChange.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code TechnicalAlertActiveStatus} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("TechnicalAlertActiveStatus")
        .omitNullValues()
        .add("isActive", isActive)
        .add("siteName", siteName)
        .add("taskName", taskName)
        .add("lastChange", lastChange)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "TechnicalAlertActiveStatus", generator = "Immutables")
  static final class Json implements TechnicalAlertActiveStatus {
    boolean isActive;
    boolean isActiveIsSet;
    @Nullable String siteName;
    @Nullable String taskName;
    @Nullable Date lastChange;
    @JsonProperty("isActive")
    public void setIsActive(boolean isActive) {
      this.isActive = isActive;
      this.isActiveIsSet = true;
    }
    @JsonProperty("siteName")
    public void setSiteName(String siteName) {
      this.siteName = siteName;
    }
    @JsonProperty("taskName")
    public void setTaskName(String taskName) {
      this.taskName = taskName;
    }
    @JsonProperty("lastChange")
    public void setLastChange(Date lastChange) {
      this.lastChange = lastChange;
    }
    @Override
    public boolean isActive() { throw new UnsupportedOperationException(); } // signature stub
    @Override
    public String siteName() { throw new UnsupportedOperationException(); } // signature stub
    @Override
    public String taskName() { throw new UnsupportedOperationException(); } // signature stub
    @Override
    public Date lastChange() { throw new UnsupportedOperationException(); } // signature stub
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableTechnicalAlertActiveStatus fromJson(Json json) {
    ImmutableTechnicalAlertActiveStatus.Builder builder = ImmutableTechnicalAlertActiveStatus.builder();
    if (json.isActiveIsSet) {
      builder.isActive(json.isActive);
    }
    if (json.siteName != null) {
      builder.siteName(json.siteName);
    }
    if (json.taskName != null) {
      builder.taskName(json.taskName);
    }
    if (json.lastChange != null) {
      builder.lastChange(json.lastChange);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link TechnicalAlertActiveStatus} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TechnicalAlertActiveStatus instance
   */
  public static ImmutableTechnicalAlertActiveStatus copyOf(TechnicalAlertActiveStatus instance) {
    if (instance instanceof ImmutableTechnicalAlertActiveStatus) {
      return (ImmutableTechnicalAlertActiveStatus) instance;
    }
    return ImmutableTechnicalAlertActiveStatus.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableTechnicalAlertActiveStatus ImmutableTechnicalAlertActiveStatus}.
   * <pre>
   * ImmutableTechnicalAlertActiveStatus.builder()
   *    .isActive(boolean) // required {@link TechnicalAlertActiveStatus#isActive() isActive}
   *    .siteName(String) // required {@link TechnicalAlertActiveStatus#siteName() siteName}
   *    .taskName(String) // required {@link TechnicalAlertActiveStatus#taskName() taskName}
   *    .lastChange(java.util.Date) // required {@link TechnicalAlertActiveStatus#lastChange() lastChange}
   *    .build();
   * </pre>
   * @return A new ImmutableTechnicalAlertActiveStatus builder
   */
  public static ImmutableTechnicalAlertActiveStatus.Builder builder() {
    return new ImmutableTechnicalAlertActiveStatus.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableTechnicalAlertActiveStatus ImmutableTechnicalAlertActiveStatus}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "TechnicalAlertActiveStatus", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_IS_ACTIVE = 0x1L;
    private static final long INIT_BIT_SITE_NAME = 0x2L;
    private static final long INIT_BIT_TASK_NAME = 0x4L;
    private static final long INIT_BIT_LAST_CHANGE = 0x8L;
    private long initBits = 0xfL;

    private boolean isActive;
    private @Nullable String siteName;
    private @Nullable String taskName;
    private @Nullable Date lastChange;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code TechnicalAlertActiveStatus} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(TechnicalAlertActiveStatus instance) {
      Objects.requireNonNull(instance, "instance");
      isActive(instance.isActive());
      siteName(instance.siteName());
      taskName(instance.taskName());
      lastChange(instance.lastChange());
      return this;
    }

    /**
     * Initializes the value for the {@link TechnicalAlertActiveStatus#isActive() isActive} attribute.
     * @param isActive The value for isActive 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("isActive")
    @CanIgnoreReturnValue 
    public final Builder isActive(boolean isActive) {
      this.isActive = isActive;
      initBits &= ~INIT_BIT_IS_ACTIVE;
      return this;
    }

    /**
     * Initializes the value for the {@link TechnicalAlertActiveStatus#siteName() siteName} attribute.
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
     * Initializes the value for the {@link TechnicalAlertActiveStatus#taskName() taskName} attribute.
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
     * Initializes the value for the {@link TechnicalAlertActiveStatus#lastChange() lastChange} attribute.
     * @param lastChange The value for lastChange 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("lastChange")
    @CanIgnoreReturnValue 
    public final Builder lastChange(Date lastChange) {
      this.lastChange = Objects.requireNonNull(lastChange, "lastChange");
      initBits &= ~INIT_BIT_LAST_CHANGE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableTechnicalAlertActiveStatus ImmutableTechnicalAlertActiveStatus}.
     * @return An immutable instance of TechnicalAlertActiveStatus
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableTechnicalAlertActiveStatus build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableTechnicalAlertActiveStatus(isActive, siteName, taskName, lastChange);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_IS_ACTIVE) != 0) attributes.add("isActive");
      if ((initBits & INIT_BIT_SITE_NAME) != 0) attributes.add("siteName");
      if ((initBits & INIT_BIT_TASK_NAME) != 0) attributes.add("taskName");
      if ((initBits & INIT_BIT_LAST_CHANGE) != 0) attributes.add("lastChange");
      return "Cannot build TechnicalAlertActiveStatus, some of required attributes are not set " + attributes;
    }
  }
}
