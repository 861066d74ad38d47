package com.landetia.wx.sourcegroup.shared;

import com.landetia.platform.sdk.sourcegroup.SourceGroup;

/**
 * Defines an instance of class for building {@link WxSourceGroupFilter} objects in the builder pattern.
 * 
 */
public abstract class WxSourceGroupFilterBuilder {
    /**
     * Regex alternatives joined by "|", one per added subgroup.
     */
    protected String matchingRule;

    /**
     * Creates an instance of {@link WxSourceGroupFilterBuilder}.
     */
    public WxSourceGroupFilterBuilder() {
        // "^$" matches only an empty path, so a builder with no subgroups added passes nothing
        // beyond that.
        this.matchingRule = "^$";
    }

    /**
     * Creates an instance of {@link WxSourceGroupFilterBuilder} populated with a filter matching rule.
     */
    public WxSourceGroupFilterBuilder(String matchingRule) {
        this.matchingRule = matchingRule;
    }

    /**
     * Adds a subgroup to the filter.
     * 
     * @param subGroup - A subGroup to add to the filter.
     * @param includeDescendants - Indicates if the filter should pass subgroup descendants.
     */
    public void addSubGroup(SourceGroup subGroup, boolean includeDescendants) {
        // Only a rule that is empty, possible through the other constructor, gets no leading "|".
        if (!this.matchingRule.isEmpty()) {
            this.matchingRule += "|";
        }
        if (includeDescendants) {
            // For path "/a/b" this appends "\/a\/b(\/[a-zA-Z0-9_-]+)*$", which matches "/a/b" and
            // "/a/b/c/d" when descendant segments use only letters, digits, "_" or "-".
            this.matchingRule +=
                            subGroup.getAbsolutePath().getPath().replace("/", "\\/") + "(\\/[a-zA-Z0-9_-]+)*$";
        } else {
            this.matchingRule += subGroup.getAbsolutePath().getPath().replace("/", "\\/") + "$";
        }
    }

    /**
     * Returns a constructed instanced of {@link WxSourceGroupFilter}.
     * 
     * @return An instance of {@link WxSourceGroupFilter}.
     */
    public abstract WxSourceGroupFilter build();
}
