package com.landetia.platform.sdk.sourcegroup;

import java.util.function.Predicate;

/**
 * Provides utility predicates for filtering source groups.
 */
public class SourceGroupFilters {

    /**
     * Returns a predicate that can be used to filter source groups by their source IDs.
     * @param sourceId source id that will be looked up.
     * @return a predicate for filtering source groups by their source IDs.
     */
    public static Predicate<SourceGroup> bySourceId(String sourceId) {
        // Checks only the group's own source ids. Ids mapped only by its subgroups do not match,
        // and the match is exact.
        return sourceGroup -> sourceGroup.getSourceIds().contains(sourceId);
    }
}
