package com.landetia.fire.imageexport;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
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

@ParametersAreNonnullByDefault
@CheckReturnValue
@JsonIgnoreProperties(ignoreUnknown = true)
@Generated(from = "TimeSpanImageRequest.TimeSpanFilter", generator = "Immutables")
@Immutable
public final class ImmutableTimeSpanFilter extends TimeSpanImageRequest.TimeSpanFilter {
    private final boolean includeGround;
    private final boolean includeCloud;
    private final boolean includeNegative;
    private final boolean includePositive;
    private static final byte STAGE_INITIALIZING = -1;
    private static final byte STAGE_UNINITIALIZED = 0;
    private static final byte STAGE_INITIALIZED = 1;

    private ImmutableTimeSpanFilter(ImmutableTimeSpanFilter.Builder builder) {
        if (builder.includeGroundIsSet()) {
            initShim.includeGround(builder.includeGround);
        }

        if (builder.includeCloudIsSet()) {
            initShim.includeCloud(builder.includeCloud);
        }

        if (builder.includeNegativeIsSet()) {
            initShim.includeNegative(builder.includeNegative);
        }

        if (builder.includePositiveIsSet()) {
            initShim.includePositive(builder.includePositive);
        }

        this.includeGround = this.initShim.includeGround();
        this.includeCloud = this.initShim.includeCloud();
        this.includeNegative = this.initShim.includeNegative();
        this.includePositive = this.initShim.includePositive();
        this.initShim = null;
    }

    private ImmutableTimeSpanFilter(boolean includeGround, boolean includeCloud, boolean includeNegative, boolean includePositive) {
        this.includeGround = includeGround;
        this.includeCloud = includeCloud;
        this.includeNegative = includeNegative;
        this.includePositive = includePositive;
        this.initShim = null;
    }

    private transient volatile ImmutableTimeSpanFilter.InitShim initShim = new ImmutableTimeSpanFilter.InitShim();

    // Resolves attribute defaults during construction and detects initializer cycles.
    @Generated(from = "TimeSpanImageRequest.TimeSpanFilter", generator = "Immutables")
    private final class InitShim {
        private byte includeGroundBuildStage = 0;
        private boolean includeGround;

        boolean includeGround() {
            if (this.includeGroundBuildStage == -1) {
                throw new IllegalStateException(this.formatInitCycleMessage());
            } else {
                if (this.includeGroundBuildStage == 0) {
                    this.includeGroundBuildStage = -1;
                    this.includeGround = ImmutableTimeSpanFilter.super.includeGround();
                    this.includeGroundBuildStage = 1;
                }

                return this.includeGround;
            }
        }

        void includeGround(boolean includeGround) {
            this.includeGround = includeGround;
            this.includeGroundBuildStage = 1;
        }

        private byte includeCloudBuildStage = 0;
        private boolean includeCloud;

        boolean includeCloud() {
            if (this.includeCloudBuildStage == -1) {
                throw new IllegalStateException(this.formatInitCycleMessage());
            } else {
                if (this.includeCloudBuildStage == 0) {
                    this.includeCloudBuildStage = -1;
                    this.includeCloud = ImmutableTimeSpanFilter.super.includeCloud();
                    this.includeCloudBuildStage = 1;
                }

                return this.includeCloud;
            }
        }

        void includeCloud(boolean includeCloud) {
            this.includeCloud = includeCloud;
            this.includeCloudBuildStage = 1;
        }

        private byte includeNegativeBuildStage = 0;
        private boolean includeNegative;

        boolean includeNegative() {
            if (this.includeNegativeBuildStage == -1) {
                throw new IllegalStateException(this.formatInitCycleMessage());
            } else {
                if (this.includeNegativeBuildStage == 0) {
                    this.includeNegativeBuildStage = -1;
                    this.includeNegative = ImmutableTimeSpanFilter.super.includeNegative();
                    this.includeNegativeBuildStage = 1;
                }

                return this.includeNegative;
            }
        }

        void includeNegative(boolean includeNegative) {
            this.includeNegative = includeNegative;
            this.includeNegativeBuildStage = 1;
        }

        private byte includePositiveBuildStage = 0;
        private boolean includePositive;

        boolean includePositive() {
            if (this.includePositiveBuildStage == -1) {
                throw new IllegalStateException(this.formatInitCycleMessage());
            } else {
                if (this.includePositiveBuildStage == 0) {
                    this.includePositiveBuildStage = -1;
                    this.includePositive = ImmutableTimeSpanFilter.super.includePositive();
                    this.includePositiveBuildStage = 1;
                }

                return this.includePositive;
            }
        }

