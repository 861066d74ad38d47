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
 * Immutable implementation of {@link FireMessage}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableFireMessage.builder()}.
 */
@Generated(from = "FireMessage", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutableFireMessage implements FireMessage {
  private final FireMessageType messageType;
  private final String messageId;
  private final String jsonMessage;

  private ImmutableFireMessage() {
    this.messageType = null;
    this.messageId = null;
    this.jsonMessage = null;
  }

  private ImmutableFireMessage(
      FireMessageType messageType,
      String messageId,
      String jsonMessage) {
    this.messageType = messageType;
    this.messageId = messageId;
    this.jsonMessage = jsonMessage;
  }

  /**
   * @return The value of the {@code messageType} attribute
   */
  @JsonProperty("messageType")
  @Override
  public FireMessageType getMessageType() {
    return messageType;
  }

  /**
   * @return The value of the {@code messageId} attribute
   */
  @JsonProperty("messageId")
  @Override
  public String getMessageId() {
    return messageId;
  }

  /**
   * @return The value of the {@code jsonMessage} attribute
   */
  @JsonProperty("jsonMessage")
  @Override
  public String getJsonMessage() {
    return jsonMessage;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link FireMessage#getMessageType() messageType} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for messageType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFireMessage withMessageType(FireMessageType value) {
    if (this.messageType == value) return this;
    FireMessageType newValue = Objects.requireNonNull(value, "messageType");
    if (Objects.equals(this.messageType, newValue)) return this;
    return new ImmutableFireMessage(newValue, this.messageId, this.jsonMessage);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link FireMessage#getMessageId() messageId} attribute.
   * A value strict equality check (equals) is used to determine whether to return
   * {@code this} or a newly created object instance.
   * @param value A new value for messageId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFireMessage withMessageId(String value) {
    String newValue = Objects.requireNonNull(value, "messageId");
    if (Objects.equals(this.messageId, newValue)) return this;
    return new ImmutableFireMessage(this.messageType, newValue, this.jsonMessage);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link FireMessage#getJsonMessage() jsonMessage} attribute.
   * A value strict equality check (equals) is used to determine whether to return
   * {@code this} or a newly created object instance.
   * @param value A new value for jsonMessage
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFireMessage withJsonMessage(String value) {
    String newValue = Objects.requireNonNull(value, "jsonMessage");
    if (Objects.equals(this.jsonMessage, newValue)) return this;
    return new ImmutableFireMessage(this.messageType, this.messageId, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableFireMessage} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableFireMessage
        && equalTo((ImmutableFireMessage) another);
  }

  private boolean equalTo(ImmutableFireMessage another) {
    return messageType.equals(another.messageType)
        && messageId.equals(another.messageId)
        && jsonMessage.equals(another.jsonMessage);
  }

  /**
   * Computes a hash code from attributes: {@code messageType}, {@code messageId}, {@code jsonMessage}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + messageType.hashCode();
    h += (h << 5) + messageId.hashCode();
    h += (h << 5) + jsonMessage.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code FireMessage} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("FireMessage")
        .omitNullValues()
        .add("messageType", messageType)
        .add("messageId", messageId)
        .add("jsonMessage", jsonMessage)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "FireMessage", generator = "Immutables")
  static final class Json implements FireMessage {
    @Nullable FireMessageType messageType;
    @Nullable String messageId;
    @Nullable String jsonMessage;
    @JsonProperty("messageType")
    public void setMessageType(FireMessageType messageType) {
      this.messageType = messageType;
    }
    @JsonProperty("messageId")
    public void setMessageId(String messageId) {
      this.messageId = messageId;
    }
    @JsonProperty("jsonMessage")
    public void setJsonMessage(String jsonMessage) {
      this.jsonMessage = jsonMessage;
    }
    @Override
    public FireMessageType getMessageType() { throw new UnsupportedOperationException(); }
    @Override
    public String getMessageId() { throw new UnsupportedOperationException(); }
    @Override
    public String getJsonMessage() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableFireMessage fromJson(Json json) {
    ImmutableFireMessage.Builder builder = ImmutableFireMessage.builder();
    if (json.messageType != null) {
      builder.messageType(json.messageType);
    }
    if (json.messageId != null) {
      builder.messageId(json.messageId);
    }
    if (json.jsonMessage != null) {
      builder.jsonMessage(json.jsonMessage);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link FireMessage} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable FireMessage instance
   */
  public static ImmutableFireMessage copyOf(FireMessage instance) {
    if (instance instanceof ImmutableFireMessage) {
      return (ImmutableFireMessage) instance;
    }
    return ImmutableFireMessage.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableFireMessage ImmutableFireMessage}.
   * <pre>
   * ImmutableFireMessage.builder()
   *    .messageType(com.landetia.fire.shared.dto.FireMessageType) // required {@link FireMessage#getMessageType() messageType}
   *    .messageId(String) // required {@link FireMessage#getMessageId() messageId}
   *    .jsonMessage(String) // required {@link FireMessage#getJsonMessage() jsonMessage}
   *    .build();
   * </pre>
   * @return A new ImmutableFireMessage builder
   */
  public static ImmutableFireMessage.Builder builder() {
    return new ImmutableFireMessage.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableFireMessage ImmutableFireMessage}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "FireMessage", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_MESSAGE_TYPE = 0x1L;
    private static final long INIT_BIT_MESSAGE_ID = 0x2L;
    private static final long INIT_BIT_JSON_MESSAGE = 0x4L;
    private long initBits = 0x7L;

    private @Nullable FireMessageType messageType;
    private @Nullable String messageId;
    private @Nullable String jsonMessage;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code FireMessage} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(FireMessage instance) {
      Objects.requireNonNull(instance, "instance");
      messageType(instance.getMessageType());
      messageId(instance.getMessageId());
      jsonMessage(instance.getJsonMessage());
      return this;
    }

    /**
     * Initializes the value for the {@link FireMessage#getMessageType() messageType} attribute.
     * @param messageType The value for messageType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("messageType")
    @CanIgnoreReturnValue 
    public final Builder messageType(FireMessageType messageType) {
      this.messageType = Objects.requireNonNull(messageType, "messageType");
      initBits &= ~INIT_BIT_MESSAGE_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link FireMessage#getMessageId() messageId} attribute.
     * @param messageId The value for messageId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("messageId")
    @CanIgnoreReturnValue 
    public final Builder messageId(String messageId) {
      this.messageId = Objects.requireNonNull(messageId, "messageId");
      initBits &= ~INIT_BIT_MESSAGE_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link FireMessage#getJsonMessage() jsonMessage} attribute.
     * @param jsonMessage The value for jsonMessage 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("jsonMessage")
    @CanIgnoreReturnValue 
    public final Builder jsonMessage(String jsonMessage) {
      this.jsonMessage = Objects.requireNonNull(jsonMessage, "jsonMessage");
      initBits &= ~INIT_BIT_JSON_MESSAGE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableFireMessage ImmutableFireMessage}.
     * @return An immutable instance of FireMessage
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableFireMessage build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableFireMessage(messageType, messageId, jsonMessage);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_MESSAGE_TYPE) != 0) attributes.add("messageType");
      if ((initBits & INIT_BIT_MESSAGE_ID) != 0) attributes.add("messageId");
      if ((initBits & INIT_BIT_JSON_MESSAGE) != 0) attributes.add("jsonMessage");
      return "Cannot build FireMessage, some of required attributes are not set " + attributes;
    }
  }
}
