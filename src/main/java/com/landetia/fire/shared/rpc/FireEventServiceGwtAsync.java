/*
 * Async twin of FireEventServiceGwt. Each method keeps the synchronous parameters and adds an
 * AsyncCallback typed with the synchronous return value.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.Event;
import com.landetia.fire.shared.dto.EventWithProtectedAreaIds;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;

import java.util.List;

public abstract interface FireEventServiceGwtAsync {

    void getCachedEvents(DateTime fromDate, DateTime toDate, AsyncCallback<List<EventWithProtectedAreaIds>> cb);

    void getEventsFromDataStore(DateTime fromDate, DateTime toDate, AsyncCallback<List<EventWithProtectedAreaIds>> cb);

    /**
     * The callback parameter here is named protectedAreasHit rather than cb, but it is still the
     * last argument and receives the List of ProtectedArea.
     */
    void getProtectedAreasHit(Event event, AsyncCallback<List<ProtectedArea>> protectedAreasHit);
    
}
