/*
 * Spring bean returning the build information properties from BuildInformationUtils, with the
 * IrisVersionService version and a fixed API version added.
 */
package com.landetia.fire.server.service;

import com.codahale.metrics.annotation.Timed;
import com.landetia.fire.server.util.BuildInformationUtils;
import com.landetia.fire.service.IrisVersionService;

import java.util.Properties;

import javax.inject.Inject;

import org.springframework.stereotype.Service;

@Service
public class BuildInformationService {

    @Inject
    private IrisVersionService irisVersionService;

    @Timed
    public Properties getBuildInformation() {
        Properties info = BuildInformationUtils.getCachedBuildInformation();
        // Both entries are written into the Properties object returned by
        // getCachedBuildInformation, on every call.
        info.setProperty("iris.version", irisVersionService.getVersion());
        info.setProperty("api.version", "0.1");
        return info;
    }
}
