/*
 * Draws lightning-storm forecast polygons and storm movement arrows onto an OpenLayers vector
 * source. The store handlers registered in setLayerState react to changes in map time, animation,
 * color scale and filters. A map time change picks the closest non-future report time, fetches
 * that grouped report through the lightning cache and stores it via draw. draw hands off to
 * delayedDraw, whose drawLater empties the source and, unless animating, walks every page and
 * forecast, passing each through shouldShow before adding area and vector features. featureCnt and
 * vectorsShown are shared drawing state, reset on clear and at each redraw respectively.
 */
package com.landetia.fire.client.map.layers.lightning;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArray;
import com.google.gwt.event.logical.shared.HasAttachHandlers;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasValue;
import com.landetia.fire.client.lightning.LightningCache;
import com.landetia.fire.client.lightning.LtzProductTimes;
import com.landetia.fire.client.lightning.ProductTimesCache;
import com.landetia.fire.client.lightning.ltz.LtzPoint;
import com.landetia.fire.client.lightning.ltz.LtzReport;
import com.landetia.fire.client.lightning.ltz.LtzReportGrouped;
import com.landetia.fire.client.lightning.ltz.LtzStormForecast;
import com.landetia.fire.client.lightning.ltz.LtzUtils;
import com.landetia.fire.client.lightning.ltz.LtzVelocityReliability;
import com.landetia.fire.client.map.DeferAndReduceTask;
import com.landetia.fire.client.map.colorscale.ColorScaleCache;
import com.landetia.fire.client.map.mapapi.vector.VectorLayer;
import com.landetia.fire.client.map.mapapi.vector.VectorLayerImpl;
import com.landetia.fire.client.map.mapapi.vector.VectorSource;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.client.state.LayerState;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.core.shared.dto.LtzClass;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.platform.core.shared.dto.Color;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.wx.webcomp.common.ClientLog;
import com.landetia.wx.webcomp.common.HandlerRegistrationListHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps at most one grouped report, in report, and rebuilds all its features from it on every
 * redraw.
 */
public final class LtzLayer extends VectorLayer {


    public static final String NAME = "LtzLayer";

    /**
     * Selects the triangle-arrow styling in the native drawStormVector; when false, the line is
     * drawn with a plain one-pixel stroke instead.
     */
    private static final boolean FANCY = true;

    /**
     * Arrow colours as CSS rgba strings: red marks a severe forecast and black the rest, both at
     * 0.75 alpha.
     */
    private static final String VECTOR_NORMAL_COLOR = "rgba(0, 0, 0, 0.75)";

    private static final String VECTOR_SEVERE_COLOR = "rgba(200, 0, 0, 0.75)";

    /**
     * In the native vector styling, true turns on the extra line stroke and storm-id label; false
     * leaves only the end-point triangle.
     */
    private static final boolean DEBUG = false;

    /**
     * Search window in milliseconds passed to getClosestNonFuture when choosing the report for a
     * map time.
     */
    private static final long REPORT_SEARCH_MILLIS = 600001L;
    /**
     * Every draw(report) call runs this task, which later invokes drawLater. drawLater reads the
     * report field when it runs, so it draws whatever report was stored last.
     */
    private final DeferAndReduceTask delayedDraw = new DeferAndReduceTask(75, this::drawLater);

    private static final LtzProductTimes ltzProductTimes = LtzProductTimes.getInstance();

    /**
     * Set from the map animation store; while it is true, drawLater leaves the source empty.
     */
    private boolean animationIsActive;

    private final HasAttachHandlers hasAttachHandlers;

    private final HandlerRegistrationListHolder handlers = new HandlerRegistrationListHolder();
    /**
     * The report currently held; null means there is nothing to show. updateMapTime compares this
     * report's parsed time with the chosen product time, so the same report is not fetched twice.
     */
    private LtzReportGrouped report;
    private ColorScaleWithId colorScaleWithId;
    private boolean showAreas;
    private boolean showVectors;
    private boolean severeOnly;
    private LtzVelocityReliability minReliability;
    /**
     * Suffix that keeps feature ids distinct within one fill of the source; it is reset whenever
     * the source is cleared.
     */
    private int featureCnt;

    /**
     * Storm ids already given an arrow in the current drawLater pass, so each storm gets at most
     * one vector.
     */
    Map<Integer, LtzStormForecast> vectorsShown = new HashMap<>();

