/*
 * Asynchronous counterpart of EventGWTService that GWT RPC requires: the same getEvents, with the
 * result passed to a callback instead of returned.
 */
package com.landetia.wx.eventtable.client.controller;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.wx.event.api.shared.EventResponse;

import java.util.Date;

public interface EventGWTServiceAsync {

    void getEvents(Date start, Date end, AsyncCallback<EventResponse> callback);
}
