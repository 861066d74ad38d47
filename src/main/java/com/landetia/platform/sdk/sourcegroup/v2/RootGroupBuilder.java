/*
 * Builds validated, immutable RootGroup values, either from individual setters or by copying any
 * object that is a RootGroup, SourceGroup, RootGroupBase or Resource. The builder keeps its fields
 * in mutable state and tracks the three required attributes (namespace, validFrom, type) in a bit
 * mask, and build() refuses to run until all three are set. build() hands the fields to the nested
 * ImmutableRootGroup and turns the source id and sub-group lists into unmodifiable sets. Every
 * instance that is built, changed through a with-method or deserialized passes through the same
 * static validate pipeline.
 */
package com.landetia.platform.sdk.sourcegroup.v2;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.landetia.platform.sdk.Resource;
import com.landetia.platform.sdk.extension.CustomData;
import com.landetia.platform.sdk.location.Location;
import com.landetia.platform.sdk.sourcegroup.RootGroupBase;
import com.landetia.platform.sdk.sourcegroup.SourceGroup;
import com.landetia.platform.sdk.sourcegroup.SubGroup;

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
 * Mutable and unsynchronized, so one builder must not be shared across threads while it is being
 * filled; it can be reused after clear().
 */
@ParametersAreNonnullByDefault
@NotThreadSafe
public final class RootGroupBuilder {
  /**
   * Each required attribute owns one bit. initBits starts at 0x7, with all three bits set to mean
   * all three are missing, and each required setter clears its own bit, so build() proceeds only
   * when the mask reaches 0. For example, after namespace() and type() only 0x2 remains, and
   * build() reports validFrom as missing.
   */
  private static final long INIT_BIT_NAMESPACE = 0x1L;
  private static final long INIT_BIT_VALID_FROM = 0x2L;
  private static final long INIT_BIT_TYPE = 0x4L;
  private long initBits = 0x7L;

  private @Nullable @NotNull @Size(min=1, max=255) String namespace;
  private @Nullable Instant validFrom;
  private @Nullable @Size(max=255) String name;
  private @Nullable @NotNull @Size(min=1, max=255) String type;
  private @Nullable @Size(max=1024) String description;
  /**
   * Kept as lists so duplicates and insertion order survive until build(), where they collapse
   * into sets.
   */
  private List<String> sourceIds = new ArrayList<String>();
  private List<SourceGroup> subGroups = new ArrayList<SourceGroup>();
  private @Nullable @Valid Location referenceLocation;
  private @Nullable @Valid CustomData customData;
  private @Nullable String id;

  public RootGroupBuilder() {
  }

