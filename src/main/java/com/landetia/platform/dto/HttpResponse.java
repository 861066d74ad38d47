package com.landetia.platform.dto;

/**
 * The outcome a platform service reports for one item of a request.
 */
public interface HttpResponse {
    int getStatusCode();

    String getMessage();
}
