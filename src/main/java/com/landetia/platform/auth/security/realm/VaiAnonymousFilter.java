package com.landetia.platform.auth.security.realm;

import org.apache.shiro.web.filter.authc.AnonymousFilter;

/**
 * Lets any request through, logged in or not.
 */
public class VaiAnonymousFilter extends AnonymousFilter {
}
