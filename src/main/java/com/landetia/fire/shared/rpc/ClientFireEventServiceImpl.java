/*
 * Forwards each fire event call unchanged to a GWT RPC proxy for FireEventServiceGwt. The two
 * range queries go to the distinct proxy methods of the same names.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.Event;
import com.landetia.fire.shared.dto.EventWithProtectedAreaIds;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;

import java.util.List;

public final class ClientFireEventServiceImpl implements ClientFireEventService
{
    /**
     * One proxy per instance, created through GWT.create and cast to FireEventServiceGwtAsync; a
     * binding that does not implement it fails here with ClassCastException.
     */
    private final FireEventServiceGwtAsync service = (FireEventServiceGwtAsync) GWT
            .create(FireEventServiceGwt.class);

    @Override
    public void getCachedEvents(final DateTime start,
                        final DateTime end,
                        AsyncCallback<List<EventWithProtectedAreaIds>> asyncCallback)
    {
        service.getCachedEvents(start, end, asyncCallback);
    }

    @Override
    public void getEventsFromDataStore(final DateTime start,
                        final DateTime end, AsyncCallback<List<EventWithProtectedAreaIds>> asyncCallback)
    {
        service.getEventsFromDataStore(start, end, asyncCallback);
    }

    @Override
    public void getProtectedAreasHit(final Event event, AsyncCallback<List<ProtectedArea>> asyncCallback)
    {
        service.getProtectedAreasHit(event, asyncCallback);
    }
}
