package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.platform.core.shared.dto.LonLat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "GeoSearchResultRow", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableGeoSearchResultRow implements GeoSearchResultRow {
    private final String name;
    private final String type;
    private final LonLat lonLat;

    private ImmutableGeoSearchResultRow() {
        this.name = null;
        this.type = null;
        this.lonLat = null;
    }

    private ImmutableGeoSearchResultRow(String name, String type, LonLat lonLat) {
        this.name = name;
        this.type = type;
        this.lonLat = lonLat;
    }

    /** @return Name of the search result */
    @Override
    @JsonProperty("name")
    public String getName() {
        return this.name;
    }

    /** @return Type of the result */
    @Override
    @JsonProperty("type")
    public String getType() {
        return this.type;
    }

    /** @return LonLat, result location */
    @Override
    @JsonProperty("lonLat")
    public LonLat getLonLat() {
        return this.lonLat;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link GeoSearchResultRow#getName() name}
     * attribute. A value equality check is used to prevent copying of the same value by returning
     * {@code this}.
     *
     * @param value A new value for name
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableGeoSearchResultRow withName(String value) {
        String newValue = Objects.requireNonNull(value, "name");
        if (Objects.equals(this.name, newValue)) {
            return this;
        }
        return new ImmutableGeoSearchResultRow(newValue, this.type, this.lonLat);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link GeoSearchResultRow#getType() type} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for type
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableGeoSearchResultRow withType(String value) {
        String newValue = Objects.requireNonNull(value, "type");
        if (Objects.equals(this.type, newValue)) {
            return this;
        }
        return new ImmutableGeoSearchResultRow(this.name, newValue, this.lonLat);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link GeoSearchResultRow#getLonLat() lonLat}
     * attribute. A shallow reference equality check is used to prevent copying of the same value by returning
     * {@code this}.
     *
     * @param value A new value for lonLat
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableGeoSearchResultRow withLonLat(LonLat value) {
        if (this.lonLat == value) {
            return this;
        }
        LonLat newValue = Objects.requireNonNull(value, "lonLat");
        return new ImmutableGeoSearchResultRow(this.name, this.type, newValue);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableGeoSearchResultRow} that have equal attribute values.
     *
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) {
            return true;
        }
        return another instanceof ImmutableGeoSearchResultRow
                && equalTo((ImmutableGeoSearchResultRow) another);
    }

    private boolean equalTo(ImmutableGeoSearchResultRow another) {
        return name.equals(another.name)
                && type.equals(another.type)
                && lonLat.equals(another.lonLat);
    }

    /**
     * Computes a hash code from attributes: {@code name}, {@code type}, {@code lonLat}.
     *
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = 5381;
        h += (h << 5) + name.hashCode();
        h += (h << 5) + type.hashCode();
        h += (h << 5) + lonLat.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code GeoSearchResultRow} with attribute values.
     *
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper("GeoSearchResultRow")
                .omitNullValues()
                .add("name", this.name)
                .add("type", this.type)
                .add("lonLat", this.lonLat)
                .toString();
    }

    /**
     * Utility type used to correctly read immutable object from JSON representation.
     */
    @Deprecated
    @Generated(from = "GeoSearchResultRow", generator = "Immutables")
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    static final class Json implements GeoSearchResultRow {
        @Nullable String name;
        @Nullable String type;
        @Nullable LonLat lonLat;

        @JsonProperty("name")
        public void setName(String name) {
            this.name = name;
        }

        @JsonProperty("type")
        public void setType(String type) {
            this.type = type;
        }

        @JsonProperty("lonLat")
        public void setLonLat(LonLat lonLat) {
            this.lonLat = lonLat;
        }

        @Override
        public String getName() {
            throw new UnsupportedOperationException();
        }

        @Override
        public String getType() {
            throw new UnsupportedOperationException();
        }

        @Override
        public LonLat getLonLat() {
            throw new UnsupportedOperationException();
        }

    }

    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableGeoSearchResultRow fromJson(Json json) {
        Builder builder = ImmutableGeoSearchResultRow.builder();
        if (json.name != null) {
            builder.name(json.name);
        }
        if (json.type != null) {
            builder.type(json.type);
        }
        if (json.lonLat != null) {
            builder.lonLat(json.lonLat);
        }
        return builder.build();
    }

    /**
     * Creates an immutable copy of a {@link GeoSearchResultRow} value. Uses accessors to get values to initialize the
     * new immutable instance. If an instance is already immutable, it is returned as is.
     *
     * @param instance The instance to copy
     * @return A copied immutable GeoSearchResultRow instance
     */
    public static ImmutableGeoSearchResultRow copyOf(GeoSearchResultRow instance) {
        if (instance instanceof ImmutableGeoSearchResultRow) {
            return (ImmutableGeoSearchResultRow) instance;
        }
        return ImmutableGeoSearchResultRow.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@link ImmutableGeoSearchResultRow ImmutableGeoSearchResultRow}.
     * <pre>
     * ImmutableGeoSearchResultRow.builder()
     *    .name(String) // required
     *    .type(String) // required
     *    .lonLat(com.landetia.platform.core.shared.dto.LonLat) // required
     *    .build();
     * </pre>
     *
     * @return A new ImmutableGeoSearchResultRow builder
     */
    public static ImmutableGeoSearchResultRow.Builder builder() {
        return new ImmutableGeoSearchResultRow.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableGeoSearchResultRow ImmutableGeoSearchResultRow}. Initialize attributes
     * and then invoke the {@link #build()} method to create an immutable instance.
     */
    @Generated(from = "GeoSearchResultRow", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder {
        private static final long INIT_BIT_NAME = 0x1L;
        private static final long INIT_BIT_TYPE = 0x2L;
        private static final long INIT_BIT_LON_LAT = 0x4L;
        private long initBits = 0x7L;

        private @Nullable String name;
        private @Nullable String type;
        private @Nullable LonLat lonLat;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code GeoSearchResultRow} instance. Regular attribute
         * values will be replaced with those from the given instance.
         *
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder from(GeoSearchResultRow instance) {
            Objects.requireNonNull(instance, "instance");
            this.name(instance.getName());
            this.type(instance.getType());
            this.lonLat(instance.getLonLat());
            return this;
        }

        /**
         * Initializes the value for the {@link GeoSearchResultRow#getName() name} attribute.
         * @param name The value for name
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("name")
        @CanIgnoreReturnValue 
        public final Builder name(String name) {
            this.name = Objects.requireNonNull(name, "name");
            initBits &= ~INIT_BIT_NAME;
            return this;
        }

        /**
         * Initializes the value for the {@link GeoSearchResultRow#getType() type} attribute.
         * @param type The value for type
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("type")
        @CanIgnoreReturnValue 
        public final Builder type(String type) {
            this.type = Objects.requireNonNull(type, "type");
            initBits &= ~INIT_BIT_TYPE;
            return this;
        }

        /**
         * Initializes the value for the {@link GeoSearchResultRow#getLonLat() lonLat} attribute.
         * @param lonLat The value for lonLat
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("lonLat")
        @CanIgnoreReturnValue 
        public final Builder lonLat(LonLat lonLat) {
            this.lonLat = Objects.requireNonNull(lonLat, "lonLat");
            initBits &= ~INIT_BIT_LON_LAT;
            return this;
        }

        /**
         * Builds a new {@link ImmutableGeoSearchResultRow ImmutableGeoSearchResultRow}.
         * @return An immutable instance of GeoSearchResultRow
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableGeoSearchResultRow build() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableGeoSearchResultRow(name, type, lonLat);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_NAME) != 0) {
                attributes.add("name");
            }
            if ((initBits & INIT_BIT_TYPE) != 0) {
                attributes.add("type");
            }
            if ((initBits & INIT_BIT_LON_LAT) != 0) {
                attributes.add("lonLat");
            }
            return "Cannot build GeoSearchResultRow, some of required attributes are not set " + attributes;
        }
    }
}
