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
 * Immutable implementation of {@link Alert}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableAlert.builder()}.
 */
@SuppressWarnings({"all", "ThisEscapedInObjectConstruction"})
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "Alert", generator = "Immutables")
@Immutable
public final class ImmutableAlert implements Alert {
  private final String id;
  private final Event event;
  private final AlertStatus status;
  private final @Nullable AcknowledgementInfo ackInfo;
  private final Integer severity;

  private ImmutableAlert() {
    this.id = null;
    this.event = null;
    this.status = null;
    this.ackInfo = null;
    this.severity = null;
  }

  private ImmutableAlert(
      String id,
      Event event,
      AlertStatus status,
      @Nullable AcknowledgementInfo ackInfo,
      Integer severity) {
    this.id = id;
    this.event = event;
    this.status = status;
    this.ackInfo = ackInfo;
    this.severity = severity;
  }

  /**
   * {@return the value of the {@code id()} attribute}
   */
  @Override
  @JsonProperty("id")
  public String getId() {
    return id;
  }

  /**
   * {@return the value of the {@code event()} attribute}
   */
  @Override
  @JsonProperty("event")
  public Event getEvent() {
    return event;
  }

  /**
   * {@return the value of the {@code status()} attribute}
   */
  @Override
  @JsonProperty("status")
  public AlertStatus getStatus() {
    return status;
  }

  /**
   * {@return the value of the {@code ackInfo()} attribute, or {@code null} if not set}
   */
  @Override
  @JsonProperty("ackInfo")
  public @Nullable AcknowledgementInfo getAckInfo() {
    return ackInfo;
  }

