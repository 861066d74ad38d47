package com.landetia.fire.server.spring.controller.application;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Controller used for wrapping servlet errors in JSON output.
 */
@RestController
@RequestMapping(value = "/focus-webapp/api/v2")
public class ErrorController {

    private static final Logger LOGGER = LoggerFactory.getLogger(ErrorController.class);

    /**
     * Fetch error field values in message.
     * 
     * @param request
     *            - HTTP servlet request
     * @param response
     *            - HTTP servlet response where status is set
     * @return HTTP status code and error details
     */
    @GetMapping("/error")
    public Map<String, Object> error(HttpServletRequest request, HttpServletResponse response) {
        Map<String, Object> result = new HashMap<>();

        // These are the standard servlet error attributes, which the container sets when
        // forwarding to an error page; on a direct request to /error they are all null.
        Throwable t = (Throwable) request.getAttribute("javax.servlet.error.exception");
        LOGGER.info("HTTP request error", t);
        Object code = request.getAttribute("javax.servlet.error.status_code");
        result.put("code", code);
        // An empty string keeps the exception key present when no throwable was recorded.
        result.put("exception", t == null ? "" : t.getClass().getName());
        result.put("message", request.getAttribute("javax.servlet.error.message"));
        // A missing or non-integer status code falls back to 500, so this endpoint never answers
        // 200.
        if (code != null && code instanceof Integer) {
            response.setStatus((Integer) code);
        } else {
            response.setStatus(500);
        }

        return result;
    }
    
}
