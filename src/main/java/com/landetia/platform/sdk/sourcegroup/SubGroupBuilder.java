package com.landetia.platform.sdk.sourcegroup;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.landetia.platform.sdk.Resource;
import com.landetia.platform.sdk.extension.CustomData;
import com.landetia.platform.sdk.location.Location;

import java.io.ObjectStreamException;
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
 * A builder for creating immutable {@code SubGroup} instances.
 */
@ParametersAreNonnullByDefault
@NotThreadSafe
public final class SubGroupBuilder {
    /**
     * Bit for the only required attribute. initBits starts with it set and type() clears it, so
     * build() can tell whether type was ever supplied.
     */
    private static final long INIT_BIT_TYPE = 0x1L;
    private long initBits = 0x1L;

    private @Size(max = 255) @Nullable String name;
    private @NotNull @Size(min = 1, max = 255) @Nullable String type;
    private @Size(max = 1024) @Nullable String description;
    /**
     * Lists rather than sets, so duplicates and insertion order are kept until build() turns them
     * into sets.
     */
    private List<String> sourceIds = new ArrayList<>();
    private List<SourceGroup> subGroups = new ArrayList<>();
    private @Valid @Nullable Location referenceLocation;
    private @Valid @Nullable CustomData customData;
    private @Nullable String id;

    /**
     * Fill a builder with attribute values from the provided {@code com.landetia.platform.sdk.sourcegroup.SourceGroup} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be appended to the elements and entries collections.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final SubGroupBuilder from(SourceGroup instance) {
        java.util.Objects.requireNonNull(instance, "instance");
        // Every public overload funnels into from(Object), so one instance is copied for each of
        // the types it implements, not just the declared parameter type.
        from((Object) instance);
        return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code com.landetia.platform.sdk.Resource} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be appended to the elements and entries collections.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final SubGroupBuilder from(Resource instance) {
        java.util.Objects.requireNonNull(instance, "instance");
        from((Object) instance);
        return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code com.landetia.platform.sdk.sourcegroup.SubGroup} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be appended to the elements and entries collections.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final SubGroupBuilder from(SubGroup instance) {
        java.util.Objects.requireNonNull(instance, "instance");
        from((Object) instance);
        return this;
    }

    /**
     * The two checks are independent, so an object that is both a SourceGroup and a Resource gets
     * its group attributes and its id copied. A null optional value leaves the builder's current
     * value in place. Type is always overwritten, and collections are appended to, not replaced.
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
            addAllSubGroups(instance.getSubGroups());
            @Size(max = 1024) String descriptionValue = instance.getDescription();
            if (descriptionValue != null) {
                description(descriptionValue);
            }
            @Valid CustomData customDataValue = instance.getCustomData();
            if (customDataValue != null) {
                customData(customDataValue);
            }
            // type() rejects null, so a source whose type is null throws NullPointerException here
            // after the earlier attributes were already copied into this builder.
            type(instance.getType());
            addAllSourceIds(instance.getSourceIds());
        }
        if (object instanceof Resource) {
            Resource instance = (Resource) object;
            String idValue = instance.getId();
            if (idValue != null) {
                id(idValue);
            }
        }
    }

    /**
     * @param name Null tolerant attribute initializer
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("name")
    public final SubGroupBuilder name(@Size(max = 255) @com.landetia.platform.sdk.internal.immutables.Nullable String name) {
        this.name = name;
        return this;
    }

    /**
     * Initializes the value for the {@link SubGroup#getType() type} attribute.
     *
     * Maximum length of the <code>type</code> field is 255 characters.
     *
     * @param type The value for type
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("type")
    public final SubGroupBuilder type(@NotNull @Size(min = 1, max = 255) String type) {
        // Null is rejected before the bit is cleared, so a failed call leaves type still marked as
        // missing.
        this.type = java.util.Objects.requireNonNull(type, "type");
        initBits &= ~INIT_BIT_TYPE;
        return this;
    }

    /**
     * @param description Null tolerant attribute initializer
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("description")
    public final SubGroupBuilder description(@Size(max = 1024) @com.landetia.platform.sdk.internal.immutables.Nullable String description) {
        this.description = description;
        return this;
    }

    /**
     * Adds one element to {@link SubGroup#getSourceIds() sourceIds} set.
     *
     * @param element A sourceIds element
     * @return {@code this} builder for use in a chained invocation
     */
    public final SubGroupBuilder addSourceId(String element) {
        // Rejects null immediately rather than at build time. Duplicates are accepted here and
        // only collapse in build().
        this.sourceIds.add(java.util.Objects.requireNonNull(element, "sourceIds element"));
        return this;
    }

