/*
 * Serves the client's event lookups on the server by passing the start and end dates unchanged to
 * the injected SimpleEventService and returning its EventResponse as is, with no filtering or
 * conversion here.
 */
package com.landetia.wx.eventtable.server;

import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.wx.common.service.BaseGWTService;
import com.landetia.wx.event.api.server.SimpleEventService;
import com.landetia.wx.event.api.shared.EventResponse;
import com.landetia.wx.eventtable.client.controller.EventGWTService;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;

public class EventGWTServiceImpl extends BaseGWTService implements EventGWTService {

    private static final Logger log = LoggerFactory.getLogger(EventGWTServiceImpl.class);

    private static final long serialVersionUID = -3108546826643272321L;

    /**
     * Transient keeps the injected service out of the servlet's serialized state; the instance
     * comes from Spring autowiring.
     */
    @Autowired
    private transient SimpleEventService eventService;

    @Override
    public EventResponse getEvents(Date start, Date end) {
        return eventService.getEvents(start, end);
    }

}
