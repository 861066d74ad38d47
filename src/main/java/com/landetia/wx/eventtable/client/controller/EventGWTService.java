package com.landetia.wx.eventtable.client.controller;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.landetia.wx.event.api.shared.EventResponse;

import java.util.Date;

/**
 * Events of a time range for the event table (archive mode); the servlet path is the one
 * EventTableServletConfig maps.
 */
@RemoteServiceRelativePath("eventService")
public interface EventGWTService extends RemoteService {

    EventResponse getEvents(Date start, Date end);
}
