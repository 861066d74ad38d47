package com.landetia.platform.auth.security;

import java.util.Map;
import javax.servlet.Filter;
import org.apache.shiro.web.filter.mgt.DefaultFilterChainManager;
import org.apache.shiro.web.filter.mgt.PathMatchingFilterChainResolver;
import org.apache.shiro.web.mgt.WebSecurityManager;
import org.apache.shiro.web.servlet.AbstractShiroFilter;

/**
 * The Shiro servlet filter: each request runs through the chain of named filters its URL pattern maps
 * to. Shiro's default filters ({@code roles}, {@code perms}, ...) are there unless replaced by name.
 */
public class ShiroFilter extends AbstractShiroFilter {

    public ShiroFilter(WebSecurityManager securityManager, Map<String, String> filterChainDefinitions, Map<String, Filter> filters) {
        DefaultFilterChainManager manager = new DefaultFilterChainManager();
        for (Map.Entry<String, Filter> filter : filters.entrySet()) {
            manager.addFilter(filter.getKey(), filter.getValue(), false);
        }
        for (Map.Entry<String, String> chain : filterChainDefinitions.entrySet()) {
            manager.createChain(chain.getKey(), chain.getValue());
        }
        PathMatchingFilterChainResolver resolver = new PathMatchingFilterChainResolver();
        resolver.setFilterChainManager(manager);
        setSecurityManager(securityManager);
        setFilterChainResolver(resolver);
    }
}
