package com.landetia.platform.sdk.sourcegroup;

/**
 * Opaque interface that helps to fetch only a subset of available
 * {@link SourceGroup}.
 *
 * <p>Default criteria with no parameters provided are expected to return all
 * available groups.
 *
 * @see SourceGroupCriteriaBuilder helper to construct criteria
 * @see SourceGroupService#getSourceGroups(SourceGroupCriteria) for
 *     fetching groups matching the criteria.
 */
public interface SourceGroupCriteria {}
