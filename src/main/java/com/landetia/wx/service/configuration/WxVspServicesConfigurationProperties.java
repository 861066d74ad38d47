package com.landetia.wx.service.configuration;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * How the wx services retry a call to a platform service that failed: {@code count} retries,
 * {@code delay} milliseconds apart (properties {@code wx.vsp.services.count} and
 * {@code wx.vsp.services.delay}).
 */
@ConfigurationProperties(prefix = WxVspServicesConfigurationProperties.PROPERTIES_PREFIX)
public class WxVspServicesConfigurationProperties {

    public static final String PROPERTIES_PREFIX = "wx.vsp.services";

    private long delay = 1000L;
    private int count = 3;

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
