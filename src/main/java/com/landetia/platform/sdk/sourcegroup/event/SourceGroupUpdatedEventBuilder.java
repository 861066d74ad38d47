package com.landetia.platform.sdk.sourcegroup.event;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.io.Serializable;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Builds instances of type {@link SourceGroupUpdatedEvent SourceGroupUpdatedEvent}. Initialize
 * attributes and then invoke the {@link #build()} method to create an
 * immutable instance.
 *
 * <p><em>{@code SourceGroupUpdatedEventBuilder} is not thread-safe and generally should not be stored in a field or collection,
 * but instead used immediately to create instances.</em>
 */
@ParametersAreNonnullByDefault
@JsonTypeName("UPDATED")
@NotThreadSafe
public final class SourceGroupUpdatedEventBuilder {

	/**
	 * Each required attribute owns one bit in initBits, and a set bit means the attribute is still
	 * missing. OPT_BIT_NAMESPACE lives in the separate optBits word, so reusing 0x1 does not
	 * clash.
	 */
	private static final long INIT_BIT_VALID_FROM = 0x1L;
	private static final long INIT_BIT_GROUP_ID = 0x2L;
	private static final long OPT_BIT_NAMESPACE = 0x1L;
	/**
	 * Starts at 0x3 with both required attributes missing. build() succeeds only after the
	 * validFrom and groupId setters have cleared their bits down to 0.
	 */
	private long initBits = 0x3L;
	/**
	 * Records whether namespace() was called at all, so an explicit null can be told apart from
	 * never set.
	 */
	private long optBits;

	private @Nullable Instant validFrom;
	private @Nullable String groupId;
	private @Nullable String namespace;

	/**
	 * Fill a builder with attribute values from the provided {@code com.landetia.platform.sdk.sourcegroup.event.SourceGroupUpdatedEvent} instance.
	 *
	 * @param instance
	 *          The instance from which to copy values
	 * @return {@code this} builder for use in a chained invocation
	 */
	public final SourceGroupUpdatedEventBuilder from(SourceGroupUpdatedEvent instance) {
		Objects.requireNonNull(instance, "instance");
		from((Object) instance);
		return this;
	}

	/**
	 * Fill a builder with attribute values from the provided {@code com.landetia.platform.sdk.sourcegroup.event.SourceGroupEvent} instance.
	 *
	 * @param instance
	 *          The instance from which to copy values
	 * @return {@code this} builder for use in a chained invocation
	 */
	public final SourceGroupUpdatedEventBuilder from(SourceGroupEvent instance) {
		Objects.requireNonNull(instance, "instance");
		from((Object) instance);
		return this;
	}

	/**
	 * Both instanceof checks run independently, so either or both may copy values. A null
	 * namespace on the source is skipped, which leaves the builder's current namespace and optBits
	 * unchanged instead of overwriting them with null.
	 */
	private void from(Object object) {
		if (object instanceof SourceGroupUpdatedEvent) {
			SourceGroupUpdatedEvent instance = (SourceGroupUpdatedEvent) object;
			this.validFrom(instance.getValidFrom());
		}
		if (object instanceof SourceGroupEvent) {
			SourceGroupEvent instance = (SourceGroupEvent) object;
			@Nullable String namespaceValue = instance.getNamespace();
			if (namespaceValue != null) {
				this.namespace(namespaceValue);
			}
			this.groupId(instance.getGroupId());
		}
	}

	/**
	 * Initializes the value for the {@link SourceGroupUpdatedEvent#getValidFrom() validFrom} attribute.
	 *
	 * @param validFrom
	 *          The value for validFrom
	 * @return {@code this} builder for use in a chained invocation
	 */
	@JsonProperty("validFrom")
	public final SourceGroupUpdatedEventBuilder validFrom(Instant validFrom) {
		this.validFrom = Objects.requireNonNull(validFrom, "validFrom");
		initBits &= ~INIT_BIT_VALID_FROM;
		return this;
	}

	/**
	 * Initializes the value for the {@link SourceGroupEvent#getGroupId() groupId} attribute.
	 *
	 * @param groupId
	 *          The value for groupId
	 * @return {@code this} builder for use in a chained invocation
	 */
	@JsonProperty("groupId")
	public final SourceGroupUpdatedEventBuilder groupId(String groupId) {
		this.groupId = Objects.requireNonNull(groupId, "groupId");
		initBits &= ~INIT_BIT_GROUP_ID;
		return this;
	}

	/**
	 * Initializes the value for the {@link SourceGroupEvent#getNamespace() namespace} attribute.
	 *
	 * @param namespace
	 *          The value for namespace (can be {@code null})
	 * @return {@code this} builder for use in a chained invocation
	 */

	@JsonProperty("namespace")
	public final SourceGroupUpdatedEventBuilder namespace(@com.landetia.platform.sdk.internal.immutables.Nullable String namespace) {
		this.namespace = namespace;
		// Marked as set even when the value is null, so the built instance keeps that null rather
		// than the superclass value.
		optBits |= OPT_BIT_NAMESPACE;
		return this;
	}

	/**
	 * Resets all attributes of this builder to their initial, unset state so the builder can be reused.
	 *
	 * @return {@code this} builder for use in a chained invocation
	 */
	public SourceGroupUpdatedEventBuilder clear() {
		// Must match the initial value of initBits (0x3) so that a reused builder again demands
		// both required attributes.
		initBits = 0x3;
		optBits = 0;
		validFrom = null;
		groupId = null;
		namespace = null;
		return this;
	}

	/**
	 * Builds a new {@link SourceGroupUpdatedEvent SourceGroupUpdatedEvent}.
	 *
	 * @return An immutable instance of SourceGroupUpdatedEvent
	 * @throws java.lang.IllegalStateException
	 *           if any required attributes are missing
	 */
	public SourceGroupUpdatedEvent build() {
		// Any nonzero bit means a required setter was never called. For example, setting only
		// groupId leaves 0x1, and the message lists [validFrom].
		if (initBits != 0) {
			throw new IllegalStateException(formatRequiredAttributesMessage());
		}
		return new ImmutableSourceGroupUpdatedEvent(this);
	}

	private boolean namespaceIsSet() {
		return (optBits & OPT_BIT_NAMESPACE) != 0;
	}

	private String formatRequiredAttributesMessage() {
		List<String> attributes = new ArrayList<>();
		if ((initBits & INIT_BIT_VALID_FROM) != 0) {
			attributes.add("validFrom");
		}
		if ((initBits & INIT_BIT_GROUP_ID) != 0) {
			attributes.add("groupId");
		}
		return "Cannot build SourceGroupUpdatedEvent, some of required attributes are not set " + attributes;
	}

	/**
	 * Immutable implementation of {@link SourceGroupUpdatedEvent}.
	 * <p>
	 * Use {@link SourceGroupUpdatedEventBuilder} to create immutable instances.
	 */
	@Immutable
	static final class ImmutableSourceGroupUpdatedEvent extends SourceGroupUpdatedEvent implements Serializable {
		private final Instant validFrom;
		private final String groupId;
		private final @com.landetia.platform.sdk.internal.immutables.Nullable String namespace;
		private static final long serialVersionUID = 1L;

		private ImmutableSourceGroupUpdatedEvent() {
			this.validFrom = null;
			this.groupId = null;
			this.namespace = null;
		}

		/**
		 * Construct a new immutable {@code SourceGroupUpdatedEvent} instance.
		 *
		 * @param builder
		 *          The builder to initialize the immutable instance
		 */
		private ImmutableSourceGroupUpdatedEvent(SourceGroupUpdatedEventBuilder builder) {
			this.validFrom = builder.validFrom;
			this.groupId = builder.groupId;
			// If namespace was never set, the value comes from the superclass getNamespace(), not
			// from the builder's null field.
			this.namespace = builder.namespaceIsSet() ? builder.namespace : super.getNamespace();
		}

		private ImmutableSourceGroupUpdatedEvent(Instant validFrom, String groupId, @com.landetia.platform.sdk.internal.immutables.Nullable String namespace) {
			this.validFrom = validFrom;
			this.groupId = groupId;
			this.namespace = namespace;
		}

		/**
		 * @return The value of the {@code validFrom} attribute
		 */
		@JsonProperty("validFrom")
		@Override
		public Instant getValidFrom() {
			return validFrom;
		}

		/**
		 * @return The value of the {@code groupId} attribute
		 */
		@JsonProperty("groupId")
		@Override
		public String getGroupId() {
			return groupId;
		}

		/**
		 * @return The value of the {@code namespace} attribute
		 */
		@JsonProperty("namespace")
		 @Override
		public @com.landetia.platform.sdk.internal.immutables.Nullable String getNamespace() {
			return namespace;
		}

		/**
		 * Copy the current immutable object by setting a value for the {@link SourceGroupUpdatedEvent#getValidFrom() validFrom} attribute. A
		 * shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
		 *
		 * @param value
		 *          A new value for validFrom
		 * @return A modified copy of the {@code this} object
		 */
		 public final ImmutableSourceGroupUpdatedEvent withValidFrom(Instant value) {
			// This is a reference check only, so an equal but distinct Instant still produces a
			// new copy. A null value is rejected on the next line.
			if (this.validFrom == value) return this;
			Instant newValue = Objects.requireNonNull(value, "validFrom");
			return new ImmutableSourceGroupUpdatedEvent(newValue, this.groupId, this.namespace);
		}

		/**
		 * Copy the current immutable object by setting a value for the {@link SourceGroupEvent#getGroupId() groupId} attribute. An
		 * equals check is used to prevent copying of the same value by returning {@code this}.
		 *
		 * @param value
		 *          A new value for groupId
		 * @return A modified copy of the {@code this} object
		 */
		 public final ImmutableSourceGroupUpdatedEvent withGroupId(String value) {
			// For a null value, equals returns false and the next line throws
			// NullPointerException.
			if (this.groupId.equals(value)) return this;
			String newValue = Objects.requireNonNull(value, "groupId");
			return new ImmutableSourceGroupUpdatedEvent(this.validFrom, newValue, this.namespace);
		}

		/**
		 * Copy the current immutable object by setting a value for the {@link SourceGroupEvent#getNamespace() namespace} attribute. An
		 * equals check is used to prevent copying of the same value by returning {@code this}.
		 *
		 * @param value
		 *          A new value for namespace (can be {@code null})
		 * @return A modified copy of {@code this} object
		 */
		 public final ImmutableSourceGroupUpdatedEvent withNamespace(@com.landetia.platform.sdk.internal.immutables.Nullable String value) {
			if (Objects.equals(this.namespace, value)) return this;
			return new ImmutableSourceGroupUpdatedEvent(this.validFrom, this.groupId, value);
		}

		/**
		 * This instance is equal to all instances of {@code ImmutableSourceGroupUpdatedEvent} that have equal attribute values.
		 * 
		 * @return {@code true} if {@code this} is equal to {@code another} instance
		 */
		 @Override
		public boolean equals(@Nullable Object another) {
			// Only other ImmutableSourceGroupUpdatedEvent instances can be equal. Another
			// SourceGroupUpdatedEvent implementation holding the same values is not.
			if (this == another) return true;
			return another instanceof ImmutableSourceGroupUpdatedEvent
					&& equalTo((ImmutableSourceGroupUpdatedEvent) another);
		}

		private boolean equalTo(ImmutableSourceGroupUpdatedEvent another) {
			return validFrom.equals(another.validFrom)
					&& groupId.equals(another.groupId)
					&& Objects.equals(namespace, another.namespace);
		}

		/**
		 * Computes a hash code from attributes: {@code validFrom}, {@code groupId}, {@code namespace}.
		 * 
		 * @return hashCode value
		 */
		 @Override
		public int hashCode() {
			// Each step computes h = 33 * h + field hash, starting at 5381, so after the first
			// step h = 177573 + validFrom.hashCode(). int overflow wraps silently. A null
			// namespace contributes 0 through Objects.hashCode.
			int h = 5381;
			h += (h << 5) + validFrom.hashCode();
			h += (h << 5) + groupId.hashCode();
			h += (h << 5) + Objects.hashCode(namespace);
			return h;
		}

		/**
		 * Prints the immutable value {@code SourceGroupUpdatedEvent} with attribute values.
		 * 
		 * @return A string representation of the value
		 */
		 @Override
		public String toString() {
			return "SourceGroupUpdatedEvent{"
					+ "validFrom=" + validFrom
					+ ", groupId=" + groupId
					+ ", namespace=" + namespace
					+ "}";
		}

		/**
		 * Creates an immutable copy of a {@link SourceGroupUpdatedEvent} value. Uses accessors to get values to initialize the new immutable
		 * instance. If an instance is already immutable, it is returned as is.
		 * 
		 * @param instance
		 *          The instance to copy
		 * @return A copied immutable SourceGroupUpdatedEvent instance
		 */
		public static SourceGroupUpdatedEvent copyOf(SourceGroupUpdatedEvent instance) {
			// Already-immutable instances are returned without copying. Others are rebuilt through
			// the builder, where a null validFrom or groupId throws NullPointerException from the
			// setters.
			if (instance instanceof ImmutableSourceGroupUpdatedEvent) {
				return (ImmutableSourceGroupUpdatedEvent) instance;
			}
			return new SourceGroupUpdatedEventBuilder()
					.from(instance)
					.build();
		}
	}
}
