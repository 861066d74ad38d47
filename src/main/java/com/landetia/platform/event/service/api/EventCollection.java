package com.landetia.platform.event.service.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * One page of events as the Event service returns it ({"events": [...]}); further pages are named
 * by a "next" Link header.
 */
public final class EventCollection implements Iterable<DtoEvent> {

    private final List<DtoEvent> events;

    @JsonCreator
    public EventCollection(@JsonProperty("events") final List<DtoEvent> events) {
        this.events = events == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(events));
    }

    @JsonProperty("events")
    public List<DtoEvent> getEvents() {
        return events;
    }

    public int size() {
        return events.size();
    }

    @Override
    public Iterator<DtoEvent> iterator() {
        return events.iterator();
    }
}
