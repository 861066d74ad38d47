/*
 * The Alerts tab's editor of areas of interest: renderReactComponent(...) with the arguments of AlertPage.initReact
 * puts a React panel and an OpenLayers map (shapeModule) into the page's element, on one Redux store
 * (reduxReducerModule). The panel lists the areas AlertPage loaded from the server; a circle, polygon or point
 * drawn on the map, or an area picked in the list or on the map, opens its form, with the warnings (event criteria)
 * selected for the area. Saving and deleting go through AlertPage's callbacks to the server.
 * unmountReactComponent(element) takes the editor out again.
 */
(function (window) {
    function e() { return window.React.createElement.apply(null, arguments); }
    function text(key) { return window.localizationModule.getString(window.CONSTANTS.ALERT_STRINGS, key); }
    function toArray(list) { return Array.prototype.slice.call(list || []); }
    function round(value, decimals) { return String(Number(value.toFixed(decimals))); }

    var DEFAULT_NAMES = { CIRCLE: "defaultCircleName", POLYGON: "defaultPolygonName", POINT: "defaultPointName" };
    var HELP = { Circle: "drawCircleHelpText", Polygon: "drawShapeHelpText", Point: "drawPinHelpText" };

    /** The form fields of an area: its center and radius (km) as text. */
    function draftOf(area) {
        return Object.assign({}, area, {
            warnings: area.warnings.slice(),
            lat: area.center ? round(area.center.lat, 5) : "",
            lon: area.center ? round(area.center.lon, 5) : "",
            radiusKm: area.radius ? round(area.radius / 1000, 3) : ""
        });
    }

    /** The area a draft stands for (center and radius read from its fields), or null while they are no numbers. */
    function areaOf(draft, id, helpers) {
        var v = window.validationModule;
        if (draft.type !== "POLYGON" && (!v.isNumber(draft.lat, -90, 90) || !v.isNumber(draft.lon, -180, 180)
                || (draft.type === "CIRCLE" && !v.isNumber(draft.radiusKm, 0)))) {
            return null;
        }
        var area = {
            id: id, name: String(draft.name).trim(), type: draft.type, enabled: !!draft.enabled, showLabel: !!draft.showLabel,
            showConcentricCircles: !!draft.showConcentricCircles, warnings: draft.warnings,
            geometry: draft.geometry, mapGeometry: draft.mapGeometry
        };
        if (draft.type !== "POLYGON") {
            area.center = { lon: Number(draft.lon), lat: Number(draft.lat) };
        }
        if (draft.type === "CIRCLE") {
            area.radius = Number(draft.radiusKm) * 1000;
        }
        area.area = helpers.getArea(area);
        return area;
    }

    function saveArea(ctx, draft) {
        var invalid = window.validationModule.validateArea(draft);
        if (invalid.length > 0) {
            ctx.dispatch(window.AOI_ACTIONS.changeDraft({ invalid: invalid }));
            return;
        }
        var s = ctx.server, MESSAGE = window.CONSTANTS.MESSAGE_TYPE, pin = draft.type === "POINT";
        var area = areaOf(draft, draft.id, ctx.helpers), c = area.center;
        var warnings = window.warningDataModule.toJavaWarnings(area.warnings, s);
        var ok = function (id) {
            ctx.dispatch(window.AOI_ACTIONS.areaSaved(Object.assign(area, { id: String(draft.id || id) })));
            s.addMessage(text(pin ? "savePinSuccess" : "saveSuccess"), MESSAGE.SUCCESS);
        };
        var fail = function () { s.addMessage(text(pin ? "savePinFail" : "saveFail"), MESSAGE.ERROR); };
        if (draft.type === "CIRCLE" && draft.id) {
            s.updateCircle(c.lon, c.lat, area.radius, area.name, area.showConcentricCircles, draft.id, area.enabled, area.showLabel, warnings, ok, fail);
        } else if (draft.type === "CIRCLE") {
            s.saveCircle(c.lon, c.lat, area.radius, area.name, area.showConcentricCircles, area.enabled, area.showLabel, warnings, ok, fail);
        } else if (pin && draft.id) {
            s.updatePoint(c.lon, c.lat, area.name, area.showConcentricCircles, draft.id, area.enabled, area.showLabel, warnings, ok, fail);
        } else if (pin) {
            s.savePoint(c.lon, c.lat, area.name, area.showConcentricCircles, area.enabled, area.showLabel, warnings, ok, fail);
        } else {
            var wkt = ctx.helpers.writeWkt(area.geometry), mapWkt = ctx.helpers.writeWkt3857(area.mapGeometry);
            if (draft.id) {
                s.updatePolygon(draft.id, area.name, wkt, mapWkt, area.enabled, area.showLabel, warnings, ok, fail);
            } else {
                s.savePolygon(area.name, wkt, mapWkt, area.enabled, area.showLabel, warnings, ok, fail);
            }
        }
    }

    function deleteArea(ctx, draft) {
        var MESSAGE = window.CONSTANTS.MESSAGE_TYPE, pin = draft.type === "POINT";
        ctx.server.deleteArea(draft.id, function () {
            ctx.dispatch(window.AOI_ACTIONS.areaDeleted(draft.id));
            ctx.server.addMessage(text(pin ? "deletePinSuccess" : "deleteSuccess"), MESSAGE.SUCCESS);
        }, function () { ctx.server.addMessage(text(pin ? "deletePinFail" : "deleteFail"), MESSAGE.ERROR); });
    }

    function AreaForm(props) {
        var A = window.AOI_ACTIONS, ctx = props.ctx, draft = props.draft, invalid = draft.invalid || [];
        function change(key, value) { var changes = {}; changes[key] = value; ctx.dispatch(A.changeDraft(changes)); }
        function input(key, size, wrong) {
            return e("input", {
                type: "text", name: key, size: size, value: draft[key], className: invalid.indexOf(wrong || key) !== -1 ? "invalid" : "",
                onChange: function (event) { change(key, event.target.value); }
            });
        }
        function check(key, label, tooltip) {
            return e("label", { title: tooltip ? text(tooltip) : "" }, e("input", {
                type: "checkbox", name: key, checked: !!draft[key], onChange: function (event) { change(key, event.target.checked); }
            }), " " + text(label));
        }
        function error(key, message) { return invalid.indexOf(key) !== -1 ? e("div", { className: "aoi-error" }, message) : null; }

        var shape;
        if (draft.type === "POLYGON") {
            shape = e("div", null, text("coordinates") + ": " + (draft.geometry ? draft.geometry.getCoordinates()[0].length - 1 : 0) + " ",
                e("button", { onClick: function () { ctx.dispatch(A.draw("Polygon")); } }, text("drawShape")),
                error("geometry", text("validationFailed")));
        } else {
            shape = e("div", null,
                e("label", null, text(draft.type === "CIRCLE" ? "center" : "location") + ": " + text("latitude") + " ",
                    input("lat", 9, "location"), " " + text("north") + " " + text("longitude") + " ", input("lon", 9, "location"), " " + text("east")),
                error("location", text("locationTooltip")),
                draft.type === "CIRCLE" ? e("label", null, text("radius") + " ", input("radiusKm", 7, "radius"), " " + text("km")) : null,
                error("radius", text("radiusTooltip").replace("{}", window.validationModule.MAX_RADIUS_KM).replace("{}", text("km"))),
                check("showConcentricCircles", "concentricCircles", "concentricCirclesTooltip"));
        }
        return e("div", { className: "aoi-form" },
            e("h4", null, window.getAoiIcon(draft.type) + " " + text(draft.type === "CIRCLE" ? "circle" : draft.type === "POINT" ? "pin" : "shape")),
            e("label", null, text("name") + " ", input("name", 30)),
            error("name", text("nameTooltip")),
            shape,
            check("enabled", "enabled", "enabledTooltip"),
            check("showLabel", "showLabel", "showLabelTooltip"),
            e("h4", null, text("eventCriteria").trim()),
            draft.warnings.length > 0 ? window.warnItems({ warnings: draft.warnings }) : e("p", null, text("defineEventCriteria")),
            e("button", { onClick: function () { ctx.dispatch(window.WARNING_ACTIONS.selectWarnings(true)); } }, text("edit")),
            e("div", { className: "aoi-buttons" },
                e("button", { onClick: function () { saveArea(ctx, draft); } }, text("save")),
                draft.id ? e("button", { onClick: function () { deleteArea(ctx, draft); } }, text("delete")) : null,
                e("button", { onClick: function () { ctx.dispatch(A.edit(null)); } }, text("cancel"))));
    }

    function Panel(props) {
        var A = window.AOI_ACTIONS, ctx = props.ctx, aoi = props.state.aoi, warning = props.state.warning;
        if (warning.editing) {
            return window.warningPanelEditWarningsPopup({ draft: warning.editing, dispatch: ctx.dispatch, server: ctx.server });
        }
        if (warning.selecting) {
            return window.warningPanelSelectWarningsPopup({ warnings: warning.warnings, draft: aoi.draft, dispatch: ctx.dispatch });
        }
        return e("div", null,
            e("h3", null, text("toolsPanelTitle")),
            e("div", { className: "aoi-help", dangerouslySetInnerHTML: { __html: text(HELP[aoi.drawing] || "defaultHelpText") } }),
            e("div", { className: "aoi-buttons" },
                [["Circle", "circle"], ["Polygon", "shape"], ["Point", "pin"]].map(function (tool) {
                    return e("button", {
                        key: tool[0], className: aoi.drawing === tool[0] ? "active" : "",
                        onClick: function () { ctx.dispatch(A.edit(null)); ctx.dispatch(A.draw(tool[0])); }
                    }, text(tool[1]));
                }),
                e("button", { onClick: function () { ctx.dispatch(window.WARNING_ACTIONS.selectWarnings(true)); } }, text("eventCriteria").trim())),
            aoi.draft ? e(AreaForm, { draft: aoi.draft, ctx: ctx }) : null,
            e("ul", { className: "aoi-list" }, aoi.areas.map(function (area) {
                return e("li", {
                    key: area.id,
                    className: window.utils.classNames("aoi-row", aoi.draft && aoi.draft.id === area.id && "aoi-row-selected", !area.enabled && "aoi-row-disabled"),
                    onClick: function () { ctx.dispatch(A.edit(draftOf(area))); ctx.map.fit(area); }
                }, window.getAoiIcon(area.type) + " " + area.name,
                    e("span", { className: "aoi-row-info" }, (area.type === "POINT" ? "" : round(area.area / 1e6, 1) + " km\u00b2 ")
                        + (area.warnings.length ? "\u26a0 " + area.warnings.length : "")));
            })));
    }

    window.unmountReactComponent = function (element) {
        var editor = element.aoiEditor;
        if (editor) {
            element.aoiEditor = null;
            editor.unsubscribe();
            window.ReactDOM.unmountComponentAtNode(editor.panel);
            editor.map.dispose();
            element.removeChild(editor.root);
        }
    };

    window.renderReactComponent = function (element, lat, lon, zoom, maxResolution, resolutions, srs, projection, units,
            minZoom, maxZoom, extent, layers, writeWkt, writeWkt3857, getWktEpsg2163, makeCircularPolygon,
            getAreaOfInterestArea, makeAreaOfInterestExtent, getTotalMaxMinutes, getAoiIcon, getProtectedAreaPolygonStyle,
            getMarkerFeature, calculatePopupImagePanning, areas, updateCircle, updatePoint, updatePolygon, saveCircle,
            savePoint, savePolygon, deleteArea, cssText, moduleBaseUrl, updateWarning, saveWarning, deleteWarning,
            successFunction, failFunction, getAllWarnings, addMessage, createCriterion, createWarning, toJavaMap) {
        window.unmountReactComponent(element);
        var A = window.AOI_ACTIONS, store = window.reduxReducerModule.createStore();
        var ctx = {
            dispatch: store.dispatch,
            helpers: { writeWkt: writeWkt, writeWkt3857: writeWkt3857, getArea: getAreaOfInterestArea },
            server: {
                updateCircle: updateCircle, updatePoint: updatePoint, updatePolygon: updatePolygon, saveCircle: saveCircle,
                savePoint: savePoint, savePolygon: savePolygon, deleteArea: deleteArea, updateWarning: updateWarning,
                saveWarning: saveWarning, deleteWarning: deleteWarning, addMessage: addMessage,
                createCriterion: createCriterion, createWarning: createWarning, toJavaMap: toJavaMap
            }
        };
        var root = document.createElement("div"), panel = document.createElement("div"), mapElement = document.createElement("div");
        root.className = "aoi-editor";
        panel.className = "aoi-panel";
        mapElement.className = "aoi-map";
        root.appendChild(panel);
        root.appendChild(mapElement);
        element.appendChild(root);

        ctx.map = window.shapeModule.createMap(mapElement, {
            lat: lat, lon: lon, zoom: zoom, maxResolution: maxResolution, srs: srs, projection: projection, minZoom: minZoom,
            maxZoom: maxZoom, extent: extent, layers: layers, css: window.cssParserModule.parse(cssText),
            getStyle: getProtectedAreaPolygonStyle, getExtent: makeAreaOfInterestExtent,
            onSelect: function (id) {
                var area = store.getState().aoi.areas.filter(function (a) { return a.id === id; })[0];
                store.dispatch(A.edit(draftOf(area)));
            },
            onDrawn: function (geometry) {
                // After the draw interaction has finished handling its event.
                setTimeout(function () {
                    var draft = store.getState().aoi.draft, fields = window.shapeModule.drawn(geometry, srs);
                    if (draft && draft.type === "POLYGON" && fields.geometry) {
                        store.dispatch(A.changeDraft(fields));
                        store.dispatch(A.draw(null));
                        return;
                    }
                    var type = { Circle: "CIRCLE", Polygon: "POLYGON", Point: "POINT" }[geometry.getType()];
                    store.dispatch(A.edit(draftOf(Object.assign({
                        id: null, type: type, name: text(DEFAULT_NAMES[type]), enabled: true, showLabel: true,
                        showConcentricCircles: false, warnings: []
                    }, fields))));
                }, 0);
            }
        });

        var render = function () {
            var state = store.getState(), draft = state.aoi.draft;
            window.ReactDOM.render(e(Panel, { state: state, ctx: ctx }), panel);
            ctx.map.show(state.aoi.areas, draft && areaOf(draft, draft.id, ctx.helpers), state.aoi.drawing);
        };
        element.aoiEditor = { root: root, panel: panel, map: ctx.map, unsubscribe: store.subscribe(render) };
        store.dispatch(A.setAreas(toArray(areas).map(function (area) {
            return Object.assign({}, area, {
                warnings: toArray(area.warnings).map(window.warningDataModule.fromServer),
                radius: area.type === "CIRCLE" ? Math.sqrt(area.area / Math.PI) : undefined
            });
        })));
        getAllWarnings(function (warnings) {
            store.dispatch(window.WARNING_ACTIONS.setWarnings(toArray(warnings).map(window.warningDataModule.fromServer)));
        }, function () { addMessage(text("noEventCriteriaAvailable"), window.CONSTANTS.MESSAGE_TYPE.ERROR); });
    };
    (window.props = window.props || {}).warningPanelSelectedWarningsAOIModule = true;
})(window);
