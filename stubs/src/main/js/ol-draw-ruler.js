/*
 * Stand-in for the members of OpenLayers' Draw interaction (and LineString) that the fire client's ruler
 * (RulerToolLayer) calls and that the OpenLayers 4.6.5 it is built with lacks. getOverlay() is that of
 * OpenLayers 5 and later; no release has the others, which are written from RulerToolLayer's calls.
 * The build appends this file to ol.js, so OpenLayersApi injects it with OpenLayers.
 */
(function (ol) {
    var draw = ol.interaction.Draw.prototype;

    /** The ruler's line, in which its start and end point stores append and replace points. */
    draw.getNewLineStringCoords = function () {
        return this.newLineStringCoords || (this.newLineStringCoords = []);
    };

    /** Appends coordinates to that line. */
    draw.appendCoordinates = function (coordinates) {
        Array.prototype.push.apply(this.getNewLineStringCoords(), coordinates.slice());
    };

    /**
     * The ruler's overlay: a layer of the interaction's sketch (its source and style), which the ruler
     * refreshes, puts on the map and takes off again while the interaction keeps showing the sketch.
     * The ruler also reads it as a list whose first entry is the overlay itself, with the geometry of
     * the line under way drawn to the pointer (in the map's projection).
     */
    draw.getOverlay = function () {
        if (!this.rulerOverlay) {
            var self = this, sketch;
            for (var key in this) {
                if (this[key] instanceof ol.layer.Vector) {
                    sketch = this[key];
                }
            }
            var overlay = this.rulerOverlay = new ol.layer.Vector({ source: sketch.getSource(), style: sketch.getStyle() });
            overlay[0] = overlay;
            overlay.getGeometry = function (pointer) {
                var geometry = new ol.geom.LineString([self.getSketchFeature().getGeometry().getFirstCoordinate(), pointer]);
                geometry.set("projection", self.getMap().getView().getProjection());
                return geometry;
            };
        }
        return this.rulerOverlay;
    };

    /** The feature of the line under way, or null. */
    draw.getSketchFeature = function () {
        var feature = this.getOverlay().getSource().getFeatures()[0];
        return feature && feature.getGeometry() instanceof ol.geom.LineString ? feature : null;
    };

    /** The help text beside the pointer, shown while the interaction is on a map. */
    draw.getHelpTooltip = function () {
        if (!this.helpTooltip) {
            var element = document.createElement("div");
            element.className = "ol-tooltip";
            this.helpTooltip = new ol.Overlay({ element: element, offset: [15, 0], positioning: "center-left" });
        }
        this.helpTooltip.setMap(this.getMap());
        return this.helpTooltip;
    };

    draw.getHelpTooltipElement = function () {
        return this.getHelpTooltip().getElement();
    };

    /** Metres on the sphere from the first to the last point: the radius of a circle about the first. */
    ol.geom.LineString.prototype.getCircularRadiusMetric = function () {
        return ol.Sphere.getLength(new ol.geom.LineString([this.getFirstCoordinate(), this.getLastCoordinate()]),
                { projection: this.get("projection") });
    };
})(window.ol);
