/*
 * Contract for publishing DTO events for a criteria condition, with a persistent variant that also
 * receives a set of perimeter strings.
 */
package com.landetia.fire.server.service.eventsandalerts.check;

import com.landetia.fire.server.dto.eventsandalerts.CriteriaCondition;
import com.landetia.platform.event.service.api.DtoEvent;

import java.util.Set;

public interface EventPoster {
    void postEvents(CriteriaCondition cc, Set<DtoEvent> dtoEvents);
    void postPersistentEvents(CriteriaCondition cc, Set<DtoEvent> dtoEvents, Set<String> perimeters);
}
