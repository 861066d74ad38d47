package com.landetia.fire.server.spring.controller;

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

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "AlertStatusController.UserSelectKey", generator = "Immutables")
@Immutable
public final class ImmutableUserSelectKey implements AlertStatusController.UserSelectKey {
  private final String user;

  private ImmutableUserSelectKey(String user) {
    this.user = user;
  }

  /**
   * @return The value of the {@code user} attribute
   */
  @JsonProperty("user")
  @Override
  public String user() {
    return user;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AlertStatusController.UserSelectKey#user() user} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for user
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserSelectKey withUser(String value) {
    String newValue = Objects.requireNonNull(value, "user");
    if (this.user.equals(newValue)) return this;
    return new ImmutableUserSelectKey(newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableUserSelectKey
        && equalTo((ImmutableUserSelectKey) another);
  }

  private boolean equalTo(ImmutableUserSelectKey another) {
    return user.equals(another.user);
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + user.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper("UserSelectKey")
        .omitNullValues()
        .add("user", user)
        .toString();
  }

  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AlertStatusController.UserSelectKey", generator = "Immutables")
  static final class Json implements AlertStatusController.UserSelectKey {
    @Nullable String user;
    @JsonProperty("user")
    public void setUser(String user) {
      this.user = user;
    }

    @Override
    public String user() { throw new UnsupportedOperationException(); }

  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableUserSelectKey fromJson(Json json) {
    ImmutableUserSelectKey.Builder builder = ImmutableUserSelectKey.builder();
    if (json.user != null) {
      builder.user(json.user);
    }
    return builder.build();
  }


  /**
   * Creates an immutable copy of a {@link AlertStatusController.UserSelectKey} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable UserSelectKey instance
   */
  public static ImmutableUserSelectKey copyOf(AlertStatusController.UserSelectKey instance) {
    if (instance instanceof ImmutableUserSelectKey) {
      return (ImmutableUserSelectKey) instance;
    }
    return ImmutableUserSelectKey.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableUserSelectKey ImmutableUserSelectKey}.
   * <pre>
   * ImmutableUserSelectKey.builder()
   *    .user(String) // required {@link AlertStatusController.UserSelectKey#user() user}
   *    .build();
   * </pre>
   * @return A new ImmutableUserSelectKey builder
   */
  public static ImmutableUserSelectKey.Builder builder() {
    return new ImmutableUserSelectKey.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableUserSelectKey ImmutableUserSelectKey}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AlertStatusController.UserSelectKey", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_USER = 0x1L;
    private long initBits = 0x1L;

    private @Nullable String user;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code UserSelectKey} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(AlertStatusController.UserSelectKey instance) {
      Objects.requireNonNull(instance, "instance");
      user(instance.user());
      return this;
    }

    /**
     * Initializes the value for the {@link AlertStatusController.UserSelectKey#user() user} attribute.
     * @param user The value for user 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("user")
    @CanIgnoreReturnValue
    public final Builder user(String user) {
      this.user = Objects.requireNonNull(user, "user");
      initBits &= ~INIT_BIT_USER;
      return this;
    }

    /**
     * Builds a new {@link ImmutableUserSelectKey ImmutableUserSelectKey}.
     * @return An immutable instance of UserSelectKey
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableUserSelectKey build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableUserSelectKey(user);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_USER) != 0) attributes.add("user");
      return "Cannot build UserSelectKey, some of required attributes are not set " + attributes;
    }
  }
}
