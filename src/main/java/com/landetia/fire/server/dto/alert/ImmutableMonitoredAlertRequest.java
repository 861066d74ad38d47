package com.landetia.fire.server.dto.alert;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "MonitoredAlertRequest", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableMonitoredAlertRequest implements MonitoredAlertRequest {
  private final String token;
  private final MonitoredAlertKey[] keys;

  private ImmutableMonitoredAlertRequest(String token, MonitoredAlertKey[] keys) {
    this.token = token;
    this.keys = keys;
  }

  /**
   * @return The value of the {@code token} attribute
   */
  @JsonProperty("token")
  @Override
  public String token() {
    return token;
  }

  /**
   * @return A cloned {@code keys} array
   */
  @JsonProperty("keys")
  @Override
  public MonitoredAlertKey[] keys() {
    return keys.clone();
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MonitoredAlertRequest#token() token} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for token
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMonitoredAlertRequest withToken(String value) {
    String newValue = Objects.requireNonNull(value, "token");
    if (this.token.equals(newValue)) return this;
    return new ImmutableMonitoredAlertRequest(newValue, this.keys);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link MonitoredAlertRequest#keys() keys}.
   * The array is cloned before being saved as attribute values.
   * @param elements The non-null elements for keys
   * @return A modified copy of {@code this} object
   */
  public final ImmutableMonitoredAlertRequest withKeys(MonitoredAlertKey... elements) {
    MonitoredAlertKey[] newValue = elements.clone();
    return new ImmutableMonitoredAlertRequest(this.token, newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableMonitoredAlertRequest
        && equalTo((ImmutableMonitoredAlertRequest) another);
  }

  private boolean equalTo(ImmutableMonitoredAlertRequest another) {
    return this.token.equals(another.token)
        && Arrays.equals(this.keys, another.keys);
  }

  /**
   * Computes a hash code from attributes: {@code token}, {@code keys}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + this.token.hashCode();
    h += (h << 5) + Arrays.hashCode(this.keys);
    return h;
  }

  /**
   * Prints the immutable value {@code MonitoredAlertRequest} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("MonitoredAlertRequest")
        .omitNullValues()
        .add("token", token)
        .add("keys", Arrays.toString(keys))
        .toString();
  }

  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "MonitoredAlertRequest", generator = "Immutables")
  static final class Json implements MonitoredAlertRequest {
    @Nullable String token;
    @Nullable MonitoredAlertKey[] keys;
    @JsonProperty("token")
    public void setToken(String token) {
      this.token = token;
    }
    @JsonProperty("keys")
    public void setKeys(MonitoredAlertKey[] keys) {
      this.keys = keys;
    }
    @Override
    public String token() { throw new UnsupportedOperationException(); }
    @Override
    public MonitoredAlertKey[] keys() { throw new UnsupportedOperationException(); }
  }
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableMonitoredAlertRequest fromJson(Json json) {
    Builder builder = ImmutableMonitoredAlertRequest.builder();
    if (json.token != null) {
      builder.token(json.token);
    }
    if (json.keys != null) {
      builder.keys(json.keys);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link MonitoredAlertRequest} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable MonitoredAlertRequest instance
   */
  public static ImmutableMonitoredAlertRequest copyOf(MonitoredAlertRequest instance) {
    if (instance instanceof ImmutableMonitoredAlertRequest) {
      return (ImmutableMonitoredAlertRequest) instance;
    }
    return ImmutableMonitoredAlertRequest.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableMonitoredAlertRequest ImmutableMonitoredAlertRequest}.
   * <pre>
   * ImmutableMonitoredAlertRequest.builder()
   *    .token(String) // required {@link MonitoredAlertRequest#token() token}
   *    .keys(MonitoredAlertKey) // required {@link MonitoredAlertRequest#keys() keys}
   *    .build();
   * </pre>
   * @return A new ImmutableMonitoredAlertRequest builder
   */
  public static ImmutableMonitoredAlertRequest.Builder builder() {
    return new ImmutableMonitoredAlertRequest.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableMonitoredAlertRequest ImmutableMonitoredAlertRequest}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "MonitoredAlertRequest", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TOKEN = 0x1L;
    private static final long INIT_BIT_KEYS = 0x2L;
    private long initBits = 0x3L;

    private @Nullable String token;
    private @Nullable MonitoredAlertKey[] keys;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code MonitoredAlertRequest} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(MonitoredAlertRequest instance) {
      Objects.requireNonNull(instance, "instance");
      token(instance.token());
      keys(instance.keys());
      return this;
    }

    /**
     * Initializes the value for the {@link MonitoredAlertRequest#token() token} attribute.
     * @param token The value for token 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("token")
    @CanIgnoreReturnValue 
    public final Builder token(String token) {
      this.token = Objects.requireNonNull(token, "token");
      initBits &= ~INIT_BIT_TOKEN;
      return this;
    }

    /**
     * Initializes the value for the {@link MonitoredAlertRequest#keys() keys} attribute.
     * @param keys The elements for keys
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("keys")
    @CanIgnoreReturnValue 
    public final Builder keys(MonitoredAlertKey... keys) {
      this.keys = keys.clone();
      initBits &= ~INIT_BIT_KEYS;
      return this;
    }

    /**
     * Builds a new {@link ImmutableMonitoredAlertRequest ImmutableMonitoredAlertRequest}.
     * @return An immutable instance of MonitoredAlertRequest
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableMonitoredAlertRequest build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableMonitoredAlertRequest(token, keys);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TOKEN) != 0) attributes.add("token");
      if ((initBits & INIT_BIT_KEYS) != 0) attributes.add("keys");
      return "Cannot build MonitoredAlertRequest, some of required attributes are not set " + attributes;
    }
  }
}
