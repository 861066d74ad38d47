package com.landetia.fire.shared.dto;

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

@Generated(from = "DataflowAlertConfig", generator = "Immutables")
@ParametersAreNonnullByDefault
@SuppressWarnings({"all"})
@CheckReturnValue
@Immutable
public final class ImmutableDataflowAlertConfig implements DataflowAlertConfig {
  private final String site;
  private final String siteLogicalName;
  private final String task;
  private final int triggerTime;
  private final boolean enabled;

  private ImmutableDataflowAlertConfig() {
    this.site = null;
    this.siteLogicalName = null;
    this.task = null;
    this.triggerTime = 0;
    this.enabled = false;
  }

  private ImmutableDataflowAlertConfig(
      String site,
      String siteLogicalName,
      String task,
      int triggerTime,
      boolean enabled) {
    this.site = site;
    this.siteLogicalName = siteLogicalName;
    this.task = task;
    this.triggerTime = triggerTime;
    this.enabled = enabled;
  }

  /**
   * @return The value of the {@code site} attribute
   */
  @JsonProperty("site")
  @Override
  public String getSite() {
    return site;
  }

  /**
   * @return The value of the {@code siteLogicalName} attribute
   */
  @JsonProperty("siteLogicalName")
  @Override
  public String getSiteLogicalName() {
    return siteLogicalName;
  }

  /**
   * @return The value of the {@code task} attribute
   */
  @JsonProperty("task")
  @Override
  public String getTask() {
    return task;
  }

  /**
   * @return The value of the {@code triggerTime} attribute
   */
  @JsonProperty("triggerTime")
  @Override
  public int getTriggerTime() {
    return triggerTime;
  }

