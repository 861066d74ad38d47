package com.landetia.fire.server.spring.controller.application;

import com.landetia.fire.server.service.BuildInformationService;

import java.io.IOException;
import java.util.Properties;

import javax.inject.Inject;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/** Used for fetching application build information. */
@RestController
@RequestMapping(value = "/focus-webapp/api/v2/build-info")
public class BuildInformationController {

    @Inject
    private BuildInformationService buildInformationService;

    /**
     * Fetches the build information as {@link Properties}.
     * @return {@link Properties} - build properties
     * @throws IOException When IO error occurs.
     */
    @GetMapping(value = "/properties", produces = "application/json")
    public Properties buildProperties() throws IOException {
        // An IOException is not caught here; it leaves the handler and Spring turns it into an
        // error response instead of a properties body.
        return buildInformationService.getBuildInformation();
    }

}