        void includePositive(boolean includePositive) {
            this.includePositive = includePositive;
            this.includePositiveBuildStage = 1;
        }

        private String formatInitCycleMessage() {
            List<String> attributes = new ArrayList<>();
            if (this.includeGroundBuildStage == -1) {
                attributes.add("includeGround");
            }

            if (this.includeCloudBuildStage == -1) {
                attributes.add("includeCloud");
            }

            if (this.includeNegativeBuildStage == -1) {
                attributes.add("includeNegative");
            }

            if (this.includePositiveBuildStage == -1) {
                attributes.add("includePositive");
            }

            return "Cannot build TimeSpanFilter, attribute initializers form cycle " + attributes;
        }
    }

    @JsonProperty("includeGround")
    public boolean includeGround() {
        ImmutableTimeSpanFilter.InitShim shim = this.initShim;
        return shim != null ? shim.includeGround() : this.includeGround;
    }

    @JsonProperty("includeCloud")
    public boolean includeCloud() {
        ImmutableTimeSpanFilter.InitShim shim = this.initShim;
        return shim != null ? shim.includeCloud() : this.includeCloud;
    }

    @JsonProperty("includeNegative")
    public boolean includeNegative() {
        ImmutableTimeSpanFilter.InitShim shim = this.initShim;
        return shim != null ? shim.includeNegative() : this.includeNegative;
    }

    @JsonProperty("includePositive")
    public boolean includePositive() {
        ImmutableTimeSpanFilter.InitShim shim = this.initShim;
        return shim != null ? shim.includePositive() : this.includePositive;
    }

    public final ImmutableTimeSpanFilter withIncludeGround(boolean value) {
        return this.includeGround == value ? this : new ImmutableTimeSpanFilter(value, this.includeCloud, this.includeNegative, this.includePositive);
    }

    public final ImmutableTimeSpanFilter withIncludeCloud(boolean value) {
        return this.includeCloud == value ? this : new ImmutableTimeSpanFilter(this.includeGround, value, this.includeNegative, this.includePositive);
    }

    public final ImmutableTimeSpanFilter withIncludeNegative(boolean value) {
        return this.includeNegative == value ? this : new ImmutableTimeSpanFilter(this.includeGround, this.includeCloud, value, this.includePositive);
    }

    public final ImmutableTimeSpanFilter withIncludePositive(boolean value) {
        return this.includePositive == value ? this : new ImmutableTimeSpanFilter(this.includeGround, this.includeCloud, this.includeNegative, value);
    }

    public boolean equals(@Nullable Object another) {
        if (this == another) {
            return true;
        } else {
            return another instanceof ImmutableTimeSpanFilter && this.equalTo((ImmutableTimeSpanFilter)another);
        }
    }

    private boolean equalTo(ImmutableTimeSpanFilter another) {
        return this.includeGround == another.includeGround && this.includeCloud == another.includeCloud && this.includeNegative == another.includeNegative && this.includePositive == another.includePositive;
    }

    public int hashCode() {
        int h = 5381;
        h += (h << 5) + Booleans.hashCode(this.includeGround);
        h += (h << 5) + Booleans.hashCode(this.includeCloud);
        h += (h << 5) + Booleans.hashCode(this.includeNegative);
        h += (h << 5) + Booleans.hashCode(this.includePositive);
        return h;
    }

    public String toString() {
        return MoreObjects.toStringHelper("TimeSpanFilter").omitNullValues().add("includeGround", this.includeGround).add("includeCloud", this.includeCloud).add("includeNegative", this.includeNegative).add("includePositive", this.includePositive).toString();
    }

    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(
        fieldVisibility = JsonAutoDetect.Visibility.NONE
    )
    @Generated(from = "TimeSpanImageRequest.TimeSpanFilter", generator = "Immutables")
    static final class Json extends TimeSpanImageRequest.TimeSpanFilter {
        boolean includeGround;
        boolean includeGroundIsSet;
        boolean includeCloud;
        boolean includeCloudIsSet;
        boolean includeNegative;
        boolean includeNegativeIsSet;
        boolean includePositive;
        boolean includePositiveIsSet;

        Json() {
        }

        @JsonProperty("includeGround")
        public void setIncludeGround(boolean includeGround) {
            this.includeGround = includeGround;
            this.includeGroundIsSet = true;
        }

