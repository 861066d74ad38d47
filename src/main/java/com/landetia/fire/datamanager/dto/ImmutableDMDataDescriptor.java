package com.landetia.fire.datamanager.dto;

import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "DMDataDescriptor", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableDMDataDescriptor implements DMDataDescriptor {
    private final String label;
    private final DMDataType dataType;
    private final DMDataUnit dataUnit;
    private final @Nullable String customDataType;
    private final @Nullable String customDataUnit;
    private final DMDataScale dataScale;

    private ImmutableDMDataDescriptor() {
        this.label = null;
        this.dataType = null;
        this.dataUnit = null;
        this.customDataType = null;
        this.customDataUnit = null;
        this.dataScale = null;
    }

    private ImmutableDMDataDescriptor(String label, DMDataType dataType, DMDataUnit dataUnit, @Nullable String customDataType, @Nullable String customDataUnit, DMDataScale dataScale) {
        this.label = label;
        this.dataType = dataType;
        this.dataUnit = dataUnit;
        this.customDataType = customDataType;
        this.customDataUnit = customDataUnit;
        this.dataScale = dataScale;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public DMDataType getDataType() {
        return dataType;
    }

    @Override
    public DMDataUnit getDataUnit() {
        return dataUnit;
    }

    @Override
    public Optional<String> getCustomDataType() {
        return Optional.ofNullable(customDataType);
    }

    @Override
    public Optional<String> getCustomDataUnit() {
        return Optional.ofNullable(customDataUnit);
    }

    @Override
    public DMDataScale getDataScale() {
        return dataScale;
    }

    public final ImmutableDMDataDescriptor withLabel(String value) {
        String newValue = Objects.requireNonNull(value, "label");
        if (Objects.equals(this.label, newValue)) return this;
        return new ImmutableDMDataDescriptor(newValue, this.dataType, this.dataUnit, this.customDataType, this.customDataUnit, this.dataScale);
	}

    public final ImmutableDMDataDescriptor withDataType(DMDataType value) {
        if (this.dataType == value) return this;
        DMDataType newValue = Objects.requireNonNull(value, "dataType");
        if (Objects.equals(this.dataType, newValue)) return this;
        return new ImmutableDMDataDescriptor(this.label, newValue, this.dataUnit, this.customDataType, this.customDataUnit, this.dataScale);
	}

    public final ImmutableDMDataDescriptor withDataUnit(DMDataUnit value) {
        if (this.dataUnit == value) return this;
        DMDataUnit newValue = Objects.requireNonNull(value, "dataUnit");
        if (Objects.equals(this.dataUnit, newValue)) return this;
        return new ImmutableDMDataDescriptor(this.label, this.dataType, newValue, this.customDataType, this.customDataUnit, this.dataScale);
	}

    public final ImmutableDMDataDescriptor withCustomDataType(String value) {
        String newValue = Objects.requireNonNull(value, "customDataType");
        if (Objects.equals(this.customDataType, newValue)) return this;
        return new ImmutableDMDataDescriptor(this.label, this.dataType, this.dataUnit, newValue, this.customDataUnit, this.dataScale);
	}

    public final ImmutableDMDataDescriptor withCustomDataType(Optional<String> optional) {
        String value = optional.orElse(null);
        if (Objects.equals(this.customDataType, value)) return this;
        return new ImmutableDMDataDescriptor(this.label, this.dataType, this.dataUnit, value, this.customDataUnit, this.dataScale);
	}

    public final ImmutableDMDataDescriptor withCustomDataUnit(String value) {
        String newValue = Objects.requireNonNull(value, "customDataUnit");
        if (Objects.equals(this.customDataUnit, newValue)) return this;
        return new ImmutableDMDataDescriptor(this.label, this.dataType, this.dataUnit, this.customDataType, newValue, this.dataScale);
	}

    public final ImmutableDMDataDescriptor withCustomDataUnit(Optional<String> optional) {
        String value = optional.orElse(null);
        if (Objects.equals(this.customDataUnit, value)) return this;
        return new ImmutableDMDataDescriptor(this.label, this.dataType, this.dataUnit, this.customDataType, value, this.dataScale);
	}

    public final ImmutableDMDataDescriptor withDataScale(DMDataScale value) {
        if (this.dataScale == value) return this;
        DMDataScale newValue = Objects.requireNonNull(value, "dataScale");
        return new ImmutableDMDataDescriptor(this.label, this.dataType, this.dataUnit, this.customDataType, this.customDataUnit, newValue);
	}

    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof ImmutableDMDataDescriptor
            && equalTo((ImmutableDMDataDescriptor) another);
    }

    private boolean equalTo(ImmutableDMDataDescriptor another) {
        return label.equals(another.label)
            && dataType.equals(another.dataType)
            && dataUnit.equals(another.dataUnit)
            && Objects.equals(customDataType, another.customDataType)
            && Objects.equals(customDataUnit, another.customDataUnit)
            && dataScale.equals(another.dataScale);
    }

    @Override
    public int hashCode() {
        int h = 5381;
        h += (h << 5) + label.hashCode();
        h += (h << 5) + dataType.hashCode();
        h += (h << 5) + dataUnit.hashCode();
        h += (h << 5) + Objects.hashCode(customDataType);
        h += (h << 5) + Objects.hashCode(customDataUnit);
        h += (h << 5) + dataScale.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper("DMDataDescriptor")
            .omitNullValues()
            .add("label", label)
            .add("dataType", dataType)
            .add("dataUnit", dataUnit)
            .add("customDataType", customDataType)
            .add("customDataUnit", customDataUnit)
            .add("dataScale", dataScale)
            .toString();
    }

	/**
	 * Creates an immutable copy of the specified instance.
	 * An instance that is already an {@code ImmutableDMDataDescriptor} is returned as is.
	 * @param instance to copy
	 */
	public static ImmutableDMDataDescriptor copyOf(DMDataDescriptor instance) {
		if (instance instanceof ImmutableDMDataDescriptor) return (ImmutableDMDataDescriptor) instance;
		return ImmutableDMDataDescriptor.builder()
			.from(instance)
			.build();
	}

    /**
     * Creates a builder for {@link ImmutableDMDataDescriptor ImmutableDMDataDescriptor}.
     * @return A new ImmutableDMDataDescriptor builder
     */
    public static ImmutableDMDataDescriptor.Builder builder() {
        return new ImmutableDMDataDescriptor.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableDMDataDescriptor ImmutableDMDataDescriptor}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "DMDataDescriptor", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder {
        private static final long INIT_BIT_LABEL = 0x1L;
        private static final long INIT_BIT_DATA_TYPE = 0x2L;
        private static final long INIT_BIT_DATA_UNIT = 0x4L;
        private static final long INIT_BIT_DATA_SCALE = 0x8L;
        private long initBits = 0xfL;

        private @Nullable String label;
        private @Nullable DMDataType dataType;
        private @Nullable DMDataUnit dataUnit;
        private @Nullable String customDataType;
        private @Nullable String customDataUnit;
        private @Nullable DMDataScale dataScale;

        private Builder() {
        }

		/**
		 * Fill a builder with attribute values from the provided {@code DMDataDescriptor} instance.
		 * @param instance The instance from which to copy values
		 * @return {@code this} builder for use in a chained invocation
		 */
		@CanIgnoreReturnValue 
		public final Builder from(DMDataDescriptor instance) {
			Objects.requireNonNull(instance, "instance");
			label(instance.getLabel());
			dataType(instance.getDataType());
			dataUnit(instance.getDataUnit());
			Optional<String> customDataTypeOptional = instance.getCustomDataType();
			if (customDataTypeOptional.isPresent()) {
				customDataType(customDataTypeOptional);
			}
			Optional<String> customDataUnitOptional = instance.getCustomDataUnit();
			if (customDataUnitOptional.isPresent()) {
				customDataUnit(customDataUnitOptional);
			}
			dataScale(instance.getDataScale());
			return this;
		}

        /**
         * Initializes the value for the {@link DMDataDescriptor#getLabel() label} attribute.
         * @param label The value for label 
         * @return {@code this} builder for use in a chained invocation
         */
		@CanIgnoreReturnValue 
        public final Builder label(String label) {
            this.label = Objects.requireNonNull(label, "label");
            initBits &= ~INIT_BIT_LABEL;
            return this;
        }

        /**
         * Initializes the value for the {@link DMDataDescriptor#getDataType() dataType} attribute.
         * @param dataType The value for dataType 
         * @return {@code this} builder for use in a chained invocation
         */
		@CanIgnoreReturnValue 
        public final Builder dataType(DMDataType dataType) {
            this.dataType = Objects.requireNonNull(dataType, "dataType");
            initBits &= ~INIT_BIT_DATA_TYPE;
            return this;
        }

        /**
         * Initializes the value for the {@link DMDataDescriptor#getDataUnit() dataUnit} attribute.
         * @param dataUnit The value for dataUnit 
         * @return {@code this} builder for use in a chained invocation
         */
		@CanIgnoreReturnValue 
        public final Builder dataUnit(DMDataUnit dataUnit) {
            this.dataUnit = Objects.requireNonNull(dataUnit, "dataUnit");
            initBits &= ~INIT_BIT_DATA_UNIT;
            return this;
        }

        /**
         * Initializes the optional value {@link DMDataDescriptor#getCustomDataType() customDataType} to customDataType.
         * @param customDataType The value for customDataType
         * @return {@code this} builder for use in a chained invocation
         */
		@CanIgnoreReturnValue 
        public final Builder customDataType(String customDataType) {
            this.customDataType = Objects.requireNonNull(customDataType, "customDataType");
            return this;
        }

        /**
         * Initializes the optional value {@link DMDataDescriptor#getCustomDataType() customDataType} to customDataType.
         * @param customDataType The value for customDataType
         * @return {@code this} builder for use in a chained invocation
         */
		@CanIgnoreReturnValue 
        public final Builder customDataType(Optional<String> customDataType) {
            this.customDataType = customDataType.orElse(null);
            return this;
        }

        /**
         * Initializes the optional value {@link DMDataDescriptor#getCustomDataUnit() customDataUnit} to customDataUnit.
         * @param customDataUnit The value for customDataUnit
         * @return {@code this} builder for use in a chained invocation
         */
		@CanIgnoreReturnValue 
        public final Builder customDataUnit(String customDataUnit) {
            this.customDataUnit = Objects.requireNonNull(customDataUnit, "customDataUnit");
            return this;
        }

        /**
         * Initializes the optional value {@link DMDataDescriptor#getCustomDataUnit() customDataUnit} to customDataUnit.
         * @param customDataUnit The value for customDataUnit
         * @return {@code this} builder for use in a chained invocation
         */
		@CanIgnoreReturnValue 
        public final Builder customDataUnit(Optional<String> customDataUnit) {
            this.customDataUnit = customDataUnit.orElse(null);
            return this;
        }

        /**
         * Initializes the value for the {@link DMDataDescriptor#getDataScale() dataScale} attribute.
         * @param dataScale The value for dataScale 
         * @return {@code this} builder for use in a chained invocation
         */
		@CanIgnoreReturnValue 
        public final Builder dataScale(DMDataScale dataScale) {
            this.dataScale = Objects.requireNonNull(dataScale, "dataScale");
            initBits &= ~INIT_BIT_DATA_SCALE;
            return this;
        }

        /**
         * Builds a new {@link ImmutableDMDataDescriptor ImmutableDMDataDescriptor}.
         * @return An immutable instance of DMDataDescriptor
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableDMDataDescriptor build() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableDMDataDescriptor(label, dataType, dataUnit, customDataType, customDataUnit, dataScale);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_LABEL) != 0) attributes.add("label");
            if ((initBits & INIT_BIT_DATA_TYPE) != 0) attributes.add("dataType");
            if ((initBits & INIT_BIT_DATA_UNIT) != 0) attributes.add("dataUnit");
            if ((initBits & INIT_BIT_DATA_SCALE) != 0) attributes.add("dataScale");
            return "Cannot build DMDataDescriptor, some of required attributes are not set " + attributes;
        }
    }
}
