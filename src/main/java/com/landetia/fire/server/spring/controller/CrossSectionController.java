/*
 * Serves PNG cross-section images. The GET handler turns its request parameters into a
 * CrossSectionProductImageKey, asks CrossSectionService for the rendered bytes and writes them to
 * the response. The scan is identified either as a composite or as a live scan, depending on the
 * scanId text. The polyline along which the section is cut arrives as a flat comma-separated
 * coordinate list, which parsePoints turns into GeoPoints. A missing product gives a 404 with no
 * body; other failures propagate to Spring.
 */
package com.landetia.fire.server.spring.controller;

import com.google.common.net.MediaType;
import com.landetia.fire.colorscale.shared.dto.ColorScaleId;
import com.landetia.fire.server.service.CrossSectionService;
import com.landetia.fire.server.util.ControllerUtils;
import com.landetia.fire.shared.composites.CompositeAlgorithm;
import com.landetia.fire.shared.dto.CrossSectionProductImageKey;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.ImmutableCompositeScanKey;
import com.landetia.fire.shared.dto.ImmutableCrossSectionProductImageKey;
import com.landetia.fire.shared.dto.ImmutableLiveScanKey;
import com.landetia.fire.shared.dto.MomentLabel;
import com.landetia.fire.shared.dto.ScanKey;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.exception.ClientAuthenticationException;
import com.landetia.fire.shared.exception.ProductNotFoundException;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;

import java.io.IOException;
import java.util.ArrayList;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
@RequestMapping("/focus-webapp/api/v2/cross-section")
public final class CrossSectionController {

    @Inject
    private CrossSectionService crossSectionService;

    /**
     * Reads the line parameter as alternating coordinates x1,y1,x2,y2,…; for example
     * "10.5,60.1,11.0,60.3" yields two points, (10.5, 60.1) and (11.0, 60.3). An odd number of
     * values makes split[i + 1] run past the array and throw ArrayIndexOutOfBoundsException. A
     * non-numeric or empty entry throws NumberFormatException. Either exception happens before any
     * key is built.
     */
    private static ArrayList<GeoPoint> parsePoints(String line) {
        ArrayList<GeoPoint> points = new ArrayList<>();
        String[] split = line.split(",");
        // Steps by two so that each iteration consumes exactly one x,y pair.
        for (int i = 0; i < split.length; i = i + 2) {
            double x = Double.parseDouble(split[i]);
            double y = Double.parseDouble(split[i + 1]);
            points.add(new GeoPoint(x, y));
        }
        return points;
    }

    @GetMapping("/cross-section")
    public void getCrossSection(HttpServletRequest request,
                                HttpServletResponse resp, 
                                @RequestParam(value = "sourceId") String sourceIDText,
                                @RequestParam(value = "taskName") String taskName,
                                @RequestParam(value = "scanId") String scanId,
                                @RequestParam(value = "scanHash") String scanHash,
                                @RequestParam(value = "time") String timeString,
                                @RequestParam(value = "srs") String srsCode,
                                @RequestParam(value = "colorScaleId") String colorScaleIdString,
                                @RequestParam(value = "moment") String momentString,
                                @RequestParam(value = "width") int width,
                                @RequestParam(value = "height") int height,
                                @RequestParam(value = "line") String line,
                                @RequestParam(value = "minAlt") double minAltitude,
                                @RequestParam(value = "maxAlt") double maxAltitude,
                                @RequestParam(value = "timestamp") String timestamp,
                                @RequestParam(value = "algoType") CompositeAlgorithm algoType)
            throws IOException, ClientAuthenticationException {

        // The scan time is parsed once and used twice: inside the scan key and as the image key's
        // own time field.
        final DateTime time = new DateTimeImpl(JxDateTimeBuilder.fromString(timeString));

        final ScanKey scanKey;
        // Only the literal "COMPOSITE" selects a composite scan key, which carries no scan id. Any
        // other value is treated as a live scan id and stored in the key.
        if (scanId.equals("COMPOSITE")) {
            scanKey = ImmutableCompositeScanKey.of(new SourceId(sourceIDText), taskName, time, scanHash);
        } else {
            scanKey = ImmutableLiveScanKey.of(new SourceId(sourceIDText), taskName, time, scanId, scanHash);
        }
        // Every request field goes into the key. Spring has already converted algoType from its
        // parameter text into a CompositeAlgorithm before this method runs.
        final CrossSectionProductImageKey key = ImmutableCrossSectionProductImageKey.builder()
                .scanKey(scanKey)
                .srs(new Srs(srsCode))
                .colorScaleId(new ColorScaleId(colorScaleIdString))
                .rasterSize(new RasterSize(width, height))
                .moment(MomentLabel.valueOf(momentString))
                .points(parsePoints(line))
                .time(time)
                .minAltitude(minAltitude)
                .maxAltitude(maxAltitude)
                .compositeAlgorithm(algoType)
                .build();
        try {
            // The separate timestamp parameter is parsed independently of time. It is passed to
            // the service alongside the key, not inside it, so it takes no part in the key's
            // identity.
            ControllerUtils.sendBytes(resp, MediaType.PNG,
                    crossSectionService.getCrossSectionPng(key, new DateTimeImpl(JxDateTimeBuilder.fromString(timestamp))));
        } catch (ProductNotFoundException e) {
            // ProductNotFoundException becomes a bare 404; nothing is written to the body.
            resp.setStatus(HttpServletResponse.SC_NOT_FOUND);
        }
    }
}
