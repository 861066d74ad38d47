/*
 * Answers product time queries for GWT RPC clients by forwarding each one to the injected
 * ProductTimesService. Every method takes a ProductSelection and a trailing timestamp along with
 * its query values, and the servlet neither reads nor checks any of them.
 */
package com.landetia.fire.server.gwt.servlet;

import com.landetia.fire.server.service.ProductTimesService;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.rpc.ProductTimesServiceGwt;
import com.landetia.wx.common.service.XsrfProtectedBaseGWTService;

import java.util.List;

import javax.inject.Inject;

public class ProductTimesServiceGwtServlet extends XsrfProtectedBaseGWTService
                                               implements ProductTimesServiceGwt {

    @Inject
    private ProductTimesService productTimesService;

    public ProductTimesServiceGwtServlet() {
    }

    @Override
    public List<ProductTime> getProductTimes(ProductSelection selection, DateTime since, DateTime timestamp) {
        return productTimesService.getProductTimes(selection, since, timestamp);
    }

    /**
     * timeDeviationInMinutes is an int passed on unchanged, along with time and timestamp. How the
     * closest time is chosen, and what is returned when nothing falls within the deviation, are
     * left to the service.
     */
    @Override
    public ProductTime getClosestProductTime(ProductSelection selection, DateTime time, int timeDeviationInMinutes,
            DateTime timestamp) {
        return productTimesService.getClosestProductTime(selection, time, timeDeviationInMinutes, timestamp);
    }

    @Override
    public List<ProductTime> getProductTimesWithFutureTimes(ProductSelection selection, DateTime since, DateTime timestamp) {
        return productTimesService.getProductTimesWithFutureTimes(selection, since, timestamp);
    }

}
