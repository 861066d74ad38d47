package com.landetia.wx.event.api.server;

import com.landetia.wx.common.list.api.server.SimpleListItemService;
import com.landetia.wx.event.api.shared.EventItem;
import com.landetia.wx.event.api.shared.EventResponse;

import java.util.Date;

public interface SimpleEventService extends
        SimpleListItemService<EventItem, EventResponse> {

    /**
     * Fetches the events between the two dates, wrapped in one response.
     */
    EventResponse getEvents(Date startDate, Date endDate);

    /**
     * Sets how many days back from now the initial display reaches.
     */
    void setInitialDaysBack(int initialDaysBack);
    
}
