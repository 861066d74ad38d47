/*
 * WARNING_INITIAL_STATE: the warnings (event criteria) part of the Alerts tab's Redux state: the warnings the user
 * can use, the warning being made or edited (editing, null when none) and whether the warning list is open.
 */
(function (window) {
    window.WARNING_INITIAL_STATE = { warnings: [], editing: null, selecting: false };
    (window.props = window.props || {}).WARNING_INITIAL_STATE = true;
})(window);
