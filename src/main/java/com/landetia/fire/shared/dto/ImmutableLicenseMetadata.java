package com.landetia.fire.shared.dto;

import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.jx.core.time.JxDateTime;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "LicenseMetadata", generator = "Immutables")
@Immutable
public final class ImmutableLicenseMetadata extends LicenseMetadata 
{
    private final HashSet<LicensedFeature> features;
    private final HashSet<LicensedFeature> radars;
    private final String version;
    private final JxDateTime start;
    private final JxDateTime end;
    private final int maxLicensedRadars;
    private final int currentlyUsedRadars;
    
    private ImmutableLicenseMetadata() 
    {
        this.features = null;
        this.radars = null;
        this.version = null;
        this.start = null;
        this.end = null;
        this.maxLicensedRadars = 0;
        this.currentlyUsedRadars = 0;
    }

    private ImmutableLicenseMetadata(HashSet<LicensedFeature> features,
                                     HashSet<LicensedFeature> radars,
                                     String version,
                                     JxDateTime start,
                                     JxDateTime end,
                                     int maxLicensedRadars,
                                     int currentlyUsedRadars) 
    {
        this.features = features;
        this.radars = radars;
        this.version = version;
        this.start = start;
        this.end = end;
        this.maxLicensedRadars = maxLicensedRadars;
        this.currentlyUsedRadars = currentlyUsedRadars;
    }

    /**
     * @return Licensed features
     */
    @Override
    public HashSet<LicensedFeature> getFeatures()
    {
        return features;
    }

    /**
     * @return Licensed radars
     */
    @Override
    public HashSet<LicensedFeature> getRadars()
    {
        return radars;
    }

    /**
     * @return Version of the license data
     */
    @Override
    public String getVersion()
    {
        return version;
    }

    /**
     * @return Time stamp of when this license became valid
     */
    @Override
    public JxDateTime getStart()
    {
        return start;
    }

    /**
     * @return Time stamp of when this license expires
     */
    @Override
    public JxDateTime getEnd()
    {
        return end;
    }

    /**
     * @return Maximum number of radars that can be licensed
     */
    @Override
    public int getMaxLicensedRadars()
    {
        return maxLicensedRadars;
    }

    /**
     * @return Number of radars currently in use
     */
    @Override
    public int getCurrentlyUsedRadars()
    {
        return currentlyUsedRadars;
    }
    
