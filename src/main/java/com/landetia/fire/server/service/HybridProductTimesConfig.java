/*
 * Reads one boolean flag, use.partial.hybrid.times from the HYBRID_PRODUCT_TIMES section of the
 * INI configuration, once after injection and exposes it through a getter.
 */
package com.landetia.fire.server.service;

import com.landetia.platform.core.shared.util.ValidatorUtils;
import com.landetia.wx.common.service.IniConfigurationAccess;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.springframework.stereotype.Component;

@Component
public class HybridProductTimesConfig {
    private static final String SECTION_NAME = "HYBRID_PRODUCT_TIMES";
    private static final String USE_PARTIAL_HYBRIDS = "use.partial.hybrid.times";

    @Inject
    private IniConfigurationAccess configuration;
    
    private boolean usePartialHybridTimes;
    
    @PostConstruct
    public void setup()
    {
        readConfiguration();
    }

    /**
     * Should partial hybrid times be used?
     */
    public boolean getUsePartialHybridTimes()
    {
        return this.usePartialHybridTimes;
    }
    
    private void readConfiguration()
    {
        String usePartialHybridsProp = configuration.getValue(SECTION_NAME, USE_PARTIAL_HYBRIDS);
        // The raw value is checked for emptiness with a message that echoes what was read, so a
        // missing key appears as use.partial.hybrid.times=null.
        ValidatorUtils.validateNotEmpty(usePartialHybridsProp, getErrorMessage(usePartialHybridsProp));
        // Only "true" in any letter case yields true; any other text such as "yes" or "1" yields
        // false.
        this.usePartialHybridTimes = Boolean.parseBoolean(usePartialHybridsProp);
    }
    
    private String getErrorMessage(final String value)
    {
        return "Missing hybrid product times configuration settings. " + USE_PARTIAL_HYBRIDS + "=" + value;
    }
}
