/*
 * REST endpoints that read fire events at one instant and fire alerts within a time range from
 * their services. Times arrive as epoch milliseconds and are converted to the Jx time types the
 * services expect.
 */
package com.landetia.fire.server.spring.controller;

import com.landetia.fire.server.service.event.FireAlertService;
import com.landetia.fire.server.service.event.FireEventService;
import com.landetia.fire.shared.dto.Alert;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.EventWithProtectedAreaIds;
import com.landetia.fire.shared.exception.ClientLicenseException;
import com.landetia.fire.shared.exception.UserDoesNotExistException;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;

import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/focus-webapp/api/v2/eventsandalerts")
public class EventsAndAlertsController {
    private static final Logger LOG = LoggerFactory.getLogger(EventsAndAlertsController.class);

    @Inject
    private FireEventService fireEventService;
    @Inject
    private FireAlertService fireAlertService;

    /**
     * The single timestamp is wrapped in a DateTimeImpl, because the event service takes the
     * shared DateTime type rather than a raw JxDateTime.
     */
    @GetMapping("/events")
    public List<EventWithProtectedAreaIds> getEventsFromStore(@RequestParam("time") long timeMillis)
            throws UserDoesNotExistException, ClientLicenseException {

        DateTime timestamp = new DateTimeImpl(JxDateTimeBuilder.fromMillis(timeMillis));
        return fireEventService.getEventsFromStore(timestamp);
    }

    /**
     * The start and end are passed through as given. Unlike the history lookups, there is no
     * one-second widening and no filtering by event type.
     */
    @GetMapping("/alerts")
    public List<Alert> getAlertsFromStore(@RequestParam("startTime") long startTimeMillis,
                                          @RequestParam("endTime") long endTimeMillis) {
        JxDateTime startTimestamp = JxDateTimeBuilder.fromMillis(startTimeMillis);
        JxDateTime endTimestamp = JxDateTimeBuilder.fromMillis(endTimeMillis);
        return fireAlertService.getAlerts(startTimestamp, endTimestamp);
    }
}
