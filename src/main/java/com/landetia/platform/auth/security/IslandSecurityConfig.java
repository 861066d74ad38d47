/*
 * Defines the two beans of the realm for locally stored identities. The first is an authenticating
 * service built from the realm and hash-salt services of the imported identity configuration; the
 * second is the VaiRealm that joins it with the authorizing service. The realm takes its
 * authenticating service by bean name, so it gets the one made here even when other
 * AuthenticatingRealmService beans exist.
 */
package com.landetia.platform.auth.security;

import com.landetia.platform.auth.identity.IdentityServiceSpringConfig;
import com.landetia.platform.auth.identity.api.service.HashSaltService;
import com.landetia.platform.auth.identity.api.service.RealmService;
import com.landetia.platform.auth.security.realm.VaiRealm;
import com.landetia.platform.auth.security.service.AuthenticatingRealmService;
import com.landetia.platform.auth.security.service.AuthorizingRealmService;
import com.landetia.platform.auth.security.service.VaiAuthenticatingRealmServiceImpl;
import org.apache.shiro.realm.Realm;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.core.env.Environment;

/**
 * The realm of the platform's own identities, kept in its database (no outside identity provider).
 * Named by {@code shiro.realm.island.name}, else "vaiRealm".
 */
@Configuration
@Import(IdentityServiceSpringConfig.class)
public class IslandSecurityConfig {

    /**
     * Used both as the realm's bean name and as its realm name when the property is unset.
     */
    public static final String REALM_BEAN_NAME = "vaiRealm";
    public static final String REALM_NAME_PROPERTY_KEY = "shiro.realm.island.name";
    public static final String AUTHENTICATING_REALM_SERVICE_BEAN_NAME = "islandAuthenticatingRealmService";

    @Bean(name = AUTHENTICATING_REALM_SERVICE_BEAN_NAME)
    public AuthenticatingRealmService islandAuthenticatingRealmService(RealmService realmService, HashSaltService hashSaltService) {
        return new VaiAuthenticatingRealmServiceImpl(realmService, hashSaltService);
    }

    /**
     * The AuthorizingRealmService parameter is found by type alone, so the context must offer one
     * bean of that type that Spring can choose.
     */
    @Bean(name = REALM_BEAN_NAME)
    public Realm vaiRealm(Environment environment, AuthorizingRealmService authorizingRealmService,
                          @Qualifier(AUTHENTICATING_REALM_SERVICE_BEAN_NAME) AuthenticatingRealmService authenticatingRealmService) {
        VaiRealm realm = new VaiRealm(authenticatingRealmService, authorizingRealmService);
        // Environment.getProperty with a default returns "vaiRealm" when shiro.realm.island.name
        // is not set.
        realm.setName(environment.getProperty(REALM_NAME_PROPERTY_KEY, REALM_BEAN_NAME));
        return realm;
    }
}
