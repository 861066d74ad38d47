/*
 * Exposes the build properties from BuildInformationService as the response body of the "build"
 * mapping; an IOException from the service propagates.
 */
package com.landetia.fire.server.controllers;

import com.landetia.fire.server.service.BuildInformationService;

import java.io.IOException;
import java.util.Properties;

import javax.inject.Inject;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class BuildInformationController {

    @Inject
    private BuildInformationService buildInformationService;

    @RequestMapping("build")
    @ResponseBody
    public Properties buildProperties() throws IOException {
        return buildInformationService.getBuildInformation();
    }
}