    /**
     * The source must be set before setLayerState, because the handlers registered there draw into
     * it; updateProductTime then runs with the current display time.
     */
    public LtzLayer(HasAttachHandlers stateTreeProvider, Srs layerSrs, StructRef initialState) {
        super(NAME, layerSrs);
        hasAttachHandlers = stateTreeProvider;

        setSource(new VectorSource());

        setLayerState(initialState);

        updateProductTime(getDisplayTime(), NAME);
    }

    /**
     * Skips storms already recorded in this pass, and draws a line only for forecasts whose
     * stormShift has exactly two points, from the first point to the second. The id is recorded
     * before the shift check, so a forecast without a two-point shift still blocks later forecasts
     * of the same storm in this pass. The bearing goes from degrees to radians, and ids look like
     * v_12_5 for storm 12 at featureCnt 5.
     */
    private void drawStormVector(LtzStormForecast stormForecast) {
        Integer sid = stormForecast.stormId();
        if (vectorsShown.containsKey(sid)) {
            return;
        }
        vectorsShown.put(sid, stormForecast);
        // draw line
        JsArray<LtzPoint> shift = stormForecast.stormShift();
        if (shift.length() == 2) {
            JavaScriptObject source = getSource().getData();
            String srid = getSrs().getValue();
            String id = "v_" + stormForecast.stormId() + "_" + featureCnt;
            featureCnt++;
            String color = stormForecast.severe() ? VECTOR_SEVERE_COLOR : VECTOR_NORMAL_COLOR;
            double bearing = Math.toRadians(stormForecast.bearing());
            drawStormVector(source, id, stormForecast, shift.get(0), shift.get(1), bearing, color, srid);
        }
    }

    /**
     * Builds a LineString feature from the two points' longitude and latitude and copies severe,
     * id, speed and bearing into its properties. With FANCY on, a two-part style draws a filled
     * triangle at the line's end, rotated by π/2 minus the bearing in radians (a bearing of 90°
     * gives rotation 0) and turning with the view. With DEBUG off, the first part has no stroke or
     * text, so only the triangle shows.
     */
    private static native void drawStormVector(JavaScriptObject source, String id, LtzStormForecast stormForecast,
             LtzPoint start, LtzPoint end, double bearing, String color, String srid) /*-{
        var features = source.getFeatures();
        var feature = new $wnd.ol.Feature({
            id: id
        })
        feature.setGeometry(new $wnd.ol.geom.LineString([[start.longitude,start.latitude],[end.longitude,end.latitude]]));

        feature.setGeometryName("geom");
        feature.setProperties({
            severe: stormForecast.severe,
            id: stormForecast.stormId,
            speed: stormForecast.speed,
            bearing: stormForecast.bearing
        });

        if (@com.landetia.fire.client.map.layers.lightning.LtzLayer::FANCY) {

            if (!@com.landetia.fire.client.map.layers.lightning.LtzLayer::DEBUG) {
                var p = [0,0,0];
            } else {
                var p = [0,0,1];
            }
            var chars = "" + stormForecast.stormId
            var vectorStyle = [
                new $wnd.ol.style.Style({
                       geometry: function(feature) {
                         var line = feature.getGeometry();
                         if (line == null) {
                           return null;
                         }
                         var coords = line.getCoordinates();

                         if (p[2] == 0) {
                           // show just arrow if not debugging.
                           return new $wnd.ol.geom.Point(coords[coords.length-1]);
                         }
                         var idxL = Math.max(0,Math.min(coords.length-1,p[1]));
                         var idx = Math.max(0,Math.min(coords.length-1,p[0]));
                         if (idx == idxL) {
                           return new $wnd.ol.geom.Point(coords[coords.length-1]);
                         }
                         return new $wnd.ol.geom.LineString([coords[idxL], coords[idx]]);
                       },
                       stroke: function(feature, resolution) {
                         if (p[2] > 0) {
                           return new $wnd.ol.style.Stroke({
                             color: color,
                             width: 1
                           });
                         }
                         return null;
                       },
                       text: function(feature, resolution) {
                         if (p[2] > 0) {
                           return new $wnd.ol.style.Text({
                             font: '9px sans-serif',
                             placement: 'point',
                             baseline: 'middle-region',
                             offsetX: 4,
                             offsetY: -6,
                             rotation: (0.5 * $wnd.Math.PI) - bearing,
                             rotateWithView: true,
                             text: chars
                            });
                          }
                          return null;
                       }
                   }),
                new $wnd.ol.style.Style({
                       geometry: function(feature) {
                         // Draw arrow on the end point
                         var line = feature.getGeometry();
                         if (line == null) {
                           return null;
                         }
                         // rotate the arrow according to the bearing of the storm
                         var coords = line.getCoordinates();
                         return new $wnd.ol.geom.Point(coords[coords.length-1]);
                       },
                       image: new $wnd.ol.style.RegularShape({
                         fill: new $wnd.ol.style.Fill({
                           color: color
                         }),
                         points: 3,
                         radius: 5,
                         rotation: (0.5 * $wnd.Math.PI) - bearing,
                         angle: 0,
                         rotateWithView: true
                       })

                   })
                ];
            feature.setStyle(vectorStyle);
        } else {
            var vectorStyle = new $wnd.ol.style.Style();
            vectorStyle.setStroke(new $wnd.ol.style.Stroke({color: color, width: 1}));
            feature.setStyle(vectorStyle);
        }
        source.addFeature(feature);
    }-*/;

