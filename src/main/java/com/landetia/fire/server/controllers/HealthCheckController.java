/*
 * Answers the "health" mapping with an empty body: status 200 when a layer query through
 * MapViewContextDao completes, and 503 otherwise.
 */
package com.landetia.fire.server.controllers;

import com.landetia.vsoweb.dao.MapViewContextDao;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class HealthCheckController {
	private static final Logger LOGGER = LoggerFactory.getLogger(HealthCheckController.class);
	

	@Inject
	private MapViewContextDao mapViewContextDao;

	@RequestMapping("health")
	@ResponseBody
	public ResponseEntity<String> health() {
		// Starting from 503 means any failure during the check leaves the service reported as
		// unavailable.
		HttpStatus status = HttpStatus.SERVICE_UNAVAILABLE;
		try {
			if (healthy()) {
				status = HttpStatus.OK;
			}
		} catch (Exception e) {
		}

		return new ResponseEntity<>(status);
	}

	private boolean healthy() {
		return activeSessionsCanBeFetched();
	}

	private boolean activeSessionsCanBeFetched() {
		try {
			// The returned layers are ignored; the check passes as long as the query returns
			// without an exception, and a failure is logged as a warning.
			mapViewContextDao.findAllLayers();
			return true;
		} catch (Exception e) {
			LOGGER.warn("Health check failed due to not getting active session count from WX database", e);
			return false;
		}
	}
}
