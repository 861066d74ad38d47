package com.landetia.fire.datamanager.rest.dto;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.Collection;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable implementation of {@link MomentType}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableMomentType.builder()}.
 */
@SuppressWarnings({ "all" })
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableMomentType implements MomentType {

	// Every construction path shown checks these three fields for null, and equals, hashCode and
	// toString rely on that.
	private String label;
	private MomentDataType dataType;
	private MomentDataUnit unit;

	private ImmutableMomentType() {
	}

	// All three values are non-null here, because build() requires every bit and each setter
	// rejects null.
	private ImmutableMomentType(ImmutableMomentType.Builder builder) {
		this.label = builder.label;
		this.dataType = builder.dataType;
		this.unit = builder.unit;
	}

	// The values arrive already checked by the with methods, which pass this instance's unchanged
	// fields through.
	private ImmutableMomentType(ImmutableMomentType original, String label, MomentDataType dataType,
			MomentDataUnit unit) {
		this.label = label;
		this.dataType = dataType;
		this.unit = unit;
	}

	/**
	 * @return The value of the {@code label} attribute
	 */
	@Override
	public String getLabel() {
		return label;
	}

	/**
	 * @return The value of the {@code dataType} attribute
	 */
	@Override
	public MomentDataType getDataType() {
		return dataType;
	}

	/**
	 * @return The value of the {@code unit} attribute
	 */
	@Override
	public MomentDataUnit getUnit() {
		return unit;
	}

	/**
	 * Copy the current immutable object by setting a value for the {@link MomentType#getLabel() label} attribute. A
	 * shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
	 * 
	 * @param value
	 *            A new value for label
	 * @return A modified copy of the {@code this} object
	 */
	public final ImmutableMomentType withLabel(String value) {
		// This is an identity check: a string with equal content but a different object still
		// yields a new instance. Null never matches the non-null field and is rejected on the next
		// line.
		if (this.label == value)
			return this;
		String newValue = Preconditions.checkNotNull(value);
		return new ImmutableMomentType(this, newValue, this.dataType, this.unit);
	}

	/**
	 * Copy the current immutable object by setting a value for the {@link MomentType#getDataType() dataType} attribute.
	 * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
	 * 
	 * @param value
	 *            A new value for dataType
	 * @return A modified copy of the {@code this} object
	 */
	public final ImmutableMomentType withDataType(MomentDataType value) {
		if (this.dataType == value)
			return this;
		MomentDataType newValue = Preconditions.checkNotNull(value);
		return new ImmutableMomentType(this, this.label, newValue, this.unit);
	}

	/**
	 * Copy the current immutable object by setting a value for the {@link MomentType#getUnit() unit} attribute. A
	 * shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
	 * 
	 * @param value
	 *            A new value for unit
	 * @return A modified copy of the {@code this} object
	 */
	public final ImmutableMomentType withUnit(MomentDataUnit value) {
		if (this.unit == value)
			return this;
		MomentDataUnit newValue = Preconditions.checkNotNull(value);
		return new ImmutableMomentType(this, this.label, this.dataType, newValue);
	}

	/**
	 * This instance is equal to all instances of {@code ImmutableMomentType} that have equal attribute values.
	 * 
	 * @return {@code true} if {@code this} is equal to {@code another} instance
	 */
	@Override
	public boolean equals(@Nullable Object another) {
		if (this == another)
			return true;
		return another instanceof ImmutableMomentType && equalTo((ImmutableMomentType) another);
	}

	private boolean equalTo(ImmutableMomentType another) {
		// Calls equals on each field directly, which relies on all three fields being non-null.
		return label.equals(another.label) && dataType.equals(another.dataType) && unit.equals(another.unit);
	}

	/**
	 * Computes a hash code from attributes: {@code label}, {@code dataType}, {@code unit}.
	 * 
	 * @return hashCode value
	 */
	@Override
	public int hashCode() {
		// The result is 31·17³ + label·17² + dataType·17 + unit, in wrapping int arithmetic. With
		// all field hashes 0 it gives 152,303. Keep the fields aligned with equalTo.
		int h = 31;
		h = h * 17 + label.hashCode();
		h = h * 17 + dataType.hashCode();
		h = h * 17 + unit.hashCode();
		return h;
	}

	/**
	 * Prints the immutable value {@code MomentType} with attribute values.
	 * 
	 * @return A string representation of the value
	 */
	@Override
	public String toString() {
		return MoreObjects.toStringHelper("MomentType").add("label", label).add("dataType", dataType).add("unit", unit)
				.toString();
	}

	/**
	 * Constructs an immutable instance of {@link MomentType} from values of interface. It will prevent new instance
	 * creation if passed value is already an immutable instance of {@link MomentType}.
	 * 
	 * @param instance
	 *            The instance from which to copy values
	 * @return A copied immutable MomentType instance
	 */
	public static ImmutableMomentType copyOf(MomentType instance) {
		// An existing instance is returned as is. Any other implementation must return non-null
		// values from all three getters, or from() throws NullPointerException.
		if (instance instanceof ImmutableMomentType) {
			return (ImmutableMomentType) instance;
		}
		return ImmutableMomentType.builder().from(instance).build();
	}

	/**
	 * Creates a builder for {@link ImmutableMomentType ImmutableMomentType}.
	 * 
	 * @return A new ImmutableMomentType builder
	 */
	public static ImmutableMomentType.Builder builder() {
		return new ImmutableMomentType.Builder();
	}

	/**
	 * Builds instances of type {@link ImmutableMomentType ImmutableMomentType}. Initialize attributes and then invoke
	 * the {@link #build()} method to create an immutable instance.
	 * 
	 * <p>
	 * <em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection, but instead
	 * used immediately to create instances.</em>
	 */
	@NotThreadSafe
	public static final class Builder {
		/**
		 * Must equal the OR of the three bit constants: 0x1 | 0x2 | 0x4 = 0x7. Add a bit and
		 * update this mask when adding an attribute.
		 */
		private static final long INITIALIZED_BITSET_ALL = 0x7L;

		private static final long INITIALIZED_BIT_LABEL = 0x1L;
		private static final long INITIALIZED_BIT_DATA_TYPE = 0x2L;
		private static final long INITIALIZED_BIT_UNIT = 0x4L;
		private long initializedBitset;

		@Nullable
		private String label;
		@Nullable
		private MomentDataType dataType;
		@Nullable
		private MomentDataUnit unit;

		private Builder() {
		}

		/**
		 * Fill a builder with attribute values from the provided {@code MomentType} instance. Regular attribute values
		 * will be replaced with those from the given instance. Absent optional values will not replace present values.
		 * 
		 * @param instance
		 *            The instance from which to copy values
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder from(MomentType instance) {
			// Every attribute is overwritten. A null from any getter stops the fill part-way, and
			// the values set before it stay on this builder.
			Preconditions.checkNotNull(instance);
			label(instance.getLabel());
			dataType(instance.getDataType());
			unit(instance.getUnit());
			return this;
		}

		/**
		 * Initializes the value for the {@link MomentType#getLabel() label} attribute.
		 * 
		 * @param label
		 *            The value for label
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder label(String label) {
			// Null is rejected before the bit is set, so a set bit always means a non-null value.
			this.label = Preconditions.checkNotNull(label);
			initializedBitset |= INITIALIZED_BIT_LABEL;
			return this;
		}

		/**
		 * Initializes the value for the {@link MomentType#getDataType() dataType} attribute.
		 * 
		 * @param dataType
		 *            The value for dataType
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder dataType(MomentDataType dataType) {
			this.dataType = Preconditions.checkNotNull(dataType);
			initializedBitset |= INITIALIZED_BIT_DATA_TYPE;
			return this;
		}

		/**
		 * Initializes the value for the {@link MomentType#getUnit() unit} attribute.
		 * 
		 * @param unit
		 *            The value for unit
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder unit(MomentDataUnit unit) {
			this.unit = Preconditions.checkNotNull(unit);
			initializedBitset |= INITIALIZED_BIT_UNIT;
			return this;
		}

		/**
		 * Builds a new {@link ImmutableMomentType ImmutableMomentType}.
		 * 
		 * @return An immutable instance of MomentType
		 * @throws java.lang.IllegalStateException
		 *             if any required attributes are missing
		 */
		public ImmutableMomentType build() {
			checkRequiredAttributes();
			return new ImmutableMomentType(this);
		}

		private boolean labelIsSet() {
			return (initializedBitset & INITIALIZED_BIT_LABEL) != 0;
		}

		private boolean dataTypeIsSet() {
			return (initializedBitset & INITIALIZED_BIT_DATA_TYPE) != 0;
		}

		private boolean unitIsSet() {
			return (initializedBitset & INITIALIZED_BIT_UNIT) != 0;
		}

		/**
		 * @throws java.lang.IllegalStateException
		 *             if any required attributes are missing
		 */
		private void checkRequiredAttributes() {
			// Every bit must be set. Setting the same attribute twice leaves its bit set and is
			// harmless.
			if (initializedBitset != INITIALIZED_BITSET_ALL) {
				throw new IllegalStateException(formatRequiredAttributesMessage());
			}
		}

		/**
		 * For example, with only dataType set the bitset is 0x2, and the message ends with [label,
		 * unit].
		 */
		private String formatRequiredAttributesMessage() {
			Collection<String> attributes = Lists.newArrayList();
			if (!labelIsSet())
				attributes.add("label");
			if (!dataTypeIsSet())
				attributes.add("dataType");
			if (!unitIsSet())
				attributes.add("unit");
			return "Cannot build MomentType, some of required attributes are not set " + attributes;
		}
	}
}
