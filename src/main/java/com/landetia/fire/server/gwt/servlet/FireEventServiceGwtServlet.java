/*
 * Gives GWT RPC clients fire events for a DateTime range, and the protected areas that a given
 * event hits, by forwarding each call to the injected FireEventService. The two range queries
 * differ only in which service method answers them, getCachedEvents or getEventsFromDataStore, and
 * both return EventWithProtectedAreaIds lists.
 */
package com.landetia.fire.server.gwt.servlet;

import com.landetia.fire.server.service.event.FireEventService;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.Event;
import com.landetia.fire.shared.dto.EventWithProtectedAreaIds;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.rpc.FireEventServiceGwt;
import com.landetia.wx.common.service.XsrfProtectedBaseGWTService;

import java.util.List;

import javax.inject.Inject;

public class FireEventServiceGwtServlet extends XsrfProtectedBaseGWTService
                                            implements FireEventServiceGwt {

    /**
     * Null until field injection completes after the constructor.
     */
    @Inject
    private FireEventService fireEventService;

    public FireEventServiceGwtServlet() {
    }

    @Override
    public List<EventWithProtectedAreaIds> getCachedEvents(DateTime start, DateTime end) {
        return fireEventService.getCachedEvents(start, end);
    }

    @Override
    public List<EventWithProtectedAreaIds> getEventsFromDataStore(DateTime start, DateTime end) {
        return fireEventService.getEventsFromDataStore(start, end);
    }

    @Override
    public List<ProtectedArea> getProtectedAreasHit(Event event) {
        return fireEventService.getProtectedAreasHit(event);
    }
}
