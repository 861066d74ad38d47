package com.landetia.platform.event.data;

import com.landetia.platform.data.Repository;
import com.landetia.platform.event.service.api.DtoEvent;

import java.util.List;

/**
 * The stored events.
 */
public interface EventRepository extends Repository<String, DtoEvent> {

    DtoEvent save(DtoEvent event);

    /**
     * @return the event, or null if there is none with that id
     */
    DtoEvent findById(String id);

    /**
     * @return the events the filter selects, newest first, from offset on, at most limit of them
     */
    List<DtoEvent> find(EventQueryFilter filter, int offset, int limit);

    /**
     * @return the number of events deleted
     */
    int delete(EventQueryFilter filter);

    long count();
}
