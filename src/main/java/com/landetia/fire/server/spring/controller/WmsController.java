/*
 * Serves WMS 1.1.1 GetFeatureInfo and GetMap requests by sending each requested layer to the one
 * injected WmsService whose canHandle accepts it. GetFeatureInfo first checks the exception
 * format, info format and feature count, then the caller's focus role, and returns one
 * LayerFeatures entry per comma-separated layer, with per-layer failures turned into empty lists.
 * GetMap accepts a single layer and only image/png. It checks the focus role only when the chosen
 * service requires it, then writes the PNG with a one-hour Cache-Control. Both handlers share
 * findServiceThatCanHandleLayer, which fails when two services claim one layer.
 */
package com.landetia.fire.server.spring.controller;

import com.google.common.net.MediaType;
import com.landetia.fire.server.service.WmsService;
import com.landetia.fire.server.util.ControllerUtils;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.featureinfo.LayerFeatures;
import com.landetia.fire.shared.exception.ClientAuthenticationException;
import com.landetia.fire.shared.exception.ProductNotFoundException;
import com.landetia.fire.shared.util.SessionUserDataUtils;
import com.landetia.fire.util.DebugUtils;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.auth.resource.VaiUnknownAccountException;
import com.landetia.platform.auth.security.service.client.SessionUserDataService;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.wx.common.shared.SharedUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Both handlers share this path, and Spring picks one by the exact SERVICE, VERSION and REQUEST
 * values, so a request with VERSION=1.3.0 matches neither.
 */
@RestController
@RequestMapping("/focus-webapp/api/v2/wms")
public class WmsController {

    private static final Logger LOGGER = LoggerFactory.getLogger(WmsController.class);

    /**
     * These are all the injected WmsService implementations; every layer lookup scans the whole
     * collection.
     */
    @Inject
    Collection<WmsService> wmsServices;

    @Inject
    SessionUserDataService sessionUserDataService;

    /**
     * Each check throws IllegalArgumentException; both strings must match exactly, and
     * featureCount must be at least 1, so the defaults of getFeatureInfo pass all three checks.
     */
    private static void validateIOParams(final String exceptions, final String infoFormat, final int featureCount) {
        if (!"application/vnd.ogc.se_xml".equals(exceptions)) {
            throw new IllegalArgumentException("Unsupported exceptions definition: " + exceptions
                + " The only supported is 'application/vnd.ogc.se_xml'");
        }

        if (!"application/json".equals(infoFormat)) {
            throw new IllegalArgumentException("Unsupported info format: " + infoFormat
                + ". The Only supported is 'application/json'");
        }

        if (featureCount <= 0) {
            throw new IllegalArgumentException("Wrong value for featureCount: " + featureCount
                + ". It must be greater than 0.");
        }
    }

    @GetMapping(params = {"SERVICE=WMS",
            "VERSION=1.1.1",
            "REQUEST=GetFeatureInfo"})
    public List<LayerFeatures> getFeatureInfo(final HttpServletRequest request,
                                              final HttpServletResponse resp,
                                              @RequestParam("SRS") final String srsString,
                                              @RequestParam("BBOX") final String bboxString,
                                              @RequestParam("WIDTH") final int width,
                                              @RequestParam("HEIGHT") final int height,
                                              @RequestParam("QUERY_LAYERS") final String queryLayers,
                                              @RequestParam(value = "INFO_FORMAT",
                                                      defaultValue = "application/json") final String infoFormat,
                                              @RequestParam(value = "FEATURE_COUNT",
                                                      defaultValue = "1") final int featureCount,
                                              @RequestParam(value = "X", defaultValue = "0") final int x,
                                              @RequestParam(value = "Y", defaultValue = "0") final int y,
                                              @RequestParam("TIMESTAMP") final String timestamp,
                                              @RequestParam(value = "EXCEPTIONS",
                                                      defaultValue = "application/vnd.ogc.se_xml")
                                                          final String exceptions)
            throws VaiUnknownAccountException, ClientAuthenticationException {
        // Validation runs before the role check, so malformed parameters give an
        // IllegalArgumentException even to a caller without the focus role.
        validateIOParams(exceptions, infoFormat, featureCount);

        // A caller without the focus role gets 401 with an empty JSON list, not an exception, and
        // no layer is looked up.
        if (!SessionUserDataUtils.hasFocusRole(sessionUserDataService.getSessionUserData())) {
            resp.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
            return new ArrayList<>();
        }

        // The SRS, bounding box and raster size are parsed once and shared by every layer; X and Y
        // default to pixel 0,0.
        final Srs srs = new Srs(srsString);
        final BoundingBox boundingBox = BoundingBox.fromCommaDelimited(bboxString);
        final RasterSize rasterSize = new RasterSize(width, height);

        final List<LayerFeatures> result = new ArrayList<>();
        // When isDefined rejects QUERY_LAYERS, the result stays an empty list.
        if (SharedUtil.isDefined(queryLayers)) {
            // Each name yields exactly one entry, in request order: for QUERY_LAYERS=a,b where
            // only a is claimed, the result is a with its map, then b with an empty list.
            for (final String layerName : queryLayers.split(",")) {
                // A layer claimed by two services throws IllegalStateException here, outside the
                // try, which fails the whole request.
                final WmsService wmsService = findServiceThatCanHandleLayer(layerName);
                Map<String, String> featureInfo = null;
                if (wmsService != null) {
                    try {
                        // The timestamp is parsed inside the try, so a RuntimeException from
                        // parsing it is logged per layer like a service failure rather than
                        // failing the request.
                        featureInfo = wmsService.getFeatureInfo(layerName, srs, boundingBox, rasterSize, x, y,
                                new DateTimeImpl(JxDateTimeBuilder.fromString(timestamp)));
                    } catch (final ProductNotFoundException e) {
                        // Ignore
                    } catch (final RuntimeException e) {
                        // ProductNotFoundException is dropped silently and other runtime failures
                        // are logged with the layer name; both leave featureInfo null.
                        LOGGER.warn("Could not get feature info for layer " + layerName, e);
                    }
                }
                // A null map, whether from no service, a failure or the service itself, becomes an
                // empty feature list, so the layer still appears in the answer.
                if (featureInfo != null) {
                    result.add(new LayerFeatures(layerName, Collections.singletonList(featureInfo)));
                } else {
                    result.add(new LayerFeatures(layerName, Collections.<Map<String, String>> emptyList()));
                }
            }
        }

        return result;
    }

