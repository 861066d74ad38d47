package com.landetia.platform.sdk.sourcegroup;

import com.landetia.platform.sdk.util.Assert;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Function;

/**
 * Common code for copying source groups, utility methods for modifying them
 */
public class SourceGroupCommon {

    /**
     * Returns a deep copy of subgroups of given group
     */
    public static Set<SourceGroup> copySubGroups(SourceGroup original) {
        // Builds a new set whose elements come from each subgroup's copy(); the original group's
        // set is left unchanged.
        Set<SourceGroup> newSubGroups = new HashSet<>();
        for (SourceGroup subGroup : original.getSubGroups()) {
            newSubGroups.add(subGroup.copy());
        }
        return newSubGroups;
    }

    /**
     * Performs validation of the direct subgroups.
     * <p>
     * If this group has subgroups then no 2 subgroups can have the same {@code Id}.
     * </p>
     */
    public static void validate(SourceGroup group) {
        // Only direct children are checked, so deeper levels need their own call. Each repeated id
        // is reported once, however many times it occurs.
        Set<String> groupIds = new HashSet<>();
        Set<String> collisions = new HashSet<>();
        for (SourceGroup subgroup : group.getSubGroups()) {
            boolean added = groupIds.add(subgroup.getId());
            if (!added) {
                collisions.add(subgroup.getId());
            }
        }
        if (!collisions.isEmpty()) {
            throw new IllegalArgumentException("Subgroup IDs have to be unique within the same " +
                "parent. " +
                "Repeated IDs within '" + group.getId() + "': " + collisions);
        }
    }

    /**
     * Sets this group as parent for it's subgroups
     * <p>
     * The subgroups have to be {@link SubGroup} instances.
     * </p>
     */
    public static void setGroupAsParentForSubGroups(SourceGroup group) {
        for (SourceGroup child : group.getSubGroups()) {
            // Throws ClassCastException if any child is not a SubGroup. The children are changed
            // in place, not copied.
            SubGroup subGroup = (SubGroup)child;
            subGroup.setParent(group);
        }
    }

    /**
     * Validates a path relative to the parent node specified in {@code sourceGroup}.
     * <p>
     * {@code sourceGroup} must not be {@code null} and {@code targetPath} must not be
     * {@link SourceGroupPath#ROOT}, otherwise an {@link IllegalArgumentException} is thrown.
     * </p>
     * @param targetPath relative path to parent
     * @param sourceGroup the sub group found with the path
     */
    public static void validateSubGroupPath(SourceGroupPath targetPath, SourceGroup sourceGroup) {
        Assert.notNull(targetPath, "The relative path to parent must not be null");
        // ROOT would point at the parent itself rather than a subgroup. A null group is what
        // getSubGroup returns for an unknown path.
        if (sourceGroup == null || targetPath.equals(SourceGroupPath.ROOT)) {
            throw new IllegalArgumentException("Group with relative path to parent " + targetPath
                + " does not point to an existing sub group.");
        }
    }

    static RootGroup getRoot(SourceGroup group) {
        // Climbs to the topmost group, which must be a RootGroup, otherwise this throws.
        while (group.getParent() != null) {
            group = group.getParent();
        }
        if (group instanceof RootGroup) {
            return (RootGroup)group;
        }
        throw new IllegalArgumentException("Group: " + group.getId() + " is missing a RootGroup.");
    }

    /**
     * <p>
     * Utility method for recursively finding any node in a tree by the path and appending the given
     * group under it.
     * </p>
     * The path points to a specific path in tree and will be traversed only if the supplied path is
     * a sub path of some of it's children.
     *
     * @param newGroup      group to append
     * @param relativePath  path which is pointing to {@code targetGroup}
     * @param targetGroup   the group which children will be copied and appended with {@code
     *                      newGroup}
     * @return source groups
     */
    public static Set<SourceGroup> unsafeAppend(SourceGroup newGroup, SourceGroupPath relativePath,
        SourceGroup targetGroup)
    {
        // When the path names a direct child, leaf or branch, newGroup is added under it. A deeper
        // path recurses, and ROOT adds newGroup beside the copied children. Each target must be a
        // SubGroup, or the cast throws.
        return deepCopySourceGroupsAndApplyActions(
            newGroup,relativePath, targetGroup,
            existingSubGroup -> appendSubGroup(newGroup, (SubGroup) existingSubGroup),
            existingSubGroup -> appendSubGroup(newGroup, (SubGroup) existingSubGroup),
            existingSubGroup -> recursivelyAppendSubGroup(newGroup, relativePath, existingSubGroup)
        );
    }

