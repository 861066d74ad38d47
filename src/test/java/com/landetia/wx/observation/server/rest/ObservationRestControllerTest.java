/*
 * Posts four observations to the observations service (three for "hel" at 10:00, 11:00 and 12:00,
 * one for "tok"), logs in, and reads them back through the host's /api/observations endpoints
 * using the session cookie. Each read goes through get, which checks the status before parsing the
 * body as JSON; error answers are therefore parsed as JSON too.
 */
package com.landetia.wx.observation.server.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.landetia.wx.WxServicesTestHost;

import java.net.http.HttpResponse;
import java.time.Instant;

import org.junit.jupiter.api.Test;

/**
 * The observation REST controller (068) as the example hosts it under /api: observations stored in
 * the Observation service stand-in, for the sources of the user's root group only.
 */
class ObservationRestControllerTest {

    private static JsonNode get(String cookie, String path, int expectedStatus) throws Exception {
        HttpResponse<String> response = WxServicesTestHost.send(cookie, "GET",
                WxServicesTestHost.example().host.url("/api/observations" + path), null);
        // The status is asserted before parsing, with the body as the failure message, so a wrong
        // status shows the server's own answer.
        assertEquals(expectedStatus, response.statusCode(), response.body());
        return new ObjectMapper().readTree(response.body());
    }

    @Test
    void observationsOfASourceOfTheUsersGroupAndNoneOfAnother() throws Exception {
        WxServicesTestHost.post(WxServicesTestHost.example().observations.url() + "v1/observations",
                "[{\"sourceId\":\"hel\",\"observed\":\"2024-03-01T10:00:00Z\",\"measurements\":{\"ta\":1.5}},"
                + "{\"sourceId\":\"hel\",\"observed\":\"2024-03-01T11:00:00Z\",\"measurements\":{\"ta\":2.5}},"
                + "{\"sourceId\":\"hel\",\"observed\":\"2024-03-01T12:00:00Z\",\"measurements\":{\"ta\":3.5}},"
                + "{\"sourceId\":\"tok\",\"observed\":\"2024-03-01T12:00:00Z\",\"measurements\":{\"ta\":9.0}}]");
        String cookie = WxServicesTestHost.login(WxServicesTestHost.USER, WxServicesTestHost.PASSWORD);

        JsonNode latest = get(cookie, "/source/hel/latest", 200);
        // The latest "hel" observation is the 12:00 one with ta 3.5. The "tok" one, also at 12:00,
        // is not mixed in.
        assertEquals("2024-03-01T12:00:00Z", latest.get("observed").asText());
        assertEquals(3.5, latest.get("measurements").get("ta").asDouble());

        // Start and end are given as epoch milliseconds. The range 10:30 to 12:00 excludes 10:00
        // and keeps 11:00 and 12:00. A size of 2 shows the end is inclusive, and 11:00 at index 0
        // shows the results come oldest first.
        JsonNode range = get(cookie, "/source/hel?start=" + Instant.parse("2024-03-01T10:30:00Z").toEpochMilli()
                + "&end=" + Instant.parse("2024-03-01T12:00:00Z").toEpochMilli(), 200);
        assertEquals(2, range.size());
        assertEquals("2024-03-01T11:00:00Z", range.get(0).get("observed").asText());

        // "tok" is not in the user's root group. The answer is 401, and its JSON body names the
        // exception under "cause".
        assertEquals("VaiUnauthorizedException", get(cookie, "/source/tok/latest", 401).get("cause").asText());
    }
}
