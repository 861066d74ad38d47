package com.landetia.platform.observation.service.api;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

/**
 * Builds instances of type {@link Quality}. Initialize attributes and then invoke the
 * {@link #build()} method to create an immutable instance.
 * <p>
 * <em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
 * but instead used immediately to create instances.</em>
 */
@ParametersAreNonnullByDefault
@NotThreadSafe
public final class QualityBuilder {
    /**
     * level and value are required (initBits 0x3). remainingLevels is optional and tracked
     * separately in optBits, so its bit value may coincide with INIT_BIT_LEVEL.
     */
    private static final long INIT_BIT_LEVEL = 0x1L;
    private static final long INIT_BIT_VALUE = 0x2L;
    private static final long OPT_BIT_REMAINING_LEVELS = 0x1L;
    private long initBits = 0x3L;
    private long optBits;

    private byte level;
    /**
     * The range is annotation metadata only. value() stores any int without checking it.
     */
    private @Min(-8999L) @Max(8999L) int value;
    private byte remainingLevels;

    /**
     * Fills this builder with attribute values from the given instance.
     * @param instance The instance to copy data from.
     */
    @CanIgnoreReturnValue
    public final QualityBuilder from(Quality instance) {
        // Always calls remainingLevels(), so a copy marks that attribute as set even when it
        // equals the default.
        Objects.requireNonNull(instance, "instance");
        level(instance.getLevel());
        value(instance.getValue());
        remainingLevels(instance.getRemainingLevels());

        return this;
    }

    /**
     * Initializes the value for the {@link Quality#getLevel() level} attribute.
     * @param level The value for level
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final QualityBuilder level( byte level) {
        this.level = level;
        initBits &= ~INIT_BIT_LEVEL;

        return this;
    }

    /**
     * Initializes the value for the {@link Quality#getValue() value} attribute.
     * @param value The value for value
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final QualityBuilder value(@Min(-8999L) @Max(8999L) int value) {
        this.value = value;
        initBits &= ~INIT_BIT_VALUE;

        return this;
    }

    /**
     * Initializes the value for the {@link Quality#getRemainingLevels() remainingLevels} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link Quality#getRemainingLevels() remainingLevels}.</em>
     * @param remainingLevels The value for remainingLevels
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final QualityBuilder remainingLevels(byte remainingLevels) {
        // Sets the optional bit so that build() keeps this value, including 0, instead of asking
        // Quality for its default.
        this.remainingLevels = remainingLevels;
        optBits |= OPT_BIT_REMAINING_LEVELS;

        return this;
    }

    /**
     * Resets the builder to be ready to construct a new instance of {@code Quality}.
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public QualityBuilder clear() {
        // Clears both bit words, so remainingLevels falls back to the default again at build().
        initBits = 0x3L;
        optBits = 0;
        level = 0;
        value = 0;
        remainingLevels = 0;

        return this;
    }

    /**
     * Builds a new {@link Quality}.
     * @return An immutable instance of Quality
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public Quality build() {
        // Example: with only value set, initBits is 0x1 and the message lists [level].
        if (initBits != 0) {
            throw new IllegalStateException(formatRequiredAttributesMessage());
        }

        return new ImmutableQuality(this);
    }

    private boolean remainingLevelsIsSet() {
        return (optBits & OPT_BIT_REMAINING_LEVELS) != 0;
    }

    private String formatRequiredAttributesMessage() {
        List<String> attributes = new ArrayList<>();
        if ((initBits & INIT_BIT_LEVEL) != 0) {
            attributes.add("level");
        }

        if ((initBits & INIT_BIT_VALUE) != 0) {
            attributes.add("value");
        }

        return "Cannot build Quality, some of required attributes are not set " + attributes;
    }

    /**
     * Value type produced by build(). The withX methods return this when the value is unchanged.
     */
    @CheckReturnValue
    @Immutable
    static final class ImmutableQuality implements Quality, Serializable {

        private final byte level;
        private final @Min(-8999L) @Max(8999L) int value;
        private final byte remainingLevels;

        private static final long serialVersionUID = 1L;

        private ImmutableQuality() {
            this.level = 0;
            this.value = 0;
            this.remainingLevels = 0;
        }