    /**
     * Turns the point array into a single-ring polygon of longitude, latitude pairs and copies
     * severe, shift, region, class and stormId onto the feature. It then applies the prepared
     * style and adds the feature to the source.
     */
    private static native void drawPolygon(
            JavaScriptObject source,
            String id,
            LtzStormForecast stormForecast,
            JsArray<LtzPoint> polygon,
            JavaScriptObject polygonStyle,
             String srid) /*-{


        var style = polygonStyle;

        // Create feature
        var polygonCoordinates = [[]];
        for (var i= 0; i < polygon.length; i++) {
            var point = polygon[i];
            polygonCoordinates[0].push([point.longitude,point.latitude]);
        }

        var polygonGeometry = new $wnd.ol.geom.Polygon(polygonCoordinates);

        var feature = new $wnd.ol.Feature({
            id: id
        })

        feature.setGeometry(polygonGeometry);
        feature.setGeometryName("geom");
        feature.setProperties({
            severe: stormForecast.severe,
            shift: stormForecast.shift,
            region: stormForecast.region,
            class: stormForecast.class,
            stormId: stormForecast.stormId
        });
        feature.setStyle(style);
        source.addFeature(feature);

    }-*/;

    /**
     * Wraps a fill colour and a one-pixel outline colour in one OpenLayers style; getPolygonStyle
     * creates one per forecast time.
     */
    private static native JavaScriptObject createStyle(String color, String lineColor) /*-{
        return new $wnd.ol.style.Style({
 	        fill: new $wnd.ol.style.Fill({
 	          color: color
 	        }),
 	        stroke: new $wnd.ol.style.Stroke({color: lineColor, width: 1})
 	      });
    }-*/;

    @Override
    public void setLayerState(StructRef layerState) {
        // Handlers from any earlier state are dropped before new ones are added, so the stores of
        // a replaced layer state stop triggering redraws.
        super.setLayerState(layerState);
        unregisterHandlers();

        colorScaleWithId = ColorScaleCache.INSTANCE.getActive(DataType.LTZ);
        assert colorScaleWithId != null;

        MapState mapState = FireState.getInstance().getMapState();

        HasValue<Boolean> animationState = mapState.getAnimatingStore();
        // The animation flag is read once here and then kept current by the handler, which redraws
        // at once.
        animationIsActive = Boolean.TRUE.equals(animationState.getValue());
        handlers.add(StoreUtils.registerUpdateHandler(hasAttachHandlers, animationState,
                                                      () -> updateAnimationState(animationState.getValue())));

        HasValue<DateTime> currentMapTime = mapState.getDisplayTimeStore();
        handlers.add(StoreUtils.registerUpdateHandler(hasAttachHandlers, currentMapTime,
                                                      () -> updateMapTime(currentMapTime.getValue())));


        HasValue<Integer> colorScaleCacheVersion = FireState.getInstance().getColorScaleCacheVersion();
        // A change in the color scale cache version re-reads the active LTZ scale and redraws.
        handlers.add(StoreUtils.registerUpdateHandler(hasAttachHandlers, colorScaleCacheVersion, this::updateColorScale));

        // All four filter stores share updateFilter, which re-reads every filter value together
        // before redrawing.
        HasValue<Boolean> severeOnlyRef = layerState.getValueRef(LayerState.LTZ_SEVERE_ONLY);
        handlers.add(StoreUtils.registerUpdateHandler(hasAttachHandlers, severeOnlyRef, this::updateFilter));
        HasValue<Boolean> showAreasRef = layerState.getValueRef(LayerState.LTZ_SHOW_AREAS);
        handlers.add(StoreUtils.registerUpdateHandler(hasAttachHandlers, showAreasRef, this::updateFilter));
        HasValue<Boolean> showVectorsRef = layerState.getValueRef(LayerState.LTZ_SHOW_VECTORS);
        handlers.add(StoreUtils.registerUpdateHandler(hasAttachHandlers, showVectorsRef, this::updateFilter));
        HasValue<Integer> minReliabilityRef = layerState.getValueRef(LayerState.LTZ_RELIABILITY_LEVEL);
        handlers.add(StoreUtils.registerUpdateHandler(hasAttachHandlers, minReliabilityRef, this::updateFilter));

    }

