/*
 * Contract for a per-time cache of events with protected area ids, plus a pending-request list
 * that lets one caller fetch events while others wait for them.
 */
package com.landetia.fire.server.service.event;

import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.EventWithProtectedAreaIds;

import java.util.List;

public interface FireEventCache
{
    boolean haveEventsForTime(DateTime time);

    boolean requestPendingForTime(DateTime time);

    void addPendingRequest(DateTime time);

    List<EventWithProtectedAreaIds> getEventsForTime(DateTime time);

    List<EventWithProtectedAreaIds> getEventsWhenAvailable(DateTime time);

    void setEventsForTime(DateTime time, List<EventWithProtectedAreaIds> events);
}