    /**
     * Copy the current immutable object by setting a value for the {@link LicenseMetadata#getFeatures() features}
     * attribute. A shallow reference equality check is used to prevent copying of the same value by returning
     * {@code this}.
     *
     * @param value A new value for features
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableLicenseMetadata withFeatures(HashSet<LicensedFeature> value) {
        if (this.features == value) {
            return this;
        }
        HashSet<LicensedFeature> newValue = Objects.requireNonNull(value, "features");
        return new ImmutableLicenseMetadata(newValue, this.radars, this.version, this.start, this.end, this.maxLicensedRadars, this.currentlyUsedRadars);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link LicenseMetadata#getRadars() radars}
     * attribute. A shallow reference equality check is used to prevent copying of the same value by returning
     * {@code this}.
     *
     * @param value A new value for radars
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableLicenseMetadata withRadars(HashSet<LicensedFeature> value) {
        if (this.radars == value) {
            return this;
        }
        HashSet<LicensedFeature> newValue = Objects.requireNonNull(value, "radars");
        return new ImmutableLicenseMetadata(this.features, newValue, this.version, this.start, this.end, this.maxLicensedRadars, this.currentlyUsedRadars);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link LicenseMetadata#getVersion() version}
     * attribute. A value equality check is used to prevent copying of the same value by returning
     * {@code this}.
     *
     * @param value A new value for version
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableLicenseMetadata withVersion(String value) {
        String newValue = Objects.requireNonNull(value, "version");
        if (Objects.equals(this.version, newValue)) {
            return this;
        }
        return new ImmutableLicenseMetadata(this.features, this.radars, newValue, this.start, this.end, this.maxLicensedRadars, this.currentlyUsedRadars);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link LicenseMetadata#getStart() start}
     * attribute. A shallow reference equality check is used to prevent copying of the same value by returning
     * {@code this}.
     *
     * @param value A new value for start
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableLicenseMetadata withStart(JxDateTime value) {
        if (this.start == value) {
            return this;
        }
        JxDateTime newValue = Objects.requireNonNull(value, "start");
        return new ImmutableLicenseMetadata(this.features, this.radars, this.version, newValue, this.end, this.maxLicensedRadars, this.currentlyUsedRadars);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link LicenseMetadata#getEnd() end}
     * attribute. A shallow reference equality check is used to prevent copying of the same value by returning
     * {@code this}.
     *
     * @param value A new value for end
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableLicenseMetadata withEnd(JxDateTime value) {
        if (this.end == value) {
            return this;
        }
        JxDateTime newValue = Objects.requireNonNull(value, "end");
        return new ImmutableLicenseMetadata(this.features, this.radars, this.version, this.start, newValue, this.maxLicensedRadars, this.currentlyUsedRadars);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link LicenseMetadata#getMaxLicensedRadars() maxLicensedRadars}
     * attribute. A value equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for maxLicensedRadars
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableLicenseMetadata withMaxLicensedRadars(int value) {
        if (this.maxLicensedRadars == value) {
            return this;
        }
        return new ImmutableLicenseMetadata(this.features, this.radars, this.version, this.start, this.end, value, this.currentlyUsedRadars);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link LicenseMetadata#getCurrentlyUsedRadars() currentlyUsedRadars}
     * attribute. A value equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for currentlyUsedRadars
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableLicenseMetadata withCurrentlyUsedRadars(int value) {
        if (this.currentlyUsedRadars == value) {
            return this;
        }
        return new ImmutableLicenseMetadata(this.features, this.radars, this.version, this.start, this.end, this.maxLicensedRadars, value);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableLicenseMetadata} that have equal attribute values.
     *
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@javax.annotation.Nullable Object another) {
        if (this == another) {
            return true;
        }
        return another instanceof ImmutableLicenseMetadata
                && equalTo((ImmutableLicenseMetadata) another);
    }

    private boolean equalTo(ImmutableLicenseMetadata another) {
        return features.equals(another.features)
                && radars.equals(another.radars)
                && version.equals(another.version)
                && start.equals(another.start)
                && end.equals(another.end)
                && maxLicensedRadars == another.maxLicensedRadars
                && currentlyUsedRadars == another.currentlyUsedRadars;
    }

    /**
     * Computes a hash code from attributes: {@code features}, {@code radars}, {@code version}, {@code start}, {@code end}, {@code maxLicensedRadars}, {@code currentlyUsedRadars}.
     *
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = 5381;
        h += (h << 5) + features.hashCode();
        h += (h << 5) + radars.hashCode();
        h += (h << 5) + version.hashCode();
        h += (h << 5) + start.hashCode();
        h += (h << 5) + end.hashCode();
        h += (h << 5) + maxLicensedRadars;
        h += (h << 5) + currentlyUsedRadars;
        return h;
    }

  /**
     * Prints the immutable value {@code LicenseMetadata} with attribute values.
     *
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper("LicenseMetadata")
                .omitNullValues()
                .add("features", features)
                .add("radars", radars)
                .add("version", version)
                .add("start", start)
                .add("end", end)
                .add("maxLicensedRadars", maxLicensedRadars)
                .add("currentlyUsedRadars", currentlyUsedRadars)
                .toString();
   
    }

    /**
     * Creates an immutable copy of a {@link com.landetia.fire.shared.dto.LicenseMetadata} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     *
     * @param instance The instance to copy
     * @return A copied immutable LicenseMetadata instance
     */
    public static ImmutableLicenseMetadata copyOf(LicenseMetadata instance) {
        if (instance instanceof ImmutableLicenseMetadata) {
            return (ImmutableLicenseMetadata) instance;
        }
        return ImmutableLicenseMetadata.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@link ImmutableLicenseMetadata ImmutableLicenseMetadata}.
     * 
     * @return A new ImmutableLicenseMetadata builder
     */
    public static ImmutableLicenseMetadata.Builder builder() {
        return new ImmutableLicenseMetadata.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableLicenseMetadata ImmutableLicenseMetadata}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     */
    @Generated(from = "LicenseMetadata", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder {
        private static final long INIT_BIT_FEATURES = 0x1L;
        private static final long INIT_BIT_RADARS = 0x2L;
        private static final long INIT_BIT_VERSION = 0x4L;
        private static final long INIT_BIT_START = 0x8L;
        private static final long INIT_BIT_END = 0x10L;
        private static final long INIT_BIT_MAX_LICENSED_RADARS = 0x20L;
        private static final long INIT_BIT_CURRENTLY_USED_RADARS = 0x40L;
        private long initBits = 0x7fL;

        private @Nullable HashSet<LicensedFeature> features;
        private @Nullable HashSet<LicensedFeature> radars;
        private @Nullable String version;
        private @Nullable JxDateTime start;
        private @Nullable JxDateTime end;
        private int maxLicensedRadars;
        private int currentlyUsedRadars;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code LicenseMetadata} instance.
         * Regular attribute values will be replaced with those from the given instance.
         *
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder from(LicenseMetadata instance) {
            Objects.requireNonNull(instance, "instance");
            this.features(instance.getFeatures());
            this.radars(instance.getRadars());
            this.version(instance.getVersion());
            this.start(instance.getStart());
            this.end(instance.getEnd());
            this.maxLicensedRadars(instance.getMaxLicensedRadars());
            this.currentlyUsedRadars(instance.getCurrentlyUsedRadars());
            return this;
        }

        /**
         * Initializes the value for the {@link LicenseMetadata#getFeatures() features} attribute.
         * @param features The value for features
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder features(HashSet<LicensedFeature> features) {
            this.features = Objects.requireNonNull(features, "features");
            initBits &= ~INIT_BIT_FEATURES;
            return this;
        }

        /**
         * Initializes the value for the {@link LicenseMetadata#getRadars() radars} attribute.
         * @param radars The value for radars
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder radars(HashSet<LicensedFeature> radars) {
            this.radars = Objects.requireNonNull(radars, "radars");
            initBits &= ~INIT_BIT_RADARS;
            return this;
        }

        /**
         * Initializes the value for the {@link LicenseMetadata#getVersion() version} attribute.
         * @param version The value for version
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder version(String version) {
            this.version = Objects.requireNonNull(version, "version");
            initBits &= ~INIT_BIT_VERSION;
            return this;
        }

        /**
         * Initializes the value for the {@link LicenseMetadata#getStart() start} attribute.
         * @param start The value for start
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder start(JxDateTime start) {
            this.start = Objects.requireNonNull(start, "start");
            initBits &= ~INIT_BIT_START;
            return this;
        }

        /**
         * Initializes the value for the {@link LicenseMetadata#getEnd() end} attribute.
         * @param end The value for end
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder end(JxDateTime end) {
            this.end = Objects.requireNonNull(end, "end");
            initBits &= ~INIT_BIT_END;
            return this;
        }

        /**
         * Initializes the value for the {@link LicenseMetadata#getMaxLicensedRadars() maxLicensedRadars} attribute.
         * @param maxLicensedRadars The value for maxLicensedRadars 
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder maxLicensedRadars(int maxLicensedRadars) {
            this.maxLicensedRadars = maxLicensedRadars;
            initBits &= ~INIT_BIT_MAX_LICENSED_RADARS;
            return this;
        }

        /**
         * Initializes the value for the {@link LicenseMetadata#getCurrentlyUsedRadars() currentlyUsedRadars} attribute.
         * @param currentlyUsedRadars The value for currentlyUsedRadars 
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder currentlyUsedRadars(int currentlyUsedRadars) {
            this.currentlyUsedRadars = currentlyUsedRadars;
            initBits &= ~INIT_BIT_CURRENTLY_USED_RADARS;
            return this;
        }

        /**
         * Builds a new {@link ImmutableLicenseMetadata ImmutableLicenseMetadata}.
         * @return An immutable instance of LicenseMetadata
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableLicenseMetadata build() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableLicenseMetadata(features, radars, version, start, end, maxLicensedRadars, currentlyUsedRadars);
        }

            private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_FEATURES) != 0) {
                attributes.add("features");
            }
            if ((initBits & INIT_BIT_RADARS) != 0) {
                attributes.add("radars");
            }
            if ((initBits & INIT_BIT_VERSION) != 0) {
                attributes.add("version");
            }
            if ((initBits & INIT_BIT_START) != 0) {
                attributes.add("start");
            }
            if ((initBits & INIT_BIT_END) != 0) {
                attributes.add("end");
            }
            if ((initBits & INIT_BIT_MAX_LICENSED_RADARS) != 0) {
                attributes.add("maxLicensedRadars");
            }
            if ((initBits & INIT_BIT_CURRENTLY_USED_RADARS) != 0) {
                attributes.add("currentlyUsedRadars");
            }
            return "Cannot build LicenseMetadata, some of required attributes are not set " + attributes;
        }
    }
        
}
