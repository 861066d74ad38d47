/*
 * Gives clients the server's current time in milliseconds since the Unix epoch, a value that does
 * not depend on the time zone.
 */
package com.landetia.vsoweb.presentation;

import com.landetia.wx.common.client.TimeZoneGWTService;
import com.landetia.wx.common.service.BaseGWTService;

/**
 * Tells the clients the server's clock.
 */
public class TimeZoneGWTServiceImpl extends BaseGWTService implements TimeZoneGWTService {

    private static final long serialVersionUID = 1L;

    @Override
    public Long getCurrentUtcTime() {
        return System.currentTimeMillis();
    }
}
