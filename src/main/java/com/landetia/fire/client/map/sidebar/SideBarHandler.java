/*
 * Draws a product's two side-bar images, one above the map and one to its right, so that they line
 * up with the map view. Setting an image or resizing leads to a redraw. A redraw either reuses the
 * cached edge points when the view and product extents are unchanged, or clears both bars and asks
 * the radar view service for new edge points. latestRequestId is bumped on each redraw and each
 * hide, so a reply or deferred draw that is no longer current is dropped. Mouse tracking lines are
 * drawn on each bar's overlay canvas, which is then laid over a cached copy of the base image.
 */
package com.landetia.fire.client.map.sidebar;

import com.google.gwt.canvas.client.Canvas;
import com.google.gwt.canvas.dom.client.Context2d;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.map.Unwrapper;
import com.landetia.fire.client.map.mapapi.MapApi;
import com.landetia.fire.client.map.sites.SiteProductMetadata;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.LiveRasterProductImageKey;
import com.landetia.fire.shared.dto.ProductImage;
import com.landetia.fire.shared.rpc.ClientRadarViewServiceImpl;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.GeoCoordinateTransformer;
import com.landetia.wx.localization.client.ClientLocalization;
import com.landetia.wx.localization.shared.datavalue.DataValueFormatter;
import com.landetia.wx.webcomp.common.SimpleAsyncCallback;

import java.util.List;
import java.util.Objects;

/**
 * Handles the Canvas for top- and right side bars on the map.
 */
public class SideBarHandler {
	private final ClientRadarViewServiceImpl radarViewService = new ClientRadarViewServiceImpl();

	/**
	 * Used only to turn the bars' absolute page positions into offsets relative to the map's pixel
	 * space.
	 */
	private Widget mapContainer;
	private final MapApi map;
	private final Srs srs;

	private final SideBarCanvas topSidePanel = new SideBarCanvas(SideBarCanvas.SideBarLocation.TOP);
	private final SideBarCanvas rightSidePanel = new SideBarCanvas(SideBarCanvas.SideBarLocation.RIGHT);
	/**
	 * Four edge points from the last accepted reply: indexes 0 and 1 place the top bar, and 2 and
	 * 3 place the right bar.
	 */
	private List<GeoPoint> lastEdges;
	/**
	 * The view and product extents that lastEdges were fetched for; redraw compares them to decide
	 * whether lastEdges can be reused.
	 */
	private BoundingBox lastRequestBoundingBox;
	private BoundingBox lastProductBoundingBox;
	/**
	 * Counter shared by redraw, hide, the service callback and the deferred command. A pending
	 * task draws only if the counter still has the value it saw when it was created.
	 */
	private int latestRequestId;
	private ProductImage latestImage;

	/**
	 * @param mapContainer
	 *            the container which contains the map canvas and everything drawn on it.<br>
	 *            Required for correct placement of the sidebar images
	 * @param map
	 *            the map. Required for retrieving pixel coordinates for geographic point
	 * @param srs
	 *            the map projection
	 */
	public SideBarHandler(Widget mapContainer, MapApi map, Srs srs) {
		this.mapContainer = mapContainer;
		this.map = map;
		this.srs = srs;
	}

	public Widget getTopSidePanel() {
		return topSidePanel;
	}

	public Widget getRightSidePanel() {
		return rightSidePanel;
	}

	public void hide() {
		// The bump makes any request or deferred draw that is still pending drop its result, so
		// the bars stay empty.
		this.latestRequestId++;
		topSidePanel.clear();
		rightSidePanel.clear();
	}

	public void setImage(ProductImage image) {
		latestImage = image;
		redraw();
	}

	public ProductImage getLatestImage() {
		return latestImage;
	}

	/**
	 * The panels resize their canvases first, so the redraw below places the images using the new
	 * sizes.
	 */
	public void onResize() {
		topSidePanel.onResize();
		rightSidePanel.onResize();
		redraw();
	}

