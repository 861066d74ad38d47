package com.landetia.fire.client.map.layers.lightning;

import com.google.gwt.core.client.JavaScriptObject;
import com.landetia.fire.client.map.mapapi.MapApi;
import com.landetia.fire.client.map.mapapi.vector.VectorLayer;
import com.landetia.fire.client.map.mapapi.vector.VectorLayerImpl;
import com.landetia.fire.client.map.mapapi.vector.VectorSource;
import com.landetia.fire.colorscale.shared.dto.ColorScale;
import com.landetia.platform.core.shared.dto.Color;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.storemodel.client.StructRef;

import java.util.List;

/**
 * Class that handles creating lightning flash animation ol3 features and
 * adding them to the map.
 */
public class FlashAnimator extends VectorLayer {

    public static final String NAME = "LightningFlashAnimationLayer";
    /**
     * Milliseconds, compared against System.currentTimeMillis().
     */
    private static final long MINIMUM_TIME_BETWEEN_FLASH_ANIMATIONS = 3000;

    private final MapApi map;

    private long lastFlashTime;

    private long lastEventTime;

    public FlashAnimator(MapApi map, Srs srs, StructRef layerState) {
        super(NAME, srs);

        this.map = map;
        // Starting the clock at construction means no flash runs during the first 3000 ms. Events
        // arriving then only advance lastEventTime.
        this.lastFlashTime = System.currentTimeMillis();
        this.lastEventTime = 0l;

        setSource(new VectorSource());
        setLayerState(layerState);
        map.addLayer(getLayerObject());

    }

    @Override
    public void setLayerState(StructRef layerState) {
        // Remove animations before setting layerState.
        destroy();
        super.setLayerState(layerState);
    }

    public void flashEvents(List<TimeSpanLayerEvent> features, final JavaScriptObject map, ColorScale colorScale,
            long currentTime) {

        long now = System.currentTimeMillis();
        if (now - lastFlashTime < MINIMUM_TIME_BETWEEN_FLASH_ANIMATIONS) {

            // If too soon then simply set last event time to most recent and return
            if (!features.isEmpty()) {
                lastEventTime = features.get(features.size() - 1).getLightningEvent().getTimeNanos();
            }

        } else {

            // Remove the last flash features in the vector source.
            VectorLayerImpl.clear(getSource().getData());

            lastFlashTime = now;
            features.forEach(feature -> {

                // lastEventTime advances inside the loop. An event whose nanosecond time is not
                // later than an earlier flashed one, including one earlier in this list, is
                // skipped.
                if (feature.getLightningEvent().getTimeNanos() > lastEventTime) {

                    final Color color = TimeSpanLayerUtil.getColorForEvent(
                            feature.getLightningEvent().getTimeMillis(), currentTime, colorScale);
                    lastEventTime = feature.getLightningEvent().getTimeNanos();

                    // Add the new feature to vector source.
                    plotFeature(getSource().getData(), feature.getFeature());

                    // Animate the event, fading to transparency and resizing.
                    animateEvent(layerObject, feature.getFeature(), map, color.getRed(), color.getGreen(), color.getBlue());
                }
            });
        }
    }

    public void removeAndDestroy() {
        // The layer is taken off the map first, then its features and animations are removed by
        // destroy.
        map.removeLayer(layerObject);
        destroy();
    }

    public void setZIndex(int zIndex) {
        layerObject.setZIndex(zIndex);
    }

    private static native void plotFeature(final JavaScriptObject source, final JavaScriptObject feature) /*-{
        source.addFeature(feature);
    }-*/;

    /**
     * Over 2000 ms the radius grows linearly by up to 15 beyond its original value; at 1000 ms it
     * is the original + 7.5. Opacity eases out toward 0. When the time is up, the listener is
     * removed and the original radius restored. Each frame re-renders the map to keep the
     * animation running.
     */
    private static native void animateEvent(JavaScriptObject layer, JavaScriptObject feature,
            final JavaScriptObject map, int red, int green, int blue)
    /*-{
        var listenerKey;
        var flash = feature;
        var olGeo = flash.getGeometry();
        var res = olGeo.getRadius();
        flash.getStyle().setImage(new $wnd.ol.style.Icon({
            "src":  "img/lightning_ring.png",
            "imgSize": [241, 241],
            "color": [red, green, blue]
        }));
        var start = new Date().getTime();
        var animate = function(event) {
            var vectorContext = $wnd.ol.render.getVectorContext(event);
            var frameState = event.frameState;
            var elapsed = frameState.time - start;
            if (elapsed >= 2000) {
                $wnd.ol.Observable.unByKey(listenerKey);
                olGeo.setRadius(res);
                return;
            }
            var elapsedRatio = elapsed / 2000;
            var radius = $wnd.ol.easing.linear(elapsedRatio) * 15 + res;
            var opacity = $wnd.ol.easing.easeOut(1 - elapsedRatio);
            var style = flash.getStyle();
            style.getImage().setOpacity(opacity);
            vectorContext.setStyle(style);
            olGeo.setRadius(radius);
            $wnd.ol.Map.prototype.render.bind(map)();
        };
        listenerKey = layer.on('postrender', animate, flash);
    }-*/;

}
