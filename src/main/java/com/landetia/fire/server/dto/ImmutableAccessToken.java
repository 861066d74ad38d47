package com.landetia.fire.server.dto;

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

@Generated(from = "AccessToken", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableAccessToken implements AccessToken {
  private final String token;

  private ImmutableAccessToken(String token) {
    this.token = token;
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
   * Copy the current immutable object by setting a value for the {@link AccessToken#token() token} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for token
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAccessToken withToken(String value) {
    String newValue = Objects.requireNonNull(value, "token");
    if (this.token.equals(newValue)) return this;
    return new ImmutableAccessToken(newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableAccessToken
        && equalTo((ImmutableAccessToken) another);
  }

  private boolean equalTo(ImmutableAccessToken another) {
    return this.token.equals(another.token);
  }

  /**
   * Computes a hash code from attributes: {@code token}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + this.token.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code AccessToken} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("AccessToken")
        .omitNullValues()
        .add("token", token)
        .toString();
  }

  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AccessToken", generator = "Immutables")
  static final class Json implements AccessToken {
    @Nullable String token;
    @JsonProperty("token")
    public void setToken(String token) {
      this.token = token;
    }
    @Override
    public String token() { throw new UnsupportedOperationException(); }
  }
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableAccessToken fromJson(Json json) {
    Builder builder = ImmutableAccessToken.builder();
    if (json.token != null) {
      builder.token(json.token);
    }
    return builder.build();
  }

  public static ImmutableAccessToken copyOf(AccessToken instance) {
    if (instance instanceof ImmutableAccessToken) {
      return (ImmutableAccessToken) instance;
    }
    return ImmutableAccessToken.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAccessToken ImmutableAccessToken}.
   * <pre>
   * ImmutableAccessToken.builder()
   *    .token(String) // required {@link AccessToken#token() token}
   *    .build();
   * </pre>
   * @return A new ImmutableAccessToken builder
   */
  public static ImmutableAccessToken.Builder builder() {
    return new ImmutableAccessToken.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAccessToken ImmutableAccessToken}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AccessToken", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TOKEN = 0x1L;
    private long initBits = 0x1L;

    private @Nullable String token;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code AccessToken} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(AccessToken instance) {
      Objects.requireNonNull(instance, "instance");
      token(instance.token());
      return this;
    }

    /**
     * Initializes the value for the {@link AccessToken#token() token} attribute.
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
     * Builds a new {@link ImmutableAccessToken ImmutableAccessToken}.
     * @return An immutable instance of AccessToken
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableAccessToken build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableAccessToken(token);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TOKEN) != 0) attributes.add("token");
      return "Cannot build AccessToken, some of required attributes are not set " + attributes;
    }
  }
}
