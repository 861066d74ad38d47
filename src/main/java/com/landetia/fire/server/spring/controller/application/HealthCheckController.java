/*
 * Answers a health probe with an empty body whose HTTP status alone signals state: 200 when the
 * map view DAO can list all layers, and 503 otherwise. health starts from the failing status and
 * upgrades it only when healthy() reports true, so any exception or false result falls through to
 * 503.
 */
package com.landetia.fire.server.spring.controller.application;

import com.landetia.vsoweb.dao.MapViewContextDao;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/focus-webapp/api/v2/health")
public class HealthCheckController {

    private static final Logger LOGGER = LoggerFactory.getLogger(HealthCheckController.class);

    @Inject
    private MapViewContextDao mapViewContextDao;


    @GetMapping(value = "/check")
    public ResponseEntity<String> health() {
        HttpStatus status = HttpStatus.SERVICE_UNAVAILABLE;
        try {
            if(healthy()){
                status = HttpStatus.OK;
            }
        } catch (Exception e) {
            // any failure leaves the status as unavailable
        }

        return new ResponseEntity<>(status);
    }

    private boolean healthy() {
        return activeSessionsCanBeFetched();
    }

    /**
     * Success means only that findAllLayers returned without throwing. Its result is discarded,
     * and a failure is logged and mapped to false.
     */
    private boolean activeSessionsCanBeFetched() {
        try {
            mapViewContextDao.findAllLayers();
            return true;
        } catch (Exception e) {
            LOGGER.warn("Health check failed due to not getting active session count from WX database", e);
            return false;
        }
    }

}
