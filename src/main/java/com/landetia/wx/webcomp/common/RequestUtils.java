/*
 * Sends plain GET requests through GWT's RequestBuilder and turns a send failure into an unchecked
 * ServerException.
 */
package com.landetia.wx.webcomp.common;

import com.google.gwt.http.client.RequestBuilder;
import com.google.gwt.http.client.RequestCallback;
import com.google.gwt.http.client.RequestException;

public final class RequestUtils {
    private RequestUtils() {
        // Utility class
        throw new AssertionError("Utility class");
    }

    /** Send a GET request to the given url */
    public static void sendGetRequest(String url, RequestCallback requestCallback) {
        RequestBuilder builder = new RequestBuilder(RequestBuilder.GET, url);
        try {
            // Sends an empty body. The response arrives later through requestCallback, so only
            // errors raised while sending reach the catch.
            builder.sendRequest("", requestCallback);
        } catch (RequestException e) {
            throw new ServerException(e);
        }
    }
}
