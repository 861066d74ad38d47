/*
 * Immutable, Jackson-serializable settings for one notification, linked to a protected area by ID.
 * Switches turn email, SMS, sound and clear notifications on or off. Each subject, email body and
 * SMS text has an active and an inactive variant, and email bodies exist as both HTML and plain
 * text.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableNotificationConfiguration.class)
@JsonDeserialize(as = ImmutableNotificationConfiguration.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public abstract class NotificationConfiguration implements Serializable {

  /**
   * Identifies this configuration. protectedAreaId holds the ID of the protected area it belongs
   * to.
   */
  public abstract long notificationId();

  public abstract long protectedAreaId();

  public abstract boolean sendEmailEnabled();

  public abstract boolean sendSmsEnabled();

  public abstract boolean playSoundEnabled();

  public abstract boolean clearNotificationEnabled();

  /**
   * The sender and recipient fields are held as plain strings, with no format check in this type.
   */
  public abstract String emailTo();

  public abstract String emailFrom();

  public abstract String activeEmailSubject();

  public abstract String inactiveEmailSubject();

  public abstract String activeEmailBodyHtml();

  public abstract String inactiveEmailBodyHtml();

  public abstract String activeEmailBodyPlainText();

  public abstract String inactiveEmailBodyPlainText();

  public abstract String smsTo();

  public abstract String smsFrom();

  public abstract String activeSmsBody();

  public abstract String inactiveSmsBody();
}
