/*
 * Holds an immutable filter of event kind and an inclusive time window. It is built only through
 * the nested builder, which rejects a window whose start lies after its end. The repository reads
 * the three getters and adds one condition for each value that is not null. The housekeeping log
 * prints toString.
 */
package com.landetia.platform.event.data;

import com.landetia.platform.data.TimeIntervalQueryFilter;
import com.landetia.platform.event.service.api.DtoEvent;

import java.time.Instant;

/**
 * Selects stored events: those of one kind (optional) that occurred in [start, end] (each bound
 * optional).
 */
public final class EventQueryFilter extends TimeIntervalQueryFilter {

    private final Class<? extends DtoEvent> eventType;

    private EventQueryFilter(EventQueryFilterBuilder builder) {
        super(builder.start, builder.end);
        this.eventType = builder.eventType;
    }

    public Class<? extends DtoEvent> getEventType() {
        return eventType;
    }

    @Override
    public String toString() {
        return "Start = " + getStart() + ", end = " + getEnd() + ", event type = " + eventType;
    }

    public static class EventQueryFilterBuilder {

        private Class<? extends DtoEvent> eventType;
        private Instant start;
        private Instant end;

        public EventQueryFilterBuilder eventType(Class<? extends DtoEvent> eventType) {
            this.eventType = eventType;
            return this;
        }

        public EventQueryFilterBuilder start(Instant start) {
            this.start = start;
            return this;
        }

        public EventQueryFilterBuilder end(Instant end) {
            this.end = end;
            return this;
        }

        public EventQueryFilter build() {
            // The check runs only when both bounds are set. Equal bounds pass and select a single
            // instant, while start 10:00 with end 09:00 throws.
            if (start != null && end != null && start.isAfter(end)) {
                throw new IllegalArgumentException("Event filter start must not be after end");
            }
            return new EventQueryFilter(this);
        }
    }
}
