/*
 * Immutable, Jackson-serializable service-wide settings for sending notifications. For email, it
 * holds the server host, port, protocol and optional login. For SMS, it holds a gateway key. Each
 * channel has its own enable flag.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableNotificationServiceConfiguration.class)
@JsonDeserialize(as = ImmutableNotificationServiceConfiguration.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public abstract class NotificationServiceConfiguration implements Serializable {

  public abstract boolean isEmailEnabled();

  public abstract String getEmailServerHost();

  public abstract int getEmailServerPort();

  public abstract EmailProtocol getEmailServerProtocol();

  /**
   * Tells whether a login is used; the credentials are getEmailServerUsername and
   * getEmailServerPassword.
   */
  public abstract boolean isEmailServerAuthenticationEnabled();

  public abstract String getEmailServerUsername();

  public abstract String getEmailServerPassword();

  public abstract String getEmailMessageAddedProperties();

  public abstract boolean isSmsTextEnabled();

  public abstract String getSmsMessageBirdGatewayKey();
}
