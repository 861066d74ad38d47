package com.landetia.fire.service.iris;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Base for Iris replies. receiveResponse strips the status prefix and splits the body; subclasses
 * turn the parts into values.
 */
public abstract class IrisResponseHandler<T> {

    public static final String ACK2_RESPONSE_STRING = "Ak2|";
    public static final String ACK_RESPONSE_STRING = "Ack|";
    public static final String NAK_RESPONSE_STRING = "Nak|";

    // Fetches, parses and returns the important part of the response
    public final List<String> receiveResponse(final IrisClient client, final String expectedResponseDelimiter)
            throws IOException {
        String response = new String(client.receiveResponse(), IrisClient.IRIS_CHARSET);

        //Certain requests make no sense in certain states, such as SITE_RPT in IDLE state.
        //In those cases Iris responds with an ACK2 only, so ignore it.

        if (response.startsWith(ACK_RESPONSE_STRING) && response.length() > ACK2_RESPONSE_STRING.length()) {
            String trimmed = response.substring(ACK_RESPONSE_STRING.length()).trim();
            if (trimmed.startsWith(",")) {
                trimmed = trimmed.substring(1);
            }
            // The delimiter is a regex. Trailing empty parts are dropped, and the returned list is
            // fixed-size.
            return Arrays.asList(trimmed.split(expectedResponseDelimiter));
        } else if (response.startsWith(NAK_RESPONSE_STRING)) {
            // The NAK payload becomes the exception message.
            throw new RuntimeException(response.substring(NAK_RESPONSE_STRING.length()));
        }
        return Collections.emptyList();
    }

    public abstract List<T> handleResponse(List<String> responseParts);

}
