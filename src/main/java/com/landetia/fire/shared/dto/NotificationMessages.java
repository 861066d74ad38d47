/*
 * Immutable, Jackson-serializable set of notification addresses and texts. It holds the same
 * strings as NotificationConfiguration. It leaves out that class's IDs and its email, SMS and
 * sound switches, and keeps only the clear-notification flag.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableNotificationMessages.class)
@JsonDeserialize(as = ImmutableNotificationMessages.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public abstract class NotificationMessages implements Serializable {

  public abstract boolean isClearNotificationEnabled();

  public abstract String getEmailTo();

  public abstract String getEmailFrom();

  /**
   * Each subject, body and SMS text comes as an active and an inactive pair; email bodies are
   * given as both HTML and plain text.
   */
  public abstract String getActiveEmailSubject();

  public abstract String getInactiveEmailSubject();

  public abstract String getActiveEmailBodyHtml();

  public abstract String getInactiveEmailBodyHtml();

  public abstract String getActiveEmailBodyPlainText();

  public abstract String getInactiveEmailBodyPlainText();

  public abstract String getSmsTo();

  public abstract String getSmsFrom();

  public abstract String getActiveSmsBody();

  public abstract String getInactiveSmsBody();
}
