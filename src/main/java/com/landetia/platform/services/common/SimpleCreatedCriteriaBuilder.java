package com.landetia.platform.services.common;

import java.time.Instant;
import java.util.Objects;
import java.util.Optional;

/**
 * Builder to access or create an instance of an immutable object for a {@link CreatedCriteria}.
 */
public final class SimpleCreatedCriteriaBuilder {

    /**
     * Null means the bound is unset. build() passes null through, and the getters turn it into an
     * empty Optional.
     */
    private Instant createdAfter;
    private Instant createdBefore;

    public SimpleCreatedCriteriaBuilder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code CreatedCriteria} instance.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final SimpleCreatedCriteriaBuilder from(CreatedCriteria instance) {
        Objects.requireNonNull(instance, "instance");
        from((Object) instance);
        return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code SimpleCreatedCriteria} instance.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final SimpleCreatedCriteriaBuilder from(SimpleCreatedCriteria instance) {
        // This does the same copying as the CreatedCriteria overload. A SimpleCreatedCriteria
        // argument binds here as the more specific type, so the call is not ambiguous.
        Objects.requireNonNull(instance, "instance");
        from((Object) instance);
        return this;
    }

    /**
     * Copies only present values, so a bound already set on this builder survives when the source
     * leaves it empty. A source with both bounds empty changes nothing.
     */
    private void from(Object object) {
        if (object instanceof CreatedCriteria) {
            CreatedCriteria instance = (CreatedCriteria) object;
            Optional<Instant> createdAfterOptional = instance.getCreatedAfter();
            if (createdAfterOptional.isPresent()) {
                createdAfter(createdAfterOptional);
            }
            Optional<Instant> createdBeforeOptional = instance.getCreatedBefore();
            if (createdBeforeOptional.isPresent()) {
                createdBefore(createdBeforeOptional);
            }
        }
    }

    /**
     * Initializes the value for the {@link CreatedCriteria#getCreatedAfter() createdAfter} attribute.
     * @param createdAfter The value for createdAfter 
     * @return {@code this} builder for use in a chained invocation
     */
    public final SimpleCreatedCriteriaBuilder createdAfter(Instant createdAfter) {
        // Rejects null. To unset the bound, pass an empty Optional to the other overload.
        this.createdAfter = Objects.requireNonNull(createdAfter, "createdAfter");
        return this;
    }

    /**
     * Initializes the optional value {@link CreatedCriteria#getCreatedAfter() createdAfter} to createdAfter.
     * @param createdAfter The value for createdAfter
     * @return {@code this} builder for use in a chained invocation
     */
    public final SimpleCreatedCriteriaBuilder createdAfter(Optional<? extends Instant> createdAfter) {
        // An empty Optional clears any value set earlier, unlike from(), which skips empty values.
        this.createdAfter = createdAfter.orElse(null);
        return this;
    }

    /**
     * Initializes the value for the {@link CreatedCriteria#getCreatedBefore() createdBefore} attribute.
     * @param createdBefore The value for createdBefore 
     * @return {@code this} builder for use in a chained invocation
     */
    public final SimpleCreatedCriteriaBuilder createdBefore(Instant createdBefore) {
        this.createdBefore = Objects.requireNonNull(createdBefore, "createdBefore");
        return this;
    }

    /**
     * Initializes the optional value {@link CreatedCriteria#getCreatedBefore() createdBefore} to createdBefore.
     * @param createdBefore The value for createdBefore
     * @return {@code this} builder for use in a chained invocation
     */
    public final SimpleCreatedCriteriaBuilder createdBefore(Optional<? extends Instant> createdBefore) {
        this.createdBefore = createdBefore.orElse(null);
        return this;
    }

    /**
     * Unsets both bounds so the builder can be reused. Building right after this gives criteria
     * with no bounds.
     */
    public SimpleCreatedCriteriaBuilder clear() {
        this.createdAfter = null;
        this.createdBefore = null;
        return this;
    }

    /**
     * Builds a new {@link SimpleCreatedCriteria SimpleCreatedCriteria}.
     * @return An immutable instance of SimpleCreatedCriteria
     */
    public SimpleCreatedCriteria build() {
        // Either or both bounds may be null, which leaves that side of the range open. The builder
        // keeps its values, so later builds repeat them.
        return new ImmutableSimpleCreatedCriteria(createdAfter, createdBefore);
    }

    /**
     * This is the value class returned by build(). Its fields are final, and the with methods
     * return new instances rather than changing this one.
     */
    static final class ImmutableSimpleCreatedCriteria implements SimpleCreatedCriteria {
        private final Instant createdAfter;
        private final Instant createdBefore;

        private ImmutableSimpleCreatedCriteria() {
            this.createdAfter = null;
            this.createdBefore = null;
        }

        private ImmutableSimpleCreatedCriteria(
                Instant createdAfter, 
                Instant createdBefore) {
            this.createdAfter = createdAfter;
            this.createdBefore = createdBefore;
        }

        /**
         * @return The value of the {@code createdAfter} attribute
         */
        @Override
        public Optional<Instant> getCreatedAfter() {
            return Optional.ofNullable(createdAfter);
        }

        /**
         * @return The value of the {@code createdBefore} attribute
         */
        @Override
        public Optional<Instant> getCreatedBefore() {
            return Optional.ofNullable(createdBefore);
        }

        /**
         * Copy the current immutable object by setting a value for the {@link CreatedCriteria#getCreatedAfter() createdAfter} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         *
         * @param value A new value for createdAfter
         * @return A modified copy of the {@code this} object
         */
        public final ImmutableSimpleCreatedCriteria withCreatedAfter(Instant value) {
            Instant newValue = Objects.requireNonNull(value, "createdAfter");
            // The comparison is by reference, not equals, so an equal but distinct Instant still
            // produces a new copy.
            if (this.createdAfter == newValue) return this;
            return new ImmutableSimpleCreatedCriteria(newValue, this.createdBefore);
        }

        /**
         * Copy the current immutable object by setting an optional value for the {@link CreatedCriteria#getCreatedAfter() createdAfter} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param optional A value for createdAfter
         * @return A modified copy of {@code this} object
         */
        public final ImmutableSimpleCreatedCriteria withCreatedAfter(Optional<? extends Instant> optional) {
            Instant value = optional.orElse(null);
            // Two nulls also match, so clearing a bound that is already unset returns this.
            if (this.createdAfter == value) return this;
            return new ImmutableSimpleCreatedCriteria(value, this.createdBefore);
        }

        /**
         * Copy the current immutable object by setting a value for the {@link CreatedCriteria#getCreatedBefore() createdBefore} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         *
         * @param value A new value for createdBefore
         * @return A modified copy of the {@code this} object
         */
        public final ImmutableSimpleCreatedCriteria withCreatedBefore(Instant value) {
            Instant newValue = Objects.requireNonNull(value, "createdBefore");
            if (this.createdBefore == newValue) return this;
            return new ImmutableSimpleCreatedCriteria(this.createdAfter, newValue);
        }

        /**
         * Copy the current immutable object by setting an optional value for the {@link CreatedCriteria#getCreatedBefore() createdBefore} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param optional A value for createdBefore
         * @return A modified copy of {@code this} object
         */
        public final ImmutableSimpleCreatedCriteria withCreatedBefore(Optional<? extends Instant> optional) {
            Instant value = optional.orElse(null);
            if (this.createdBefore == value) return this;
            return new ImmutableSimpleCreatedCriteria(this.createdAfter, value);
        }

        /**
         * This instance is equal to all instances of {@code ImmutableSimpleCreatedCriteria} that have equal attribute values.
         * @return {@code true} if {@code this} is equal to {@code another} instance
         */
        @Override
        public boolean equals(Object another) {
            // Only another ImmutableSimpleCreatedCriteria can be equal. A different
            // SimpleCreatedCriteria implementation with the same bounds is not.
            if (this == another) return true;
            return another instanceof ImmutableSimpleCreatedCriteria
                && equalTo((ImmutableSimpleCreatedCriteria) another);
        }

        private boolean equalTo(ImmutableSimpleCreatedCriteria another) {
            return Objects.equals(createdAfter, another.createdAfter)
                && Objects.equals(createdBefore, another.createdBefore);
        }

        /**
         * Computes a hash code from attributes: {@code createdAfter}, {@code createdBefore}.
         * @return hashCode value
         */
        @Override
        public int hashCode() {
            // Each step computes h = h * 33 + attribute hash and wraps on int overflow. With both
            // bounds unset this gives 5381 * 33 = 177573, then 177573 * 33 = 5859909. It uses the
            // same two attributes as equalTo, so equal objects hash alike.
            int h = 5381;
            h += (h << 5) + Objects.hashCode(createdAfter);
            h += (h << 5) + Objects.hashCode(createdBefore);
            return h;
        }

        /**
         * Prints the immutable value {@code SimpleCreatedCriteria} with attribute values.
         * @return A string representation of the value
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("SimpleCreatedCriteria{");
            if (createdAfter != null) {
                builder.append("createdAfter=").append(createdAfter);
            }
            if (createdBefore != null) {
                // 22 is the length of the "SimpleCreatedCriteria{" prefix, so the separator is
                // added only when createdAfter was printed. Changing the prefix requires changing
                // this number.
                if (builder.length() > 22) builder.append(", ");
                builder.append("createdBefore=").append(createdBefore);
            }
            return builder.append("}").toString();
        }

        /**
         * Creates an immutable copy of a {@link SimpleCreatedCriteria} value.
         * Uses accessors to get values to initialize the new immutable instance.
         * If an instance is already immutable, it is returned as is.
         * @param instance The instance to copy
         * @return A copied immutable SimpleCreatedCriteria instance
         */
        public static SimpleCreatedCriteria copyOf(SimpleCreatedCriteria instance) {
            // Returns the same object, not a copy, when it is already this class; other
            // implementations are rebuilt from their getters. A null instance fails in the
            // builder's from() with a NullPointerException.
            if (instance instanceof ImmutableSimpleCreatedCriteria) {
                return (ImmutableSimpleCreatedCriteria) instance;
            }
            return new SimpleCreatedCriteriaBuilder()
                .from(instance)
                .build();
        }
    }
}