  /**
   * The four public overloads all funnel into the private from(Object). An object that implements
   * several of these types therefore has each matching group of fields copied in one pass.
   */
  public final RootGroupBuilder from(RootGroup instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

  public final RootGroupBuilder from(SourceGroup instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

  public final RootGroupBuilder from(RootGroupBase instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

  public final RootGroupBuilder from(Resource instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

  /**
   * Copies fields through independent instanceof checks rather than else-if, so an object matching
   * several types contributes fields from each. Required attributes are copied unconditionally and
   * throw NullPointerException if the source returns null. Optional ones are copied only when
   * non-null, so a null never overwrites a value the builder already holds. Collections are
   * appended rather than replaced, so calling from twice, or after manual adds, accumulates
   * elements; duplicates later collapse in build().
   */
  private void from(Object object) {
    if (object instanceof RootGroup) {
      RootGroup instance = (RootGroup) object;
      namespace(instance.getNamespace());
    }
    if (object instanceof SourceGroup) {
      SourceGroup instance = (SourceGroup) object;
      @Nullable Location referenceLocationValue = instance.getReferenceLocation();
      if (referenceLocationValue != null) {
        referenceLocation(referenceLocationValue);
      }
      @Nullable @Size(max=255) String nameValue = instance.getName();
      if (nameValue != null) {
        name(nameValue);
      }
      // Appends to subGroups, so elements added earlier with addSubGroup and the copied ones both
      // end up in the built group.
      addAllSubGroups(instance.getSubGroups());
      @Nullable @Size(max=1024) String descriptionValue = instance.getDescription();
      if (descriptionValue != null) {
        description(descriptionValue);
      }
      @Nullable @Valid CustomData customDataValue = instance.getCustomData();
      if (customDataValue != null) {
        customData(customDataValue);
      }
      // type and validFrom go through their setters, which also clear the matching init bits.
      type(instance.getType());
      addAllSourceIds(instance.getSourceIds());
    }
    if (object instanceof RootGroupBase) {
      RootGroupBase instance = (RootGroupBase) object;
      validFrom(instance.getValidFrom());
    }
    // id is copied only when present; a null source id leaves whatever id the builder already
    // holds.
    if (object instanceof Resource) {
      Resource instance = (Resource) object;
      @Nullable String idValue = instance.getId();
      if (idValue != null) {
        id(idValue);
      }
    }
  }

  @JsonProperty("namespace")
  public final RootGroupBuilder namespace(@NotNull @Size(min=1, max=255) String namespace) {
    this.namespace = Objects.requireNonNull(namespace, "namespace");
    initBits &= ~INIT_BIT_NAMESPACE;
    return this;
  }

  @JsonProperty("validFrom")
  public final RootGroupBuilder validFrom(Instant validFrom) {
    this.validFrom = Objects.requireNonNull(validFrom, "validFrom");
    initBits &= ~INIT_BIT_VALID_FROM;
    return this;
  }

  /**
   * Optional setters accept null, which clears a previously set value, and they touch no init bit.
   */
  @JsonProperty("name")
  public final RootGroupBuilder name(@com.landetia.platform.sdk.internal.immutables.Nullable @Size(max=255) String name) {
    this.name = name;
    return this;
  }

  @JsonProperty("type")
  public final RootGroupBuilder type(@NotNull @Size(min=1, max=255) String type) {
    this.type = Objects.requireNonNull(type, "type");
    initBits &= ~INIT_BIT_TYPE;
    return this;
  }

  @JsonProperty("description")
  public final RootGroupBuilder description(@com.landetia.platform.sdk.internal.immutables.Nullable @Size(max=1024) String description) {
    this.description = description;
    return this;
  }

  public final RootGroupBuilder addSourceId(String element) {
    sourceIds.add(Objects.requireNonNull(element, "sourceIds element"));
    return this;
  }

  /**
   * Appends each element in order, and an empty array changes nothing.
   */
  public final RootGroupBuilder addSourceId(String... elements) {
    for (String element : elements) {
      sourceIds.add(Objects.requireNonNull(element, "sourceIds element"));
    }
    return this;
  }

  @JsonProperty("sourceIds")
  @JsonInclude(JsonInclude.Include.NON_EMPTY)
  public final RootGroupBuilder sourceIds(Iterable<String> elements) {
    // Clearing first makes this a replace, unlike addAllSourceIds, which appends. This is the
    // method Jackson uses for the sourceIds field.
    sourceIds.clear();
    return addAllSourceIds(elements);
  }

  /**
   * Appends without clearing. A null element throws NullPointerException after the preceding
   * elements were already added, leaving the list partly extended.
   */
  public final RootGroupBuilder addAllSourceIds(Iterable<String> elements) {
    for (String element : elements) {
      sourceIds.add(Objects.requireNonNull(element, "sourceIds element"));
    }
    return this;
  }

  public final RootGroupBuilder addSubGroup(SourceGroup element) {
    subGroups.add(Objects.requireNonNull(element, "subGroups element"));
    return this;
  }

  public final RootGroupBuilder addSubGroup(SourceGroup... elements) {
    for (SourceGroup element : elements) {
      subGroups.add(Objects.requireNonNull(element, "subGroups element"));
    }
    return this;
  }

  /**
   * Jackson reads the JSON array into a Set whose elements are deserialized as SubGroup, and this
   * setter then replaces the current list with them.
   */
  @JsonProperty("subGroups")
  @JsonInclude(JsonInclude.Include.NON_EMPTY)
  @JsonDeserialize(
      as = Set.class,
      contentAs = SubGroup.class
  )
  public final RootGroupBuilder subGroups(Iterable<? extends SourceGroup> elements) {
    subGroups.clear();
    return addAllSubGroups(elements);
  }

  public final RootGroupBuilder addAllSubGroups(Iterable<? extends SourceGroup> elements) {
    for (SourceGroup element : elements) {
      subGroups.add(Objects.requireNonNull(element, "subGroups element"));
    }
    return this;
  }

  @JsonProperty("referenceLocation")
  public final RootGroupBuilder referenceLocation(@com.landetia.platform.sdk.internal.immutables.Nullable @Valid Location referenceLocation) {
    this.referenceLocation = referenceLocation;
    return this;
  }

  @JsonProperty("customData")
  public final RootGroupBuilder customData(@com.landetia.platform.sdk.internal.immutables.Nullable @Valid CustomData customData) {
    this.customData = customData;
    return this;
  }

  @JsonProperty("id")
  public final RootGroupBuilder id(@com.landetia.platform.sdk.internal.immutables.Nullable String id) {
    this.id = id;
    return this;
  }

  /**
   * Resets the mask to 0x7, so all three required attributes must be set again. The list objects
   * are emptied in place rather than replaced.
   */
  public RootGroupBuilder clear() {
    initBits = 0x7L;
    namespace = null;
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
   * The init-bit check runs before any construction. A missing required attribute therefore fails
   * with an IllegalStateException that names the attributes, rather than with a
   * NullPointerException later.
   */
  public RootGroup build() {
    if (initBits != 0) {
      throw new IllegalStateException(formatRequiredAttributesMessage());
    }
    // The sets are built by copying out of the builder's lists, or by holding the single element.
    // Later changes to this builder, or clear(), therefore do not affect the returned instance.
    return ImmutableRootGroup.validate(new ImmutableRootGroup(
        namespace,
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

  /**
   * Lists the missing attributes in the fixed order namespace, validFrom, type. With initBits 0x5
   * the message ends with [namespace, type].
   */
  private String formatRequiredAttributesMessage() {
    List<String> attributes = new ArrayList<String>();
    if ((initBits & INIT_BIT_NAMESPACE) != 0) attributes.add("namespace");
    if ((initBits & INIT_BIT_VALID_FROM) != 0) attributes.add("validFrom");
    if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
    return "Cannot build RootGroup, some of required attributes are not set " + attributes;
  }

  /**
   * The concrete RootGroup produced by the builder. All fields are final and the collection fields
   * hold sets from createUnmodifiableSet. Changes go through with-methods that build a new
   * instance and re-run validate.
   */
  @Immutable
  static final class ImmutableRootGroup implements RootGroup {

    private final @NotNull @Size(min=1, max=255) String namespace;
    private final Instant validFrom;
    private final @com.landetia.platform.sdk.internal.immutables.Nullable @Size(max=255) String name;
    private final @NotNull @Size(min=1, max=255) String type;
    private final @com.landetia.platform.sdk.internal.immutables.Nullable @Size(max=1024) String description;
    private final @NotNull Set<String> sourceIds;
    private final @NotNull Set<SourceGroup> subGroups;
    private final @com.landetia.platform.sdk.internal.immutables.Nullable @Valid Location referenceLocation;
    private final @com.landetia.platform.sdk.internal.immutables.Nullable @Valid CustomData customData;
    private final @com.landetia.platform.sdk.internal.immutables.Nullable String id;

    private ImmutableRootGroup() {
      this.namespace = null;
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
        @NotNull @Size(min=1, max=255) String namespace,
        Instant validFrom,
        @com.landetia.platform.sdk.internal.immutables.Nullable @Size(max=255) String name,
        @NotNull @Size(min=1, max=255) String type,
        @com.landetia.platform.sdk.internal.immutables.Nullable @Size(max=1024) String description,
        @NotNull Set<String> sourceIds,
        @NotNull Set<SourceGroup> subGroups,
        @com.landetia.platform.sdk.internal.immutables.Nullable @Valid Location referenceLocation,
        @com.landetia.platform.sdk.internal.immutables.Nullable @Valid CustomData customData,
        @com.landetia.platform.sdk.internal.immutables.Nullable String id) {
      this.namespace = namespace;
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

    @JsonProperty("namespace")
    @Override
    public @NotNull @Size(min=1, max=255) String getNamespace() {
      return namespace;
    }

    @JsonProperty("validFrom")
    @Override
    public Instant getValidFrom() {
      return validFrom;
    }

    @JsonProperty("name")
    @Override
    public @com.landetia.platform.sdk.internal.immutables.Nullable @Size(max=255) String getName() {
      return name;
    }

    @JsonProperty("type")
    @Override
    public @NotNull @Size(min=1, max=255) String getType() {
      return type;
    }

    @JsonProperty("description")
    @Override
    public @com.landetia.platform.sdk.internal.immutables.Nullable @Size(max=1024) String getDescription() {
      return description;
    }

    @JsonProperty("sourceIds")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @Override
    public @NotNull Set<String> getSourceIds() {
      return sourceIds;
    }

    @JsonProperty("subGroups")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonDeserialize(
        as = Set.class,
        contentAs = SubGroup.class
    )
    @Override
    public @NotNull Set<SourceGroup> getSubGroups() {
      return subGroups;
    }

    @JsonProperty("referenceLocation")
    @Override
    public @com.landetia.platform.sdk.internal.immutables.Nullable @Valid Location getReferenceLocation() {
      return referenceLocation;
    }

    @JsonProperty("customData")
    @Override
    public @com.landetia.platform.sdk.internal.immutables.Nullable @Valid CustomData getCustomData() {
      return customData;
    }

    @JsonProperty("id")
    @Override
    public @com.landetia.platform.sdk.internal.immutables.Nullable String getId() {
      return id;
    }

    public final ImmutableRootGroup withNamespace(@NotNull @Size(min=1, max=255) String value) {
      // Returns this only on reference identity, so an equal but distinct string still produces a
      // new, revalidated instance. The other fields are passed to the new instance as the same
      // references.
      if (this.namespace == value) return this;
      @NotNull @Size(min=1, max=255) String newValue = Objects.requireNonNull(value, "namespace");
      return validate(new ImmutableRootGroup(
          newValue,
          this.validFrom,
          this.name,
          this.type,
          this.description,
          this.sourceIds,
          this.subGroups,
          this.referenceLocation,
          this.customData,
          this.id));
    }

    public final ImmutableRootGroup withValidFrom(Instant value) {
      if (this.validFrom == value) return this;
      Instant newValue = Objects.requireNonNull(value, "validFrom");
      return validate(new ImmutableRootGroup(
          this.namespace,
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

    public final ImmutableRootGroup withName(@com.landetia.platform.sdk.internal.immutables.Nullable @Size(max=255) String value) {
      if (this.name == value) return this;
      return validate(new ImmutableRootGroup(
          this.namespace,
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

    public final ImmutableRootGroup withType(@NotNull @Size(min=1, max=255) String value) {
      if (this.type == value) return this;
      @NotNull @Size(min=1, max=255) String newValue = Objects.requireNonNull(value, "type");
      return validate(new ImmutableRootGroup(
          this.namespace,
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

    public final ImmutableRootGroup withDescription(@com.landetia.platform.sdk.internal.immutables.Nullable @Size(max=1024) String value) {
      if (this.description == value) return this;
      return validate(new ImmutableRootGroup(
          this.namespace,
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
     * The varargs form has no identity shortcut and always builds a new instance. The elements are
     * copied, nulls are rejected with NullPointerException, and duplicates are removed while
     * keeping first-seen order.
     */
    public final ImmutableRootGroup withSourceIds(String... elements) {
      @NotNull Set<String> newValue = createUnmodifiableSet(createSafeList(Arrays.asList(elements), true, false));
      return validate(new ImmutableRootGroup(
          this.namespace,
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

    public final ImmutableRootGroup withSourceIds(Iterable<String> elements) {
      // The shortcut fires only when the caller passes back the very set this instance holds, as
      // in withSourceIds(group.getSourceIds()).
      if (this.sourceIds == elements) return this;
      @NotNull Set<String> newValue = createUnmodifiableSet(createSafeList(elements, true, false));
      return validate(new ImmutableRootGroup(
          this.namespace,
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

    public final ImmutableRootGroup withSubGroups(SourceGroup... elements) {
      @NotNull Set<SourceGroup> newValue = createUnmodifiableSet(createSafeList(Arrays.asList(elements), true, false));
      return validate(new ImmutableRootGroup(
          this.namespace,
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

    public final ImmutableRootGroup withSubGroups(Iterable<? extends SourceGroup> elements) {
      if (this.subGroups == elements) return this;
      @NotNull Set<SourceGroup> newValue = createUnmodifiableSet(createSafeList(elements, true, false));
      return validate(new ImmutableRootGroup(
          this.namespace,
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

    public final ImmutableRootGroup withReferenceLocation(@com.landetia.platform.sdk.internal.immutables.Nullable @Valid Location value) {
      if (this.referenceLocation == value) return this;
      return validate(new ImmutableRootGroup(
          this.namespace,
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

    public final ImmutableRootGroup withCustomData(@com.landetia.platform.sdk.internal.immutables.Nullable @Valid CustomData value) {
      if (this.customData == value) return this;
      return validate(new ImmutableRootGroup(
          this.namespace,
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

    public final ImmutableRootGroup withId(@com.landetia.platform.sdk.internal.immutables.Nullable String value) {
      // Unlike the other single-value with-methods, this compares id with Objects.equals, so an
      // equal id string returns this unchanged.
      if (Objects.equals(this.id, value)) return this;
      return validate(new ImmutableRootGroup(
          this.namespace,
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
     * Only another ImmutableRootGroup can be equal, even if some other RootGroup implementation
     * holds the same values.
     */
    @Override
    public boolean equals(@Nullable Object another) {
      if (this == another) return true;
      return another instanceof ImmutableRootGroup
          && equalTo((ImmutableRootGroup) another);
    }

    /**
     * namespace, validFrom, type and both sets are dereferenced directly because build() and the
     * with-methods never let them be null. The optional fields go through Objects.equals.
     */
    private boolean equalTo(ImmutableRootGroup another) {
      return namespace.equals(another.namespace)
          && validFrom.equals(another.validFrom)
          && Objects.equals(name, another.name)
          && type.equals(another.type)
          && Objects.equals(description, another.description)
          && sourceIds.equals(another.sourceIds)
          && subGroups.equals(another.subGroups)
          && Objects.equals(referenceLocation, another.referenceLocation)
          && Objects.equals(customData, another.customData)
          && Objects.equals(id, another.id);
    }

    @Override
    public int hashCode() {
      // Each step computes h = h * 33 + fieldHash, since h + (h << 5) equals 33h. Starting from
      // 5381, the first step gives 177573 plus the namespace hash, and int overflow simply wraps.
      // The fields are mixed in the same order that equalTo compares them.
      int h = 5381;
      h += (h << 5) + namespace.hashCode();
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

    @Override
    public String toString() {
      return "RootGroup{"
          + "namespace=" + namespace
          + ", validFrom=" + validFrom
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
     * The builder and the with-methods all reach here. checkId and the no-argument validate() run
     * on the raw instance first. normalize() may return a different object, which must be an
     * ImmutableRootGroup or the cast throws ClassCastException. checkNamespace then runs on that
     * normalized result, which is what gets returned.
     */
    private static ImmutableRootGroup validate(ImmutableRootGroup instance) {
      instance.checkId();
      instance.validate();
      instance = (ImmutableRootGroup) instance.normalize();
      instance.checkNamespace();
      return instance;
    }

    /**
     * An ImmutableRootGroup argument is returned as is, since it cannot change. Any other
     * implementation is copied field by field through a fresh builder, which throws
     * IllegalStateException or NullPointerException if required values are missing.
     */
    public static RootGroup copyOf(RootGroup instance) {
      if (instance instanceof ImmutableRootGroup) {
        return (ImmutableRootGroup) instance;
      }
      return new RootGroupBuilder()
          .from(instance)
          .build();
    }

    private static final long serialVersionUID = 1L;

    /**
     * Java serialization calls this in place of the freshly read object. A deserialized instance
     * therefore gets the same checks and normalization as a built one, and the normalized result
     * replaces it.
     */
    @SuppressWarnings("unused")
    private Object readResolve() throws ObjectStreamException {
      return validate(this);
    }
  }

  /**
   * Copies any Iterable into a new list. An empty Collection short-circuits to the shared
   * immutable empty list, while non-Collection iterables are always iterated. skipNulls is checked
   * first, so with both flags set, nulls are dropped rather than rejected. The with-methods pass
   * checkNulls true and skipNulls false, so a null element throws NullPointerException.
   */
  private static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls) {
    ArrayList<T> list;
    if (iterable instanceof Collection<?>) {
      int size = ((Collection<?>) iterable).size();
      if (size == 0) {
        return Collections.emptyList();
      }
      list = new ArrayList<T>();
    } else {
      list = new ArrayList<T>();
    }
    for (T element : iterable) {
      if (skipNulls && element == null) continue;
      if (checkNulls) Objects.requireNonNull(element, "element");
      list.add(element);
    }
    return list;
  }

  /**
   * Picks the smallest fitting form: no elements gives the shared empty set and one gives an
   * immutable singleton. More elements are copied into a LinkedHashSet, which drops duplicates and
   * keeps first-seen order, so [b, a, b] becomes [b, a]. The result is never null.
   */
  private static <T> Set<T> createUnmodifiableSet(List<T> list) {
    switch (list.size()) {
    case 0:
      return Collections.emptySet();
    case 1:
      return Collections.singleton(list.get(0));
    default:
      // The backing LinkedHashSet is local and wrapped read-only, so nothing that receives the
      // result can modify it.
      Set<T> set = new LinkedHashSet<>(list.size());
      set.addAll(list);
      return Collections.unmodifiableSet(set);
    }
  }
}
