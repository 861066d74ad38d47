/*
 * Read-only REST endpoints that report which protected areas and technical tasks currently have
 * active alerts. Every answer is delegated to the history service. The two area-status endpoints
 * share one path: one reads a JSON body naming a user, the other takes no body and covers all
 * areas.
 */
package com.landetia.fire.server.spring.controller;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.fire.server.service.eventsandalerts.alerthistory.AlertHistoryService;
import com.landetia.fire.shared.dto.alerthistory.ProtectedAreaActiveStatus;
import com.landetia.fire.shared.dto.alerthistory.TechnicalAlertActiveStatus;

import java.util.List;

import javax.inject.Inject;

import org.immutables.value.Value;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/alert-history/api/v1/alertstatus")
public class AlertStatusController {
    @Inject
    private AlertHistoryService alertHistoryService;

    /**
     * This mapping declares consumes JSON and reads the user from the request body, which
     * separates it from the body-less mapping on the same path.
     */
    @GetMapping(consumes = "application/json", produces = "application/json")
    public List<ProtectedAreaActiveStatus> getAllAreaStatus(@RequestBody UserSelectKey userKey) {
        return alertHistoryService.getStatusForAllAreasByUser(userKey.user());
    }

    /**
     * Status for all areas, with no user scoping.
     */
    @GetMapping(produces = "application/json")
    public List<ProtectedAreaActiveStatus> getAllAreaStatus() {
        return alertHistoryService.getStatusForAllAreas();
    }

    /**
     * Finds out if there are active technical alerts.
     *
     * @return list of tasks that have alerts.
     */
    @GetMapping(value = "/technical", produces = "application/json")
    public List<TechnicalAlertActiveStatus> getTechnicalAlertStatus() {
        return alertHistoryService.getTechnicalAlertStatus();
    }

    /**
     * Immutables generates ImmutableUserSelectKey, and Jackson is pointed at that class for both
     * reading and writing, so the body binds to it.
     */
    @Value.Immutable
    @JsonSerialize(as = ImmutableUserSelectKey.class)
    @JsonDeserialize(as = ImmutableUserSelectKey.class)
    public interface UserSelectKey {

        String user();
    }
}