  /**
   * @return The value of the {@code enabled} attribute
   */
  @JsonProperty("enabled")
  @Override
  public boolean getEnabled() {
    return enabled;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DataflowAlertConfig#getSite() site} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for site
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDataflowAlertConfig withSite(String value) {
    String newValue = Objects.requireNonNull(value, "site");
    if (Objects.equals(this.site, newValue)) return this;
    return new ImmutableDataflowAlertConfig(newValue, this.siteLogicalName, this.task, this.triggerTime, this.enabled);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DataflowAlertConfig#getSiteLogicalName() siteLogicalName} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for siteLogicalName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDataflowAlertConfig withSiteLogicalName(String value) {
    String newValue = Objects.requireNonNull(value, "siteLogicalName");
    if (Objects.equals(this.siteLogicalName, newValue)) return this;
    return new ImmutableDataflowAlertConfig(this.site, newValue, this.task, this.triggerTime, this.enabled);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DataflowAlertConfig#getTask() task} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for task
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDataflowAlertConfig withTask(String value) {
    String newValue = Objects.requireNonNull(value, "task");
    if (Objects.equals(this.task, newValue)) return this;
    return new ImmutableDataflowAlertConfig(this.site, this.siteLogicalName, newValue, this.triggerTime, this.enabled);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DataflowAlertConfig#getTriggerTime() triggerTime} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for triggerTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDataflowAlertConfig withTriggerTime(int value) {
    if (this.triggerTime == value) return this;
    return new ImmutableDataflowAlertConfig(this.site, this.siteLogicalName, this.task, value, this.enabled);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DataflowAlertConfig#getEnabled() enabled} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for enabled
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDataflowAlertConfig withEnabled(boolean value) {
    if (this.enabled == value) return this;
    return new ImmutableDataflowAlertConfig(this.site, this.siteLogicalName, this.task, this.triggerTime, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDataflowAlertConfig} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDataflowAlertConfig
        && equalTo((ImmutableDataflowAlertConfig) another);
  }

  private boolean equalTo(ImmutableDataflowAlertConfig another) {
    return site.equals(another.site)
        && siteLogicalName.equals(another.siteLogicalName)
        && task.equals(another.task)
        && triggerTime == another.triggerTime
        && enabled == another.enabled;
  }

  /**
   * Computes a hash code from attributes: {@code site}, {@code siteLogicalName}, {@code task}, {@code triggerTime}, {@code enabled}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + site.hashCode();
    h += (h << 5) + siteLogicalName.hashCode();
    h += (h << 5) + task.hashCode();
    h += (h << 5) + triggerTime;
    h += (h << 5) + Booleans.hashCode(enabled);
    return h;
  }

  /**
   * Prints the immutable value {@code DataflowAlertConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("DataflowAlertConfig")
        .omitNullValues()
        .add("site", site)
        .add("siteLogicalName", siteLogicalName)
        .add("task", task)
        .add("triggerTime", triggerTime)
        .add("enabled", enabled)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link DataflowAlertConfig} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DataflowAlertConfig instance
   */
  public static ImmutableDataflowAlertConfig copyOf(DataflowAlertConfig instance) {
    if (instance instanceof ImmutableDataflowAlertConfig) {
      return (ImmutableDataflowAlertConfig) instance;
    }
    return ImmutableDataflowAlertConfig.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDataflowAlertConfig ImmutableDataflowAlertConfig}.
   * <pre>
   * ImmutableDataflowAlertConfig.builder()
   *    .site(String) // required {@link DataflowAlertConfig#getSite() site}
   *    .siteLogicalName(String) // required {@link DataflowAlertConfig#getSiteLogicalName() siteLogicalName}
   *    .task(String) // required {@link DataflowAlertConfig#getTask() task}
   *    .triggerTime(int) // required {@link DataflowAlertConfig#getTriggerTime() triggerTime}
   *    .enabled(boolean) // required {@link DataflowAlertConfig#getEnabled() enabled}
   *    .build();
   * </pre>
   * @return A new ImmutableDataflowAlertConfig builder
   */
  public static ImmutableDataflowAlertConfig.Builder builder() {
    return new ImmutableDataflowAlertConfig.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDataflowAlertConfig ImmutableDataflowAlertConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "DataflowAlertConfig", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_SITE = 0x1L;
    private static final long INIT_BIT_SITE_LOGICAL_NAME = 0x2L;
    private static final long INIT_BIT_TASK = 0x4L;
    private static final long INIT_BIT_TRIGGER_TIME = 0x8L;
    private static final long INIT_BIT_ENABLED = 0x10L;
    private long initBits = 0x1fL;

    private @Nullable String site;
    private @Nullable String siteLogicalName;
    private @Nullable String task;
    private int triggerTime;
    private boolean enabled;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DataflowAlertConfig} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(DataflowAlertConfig instance) {
      Objects.requireNonNull(instance, "instance");
      site(instance.getSite());
      siteLogicalName(instance.getSiteLogicalName());
      task(instance.getTask());
      triggerTime(instance.getTriggerTime());
      enabled(instance.getEnabled());
      return this;
    }

    /**
     * Initializes the value for the {@link DataflowAlertConfig#getSite() site} attribute.
     * @param site The value for site 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("site")
    @CanIgnoreReturnValue 
    public final Builder site(String site) {
      this.site = Objects.requireNonNull(site, "site");
      initBits &= ~INIT_BIT_SITE;
      return this;
    }

    /**
     * Initializes the value for the {@link DataflowAlertConfig#getSiteLogicalName() siteLogicalName} attribute.
     * @param siteLogicalName The value for siteLogicalName 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("siteLogicalName")
    @CanIgnoreReturnValue 
    public final Builder siteLogicalName(String siteLogicalName) {
      this.siteLogicalName = Objects.requireNonNull(siteLogicalName, "siteLogicalName");
      initBits &= ~INIT_BIT_SITE_LOGICAL_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link DataflowAlertConfig#getTask() task} attribute.
     * @param task The value for task 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("task")
    @CanIgnoreReturnValue 
    public final Builder task(String task) {
      this.task = Objects.requireNonNull(task, "task");
      initBits &= ~INIT_BIT_TASK;
      return this;
    }

    /**
     * Initializes the value for the {@link DataflowAlertConfig#getTriggerTime() triggerTime} attribute.
     * @param triggerTime The value for triggerTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("triggerTime")
    @CanIgnoreReturnValue 
    public final Builder triggerTime(int triggerTime) {
      this.triggerTime = triggerTime;
      initBits &= ~INIT_BIT_TRIGGER_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link DataflowAlertConfig#getEnabled() enabled} attribute.
     * @param enabled The value for enabled 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("enabled")
    @CanIgnoreReturnValue 
    public final Builder enabled(boolean enabled) {
      this.enabled = enabled;
      initBits &= ~INIT_BIT_ENABLED;
      return this;
    }

    /**
     * Builds a new {@link ImmutableDataflowAlertConfig ImmutableDataflowAlertConfig}.
     * @return An immutable instance of DataflowAlertConfig
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableDataflowAlertConfig build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDataflowAlertConfig(site, siteLogicalName, task, triggerTime, enabled);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_SITE) != 0) attributes.add("site");
      if ((initBits & INIT_BIT_SITE_LOGICAL_NAME) != 0) attributes.add("siteLogicalName");
      if ((initBits & INIT_BIT_TASK) != 0) attributes.add("task");
      if ((initBits & INIT_BIT_TRIGGER_TIME) != 0) attributes.add("triggerTime");
      if ((initBits & INIT_BIT_ENABLED) != 0) attributes.add("enabled");
      return "Cannot build DataflowAlertConfig, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Dto representation.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "DataflowAlertConfig", generator = "Immutables")
  static final class Json implements DataflowAlertConfig {
    @Nullable String site;
    @Nullable String siteLogicalName;
    @Nullable String task;
    int triggerTime;
    boolean triggerTimeIsSet;
    boolean enabled;
    boolean enabledIsSet;
    
    @Override
    public String getSite() { throw new UnsupportedOperationException(); }
    
    @JsonProperty("site")
    public void setSite(String site) {
      this.site = site;
    }

    @Override
    public String getSiteLogicalName() { throw new UnsupportedOperationException(); }
    
    @JsonProperty("siteLogicalName")
    public void setSiteLogicalName(String siteLogicalName) {
      this.siteLogicalName = siteLogicalName;
    }

    @Override
    public String getTask() { throw new UnsupportedOperationException(); }
    
    @JsonProperty("task")
    public void setTask(String task) {
      this.task = task;
    }

    @Override
    public int getTriggerTime() { throw new UnsupportedOperationException(); }
    
    @JsonProperty("triggerTime")
    public void setTriggerTime(int triggerTime) {
      this.triggerTime = triggerTime;
      this.triggerTimeIsSet = true;
    }

    @Override
    public boolean getEnabled() { throw new UnsupportedOperationException(); }
    
    @JsonProperty("enabled")
    public void setEnabled(boolean enabled) {
      this.enabled = enabled;
      this.enabledIsSet = true;
    }

  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableDataflowAlertConfig fromJson(Json json) {
    Builder builder = ImmutableDataflowAlertConfig.builder();
    if (json.site != null) {
      builder.site(json.site);
    }
    if (json.siteLogicalName != null) {
      builder.siteLogicalName(json.siteLogicalName);
    }
    if (json.task != null) {
      builder.task(json.task);
    }
    if (json.triggerTimeIsSet) {
      builder.triggerTime(json.triggerTime);
    }
    if (json.enabledIsSet) {
      builder.enabled(json.enabled);
    }
    return builder.build();
  }
}
