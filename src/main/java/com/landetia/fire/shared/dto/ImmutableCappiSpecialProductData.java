/*
 * Holds one int layer count as an immutable CappiSpecialProductData value, with equality, hashing
 * and a string form based on that count. Instances come from the builder, from copyOf, or from
 * withLayerCount. The builder is mutable and records which attributes were set in a bitset. build
 * refuses to run until the layer count has been supplied.
 */
package com.landetia.fire.shared.dto;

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
public final class ImmutableCappiSpecialProductData
    implements CappiSpecialProductData
{
    /**
     * Not declared final, but it is only assigned inside constructors, so it does not change after
     * construction.
     */
    private int layerCount;

    private ImmutableCappiSpecialProductData()
    {
    }

    private ImmutableCappiSpecialProductData(
        Builder builder)
    {
        this.layerCount = builder.layerCount;
    }

    /**
     * Used only by withLayerCount to make a new instance carrying the replacement count.
     */
    private ImmutableCappiSpecialProductData(
        ImmutableCappiSpecialProductData original,
        int layerCount)
    {
        this.layerCount = layerCount;
    }

    @Override
    public int getLayerCount()
    {
        return layerCount;
    }

    public final ImmutableCappiSpecialProductData withLayerCount(
        int value)
    {
        // An equal value returns the same instance, so callers cannot count on getting a distinct
        // object.
        if (this.layerCount == value)
        {
            return this;
        }
        final int newValue = value;
        return new ImmutableCappiSpecialProductData(this, newValue);
    }

    @Override
    public boolean equals(
        @Nullable Object another)
    {
        return this == another
            || another instanceof ImmutableCappiSpecialProductData
                && equalTo((ImmutableCappiSpecialProductData) another);
    }

    private boolean equalTo(
        ImmutableCappiSpecialProductData another)
    {
        return layerCount == another.layerCount;
    }

    @Override
    public int hashCode()
    {
        // For a layer count of 5 this gives 31 * 17 + 5 = 532.
        int h = 31;

        h = (h * 17) + layerCount;
        return h;
    }

    @Override
    public String toString()
    {
        return MoreObjects.toStringHelper("CappiSpecialProductData")
            .add("layerCount", layerCount)
            .toString();
    }

    public static ImmutableCappiSpecialProductData copyOf(
        CappiSpecialProductData instance)
    {
        // An immutable instance is returned as is. Any other implementation has its count read
        // once through the builder.
        if (instance instanceof ImmutableCappiSpecialProductData)
        {
            return (ImmutableCappiSpecialProductData) instance;
        }
        return ImmutableCappiSpecialProductData.builder()
            .from(instance)
            .build();
    }

    public static Builder builder()
    {
        return new Builder();
    }

    @NotThreadSafe
    public static final class Builder
    {
        /**
         * Only one attribute is required, so the all-set mask equals the layerCount bit.
         * checkRequiredAttributes compares the whole bitset against this mask.
         */
        private static final long INITIALIZED_BITSET_ALL = 0x1L;
        private static final long INITIALIZED_BIT_LAYER_COUNT = 0x1L;
        private long initializedBitset;
        private int layerCount;

        private Builder()
        {
        }

        public final Builder from(
            CappiSpecialProductData instance)
        {
            // A null instance fails here with NullPointerException before anything is read.
            Preconditions.checkNotNull(instance);
            layerCount(instance.getLayerCount());
            return this;
        }

        public final Builder layerCount(
            int layerCount)
        {
            this.layerCount = layerCount;
            // Setting the bit means an explicit 0 counts as provided, unlike the field's default
            // 0.
            initializedBitset |= INITIALIZED_BIT_LAYER_COUNT;
            return this;
        }

        public ImmutableCappiSpecialProductData build()
        {
            checkRequiredAttributes();
            return new ImmutableCappiSpecialProductData(this);
        }

        private boolean layerCountIsSet()
        {
            return (initializedBitset & INITIALIZED_BIT_LAYER_COUNT) != 0L;
        }

        private void checkRequiredAttributes()
        {
            // A fresh builder has bitset 0, which differs from 1, so build throws with the message
            // listing [layerCount].
            if (initializedBitset != INITIALIZED_BITSET_ALL)
            {
                throw new IllegalStateException(
                    formatRequiredAttributesMessage());
            }
        }

        private String formatRequiredAttributesMessage()
        {
            final Collection<String> attributes = Lists.newArrayList();
            if (!layerCountIsSet())
            {
                attributes.add("layerCount");
            }
            return "Cannot build CappiSpecialProductData, "
                + "some of required attributes are not set " + attributes;
        }
    }
}
