/*
 * Registers the Spring beans that connect LDAP login to a Shiro realm. The first bean wraps the
 * VaiLdapProviders bean, imported through VaiLdapConfig, in an LDAP authenticating service. The
 * second bean builds a VaiRealm from that service and an AuthorizingRealmService, then gives the
 * realm a configurable name. The realm bean finds the service by bean name, so the name on the
 * first bean and the qualifier on the second must stay the same.
 */
package com.landetia.platform.auth.security.ldap;

import com.landetia.platform.auth.security.AppAuthShiroSpringConfig;
import com.landetia.platform.auth.security.ldap.service.VaiAuthenticatingRealmServiceLdapImpl;
import com.landetia.platform.auth.security.ldap.service.VaiLdapProviders;
import com.landetia.platform.auth.security.realm.VaiRealm;
import com.landetia.platform.auth.security.service.AuthenticatingRealmService;
import com.landetia.platform.auth.security.service.AuthorizingRealmService;

import org.apache.shiro.realm.Realm;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.core.env.Environment;

/**
 * Spring configuration for the authentication realm using the LDAP realm.
 */
@Configuration
@Import({VaiLdapConfig.class, AppAuthShiroSpringConfig.class})
public class LdapSecurityConfig {
	
	public static final String REALM_BEAN_NAME = "ldapVaiRealm";
	public static final String REALM_NAME_PROPERTY_KEY = "shiro.realm.ldap.name";
	public static final String AUTHENTICATING_REALM_SERVICE_BEAN_NAME = "ldapAuthenticatingRealmService";
	
	@Bean(name = LdapSecurityConfig.AUTHENTICATING_REALM_SERVICE_BEAN_NAME)
	public AuthenticatingRealmService authenticatingRealmServiceLdap(final VaiLdapProviders vaiLdapProviders) {
		return new VaiAuthenticatingRealmServiceLdapImpl(vaiLdapProviders);
	}
	
	// The qualifier picks the service registered under AUTHENTICATING_REALM_SERVICE_BEAN_NAME. It
	// matters when more than one AuthenticatingRealmService bean is in the context.
	@Bean(name = LdapSecurityConfig.REALM_BEAN_NAME)
	public Realm ldapVaiRealm(final Environment environment,
	        final AuthorizingRealmService authorizingRealmService,
	        @Qualifier(AUTHENTICATING_REALM_SERVICE_BEAN_NAME)
			final AuthenticatingRealmService authenticatingRealmService) {
		final VaiRealm realm = new VaiRealm(authenticatingRealmService, authorizingRealmService);
		// The realm name comes from shiro.realm.ldap.name. When that property is unset, the bean
		// name "ldapVaiRealm" is used.
		final String name = environment.getProperty(REALM_NAME_PROPERTY_KEY, REALM_BEAN_NAME);
		realm.setName(name);
		return realm;
	}
}