    /**
     * <p>
     * Utility method for recursively finding any node in a tree by the path and replacing it
     * with the given group, keeping the existing subgroups of the node.
     * </p>
     * The path points to a specific path in tree and will be traversed only if the supplied path is
     * a sub path of some of it's children.
     *
     * @param newGroup      group to put in place of the found node
     * @param relativePath  path which is pointing to {@code targetGroup}
     * @param targetGroup   the group which children will be copied
     * @return source groups
     */
    public static Set<SourceGroup> unsafeReplace(SourceGroup newGroup, SourceGroupPath relativePath,
                                         SourceGroup targetGroup)
    {
        // A leaf target is swapped for newGroup as it is. A branch target is rebuilt from newGroup
        // with copies of the old node's subgroups. With ROOT, newGroup is added beside the copied
        // children instead.
        return deepCopySourceGroupsAndApplyActions(
            newGroup, relativePath, targetGroup,
            existingSubGroup -> newGroup,
            existingSubGroup -> replaceSubGroup(newGroup, existingSubGroup),
            existingSubGroup -> recursivelyReplaceSubGroup(newGroup, relativePath, existingSubGroup)
        );
    }

    /**
     * <p>
     * Utility method for recursively finding any node in a tree by the path and removing it.
     * </p>
     * The path points to a specific path in tree and will be traversed only if the supplied path is
     * a sub path of some of it's children.
     *
     * @param relativePath  path which is pointing to targetGroup
     * @param targetGroup   the group which children will be copied and removed
     * @return source groups
     */
    public static Set<SourceGroup> unsafeRemove(SourceGroupPath relativePath,
                                         SourceGroup targetGroup)
    {
        // Returning null drops the target node, because nulls are skipped when the result set is
        // built.
        return deepCopySourceGroupsAndApplyActions(
            null, relativePath, targetGroup,
            existingSubGroup -> null,
            existingSubGroup -> null,
            existingSubGroup -> recursivelyRemoveSubGroup(relativePath, existingSubGroup)
        );
    }

    /**
     * <p>
     * Utility method for finding any node in a tree by the path and copying every
     * subgroup that is not in the path.
     * </p>
     * The path points to a specific path in tree and will be traversed only if the supplied path is
     * a sub path of some of it's children.
     *
     * @param newGroup          group added when the path is {@link SourceGroupPath#ROOT}
     * @param relativePath      path which is pointing to {@code targetGroup}
     * @param targetGroup       the group which children will be copied
     * @param leafAction        action that is performed when a leaf of the tree is a target node
     * @param branchAction      action that is performed when a branch of the tree is a target node
     * @param endOfBranchAction action that is performed when the target node lies under a branch
     * @return source groups
     */
    private static Set<SourceGroup> deepCopySourceGroupsAndApplyActions(
        SourceGroup newGroup, SourceGroupPath relativePath, SourceGroup targetGroup,
        Function<SourceGroup, SourceGroup> leafAction,
        Function<SourceGroup, SourceGroup> branchAction,
        Function<SourceGroup, SourceGroup> endOfBranchAction)
    {
        // The whole child set of targetGroup is rebuilt. Children that are not on the path are
        // copied through copy(), so targetGroup's own set is never changed.
        Set<SourceGroup> subGroupsCopy = new HashSet<>();

        for (SourceGroup existingSubGroup : targetGroup.getSubGroups()) {
            SourceGroup groupCopy = copyGroupAndApplyActions(
                relativePath, existingSubGroup, leafAction, branchAction, endOfBranchAction);
            // A null here means an action removed that node.
            if (groupCopy != null) {
                subGroupsCopy.add(groupCopy);
            }
        }

        // ROOT means the target is targetGroup itself, so newGroup becomes one of its direct
        // children.
        if (SourceGroupPath.ROOT.equals(relativePath)) {
            subGroupsCopy.add(newGroup);
        }

        return subGroupsCopy;
    }

