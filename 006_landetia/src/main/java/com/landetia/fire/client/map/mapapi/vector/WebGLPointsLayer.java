/*
 * Wraps a WebGL points layer from the map library, holding the JS layer in the inherited
 * layerObject, the VectorSource attached to it and an extent checker built from the constructor's
 * SRS. setSource hands the source's JS data to the current layer and keeps the Java reference, so
 * both restyle methods can reattach it to the new JS layer they create. updateStyle also swaps the
 * layer on a MapApi while keeping its z-index, and destroy empties the source before disposing of
 * the layer. The protected lon/lat helpers delegate to the extent checker.
 */
package com.landetia.fire.client.map.mapapi.vector;

import com.landetia.fire.client.map.MapUtils;
import com.landetia.fire.client.map.mapapi.JsLayer;
import com.landetia.fire.client.map.mapapi.MapApi;
import com.landetia.fire.client.map.mapapi.WrappedLayer;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;

/**
 * Vector layer implementation wrapping the mapapi js WebGLPointsLayer.
 */
public class WebGLPointsLayer extends WrappedLayer {
    /**
     * Created once in each constructor from the SRS given there, and used by every extent helper
     * below.
     */
    private final MapUtils.ExtentChecker extentChecker;
    private VectorSource source;
    private Srs srs;
    /**
     * Kept so that setStyle and updateStyle can recreate the JS layer under the same name.
     */
    private String name;

    public WebGLPointsLayer(String name, Srs srs) {
        layerObject = WebGLPointsLayerImpl.create(name);
        this.srs = srs;
        this.name = name;
        this.extentChecker = MapUtils.createMapExtentChecker(srs);
    }

    public WebGLPointsLayer(String name, Srs srs, Style style) {
        this.srs = srs;
        this.name = name;
        layerObject = WebGLPointsLayerImpl.create(name, style.getStyle());
        this.extentChecker = MapUtils.createMapExtentChecker(srs);
    }


    public VectorSource getSource() {
        return source;
    }

    /**
     * The source must be non-null because getData is called on it; the reference is kept for later
     * restyles.
     */
    public void setSource(VectorSource source) {
        this.source = source;
        WebGLPointsLayerImpl.setSourceImpl(layerObject, source.getData());
    }

    /**
     * Requires setSource to have been called first; destroy guards this with its own null check.
     */
    public void clearLayer() {
        source.clear();
    }


    @Override
    public void destroy() {
        // layerObject is nulled after disposal, so a second destroy call does nothing.
        if (layerObject != null) {
            if (source != null) {
                clearLayer();
            }
            WebGLPointsLayerImpl.dispose(layerObject);
            layerObject = null;
        }
    }

    /**
     * Only the Java reference changes; unlike updateStyle, no layer is removed from or added to
     * any map.
     */
    public void setStyle(Style style) {
        layerObject = WebGLPointsLayerImpl.create(name, style.getStyle());
        // The source's features are cleared before it is reattached, so the new layer starts from
        // an empty source.
        if (source != null) {
            source.clear();
            WebGLPointsLayerImpl.setSourceImpl(layerObject, source.getData());
        }
    }

    public void updateStyle(Style style, MapApi map) {
        // The z-index is read before removal so the replacement layer keeps the old layer's draw
        // order.
        int zIndex = layerObject.getZIndex();
        map.removeLayer(layerObject);
        JsLayer newLayer = WebGLPointsLayerImpl.create(name, style.getStyle());
        newLayer.setZIndex(zIndex);
        map.addLayer(newLayer);
        layerObject = newLayer;
        if (source != null) {
            source.clear();
            WebGLPointsLayerImpl.setSourceImpl(layerObject, source.getData());
        }
    }


   protected final boolean isLonLatInsideProjectionExtent(double lon, double lat) {
        return extentChecker.isLonLatInsideProjectionExtent(lon, lat);
    }

    /**
     * Protected method to check the lon/lat is outside the projection extent.
     *
     * @param lon Longitude
     * @param lat Latitude
     * @return true - outside extent. false - within extent.
     */
    protected final boolean isLonLatOutsideProjectionExtent(double lon, double lat) {
        return ! isLonLatInsideProjectionExtent(lon, lat);
    }

    /**
     * Unwraps the LonLat into the two-double overload, so lonLat must not be null.
     */
    protected final boolean isLonLatInsideProjectionExtent(LonLat lonLat) {
        return isLonLatInsideProjectionExtent(lonLat.getLongitude(), lonLat.getLatitude());
    }


    public Srs getSrs() {
        return srs;
    }

    public void setSrs(Srs srs) {
        this.srs = srs;
    }

}
