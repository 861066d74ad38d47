package com.landetia.platform.sdk.sourcegroup;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.landetia.platform.sdk.Resource;
import com.landetia.platform.sdk.extension.CustomData;
import com.landetia.platform.sdk.internal.immutables.Nullable;
import com.landetia.platform.sdk.location.Location;
import com.landetia.platform.sdk.util.Assert;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.immutables.value.Value;

/**
 * Represents an aggregation of sources that come from the same category (e.g. Victoria Road Weather
 * Station Network) or a collection belonging to a project/area of interest (e.g. Finnish Winter
 * Weather Traffic flow).
 * <p>
 * Sources can be assigned to source groups, and sub groups can be grouped to a main group for
 * representing more complex hierarchies (e.g. municipal, country, continental, worldwide). The
 * source groups are represented as hierarchies with a single {@link RootGroup} at the top level
 * and each group represented by a {@link SourceGroup}.
 *
 * @see SubGroup
 */
public interface SourceGroup extends Resource {

    /**
     * The maximum length of field {@code type} used in this type.
     */
    int TYPE_MAX_LENGTH = 255;

    /**
     * The maximum length of field {@code name} used in this type.
     */
    int NAME_MAX_LENGTH = 255;

    /**
     * The maximum length of field {@code description} used in this type.
     */
    int DESCRIPTION_MAX_LENGTH = 1024;

    /**
     * The Id pattern which has to be fulfilled by the {@code id} of the source group.
     * <p>
     * The pattern is defined using Java regular expressions.
     *
     * @see SourceGroup#getId()
     * @see String#matches(String)
     */
    String ID_PATTERN = "[a-zA-Z0-9_-]+";

    /**
     * Returns the human-readable name of this source group. Optional. The maximum length is
     * {@link SourceGroup#NAME_MAX_LENGTH}.
     *
     * @return group name, or {@code null} if not available.
     */
    @Size(max = SourceGroup.NAME_MAX_LENGTH)
    @Nullable
    String getName();

    /**
     * Checks that the group id is set and matches {@link #ID_PATTERN}.
     */

    @Value.Check
    default void checkId() {
        // The null check must come first, or matches() would throw a NullPointerException. As an
        // Immutables check, this runs when an instance is built, so a bad id fails at
        // construction.
        if (getId() == null) {
            throw new IllegalStateException("Id must not be null");
        } else if (!getId().matches(ID_PATTERN)) {
            throw new IllegalStateException("Id [" + getId() + "] must match pattern " + ID_PATTERN);
        }
    }

    /**
     * Returns the source group type. {@link RootGroup#TYPE_ROOT} is a special constant value
     * of only
     * {@link RootGroup} and must not be used here.
     *
     * @return source group type.
     */
    @NotNull
    @Size(min = 1, max = SourceGroup.TYPE_MAX_LENGTH)
    String getType();

    /**
     * Returns a human-readable description of this group. Optional. The maximum length is
     * {@link SourceGroup#DESCRIPTION_MAX_LENGTH}.
     *
     * @return group description, or {@code null} if not available.
     */
    @Size(max = DESCRIPTION_MAX_LENGTH)
    @Nullable
    String getDescription();

    /**
     * Returns the list of sources ids which this source groups maps. Optional.
     *
     * @return mapped source ids, or empty set if not available.
     */
    @NotNull
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    Set<String> getSourceIds();

    /**
     * Returns the sub groups of this group. If this group is not subdivided, this set is empty.
     *
     * @return sub groups, or empty set if not available.
     * @see SubGroup
     */
    @NotNull
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonDeserialize(as = Set.class, contentAs = SubGroup.class)
    Set<SourceGroup> getSubGroups();

    /**
     * Returns a location that can be considered to be reference for all sources that are assigned
     * to this group, directly or via subgroups (e.g. centroid/center of gravity).
     * <p>
     * Note the location of an individual source might differ from this location. Optional.
     *
     * @return reference location, or {@code null} if not available.
     */
    @Valid
    @Nullable
    Location getReferenceLocation();

    /**
     * Returns the parent of this group.
     *
     * @return parent group, or {@code null} if not available (e.g. this type itself is a
     * possible parent).
     */
    @Nullable
    @JsonIgnore
    SourceGroup getParent();

    /**
     * Returns the custom data owned by the group.
     *
     * @return custom data or {@code null} if custom data is not available.
     */
    @Valid
    @Nullable
    CustomData getCustomData();

    /**
     * Traverses the source group tree under this source group and returns every source group
     * in a list.
     * <p>
     * Neither this source group nor its parent are included in the list.
     *
     * @return all source groups.
     */
    @JsonIgnore
    default List<SourceGroup> getAllSourceGroups() {
        // Direct subgroups come first, then the full subtree of each one in turn. Each call
        // returns a new mutable list, which the overload below relies on when it adds this group.
        List<SourceGroup> subGroups = new ArrayList<>();
        subGroups.addAll(getSubGroups());

        for (SourceGroup group : getSubGroups()) {
            subGroups.addAll(group.getAllSourceGroups());
        }

        return subGroups;
    }

