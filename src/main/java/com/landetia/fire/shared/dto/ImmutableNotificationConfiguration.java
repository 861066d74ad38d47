package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.common.primitives.Longs;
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

@Generated(from = "NotificationConfiguration", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@CheckReturnValue
@Immutable
public final class ImmutableNotificationConfiguration extends NotificationConfiguration {
  private final long notificationId;
  private final long protectedAreaId;
  private final boolean sendEmailEnabled;
  private final boolean sendSmsEnabled;
  private final boolean playSoundEnabled;
  private final boolean clearNotificationEnabled;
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

  private ImmutableNotificationConfiguration() {
    this.notificationId = 0L;
    this.protectedAreaId = 0L;
    this.sendEmailEnabled = false;
    this.sendSmsEnabled = false;
    this.playSoundEnabled = false;
    this.clearNotificationEnabled = false;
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

  private ImmutableNotificationConfiguration(long notificationId, long protectedAreaId, boolean sendEmailEnabled, boolean sendSmsEnabled, boolean playSoundEnabled, boolean clearNotificationEnabled, String emailTo, String emailFrom, String activeEmailSubject, String inactiveEmailSubject, String activeEmailBodyHtml, String inactiveEmailBodyHtml, String activeEmailBodyPlainText, String inactiveEmailBodyPlainText, String smsTo, String smsFrom, String activeSmsBody, String inactiveSmsBody) {
    this.notificationId = notificationId;
    this.protectedAreaId = protectedAreaId;
    this.sendEmailEnabled = sendEmailEnabled;
    this.sendSmsEnabled = sendSmsEnabled;
    this.playSoundEnabled = playSoundEnabled;
    this.clearNotificationEnabled = clearNotificationEnabled;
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
   * @return The value of the {@code notificationId} attribute
   */
  @JsonProperty("notificationId")
  @Override
  public long notificationId() {
    return notificationId;
  }

  /**
   * @return The value of the {@code protectedAreaId} attribute
   */
  @JsonProperty("protectedAreaId")
  @Override
  public long protectedAreaId() {
    return protectedAreaId;
  }

  /**
   * @return The value of the {@code sendEmailEnabled} attribute
   */
  @JsonProperty("sendEmailEnabled")
  @Override
  public boolean sendEmailEnabled() {
    return sendEmailEnabled;
  }

  /**
   * @return The value of the {@code sendSmsEnabled} attribute
   */
  @JsonProperty("sendSmsEnabled")
  @Override
  public boolean sendSmsEnabled() {
    return sendSmsEnabled;
  }

  /**
   * @return The value of the {@code playSoundEnabled} attribute
   */
  @JsonProperty("playSoundEnabled")
  @Override
  public boolean playSoundEnabled() {
    return playSoundEnabled;
  }

  /**
   * @return The value of the {@code clearNotificationEnabled} attribute
   */
  @JsonProperty("clearNotificationEnabled")
  @Override
  public boolean clearNotificationEnabled() {
    return clearNotificationEnabled;
  }

  /**
   * @return The value of the {@code emailTo} attribute
   */
  @JsonProperty("emailTo")
  @Override
  public String emailTo() {
    return emailTo;
  }

  /**
   * @return The value of the {@code emailFrom} attribute
   */
  @JsonProperty("emailFrom")
  @Override
  public String emailFrom() {
    return emailFrom;
  }

  /**
   * @return The value of the {@code activeEmailSubject} attribute
   */
  @JsonProperty("activeEmailSubject")
  @Override
  public String activeEmailSubject() {
    return activeEmailSubject;
  }

  /**
   * @return The value of the {@code inactiveEmailSubject} attribute
   */
  @JsonProperty("inactiveEmailSubject")
  @Override
  public String inactiveEmailSubject() {
    return inactiveEmailSubject;
  }

  /**
   * @return The value of the {@code activeEmailBodyHtml} attribute
   */
  @JsonProperty("activeEmailBodyHtml")
  @Override
  public String activeEmailBodyHtml() {
    return activeEmailBodyHtml;
  }

  /**
   * @return The value of the {@code inactiveEmailBodyHtml} attribute
   */
  @JsonProperty("inactiveEmailBodyHtml")
  @Override
  public String inactiveEmailBodyHtml() {
    return inactiveEmailBodyHtml;
  }

  /**
   * @return The value of the {@code activeEmailBodyPlainText} attribute
   */
  @JsonProperty("activeEmailBodyPlainText")
  @Override
  public String activeEmailBodyPlainText() {
    return activeEmailBodyPlainText;
  }

  /**
   * @return The value of the {@code inactiveEmailBodyPlainText} attribute
   */
  @JsonProperty("inactiveEmailBodyPlainText")
  @Override
  public String inactiveEmailBodyPlainText() {
    return inactiveEmailBodyPlainText;
  }

  /**
   * @return The value of the {@code smsTo} attribute
   */
  @JsonProperty("smsTo")
  @Override
  public String smsTo() {
    return smsTo;
  }

  /**
   * @return The value of the {@code smsFrom} attribute
   */
  @JsonProperty("smsFrom")
  @Override
  public String smsFrom() {
    return smsFrom;
  }

  /**
   * @return The value of the {@code activeSmsBody} attribute
   */
  @JsonProperty("activeSmsBody")
  @Override
  public String activeSmsBody() {
    return activeSmsBody;
  }

  /**
   * @return The value of the {@code inactiveSmsBody} attribute
   */
  @JsonProperty("inactiveSmsBody")
  @Override
  public String inactiveSmsBody() {
    return inactiveSmsBody;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NotificationConfiguration#notificationId() notificationId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for notificationId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationConfiguration withNotificationId(long value) {
    if (this.notificationId == value) return this;
    return new ImmutableNotificationConfiguration(
        value,
        this.protectedAreaId,
        this.sendEmailEnabled,
        this.sendSmsEnabled,
        this.playSoundEnabled,
        this.clearNotificationEnabled,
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
   * Copy the current immutable object by setting a value for the {@link NotificationConfiguration#protectedAreaId() protectedAreaId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for protectedAreaId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationConfiguration withProtectedAreaId(long value) {
    if (this.protectedAreaId == value) return this;
    return new ImmutableNotificationConfiguration(
        this.notificationId,
        value,
        this.sendEmailEnabled,
        this.sendSmsEnabled,
        this.playSoundEnabled,
        this.clearNotificationEnabled,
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
   * Copy the current immutable object by setting a value for the {@link NotificationConfiguration#sendEmailEnabled() sendEmailEnabled} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sendEmailEnabled
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationConfiguration withSendEmailEnabled(boolean value) {
    if (this.sendEmailEnabled == value) return this;
    return new ImmutableNotificationConfiguration(
        this.notificationId,
        this.protectedAreaId,
        value,
        this.sendSmsEnabled,
        this.playSoundEnabled,
        this.clearNotificationEnabled,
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
   * Copy the current immutable object by setting a value for the {@link NotificationConfiguration#sendSmsEnabled() sendSmsEnabled} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sendSmsEnabled
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationConfiguration withSendSmsEnabled(boolean value) {
    if (this.sendSmsEnabled == value) return this;
    return new ImmutableNotificationConfiguration(
        this.notificationId,
        this.protectedAreaId,
        this.sendEmailEnabled,
        value,
        this.playSoundEnabled,
        this.clearNotificationEnabled,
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
   * Copy the current immutable object by setting a value for the {@link NotificationConfiguration#playSoundEnabled() playSoundEnabled} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for playSoundEnabled
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationConfiguration withPlaySoundEnabled(boolean value) {
    if (this.playSoundEnabled == value) return this;
    return new ImmutableNotificationConfiguration(
        this.notificationId,
        this.protectedAreaId,
        this.sendEmailEnabled,
        this.sendSmsEnabled,
        value,
        this.clearNotificationEnabled,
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
   * Copy the current immutable object by setting a value for the {@link NotificationConfiguration#clearNotificationEnabled() clearNotificationEnabled} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for clearNotificationEnabled
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationConfiguration withClearNotificationEnabled(boolean value) {
    if (this.clearNotificationEnabled == value) return this;
    return new ImmutableNotificationConfiguration(
        this.notificationId,
        this.protectedAreaId,
        this.sendEmailEnabled,
        this.sendSmsEnabled,
        this.playSoundEnabled,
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
   * Copy the current immutable object by setting a value for the {@link NotificationConfiguration#emailTo() emailTo} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for emailTo
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationConfiguration withEmailTo(String value) {
    String newValue = Objects.requireNonNull(value, "emailTo");
    if (Objects.equals(this.emailTo, newValue)) return this;
    return new ImmutableNotificationConfiguration(
        this.notificationId,
        this.protectedAreaId,
        this.sendEmailEnabled,
        this.sendSmsEnabled,
        this.playSoundEnabled,
        this.clearNotificationEnabled,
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
   * Copy the current immutable object by setting a value for the {@link NotificationConfiguration#emailFrom() emailFrom} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for emailFrom
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationConfiguration withEmailFrom(String value) {
    String newValue = Objects.requireNonNull(value, "emailFrom");
    if (Objects.equals(this.emailFrom, newValue)) return this;
    return new ImmutableNotificationConfiguration(
        this.notificationId,
        this.protectedAreaId,
        this.sendEmailEnabled,
        this.sendSmsEnabled,
        this.playSoundEnabled,
        this.clearNotificationEnabled,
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
   * Copy the current immutable object by setting a value for the {@link NotificationConfiguration#activeEmailSubject() activeEmailSubject} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for activeEmailSubject
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationConfiguration withActiveEmailSubject(String value) {
    String newValue = Objects.requireNonNull(value, "activeEmailSubject");
    if (Objects.equals(this.activeEmailSubject, newValue)) return this;
    return new ImmutableNotificationConfiguration(
        this.notificationId,
        this.protectedAreaId,
        this.sendEmailEnabled,
        this.sendSmsEnabled,
        this.playSoundEnabled,
        this.clearNotificationEnabled,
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
   * Copy the current immutable object by setting a value for the {@link NotificationConfiguration#inactiveEmailSubject() inactiveEmailSubject} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for inactiveEmailSubject
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationConfiguration withInactiveEmailSubject(String value) {
    String newValue = Objects.requireNonNull(value, "inactiveEmailSubject");
    if (Objects.equals(this.inactiveEmailSubject, newValue)) return this;
    return new ImmutableNotificationConfiguration(
        this.notificationId,
        this.protectedAreaId,
        this.sendEmailEnabled,
        this.sendSmsEnabled,
        this.playSoundEnabled,
        this.clearNotificationEnabled,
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
   * Copy the current immutable object by setting a value for the {@link NotificationConfiguration#activeEmailBodyHtml() activeEmailBodyHtml} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for activeEmailBodyHtml
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationConfiguration withActiveEmailBodyHtml(String value) {
    String newValue = Objects.requireNonNull(value, "activeEmailBodyHtml");
    if (Objects.equals(this.activeEmailBodyHtml, newValue)) return this;
    return new ImmutableNotificationConfiguration(
        this.notificationId,
        this.protectedAreaId,
        this.sendEmailEnabled,
        this.sendSmsEnabled,
        this.playSoundEnabled,
        this.clearNotificationEnabled,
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
   * Copy the current immutable object by setting a value for the {@link NotificationConfiguration#inactiveEmailBodyHtml() inactiveEmailBodyHtml} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for inactiveEmailBodyHtml
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationConfiguration withInactiveEmailBodyHtml(String value) {
    String newValue = Objects.requireNonNull(value, "inactiveEmailBodyHtml");
    if (Objects.equals(this.inactiveEmailBodyHtml, newValue)) return this;
    return new ImmutableNotificationConfiguration(
        this.notificationId,
        this.protectedAreaId,
        this.sendEmailEnabled,
        this.sendSmsEnabled,
        this.playSoundEnabled,
        this.clearNotificationEnabled,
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
   * Copy the current immutable object by setting a value for the {@link NotificationConfiguration#activeEmailBodyPlainText() activeEmailBodyPlainText} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for activeEmailBodyPlainText
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationConfiguration withActiveEmailBodyPlainText(String value) {
    String newValue = Objects.requireNonNull(value, "activeEmailBodyPlainText");
    if (Objects.equals(this.activeEmailBodyPlainText, newValue)) return this;
    return new ImmutableNotificationConfiguration(
        this.notificationId,
        this.protectedAreaId,
        this.sendEmailEnabled,
        this.sendSmsEnabled,
        this.playSoundEnabled,
        this.clearNotificationEnabled,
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
   * Copy the current immutable object by setting a value for the {@link NotificationConfiguration#inactiveEmailBodyPlainText() inactiveEmailBodyPlainText} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for inactiveEmailBodyPlainText
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationConfiguration withInactiveEmailBodyPlainText(String value) {
    String newValue = Objects.requireNonNull(value, "inactiveEmailBodyPlainText");
    if (Objects.equals(this.inactiveEmailBodyPlainText, newValue)) return this;
    return new ImmutableNotificationConfiguration(
        this.notificationId,
        this.protectedAreaId,
        this.sendEmailEnabled,
        this.sendSmsEnabled,
        this.playSoundEnabled,
        this.clearNotificationEnabled,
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
   * Copy the current immutable object by setting a value for the {@link NotificationConfiguration#smsTo() smsTo} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for smsTo
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationConfiguration withSmsTo(String value) {
    String newValue = Objects.requireNonNull(value, "smsTo");
    if (Objects.equals(this.smsTo, newValue)) return this;
    return new ImmutableNotificationConfiguration(
        this.notificationId,
        this.protectedAreaId,
        this.sendEmailEnabled,
        this.sendSmsEnabled,
        this.playSoundEnabled,
        this.clearNotificationEnabled,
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
   * Copy the current immutable object by setting a value for the {@link NotificationConfiguration#smsFrom() smsFrom} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for smsFrom
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationConfiguration withSmsFrom(String value) {
    String newValue = Objects.requireNonNull(value, "smsFrom");
    if (Objects.equals(this.smsFrom, newValue)) return this;
    return new ImmutableNotificationConfiguration(
        this.notificationId,
        this.protectedAreaId,
        this.sendEmailEnabled,
        this.sendSmsEnabled,
        this.playSoundEnabled,
        this.clearNotificationEnabled,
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
   * Copy the current immutable object by setting a value for the {@link NotificationConfiguration#activeSmsBody() activeSmsBody} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for activeSmsBody
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationConfiguration withActiveSmsBody(String value) {
    String newValue = Objects.requireNonNull(value, "activeSmsBody");
    if (Objects.equals(this.activeSmsBody, newValue)) return this;
    return new ImmutableNotificationConfiguration(
        this.notificationId,
        this.protectedAreaId,
        this.sendEmailEnabled,
        this.sendSmsEnabled,
        this.playSoundEnabled,
        this.clearNotificationEnabled,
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
   * Copy the current immutable object by setting a value for the {@link NotificationConfiguration#inactiveSmsBody() inactiveSmsBody} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for inactiveSmsBody
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationConfiguration withInactiveSmsBody(String value) {
    String newValue = Objects.requireNonNull(value, "inactiveSmsBody");
    if (Objects.equals(this.inactiveSmsBody, newValue)) return this;
    return new ImmutableNotificationConfiguration(
        this.notificationId,
        this.protectedAreaId,
        this.sendEmailEnabled,
        this.sendSmsEnabled,
        this.playSoundEnabled,
        this.clearNotificationEnabled,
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
   * This instance is equal to all instances of {@code ImmutableNotificationConfiguration} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNotificationConfiguration
        && equalTo((ImmutableNotificationConfiguration) another);
  }

  private boolean equalTo(ImmutableNotificationConfiguration another) {
    return notificationId == another.notificationId
        && protectedAreaId == another.protectedAreaId
        && sendEmailEnabled == another.sendEmailEnabled
        && sendSmsEnabled == another.sendSmsEnabled
        && playSoundEnabled == another.playSoundEnabled
        && clearNotificationEnabled == another.clearNotificationEnabled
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
   * Computes a hash code from attributes: {@code notificationId}, {@code protectedAreaId}, {@code sendEmailEnabled}, {@code sendSmsEnabled}, {@code playSoundEnabled}, {@code clearNotificationEnabled}, {@code emailTo}, {@code emailFrom}, {@code activeEmailSubject}, {@code inactiveEmailSubject}, {@code activeEmailBodyHtml}, {@code inactiveEmailBodyHtml}, {@code activeEmailBodyPlainText}, {@code inactiveEmailBodyPlainText}, {@code smsTo}, {@code smsFrom}, {@code activeSmsBody}, {@code inactiveSmsBody}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Longs.hashCode(notificationId);
    h += (h << 5) + Longs.hashCode(protectedAreaId);
    h += (h << 5) + Booleans.hashCode(sendEmailEnabled);
    h += (h << 5) + Booleans.hashCode(sendSmsEnabled);
    h += (h << 5) + Booleans.hashCode(playSoundEnabled);
    h += (h << 5) + Booleans.hashCode(clearNotificationEnabled);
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
   * Prints the immutable value {@code NotificationConfiguration} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("NotificationConfiguration")
        .omitNullValues()
        .add("notificationId", notificationId)
        .add("protectedAreaId", protectedAreaId)
        .add("sendEmailEnabled", sendEmailEnabled)
        .add("sendSmsEnabled", sendSmsEnabled)
        .add("playSoundEnabled", playSoundEnabled)
        .add("clearNotificationEnabled", clearNotificationEnabled)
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

  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "NotificationConfiguration", generator = "Immutables")
  static final class Json extends NotificationConfiguration {
    long notificationId;
    boolean notificationIdIsSet;
    long protectedAreaId;
    boolean protectedAreaIdIsSet;
    boolean sendEmailEnabled;
    boolean sendEmailEnabledIsSet;
    boolean sendSmsEnabled;
    boolean sendSmsEnabledIsSet;
    boolean playSoundEnabled;
    boolean playSoundEnabledIsSet;
    boolean clearNotificationEnabled;
    boolean clearNotificationEnabledIsSet;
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
    @JsonProperty("notificationId")
    public void setNotificationId(long notificationId) {
      this.notificationId = notificationId;
      this.notificationIdIsSet = true;
    }
    @JsonProperty("protectedAreaId")
    public void setProtectedAreaId(long protectedAreaId) {
      this.protectedAreaId = protectedAreaId;
      this.protectedAreaIdIsSet = true;
    }
    @JsonProperty("sendEmailEnabled")
    public void setSendEmailEnabled(boolean sendEmailEnabled) {
      this.sendEmailEnabled = sendEmailEnabled;
      this.sendEmailEnabledIsSet = true;
    }
    @JsonProperty("sendSmsEnabled")
    public void setSendSmsEnabled(boolean sendSmsEnabled) {
      this.sendSmsEnabled = sendSmsEnabled;
      this.sendSmsEnabledIsSet = true;
    }
    @JsonProperty("playSoundEnabled")
    public void setPlaySoundEnabled(boolean playSoundEnabled) {
      this.playSoundEnabled = playSoundEnabled;
      this.playSoundEnabledIsSet = true;
    }
    @JsonProperty("clearNotificationEnabled")
    public void setClearNotificationEnabled(boolean clearNotificationEnabled) {
      this.clearNotificationEnabled = clearNotificationEnabled;
      this.clearNotificationEnabledIsSet = true;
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
    public long notificationId() { throw new UnsupportedOperationException(); }
    @Override
    public long protectedAreaId() { throw new UnsupportedOperationException(); }
    @Override
    public boolean sendEmailEnabled() { throw new UnsupportedOperationException(); }
    @Override
    public boolean sendSmsEnabled() { throw new UnsupportedOperationException(); }
    @Override
    public boolean playSoundEnabled() { throw new UnsupportedOperationException(); }
    @Override
    public boolean clearNotificationEnabled() { throw new UnsupportedOperationException(); }
    @Override
    public String emailTo() { throw new UnsupportedOperationException(); }
    @Override
    public String emailFrom() { throw new UnsupportedOperationException(); }
    @Override
    public String activeEmailSubject() { throw new UnsupportedOperationException(); }
    @Override
    public String inactiveEmailSubject() { throw new UnsupportedOperationException(); }
    @Override
    public String activeEmailBodyHtml() { throw new UnsupportedOperationException(); }
    @Override
    public String inactiveEmailBodyHtml() { throw new UnsupportedOperationException(); }
    @Override
    public String activeEmailBodyPlainText() { throw new UnsupportedOperationException(); }
    @Override
    public String inactiveEmailBodyPlainText() { throw new UnsupportedOperationException(); }
    @Override
    public String smsTo() { throw new UnsupportedOperationException(); }
    @Override
    public String smsFrom() { throw new UnsupportedOperationException(); }
    @Override
    public String activeSmsBody() { throw new UnsupportedOperationException(); }
    @Override
    public String inactiveSmsBody() { throw new UnsupportedOperationException(); }
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableNotificationConfiguration fromJson(Json json) {
    Builder builder = ImmutableNotificationConfiguration.builder();
    if (json.notificationIdIsSet) {
      builder.notificationId(json.notificationId);
    }
    if (json.protectedAreaIdIsSet) {
      builder.protectedAreaId(json.protectedAreaId);
    }
    if (json.sendEmailEnabledIsSet) {
      builder.sendEmailEnabled(json.sendEmailEnabled);
    }
    if (json.sendSmsEnabledIsSet) {
      builder.sendSmsEnabled(json.sendSmsEnabled);
    }
    if (json.playSoundEnabledIsSet) {
      builder.playSoundEnabled(json.playSoundEnabled);
    }
    if (json.clearNotificationEnabledIsSet) {
      builder.clearNotificationEnabled(json.clearNotificationEnabled);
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
   * Creates an immutable copy of a {@link NotificationConfiguration} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NotificationConfiguration instance
   */
  public static ImmutableNotificationConfiguration copyOf(NotificationConfiguration instance) {
    if (instance instanceof ImmutableNotificationConfiguration) {
      return (ImmutableNotificationConfiguration) instance;
    }
    return ImmutableNotificationConfiguration.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableNotificationConfiguration ImmutableNotificationConfiguration}.
   * <pre>
   * ImmutableNotificationConfiguration.builder()
   *    .notificationId(long) // required {@link NotificationConfiguration#notificationId() notificationId}
   *    .protectedAreaId(long) // required {@link NotificationConfiguration#protectedAreaId() protectedAreaId}
   *    .sendEmailEnabled(boolean) // required {@link NotificationConfiguration#sendEmailEnabled() sendEmailEnabled}
   *    .sendSmsEnabled(boolean) // required {@link NotificationConfiguration#sendSmsEnabled() sendSmsEnabled}
   *    .playSoundEnabled(boolean) // required {@link NotificationConfiguration#playSoundEnabled() playSoundEnabled}
   *    .clearNotificationEnabled(boolean) // required {@link NotificationConfiguration#clearNotificationEnabled() clearNotificationEnabled}
   *    .emailTo(String) // required {@link NotificationConfiguration#emailTo() emailTo}
   *    .emailFrom(String) // required {@link NotificationConfiguration#emailFrom() emailFrom}
   *    .activeEmailSubject(String) // required {@link NotificationConfiguration#activeEmailSubject() activeEmailSubject}
   *    .inactiveEmailSubject(String) // required {@link NotificationConfiguration#inactiveEmailSubject() inactiveEmailSubject}
   *    .activeEmailBodyHtml(String) // required {@link NotificationConfiguration#activeEmailBodyHtml() activeEmailBodyHtml}
   *    .inactiveEmailBodyHtml(String) // required {@link NotificationConfiguration#inactiveEmailBodyHtml() inactiveEmailBodyHtml}
   *    .activeEmailBodyPlainText(String) // required {@link NotificationConfiguration#activeEmailBodyPlainText() activeEmailBodyPlainText}
   *    .inactiveEmailBodyPlainText(String) // required {@link NotificationConfiguration#inactiveEmailBodyPlainText() inactiveEmailBodyPlainText}
   *    .smsTo(String) // required {@link NotificationConfiguration#smsTo() smsTo}
   *    .smsFrom(String) // required {@link NotificationConfiguration#smsFrom() smsFrom}
   *    .activeSmsBody(String) // required {@link NotificationConfiguration#activeSmsBody() activeSmsBody}
   *    .inactiveSmsBody(String) // required {@link NotificationConfiguration#inactiveSmsBody() inactiveSmsBody}
   *    .build();
   * </pre>
   * @return A new ImmutableNotificationConfiguration builder
   */
  public static ImmutableNotificationConfiguration.Builder builder() {
    return new ImmutableNotificationConfiguration.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableNotificationConfiguration ImmutableNotificationConfiguration}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "NotificationConfiguration", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_NOTIFICATION_ID = 0x1L;
    private static final long INIT_BIT_PROTECTED_AREA_ID = 0x2L;
    private static final long INIT_BIT_SEND_EMAIL_ENABLED = 0x4L;
    private static final long INIT_BIT_SEND_SMS_ENABLED = 0x8L;
    private static final long INIT_BIT_PLAY_SOUND_ENABLED = 0x10L;
    private static final long INIT_BIT_CLEAR_NOTIFICATION_ENABLED = 0x20L;
    private static final long INIT_BIT_EMAIL_TO = 0x40L;
    private static final long INIT_BIT_EMAIL_FROM = 0x80L;
    private static final long INIT_BIT_ACTIVE_EMAIL_SUBJECT = 0x100L;
    private static final long INIT_BIT_INACTIVE_EMAIL_SUBJECT = 0x200L;
    private static final long INIT_BIT_ACTIVE_EMAIL_BODY_HTML = 0x400L;
    private static final long INIT_BIT_INACTIVE_EMAIL_BODY_HTML = 0x800L;
    private static final long INIT_BIT_ACTIVE_EMAIL_BODY_PLAIN_TEXT = 0x1000L;
    private static final long INIT_BIT_INACTIVE_EMAIL_BODY_PLAIN_TEXT = 0x2000L;
    private static final long INIT_BIT_SMS_TO = 0x4000L;
    private static final long INIT_BIT_SMS_FROM = 0x8000L;
    private static final long INIT_BIT_ACTIVE_SMS_BODY = 0x10000L;
    private static final long INIT_BIT_INACTIVE_SMS_BODY = 0x20000L;
    private long initBits = 0x3ffffL;

    private long notificationId;
    private long protectedAreaId;
    private boolean sendEmailEnabled;
    private boolean sendSmsEnabled;
    private boolean playSoundEnabled;
    private boolean clearNotificationEnabled;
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
     * Fill a builder with attribute values from the provided {@code NotificationConfiguration} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(NotificationConfiguration instance) {
      Objects.requireNonNull(instance, "instance");
      notificationId(instance.notificationId());
      protectedAreaId(instance.protectedAreaId());
      sendEmailEnabled(instance.sendEmailEnabled());
      sendSmsEnabled(instance.sendSmsEnabled());
      playSoundEnabled(instance.playSoundEnabled());
      clearNotificationEnabled(instance.clearNotificationEnabled());
      emailTo(instance.emailTo());
      emailFrom(instance.emailFrom());
      activeEmailSubject(instance.activeEmailSubject());
      inactiveEmailSubject(instance.inactiveEmailSubject());
      activeEmailBodyHtml(instance.activeEmailBodyHtml());
      inactiveEmailBodyHtml(instance.inactiveEmailBodyHtml());
      activeEmailBodyPlainText(instance.activeEmailBodyPlainText());
      inactiveEmailBodyPlainText(instance.inactiveEmailBodyPlainText());
      smsTo(instance.smsTo());
      smsFrom(instance.smsFrom());
      activeSmsBody(instance.activeSmsBody());
      inactiveSmsBody(instance.inactiveSmsBody());
      return this;
    }

    /**
     * Initializes the value for the {@link NotificationConfiguration#notificationId() notificationId} attribute.
     * @param notificationId The value for notificationId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("notificationId")
    @CanIgnoreReturnValue 
    public final Builder notificationId(long notificationId) {
      this.notificationId = notificationId;
      initBits &= ~INIT_BIT_NOTIFICATION_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link NotificationConfiguration#protectedAreaId() protectedAreaId} attribute.
     * @param protectedAreaId The value for protectedAreaId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("protectedAreaId")
    @CanIgnoreReturnValue 
    public final Builder protectedAreaId(long protectedAreaId) {
      this.protectedAreaId = protectedAreaId;
      initBits &= ~INIT_BIT_PROTECTED_AREA_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link NotificationConfiguration#sendEmailEnabled() sendEmailEnabled} attribute.
     * @param sendEmailEnabled The value for sendEmailEnabled 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sendEmailEnabled")
    @CanIgnoreReturnValue 
    public final Builder sendEmailEnabled(boolean sendEmailEnabled) {
      this.sendEmailEnabled = sendEmailEnabled;
      initBits &= ~INIT_BIT_SEND_EMAIL_ENABLED;
      return this;
    }

    /**
     * Initializes the value for the {@link NotificationConfiguration#sendSmsEnabled() sendSmsEnabled} attribute.
     * @param sendSmsEnabled The value for sendSmsEnabled 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sendSmsEnabled")
    @CanIgnoreReturnValue 
    public final Builder sendSmsEnabled(boolean sendSmsEnabled) {
      this.sendSmsEnabled = sendSmsEnabled;
      initBits &= ~INIT_BIT_SEND_SMS_ENABLED;
      return this;
    }

    /**
     * Initializes the value for the {@link NotificationConfiguration#playSoundEnabled() playSoundEnabled} attribute.
     * @param playSoundEnabled The value for playSoundEnabled 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("playSoundEnabled")
    @CanIgnoreReturnValue 
    public final Builder playSoundEnabled(boolean playSoundEnabled) {
      this.playSoundEnabled = playSoundEnabled;
      initBits &= ~INIT_BIT_PLAY_SOUND_ENABLED;
      return this;
    }

    /**
     * Initializes the value for the {@link NotificationConfiguration#clearNotificationEnabled() clearNotificationEnabled} attribute.
     * @param clearNotificationEnabled The value for clearNotificationEnabled 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("clearNotificationEnabled")
    @CanIgnoreReturnValue 
    public final Builder clearNotificationEnabled(boolean clearNotificationEnabled) {
      this.clearNotificationEnabled = clearNotificationEnabled;
      initBits &= ~INIT_BIT_CLEAR_NOTIFICATION_ENABLED;
      return this;
    }

    /**
     * Initializes the value for the {@link NotificationConfiguration#emailTo() emailTo} attribute.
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
     * Initializes the value for the {@link NotificationConfiguration#emailFrom() emailFrom} attribute.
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
     * Initializes the value for the {@link NotificationConfiguration#activeEmailSubject() activeEmailSubject} attribute.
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
     * Initializes the value for the {@link NotificationConfiguration#inactiveEmailSubject() inactiveEmailSubject} attribute.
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
     * Initializes the value for the {@link NotificationConfiguration#activeEmailBodyHtml() activeEmailBodyHtml} attribute.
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
     * Initializes the value for the {@link NotificationConfiguration#inactiveEmailBodyHtml() inactiveEmailBodyHtml} attribute.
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
     * Initializes the value for the {@link NotificationConfiguration#activeEmailBodyPlainText() activeEmailBodyPlainText} attribute.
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
     * Initializes the value for the {@link NotificationConfiguration#inactiveEmailBodyPlainText() inactiveEmailBodyPlainText} attribute.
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
     * Initializes the value for the {@link NotificationConfiguration#smsTo() smsTo} attribute.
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
     * Initializes the value for the {@link NotificationConfiguration#smsFrom() smsFrom} attribute.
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
     * Initializes the value for the {@link NotificationConfiguration#activeSmsBody() activeSmsBody} attribute.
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
     * Initializes the value for the {@link NotificationConfiguration#inactiveSmsBody() inactiveSmsBody} attribute.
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
     * Builds a new {@link ImmutableNotificationConfiguration ImmutableNotificationConfiguration}.
     * @return An immutable instance of NotificationConfiguration
     * @throws java.lang.IllegalStateException if any required attribute was not initialized
     */
    public ImmutableNotificationConfiguration build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableNotificationConfiguration(
          notificationId,
          protectedAreaId,
          sendEmailEnabled,
          sendSmsEnabled,
          playSoundEnabled,
          clearNotificationEnabled,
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
      if ((initBits & INIT_BIT_NOTIFICATION_ID) != 0) attributes.add("notificationId");
      if ((initBits & INIT_BIT_PROTECTED_AREA_ID) != 0) attributes.add("protectedAreaId");
      if ((initBits & INIT_BIT_SEND_EMAIL_ENABLED) != 0) attributes.add("sendEmailEnabled");
      if ((initBits & INIT_BIT_SEND_SMS_ENABLED) != 0) attributes.add("sendSmsEnabled");
      if ((initBits & INIT_BIT_PLAY_SOUND_ENABLED) != 0) attributes.add("playSoundEnabled");
      if ((initBits & INIT_BIT_CLEAR_NOTIFICATION_ENABLED) != 0) attributes.add("clearNotificationEnabled");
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
      return "Cannot build NotificationConfiguration, some of required attributes are not set " + attributes;
    }
  }
}
