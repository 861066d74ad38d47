package com.landetia.platform.auth.security.realm;

import org.apache.shiro.authc.pam.ModularRealmAuthenticator;

/**
 * Authenticates against every realm that supports the token, as the authentication strategy decides.
 */
public class VaiModularRealmAuthenticator extends ModularRealmAuthenticator {
}
