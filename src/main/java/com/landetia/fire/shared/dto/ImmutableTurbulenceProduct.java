package com.landetia.fire.shared.dto;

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
 * Turbulence Product - DTO
 * Use the builder() method to construct an instance of this class.
 */
@Generated(
    from = "TurbulenceProduct",
    generator = "Immutables"
)
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableTurbulenceProduct implements TurbulenceProduct {
    private final int version;
    private final ArrayList<Double> availabilities;
    private final ArrayList<Integer> ranges;
    private final ArrayList<Long> endTime;
    private final ArrayList<Long> startTime;
    private final ArrayList<Double> turbulence;

    private ImmutableTurbulenceProduct() {
        this.version = 0;
        this.availabilities = null;
        this.ranges = null;
        this.endTime = null;
        this.startTime = null;
        this.turbulence = null;
    }

    private ImmutableTurbulenceProduct(
            int version,
            ArrayList<Double> availabilities,
            ArrayList<Integer> ranges,
            ArrayList<Long> endTime,
            ArrayList<Long> startTime,
            ArrayList<Double> turbulence) {
        this.version = version;
        this.availabilities = Objects.requireNonNull(availabilities, "availabilities");
        this.ranges = Objects.requireNonNull(ranges, "ranges");
        this.endTime = Objects.requireNonNull(endTime, "endTime");
        this.startTime = Objects.requireNonNull(startTime, "startTime");
        this.turbulence = Objects.requireNonNull(turbulence, "turbulence");
    }

    private ImmutableTurbulenceProduct(ImmutableTurbulenceProduct original, int version, ArrayList<Double> availabilities, ArrayList<Integer> ranges, ArrayList<Long> endTime, ArrayList<Long> startTime, ArrayList<Double> turbulence) {
        this.version = version;
        this.availabilities = availabilities;
        this.ranges = ranges;
        this.endTime = endTime;
        this.startTime = startTime;
        this.turbulence = turbulence;
    }

    /**
     * @return The value of the {@code version} attribute
     */
    @JsonProperty("$landetia.focus.turbulence1")
    @Override
    public int version() {
        return version;
    }

    /**
     * @return The value of the {@code availabilities} attribute
     */
    @JsonProperty("availabilities")
    @Override
    public ArrayList<Double> availabilities() {
        return availabilities;
    }

    /**
     * @return The value of the {@code ranges} attribute
     */
    @JsonProperty("ranges")
    @Override
    public ArrayList<Integer> ranges() {
        return ranges;
    }

    /**
     * @return The value of the {@code endTime} attribute
     */
    @JsonProperty("end_times")
    @Override
    public ArrayList<Long> endTime() {
        return endTime;
    }

    /**
     * @return The value of the {@code startTime} attribute
     */
    @JsonProperty("start_times")
    @Override
    public ArrayList<Long> startTime() {
        return startTime;
    }

    /**
     * @return The value of the {@code turbulence} attribute
     */
    @JsonProperty("turbulence")
    @Override
    public ArrayList<Double> turbulence() {
        return turbulence;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link TurbulenceProduct#version() version} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for version
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableTurbulenceProduct withVersion(int value) {
        if (this.version == value) return this;
        return new ImmutableTurbulenceProduct(this, value, this.availabilities, this.ranges, this.endTime, this.startTime, this.turbulence);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link TurbulenceProduct#availabilities() availabilities} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for availabilities
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableTurbulenceProduct withAvailabilities(ArrayList<Double> value) {
        if (this.availabilities == value) return this;
        ArrayList<Double> newValue = Objects.requireNonNull(value, "availabilities");
        return new ImmutableTurbulenceProduct(this, this.version, newValue, this.ranges, this.endTime, this.startTime, this.turbulence);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link TurbulenceProduct#ranges() ranges} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for ranges
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableTurbulenceProduct withRanges(ArrayList<Integer> value) {
        if (this.ranges == value) return this;
        ArrayList<Integer> newValue = Objects.requireNonNull(value, "ranges");
        return new ImmutableTurbulenceProduct(this, this.version, this.availabilities, newValue, this.endTime, this.startTime, this.turbulence);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link TurbulenceProduct#endTime() endTime} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for endTime
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableTurbulenceProduct withEndTime(ArrayList<Long> value) {
        if (this.endTime == value) return this;
        ArrayList<Long> newValue = Objects.requireNonNull(value, "endTime");
        return new ImmutableTurbulenceProduct(this, this.version, this.availabilities, this.ranges, newValue, this.startTime, this.turbulence);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link TurbulenceProduct#startTime() startTime} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for startTime
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableTurbulenceProduct withStartTime(ArrayList<Long> value) {
        if (this.startTime == value) return this;
        ArrayList<Long> newValue = Objects.requireNonNull(value, "startTime");
        return new ImmutableTurbulenceProduct(this, this.version, this.availabilities, this.ranges, this.endTime, newValue, this.turbulence);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link TurbulenceProduct#turbulence() turbulence} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for turbulence
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableTurbulenceProduct withTurbulence(ArrayList<Double> value) {
        if (this.turbulence == value) return this;
        ArrayList<Double> newValue = Objects.requireNonNull(value, "turbulence");
        return new ImmutableTurbulenceProduct(this, this.version, this.availabilities, this.ranges, this.endTime, this.startTime, newValue);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableTurbulenceProduct} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof ImmutableTurbulenceProduct
            && equalTo((ImmutableTurbulenceProduct) another);
    }

    private boolean equalTo(ImmutableTurbulenceProduct another) {
        return version == another.version
            && availabilities.equals(another.availabilities)
            && ranges.equals(another.ranges)
            && endTime.equals(another.endTime)
            && startTime.equals(another.startTime)
            && turbulence.equals(another.turbulence);
    }

    /**
     * Computes a hash code from attributes: {@code version}, {@code availabilities}, {@code ranges}, {@code endTime}, {@code startTime}, {@code turbulence}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = 5381;
        h += (h << 5) + version;
        h += (h << 5) + availabilities.hashCode();
        h += (h << 5) + ranges.hashCode();
        h += (h << 5) + endTime.hashCode();
        h += (h << 5) + startTime.hashCode();
        h += (h << 5) + turbulence.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code TurbulenceProduct} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper("TurbulenceProduct")
            .omitNullValues()
            .add("version", version)
            .add("availabilities", availabilities)
            .add("ranges", ranges)
            .add("endTime", endTime)
            .add("startTime", startTime)
            .add("turbulence", turbulence)
            .toString();
    }

    /**
     * Utility type used to correctly read immutable object from JSON representation.
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(
        from = "TurbulenceProduct",
        generator = "Immutables"
    )
    static final class Json implements TurbulenceProduct {
        int version;
        boolean versionIsSet;
        @Nullable ArrayList<Double> availabilities;
        @Nullable ArrayList<Integer> ranges;
        @Nullable ArrayList<Long> endTime;
        @Nullable ArrayList<Long> startTime;
        @Nullable ArrayList<Double> turbulence;
        @JsonProperty("$landetia.focus.turbulence1")
        public void setVersion(int version) {
            this.version = version;
            this.versionIsSet = true;
        }
        @JsonProperty("availabilities")
        public void setAvailabilities(ArrayList<Double> availabilities) {
            this.availabilities = availabilities;
        }
        @JsonProperty("ranges")
        public void setRanges(ArrayList<Integer> ranges) {
            this.ranges = ranges;
        }
        @JsonProperty("end_times")
        public void setEndTime(ArrayList<Long> endTime) {
            this.endTime = endTime;
        }
        @JsonProperty("start_times")
        public void setStartTime(ArrayList<Long> startTime) {
            this.startTime = startTime;
        }
        @JsonProperty("turbulence")
        public void setTurbulence(ArrayList<Double> turbulence) {
            this.turbulence = turbulence;
        }
        @Override
        public int version() { throw new UnsupportedOperationException(); }
        @Override
        public ArrayList<Double> availabilities() { throw new UnsupportedOperationException(); }
        @Override
        public ArrayList<Integer> ranges() { throw new UnsupportedOperationException(); }
        @Override
        public ArrayList<Long> endTime() { throw new UnsupportedOperationException(); }
        @Override
        public ArrayList<Long> startTime() { throw new UnsupportedOperationException(); }
        @Override
        public ArrayList<Double> turbulence() { throw new UnsupportedOperationException(); }
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableTurbulenceProduct fromJson(Json json) {
        Builder builder = ImmutableTurbulenceProduct.builder();
        if (json.versionIsSet) {
            builder.version(json.version);
        }
        if (json.availabilities != null) {
            builder.availabilities(json.availabilities);
        }
        if (json.ranges != null) {
            builder.ranges(json.ranges);
        }
        if (json.endTime != null) {
            builder.endTime(json.endTime);
        }
        if (json.startTime != null) {
            builder.startTime(json.startTime);
        }
        if (json.turbulence != null) {
            builder.turbulence(json.turbulence);
        }
        return builder.build();
    }

    /**
     * Construct a new immutable {@code TurbulenceProduct} instance.
     * @param version The value for the {@code version} attribute
     * @param availabilities The value for the {@code availabilities} attribute
     * @param ranges The value for the {@code ranges} attribute
     * @param endTime The value for the {@code endTime} attribute
     * @param startTime The value for the {@code startTime} attribute
     * @param turbulence The value for the {@code turbulence} attribute
     * @return An immutable TurbulenceProduct instance
     */
    public static ImmutableTurbulenceProduct of(int version, ArrayList<Double> availabilities, ArrayList<Integer> ranges, ArrayList<Long> endTime, ArrayList<Long> startTime, ArrayList<Double> turbulence) {
        return new ImmutableTurbulenceProduct(version, availabilities, ranges, endTime, startTime, turbulence);
    }

    /**
     * Creates an immutable copy of a {@link TurbulenceProduct} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable TurbulenceProduct instance
     */
    public static ImmutableTurbulenceProduct copyOf(TurbulenceProduct instance) {
        if (instance instanceof ImmutableTurbulenceProduct) {
            return (ImmutableTurbulenceProduct) instance;
        }
        return ImmutableTurbulenceProduct.builder()
            .from(instance)
            .build();
    }

    /**
     * Creates a builder for {@link ImmutableTurbulenceProduct ImmutableTurbulenceProduct}.
     * <pre>
     * ImmutableTurbulenceProduct.builder()
     *    .version(int) // required {@link TurbulenceProduct#version() version}
     *    .availabilities(ArrayList&lt;Double&gt;) // required {@link TurbulenceProduct#availabilities() availabilities}
     *    .ranges(ArrayList&lt;Integer&gt;) // required {@link TurbulenceProduct#ranges() ranges}
     *    .endTime(ArrayList&lt;Long&gt;) // required {@link TurbulenceProduct#endTime() endTime}
     *    .startTime(ArrayList&lt;Long&gt;) // required {@link TurbulenceProduct#startTime() startTime}
     *    .turbulence(ArrayList&lt;Double&gt;) // required {@link TurbulenceProduct#turbulence() turbulence}
     *    .build();
     * </pre>
     *
     * @return A new ImmutableTurbulenceProduct builder
     */
    public static ImmutableTurbulenceProduct.Builder builder() {
        return new ImmutableTurbulenceProduct.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableTurbulenceProduct ImmutableTurbulenceProduct}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(
        from = "TurbulenceProduct",
        generator = "Immutables"
    )
    @NotThreadSafe
    public static final class Builder {
        private static final long INIT_BIT_VERSION = 0x1L;
        private static final long INIT_BIT_AVAILABILITIES = 0x2L;
        private static final long INIT_BIT_RANGES = 0x4L;
        private static final long INIT_BIT_END_TIME = 0x8L;
        private static final long INIT_BIT_START_TIME = 0x10L;
        private static final long INIT_BIT_TURBULENCE = 0x20L;
        private long initBits = 0x3fL;

        private int version;
        private @Nullable ArrayList<Double> availabilities;
        private @Nullable ArrayList<Integer> ranges;
        private @Nullable ArrayList<Long> endTime;
        private @Nullable ArrayList<Long> startTime;
        private @Nullable ArrayList<Double> turbulence;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code TurbulenceProduct} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder from(TurbulenceProduct instance) {
            Objects.requireNonNull(instance, "instance");
            version(instance.version());
            availabilities(instance.availabilities());
            ranges(instance.ranges());
            endTime(instance.endTime());
            startTime(instance.startTime());
            turbulence(instance.turbulence());
            return this;
        }

        /**
         * Initializes the value for the {@link TurbulenceProduct#version() version} attribute.
         * @param version The value for version 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("$landetia.focus.turbulence1")
        @CanIgnoreReturnValue 
        public final Builder version(int version) {
            this.version = version;
            initBits &= ~INIT_BIT_VERSION;
            return this;
        }

        /**
         * Initializes the value for the {@link TurbulenceProduct#availabilities() availabilities} attribute.
         * @param availabilities The value for availabilities 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("availabilities")
        @CanIgnoreReturnValue 
        public final Builder availabilities(ArrayList<Double> availabilities) {
            this.availabilities = Objects.requireNonNull(availabilities, "availabilities");
            initBits &= ~INIT_BIT_AVAILABILITIES;
            return this;
        }

        /**
         * Initializes the value for the {@link TurbulenceProduct#ranges() ranges} attribute.
         * @param ranges The value for ranges 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("ranges")
        @CanIgnoreReturnValue 
        public final Builder ranges(ArrayList<Integer> ranges) {
            this.ranges = Objects.requireNonNull(ranges, "ranges");
            initBits &= ~INIT_BIT_RANGES;
            return this;
        }

        /**
         * Initializes the value for the {@link TurbulenceProduct#endTime() endTime} attribute.
         * @param endTime The value for endTime 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("end_times")
        @CanIgnoreReturnValue 
        public final Builder endTime(ArrayList<Long> endTime) {
            this.endTime = Objects.requireNonNull(endTime, "endTime");
            initBits &= ~INIT_BIT_END_TIME;
            return this;
        }

        /**
         * Initializes the value for the {@link TurbulenceProduct#startTime() startTime} attribute.
         * @param startTime The value for startTime 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("start_times")
        @CanIgnoreReturnValue 
        public final Builder startTime(ArrayList<Long> startTime) {
            this.startTime = Objects.requireNonNull(startTime, "startTime");
            initBits &= ~INIT_BIT_START_TIME;
            return this;
        }

        /**
         * Initializes the value for the {@link TurbulenceProduct#turbulence() turbulence} attribute.
         * @param turbulence The value for turbulence 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("turbulence")
        @CanIgnoreReturnValue 
        public final Builder turbulence(ArrayList<Double> turbulence) {
            this.turbulence = Objects.requireNonNull(turbulence, "turbulence");
            initBits &= ~INIT_BIT_TURBULENCE;
            return this;
        }

        /**
         * Builds a new {@link ImmutableTurbulenceProduct ImmutableTurbulenceProduct}.
         * @return An immutable instance of TurbulenceProduct
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableTurbulenceProduct build() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableTurbulenceProduct(null, version, availabilities, ranges, endTime, startTime, turbulence);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_VERSION) != 0) attributes.add("version");
            if ((initBits & INIT_BIT_AVAILABILITIES) != 0) attributes.add("availabilities");
            if ((initBits & INIT_BIT_RANGES) != 0) attributes.add("ranges");
            if ((initBits & INIT_BIT_END_TIME) != 0) attributes.add("endTime");
            if ((initBits & INIT_BIT_START_TIME) != 0) attributes.add("startTime");
            if ((initBits & INIT_BIT_TURBULENCE) != 0) attributes.add("turbulence");
            return "Cannot build TurbulenceProduct, some of required attributes are not set " + attributes;
        }
    }
}
