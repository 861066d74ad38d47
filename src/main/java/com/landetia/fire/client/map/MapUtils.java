/*
 * Static helpers that link radar-site metadata, the stored projection settings and the WMS layer
 * list to the map API. A projection is chosen by going from metadata through getSrsForSource to
 * getSrsForSite, which reads the composite and single-site SRS stores of the global FireState.
 * makeWmsLayer then builds an OpenLayers WMS layer, taking its azimuthal-equidistant centre from
 * the SrsDefinition. setBaseLayerVisible depends on the Layer list and the JsLayer list sharing
 * one order; the rest compute extents, centroids, recentring and key-event blocking.
 */
package com.landetia.fire.client.map;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.event.dom.client.DomEvent;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.KeyDownHandler;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.map.mapapi.JsLayer;
import com.landetia.fire.client.map.mapapi.MapApi;
import com.landetia.fire.client.map.mapapi.OpenLayersApi;
import com.landetia.fire.client.map.sites.SiteProductMetadata;
import com.landetia.fire.client.projections.FireClientProjections;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.client.state.GlobalClientSessionState;
import com.landetia.fire.shared.dto.CompositeRadarSite;
import com.landetia.fire.shared.dto.FixedRadarSite;
import com.landetia.fire.shared.dto.PseudoRadarSite;
import com.landetia.fire.shared.dto.RadarSite;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformer;
import com.landetia.platform.projections.shared.SrsDefinition;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.wx.webcomp.common.ClientLog;

import java.util.Arrays;
import java.util.List;
import java.util.OptionalDouble;

public final class MapUtils {
	private MapUtils() {
		// Throwing here stops instantiation even through reflection on the private constructor.
		throw new AssertionError("Utility class");
	}

	/**
	 * Non-base layers are split by the "vai" name prefix: this predicate and isExtraFeatureLayer
	 * are complementary for them, and base layers match neither.
	 */
	public static boolean isFeatureLayer(Layer layer) {
        return !layer.isBaseLayer() && layer.getName().startsWith("vai");
    }

    public static boolean isExtraFeatureLayer(Layer layer) {
        return !layer.isBaseLayer() && !layer.getName().startsWith("vai");
    }

    /**
     * With no metadata the map falls back to Web Mercator; otherwise the site looked up for
     * sourceId decides.
     */
    public static Srs getSrsForSource(SiteProductMetadata metadata, SourceId sourceId) {
        if (metadata == null) {
            return Srs.WEB_MERCATOR;
        }
        RadarSite site = metadata.getSite(sourceId);
        return getSrsForSite(site);
    }

    /**
     * Cases by site class: pseudo sites use Web Mercator, composite sites use the composite
     * store's SRS code, and fixed sites use the single-site store's code unless that code equals
     * SINGLE_SITE_STORE_AZ_EQ_SETTING. In that case an azimuthal-equidistant SRS matching the site
     * location within 0.1 is looked up. A missing location, no matching SRS or any other site type
     * falls through to Web Mercator.
     */
    public static Srs getSrsForSite(RadarSite site) {
        if (site instanceof PseudoRadarSite) {
            return Srs.WEB_MERCATOR;
        } else if (site instanceof CompositeRadarSite) {
            return new Srs(FireState.getInstance().getMapState().getCompositeSiteSrsStore().getValue());
        } else if (site instanceof FixedRadarSite) {
            String singleSiteProj = FireState.getInstance().getMapState().getSingleSiteSrsStore().getValue();
            if (singleSiteProj.equals(SINGLE_SITE_STORE_AZ_EQ_SETTING)) {
                FixedRadarSite s = (FixedRadarSite) site;
                LonLat siteLocation = s.getLocation();
                if (siteLocation == null) {
                    ClientLog.warn("Cannot find site " + site.getId());
                } else {
                    Srs matchingSrs = findMatchingAEQSrs(siteLocation, 0.1);
                    if (matchingSrs != null) {
                        return matchingSrs;
                    }
                }

            } else {
                return new Srs(singleSiteProj);
            }
        }
        ClientLog.debug("Couldn't find projection for site, defaulting to Web Mercator");
        return Srs.WEB_MERCATOR;
    }

