/*
 * Draws a map scale bar whose width and distance label are recomputed after each map move once
 * activate has been called. The distance of one screen pixel is measured at the map centre by
 * projecting two pixels back to lon/lat and taking their geodetic distance. A localized list of
 * round distances is then scanned for the smallest one that is wider than 100 pixels at that
 * scale. deactivate removes the move handler and hides the bar.
 */
package com.landetia.fire.client.map;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.landetia.fire.client.map.mapapi.MapApi;
import com.landetia.fire.client.map.mapapi.MapMoveEndHandler;
import com.landetia.fire.client.map.tools.xsect.GraphUtils;
import com.landetia.fire.client.projections.FireClientGeodeticCalculator;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.projections.shared.GeoCoordinateTransformer;
import com.landetia.wx.localization.client.ClientLocalization;
import com.landetia.wx.localization.shared.datavalue.DataValueFormatter;
import com.landetia.wx.webcomp.common.HandlerRegistrationListHolder;

public class ScaleLine extends Composite {
    private static final MapPageResources.Css CSS = MapPageResources.INSTANCE.css();
    private final DataValueFormatter distanceFmt = ClientLocalization.getDataValueFormatter("DISTANCE");
    private final Label label = new Label("");
    private final FlowPanel box = new FlowPanel();
    private final MapApi map;
    private final GeoCoordinateTransformer coordinateTransformer;
    /**
     * Holds the map move registration so deactivate can remove it.
     */
    private HandlerRegistrationListHolder handlerRegistrations = new HandlerRegistrationListHolder();

    public ScaleLine(MapApi map, GeoCoordinateTransformer coordinateTransformer) {
        this.map = map;
        this.coordinateTransformer = coordinateTransformer;

        box.addStyleName(CSS.scaleLineBox());
        // Starts at 1px until the first map move sets a real width.
        box.setWidth("1px");

        label.addStyleName(CSS.scaleLineText());
        box.add(label);

        SimplePanel edge = new SimplePanel();
        edge.addStyleName(CSS.scaleLineEdge());
        box.add(edge);

        initWidget(box);
    }

    public void activate() {
        // Clearing first keeps repeated activate calls from registering a second move handler.
        deactivate();
        box.setVisible(true);
        handlerRegistrations.add(map.addMapMoveEndHandler(new MapMoveEndHandler() {
            @Override
            public void onMapMoveEnd() {
                updateScaleLine();
            }
        }));
    }

    public void deactivate() {
        handlerRegistrations.clear();
        box.setVisible(false);
    }

    private void updateScaleLine() {
        Double pixelDistance = getPixelDistanceAtMapCenter();
        // When the map is invalid or the centre cannot be measured, the label and width are left
        // as they were.
        if (!map.isValid() || pixelDistance == null) {
            return;
        }

        final int minWidth = 100; 
        double[] distanceSteps = GraphUtils.getLocalizedSteps(distanceFmt);

        double resultStep = 0;
        double resultStepLen = 0;
        // Example with steps 10, 50, 100, 500, 1000 and 2 units per pixel: the widths are 5, 25,
        // 50, 250 and 500 px, so 500 at 250px wins. If no step is wider than 100px, both results
        // stay 0 and the bar shrinks to 0px.
        for (int i = distanceSteps.length - 1; i >= 0; i--) {
            double step = distanceSteps[i];
            double stepLen = step / pixelDistance;
            if (stepLen > minWidth) {
                // keeps the last (lowest-index) step that is still wider than minWidth
                resultStep = step;
                resultStepLen = stepLen;
            }
        }

        label.setText(distanceFmt.formatWithUnit(resultStep));
        box.setWidth(resultStepLen + "px");
    }

    /**
     * The map projection plane is a representation of the sphere/ellipsoid surface.
     * It expands degrees of arc towards poles.
     * That's why the scale line is different depending on its position. 
     * 
     * To know the exact distance of 1 pixel at the map's center:
     * (1) Take two pixels, one and other 10 pixels left.
     * (2) Convert them to lon/lats.
     * (3) Calculate the distance between 2 pixel's points (i.e. 10 pixel's distance).
     */
    private Double getPixelDistanceAtMapCenter() {
        RasterSize size = map.getSize();
        if (size == null) {
            return null;
        }
        // Integer division puts the centre on the lower whole pixel for odd sizes.
        Pixel center = new Pixel(size.getWidth() / 2, size.getHeight() / 2);
        GeoPoint centerPoint = map.getGeoPointForPixel(center);
        // The second point sits 10 pixels left of the centre on the same row, so only horizontal
        // scale is measured.
        GeoPoint centerToLeftPoint = map.getGeoPointForPixel(new Pixel(center.getX() - 10, center.getY()));
        if (centerPoint == null || centerToLeftPoint == null) {
            return null;
        }

        LonLat lonLat1 = new LonLat(coordinateTransformer.inverseTransform(centerPoint));
        LonLat lonLat2 = new LonLat(coordinateTransformer.inverseTransform(centerToLeftPoint));
        // Dividing the 10-pixel distance by 10 gives the distance of one pixel.
        return FireClientGeodeticCalculator.distance(lonLat1, lonLat2) / 10;
    }
}
