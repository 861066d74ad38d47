package com.landetia.fire.datamanager.rest.dto;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.Collection;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable implementation of {@link RadarScan}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableRadarScan.builder()}.
 */
@SuppressWarnings({ "all" })
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableRadarScan implements RadarScan {
	// Both lists are Guava ImmutableLists, so callers cannot change the contents handed out by the
	// getters, and the lists hold no null elements.
	private ImmutableList<MomentType> moments;
	private String radarId;
	private String id;
	private ImmutableList<SweepMetadata> sweepMetadatas;

	private ImmutableRadarScan(
			) {
		
	}

	// Each build() turns the builders' current contents into new lists. radarId and id are
	// non-null because build() required both bits.
	private ImmutableRadarScan(ImmutableRadarScan.Builder builder) {
		this.moments = builder.momentsBuilder.build();
		this.radarId = builder.radarId;
		this.id = builder.id;
		this.sweepMetadatas = builder.sweepMetadatasBuilder.build();
	}

	// The values arrive already checked by the with methods, which pass this instance's unchanged
	// fields through.
	private ImmutableRadarScan(ImmutableRadarScan original, ImmutableList<MomentType> moments, String radarId,
			String id, ImmutableList<SweepMetadata> sweepMetadatas) {
		this.moments = moments;
		this.radarId = radarId;
		this.id = id;
		this.sweepMetadatas = sweepMetadatas;
	}

	/**
	 * @return The value of the {@code moments} attribute
	 */
	@Override
	public ImmutableList<MomentType> getMoments() {
		return moments;
	}

	/**
	 * @return The value of the {@code radarId} attribute
	 */
	@Override
	public String getRadarId() {
		return radarId;
	}

	/**
	 * @return The value of the {@code id} attribute
	 */
	@Override
	public String getId() {
		return id;
	}

	/**
	 * @return The value of the {@code sweepMetadatas} attribute
	 */
	@Override
	public ImmutableList<SweepMetadata> getSweepMetadatas() {
		return sweepMetadatas;
	}

	/**
	 * Copy the current immutable object with elements that replace the content of {@link RadarScan#getMoments()
	 * moments}.
	 * 
	 * @param elements
	 *            The elements to set
	 * @return A modified copy of {@code this} object
	 */
	public final ImmutableRadarScan withMoments(MomentType... elements) {
		// The varargs form has no identity shortcut and always creates a new instance.
		// ImmutableList.copyOf throws NullPointerException on a null array or element.
		ImmutableList<MomentType> newValue = ImmutableList.copyOf(elements);
		return new ImmutableRadarScan(this, newValue, this.radarId, this.id, this.sweepMetadatas);
	}

	/**
	 * Copy the current immutable object with elements that replace the content of {@link RadarScan#getMoments()
	 * moments}. A shallow reference equality check is used to prevent copying of the same value by returning
	 * {@code this}.
	 * 
	 * @param elements
	 *            An iterable of moments elements to set
	 * @return A modified copy of {@code this} object
	 */
	public final ImmutableRadarScan withMoments(Iterable<? extends MomentType> elements) {
		// Returns this only when given the very list this instance holds, such as its own
		// getMoments(). An equal list built elsewhere still yields a new instance.
		if (this.moments == elements)
			return this;
		ImmutableList<MomentType> newValue = ImmutableList.copyOf(elements);
		return new ImmutableRadarScan(this, newValue, this.radarId, this.id, this.sweepMetadatas);
	}

	/**
	 * Copy the current immutable object by setting a value for the {@link RadarScan#getRadarId() radarId} attribute. A
	 * shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
	 * 
	 * @param value
	 *            A new value for radarId
	 * @return A modified copy of the {@code this} object
	 */
	public final ImmutableRadarScan withRadarId(String value) {
		// This is an identity check: an equal but distinct string still yields a new instance, and
		// null is rejected on the next line.
		if (this.radarId == value)
			return this;
		String newValue = Preconditions.checkNotNull(value);
		return new ImmutableRadarScan(this, this.moments, newValue, this.id, this.sweepMetadatas);
	}

	/**
	 * Copy the current immutable object by setting a value for the {@link RadarScan#getId() id} attribute. A shallow
	 * reference equality check is used to prevent copying of the same value by returning {@code this}.
	 * 
	 * @param value
	 *            A new value for id
	 * @return A modified copy of the {@code this} object
	 */
	public final ImmutableRadarScan withId(String value) {
		if (this.id == value)
			return this;
		String newValue = Preconditions.checkNotNull(value);
		return new ImmutableRadarScan(this, this.moments, this.radarId, newValue, this.sweepMetadatas);
	}

	/**
	 * Copy the current immutable object with elements that replace the content of
	 * {@link RadarScan#getSweepMetadatas() sweepMetadatas}.
	 * 
	 * @param elements
	 *            The elements to set
	 * @return A modified copy of {@code this} object
	 */
	public final ImmutableRadarScan withSweepMetadatas(SweepMetadata... elements) {
		ImmutableList<SweepMetadata> newValue = ImmutableList.copyOf(elements);
		return new ImmutableRadarScan(this, this.moments, this.radarId, this.id, newValue);
	}

	/**
	 * Copy the current immutable object with elements that replace the content of
	 * {@link RadarScan#getSweepMetadatas() sweepMetadatas}. A shallow reference equality check is used to prevent
	 * copying of the same value by returning {@code this}.
	 * 
	 * @param elements
	 *            An iterable of sweepMetadatas elements to set
	 * @return A modified copy of {@code this} object
	 */
	public final ImmutableRadarScan withSweepMetadatas(Iterable<? extends SweepMetadata> elements) {
		// Returns this only for the very list this instance holds. Any other iterable is copied,
		// and a null element throws NullPointerException.
		if (this.sweepMetadatas == elements)
			return this;
		ImmutableList<SweepMetadata> newValue = ImmutableList.copyOf(elements);
		return new ImmutableRadarScan(this, this.moments, this.radarId, this.id, newValue);
	}

	/**
	 * This instance is equal to all instances of {@code ImmutableRadarScan} that have equal attribute values.
	 * 
	 * @return {@code true} if {@code this} is equal to {@code another} instance
	 */
	@Override
	public boolean equals(@Nullable Object another) {
		if (this == another)
			return true;
		return another instanceof ImmutableRadarScan && equalTo((ImmutableRadarScan) another);
	}

	private boolean equalTo(ImmutableRadarScan another) {
		// List equality depends on order, so the same moments or sweep metadata in a different
		// order make two scans unequal.
		return moments.equals(another.moments) && radarId.equals(another.radarId) && id.equals(another.id)
				&& sweepMetadatas.equals(another.sweepMetadatas);
	}

	/**
	 * Computes a hash code from attributes: {@code moments}, {@code radarId}, {@code id}, {@code sweepMetadatas}.
	 * 
	 * @return hashCode value
	 */
	@Override
	public int hashCode() {
		// The result is 31·17⁴ + moments·17³ + radarId·17² + id·17 + sweepMetadatas, in wrapping
		// int arithmetic. Because the list hashes depend on order, reordering elements changes the
		// result.
		int h = 31;
		h = h * 17 + moments.hashCode();
		h = h * 17 + radarId.hashCode();
		h = h * 17 + id.hashCode();
		h = h * 17 + sweepMetadatas.hashCode();
		return h;
	}

	/**
	 * Prints the immutable value {@code RadarScan} with attribute values.
	 * 
	 * @return A string representation of the value
	 */
	@Override
	public String toString() {
		return MoreObjects.toStringHelper("RadarScan").add("moments", moments).add("radarId", radarId).add("id", id)
				.add("sweepMetadatas", sweepMetadatas).toString();
	}

	/**
	 * Constructs an immutable instance of {@link RadarScan} from values of interface. It will prevent new instance
	 * creation if passed value is already an immutable instance of {@link RadarScan}.
	 * 
	 * @param instance
	 *            The instance from which to copy values
	 * @return A copied immutable RadarScan instance
	 */
	public static ImmutableRadarScan copyOf(RadarScan instance) {
		if (instance instanceof ImmutableRadarScan) {
			return (ImmutableRadarScan) instance;
		}
		return ImmutableRadarScan.builder().from(instance).build();
	}

	/**
	 * Creates a builder for {@link ImmutableRadarScan ImmutableRadarScan}.
	 * 
	 * @return A new ImmutableRadarScan builder
	 */
	public static ImmutableRadarScan.Builder builder() {
		return new ImmutableRadarScan.Builder();
	}

	/**
	 * Builds instances of type {@link ImmutableRadarScan ImmutableRadarScan}. Initialize attributes and then invoke the
	 * {@link #build()} method to create an immutable instance.
	 * 
	 * <p>
	 * <em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection, but instead
	 * used immediately to create instances.</em>
	 */
	@NotThreadSafe
	public static final class Builder {
		/**
		 * Only radarId (0x1) and id (0x2) have bits, so the full mask is 0x3. moments and
		 * sweepMetadatas are not tracked and may stay empty without build() failing.
		 */
		private static final long INITIALIZED_BITSET_ALL = 0x3L;

		private static final long INITIALIZED_BIT_RADAR_ID = 0x1L;
		private static final long INITIALIZED_BIT_ID = 0x2L;
		private long initializedBitset;

		private ImmutableList.Builder<MomentType> momentsBuilder = ImmutableList.builder();
		@Nullable
		private String radarId;
		@Nullable
		private String id;
		private ImmutableList.Builder<SweepMetadata> sweepMetadatasBuilder = ImmutableList.builder();

		private Builder() {
		}

		/**
		 * Fill a builder with attribute values from the provided {@code RadarScan} instance. Regular attribute values
		 * will be replaced with those from the given instance. Absent optional values will not replace present values.
		 * Collection elements and entries will be added, not replaced.
		 * 
		 * @param instance
		 *            The instance from which to copy values
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder from(RadarScan instance) {
			Preconditions.checkNotNull(instance);
			// The lists are appended to whatever this builder already holds, while radarId and id
			// are overwritten. Calling from() twice with the same scan doubles both lists.
			addAllMoments(instance.getMoments());
			radarId(instance.getRadarId());
			id(instance.getId());
			addAllSweepMetadatas(instance.getSweepMetadatas());
			return this;
		}

		/**
		 * Adds one element to {@link RadarScan#getMoments() moments} list.
		 * 
		 * @param element
		 *            A moments element
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder addMoments(MomentType element) {
			// Guava's list builder rejects a null element with NullPointerException.
			this.momentsBuilder.add(element);
			return this;
		}

		/**
		 * Adds elements to {@link RadarScan#getMoments() moments} list.
		 * 
		 * @param elements
		 *            An array of moments elements
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder addMoments(MomentType... elements) {
			this.momentsBuilder.add(elements);
			return this;
		}

		/**
		 * Sets or replaces all elements for {@link RadarScan#getMoments() moments} list.
		 * 
		 * @param elements
		 *            An iterable of moments elements
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder moments(Iterable<? extends MomentType> elements) {
			// Starting a fresh list builder discards earlier elements, so this replaces the list,
			// unlike addAllMoments, which appends.
			this.momentsBuilder = ImmutableList.builder();
			return addAllMoments(elements);
		}

		/**
		 * Adds elements to {@link RadarScan#getMoments() moments} list.
		 * 
		 * @param elements
		 *            An iterable of moments elements
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder addAllMoments(Iterable<? extends MomentType> elements) {
			this.momentsBuilder.addAll(elements);
			return this;
		}

		/**
		 * Initializes the value for the {@link RadarScan#getRadarId() radarId} attribute.
		 * 
		 * @param radarId
		 *            The value for radarId
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder radarId(String radarId) {
			// Null is rejected before the bit is set, so a set bit always means a non-null value.
			this.radarId = Preconditions.checkNotNull(radarId);
			initializedBitset |= INITIALIZED_BIT_RADAR_ID;
			return this;
		}

		/**
		 * Initializes the value for the {@link RadarScan#getId() id} attribute.
		 * 
		 * @param id
		 *            The value for id
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder id(String id) {
			this.id = Preconditions.checkNotNull(id);
			initializedBitset |= INITIALIZED_BIT_ID;
			return this;
		}

		/**
		 * Adds one element to {@link RadarScan#getSweepMetadatas() sweepMetadatas} list.
		 * 
		 * @param element
		 *            A sweepMetadatas element
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder addSweepMetadatas(SweepMetadata element) {
			this.sweepMetadatasBuilder.add(element);
			return this;
		}

		/**
		 * Adds elements to {@link RadarScan#getSweepMetadatas() sweepMetadatas} list.
		 * 
		 * @param elements
		 *            An array of sweepMetadatas elements
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder addSweepMetadatas(SweepMetadata... elements) {
			this.sweepMetadatasBuilder.add(elements);
			return this;
		}

		/**
		 * Sets or replaces all elements for {@link RadarScan#getSweepMetadatas() sweepMetadatas} list.
		 * 
		 * @param elements
		 *            An iterable of sweepMetadatas elements
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder sweepMetadatas(Iterable<? extends SweepMetadata> elements) {
			// Starting a fresh list builder discards earlier elements, so this replaces the list,
			// unlike addAllSweepMetadatas, which appends.
			this.sweepMetadatasBuilder = ImmutableList.builder();
			return addAllSweepMetadatas(elements);
		}

		/**
		 * Adds elements to {@link RadarScan#getSweepMetadatas() sweepMetadatas} list.
		 * 
		 * @param elements
		 *            An iterable of sweepMetadatas elements
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder addAllSweepMetadatas(Iterable<? extends SweepMetadata> elements) {
			this.sweepMetadatasBuilder.addAll(elements);
			return this;
		}

		/**
		 * Builds a new {@link ImmutableRadarScan ImmutableRadarScan}.
		 * 
		 * @return An immutable instance of RadarScan
		 * @throws java.lang.IllegalStateException
		 *             if any required attributes are missing
		 */
		public ImmutableRadarScan build() {
			checkRequiredAttributes();
			return new ImmutableRadarScan(this);
		}

		private boolean radarIdIsSet() {
			return (initializedBitset & INITIALIZED_BIT_RADAR_ID) != 0;
		}

		private boolean idIsSet() {
			return (initializedBitset & INITIALIZED_BIT_ID) != 0;
		}

		/**
		 * @throws java.lang.IllegalStateException
		 *             if any required attributes are missing
		 */
		private void checkRequiredAttributes() {
			// Both bits must be set, making the bitset exactly 0x3. Empty lists do not affect this
			// check.
			if (initializedBitset != INITIALIZED_BITSET_ALL) {
				throw new IllegalStateException(formatRequiredAttributesMessage());
			}
		}

		/**
		 * For example, with only id set the bitset is 0x2, and the message ends with [radarId].
		 */
		private String formatRequiredAttributesMessage() {
			Collection<String> attributes = Lists.newArrayList();
			if (!radarIdIsSet())
				attributes.add("radarId");
			if (!idIsSet())
				attributes.add("id");
			return "Cannot build RadarScan, some of required attributes are not set " + attributes;
		}
	}
}