    private static SourceGroup copyGroupAndApplyActions(
        SourceGroupPath relativePath, SourceGroup existingSubGroup,
        Function<SourceGroup, SourceGroup> leafAction,
        Function<SourceGroup, SourceGroup> branchAction,
        Function<SourceGroup, SourceGroup> endOfBranchAction)
    {
        // A group with no subgroups cannot hold the target deeper down, so only its own path is
        // compared.
        if (isLeafGroup(existingSubGroup)) {
            return onLeafCopyGroupAndApplyActions(relativePath, existingSubGroup, leafAction);
        } else {
            return onBranchCopyGroupAndApplyActions(
                relativePath, existingSubGroup, branchAction, endOfBranchAction);
        }
    }

    private static SourceGroup onLeafCopyGroupAndApplyActions(
        SourceGroupPath relativePath, SourceGroup existingSubGroup,
        Function<SourceGroup, SourceGroup> leafAction)
    {
        // The self path is "/id", so only a one-segment path naming this child matches. Child FIN
        // matches "/FIN" but not "/FIN/HEL".
        if (existingSubGroup.getSelfPath().equals(relativePath)) {
            return leafAction.apply(existingSubGroup);
        }

        return existingSubGroup.copy();
    }

    private static SourceGroup onBranchCopyGroupAndApplyActions(
        SourceGroupPath relativePath, SourceGroup existingSubGroup,
        Function<SourceGroup, SourceGroup> branchAction,
        Function<SourceGroup, SourceGroup> endOfBranchAction)
    {
        if (existingSubGroup.getSelfPath().equals(relativePath)) {
            return branchAction.apply(existingSubGroup);
        } else {
            return onEndOfBranchCopyGroupAndApplyActions(
                relativePath, existingSubGroup, endOfBranchAction);
        }
    }

    private static SourceGroup onEndOfBranchCopyGroupAndApplyActions(
        SourceGroupPath relativePath, SourceGroup existingSubGroup,
        Function<SourceGroup, SourceGroup> endOfBranchAction)
    {
        // A longer path under this child, such as "/FIN/HEL" under FIN, is handed on so the
        // recursion can continue one level down.
        if (SourceGroupPath.isRelative(relativePath, existingSubGroup.getSelfPath())) {
            return endOfBranchAction.apply(existingSubGroup);
        }

        return existingSubGroup.copy();
    }

    private static boolean isLeafGroup(SourceGroup existingSubGroup) {
        return existingSubGroup.getSubGroups().isEmpty();
    }

    private static SourceGroup appendSubGroup(SourceGroup newGroup, SubGroup subGroup) {
        return subGroup.modify().addSubGroup(newGroup).build();
    }

    private static SourceGroup replaceSubGroup(SourceGroup newGroup, SourceGroup subGroup) {
        return new SubGroupBuilder()
            .from(newGroup)
            .subGroups(copySubGroups(subGroup))
            .build();
    }

    private static SourceGroup recursivelyReplaceSubGroup(
        SourceGroup newGroup, SourceGroupPath relativePath, SourceGroup subGroup) {

        // Keeps this node's fields and rebuilds its children with the path shortened by one
        // segment, for example "/FIN/HEL" becoming "/HEL".
        return new SubGroupBuilder()
            .from(subGroup)
            .subGroups(unsafeReplace(newGroup, relativePath.removeHead(), subGroup))
            .build();
    }

    private static SourceGroup recursivelyRemoveSubGroup(
        SourceGroupPath relativePath, SourceGroup subGroup) {

        return new SubGroupBuilder()
            .from(subGroup)
            .subGroups(unsafeRemove(relativePath.removeHead(), subGroup))
            .build();
    }

    private static SourceGroup recursivelyAppendSubGroup(
        SourceGroup newGroup, SourceGroupPath relativePath, SourceGroup subGroup) {

        return new SubGroupBuilder()
            .from(subGroup)
            .subGroups(unsafeAppend(newGroup, relativePath.removeHead(), subGroup))
            .build();
    }
}
