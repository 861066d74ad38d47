/*
 * Draws radar site name labels on a map canvas layer. setRadarSites stores the list and requests a
 * repaint, and each repaint clears the canvas and redraws every label through LayerUtils.
 */
package com.landetia.fire.client.map.layers;

import com.landetia.fire.client.map.mapapi.CanvasLayer;
import com.landetia.fire.client.map.mapapi.MapApi;
import com.landetia.fire.shared.dto.RadarSite;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformer;

import java.util.List;

/**
 * Displays the name labels of the radar sites.
 */
public class RadarNameLayer extends CanvasLayer {
    private final LonLatCoordinateTransformer ct;
    private List<RadarSite> radarSites;

    public RadarNameLayer(MapApi map, Srs srs, LonLatCoordinateTransformer ct) {
        super(map, srs);
        this.ct = ct;
    }

    @Override
    protected void repaintContext() {
        if (layerContext == null) {
            return;
        }
        // Clearing first keeps labels from an earlier list or an earlier map view from staying on
        // screen.
        clearCanvas();
        LayerUtils.addRadarNameLabels(radarSites, layerContext, ct, pixelTransformer);
    }
    public void setRadarSites(List<RadarSite> radarSites) {
        this.radarSites = radarSites;
        // Setting the list does not draw it directly; drawing happens in the repaint that this
        // triggers.
        layerChanged();
    }
}