    /**
     * Returns the first layer whose name matches; when none matches it returns a new empty Layer
     * rather than null.
     */
    public static Layer getLayerByName(List<Layer> databaseLayers, String layerName) {
        for (Layer l : databaseLayers) {
            if (l.getName().equals(layerName)) {
                return l;
            }
        }

        return new Layer();
    }

    public static JsLayer makeWmsLayer(SrsDefinition srsDef,
                                       Layer layer,
                                       boolean wrapDateLine,
                                       BoundingBox bounds,
                                       MapStrings mapStrings,
                                       boolean isBase) {
        // Layers ending in "_en" have localized variants for some languages
        String layerName = layer.getName();
        // Cutting two characters keeps the underscore, e.g. "coast_en" with locale "es-ES" becomes
        // "coast_es"; any locale not listed keeps the "_en" name.
        if (layerName.endsWith("_en")) {
            String stub = layerName.substring(0, layerName.length() - 2);
            String locale = GlobalClientSessionState.getSessionUserData().getLocale();
            if (locale.startsWith("es")) {
                layerName = stub + "es";
            } else if (locale.startsWith("pt")) {
                layerName = stub + "pt";
            } else if (locale.startsWith("ru")) {
                layerName = stub + "ru";
            } else if (locale.startsWith("fr")) {
                layerName = stub + "fr";
            }
        }

        String attribution = "<a href='http://www.openstreetmap.org/copyright'>" +
                mapStrings.osmCopyright() +
                "</a>";

        // The extent is set only when bounds are given; otherwise the layer gets no extent.
        JavaScriptObject extent = null;
        if (bounds != null) {
            GeoPoint ll = bounds.getLowerLeft();
            GeoPoint ur = bounds.getUpperRight();
            extent = OpenLayersApi.makeBounds(ll.getX(), ll.getY(), ur.getX(), ur.getY());
        }

        String centerText = null;
        // For azimuthal-equidistant projections the centre is sent as "lon,lat" text; a null
        // centre leaves it null.
        if (srsDef.isAzimuthalEquidistant()) {
            LonLat center = FireClientProjections.getAzEqProjectionCenter(srsDef.getSrs());
            if (center != null) {
                centerText = center.getX() + "," + center.getY();
            }
        }

        String url = layer.getServer().getOnlineResource().getHref();
        return OpenLayersApi.makeWmsLayer(url,
                layerName,
                wrapDateLine,
                layer.isTransparent(),
                layer.getFormat().getValue(),
                extent,
                isBase ? attribution : null,
                centerText);
    }

    /**
     * Index i in layers must match index i in olLayers. The first name match becomes the only
     * visible layer. With no match, base mode shows index 0 and non-base mode uses -1, which hides
     * every layer.
     */
    public static void setBaseLayerVisible(String layerName, List<Layer> layers, List<JsLayer> olLayers, boolean isBase) {
        ClientLog.info("Set layer to " + layerName);
        int i = 0;
        int selected = isBase ? 0 : -1;
        for (Layer l : layers) {
            if (l.getName().equals(layerName)) {
                selected = i;
                break;
            }
            i++;
        }
        for (i = 0; i < olLayers.size(); i++) {
            olLayers.get(i).setVisible(selected == i);
        }
    }

    // This generates a finite extent for azimuthal equidistant projections, so it is not possible to zoom
    // beyond a certain level.
    public static final int AZEQ_RANGE_METERS = 1300000;

    /**
     * For azimuthal-equidistant projections x spans plus or minus AZEQ_RANGE_METERS, and y is
     * further limited by where the poles project. For example, if the north pole lands at
     * y=800000, the top edge is 800000 instead of 1300000. Other projections return the
     * definition's own extent, which may be null.
     */
    public static BoundingBox getProjectionExtent(SrsDefinition srsDef, LonLatCoordinateTransformer ct) {
        if (srsDef.isAzimuthalEquidistant()) {
            // stay just short of the poles
            LonLat northPole = new LonLat(0, 89.9);
            LonLat southPole = new LonLat(0, -89.9);
            GeoPoint northPoleInProj = ct.transform(northPole);
            GeoPoint southPoleInProj = ct.transform(southPole);
            double upperRightY = Math.min(AZEQ_RANGE_METERS, northPoleInProj.getY());
            double lowerLeftY = Math.max(-AZEQ_RANGE_METERS, southPoleInProj.getY());

            return new BoundingBox(-AZEQ_RANGE_METERS, lowerLeftY, AZEQ_RANGE_METERS, upperRightY);
        }
        if (srsDef.getExtent() != null) return srsDef.getExtent();
        return null;
    }