    /**
     * Adds elements to {@link SubGroup#getSourceIds() sourceIds} set.
     * A tweak ensures that the order of elements in generated set will be same as these elements provided.
     *
     * @param elements An array of sourceIds elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final SubGroupBuilder addSourceId(String... elements) {
        // A null element throws partway through, and the elements before it stay added.
        for (String element : elements) {
            this.sourceIds.add(java.util.Objects.requireNonNull(element, "sourceIds element"));
        }
        return this;
    }

    /**
     * Sets or replaces all elements for {@link SubGroup#getSourceIds() sourceIds} set.
     *
     * @param elements An iterable of sourceIds elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sourceIds")
    @JsonInclude(value=JsonInclude.Include.NON_EMPTY)
    public final SubGroupBuilder sourceIds(Iterable<String> elements) {
        // The list is cleared before adding. A null element in the argument therefore leaves only
        // the entries that came before it.
        this.sourceIds.clear();
        return addAllSourceIds(elements);
    }

    /**
     * Adds elements to {@link SubGroup#getSourceIds() sourceIds} set.
     *
     * @param elements An iterable of sourceIds elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final SubGroupBuilder addAllSourceIds(Iterable<String> elements) {
        // Appends in iteration order. A null element throws, and the elements before it stay
        // added.
        for (String element : elements) {
            this.sourceIds.add(java.util.Objects.requireNonNull(element, "sourceIds element"));
        }
        return this;
    }

    /**
     * Adds one element to {@link SubGroup#getSubGroups() subGroups} set.
     *
     * @param element A subGroups element
     * @return {@code this} builder for use in a chained invocation
     */
    public final SubGroupBuilder addSubGroup(SourceGroup element) {
        this.subGroups.add(java.util.Objects.requireNonNull(element, "subGroups element"));
        return this;
    }

