/*
 * AOI_INITIAL_STATE: the areas-of-interest part of the Alerts tab's Redux state: the user's areas (as AlertPage
 * hands them over), the area being made or edited (draft, null when none) and the shape being drawn on the map
 * ("Circle", "Polygon", "Point" or null).
 */
(function (window) {
    window.AOI_INITIAL_STATE = { areas: [], draft: null, drawing: null };
    (window.props = window.props || {}).AOI_INITIAL_STATE = true;
})(window);
