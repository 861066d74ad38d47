package com.landetia.wx.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landetia.wx.WxServicesTestHost;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

/**
 * The example's login through the LDAP realm (031) of its directory, and its host pages.
 */
class WxHostExampleTest {

    @Test
    void aUserOfTheDirectoryLogsInAndAWrongPasswordIsRefused() throws Exception {
        assertNull(WxServicesTestHost.login(WxServicesTestHost.USER, "wrong"));
        String cookie = WxServicesTestHost.login(WxServicesTestHost.USER, WxServicesTestHost.PASSWORD);
        assertNotNull(cookie);

        // the table page, with the strings the alert table reads
        HttpResponse<String> page = WxServicesTestHost.send(cookie, "GET", WxServicesTestHost.example().host.url("/table.html"), null);
        assertEquals(200, page.statusCode());
        assertTrue(page.body().contains("\"com.landetia.wx.alerttable.client.AlertTableMessages\":{"), page.body());
        assertTrue(page.body().contains("\"noAlerts\":\"No alerts\""));
        // without a session, the login form
        assertEquals(302, WxServicesTestHost.send(null, "GET", WxServicesTestHost.example().host.url("/table.html"), null).statusCode());
    }
}
