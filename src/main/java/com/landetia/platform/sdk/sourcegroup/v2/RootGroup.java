package com.landetia.platform.sdk.sourcegroup.v2;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.platform.sdk.internal.immutables.DefaultImmutableStyle;
import com.landetia.platform.sdk.sourcegroup.RootGroupBase;
import com.landetia.platform.sdk.sourcegroup.SourceGroup;
import com.landetia.platform.sdk.sourcegroup.SourceGroupCommon;
import com.landetia.platform.sdk.sourcegroup.SourceGroupPath;
import com.landetia.platform.sdk.sourcegroup.SubGroup;
import com.landetia.platform.sdk.util.Assert;

import java.time.Instant;

import javax.annotation.Nonnull;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.immutables.serial.Serial;
import org.immutables.value.Value;

/**
 * SourceGroups form a tree structured data structure that represent hierarchical grouping of entities.
 * {@link RootGroup} represents the top level group of any namespace. Descendants of RootGroup are described by
 * {@link SubGroup}.
 *
 * @see SubGroup
 **/
@JsonDeserialize(as = RootGroupBuilder.ImmutableRootGroup.class, builder = RootGroupBuilder.class)
@JsonSerialize(as = RootGroupBuilder.ImmutableRootGroup.class)
@Value.Immutable
@DefaultImmutableStyle
@Serial.Version(value = 1L)
public interface RootGroup extends RootGroupBase {

	/**
	 * The maximum length of {@link #getNamespace()} value.
	 */
	int NAMESPACE_MAX_LENGTH = 255;

	/**
	 * The pattern that the {@link #getNamespace()} value must follow.
	 */
	String NAMESPACE_PATTERN = "[a-zA-Z0-9_-]+";

	/**
	 * Namespace that owns the Source Groups in this tree.
	 *
	 * @return namespace
	 */
	@Nonnull
	@NotNull
	@Size(min = 1, max = NAMESPACE_MAX_LENGTH)
	String getNamespace();

	/**
	 * Checks that the namespace value matches the {@link #NAMESPACE_PATTERN pattern} and {@link #NAMESPACE_MAX_LENGTH
	 * length} limitation.
	 *
	 * @throws IllegalStateException if namespace length exceeds the max length or doesn't follow the pattern.
	 */
	@Value.Check
	default void checkNamespace() {
		// Length is checked first, so a value over 255 characters fails with the length message
		// before the pattern is tried. matches() requires the whole string to fit the pattern:
		// "sensor_01-a" passes, while "a.b" and the empty string fail.
		if (getNamespace().length() > NAMESPACE_MAX_LENGTH) {
			throw new IllegalStateException("Namespace length must not exeeed " + NAMESPACE_MAX_LENGTH);
		}
		if (!getNamespace().matches(NAMESPACE_PATTERN)) {
			throw new IllegalStateException(
				"Namespace [" + getNamespace() + "] must match pattern " + NAMESPACE_PATTERN);
		}
	}

	/**
	 * Normalizes the child nodes parent references.
	 *
	 * @return normalized {@link RootGroup} tree
	 */
	@Value.Check
	@JsonIgnore
	default RootGroup normalize() {
		// In Immutables, a check method returning the value type may return a replacement
		// instance. Returning this keeps the current instance, and the call is made for its effect
		// on the subgroups.
		SourceGroupCommon.setGroupAsParentForSubGroups(this);
		return this;
	}

	@Override
	default SourceGroup copy() {
		// Goes through modify() so the subgroups come from copySubGroups rather than the list
		// copied by from(this).
		return modify().build();
	}

	/**
	 * Returns a builder instance that has the state of this RootGroup instance. Allows for easy editing of the tree state. This method does
	 * not modify the state of this RootGroup instance.
	 *
	 * @return Builder instance containing this instance state
	 */
	default RootGroupBuilder modify() {
		// subGroups is set after from(this), so the copied subgroup list is replaced by the result
		// of copySubGroups.
		return new RootGroupBuilder().from(this).subGroups(SourceGroupCommon.copySubGroups(this));
	}

	/**
	 * Append a new {@link SubGroup} to RootGroup.
	 *
	 * @param newSubGroup     The new {@link SubGroup} to be appended.
	 * @param parentPath Relative path to parent group.
	 * @return A {@link RootGroupBuilder} with the new {@link SubGroup} appended
	 * @throws IllegalArgumentException if new source group is null, relative path to parent is null, path does not point to an existing
	 *                                  sub group
	 */
	@JsonIgnore
	default RootGroupBuilder append(SubGroup newSubGroup, SourceGroupPath parentPath) {
		Assert.notNull(newSubGroup, "The new group must not be null");
		Assert.notNull(parentPath, "The relative path to parent must not be null");
		// SourceGroupPath.ROOT addresses this root itself. Any other path must resolve to an
		// existing subgroup, and a null result means it does not.
		SourceGroup container = parentPath.equals(SourceGroupPath.ROOT)
			? this
			: getSubGroup(parentPath);
		if (container == null) {
			throw new IllegalArgumentException("Group with relative path to parent " + parentPath +
				" does not point to an existing sub group.");
		}
		// Every successful edit stamps validFrom with the current time, replacing the value copied
		// by from(this). This instance is not changed; the caller must build the returned builder.
		return new RootGroupBuilder()
			.from(this)
			.subGroups(SourceGroupCommon.unsafeAppend(newSubGroup, parentPath, this))
			.validFrom(Instant.now());
	}

	/**
	 * Replace a {@link SubGroup} in a RootGroup by another {@link SubGroup}.
	 *
	 * @param newSubGroup           The new {@link SubGroup} to be replaced.
	 * @param parentPath The relative path to replace.
	 * @return A {@link RootGroupBuilder} with the new {@link SubGroup} replaced the existing one
	 * @throws IllegalArgumentException if new source group is null, the new group has sub groups, path does not point to an existing
	 *                                  sub group
	 */
	@JsonIgnore
	default RootGroupBuilder replace(SubGroup newSubGroup, SourceGroupPath parentPath) {
		Assert.notNull(newSubGroup, "The new group must not be null");
		SourceGroupCommon.validateSubGroupPath(parentPath, getSubGroup(parentPath));
		// Only a group without children may be used as a replacement. A group with children must
		// go through remove and append instead.
		if (!newSubGroup.getSubGroups().isEmpty()) {
			throw new IllegalArgumentException("Group with relative path to parent " + parentPath +
				" has sub groups. Use remove and append instead.");
		}
		return new RootGroupBuilder()
			.from(this)
			.subGroups(SourceGroupCommon.unsafeReplace(newSubGroup, parentPath, this))
			.validFrom(Instant.now());
	}

	/**
	 * Remove a {@link SubGroup} from RootGroup.
	 *
	 * @param targetPath Relative path to the group to be removed.
	 * @return A {@link RootGroupBuilder} without the {@link SubGroup}
	 * @throws IllegalArgumentException if target path is null, path does not point to an existing sub group
	 */
	@JsonIgnore
	default RootGroupBuilder remove(SourceGroupPath targetPath) {
		// Validation runs first, so unsafeRemove is reached only with a path that passed
		// validateSubGroupPath.
		SourceGroupCommon.validateSubGroupPath(targetPath, getSubGroup(targetPath));
		return new RootGroupBuilder()
			.from(this)
			.subGroups(SourceGroupCommon.unsafeRemove(targetPath, this))
			.validFrom(Instant.now());
	}
}
