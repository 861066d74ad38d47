/*
 * Serves cross-section images as PNG. Request parameters are parsed into a
 * CrossSectionProductImageKey: a composite or live scan key, projection, color scale, raster size,
 * moment, a line of points, an altitude range and the composite algorithm. CrossSectionService
 * turns the key and a separate timestamp into image bytes, which are sent with the PNG media type.
 * A ProductNotFoundException becomes a 404.
 */
package com.landetia.fire.server.controllers;

import com.google.common.net.MediaType;
import com.landetia.fire.colorscale.shared.dto.ColorScaleId;
import com.landetia.fire.server.service.CrossSectionService;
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
import com.landetia.fire.server.util.ControllerUtils;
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
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class CrossSectionController {

	@Inject
	private CrossSectionService crossSectionService;

	@RequestMapping("/api/cross_section")
	public void getCrossSection(HttpServletRequest request, HttpServletResponse resp,
			@RequestParam("sourceId") String sourceIdText,
			@RequestParam("taskName") String taskName,
			@RequestParam("scanId") String scanId,
			@RequestParam("scanHash") String scanHash,
			@RequestParam("time") String timeString,
			@RequestParam("srs") String srsCode,
			@RequestParam("colorScaleId") String colorScaleIdString,
			@RequestParam("moment") String momentString,
			@RequestParam("width") int w,
			@RequestParam("height") int h,
			@RequestParam("line") String line,
			@RequestParam("minAlt") double minAltitude,
			@RequestParam("maxAlt") double maxAltitude,
			@RequestParam("timestamp") String timestamp,
			@RequestParam("algoType") CompositeAlgorithm algoType)
					throws IOException, ClientAuthenticationException {

		// The same parsed time goes into both the scan key and the image key.
		final DateTime time = new DateTimeImpl(JxDateTimeBuilder.fromString(timeString));

		final ScanKey scanKey;
		// Only the exact, case-sensitive text "COMPOSITE" picks a composite key, which carries no
		// scan id; any other value is used as a live scan id.
		if (scanId.equals("COMPOSITE")) {
			scanKey = ImmutableCompositeScanKey.of(new SourceId(sourceIdText), taskName, time, scanHash);
		} else {
			scanKey = ImmutableLiveScanKey.of(new SourceId(sourceIdText), taskName, time, scanId, scanHash);
		}

		// MomentLabel.valueOf throws IllegalArgumentException for a name that is not one of its
		// constants. This and the other parsing failures occur before the try block, so they
		// propagate instead of giving a 404.
		CrossSectionProductImageKey key = ImmutableCrossSectionProductImageKey.builder()
				.scanKey(scanKey)
				.srs(new Srs(srsCode))
				.colorScaleId(new ColorScaleId(colorScaleIdString))
				.rasterSize(new RasterSize(w, h))
				.moment(MomentLabel.valueOf(momentString))
				.points(parsePoints(line))
				.time(time)
				.minAltitude(minAltitude)
				.maxAltitude(maxAltitude)
				.compositeAlgorithm(algoType)
				.build();

		try {
			// The timestamp parameter is parsed separately from time and passed to the service
			// beside the key, not inside it.
			ControllerUtils.sendBytes(resp, MediaType.PNG,
					crossSectionService.getCrossSectionPng(
							key,
							new DateTimeImpl(JxDateTimeBuilder.fromString(timestamp))));
		} catch (ProductNotFoundException e) {
			resp.setStatus(HttpServletResponse.SC_NOT_FOUND);
		}
	}

	/**
	 * Reads a flat comma-separated list as x,y pairs: "10.5,60.1,11.0,60.3" gives the points
	 * (10.5, 60.1) and (11.0, 60.3). An odd count of values throws ArrayIndexOutOfBoundsException
	 * at split[i + 1]. An empty or non-numeric value throws NumberFormatException.
	 */
	private static ArrayList<GeoPoint> parsePoints(String line) {
		final ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();
		String[] split = line.split(",");
		for (int i = 0; i < split.length; i += 2) {
			final double x = Double.parseDouble(split[i]);
			final double y = Double.parseDouble(split[i + 1]);
			points.add(new GeoPoint(x, y));
		}
		return points;
	}
}
