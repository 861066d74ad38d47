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

/**
 * Immutable implementation of {@link NotificationMessages}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableNotificationMessages.builder()}.
 */
@Generated(from = "NotificationMessages", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableNotificationMessages extends NotificationMessages {
  private final boolean isClearNotificationEnabled;
  private final String emailTo;
  private final String emailFrom;
  private final String activeEmailSubject;
  private final String inactiveEmailSubject;
  private final String activeEmailBodyHtml;
  private final String inactiveEmailBodyHtml;
  private final String activeEmailBodyPlainText;
  private final String inactiveEmailBodyPlainText;
  private final String smsTo;
  private final String smsFrom;
  private final String activeSmsBody;
  private final String inactiveSmsBody;

  private ImmutableNotificationMessages() {
    this.isClearNotificationEnabled = false;
    this.emailTo = null;
    this.emailFrom = null;
    this.activeEmailSubject = null;
    this.inactiveEmailSubject = null;
    this.activeEmailBodyHtml = null;
    this.inactiveEmailBodyHtml = null;
    this.activeEmailBodyPlainText = null;
    this.inactiveEmailBodyPlainText = null;
    this.smsTo = null;
    this.smsFrom = null;
    this.activeSmsBody = null;
    this.inactiveSmsBody = null;
  }

  private ImmutableNotificationMessages(
      boolean isClearNotificationEnabled,
      String emailTo,
      String emailFrom,
      String activeEmailSubject,
      String inactiveEmailSubject,
      String activeEmailBodyHtml,
      String inactiveEmailBodyHtml,
      String activeEmailBodyPlainText,
      String inactiveEmailBodyPlainText,
      String smsTo,
      String smsFrom,
      String activeSmsBody,
      String inactiveSmsBody) {
    this.isClearNotificationEnabled = isClearNotificationEnabled;
    this.emailTo = emailTo;
    this.emailFrom = emailFrom;
    this.activeEmailSubject = activeEmailSubject;
    this.inactiveEmailSubject = inactiveEmailSubject;
    this.activeEmailBodyHtml = activeEmailBodyHtml;
    this.inactiveEmailBodyHtml = inactiveEmailBodyHtml;
    this.activeEmailBodyPlainText = activeEmailBodyPlainText;
    this.inactiveEmailBodyPlainText = inactiveEmailBodyPlainText;
    this.smsTo = smsTo;
    this.smsFrom = smsFrom;
    this.activeSmsBody = activeSmsBody;
    this.inactiveSmsBody = inactiveSmsBody;
  }

  /**
   * @return The value of the {@code isClearNotificationEnabled} attribute
   */
  @JsonProperty("isClearNotificationEnabled")
  @Override
  public boolean isClearNotificationEnabled() {
    return isClearNotificationEnabled;
  }

  /**
   * @return The value of the {@code emailTo} attribute
   */
  @JsonProperty("emailTo")
  @Override
  public String getEmailTo() {
    return emailTo;
  }

  /**
   * @return The value of the {@code emailFrom} attribute
   */
  @JsonProperty("emailFrom")
  @Override
  public String getEmailFrom() {
    return emailFrom;
  }

  /**
   * @return The value of the {@code activeEmailSubject} attribute
   */
  @JsonProperty("activeEmailSubject")
  @Override
  public String getActiveEmailSubject() {
    return activeEmailSubject;
  }

  /**
   * @return The value of the {@code inactiveEmailSubject} attribute
   */
  @JsonProperty("inactiveEmailSubject")
  @Override
  public String getInactiveEmailSubject() {
    return inactiveEmailSubject;
  }

  /**
   * @return The value of the {@code activeEmailBodyHtml} attribute
   */
  @JsonProperty("activeEmailBodyHtml")
  @Override
  public String getActiveEmailBodyHtml() {
    return activeEmailBodyHtml;
  }

  /**
   * @return The value of the {@code inactiveEmailBodyHtml} attribute
   */
  @JsonProperty("inactiveEmailBodyHtml")
  @Override
  public String getInactiveEmailBodyHtml() {
    return inactiveEmailBodyHtml;
  }

  /**
   * @return The value of the {@code activeEmailBodyPlainText} attribute
   */
  @JsonProperty("activeEmailBodyPlainText")
  @Override
  public String getActiveEmailBodyPlainText() {
    return activeEmailBodyPlainText;
  }

  /**
   * @return The value of the {@code inactiveEmailBodyPlainText} attribute
   */
  @JsonProperty("inactiveEmailBodyPlainText")
  @Override
  public String getInactiveEmailBodyPlainText() {
    return inactiveEmailBodyPlainText;
  }

  /**
   * @return The value of the {@code smsTo} attribute
   */
  @JsonProperty("smsTo")
  @Override
  public String getSmsTo() {
    return smsTo;
  }

  /**
   * @return The value of the {@code smsFrom} attribute
   */
  @JsonProperty("smsFrom")
  @Override
  public String getSmsFrom() {
    return smsFrom;
  }

  /**
   * @return The value of the {@code activeSmsBody} attribute
   */
  @JsonProperty("activeSmsBody")
  @Override
  public String getActiveSmsBody() {
    return activeSmsBody;
  }

  /**
   * @return The value of the {@code inactiveSmsBody} attribute
   */
  @JsonProperty("inactiveSmsBody")
  @Override
  public String getInactiveSmsBody() {
    return inactiveSmsBody;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NotificationMessages#isClearNotificationEnabled() isClearNotificationEnabled} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isClearNotificationEnabled
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationMessages withIsClearNotificationEnabled(boolean value) {
    if (this.isClearNotificationEnabled == value) return this;
    return new ImmutableNotificationMessages(
        value,
        this.emailTo,
        this.emailFrom,
        this.activeEmailSubject,
        this.inactiveEmailSubject,
        this.activeEmailBodyHtml,
        this.inactiveEmailBodyHtml,
        this.activeEmailBodyPlainText,
        this.inactiveEmailBodyPlainText,
        this.smsTo,
        this.smsFrom,
        this.activeSmsBody,
        this.inactiveSmsBody);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NotificationMessages#getEmailTo() emailTo} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for emailTo
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationMessages withEmailTo(String value) {
    String newValue = Objects.requireNonNull(value, "emailTo");
    if (Objects.equals(this.emailTo, newValue)) return this;
    return new ImmutableNotificationMessages(
        this.isClearNotificationEnabled,
        newValue,
        this.emailFrom,
        this.activeEmailSubject,
        this.inactiveEmailSubject,
        this.activeEmailBodyHtml,
        this.inactiveEmailBodyHtml,
        this.activeEmailBodyPlainText,
        this.inactiveEmailBodyPlainText,
        this.smsTo,
        this.smsFrom,
        this.activeSmsBody,
        this.inactiveSmsBody);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NotificationMessages#getEmailFrom() emailFrom} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for emailFrom
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationMessages withEmailFrom(String value) {
    String newValue = Objects.requireNonNull(value, "emailFrom");
    if (Objects.equals(this.emailFrom, newValue)) return this;
    return new ImmutableNotificationMessages(
        this.isClearNotificationEnabled,
        this.emailTo,
        newValue,
        this.activeEmailSubject,
        this.inactiveEmailSubject,
        this.activeEmailBodyHtml,
        this.inactiveEmailBodyHtml,
        this.activeEmailBodyPlainText,
        this.inactiveEmailBodyPlainText,
        this.smsTo,
        this.smsFrom,
        this.activeSmsBody,
        this.inactiveSmsBody);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NotificationMessages#getActiveEmailSubject() activeEmailSubject} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for activeEmailSubject
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationMessages withActiveEmailSubject(String value) {
    String newValue = Objects.requireNonNull(value, "activeEmailSubject");
    if (Objects.equals(this.activeEmailSubject, newValue)) return this;
    return new ImmutableNotificationMessages(
        this.isClearNotificationEnabled,
        this.emailTo,
        this.emailFrom,
        newValue,
        this.inactiveEmailSubject,
        this.activeEmailBodyHtml,
        this.inactiveEmailBodyHtml,
        this.activeEmailBodyPlainText,
        this.inactiveEmailBodyPlainText,
        this.smsTo,
        this.smsFrom,
        this.activeSmsBody,
        this.inactiveSmsBody);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NotificationMessages#getInactiveEmailSubject() inactiveEmailSubject} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for inactiveEmailSubject
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationMessages withInactiveEmailSubject(String value) {
    String newValue = Objects.requireNonNull(value, "inactiveEmailSubject");
    if (Objects.equals(this.inactiveEmailSubject, newValue)) return this;
    return new ImmutableNotificationMessages(
        this.isClearNotificationEnabled,
        this.emailTo,
        this.emailFrom,
        this.activeEmailSubject,
        newValue,
        this.activeEmailBodyHtml,
        this.inactiveEmailBodyHtml,
        this.activeEmailBodyPlainText,
        this.inactiveEmailBodyPlainText,
        this.smsTo,
        this.smsFrom,
        this.activeSmsBody,
        this.inactiveSmsBody);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NotificationMessages#getActiveEmailBodyHtml() activeEmailBodyHtml} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for activeEmailBodyHtml
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationMessages withActiveEmailBodyHtml(String value) {
    String newValue = Objects.requireNonNull(value, "activeEmailBodyHtml");
    if (Objects.equals(this.activeEmailBodyHtml, newValue)) return this;
    return new ImmutableNotificationMessages(
        this.isClearNotificationEnabled,
        this.emailTo,
        this.emailFrom,
        this.activeEmailSubject,
        this.inactiveEmailSubject,
        newValue,
        this.inactiveEmailBodyHtml,
        this.activeEmailBodyPlainText,
        this.inactiveEmailBodyPlainText,
        this.smsTo,
        this.smsFrom,
        this.activeSmsBody,
        this.inactiveSmsBody);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NotificationMessages#getInactiveEmailBodyHtml() inactiveEmailBodyHtml} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for inactiveEmailBodyHtml
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationMessages withInactiveEmailBodyHtml(String value) {
    String newValue = Objects.requireNonNull(value, "inactiveEmailBodyHtml");
    if (Objects.equals(this.inactiveEmailBodyHtml, newValue)) return this;
    return new ImmutableNotificationMessages(
        this.isClearNotificationEnabled,
        this.emailTo,
        this.emailFrom,
        this.activeEmailSubject,
        this.inactiveEmailSubject,
        this.activeEmailBodyHtml,
        newValue,
        this.activeEmailBodyPlainText,
        this.inactiveEmailBodyPlainText,
        this.smsTo,
        this.smsFrom,
        this.activeSmsBody,
        this.inactiveSmsBody);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NotificationMessages#getActiveEmailBodyPlainText() activeEmailBodyPlainText} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for activeEmailBodyPlainText
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationMessages withActiveEmailBodyPlainText(String value) {
    String newValue = Objects.requireNonNull(value, "activeEmailBodyPlainText");
    if (Objects.equals(this.activeEmailBodyPlainText, newValue)) return this;
    return new ImmutableNotificationMessages(
        this.isClearNotificationEnabled,
        this.emailTo,
        this.emailFrom,
        this.activeEmailSubject,
        this.inactiveEmailSubject,
        this.activeEmailBodyHtml,
        this.inactiveEmailBodyHtml,
        newValue,
        this.inactiveEmailBodyPlainText,
        this.smsTo,
        this.smsFrom,
        this.activeSmsBody,
        this.inactiveSmsBody);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NotificationMessages#getInactiveEmailBodyPlainText() inactiveEmailBodyPlainText} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for inactiveEmailBodyPlainText
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationMessages withInactiveEmailBodyPlainText(String value) {
    String newValue = Objects.requireNonNull(value, "inactiveEmailBodyPlainText");
    if (Objects.equals(this.inactiveEmailBodyPlainText, newValue)) return this;
    return new ImmutableNotificationMessages(
        this.isClearNotificationEnabled,
        this.emailTo,
        this.emailFrom,
        this.activeEmailSubject,
        this.inactiveEmailSubject,
        this.activeEmailBodyHtml,
        this.inactiveEmailBodyHtml,
        this.activeEmailBodyPlainText,
        newValue,
        this.smsTo,
        this.smsFrom,
        this.activeSmsBody,
        this.inactiveSmsBody);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NotificationMessages#getSmsTo() smsTo} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for smsTo
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationMessages withSmsTo(String value) {
    String newValue = Objects.requireNonNull(value, "smsTo");
    if (Objects.equals(this.smsTo, newValue)) return this;
    return new ImmutableNotificationMessages(
        this.isClearNotificationEnabled,
        this.emailTo,
        this.emailFrom,
        this.activeEmailSubject,
        this.inactiveEmailSubject,
        this.activeEmailBodyHtml,
        this.inactiveEmailBodyHtml,
        this.activeEmailBodyPlainText,
        this.inactiveEmailBodyPlainText,
        newValue,
        this.smsFrom,
        this.activeSmsBody,
        this.inactiveSmsBody);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NotificationMessages#getSmsFrom() smsFrom} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for smsFrom
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationMessages withSmsFrom(String value) {
    String newValue = Objects.requireNonNull(value, "smsFrom");
    if (Objects.equals(this.smsFrom, newValue)) return this;
    return new ImmutableNotificationMessages(
        this.isClearNotificationEnabled,
        this.emailTo,
        this.emailFrom,
        this.activeEmailSubject,
        this.inactiveEmailSubject,
        this.activeEmailBodyHtml,
        this.inactiveEmailBodyHtml,
        this.activeEmailBodyPlainText,
        this.inactiveEmailBodyPlainText,
        this.smsTo,
        newValue,
        this.activeSmsBody,
        this.inactiveSmsBody);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NotificationMessages#getActiveSmsBody() activeSmsBody} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for activeSmsBody
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationMessages withActiveSmsBody(String value) {
    String newValue = Objects.requireNonNull(value, "activeSmsBody");
    if (Objects.equals(this.activeSmsBody, newValue)) return this;
    return new ImmutableNotificationMessages(
        this.isClearNotificationEnabled,
        this.emailTo,
        this.emailFrom,
        this.activeEmailSubject,
        this.inactiveEmailSubject,
        this.activeEmailBodyHtml,
        this.inactiveEmailBodyHtml,
        this.activeEmailBodyPlainText,
        this.inactiveEmailBodyPlainText,
        this.smsTo,
        this.smsFrom,
        newValue,
        this.inactiveSmsBody);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NotificationMessages#getInactiveSmsBody() inactiveSmsBody} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for inactiveSmsBody
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationMessages withInactiveSmsBody(String value) {
    String newValue = Objects.requireNonNull(value, "inactiveSmsBody");
    if (Objects.equals(this.inactiveSmsBody, newValue)) return this;
    return new ImmutableNotificationMessages(
        this.isClearNotificationEnabled,
        this.emailTo,
        this.emailFrom,
        this.activeEmailSubject,
        this.inactiveEmailSubject,
        this.activeEmailBodyHtml,
        this.inactiveEmailBodyHtml,
        this.activeEmailBodyPlainText,
        this.inactiveEmailBodyPlainText,
        this.smsTo,
        this.smsFrom,
        this.activeSmsBody,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableNotificationMessages} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNotificationMessages
        && equalTo((ImmutableNotificationMessages) another);
  }

  private boolean equalTo(ImmutableNotificationMessages another) {
    return isClearNotificationEnabled == another.isClearNotificationEnabled
        && emailTo.equals(another.emailTo)
        && emailFrom.equals(another.emailFrom)
        && activeEmailSubject.equals(another.activeEmailSubject)
        && inactiveEmailSubject.equals(another.inactiveEmailSubject)
        && activeEmailBodyHtml.equals(another.activeEmailBodyHtml)
        && inactiveEmailBodyHtml.equals(another.inactiveEmailBodyHtml)
        && activeEmailBodyPlainText.equals(another.activeEmailBodyPlainText)
        && inactiveEmailBodyPlainText.equals(another.inactiveEmailBodyPlainText)
        && smsTo.equals(another.smsTo)
        && smsFrom.equals(another.smsFrom)
        && activeSmsBody.equals(another.activeSmsBody)
        && inactiveSmsBody.equals(another.inactiveSmsBody);
  }

  /**
   * Computes a hash code from attributes: {@code isClearNotificationEnabled}, {@code emailTo}, {@code emailFrom}, {@code activeEmailSubject}, {@code inactiveEmailSubject}, {@code activeEmailBodyHtml}, {@code inactiveEmailBodyHtml}, {@code activeEmailBodyPlainText}, {@code inactiveEmailBodyPlainText}, {@code smsTo}, {@code smsFrom}, {@code activeSmsBody}, {@code inactiveSmsBody}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Booleans.hashCode(isClearNotificationEnabled);
    h += (h << 5) + emailTo.hashCode();
    h += (h << 5) + emailFrom.hashCode();
    h += (h << 5) + activeEmailSubject.hashCode();
    h += (h << 5) + inactiveEmailSubject.hashCode();
    h += (h << 5) + activeEmailBodyHtml.hashCode();
    h += (h << 5) + inactiveEmailBodyHtml.hashCode();
    h += (h << 5) + activeEmailBodyPlainText.hashCode();
    h += (h << 5) + inactiveEmailBodyPlainText.hashCode();
    h += (h << 5) + smsTo.hashCode();
    h += (h << 5) + smsFrom.hashCode();
    h += (h << 5) + activeSmsBody.hashCode();
    h += (h << 5) + inactiveSmsBody.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code NotificationMessages} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("NotificationMessages")
        .omitNullValues()
        .add("isClearNotificationEnabled", isClearNotificationEnabled)
        .add("emailTo", emailTo)
        .add("emailFrom", emailFrom)
        .add("activeEmailSubject", activeEmailSubject)
        .add("inactiveEmailSubject", inactiveEmailSubject)
        .add("activeEmailBodyHtml", activeEmailBodyHtml)
        .add("inactiveEmailBodyHtml", inactiveEmailBodyHtml)
        .add("activeEmailBodyPlainText", activeEmailBodyPlainText)
        .add("inactiveEmailBodyPlainText", inactiveEmailBodyPlainText)
        .add("smsTo", smsTo)
        .add("smsFrom", smsFrom)
        .add("activeSmsBody", activeSmsBody)
        .add("inactiveSmsBody", inactiveSmsBody)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "NotificationMessages", generator = "Immutables")
  static final class Json extends NotificationMessages {
    boolean isClearNotificationEnabled;
    boolean isClearNotificationEnabledIsSet;
    @Nullable String emailTo;
    @Nullable String emailFrom;
    @Nullable String activeEmailSubject;
    @Nullable String inactiveEmailSubject;
    @Nullable String activeEmailBodyHtml;
    @Nullable String inactiveEmailBodyHtml;
    @Nullable String activeEmailBodyPlainText;
    @Nullable String inactiveEmailBodyPlainText;
    @Nullable String smsTo;
    @Nullable String smsFrom;
    @Nullable String activeSmsBody;
    @Nullable String inactiveSmsBody;
    @JsonProperty("isClearNotificationEnabled")
    public void setIsClearNotificationEnabled(boolean isClearNotificationEnabled) {
      this.isClearNotificationEnabled = isClearNotificationEnabled;
      this.isClearNotificationEnabledIsSet = true;
    }
    @JsonProperty("emailTo")
    public void setEmailTo(String emailTo) {
      this.emailTo = emailTo;
    }
    @JsonProperty("emailFrom")
    public void setEmailFrom(String emailFrom) {
      this.emailFrom = emailFrom;
    }
    @JsonProperty("activeEmailSubject")
    public void setActiveEmailSubject(String activeEmailSubject) {
      this.activeEmailSubject = activeEmailSubject;
    }
    @JsonProperty("inactiveEmailSubject")
    public void setInactiveEmailSubject(String inactiveEmailSubject) {
      this.inactiveEmailSubject = inactiveEmailSubject;
    }
    @JsonProperty("activeEmailBodyHtml")
    public void setActiveEmailBodyHtml(String activeEmailBodyHtml) {
      this.activeEmailBodyHtml = activeEmailBodyHtml;
    }
    @JsonProperty("inactiveEmailBodyHtml")
    public void setInactiveEmailBodyHtml(String inactiveEmailBodyHtml) {
      this.inactiveEmailBodyHtml = inactiveEmailBodyHtml;
    }
    @JsonProperty("activeEmailBodyPlainText")
    public void setActiveEmailBodyPlainText(String activeEmailBodyPlainText) {
      this.activeEmailBodyPlainText = activeEmailBodyPlainText;
    }
    @JsonProperty("inactiveEmailBodyPlainText")
    public void setInactiveEmailBodyPlainText(String inactiveEmailBodyPlainText) {
      this.inactiveEmailBodyPlainText = inactiveEmailBodyPlainText;
    }
    @JsonProperty("smsTo")
    public void setSmsTo(String smsTo) {
      this.smsTo = smsTo;
    }
    @JsonProperty("smsFrom")
    public void setSmsFrom(String smsFrom) {
      this.smsFrom = smsFrom;
    }
    @JsonProperty("activeSmsBody")
    public void setActiveSmsBody(String activeSmsBody) {
      this.activeSmsBody = activeSmsBody;
    }
    @JsonProperty("inactiveSmsBody")
    public void setInactiveSmsBody(String inactiveSmsBody) {
      this.inactiveSmsBody = inactiveSmsBody;
    }
    @Override
    public boolean isClearNotificationEnabled() { throw new UnsupportedOperationException(); }
    @Override
    public String getEmailTo() { throw new UnsupportedOperationException(); }
    @Override
    public String getEmailFrom() { throw new UnsupportedOperationException(); }
    @Override
    public String getActiveEmailSubject() { throw new UnsupportedOperationException(); }
    @Override
    public String getInactiveEmailSubject() { throw new UnsupportedOperationException(); }
    @Override
    public String getActiveEmailBodyHtml() { throw new UnsupportedOperationException(); }
    @Override
    public String getInactiveEmailBodyHtml() { throw new UnsupportedOperationException(); }
    @Override
    public String getActiveEmailBodyPlainText() { throw new UnsupportedOperationException(); }
    @Override
    public String getInactiveEmailBodyPlainText() { throw new UnsupportedOperationException(); }
    @Override
    public String getSmsTo() { throw new UnsupportedOperationException(); }
    @Override
    public String getSmsFrom() { throw new UnsupportedOperationException(); }
    @Override
    public String getActiveSmsBody() { throw new UnsupportedOperationException(); }
    @Override
    public String getInactiveSmsBody() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableNotificationMessages fromJson(Json json) {
    ImmutableNotificationMessages.Builder builder = ImmutableNotificationMessages.builder();
    if (json.isClearNotificationEnabledIsSet) {
      builder.isClearNotificationEnabled(json.isClearNotificationEnabled);
    }
    if (json.emailTo != null) {
      builder.emailTo(json.emailTo);
    }
    if (json.emailFrom != null) {
      builder.emailFrom(json.emailFrom);
    }
    if (json.activeEmailSubject != null) {
      builder.activeEmailSubject(json.activeEmailSubject);
    }
    if (json.inactiveEmailSubject != null) {
      builder.inactiveEmailSubject(json.inactiveEmailSubject);
    }
    if (json.activeEmailBodyHtml != null) {
      builder.activeEmailBodyHtml(json.activeEmailBodyHtml);
    }
    if (json.inactiveEmailBodyHtml != null) {
      builder.inactiveEmailBodyHtml(json.inactiveEmailBodyHtml);
    }
    if (json.activeEmailBodyPlainText != null) {
      builder.activeEmailBodyPlainText(json.activeEmailBodyPlainText);
    }
    if (json.inactiveEmailBodyPlainText != null) {
      builder.inactiveEmailBodyPlainText(json.inactiveEmailBodyPlainText);
    }
    if (json.smsTo != null) {
      builder.smsTo(json.smsTo);
    }
    if (json.smsFrom != null) {
      builder.smsFrom(json.smsFrom);
    }
    if (json.activeSmsBody != null) {
      builder.activeSmsBody(json.activeSmsBody);
    }
    if (json.inactiveSmsBody != null) {
      builder.inactiveSmsBody(json.inactiveSmsBody);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link NotificationMessages} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NotificationMessages instance
   */
  public static ImmutableNotificationMessages copyOf(NotificationMessages instance) {
    if (instance instanceof ImmutableNotificationMessages) {
      return (ImmutableNotificationMessages) instance;
    }
    return ImmutableNotificationMessages.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableNotificationMessages ImmutableNotificationMessages}.
   * <pre>
   * ImmutableNotificationMessages.builder()
   *    .isClearNotificationEnabled(boolean) // required {@link NotificationMessages#isClearNotificationEnabled() isClearNotificationEnabled}
   *    .emailTo(String) // required {@link NotificationMessages#getEmailTo() emailTo}
   *    .emailFrom(String) // required {@link NotificationMessages#getEmailFrom() emailFrom}
   *    .activeEmailSubject(String) // required {@link NotificationMessages#getActiveEmailSubject() activeEmailSubject}
   *    .inactiveEmailSubject(String) // required {@link NotificationMessages#getInactiveEmailSubject() inactiveEmailSubject}
   *    .activeEmailBodyHtml(String) // required {@link NotificationMessages#getActiveEmailBodyHtml() activeEmailBodyHtml}
   *    .inactiveEmailBodyHtml(String) // required {@link NotificationMessages#getInactiveEmailBodyHtml() inactiveEmailBodyHtml}
   *    .activeEmailBodyPlainText(String) // required {@link NotificationMessages#getActiveEmailBodyPlainText() activeEmailBodyPlainText}
   *    .inactiveEmailBodyPlainText(String) // required {@link NotificationMessages#getInactiveEmailBodyPlainText() inactiveEmailBodyPlainText}
   *    .smsTo(String) // required {@link NotificationMessages#getSmsTo() smsTo}
   *    .smsFrom(String) // required {@link NotificationMessages#getSmsFrom() smsFrom}
   *    .activeSmsBody(String) // required {@link NotificationMessages#getActiveSmsBody() activeSmsBody}
   *    .inactiveSmsBody(String) // required {@link NotificationMessages#getInactiveSmsBody() inactiveSmsBody}
   *    .build();
   * </pre>
   * @return A new ImmutableNotificationMessages builder
   */
  public static ImmutableNotificationMessages.Builder builder() {
    return new ImmutableNotificationMessages.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableNotificationMessages ImmutableNotificationMessages}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "NotificationMessages", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_IS_CLEAR_NOTIFICATION_ENABLED = 0x1L;
    private static final long INIT_BIT_EMAIL_TO = 0x2L;
    private static final long INIT_BIT_EMAIL_FROM = 0x4L;
    private static final long INIT_BIT_ACTIVE_EMAIL_SUBJECT = 0x8L;
    private static final long INIT_BIT_INACTIVE_EMAIL_SUBJECT = 0x10L;
    private static final long INIT_BIT_ACTIVE_EMAIL_BODY_HTML = 0x20L;
    private static final long INIT_BIT_INACTIVE_EMAIL_BODY_HTML = 0x40L;
    private static final long INIT_BIT_ACTIVE_EMAIL_BODY_PLAIN_TEXT = 0x80L;
    private static final long INIT_BIT_INACTIVE_EMAIL_BODY_PLAIN_TEXT = 0x100L;
    private static final long INIT_BIT_SMS_TO = 0x200L;
    private static final long INIT_BIT_SMS_FROM = 0x400L;
    private static final long INIT_BIT_ACTIVE_SMS_BODY = 0x800L;
    private static final long INIT_BIT_INACTIVE_SMS_BODY = 0x1000L;
    private long initBits = 0x1fffL;

    private boolean isClearNotificationEnabled;
    private @Nullable String emailTo;
    private @Nullable String emailFrom;
    private @Nullable String activeEmailSubject;
    private @Nullable String inactiveEmailSubject;
    private @Nullable String activeEmailBodyHtml;
    private @Nullable String inactiveEmailBodyHtml;
    private @Nullable String activeEmailBodyPlainText;
    private @Nullable String inactiveEmailBodyPlainText;
    private @Nullable String smsTo;
    private @Nullable String smsFrom;
    private @Nullable String activeSmsBody;
    private @Nullable String inactiveSmsBody;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code NotificationMessages} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(NotificationMessages instance) {
      Objects.requireNonNull(instance, "instance");
      isClearNotificationEnabled(instance.isClearNotificationEnabled());
      emailTo(instance.getEmailTo());
      emailFrom(instance.getEmailFrom());
      activeEmailSubject(instance.getActiveEmailSubject());
      inactiveEmailSubject(instance.getInactiveEmailSubject());
      activeEmailBodyHtml(instance.getActiveEmailBodyHtml());
      inactiveEmailBodyHtml(instance.getInactiveEmailBodyHtml());
      activeEmailBodyPlainText(instance.getActiveEmailBodyPlainText());
      inactiveEmailBodyPlainText(instance.getInactiveEmailBodyPlainText());
      smsTo(instance.getSmsTo());
      smsFrom(instance.getSmsFrom());
      activeSmsBody(instance.getActiveSmsBody());
      inactiveSmsBody(instance.getInactiveSmsBody());
      return this;
    }

    /**
     * Initializes the value for the {@link NotificationMessages#isClearNotificationEnabled() isClearNotificationEnabled} attribute.
     * @param isClearNotificationEnabled The value for isClearNotificationEnabled 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("isClearNotificationEnabled")
    @CanIgnoreReturnValue 
    public final Builder isClearNotificationEnabled(boolean isClearNotificationEnabled) {
      this.isClearNotificationEnabled = isClearNotificationEnabled;
      initBits &= ~INIT_BIT_IS_CLEAR_NOTIFICATION_ENABLED;
      return this;
    }

    /**
     * Initializes the value for the {@link NotificationMessages#getEmailTo() emailTo} attribute.
     * @param emailTo The value for emailTo 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("emailTo")
    @CanIgnoreReturnValue 
    public final Builder emailTo(String emailTo) {
      this.emailTo = Objects.requireNonNull(emailTo, "emailTo");
      initBits &= ~INIT_BIT_EMAIL_TO;
      return this;
    }

    /**
     * Initializes the value for the {@link NotificationMessages#getEmailFrom() emailFrom} attribute.
     * @param emailFrom The value for emailFrom 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("emailFrom")
    @CanIgnoreReturnValue 
    public final Builder emailFrom(String emailFrom) {
      this.emailFrom = Objects.requireNonNull(emailFrom, "emailFrom");
      initBits &= ~INIT_BIT_EMAIL_FROM;
      return this;
    }

    /**
     * Initializes the value for the {@link NotificationMessages#getActiveEmailSubject() activeEmailSubject} attribute.
     * @param activeEmailSubject The value for activeEmailSubject 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("activeEmailSubject")
    @CanIgnoreReturnValue 
    public final Builder activeEmailSubject(String activeEmailSubject) {
      this.activeEmailSubject = Objects.requireNonNull(activeEmailSubject, "activeEmailSubject");
      initBits &= ~INIT_BIT_ACTIVE_EMAIL_SUBJECT;
      return this;
    }

    /**
     * Initializes the value for the {@link NotificationMessages#getInactiveEmailSubject() inactiveEmailSubject} attribute.
     * @param inactiveEmailSubject The value for inactiveEmailSubject 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("inactiveEmailSubject")
    @CanIgnoreReturnValue 
    public final Builder inactiveEmailSubject(String inactiveEmailSubject) {
      this.inactiveEmailSubject = Objects.requireNonNull(inactiveEmailSubject, "inactiveEmailSubject");
      initBits &= ~INIT_BIT_INACTIVE_EMAIL_SUBJECT;
      return this;
    }

    /**
     * Initializes the value for the {@link NotificationMessages#getActiveEmailBodyHtml() activeEmailBodyHtml} attribute.
     * @param activeEmailBodyHtml The value for activeEmailBodyHtml 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("activeEmailBodyHtml")
    @CanIgnoreReturnValue 
    public final Builder activeEmailBodyHtml(String activeEmailBodyHtml) {
      this.activeEmailBodyHtml = Objects.requireNonNull(activeEmailBodyHtml, "activeEmailBodyHtml");
      initBits &= ~INIT_BIT_ACTIVE_EMAIL_BODY_HTML;
      return this;
    }

    /**
     * Initializes the value for the {@link NotificationMessages#getInactiveEmailBodyHtml() inactiveEmailBodyHtml} attribute.
     * @param inactiveEmailBodyHtml The value for inactiveEmailBodyHtml 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("inactiveEmailBodyHtml")
    @CanIgnoreReturnValue 
    public final Builder inactiveEmailBodyHtml(String inactiveEmailBodyHtml) {
      this.inactiveEmailBodyHtml = Objects.requireNonNull(inactiveEmailBodyHtml, "inactiveEmailBodyHtml");
      initBits &= ~INIT_BIT_INACTIVE_EMAIL_BODY_HTML;
      return this;
    }

    /**
     * Initializes the value for the {@link NotificationMessages#getActiveEmailBodyPlainText() activeEmailBodyPlainText} attribute.
     * @param activeEmailBodyPlainText The value for activeEmailBodyPlainText 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("activeEmailBodyPlainText")
    @CanIgnoreReturnValue 
    public final Builder activeEmailBodyPlainText(String activeEmailBodyPlainText) {
      this.activeEmailBodyPlainText = Objects.requireNonNull(activeEmailBodyPlainText, "activeEmailBodyPlainText");
      initBits &= ~INIT_BIT_ACTIVE_EMAIL_BODY_PLAIN_TEXT;
      return this;
    }

    /**
     * Initializes the value for the {@link NotificationMessages#getInactiveEmailBodyPlainText() inactiveEmailBodyPlainText} attribute.
     * @param inactiveEmailBodyPlainText The value for inactiveEmailBodyPlainText 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("inactiveEmailBodyPlainText")
    @CanIgnoreReturnValue 
    public final Builder inactiveEmailBodyPlainText(String inactiveEmailBodyPlainText) {
      this.inactiveEmailBodyPlainText = Objects.requireNonNull(inactiveEmailBodyPlainText, "inactiveEmailBodyPlainText");
      initBits &= ~INIT_BIT_INACTIVE_EMAIL_BODY_PLAIN_TEXT;
      return this;
    }

    /**
     * Initializes the value for the {@link NotificationMessages#getSmsTo() smsTo} attribute.
     * @param smsTo The value for smsTo 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("smsTo")
    @CanIgnoreReturnValue 
    public final Builder smsTo(String smsTo) {
      this.smsTo = Objects.requireNonNull(smsTo, "smsTo");
      initBits &= ~INIT_BIT_SMS_TO;
      return this;
    }

    /**
     * Initializes the value for the {@link NotificationMessages#getSmsFrom() smsFrom} attribute.
     * @param smsFrom The value for smsFrom 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("smsFrom")
    @CanIgnoreReturnValue 
    public final Builder smsFrom(String smsFrom) {
      this.smsFrom = Objects.requireNonNull(smsFrom, "smsFrom");
      initBits &= ~INIT_BIT_SMS_FROM;
      return this;
    }

    /**
     * Initializes the value for the {@link NotificationMessages#getActiveSmsBody() activeSmsBody} attribute.
     * @param activeSmsBody The value for activeSmsBody 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("activeSmsBody")
    @CanIgnoreReturnValue 
    public final Builder activeSmsBody(String activeSmsBody) {
      this.activeSmsBody = Objects.requireNonNull(activeSmsBody, "activeSmsBody");
      initBits &= ~INIT_BIT_ACTIVE_SMS_BODY;
      return this;
    }

    /**
     * Initializes the value for the {@link NotificationMessages#getInactiveSmsBody() inactiveSmsBody} attribute.
     * @param inactiveSmsBody The value for inactiveSmsBody 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("inactiveSmsBody")
    @CanIgnoreReturnValue 
    public final Builder inactiveSmsBody(String inactiveSmsBody) {
      this.inactiveSmsBody = Objects.requireNonNull(inactiveSmsBody, "inactiveSmsBody");
      initBits &= ~INIT_BIT_INACTIVE_SMS_BODY;
      return this;
    }

    /**
     * Builds a new {@link ImmutableNotificationMessages ImmutableNotificationMessages}.
     * @return An immutable instance of NotificationMessages
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableNotificationMessages build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableNotificationMessages(
          isClearNotificationEnabled,
          emailTo,
          emailFrom,
          activeEmailSubject,
          inactiveEmailSubject,
          activeEmailBodyHtml,
          inactiveEmailBodyHtml,
          activeEmailBodyPlainText,
          inactiveEmailBodyPlainText,
          smsTo,
          smsFrom,
          activeSmsBody,
          inactiveSmsBody);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_IS_CLEAR_NOTIFICATION_ENABLED) != 0) attributes.add("isClearNotificationEnabled");
      if ((initBits & INIT_BIT_EMAIL_TO) != 0) attributes.add("emailTo");
      if ((initBits & INIT_BIT_EMAIL_FROM) != 0) attributes.add("emailFrom");
      if ((initBits & INIT_BIT_ACTIVE_EMAIL_SUBJECT) != 0) attributes.add("activeEmailSubject");
      if ((initBits & INIT_BIT_INACTIVE_EMAIL_SUBJECT) != 0) attributes.add("inactiveEmailSubject");
      if ((initBits & INIT_BIT_ACTIVE_EMAIL_BODY_HTML) != 0) attributes.add("activeEmailBodyHtml");
      if ((initBits & INIT_BIT_INACTIVE_EMAIL_BODY_HTML) != 0) attributes.add("inactiveEmailBodyHtml");
      if ((initBits & INIT_BIT_ACTIVE_EMAIL_BODY_PLAIN_TEXT) != 0) attributes.add("activeEmailBodyPlainText");
      if ((initBits & INIT_BIT_INACTIVE_EMAIL_BODY_PLAIN_TEXT) != 0) attributes.add("inactiveEmailBodyPlainText");
      if ((initBits & INIT_BIT_SMS_TO) != 0) attributes.add("smsTo");
      if ((initBits & INIT_BIT_SMS_FROM) != 0) attributes.add("smsFrom");
      if ((initBits & INIT_BIT_ACTIVE_SMS_BODY) != 0) attributes.add("activeSmsBody");
      if ((initBits & INIT_BIT_INACTIVE_SMS_BODY) != 0) attributes.add("inactiveSmsBody");
      return "Cannot build NotificationMessages, some of required attributes are not set " + attributes;
    }
  }
}
