/*
 * Reads and replaces the projection configuration through ProjectionConfigService. A GET returns
 * the service's current ProjectionConfig, and a POST takes a JSON ImmutableProjectionConfig and
 * passes a rebuilt copy to the service.
 */
package com.landetia.fire.server.spring.controller;

import com.landetia.fire.server.service.ProjectionConfigService;
import com.landetia.fire.shared.dto.ImmutableProjectionConfig;
import com.landetia.fire.shared.dto.ProjectionConfig;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/focus-webapp/api/v2/projection-configuration")
public class ProjectionConfigurationController
{

    @Inject
    private ProjectionConfigService projectionConfigService;

    @GetMapping("/projection-config")
    @ResponseBody
    public ProjectionConfig getProjectionConfig(HttpServletRequest request,
                                                HttpServletResponse response)
    {
        return projectionConfigService.getProjectionConfig();
    }

    /**
     * The body is bound directly to the immutable implementation type, so the JSON must
     * deserialize into ImmutableProjectionConfig.
     */
    @PostMapping(value = "/projection-config", consumes = "application/json")
    @ResponseBody
    public void setProjectionConfig(HttpServletRequest request, HttpServletResponse response,
                                    @RequestBody ImmutableProjectionConfig config)
    {
        // A fresh config is built from only the single-site and composite-site projection values
        // of the request, so the service receives exactly those two attributes and no other value
        // from the request object.
        projectionConfigService.updateProjectionConfig(ImmutableProjectionConfig.builder()
                                                           .singleSiteProjection(config.getSingleSiteProjection())
                                                           .compositeSiteProjection(config.getCompositeSiteProjection())
                                                           .build());
    }
}
