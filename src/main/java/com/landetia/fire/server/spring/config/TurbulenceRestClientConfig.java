/*
 * Supplies the primary TurbulenceRestClient bean. It picks the REST implementation when the
 * turbulence algorithm URL is set in the TURBULENCE_ALGO_INTERFACE section of the INI
 * configuration, and a no-op client otherwise.
 */
package com.landetia.fire.server.spring.config;

import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.TurbulenceProduct;
import com.landetia.fire.turbulence.rest.client.TurbulenceRestClient;
import com.landetia.fire.turbulence.rest.client.TurbulenceRestClientImpl;
import com.landetia.wx.common.service.IniConfigurationAccess;
import com.landetia.wx.common.shared.SharedUtil;

import javax.inject.Inject;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;

@Configuration
public class TurbulenceRestClientConfig {

    @Inject
    private IniConfigurationAccess config;

    @Bean
    @Primary
    public TurbulenceRestClient turRestClient() {
        return turbulenceRestClient();
    }

    private TurbulenceRestClient turbulenceRestClient() {
        String url = this.config.getValue("TURBULENCE_ALGO_INTERFACE", 
                "turbulence.algo.rest.api.url");
        // Boolean.parseBoolean yields false for a missing value or any text other than "true" (in
        // any letter case), so the window check stays enabled unless it is set explicitly.
        Boolean disableWindowCheck = Boolean.parseBoolean(config.getValue(
                "TURBULENCE_ALGO_INTERFACE", "turbulence.disable.window.check"));
        // The choice is made once, when the bean is created, and is decided by
        // SharedUtil.isDefined on the URL.
        return SharedUtil.isDefined(url) ? new TurbulenceRestClientImpl(url, disableWindowCheck)
                : new TurbulenceRestClientNull();
    }

    /**
     * No-op client used when no turbulence algorithm URL is configured.
     */
    private static class TurbulenceRestClientNull implements TurbulenceRestClient {

        @Override
        public TurbulenceProduct collectTurbulenceAlgoOutput(DateTime startTime, DateTime endTime, String siteName,
                Integer windowSize, Integer stepSize, String scanName) {
           // Both methods return null, so callers get no product or data instead of an error.
           return null;
        }

        @Override
        public byte[] getTurbulenceAlgoNetcdf(DateTime startTime, DateTime endTime, String siteName, Integer windowSize,
                Integer stepSize, String scanName) {
            return null;
        }
    }
}
