package com.landetia.fire.server.spring.filter;

import com.landetia.fire.server.spring.ext.CachedHttpServletRequest;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Just a simple HTTP servlet filter which gets called once per request (Spring) that will wrap the request with our
 * class (CachedHttpServletRequest) that allows us to read the request of an InputStream multiple times
 */
public class RequestCachingFilter extends OncePerRequestFilter {

    private static final Logger LOGGER = LoggerFactory.getLogger(RequestCachingFilter.class);

    @Override
    protected void doFilterInternal(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, FilterChain filterChain) throws ServletException, IOException {
        // Must run before anything that reads the body, since the wrapper lets the body resolvers
        // read the stream more than once. An IOException, from the wrapper or from further down
        // the chain, is logged and rethrown; ServletException passes through unlogged.
        try {
            CachedHttpServletRequest cachedBodyHttpServletRequest = new CachedHttpServletRequest(httpServletRequest);
            filterChain.doFilter(cachedBodyHttpServletRequest, httpServletResponse);
        } catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
            throw e;
        }
    }
}
