package com.landetia.fire.server.service.event;

import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.Event;
import com.landetia.fire.shared.dto.EventWithProtectedAreaIds;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;

import java.util.List;

/**
 * Service for event related data.
 *
 */
public interface FireEventService {

  /**
   * Get all events for the user based on the time interval given.
   * Uses a cache instead of querying from the event service directly.
   * 
   * @param from
   *          start time for the interval
   * @param to
   *          end time for the interval
   * @return list of events
   */
  public List<EventWithProtectedAreaIds> getCachedEvents(DateTime from, DateTime to);

  /**
   * Get all events for the user based on the time interval given.
   * The events will be queried out from the backend events data store.
   * 
   * @param startTime
   *          start time for the interval
   * @param endTime
   *          end time for the interval
   * @return list of events
   */
  public List<EventWithProtectedAreaIds> getEventsFromDataStore(DateTime startTime, DateTime endTime);

  /**
   * Check against protected areas and return ones who were hit by the event
   * 
   * @param event
   *          event to be checked
   * @return list of protected areas hit
   */
  public List<ProtectedArea> getProtectedAreasHit(Event event);

  /**
   * Get the events of the event time range (see EventTimeUtil) the given time falls in, as
   * getCachedEvents does
   *
   * @param time
   *          time within the range
   * @return list of events
   */
  public List<EventWithProtectedAreaIds> getEventsFromStore(DateTime time);
}
