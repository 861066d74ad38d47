package com.landetia.fire.server.service;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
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
 * Immutable implementation of {@link UserLoginServiceImpl.RouterAccessRequest}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableRouterAccessRequest.builder()}.
 */
@SuppressWarnings({ "all" })
@ParametersAreNonnullByDefault
@Generated(from = "UserLoginServiceImpl.RouterAccessRequest", generator = "Immutables")
@Immutable
@CheckReturnValue
final class ImmutableRouterAccessRequest implements UserLoginServiceImpl.RouterAccessRequest {
    private final String username;
    private final String password;
    private final String applicationName;

    private ImmutableRouterAccessRequest(String username, String password, String applicationName) {
        this.username = username;
        this.password = password;
        this.applicationName = applicationName;
    }

    /**
     * @return the value of the {@code username} attribute
     */
    @JsonProperty("username")
    @java.lang.Override
    public String username() {
        return username;
    }

    /**
     * @return the value of the {@code password} attribute
     */
    @JsonProperty("password")
    @java.lang.Override
    public String password() {
        return password;
    }

    /**
     * @return the value of the {@code applicationName} attribute
     */
    @JsonProperty("applicationName")
    @java.lang.Override
    public String applicationName() {
        return applicationName;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link UserLoginServiceImpl.RouterAccessRequest#username() username} attribute.
     * An equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for username
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableRouterAccessRequest withUsername(String value) {
        String newValue = Objects.requireNonNull(value, "username");
        if (this.username.equals(newValue)) {
            return this;
        }
        return new ImmutableRouterAccessRequest(newValue, this.password, this.applicationName);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link UserLoginServiceImpl.RouterAccessRequest#password() password} attribute.
     * An equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for password
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableRouterAccessRequest withPassword(String value) {
        String newValue = Objects.requireNonNull(value, "password");
        if (this.password.equals(newValue)) {
            return this;
        }
        return new ImmutableRouterAccessRequest(this.username, newValue, this.applicationName);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link UserLoginServiceImpl.RouterAccessRequest#applicationName() applicationName} attribute.
     * An equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for applicationName
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableRouterAccessRequest withApplicationName(String value) {
        String newValue = Objects.requireNonNull(value, "applicationName");
        if (this.applicationName.equals(newValue)) {
            return this;
        }
        return new ImmutableRouterAccessRequest(this.username, this.password, newValue);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableRouterAccessRequest} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof ImmutableRouterAccessRequest
            && equalTo((ImmutableRouterAccessRequest) another);
    }

    private boolean equalTo(ImmutableRouterAccessRequest another) {
        return username.equals(another.username)
            && password.equals(another.password)
            && applicationName.equals(another.applicationName);
    }

    /**
     * Computes a hash code from attributes: {@code username}, {@code password}, {@code applicationName}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = 5381;
        h += (h << 5) + username.hashCode();
        h += (h << 5) + password.hashCode();
        h += (h << 5) + applicationName.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code RouterAccessRequest} with attribute values, the password masked.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper("RouterAccessRequest")
            .omitNullValues()
            .add("username", username)
            .add("password", "****")
            .add("applicationName", applicationName)
            .toString();
    }

    /**
     * Utility type used to correctly read immutable object from JSON representation.
     * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binder
     */
    @Deprecated
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "UserLoginServiceImpl.RouterAccessRequest", generator = "Immutables")
    static final class Json implements UserLoginServiceImpl.RouterAccessRequest {
        @Nullable String username;
        @Nullable String password;
        @Nullable String applicationName;
        @JsonProperty("username")
        public void setUsername(String username) {
            this.username = username;
        }
        @JsonProperty("password")
        public void setPassword(String password) {
            this.password = password;
        }
        @JsonProperty("applicationName")
        public void setApplicationName(String applicationName) {
            this.applicationName = applicationName;
        }
        @java.lang.Override public String username() { throw new UnsupportedOperationException(); }
        @java.lang.Override public String password() { throw new UnsupportedOperationException(); }
        @java.lang.Override public String applicationName() { throw new UnsupportedOperationException(); }
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binder
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableRouterAccessRequest fromJson(Json json) {
        Builder builder = ImmutableRouterAccessRequest.builder();
        if (json.username != null) {
            builder.username(json.username);
        }
        if (json.password != null) {
            builder.password(json.password);
        }
        if (json.applicationName != null) {
            builder.applicationName(json.applicationName);
        }
        return builder.build();
    }

    /**
     * Creates an immutable copy of a {@link UserLoginServiceImpl.RouterAccessRequest} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable RouterAccessRequest instance
     */
    public static ImmutableRouterAccessRequest copyOf(UserLoginServiceImpl.RouterAccessRequest instance) {
        if (instance instanceof ImmutableRouterAccessRequest) {
            return (ImmutableRouterAccessRequest) instance;
        }
        return ImmutableRouterAccessRequest.builder()
            .from(instance)
            .build();
    }

    /**
     * Creates a builder for {@link ImmutableRouterAccessRequest ImmutableRouterAccessRequest}.
     * <pre>
     * ImmutableRouterAccessRequest.builder()
     *    .username(String) // required {@link UserLoginServiceImpl.RouterAccessRequest#username() username}
     *    .password(String) // required {@link UserLoginServiceImpl.RouterAccessRequest#password() password}
     *    .applicationName(String) // required {@link UserLoginServiceImpl.RouterAccessRequest#applicationName() applicationName}
     *    .build();
     * </pre>
     * @return A new ImmutableRouterAccessRequest builder
     */
    public static ImmutableRouterAccessRequest.Builder builder() {
        return new ImmutableRouterAccessRequest.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableRouterAccessRequest ImmutableRouterAccessRequest}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "UserLoginServiceImpl.RouterAccessRequest", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder {
        private static final long INIT_BIT_USERNAME = 0x1L;
        private static final long INIT_BIT_PASSWORD = 0x2L;
        private static final long INIT_BIT_APPLICATION_NAME = 0x4L;
        private long initBits = 0x7L;

        private @Nullable String username;
        private @Nullable String password;
        private @Nullable String applicationName;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code RouterAccessRequest} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder from(UserLoginServiceImpl.RouterAccessRequest instance) {
            Objects.requireNonNull(instance, "instance");
            username(instance.username());
            password(instance.password());
            applicationName(instance.applicationName());
            return this;
        }

        /**
         * Initializes the value for the {@link UserLoginServiceImpl.RouterAccessRequest#username() username} attribute.
         * @param username The value for username 
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder username(String username) {
            this.username = Objects.requireNonNull(username, "username");
            initBits &= ~INIT_BIT_USERNAME;
            return this;
        }

        /**
         * Initializes the value for the {@link UserLoginServiceImpl.RouterAccessRequest#password() password} attribute.
         * @param password The value for password 
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder password(String password) {
            this.password = Objects.requireNonNull(password, "password");
            initBits &= ~INIT_BIT_PASSWORD;
            return this;
        }

        /**
         * Initializes the value for the {@link UserLoginServiceImpl.RouterAccessRequest#applicationName() applicationName} attribute.
         * @param applicationName The value for applicationName 
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder applicationName(String applicationName) {
            this.applicationName = Objects.requireNonNull(applicationName, "applicationName");
            initBits &= ~INIT_BIT_APPLICATION_NAME;
            return this;
        }

        /**
         * Builds a new {@link ImmutableRouterAccessRequest ImmutableRouterAccessRequest}.
         * @return An immutable instance of RouterAccessRequest
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableRouterAccessRequest build() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableRouterAccessRequest(username, password, applicationName);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_USERNAME) != 0) attributes.add("username");
            if ((initBits & INIT_BIT_PASSWORD) != 0) attributes.add("password");
            if ((initBits & INIT_BIT_APPLICATION_NAME) != 0) attributes.add("applicationName");
            return "Cannot build RouterAccessRequest, some of required attributes are not set " + attributes;
        }
    }
}
