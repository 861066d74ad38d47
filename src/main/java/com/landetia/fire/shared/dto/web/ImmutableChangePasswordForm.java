package com.landetia.fire.shared.dto.web;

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
 * Immutable implementation of {@link ChangePasswordForm}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableChangePasswordForm.builder()}.
 */
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Generated(from = "ChangePasswordForm", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableChangePasswordForm implements ChangePasswordForm {
  private final String username;
  private final String currentPassword;
  private final String newPassword;

  private ImmutableChangePasswordForm(String username, String currentPassword, String newPassword) {
    this.username = username;
    this.currentPassword = currentPassword;
    this.newPassword = newPassword;
  }

  /**
   * @return the username
   */
  @JsonProperty("username")
  @Override
  public String getUsername() {
    return username;
  }

  /**
   * @return the currentPassword
   */
  @JsonProperty("currentPassword")
  @Override
  public String getCurrentPassword() {
    return currentPassword;
  }

  /**
   * @return the newPassword
   */
  @JsonProperty("newPassword")
  @Override
  public String getNewPassword() {
    return newPassword;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ChangePasswordForm#getUsername() username} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for username
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableChangePasswordForm withUsername(String value) {
    String newValue = Objects.requireNonNull(value, "username");
    if (this.username.equals(newValue)) return this;
    return new ImmutableChangePasswordForm(newValue, this.currentPassword, this.newPassword);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ChangePasswordForm#getCurrentPassword() currentPassword} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for currentPassword
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableChangePasswordForm withCurrentPassword(String value) {
    String newValue = Objects.requireNonNull(value, "currentPassword");
    if (this.currentPassword.equals(newValue)) return this;
    return new ImmutableChangePasswordForm(this.username, newValue, this.newPassword);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ChangePasswordForm#getNewPassword() newPassword} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for newPassword
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableChangePasswordForm withNewPassword(String value) {
    String newValue = Objects.requireNonNull(value, "newPassword");
    if (this.newPassword.equals(newValue)) return this;
    return new ImmutableChangePasswordForm(this.username, this.currentPassword, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableChangePasswordForm} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableChangePasswordForm
        && equalTo((ImmutableChangePasswordForm) another);
  }

  private boolean equalTo(ImmutableChangePasswordForm another) {
    return username.equals(another.username)
        && currentPassword.equals(another.currentPassword)
        && newPassword.equals(another.newPassword);
  }

  /**
   * Computes a hash code from attributes: {@code username}, {@code currentPassword}, {@code newPassword}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + username.hashCode();
    h += (h << 5) + currentPassword.hashCode();
    h += (h << 5) + newPassword.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ChangePasswordForm} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("ChangePasswordForm")
        .omitNullValues()
        .add("username", username)
        .add("currentPassword", currentPassword)
        .add("newPassword", newPassword)
        .toString();
  }

  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "ChangePasswordForm", generator = "Immutables")
  static final class Json implements ChangePasswordForm {
    @Nullable String username;
    @Nullable String currentPassword;
    @Nullable String newPassword;
    @JsonProperty("username")
    public void setUsername(String username) {
      this.username = username;
    }
    @JsonProperty("currentPassword")
    public void setCurrentPassword(String currentPassword) {
      this.currentPassword = currentPassword;
    }
    @JsonProperty("newPassword")
    public void setNewPassword(String newPassword) {
      this.newPassword = newPassword;
    }
    @Override
    public String getUsername() { throw new UnsupportedOperationException(); }
    @Override
    public String getCurrentPassword() { throw new UnsupportedOperationException(); }
    @Override
    public String getNewPassword() { throw new UnsupportedOperationException(); }
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableChangePasswordForm fromJson(Json json) {
    ImmutableChangePasswordForm.Builder builder = ImmutableChangePasswordForm.builder();
    if (json.username != null) {
      builder.username(json.username);
    }
    if (json.currentPassword != null) {
      builder.currentPassword(json.currentPassword);
    }
    if (json.newPassword != null) {
      builder.newPassword(json.newPassword);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link ChangePasswordForm} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ChangePasswordForm instance
   */
  public static ImmutableChangePasswordForm copyOf(ChangePasswordForm instance) {
    if (instance instanceof ImmutableChangePasswordForm) {
      return (ImmutableChangePasswordForm) instance;
    }
    return ImmutableChangePasswordForm.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableChangePasswordForm ImmutableChangePasswordForm}.
   * <pre>
   * ImmutableChangePasswordForm.builder()
   *    .username(String) // required {@link ChangePasswordForm#getUsername() username}
   *    .currentPassword(String) // required {@link ChangePasswordForm#getCurrentPassword() currentPassword}
   *    .newPassword(String) // required {@link ChangePasswordForm#getNewPassword() newPassword}
   *    .build();
   * </pre>
   * @return A new ImmutableChangePasswordForm builder
   */
  public static ImmutableChangePasswordForm.Builder builder() {
    return new ImmutableChangePasswordForm.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableChangePasswordForm ImmutableChangePasswordForm}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "ChangePasswordForm", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_USERNAME = 0x1L;
    private static final long INIT_BIT_CURRENT_PASSWORD = 0x2L;
    private static final long INIT_BIT_NEW_PASSWORD = 0x4L;
    private long initBits = 0x7L;

    private @Nullable String username;
    private @Nullable String currentPassword;
    private @Nullable String newPassword;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ChangePasswordForm} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(ChangePasswordForm instance) {
      Objects.requireNonNull(instance, "instance");
      username(instance.getUsername());
      currentPassword(instance.getCurrentPassword());
      newPassword(instance.getNewPassword());
      return this;
    }

    /**
     * Initializes the value for the {@link ChangePasswordForm#getUsername() username} attribute.
     * @param username The value for username 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("username")
    public final Builder username(String username) {
      this.username = Objects.requireNonNull(username, "username");
      initBits &= ~INIT_BIT_USERNAME;
      return this;
    }

    /**
     * Initializes the value for the {@link ChangePasswordForm#getCurrentPassword() currentPassword} attribute.
     * @param currentPassword The value for currentPassword 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("currentPassword")
    public final Builder currentPassword(String currentPassword) {
      this.currentPassword = Objects.requireNonNull(currentPassword, "currentPassword");
      initBits &= ~INIT_BIT_CURRENT_PASSWORD;
      return this;
    }

    /**
     * Initializes the value for the {@link ChangePasswordForm#getNewPassword() newPassword} attribute.
     * @param newPassword The value for newPassword 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("newPassword")
    public final Builder newPassword(String newPassword) {
      this.newPassword = Objects.requireNonNull(newPassword, "newPassword");
      initBits &= ~INIT_BIT_NEW_PASSWORD;
      return this;
    }

    /**
     * Builds a new {@link ImmutableChangePasswordForm ImmutableChangePasswordForm}.
     * @return An immutable instance of ChangePasswordForm
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableChangePasswordForm build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableChangePasswordForm(username, currentPassword, newPassword);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_USERNAME) != 0) attributes.add("username");
      if ((initBits & INIT_BIT_CURRENT_PASSWORD) != 0) attributes.add("currentPassword");
      if ((initBits & INIT_BIT_NEW_PASSWORD) != 0) attributes.add("newPassword");
      return "Cannot build ChangePasswordForm, some of required attributes are not set " + attributes;
    }
  }
}