    /**
     * Adds elements to {@link SubGroup#getSubGroups() subGroups} set.
     * A tweak ensures that the order of elements in generated set will be same as these elements provided.
     *
     * @param elements An array of subGroups elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final SubGroupBuilder addSubGroup(SourceGroup... elements) {
        for (SourceGroup element : elements) {
            this.subGroups.add(java.util.Objects.requireNonNull(element, "subGroups element"));
        }
        return this;
    }

    /**
     * Sets or replaces all elements for {@link SubGroup#getSubGroups() subGroups} set.
     *
     * @param elements An iterable of subGroups elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("subGroups")
    @JsonInclude(value=JsonInclude.Include.NON_EMPTY)
    @JsonDeserialize(as=Set.class, contentAs=SubGroup.class)
    public final SubGroupBuilder subGroups(Iterable<? extends SourceGroup> elements) {
        // JSON input for subGroups is read as a Set of SubGroup values, as the annotation
        // declares. As with sourceIds, the list is cleared first, so a failure midway leaves a
        // partial list.
        this.subGroups.clear();
        return addAllSubGroups(elements);
    }

    /**
     * Adds elements to {@link SubGroup#getSubGroups() subGroups} set.
     *
     * @param elements An iterable of subGroups elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final SubGroupBuilder addAllSubGroups(Iterable<? extends SourceGroup> elements) {
        for (SourceGroup element : elements) {
            // Elements are kept as given, including other SourceGroup types, until build() copies
            // them into a set.
            this.subGroups.add(java.util.Objects.requireNonNull(element, "subGroups element"));
        }
        return this;
    }

    /**
     * @param referenceLocation Null tolerant attribute initializer
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("referenceLocation")
    public final SubGroupBuilder referenceLocation(@Valid @com.landetia.platform.sdk.internal.immutables.Nullable Location referenceLocation) {
        this.referenceLocation = referenceLocation;
        return this;
    }

    /**
     * @param customData Null tolerant attribute initializer
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("customData")
    public final SubGroupBuilder customData(@Valid @com.landetia.platform.sdk.internal.immutables.Nullable CustomData customData) {
        this.customData = customData;
        return this;
    }

    /**
     * @param id Null tolerant attribute initializer
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    public final SubGroupBuilder id(@com.landetia.platform.sdk.internal.immutables.Nullable String id) {
        this.id = id;
        return this;
    }

    /**
     * Clears the builder. All mutable collections maintained by builder will be emptied.
     * Instance attributes and values will be reset to default.
     * All initializer attribute flags will be cleared.
     * @return {@code this} builder for use in a chained invocation
     */
    public SubGroupBuilder clear() {
        // Restores the required-type bit, so build() fails again until type() is called. The
        // collections are emptied in place rather than replaced.
        initBits = 0x1L;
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
     * Builds an instance of {@link SubGroup SubGroup}.
     * @return An instance of immutable {@code SubGroup }
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public SubGroup build() {
        // A bit that is still set means a required attribute was never initialized. The message
        // lists the missing names, for example "[type]".
        if (initBits != 0) {
            throw new IllegalStateException(formatRequiredAttributesMessage());
        }
        // The builder's lists are copied into new sets here, so later changes to this builder do
        // not reach the built instance. Duplicate ids or groups collapse at this point, keeping
        // first-seen order.
        return ImmutableSubGroup.validate(new ImmutableSubGroup(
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
        // One check per required bit. Only type is required here, so the list is either empty or
        // ["type"].
        if ((initBits & INIT_BIT_TYPE) != 0) {
            attributes.add("type");
        }
        return "Cannot build SubGroup, some of required attributes are not set " + attributes;
    }

    /**
     * Immutable value produced by the builder and the with methods. Each of those paths passes the
     * new instance through validate, and the sets it holds come from createUnmodifiableSet.
     */
    @Immutable
    static final class ImmutableSubGroup extends SubGroup {
        @com.landetia.platform.sdk.internal.immutables.Nullable private final @Size(max = 255) String name;
        private final @NotNull @Size(min = 1, max = 255) String type;
        @com.landetia.platform.sdk.internal.immutables.Nullable private final @Size(max = 1024) String description;
        private final @NotNull Set<String> sourceIds;
        private final @NotNull Set<SourceGroup> subGroups;
        @com.landetia.platform.sdk.internal.immutables.Nullable private final @Valid Location referenceLocation;
        @com.landetia.platform.sdk.internal.immutables.Nullable private final @Valid CustomData customData;
        @com.landetia.platform.sdk.internal.immutables.Nullable private final String id;

        private ImmutableSubGroup() {
            this.name = null;
            this.type = null;
            this.description = null;
            this.sourceIds = null;
            this.subGroups = null;
            this.referenceLocation = null;
            this.customData = null;
            this.id = null;
        }

        private ImmutableSubGroup(
            @com.landetia.platform.sdk.internal.immutables.Nullable @Size(max = 255) String name,
            @NotNull @Size(min = 1, max = 255) String type,
            @com.landetia.platform.sdk.internal.immutables.Nullable @Size(max = 1024) String description,
            @NotNull Set<String> sourceIds,
            @NotNull Set<SourceGroup> subGroups,
            @com.landetia.platform.sdk.internal.immutables.Nullable @Valid Location referenceLocation,
            @com.landetia.platform.sdk.internal.immutables.Nullable @Valid CustomData customData,
            @com.landetia.platform.sdk.internal.immutables.Nullable String id) {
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
         * @return The value of the {@code name} attribute
         */
        @Override
        @JsonProperty("name")
        @com.landetia.platform.sdk.internal.immutables.Nullable
        public @Size(max = 255) String getName() {
            return name;
        }

        /**
         * Maximum length of the <code>type</code> field is 255 characters.
         *
         * @return The value of the {@code type} attribute
         */
        @Override
        @JsonProperty("type")
        public @NotNull @Size(min = 1, max = 255) String getType() {
            return type;
        }

        /**
         * @return The value of the {@code description} attribute
         */
        @Override
        @JsonProperty("description")
        @com.landetia.platform.sdk.internal.immutables.Nullable
        public @Size(max = 1024) String getDescription() {
            return description;
        }

        /**
         * IDs of the sources that are part of this SourceGroup.
         *
         * @return The value of the {@code sourceIds} attribute
         */
        @Override
        @JsonProperty("sourceIds")
        @JsonInclude(value=JsonInclude.Include.NON_EMPTY)
        public @NotNull Set<String> getSourceIds() {
            return sourceIds;
        }

        /**
         * Sub SourceGroups that are part of the SourceGroup.
         * @return The value of the {@code subGroups} attribute
         */
        @Override
        @JsonProperty("subGroups")
        @JsonInclude(value=JsonInclude.Include.NON_EMPTY)
        @JsonDeserialize(as=Set.class, contentAs=SubGroup.class)
        public @NotNull Set<SourceGroup> getSubGroups() {
            return subGroups;
        }

        /**
         * @return The value of the {@code referenceLocation} attribute
         */
        @Override
        @JsonProperty("referenceLocation")
        @com.landetia.platform.sdk.internal.immutables.Nullable
        public @Valid Location getReferenceLocation() {
            return referenceLocation;
        }

        /**
         * @return The value of the {@code customData} attribute
         */
        @Override
        @JsonProperty("customData")
        @com.landetia.platform.sdk.internal.immutables.Nullable
        public @Valid CustomData getCustomData() {
            return customData;
        }

        /**
         * @return The value of the {@code id} attribute
         */
        @Override
        @JsonProperty("id")
        @com.landetia.platform.sdk.internal.immutables.Nullable
        public String getId() {
            return id;
        }

        /**
         * Copy the current immutable object by setting a {@code name} attribute value.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         *
         * @param value A new value for name (can be {@code null})
         * @return A modified copy of the {@code this} object
         */
        public final ImmutableSubGroup withName(@com.landetia.platform.sdk.internal.immutables.Nullable @Size(max = 255) String value) {
            // Only the identical reference short-circuits. An equal but distinct string still
            // produces a new validated copy.
            if (this.name == value) return this;
            return validate(new ImmutableSubGroup(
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
         * Copy the current immutable object by setting a {@code type} attribute value.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         *
         * Maximum length of the <code>type</code> field is 255 characters.
         *
         * @param value new value
         * @return A modified copy of the {@code this} object
         */
        public final ImmutableSubGroup withType(@NotNull @Size(min = 1, max = 255) String value) {
            // The identity check comes first. A null value that differs from the current type then
            // fails the null check with NullPointerException.
            if (this.type == value) return this;
            @NotNull @Size(min = 1, max = 255) String newValue = java.util.Objects.requireNonNull(value, "type");
            return validate(new ImmutableSubGroup(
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
         * Copy the current immutable object by setting a {@code description} attribute value.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         *
         * @param value A new value for description (can be {@code null})
         * @return A modified copy of the {@code this} object
         */
        public final ImmutableSubGroup withDescription(@com.landetia.platform.sdk.internal.immutables.Nullable @Size(max = 1024) String value) {
            if (this.description == value) return this;
            return validate(new ImmutableSubGroup(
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
         * Copy the current immutable object by replacing the {@link SubGroup#getSourceIds() sourceIds} set with the specified elements.
         * A tweak ensures that the order of elements in the generated set will be same as these elements provided.
         *
         * @param elements The non-null set elements to set
         * @return A modified copy of the {@code this} object
         */
        public final ImmutableSubGroup withSourceIds(String... elements) {
            // Unlike the Iterable overload, there is no identity check, so this always builds a
            // new validated copy.
            @NotNull Set<String> newValue = createUnmodifiableSet(createSafeList(Arrays.asList(elements), true, false));
            return validate(new ImmutableSubGroup(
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
         * Copy the current immutable object by replacing the {@link SubGroup#getSourceIds() sourceIds} set with the specified elements.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         *
         * @param elements The non-null set elements to set
         * @return A modified copy of the {@code this} object
         */
        public final ImmutableSubGroup withSourceIds(Iterable<String> elements) {
            // Returns this only when handed this instance's own set. Any other iterable is copied,
            // even one with the same elements. Duplicates are dropped and nulls are rejected.
            if (this.sourceIds == elements) return this;
            @NotNull Set<String> newValue = createUnmodifiableSet(createSafeList(elements, true, false));
            return validate(new ImmutableSubGroup(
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
         * Copy the current immutable object by replacing the {@link SubGroup#getSubGroups() subGroups} elements with the specified elements.
         * A tweak ensures that the order of elements in the generated set will be same as these elements provided.
         *
         * @param elements The elements to set
         * @return A modified copy of {@code this} object
         */
        public final ImmutableSubGroup withSubGroups(SourceGroup... elements) {
            // Always builds a new copy. A null element throws NullPointerException, and duplicates
            // keep their first position.
            @NotNull Set<SourceGroup> newValue = createUnmodifiableSet(createSafeList(Arrays.asList(elements), true, false));
            return validate(new ImmutableSubGroup(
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
         * Copy the current immutable object by replacing the {@link SubGroup#getSubGroups() subGroups} elements with the specified elements.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         *
         * @param elements An iterable of subGroups elements to set
         * @return A modified copy of {@code this} object
         */
        public final ImmutableSubGroup withSubGroups(Iterable<? extends SourceGroup> elements) {
            if (this.subGroups == elements) return this;
            @NotNull Set<SourceGroup> newValue = createUnmodifiableSet(createSafeList(elements, true, false));
            return validate(new ImmutableSubGroup(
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
         * Copy the current immutable object by setting a {@code referenceLocation} attribute value.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         *
         * @param value A new value for referenceLocation (can be {@code null})
         * @return A modified copy of the {@code this} object
         */
        public final ImmutableSubGroup withReferenceLocation(@com.landetia.platform.sdk.internal.immutables.Nullable @Valid Location value) {
            if (this.referenceLocation == value) return this;
            return validate(new ImmutableSubGroup(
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
         * Copy the current immutable object by setting a {@code customData} attribute value.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         *
         * @param value A new value for customData (can be {@code null})
         * @return A modified copy of the {@code this} object
         */
        public final ImmutableSubGroup withCustomData(@com.landetia.platform.sdk.internal.immutables.Nullable @Valid CustomData value) {
            if (this.customData == value) return this;
            return validate(new ImmutableSubGroup(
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
         * Copy the current immutable object by setting a {@code id} attribute value.
         * An equality check is used on attribute value to determine whether to copy a new instance
         *
         * @param value A new value for id (can be {@code null})
         * @return A modified copy of the {@code this} object
         */
        public final ImmutableSubGroup withId(@com.landetia.platform.sdk.internal.immutables.Nullable String value) {
            // Unlike the other single-value setters, id is compared by value, so an equal string
            // returns this instance.
            if (Objects.equals(this.id, value)) return this;
            return validate(new ImmutableSubGroup(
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
         * This instance is equal to all instances of {@code ImmutableSubGroup} that have equal attribute values.
         * @return {@code true} if {@code this} is equal to {@code another} instance
         */
        @Override
        public boolean equals(@Nullable Object another) {
            if (this == another) return true;
            return another instanceof ImmutableSubGroup
                && equalTo((ImmutableSubGroup) another);
        }

        private boolean equalTo(ImmutableSubGroup another) {
            // Sets are compared with Set.equals, so element order does not affect equality even
            // though it is kept for iteration. Type is dereferenced directly. The builder only
            // reaches the constructor after type() accepted a non-null value.
            return Objects.equals(name, another.name)
                && type.equals(another.type)
                && Objects.equals(description, another.description)
                && sourceIds.equals(another.sourceIds)
                && subGroups.equals(another.subGroups)
                && Objects.equals(referenceLocation, another.referenceLocation)
                && Objects.equals(customData, another.customData)
                && Objects.equals(id, another.id);
        }

        /**
         * Computes a hash code from attributes: {@code name}, {@code type}, {@code description}, {@code sourceIds}, {@code subGroups}, {@code referenceLocation}, {@code customData}, {@code id}.
         * @return hashCode value
         */
        @Override
        public int hashCode() {
            // Each step computes h = h * 33 + fieldHash, because h + (h << 5) equals 33 * h,
            // starting from 5381. Overflow wraps silently in int arithmetic. With a null name the
            // first step gives 5381 * 33 + 0 = 177573. Field order is part of the result, so
            // reordering these lines changes every hash.
            int h = 5381;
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
         * Prints the immutable value {@code SubGroup} with attribute values.
         * @return A string representation of the value
         */
        @Override
        public String toString() {
            return "SubGroup{"
                + "name=" + name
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
         * Validates all the constraints against current attributes and normalizes the instance.
         * @param instance the instance to check
         * @return the normalized instance
         */
        private static ImmutableSubGroup validate(ImmutableSubGroup instance) {
            instance.checkId();
            instance.check();
            // checkId and check see the values before normalize runs. The cast requires normalize
            // to return an ImmutableSubGroup, otherwise this throws ClassCastException.
            instance = (ImmutableSubGroup) instance.normalize();
            return instance;
        }

        /**
         * Creates an immutable copy of a {@link SubGroup} value.
         * If an instance of {@code ImmutableSubGroup} then it is returned immediately.
         * @param instance The instance to copy
         * @return A copied immutable SubGroup instance
         */
        public static SubGroup copyOf(SubGroup instance) {
            // An existing immutable instance is returned unchanged. Any other SubGroup is rebuilt
            // through the builder, so it is validated and still needs a non-null type.
            if (instance instanceof ImmutableSubGroup) {
                return (ImmutableSubGroup) instance;
            }
            return new SubGroupBuilder()
                .from(instance)
                .build();
        }

        private static final long serialVersionUID = 1L;

        /**
         * Java deserialization fills the fields without calling a constructor, so the read
         * instance is passed through validate for the same checks and normalization as built ones.
         */
        private Object readResolve() throws ObjectStreamException {
            return validate(this);
        }
    }

    /**
     * Copies an iterable into a list. skipNulls is tested before checkNulls, so when both flags
     * are set, nulls are dropped rather than rejected. With only checkNulls set, a null throws
     * NullPointerException with the message "element". An empty Collection returns the shared
     * immutable empty list without iterating.
     */
    private static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls) {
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
            if (checkNulls) java.util.Objects.requireNonNull(element, "element");
            list.add(element);
        }
        return list;
    }

    /**
     * Turns the list into a set in encounter order. A LinkedHashSet keeps the first occurrence of
     * each element and drops later duplicates, so ["a", "b", "a"] becomes {a, b}. Zero and one
     * element use the shared empty set and a singleton instead, and every result is unmodifiable.
     */
    private static <T> Set<T> createUnmodifiableSet(List<T> list) {
        switch(list.size()) {
            case 0:
                return Collections.emptySet();
            case 1:
                return Collections.singleton(list.get(0));
            default:
                Set<T> set = new LinkedHashSet<>(list.size());
                set.addAll(list);
                return Collections.unmodifiableSet(set);
        }
    }
}
