/*
 * Serves the list of all radar sites and their products as JSON over a single GET endpoint,
 * handing the call directly to the injected radar view service.
 */
package com.landetia.fire.server.spring.controller;

import com.landetia.fire.server.service.RadarViewService;
import com.landetia.fire.shared.dto.sitesproducts.SitesProducts;

import javax.inject.Inject;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/focus-webapp/api/v2/radar-site-product")
public class RadarSiteProductController
{

    @Inject
    private RadarViewService radarViewService;

    /**
     * Because of the produces value, a request whose Accept header rules out JSON does not match
     * this handler.
     */
    @GetMapping(value = "/all-sites-products", produces = "application/json")
    public SitesProducts allSitesProducts()
    {
        return radarViewService.getAllSitesAndProducts();

    }

}
