/*
 * WARNING_REDUCER: the Redux reducer of the warnings (event criteria) part of the Alerts tab's state.
 */
(function (window) {
    function assign(state, changes) { return Object.assign({}, state, changes); }

    window.WARNING_REDUCER = function (state, action) {
        var W = window.WARNING_ACTIONS;
        state = state || window.WARNING_INITIAL_STATE;
        switch (action.type) {
            case W.SET_WARNINGS:
                return assign(state, { warnings: action.warnings });
            case W.WARNING_SAVED:
                var known = state.warnings.some(function (w) { return w.id === action.oldId; });
                return assign(state, {
                    editing: null,
                    warnings: known ? state.warnings.map(function (w) { return w.id === action.oldId ? action.warning : w; })
                        : state.warnings.concat([action.warning])
                });
            case W.WARNING_DELETED:
                return assign(state, { editing: null, warnings: state.warnings.filter(function (w) { return w.id !== action.id; }) });
            case W.EDIT_WARNING:
                return assign(state, { editing: action.draft });
            case W.CHANGE_WARNING:
                return assign(state, { editing: assign(state.editing, action.changes) });
            case W.SELECT_WARNINGS:
                return assign(state, { selecting: action.open });
            default:
                return state;
        }
    };
    (window.props = window.props || {}).WARNING_REDUCER = true;
})(window);
