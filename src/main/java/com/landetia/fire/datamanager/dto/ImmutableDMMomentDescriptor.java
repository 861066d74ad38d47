/*
 * Pairs a DMDataDescriptor with a DMLinearRangeMask as an immutable value implementing
 * DMMomentDescriptor. The of factory and the with methods reject null with NullPointerException.
 * The Builder records in a bitset which of the two required attributes have been set and refuses
 * to build until both are. copyOf returns an existing immutable instance directly and otherwise
 * reads both getters through the builder. Equality, hashing and toString all use both fields.
 */
package com.landetia.fire.datamanager.dto;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.Collection;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableDMMomentDescriptor implements DMMomentDescriptor {
    /**
     * Both fields are non-null on instances produced by of, by the with methods, or by a Builder
     * that built successfully.
     */
    private DMDataDescriptor dataDescriptor;
    private DMLinearRangeMask rangeMask;

    private ImmutableDMMomentDescriptor() {}

    private ImmutableDMMomentDescriptor(DMDataDescriptor dataDescriptor, DMLinearRangeMask rangeMask) {
        this.dataDescriptor = Preconditions.checkNotNull(dataDescriptor);
        this.rangeMask = Preconditions.checkNotNull(rangeMask);
    }

    private ImmutableDMMomentDescriptor(Builder builder) {
        this.dataDescriptor = builder.dataDescriptor;
        this.rangeMask = builder.rangeMask;
    }

    private ImmutableDMMomentDescriptor(ImmutableDMMomentDescriptor original,
            DMDataDescriptor dataDescriptor,
            DMLinearRangeMask rangeMask) {
        this.dataDescriptor = dataDescriptor;
        this.rangeMask = rangeMask;
    }

    @Override
    public DMDataDescriptor getDataDescriptor() {
        return dataDescriptor;
    }

    @Override
    public DMLinearRangeMask getRangeMask() {
        return rangeMask;
    }

    public final ImmutableDMMomentDescriptor withDataDescriptor(DMDataDescriptor value) {
        // The identity check runs before the null check, so passing the current value returns this
        // without allocating; a null argument reaches checkNotNull and throws
        // NullPointerException.
        if (this.dataDescriptor == value) return this;
        DMDataDescriptor newValue = Preconditions.checkNotNull(value);
        return new ImmutableDMMomentDescriptor(this, newValue, this.rangeMask);
    }

    public final ImmutableDMMomentDescriptor withRangeMask(DMLinearRangeMask value) {
        if (this.rangeMask == value) return this;
        DMLinearRangeMask newValue = Preconditions.checkNotNull(value);
        return new ImmutableDMMomentDescriptor(this, this.dataDescriptor, newValue);
    }

    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof ImmutableDMMomentDescriptor
                && equalTo((ImmutableDMMomentDescriptor) another);
    }

    private boolean equalTo(ImmutableDMMomentDescriptor another) {
        // Compares both parts with equals, so two descriptors holding distinct but equal data
        // descriptors and masks are equal.
        return dataDescriptor.equals(another.dataDescriptor)
                && rangeMask.equals(another.rangeMask);
    }

    @Override
    public int hashCode() {
        int h = 31;
        // Example: 31 * 17 = 527, adding data descriptor hash d gives 527 + d, then (527 + d) * 17
        // + r for range mask hash r; int overflow simply wraps.
        h = h * 17 + dataDescriptor.hashCode();
        h = h * 17 + rangeMask.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper("DMMomentDescriptor")
                .add("dataDescriptor", dataDescriptor)
                .add("rangeMask", rangeMask)
                .toString();
    }

    public static ImmutableDMMomentDescriptor of(DMDataDescriptor dataDescriptor, DMLinearRangeMask rangeMask) {
        return new ImmutableDMMomentDescriptor(dataDescriptor, rangeMask);
    }

    public static ImmutableDMMomentDescriptor copyOf(DMMomentDescriptor instance) {
        if (instance instanceof ImmutableDMMomentDescriptor) {
            return (ImmutableDMMomentDescriptor) instance;
        }
        return ImmutableDMMomentDescriptor.builder()
                    .from(instance)
                    .build();
    }

    public static Builder builder() {
        return new Builder();
    }

    @NotThreadSafe
    public static final class Builder {
        /**
         * Each required attribute owns one bit, and ALL is the two bits combined: 0x1 | 0x2 = 0x3.
         */
        private static final long INITIALIZED_BITSET_ALL = 0x3L;
        private static final long INITIALIZED_BIT_DATA_DESCRIPTOR = 0x1L;
        private static final long INITIALIZED_BIT_RANGE_MASK = 0x2L;
        private long initializedBitset;
        private @Nullable DMDataDescriptor dataDescriptor;
        private @Nullable DMLinearRangeMask rangeMask;

        private Builder() {}

        public final Builder from(DMMomentDescriptor instance) {
            Preconditions.checkNotNull(instance);
            // Goes through the setters, so a null from either getter throws NullPointerException,
            // and each copied value also sets its bit.
            dataDescriptor(instance.getDataDescriptor());
            rangeMask(instance.getRangeMask());
            return this;
        }

        public final Builder dataDescriptor(DMDataDescriptor dataDescriptor) {
            this.dataDescriptor = Preconditions.checkNotNull(dataDescriptor);
            // Setting the same attribute again overwrites the value; OR-ing a bit that is already
            // set leaves the bitset unchanged.
            this.initializedBitset |= INITIALIZED_BIT_DATA_DESCRIPTOR;
            return this;
        }

        public final Builder rangeMask(DMLinearRangeMask rangeMask) {
            this.rangeMask = Preconditions.checkNotNull(rangeMask);
            this.initializedBitset |= INITIALIZED_BIT_RANGE_MASK;
            return this;
        }

        public ImmutableDMMomentDescriptor build() {
            // Must run first, because the private constructor copies the nullable fields without
            // checks; this is what keeps an unset attribute from ending up as a null field.
            checkRequiredAttributes();
            return new ImmutableDMMomentDescriptor(this);
        }

        private boolean dataDescriptorIsSet() {
            return (this.initializedBitset & INITIALIZED_BIT_DATA_DESCRIPTOR) != 0;
        }

        private boolean rangeMaskIsSet() {
            return (this.initializedBitset & INITIALIZED_BIT_RANGE_MASK) != 0;
        }

        private void checkRequiredAttributes() {
            // Example: after only dataDescriptor(...) the bitset is 0x1, which differs from 0x3,
            // so build throws with a message naming rangeMask.
            if (this.initializedBitset != INITIALIZED_BITSET_ALL) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
        }

        private String formatRequiredAttributesMessage() {
            Collection<String> attributes = Lists.newArrayList();
            if (!dataDescriptorIsSet()) attributes.add("dataDescriptor");
            if (!rangeMaskIsSet()) attributes.add("rangeMask");
            // The list prints in bracket form, e.g. [dataDescriptor, rangeMask] when neither was
            // set.
            return "Cannot build DMMomentDescriptor, some of required attributes are not set " + attributes;
        }
    }
}
