/*
 * Draws radar site name labels onto a canvas and provides helpers for map layers. Each label is
 * placed by converting a site location into map coordinates and then into a canvas pixel. Other
 * helpers limit a time list to the range of a slider, thin a list down to about a maximum size,
 * and build a lightning event filter from a layer's flags.
 */
package com.landetia.fire.client.map.layers;

import com.google.gwt.canvas.dom.client.Context2d;
import com.landetia.fire.client.lightning.LightningEvent;
import com.landetia.fire.client.lightning.LightningFilter;
import com.landetia.fire.client.map.ProductSelectionUtils;
import com.landetia.fire.client.state.LayerState;
import com.landetia.fire.shared.dto.FixedRadarSite;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.RadarSite;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformer;
import com.landetia.platform.projections.shared.PixelCoordinateTransformer;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.wx.sliderbase.client.SliderLine;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class LayerUtils {

	private static final int NAME_LABEL_PAD_LEFT = 5;

	private LayerUtils() {
		throw new AssertionError("Utility class");
	}

	static void addRadarNameLabels(List<RadarSite> radarSites, Context2d layerContext,
			LonLatCoordinateTransformer ct, PixelCoordinateTransformer pixelTransformer) {
		addRadarNameLabels(radarSites, layerContext, ct, pixelTransformer, false);
	}

	static void addRadarNameLabels(List<RadarSite> radarSites, Context2d layerContext,
			LonLatCoordinateTransformer ct, PixelCoordinateTransformer pixelTransformer, boolean showAllLocations) {
		for (RadarSite site : radarSites) {
			addRadarNameLabel(site, layerContext, ct, pixelTransformer, showAllLocations);
		}
	}

	static void addRadarNameLabel(RadarSite site, Context2d layerContext, LonLatCoordinateTransformer ct,
			PixelCoordinateTransformer pixelTransformer, boolean showAllLocations) {
		addRadarNameLabel(site, layerContext, ct, pixelTransformer, showAllLocations, "10px Verdana",
				"rgba(0,0,0,0.4)", "white");
	}

	static void addRadarNameLabel(RadarSite site, Context2d layerContext, LonLatCoordinateTransformer ct,
			PixelCoordinateTransformer pixelTransformer, boolean showAllLocations, String font, String labelColor,
			String textColor) {
		// A missing canvas context makes this call do nothing, so callers need not check it first.
		if (layerContext == null) {
			return;
		}

		/* draw label for fixed locations and selected footprints */
		if (site instanceof FixedRadarSite 
				|| (site instanceof RadarSiteWithLocation && showAllLocations)) {
			// The site location goes through ct and is then turned back into a canvas pixel, so
			// the label is centred on the site's on-screen position.
			GeoPoint location = ct.transform(((RadarSiteWithLocation) site).getLocation());
			Pixel px = pixelTransformer.inverseTransform(location);
			layerContext.setFont(font);
			layerContext.setTextAlign(Context2d.TextAlign.CENTER);
			layerContext.setTextBaseline(Context2d.TextBaseline.MIDDLE);
			// The measured text width sets the width of the background box, so the font must be
			// set before measuring.
			double width = layerContext.measureText(site.getName()).getWidth();
			double x = px.getX();
			double y = px.getY();
			layerContext.setFillStyle(labelColor);
			// The box is the text width plus 5 px padding on each side and 20 px tall, centred on
			// the point; for example, a 40 px name at x=100 fills x 75 to 125 and y-10 to y+10.
			layerContext.fillRect(x - width / 2. - NAME_LABEL_PAD_LEFT, y - 10., width + 2. * NAME_LABEL_PAD_LEFT, 20.);
			layerContext.setFillStyle(textColor);
			layerContext.fillText(site.getName(), x, y);
		}
	}

	public static boolean isLayerTimeSpan(StructRef layer) {
		ProductSelection productSelection =
				layer.getValueRef(LayerState.PRODUCT_SELECTION_KEY).getValue();
		return ProductSelectionUtils.isLightningTimeSpan(productSelection);
	}

	public static <T extends ProductTime> List<T> filterTimes(List<T> availableTimes, SliderLine parent,
			int maxElements) {
		// The visible time range runs from the slider value at pixel 0 to the value at the
		// widget's full offset width.
		double minTime = parent.getValueForPosition(0);
		double maxTime = parent.getValueForPosition(parent.asWidget().getOffsetWidth());
		List<T> filteredList = availableTimes.parallelStream().filter(productTime -> {
			// Both range ends are inclusive.
			return (productTime.getTime().getMillis() >= minTime) && (productTime.getTime().getMillis() <= maxTime);
		}).collect(Collectors.toList());
		if (filteredList.size() > maxElements) {
			return lossyLimitList(filteredList, maxElements);
		} else {
			return filteredList;
		}
	}

	public static <T> List<T> lossyLimitList(List<T> list, int maxElements) {
		if (list.size() <= maxElements) {
			return list;
		} else {
			// Integer division gives the step; for example, 250 items with a maximum of 100 gives
			// skip 2, which keeps indices 0, 2, …, 248, or 125 items.
			int skip = list.size() / maxElements;
			// A step below 2 returns the list unchanged; for example, 150 items with a maximum of
			// 100 gives skip 1, so all 150 are kept.
			if (skip < 2) {
				return list;
			} else {
				return IntStream.range(0, list.size()).filter(n -> n % skip == 0).mapToObj(list::get)
						.collect(Collectors.toList());
			}
		}
	}

	public static LightningFilter getFilter(StructRef layerState) {
		// Filter out event types that are not set to be displayed
		final boolean cgPos = layerState.getValueRef(LayerState.LIGHTNING_CG_POS_KEY).getValue();
		// The four flags are read once when this method is called, so later changes to the layer
		// state do not affect a filter already returned.
		final boolean cgNeg = layerState.getValueRef(LayerState.LIGHTNING_CG_NEG_KEY).getValue();
		final boolean icPos = layerState.getValueRef(LayerState.LIGHTNING_IC_POS_KEY).getValue();
		final boolean icNeg = layerState.getValueRef(LayerState.LIGHTNING_IC_NEG_KEY).getValue();
		// An event passes if any enabled type matches it; with every flag off, no event passes.
		return (LightningEvent event) -> {
			return (cgPos && event.isCgPos()) || (cgNeg && event.isCgNeg()) || (icPos && event.isIcPos())
					|| (icNeg && event.isIcNeg());
		};
	}

}