	private void redraw() {
		if (!map.isValid()) {
			return;
		}

		final boolean imageHasSideBars = latestImage != null
				&& latestImage.getBase64StringSide1() != null
				&& latestImage.getBase64StringSide2() != null;

		if (imageHasSideBars) {
			final BoundingBox bbox = map.getViewExtent();
			final BoundingBox productBbox = latestImage.getRasterShape().getBoundingBox();
			// Bumped on both paths, so an earlier pending reply or deferred draw is dropped in
			// favour of this one.
			latestRequestId++;

			// The view and product extents are unchanged, so the cached edges remain valid and no
			// request is needed. The deferred command uses the image captured when it is scheduled
			// and is skipped if a later request or hide has happened.
			if (Objects.equals(bbox, lastRequestBoundingBox) && Objects.equals(productBbox, lastProductBoundingBox)) {
				final int requestId = latestRequestId;
				final ProductImage image = latestImage;
				/* Do not erase side images, just draw them in their new positions */
				Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
					@Override
					public void execute() {
						if (requestId != latestRequestId) {
							return;
						}
						showImage(lastEdges, image);
					}
				});
			} else {
				// Clears both bars and bumps the counter again, so requestId below is the value
				// after the hide.
				hide();
				final int requestId = latestRequestId;
				final SimpleAsyncCallback<List<GeoPoint>> callback = getBoundingBoxLoadCallback(bbox, productBbox,
						requestId);
				if (latestImage.isLiveProductImage()) {
					LiveRasterProductImageKey pik = (LiveRasterProductImageKey) latestImage.getProductImageKey();
					radarViewService.getLiveBoundingBoxHitLocations(pik, srs, bbox, callback);
				} else {

					// For site products the request also needs the timestamp from the current site
					// product metadata.
					SiteProductMetadata metadata = FireState.getInstance().getMapState()
							.getSiteProductMetadata().getValue();
					DateTime timestamp = metadata.getTimestamp();
					radarViewService.getBoundingBoxHitLocations(latestImage.getProductKey(), srs, bbox, timestamp,
							callback);
				}
			}

		} else {
			hide();
		}
	}

	private SimpleAsyncCallback<List<GeoPoint>> getBoundingBoxLoadCallback(final BoundingBox bbox,
			final BoundingBox productBbox, final int requestId) {
		// The reply is accepted only if no later redraw or hide has bumped the counter. The
		// extents are then cached together with the edges, so that a later redraw with the same
		// extents can skip the request.
		return new SimpleAsyncCallback<List<GeoPoint>>() {
			@Override
			public void onSuccess(List<GeoPoint> edges) {
				if (requestId != latestRequestId) {
					return;
				}
				lastEdges = edges;
				lastProductBoundingBox = productBbox;
				lastRequestBoundingBox = bbox;
				showImage(edges, latestImage);
			}
		};
	}

	/**
	 * Returns without drawing if there are no edges yet or if the product lies in the future.
	 */
	private void showImage(List<GeoPoint> edges, ProductImage image) {
		if (edges == null) {
			return;
		}

		if (image.isFutureProduct()) {
			return;
		}

		// The overlays are prepared before the images, because SideBarCanvas draws the overlay
		// canvas over each image once the image is drawn.
		drawTopOverlay(image);
		drawSideOverlay();
		drawTopImage(edges, image.getBase64StringSide1());
		drawSideImage(edges, image.getBase64StringSide2());
	}

	public void drawTopOverlay(ProductImage image) {
		// x is the start of a square of side equal to the panel height at the right end of the
		// bar. For example, a 600 by 100 panel gives x = 500, and the grey fill and height labels
		// go into the 100 pixel square.
		final int x = topSidePanel.getOffsetWidth() - topSidePanel.getOffsetHeight();
		final Canvas overlay = topSidePanel.getOverlay();
		final Context2d context2d = overlay.getContext2d();
		// 4000 is used as a bound large enough to cover the whole overlay at any size the code
		// expects.
		context2d.clearRect(0, 0, 4000, 4000);
		context2d.setFillStyle("#e6e6e6");
		context2d.fillRect(x, 0, 4000, 4000);
		final DataValueFormatter heightFmt = ClientLocalization.getDataValueFormatter(DataType.HEIGHT.name());
		context2d.setFillStyle("black");
		context2d.setTextAlign(Context2d.TextAlign.LEFT);
		context2d.setTextBaseline(Context2d.TextBaseline.TOP);
		// The heights are divided by 1000 before formatting. For example, a top of 12000 and a
		// bottom of 0 give labels of 12, 0 and a middle label of 6.
		final double topHeightKm = image.getSidePanelTopHeight() / 1000d;
		context2d.fillText(heightFmt.formatWithUnit(topHeightKm), x + 5, 0);
		context2d.setTextBaseline(Context2d.TextBaseline.BOTTOM);
		final double bottomHeightKm = image.getSidePanelBottomHeight() / 1000d;
		context2d.fillText(heightFmt.formatWithUnit(bottomHeightKm), x + 5, topSidePanel.getOffsetHeight());
		context2d.setTextBaseline(Context2d.TextBaseline.MIDDLE);
		final double midHeightKm = (topHeightKm + bottomHeightKm) / 2d;
		final int midY = topSidePanel.getOffsetHeight() / 2;
		context2d.fillText(heightFmt.formatWithUnit(midHeightKm), x + 5, midY);
		context2d.setStrokeStyle("rgba(0,0,0,0.2)");
		context2d.beginPath();
		// The half-pixel offset puts the one-pixel line on a single pixel row instead of spreading
		// it over two.
		context2d.moveTo(0, midY + 0.5);
		context2d.lineTo(x, midY + 0.5);
		context2d.stroke();
	}

	public void drawTrackingLines(Pixel pixel) {
		if (latestImage == null || latestImage.isFutureProduct() || lastEdges == null) {
			return;
		}

		drawTrackingLine(topSidePanel, new Pixel(pixel.getX(), 0), new Pixel(pixel.getX(), topSidePanel.getOffsetHeight()));
		// The right bar's y is the pixel's y minus the top bar's height. For example, a pixel y of
		// 250 with a 100 pixel top bar gives a line at y 150.
		drawTrackingLine(rightSidePanel, new Pixel(0, pixel.getY() - topSidePanel.getOffsetHeight()), new Pixel(rightSidePanel.getOffsetWidth(), pixel.getY() - topSidePanel.getOffsetHeight()));
	}

	private void drawTrackingLine(SideBarCanvas sideBarCanvas, Pixel fromPixel, Pixel toPixel) {

		final Canvas overlay = sideBarCanvas.getOverlay();
		final Context2d context2d = overlay.getContext2d();

		// save and restore keep the line width and stroke style from carrying over into later
		// overlay drawing on the same context.
		context2d.save();
		context2d.setLineWidth(2);
		context2d.setStrokeStyle("rgba(46, 131, 167, 0.5)");
		context2d.beginPath();
		context2d.moveTo(fromPixel.getX(), fromPixel.getY());
		context2d.lineTo(toPixel.getX(), toPixel.getY());
		context2d.stroke();
		context2d.restore();

		// Restores the cached base image, or captures it on the first call, and then draws the
		// overlay over it. This replaces the earlier tracking line without reloading the image.
		SideBarCanvas.redrawOverlay(sideBarCanvas.getCanvas().getContext2d(), sideBarCanvas.getOverlay().getCanvasElement());
	}

	private void drawSideOverlay() {
		final int midX = rightSidePanel.getOffsetWidth() / 2;
		final Canvas overlay = rightSidePanel.getOverlay();
		final Context2d context2d = overlay.getContext2d();
		context2d.clearRect(0, 0, 4000, 4000);
		context2d.setStrokeStyle("rgba(0,0,0,0.2)");
		context2d.beginPath();
		context2d.moveTo(midX + 0.5, 0);
		context2d.lineTo(midX + 0.5, 4000);
		context2d.stroke();
	}

	private void drawTopImage(List<GeoPoint> edges, String imageString) {
		GeoPoint p1p = edges.get(0);
		GeoPoint p2p = edges.get(1);

		final Unwrapper unwrapper = new Unwrapper(map, srs);
		// With no transformer for the current view, nothing is drawn on the top bar.
		GeoCoordinateTransformer transformer = unwrapper.transformerForCurrentView();
		if (transformer == null) {
			return;
		}
		p1p = transformer.transform(p1p);
		p2p = transformer.transform(p2p);

		final Pixel pixelP1p = map.getPixelForGeoPoint(p1p);
		final Pixel pixelP2p = map.getPixelForGeoPoint(p2p);

		if ((pixelP1p == null) || (pixelP2p == null)) {
			return;
		}
		final double x1 = pixelP1p.getX();
		final double x2 = pixelP2p.getX();
		final int left = topSidePanel.getAbsoluteLeft() - mapContainer.getAbsoluteLeft();

		// Using min and abs makes the result independent of the order of the two edges. For
		// example, x1 = 300, x2 = 100 and left = 20 draw the image at x 80 with width 200.
		topSidePanel.setImage(imageString, Math.min(x1, x2) - left, 0, Math.abs(x2 - x1), topSidePanel.getOffsetHeight());
	}

	private void drawSideImage(List<GeoPoint> edges, String imageString) {
		// The right bar uses the edge points as they are, without the unwrapper transform applied
		// to the top bar.
		GeoPoint p1p = edges.get(2);
		GeoPoint p2p = edges.get(3);

		final Pixel pixelP1p = map.getPixelForGeoPoint(p1p);
		final Pixel pixelP2p = map.getPixelForGeoPoint(p2p);

		if ((pixelP1p == null) || (pixelP2p == null)) {
			return;
		}
		final double y1 = pixelP1p.getY();
		final double y2 = pixelP2p.getY();
		final int top = rightSidePanel.getAbsoluteTop() - mapContainer.getAbsoluteTop();

		// Works like the top bar, but on y: with y1 = 50, y2 = 350 and top = 30, the image starts
		// at 20 and is 300 tall.
		rightSidePanel.setImage(imageString, 0, Math.min(y1, y2) - top, rightSidePanel.getOffsetWidth(), Math.abs(y2 - y1));
	}
}
