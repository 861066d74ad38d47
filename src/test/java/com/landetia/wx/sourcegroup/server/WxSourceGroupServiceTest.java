/*
 * Reaches the source group in two ways: over REST under /api/sourceGroup with a session cookie,
 * and through the WxSourceGroupService bean after binding a session to the current thread. The
 * expected data is the group EUR with two versions, valid from 2024-01-01 and from 2024-02-01.
 * unbind runs after each test so a subject bound by the second test does not stay on the thread.
 */
package com.landetia.wx.sourcegroup.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.landetia.wx.WxServicesTestHost;
import com.landetia.wx.sourcegroup.shared.WxSourceGroupService;

import java.net.http.HttpResponse;
import java.time.Instant;
import java.util.HashSet;
import java.util.Set;

import org.apache.shiro.util.ThreadContext;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The source group service (073) as the example hosts it: the root group of the user's view
 * context (EUR, two versions in the SourceGroup service stand-in) through its REST controller under
 * /api, and the access rules on it.
 */
class WxSourceGroupServiceTest {

    @AfterEach
    void unbind() {
        ThreadContext.unbindSubject();
    }

    private static JsonNode get(String cookie, String path) throws Exception {
        HttpResponse<String> response = WxServicesTestHost.send(cookie, "GET",
                WxServicesTestHost.example().host.url("/api/sourceGroup" + path), null);
        // Every call here expects 200; the body becomes the failure message when the status
        // differs.
        assertEquals(200, response.statusCode(), response.body());
        return new ObjectMapper().readTree(response.body());
    }

    @Test
    void theActiveRootGroupIsTheLatestVersionOfTheViewContextsGroup() throws Exception {
        String cookie = WxServicesTestHost.login(WxServicesTestHost.USER, WxServicesTestHost.PASSWORD);
        JsonNode active = get(cookie, "/activeSourceGroup");
        assertEquals("EUR", active.get("id").asText());
        // The active group is the newer version, valid from 2024-02-01, with four source ids.
        assertEquals("2024-02-01T00:00:00Z", active.get("validFrom").asText());
        Set<String> sourceIds = new HashSet<>();
        active.get("sourceIds").forEach(id -> sourceIds.add(id.asText()));
        assertEquals(Set.of("hel", "osl", "radar-1", "radar-2"), sourceIds);
        // The moment 2024-01-15 lies between the two versions, so the version valid from
        // 2024-01-01 is chosen.
        assertEquals("2024-01-01T00:00:00Z", get(cookie, "/activeSourceGroupAt?at="
                + Instant.parse("2024-01-15T00:00:00Z").toEpochMilli()).get("validFrom").asText());
    }

    @Test
    void accessFollowsTheActiveGroupAndItsHistory() throws Exception {
        WxServicesTestHost.bindSession(WxServicesTestHost.login(WxServicesTestHost.USER, WxServicesTestHost.PASSWORD));
        WxSourceGroupService service = WxServicesTestHost.bean(WxSourceGroupService.class);
        assertTrue(service.sourceIsPartOfActiveRootGroup("osl").toBlocking().value());
        // "sto" is absent from the active group but found in the history, so it belongs only to an
        // earlier version. "tok" appears in neither.
        assertFalse(service.sourceIsPartOfActiveRootGroup("sto").toBlocking().value());
        assertTrue(service.sourceIdExistedInRootGroupHistory("sto").toBlocking().value());
        assertFalse(service.sourceIdExistedInRootGroupHistory("tok").toBlocking().value());
    }
}
