package com.landetia.platform.sdk.sourcegroup;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.landetia.platform.sdk.Resource;
import com.landetia.platform.sdk.extension.CustomData;
import com.landetia.platform.sdk.location.Location;

import java.io.ObjectStreamException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Builds instances of type {@link RootGroup RootGroup}
 */
@ParametersAreNonnullByDefault
@NotThreadSafe
public final class RootGroupBuilder {
    /**
     * Each required attribute owns one bit of initBits. Setting the attribute clears its bit, and
     * build() accepts only when every bit is cleared.
     */
    private static final long INIT_BIT_VALID_FROM = 1L;
    private static final long INIT_BIT_TYPE = 2L;
    /**
     * 3 = INIT_BIT_VALID_FROM | INIT_BIT_TYPE, so both required attributes start as unset. clear()
     * must reset to the same value.
     */
    private long initBits = 3L;
    @Nullable private Instant validFrom;
    @Nullable private @Size(max = 255) String name;
    @Nullable private @NotNull @Size(min = 1, max = 255) String type;
    @Nullable private @Size(max = 1024) String description;
    /**
     * Collections are held as lists while building, so duplicates are kept here and only collapse
     * when build() turns them into sets.
     */
    private List<String> sourceIds = new ArrayList<>();
    private List<SourceGroup> subGroups = new ArrayList<>();
    @Nullable private @Valid Location referenceLocation;
    @Nullable private @Valid CustomData customData;
    @Nullable private String id;
    /**
     * Creates a builder with no initial values
     */
    public RootGroupBuilder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SourceGroup} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final RootGroupBuilder from(SourceGroup instance) {
        // All public from overloads funnel into from(Object), so an instance that implements
        // several of the interfaces gets every matching attribute copied. The overload is picked
        // by the argument's static type.
        Objects.requireNonNull(instance, "instance");
        from((Object) instance);
        return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code RootGroupBase} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final RootGroupBuilder from(RootGroupBase instance) {
        Objects.requireNonNull(instance, "instance");
        from((Object) instance);
        return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code Resource} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final RootGroupBuilder from(Resource instance) {
        Objects.requireNonNull(instance, "instance");
        from((Object) instance);
        return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code RootGroup} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final RootGroupBuilder from(RootGroup instance) {
        Objects.requireNonNull(instance, "instance");
        from((Object) instance);
        return this;
    }

    /**
     * Optional attributes are copied only when non-null, so a present value in the builder
     * survives a null in the source. Collections are appended, not replaced. type and validFrom
     * are always overwritten.
     */
    private void from(Object object) {
        if (object instanceof SourceGroup) {
            SourceGroup instance = (SourceGroup) object;
            @Valid Location referenceLocationValue = instance.getReferenceLocation();
            if (referenceLocationValue != null) {
                referenceLocation(referenceLocationValue);
            }
            @Size(max = 255) String nameValue = instance.getName();
            if (nameValue != null) {
                name(nameValue);
            }
            // Appends. Calling from twice doubles the list, and only equal elements are merged
            // later by build().
            addAllSubGroups(instance.getSubGroups());
            @Size(max = 1024) String descriptionValue = instance.getDescription();
            if (descriptionValue != null) {
                description(descriptionValue);
            }
            @Valid CustomData customDataValue = instance.getCustomData();
            if (customDataValue != null) {
                customData(customDataValue);
            }
            // type(...) rejects null, so a source whose getType() returns null throws
            // NullPointerException here.
            type(instance.getType());
            addAllSourceIds(instance.getSourceIds());
        }
        if (object instanceof RootGroupBase) {
            RootGroupBase instance = (RootGroupBase) object;
            // validFrom(...) rejects null, so a RootGroupBase without a validFrom cannot be
            // copied.
            validFrom(instance.getValidFrom());
        }
        if (object instanceof Resource) {
            Resource instance = (Resource) object;
            // A null id leaves any id already set on the builder in place. Use id(null) to drop
            // it.
            String idValue = instance.getId();
            if (idValue != null) {
                id(idValue);
            }
        }
    }

    /**
     * Initializes the value for the {@link RootGroup#getValidFrom() validFrom} attribute.
     * @param validFrom The value for validFrom 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("validFrom")
    public final RootGroupBuilder validFrom(Instant validFrom) {
        // Null is rejected before the bit is cleared, so a failed call leaves validFrom still
        // marked as missing.
        this.validFrom = Objects.requireNonNull(validFrom, "validFrom");
        initBits &= ~INIT_BIT_VALID_FROM;
        return this;
    }

    /**
     * Initializes the value for the {@link RootGroup#getName() name} attribute.
     * @param name The value for name (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("name")
    public final RootGroupBuilder name(@com.landetia.platform.sdk.internal.immutables.Nullable @Size(max = 255) String name) {
        this.name = name;
        return this;
    }

    /**
     * Initializes the value for the {@link RootGroup#getType() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("type")
    public final RootGroupBuilder type(@NotNull @Size(min = 1, max = 255) String type) {
        // Only null is rejected here. An empty string still clears the bit.
        this.type = Objects.requireNonNull(type, "type");
        initBits &= ~INIT_BIT_TYPE;
        return this;
    }

    /**
     * Initializes the value for the {@link RootGroup#getDescription() description} attribute.
     * @param description The value for description (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("description")
    public final RootGroupBuilder description(@com.landetia.platform.sdk.internal.immutables.Nullable @Size(max = 1024) String description) {
        this.description = description;
        return this;
    }

    /**
     * Adds one element to {@link RootGroup#getSourceIds() sourceIds} set.
     * @param element A sourceIds element
     * @return {@code this} builder for use in a chained invocation
     */
    public final RootGroupBuilder addSourceId(String element) {
        this.sourceIds.add(Objects.requireNonNull(element, "sourceIds element"));
        return this;
    }

    /**
     * Adds elements to {@link RootGroup#getSourceIds() sourceIds} set.
     * @param elements An array of sourceIds elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final RootGroupBuilder addSourceId(String... elements) {
        // A null array throws NullPointerException when the loop starts. A null element throws
        // after earlier elements were already added.
        for (String element : elements) {
            this.sourceIds.add(Objects.requireNonNull(element, "sourceIds element"));
        }
        return this;
    }

    /**
     * Sets or replaces all elements for {@link RootGroup#getSourceIds() sourceIds} set.
     * @param elements An iterable of sourceIds elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sourceIds")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public final RootGroupBuilder sourceIds(Iterable<String> elements) {
        // The list is cleared first. If a later element is null, the call throws with only the
        // elements before it in place, and the old contents are gone.
        this.sourceIds.clear();
        return addAllSourceIds(elements);
    }

    /**
     * Adds elements to {@link RootGroup#getSourceIds() sourceIds} set.
     * @param elements An iterable of sourceIds elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final RootGroupBuilder addAllSourceIds(Iterable<String> elements) {
        for (String element : elements) {
            this.sourceIds.add(Objects.requireNonNull(element, "sourceIds element"));
        }
        return this;
    }

    /**
     * Adds one element to {@link RootGroup#getSubGroups() subGroups} set.
     * @param element A subGroups element
     * @return {@code this} builder for use in a chained invocation
     */
    public final RootGroupBuilder addSubGroup(SourceGroup element) {
        this.subGroups.add(Objects.requireNonNull(element, "subGroups element"));
        return this;
    }

    /**
     * Adds elements to {@link RootGroup#getSubGroups() subGroups} set.
     * @param elements An array of subGroups elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final RootGroupBuilder addSubGroup(SourceGroup... elements) {
        for (SourceGroup element : elements) {
            this.subGroups.add(Objects.requireNonNull(element, "subGroups element"));
        }
        return this;
    }

    /**
     * Sets or replaces all elements for {@link RootGroup#getSubGroups() subGroups} set.
     * @param elements An iterable of subGroups elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("subGroups")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonDeserialize(as = Set.class, contentAs = SubGroup.class)
    public final RootGroupBuilder subGroups(Iterable<? extends SourceGroup> elements) {
        // Same clear-then-add behaviour as sourceIds(...). When read from JSON, each element is
        // deserialized as a SubGroup.
        this.subGroups.clear();
        return addAllSubGroups(elements);
    }

    /**
     * Adds elements to {@link RootGroup#getSubGroups() subGroups} set.
     * @param elements An iterable of subGroups elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final RootGroupBuilder addAllSubGroups(Iterable<? extends SourceGroup> elements) {
        for (SourceGroup element : elements) {
            this.subGroups.add(Objects.requireNonNull(element, "subGroups element"));
        }
        return this;
    }

    /**
     * Initializes the value for the {@link RootGroup#getReferenceLocation() referenceLocation} attribute.
     * @param referenceLocation The value for referenceLocation (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("referenceLocation")
    public final RootGroupBuilder referenceLocation(@com.landetia.platform.sdk.internal.immutables.Nullable @Valid Location referenceLocation) {
        this.referenceLocation = referenceLocation;
        return this;
    }

    /**
     * Initializes the value for the {@link RootGroup#getCustomData() customData} attribute.
     * @param customData The value for customData (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("customData")
    public final RootGroupBuilder customData(@com.landetia.platform.sdk.internal.immutables.Nullable @Valid CustomData customData) {
        this.customData = customData;
        return this;
    }

    /**
     * Initializes the value for the {@link RootGroup#getId() id} attribute.
     * @param id The value for id (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    public final RootGroupBuilder id(@com.landetia.platform.sdk.internal.immutables.Nullable String id) {
        this.id = id;
        return this;
    }

    /**
     * Clears the builder.
     * Erases all attributes and creates the builder instance as good as new.
     * No attributes are set afterwards, and the builder instance is ready to be reused.
     * @return {@code this} builder for use in a chained invocation
     */
    public RootGroupBuilder clear() {
        // Restores both required bits, so build() fails again until validFrom and type are set.
        initBits = 3L;
        validFrom = null;
        name = null;
        type = null;
        description = null;
        sourceIds.clear();
        subGroups.clear();
        referenceLocation = null;
        customData = null;
        id = null;
        return this;
    }

    /**
     * Builds a new {@link RootGroup RootGroup}.
     * @return An immutable instance of RootGroup
     * @throws IllegalStateException if any required attributes are missing
     */
    public RootGroup build() {
        // Example: only type set leaves initBits = 1, and the message lists [validFrom].
        if (initBits != 0) {
            throw new IllegalStateException(formatRequiredAttributesMessage());
        }
        // Lists become unmodifiable sets here, so duplicate elements collapse. The instance then
        // goes through checkId, validate and normalize before it is returned.
        return ImmutableRootGroup.validate(new ImmutableRootGroup(
                validFrom,
                name,
                type,
                description,
                createUnmodifiableSet(sourceIds),
                createUnmodifiableSet(subGroups),
                referenceLocation,
                customData,
                id));
    }

    private String formatRequiredAttributesMessage() {
        List<String> attributes = new ArrayList<>();
        // The attributes are listed in bit order: validFrom, then type.
        if ((initBits & INIT_BIT_VALID_FROM) != 0) attributes.add("validFrom");
        if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
        return "Cannot build RootGroup, some of required attributes are not set " + attributes;
    }

    /**
     * Immutable implementation of {@link RootGroup}.
     * <p>
     * Use the builder to create immutable instances:
     * {@code RootGroupBuilder}.
     * Use the static factory method to create immutable instances:
     * {@code ImmutableRootGroup#copyOf(RootGroup)}
     * @see RootGroupBuilder
     */
    @Immutable
    static final class ImmutableRootGroup implements RootGroup {
        private final Instant validFrom;
        @com.landetia.platform.sdk.internal.immutables.Nullable
        private final @Size(max = 255) String name;
        private final @NotNull @Size(min = 1, max = 255) String type;
        @com.landetia.platform.sdk.internal.immutables.Nullable
        private final @Size(max = 1024) String description;
        private final @NotNull Set<String> sourceIds;
        private final @NotNull Set<SourceGroup> subGroups;
        @com.landetia.platform.sdk.internal.immutables.Nullable
        private final @Valid Location referenceLocation;
        @com.landetia.platform.sdk.internal.immutables.Nullable
        private final @Valid CustomData customData;
        @com.landetia.platform.sdk.internal.immutables.Nullable
        private final String id;
        private static final long serialVersionUID = 1L;
        private ImmutableRootGroup() {
            this.validFrom = null;
            this.name = null;
            this.type = null;
            this.description = null;
            this.sourceIds = null;
            this.subGroups = null;
            this.referenceLocation = null;
            this.customData = null;
            this.id = null;
        }
        private ImmutableRootGroup(
                Instant validFrom,
                @com.landetia.platform.sdk.internal.immutables.Nullable @Size(max = 255) String name,
                @NotNull @Size(min = 1, max = 255) String type,
                @com.landetia.platform.sdk.internal.immutables.Nullable @Size(max = 1024) String description,
                @NotNull Set<String> sourceIds,
                @NotNull Set<SourceGroup> subGroups,
                @com.landetia.platform.sdk.internal.immutables.Nullable @Valid Location referenceLocation,
                @com.landetia.platform.sdk.internal.immutables.Nullable @Valid CustomData customData,
                @com.landetia.platform.sdk.internal.immutables.Nullable String id) {
            this.validFrom = validFrom;
            this.name = name;
            this.type = type;
            this.description = description;
            this.sourceIds = sourceIds;
            this.subGroups = subGroups;
            this.referenceLocation = referenceLocation;
            this.customData = customData;
            this.id = id;
        }
        /**
         * Signals when group is valid from
         * @return The value of the {@code validFrom} attribute
         */
        @JsonProperty("validFrom")
        @Override
        public Instant getValidFrom() {
            return validFrom;
        }
        /**
         * @return The value of the {@code name} attribute
         */
        @JsonProperty("name")
        @Override
        @com.landetia.platform.sdk.internal.immutables.Nullable
        public @Size(max = 255) String getName() {
            return name;
        }
        /**
         * @return The value of the {@code type} attribute
         */
        @JsonProperty("type")
        @Override
        public @NotNull @Size(min = 1, max = 255) String getType() {
            return type;
        }
        /**
         * @return The value of the {@code description} attribute
         */
        @JsonProperty("description")
        @Override
        @com.landetia.platform.sdk.internal.immutables.Nullable
        public @Size(max = 1024) String getDescription() {
            return description;
        }
        /**
         * List of source group ID's that are mapped to this group.
         * @return The value of the {@code sourceIds} attribute
         */
        @JsonProperty("sourceIds")
        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @Override
        public @NotNull Set<String> getSourceIds() {
            return sourceIds;
        }
        /**
         * Sub-source groups linked to this group.
         * @return The value of the {@code subGroups} attribute
         */
        @JsonProperty("subGroups")
        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @JsonDeserialize(as = Set.class, contentAs = SubGroup.class)
        @Override
        public @NotNull Set<SourceGroup> getSubGroups() {
            return subGroups;
        }
        /**
         * Optional reference location of the group.
         * @return The value of the {@code referenceLocation} attribute
         */
        @JsonProperty("referenceLocation")
        @Override
        @com.landetia.platform.sdk.internal.immutables.Nullable
        public @Valid Location getReferenceLocation() {
            return referenceLocation;
        }
        /**
         * Additional custom data in key-value pairs.
         * @return The value of the {@code customData} attribute
         */
        @JsonProperty("customData")
        @Override
        @com.landetia.platform.sdk.internal.immutables.Nullable
        public @Valid CustomData getCustomData() {
            return customData;
        }
        /**
         * Unique ID of the resource.
         * @return The value of the {@code id} attribute
         */
        @JsonProperty("id")
        @Override
        @com.landetia.platform.sdk.internal.immutables.Nullable
        public String getId() {
            return id;
        }
        /**
         * Copy the current immutable object by setting a value for the {@link RootGroup#getValidFrom() validFrom} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for validFrom
         * @return A modified copy of the {@code this} object
         */
        public final ImmutableRootGroup withValidFrom(Instant value) {
            // Only the same Instant object short-circuits. An equal but distinct Instant still
            // builds and validates a new copy. Null throws unless the current value is also null.
            if (this.validFrom == value) return this;
            Instant newValue = Objects.requireNonNull(value, "validFrom");
            return validate(new ImmutableRootGroup(
                    newValue,
                    this.name,
                    this.type,
                    this.description,
                    this.sourceIds,
                    this.subGroups,
                    this.referenceLocation,
                    this.customData,
                    this.id));
        }
        /**
         * Copy the current immutable object by setting a value for the {@link RootGroup#getName() name} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for name (can be {@code null})
         * @return A modified copy of the {@code this} object
         */
        public final ImmutableRootGroup withName(@com.landetia.platform.sdk.internal.immutables.Nullable @Size(max = 255) String value) {
            // Reference comparison: an equal string from another source still produces a new
            // instance.
            if (this.name == value) return this;
            return validate(new ImmutableRootGroup(
                    this.validFrom,
                    value,
                    this.type,
                    this.description,
                    this.sourceIds,
                    this.subGroups,
                    this.referenceLocation,
                    this.customData,
                    this.id));
        }
        /**
         * Copy the current immutable object by setting a value for the {@link RootGroup#getType() type} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for type
         * @return A modified copy of the {@code this} object
         */
        public final ImmutableRootGroup withType(@NotNull @Size(min = 1, max = 255) String value) {
            if (this.type == value) return this;
            @NotNull @Size(min = 1, max = 255) String newValue = Objects.requireNonNull(value, "type");
            return validate(new ImmutableRootGroup(
                    this.validFrom,
                    this.name,
                    newValue,
                    this.description,
                    this.sourceIds,
                    this.subGroups,
                    this.referenceLocation,
                    this.customData,
                    this.id));
        }
        /**
         * Copy the current immutable object by setting a value for the {@link RootGroup#getDescription() description} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for description (can be {@code null})
         * @return A modified copy of the {@code this} object
         */
        public final ImmutableRootGroup withDescription(@com.landetia.platform.sdk.internal.immutables.Nullable @Size(max = 1024) String value) {
            if (this.description == value) return this;
            return validate(new ImmutableRootGroup(
                    this.validFrom,
                    this.name,
                    this.type,
                    value,
                    this.sourceIds,
                    this.subGroups,
                    this.referenceLocation,
                    this.customData,
                    this.id));
        }
        /**
         * Copy the current immutable object with elements that replace the content of {@link RootGroup#getSourceIds() sourceIds} set.
         * @param elements The elements to set
         * @return A modified copy of {@code this} object
         */
        public final ImmutableRootGroup withSourceIds(String... elements) {
            // The array is always copied, with no same-instance shortcut. A null element throws
            // NullPointerException.
            @NotNull Set<String> newValue = createUnmodifiableSet(createSafeList(Arrays.asList(elements), true, false));
            return validate(new ImmutableRootGroup(
                    this.validFrom,
                    this.name,
                    this.type,
                    this.description,
                    newValue,
                    this.subGroups,
                    this.referenceLocation,
                    this.customData,
                    this.id));
        }
        /**
         * Copy the current immutable object with elements that replace the content of {@link RootGroup#getSourceIds() sourceIds} set.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param elements An iterable of sourceIds elements to set
         * @return A modified copy of {@code this} object
         */
        public final ImmutableRootGroup withSourceIds(Iterable<String> elements) {
            // Returns this only when given this instance's own set object, for example the result
            // of getSourceIds(). Any other iterable is copied, even if it has equal content.
            if (this.sourceIds == elements) return this;
            @NotNull Set<String> newValue = createUnmodifiableSet(createSafeList(elements, true, false));
            return validate(new ImmutableRootGroup(
                    this.validFrom,
                    this.name,
                    this.type,
                    this.description,
                    newValue,
                    this.subGroups,
                    this.referenceLocation,
                    this.customData,
                    this.id));
        }
        /**
         * Copy the current immutable object with elements that replace the content of {@link RootGroup#getSubGroups() subGroups} set.
         * @param elements The elements to set
         * @return A modified copy of {@code this} object
         */
        public final ImmutableRootGroup withSubGroups(SourceGroup... elements) {
            // Elements are collected into a set, so duplicates collapse. Two or more elements keep
            // first-seen order.
            @NotNull Set<SourceGroup> newValue = createUnmodifiableSet(createSafeList(Arrays.asList(elements), true, false));
            return validate(new ImmutableRootGroup(
                    this.validFrom,
                    this.name,
                    this.type,
                    this.description,
                    this.sourceIds,
                    newValue,
                    this.referenceLocation,
                    this.customData,
                    this.id));
        }
        /**
         * Copy the current immutable object with elements that replace the content of {@link RootGroup#getSubGroups() subGroups} set.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param elements An iterable of subGroups elements to set
         * @return A modified copy of {@code this} object
         */
        public final ImmutableRootGroup withSubGroups(Iterable<? extends SourceGroup> elements) {
            // Same shortcut as withSourceIds(Iterable): only the identical set object returns
            // this.
            if (this.subGroups == elements) return this;
            @NotNull Set<SourceGroup> newValue = createUnmodifiableSet(createSafeList(elements, true, false));
            return validate(new ImmutableRootGroup(
                    this.validFrom,
                    this.name,
                    this.type,
                    this.description,
                    this.sourceIds,
                    newValue,
                    this.referenceLocation,
                    this.customData,
                    this.id));
        }
        /**
         * Copy the current immutable object by setting a value for the {@link RootGroup#getReferenceLocation() referenceLocation} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for referenceLocation (can be {@code null})
         * @return A modified copy of the {@code this} object
         */
        public final ImmutableRootGroup withReferenceLocation(@com.landetia.platform.sdk.internal.immutables.Nullable @Valid Location value) {
            if (this.referenceLocation == value) return this;
            return validate(new ImmutableRootGroup(
                    this.validFrom,
                    this.name,
                    this.type,
                    this.description,
                    this.sourceIds,
                    this.subGroups,
                    value,
                    this.customData,
                    this.id));
        }
        /**
         * Copy the current immutable object by setting a value for the {@link RootGroup#getCustomData() customData} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for customData (can be {@code null})
         * @return A modified copy of the {@code this} object
         */
        public final ImmutableRootGroup withCustomData(@com.landetia.platform.sdk.internal.immutables.Nullable @Valid CustomData value) {
            if (this.customData == value) return this;
            return validate(new ImmutableRootGroup(
                    this.validFrom,
                    this.name,
                    this.type,
                    this.description,
                    this.sourceIds,
                    this.subGroups,
                    this.referenceLocation,
                    value,
                    this.id));
        }
        /**
         * Copy the current immutable object by setting a value for the {@link RootGroup#getId() id} attribute.
         * An equals check used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for id (can be {@code null})
         * @return A modified copy of the {@code this} object
         */
        public final ImmutableRootGroup withId(@com.landetia.platform.sdk.internal.immutables.Nullable String value) {
            // Unlike the other withers, this uses equals, so an equal id string returns this.
            if (Objects.equals(this.id, value)) return this;
            return validate(new ImmutableRootGroup(
                    this.validFrom,
                    this.name,
                    this.type,
                    this.description,
                    this.sourceIds,
                    this.subGroups,
                    this.referenceLocation,
                    this.customData,
                    value));
        }
        /**
         * This instance is equal to all instances of {@code ImmutableRootGroup} that have equal attribute values.
         * @return {@code true} if {@code this} is equal to {@code another} instance
         */
        @Override
        public boolean equals(@Nullable Object another) {
            if (this == another) return true;
            return another instanceof ImmutableRootGroup
                && equalTo((ImmutableRootGroup) another);
        }
        private boolean equalTo(ImmutableRootGroup another) {
            // validFrom and type are dereferenced without null checks. The builder's init bits and
            // the requireNonNull calls in the withers keep them non-null for built instances.
            return validFrom.equals(another.validFrom)
                && Objects.equals(name, another.name)
                && type.equals(another.type)
                && Objects.equals(description, another.description)
                && sourceIds.equals(another.sourceIds)
                && subGroups.equals(another.subGroups)
                && Objects.equals(referenceLocation, another.referenceLocation)
                && Objects.equals(customData, another.customData)
                && Objects.equals(id, another.id);
        }
        /**
         * Computes a hash code from attributes: {@code validFrom}, {@code name}, {@code type}, {@code description}, {@code sourceIds}, {@code subGroups}, {@code referenceLocation}, {@code customData}, {@code id}.
         * @return hashCode value
         */
        @Override
        public int hashCode() {
            // Each step is h = h * 33 + next hash, wrapping on int overflow. Example: the first
            // step gives 5381 * 33 + validFrom.hashCode() = 177573 + that hash.
            int h = 5381;
            h += (h << 5) + validFrom.hashCode();
            h += (h << 5) + Objects.hashCode(name);
            h += (h << 5) + type.hashCode();
            h += (h << 5) + Objects.hashCode(description);
            h += (h << 5) + sourceIds.hashCode();
            h += (h << 5) + subGroups.hashCode();
            h += (h << 5) + Objects.hashCode(referenceLocation);
            h += (h << 5) + Objects.hashCode(customData);
            h += (h << 5) + Objects.hashCode(id);
            return h;
        }
        /**
         * Prints the immutable value {@code RootGroup} with attribute values.
         * @return A string representation of the value
         */
        @Override
        public String toString() {
            // Sub-groups are printed through their own toString.
            return "RootGroup{"
                + "validFrom=" + validFrom
                + ", name=" + name
                + ", type=" + type
                + ", description=" + description
                + ", sourceIds=" + sourceIds
                + ", subGroups=" + subGroups
                + ", referenceLocation=" + referenceLocation
                + ", customData=" + customData
                + ", id=" + id
                + "}";
        }
        /**
         * Validates an instance
         * @param instance The instance to validate
         * @return The valid instance
         */
        private static ImmutableRootGroup validate(ImmutableRootGroup instance) {
            // Order matters: normalize runs last, so the sub-groups are handed this group only
            // after checkId and validate have passed.
            instance.checkId();
            instance.validate();
            instance = (ImmutableRootGroup) instance.normalize();
            return instance;
        }
        /**
         * Creates an immutable copy of a {@link RootGroup} value.
         * Uses accessors to get values to initialize the new immutable instance.
         * If an instance is already immutable, it is returned as is.
         * @param instance The instance to copy
         * @return A copied immutable RootGroup instance
         */
        public static RootGroup copyOf(RootGroup instance) {
            // Already immutable instances are returned as is, with no checks run again.
            if (instance instanceof ImmutableRootGroup) {
                return (ImmutableRootGroup) instance;
            }
            return new RootGroupBuilder()
                .from(instance)
                .build();
        }
        /**
         * Java deserialization bypasses the constructors' callers, so this runs the same checkId,
         * validate and normalize steps as build().
         */
        private Object readResolve() throws ObjectStreamException {
            return validate(this);
        }
    }

    /*
     * Copies the elements into a new list, optionally skipping or rejecting null elements.
     * An empty collection yields an empty immutable list.
     */
    private static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls) {
        // An empty Collection returns the shared immutable empty list. Other inputs get a new
        // mutable ArrayList. checkNulls throws on null, and skipNulls drops null before that
        // check.
        ArrayList<T> list;
        if (iterable instanceof Collection<?>) {
            int size = ((Collection<?>) iterable).size();
            if (size == 0) return Collections.emptyList();
            list = new ArrayList<>();
        } else {
            list = new ArrayList<>();
        }
        for (T element : iterable) {
            if (skipNulls && element == null) continue;
            if (checkNulls) Objects.requireNonNull(element, "element");
            list.add(element);
        }
        return list;
    }

    /*
     * Converts the list into an unmodifiable set, using the empty and singleton
     * sets for lists of zero or one element.
     */
    private static <T> Set<T> createUnmodifiableSet(List<T> list) {
        // 0 elements give the empty set and 1 gives a singleton. More elements go through a
        // LinkedHashSet, which keeps first-seen order and drops duplicates: [a, b, a] gives {a,
        // b}. Every result is unmodifiable.
        switch(list.size()) {
        case 0: return Collections.emptySet();
        case 1: return Collections.singleton(list.get(0));
        default:
          Set<T> set = new LinkedHashSet<>(list.size());
          set.addAll(list);
          return Collections.unmodifiableSet(set);
        }
    }
}
