package com.landetia.fire.server.spring.config;

import com.landetia.fire.shared.dto.FireUserRole;

import java.util.Arrays;
import java.util.LinkedHashMap;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class FireShiroConfig {

    /**
     * When adding a rule, place it before any broader pattern that also covers it, or the broader
     * rule will win.
     */
    @Bean("filterChainDefinitionMap")
    public LinkedHashMap<String,String> filterChainDefinitionMap() {
        LinkedHashMap<String,String> result = new LinkedHashMap<String,String>();
        result.put("/**.jsp", "authc");
        result.put("/fire/desktop/**", fireAuthCWithRoles());
        result.put("/fire/admin/**", fireAuthCWithRoles(FireUserRole.ADMINISTRATOR));
        // The file servlets of WxBeServletConfig, mapped at the context root
        result.put("/desktop/FileResource", fireAuthCWithRoles());
        result.put("/admin/FileResourceUpload", fireAuthCWithRoles(FireUserRole.ADMINISTRATOR));
        result.put("/licenses.txt", fireAuthCWithRoles(FireUserRole.ADMINISTRATOR));
        result.put("/favicon.ico", "anon");
        // These are exact paths, so "/" and "/app" alone are open, not anything beneath them.
        result.put("/", "anon");
        result.put("/app", "anon");
        result.put("/fire/**", "anon"); 
        result.put("/lightning/**", fireAuthCWithRoles());
        // The event marker icons of the map (WeatherEventIconStyles)
        result.put("/common/**", fireAuthCWithRoles());
        // The image of the tour bubbles (../img/sprite-green.png in the injected hopscotch CSS)
        result.put("/img/**", fireAuthCWithRoles());
        
        // These two services need no login, unlike the other /rpc entries, which all require a
        // logged-in user.
        result.put("/rpc/XsrfGWTService", "anon");
        result.put("/rpc/UserLoginServiceGwt", "anon");
        result.put("/rpc/UiConfigurationServiceGwt", fireAuthCWithRoles());
        
        result.put("/rpc/LoggingServiceGwt", fireAuthCWithRoles());
        result.put("/rpc/RadarViewServiceGwt", fireAuthCWithRoles());
        result.put("/rpc/UserPreferencesServiceGwt", fireAuthCWithRoles());
        result.put("/rpc/ColorScaleServiceGwt", fireAuthCWithRoles());
        result.put("/rpc/CrossSectionServiceGwt", fireAuthCWithRoles());
        result.put("/rpc/LicenseViewServiceGwt", fireAuthCWithRoles());
        result.put("/rpc/GeographicalSearchServiceGwt", fireAuthCWithRoles());
        result.put("/rpc/MotionVectorFieldServiceGwt", fireAuthCWithRoles());
        result.put("/rpc/ProtectedAreaServiceGwt", fireAuthCWithRoles());
        result.put("/rpc/FireEventServiceGwt", fireAuthCWithRoles());
        result.put("/rpc/FireAlertServiceGwt", fireAuthCWithRoles());
        result.put("/rpc/ProductTimesServiceGwt", fireAuthCWithRoles());
        result.put("/rpc/ProductConfigurationServiceGwt", fireAuthCWithRoles());
        result.put("/rpc/CompositeRadarConfigServiceGwt", fireAuthCWithRoles());
        result.put("/rpc/SavedViewServiceGwt", fireAuthCWithRoles());
        result.put("/rpc/SavedViewPreconfiguredProductServiceGwt", fireAuthCWithRoles());
        result.put("/rpc/WarningServiceGwt", fireAuthCWithRoles());
        result.put("/rpc/RadarRangeCalculatorGwt", fireAuthCWithRoles());
        result.put("/rpc/LiveNonmapServiceGwt", fireAuthCWithRoles());
        result.put("/rpc/NotificationServiceGwt", fireAuthCWithRoles());
        result.put("/rpc/TurbulenceServiceGwt", fireAuthCWithRoles());
        
        // The image export URL needs no login, both here and under its API equivalent get-image.
        result.put("/imageExport/getImage", "anon");
        
        // Only ADMINISTRATOR may reach these paths. Admins are allowed here but not on the
        // plain-login paths.
        result.put("/focus-webapp/api/v2/admin/**", fireAuthCWithRoles(FireUserRole.ADMINISTRATOR));
        result.put("/focus-webapp/api/v2/build-info/**", "anon");
        result.put("/focus-webapp/api/v2/error", "anon");
        result.put("/focus-webapp/api/v2/health/check", "anon");
        result.put("/focus-webapp/api/v2/service-status/check", "anon");
        result.put("/focus-webapp/api/v2/wms/**", fireAuthCWithRoles());
        result.put("/focus-webapp/api/v2/image-export/get-image", "anon");
        result.put("/focus-webapp/api/v2/image-export/get-remote-address", "anon");
        // Among the image-export endpoints, only download requires a login.
        result.put("/focus-webapp/api/v2/image-export/download", fireAuthCWithRoles());
        result.put("/focus-webapp/api/v2/image-export/create", "anon");
        result.put("/focus-webapp/api/v2/image-export/shp", "anon");
        result.put("/focus-webapp/api/v2/image-export/geotiff", "anon");

        result.put("/focus-webapp/api/v2/mobile-radar-view/**", fireAuthCWithRoles());
        result.put("/focus-webapp/api/v2/test-rpg/**", fireAuthCWithRoles());
        // Only the POWERUSER role passes here, which gives fireAuthcRole["<its database value>"].
        result.put("/focus-webapp/api/v2/projection-configuration/**", fireAuthCWithRoles(FireUserRole.POWERUSER)); 
        result.put("/focus-webapp/api/v2/cross-section/**", fireAuthCWithRoles());
        result.put("/focus-webapp/api/v2/auth/login", "anon");
        result.put("/focus-webapp/api/v2/auth/logout", fireAuthCWithRoles());
        result.put("/focus-webapp/api/v2/auth/change-password", fireAuthCWithRoles());
        result.put("/focus-webapp/api/v2/auth/password-config", fireAuthCWithRoles());
        result.put("/focus-webapp/api/v2/poi/**", fireAuthCWithRoles());
        result.put("/focus-webapp/api/v2/radar-view/**", fireAuthCWithRoles());
        result.put("/focus-webapp/api/v2/ui-configuration/anonymous-data", "anon");
        result.put("/focus-webapp/api/v2/ui-configuration/**", fireAuthCWithRoles());
        result.put("/focus-webapp/api/v2/preferences/**", fireAuthCWithRoles());
        result.put("/focus-webapp/api/v2/warning/**", fireAuthCWithRoles());
        result.put("/focus-webapp/api/v2/warning-group/**", fireAuthCWithRoles());
        result.put("/focus-webapp/api/v2/alerthistory/**", fireAuthCWithRoles());
        result.put("/focus-webapp/api/v2/eventsandalerts/**", fireAuthCWithRoles());
        result.put("/focus-webapp/api/v2/notification/**", fireAuthCWithRoles());
        result.put("/focus-webapp/api/v2/radar-site-product/**", fireAuthCWithRoles());
        result.put("/focus-webapp/api/v2/turbulence/**", fireAuthCWithRoles());

        // Open to anyone without authentication
        result.put("/vsp/api/**", "anon");
        result.put("/doc/**", "anon");

        // by default prevent everyone from using anything that doesn't have a rule
        result.put("/**", "roles[nobody_should_have_this_role]");
        // Every call builds and returns a new map.
        return result;
    }
    
    /**
     * Returns a shiro filter string for the fireAuthcRole filter that allows access
     * to any of the given roles; without roles any logged in user is allowed.
     * @param roles the roles allowed access
     * @return the filter definition string
     */
    private String fireAuthCWithRoles(FireUserRole... roles) {
        // With no roles, the result is the bare filter name.
        if (roles.length == 0) {
            return "fireAuthcRole"; // means any logged in user works
        }
    
        // example: fireAuthcRole["ROLE1","ROLE2"]
        final String[] rolesAsStringArray = Arrays.stream(roles) 
                .map(role -> role.databaseValue()) 
                .toArray(String[]::new);
        // Values are joined with "," inside double quotes and wrapped in brackets. A single role
        // with value X gives ["X"], with no separator.
        final String rolesAsCsv = "[\"" + String.join("\",\"", rolesAsStringArray) + "\"]";
        return "fireAuthcRole" + rolesAsCsv;
    }
     
        
}
