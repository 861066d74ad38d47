/*
 * Synchronous GWT RPC contract for fire events. Two queries take the same DateTime range and both
 * return EventWithProtectedAreaIds lists, one named for a cache and one for the data store. A
 * third returns the ProtectedArea list for a single Event.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.Event;
import com.landetia.fire.shared.dto.EventWithProtectedAreaIds;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;

import java.util.List;

@RemoteServiceRelativePath("../rpc/FireEventServiceGwt")
public interface FireEventServiceGwt extends RemoteService {

    List< EventWithProtectedAreaIds > getCachedEvents(DateTime fromDate, DateTime toDate);

    List< EventWithProtectedAreaIds > getEventsFromDataStore(DateTime fromDate, DateTime toDate);

    List< ProtectedArea > getProtectedAreasHit(Event event);
    
}
