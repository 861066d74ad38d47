/*
 * Spring bean reporting the GIS database as configured only when the environment defines its name,
 * user and user password properties; an empty value still counts as present.
 */
package com.landetia.fire.server.service;

import javax.inject.Inject;

import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class AvailabilityServiceImpl {

    @Inject
    private Environment environment;

    public boolean isGisDbConfigured() {

        return environment.getProperty("gis.database.name") != null &&
                environment.getProperty("gis.database.user") != null &&
                environment.getProperty("gis.database.user.password") != null;
    }
}
