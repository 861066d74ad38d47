package com.landetia.platform.sdk.sourcegroup;

/**
 * <p>Utility for building an opaque {@link SourceGroupCriteria}.
 *
 * @see SourceGroupCriteria
 */
public class SourceGroupCriteriaBuilder {

    /**
     * Provide criteria that does not have any additional parameters,
     * i.e. return all groups results.
     *
     * @see SourceGroupService#getSourceGroups(SourceGroupCriteria)
     */
    public static SourceGroupCriteria allGroups() {
        // Carries no parameters, which per SourceGroupCriteria means all groups. Each call returns
        // a new instance.
        return new SourceGroupCriteria() {};
    }

}
