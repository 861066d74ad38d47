/*
 * Assembles the proxy handler for the lightning server. The imported HTTP connection configuration
 * supplies the client and interceptor beans, which are injected by bean name. lightningProxy puts
 * the interceptors in a fixed order and passes them, with the configured backend URL, to a
 * LightningProxyHandler. That handler records the status of each proxied response for health
 * checks.
 */
package com.landetia.fire.server.spring;

import com.landetia.wx.common.shared.SharedUtil;
import com.landetia.wx.proxy.WxSpringHttpConnectionConfig;
import com.landetia.wx.proxy.server.ProxyInterceptor;
import com.landetia.wx.proxy.server.QueryCachingInterceptor;
import com.landetia.wx.proxy.server.SecurityFilterInterceptor;
import com.landetia.wx.proxy.server.StripHeadersInterceptor;
import com.landetia.wx.proxy.server.UserSessionInterceptor;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.http.client.HttpClient;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.core.env.Environment;

/**
 * Spring configuration for WX proxies.
 */
@Configuration
@Import(WxSpringHttpConnectionConfig.class)
public class WxSpringProxyConfig {
    /**
     * Injection is by name because two fields share the StripHeadersInterceptor type, one
     * filtering requests and one filtering responses, and a lookup by type alone could not tell
     * them apart.
     */
    @Resource(name = "httpSessionCheckInterceptor")
    private UserSessionInterceptor httpSessionCheckInterceptor;

    @Resource(name = "httpRequestHeaderFilter")
    private StripHeadersInterceptor httpRequestHeaderFilter;

    @Resource(name = "httpResponseHeaderFilter")
    private StripHeadersInterceptor httpResponseHeaderFilter;

    @Resource(name = "httpClient")
    private HttpClient httpClient;

    @Resource(name = "httpQueryCachingInterceptor")
    private QueryCachingInterceptor httpQueryCachingInterceptor;

    @Resource(name = "httpSecurityFilterInterceptor")
    private SecurityFilterInterceptor httpSecurityFilterInterceptor;

    @Autowired
    private Environment environment;

    /**
     * Proxy to the lightning server configured with lightning.wms.url.
     *
     * @return a new handler for proxying calls to the lightning server.
     */
    @Bean
    public LightningProxyHandler lightningProxy() {
        String lightningURL = environment.getProperty("lightning.wms.url");
        // When lightning.wms.url is not set, or SharedUtil does not treat it as defined, an empty
        // backend URL is used. Bean creation then still succeeds.
        if (!SharedUtil.isDefined(lightningURL)) {
            lightningURL = "";
        }
        // The handler gets the interceptors in this order: session check, security filter, request
        // header filter, response header filter, query caching. Moving an entry changes the order
        // ProxyHandler receives them.
        List<ProxyInterceptor> interceptors = new ArrayList<>();
        interceptors.add(this.httpSessionCheckInterceptor);
        interceptors.add(this.httpSecurityFilterInterceptor);
        interceptors.add(this.httpRequestHeaderFilter);
        interceptors.add(this.httpResponseHeaderFilter);
        interceptors.add(this.httpQueryCachingInterceptor);
        // As a default-scoped bean this is a single handler, so its last-known status reflects the
        // most recent request from any caller.
        return new LightningProxyHandler(lightningURL, this.httpClient, interceptors);
    }
}