    private static Srs findMatchingAEQSrs(LonLat location, double threshold) {
        return FireClientProjections.findMatchingAEQSrs(location, threshold);
    }

    /**
     * Averages unit vectors on the sphere instead of raw degrees, so the date line is handled. Two
     * sites at (179, 0) and (-179, 0) average to x near -1 and y=0, giving longitude 180, where a
     * plain mean would give 0. An empty list gives all-zero means and so (0, 0).
     */
    public static LonLat calculateCentroid(List<RadarSiteWithLocation> radars) {
        double[] xArray = new double[radars.size()];
        double[] yArray = new double[radars.size()];
        double[] zArray = new double[radars.size()];
        int i = 0;
        for (RadarSiteWithLocation radar : radars) {
            LonLat pos = radar.getLocation();
            double lat = pos.getY();
            double lon = pos.getX();
            //convert to radians
            lat = Math.toRadians(lat);
            lon = Math.toRadians(lon);

            //convert to cartesian coordinates
            xArray[i] = Math.cos(lat) * Math.cos(lon);
            yArray[i] = Math.cos(lat) * Math.sin(lon);
            zArray[i] = Math.sin(lat);
            i++;
        }

        // calculate means
        OptionalDouble xD = Arrays.stream(xArray).average();
        OptionalDouble yD = Arrays.stream(yArray).average();
        OptionalDouble zD = Arrays.stream(zArray).average();

        double x = xD.isPresent() ? xD.getAsDouble() : 0.0;
        double y = yD.isPresent() ? yD.getAsDouble() : 0.0;
        double z = zD.isPresent() ? zD.getAsDouble() : 0.0;

        //convert to spherical coordinates
        double lon = Math.atan2(y, x);
        double hyp = Math.sqrt(x * x + y * y);
        double lat = Math.atan2(z, hyp);
        //convert to degrees
        lat = Math.toDegrees(lat);
        lon = Math.toDegrees(lon);

        return new LonLat(lon,lat);
    }

    static void setMapPosition(MapApi map, MapPosition mapPosition, LonLatCoordinateTransformer coordinateTransformer) {
        GeoPoint oldCenter = map.getCenter();
        if (mapPosition == null) {
            return;
        }
        LonLat center = mapPosition.getCenter();
        // Any longitude outside plus or minus 179.98, including one below -179.98, is set to
        // +179.98; latitude is kept.
        if (center.getX() < -179.98 || center.getX() > 179.98) {
            center = new LonLat(179.98, center.getY());
        }
        int oldZoom = map.getZoom();
        GeoPoint newCenter = coordinateTransformer.transform(center);
        int newZoom = mapPosition.getZoomLevel();
        // At the same zoom, the map is only recentred if the new centre is at least 25 px away.
        // This avoids small jumps. If either pixel cannot be computed, the map is left as it is. A
        // change of zoom, or a new map without a centre, always recentres.
        if (oldCenter != null && oldZoom == newZoom && map.isValid()) {
            Pixel oldPixel = map.getPixelForGeoPoint(oldCenter);
            Pixel newPixel = map.getPixelForGeoPoint(newCenter);
            // only set center if it moved noticeably
            if (newPixel == null || oldPixel == null || oldPixel.isNear(newPixel, 25)) {
                return; // no need to change center
            }
        }
        map.setCenter(newCenter, newZoom);
    }

    /**
     * Stops key-down events at this widget so ancestor widgets' key handlers do not receive keys
     * typed into it.
     */
    static void preventKeyDownEventPropagation(Widget widget) {
        widget.addDomHandler((KeyDownHandler) event -> event.stopPropagation(), KeyDownEvent.getType());
    }

    /**
     * Compared with the single-site SRS store value in getSrsForSite to select per-site
     * azimuthal-equidistant projections.
     */
    public static final String SINGLE_SITE_STORE_AZ_EQ_SETTING = "AzEq";
}
