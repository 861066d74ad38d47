package com.landetia.platform.services.common;

import java.time.Instant;
import java.util.Objects;
import java.util.Optional;

/**
 * Builder to access or create an instance of an immutable object for an {@link ObservedCriteria}.
 */
public final class SimpleObservedCriteriaBuilder {

    /**
     * Null means the bound is unset. build() passes null through, and the getters turn it into an
     * empty Optional.
     */
    private Instant observedAfter;
    private Instant observedBefore;

    public SimpleObservedCriteriaBuilder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ObservedCriteria} instance.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final SimpleObservedCriteriaBuilder from(ObservedCriteria instance) {
        Objects.requireNonNull(instance, "instance");
        from((Object) instance);
        return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code SimpleObservedCriteria} instance.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final SimpleObservedCriteriaBuilder from(SimpleObservedCriteria instance) {
        // This does the same copying as the ObservedCriteria overload. A SimpleObservedCriteria
        // argument binds here as the more specific type, so the call is not ambiguous.
        Objects.requireNonNull(instance, "instance");
        from((Object) instance);
        return this;
    }

    /**
     * Copies only present values, so a bound already set on this builder survives when the source
     * leaves it empty. observedBefore is copied first, but the two fields are independent, so the
     * order does not change the result.
     */
    private void from(Object object) {
        if (object instanceof ObservedCriteria) {
            ObservedCriteria instance = (ObservedCriteria) object;
            Optional<Instant> observedBeforeOptional = instance.getObservedBefore();
            if (observedBeforeOptional.isPresent()) {
                observedBefore(observedBeforeOptional);
            }
            Optional<Instant> observedAfterOptional = instance.getObservedAfter();
            if (observedAfterOptional.isPresent()) {
                observedAfter(observedAfterOptional);
            }
        }
    }

    /**
     * Initializes the value for the {@link ObservedCriteria#getObservedAfter() observedAfter} attribute.
     * @param observedAfter The value for observedAfter 
     * @return {@code this} builder for use in a chained invocation
     */
    public final SimpleObservedCriteriaBuilder observedAfter(Instant observedAfter) {
        // Rejects null. To unset the bound, pass an empty Optional to the other overload.
        this.observedAfter = Objects.requireNonNull(observedAfter, "observedAfter");
        return this;
    }

    /**
     * Initializes the optional value {@link ObservedCriteria#getObservedAfter() observedAfter} to observedAfter.
     * @param observedAfter The value for observedAfter
     * @return {@code this} builder for use in a chained invocation
     */
    public final SimpleObservedCriteriaBuilder observedAfter(Optional<? extends Instant> observedAfter) {
        // An empty Optional clears any value set earlier, unlike from(), which skips empty values.
        this.observedAfter = observedAfter.orElse(null);
        return this;
    }

    /**
     * Initializes the value for the {@link ObservedCriteria#getObservedBefore() observedBefore} attribute.
     * @param observedBefore The value for observedBefore 
     * @return {@code this} builder for use in a chained invocation
     */
    public final SimpleObservedCriteriaBuilder observedBefore(Instant observedBefore) {
        this.observedBefore = Objects.requireNonNull(observedBefore, "observedBefore");
        return this;
    }

    /**
     * Initializes the optional value {@link ObservedCriteria#getObservedBefore() observedBefore} to observedBefore.
     * @param observedBefore The value for observedBefore
     * @return {@code this} builder for use in a chained invocation
     */
    public final SimpleObservedCriteriaBuilder observedBefore(Optional<? extends Instant> observedBefore) {
        this.observedBefore = observedBefore.orElse(null);
        return this;
    }

    /**
     * Unsets both bounds so the builder can be reused. Building right after this gives criteria
     * with no bounds.
     */
    public SimpleObservedCriteriaBuilder clear() {
        this.observedAfter = null;
        this.observedBefore = null;
        return this;
    }

    /**
     * Builds a new {@link SimpleObservedCriteria SimpleObservedCriteria}.
     * @return An immutable instance of SimpleObservedCriteria
     */
    public SimpleObservedCriteria build() {
        // Either or both bounds may be null, which leaves that side of the range open. The builder
        // keeps its values, so later builds repeat them.
        return new ImmutableSimpleObservedCriteria(observedAfter, observedBefore);
    }

    /**
     * This is the value class returned by build(). Its fields are final, and the with methods
     * return new instances rather than changing this one.
     */
    static final class ImmutableSimpleObservedCriteria implements SimpleObservedCriteria {
        private final Instant observedAfter;
        private final Instant observedBefore;

        private ImmutableSimpleObservedCriteria() {
            this.observedAfter = null;
            this.observedBefore = null;
        }

        private ImmutableSimpleObservedCriteria(
                Instant observedAfter, 
                Instant observedBefore) {
            this.observedAfter = observedAfter;
            this.observedBefore = observedBefore;
        }

        /**
         * @return The value of the {@code observedAfter} attribute
         */
        @Override
        public Optional<Instant> getObservedAfter() {
            return Optional.ofNullable(observedAfter);
        }

        /**
         * @return The value of the {@code observedBefore} attribute
         */
        @Override
        public Optional<Instant> getObservedBefore() {
            return Optional.ofNullable(observedBefore);
        }

        /**
         * Copy the current immutable object by setting a value for the {@link ObservedCriteria#getObservedAfter() observedAfter} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         *
         * @param value A new value for observedAfter
         * @return A modified copy of the {@code this} object
         */
        public final ImmutableSimpleObservedCriteria withObservedAfter(Instant value) {
            Instant newValue = Objects.requireNonNull(value, "observedAfter");
            // The comparison is by reference, not equals, so an equal but distinct Instant still
            // produces a new copy.
            if (this.observedAfter == newValue) return this;
            return new ImmutableSimpleObservedCriteria(newValue, this.observedBefore);
        }

        /**
         * Copy the current immutable object by setting an optional value for the {@link ObservedCriteria#getObservedAfter() observedAfter} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param optional A value for observedAfter
         * @return A modified copy of {@code this} object
         */
        public final ImmutableSimpleObservedCriteria withObservedAfter(Optional<? extends Instant> optional) {
            Instant value = optional.orElse(null);
            // Two nulls also match, so clearing a bound that is already unset returns this.
            if (this.observedAfter == value) return this;
            return new ImmutableSimpleObservedCriteria(value, this.observedBefore);
        }

        /**
         * Copy the current immutable object by setting a value for the {@link ObservedCriteria#getObservedBefore() observedBefore} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         *
         * @param value A new value for observedBefore
         * @return A modified copy of the {@code this} object
         */
        public final ImmutableSimpleObservedCriteria withObservedBefore(Instant value) {
            Instant newValue = Objects.requireNonNull(value, "observedBefore");
            if (this.observedBefore == newValue) return this;
            return new ImmutableSimpleObservedCriteria(this.observedAfter, newValue);
        }

        /**
         * Copy the current immutable object by setting an optional value for the {@link ObservedCriteria#getObservedBefore() observedBefore} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param optional A value for observedBefore
         * @return A modified copy of {@code this} object
         */
        public final ImmutableSimpleObservedCriteria withObservedBefore(Optional<? extends Instant> optional) {
            Instant value = optional.orElse(null);
            if (this.observedBefore == value) return this;
            return new ImmutableSimpleObservedCriteria(this.observedAfter, value);
        }

        /**
         * This instance is equal to all instances of {@code ImmutableSimpleObservedCriteria} that have equal attribute values.
         * @return {@code true} if {@code this} is equal to {@code another} instance
         */
        @Override
        public boolean equals(Object another) {
            // Only another ImmutableSimpleObservedCriteria can be equal. A different
            // SimpleObservedCriteria implementation with the same bounds is not.
            if (this == another) return true;
            return another instanceof ImmutableSimpleObservedCriteria
                && equalTo((ImmutableSimpleObservedCriteria) another);
        }

        private boolean equalTo(ImmutableSimpleObservedCriteria another) {
            return Objects.equals(observedAfter, another.observedAfter)
                && Objects.equals(observedBefore, another.observedBefore);
        }

        /**
         * Computes a hash code from attributes: {@code observedAfter}, {@code observedBefore}.
         * @return hashCode value
         */
        @Override
        public int hashCode() {
            // Each step computes h = h * 33 + attribute hash and wraps on int overflow. With both
            // bounds unset this gives 5381 * 33 = 177573, then 177573 * 33 = 5859909. It uses the
            // same two attributes as equalTo, so equal objects hash alike.
            int h = 5381;
            h += (h << 5) + Objects.hashCode(observedAfter);
            h += (h << 5) + Objects.hashCode(observedBefore);
            return h;
        }

        /**
         * Prints the immutable value {@code SimpleObservedCriteria} with attribute values.
         * @return A string representation of the value
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("SimpleObservedCriteria{");
            if (observedAfter != null) {
                builder.append("observedAfter=").append(observedAfter);
            }
            if (observedBefore != null) {
                // 23 is the length of the "SimpleObservedCriteria{" prefix, so the separator is
                // added only when observedAfter was printed. Changing the prefix requires changing
                // this number.
                if (builder.length() > 23) builder.append(", ");
                builder.append("observedBefore=").append(observedBefore);
            }
            return builder.append("}").toString();
        }

        /**
         * Creates an immutable copy of a {@link SimpleObservedCriteria} value.
         * Uses accessors to get values to initialize the new immutable instance.
         * If an instance is already immutable, it is returned as is.
         * @param instance The instance to copy
         * @return A copied immutable SimpleObservedCriteria instance
         */
        public static SimpleObservedCriteria copyOf(SimpleObservedCriteria instance) {
            // Returns the same object, not a copy, when it is already this class; other
            // implementations are rebuilt from their getters. A null instance fails in the
            // builder's from() with a NullPointerException.
            if (instance instanceof ImmutableSimpleObservedCriteria) {
                return (ImmutableSimpleObservedCriteria) instance;
            }
            return new SimpleObservedCriteriaBuilder()
                .from(instance)
                .build();
        }
    }
}
