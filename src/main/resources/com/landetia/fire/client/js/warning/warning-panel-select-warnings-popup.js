/*
 * warningPanelSelectWarningsPopup: the React list of the warnings (event criteria) the user can use (props: warnings,
 * draft: the area being edited or null, dispatch). With an area, a check box on each warning attaches it to the area
 * or takes it off; each warning can be edited, and a new one added.
 */
(function (window) {
    function e() { return window.React.createElement.apply(null, arguments); }
    function text(key) { return window.localizationModule.getString(window.CONSTANTS.ALERT_STRINGS, key); }

    window.warningPanelSelectWarningsPopup = function (props) {
        var W = window.WARNING_ACTIONS, A = window.AOI_ACTIONS, draft = props.draft;
        function has(warning) { return draft.warnings.some(function (w) { return w.id === warning.id; }); }
        return e("div", { className: "warning-popup" },
            e("h3", null, text("eventCriteria").trim() + (draft ? ": " + draft.name : "")),
            props.warnings.length === 0 ? e("p", null, text("noEventCriteriaAvailable")) : window.warnItems({
                warnings: props.warnings,
                checked: draft ? has : null,
                onCheck: function (warning, checked) {
                    props.dispatch(A.changeDraft({
                        warnings: checked ? draft.warnings.concat([warning]) : draft.warnings.filter(function (w) { return w.id !== warning.id; })
                    }));
                },
                onEdit: function (warning) { props.dispatch(W.editWarning(Object.assign({}, warning))); }
            }),
            e("div", { className: "aoi-buttons" },
                e("button", { onClick: function () { props.dispatch(W.editWarning(window.warningDataModule.newWarning())); } }, text("addNew")),
                e("button", { onClick: function () { props.dispatch(W.selectWarnings(false)); } }, text("exit"))));
    };
    (window.props = window.props || {}).warningPanelSelectWarningsPopupModule = true;
})(window);