  /**
   * {@return the value of the {@code severity()} attribute}
   */
  @Override
  @JsonProperty("severity")
  public Integer getSeverity() {
    return severity;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Alert#getId() id()} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAlert withId(String value) {
    String newValue = Objects.requireNonNull(value, "id");
    if (Objects.equals(this.id, newValue)) return this;
    return new ImmutableAlert(newValue, this.event, this.status, this.ackInfo, this.severity);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Alert#getEvent() event()} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for event
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAlert withEvent(Event value) {
    if (this.event == value) return this;
    Event newValue = Objects.requireNonNull(value, "event");
    return new ImmutableAlert(this.id, newValue, this.status, this.ackInfo, this.severity);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Alert#getStatus() status()} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for status
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAlert withStatus(AlertStatus value) {
    if (this.status == value) return this;
    AlertStatus newValue = Objects.requireNonNull(value, "status");
    if (Objects.equals(this.status, newValue)) return this;
    return new ImmutableAlert(this.id, this.event, newValue, this.ackInfo, this.severity);
  }

  /**
   * Copy the current immutable object by setting a value for the optional {@link Alert#getAckInfo() ackInfo()} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for ackInfo, may be {@code null}
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAlert withAckInfo(@Nullable AcknowledgementInfo value) {
    if (this.ackInfo == value) return this;
    @Nullable AcknowledgementInfo newValue = value;
    return new ImmutableAlert(this.id, this.event, this.status, newValue, this.severity);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Alert#getSeverity() severity()} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for severity
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAlert withSeverity(Integer value) {
    Integer newValue = Objects.requireNonNull(value, "severity");
    if (Objects.equals(this.severity, newValue)) return this;
    return new ImmutableAlert(this.id, this.event, this.status, this.ackInfo, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAlert} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableAlert
        && equalTo((ImmutableAlert) another);
  }

  private boolean equalTo(ImmutableAlert another) {
    return id.equals(another.id)
        && event.equals(another.event)
        && status.equals(another.status)
        && Objects.equals(ackInfo, another.ackInfo)
        && severity.equals(another.severity);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code event}, {@code status}, {@code ackInfo}, {@code severity}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + id.hashCode();
    h += (h << 5) + event.hashCode();
    h += (h << 5) + status.hashCode();
    h += (h << 5) + Objects.hashCode(ackInfo);
    h += (h << 5) + severity.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code Alert} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("Alert")
        .omitNullValues()
        .add("id", id)
        .add("event", event)
        .add("status", status)
        .add("ackInfo", ackInfo)
        .add("severity", severity)
        .toString();
  }

  /**
   * JSON DTO class used by Jackson as template for creating immutable object.
   * @deprecated Do not use this class directly.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "Alert", generator = "Immutables")
  static final class Json implements Alert {
    @Nullable String id;
    @Nullable Event event;
    @Nullable AlertStatus status;
    @Nullable AcknowledgementInfo ackInfo;
    @Nullable Integer severity;
    @JsonProperty("id")
    public void setId(String id) {
      this.id = id;
    }
    @JsonProperty("event")
    public void setEvent(Event event) {
      this.event = event;
    }
    @JsonProperty("status")
    public void setStatus(AlertStatus status) {
      this.status = status;
    }
    @JsonProperty("ackInfo")
    public void setAckInfo(@Nullable AcknowledgementInfo ackInfo) {
      this.ackInfo = ackInfo;
    }
    @JsonProperty("severity")
    public void setSeverity(Integer severity) {
      this.severity = severity;
    }
    @Override
    public String getId() { throw new UnsupportedOperationException(); }
    @Override
    public Event getEvent() { throw new UnsupportedOperationException(); }
    @Override
    public AlertStatus getStatus() { throw new UnsupportedOperationException(); }
    @Override
    public AcknowledgementInfo getAckInfo() { throw new UnsupportedOperationException(); }
    @Override
    public Integer getSeverity() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableAlert fromJson(Json json) {
    Builder builder = ImmutableAlert.builder();
    if (json.id != null) {
      builder.id(json.id);
    }
    if (json.event != null) {
      builder.event(json.event);
    }
    if (json.status != null) {
      builder.status(json.status);
    }
    if (json.ackInfo != null) {
      builder.ackInfo(json.ackInfo);
    }
    if (json.severity != null) {
      builder.severity(json.severity);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link Alert} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Alert instance
   */
  public static ImmutableAlert copyOf(Alert instance) {
    if (instance instanceof ImmutableAlert) {
      return (ImmutableAlert) instance;
    }
    return ImmutableAlert.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAlert ImmutableAlert}.
   * <pre>
   * ImmutableAlert.builder()
   *    .id(String) // required {@link Alert#getId() id}
   *    .event(com.landetia.fire.shared.dto.Event) // required {@link Alert#getEvent() event}
   *    .status(com.landetia.fire.shared.dto.AlertStatus) // required {@link Alert#getStatus() status}
   *    .ackInfo(com.landetia.fire.shared.dto.AcknowledgementInfo) // optional {@link Alert#getAckInfo() ackInfo}
   *    .severity(Integer) // required {@link Alert#getSeverity() severity}
   *    .build();
   * </pre>
   * @return A new ImmutableAlert builder
   */
  public static ImmutableAlert.Builder builder() {
    return new ImmutableAlert.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAlert ImmutableAlert}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Alert", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_EVENT = 0x2L;
    private static final long INIT_BIT_STATUS = 0x4L;
    private static final long INIT_BIT_SEVERITY = 0x8L;
    private long initBits = 0xfL;

    private @Nullable String id;
    private @Nullable Event event;
    private @Nullable AlertStatus status;
    private @Nullable AcknowledgementInfo ackInfo;
    private @Nullable Integer severity;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Alert} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(Alert instance) {
      Objects.requireNonNull(instance, "instance");
      id(instance.getId());
      event(instance.getEvent());
      status(instance.getStatus());
      AcknowledgementInfo ackInfoValue = instance.getAckInfo();
      if (ackInfoValue != null) {
        ackInfo(ackInfoValue);
      }
      severity(instance.getSeverity());
      return this;
    }

    /**
     * Initializes the value for the {@link Alert#getId() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    @CanIgnoreReturnValue
    public final Builder id(String id) {
      this.id = Objects.requireNonNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link Alert#getEvent() event} attribute.
     * @param event The value for event 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("event")
    @CanIgnoreReturnValue
    public final Builder event(Event event) {
      this.event = Objects.requireNonNull(event, "event");
      initBits &= ~INIT_BIT_EVENT;
      return this;
    }

    /**
     * Initializes the value for the {@link Alert#getStatus() status} attribute.
     * @param status The value for status 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("status")
    @CanIgnoreReturnValue
    public final Builder status(AlertStatus status) {
      this.status = Objects.requireNonNull(status, "status");
      initBits &= ~INIT_BIT_STATUS;
      return this;
    }

    /**
     * Initializes the optional value {@link Alert#getAckInfo() ackInfo} to ackInfo.
     * @param ackInfo The value for ackInfo, may be {@code null}
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("ackInfo")
    @CanIgnoreReturnValue
    public final Builder ackInfo(@Nullable AcknowledgementInfo ackInfo) {
      this.ackInfo = ackInfo;
      return this;
    }

    /**
     * Initializes the value for the {@link Alert#getSeverity() severity} attribute.
     * @param severity The value for severity 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("severity")
    @CanIgnoreReturnValue
    public final Builder severity(Integer severity) {
      this.severity = Objects.requireNonNull(severity, "severity");
      initBits &= ~INIT_BIT_SEVERITY;
      return this;
    }

    /**
     * Builds a new {@link ImmutableAlert ImmutableAlert}.
     * @return An immutable instance of Alert
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableAlert build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableAlert(id, event, status, ackInfo, severity);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_EVENT) != 0) attributes.add("event");
      if ((initBits & INIT_BIT_STATUS) != 0) attributes.add("status");
      if ((initBits & INIT_BIT_SEVERITY) != 0) attributes.add("severity");
      return "Cannot build Alert, some of required attributes are not set " + attributes;
    }
  }
}
