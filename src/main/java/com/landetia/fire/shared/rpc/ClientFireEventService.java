/*
 * Client-side contract for fire events, all answered through AsyncCallback. getCachedEvents and
 * getEventsFromDataStore both list events between start and end, each carrying protected area ids.
 * getProtectedAreasHit returns the protected areas for one event.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.Event;
import com.landetia.fire.shared.dto.EventWithProtectedAreaIds;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;

import java.util.List;

public interface ClientFireEventService
{
    void getCachedEvents(final DateTime start,
                         final DateTime end,
                         AsyncCallback<List<EventWithProtectedAreaIds>> asyncCallback);

    void getEventsFromDataStore(final DateTime start,
                         final DateTime end,
                         AsyncCallback<List<EventWithProtectedAreaIds>> asyncCallback);

    void getProtectedAreasHit(final Event event, AsyncCallback<List<ProtectedArea>> asyncCallback);
}
