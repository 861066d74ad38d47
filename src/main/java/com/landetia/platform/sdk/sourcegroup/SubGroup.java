/*
 * Defines an immutable sub-group value whose implementation and builder come from the Immutables
 * library, and which Jackson reads and writes through those generated types. Besides its value
 * fields, it holds a parent reference that is not serialized and can be set only while it is still
 * empty. Checks that run when the object is built link it to its sub-groups and validate it.
 * Changes go through builders: modify copies the sub-groups, and remove builds without the
 * sub-group at a path.
 */
package com.landetia.platform.sdk.sourcegroup;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.platform.sdk.internal.immutables.DefaultImmutableStyle;

import org.immutables.serial.Serial;
import org.immutables.value.Value;

@JsonDeserialize(as = SubGroupBuilder.ImmutableSubGroup.class, builder = SubGroupBuilder.class)
@JsonSerialize(as = SubGroupBuilder.ImmutableSubGroup.class)
@Value.Immutable
@DefaultImmutableStyle
@Serial.Version(1L)
public abstract class SubGroup implements SourceGroup {

    /**
     * Left out of JSON and, being transient, out of Java serialization, so a deserialized group
     * has no parent until one is set again.
     */
    @JsonIgnore
    private transient SourceGroup parent;

    @Override
    public synchronized SourceGroup getParent() {
        return parent;
    }

    /**
     * Can be set only while parent is null; a second call throws and names both group ids. Being
     * synchronized makes the null check and the assignment a single step.
     */
    public synchronized void setParent(SourceGroup parent) {
        if (this.parent == null) {
            this.parent = parent;
            return;
        } else {
            throw new IllegalArgumentException("Can't set parent for group with id [" + getId()
                + "] because it already has a parent group with id [" + getParent().getId()
                + "]. To modify this SourceGroup, use it's modify method."
            );
        }
    }

    /**
     * Runs when an instance is built and lets SourceGroupCommon set this group as parent of its
     * sub-groups.
     */
    @Value.Check
    protected SubGroup normalize() {
        SourceGroupCommon.setGroupAsParentForSubGroups(this);
        return this;
    }

    @Override
    public SourceGroup copy() {
        return modify().build();
    }

    @JsonIgnore
    public SubGroupBuilder modify() {
        // Passes copies of the sub-groups to the builder instead of this group's own instances.
        return new SubGroupBuilder()
                .from(this)
                .subGroups(SourceGroupCommon.copySubGroups(this));
    }

    public RootGroupBuilder modifyRoot() {
        // Starts editing from the root of the tree this group belongs to, not from this sub-group.
        return SourceGroupCommon.getRoot(this)
                .modify();
    }

    @Value.Check
    public void check() {
        SourceGroupCommon.validate(this);
    }

    @JsonIgnore
    public SubGroupBuilder remove(SourceGroupPath targetPath) {
        // The path is checked against the sub-group it resolves to before the builder is filled
        // with the sub-groups left after removal.
        SourceGroupCommon.validateSubGroupPath(targetPath, getSubGroup(targetPath));
        return new SubGroupBuilder()
                .from(this)
                .subGroups(SourceGroupCommon.unsafeRemove(targetPath, this));
    }
}