    private void updateAnimationState(Boolean value) {
        animationIsActive = Boolean.TRUE.equals(value);
        drawLater();
    }

    /**
     * The reliability level is stored as a raw integer and is turned into a level by fromRaw.
     */
    private void updateFilterValues() {
        StructRef layerState = getLayerState();
        severeOnly = (Boolean) layerState.getValueRef(LayerState.LTZ_SEVERE_ONLY).getValue();
        showAreas = (Boolean) layerState.getValueRef(LayerState.LTZ_SHOW_AREAS).getValue();
        showVectors = (Boolean) layerState.getValueRef(LayerState.LTZ_SHOW_VECTORS).getValue();
        minReliability = LtzVelocityReliability.fromRaw((Integer) layerState.getValueRef(LayerState.LTZ_RELIABILITY_LEVEL).getValue());
    }

    private void updateFilter() {
        updateFilterValues();
        draw(report);
    }

    /**
     * Picks the product time closest to the map time, and not after it, within
     * REPORT_SEARCH_MILLIS. If nothing matches, a held report is cleared. A match is fetched only
     * when no report is held or the held report's time differs, so setting the same time again
     * makes no request. A null map time also clears.
     */
    private void updateMapTime(DateTime value) {
        if (value != null) {
            List<ProductTime> prodTimes = ltzProductTimes.getProductTimes();
            ProductTime reportTime = ProductTimesCache.getClosestNonFuture(prodTimes, value.getMillis(), REPORT_SEARCH_MILLIS);
            if (reportTime == null) {
                if (report != null) {
                    clearData();
                }
            } else if (report == null || reportTime.getTime().getMillis() != LtzUtils.parseLtzReportMillis(report)) {
                requestReportForTime(reportTime.getTime());
            }
        } else if (report != null) {
            ClientLog.info("Map time is null, clearing LTZ report");
            clearData();
        }
    }

