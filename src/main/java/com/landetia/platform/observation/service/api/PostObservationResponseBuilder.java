package com.landetia.platform.observation.service.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.platform.dto.HttpResponse;

import java.io.Serializable;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Builds instances of type {@link PostObservationResponse}. Initialize attributes and then invoke the
 * {@link #build()} method to create an immutable instance.
 * <p>
 * <em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
 * but instead used immediately to create instances.</em>
 */
@ParametersAreNonnullByDefault
@NotThreadSafe
@JsonIgnoreProperties(ignoreUnknown = true)
public final class PostObservationResponseBuilder {
    /**
     * Each required attribute owns one bit of initBits. A setter clears its bit, and build()
     * demands all four bits cleared. id is optional and has no bit.
     */
    private static final long INIT_BIT_SOURCE_ID = 0x1L;
    private static final long INIT_BIT_OBSERVED = 0x2L;
    private static final long INIT_BIT_STATUS_CODE = 0x4L;
    private static final long INIT_BIT_MESSAGE = 0x8L;
    /**
     * 0xf means all four required bits are set, i.e. nothing has been initialized yet.
     */
    private long initBits = 0xfL;

    private @Nullable String id;
    private @Nullable String sourceId;
    private @Nullable Instant observed;
    /**
     * A primitive cannot signal absence, so the required bit, not the value 0, tells whether
     * statusCode was given.
     */
    private int statusCode;
    private @Nullable String message;

    /**
     * Fills this builder with attribute values from the given instance.
     * @param instance The instance to copy data from.
     */
    @CanIgnoreReturnValue
    public final PostObservationResponseBuilder from(PostObservationResponse instance) {
        Objects.requireNonNull(instance, "instance");
        from((Object) instance);
        return this;
    }

    /**
     * Fills this builder with attribute values from the given instance.
     * @param instance The instance to copy data from.
     */
    @CanIgnoreReturnValue
    public final PostObservationResponseBuilder from(HttpResponse instance) {
        // Copies only message and statusCode unless the instance is also a
        // PostObservationResponse.
        Objects.requireNonNull(instance, "instance");
        from((Object) instance);
        return this;
    }

    /**
     * Both branches run for a PostObservationResponse, since it is also an HttpResponse, so all
     * five attributes are copied. A null id is skipped, leaving any id already in the builder. A
     * null sourceId, observed or message throws NullPointerException from its setter.
     */
    private void from(Object object) {
        if (object instanceof PostObservationResponse) {
            PostObservationResponse instance = (PostObservationResponse) object;
            sourceId(instance.getSourceId());
            @Nullable String idValue = instance.getId();
            if (idValue != null) {
                id(idValue);
            }
            observed(instance.getObserved());
        }
        if (object instanceof HttpResponse) {
            HttpResponse instance = (HttpResponse) object;
            message(instance.getMessage());
            statusCode(instance.getStatusCode());
        }
    }

    /**
     * Initializes the value for the {@link PostObservationResponse#getId() id} attribute.
     * @param id The value for id (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    @CanIgnoreReturnValue
    public final PostObservationResponseBuilder id(@Nullable String id) {
        // Not tracked in initBits, so a null id and an id never set both build with a null id.
        this.id = id;

        return this;
    }

    /**
     * Initializes the value for the {@link PostObservationResponse#getSourceId() sourceId} attribute.
     * @param sourceId The value for sourceId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sourceId")
    @CanIgnoreReturnValue
    public final PostObservationResponseBuilder sourceId(String sourceId) {
        this.sourceId = Objects.requireNonNull(sourceId, "sourceId");
        initBits &= ~INIT_BIT_SOURCE_ID;

        return this;
    }

    /**
     * Initializes the value for the {@link PostObservationResponse#getObserved() observed} attribute.
     * @param observed The value for observed
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("observed")
    @CanIgnoreReturnValue
    public final PostObservationResponseBuilder observed(Instant observed) {
        this.observed = Objects.requireNonNull(observed, "observed");
        initBits &= ~INIT_BIT_OBSERVED;

        return this;
    }

    /**
     * Initializes the value for the {@link PostObservationResponse#getStatusCode() statusCode} attribute.
     * @param statusCode The value for statusCode
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("statusCode")
    @CanIgnoreReturnValue
    public final PostObservationResponseBuilder statusCode(int statusCode) {
        this.statusCode = statusCode;
        initBits &= ~INIT_BIT_STATUS_CODE;

        return this;
    }

    /**
     * Initializes the value for the {@link PostObservationResponse#getMessage() message} attribute.
     * @param message The value for message
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("message")
    @CanIgnoreReturnValue
    public final PostObservationResponseBuilder message(String message) {
        this.message = Objects.requireNonNull(message, "message");
        initBits &= ~INIT_BIT_MESSAGE;

        return this;
    }

    /**
     * Resets the builder to be ready to construct a new instance of {@code PostObservationResponse}.
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public PostObservationResponseBuilder clear() {
        // Restores all four required bits, so the builder can be reused from scratch.
        initBits = 0xfL;
        id = null;
        sourceId = null;
        observed = null;
        statusCode = 0;
        message = null;

        return this;
    }

    /**
     * Builds a new {@link PostObservationResponse}.
     * @return An immutable instance of PostObservationResponse
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public PostObservationResponse build() {
        // Example: with only sourceId and observed set, initBits is 0xC and the message lists
        // [statusCode, message].
        if (initBits != 0) {
            throw new IllegalStateException(formatRequiredAttributesMessage());
        }

        // The constructor does no checks. The non-null setters and the initBits test above are
        // what keep the required fields non-null.
        return new ImmutablePostObservationResponse(
                id,
                sourceId,
                observed,
                statusCode,
                message
        );
    }

    private String formatRequiredAttributesMessage() {
        List<String> attributes = new ArrayList<>();
        if ((initBits & INIT_BIT_SOURCE_ID) != 0) {
            attributes.add("sourceId");
        }
        if ((initBits & INIT_BIT_OBSERVED) != 0) {
            attributes.add("observed");
        }
        if ((initBits & INIT_BIT_STATUS_CODE) != 0) {
            attributes.add("statusCode");
        }
        if ((initBits & INIT_BIT_MESSAGE) != 0) {
            attributes.add("message");
        }

        return "Cannot build PostObservationResponse, some of required attributes are not set " + attributes;
    }

    /**
     * Value type produced by build(). Fields are final. The withX methods return copies, or return
     * this when the value would not change.
     */
    @CheckReturnValue
    @Immutable
    @JsonIgnoreProperties(ignoreUnknown = true)
    static final class ImmutablePostObservationResponse implements PostObservationResponse, Serializable {

        private final @Nullable String id;
        private final String sourceId;
        private final Instant observed;
        private final int statusCode;
        private final String message;

        private static final long serialVersionUID = 1L;

        private ImmutablePostObservationResponse() {
            this.id = null;
            this.sourceId = null;
            this.observed = null;
            this.statusCode = 0;
            this.message = null;
        }

        private ImmutablePostObservationResponse(
                @Nullable String id,
                @Nullable String sourceId,
                @Nullable Instant observed,
                int statusCode,
                @Nullable String message) {
            this.id = id;
            this.sourceId = sourceId;
            this.observed = observed;
            this.statusCode = statusCode;
            this.message = message;
        }

        /**
         * @return The value of the {@code id} attribute
         */
        @JsonProperty("id")
        @Override
        public @Nullable String getId() {
            return id;
        }

        /**
         * @return The value of the {@code sourceId} attribute
         */
        @JsonProperty("sourceId")
        @Override
        public String getSourceId() {
            return sourceId;
        }

        /**
         * @return The value of the {@code observed} attribute
         */
        @JsonProperty("observed")
        @Override
        public Instant getObserved() {
            return observed;
        }

        /**
         * @return The value of the {@code statusCode} attribute
         */
        @JsonProperty("statusCode")
        @Override
        public int getStatusCode() {
            return statusCode;
        }

        /**
         * @return The value of the {@code message} attribute
         */
        @JsonProperty("message")
        @Override
        public String getMessage() {
            return message;
        }

        /**
         * Copy the current immutable object by setting a value for the {@link PostObservationResponse#getId() id} attribute. An equals check used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for id (can be {@code null})
         * @return A modified copy of the {@code this} object
         */
        public final ImmutablePostObservationResponse withId(@Nullable String value) {
            if (Objects.equals(id, value)) {
                return this;
            }
            // id is nullable, so it is compared with Objects.equals and stored without a null
            // check.
            return new ImmutablePostObservationResponse(value, this.sourceId, this.observed, this.statusCode, this.message);
        }

        /**
         * Copy the current immutable object by setting a value for the {@link PostObservationResponse#getSourceId() sourceId} attribute. A value equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for sourceId
         * @return A modified copy of the {@code this} object
         */
        public final ImmutablePostObservationResponse withSourceId(String value) {
            // A null value compares unequal here and then fails requireNonNull with
            // NullPointerException.
            if (this.sourceId.equals(value)) {
                return this;
            }
            String newValue = Objects.requireNonNull(value, "sourceId");
            return new ImmutablePostObservationResponse(this.id, newValue, this.observed, this.statusCode, this.message);
        }

        /**
         * Copy the current immutable object by setting a value for the {@link PostObservationResponse#getObserved() observed} attribute. A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for observed
         * @return A modified copy of the {@code this} object
         */
        public final ImmutablePostObservationResponse withObserved(Instant value) {
            // Compares references, so an equal but distinct Instant still produces a new copy.
            if (this.observed == value) {
                return this;
            }
            Instant newValue = Objects.requireNonNull(value, "observed");
            return new ImmutablePostObservationResponse(this.id, this.sourceId, newValue, this.statusCode, this.message);
        }

        /**
         * Copy the current immutable object by setting a value for the {@link PostObservationResponse#getStatusCode() statusCode} attribute. A value equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for statusCode
         * @return A modified copy of the {@code this} object
         */
        public final ImmutablePostObservationResponse withStatusCode(int value) {
            if (this.statusCode == value) {
                return this;
            }
            return new ImmutablePostObservationResponse(this.id, this.sourceId, this.observed, value, this.message);
        }

        /**
         * Copy the current immutable object by setting a value for the {@link PostObservationResponse#getMessage() message} attribute. A value equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for message
         * @return A modified copy of the {@code this} object
         */
        public final ImmutablePostObservationResponse withMessage(String value) {
            // Same null handling as withSourceId: a null value reaches requireNonNull and throws.
            if (this.message.equals(value)) {
                return this;
            }
            String newValue = Objects.requireNonNull(value, "message");
            return new ImmutablePostObservationResponse(this.id, this.sourceId, this.observed, this.statusCode, newValue);
        }

        /**
         * This instance is equal to all instances of {@code ImmutablePostObservationResponse} that have equal attribute values.
         * @return {@code true} if {@code this} is equal to {@code another} instance
         */
        @Override
        public boolean equals(@Nullable Object another) {
            if (this == another) {
                return true;
            }
            // Only ImmutablePostObservationResponse instances can be equal. Another
            // PostObservationResponse implementation with the same values is not.
            return another instanceof ImmutablePostObservationResponse
                    && equalTo((ImmutablePostObservationResponse) another);
        }

        /**
         * Only id may be null, so only id uses Objects.equals; the other fields are dereferenced
         * directly.
         */
        private boolean equalTo(ImmutablePostObservationResponse another) {
            return Objects.equals(id, another.id) &&
                    sourceId.equals(another.sourceId) &&
                    observed.equals(another.observed) &&
                    statusCode == another.statusCode &&
                    message.equals(another.message);
        }

        /**
         * Computes a hash code from attributes: {@code id}, {@code sourceId}, {@code observed}, {@code statusCode}, {@code message}.
         * @return hashCode value
         */
        @Override
        public int hashCode() {
            // Each step computes h = 33 * h + attribute hash, starting from 5381. Overflow wraps
            // silently, which does not matter for a hash.
            int h = 5381;
            h += (h << 5) + Objects.hashCode(id);
            h += (h << 5) + sourceId.hashCode();
            h += (h << 5) + observed.hashCode();
            h += (h << 5) + statusCode;
            h += (h << 5) + message.hashCode();
            return h;
        }

        /**
         * Prints the immutable value {@code PostObservationResponse} with attribute values.
         * @return A string representation of the value
         */
        @Override
        public String toString() {
            // A null id prints as "null".
            return "PostObservationResponse{"
                    + "id=" + id
                    + ", sourceId=" + sourceId
                    + ", observed=" + observed
                    + ", statusCode=" + statusCode
                    + ", message=" + message
                    + "}";
        }

        /**
         * Construct a new immutable {@code PostObservationResponse} instance.
         * @param instance The instance to copy
         * @return A copied immutable PostObservationResponse instance
         */
        public static PostObservationResponse copyOf(PostObservationResponse instance) {
            // An existing immutable instance is returned unchanged. Any other implementation is
            // rebuilt and must supply all required attributes.
            if (instance instanceof ImmutablePostObservationResponse) {
                return (ImmutablePostObservationResponse) instance;
            }
            return new PostObservationResponseBuilder()
                    .from(instance)
                    .build();
        }

    }

}
