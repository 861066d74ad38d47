/*
 * Holds a time interval and an optional set of source ids that select persisted observations.
 * Instances are created only through the nested builder, which collects start, end and source ids;
 * build() rejects a start later than the end and then copies the values into the filter. Source
 * ids are copied when the filter is built and again on each read, so later changes made through
 * the builder or by callers never reach a built filter.
 */
package com.landetia.platform.observation.data;

import com.landetia.platform.data.TimeIntervalQueryFilter;
import com.landetia.platform.util.Assert;

import java.time.Instant;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Observation query filter that contains required query parameters to find persisted observations.
 *
 * @deprecated Use {@link com.landetia.platform.observation.service.api.ObservationQueryCriteria} together with
 * {@link com.landetia.platform.services.common.ObservedCriteria} instead.
 */
@Deprecated
public final class ObservationQueryFilter extends TimeIntervalQueryFilter {

    /**
     * Null means the builder never held a set. An empty set is kept as empty, so the two states
     * stay distinct.
     */
    private Set<String> sourceIds;

    /**
     * Create an immutable {@link ObservationQueryFilter} from the values of the given builder.
     *
     * @param builder Builder that provides input params for the filter
     */
    private ObservationQueryFilter(ObservationQueryFilterBuilder builder) {
        super(builder.start, builder.end);
        if (builder.sourceIds != null) {
            // Copying here keeps later addSourceIds calls on the same builder from changing a
            // filter that is already built.
            this.sourceIds = new HashSet<>(builder.sourceIds);
        }
    }

    public Set<String> getSourceIds() {
        if (sourceIds == null) {
            return null;
        }
        // A fresh copy on each call keeps callers from changing the filter's ids. Null passes
        // through unchanged.
        return new HashSet<>(sourceIds);
    }

    /**
     * Build class that creates immutable {@link ObservationQueryFilter} instances.
     */
    public static class ObservationQueryFilterBuilder {

        private Instant start;
        private Instant end;
        private Set<String> sourceIds;

        public ObservationQueryFilterBuilder timeInterval(Instant start, Instant end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public ObservationQueryFilterBuilder start(Instant start) {
            this.start = start;
            return this;
        }

        public ObservationQueryFilterBuilder end(Instant end) {
            this.end = end;
            return this;
        }

        public ObservationQueryFilterBuilder addSourceIds(String... sourceIdParameters) {
            Assert.notNull(sourceIdParameters);
            // The set is created only on first use, so a builder that never adds ids gives the
            // filter null. Duplicates collapse, so adding "a", "a" and "b" leaves two ids.
            if (sourceIds == null) {
                this.sourceIds = new HashSet<>();
            }
            List<String> sourceIdList = Arrays.asList(sourceIdParameters);
            sourceIds.addAll(sourceIdList);
            return this;
        }

        public ObservationQueryFilterBuilder addSourceIds(Collection<String> sourceIdCollection) {
            Assert.notNull(sourceIdCollection);
            if (sourceIds == null) {
                this.sourceIds = new HashSet<>();
            }
            this.sourceIds.addAll(sourceIdCollection);
            return this;
        }

        public ObservationQueryFilterBuilder clearSourceIds() {
            // Going back to null restores the "no source ids" state, not an empty set.
            this.sourceIds = null;
            return this;
        }

        public ObservationQueryFilter build() {

            // The check runs only when both bounds are set, so open-ended intervals pass. Equal
            // instants also pass.
            if (start != null && end != null && start.isAfter(end)) {
                throw new IllegalArgumentException("Observation filter start date must not be after end date");
            }
            return new ObservationQueryFilter(this);
        }
    }

    @Override
    public String toString() {
        String format = "Start = %s, end = %s, source ids = %s";
        return String.format(format, getStart(), getEnd(), getSourceIds());
    }
}
