/*
 * Holds an ordered, unmodifiable list of DMStepScale ranges as the value implementation of
 * DMLinearRangeMask. Instances come from the static of factories, from copyOf, or from the nested
 * Builder, which collects elements in a Guava list builder and passes it to the private
 * constructor on build. The with methods never change an instance; they return a new one holding a
 * freshly copied list. Equality and hashing depend only on that list.
 */
package com.landetia.fire.datamanager.dto;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.util.List;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableDMLinearRangeMask implements DMLinearRangeMask {

    /**
     * ImmutableList.copyOf and the Guava list builder both reject null elements, so a list built
     * through them holds no nulls.
     */
    private ImmutableList<DMStepScale> ranges;

    private ImmutableDMLinearRangeMask() {}

    private ImmutableDMLinearRangeMask(Iterable<? extends DMStepScale> ranges) {
            this.ranges = ImmutableList.copyOf(ranges);
    }

    private ImmutableDMLinearRangeMask(Builder builder) {
            this.ranges = builder.rangesBuilder.build();
    }

    private ImmutableDMLinearRangeMask(ImmutableDMLinearRangeMask original, ImmutableList<DMStepScale> ranges) {
        this.ranges = ranges;
    }

    @Override
    public ImmutableList<DMStepScale> getRanges() {
            return ranges;
    }

    public final ImmutableDMLinearRangeMask withRanges(DMStepScale... elements) {
        ImmutableList<DMStepScale> newValue = ImmutableList.copyOf(elements);
        return new ImmutableDMLinearRangeMask(this, newValue);
    }

    public final ImmutableDMLinearRangeMask withRanges(Iterable<? extends DMStepScale> elements) {
        // Passing the very list this instance already holds returns this unchanged; any other
        // iterable, even one with equal contents, yields a new instance.
        if (this.ranges == elements) return this;
        ImmutableList<DMStepScale> newValue = ImmutableList.copyOf(elements);
        return new ImmutableDMLinearRangeMask(this, newValue);
    }

    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof ImmutableDMLinearRangeMask
                && equalTo((ImmutableDMLinearRangeMask) another);
    }

    private boolean equalTo(ImmutableDMLinearRangeMask another) {
        // Only another ImmutableDMLinearRangeMask can be equal; List equality compares elements in
        // order, so the same ranges in a different order are unequal.
        return ranges.equals(another.ranges);
    }

    @Override
    public int hashCode() {
        int h = 31;
        // With an empty list, whose List hash is 1, the result is 31 * 17 + 1 = 528.
        h = h * 17 + ranges.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper("DMLinearRangeMask").add("ranges", ranges).toString();
    }

    public static ImmutableDMLinearRangeMask of(List<DMStepScale> ranges) {
            // The cast selects the Iterable overload below; without it this call would resolve to
            // itself and recurse.
            return ImmutableDMLinearRangeMask.of((Iterable<? extends DMStepScale>) ranges);
    }

    public static ImmutableDMLinearRangeMask of(Iterable<? extends DMStepScale> ranges) {
            return new ImmutableDMLinearRangeMask(ranges);
    }

    public static ImmutableDMLinearRangeMask copyOf(DMLinearRangeMask instance) {
            // Already-immutable instances are returned as they are, since they cannot change;
            // other implementations are copied element by element through the builder.
            if (instance instanceof ImmutableDMLinearRangeMask) {
                return (ImmutableDMLinearRangeMask) instance;
            }
            return ImmutableDMLinearRangeMask.builder()
                    .from(instance)
                    .build();
    }

    public static Builder builder() {
            return new Builder();
    }

    @NotThreadSafe
    public static final class Builder {
        private ImmutableList.Builder<DMStepScale> rangesBuilder = ImmutableList.builder();

        private Builder() {}

        public final Builder from(DMLinearRangeMask instance) {
            Preconditions.checkNotNull(instance);
            // Appends rather than replaces, so calling from twice, or after addRanges,
            // concatenates the lists.
            addAllRanges(instance.getRanges());
            return this;
        }

        public final Builder addRanges(DMStepScale element) {
            this.rangesBuilder.add(element);
            return this;
        }

        public final Builder addRanges(DMStepScale... elements) {
            this.rangesBuilder.add(elements);
            return this;
        }

        /**
         * Discards everything added so far before adding the given elements, unlike addAllRanges,
         * which appends.
         */
        public final Builder ranges(Iterable<? extends DMStepScale> elements) {
            this.rangesBuilder = ImmutableList.builder();
            return addAllRanges(elements);
        }

        public final Builder addAllRanges(Iterable<? extends DMStepScale> elements) {
            this.rangesBuilder.addAll(elements);
            return this;
        }

        public ImmutableDMLinearRangeMask build() {
            return new ImmutableDMLinearRangeMask(this);
        }
    }
}
