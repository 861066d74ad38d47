/*
 * shapeModule: the areas of interest on the Alerts tab's OpenLayers map, and the helpers AlertPage reads from the
 * window and hands to renderReactComponent: WKT in and out (an area's geometry is kept in EPSG:4326, its map
 * geometry, the same polygon with longitudes left unwrapped across the date line, is read into EPSG:3857), the
 * geodesic circle and area in square metres of an area, its extent, the style of its feature (colours from the
 * area-of-interest style sheet, parsed by cssParserModule) and point markers. mapPostRender() tells AlertPage
 * whether the map has been drawn.
 */
(function (window) {
    var module = window.shapeModule = window.shapeModule || {};
    var GEO = "EPSG:4326", MERCATOR = "EPSG:3857";
    var rendered = false;

    function ol() { return window.ol; }
    function wkt() { return new window.ol.format.WKT(); }

    window.readWktEpsg4326 = function (text) { return wkt().readGeometry(text); };
    window.readWkt3857 = function (text) { return wkt().readGeometry(text, { dataProjection: GEO, featureProjection: MERCATOR }); };
    window.writeWkt = function (geometry) { return wkt().writeGeometry(geometry); };
    window.writeWkt3857 = function (geometry) { return wkt().writeGeometry(geometry, { dataProjection: GEO, featureProjection: MERCATOR }); };

    /** A geodesic circle of radius metres around lon/lat, as a polygon in the map projection srs. */
    window.makeCircularPolygon = function (lon, lat, radius, srs) {
        return new (ol().geom.Polygon)([window.mapModule.geodesicCircle(lon, lat, radius, srs)]);
    };

    /** Square metres: of a polygon area's geometry on the sphere, of a circle from its radius, 0 for a point. */
    window.getAreaOfInterestArea = function (area) {
        if (area.geometry) {
            return ol().Sphere.getArea(area.geometry, { projection: GEO });
        }
        return area.radius ? Math.PI * area.radius * area.radius : 0;
    };

    window.makeAreaOfInterestExtent = function (area, srs) { return module.geometry(area, srs).getExtent(); };

    window.getAoiIcon = function (type) { return window.ICONS.AOI[type] || ""; };

    /** The style of an area's feature: css holds the parsed style sheet (.aoi-feature, -selected, -disabled). */
    window.getProtectedAreaPolygonStyle = function (css, area, selected) {
        var rule = css[selected ? ".aoi-feature-selected" : (area.enabled === false ? ".aoi-feature-disabled" : ".aoi-feature")] || {};
        var stroke = new (ol().style.Stroke)({ color: rule["border-color"], width: parseFloat(rule["border-width"]) || 2 });
        var fill = new (ol().style.Fill)({ color: rule["background-color"] });
        return new (ol().style.Style)({
            stroke: stroke,
            fill: fill,
            image: new (ol().style.Circle)({ radius: 6, stroke: stroke, fill: fill }),
            text: area.showLabel ? new (ol().style.Text)({ text: area.name, offsetY: -14, fill: new (ol().style.Fill)({ color: rule.color }) }) : undefined
        });
    };

    window.getMarkerFeature = function (lon, lat, srs) {
        return new (ol().Feature)(new (ol().geom.Point)(ol().proj.transform([lon, lat], GEO, srs)));
    };

    window.mapPostRender = function () { return rendered; };

    /** An area's (or draft's) geometry in the map projection srs. */
    module.geometry = function (area, srs) {
        if (area.type === "POLYGON") {
            return area.mapGeometry.clone().transform(MERCATOR, srs);
        }
        if (area.type === "CIRCLE") {
            return window.makeCircularPolygon(area.center.lon, area.center.lat, area.radius, srs);
        }
        return window.getMarkerFeature(area.center.lon, area.center.lat, srs).getGeometry();
    };

    /** A drawn geometry (in srs) as the fields of an area: center and radius, or geometry and map geometry. */
    module.drawn = function (geometry, srs) {
        if (geometry.getType() === "Polygon") {
            return { geometry: geometry.clone().transform(srs, GEO), mapGeometry: geometry.clone().transform(srs, MERCATOR) };
        }
        var center = geometry.getType() === "Circle" ? geometry.getCenter() : geometry.getCoordinates();
        var lonLat = ol().proj.transform(center, srs, GEO);
        var result = { center: { lon: lonLat[0], lat: lonLat[1] } };
        if (geometry.getType() === "Circle") {
            var edge = ol().proj.transform([center[0] + geometry.getRadius(), center[1]], srs, GEO);
            result.radius = window.GeographicLib.Geodesic.WGS84.Inverse(lonLat[1], lonLat[0], edge[1], edge[0]).s12;
        }
        return result;
    };

    /**
     * The map of the editor in element (o: the view settings and layers AlertPage gives, the helpers, css and the
     * handlers onDrawn(geometry) and onSelect(areaId)). show(areas, draft, drawing) draws the areas and the draft
     * and starts drawing a shape; fit(area) zooms to an area; dispose() ends the map.
     */
    module.createMap = function (element, o) {
        var source = new (ol().source.Vector)();
        var view = new (ol().View)({
            projection: o.projection || ol().proj.get(o.srs),
            center: ol().proj.transform([o.lon, o.lat], GEO, o.srs),
            zoom: o.zoom, minZoom: o.minZoom, maxZoom: o.maxZoom, maxResolution: o.maxResolution,
            extent: o.extent || undefined
        });
        var map = new (ol().Map)({
            target: element,
            layers: Array.prototype.slice.call(o.layers || []).concat([new (ol().layer.Vector)({ source: source })]),
            view: view
        });
        var draw = null;
        map.once("postrender", function () { rendered = true; });
        // On click, not singleclick: the click that ends a drawing comes while the draw interaction is still there.
        map.on("click", function (event) {
            if (!draw) {
                map.forEachFeatureAtPixel(event.pixel, function (feature) {
                    if (feature.get("areaId")) { o.onSelect(feature.get("areaId")); return true; }
                });
            }
        });

        function addArea(area, selected) {
            var feature = new (ol().Feature)(module.geometry(area, o.srs));
            feature.set("areaId", area.id);
            feature.setStyle(o.getStyle(o.css, area, selected));
            source.addFeature(feature);
            if (area.showConcentricCircles && area.type !== "POLYGON") {
                window.rangeRings.updateRangeCircles({ x: area.center.lon, y: area.center.lat }, source, o.srs, Math.round(view.getZoom()));
            }
        }

        return {
            show: function (areas, draft, drawing) {
                source.clear();
                areas.forEach(function (area) {
                    if (!draft || draft.id !== area.id) { addArea(area, false); }
                });
                if (draft) { addArea(draft, true); }
                if ((draw && draw.get("shape")) !== drawing) {
                    if (draw) { map.removeInteraction(draw); draw = null; }
                    if (drawing) {
                        draw = new (ol().interaction.Draw)({ type: drawing });
                        draw.set("shape", drawing);
                        draw.on("drawend", function (event) { o.onDrawn(event.feature.getGeometry()); });
                        map.addInteraction(draw);
                    }
                }
            },
            fit: function (area) {
                view.fit(o.getExtent(area, o.srs), { maxZoom: Math.min(o.maxZoom, 10), padding: [40, 40, 40, 40] });
            },
            dispose: function () {
                map.setTarget(null);
                rendered = false;
            }
        };
    };
    (window.props = window.props || {}).shapeModule = true;
})(window);
