package com.landetia.platform.sdk.sourcegroup;

import java.time.Instant;

import org.immutables.value.Value;

/**
 * The base source group class that provides some minimal default implementations for subclasses
 */
public interface RootGroupBase extends SourceGroup {

    /**
     * Signals when group is valid from
     */
    Instant getValidFrom();

    /**
     * The parent is always null for root groups.
     *
     * @return null
     */
    @Override
    default SourceGroup getParent() {
        // Root groups are the top of the hierarchy, so this is null unless an implementation
        // overrides it.
        return null;
    }

    @Value.Check
    default void validate() {
        // Runs as an Immutables check. ImmutableRootGroup.validate calls it after checkId and
        // before normalize.
        SourceGroupCommon.validate(this);
    }
}
