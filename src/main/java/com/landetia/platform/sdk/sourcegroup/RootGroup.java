package com.landetia.platform.sdk.sourcegroup;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.platform.sdk.internal.immutables.DefaultImmutableStyle;
import com.landetia.platform.sdk.util.Assert;

import java.time.Instant;

import org.immutables.serial.Serial;
import org.immutables.value.Value;

/**
 * Represents the top level group in the source group hierarchy.
 * <p>
 * When using {@link #modify()} methods and its produces, remember to:
 * <ul>
 *     <li>Update {@link #getValidFrom()} to signal that the change happens at a certain timestamp.</li>
 *     <li>Remove {@link #getId()} to indicate that this is a new group</li>
 * </ul>
 */
@JsonDeserialize(as = RootGroupBuilder.ImmutableRootGroup.class, builder = RootGroupBuilder.class)
@JsonSerialize(as = RootGroupBuilder.ImmutableRootGroup.class)
@Value.Immutable
@DefaultImmutableStyle
@Serial.Version(1L)
public interface RootGroup extends RootGroupBase {

    /**
     * Normalizes the immutable object
     *
     * @return The normalized group
     */
    @JsonIgnore
    @Value.Check
    default RootGroup normalize() {
        // Runs as an Immutables check after validation. ImmutableRootGroup.validate casts the
        // return value back to ImmutableRootGroup, so this must return an instance of that class.
        SourceGroupCommon.setGroupAsParentForSubGroups(this);
        return this;
    }

    @Override
    default SourceGroup copy() {
        // Goes through modify(), so the copy gets copied sub-groups and its build runs all checks
        // again.
        return modify().build();
    }

    /**
     * Creates a new root group builder based on current object.
     * <p>
     * The sub-groups are copied into the builder.
     *
     * @return A copy of the sourceGroup for editing
     */
    default RootGroupBuilder modify() {
        // from(this) already appends this group's own sub-groups. subGroups(...) must come after
        // it, because it clears that list and puts the copies in instead. validFrom and id are
        // carried over unchanged.
        return new RootGroupBuilder()
                .from(this)
                .subGroups(SourceGroupCommon.copySubGroups(this));
    }

    /**
     * Adds a new sub-group under the group at the given path.
     *
     * @param newSubGroup The new sub-group to add
     * @param parentPath  The relative path to the parent group
     * @return The builder with new sub-group added
     * @throws IllegalArgumentException If no existing sub-group was found in the given path
     */
    @JsonIgnore
    default RootGroupBuilder append(SubGroup newSubGroup, SourceGroupPath parentPath) {
        Assert.notNull(newSubGroup, "The new group must not be null");
        Assert.notNull(parentPath, "The relative path to parent must not be null");

        // ROOT is handled here rather than passed to getSubGroup, so appending directly under the
        // root needs no lookup.
        SourceGroup container = parentPath.equals(SourceGroupPath.ROOT)
                ? this
                : this.getSubGroup(parentPath);

        if (container == null) {
            throw new IllegalArgumentException("Group with relative path to parent " + parentPath +
                    " does not point to an existing sub group.");
        }

        // Same clear-and-replace order as modify(). validFrom is then overwritten with the current
        // time, while id is still copied from this group.
        return new RootGroupBuilder().from(this)
                .subGroups(SourceGroupCommon.unsafeAppend(newSubGroup, parentPath, this))
                .validFrom(Instant.now()); //Set new validity start date
    }

    /**
     * Replaces a sub-group.
     * <p>
     * If the new sub-group has sub-groups of its own, then this will throw an exception.
     * To change the tree structure, remove the group and append the new one instead.
     *
     * @param newSubGroup The new group
     * @param parentPath  The path to sub-group being replaced.
     * @return The builder with specified group replaced
     * @throws IllegalArgumentException If the given path does not point to a valid sub-group
     */
    @JsonIgnore
    default RootGroupBuilder replace(SubGroup newSubGroup, SourceGroupPath parentPath) {
        Assert.notNull(newSubGroup, "The new group must not be null");
        SourceGroup target = this.getSubGroup(parentPath);
        SourceGroupCommon.validateSubGroupPath(parentPath, target);
        // Only the new group's own sub-groups are checked here. Any non-empty set is rejected
        // before the tree is touched.
        if (!newSubGroup.getSubGroups().isEmpty()) {
            throw new IllegalArgumentException("Group with relative path to parent " + parentPath + " has sub groups." +
                    " Use remove and append instead.");
        }

        return new RootGroupBuilder().from(this)
                .subGroups(SourceGroupCommon.unsafeReplace(newSubGroup, parentPath, this))
                .validFrom(Instant.now());
    }

    /**
     * Removes a sub-group and any of it's children.
     *
     * @param targetPath The path to group to be removed
     * @return The builder with specified group's sub-tree removed
     * @throws IllegalArgumentException If the path does not point to a valid sub-group
     */
    @JsonIgnore
    default RootGroupBuilder remove(SourceGroupPath targetPath) {
        SourceGroup existing = this.getSubGroup(targetPath);
        SourceGroupCommon.validateSubGroupPath(targetPath, existing);

        return new RootGroupBuilder()
                .from(this)
                .subGroups(SourceGroupCommon.unsafeRemove(targetPath, this))
                .validFrom(Instant.now());
    }
}
