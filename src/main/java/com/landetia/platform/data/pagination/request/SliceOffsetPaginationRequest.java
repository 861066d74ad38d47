package com.landetia.platform.data.pagination.request;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A request for one slice of T (the items from {@code offset}, at most {@code limit}), without a
 * total count; the expansion parameters name the optional parts of the items to fill in (e.g.
 * "customData").
 */
public class SliceOffsetPaginationRequest<T> extends OffsetPaginationRequest<T> {

    private final Set<String> expansionParameters;

    SliceOffsetPaginationRequest(int offset, int limit, Set<String> expansionParameters) {
        super(offset, limit);
        this.expansionParameters = Collections.unmodifiableSet(new LinkedHashSet<>(expansionParameters));
    }

    public Set<String> getExpansionParameters() {
        return expansionParameters;
    }

    public boolean isExpanded(String parameter) {
        return expansionParameters.contains(parameter);
    }
}
