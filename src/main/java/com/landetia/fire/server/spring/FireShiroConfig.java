/*
 * Defines the Shiro URL filter chain as an ordered map from path pattern to filter expression.
 * Shiro applies the first pattern that matches a request, so insertion order matters: specific
 * paths are listed before the wildcards that would otherwise cover them, and a final catch-all
 * covers every path not listed.
 */
package com.landetia.fire.server.spring;

import java.util.LinkedHashMap;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class FireShiroConfig {
    @Bean
    @Qualifier("filterChainDefinitionMap")
    public LinkedHashMap<String, String> filterChainDefinitionMap() {
        // LinkedHashMap keeps insertion order, which Shiro relies on for first-match evaluation.
        LinkedHashMap<String, String> result = new LinkedHashMap<>();
        result.put("/**.jsp", "authc");

        result.put("/fire/desktop/**", "authc");
        result.put("/fire/admin/**", "roles[administrator]");
        result.put("/configure/getProjectionConfig", "roles[poweruser]");
        result.put("/configure/setProjectionConfig", "roles[poweruser]");
        result.put("/configure/**", "roles[administrator]");
        result.put("/licenses.txt", "roles[administrator]");
        
        result.put("/build", "anon");       // get build number 
        result.put("/health", "anon");
        result.put("/check", "anon");
        result.put("/error", "anon");
        result.put("/", "anon");
        result.put("/app", "anon");
        // Placed after the desktop and admin patterns, so only the remaining /fire paths are open.
        result.put("/fire/**", "anon");

        // GWT RPC Authorization
        result.put("/XsrfGWTService", "anon");
        result.put("/rpc/FireStringBundleServiceGwt", "anon");
        result.put("/rpc/UserLoginServiceGwt", "anon");

        result.put("/login", "anon");
        result.put("/logout", "anon");
        result.put("/favicon.ico", "anon");
        result.put("/rpc/**", "anon");

        // authentication for REST services is required
        result.put("/data/**", "authc");
        result.put("/api/wms**", "authc");
        result.put("/api/**", "authc");
        result.put("/lightning/**", "authc");
        result.put("/legend", "authc");
        
        // Open without login, while the surrounding data and API paths require authentication.
        result.put("/rpg/**", "anon");
        result.put("/imageExport/create", "authc");
        result.put("/imageExport/download", "authc");

        // These two image export endpoints are open, unlike create and download just above.
        result.put("/imageExport/getImage", "anon");
        result.put("/imageExport/getRemoteAddress", "anon");
        result.put("/vsp-api/**", "anon");
        result.put("/doc/**", "anon");

        // Deny everything not listed above
        result.put("/**", "roles[nobody_should_have_this_role]");
        return result;
    }
}
