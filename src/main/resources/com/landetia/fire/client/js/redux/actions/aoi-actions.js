/*
 * AOI_ACTIONS: the Redux actions of the areas of interest and their creators.
 */
(function (window) {
    var A = window.AOI_ACTIONS = {
        SET_AREAS: "AOI_SET_AREAS",
        AREA_SAVED: "AOI_AREA_SAVED",
        AREA_DELETED: "AOI_AREA_DELETED",
        EDIT: "AOI_EDIT",
        CHANGE_DRAFT: "AOI_CHANGE_DRAFT",
        DRAW: "AOI_DRAW"
    };
    A.setAreas = function (areas) { return { type: A.SET_AREAS, areas: areas }; };
    /** A saved area replaces the area of the same id, or is added; the form closes. */
    A.areaSaved = function (area) { return { type: A.AREA_SAVED, area: area }; };
    A.areaDeleted = function (id) { return { type: A.AREA_DELETED, id: id }; };
    /** Opens the form on a draft (null closes it). */
    A.edit = function (draft) { return { type: A.EDIT, draft: draft }; };
    A.changeDraft = function (changes) { return { type: A.CHANGE_DRAFT, changes: changes }; };
    /** Starts drawing "Circle", "Polygon" or "Point" on the map (null stops). */
    A.draw = function (shape) { return { type: A.DRAW, shape: shape }; };
    (window.props = window.props || {}).AOI_ACTIONS = true;
})(window);
