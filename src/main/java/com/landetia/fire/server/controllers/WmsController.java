/*
 * Serves WMS 1.1.1 GetFeatureInfo and GetMap requests on one endpoint. Each layer goes to the one
 * injected WmsService whose canHandle accepts it. Both handlers turn SRS, BBOX and raster size
 * into platform DTOs, and the TIMESTAMP string into a DateTimeImpl, before calling that service.
 * Feature info requires the focus role for every request. Map rendering requires it only when the
 * chosen service says so, and that same answer picks private or public caching.
 * findServiceThatCanHandleLayer is shared by both handlers and throws when two services claim one
 * layer.
 */
package com.landetia.fire.server.controllers;

import com.google.common.net.MediaType;
import com.landetia.fire.server.service.WmsService;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.featureinfo.LayerFeatures;
import com.landetia.fire.shared.exception.ClientAuthenticationException;
import com.landetia.fire.shared.exception.ProductNotFoundException;
import com.landetia.fire.shared.util.SessionUserDataUtils;
import com.landetia.fire.server.util.ControllerUtils;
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
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class WmsController {

  private static final Logger LOGGER = LoggerFactory.getLogger(WmsController.class);

  /**
   * Every registered service; the lookup below requires that at most one of them accepts any given
   * layer name.
   */
  @Inject
  Collection<WmsService> wmsServices;

  @Inject
  SessionUserDataService sessionUserDataService;

  @RequestMapping(
      value = "/api/wms",
      params = {
          "SERVICE=WMS", "VERSION=1.1.1", "REQUEST=GetFeatureInfo"
      })
  public
  @ResponseBody
  List<LayerFeatures> getFeatureInfo(
      HttpServletRequest request,
      HttpServletResponse resp,
      @RequestParam("SRS") String srsString,
      @RequestParam("BBOX") String bboxString,
      @RequestParam("WIDTH") int width,
      @RequestParam("HEIGHT") int height,
      @RequestParam("QUERY_LAYERS") String queryLayers,
      @RequestParam(value = "INFO_FORMAT", defaultValue = "application/json") String infoFormat,
      @RequestParam(value = "FEATURE_COUNT", defaultValue = "1") int featureCount,
      @RequestParam(value = "X", defaultValue = "0") int x,
      @RequestParam(value = "Y", defaultValue = "0") int y,
      @RequestParam("TIMESTAMP") String timestamp,
      @RequestParam(value = "EXCEPTIONS", defaultValue = "application/vnd.ogc.se_xml")
      String exceptions) throws VaiUnknownAccountException, ClientAuthenticationException {

    // These checks run before the role check, so a bad EXCEPTIONS, INFO_FORMAT or FEATURE_COUNT
    // throws IllegalArgumentException even for a caller without the role; FEATURE_COUNT is only
    // checked for being positive, and each layer still gets at most one feature map.
    validateIOParams(exceptions, infoFormat, featureCount);

    // A caller without the focus role gets status 401 with an empty JSON list rather than an
    // exception.
    if (!SessionUserDataUtils.hasFocusRole(sessionUserDataService.getSessionUserData())) {
      resp.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
      return new ArrayList<>();
    }

    Srs srs = new Srs(srsString);
    BoundingBox boundingBox = BoundingBox.fromCommaDelimited(bboxString);
    RasterSize rasterSize = new RasterSize(width, height);

    List<LayerFeatures> result = new ArrayList<>();

    // When QUERY_LAYERS is not defined the loop is skipped and an empty list is returned.
    if (SharedUtil.isDefined(queryLayers)) {
      // Each comma-separated name yields exactly one result entry, in request order; for "a,b"
      // where only a is handled, the result holds a with one map and b with an empty list.
      for (String layerName : queryLayers.split(",")) {
        WmsService wmsService = findServiceThatCanHandleLayer(layerName);
        Map<String, String> featureInfo = null;
        if (wmsService != null) {
          // The timestamp is parsed inside this try for each layer, so a RuntimeException from
          // parsing it is logged and that layer gets an empty list.
          try {
            featureInfo = wmsService
                .getFeatureInfo(layerName, srs, boundingBox, rasterSize, x, y,
                    new DateTimeImpl(JxDateTimeBuilder.fromString(timestamp)));
          } catch (ProductNotFoundException e) {
            // Gracefully continue.
          } catch (RuntimeException e) {
            // Expected case has already been handled above. What we get here is unexpected,
            // so log.
            LOGGER.warn("Could not get feature info for layer " + layerName, e);
          }
        }
        // No service, ProductNotFoundException, any other RuntimeException, or a null map from the
        // service all end here as an empty feature list, so every requested layer appears in the
        // response.
        if (featureInfo != null) {
          result.add(new LayerFeatures(layerName, Collections.singletonList(featureInfo)));
        } else {
          result.add(new LayerFeatures(layerName, Collections.<Map<String, String>> emptyList()));
        }
      }
    }

    return result;
  }


  @RequestMapping(
          value = "/api/wms",
          params = {
                  "SERVICE=WMS", "VERSION=1.1.1", "REQUEST=GetMap"
          })
  public void getMap(
          HttpServletRequest request,
          HttpServletResponse resp,
          @RequestParam("LAYERS") String layers,
          @RequestParam(value = "STYLES", defaultValue = "") String styles,
          @RequestParam("SRS") String srsString,
          @RequestParam("BBOX") String bboxString,
          @RequestParam("WIDTH") int width,
          @RequestParam("HEIGHT") int height,
          @RequestParam("FORMAT") String format,
          @RequestParam("TIMESTAMP") String timestamp) throws IOException, VaiUnknownAccountException, ClientAuthenticationException {


    // Only one layer per request; "a,b" is rejected before any other parameter is parsed.
    if (layers.contains(",")) {
      throw new IllegalArgumentException(
              DebugUtils.format("Only a single layer is supported currently (requested layers={})", layers));
    }

    Srs srs = new Srs(srsString);
    BoundingBox boundingBox = BoundingBox.fromCommaDelimited(bboxString);

    RasterSize rasterSize = new RasterSize(width, height);

    // Runs after SRS and BBOX parsing, so a malformed bounding box fails before an unsupported
    // format is reported.
    validateFormat(format);
    WmsService wmsService = findServiceThatCanHandleLayer(layers);
    // Unlike GetFeatureInfo, a layer no service handles is an error here, not an empty result.
    if (wmsService == null) {
      throw new IllegalStateException(
          DebugUtils.format("No WMS service can handle layer {}", layers));
    }

    // The role is checked only for services that require it; other layers are served to any
    // caller.
    if (wmsService.requiresFocusRole() && !SessionUserDataUtils
        .hasFocusRole(sessionUserDataService.getSessionUserData())) {
      resp.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
      return;
    }

    // Set before rendering, so it also stays on a 404; role-restricted maps may be cached only
    // privately, others by shared caches, both for one hour.
    resp.setHeader("Cache-Control",
        wmsService.requiresFocusRole() ? "private, max-age=3600" : "public, max-age=3600");

    try {
      byte[] png = wmsService.getMap(layers, srs, boundingBox, rasterSize, new DateTimeImpl(JxDateTimeBuilder.fromString(timestamp)));
      ControllerUtils.sendBytes(resp, MediaType.PNG, png);
    } catch (ProductNotFoundException e) {
      // A missing product gives status 404 with no body.
      resp.setStatus(HttpServletResponse.SC_NOT_FOUND);
    }
  }

  /**
   * Keeps scanning after a match so that a second service claiming the same layer is detected;
   * returns null when none matches.
   */
  private WmsService findServiceThatCanHandleLayer(String layer) {
    WmsService result = null;
    for (WmsService wmsService : wmsServices) {
      if (wmsService.canHandle(layer)) {
        if (result == null) {
          result = wmsService;
        } else {
          throw new IllegalStateException(DebugUtils.format("Multiple WMS services can handle layer {}", layer));
        }
      }
    }


    return result;
  }

  /**
   * Exact, case-sensitive comparison, so "image/PNG" or a value with parameters is rejected.
   */
  private void validateFormat(String format) {
    if (!"image/png".equals(format)) {
      throw new IllegalArgumentException(
              DebugUtils.format("Unsupported format: {}. The only supported is 'image/png'", format));
    }
  }

  /**
   * All three checks are exact; the first mismatch throws and the rest are not checked.
   */
  private static void validateIOParams(
      final String exceptions,
      final String infoFormat,
      final int featureCount) {

    if (!"application/vnd.ogc.se_xml".equals(exceptions)) {
      throw new IllegalArgumentException(
          "Unsupported exceptions definition: "
              + exceptions
              + " The only supported is 'application/vnd.ogc.se_xml'");
    }
    if (!"application/json".equals(infoFormat)) {
      throw new IllegalArgumentException(
          "Unsupported info format: "
              + infoFormat
              + ". The Only supported is 'application/json'");
    }
    if (featureCount <= 0) {
      throw new IllegalArgumentException("Wrong value for featureCount: "
          + featureCount
          + ". It must be greater than 0.");
    }
  }
}
