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
 * Immutable implementation of {@link NotificationServiceConfiguration}.
 * <p>
 * Use the builder to create immutable instances: {@code ImmutableNotificationServiceConfiguration.builder()}.
 */
@Generated(from = "NotificationServiceConfiguration", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutableNotificationServiceConfiguration
    extends NotificationServiceConfiguration {
  private final boolean isEmailEnabled;
  private final String emailServerHost;
  private final int emailServerPort;
  private final EmailProtocol emailServerProtocol;
  private final boolean isEmailServerAuthenticationEnabled;
  private final String emailServerUsername;
  private final String emailServerPassword;
  private final String emailMessageAddedProperties;
  private final boolean isSmsTextEnabled;
  private final String smsMessageBirdGatewayKey;

  private ImmutableNotificationServiceConfiguration() {
    this.isEmailEnabled = false;
    this.emailServerHost = null;
    this.emailServerPort = 0;
    this.emailServerProtocol = null;
    this.isEmailServerAuthenticationEnabled = false;
    this.emailServerUsername = null;
    this.emailServerPassword = null;
    this.emailMessageAddedProperties = null;
    this.isSmsTextEnabled = false;
    this.smsMessageBirdGatewayKey = null;
  }

  private ImmutableNotificationServiceConfiguration(
      boolean isEmailEnabled,
      String emailServerHost,
      int emailServerPort,
      EmailProtocol emailServerProtocol,
      boolean isEmailServerAuthenticationEnabled,
      String emailServerUsername,
      String emailServerPassword,
      String emailMessageAddedProperties,
      boolean isSmsTextEnabled,
      String smsMessageBirdGatewayKey) {
    this.isEmailEnabled = isEmailEnabled;
    this.emailServerHost = emailServerHost;
    this.emailServerPort = emailServerPort;
    this.emailServerProtocol = emailServerProtocol;
    this.isEmailServerAuthenticationEnabled = isEmailServerAuthenticationEnabled;
    this.emailServerUsername = emailServerUsername;
    this.emailServerPassword = emailServerPassword;
    this.emailMessageAddedProperties = emailMessageAddedProperties;
    this.isSmsTextEnabled = isSmsTextEnabled;
    this.smsMessageBirdGatewayKey = smsMessageBirdGatewayKey;
  }

  /**
   * Flag for enabling usage of email messaging among other services
   */
  @JsonProperty("isEmailEnabled")
  @Override
  public boolean isEmailEnabled() {
    return isEmailEnabled;
  }

  /**
   * Hostname or IP of email server
   */
  @JsonProperty("emailServerHost")
  @Override
  public String getEmailServerHost() {
    return emailServerHost;
  }

  /**
   * Port to connect to email server
   */
  @JsonProperty("emailServerPort")
  @Override
  public int getEmailServerPort() {
    return emailServerPort;
  }

  /**
   * Tells which protocol is used with email
   */
  @JsonProperty("emailServerProtocol")
  @Override
  public EmailProtocol getEmailServerProtocol() {
    return emailServerProtocol;
  }

  /**
   * Whether email server requires authentication or not
   */
  @JsonProperty("isEmailServerAuthenticationEnabled")
  @Override
  public boolean isEmailServerAuthenticationEnabled() {
    return isEmailServerAuthenticationEnabled;
  }

  /**
   * Username with which to authenticate to email server
   */
  @JsonProperty("emailServerUsername")
  @Override
  public String getEmailServerUsername() {
    return emailServerUsername;
  }

  /**
   * Password of provided {@code emailServerUsername}
   */
  @JsonProperty("emailServerPassword")
  @Override
  public String getEmailServerPassword() {
    return emailServerPassword;
  }

  /**
   * Properties of email message to send
   */
  @JsonProperty("emailMessageAddedProperties")
  @Override
  public String getEmailMessageAddedProperties() {
    return emailMessageAddedProperties;
  }

  /**
   * Flag for enabling usage of messaging service among other services
   */
  @JsonProperty("isSmsTextEnabled")
  @Override
  public boolean isSmsTextEnabled() {
    return isSmsTextEnabled;
  }

  /**
   * Third party messagebird.com gateway key
   */
  @JsonProperty("smsMessageBirdGatewayKey")
  @Override
  public String getSmsMessageBirdGatewayKey() {
    return smsMessageBirdGatewayKey;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NotificationServiceConfiguration#isEmailEnabled() isEmailEnabled} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isEmailEnabled
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationServiceConfiguration withIsEmailEnabled(boolean value) {
    if (this.isEmailEnabled == value) return this;
    return new ImmutableNotificationServiceConfiguration(
        value,
        this.emailServerHost,
        this.emailServerPort,
        this.emailServerProtocol,
        this.isEmailServerAuthenticationEnabled,
        this.emailServerUsername,
        this.emailServerPassword,
        this.emailMessageAddedProperties,
        this.isSmsTextEnabled,
        this.smsMessageBirdGatewayKey);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NotificationServiceConfiguration#getEmailServerHost() emailServerHost} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for emailServerHost
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationServiceConfiguration withEmailServerHost(String value) {
    String newValue = Objects.requireNonNull(value, "emailServerHost");
    if (Objects.equals(this.emailServerHost, newValue)) return this;
    return new ImmutableNotificationServiceConfiguration(
        this.isEmailEnabled,
        newValue,
        this.emailServerPort,
        this.emailServerProtocol,
        this.isEmailServerAuthenticationEnabled,
        this.emailServerUsername,
        this.emailServerPassword,
        this.emailMessageAddedProperties,
        this.isSmsTextEnabled,
        this.smsMessageBirdGatewayKey);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NotificationServiceConfiguration#getEmailServerPort() emailServerPort} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for emailServerPort
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationServiceConfiguration withEmailServerPort(int value) {
    if (this.emailServerPort == value) return this;
    return new ImmutableNotificationServiceConfiguration(
        this.isEmailEnabled,
        this.emailServerHost,
        value,
        this.emailServerProtocol,
        this.isEmailServerAuthenticationEnabled,
        this.emailServerUsername,
        this.emailServerPassword,
        this.emailMessageAddedProperties,
        this.isSmsTextEnabled,
        this.smsMessageBirdGatewayKey);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NotificationServiceConfiguration#getEmailServerProtocol() emailServerProtocol} attribute. A shallow
   * reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for emailServerProtocol
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationServiceConfiguration withEmailServerProtocol(EmailProtocol value) {
    if (this.emailServerProtocol == value) return this;
    EmailProtocol newValue = Objects.requireNonNull(value, "emailServerProtocol");
    if (Objects.equals(this.emailServerProtocol, newValue)) return this;
    return new ImmutableNotificationServiceConfiguration(
        this.isEmailEnabled,
        this.emailServerHost,
        this.emailServerPort,
        newValue,
        this.isEmailServerAuthenticationEnabled,
        this.emailServerUsername,
        this.emailServerPassword,
        this.emailMessageAddedProperties,
        this.isSmsTextEnabled,
        this.smsMessageBirdGatewayKey);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NotificationServiceConfiguration#isEmailServerAuthenticationEnabled() isEmailServerAuthenticationEnabled} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isEmailServerAuthenticationEnabled
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationServiceConfiguration withIsEmailServerAuthenticationEnabled(boolean value) {
    if (this.isEmailServerAuthenticationEnabled == value) return this;
    return new ImmutableNotificationServiceConfiguration(
        this.isEmailEnabled,
        this.emailServerHost,
        this.emailServerPort,
        this.emailServerProtocol,
        value,
        this.emailServerUsername,
        this.emailServerPassword,
        this.emailMessageAddedProperties,
        this.isSmsTextEnabled,
        this.smsMessageBirdGatewayKey);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NotificationServiceConfiguration#getEmailServerUsername() emailServerUsername} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for emailServerUsername
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationServiceConfiguration withEmailServerUsername(String value) {
    String newValue = Objects.requireNonNull(value, "emailServerUsername");
    if (Objects.equals(this.emailServerUsername, newValue)) return this;
    return new ImmutableNotificationServiceConfiguration(
        this.isEmailEnabled,
        this.emailServerHost,
        this.emailServerPort,
        this.emailServerProtocol,
        this.isEmailServerAuthenticationEnabled,
        newValue,
        this.emailServerPassword,
        this.emailMessageAddedProperties,
        this.isSmsTextEnabled,
        this.smsMessageBirdGatewayKey);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NotificationServiceConfiguration#getEmailServerPassword() emailServerPassword} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for emailServerPassword
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationServiceConfiguration withEmailServerPassword(String value) {
    String newValue = Objects.requireNonNull(value, "emailServerPassword");
    if (Objects.equals(this.emailServerPassword, newValue)) return this;
    return new ImmutableNotificationServiceConfiguration(
        this.isEmailEnabled,
        this.emailServerHost,
        this.emailServerPort,
        this.emailServerProtocol,
        this.isEmailServerAuthenticationEnabled,
        this.emailServerUsername,
        newValue,
        this.emailMessageAddedProperties,
        this.isSmsTextEnabled,
        this.smsMessageBirdGatewayKey);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NotificationServiceConfiguration#getEmailMessageAddedProperties() emailMessageAddedProperties} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for emailMessageAddedProperties
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationServiceConfiguration withEmailMessageAddedProperties(String value) {
    String newValue = Objects.requireNonNull(value, "emailMessageAddedProperties");
    if (Objects.equals(this.emailMessageAddedProperties, newValue)) return this;
    return new ImmutableNotificationServiceConfiguration(
        this.isEmailEnabled,
        this.emailServerHost,
        this.emailServerPort,
        this.emailServerProtocol,
        this.isEmailServerAuthenticationEnabled,
        this.emailServerUsername,
        this.emailServerPassword,
        newValue,
        this.isSmsTextEnabled,
        this.smsMessageBirdGatewayKey);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NotificationServiceConfiguration#isSmsTextEnabled() isSmsTextEnabled} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isSmsTextEnabled
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationServiceConfiguration withIsSmsTextEnabled(boolean value) {
    if (this.isSmsTextEnabled == value) return this;
    return new ImmutableNotificationServiceConfiguration(
        this.isEmailEnabled,
        this.emailServerHost,
        this.emailServerPort,
        this.emailServerProtocol,
        this.isEmailServerAuthenticationEnabled,
        this.emailServerUsername,
        this.emailServerPassword,
        this.emailMessageAddedProperties,
        value,
        this.smsMessageBirdGatewayKey);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NotificationServiceConfiguration#getSmsMessageBirdGatewayKey() smsMessageBirdGatewayKey} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for smsMessageBirdGatewayKey
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotificationServiceConfiguration withSmsMessageBirdGatewayKey(String value) {
    String newValue = Objects.requireNonNull(value, "smsMessageBirdGatewayKey");
    if (Objects.equals(this.smsMessageBirdGatewayKey, newValue)) return this;
    return new ImmutableNotificationServiceConfiguration(
        this.isEmailEnabled,
        this.emailServerHost,
        this.emailServerPort,
        this.emailServerProtocol,
        this.isEmailServerAuthenticationEnabled,
        this.emailServerUsername,
        this.emailServerPassword,
        this.emailMessageAddedProperties,
        this.isSmsTextEnabled,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableNotificationServiceConfiguration} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNotificationServiceConfiguration
        && equalTo((ImmutableNotificationServiceConfiguration) another);
  }

  private boolean equalTo(ImmutableNotificationServiceConfiguration another) {
    return isEmailEnabled == another.isEmailEnabled
        && emailServerHost.equals(another.emailServerHost)
        && emailServerPort == another.emailServerPort
        && emailServerProtocol.equals(another.emailServerProtocol)
        && isEmailServerAuthenticationEnabled == another.isEmailServerAuthenticationEnabled
        && emailServerUsername.equals(another.emailServerUsername)
        && emailServerPassword.equals(another.emailServerPassword)
        && emailMessageAddedProperties.equals(another.emailMessageAddedProperties)
        && isSmsTextEnabled == another.isSmsTextEnabled
        && smsMessageBirdGatewayKey.equals(another.smsMessageBirdGatewayKey);
  }

  /**
   * Computes a hash code from attributes: {@code isEmailEnabled}, {@code emailServerHost}, {@code emailServerPort}, {@code emailServerProtocol}, {@code isEmailServerAuthenticationEnabled}, {@code emailServerUsername}, {@code emailServerPassword}, {@code emailMessageAddedProperties}, {@code isSmsTextEnabled}, {@code smsMessageBirdGatewayKey}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Booleans.hashCode(isEmailEnabled);
    h += (h << 5) + emailServerHost.hashCode();
    h += (h << 5) + emailServerPort;
    h += (h << 5) + emailServerProtocol.hashCode();
    h += (h << 5) + Booleans.hashCode(isEmailServerAuthenticationEnabled);
    h += (h << 5) + emailServerUsername.hashCode();
    h += (h << 5) + emailServerPassword.hashCode();
    h += (h << 5) + emailMessageAddedProperties.hashCode();
    h += (h << 5) + Booleans.hashCode(isSmsTextEnabled);
    h += (h << 5) + smsMessageBirdGatewayKey.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code NotificationServiceConfiguration} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("NotificationServiceConfiguration")
        .omitNullValues()
        .add("isEmailEnabled", isEmailEnabled)
        .add("emailServerHost", emailServerHost)
        .add("emailServerPort", emailServerPort)
        .add("emailServerProtocol", emailServerProtocol)
        .add("isEmailServerAuthenticationEnabled", isEmailServerAuthenticationEnabled)
        .add("emailServerUsername", emailServerUsername)
        .add("emailServerPassword", emailServerPassword)
        .add("emailMessageAddedProperties", emailMessageAddedProperties)
        .add("isSmsTextEnabled", isSmsTextEnabled)
        .add("smsMessageBirdGatewayKey", smsMessageBirdGatewayKey)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
   @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "NotificationServiceConfiguration", generator = "Immutables")
  static final class Json extends NotificationServiceConfiguration {
    boolean isEmailEnabled;
    boolean isEmailEnabledIsSet;
    @Nullable String emailServerHost;
    int emailServerPort;
    boolean emailServerPortIsSet;
    @Nullable EmailProtocol emailServerProtocol;
    boolean isEmailServerAuthenticationEnabled;
    boolean isEmailServerAuthenticationEnabledIsSet;
    @Nullable String emailServerUsername;
    @Nullable String emailServerPassword;
    @Nullable String emailMessageAddedProperties;
    boolean isSmsTextEnabled;
    boolean isSmsTextEnabledIsSet;
    @Nullable String smsMessageBirdGatewayKey;
    @JsonProperty("isEmailEnabled")
    public void setIsEmailEnabled(boolean isEmailEnabled) {
      this.isEmailEnabled = isEmailEnabled;
      this.isEmailEnabledIsSet = true;
    }
    @JsonProperty("emailServerHost")
    public void setEmailServerHost(String emailServerHost) {
      this.emailServerHost = emailServerHost;
    }
    @JsonProperty("emailServerPort")
    public void setEmailServerPort(int emailServerPort) {
      this.emailServerPort = emailServerPort;
      this.emailServerPortIsSet = true;
    }
    @JsonProperty("emailServerProtocol")
    public void setEmailServerProtocol(EmailProtocol emailServerProtocol) {
      this.emailServerProtocol = emailServerProtocol;
    }
    @JsonProperty("isEmailServerAuthenticationEnabled")
    public void setIsEmailServerAuthenticationEnabled(boolean isEmailServerAuthenticationEnabled) {
      this.isEmailServerAuthenticationEnabled = isEmailServerAuthenticationEnabled;
      this.isEmailServerAuthenticationEnabledIsSet = true;
    }
    @JsonProperty("emailServerUsername")
    public void setEmailServerUsername(String emailServerUsername) {
      this.emailServerUsername = emailServerUsername;
    }
    @JsonProperty("emailServerPassword")
    public void setEmailServerPassword(String emailServerPassword) {
      this.emailServerPassword = emailServerPassword;
    }
    @JsonProperty("emailMessageAddedProperties")
    public void setEmailMessageAddedProperties(String emailMessageAddedProperties) {
      this.emailMessageAddedProperties = emailMessageAddedProperties;
    }
    @JsonProperty("isSmsTextEnabled")
    public void setIsSmsTextEnabled(boolean isSmsTextEnabled) {
      this.isSmsTextEnabled = isSmsTextEnabled;
      this.isSmsTextEnabledIsSet = true;
    }
    @JsonProperty("smsMessageBirdGatewayKey")
    public void setSmsMessageBirdGatewayKey(String smsMessageBirdGatewayKey) {
      this.smsMessageBirdGatewayKey = smsMessageBirdGatewayKey;
    }
    @Override
    public boolean isEmailEnabled() { throw new UnsupportedOperationException(); }
    @Override
    public String getEmailServerHost() { throw new UnsupportedOperationException(); }
    @Override
    public int getEmailServerPort() { throw new UnsupportedOperationException(); }
    @Override
    public EmailProtocol getEmailServerProtocol() { throw new UnsupportedOperationException(); }
    @Override
    public boolean isEmailServerAuthenticationEnabled() { throw new UnsupportedOperationException(); }
    @Override
    public String getEmailServerUsername() { throw new UnsupportedOperationException(); }
    @Override
    public String getEmailServerPassword() { throw new UnsupportedOperationException(); }
    @Override
    public String getEmailMessageAddedProperties() { throw new UnsupportedOperationException(); }
    @Override
    public boolean isSmsTextEnabled() { throw new UnsupportedOperationException(); }
    @Override
    public String getSmsMessageBirdGatewayKey() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableNotificationServiceConfiguration fromJson(Json json) {
    Builder builder = builder();
    if (json.isEmailEnabledIsSet) {
      builder.isEmailEnabled(json.isEmailEnabled);
    }
    if (json.emailServerHost != null) {
      builder.emailServerHost(json.emailServerHost);
    }
    if (json.emailServerPortIsSet) {
      builder.emailServerPort(json.emailServerPort);
    }
    if (json.emailServerProtocol != null) {
      builder.emailServerProtocol(json.emailServerProtocol);
    }
    if (json.isEmailServerAuthenticationEnabledIsSet) {
      builder.isEmailServerAuthenticationEnabled(json.isEmailServerAuthenticationEnabled);
    }
    if (json.emailServerUsername != null) {
      builder.emailServerUsername(json.emailServerUsername);
    }
    if (json.emailServerPassword != null) {
      builder.emailServerPassword(json.emailServerPassword);
    }
    if (json.emailMessageAddedProperties != null) {
      builder.emailMessageAddedProperties(json.emailMessageAddedProperties);
    }
    if (json.isSmsTextEnabledIsSet) {
      builder.isSmsTextEnabled(json.isSmsTextEnabled);
    }
    if (json.smsMessageBirdGatewayKey != null) {
      builder.smsMessageBirdGatewayKey(json.smsMessageBirdGatewayKey);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link NotificationServiceConfiguration} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NotificationServiceConfiguration instance
   */
  public static ImmutableNotificationServiceConfiguration copyOf(NotificationServiceConfiguration instance) {
    if (instance instanceof ImmutableNotificationServiceConfiguration) {
      return (ImmutableNotificationServiceConfiguration) instance;
    }
    return ImmutableNotificationServiceConfiguration.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableNotificationServiceConfiguration ImmutableNotificationServiceConfiguration}.
   * <pre>
   * ImmutableNotificationServiceConfiguration.builder()
   *    .isEmailEnabled(boolean) // required {@link NotificationServiceConfiguration#isEmailEnabled() isEmailEnabled}
   *    .emailServerHost(String) // required {@link NotificationServiceConfiguration#getEmailServerHost() emailServerHost}
   *    .emailServerPort(int) // required {@link NotificationServiceConfiguration#getEmailServerPort() emailServerPort}
   *    .emailServerProtocol(com.landetia.fire.shared.dto.EmailProtocol) // required {@link NotificationServiceConfiguration#getEmailServerProtocol() emailServerProtocol}
   *    .isEmailServerAuthenticationEnabled(boolean) // required {@link NotificationServiceConfiguration#isEmailServerAuthenticationEnabled() isEmailServerAuthenticationEnabled}
   *    .emailServerUsername(String) // required {@link NotificationServiceConfiguration#getEmailServerUsername() emailServerUsername}
   *    .emailServerPassword(String) // required {@link NotificationServiceConfiguration#getEmailServerPassword() emailServerPassword}
   *    .emailMessageAddedProperties(String) // required {@link NotificationServiceConfiguration#getEmailMessageAddedProperties() emailMessageAddedProperties}
   *    .isSmsTextEnabled(boolean) // required {@link NotificationServiceConfiguration#isSmsTextEnabled() isSmsTextEnabled}
   *    .smsMessageBirdGatewayKey(String) // required {@link NotificationServiceConfiguration#getSmsMessageBirdGatewayKey() smsMessageBirdGatewayKey}
   *    .build();
   * </pre>
   * @return A new ImmutableNotificationServiceConfiguration builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableNotificationServiceConfiguration ImmutableNotificationServiceConfiguration}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "NotificationServiceConfiguration", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_IS_EMAIL_ENABLED = 0x1L;
    private static final long INIT_BIT_EMAIL_SERVER_HOST = 0x2L;
    private static final long INIT_BIT_EMAIL_SERVER_PORT = 0x4L;
    private static final long INIT_BIT_EMAIL_SERVER_PROTOCOL = 0x8L;
    private static final long INIT_BIT_IS_EMAIL_SERVER_AUTHENTICATION_ENABLED = 0x10L;
    private static final long INIT_BIT_EMAIL_SERVER_USERNAME = 0x20L;
    private static final long INIT_BIT_EMAIL_SERVER_PASSWORD = 0x40L;
    private static final long INIT_BIT_EMAIL_MESSAGE_ADDED_PROPERTIES = 0x80L;
    private static final long INIT_BIT_IS_SMS_TEXT_ENABLED = 0x100L;
    private static final long INIT_BIT_SMS_MESSAGE_BIRD_GATEWAY_KEY = 0x200L;
    private long initBits = 0x3ffL;

    private boolean isEmailEnabled;
    private @Nullable String emailServerHost;
    private int emailServerPort;
    private @Nullable EmailProtocol emailServerProtocol;
    private boolean isEmailServerAuthenticationEnabled;
    private @Nullable String emailServerUsername;
    private @Nullable String emailServerPassword;
    private @Nullable String emailMessageAddedProperties;
    private boolean isSmsTextEnabled;
    private @Nullable String smsMessageBirdGatewayKey;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code NotificationServiceConfiguration} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return This builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(NotificationServiceConfiguration instance) {
      Objects.requireNonNull(instance, "instance");
      isEmailEnabled(instance.isEmailEnabled());
      emailServerHost(instance.getEmailServerHost());
      emailServerPort(instance.getEmailServerPort());
      emailServerProtocol(instance.getEmailServerProtocol());
      isEmailServerAuthenticationEnabled(instance.isEmailServerAuthenticationEnabled());
      emailServerUsername(instance.getEmailServerUsername());
      emailServerPassword(instance.getEmailServerPassword());
      emailMessageAddedProperties(instance.getEmailMessageAddedProperties());
      isSmsTextEnabled(instance.isSmsTextEnabled());
      smsMessageBirdGatewayKey(instance.getSmsMessageBirdGatewayKey());
      return this;
    }

    /**
     * Initializes the value for the {@link NotificationServiceConfiguration#isEmailEnabled() isEmailEnabled} attribute.
     * @param isEmailEnabled The value for isEmailEnabled 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("isEmailEnabled")
    @CanIgnoreReturnValue 
    public final Builder isEmailEnabled(boolean isEmailEnabled) {
      this.isEmailEnabled = isEmailEnabled;
      initBits &= ~INIT_BIT_IS_EMAIL_ENABLED;
      return this;
    }

    /**
     * Initializes the value for the {@link NotificationServiceConfiguration#getEmailServerHost() emailServerHost} attribute.
     * @param emailServerHost The value for emailServerHost 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("emailServerHost")
    @CanIgnoreReturnValue 
    public final Builder emailServerHost(String emailServerHost) {
      this.emailServerHost = Objects.requireNonNull(emailServerHost, "emailServerHost");
      initBits &= ~INIT_BIT_EMAIL_SERVER_HOST;
      return this;
    }

    /**
     * Initializes the value for the {@link NotificationServiceConfiguration#getEmailServerPort() emailServerPort} attribute.
     * @param emailServerPort The value for emailServerPort 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("emailServerPort")
    @CanIgnoreReturnValue 
    public final Builder emailServerPort(int emailServerPort) {
      this.emailServerPort = emailServerPort;
      initBits &= ~INIT_BIT_EMAIL_SERVER_PORT;
      return this;
    }

    /**
     * Initializes the value for the {@link NotificationServiceConfiguration#getEmailServerProtocol() emailServerProtocol} attribute.
     * @param emailServerProtocol The value for emailServerProtocol 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("emailServerProtocol")
    @CanIgnoreReturnValue 
    public final Builder emailServerProtocol(EmailProtocol emailServerProtocol) {
      this.emailServerProtocol = Objects.requireNonNull(emailServerProtocol, "emailServerProtocol");
      initBits &= ~INIT_BIT_EMAIL_SERVER_PROTOCOL;
      return this;
    }

    /**
     * Initializes the value for the {@link NotificationServiceConfiguration#isEmailServerAuthenticationEnabled() isEmailServerAuthenticationEnabled} attribute.
     * @param isEmailServerAuthenticationEnabled The value for isEmailServerAuthenticationEnabled 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("isEmailServerAuthenticationEnabled")
    @CanIgnoreReturnValue 
    public final Builder isEmailServerAuthenticationEnabled(boolean isEmailServerAuthenticationEnabled) {
      this.isEmailServerAuthenticationEnabled = isEmailServerAuthenticationEnabled;
      initBits &= ~INIT_BIT_IS_EMAIL_SERVER_AUTHENTICATION_ENABLED;
      return this;
    }

    /**
     * Initializes the value for the {@link NotificationServiceConfiguration#getEmailServerUsername() emailServerUsername} attribute.
     * @param emailServerUsername The value for emailServerUsername 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("emailServerUsername")
    @CanIgnoreReturnValue 
    public final Builder emailServerUsername(String emailServerUsername) {
      this.emailServerUsername = Objects.requireNonNull(emailServerUsername, "emailServerUsername");
      initBits &= ~INIT_BIT_EMAIL_SERVER_USERNAME;
      return this;
    }

    /**
     * Initializes the value for the {@link NotificationServiceConfiguration#getEmailServerPassword() emailServerPassword} attribute.
     * @param emailServerPassword The value for emailServerPassword 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("emailServerPassword")
    @CanIgnoreReturnValue 
    public final Builder emailServerPassword(String emailServerPassword) {
      this.emailServerPassword = Objects.requireNonNull(emailServerPassword, "emailServerPassword");
      initBits &= ~INIT_BIT_EMAIL_SERVER_PASSWORD;
      return this;
    }

    /**
     * Initializes the value for the {@link NotificationServiceConfiguration#getEmailMessageAddedProperties() emailMessageAddedProperties} attribute.
     * @param emailMessageAddedProperties The value for emailMessageAddedProperties 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("emailMessageAddedProperties")
    @CanIgnoreReturnValue 
    public final Builder emailMessageAddedProperties(String emailMessageAddedProperties) {
      this.emailMessageAddedProperties = Objects.requireNonNull(emailMessageAddedProperties, "emailMessageAddedProperties");
      initBits &= ~INIT_BIT_EMAIL_MESSAGE_ADDED_PROPERTIES;
      return this;
    }

    /**
     * Initializes the value for the {@link NotificationServiceConfiguration#isSmsTextEnabled() isSmsTextEnabled} attribute.
     * @param isSmsTextEnabled The value for isSmsTextEnabled 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("isSmsTextEnabled")
    @CanIgnoreReturnValue 
    public final Builder isSmsTextEnabled(boolean isSmsTextEnabled) {
      this.isSmsTextEnabled = isSmsTextEnabled;
      initBits &= ~INIT_BIT_IS_SMS_TEXT_ENABLED;
      return this;
    }

    /**
     * Initializes the value for the {@link NotificationServiceConfiguration#getSmsMessageBirdGatewayKey() smsMessageBirdGatewayKey} attribute.
     * @param smsMessageBirdGatewayKey The value for smsMessageBirdGatewayKey 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("smsMessageBirdGatewayKey")
    @CanIgnoreReturnValue 
    public final Builder smsMessageBirdGatewayKey(String smsMessageBirdGatewayKey) {
      this.smsMessageBirdGatewayKey = Objects.requireNonNull(smsMessageBirdGatewayKey, "smsMessageBirdGatewayKey");
      initBits &= ~INIT_BIT_SMS_MESSAGE_BIRD_GATEWAY_KEY;
      return this;
    }

    /**
     * Builds a new {@link ImmutableNotificationServiceConfiguration ImmutableNotificationServiceConfiguration}.
     * @return An immutable instance of NotificationServiceConfiguration
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableNotificationServiceConfiguration build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableNotificationServiceConfiguration(
          isEmailEnabled,
          emailServerHost,
          emailServerPort,
          emailServerProtocol,
          isEmailServerAuthenticationEnabled,
          emailServerUsername,
          emailServerPassword,
          emailMessageAddedProperties,
          isSmsTextEnabled,
          smsMessageBirdGatewayKey);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_IS_EMAIL_ENABLED) != 0) attributes.add("isEmailEnabled");
      if ((initBits & INIT_BIT_EMAIL_SERVER_HOST) != 0) attributes.add("emailServerHost");
      if ((initBits & INIT_BIT_EMAIL_SERVER_PORT) != 0) attributes.add("emailServerPort");
      if ((initBits & INIT_BIT_EMAIL_SERVER_PROTOCOL) != 0) attributes.add("emailServerProtocol");
      if ((initBits & INIT_BIT_IS_EMAIL_SERVER_AUTHENTICATION_ENABLED) != 0) attributes.add("isEmailServerAuthenticationEnabled");
      if ((initBits & INIT_BIT_EMAIL_SERVER_USERNAME) != 0) attributes.add("emailServerUsername");
      if ((initBits & INIT_BIT_EMAIL_SERVER_PASSWORD) != 0) attributes.add("emailServerPassword");
      if ((initBits & INIT_BIT_EMAIL_MESSAGE_ADDED_PROPERTIES) != 0) attributes.add("emailMessageAddedProperties");
      if ((initBits & INIT_BIT_IS_SMS_TEXT_ENABLED) != 0) attributes.add("isSmsTextEnabled");
      if ((initBits & INIT_BIT_SMS_MESSAGE_BIRD_GATEWAY_KEY) != 0) attributes.add("smsMessageBirdGatewayKey");
      return "Cannot build NotificationServiceConfiguration, some of required attributes are not set " + attributes;
    }
  }
}