        @JsonProperty("includeCloud")
        public void setIncludeCloud(boolean includeCloud) {
            this.includeCloud = includeCloud;
            this.includeCloudIsSet = true;
        }

        @JsonProperty("includeNegative")
        public void setIncludeNegative(boolean includeNegative) {
            this.includeNegative = includeNegative;
            this.includeNegativeIsSet = true;
        }

        @JsonProperty("includePositive")
        public void setIncludePositive(boolean includePositive) {
            this.includePositive = includePositive;
            this.includePositiveIsSet = true;
        }

        public boolean includeGround() {
            throw new UnsupportedOperationException();
        }

        public boolean includeCloud() {
            throw new UnsupportedOperationException();
        }

        public boolean includeNegative() {
            throw new UnsupportedOperationException();
        }

        public boolean includePositive() {
            throw new UnsupportedOperationException();
        }
    }

    @Deprecated
    @JsonCreator(
        mode = JsonCreator.Mode.DELEGATING
    )
    static ImmutableTimeSpanFilter fromJson(ImmutableTimeSpanFilter.Json json) {
        ImmutableTimeSpanFilter.Builder builder = builder();
        if (json.includeGroundIsSet) {
            builder.includeGround(json.includeGround);
        }

        if (json.includeCloudIsSet) {
            builder.includeCloud(json.includeCloud);
        }

        if (json.includeNegativeIsSet) {
            builder.includeNegative(json.includeNegative);
        }

        if (json.includePositiveIsSet) {
            builder.includePositive(json.includePositive);
        }

        return builder.build();
    }

    public static ImmutableTimeSpanFilter copyOf(TimeSpanImageRequest.TimeSpanFilter instance) {
        return instance instanceof ImmutableTimeSpanFilter ? (ImmutableTimeSpanFilter)instance : builder().from(instance).build();
    }

    public static ImmutableTimeSpanFilter.Builder builder() {
        return new ImmutableTimeSpanFilter.Builder();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    @Generated(from = "TimeSpanImageRequest.TimeSpanFilter", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder {
        private static final long OPT_BIT_INCLUDE_GROUND = 1L;
        private static final long OPT_BIT_INCLUDE_CLOUD = 2L;
        private static final long OPT_BIT_INCLUDE_NEGATIVE = 4L;
        private static final long OPT_BIT_INCLUDE_POSITIVE = 8L;
        private long optBits;
        private boolean includeGround;
        private boolean includeCloud;
        private boolean includeNegative;
        private boolean includePositive;

        private Builder() {
        }

        @CanIgnoreReturnValue
        public final ImmutableTimeSpanFilter.Builder from(TimeSpanImageRequest.TimeSpanFilter instance) {
            Objects.requireNonNull(instance, "instance");
            this.includeGround(instance.includeGround());
            this.includeCloud(instance.includeCloud());
            this.includeNegative(instance.includeNegative());
            this.includePositive(instance.includePositive());
            return this;
        }

        @JsonProperty("includeGround")
        @CanIgnoreReturnValue
        public final ImmutableTimeSpanFilter.Builder includeGround(boolean includeGround) {
            this.includeGround = includeGround;
            this.optBits |= 1L;
            return this;
        }

        @JsonProperty("includeCloud")
        @CanIgnoreReturnValue
        public final ImmutableTimeSpanFilter.Builder includeCloud(boolean includeCloud) {
            this.includeCloud = includeCloud;
            this.optBits |= 2L;
            return this;
        }

        @JsonProperty("includeNegative")
        @CanIgnoreReturnValue
        public final ImmutableTimeSpanFilter.Builder includeNegative(boolean includeNegative) {
            this.includeNegative = includeNegative;
            this.optBits |= 4L;
            return this;
        }

        @JsonProperty("includePositive")
        @CanIgnoreReturnValue
        public final ImmutableTimeSpanFilter.Builder includePositive(boolean includePositive) {
            this.includePositive = includePositive;
            this.optBits |= 8L;
            return this;
        }

        public ImmutableTimeSpanFilter build() {
            return new ImmutableTimeSpanFilter(this);
        }

        private boolean includeGroundIsSet() {
            return (this.optBits & 1L) != 0L;
        }

        private boolean includeCloudIsSet() {
            return (this.optBits & 2L) != 0L;
        }

        private boolean includeNegativeIsSet() {
            return (this.optBits & 4L) != 0L;
        }

        private boolean includePositiveIsSet() {
            return (this.optBits & 8L) != 0L;
        }
    }
}
