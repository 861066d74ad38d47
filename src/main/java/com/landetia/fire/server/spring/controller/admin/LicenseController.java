/*
 * Serves the product license metadata to admin clients through one read-only GET endpoint,
 * returning whatever the injected view service builds, serialized as JSON.
 */
package com.landetia.fire.server.spring.controller.admin;

import com.landetia.fire.server.service.LicenseViewService;
import com.landetia.fire.shared.dto.LicenseMetadata;

import javax.inject.Inject;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/focus-webapp/api/v2/admin")
public class LicenseController {

    @Inject
    private LicenseViewService licenseViewService;

    /**
     * Both consumes and produces are set to JSON, so Spring also weighs the request's Content-Type
     * and Accept headers when matching this GET.
     */
    @GetMapping(value = "/license", consumes = "application/json", produces = "application/json")
    public LicenseMetadata getLicense() {
        return licenseViewService.getLicenseMetadata();
    }

}
