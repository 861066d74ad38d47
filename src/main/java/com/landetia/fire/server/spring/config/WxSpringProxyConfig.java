/*
 * Creates the LightningProxyHandler bean, which is given the target URL from lightning.wms.url,
 * the shared HttpClient and a list of interceptors. The interceptors and the client are injected
 * by bean name, and the imported WxSpringHttpConnectionConfig is part of this context.
 */
package com.landetia.fire.server.spring.config;

import com.landetia.fire.server.spring.handler.LightningProxyHandler;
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

@Configuration
@Import(WxSpringHttpConnectionConfig.class)
public class WxSpringProxyConfig {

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
    
    @Bean
    public LightningProxyHandler lightningProxy() {
        // When SharedUtil.isDefined rejects the property value, the handler is given an empty
        // string instead.
        String lightningURL = environment.getProperty("lightning.wms.url");
        if (!SharedUtil.isDefined(lightningURL)){
            lightningURL = "";
        }
        // The list keeps insertion order: session check, security filter, request header
        // stripping, response header stripping, then query caching.
        List<ProxyInterceptor> interceptors = new ArrayList<ProxyInterceptor>();
        
        interceptors.add(httpSessionCheckInterceptor);
        interceptors.add(httpSecurityFilterInterceptor);
        interceptors.add(httpRequestHeaderFilter);
        interceptors.add(httpResponseHeaderFilter);
        interceptors.add(httpQueryCachingInterceptor);
        
        return new LightningProxyHandler(lightningURL, httpClient, interceptors);
    }
    
}
