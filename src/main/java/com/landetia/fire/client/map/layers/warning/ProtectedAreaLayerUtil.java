/*
 * Adds and removes protected-area features on a vector source, keyed by area id so that remove can
 * find what an add created. Both public add methods share add and differ only in the alert flag.
 * That flag is passed on for circles and other shapes but not for point pins.
 */
package com.landetia.fire.client.map.layers.warning;

import com.landetia.fire.client.map.mapapi.vector.VectorLayerImpl;
import com.landetia.fire.client.map.mapapi.vector.VectorSource;
import com.landetia.fire.shared.dto.protectedarea.CircularProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.PointMarker;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;
import com.landetia.platform.core.shared.dto.Srs;

public final class ProtectedAreaLayerUtil {

    private ProtectedAreaLayerUtil() {
        // Throws even when the constructor is reached through reflection, so no instance is ever
        // created.
        throw new AssertionError("Utility class");
    }

    public static void addAlertProtectedAreaLayer (ProtectedArea area, VectorSource vectorSource, Srs srs) {
        add(area, vectorSource, srs,true /* Alert  */);
    }

    public static void addProtectedAreaLayer (ProtectedArea area, VectorSource vectorSource, Srs srs) {
        add(area, vectorSource, srs,false /* Not Alert  */);
    }

    public static void remove(ProtectedArea area, VectorSource source) {
        VectorLayerImpl.removeFeature(source.getData(), area.getId());
    }

    private static void add(ProtectedArea area, VectorSource vectorSource, Srs srs, boolean isAlertProtectedAreaLayer) {
        // Read for every area type, so getMapGeometry must be non-null even for circles, which are
        // drawn from their center and radius instead.
        WellKnownTextType geometry = area.getMapGeometry();
        String wktText = geometry.getValue();
        Long id = area.getId();
        // PointMarker is checked first and becomes a pin built from its WKT; circles are built
        // from center and radius, and any other area is drawn from its WKT.
        if (area instanceof PointMarker) {
            VectorLayerImpl.addPinFeature(vectorSource.getData(), id, wktText, srs.getValue(),
                    area.getName(), area.showLabel() );
        } else if (area instanceof CircularProtectedArea) {
            CircularProtectedArea circleArea  = ((CircularProtectedArea) area);
            VectorLayerImpl.addCircleFeature(vectorSource.getData(), id,
                    circleArea.getCenter().getLongitude(), circleArea.getCenter().getLatitude(),
                    circleArea.getRadius(),
                    srs.getValue(), area.getName(), area.showLabel(), isAlertProtectedAreaLayer);
        } else {
            VectorLayerImpl.addFeature(vectorSource.getData(), id, wktText, srs.getValue(),
                    area.getName(), area.showLabel(), isAlertProtectedAreaLayer);
        }
    }
}
