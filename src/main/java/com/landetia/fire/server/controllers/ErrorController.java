/*
 * Answers the "error" mapping with a map built from the servlet error request attributes: status
 * code, exception class name and message. The response status is set to the stored code when there
 * is one, otherwise to 500.
 */
package com.landetia.fire.server.controllers;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class ErrorController {
	private static final Logger LOGGER = LoggerFactory.getLogger(ErrorController.class);

	@RequestMapping("error")
	@ResponseBody
	public Map<String, Object> error(HttpServletRequest request, HttpServletResponse response) {
		final Map<String, Object> result = new HashMap<>();
		// When this mapping is reached without an error forward, these attributes are absent and
		// read as null.
		final Throwable t = (Throwable) request.getAttribute("javax.servlet.error.exception");
		LOGGER.info("HTTP request error", t);
		final Object code = request.getAttribute("javax.servlet.error.status_code");
		result.put("code", code);
		// A missing exception gives an empty name, while a missing message stays null in the map.
		result.put("exception", t == null ? "" : t.getClass().getName());
		result.put("message", request.getAttribute("javax.servlet.error.message"));

		// Only an Integer code is copied to the response; a missing code or one of another type
		// gives 500.
		if (code != null && code instanceof Integer) {
			response.setStatus((Integer) code);
		} else {
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}

		return result;
	}
}
