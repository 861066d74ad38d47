/*
 * Spring configuration that scans the auth util package for components. It also registers a
 * PermissionHelper bean built with its no-argument constructor.
 */
package com.landetia.platform.auth;

import com.landetia.platform.auth.util.PermissionHelper;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan(basePackages = AppAuthCommonSpringConfig.BASE_PACKAGE + ".util")
public class AppAuthCommonSpringConfig {
	
    public static final String BASE_PACKAGE ="com.landetia.platform.auth";
    public static final String UTIL_PACKAGE = BASE_PACKAGE + ".util";

    @Bean
    public PermissionHelper getPermissionHelper() {
        return new PermissionHelper();
    }
}
