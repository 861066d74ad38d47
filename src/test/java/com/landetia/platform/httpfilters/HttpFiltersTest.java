/*
 * Drives HttpLongCacheFilter and HttpNoCacheFilter with Spring's servlet mocks. Each filter gets a
 * regular expression in the **PATTERN** init parameter and matches it against the request path
 * below the context path. The long-cache filter sets Cache-Control and an ETag, then answers a
 * repeat request carrying that ETag with 304 without calling the chain; the no-cache filter
 * overrides caching headers the chain wrote and leaves unmatched paths alone.
 */
package com.landetia.platform.httpfilters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;

class HttpFiltersTest {

    /**
     * The extra 'other' parameter shows that init keeps the remaining parameters in getConfig
     * while taking the pattern out.
     */
    private static MockFilterConfig config(String pattern) {
        MockFilterConfig config = new MockFilterConfig(new MockServletContext());
        config.addInitParameter("**PATTERN**", pattern);
        config.addInitParameter("other", "value");
        return config;
    }

    @Test
    void longCacheFilterSetsCacheHeadersAndAnswersNotModifiedForItsETag() throws Exception {
        HttpLongCacheFilter filter = new HttpLongCacheFilter();
        filter.init(config("\\.png$"));
        assertEquals("value", filter.getConfig().get("other"));
        assertNull(filter.getConfig().get("**PATTERN**"));

        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/app/img/a.png");
        request.setContextPath("/app");
        MockHttpServletResponse response = new MockHttpServletResponse();
        MockFilterChain chain = new MockFilterChain();
        filter.doFilter(request, response, chain);
        String etag = response.getHeader("ETag");
        // 17280000 seconds is 200 days (200 × 86400); one second less is accepted as well.
        assertTrue(response.getHeader("Cache-Control").matches("public, max-age=(17280000|17279999)"));
        // The chain received the same request object, so a first request passes through to the
        // resource.
        assertEquals(request, chain.getRequest());

        MockHttpServletRequest again = new MockHttpServletRequest("GET", "/app/img/a.png");
        again.setContextPath("/app");
        // The ETag handed out by the first response is sent back as If-None-Match.
        again.addHeader("If-None-Match", etag);
        MockHttpServletResponse notModified = new MockHttpServletResponse();
        MockFilterChain secondChain = new MockFilterChain();
        filter.doFilter(again, notModified, secondChain);
        assertEquals(HttpServletResponse.SC_NOT_MODIFIED, notModified.getStatus());
        // The chain never ran: the filter answers the 304 itself.
        assertNull(secondChain.getRequest());
    }

    @Test
    void noCacheFilterKeepsTheChainFromEnablingCachingAndSkipsUnmatchedUrls() throws Exception {
        HttpNoCacheFilter filter = new HttpNoCacheFilter();
        filter.init(config("^/rpc/"));

        MockHttpServletRequest request = new MockHttpServletRequest("POST", "/fire/rpc/login");
        // With context path /fire the path tested against ^/rpc/ is /rpc/login; the full URI
        // /fire/rpc/login would not match, yet the headers below are set.
        request.setContextPath("/fire");
        MockHttpServletResponse response = new MockHttpServletResponse();
        // The chain writes a lowercase cache-control that asks for caching, plus an unrelated
        // header.
        filter.doFilter(request, response, (req, res) -> {
            ((HttpServletResponse) res).setHeader("cache-control", "max-age=60");
            ((HttpServletResponse) res).setHeader("X-Other", "kept");
        });
        // The filter's values win over the chain's max-age=60 despite the different header-name
        // case.
        assertEquals("no-cache, no-store, must-revalidate", response.getHeader("Cache-Control"));
        assertEquals("no-cache", response.getHeader("Pragma"));
        assertEquals("kept", response.getHeader("X-Other"));

        MockHttpServletRequest other = new MockHttpServletRequest("GET", "/fire/index.html");
        other.setContextPath("/fire");
        MockHttpServletResponse untouched = new MockHttpServletResponse();
        filter.doFilter(other, untouched, new MockFilterChain());
        assertNull(untouched.getHeader("Pragma"));
    }
}