    @GetMapping(params = {"SERVICE=WMS",
            "VERSION=1.1.1",
            "REQUEST=GetMap"})
    public void getMap(final HttpServletRequest request,
                       final HttpServletResponse resp,
                       @RequestParam("LAYERS") final String layers,
                       @RequestParam(value = "STYLES", defaultValue = "") final String styles,
                       @RequestParam("SRS") final String srsString,
                       @RequestParam("BBOX") final String bboxString,
                       @RequestParam("WIDTH") final int width,
                       @RequestParam("HEIGHT") final int height,
                       @RequestParam("FORMAT") final String format,
                       @RequestParam("TIMESTAMP") final String timestamp)
            throws IOException, VaiUnknownAccountException, ClientAuthenticationException, ProductNotFoundException {
        // This is checked before any parsing, so LAYERS=a,b throws IllegalArgumentException.
        if (layers.contains(",")) {
            throw new IllegalArgumentException(DebugUtils
                    .format("Only a single layer is supported currently (requested layers={})",
                            layers));
        }

        final Srs srs = new Srs(srsString);
        final BoundingBox boundingBox = BoundingBox.fromCommaDelimited(bboxString);
        final RasterSize rasterSize = new RasterSize(width, height);
        validateFormat(format);

        final WmsService wmsService = findServiceThatCanHandleLayer(layers);
        // An unclaimed layer ends in IllegalStateException; 404 is kept for a claimed layer with
        // no product.
        if (wmsService == null) {
            throw new IllegalStateException(DebugUtils.format("No WMS service can handle layer {}", layers));
        }

        // The role is checked only after the layer resolves and only for services that require it,
        // so other layers are served to any caller.
        if (wmsService.requiresFocusRole()) {
            if (!SessionUserDataUtils.hasFocusRole(sessionUserDataService.getSessionUserData())) {
                resp.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
                return;
            }
        }
        // Maps needing the focus role may be cached for an hour by the client only (private),
        // others by shared caches too (public); the header is set before rendering, so a 404
        // carries it as well.
        resp.setHeader("Cache-Control", wmsService.requiresFocusRole() ? "private, max-age=3600" : "public, max-age=3600");

        try {
            final byte[] png = wmsService.getMap(layers, srs, boundingBox, rasterSize,
                    new DateTimeImpl(JxDateTimeBuilder.fromString(timestamp)));
            ControllerUtils.sendBytes(resp, MediaType.PNG, png);
        } catch (final ProductNotFoundException e) {
            // A claimed layer with no product for the timestamp answers 404 with no body, while
            // other exceptions propagate.
            resp.setStatus(HttpServletResponse.SC_NOT_FOUND);
        }
    }

    /**
     * Returns the one service whose canHandle accepts the layer, or null when none does, including
     * for an empty collection; the loop runs to the end so that a second match is found and throws
     * IllegalStateException.
     */
    private WmsService findServiceThatCanHandleLayer(final String layer) {
        WmsService result = null;
        for (final WmsService wmsService : wmsServices) {
            if (wmsService.canHandle(layer)) {
                if (result == null) {
                    result = wmsService;
                } else {
                    throw new IllegalStateException(
                            DebugUtils.format("Multiple WMS services can handle layer {}", layer));
                }
            }
        }
        return result;
    }

    /**
     * The format must equal Guava's PNG type string exactly, so a value with parameters or
     * different case is rejected.
     */
    private void validateFormat(final String format) {
        if (!MediaType.PNG.toString().equals(format)) {
            throw new IllegalArgumentException(
                    DebugUtils.format("Unsupported format: {}. The only supported is 'image/png'", format));
        }
    }
}
