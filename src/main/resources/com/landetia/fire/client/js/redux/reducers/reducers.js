/*
 * reduxReducerModule: the Redux reducer of the areas of interest, and the store of the Alerts tab
 * (createStore: { aoi, warning }). An area's warnings follow the saved and deleted warnings.
 */
(function (window) {
    var module = window.reduxReducerModule = window.reduxReducerModule || {};

    function assign(state, changes) { return Object.assign({}, state, changes); }

    /** The warnings of an area (or draft) after a warning was saved (replacing oldId) or deleted. */
    function followWarning(item, action) {
        var W = window.WARNING_ACTIONS;
        if (!item || (action.type !== W.WARNING_SAVED && action.type !== W.WARNING_DELETED)) {
            return item;
        }
        var warnings = [];
        item.warnings.forEach(function (w) {
            if (action.type === W.WARNING_SAVED && w.id === action.oldId) {
                warnings.push(action.warning);
            } else if (!(action.type === W.WARNING_DELETED && w.id === action.id)) {
                warnings.push(w);
            }
        });
        return assign(item, { warnings: warnings });
    }

    module.aoiReducer = function (state, action) {
        var A = window.AOI_ACTIONS;
        state = state || window.AOI_INITIAL_STATE;
        switch (action.type) {
            case A.SET_AREAS:
                return assign(state, { areas: action.areas });
            case A.AREA_SAVED:
                var known = state.areas.some(function (a) { return a.id === action.area.id; });
                return assign(state, {
                    draft: null,
                    areas: known ? state.areas.map(function (a) { return a.id === action.area.id ? action.area : a; })
                        : state.areas.concat([action.area])
                });
            case A.AREA_DELETED:
                return assign(state, { draft: null, areas: state.areas.filter(function (a) { return a.id !== action.id; }) });
            case A.EDIT:
                return assign(state, { draft: action.draft, drawing: null });
            case A.CHANGE_DRAFT:
                return assign(state, { draft: assign(state.draft, action.changes) });
            case A.DRAW:
                return assign(state, { drawing: action.shape });
            default:
                return assign(state, {
                    areas: state.areas.map(function (a) { return followWarning(a, action); }),
                    draft: followWarning(state.draft, action)
                });
        }
    };

    module.createStore = function () {
        return window.Redux.createStore(window.Redux.combineReducers({ aoi: module.aoiReducer, warning: window.WARNING_REDUCER }));
    };

    (window.props = window.props || {}).reduxReducerModule = true;
})(window);