        private ImmutableQuality(QualityBuilder builder) {
            this.level = builder.level;
            this.value = builder.value;
            // Quality.super calls the interface default, because this class overrides
            // getRemainingLevels().
            this.remainingLevels = builder.remainingLevelsIsSet()
                                   ? builder.remainingLevels
                                   : Quality.super.getRemainingLevels();
        }

        /**
         * No range check is done here. This constructor is used by the withX copies.
         */
        private ImmutableQuality(
                byte level,
                @Min(-8999L) @Max(8999L) int value,
                byte remainingLevels) {
            this.level = level;
            this.value = value;
            this.remainingLevels = remainingLevels;
        }

        /**
         * @return The value of the {@code level} attribute
         */
        @Override
        public byte getLevel() {
            return level;
        }

        /**
         * @return The value of the {@code value} attribute
         */
        @Override
        public @Min(-8999L) @Max(8999L) int getValue() {
            return value;
        }

        /**
         * @return The value of the {@code remainingLevels} attribute
         */
        @Override
        public byte getRemainingLevels() {
            return remainingLevels;
        }

        /**
         * Copy the current immutable object by setting a value for the {@link Quality#getLevel() level} attribute. A value equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for level
         * @return A modified copy of the {@code this} object
         */
        public final ImmutableQuality withLevel( byte value) {
            if (this.level == value) {
                return this;
            }
            return new ImmutableQuality(value, this.value, this.remainingLevels);
        }

        /**
         * Copy the current immutable object by setting a value for the {@link Quality#getValue() value} attribute. A value equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for value
         * @return A modified copy of the {@code this} object
         */
        public final ImmutableQuality withValue(@Min(-8999L) @Max(8999L) int value) {
            if (this.value == value) {
                return this;
            }
            return new ImmutableQuality(this.level, value, this.remainingLevels);
        }

        /**
         * Copy the current immutable object by setting a value for the {@link Quality#getRemainingLevels() remainingLevels} attribute. A value equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for remainingLevels
         * @return A modified copy of the {@code this} object
         */
        @Override
        public final ImmutableQuality withRemainingLevels( byte value) {
            // Overrides Quality.withRemainingLevels, so callers holding an ImmutableQuality skip
            // the builder and may get the same instance back.
            if (this.remainingLevels == value) {
                return this;
            }
            return new ImmutableQuality(this.level, this.value, value);
        }

        /**
         * This instance is equal to all instances of {@code ImmutableQuality} that have equal attribute values.
         * @return {@code true} if {@code this} is equal to {@code another} instance
         */
        @Override
        public boolean equals(@Nullable Object another) {
            if (this == another) {
                return true;
            }
            // Only ImmutableQuality instances compare equal. Another Quality implementation with
            // the same values does not.
            return another instanceof ImmutableQuality
                    && equalTo((ImmutableQuality) another);
        }

        private boolean equalTo(ImmutableQuality another) {
            return level == another.level
                    && value == another.value
                    && remainingLevels == another.remainingLevels;
        }

        /**
         * Computes a hash code from attributes: {@code level}, {@code value}, {@code remainingLevels}.
         * @return hashCode value
         */
        @Override
        public int hashCode() {
            // Each step computes h = 33 * h + x, starting from 5381. For level 0, value 0 and
            // remainingLevels 0, h goes 5381, 177573, 5859909, 193376997. Overflow wraps.
            int h = 5381;
            h += (h << 5) + Byte.hashCode(level);
            h += (h << 5) + value;
            h += (h << 5) + Byte.hashCode(remainingLevels);
            return h;
        }

        /**
         * Prints the immutable value {@code Quality} with attribute values.
         * @return A string representation of the value
         */
        @Override
        public String toString() {
            return "Quality{"
                    + "level=" + level
                    + ", value=" + value
                    + ", remainingLevels=" + remainingLevels
                    + "}";
        }

        /**
         * Construct a new immutable {@code Quality} instance.
         * @param instance The instance to copy
         * @return A copied immutable Quality instance
         */
        public static Quality copyOf(Quality instance) {
            // An ImmutableQuality is returned as is. Others are rebuilt, copying all three
            // attributes.
            if (instance instanceof ImmutableQuality) {
                return (ImmutableQuality) instance;
            }
            return new QualityBuilder()
                    .from(instance)
                    .build();
        }

    }

}
