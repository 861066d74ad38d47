package com.landetia.wx.proxy;

import com.landetia.wx.proxy.server.QueryCachingInterceptor;
import com.landetia.wx.proxy.server.SecurityFilterInterceptor;
import com.landetia.wx.proxy.server.StripHeadersInterceptor;
import com.landetia.wx.proxy.server.UserSessionInterceptor;

import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.impl.client.HttpClients;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The HTTP client and interceptors of the proxies. The client keeps no cookies and passes
 * redirects and compressed bodies through unchanged; the user's cookies and credentials are not
 * sent to the back end, and the back end's cookies and authentication challenges not to the user.
 */
@Configuration
public class WxSpringHttpConnectionConfig {

    @Bean
    public HttpClient httpClient(@Value("${proxy.http.timeout:30000}") int timeoutMillis,
            @Value("${proxy.http.max.connections:100}") int maxConnections) {
        return HttpClients.custom()
                .setDefaultRequestConfig(RequestConfig.custom().setConnectTimeout(timeoutMillis)
                        .setSocketTimeout(timeoutMillis).setConnectionRequestTimeout(timeoutMillis).build())
                .setMaxConnTotal(maxConnections).setMaxConnPerRoute(maxConnections)
                .disableCookieManagement().disableRedirectHandling().disableContentCompression()
                .useSystemProperties().build();
    }

    @Bean
    public UserSessionInterceptor httpSessionCheckInterceptor() {
        return new UserSessionInterceptor();
    }

    @Bean
    public SecurityFilterInterceptor httpSecurityFilterInterceptor() {
        return new SecurityFilterInterceptor();
    }

    @Bean
    public StripHeadersInterceptor httpRequestHeaderFilter() {
        return new StripHeadersInterceptor("Cookie", "Authorization");
    }

    @Bean
    public StripHeadersInterceptor httpResponseHeaderFilter() {
        return new StripHeadersInterceptor("Set-Cookie", "WWW-Authenticate");
    }

    @Bean
    public QueryCachingInterceptor httpQueryCachingInterceptor(@Value("${proxy.query.cache.ttl:10000}") long timeToLiveMillis,
            @Value("${proxy.query.cache.size:500}") int maxEntries) {
        return new QueryCachingInterceptor(timeToLiveMillis, maxEntries);
    }
}
