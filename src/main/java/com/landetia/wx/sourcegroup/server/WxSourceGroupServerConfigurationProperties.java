/*
 * Binds the settings under the wx.sourcegroup.service prefix: the group types a user may pick
 * from, two cache values, and the namespace given to group ids that carry none. Values arrive
 * through the setters at binding time and are read back through the getters.
 */
package com.landetia.wx.sourcegroup.server;

import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = WxSourceGroupServerConfigurationProperties.PROPERTIES_PREFIX)
public class WxSourceGroupServerConfigurationProperties {

    public static final String PROPERTIES_PREFIX = "wx.sourcegroup.service";
    public static final String DEFAULT_NAMESPACE = "default";

    private List<String> selectabletypes;
    /**
     * Both cache values stay 0 when the property is not set.
     */
    private int cacheMaxSize;
    private int cacheExpirationInMinutes;
    private String namespace = DEFAULT_NAMESPACE;

    public List<String> getSelectabletypes() {
        // Returns a copy, so callers cannot change the bound list; it stays null when the property
        // was never set.
        return selectabletypes == null ? null : new ArrayList<>(selectabletypes);
    }

    public void setSelectabletypes(List<String> selectabletypes) {
        // Stores a copy, so later changes to the caller's list do not reach this object; the
        // argument must not be null.
        this.selectabletypes = new ArrayList<>(selectabletypes);
    }

    public void setCacheMaxSize(int cacheMaxSize) {
        this.cacheMaxSize = cacheMaxSize;
    }

    public int getCacheMaxSize() {
        return cacheMaxSize;
    }

    public void setCacheExpirationInMinutes(int cacheExpirationInMinutes) {
        this.cacheExpirationInMinutes = cacheExpirationInMinutes;
    }

    public int getCacheExpirationInMinutes() {
        return this.cacheExpirationInMinutes;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(final String namespace) {
        this.namespace = namespace;
    }
}