    /**
     * Traverses the source group tree under this source group and returns every source group
     * in a list.
     * <p>
     * The parent of this source group is not included in the list.
     *
     * @param includeSelf whether to include this source group to the list.
     * @return all source groups.
     */
    default List<SourceGroup> getAllSourceGroups(boolean includeSelf) {
        List<SourceGroup> allSubGroups = getAllSourceGroups();
        if (includeSelf) {
            // This group goes last, after all of its descendants.
            allSubGroups.add(this);
        }
        return allSubGroups;
    }

    /**
     * Traverses the source group tree under this source group and returns every source id in a
     * set.
     * <p>
     * The source ids of the parent of this source group are not included in the set.
     *
     * @return all source ids.
     */
    @JsonIgnore
    default Set<String> getAllSourceIds() {
        // The set merges a source id mapped by several groups in the subtree. It is empty when no
        // group in the subtree maps any source.
        Set<String> sourceIds = new HashSet<>();
        sourceIds.addAll(getSourceIds());

        for (SourceGroup group : getSubGroups()) {
            sourceIds.addAll(group.getAllSourceIds());
        }

        return sourceIds;
    }

    /**
     * Returns a set of source groups (filtered by the provided predicate) which point to a node in
     * the same hierarchy. The filter is matched against every node in the hierarchy.
     *
     * @param filter can be either simple or a more complex usecase specific logic like compound
     *               filters.
     * @return a set of source groups which match the given {@code filter}.
     */
    @JsonIgnore
    default Set<SourceGroup> filter(Predicate<SourceGroup> filter) {
        return filter(filter, false);
    }

    /**
     * Returns a set of source groups (filtered by the provided predicate) which point to a node in
     * the same hierarchy. The filter is matched against every node in the hierarchy.
     *
     * @param filter      can be either simple or a more complex usecase specific logic like
     *                    compound filters.
     * @param includeSelf whether to include this source group to the filtering against the given
     *                    {@code predicate}
     * @return a set of source groups which match the given {@code predicate}.
     */
    @JsonIgnore
    default Set<SourceGroup> filter(Predicate<SourceGroup> filter, boolean includeSelf) {
        // Results are collected into a set, so groups that are equal under equals() collapse into
        // one entry.
        return getAllSourceGroups(includeSelf).stream().filter(filter).collect(Collectors.toSet());
    }

    /**
     * Returns the {@link SourceGroup} which the given path refers to
     *
     * @param relativePath path to the sub group
     * @return {@link SourceGroup} if the path matches some group or {@code null} if the path does
     * <b>NOT</b> match any known source group
     */
    @JsonIgnore
    default SourceGroup getSubGroup(SourceGroupPath relativePath) {
        // An empty path means this group itself and ends the recursion, so getHead() is never
        // called on ROOT.
        if (relativePath.equals(SourceGroupPath.ROOT)) {
            return this;
        }
        // Only direct children are matched by id, one segment per level. For example, "/EUR/FIN"
        // matches child EUR and then looks up "/FIN" under it.
        String nextSegment = relativePath.getHead();
        for (SourceGroup group : getSubGroups()) {
            if (nextSegment.equals(group.getId())) {
                return group.getSubGroup(relativePath.removeHead());
            }
        }
        // Returns null when no child has the head id, so callers must check the result.
        return null;
    }

    /**
     * Returns the full path of this group, including the tree upwards from this
     * SourceGroup.
     *
     * @return the path of this group, consisting of its id and the ids of its parents.
     */
    @JsonIgnore
    default SourceGroupPath getAbsolutePath() {
        // A group without a parent yields "/id", for example "/EUR". Its child FIN then yields
        // "/EUR/FIN". Each call walks up to the top of the tree.
        if (getParent() == null) {
            return SourceGroupPath.ROOT.append(getId());
        } else {
            return getParent().getAbsolutePath().append(getId());
        }
    }

    /**
     * Returns the path for the group itself
     *
     * @return the path of the group itself
     */
    @JsonIgnore
    default SourceGroupPath getSelfPath() {
        // Holds only this group's own id and ignores its parents. SourceGroupCommon compares it
        // with one-segment relative paths.
        return SourceGroupPath.ROOT.append(getId());
    }

    /**
     * Returns the relative path to another source group, relative paths follow the same structure
     * as {@link SourceGroup#getAbsolutePath()} paths.
     * <p>
     * Example path for group 'FIN' which is a child of 'EUR' is /EUR/FIN
     * </p>
     *
     * In other words: the absolute path of the other group is removed from the beginning of
     * this group's absolute path.
     *
     * <p>
     * For example:
     * /EUR/FIN relative to /EUR would yield /FIN
     * </p>
     *
     * @param toGroup group for which this group's path shall be relative to
     * @return the relative path to another source group
     */
    @JsonIgnore
    default SourceGroupPath getRelativePath(SourceGroup toGroup) {
        // The other group's absolute path must be a strict prefix of this one. Equal paths also
        // make removeHeadPath throw an IllegalArgumentException.
        Assert.notNull(toGroup, "The supplied group must not be null");
        return getAbsolutePath().removeHeadPath(toGroup.getAbsolutePath());
    }

    /**
     * Returns a possibly recursive copy of the source group.
     *
     * @return a copy of the source group
     */
    SourceGroup copy();
}