    /**
     * A successful result goes through draw; a failure drops the report and empties the source.
     */
    private void requestReportForTime(DateTime time) {
        LightningCache.getInstance()
                .getLtzReportGrouped(time, new AsyncCallback<LtzReportGrouped>() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        clearData();
                    }

                    @Override
                    public void onSuccess(LtzReportGrouped ltzReport) {
                        draw(ltzReport);
                    }
                });
    }

    @Override
    public void setPrimaryProduct(boolean isPrimary) {
        // Evaluated before the super call, which changes isPrimaryProduct; only a switch from
        // non-primary to primary refreshes the product time.
        boolean updateTime = isPrimary && !isPrimaryProduct();
        super.setPrimaryProduct(isPrimary);
        if (updateTime) {
            updateProductTime(getProductTime(), NAME);
        }
    }

    @Override
    public void destroy() {
        // Handlers are removed first so that no store update can redraw into the layer during
        // teardown; layerChanged then reports the emptied layer.
        unregisterHandlers();
        clearData();
        layerChanged();
    }

    /**
     * Unlike clear, this also forgets the report, so the next map time update requests a report
     * again, even for the same time.
     */
    private void clearData() {
        report = null;
        featureCnt = 0;
        clear();
    }

    @Override
    public void clear() {
        VectorLayerImpl.clear(getSource().getData());
        featureCnt = 0;

    }

    private void draw(LtzReportGrouped report) {
        this.report = report;
        delayedDraw.run();
    }

    private void drawLater() {
        // Emptying comes first, so a null report, an active animation or a report with no pages
        // all leave the layer blank. When both are enabled, areas are added before vectors.
        clear();

        if (report == null) {
            return;
        }

        if (animationIsActive) {
            return;
        }

        int n = report.reportPages();

        if (n == 0) {
            return;
        }

        // A fresh map for each pass lets every storm get its arrow again after a redraw.
        vectorsShown = new HashMap<>();

        if (showAreas) {
            plotStorm(report, this::drawStormAreas);
        }
        if (showVectors) {
            plotStorm(report, this::drawStormVector);
        }
    }

    /**
     * The severe-only and minimum reliability filters apply first. Then the storm's centroid must
     * lie inside the projection extent; the polygons themselves are not tested.
     */
    private boolean shouldShow(LtzStormForecast stormForecast) {
        // Filter, if enabled
        if (severeOnly && !stormForecast.severe()) {
            return false;
        }
        // A compare result below zero means the forecast's parsed reliability is under the
        // minimum; an equal level is kept.
        if (LtzVelocityReliability.compare(LtzVelocityReliability.parse(stormForecast.velocityReliabilityValue()), minReliability) < 0) {
            return false;
        }
        // Only storms centred inside the projection extent
        LtzPoint centroid = stormForecast.centroid();
        return isLonLatInsideProjectionExtent(centroid.longitude(), centroid.latitude());
    }

    /**
     * Walks the pages, and the forecasts within each page, from last to first. Together with the
     * vectorsShown check, this means a storm's arrow comes from its highest-indexed forecast that
     * passes shouldShow, on the last page where it appears.
     */
    private void plotStorm(LtzReportGrouped report, DrawStormData plotFunction) {
        int n = report.reportPages();

        for (int i = n - 1; i >= 0; i--) {
            LtzReport page = report.reportPage(i);

            int numForecasts = page.getStormForecastCount();
            for (int j = numForecasts - 1; j >= 0; j--) {
                LtzStormForecast stormForecast = page.getStormForecast(j);
                if (shouldShow(stormForecast)) {
                    plotFunction.draw(stormForecast);
                }
            }
        }
    }

    /**
     * Lets plotStorm apply either drawStormAreas or drawStormVector to each forecast that passes
     * the filters.
     */
    private interface DrawStormData {
        void draw(LtzStormForecast stormForecast);
    }

    private void updateColorScale() {
        colorScaleWithId = ColorScaleCache.INSTANCE.getActive(DataType.LTZ);
        draw(report);
    }

    /**
     * Adds one feature per polygon of the forecast, with ids of the form s<stormId>_<featureCnt>.
     * The style cache is local to this call, so the polygons of this forecast share one style
     * object.
     */
    private void drawStormAreas(LtzStormForecast stormd) {

        HashMap<String, JavaScriptObject> polygonStyles = new HashMap<>();

        int n = stormd.getPolygonCount();
        JavaScriptObject src = getSource().getData();
        String srid = getSrs().getValue();
        String sid = "s" + stormd.stormId() + "_";
        for (int i = 0; i < n; i++) {
            JavaScriptObject polygonStyle = getPolygonStyle(stormd, polygonStyles);
            String fid = sid + featureCnt;
            featureCnt++;
            drawPolygon(src, fid, stormd, stormd.getPolygon(i), polygonStyle, srid);
        }
    }

    /**
     * Styles are keyed by forecast time. The minutes between the reference time and the forecast
     * time map to a forecast index, which picks the LTZ class colour from the active scale. The
     * fill alpha is 224 − 16 × index in hex, appended to the colour's hex: index 0 gives e0 and
     * index 2 gives c0, so later forecasts are more transparent. If the class has no colour, fill
     * and outline both get alpha 00 and the polygon is hidden; otherwise the black outline gets
     * 80.
     */
    private JavaScriptObject getPolygonStyle(LtzStormForecast stormd, HashMap<String, JavaScriptObject> cache) {
        String forecastTime = stormd.forecastTime();

        return cache.computeIfAbsent(forecastTime, k -> {
            int forecastMinute = LtzUtils.computeForecastMinute(stormd.referenceTime(), forecastTime);
            int forecastIdx = LtzUtils.computeForecastIndex(forecastMinute);

            Color colorScaleColor = colorScaleWithId.getColorScale().colorFor(LtzClass.from(forecastIdx));

            String fillColor;
            String lineColor = "#000000";
            if (colorScaleColor == null) {
                fillColor = Color.TRANSPARENT.toHex() + "00";
                lineColor += "00";
            } else {
                fillColor = colorScaleColor.toHex() + Integer.toHexString(224 - (16 * forecastIdx));
                lineColor += "80";
            }
            return createStyle(fillColor, lineColor);
        });
    }

    /**
     * Removes every registration collected in handlers.
     */
    private void unregisterHandlers() {
        handlers.clear();
    }

}
