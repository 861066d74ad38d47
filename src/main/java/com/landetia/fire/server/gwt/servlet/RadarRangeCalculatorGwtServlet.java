/*
 * Exposes radar range checks to GWT RPC clients by forwarding each call to the injected
 * RadarRangeCalculator. Every method also takes a SitesProducts argument that is passed through
 * with the radar. Results are boxed Double or Boolean values returned exactly as the calculator
 * gives them.
 */
package com.landetia.fire.server.gwt.servlet;

import com.landetia.fire.server.service.preconfiguredproduct.RadarRangeCalculator;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.dto.sitesproducts.SitesProducts;
import com.landetia.fire.shared.rpc.RadarRangeCalculatorGwt;
import com.landetia.wx.common.service.XsrfProtectedBaseGWTService;

import javax.inject.Inject;

public class RadarRangeCalculatorGwtServlet extends XsrfProtectedBaseGWTService
                                       implements RadarRangeCalculatorGwt {

    /**
     * Package-private, unlike the private fields of the other servlets, but filled by field
     * injection in the same way and null before that.
     */
    @Inject
    RadarRangeCalculator radarRangeCalculator;

    /**
     * An empty public constructor lets the container create the servlet before it injects the
     * calculator.
     */
    public RadarRangeCalculatorGwtServlet() {

    }

    @Override
    public Double getRadarMaximumRange(String radarId, SitesProducts metadata) {
        return radarRangeCalculator.getRadarMaximumRange(radarId, metadata);
    }

    @Override
    public Boolean isAreaInRadarRange(RadarSiteWithLocation radar, ProtectedArea protectedArea,
                                      SitesProducts metadata) {
        return radarRangeCalculator.isAreaInRadarRange(radar, protectedArea, metadata);
    }

    @Override
    public Double getLiveMaximumRange(String radarId, SitesProducts metadata) {
        return radarRangeCalculator.getLiveMaximumRange(radarId, metadata);
    }

    @Override
    public Double getPregenMaximumRange(RadarSiteWithLocation radar, SitesProducts metadata) {
        return radarRangeCalculator.getPregenMaximumRange(radar, metadata);
    }

}
